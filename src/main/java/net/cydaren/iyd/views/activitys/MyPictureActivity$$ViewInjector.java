/*
 * Binds MyPictureActivity's title, tab layout, view pager and loading view fields, and routes
 * clicks on the back view to onViewClicked. Each view is looked up as required by id, then
 * assigned through castView's generic return type. reset clears the four fields but leaves the
 * back view's click listener in place.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class MyPictureActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MyPictureActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tayLayout, "field 'tayLayout'");
    target.tayLayout = finder.castView(view, R.id.tayLayout, "field 'tayLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The back view is not kept in a field. Only its listener holds the target, which is why
    // target is final.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    // The debouncing listener collapses rapid repeated clicks into a single onViewClicked call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tayLayout = null;
    target.viewPager = null;
    target.dialogLoadingView = null;
  }
}
