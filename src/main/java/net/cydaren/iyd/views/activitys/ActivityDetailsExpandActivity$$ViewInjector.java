package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ActivityDetailsExpandActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ActivityDetailsExpandActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, so every id listed here must
    // exist in activity_activity_details_expand. The quoted field name appears in that error.
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    // castView converts the view to the field's declared type. A layout view of another type makes
    // inject fail at this point, not later at first use.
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
    view = finder.findRequiredView(source, 2131624266, "field 'activityAddressImageId'");
    target.activityAddressImageId = finder.castView(view, 2131624266, "field 'activityAddressImageId'");
    view = finder.findRequiredView(source, 2131624267, "field 'activityAddressTextTv'");
    target.activityAddressTextTv = finder.castView(view, 2131624267, "field 'activityAddressTextTv'");
    view = finder.findRequiredView(source, 2131624268, "field 'activityTimeTextTv'");
    target.activityTimeTextTv = finder.castView(view, 2131624268, "field 'activityTimeTextTv'");
    view = finder.findRequiredView(source, 2131624269, "field 'activityTimeImageId'");
    target.activityTimeImageId = finder.castView(view, 2131624269, "field 'activityTimeImageId'");
    view = finder.findRequiredView(source, 2131624263, "field 'activityDetailHeaderViewId'");
    target.activityDetailHeaderViewId = finder.castView(view, 2131624263, "field 'activityDetailHeaderViewId'");
    view = finder.findRequiredView(source, 2131624272, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, 2131624272, "field 'materialCountTv'");
    view = finder.findRequiredView(source, 2131624271, "field 'materialLayout'");
    target.materialLayout = finder.castView(view, 2131624271, "field 'materialLayout'");
    view = finder.findRequiredView(source, 2131624274, "field 'storyCountTv'");
    target.storyCountTv = finder.castView(view, 2131624274, "field 'storyCountTv'");
    view = finder.findRequiredView(source, 2131624273, "field 'storyLayout'");
    target.storyLayout = finder.castView(view, 2131624273, "field 'storyLayout'");
    view = finder.findRequiredView(source, 2131624276, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, 2131624276, "field 'providerCountTv'");
    view = finder.findRequiredView(source, 2131624275, "field 'providerLl'");
    target.providerLl = finder.castView(view, 2131624275, "field 'providerLl'");
    view = finder.findRequiredView(source, 2131624270, "field 'activityInfoLl'");
    target.activityInfoLl = finder.castView(view, 2131624270, "field 'activityInfoLl'");
    view = finder.findRequiredView(source, 2131624292, "field 'materialInfoElGv'");
    target.materialInfoElGv = finder.castView(view, 2131624292, "field 'materialInfoElGv'");
    view = finder.findRequiredView(source, 2131624262, "field 'pullToRefreshScrollViewSv'");
    target.pullToRefreshScrollViewSv = finder.castView(view, 2131624262, "field 'pullToRefreshScrollViewSv'");
    view = finder.findRequiredView(source, 2131624280, "field 'searchButton'");
    target.searchButton = finder.castView(view, 2131624280, "field 'searchButton'");
    view = finder.findRequiredView(source, 2131624279, "field 'batchDownloadButton'");
    target.batchDownloadButton = finder.castView(view, 2131624279, "field 'batchDownloadButton'");
    view = finder.findRequiredView(source, 2131624281, "field 'batchUploadButton'");
    target.batchUploadButton = finder.castView(view, 2131624281, "field 'batchUploadButton'");
  }

  /**
   * Every bound field is cleared, so the activity holds no views after onDestroy. The null checks
   * in showProgressbar, hideProgressbar and showUnfoldMaterialsInfo rely on this.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.searchId = null;
    target.shareButton = null;
    target.progressBarPb = null;
    target.activityCoverIv = null;
    target.activityNameTv = null;
    target.activityAddressImageId = null;
    target.activityAddressTextTv = null;
    target.activityTimeTextTv = null;
    target.activityTimeImageId = null;
    target.activityDetailHeaderViewId = null;
    target.materialCountTv = null;
    target.materialLayout = null;
    target.storyCountTv = null;
    target.storyLayout = null;
    target.providerCountTv = null;
    target.providerLl = null;
    target.activityInfoLl = null;
    target.materialInfoElGv = null;
    target.pullToRefreshScrollViewSv = null;
    target.searchButton = null;
    target.batchDownloadButton = null;
    target.batchUploadButton = null;
  }
}
