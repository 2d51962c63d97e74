/*
 * Binds each view field of the sliding material fragment to its widget in an inflated layout, and
 * later clears those references. inject looks up every id under the source with the given finder,
 * casts the view to the field's declared type and stores it on the target. reset nulls the same 25
 * fields. The fragment reaches these two methods through ButterKnife.inject in onCreateView and
 * ButterKnife.reset when its view goes away, so the fields hold views only between those two
 * calls.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.PinchImageView;

/**
 * Sits in the fragment's package because the fields it writes have package access rather than
 * private. The type parameter lets it fill the same fields on any subclass of the fragment.
 */
public class MaterialSlidingAroundFragmentV280$$ViewInjector<T extends net.cydaren.iyd.views.fragments.MaterialSlidingAroundFragmentV280> implements ButterKnife.Injector<T> {
    /**
     * Each pair of calls finds a view by id under source and casts it to the field's type. The
     * quoted text names the field, so a missing id or a wrong widget type fails with an error
     * naming it. The first missing view stops the method and leaves later fields unset, so the
     * layout must contain every id listed here.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The layout's widget types must match these fields: user_photo_iv must be a
        // CircleImageView and material_poster_iv a PinchImageView, or castView fails.
        view = finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'");
        target.leftBackIb = finder.castView(view, R.id.left_back_ib, "field 'leftBackIb'");
        view = finder.findRequiredView(source, R.id.user_photo_iv, "field 'userPhotoIv'");
        target.userPhotoIv = finder.castView(view, R.id.user_photo_iv, "field 'userPhotoIv'");
        view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
        target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
        view = finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'");
        target.createTimeTv = finder.castView(view, R.id.create_time_tv, "field 'createTimeTv'");
        view = finder.findRequiredView(source, R.id.share_info_tv, "field 'shareInfoTv'");
        target.shareInfoTv = finder.castView(view, R.id.share_info_tv, "field 'shareInfoTv'");
        view = finder.findRequiredView(source, R.id.collection_ib, "field 'collection_ib'");
        target.collection_ib = finder.castView(view, R.id.collection_ib, "field 'collection_ib'");
        view = finder.findRequiredView(source, R.id.material_poster_iv, "field 'materialPosterIv'");
        target.materialPosterIv = finder.castView(view, R.id.material_poster_iv, "field 'materialPosterIv'");
        view = finder.findRequiredView(source, R.id.like_operation_ib, "field 'likeOperationIb'");
        target.likeOperationIb = finder.castView(view, R.id.like_operation_ib, "field 'likeOperationIb'");
        view = finder.findRequiredView(source, R.id.more_ib, "field 'moreIb'");
        target.moreIb = finder.castView(view, R.id.more_ib, "field 'moreIb'");
        view = finder.findRequiredView(source, R.id.like_tv, "field 'like_tv'");
        target.like_tv = finder.castView(view, R.id.like_tv, "field 'like_tv'");
        view = finder.findRequiredView(source, R.id.comment_tv, "field 'comment_tv'");
        target.comment_tv = finder.castView(view, R.id.comment_tv, "field 'comment_tv'");
        // dialogLoadingView is the overlay that the fragment's showProgressbar and hideProgressbar
        // toggle while payment status is being polled.
        view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
        view = finder.findRequiredView(source, R.id.download_tv, "field 'download_tv'");
        target.download_tv = finder.castView(view, R.id.download_tv, "field 'download_tv'");
        view = finder.findRequiredView(source, R.id.material_top_layout, "field 'materialTopLayout'");
        target.materialTopLayout = finder.castView(view, R.id.material_top_layout, "field 'materialTopLayout'");
        view = finder.findRequiredView(source, R.id.like_button_layout, "field 'likeButtonLayout'");
        target.likeButtonLayout = finder.castView(view, R.id.like_button_layout, "field 'likeButtonLayout'");
        view = finder.findRequiredView(source, R.id.material_bottom_layout, "field 'materialBottomLayout'");
        target.materialBottomLayout = finder.castView(view, R.id.material_bottom_layout, "field 'materialBottomLayout'");
        view = finder.findRequiredView(source, R.id.loading_pb, "field 'loadingPb'");
        target.loadingPb = finder.castView(view, R.id.loading_pb, "field 'loadingPb'");
        view = finder.findRequiredView(source, R.id.loading_tv, "field 'loadingTv'");
        target.loadingTv = finder.castView(view, R.id.loading_tv, "field 'loadingTv'");
        view = finder.findRequiredView(source, R.id.material_sliding_layout, "field 'materialSlidingLayout'");
        target.materialSlidingLayout = finder.castView(view, R.id.material_sliding_layout, "field 'materialSlidingLayout'");
        view = finder.findRequiredView(source, R.id.make_video_tv, "field 'makeVideoTv'");
        target.makeVideoTv = finder.castView(view, R.id.make_video_tv, "field 'makeVideoTv'");
        view = finder.findRequiredView(source, R.id.share_download_rela, "field 'shareDownloadRela'");
        target.shareDownloadRela = finder.castView(view, R.id.share_download_rela, "field 'shareDownloadRela'");
        view = finder.findRequiredView(source, R.id.share_guidance_iv, "field 'shareGuidanceIv'");
        target.shareGuidanceIv = finder.castView(view, R.id.share_guidance_iv, "field 'shareGuidanceIv'");
        view = finder.findRequiredView(source, R.id.share_guidance_rela, "field 'shareGuidanceRela'");
        target.shareGuidanceRela = finder.castView(view, R.id.share_guidance_rela, "field 'shareGuidanceRela'");
        // The ad image and its frame are required like the rest; showActivityAd and the poster tap
        // later change the frame's visibility.
        view = finder.findRequiredView(source, R.id.iv_ad_img, "field 'ivAdImg'");
        target.ivAdImg = finder.castView(view, R.id.iv_ad_img, "field 'ivAdImg'");
        view = finder.findRequiredView(source, R.id.fl_activity_ad, "field 'flActivityAd'");
        target.flActivityAd = finder.castView(view, R.id.fl_activity_ad, "field 'flActivityAd'");
    }

    /**
     * Clears the same fields in the same order, so the fragment holds no view references once its
     * view is torn down. Any field read after this is null, which is why several fragment methods
     * check for null or for a destroyed view first.
     */
    @Override public void reset(T target) {
        target.leftBackIb = null;
        target.userPhotoIv = null;
        target.userNameTv = null;
        target.createTimeTv = null;
        target.shareInfoTv = null;
        target.collection_ib = null;
        target.materialPosterIv = null;
        target.likeOperationIb = null;
        target.moreIb = null;
        target.like_tv = null;
        target.comment_tv = null;
        target.dialogLoadingView = null;
        target.download_tv = null;
        target.materialTopLayout = null;
        target.likeButtonLayout = null;
        target.materialBottomLayout = null;
        target.loadingPb = null;
        target.loadingTv = null;
        target.materialSlidingLayout = null;
        target.makeVideoTv = null;
        target.shareDownloadRela = null;
        target.shareGuidanceIv = null;
        target.shareGuidanceRela = null;
        target.ivAdImg = null;
        target.flActivityAd = null;
    }
}
