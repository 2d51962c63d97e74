/*
 * Binds the personal-info screen's back button, head image, name field and complete button from
 * the source's layout into the target's fields, and clears them again on reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ModifyPersonalInfoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ModifyPersonalInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up by its id and cast to the field's type; a missing view stops injection
   * with an error that quotes the field description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, R.id.user_head_image_iv, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, R.id.user_head_image_iv, "field 'userHeadIv'");
    view = finder.findRequiredView(source, R.id.user_name_tv_4a4, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.user_name_tv_4a4, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.complete_btn, "field 'completeButton'");
    target.completeButton = finder.castView(view, R.id.complete_btn, "field 'completeButton'");
  }

  @Override public void reset(T target) {
    target.leftBackIbn = null;
    target.userHeadIv = null;
    target.userNameEt = null;
    target.completeButton = null;
  }
}
