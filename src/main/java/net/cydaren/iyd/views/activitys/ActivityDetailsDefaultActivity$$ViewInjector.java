package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ActivityDetailsDefaultActivity$$ViewInjector<T extends ActivityDetailsDefaultActivity> implements Injector<T> {
  /**
   * findRequiredView fails when the id is absent from the source layout, and the quoted field name
   * identifies which binding failed. Every field listed here is required.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624258, "field 'searchId'");
    target.searchId = finder.castView(view, 2131624258, "field 'searchId'");
    view = finder.findRequiredView(source, 2131624150, "field 'shareButton'");
    target.shareButton = finder.castView(view, 2131624150, "field 'shareButton'");
    view = finder.findRequiredView(source, 2131624282, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, 2131624282, "field 'progressBarPb'");
    view = finder.findRequiredView(source, 2131624264, "field 'activityCoverIv'");
    target.activityCoverIv = finder.castView(view, 2131624264, "field 'activityCoverIv'");
    view = finder.findRequiredView(source, 2131624265, "field 'activityNameTv'");
    target.activityNameTv = finder.castView(view, 2131624265, "field 'activityNameTv'");
    view = finder.findRequiredView(source, 2131624267, "field 'activityAddressTextTv'");
    target.activityAddressTextTv = finder.castView(view, 2131624267, "field 'activityAddressTextTv'");
    view = finder.findRequiredView(source, 2131624268, "field 'activityTimeTextTv'");
    target.activityTimeTextTv = finder.castView(view, 2131624268, "field 'activityTimeTextTv'");
    view = finder.findRequiredView(source, 2131624272, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, 2131624272, "field 'materialCountTv'");
    view = finder.findRequiredView(source, 2131624274, "field 'storyCountTv'");
    target.storyCountTv = finder.castView(view, 2131624274, "field 'storyCountTv'");
    view = finder.findRequiredView(source, 2131624273, "field 'storyLayout'");
    target.storyLayout = finder.castView(view, 2131624273, "field 'storyLayout'");
    view = finder.findRequiredView(source, 2131624276, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, 2131624276, "field 'providerCountTv'");
    view = finder.findRequiredView(source, 2131624275, "field 'providerLl'");
    target.providerLl = finder.castView(view, 2131624275, "field 'providerLl'");
    view = finder.findRequiredView(source, 2131624262, "field 'pullToRefreshScrollViewSv'");
    target.pullToRefreshScrollViewSv = finder.castView(view, 2131624262, "field 'pullToRefreshScrollViewSv'");
    view = finder.findRequiredView(source, 2131624280, "field 'searchButton'");
    target.searchButton = finder.castView(view, 2131624280, "field 'searchButton'");
    view = finder.findRequiredView(source, 2131624279, "field 'batchDownloadButton'");
    target.batchDownloadButton = finder.castView(view, 2131624279, "field 'batchDownloadButton'");
    view = finder.findRequiredView(source, 2131624281, "field 'batchUploadButton'");
    target.batchUploadButton = finder.castView(view, 2131624281, "field 'batchUploadButton'");
    view = finder.findRequiredView(source, 2131624277, "field 'materialDetailEl'");
    target.materialDetailEl = finder.castView(view, 2131624277, "field 'materialDetailEl'");
  }

  /**
   * Clears every field set by inject. ButterKnife.reset in onDestroy calls this, after which the
   * activity's null checks on these views take effect.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.searchId = null;
    target.shareButton = null;
    target.progressBarPb = null;
    target.activityCoverIv = null;
    target.activityNameTv = null;
    target.activityAddressTextTv = null;
    target.activityTimeTextTv = null;
    target.materialCountTv = null;
    target.storyCountTv = null;
    target.storyLayout = null;
    target.providerCountTv = null;
    target.providerLl = null;
    target.pullToRefreshScrollViewSv = null;
    target.searchButton = null;
    target.batchDownloadButton = null;
    target.batchUploadButton = null;
    target.materialDetailEl = null;
  }
}
