/*
 * Binds the progress bar, the preview image and the back and done buttons of DisplayActivity to
 * views in its layout, and reset nulls all four again. Every lookup is required, so a missing id
 * fails injection with the quoted field name. castView converts each found view to the field's
 * declared type.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class DisplayActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.DisplayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mPbLoading_3d3, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.mPbLoading_3d3, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.m_iv_preview, "field 'mIvPreview'");
    target.mIvPreview = finder.castView(view, R.id.m_iv_preview, "field 'mIvPreview'");
    view = finder.findRequiredView(source, R.id.btnBackInDisplayActivity, "field 'btnBackInDisplayActivity'");
    target.btnBackInDisplayActivity = finder.castView(view, R.id.btnBackInDisplayActivity, "field 'btnBackInDisplayActivity'");
    view = finder.findRequiredView(source, R.id.btnDoneInDisplayActivity, "field 'btnDoneInDisplayActivity'");
    target.btnDoneInDisplayActivity = finder.castView(view, R.id.btnDoneInDisplayActivity, "field 'btnDoneInDisplayActivity'");
  }

  @Override public void reset(T target) {
    target.mPbLoading = null;
    target.mIvPreview = null;
    target.btnBackInDisplayActivity = null;
    target.btnDoneInDisplayActivity = null;
  }
}
