/*
 * Puts the photo cell's image view into ivPhotoItem on inject and clears it on reset, so the
 * holder keeps no view.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the photo cell's picture (item_listview_for_test).
 */
public class ProfilePhotoAdapter$PhotoViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ProfilePhotoAdapter.PhotoViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws, naming 'ivPhotoItem', if iv_photo_item is absent from source.
    view = finder.findRequiredView(source, R.id.iv_photo_item, "field 'ivPhotoItem'");
    target.ivPhotoItem = finder.castView(view, R.id.iv_photo_item, "field 'ivPhotoItem'");
  }

  @Override public void reset(T target) {
    target.ivPhotoItem = null;
  }
}
