/*
 * Binds the four annotated view fields of SimpleCardFragment to views in its inflated layout, and
 * clears them again. Each id goes through a required lookup and a cast, so a layout that lacks one
 * of these ids fails at inject time with the quoted field name in the message.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SimpleCardFragment$$ViewInjector<T extends SimpleCardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_rela, "field 'rcylerview'");
    target.rcylerview = finder.castView(view, R.id.simple_rela, "field 'rcylerview'");
    view = finder.findRequiredView(source, R.id.no_pic_bg, "field 'nopic'");
    target.nopic = finder.castView(view, R.id.no_pic_bg, "field 'nopic'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.photo_Starsign_tv, "field 'photoStarsignTv'");
    target.photoStarsignTv = finder.castView(view, R.id.photo_Starsign_tv, "field 'photoStarsignTv'");
  }

  /**
   * ButterKnife.reset in the fragment's onDestroyView runs this. Afterwards the fragment's null
   * checks on these fields keep late presenter callbacks from touching views that are gone.
   */
  @Override public void reset(T target) {
    target.rcylerview = null;
    target.nopic = null;
    target.dialogLoadingView = null;
    target.photoStarsignTv = null;
  }
}
