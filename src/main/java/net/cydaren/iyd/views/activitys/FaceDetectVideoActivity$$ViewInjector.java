/*
 * Binds the activity's view fields to views in its layout, and later unbinds them. inject walks a
 * fixed list of 41 view ids. For each one it looks the view up in source through the Butter Knife
 * Finder, casts it to the type of the matching field, and writes it straight into the target. That
 * direct write is why those fields in FaceDetectVideoActivity are not private. reset clears the
 * same fields in the same order, and the activity reaches it from onDestroy through
 * ButterKnife.reset. Both methods must change together with the activity's @InjectView fields and
 * the layout ids.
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
 * Generated code from Butter Knife. Do not modify!
 */
public class FaceDetectVideoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.FaceDetectVideoActivity> implements ButterKnife.Injector<T> {
  /**
   * Reached through ButterKnife.inject(this) in onCreate, right after setContentView, so every id
   * below must already exist in the inflated layout. The lookups are independent of each other.
   * The single local view is only a temporary, and the order of the pairs decides nothing beyond
   * which missing id gets reported first.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and castView fails
    // when the view's class does not fit the field. The quoted text names the field in that error
    // message, so keep it in step with the field when renaming.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'left_back_tv'");
    target.left_back_tv = finder.castView(view, R.id.left_back_tv, "field 'left_back_tv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_face_detect_window, "field 'fl_face_detect_window'");
    target.fl_face_detect_window = finder.castView(view, R.id.fl_face_detect_window, "field 'fl_face_detect_window'");
    view = finder.findRequiredView(source, R.id.iv_face_target, "field 'iv_face_target'");
    target.iv_face_target = finder.castView(view, R.id.iv_face_target, "field 'iv_face_target'");
    view = finder.findRequiredView(source, R.id.tv_show_mark_info, "field 'tv_show_mark_info'");
    target.tv_show_mark_info = finder.castView(view, R.id.tv_show_mark_info, "field 'tv_show_mark_info'");
    view = finder.findRequiredView(source, R.id.iv_bg_face_detecting, "field 'iv_bg_face_detecting'");
    target.iv_bg_face_detecting = finder.castView(view, R.id.iv_bg_face_detecting, "field 'iv_bg_face_detecting'");
    // Here the id and the field name differ (face_perception_iv against facePerceptionIv).
    // Renaming either one means editing the id reference and the message text separately.
    view = finder.findRequiredView(source, R.id.face_perception_iv, "field 'facePerceptionIv'");
    target.facePerceptionIv = finder.castView(view, R.id.face_perception_iv, "field 'facePerceptionIv'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    // The GridView only gets bound here; the activity's initViews later attaches FaceDetectAdapter
    // to it.
    view = finder.findRequiredView(source, R.id.grideview_show_result, "field 'grideview_show_result'");
    target.grideview_show_result = finder.castView(view, R.id.grideview_show_result, "field 'grideview_show_result'");
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
    target.rl_bottom_bar = finder.castView(view, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
    view = finder.findRequiredView(source, R.id.checkbox_select_all, "field 'checkbox_select_all'");
    target.checkbox_select_all = finder.castView(view, R.id.checkbox_select_all, "field 'checkbox_select_all'");
    view = finder.findRequiredView(source, R.id.rl_download_operation, "field 'rl_download_operation'");
    target.rl_download_operation = finder.castView(view, R.id.rl_download_operation, "field 'rl_download_operation'");
    view = finder.findRequiredView(source, R.id.tv_go_purchase, "field 'tv_go_purchase'");
    target.tv_go_purchase = finder.castView(view, R.id.tv_go_purchase, "field 'tv_go_purchase'");
    view = finder.findRequiredView(source, R.id.tv_go_download, "field 'tv_go_download'");
    target.tv_go_download = finder.castView(view, R.id.tv_go_download, "field 'tv_go_download'");
    view = finder.findRequiredView(source, R.id.tv_cancel_download, "field 'tv_cancel_download'");
    target.tv_cancel_download = finder.castView(view, R.id.tv_cancel_download, "field 'tv_cancel_download'");
    // rl_share_operation, together with rl_download_operation and ll_download_share, forms the
    // bottom bar that the activity swaps between modes. All three must be present for the mode
    // switches to find them.
    view = finder.findRequiredView(source, R.id.rl_share_operation, "field 'rl_share_operation'");
    target.rl_share_operation = finder.castView(view, R.id.rl_share_operation, "field 'rl_share_operation'");
    view = finder.findRequiredView(source, R.id.tv_go_share, "field 'tv_go_share'");
    target.tv_go_share = finder.castView(view, R.id.tv_go_share, "field 'tv_go_share'");
    view = finder.findRequiredView(source, R.id.tv_cancel_share, "field 'tv_cancel_share'");
    target.tv_cancel_share = finder.castView(view, R.id.tv_cancel_share, "field 'tv_cancel_share'");
    view = finder.findRequiredView(source, R.id.ll_download_share, "field 'll_download_share'");
    target.ll_download_share = finder.castView(view, R.id.ll_download_share, "field 'll_download_share'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // The id isFaceDetect feeds the field isFaceDetectTv. handleIntent toggles this view's
    // visibility from the face-search flag, so it has to be bound before handleIntent runs, and
    // onCreate keeps that order.
    view = finder.findRequiredView(source, R.id.isFaceDetect, "field 'isFaceDetectTv'");
    target.isFaceDetectTv = finder.castView(view, R.id.isFaceDetect, "field 'isFaceDetectTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_face_begin_search, "field 'tvFaceBeginSearch'");
    target.tvFaceBeginSearch = finder.castView(view, R.id.tv_face_begin_search, "field 'tvFaceBeginSearch'");
    view = finder.findRequiredView(source, R.id.label_face_search, "field 'label_face_search'");
    target.label_face_search = finder.castView(view, R.id.label_face_search, "field 'label_face_search'");
    view = finder.findRequiredView(source, R.id.face_rela, "field 'faceRela'");
    target.faceRela = finder.castView(view, R.id.face_rela, "field 'faceRela'");
    view = finder.findRequiredView(source, R.id.find_size_tv, "field 'findSizeTv'");
    target.findSizeTv = finder.castView(view, R.id.find_size_tv, "field 'findSizeTv'");
    // Binding only supplies the RecyclerView itself. The activity's initRecyclerView gives it its
    // layout manager, spacing decoration, adapter and header afterwards.
    view = finder.findRequiredView(source, R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'");
    target.oldPhotosRecyclerview = finder.castView(view, R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'");
    view = finder.findRequiredView(source, R.id.bind_number_plate_iv, "field 'bindNumberPlateIv'");
    target.bindNumberPlateIv = finder.castView(view, R.id.bind_number_plate_iv, "field 'bindNumberPlateIv'");
    view = finder.findRequiredView(source, R.id.show_face_list_rela, "field 'showFaceListRela'");
    target.showFaceListRela = finder.castView(view, R.id.show_face_list_rela, "field 'showFaceListRela'");
    view = finder.findRequiredView(source, R.id.find_new_size_tv, "field 'findNewSizeTv'");
    target.findNewSizeTv = finder.castView(view, R.id.find_new_size_tv, "field 'findNewSizeTv'");
    view = finder.findRequiredView(source, R.id.search_download, "field 'searchDownload'");
    target.searchDownload = finder.castView(view, R.id.search_download, "field 'searchDownload'");
    // castView returns the widget subclass DrawableTextView here to match the declared field type.
    // If the layout changed this view to a plain TextView, the cast would fail at runtime.
    view = finder.findRequiredView(source, R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv'");
    target.jigsawPuzzleDtv = finder.castView(view, R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv'");
    view = finder.findRequiredView(source, R.id.search_download_share, "field 'searchDownloadShare'");
    target.searchDownloadShare = finder.castView(view, R.id.search_download_share, "field 'searchDownloadShare'");
    view = finder.findRequiredView(source, R.id.search_cancel_download, "field 'searchCancelDownload'");
    target.searchCancelDownload = finder.castView(view, R.id.search_cancel_download, "field 'searchCancelDownload'");
    view = finder.findRequiredView(source, R.id.search_checkbox_select_all, "field 'searchCheckboxSelectAll'");
    target.searchCheckboxSelectAll = finder.castView(view, R.id.search_checkbox_select_all, "field 'searchCheckboxSelectAll'");
    view = finder.findRequiredView(source, R.id.search_go_download, "field 'searchGoDownload'");
    target.searchGoDownload = finder.castView(view, R.id.search_go_download, "field 'searchGoDownload'");
    view = finder.findRequiredView(source, R.id.search_download_operation, "field 'searchDownloadOperation'");
    target.searchDownloadOperation = finder.castView(view, R.id.search_download_operation, "field 'searchDownloadOperation'");
    view = finder.findRequiredView(source, R.id.search_bottom_bar, "field 'searchBottomBar'");
    target.searchBottomBar = finder.castView(view, R.id.search_bottom_bar, "field 'searchBottomBar'");
    // These two come last, but the activity wires their clicks only after the whole inject call
    // returns, so their position in the list does not matter to it.
    view = finder.findRequiredView(source, R.id.make_video_tv, "field 'makeVideoTv'");
    target.makeVideoTv = finder.castView(view, R.id.make_video_tv, "field 'makeVideoTv'");
    view = finder.findRequiredView(source, R.id.common_photos_tv, "field 'commonPhotosTv'");
    target.commonPhotosTv = finder.castView(view, R.id.common_photos_tv, "field 'commonPhotosTv'");
  }

  /**
   * Sets every field that inject assigned back to null, so the activity holds no view references
   * after it is destroyed. It does not detach listeners or adapters set on those views. Any field
   * added to inject needs a matching line here, or that view stays referenced.
   */
  @Override public void reset(T target) {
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
    target.label_face_search = null;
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
  }
}
