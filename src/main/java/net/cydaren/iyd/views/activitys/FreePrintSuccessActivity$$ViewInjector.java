/*
 * Binds FreePrintSuccessActivity's back, title and ok TextViews by resource id, and a missing or
 * mistyped view makes the binding fail. reset nulls the same three fields so the activity drops
 * its view references.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class FreePrintSuccessActivity$$ViewInjector<T extends FreePrintSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_back, "field 'tvLeftBack'");
    target.tvLeftBack = finder.castView(view, R.id.tv_left_back, "field 'tvLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk'");
    target.tvOk = finder.castView(view, R.id.tv_ok, "field 'tvOk'");
  }

  /**
   * Clears exactly the three fields set in inject.
   */
  @Override public void reset(T target) {
    target.tvLeftBack = null;
    target.tvTitle = null;
    target.tvOk = null;
  }
}
