/*
 * Connects the three views of one expand-adapter grid item to
 * ActivityDetailsExpandAdapter.ViewHolder as a ButterKnife Injector, and clears them again.
 */
package net.cydaren.iyd.views.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityDetailsExpandAdapter$ViewHolder$$ViewInjector<T extends ActivityDetailsExpandAdapter.ViewHolder> implements Injector<T> {
  /**
   * Each view is looked up with findRequiredView, so a layout that lacks material_iv, playButtonId
   * or select_status_iv fails here rather than leaving a null field, and castView checks the
   * view's type.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.materialImageView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.material_iv, "field 'materialImageView'"), R.id.material_iv, "field 'materialImageView'");
    target.playButtonId = (ImageView) finder.castView(finder.findRequiredView(source, R.id.playButtonId, "field 'playButtonId'"), R.id.playButtonId, "field 'playButtonId'");
    target.selectStatusCb = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.select_status_iv, "field 'selectStatusCb'"), R.id.select_status_iv, "field 'selectStatusCb'");
  }

  /**
   * Sets all three fields back to null so the holder no longer refers to the views.
   */
  @Override public void reset(T target) {
    target.materialImageView = null;
    target.playButtonId = null;
    target.selectStatusCb = null;
  }
}
