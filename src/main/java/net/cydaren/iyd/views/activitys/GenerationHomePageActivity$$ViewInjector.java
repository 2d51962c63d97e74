/*
 * Binds the views of a GenerationHomePageActivity layout into its fields and wires the back
 * control, then clears those fields again. inject looks up each of twelve ids in source through
 * the Finder, casts each view to its field's type, and stores it on the target. It then attaches a
 * debouncing click listener on left_back_tv that passes the clicked view to onViewClicked. reset
 * nulls every bound field. The activity calls inject through ButterKnife.inject in onCreate once
 * setContentView has run. Each lookup fails if its id is missing from the layout, so the activity
 * can use these fields without null checks after onCreate.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * Typed on the activity so each cast result can be assigned straight to the matching
 * package-visible field.
 */
public class GenerationHomePageActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.GenerationHomePageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted description names the field in the failure raised when the id is absent or
        // the view's type does not match.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.userHeadFamily = finder.castView((View) finder.findRequiredView(source, R.id.user_head_family, "field 'userHeadFamily'"), R.id.user_head_family, "field 'userHeadFamily'");
        target.textTitle = finder.castView((View) finder.findRequiredView(source, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'");
        target.textName = finder.castView((View) finder.findRequiredView(source, R.id.text_name, "field 'textName'"), R.id.text_name, "field 'textName'");
        target.textData = finder.castView((View) finder.findRequiredView(source, R.id.text_Data, "field 'textData'"), R.id.text_Data, "field 'textData'");
        target.textMember = finder.castView((View) finder.findRequiredView(source, R.id.text_member, "field 'textMember'"), R.id.text_member, "field 'textMember'");
        target.titleHead = finder.castView((View) finder.findRequiredView(source, R.id.title_head, "field 'titleHead'"), R.id.title_head, "field 'titleHead'");
        target.backText = finder.castView((View) finder.findRequiredView(source, R.id.backText, "field 'backText'"), R.id.backText, "field 'backText'");
        target.recyclerAssessdata = finder.castView((View) finder.findRequiredView(source, R.id.recycler_assessdata, "field 'recyclerAssessdata'"), R.id.recycler_assessdata, "field 'recyclerAssessdata'");
        target.recyclerviewItem = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_item, "field 'recyclerviewItem'"), R.id.recyclerview_item, "field 'recyclerviewItem'");
        target.dialogLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.noViewTv = finder.castView((View) finder.findRequiredView(source, R.id.noView_tv, "field 'noViewTv'"), R.id.noView_tv, "field 'noViewTv'");
        ((View) finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        // Passing p0 lets the activity's switch on view id pick the branch for
                        // left_back_tv.
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Clears the twelve fields in the same order inject set them; the listener on left_back_tv
        // is not removed.
        target.tvTitle = null;
        target.userHeadFamily = null;
        target.textTitle = null;
        target.textName = null;
        target.textData = null;
        target.textMember = null;
        target.titleHead = null;
        target.backText = null;
        target.recyclerAssessdata = null;
        target.recyclerviewItem = null;
        target.dialogLoadingView = null;
        target.noViewTv = null;
    }
}
