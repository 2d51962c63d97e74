package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

public class WorksFragment$$ViewInjector<T extends WorksFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624828, "field 'mListview'");
    target.mListview = finder.castView(view, 2131624828, "field 'mListview'");
    view = finder.findRequiredView(source, 2131624829, "field 'mBtnCapture'");
    target.mBtnCapture = finder.castView(view, 2131624829, "field 'mBtnCapture'");
  }

  /**
   * Nulls the bound views. Reached through ButterKnife.reset in onDestroyView.
   */
  @Override public void reset(T target) {
    target.mListview = null;
    target.mBtnCapture = null;
  }
}
