package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class AlbumInfoUGCFragment$$ViewInjector<T extends AlbumInfoUGCFragment> implements ButterKnife.Injector<T> {
  /**
   * Required lookups throw if either view is missing from the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624567, "field 'mListView'");
    target.mListView = finder.castView(view, 2131624567, "field 'mListView'");
    view = finder.findRequiredView(source, 2131624422, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, 2131624422, "field 'mProgressBar'");
  }

  /**
   * Runs through ButterKnife.reset, leaving both fields null.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mProgressBar = null;
  }
}
