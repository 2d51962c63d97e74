/*
 * Binds the search result screen's layout views to the activity's fields and connects its click
 * handling, for use by ButterKnife.inject. inject looks up the view ids one after another: each
 * view is found through finder in source, cast to its field's type and stored on target. Six of
 * the views also get a debounced listener that forwards to target.onViewClicked, which then
 * branches on the view id. reset clears the stored fields so the activity no longer refers to
 * those views.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.DrawableTextView;

/**
 * ButterKnife 视图与点击事件注入
 */
public class SearchResultActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SearchResultActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the given description text when an id is not in source, so every
   * id listed here must exist in the layout the activity set before calling inject. The one local
   * view is reused for every lookup, so each listener has to be attached right after its own
   * lookup, before view is assigned again.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.find_size_tv, "field 'findSizeTv'");
    target.findSizeTv = finder.castView(view, R.id.find_size_tv, "field 'findSizeTv'");
    view = finder.findRequiredView(source, R.id.bind_number_plate_iv, "field 'bindNumberPlateIv' and method 'onViewClicked'");
    target.bindNumberPlateIv = finder.castView(view, R.id.bind_number_plate_iv, "field 'bindNumberPlateIv'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once. target is final so the anonymous
    // listener can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.find_new_size_tv, "field 'findNewSizeTv'");
    target.findNewSizeTv = finder.castView(view, R.id.find_new_size_tv, "field 'findNewSizeTv'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = finder.castView(view, R.id.tv_download, "field 'tvDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv' and method 'onViewClicked'");
    target.jigsawPuzzleDtv = finder.castView(view, R.id.jigsaw_puzzle_dtv, "field 'jigsawPuzzleDtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_download_share, "field 'llDownloadShare'");
    target.llDownloadShare = finder.castView(view, R.id.ll_download_share, "field 'llDownloadShare'");
    view = finder.findRequiredView(source, R.id.tv_cancel_download, "field 'tvCancelDownload' and method 'onViewClicked'");
    target.tvCancelDownload = finder.castView(view, R.id.tv_cancel_download, "field 'tvCancelDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_select_all, "field 'checkboxSelectAll'");
    target.checkboxSelectAll = finder.castView(view, R.id.checkbox_select_all, "field 'checkboxSelectAll'");
    view = finder.findRequiredView(source, R.id.tv_go_download, "field 'tvGoDownload'");
    target.tvGoDownload = finder.castView(view, R.id.tv_go_download, "field 'tvGoDownload'");
    view = finder.findRequiredView(source, R.id.rl_download_operation, "field 'rlDownloadOperation'");
    target.rlDownloadOperation = finder.castView(view, R.id.rl_download_operation, "field 'rlDownloadOperation'");
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    target.rlBottomBar = finder.castView(view, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    // Only the older photos' RecyclerView is bound here. The activity inflates the list's header
    // and footer later, so views such as newAddRecyclerview and searchInfoTv are not part of this
    // binding.
    view = finder.findRequiredView(source, R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'");
    target.oldPhotosRecyclerview = finder.castView(view, R.id.old_photos_recyclerview, "field 'oldPhotosRecyclerview'");
    view = finder.findRequiredView(source, R.id.make_video_tv, "field 'makeVideoTv' and method 'onViewClicked'");
    target.makeVideoTv = finder.castView(view, R.id.make_video_tv, "field 'makeVideoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.enter_the_album_tv, "field 'enterTheAlbumTv'");
    target.enterTheAlbumTv = finder.castView(view, R.id.enter_the_album_tv, "field 'enterTheAlbumTv'");
    view = finder.findRequiredView(source, R.id.photo_size_tv, "field 'photoSizeTv'");
    target.photoSizeTv = finder.castView(view, R.id.photo_size_tv, "field 'photoSizeTv'");
    // left_back_tv gets a click listener but no field, which is why reset has no line for it.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners attached in inject stay on the views. Any
   * later read of these fields through target gets null.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.findSizeTv = null;
    target.bindNumberPlateIv = null;
    target.noData = null;
    target.findNewSizeTv = null;
    target.tvDownload = null;
    target.jigsawPuzzleDtv = null;
    target.llDownloadShare = null;
    target.tvCancelDownload = null;
    target.checkboxSelectAll = null;
    target.tvGoDownload = null;
    target.rlDownloadOperation = null;
    target.rlBottomBar = null;
    target.oldPhotosRecyclerview = null;
    target.makeVideoTv = null;
    target.dialogLoadingView = null;
    target.enterTheAlbumTv = null;
    target.photoSizeTv = null;
  }
}
