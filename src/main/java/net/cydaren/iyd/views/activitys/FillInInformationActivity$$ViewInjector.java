/*
 * Connects each injected field of FillInInformationActivity to its view in the inflated layout and
 * sends clicks from four views to the activity's onViewClicked. inject looks up each view by id
 * through the finder, casts it to the field's type and stores it on the target. For the four
 * clickable ids it also adds a debouncing listener. reset later nulls the seventeen stored fields,
 * so inject must run before any of them is read.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.cydaren.iyd.R;

/**
 * The type bound lets inject write the activity's package-private view fields and call
 * onViewClicked directly.
 */
public class FillInInformationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.FillInInformationActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for the four click ids, which need the raw View both to store the field and to
        // add the listener.
        View view;
        // findRequiredView fails with the description string when the id is absent from the
        // layout, and castView fails when the view is not of the field's type, so layout and
        // fields must match.
        target.tvTitle = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.fillInInformationNameEt =
                (EditText) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_name_et, "field 'fillInInformationNameEt'"), R.id.fill_in_information_name_et, "field 'fillInInformationNameEt'");
        target.fillInInformationPhotoEt = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_photo_et,
                "field 'fillInInformationPhotoEt'"), R.id.fill_in_information_photo_et, "field 'fillInInformationPhotoEt'");
        target.printAddressTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.print_address_tv, "field 'printAddressTv'"), R.id.print_address_tv, "field 'printAddressTv'");
        // One lookup serves both the field and the click binding; the description names both so a
        // missing view reports the two uses.
        view = (View)finder.findRequiredView(source, R.id.select_address_tv, "field 'selectAddressTv' and method 'onViewClicked'");
        target.selectAddressTv = (TextView) finder.castView(view,R.id.select_address_tv, "field 'selectAddressTv'");
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                // Every click binding goes to the same method, which switches on the view id.
                target.onViewClicked(v);
            }
        })
        ;
        target.fillInInformationAddressEt = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_address_et, "field 'fillInInformationAddressEt'"), R.id.fill_in_information_address_et, "field 'fillInInformationAddressEt'");
        view = (View)finder.findRequiredView(source, R.id.fill_in_information_add_photo_tv, "field 'fillInInformationAddPhotoTv' and method 'onViewClicked'");
        target.fillInInformationAddPhotoTv = (TextView) finder.castView(view,R.id.fill_in_information_add_photo_tv, "field 'fillInInformationAddPhotoTv'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
        ;
        target.recyclerMsgList = (SwipeMenuRecyclerView) finder.castView((View)finder.findRequiredView(source, R.id.recycler_msg_list, "field 'recyclerMsgList'"), R.id.recycler_msg_list, "field 'recyclerMsgList'");
        target.fillInInformationPhotoNumTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_photo_num_tv, "field 'fillInInformationPhotoNumTv'"), R.id.fill_in_information_photo_num_tv, "field 'fillInInformationPhotoNumTv'");
        target.fillInInformationPrintTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_print_tv, "field 'fillInInformationPrintTv'"), R.id.fill_in_information_print_tv, "field 'fillInInformationPrintTv'");
        target.fillInInformationExpressTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_express_tv, "field 'fillInInformationExpressTv'"), R.id.fill_in_information_express_tv, "field 'fillInInformationExpressTv'");
        target.fillInInformationEnsureBtn = (Button) finder.castView((View)finder.findRequiredView(source, R.id.fill_in_information_ensure_btn, "field 'fillInInformationEnsureBtn'"), R.id.fill_in_information_ensure_btn,"field 'fillInInformationEnsureBtn'");
        target.add_photonum_rela = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.add_photonum_rela, "field 'add_photonum_rela'"), R.id.add_photonum_rela, "field 'add_photonum_rela'");
        target.picTypeTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.pic_type_tv, "field 'picTypeTv'"), R.id.pic_type_tv, "field 'picTypeTv'");
        target.picSizeTv = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.pic_size_tv, "field 'picSizeTv'"), R.id.pic_size_tv, "field 'picSizeTv'");
        target.print_num_money = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.print_num_money, "field 'print_num_money'"), R.id.print_num_money, "field 'print_num_money'");
        target.tv_messger = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_messger, "field 'tv_messger'"), R.id.tv_messger, "field 'tv_messger'");
        // left_tv and question_mark_iv are bound for clicks only and are not stored on the target.
        view = (View)finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
        ;
        view = (View)finder.findRequiredView(source, R.id.question_mark_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        })
        ;
    }
    /**
     * Called from the activity's onDestroy through ButterKnife.reset; it clears the seventeen
     * fields but leaves the listeners on the views.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.fillInInformationNameEt = null;
        target.fillInInformationPhotoEt = null;
        target.printAddressTv = null;
        target.selectAddressTv = null;
        target.fillInInformationAddressEt = null;
        target.fillInInformationAddPhotoTv = null;
        target.recyclerMsgList = null;
        target.fillInInformationPhotoNumTv = null;
        target.fillInInformationPrintTv = null;
        target.fillInInformationExpressTv = null;
        target.fillInInformationEnsureBtn = null;
        target.add_photonum_rela = null;
        target.picTypeTv = null;
        target.picSizeTv = null;
        target.print_num_money =null;
        target.tv_messger = null;
    }
}
