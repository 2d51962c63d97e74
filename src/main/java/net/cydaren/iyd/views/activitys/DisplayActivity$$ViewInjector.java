package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the four views of DisplayActivity. Each lookup is required, so the activity's layout must
 * contain every one of these ids.
 */
public class DisplayActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.DisplayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624915, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, 2131624915, "field 'mPbLoading'");
    view = finder.findRequiredView(source, 2131624914, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, 2131624914, "field 'mIvPreview'");
    view = finder.findRequiredView(source, 2131624912, "field 'btnBackInDisplayActivity'");
    target.btnBackInDisplayActivity = finder.castView(view, 2131624912, "field 'btnBackInDisplayActivity'");
    view = finder.findRequiredView(source, 2131624913, "field 'btnDoneInDisplayActivity'");
    target.btnDoneInDisplayActivity = finder.castView(view, 2131624913, "field 'btnDoneInDisplayActivity'");
  }

  /**
   * Nulls every bound field, so the activity stops holding its views.
   */
  @Override public void reset(T target) {
    target.mPbLoading = null;
    target.mIvPreview = null;
    target.btnBackInDisplayActivity = null;
    target.btnDoneInDisplayActivity = null;
  }
}
