package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the image and checkbox fields from the cell view. A missing view makes findRequiredView
 * fail.
 */
public class NativeVideoGridViewAdapter$ViewHolder$$ViewInjector<T extends NativeVideoGridViewAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625394, "field 'videoImageView'");
    target.videoImageView = finder.castView(view, 2131625394, "field 'videoImageView'");
    view = finder.findRequiredView(source, 2131625395, "field 'videoCheckTextView'");
    target.videoCheckTextView = finder.castView(view, 2131625395, "field 'videoCheckTextView'");
  }

  /**
   * Drops the view references held by the holder.
   */
  @Override public void reset(T target) {
    target.videoImageView = null;
    target.videoCheckTextView = null;
  }
}
