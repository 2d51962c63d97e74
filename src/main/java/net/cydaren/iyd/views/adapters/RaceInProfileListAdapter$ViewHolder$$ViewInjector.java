package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class RaceInProfileListAdapter$ViewHolder$$ViewInjector<T extends RaceInProfileListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Binds the three holder fields. findRequiredView throws, naming the quoted field, if the row
   * layout lacks the id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625186, "field 'ivRacesLvAdapterItemInProfile'");
    target.ivRacesLvAdapterItemInProfile = finder.castView(view, 2131625186, "field 'ivRacesLvAdapterItemInProfile'");
    view = finder.findRequiredView(source, 2131625187, "field 'ivTagStatusRacesLvAdapterItemInProfile'");
    target.ivTagStatusRacesLvAdapterItemInProfile = finder.castView(view, 2131625187, "field 'ivTagStatusRacesLvAdapterItemInProfile'");
    view = finder.findRequiredView(source, 2131625188, "field 'tvTitleRacesLvAdapterItemInProfile'");
    target.tvTitleRacesLvAdapterItemInProfile = finder.castView(view, 2131625188, "field 'tvTitleRacesLvAdapterItemInProfile'");
  }

  /**
   * Drops the three view references that inject set.
   */
  @Override public void reset(T target) {
    target.ivRacesLvAdapterItemInProfile = null;
    target.ivTagStatusRacesLvAdapterItemInProfile = null;
    target.tvTitleRacesLvAdapterItemInProfile = null;
  }
}
