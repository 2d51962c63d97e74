/*
 * Binds the views of MemberCenterActivity's layout into its fields and connects its back button,
 * for ButterKnife to call. inject looks up each id in source through the finder, casts the view to
 * the field's type and stores it on target. reset then clears those same fields so the activity
 * stops holding the views. The back view is not stored; it only gets a click listener that calls
 * target.onViewClicked. MemberCenterActivity calls ButterKnife.inject in onCreate after
 * setContentView, and ButterKnife.reset in onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * The type parameter lets one injector serve MemberCenterActivity and its subclasses, writing
 * straight into their package-visible fields.
 */
public class MemberCenterActivity$$ViewInjector<T extends MemberCenterActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder,
                       final T target,
                       Object source) {

        // Each binding has two steps: findRequiredView fails with the quoted field description if
        // the id is absent, and castView fails with the same description if the view is not of the
        // field's declared type.
        target.tvTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title,
                "field 'tvTitle'");

        target.menmberUserHeadImage = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_user_head_image, "field 'menmberUserHeadImage'"),
                R.id.menmber_user_head_image,
                "field 'menmberUserHeadImage'");

        target.menmberUserHeadRela = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_user_head_rela, "field 'menmberUserHeadRela'"),
                R.id.menmber_user_head_rela,
                "field 'menmberUserHeadRela'");

        target.menmberUserNameTv = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_user_name_tv, "field 'menmberUserNameTv'"),
                R.id.menmber_user_name_tv,
                "field 'menmberUserNameTv'");

        target.dueDateTv = finder.castView(
                (View) finder.findRequiredView(source, R.id.due_date_tv, "field 'dueDateTv'"),
                R.id.due_date_tv,
                "field 'dueDateTv'");

        target.menmberTablayout = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_tablayout, "field 'menmberTablayout'"),
                R.id.menmber_tablayout,
                "field 'menmberTablayout'");

        target.menmberVp = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_vp, "field 'menmberVp'"),
                R.id.menmber_vp,
                "field 'menmberVp'");

        target.menmberUserIconTv = finder.castView(
                (View) finder.findRequiredView(source, R.id.menmber_user_icon_tv, "field 'menmberUserIconTv'"),
                R.id.menmber_user_icon_tv,
                "field 'menmberUserIconTv'");

        target.dialogLoadingView = finder.castView(
                (View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"),
                R.id.dialog_loading_view,
                "field 'dialogLoadingView'");

        // The back view is looked up only to attach the listener, so no field holds it and reset
        // has nothing to clear for it.
        View view = (View) finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not call onViewClicked, and thus finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void reset(T target) {

        // Clears exactly the nine fields set in inject; the click listener stays attached to the
        // back view itself.
        target.tvTitle = null;
        target.menmberUserHeadImage = null;
        target.menmberUserHeadRela = null;
        target.menmberUserNameTv = null;
        target.dueDateTv = null;
        target.menmberTablayout = null;
        target.menmberVp = null;
        target.menmberUserIconTv = null;
        target.dialogLoadingView = null;
    }
}
