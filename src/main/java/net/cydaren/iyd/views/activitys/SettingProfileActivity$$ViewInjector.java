package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class SettingProfileActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SettingProfileActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624303, "field 'left_tv'");
    target.left_tv = finder.castView(view, 2131624303, "field 'left_tv'");
    view = finder.findRequiredView(source, 2131624460, "field 'right_tv'");
    target.right_tv = finder.castView(view, 2131624460, "field 'right_tv'");
    view = finder.findRequiredView(source, 2131624485, "field 'circleViewProfilePhotoRegiste'");
    target.circleViewProfilePhotoRegiste = finder.castView(view, 2131624485, "field 'circleViewProfilePhotoRegiste'");
    view = finder.findRequiredView(source, 2131624486, "field 'etNickNameRegist'");
    target.etNickNameRegist = finder.castView(view, 2131624486, "field 'etNickNameRegist'");
  }

  /**
   * Runs through ButterKnife.reset in onDestroy and clears every field that inject set.
   */
  @Override public void reset(T target) {
    target.left_tv = null;
    target.right_tv = null;
    target.circleViewProfilePhotoRegiste = null;
    target.etNickNameRegist = null;
  }
}
