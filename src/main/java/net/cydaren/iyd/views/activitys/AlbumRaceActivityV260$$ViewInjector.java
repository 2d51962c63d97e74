/*
 * Fills four fields of the target with views found under source, and sets them back to null in
 * reset. Each lookup is required, so a layout missing any of these ids fails during inject.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the race list, its refresh layout and the toolbar with its title.
 */
public class AlbumRaceActivityV260$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AlbumRaceActivityV260> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name is used only in the error text when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.rv_activity, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.rv_activity, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_id, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar_id, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'mTvTitle'");
  }

  /**
   * Nulls the same four fields, so the target no longer holds these views after reset.
   */
  @Override public void reset(T target) {
    target.mRecycler = null;
    target.mRefreshLayout = null;
    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
