/*
 * Binds the detail fragment's eight view fields from an inflated layout and clears them again.
 * inject looks up each required view by id, casts it to the field's declared type and stores it on
 * the target. reset nulls the same fields so the fragment holds no views once its view is torn
 * down.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.FlowLayout;

import net.cydaren.iyd.R;

public class SearchTagResultDetailFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SearchTagResultDetailFragment> implements Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails here
   * instead of leaving a null field. The quoted field name is only used in that failure message.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_topic_poster, "field 'mIvPoster'");
    target.mIvPoster = finder.castView(view, R.id.iv_topic_poster, "field 'mIvPoster'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContentDes'");
    target.mTvContentDes = finder.castView(view, R.id.tv_content, "field 'mTvContentDes'");
    view = finder.findRequiredView(source, R.id.btn_like_flag, "field 'mBtnLike'");
    target.mBtnLike = finder.castView(view, R.id.btn_like_flag, "field 'mBtnLike'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'mTvCountOfLike'");
    target.mTvCountOfLike = finder.castView(view, R.id.tv_like_count, "field 'mTvCountOfLike'");
    view = finder.findRequiredView(source, R.id.btn_comment, "field 'mBtnAddComment'");
    target.mBtnAddComment = finder.castView(view, R.id.btn_comment, "field 'mBtnAddComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_count_368, "field 'mTvCountOfComment'");
    target.mTvCountOfComment = finder.castView(view, R.id.tv_comment_count_368, "field 'mTvCountOfComment'");
    view = finder.findRequiredView(source, R.id.tv_claim_work, "field 'mTvClaimStatus'");
    target.mTvClaimStatus = finder.castView(view, R.id.tv_claim_work, "field 'mTvClaimStatus'");
    view = finder.findRequiredView(source, R.id.fl_tag_container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.fl_tag_container, "field 'mContainer'");
  }

  /**
   * Reached through ButterKnife.reset in the fragment's onDestroyView. After it runs, any code
   * that touches these fields must null-check them, as the claim and tag event handlers do.
   */
  @Override public void reset(T target) {
    target.mIvPoster = null;
    target.mTvContentDes = null;
    target.mBtnLike = null;
    target.mTvCountOfLike = null;
    target.mBtnAddComment = null;
    target.mTvCountOfComment = null;
    target.mTvClaimStatus = null;
    target.mContainer = null;
  }
}
