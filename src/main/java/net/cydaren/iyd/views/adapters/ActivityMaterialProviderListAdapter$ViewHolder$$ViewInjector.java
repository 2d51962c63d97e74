/*
 * Binds the five view fields of an ActivityMaterialProviderListAdapter.ViewHolder by resource id
 * and clears them again. inject finds each view in source, failing on a missing id, and casts it
 * to the field's type. reset nulls the same fields so the holder stops holding those views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ActivityMaterialProviderListAdapter$ViewHolder$$ViewInjector<T extends ActivityMaterialProviderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description used in the error that findRequiredView or castView
    // raises when the id is absent or the view's type does not match.
    view = finder.findRequiredView(source, R.id.user_image_iv, "field 'userImageIv'");
    target.userImageIv = finder.castView(view, R.id.user_image_iv, "field 'userImageIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.provide_material_count_tv, "field 'provideMaterialCountTv'");
    target.provideMaterialCountTv = finder.castView(view, R.id.provide_material_count_tv, "field 'provideMaterialCountTv'");
    view = finder.findRequiredView(source, R.id.attention_detail_iv, "field 'attentionDetailIv'");
    target.attentionDetailIv = finder.castView(view, R.id.attention_detail_iv, "field 'attentionDetailIv'");
    view = finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relative_layout, "field 'relativeLayout'");
  }

  /**
   * Clears exactly the five fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.userImageIv = null;
    target.userNameTv = null;
    target.provideMaterialCountTv = null;
    target.attentionDetailIv = null;
    target.relativeLayout = null;
  }
}
