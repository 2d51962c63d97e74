/*
 * Stores the cell's img_material view, cast to the field's type, in materialPosterIv during inject
 * and nulls it in reset.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the collected photo cell's picture (material_item_wrapper).
 */
public class UserCollectMaterialAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.UserCollectMaterialAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Fails with the field name if source has no img_material, so the cell layout must contain
    // that id.
    view = finder.findRequiredView(source, R.id.img_material, "field 'materialPosterIv'");
    target.materialPosterIv = finder.castView(view, R.id.img_material, "field 'materialPosterIv'");
  }

  @Override public void reset(T target) {
    target.materialPosterIv = null;
  }
}
