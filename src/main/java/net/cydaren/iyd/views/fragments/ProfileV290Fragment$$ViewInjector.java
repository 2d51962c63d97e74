/*
 * ButterKnife calls inject with a Finder and a source (a view or an activity) to look up eight
 * view IDs and assign them to fields of ProfileV290Fragment. findRequiredView fails when an ID is
 * absent, and castView fails when the view has the wrong type; in both cases the quoted string
 * names the field in the error. The field names, including tabPrifileInView and tvMineCondation,
 * must match the target's fields exactly.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the profile header (photo, edit mark, name, condition, follow), its app bar and the tab layout. reset nulls them again in onDestroyView.
 */
public class ProfileV290Fragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.ProfileV290Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each castView call repeats the same ID and description as its lookup, so a type mismatch is
    // reported against the right field.
    view = finder.findRequiredView(source, R.id.profile_in_view_tabLayout, "field 'tabPrifileInView'");
    target.tabPrifileInView = finder.castView(view, R.id.profile_in_view_tabLayout, "field 'tabPrifileInView'");
    view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.app_bar_layout, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivProfilePic'");
    target.ivProfilePic = finder.castView(view, R.id.iv_head_portrait, "field 'ivProfilePic'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivCanEdit'");
    target.ivCanEdit = finder.castView(view, R.id.iv_edit, "field 'ivCanEdit'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_mine_condation, "field 'tvMineCondation'");
    target.tvMineCondation = finder.castView(view, R.id.tv_mine_condation, "field 'tvMineCondation'");
    view = finder.findRequiredView(source, R.id.layout_profile_info, "field 'layoutProfileInfo'");
    target.layoutProfileInfo = finder.castView(view, R.id.layout_profile_info, "field 'layoutProfileInfo'");
  }

  /**
   * reset must clear exactly the fields that inject sets, so adding a binding means adding a line
   * to both methods.
   */
  @Override public void reset(T target) {
    target.tabPrifileInView = null;
    target.appbar = null;
    target.ivProfilePic = null;
    target.ivCanEdit = null;
    target.tvFollow = null;
    target.tvUserName = null;
    target.tvMineCondation = null;
    target.layoutProfileInfo = null;
  }
}
