package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds each ViewHolder field to its view in the row. Every view is found as required, so a layout
 * missing one of these ids fails during inject instead of leaving a null field.
 */
public class ActivityPhotoUGCAdapter$ViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.ActivityPhotoUGCAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error message. castView turns the found view into the
    // field's declared type.
    view = finder.findRequiredView(source, 2131624407, "field 'ugcSingleBigIv'");
    target.ugcSingleBigIv = finder.castView(view, 2131624407, "field 'ugcSingleBigIv'");
    view = finder.findRequiredView(source, 2131624272, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, 2131624272, "field 'materialCountTv'");
    view = finder.findRequiredView(source, 2131624409, "field 'materialUploadTimeTv'");
    target.materialUploadTimeTv = finder.castView(view, 2131624409, "field 'materialUploadTimeTv'");
    view = finder.findRequiredView(source, 2131624410, "field 'ugcMultipleSmallRv'");
    target.ugcMultipleSmallRv = finder.castView(view, 2131624410, "field 'ugcMultipleSmallRv'");
    view = finder.findRequiredView(source, 2131624412, "field 'providerHeadImg'");
    target.providerHeadImg = finder.castView(view, 2131624412, "field 'providerHeadImg'");
    view = finder.findRequiredView(source, 2131624413, "field 'providerNameTv'");
    target.providerNameTv = finder.castView(view, 2131624413, "field 'providerNameTv'");
    view = finder.findRequiredView(source, 2131624415, "field 'materialLikeInfoIv'");
    target.materialLikeInfoIv = finder.castView(view, 2131624415, "field 'materialLikeInfoIv'");
    view = finder.findRequiredView(source, 2131624416, "field 'materialLikeCountTv'");
    target.materialLikeCountTv = finder.castView(view, 2131624416, "field 'materialLikeCountTv'");
    view = finder.findRequiredView(source, 2131624418, "field 'materialCommentInfoIv'");
    target.materialCommentInfoIv = finder.castView(view, 2131624418, "field 'materialCommentInfoIv'");
    view = finder.findRequiredView(source, 2131624419, "field 'materialCommentCountTv'");
    target.materialCommentCountTv = finder.castView(view, 2131624419, "field 'materialCommentCountTv'");
    view = finder.findRequiredView(source, 2131624420, "field 'shareSingleMaterialIv'");
    target.shareSingleMaterialIv = finder.castView(view, 2131624420, "field 'shareSingleMaterialIv'");
    view = finder.findRequiredView(source, 2131624414, "field 'materialLikeLl'");
    target.materialLikeLl = finder.castView(view, 2131624414, "field 'materialLikeLl'");
    view = finder.findRequiredView(source, 2131624417, "field 'materialCommentLl'");
    target.materialCommentLl = finder.castView(view, 2131624417, "field 'materialCommentLl'");
  }

  /**
   * Clears every field set in inject so the holder stops referring to the row's views. A new field
   * needs a line here and in inject.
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
