/*
 * Binds the single materialIv field of an ActivityPhotoBannerAdapter.ViewHolder by resource id,
 * and reset clears it back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ActivityPhotoBannerAdapter$ViewHolder$$ViewInjector<T extends ActivityPhotoBannerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.material_iv, "field 'materialIv'");
    target.materialIv = finder.castView(view, R.id.material_iv, "field 'materialIv'");
  }

  @Override public void reset(T target) {
    target.materialIv = null;
  }
}
