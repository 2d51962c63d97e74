package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds each field by id. findRequiredView fails when a view is absent, so every id must exist in
 * activity_publish_ugc.
 */
public class PublishUGCActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PublishUGCActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624447, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, 2131624447, "field 'mPbLoading'");
    view = finder.findRequiredView(source, 2131624435, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131624435, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131624436, "field 'btnDone'");
    target.btnDone = finder.castView(view, 2131624436, "field 'btnDone'");
    view = finder.findRequiredView(source, 2131624437, "field 'ivShowThumnail'");
    target.ivShowThumnail = finder.castView(view, 2131624437, "field 'ivShowThumnail'");
    view = finder.findRequiredView(source, 2131624439, "field 'btnClear'");
    target.btnClear = finder.castView(view, 2131624439, "field 'btnClear'");
    view = finder.findRequiredView(source, 2131624440, "field 'tvMailBytesLeft'");
    target.tvMailBytesLeft = finder.castView(view, 2131624440, "field 'tvMailBytesLeft'");
    view = finder.findRequiredView(source, 2131624443, "field 'rgShareToWhich'");
    target.rgShareToWhich = finder.castView(view, 2131624443, "field 'rgShareToWhich'");
    // This id and mPbLoading's are also written as raw numbers in the activity's annotations, so
    // both places must change together.
    view = finder.findRequiredView(source, 2131624438, "field 'etUGCContent'");
    target.etUGCContent = finder.castView(view, 2131624438, "field 'etUGCContent'");
  }

  /**
   * Leaves every bound field null, which is why the progress bar methods check for null.
   */
  @Override public void reset(T target) {
    target.mPbLoading = null;
    target.btnBack = null;
    target.btnDone = null;
    target.ivShowThumnail = null;
    target.btnClear = null;
    target.tvMailBytesLeft = null;
    target.rgShareToWhich = null;
    target.etUGCContent = null;
  }
}
