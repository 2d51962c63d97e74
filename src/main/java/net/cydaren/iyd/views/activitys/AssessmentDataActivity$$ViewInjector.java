/*
 * Binds the back view, tab strip and pager into an AssessmentDataActivity. The back view is kept
 * in a field and also given a debouncing listener that forwards to onViewClicked. reset nulls the
 * three fields.
 */
package net.cydaren.iyd.views.activitys;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AssessmentDataActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AssessmentDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so the error raised when the
    // view is missing reports both uses.
    view = finder.findRequiredView(source, R.id.left_back_tvk, "field 'leftBackTvk' and method 'onViewClicked'");
    target.leftBackTvk = finder.castView(view, R.id.left_back_tvk, "field 'leftBackTvk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The tab strip and pager are bound after the listener is set. Both have to be in the layout,
    // or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager_view, "field 'pagerView'");
    target.pagerView = finder.castView(view, R.id.pager_view, "field 'pagerView'");
  }

  @Override public void reset(T target) {
    target.leftBackTvk = null;
    target.tabLayout = null;
    target.pagerView = null;
  }
}
