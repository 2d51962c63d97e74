/*
 * Sets the holder's progressBar to the view found by id in source on inject, and back to null on
 * reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the load-more row's progress bar (load_more).
 */
public class ProfilePhotoAdapter$LoadMoreViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ProfilePhotoAdapter.LoadMoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws, citing field 'progressBar', when the row has no pb_for_loadmore view.
    view = finder.findRequiredView(source, R.id.pb_for_loadmore, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.pb_for_loadmore, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.progressBar = null;
  }
}
