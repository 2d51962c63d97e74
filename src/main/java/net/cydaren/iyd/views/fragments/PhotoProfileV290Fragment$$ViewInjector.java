/*
 * Binds the fragment's single recycler view field from the inflated view with a required,
 * type-cast lookup, and sets it back to null on reset.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class PhotoProfileV290Fragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.PhotoProfileV290Fragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.m_recycler, "field 'mRecycler'");
  }

  @Override public void reset(T target) {
    target.mRecycler = null;
  }
}
