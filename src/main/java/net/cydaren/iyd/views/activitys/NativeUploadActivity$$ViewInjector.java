package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class NativeUploadActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.NativeUploadActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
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
   * Called through ButterKnife.reset in onDestroy. It clears the view fields so the activity no
   * longer refers to its views.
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
