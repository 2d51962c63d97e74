/*
 * Binds the seven view fields of a SetAlbumAdapters.PhotoViewHolder to views in its item layout,
 * and clears them again. inject runs once per holder, from the ButterKnife.inject call in the
 * holder's constructor, and fills each field by resource id. reset sets those same fields back to
 * null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SetAlbumAdapters$PhotoViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.SetAlbumAdapters.PhotoViewHolder> implements ButterKnife.Injector<T> {

  /**
   * For each field, findRequiredView looks up the id in source and castView converts the view to
   * the field's type. The quoted field name is the description ButterKnife puts in its error when
   * the view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selected_ablum_riv, "field 'ivPhotoItem'");
    target.ivPhotoItem = finder.castView(view, R.id.selected_ablum_riv, "field 'ivPhotoItem'");
    view = finder.findRequiredView(source, R.id.ablum_select_cb, "field 'ablumSelectCb'");
    target.ablumSelectCb = finder.castView(view, R.id.ablum_select_cb, "field 'ablumSelectCb'");
    view = finder.findRequiredView(source, R.id.event_name_tv, "field 'eventNameTv'");
    target.eventNameTv = finder.castView(view, R.id.event_name_tv, "field 'eventNameTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.download_upload_tv, "field 'downloadUploadTv'");
    target.downloadUploadTv = finder.castView(view, R.id.download_upload_tv, "field 'downloadUploadTv'");
    view = finder.findRequiredView(source, R.id.acticity_album_time_tv, "field 'acticityAlbumTimeTv'");
    target.acticityAlbumTimeTv = finder.castView(view, R.id.acticity_album_time_tv, "field 'acticityAlbumTimeTv'");
    view = finder.findRequiredView(source, R.id.ablum_rela, "field 'ablumRela'");
    target.ablumRela = finder.castView(view, R.id.ablum_rela, "field 'ablumRela'");
  }

  /**
   * Nulls exactly the fields that inject set, so the holder stops referring to those views.
   */
  @Override public void reset(T target) {
    target.ivPhotoItem = null;
    target.ablumSelectCb = null;
    target.eventNameTv = null;
    target.locationTv = null;
    target.downloadUploadTv = null;
    target.acticityAlbumTimeTv = null;
    target.ablumRela = null;
  }
}
