package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class NativeImageActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.NativeImageActivity> implements ButterKnife.Injector<T> {
  /**
   * Binds seven fields by generated id. findRequiredView throws if nativeimage_activity lacks any
   * of them.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624293, "field 'gView'");
    target.gView = finder.castView(view, 2131624293, "field 'gView'");
    view = finder.findRequiredView(source, 2131624154, "field 'selectPicNum'");
    target.selectPicNum = finder.castView(view, 2131624154, "field 'selectPicNum'");
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624077, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624155, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, 2131624155, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, 2131624157, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, 2131624157, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, 2131624156, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, 2131624156, "field 'downloadConditionLayout'");
  }

  /**
   * Nulls every binding. onDestroy calls this after super.onDestroy, so no view may be touched
   * afterwards.
   */
  @Override public void reset(T target) {
    target.gView = null;
    target.selectPicNum = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.downloadProgressBarId = null;
    target.tvDownloadCondition = null;
    target.downloadConditionLayout = null;
  }
}
