/*
 * Sets the progressBar field of AlbumInProfileAdapter.LoadMoreViewHolder from the view with id
 * progress_bar in a source, and clears it in reset. The holder's constructor triggers it through
 * ButterKnife.inject.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class AlbumInProfileAdapter$LoadMoreViewHolder$$ViewInjector<T extends AlbumInProfileAdapter.LoadMoreViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override public void reset(T target) {
    target.progressBar = null;
  }
}
