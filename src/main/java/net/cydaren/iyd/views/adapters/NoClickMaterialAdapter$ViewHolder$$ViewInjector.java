/*
 * Binds the image view, check box and play button of a NoClickMaterialAdapter cell to its
 * ViewHolder, looking each up by resource id as a required view and casting it to the field type.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class NoClickMaterialAdapter$ViewHolder$$ViewInjector<T extends NoClickMaterialAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_view1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.image_view1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.check_box1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.check_box1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.play_button_id, "field 'playButtonId'");
    target.playButtonId = finder.castView(view, R.id.play_button_id, "field 'playButtonId'");
  }

  /**
   * Clears the three fields to null.
   */
  @Override public void reset(T target) {
    target.imageView1 = null;
    target.checkBox1 = null;
    target.playButtonId = null;
  }
}
