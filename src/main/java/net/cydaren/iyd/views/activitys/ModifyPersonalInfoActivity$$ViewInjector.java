package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class ModifyPersonalInfoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ModifyPersonalInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624535, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, 2131624535, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, 2131625123, "field 'userHeadIv'");
    target.userHeadIv = finder.castView(view, 2131625123, "field 'userHeadIv'");
    view = finder.findRequiredView(source, 2131625124, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, 2131625124, "field 'userNameEt'");
    view = finder.findRequiredView(source, 2131625121, "field 'completeButton'");
    target.completeButton = finder.castView(view, 2131625121, "field 'completeButton'");
  }

  /**
   * Nulls the four bound fields after a ButterKnife reset.
   */
  @Override public void reset(T target) {
    target.leftBackIbn = null;
    target.userHeadIv = null;
    target.userNameEt = null;
    target.completeButton = null;
  }
}
