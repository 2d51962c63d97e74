/*
 * Binds ScrollableDetailsActivity's twelve view fields, which cover the author header, the share,
 * like, comment, download and claim controls, and the ViewFlow. Each view is looked up as required
 * by id and cast to its field's type, and reset clears all of them. The ids passed here decide
 * which layout views end up in the fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ScrollableDetailsActivity$$ViewInjector<T extends ScrollableDetailsActivity> implements Injector<T> {
  /**
   * Binding runs in order: the header, then the action controls and their counts, then the
   * ViewFlow. A missing id or a type mismatch throws an error naming the field and leaves every
   * later field unset.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back_430, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back_430, "field 'btnBack'");
    // The view at id tv_user_photo is cast to the CircleImageView field ivUserPhoto, so the layout
    // view with that id must be of that type.
    view = finder.findRequiredView(source, R.id.tv_user_photo, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, R.id.tv_user_photo, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, R.id.tv_user_name_432, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name_432, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'createTime'");
    target.createTime = finder.castView(view, R.id.tv_create_time, "field 'createTime'");
    view = finder.findRequiredView(source, R.id.btn_share_scroll_details_434, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share_scroll_details_434, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.tv_countOfLiked, "field 'tvCountOfLiked'");
    target.tvCountOfLiked = finder.castView(view, R.id.tv_countOfLiked, "field 'tvCountOfLiked'");
    // btnAddComment and btnClaim are RadioButton fields and btnLikeScrollDetails is a CheckBox, so
    // castView needs views of those types at these ids.
    view = finder.findRequiredView(source, R.id.tv_addOfComment, "field 'btnAddComment'");
    target.btnAddComment = finder.castView(view, R.id.tv_addOfComment, "field 'btnAddComment'");
    view = finder.findRequiredView(source, R.id.tv_count_of_comment, "field 'tvCountOfComment'");
    target.tvCountOfComment = finder.castView(view, R.id.tv_count_of_comment, "field 'tvCountOfComment'");
    view = finder.findRequiredView(source, R.id.btn_download_scroll_details, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, R.id.btn_download_scroll_details, "field 'btnDownload'");
    view = finder.findRequiredView(source, R.id.btn_claim_scroll_details, "field 'btnClaim'");
    target.btnClaim = finder.castView(view, R.id.btn_claim_scroll_details, "field 'btnClaim'");
    view = finder.findRequiredView(source, R.id.btn_like_scroll_details, "field 'btnLikeScrollDetails'");
    target.btnLikeScrollDetails = finder.castView(view, R.id.btn_like_scroll_details, "field 'btnLikeScrollDetails'");
    // Must succeed, because the activity sets the ViewFlow's adapter right after injection.
    view = finder.findRequiredView(source, R.id.vf, "field 'mViewFlow'");
    target.mViewFlow = finder.castView(view, R.id.vf, "field 'mViewFlow'");
  }

  /**
   * Clears all twelve references that inject set.
   */
  @Override public void reset(T target) {
    target.btnBack = null;
    target.ivUserPhoto = null;
    target.tvUserName = null;
    target.createTime = null;
    target.btnShare = null;
    target.tvCountOfLiked = null;
    target.btnAddComment = null;
    target.tvCountOfComment = null;
    target.btnDownload = null;
    target.btnClaim = null;
    target.btnLikeScrollDetails = null;
    target.mViewFlow = null;
  }
}
