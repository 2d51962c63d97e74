/*
 * Binds the views of FaceDetectActivity by hand, following ButterKnife's Injector contract. inject
 * looks up each view by its resource id in source through the Finder, casts it to the declared
 * field type and stores it on the target. reset sets the same fields back to null.
 * ButterKnife.inject(this) in the activity's onCreate leads to inject, and ButterKnife.reset(this)
 * in onDestroy leads to reset, so the fields hold views only between those two calls. The field
 * list here and in reset has to stay in step with the activity's @InjectView fields.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.DrawableTextView;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * The class sits in the activity's package, which is what lets it write the package-private view
 * fields directly. T is bound to FaceDetectActivity so that each assignment type-checks against
 * the real field.
 */
public class FaceDetectActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.FaceDetectActivity>
  implements ButterKnife.Injector<T>
{
  /**
   * Runs one lookup per view, in declaration order. findRequiredView throws an exception that
   * names the field (the third argument) when the id is absent from source. A layout missing any
   * of these ids therefore stops the activity in onCreate rather than leaving a null field behind.
   * castView then checks the found view against the field type and reports a mismatch with the
   * same description.
   */
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // Every line has the same shape: find by id, cast to the field's type, assign. The quoted
    // description only feeds the error messages.
    target.left_back_tv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.left_back_tv, "field 'left_back_tv'"), R.id.left_back_tv, "field 'left_back_tv'"));
    target.tv_title = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'"));
    target.fl_face_detect_window = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.fl_face_detect_window, "field 'fl_face_detect_window'"), R.id.fl_face_detect_window, "field 'fl_face_detect_window'"));
    target.iv_face_target = ((RoundedImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_face_target, "field 'iv_face_target'"), R.id.iv_face_target, "field 'iv_face_target'"));
    target.tv_show_mark_info = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_show_mark_info, "field 'tv_show_mark_info'"), R.id.tv_show_mark_info, "field 'tv_show_mark_info'"));
    target.iv_bg_face_detecting = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_bg_face_detecting, "field 'iv_bg_face_detecting'"), R.id.iv_bg_face_detecting, "field 'iv_bg_face_detecting'"));
    // The resource id and the field name differ here (face_perception_iv is stored in
    // facePerceptionIv). Renaming either side means updating the id argument, the description
    // string and the field together.
    target.facePerceptionIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.face_perception_iv, "field 'facePerceptionIv'"), R.id.face_perception_iv, "field 'facePerceptionIv'"));
    target.iv_scan = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'"), R.id.iv_scan, "field 'iv_scan'"));
    target.grideview_show_result = ((GridView)finder.castView((View)finder.findRequiredView(source, R.id.grideview_show_result, "field 'grideview_show_result'"), R.id.grideview_show_result, "field 'grideview_show_result'"));
    target.rl_bottom_bar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'"), R.id.rl_bottom_bar, "field 'rl_bottom_bar'"));
    target.checkbox_select_all = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.checkbox_select_all, "field 'checkbox_select_all'"), R.id.checkbox_select_all, "field 'checkbox_select_all'"));
    target.rl_download_operation = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_download_operation, "field 'rl_download_operation'"), R.id.rl_download_operation, "field 'rl_download_operation'"));
    target.tv_go_purchase = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_go_purchase, "field 'tv_go_purchase'"), R.id.tv_go_purchase, "field 'tv_go_purchase'"));
    target.tv_go_download = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_go_download, "field 'tv_go_download'"), R.id.tv_go_download, "field 'tv_go_download'"));
    target.tv_cancel_download = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cancel_download, "field 'tv_cancel_download'"), R.id.tv_cancel_download, "field 'tv_cancel_download'"));
    target.rl_share_operation = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_share_operation, "field 'rl_share_operation'"), R.id.rl_share_operation, "field 'rl_share_operation'"));
    target.tv_go_share = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_go_share, "field 'tv_go_share'"), R.id.tv_go_share, "field 'tv_go_share'"));
    target.tv_cancel_share = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_cancel_share, "field 'tv_cancel_share'"), R.id.tv_cancel_share, "field 'tv_cancel_share'"));
    target.ll_download_share = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_download_share, "field 'll_download_share'"), R.id.ll_download_share, "field 'll_download_share'"));
    target.tv_download = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'"), R.id.tv_download, "field 'tv_download'"));
    target.tv_share = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'"), R.id.tv_share, "field 'tv_share'"));
    // The isFaceDetect id lands in isFaceDetectTv. The activity's readIntentExtras sets this
    // view's visibility right after injection, so this lookup has to succeed first.
    target.isFaceDetectTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.isFaceDetect, "field 'isFaceDetectTv'"), R.id.isFaceDetect, "field 'isFaceDetectTv'"));
    // dialogLoadingView and dialog_loading_line are two separate loading indicators.
    // showProgressbar and hideProgressbar toggle the first; showYellowProgressbar,
    // hideYellowProgressbar and the crop path toggle the second.
    target.dialogLoadingView = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'"));
    target.tvFaceBeginSearch = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_face_begin_search, "field 'tvFaceBeginSearch'"), R.id.tv_face_begin_search, "field 'tvFaceBeginSearch'"));
    target.faceRela = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.face_rela, "field 'faceRela'"), R.id.face_rela, "field 'faceRela'"));
    target.findSizeTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.find_size_tv, "field 'findSizeTv'"), R.id.find_size_tv, "field 'findSizeTv'"));
    target.oldPhotosRecyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'"), R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'"));
    target.bindNumberPlateIv = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.bind_number_plate_iv, "field 'bindNumberPlateIv'"), R.id.bind_number_plate_iv, "field 'bindNumberPlateIv'"));
    target.showFaceListRela = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.show_face_list_rela, "field 'showFaceListRela'"), R.id.show_face_list_rela, "field 'showFaceListRela'"));
    target.findNewSizeTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.find_new_size_tv, "field 'findNewSizeTv'"), R.id.find_new_size_tv, "field 'findNewSizeTv'"));
    // DrawableTextView here and RoundedImageView above are project widgets. The layout must
    // declare these classes, or subclasses of them, for castView to accept the views.
    target.searchDownload = ((DrawableTextView)finder.castView((View)finder.findRequiredView(source, R.id.search_download, "field 'searchDownload'"), R.id.search_download, "field 'searchDownload'"));
    target.jigsawPuzzleDtv = ((DrawableTextView)finder.castView((View)finder.findRequiredView(source, R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv'"), R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv'"));
    target.searchDownloadShare = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.search_download_share, "field 'searchDownloadShare'"), R.id.search_download_share, "field 'searchDownloadShare'"));
    target.searchCancelDownload = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_cancel_download, "field 'searchCancelDownload'"), R.id.search_cancel_download, "field 'searchCancelDownload'"));
    target.searchCheckboxSelectAll = ((CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.search_checkbox_select_all, "field 'searchCheckboxSelectAll'"), R.id.search_checkbox_select_all, "field 'searchCheckboxSelectAll'"));
    target.searchGoDownload = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.search_go_download, "field 'searchGoDownload'"), R.id.search_go_download, "field 'searchGoDownload'"));
    target.searchDownloadOperation = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.search_download_operation, "field 'searchDownloadOperation'"), R.id.search_download_operation, "field 'searchDownloadOperation'"));
    target.searchBottomBar = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.search_bottom_bar, "field 'searchBottomBar'"), R.id.search_bottom_bar, "field 'searchBottomBar'"));
    target.makeVideoTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.make_video_tv, "field 'makeVideoTv'"), R.id.make_video_tv, "field 'makeVideoTv'"));
    target.commonPhotosTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.common_photos_tv, "field 'commonPhotosTv'"), R.id.common_photos_tv, "field 'commonPhotosTv'"));
    target.phetoSegmentationRela = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.pheto_segmentation_rela, "field 'phetoSegmentationRela'"), R.id.pheto_segmentation_rela, "field 'phetoSegmentationRela'"));
    // face_catting_recyclerview, old_photos_recyclerview and common_photos_recycler are three
    // distinct lists, and each gets a different adapter in the activity. Swapping their ids would
    // put the wrong data in each list without any cast error, because all three are RecyclerViews.
    target.faceCattingRecyclerview = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.face_catting_recyclerview, "field 'faceCattingRecyclerview'"), R.id.face_catting_recyclerview, "field 'faceCattingRecyclerview'"));
    target.submit_search_tv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.submit_search_tv, "field 'submit_search_tv'"), R.id.submit_search_tv, "field 'submit_search_tv'"));
    target.dialog_loading_line = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.dialog_loading_line, "field 'dialog_loading_line'"), R.id.dialog_loading_line, "field 'dialog_loading_line'"));
    target.commonPhotosRecycler = ((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.common_photos_recycler, "field 'commonPhotosRecycler'"), R.id.common_photos_recycler, "field 'commonPhotosRecycler'"));
    target.commonPhotosRela = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.common_photos_rela, "field 'commonPhotosRela'"), R.id.common_photos_rela, "field 'commonPhotosRela'"));
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding its views once
   * ButterKnife.reset runs in onDestroy. Activity code that runs after that point sees null views
   * and has to check for them.
   */
  @Override
  public void reset(T target)
  {
    // Follows the same order as inject. A field added there without a matching line here keeps its
    // view after reset.
    target.left_back_tv = null;
    target.tv_title = null;
    target.fl_face_detect_window = null;
    target.iv_face_target = null;
    target.tv_show_mark_info = null;
    target.iv_bg_face_detecting = null;
    target.facePerceptionIv = null;
    target.iv_scan = null;
    target.grideview_show_result = null;
    target.rl_bottom_bar = null;
    target.checkbox_select_all = null;
    target.rl_download_operation = null;
    target.tv_go_purchase = null;
    target.tv_go_download = null;
    target.tv_cancel_download = null;
    target.rl_share_operation = null;
    target.tv_go_share = null;
    target.tv_cancel_share = null;
    target.ll_download_share = null;
    target.tv_download = null;
    target.tv_share = null;
    target.isFaceDetectTv = null;
    target.dialogLoadingView = null;
    target.tvFaceBeginSearch = null;
    target.faceRela = null;
    target.findSizeTv = null;
    target.oldPhotosRecyclerview = null;
    target.bindNumberPlateIv = null;
    target.showFaceListRela = null;
    target.findNewSizeTv = null;
    target.searchDownload = null;
    target.jigsawPuzzleDtv = null;
    target.searchDownloadShare = null;
    target.searchCancelDownload = null;
    target.searchCheckboxSelectAll = null;
    target.searchGoDownload = null;
    target.searchDownloadOperation = null;
    target.searchBottomBar = null;
    target.makeVideoTv = null;
    target.commonPhotosTv = null;
    target.phetoSegmentationRela = null;
    target.faceCattingRecyclerview = null;
    target.submit_search_tv = null;
    target.dialog_loading_line = null;
    target.commonPhotosRecycler = null;
    target.commonPhotosRela = null;
  }
}
