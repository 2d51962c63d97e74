/*
 * Binds the four views of SettingProfileActivity's layout to the activity's fields through
 * ButterKnife, and clears them again on reset. inject looks each id up as a required view and
 * casts it to the field's declared type, while reset nulls the same four fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SettingProfileActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SettingProfileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source view tree, so a layout lacking any of these ids fails here rather than later at first
    // use.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
    target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv'");
    target.right_tv = finder.castView(view, R.id.right_tv, "field 'right_tv'");
    view = finder.findRequiredView(source, R.id.circleView_profile_photo_registe, "field 'circleViewProfilePhotoRegiste'");
    target.circleViewProfilePhotoRegiste = finder.castView(view, R.id.circleView_profile_photo_registe, "field 'circleViewProfilePhotoRegiste'");
    view = finder.findRequiredView(source, R.id.et_nickName_regist, "field 'etNickNameRegist'");
    target.etNickNameRegist = finder.castView(view, R.id.et_nickName_regist, "field 'etNickNameRegist'");
  }

  /**
   * Reached through ButterKnife.reset in the activity's onDestroy, so the activity stops holding
   * its views once it is destroyed.
   */
  @Override public void reset(T target) {
    target.left_tv = null;
    target.right_tv = null;
    target.circleViewProfilePhotoRegiste = null;
    target.etNickNameRegist = null;
  }
}
