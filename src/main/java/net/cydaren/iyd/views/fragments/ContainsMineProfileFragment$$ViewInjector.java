/*
 * ButterKnife injector for ContainsMineProfileFragment. inject binds the lv_contatins_mine view to
 * mLvMineList, failing if it is missing, and reset clears that field.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ContainsMineProfileFragment$$ViewInjector<T extends ContainsMineProfileFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.mLvMineList = finder.castView((View) finder.findRequiredView(source, R.id.lv_contatins_mine, "field 'mLvMineList'"), R.id.lv_contatins_mine, "field 'mLvMineList'");
  }

  @Override public void reset(T target) {
    target.mLvMineList = null;
  }
}
