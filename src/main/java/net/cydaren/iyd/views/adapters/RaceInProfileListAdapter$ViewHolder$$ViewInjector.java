/*
 * Binds the three child views of one race row to the fields of a
 * RaceInProfileListAdapter.ViewHolder, and clears them again on reset. ButterKnife.inject in the
 * holder's constructor leads to inject here, which looks up each view by id in the row and casts
 * it to the field's declared type.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class RaceInProfileListAdapter$ViewHolder$$ViewInjector<T extends RaceInProfileListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated row, because findRequiredView fails instead of leaving a
   * field null, and the quoted string names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_races_lv_adapter_item_in_profile, "field 'ivRacesLvAdapterItemInProfile'");
    target.ivRacesLvAdapterItemInProfile = finder.castView(view, R.id.iv_races_lv_adapter_item_in_profile, "field 'ivRacesLvAdapterItemInProfile'");
    view = finder.findRequiredView(source, R.id.iv_tag_status_races_lv_adapter_item_in_profile, "field 'ivTagStatusRacesLvAdapterItemInProfile'");
    target.ivTagStatusRacesLvAdapterItemInProfile = finder.castView(view, R.id.iv_tag_status_races_lv_adapter_item_in_profile, "field 'ivTagStatusRacesLvAdapterItemInProfile'");
    view = finder.findRequiredView(source, R.id.tv_title_races_lv_adapter_item_in_profile, "field 'tvTitleRacesLvAdapterItemInProfile'");
    target.tvTitleRacesLvAdapterItemInProfile = finder.castView(view, R.id.tv_title_races_lv_adapter_item_in_profile, "field 'tvTitleRacesLvAdapterItemInProfile'");
  }

  /**
   * Drops all three view references, so the holder no longer points at the row's views.
   */
  @Override public void reset(T target) {
    target.ivRacesLvAdapterItemInProfile = null;
    target.ivTagStatusRacesLvAdapterItemInProfile = null;
    target.tvTitleRacesLvAdapterItemInProfile = null;
  }
}
