/*
 * Binds the views of the photo-banner layout to the fields of a RecommendedPhotosFragment and
 * routes clicks on four of those views to its onViewClicked method. inject must run after the
 * layout is inflated and before the fragment touches these fields. reset clears the same five
 * fields when the view goes away.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.mzbanner.MZBannerView;
import net.cydaren.iyd.views.sparkbutton.SparkButton;

public class RecommendedPhotosFragment$$ViewInjector<T extends RecommendedPhotosFragment> implements ButterKnife.Injector<T> {
    /**
     * Each required view is looked up in source, and the lookup fails with the quoted description
     * if the id is absent. It is then cast to the field's type and stored on target. Click
     * listeners are debounced, so rapid repeat taps are collapsed before reaching onViewClicked.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.banner_normal, "field 'bannerNormal'");
        target.bannerNormal = (MZBannerView) finder.castView(view, R.id.banner_normal, "field 'bannerNormal'");
        // This view is both stored in activityNameTv and made clickable, so the description names
        // both uses.
        view = finder.findRequiredView(source, R.id.activity_name_tv, "field 'activityNameTv' and method 'onViewClicked'");
        target.activityNameTv = (TextView) finder.castView(view, R.id.activity_name_tv, "field 'activityNameTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hot_gray_tv, "field 'hotGrayTv'");
        target.hotGrayTv = (TextView) finder.castView(view, R.id.hot_gray_tv, "field 'hotGrayTv'");
        view = finder.findRequiredView(source, R.id.hot_gray_sp, "field 'hotGraySp'");
        target.hotGraySp = (SparkButton) finder.castView(view, R.id.hot_gray_sp, "field 'hotGraySp'");
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        // The time, scan and share views are only wired for clicks and get no field, so reset has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.time_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scan_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the five view fields are nulled; the listeners set in inject stay on the views
     * themselves.
     */
    @Override public void reset(T target) {
        target.bannerNormal = null;
        target.activityNameTv = null;
        target.hotGrayTv = null;
        target.hotGraySp = null;
        target.dialogLoadingView = null;
    }
}
