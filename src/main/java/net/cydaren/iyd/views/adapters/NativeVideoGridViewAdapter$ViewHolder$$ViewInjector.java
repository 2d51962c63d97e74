/*
 * Binds a NativeVideoGridViewAdapter cell's image view and check box to its ViewHolder by resource
 * id, each as a required view cast to the field type, with the quoted name used in failure
 * messages.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class NativeVideoGridViewAdapter$ViewHolder$$ViewInjector<T extends NativeVideoGridViewAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_image_view, "field 'videoImageView'");
    target.videoImageView = finder.castView(view, R.id.video_image_view, "field 'videoImageView'");
    view = finder.findRequiredView(source, R.id.video_check_text_view, "field 'videoCheckTextView'");
    target.videoCheckTextView = finder.castView(view, R.id.video_check_text_view, "field 'videoCheckTextView'");
  }

  /**
   * Sets both fields back to null.
   */
  @Override public void reset(T target) {
    target.videoImageView = null;
    target.videoCheckTextView = null;
  }
}
