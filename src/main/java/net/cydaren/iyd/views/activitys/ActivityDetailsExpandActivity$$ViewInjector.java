/*
 * Binds the views of an ActivityDetailsExpandActivity layout to that activity's package-visible
 * fields, and later clears them. inject looks up each view by resource id in the given source
 * through the ButterKnife Finder, casts it to the field's type and assigns it, one field at a
 * time. reset sets the same fields back to null. ButterKnife.inject(activity) runs inject and
 * ButterKnife.reset(activity) runs reset, so the fields hold views only between those two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityDetailsExpandActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ActivityDetailsExpandActivity> implements Injector<T> {
  /**
   * Each field takes two steps. findRequiredView fetches the view with that id from source and
   * throws an exception naming the quoted field if the id is absent. castView then casts the view
   * to the field's declared type and fails with the same description if the type does not match.
   * Every one of the 23 lookups is required, so a layout missing any of these ids stops injection
   * at that lookup, and the fields after it stay unassigned.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // btn_back is also the id the activity's onClick switch matches for going back, and btn_share
    // below is the id it matches for sharing.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.search_id, "field 'searchId'");
    target.searchId = finder.castView(view, R.id.search_id, "field 'searchId'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.btn_share, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.progress_bar_pb, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, R.id.progress_bar_pb, "field 'progressBarPb'");
    view = finder.findRequiredView(source, R.id.activity_cover_iv, "field 'activityCoverIv'");
    target.activityCoverIv = finder.castView(view, R.id.activity_cover_iv, "field 'activityCoverIv'");
    view = finder.findRequiredView(source, R.id.activity_name_tv, "field 'activityNameTv'");
    target.activityNameTv = finder.castView(view, R.id.activity_name_tv, "field 'activityNameTv'");
    view = finder.findRequiredView(source, R.id.activity_address_image_id, "field 'activityAddressImageId'");
    target.activityAddressImageId = finder.castView(view, R.id.activity_address_image_id, "field 'activityAddressImageId'");
    view = finder.findRequiredView(source, R.id.activity_address_text_tv, "field 'activityAddressTextTv'");
    target.activityAddressTextTv = finder.castView(view, R.id.activity_address_text_tv, "field 'activityAddressTextTv'");
    view = finder.findRequiredView(source, R.id.activity_time_text_tv, "field 'activityTimeTextTv'");
    target.activityTimeTextTv = finder.castView(view, R.id.activity_time_text_tv, "field 'activityTimeTextTv'");
    view = finder.findRequiredView(source, R.id.activity_time_image_id, "field 'activityTimeImageId'");
    target.activityTimeImageId = finder.castView(view, R.id.activity_time_image_id, "field 'activityTimeImageId'");
    view = finder.findRequiredView(source, R.id.activity_detail_header_view_id, "field 'activityDetailHeaderViewId'");
    target.activityDetailHeaderViewId = finder.castView(view, R.id.activity_detail_header_view_id, "field 'activityDetailHeaderViewId'");
    view = finder.findRequiredView(source, R.id.material_count_tv, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, R.id.material_count_tv, "field 'materialCountTv'");
    view = finder.findRequiredView(source, R.id.material_layout, "field 'materialLayout'");
    target.materialLayout = finder.castView(view, R.id.material_layout, "field 'materialLayout'");
    view = finder.findRequiredView(source, R.id.story_count_tv, "field 'storyCountTv'");
    target.storyCountTv = finder.castView(view, R.id.story_count_tv, "field 'storyCountTv'");
    view = finder.findRequiredView(source, R.id.story_layout, "field 'storyLayout'");
    target.storyLayout = finder.castView(view, R.id.story_layout, "field 'storyLayout'");
    view = finder.findRequiredView(source, R.id.provider_count_tv, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, R.id.provider_count_tv, "field 'providerCountTv'");
    view = finder.findRequiredView(source, R.id.provider_ll, "field 'providerLl'");
    target.providerLl = finder.castView(view, R.id.provider_ll, "field 'providerLl'");
    view = finder.findRequiredView(source, R.id.activity_info_ll, "field 'activityInfoLl'");
    target.activityInfoLl = finder.castView(view, R.id.activity_info_ll, "field 'activityInfoLl'");
    // This grid is where the activity attaches its adapter for each loaded page of materials.
    view = finder.findRequiredView(source, R.id.material_info_el_gv, "field 'materialInfoElGv'");
    target.materialInfoElGv = finder.castView(view, R.id.material_info_el_gv, "field 'materialInfoElGv'");
    // The activity sets this scroll view's refresh listener and pull mode right after injection,
    // so it must be present for onCreate to finish.
    view = finder.findRequiredView(source, R.id.pull_to_refresh_scroll_view_sv, "field 'pullToRefreshScrollViewSv'");
    target.pullToRefreshScrollViewSv = finder.castView(view, R.id.pull_to_refresh_scroll_view_sv, "field 'pullToRefreshScrollViewSv'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.batch_download_button, "field 'batchDownloadButton'");
    target.batchDownloadButton = finder.castView(view, R.id.batch_download_button, "field 'batchDownloadButton'");
    view = finder.findRequiredView(source, R.id.batch_upload_button, "field 'batchUploadButton'");
    target.batchUploadButton = finder.castView(view, R.id.batch_upload_button, "field 'batchUploadButton'");
  }

  /**
   * Nulls every field that inject assigned, in the same order, so the activity drops its
   * references to the views. The activity calls this from onDestroy, and its progress bar methods
   * check for null because of it.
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
