package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds materialIv by id; the row layout must contain it.
 */
public class ActivityPhotoBannerAdapter$ViewHolder$$ViewInjector<T extends ActivityPhotoBannerAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625235, "field 'materialIv'");
    target.materialIv = finder.castView(view, 2131625235, "field 'materialIv'");
  }

  @Override public void reset(T target) {
    target.materialIv = null;
  }
}
