/*
 * Attaches twelve view fields of BrowseDetailActivity to views found by resource id, and nulls
 * them on reset. These cover the back control, title, cover image, play button, video player and
 * its spinner, uploader photo and name, download button, circular download gauge, progress text
 * and the layout around it. Each view is found with findRequiredView and cast to the field's
 * declared type. The quoted field label is used in the finder's error text.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.pili.pldroid.player.widget.VideoView;

import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.CusImageview;

import net.cydaren.iyd.R;

public class BrowseDetailActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BrowseDetailActivity> implements Injector<T> {
  /**
   * A required id missing from the layout, or a view of an incompatible type, stops injection with
   * the finder's error. The layout must therefore hold all twelve ids listed here.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.main_image_detail, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, R.id.main_image_detail, "field 'imageDetail'");
    view = finder.findRequiredView(source, R.id.image_play_video, "field 'imagePlayVideo'");
    target.imagePlayVideo = finder.castView(view, R.id.image_play_video, "field 'imagePlayVideo'");
    // The player and the download gauge are cast to their library types, VideoView and
    // DashedCircularProgress, the same way as the platform widgets.
    view = finder.findRequiredView(source, R.id.bv_playvideo, "field 'playVideoId'");
    target.playVideoId = finder.castView(view, R.id.bv_playvideo, "field 'playVideoId'");
    view = finder.findRequiredView(source, R.id.progress_bar_video, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, R.id.progress_bar_video, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'userPhotoId'");
    target.userPhotoId = finder.castView(view, R.id.iv_user_photo, "field 'userPhotoId'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameId'");
    target.userNameId = finder.castView(view, R.id.tv_user_name, "field 'userNameId'");
    view = finder.findRequiredView(source, R.id.down_load_pic, "field 'downLoadPic'");
    target.downLoadPic = finder.castView(view, R.id.down_load_pic, "field 'downLoadPic'");
    view = finder.findRequiredView(source, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, R.id.download_condition_layout, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, R.id.download_condition_layout, "field 'downloadConditionLayout'");
  }

  /**
   * Clears every field set in inject so the activity drops its view references. Handlers that run
   * after this, such as delayed callbacks, see null fields.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.imageDetail = null;
    target.imagePlayVideo = null;
    target.playVideoId = null;
    target.progressBarVideo = null;
    target.userPhotoId = null;
    target.userNameId = null;
    target.downLoadPic = null;
    target.downloadProgressBarId = null;
    target.tvDownloadCondition = null;
    target.downloadConditionLayout = null;
  }
}
