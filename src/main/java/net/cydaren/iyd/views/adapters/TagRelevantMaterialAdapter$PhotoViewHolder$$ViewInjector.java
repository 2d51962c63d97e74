/*
 * Binds TagRelevantMaterialAdapter.PhotoViewHolder's views. inject finds R.id.iv_photo_item and
 * R.id.ll_check_state in the source, throwing through findRequiredView if either is absent, and
 * casts them into ivPhotoItem and checkStateLayout. reset sets both fields back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class TagRelevantMaterialAdapter$PhotoViewHolder$$ViewInjector<T extends TagRelevantMaterialAdapter.PhotoViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_photo_item, "field 'ivPhotoItem'");
    target.ivPhotoItem = finder.castView(view, R.id.iv_photo_item, "field 'ivPhotoItem'");
    view = finder.findRequiredView(source, R.id.ll_check_state, "field 'checkStateLayout'");
    target.checkStateLayout = finder.castView(view, R.id.ll_check_state, "field 'checkStateLayout'");
  }

  @Override public void reset(T target) {
    target.ivPhotoItem = null;
    target.checkStateLayout = null;
  }
}
