/*
 * Binds the detail screen's layout views to the activity's fields and releases them again. inject
 * looks up each of 25 view ids in source through ButterKnife's Finder, checks that the view is
 * present, casts it to the field's widget type and stores it on target. reset sets the same 25
 * fields back to null. inject only works once the activity's content view is set. After reset
 * every view field is null, so any code that runs later must check those fields before touching
 * them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.pili.pldroid.player.widget.VideoView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.FlowLayout;

/**
 * Typed on T, any subclass of UGCDetailNewActivity, so the same lookups fill the package-private
 * fields declared there. Those fields must stay non-private for these direct assignments to
 * compile.
 */
public class UGCDetailNewActivity$$ViewInjector<T extends UGCDetailNewActivity>
        implements Injector<T> {
    /**
     * For ButterKnife.inject(activity), source is that same activity. Every lookup is required: if
     * an id is missing from the layout, findRequiredView fails with the quoted field description.
     * A view of the wrong class makes castView fail in the same way, so the layout and the field
     * types must change together.
     */
    @Override
    public void inject(Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of lines finds the raw view and then
        // casts it before storing it.
        View view;
        view = finder.findRequiredView(source, R.id.leftButton, "field 'leftButton'");
        target.leftButton = finder.<ImageButton>castView(view, R.id.leftButton, "field 'leftButton'");
        view = finder.findRequiredView(source, R.id.user_photo_id, "field 'userPhotoId'");
        target.userPhotoId = finder.<CircleImageView>castView(view, R.id.user_photo_id, "field 'userPhotoId'");
        view = finder.findRequiredView(source, R.id.user_name_id, "field 'userNameId'");
        target.userNameId = finder.<TextView>castView(view, R.id.user_name_id, "field 'userNameId'");
        view = finder.findRequiredView(source, R.id.create_time_id, "field 'createTimeId'");
        target.createTimeId = finder.<TextView>castView(view, R.id.create_time_id, "field 'createTimeId'");
        view = finder.findRequiredView(source, R.id.shareButton, "field 'shareButton'");
        target.shareButton = finder.<ImageButton>castView(view, R.id.shareButton, "field 'shareButton'");
        view = finder.findRequiredView(source, R.id.videoUgcListItem, "field 'videoUgcListItem'");
        // This VideoView is the player library's widget, not android.widget.VideoView, so the
        // class declared in the layout must be that one.
        target.videoUgcListItem = finder.<VideoView>castView(view, R.id.videoUgcListItem, "field 'videoUgcListItem'");
        view = finder.findRequiredView(source, R.id.pbUgcListItem, "field 'pbUgcListItem'");
        target.pbUgcListItem = finder.<ProgressBar>castView(view, R.id.pbUgcListItem, "field 'pbUgcListItem'");
        view = finder.findRequiredView(source, R.id.ivTitlePageUgcListItem, "field 'ivTitlePageUgcListItem'");
        target.ivTitlePageUgcListItem = finder.<CusImageview>castView(view, R.id.ivTitlePageUgcListItem, "field 'ivTitlePageUgcListItem'");
        view = finder.findRequiredView(source, R.id.btnPlayUgcListItem, "field 'btnPlayUgcListItem'");
        target.btnPlayUgcListItem = finder.<ImageButton>castView(view, R.id.btnPlayUgcListItem, "field 'btnPlayUgcListItem'");
        view = finder.findRequiredView(source, R.id.likeImageId, "field 'likeImageId'");
        target.likeImageId = finder.<ImageView>castView(view, R.id.likeImageId, "field 'likeImageId'");
        view = finder.findRequiredView(source, R.id.likeCountId, "field 'likeCountId'");
        target.likeCountId = finder.<TextView>castView(view, R.id.likeCountId, "field 'likeCountId'");
        view = finder.findRequiredView(source, R.id.comment_image_id, "field 'commentImageId'");
        target.commentImageId = finder.<ImageView>castView(view, R.id.comment_image_id, "field 'commentImageId'");
        view = finder.findRequiredView(source, R.id.commentCountId, "field 'commentCountId'");
        target.commentCountId = finder.<TextView>castView(view, R.id.commentCountId, "field 'commentCountId'");
        view = finder.findRequiredView(source, R.id.tvContentUgcListItem, "field 'tvContentUgcListItem'");
        target.tvContentUgcListItem = finder.<TextView>castView(view, R.id.tvContentUgcListItem, "field 'tvContentUgcListItem'");
        view = finder.findRequiredView(source, R.id.relativeLayoutId, "field 'relativeLayoutId'");
        target.relativeLayoutId = finder.<RelativeLayout>castView(view, R.id.relativeLayoutId, "field 'relativeLayoutId'");
        view = finder.findRequiredView(source, R.id.activityNameId, "field 'activityNameId'");
        target.activityNameId = finder.<TextView>castView(view, R.id.activityNameId, "field 'activityNameId'");
        view = finder.findRequiredView(source, R.id.activityNameLayout, "field 'activityNameLayout'");
        target.activityNameLayout = finder.<LinearLayout>castView(view, R.id.activityNameLayout, "field 'activityNameLayout'");
        view = finder.findRequiredView(source, R.id.mContainerTagList, "field 'mContainerTagList'");
        // Project widgets such as FlowLayout and CircleImageView are cast the same way, so the
        // layout has to declare these exact custom classes.
        target.mContainerTagList = finder.<FlowLayout>castView(view, R.id.mContainerTagList, "field 'mContainerTagList'");
        view = finder.findRequiredView(source, R.id.btnClaimStatus, "field 'btnClaimStatus'");
        target.btnClaimStatus = finder.<RadioButton>castView(view, R.id.btnClaimStatus, "field 'btnClaimStatus'");
        view = finder.findRequiredView(source, R.id.downLoadPic, "field 'downLoadPic'");
        target.downLoadPic = finder.<ImageView>castView(view, R.id.downLoadPic, "field 'downLoadPic'");
        view = finder.findRequiredView(source, R.id.bottomInfoId, "field 'bottomInfoId'");
        target.bottomInfoId = finder.<LinearLayout>castView(view, R.id.bottomInfoId, "field 'bottomInfoId'");
        view = finder.findRequiredView(source, R.id.downloadProgressBarId, "field 'downloadProgressBarId'");
        target.downloadProgressBarId = finder.<DashedCircularProgress>castView(view, R.id.downloadProgressBarId, "field 'downloadProgressBarId'");
        view = finder.findRequiredView(source, R.id.tvDownloadCondition, "field 'tvDownloadCondition'");
        target.tvDownloadCondition = finder.<TextView>castView(view, R.id.tvDownloadCondition, "field 'tvDownloadCondition'");
        view = finder.findRequiredView(source, R.id.downloadConditionLayout, "field 'downloadConditionLayout'");
        target.downloadConditionLayout = finder.<LinearLayout>castView(view, R.id.downloadConditionLayout, "field 'downloadConditionLayout'");
        view = finder.findRequiredView(source, R.id.ugcDetailLayout, "field 'ugcDetailLayout'");
        // This is the last lookup. The activity later finds this root layout again by id to anchor
        // the quality popup.
        target.ugcDetailLayout = finder.<RelativeLayout>castView(view, R.id.ugcDetailLayout, "field 'ugcDetailLayout'");
    }

    /**
     * Clears every field that inject set, so the activity no longer holds its views once it is
     * torn down. The activity calls this from onDestroy, which is why its delayed callbacks check
     * the views for null.
     */
    @Override
    public void reset(T target) {
        // The order mirrors inject, so a field added there needs a matching null assignment here.
        target.leftButton = null;
        target.userPhotoId = null;
        target.userNameId = null;
        target.createTimeId = null;
        target.shareButton = null;
        target.videoUgcListItem = null;
        target.pbUgcListItem = null;
        target.ivTitlePageUgcListItem = null;
        target.btnPlayUgcListItem = null;
        target.likeImageId = null;
        target.likeCountId = null;
        target.commentImageId = null;
        target.commentCountId = null;
        target.tvContentUgcListItem = null;
        target.relativeLayoutId = null;
        target.activityNameId = null;
        target.activityNameLayout = null;
        target.mContainerTagList = null;
        target.btnClaimStatus = null;
        target.downLoadPic = null;
        target.bottomInfoId = null;
        target.downloadProgressBarId = null;
        target.tvDownloadCondition = null;
        target.downloadConditionLayout = null;
        target.ugcDetailLayout = null;
    }
}
