/*
 * Connects RaceAlbumActivityV270's view fields to the views of its inflated layout. inject looks
 * up each view by its resource id, casts it to the field's declared type and stores it on the
 * target. reset sets the same fields back to null. The activity calls inject right after
 * setContentView, so that every field is ready before its own setup code runs, and calls reset
 * from onDestroy. The fields have no access modifier, so only a class in this same package can
 * assign them directly.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.DrawableTextView;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class RaceAlbumActivityV270$$ViewInjector<T extends RaceAlbumActivityV270> implements ButterKnife.Injector<T> {
    /**
     * Runs once per inflated layout, before the activity reads any of these fields. Every lookup
     * uses findRequiredView, so no view here is optional. If an id is absent from the layout, or
     * the view has a different type, ButterKnife fails with an exception whose message includes
     * the quoted field description.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // A scratch variable that is reused by the two lookups that keep the found view in a
        // separate step before casting it. The other lookups do the same find and cast inline.
        View view;
        // The back button. The activity's onClick routes this id, and the text back button bound
        // below, to onBackPressed.
        view = (View) finder.findRequiredView(source, R.id.btnBackAlbumV270, "field 'mBtnBack'");
        target.mBtnBack = (ImageView) finder.castView(view, R.id.btnBackAlbumV270, "field 'mBtnBack'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.search_et = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
        // Despite the field's name, the activity's onClick treats this id the same as the share
        // button right_iv.
        view = (View) finder.findRequiredView(source, R.id.rbtnBindInfoAlbumV270, "field 'mBtnBindInfo'");
        target.mBtnBindInfo = (ImageView) finder.castView(view, R.id.rbtnBindInfoAlbumV270, "field 'mBtnBindInfo'");
        target.locationTv = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'"), R.id.location_tv, "field 'locationTv'");
        target.subscribeTv = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_tv, "field 'subscribeTv'"), R.id.subscribe_tv, "field 'subscribeTv'");
        target.subscribe_added_rela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_added_rela, "field 'subscribe_added_rela'"), R.id.subscribe_added_rela, "field 'subscribe_added_rela'");
        target.recyclerAlbumsPGC = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerAlbumsPGC, "field 'recyclerAlbumsPGC'"), R.id.recyclerAlbumsPGC, "field 'recyclerAlbumsPGC'");
        target.acticityAlbumEmptyIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.acticity_album_empty_iv, "field 'acticityAlbumEmptyIv'"), R.id.acticity_album_empty_iv, "field 'acticityAlbumEmptyIv'");
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        // Both divider fields are declared as plain View, so the found view is stored without a
        // castView step. showList and readIntentExtras toggle their visibility.
        target.view_line_right = (View) finder.findRequiredView(source, R.id.view_line_right, "field 'view_line_right'");
        target.view_video_left = (View) finder.findRequiredView(source, R.id.view_video_left, "field 'view_video_left'");
        target.iv_background_title = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_background_title, "field 'iv_background_title'"), R.id.iv_background_title, "field 'iv_background_title'");
        target.ll_face_detect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_face_detect, "field 'll_face_detect'"), R.id.ll_face_detect, "field 'll_face_detect'");
        target.rl_bottom_deal = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_deal, "field 'rl_bottom_deal'"), R.id.rl_bottom_deal, "field 'rl_bottom_deal'");
        target.makePhotoTv = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.make_photo_tv, "field 'makePhotoTv'"), R.id.make_photo_tv, "field 'makePhotoTv'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.llBottomDeal = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom_deal, "field 'llBottomDeal'"), R.id.ll_bottom_deal, "field 'llBottomDeal'");
        target.ivBackgroundIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_background_iv, "field 'ivBackgroundIv'"), R.id.iv_background_iv, "field 'ivBackgroundIv'");
        target.leftBackTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv'"), R.id.left_back_tv, "field 'leftBackTv'");
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'"), R.id.tv_title, "field 'titleTv'");
        target.rightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
        target.subscribeTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_title_tv, "field 'subscribeTitleTv'"), R.id.subscribe_title_tv, "field 'subscribeTitleTv'");
        // The eight day, hour, minute and second fields are single-digit TextViews. The countdown
        // listener fills each pair with a tens digit and a units digit.
        target.day0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day0, "field 'day0'"), R.id.day0, "field 'day0'");
        target.day1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.day1, "field 'day1'"), R.id.day1, "field 'day1'");
        target.hour0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hour0, "field 'hour0'"), R.id.hour0, "field 'hour0'");
        target.hour1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.hour1, "field 'hour1'"), R.id.hour1, "field 'hour1'");
        target.minute0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.minute0, "field 'minute0'"), R.id.minute0, "field 'minute0'");
        target.minute1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.minute1, "field 'minute1'"), R.id.minute1, "field 'minute1'");
        target.second0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.second0, "field 'second0'"), R.id.second0, "field 'second0'");
        target.second1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.second1, "field 'second1'"), R.id.second1, "field 'second1'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.numberPlateEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.number_plate_et, "field 'numberPlateEt'"), R.id.number_plate_et, "field 'numberPlateEt'");
        target.confirmSubscriptionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.confirm_subscription_tv, "field 'confirmSubscriptionTv'"), R.id.confirm_subscription_tv, "field 'confirmSubscriptionTv'");
        // The third-party countdown widget that drives the digit TextViews above. It is only
        // started when an empty album belongs to a race that has not begun yet.
        target.countdownView = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'"), R.id.countdownView, "field 'countdownView'");
        target.countdownLine = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.countdown_line, "field 'countdownLine'"), R.id.countdown_line, "field 'countdownLine'");
        target.subscribeRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.subscribe_rela, "field 'subscribeRela'"), R.id.subscribe_rela, "field 'subscribeRela'");
        target.showPhotoRela = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_photo_rela, "field 'showPhotoRela'"), R.id.show_photo_rela, "field 'showPhotoRela'");
        target.showNoPhotoRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.show_no_photo_rela, "field 'showNoPhotoRela'"), R.id.show_no_photo_rela, "field 'showNoPhotoRela'");
        target.makeVideoTv = (DrawableTextView) finder.castView((View) finder.findRequiredView(source, R.id.make_video_tv, "field 'makeVideoTv'"), R.id.make_video_tv, "field 'makeVideoTv'");
        target.newlyAddedIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.newly_added_iv, "field 'newlyAddedIv'"), R.id.newly_added_iv, "field 'newlyAddedIv'");
        target.btVideoFaceDetect = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.video_face_detect, "field 'btVideoFaceDetect'"), R.id.video_face_detect, "field 'btVideoFaceDetect'");
        target.commonPhotosRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.common_photos_recycler, "field 'commonPhotosRecycler'"), R.id.common_photos_recycler, "field 'commonPhotosRecycler'");
        target.commonPhotosRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.common_photos_rela, "field 'commonPhotosRela'"), R.id.common_photos_rela, "field 'commonPhotosRela'");
        // Uses the app's own RoundedImageView widget type, which the cast must match exactly. It
        // shows the face chosen for a subscription and opens the photo chooser when tapped.
        target.iv_face_target = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_face_target, "field 'iv_face_target'"), R.id.iv_face_target, "field 'iv_face_target'");
    }

    /**
     * Undoes inject by nulling every field that inject assigned, in the same order. After reset,
     * any field access on the target reads null, so the activity's late callbacks check for null
     * or for mIsViewDestroyed before touching views.
     */
    @Override
    public void reset(T target) {
        // Only the field references are cleared here. Listeners and adapters the activity attached
        // to these views are not detached.
        target.mBtnBack = null;
        target.title = null;
        target.search_et = null;
        target.mBtnBindInfo = null;
        target.locationTv = null;
        target.subscribeTv = null;
        target.subscribe_added_rela = null;
        target.recyclerAlbumsPGC = null;
        target.acticityAlbumEmptyIv = null;
        target.dialogLoadingView = null;
        target.view_line_right = null;
        target.view_video_left = null;
        target.iv_background_title = null;
        target.ll_face_detect = null;
        target.rl_bottom_deal = null;
        target.makePhotoTv = null;
        target.refreshLayout = null;
        target.llBottomDeal = null;
        target.ivBackgroundIv = null;
        target.leftBackTv = null;
        target.titleTv = null;
        target.rightIv = null;
        target.subscribeTitleTv = null;
        target.day0 = null;
        target.day1 = null;
        target.hour0 = null;
        target.hour1 = null;
        target.minute0 = null;
        target.minute1 = null;
        target.second0 = null;
        target.second1 = null;
        target.recyclerView = null;
        target.numberPlateEt = null;
        target.confirmSubscriptionTv = null;
        target.countdownView = null;
        target.countdownLine = null;
        target.subscribeRela = null;
        target.showPhotoRela = null;
        target.showNoPhotoRela = null;
        target.makeVideoTv = null;
        target.newlyAddedIv = null;
        target.btVideoFaceDetect = null;
        target.commonPhotosRecycler = null;
        target.commonPhotosRela = null;
        target.iv_face_target = null;
    }
}
