/*
 * Wires the twelve views of UGCPhotoAdapter.UGCPhotoViewHolder from one source view. inject looks
 * up each id with findRequiredView, which throws when the id is not found, and casts the view into
 * the matching field, so the layout must contain all twelve ids with compatible types. The lookups
 * run in a fixed order, from the background image to the card view, and the first missing id stops
 * the rest. reset nulls the same twelve fields so the holder keeps no view references. The
 * description strings name each field as written, including tvCountOfMaretial.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class UGCPhotoAdapter$UGCPhotoViewHolder$$ViewInjector<T extends UGCPhotoAdapter.UGCPhotoViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_ugc_bg, "field 'ivUgcBg'");
    target.ivUgcBg = finder.castView(view, R.id.iv_ugc_bg, "field 'ivUgcBg'");
    view = finder.findRequiredView(source, R.id.tv_count_of_material, "field 'tvCountOfMaretial'");
    target.tvCountOfMaretial = finder.castView(view, R.id.tv_count_of_material, "field 'tvCountOfMaretial'");
    view = finder.findRequiredView(source, R.id.tv_time_upload, "field 'tvTimeUpload'");
    target.tvTimeUpload = finder.castView(view, R.id.tv_time_upload, "field 'tvTimeUpload'");
    // The cast target is a RecyclerView, so rv_sub must be one in the layout.
    view = finder.findRequiredView(source, R.id.rv_sub, "field 'rvSub'");
    target.rvSub = finder.castView(view, R.id.rv_sub, "field 'rvSub'");
    // The avatar field is a CircleImageView, so the view at iv_avatar must be one too.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.ivLike = finder.castView(view, R.id.iv_like, "field 'ivLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    view = finder.findRequiredView(source, R.id.tv_count_of_comment, "field 'tvCountOfComment'");
    target.tvCountOfComment = finder.castView(view, R.id.tv_count_of_comment, "field 'tvCountOfComment'");
    view = finder.findRequiredView(source, R.id.iv_share_item, "field 'ivShareItem'");
    target.ivShareItem = finder.castView(view, R.id.iv_share_item, "field 'ivShareItem'");
    // The last lookup fills the CardView field cvUGCItem.
    view = finder.findRequiredView(source, R.id.cv_ugc_item, "field 'cvUGCItem'");
    target.cvUGCItem = finder.castView(view, R.id.cv_ugc_item, "field 'cvUGCItem'");
  }

  @Override public void reset(T target) {
    target.ivUgcBg = null;
    target.tvCountOfMaretial = null;
    target.tvTimeUpload = null;
    target.rvSub = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.ivLike = null;
    target.tvLikeCount = null;
    target.ivComment = null;
    target.tvCountOfComment = null;
    target.ivShareItem = null;
    target.cvUGCItem = null;
  }
}
