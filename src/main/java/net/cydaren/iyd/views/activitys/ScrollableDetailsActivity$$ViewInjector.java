package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds all twelve fields. If any view is missing, findRequiredView throws and injection fails.
 * Each id is passed twice per field, and both must match.
 */
public class ScrollableDetailsActivity$$ViewInjector<T extends ScrollableDetailsActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625008, "field 'btnBack'");
    target.btnBack = finder.castView(view, 2131625008, "field 'btnBack'");
    view = finder.findRequiredView(source, 2131625009, "field 'ivUserPhoto'");
    target.ivUserPhoto = finder.castView(view, 2131625009, "field 'ivUserPhoto'");
    view = finder.findRequiredView(source, 2131625010, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131625010, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131625011, "field 'createTime'");
    target.createTime = finder.castView(view, 2131625011, "field 'createTime'");
    view = finder.findRequiredView(source, 2131625012, "field 'btnShare'");
    target.btnShare = finder.castView(view, 2131625012, "field 'btnShare'");
    view = finder.findRequiredView(source, 2131625016, "field 'tvCountOfLiked'");
    target.tvCountOfLiked = finder.castView(view, 2131625016, "field 'tvCountOfLiked'");
    view = finder.findRequiredView(source, 2131625017, "field 'btnAddComment'");
    target.btnAddComment = finder.castView(view, 2131625017, "field 'btnAddComment'");
    view = finder.findRequiredView(source, 2131625018, "field 'tvCountOfComment'");
    target.tvCountOfComment = finder.castView(view, 2131625018, "field 'tvCountOfComment'");
    view = finder.findRequiredView(source, 2131625019, "field 'btnDownload'");
    target.btnDownload = finder.castView(view, 2131625019, "field 'btnDownload'");
    view = finder.findRequiredView(source, 2131625020, "field 'btnClaim'");
    target.btnClaim = finder.castView(view, 2131625020, "field 'btnClaim'");
    // This field is bound out of declaration order. That is fine, because each lookup stands
    // alone.
    view = finder.findRequiredView(source, 2131625015, "field 'btnLikeScrollDetails'");
    target.btnLikeScrollDetails = finder.castView(view, 2131625015, "field 'btnLikeScrollDetails'");
    view = finder.findRequiredView(source, 2131625013, "field 'mViewFlow'");
    target.mViewFlow = finder.castView(view, 2131625013, "field 'mViewFlow'");
  }

  /**
   * Nulls every field bound in inject. When a field is added, update both methods together.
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
