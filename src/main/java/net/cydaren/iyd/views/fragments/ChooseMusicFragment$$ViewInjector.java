/*
 * ButterKnife injector for ChooseMusicFragment: inject finds the rg_choose_music view in the
 * source, casts it and stores it in mRgChooseMusic, failing if the view is absent, and reset
 * clears that field again.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ChooseMusicFragment$$ViewInjector<T extends ChooseMusicFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.mRgChooseMusic = finder.castView((View) finder.findRequiredView(source, R.id.rg_choose_music, "field 'mRgChooseMusic'"), R.id.rg_choose_music, "field 'mRgChooseMusic'");
  }

  @Override public void reset(T target) {
    target.mRgChooseMusic = null;
  }
}
