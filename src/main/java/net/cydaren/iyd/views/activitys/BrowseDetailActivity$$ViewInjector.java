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

public class BrowseDetailActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BrowseDetailActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id; castView throws if the view cannot be
    // cast to the field's type. The label string appears only in those error messages.
    view = finder.findRequiredView(source, 2131624148, "field 'leftButton'");
    target.leftButton = finder.castView(view, 2131624148, "field 'leftButton'");
    view = finder.findRequiredView(source, 2131624077, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131624077, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131624160, "field 'imageDetail'");
    target.imageDetail = finder.castView(view, 2131624160, "field 'imageDetail'");
    view = finder.findRequiredView(source, 2131624161, "field 'imagePlayVideo'");
    target.imagePlayVideo = finder.castView(view, 2131624161, "field 'imagePlayVideo'");
    // The player field is the VideoView from com.pili.pldroid, so the layout must use that class
    // for this id.
    view = finder.findRequiredView(source, 2131624162, "field 'playVideoId'");
    target.playVideoId = finder.castView(view, 2131624162, "field 'playVideoId'");
    view = finder.findRequiredView(source, 2131624163, "field 'progressBarVideo'");
    target.progressBarVideo = finder.castView(view, 2131624163, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, 2131624165, "field 'userPhotoId'");
    target.userPhotoId = finder.castView(view, 2131624165, "field 'userPhotoId'");
    view = finder.findRequiredView(source, 2131624166, "field 'userNameId'");
    target.userNameId = finder.castView(view, 2131624166, "field 'userNameId'");
    view = finder.findRequiredView(source, 2131624167, "field 'downLoadPic'");
    target.downLoadPic = finder.castView(view, 2131624167, "field 'downLoadPic'");
    // The download dial, its text and its layout are bound like the rest, so the download events
    // assume they exist.
    view = finder.findRequiredView(source, 2131624155, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, 2131624155, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, 2131624157, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, 2131624157, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, 2131624156, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, 2131624156, "field 'downloadConditionLayout'");
  }

  /**
   * Called through ButterKnife.reset in onDestroy. Every field set in inject is nulled here, which
   * is why onInfo checks progressBarVideo for null before using it.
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
