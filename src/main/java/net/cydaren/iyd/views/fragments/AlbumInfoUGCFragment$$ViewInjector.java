/*
 * Binds the fragment's list view and progress bar by view id from a source view into the target's
 * fields, where inject fills both fields and reset sets them back to null so the views can be
 * released.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlbumInfoUGCFragment$$ViewInjector<T extends AlbumInfoUGCFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the view up by id and fails with the quoted field description if it
    // is absent; castView then converts it to the field's type.
    view = finder.findRequiredView(source, R.id.m_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.m_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mProgressBar = null;
  }
}
