/*
 * Binds the contributor screen's toolbar, title text and list to fields of the target activity.
 * inject finds each as a required view by resource id in the source and casts it to its field
 * type, passing the field name for messages. reset nulls the three fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AlbumContributorActivity$$ViewInjector<T extends AlbumContributorActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.m_toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_recycler_view_2ad, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.m_recycler_view_2ad, "field 'mRecyclerView'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
  }
}
