/*
 * Binds the fragment's RecyclerView field to the view with id rv_album_list. ButterKnife's
 * findRequiredView fails injection when that view is absent from the inflated layout. reset sets
 * the field back to null.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AlbumProfileV290Fragment$$ViewInjector<T extends AlbumProfileV290Fragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_album_list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.rv_album_list, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
