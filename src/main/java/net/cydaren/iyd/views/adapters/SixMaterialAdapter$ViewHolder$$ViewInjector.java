/*
 * Generated by Butter Knife. It binds the material image, selection checkbox and play button of a
 * SixMaterialAdapter row to its ViewHolder, and clears them on reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class SixMaterialAdapter$ViewHolder$$ViewInjector<T extends SixMaterialAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must be present in the row, because findRequiredView fails for a missing one. castView
   * casts each view to ImageView or CheckBox to match its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_image_iv, "field 'materialImageIv'");
    target.materialImageIv = finder.castView(view, R.id.material_image_iv, "field 'materialImageIv'");
    view = finder.findRequiredView(source, R.id.select_status_cb, "field 'selectStatusCb'");
    target.selectStatusCb = finder.castView(view, R.id.select_status_cb, "field 'selectStatusCb'");
    view = finder.findRequiredView(source, R.id.play_button_iv, "field 'playButtonIv'");
    target.playButtonIv = finder.castView(view, R.id.play_button_iv, "field 'playButtonIv'");
  }

  @Override public void reset(T target) {
    target.materialImageIv = null;
    target.selectStatusCb = null;
    target.playButtonIv = null;
  }
}
