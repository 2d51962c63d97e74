/*
 * Binds the views of ActivityDetailsDefaultActivity for ButterKnife. inject looks up each view in
 * source by its resource id, casts it to the type of the matching field and stores it on the
 * target; reset later sets every one of those fields back to null. Each lookup goes through
 * findRequiredView, so a view missing from the inflated layout makes injection fail with the
 * quoted field name in the error, instead of leaving that field null. inject must run after the
 * content view is set, and reset at teardown, after which the target's view fields are null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

/**
 * Generic over T so that subclasses of the activity reuse the same assignments; the target's
 * fields are written directly, so they must stay visible to this package rather than private.
 */
public class ActivityDetailsDefaultActivity$$ViewInjector<T extends ActivityDetailsDefaultActivity> implements Injector<T> {
  /**
   * source is the object searched for views, here the activity itself when
   * ButterKnife.inject(this) is called. Each pair of lines finds one view and then casts it, so
   * the first lookup or cast that fails stops the method and leaves all later fields unassigned.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.activity_address_text_tv, "field 'activityAddressTextTv'");
    target.activityAddressTextTv = finder.castView(view, R.id.activity_address_text_tv, "field 'activityAddressTextTv'");
    view = finder.findRequiredView(source, R.id.activity_time_text_tv, "field 'activityTimeTextTv'");
    target.activityTimeTextTv = finder.castView(view, R.id.activity_time_text_tv, "field 'activityTimeTextTv'");
    view = finder.findRequiredView(source, R.id.material_count_tv, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, R.id.material_count_tv, "field 'materialCountTv'");
    view = finder.findRequiredView(source, R.id.story_count_tv, "field 'storyCountTv'");
    target.storyCountTv = finder.castView(view, R.id.story_count_tv, "field 'storyCountTv'");
    view = finder.findRequiredView(source, R.id.story_layout, "field 'storyLayout'");
    target.storyLayout = finder.castView(view, R.id.story_layout, "field 'storyLayout'");
    view = finder.findRequiredView(source, R.id.provider_count_tv, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, R.id.provider_count_tv, "field 'providerCountTv'");
    view = finder.findRequiredView(source, R.id.provider_ll, "field 'providerLl'");
    target.providerLl = finder.castView(view, R.id.provider_ll, "field 'providerLl'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh_scroll_view_sv, "field 'pullToRefreshScrollViewSv'");
    target.pullToRefreshScrollViewSv = finder.castView(view, R.id.pull_to_refresh_scroll_view_sv, "field 'pullToRefreshScrollViewSv'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view = finder.findRequiredView(source, R.id.batch_download_button, "field 'batchDownloadButton'");
    target.batchDownloadButton = finder.castView(view, R.id.batch_download_button, "field 'batchDownloadButton'");
    view = finder.findRequiredView(source, R.id.batch_upload_button, "field 'batchUploadButton'");
    target.batchUploadButton = finder.castView(view, R.id.batch_upload_button, "field 'batchUploadButton'");
    // The description strings name the target field rather than the id, so a failure for this last
    // lookup reports materialDetailEl.
    view = finder.findRequiredView(source, R.id.el_activity_details, "field 'materialDetailEl'");
    target.materialDetailEl = finder.castView(view, R.id.el_activity_details, "field 'materialDetailEl'");
  }

  /**
   * Clears every reference that inject set, in the same field order. The activity null-checks
   * progressBarPb and pullToRefreshScrollViewSv before use, which covers callbacks that arrive
   * after this has run.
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
