package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.FlowLayout;

public class SearchTagResultDetailFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SearchTagResultDetailFragment> implements Injector<T> {
  /**
   * Each findRequiredView fails if the id is absent, so the inflated layout must contain all eight
   * views.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The same id is passed to castView so that a type mismatch is reported against this field.
    view = finder.findRequiredView(source, 2131624800, "field 'mIvPoster'");
    target.mIvPoster = finder.castView(view, 2131624800, "field 'mIvPoster'");
    view = finder.findRequiredView(source, 2131624803, "field 'mTvContentDes'");
    target.mTvContentDes = finder.castView(view, 2131624803, "field 'mTvContentDes'");
    view = finder.findRequiredView(source, 2131624805, "field 'mBtnLike'");
    target.mBtnLike = finder.castView(view, 2131624805, "field 'mBtnLike'");
    view = finder.findRequiredView(source, 2131624806, "field 'mTvCountOfLike'");
    target.mTvCountOfLike = finder.castView(view, 2131624806, "field 'mTvCountOfLike'");
    view = finder.findRequiredView(source, 2131624807, "field 'mBtnAddComment'");
    target.mBtnAddComment = finder.castView(view, 2131624807, "field 'mBtnAddComment'");
    view = finder.findRequiredView(source, 2131624808, "field 'mTvCountOfComment'");
    target.mTvCountOfComment = finder.castView(view, 2131624808, "field 'mTvCountOfComment'");
    view = finder.findRequiredView(source, 2131624809, "field 'mTvClaimStatus'");
    target.mTvClaimStatus = finder.castView(view, 2131624809, "field 'mTvClaimStatus'");
    view = finder.findRequiredView(source, 2131624804, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131624804, "field 'mContainer'");
  }

  /**
   * Called through ButterKnife.reset in onDestroyView so the fragment holds no views after its
   * view is gone.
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
