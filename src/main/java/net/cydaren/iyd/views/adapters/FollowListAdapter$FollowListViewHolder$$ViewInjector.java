/*
 * Fills FollowListAdapter.FollowListViewHolder's avatar, name and follow-button fields from a row
 * and clears them again. findRequiredView throws when an id is missing, castView converts the view
 * to the field's type, and the quoted name is used only for the error text.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the follow row's avatar, name and follow button (list_item_follow_me).
 */
public class FollowListAdapter$FollowListViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.FollowListAdapter.FollowListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_profile_photo, "field 'ivProfilePhoto'");
    target.ivProfilePhoto = finder.castView(view, R.id.iv_profile_photo, "field 'ivProfilePhoto'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.btn_follow_status, "field 'btnFollowStatus'");
    target.btnFollowStatus = finder.castView(view, R.id.btn_follow_status, "field 'btnFollowStatus'");
  }

  /**
   * Clears the same three fields inject sets, so keep both methods matched when a field changes.
   */
  @Override public void reset(T target) {
    target.ivProfilePhoto = null;
    target.tvUserName = null;
    target.btnFollowStatus = null;
  }
}
