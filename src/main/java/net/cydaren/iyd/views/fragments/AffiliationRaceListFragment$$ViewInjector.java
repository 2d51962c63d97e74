/*
 * Connects the album fragment's title TextView and race list to its layout. reset nulls both
 * fields after the view is destroyed.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AffiliationRaceListFragment$$ViewInjector<T extends AffiliationRaceListFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_add_to_which, "field 'mTvAddToWhich'");
    target.mTvAddToWhich = finder.castView(view, R.id.tv_add_to_which, "field 'mTvAddToWhich'");
    view = finder.findRequiredView(source, R.id.lv_race, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.lv_race, "field 'mListview'");
  }

  /**
   * Clears the two fields that inject set, so no destroyed views are kept.
   */
  @Override public void reset(T target) {
    target.mTvAddToWhich = null;
    target.mListview = null;
  }
}
