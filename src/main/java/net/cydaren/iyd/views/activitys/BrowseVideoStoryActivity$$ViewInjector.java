/*
 * Binds each view field of BrowseVideoStoryActivity to a view looked up by resource ID, and later
 * clears those fields. inject takes each ID in turn, asks the Finder for the view in the source,
 * casts it to the field's declared type and stores it on the target. reset sets the same nineteen
 * fields back to null. inject has to run before the activity touches any of these fields, and
 * reset drops its references to them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

/**
 * The generic bound lets inject and reset write the activity's package-private view fields
 * directly, with no reflection.
 */
public class BrowseVideoStoryActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BrowseVideoStoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines does the same two steps: findRequiredView locates the view by ID in the
   * source, then castView converts it to the field's type. The quoted string names the field in
   * the error that ButterKnife raises if the view is missing or has the wrong type, so one bad ID
   * stops the whole injection.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is cast.
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'userPhotoId'");
    target.userPhotoId = finder.castView(view, R.id.iv_user_photo, "field 'userPhotoId'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameId'");
    target.userNameId = finder.castView(view, R.id.tv_user_name, "field 'userNameId'");
    view = finder.findRequiredView(source, R.id.create_time_id, "field 'createTimeId'");
    target.createTimeId = finder.castView(view, R.id.create_time_id, "field 'createTimeId'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'shareButton'");
    target.shareButton = finder.castView(view, R.id.btn_share, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.mVideoView, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.mVideoView, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.iv_title_page, "field 'titlePageNetWork'");
    target.titlePageNetWork = finder.castView(view, R.id.iv_title_page, "field 'titlePageNetWork'");
    view = finder.findRequiredView(source, R.id.trailers_play, "field 'openVideoId'");
    target.openVideoId = finder.castView(view, R.id.trailers_play, "field 'openVideoId'");
    view = finder.findRequiredView(source, R.id.progress_bar_video, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, R.id.progress_bar_video, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, R.id.list_item_type_photo_text, "field 'resourceCountId'");
    target.resourceCountId = finder.castView(view, R.id.list_item_type_photo_text, "field 'resourceCountId'");
    view = finder.findRequiredView(source, R.id.like_image_id, "field 'likeImageId'");
    target.likeImageId = finder.castView(view, R.id.like_image_id, "field 'likeImageId'");
    view = finder.findRequiredView(source, R.id.like_count_id, "field 'likeCountId'");
    target.likeCountId = finder.castView(view, R.id.like_count_id, "field 'likeCountId'");
    view = finder.findRequiredView(source, R.id.comment_image_id, "field 'commentImageId'");
    target.commentImageId = finder.castView(view, R.id.comment_image_id, "field 'commentImageId'");
    view = finder.findRequiredView(source, R.id.comment_count_id, "field 'commentCountId'");
    target.commentCountId = finder.castView(view, R.id.comment_count_id, "field 'commentCountId'");
    view = finder.findRequiredView(source, R.id.read_count_id, "field 'readCountId'");
    target.readCountId = finder.castView(view, R.id.read_count_id, "field 'readCountId'");
    view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.sub_title, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.listview_item_all_photo_resource_counts, "field 'allVideoCounts'");
    target.allVideoCounts = finder.castView(view, R.id.listview_item_all_photo_resource_counts, "field 'allVideoCounts'");
    view = finder.findRequiredView(source, R.id.activity_name_id, "field 'activityNameId'");
    target.activityNameId = finder.castView(view, R.id.activity_name_id, "field 'activityNameId'");
  }

  /**
   * Clears the same fields that inject sets, so the target no longer holds views from the
   * destroyed layout; any later access to them sees null.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.userPhotoId = null;
    target.userNameId = null;
    target.createTimeId = null;
    target.shareButton = null;
    target.mVideoView = null;
    target.titlePageNetWork = null;
    target.openVideoId = null;
    target.progressBarVideo = null;
    target.resourceCountId = null;
    target.likeImageId = null;
    target.likeCountId = null;
    target.commentImageId = null;
    target.commentCountId = null;
    target.readCountId = null;
    target.mainTitle = null;
    target.subTitle = null;
    target.allVideoCounts = null;
    target.activityNameId = null;
  }
}
