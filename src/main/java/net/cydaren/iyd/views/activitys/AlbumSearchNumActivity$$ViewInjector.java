/*
 * Binds the views of AlbumSearchNumActivity's layout to its fields and clears them again. inject
 * looks up each of 25 ids through the given finder in the source, casts the found view to the
 * field's declared type and stores it on the target. reset sets the same 25 fields back to null.
 * The activity calls inject right after setContentView and reset in onDestroy, so code that
 * touches these fields after teardown sees null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlbumSearchNumActivity$$ViewInjector<T extends AlbumSearchNumActivity> implements ButterKnife.Injector<T> {

  /**
   * For each id the lookup comes before the cast, and both get the same description string, so a
   * missing view or a view of the wrong type fails with a message naming the field. Every lookup
   * is a required one, so the layout must contain all of these ids. One absent id aborts the whole
   * call, and the fields after it in this sequence stay unassigned.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view only until the cast that follows, and is then reused for the
    // next id.
    View view;
    view = finder.findRequiredView(source, R.id.no_pic_bg, "field 'noPicBg'");
    target.noPicBg = finder.castView(view, R.id.no_pic_bg, "field 'noPicBg'");
    view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv'");
    target.cancelSearchTv = finder.castView(view, R.id.cancel_search_tv, "field 'cancelSearchTv'");
    view = finder.findRequiredView(source, R.id.clear_content_ib, "field 'clearContentIb'");
    target.clearContentIb = finder.castView(view, R.id.clear_content_ib, "field 'clearContentIb'");
    view = finder.findRequiredView(source, R.id.photo_name_et, "field 'photoNameEt'");
    target.photoNameEt = finder.castView(view, R.id.photo_name_et, "field 'photoNameEt'");
    // The id and the field name differ here, so renaming either side means changing the id
    // constant or the field name inside the description string to match.
    view = finder.findRequiredView(source, R.id.recyclerAlbumV260SearchResult, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recyclerAlbumV260SearchResult, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.chk_download_select_all, "field 'chk_download_select_all'");
    target.chk_download_select_all = finder.castView(view, R.id.chk_download_select_all, "field 'chk_download_select_all'");
    view = finder.findRequiredView(source, R.id.tv_go_purchase, "field 'tv_go_purchase'");
    target.tv_go_purchase = finder.castView(view, R.id.tv_go_purchase, "field 'tv_go_purchase'");
    view = finder.findRequiredView(source, R.id.ll_download_share, "field 'll_download_share'");
    target.ll_download_share = finder.castView(view, R.id.ll_download_share, "field 'll_download_share'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download'");
    target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view = finder.findRequiredView(source, R.id.ll_advert, "field 'll_advert'");
    target.ll_advert = finder.castView(view, R.id.ll_advert, "field 'll_advert'");
    view = finder.findRequiredView(source, R.id.ibt_close_advert, "field 'ibt_close_advert'");
    target.ibt_close_advert = finder.castView(view, R.id.ibt_close_advert, "field 'ibt_close_advert'");
    view = finder.findRequiredView(source, R.id.tv_activity_ad, "field 'tv_activity_ad'");
    target.tv_activity_ad = finder.castView(view, R.id.tv_activity_ad, "field 'tv_activity_ad'");
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
    target.rl_bottom_bar = finder.castView(view, R.id.rl_bottom_bar, "field 'rl_bottom_bar'");
    view = finder.findRequiredView(source, R.id.rl_download_operation, "field 'rl_download_operation'");
    target.rl_download_operation = finder.castView(view, R.id.rl_download_operation, "field 'rl_download_operation'");
    view = finder.findRequiredView(source, R.id.tv_go_download, "field 'tv_go_download'");
    target.tv_go_download = finder.castView(view, R.id.tv_go_download, "field 'tv_go_download'");
    view = finder.findRequiredView(source, R.id.tv_cancel_download, "field 'tv_cancel_download'");
    target.tv_cancel_download = finder.castView(view, R.id.tv_cancel_download, "field 'tv_cancel_download'");
    view = finder.findRequiredView(source, R.id.rl_share_operation, "field 'rl_share_operation'");
    target.rl_share_operation = finder.castView(view, R.id.rl_share_operation, "field 'rl_share_operation'");
    view = finder.findRequiredView(source, R.id.tv_cancel_share, "field 'tv_cancel_share'");
    target.tv_cancel_share = finder.castView(view, R.id.tv_cancel_share, "field 'tv_cancel_share'");
    view = finder.findRequiredView(source, R.id.tv_go_share, "field 'tv_go_share'");
    target.tv_go_share = finder.castView(view, R.id.tv_go_share, "field 'tv_go_share'");
    // The id and the field keep the spelling serach used across the activity; the id constant must
    // match the layout resource exactly as it is spelled.
    view = finder.findRequiredView(source, R.id.serach_layout, "field 'serachLayout'");
    target.serachLayout = finder.castView(view, R.id.serach_layout, "field 'serachLayout'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.btnBackAlbumV270, "field 'btnBackAlbumV270'");
    target.btnBackAlbumV270 = finder.castView(view, R.id.btnBackAlbumV270, "field 'btnBackAlbumV270'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_background_title, "field 'iv_background_title'");
    target.iv_background_title = finder.castView(view, R.id.iv_background_title, "field 'iv_background_title'");
  }

  /**
   * Nulls exactly the fields that inject assigned, in the same order, dropping the target's
   * references to its views. A field added to inject needs a matching line here, or it keeps its
   * view after reset.
   */
  @Override public void reset(T target) {
    target.noPicBg = null;
    target.cancelSearchTv = null;
    target.clearContentIb = null;
    target.photoNameEt = null;
    target.mRecycler = null;
    target.chk_download_select_all = null;
    target.tv_go_purchase = null;
    target.ll_download_share = null;
    target.tv_download = null;
    target.tv_share = null;
    target.ll_advert = null;
    target.ibt_close_advert = null;
    target.tv_activity_ad = null;
    target.rl_bottom_bar = null;
    target.rl_download_operation = null;
    target.tv_go_download = null;
    target.tv_cancel_download = null;
    target.rl_share_operation = null;
    target.tv_cancel_share = null;
    target.tv_go_share = null;
    target.serachLayout = null;
    target.dialogLoadingView = null;
    target.btnBackAlbumV270 = null;
    target.title = null;
    target.iv_background_title = null;
  }
}
