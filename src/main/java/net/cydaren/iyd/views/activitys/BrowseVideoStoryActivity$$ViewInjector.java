package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class BrowseVideoStoryActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BrowseVideoStoryActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if source has no view with the id, and castView throws if the view has
   * another type. So after inject every field below is non-null. The quoted field name only
   * appears in those error messages.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624165, "field 'userPhotoId'");
    target.userPhotoId = finder.castView(view, 2131624165, "field 'userPhotoId'");
    view = finder.findRequiredView(source, 2131624166, "field 'userNameId'");
    target.userNameId = finder.castView(view, 2131624166, "field 'userNameId'");
    view = finder.findRequiredView(source, 2131624521, "field 'createTimeId'");
    target.createTimeId = finder.castView(view, 2131624521, "field 'createTimeId'");
    view = finder.findRequiredView(source, 2131624150, "field 'shareButton'");
    target.shareButton = finder.castView(view, 2131624150, "field 'shareButton'");
    view = finder.findRequiredView(source, 2131625380, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, 2131625380, "field 'mVideoView'");
    view = finder.findRequiredView(source, 2131625378, "field 'titlePageNetWork'");
    target.titlePageNetWork = finder.castView(view, 2131625378, "field 'titlePageNetWork'");
    view = finder.findRequiredView(source, 2131625379, "field 'openVideoId'");
    target.openVideoId = finder.castView(view, 2131625379, "field 'openVideoId'");
    view = finder.findRequiredView(source, 2131624163, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, 2131624163, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, 2131625382, "field 'resourceCountId'");
    target.resourceCountId = finder.castView(view, 2131625382, "field 'resourceCountId'");
    view = finder.findRequiredView(source, 2131625072, "field 'likeImageId'");
    target.likeImageId = finder.castView(view, 2131625072, "field 'likeImageId'");
    view = finder.findRequiredView(source, 2131625073, "field 'likeCountId'");
    target.likeCountId = finder.castView(view, 2131625073, "field 'likeCountId'");
    view = finder.findRequiredView(source, 2131625074, "field 'commentImageId'");
    target.commentImageId = finder.castView(view, 2131625074, "field 'commentImageId'");
    view = finder.findRequiredView(source, 2131625075, "field 'commentCountId'");
    target.commentCountId = finder.castView(view, 2131625075, "field 'commentCountId'");
    view = finder.findRequiredView(source, 2131625259, "field 'readCountId'");
    target.readCountId = finder.castView(view, 2131625259, "field 'readCountId'");
    view = finder.findRequiredView(source, 2131624500, "field 'mainTitle'");
    target.mainTitle = finder.castView(view, 2131624500, "field 'mainTitle'");
    view = finder.findRequiredView(source, 2131624501, "field 'subTitle'");
    target.subTitle = finder.castView(view, 2131624501, "field 'subTitle'");
    view = finder.findRequiredView(source, 2131625381, "field 'allVideoCounts'");
    target.allVideoCounts = finder.castView(view, 2131625381, "field 'allVideoCounts'");
    view = finder.findRequiredView(source, 2131624520, "field 'activityNameId'");
    target.activityNameId = finder.castView(view, 2131624520, "field 'activityNameId'");
  }

  /**
   * This nulls every field that inject set. The activity calls it from onDestroy, so any view
   * callback arriving afterwards sees null fields. Only the progress-bar handlers check for that.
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
