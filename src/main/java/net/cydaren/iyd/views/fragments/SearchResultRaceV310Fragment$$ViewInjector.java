/*
 * Binds the race search result fragment's recycler and empty-state text from a layout: inject
 * looks up each required id, casts the view to the field's type and stores it on the target, and
 * reset sets both fields back to null.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SearchResultRaceV310Fragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SearchResultRaceV310Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerAlbumProfile, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recyclerAlbumProfile, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.no_pic_tv, "field 'no_pic_tv'");
    target.no_pic_tv = finder.castView(view, R.id.no_pic_tv, "field 'no_pic_tv'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
    target.no_pic_tv = null;
  }
}
