package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds toolbar, title and list for AlbumContributorActivity. Each id is required, so a missing
 * view fails during inject.
 */
public class AlbumContributorActivity$$ViewInjector<T extends AlbumContributorActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624109, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624109, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624110, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, 2131624110, "field 'mTvTitle'");
    view = finder.findRequiredView(source, 2131624621, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624621, "field 'mRecyclerView'");
  }

  /**
   * Nulls all three bound fields.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
