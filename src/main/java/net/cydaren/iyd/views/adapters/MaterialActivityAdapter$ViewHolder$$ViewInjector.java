/*
 * Binds MaterialActivityAdapter.ViewHolder's image and play-button fields to the views with those
 * ids in a source, casting each to its field type. reset nulls both fields again.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class MaterialActivityAdapter$ViewHolder$$ViewInjector<T extends MaterialActivityAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.materialImageView = finder.castView((View) finder.findRequiredView(source, R.id.material_image_view, "field 'materialImageView'"), R.id.material_image_view, "field 'materialImageView'");
    target.playButtonId = finder.castView((View) finder.findRequiredView(source, R.id.play_button_id, "field 'playButtonId'"), R.id.play_button_id, "field 'playButtonId'");
  }

  @Override public void reset(T target) {
    target.materialImageView = null;
    target.playButtonId = null;
  }
}
