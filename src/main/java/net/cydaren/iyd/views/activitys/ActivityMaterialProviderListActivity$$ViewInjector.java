/*
 * Binds the uploader list screen's four widgets. inject looks up each view id in source as a
 * required view and casts it into the matching field of target, and reset sets the same fields
 * back to null. The activity calls ButterKnife.inject in onCreate and ButterKnife.reset in
 * onDestroy, so the fields are non-null only between those two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityMaterialProviderListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ActivityMaterialProviderListActivity>
        implements Injector<T> {

    @Override
    public void inject(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so a renamed id shows up when inject runs rather than as a later null field.
        view = (View) finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftButton'");
        target.leftButton = finder.castView(view, R.id.left_back_ibn, "field 'leftButton'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ptrlv_content, "field 'providerInfoLv'");
        target.providerInfoLv = finder.castView(view, R.id.ptrlv_content, "field 'providerInfoLv'");
        view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'progressBarPb'");
        target.progressBarPb = finder.castView(view, R.id.progressbar, "field 'progressBarPb'");
    }

    @Override
    public void reset(T target) {
        target.leftButton = null;
        target.tvTitle = null;
        target.providerInfoLv = null;
        target.progressBarPb = null;
    }
}
