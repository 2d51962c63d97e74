/*
 * Binds the views of one photo-feed row to the fields of ActivityPhotoUGCAdapter.ViewHolder and
 * clears them again. inject looks up each view id in the inflated row, casts it to the field's
 * declared type and stores it; reset sets the same thirteen fields back to null.
 * ButterKnife.inject in the holder's constructor reaches this class, so inject runs once per
 * inflated row, before any bind.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ActivityPhotoUGCAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ActivityPhotoUGCAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout lacking any of these ids fails here rather
   * than leaving a field null; the quoted string names the field in that failure message. Each
   * castView result is assigned straight to the field, so the view found under an id has to be of
   * the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_main_photo_big, "field 'ugcSingleBigIv'");
    target.ugcSingleBigIv = finder.castView(view, R.id.iv_main_photo_big, "field 'ugcSingleBigIv'");
    view = finder.findRequiredView(source, R.id.material_count_tv, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, R.id.material_count_tv, "field 'materialCountTv'");
    view = finder.findRequiredView(source, R.id.tv_item_upload, "field 'materialUploadTimeTv'");
    target.materialUploadTimeTv = finder.castView(view, R.id.tv_item_upload, "field 'materialUploadTimeTv'");
    view = finder.findRequiredView(source, R.id.recyclerview_photos, "field 'ugcMultipleSmallRv'");
    target.ugcMultipleSmallRv = finder.castView(view, R.id.recyclerview_photos, "field 'ugcMultipleSmallRv'");
    view = finder.findRequiredView(source, R.id.img_user_thumbnail, "field 'providerHeadImg'");
    target.providerHeadImg = finder.castView(view, R.id.img_user_thumbnail, "field 'providerHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_user_name_1dd, "field 'providerNameTv'");
    target.providerNameTv = finder.castView(view, R.id.tv_user_name_1dd, "field 'providerNameTv'");
    view = finder.findRequiredView(source, R.id.iv_fancy, "field 'materialLikeInfoIv'");
    target.materialLikeInfoIv = finder.castView(view, R.id.iv_fancy, "field 'materialLikeInfoIv'");
    view = finder.findRequiredView(source, R.id.tv_fancy_count, "field 'materialLikeCountTv'");
    target.materialLikeCountTv = finder.castView(view, R.id.tv_fancy_count, "field 'materialLikeCountTv'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'materialCommentInfoIv'");
    target.materialCommentInfoIv = finder.castView(view, R.id.iv_comment, "field 'materialCommentInfoIv'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'materialCommentCountTv'");
    target.materialCommentCountTv = finder.castView(view, R.id.tv_comment_count, "field 'materialCommentCountTv'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'shareSingleMaterialIv'");
    target.shareSingleMaterialIv = finder.castView(view, R.id.iv_share, "field 'shareSingleMaterialIv'");
    view = finder.findRequiredView(source, R.id.ll_material_fancy, "field 'materialLikeLl'");
    target.materialLikeLl = finder.castView(view, R.id.ll_material_fancy, "field 'materialLikeLl'");
    view = finder.findRequiredView(source, R.id.ll_material_comment, "field 'materialCommentLl'");
    target.materialCommentLl = finder.castView(view, R.id.ll_material_comment, "field 'materialCommentLl'");
  }

  /**
   * Drops the holder's references to the row's views; it touches only the fields and leaves the
   * views themselves as they are.
   */
  @Override public void reset(T target) {
    target.ugcSingleBigIv = null;
    target.materialCountTv = null;
    target.materialUploadTimeTv = null;
    target.ugcMultipleSmallRv = null;
    target.providerHeadImg = null;
    target.providerNameTv = null;
    target.materialLikeInfoIv = null;
    target.materialLikeCountTv = null;
    target.materialCommentInfoIv = null;
    target.materialCommentCountTv = null;
    target.shareSingleMaterialIv = null;
    target.materialLikeLl = null;
    target.materialCommentLl = null;
  }
}
