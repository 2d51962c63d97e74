/*
 * Sets MaterialAdapter.ViewHolder's three fields from a cell and nulls them in reset. Each lookup
 * throws if its id is absent, and castView converts the view to the declared field type.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * Binds a material grid cell's picture, check box and play button (item_gridview_create_info);
 * the ButterKnife binder MaterialAdapter.ViewHolder's annotations call for.
 */
public class MaterialAdapter$ViewHolder$$ViewInjector<T extends MaterialAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.imageView1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkBox1, "field 'checkBox1'");
    view = finder.findRequiredView(source, R.id.playButtonId, "field 'playButtonId'");
    target.playButtonId = finder.castView(view, R.id.playButtonId, "field 'playButtonId'");
  }

  /**
   * After this the holder keeps no view, so inject must run again before the fields are used.
   */
  @Override public void reset(T target) {
    target.imageView1 = null;
    target.checkBox1 = null;
    target.playButtonId = null;
  }
}
