/*
 * Binds the views of a FreezingAmountActivity layout into its fields, wires its back control, and
 * later clears those fields. inject looks up each id in source through the Finder, casts it to the
 * field's type, and stores it on the target. It also attaches a debouncing click listener on
 * left_tv that calls onViewClicked. reset nulls the same six fields. The activity triggers inject
 * through ButterKnife.inject in onCreate after setContentView, and reset through ButterKnife.reset
 * in onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;

public class FreezingAmountActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.FreezingAmountActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source. The quoted description
        // names the field in that failure and in any cast failure.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.acountMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.acount_money_tv, "field 'acountMoneyTv'"), R.id.acount_money_tv, "field 'acountMoneyTv'");
        target.slidingTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.slidingTabLayout, "field 'slidingTabLayout'"), R.id.slidingTabLayout, "field 'slidingTabLayout'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
        target.remindIv = finder.castView((View) finder.findRequiredView(source, R.id.remind_iv, "field 'remindIv'"), R.id.remind_iv, "field 'remindIv'");
        target.dialogLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        ((View) finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'"))
                .setOnClickListener(new DebouncingOnClickListener() {
                    // The listener is not kept in a field, so reset does not remove it from
                    // left_tv. The debouncing base class suppresses rapid repeat taps before
                    // doClick runs.
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked();
                    }
                });
    }

    @Override
    public void reset(T target) {
        // Only the six view fields are cleared; the click listener stays attached.
        target.tvTitle = null;
        target.acountMoneyTv = null;
        target.slidingTabLayout = null;
        target.viewPager = null;
        target.remindIv = null;
        target.dialogLoadingView = null;
    }
}
