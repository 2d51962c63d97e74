/*
 * Binds WorksFragment's mListview and mBtnCapture to views looked up by id in the source view.
 * findRequiredView throws, naming the field, when an id is missing.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class WorksFragment$$ViewInjector<T extends WorksFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_listview, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.m_listview, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.btn_capture_37d, "field 'mBtnCapture'");
    target.mBtnCapture = finder.castView(view, R.id.btn_capture_37d, "field 'mBtnCapture'");
  }

  /**
   * Nulls both fields so the fragment keeps no references to views once its view hierarchy is torn
   * down.
   */
  @Override public void reset(T target) {
    target.mListview = null;
    target.mBtnCapture = null;
  }
}
