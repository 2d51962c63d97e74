/*
 * Binds the nine view fields of PublishSearchAlbumActivity to the views with matching ids, and
 * clears them again. inject() runs each id through findRequiredView and castView, so a missing id
 * or a view of the wrong type fails at once with the quoted field name. reset() undoes inject() by
 * setting every field back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class PublishSearchAlbumActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PublishSearchAlbumActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the activity or view searched for the ids. Each line finds the view and casts it to
   * the declared type of the target field, so a layout change that drops or retypes one of these
   * ids breaks inject().
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.searchPhotoIv = finder.castView((View) finder.findRequiredView(source, R.id.search_photo_iv, "field 'searchPhotoIv'"), R.id.search_photo_iv, "field 'searchPhotoIv'");
    target.cancelSearchTv = finder.castView((View) finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancelSearchTv'"), R.id.cancel_search_tv, "field 'cancelSearchTv'");
    target.clearContentIb = finder.castView((View) finder.findRequiredView(source, R.id.clear_content_ib, "field 'clearContentIb'"), R.id.clear_content_ib, "field 'clearContentIb'");
    target.photoNameEt = finder.castView((View) finder.findRequiredView(source, R.id.photo_name_et, "field 'photoNameEt'"), R.id.photo_name_et, "field 'photoNameEt'");
    target.addAlbumIb = finder.castView((View) finder.findRequiredView(source, R.id.add_album_ib, "field 'addAlbumIb'"), R.id.add_album_ib, "field 'addAlbumIb'");
    target.searchAlbumLv = finder.castView((View) finder.findRequiredView(source, R.id.search_album_lv, "field 'searchAlbumLv'"), R.id.search_album_lv, "field 'searchAlbumLv'");
    target.dialogLoadingView = finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.noDataTv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
    target.addAlbumLayout = finder.castView((View) finder.findRequiredView(source, R.id.add_album_layout, "field 'addAlbumLayout'"), R.id.add_album_layout, "field 'addAlbumLayout'");
  }

  /**
   * Setting these fields to null means any later callback that touches them must check for null
   * first.
   */
  @Override public void reset(T target) {
    target.searchPhotoIv = null;
    target.cancelSearchTv = null;
    target.clearContentIb = null;
    target.photoNameEt = null;
    target.addAlbumIb = null;
    target.searchAlbumLv = null;
    target.dialogLoadingView = null;
    target.noDataTv = null;
    target.addAlbumLayout = null;
  }
}
