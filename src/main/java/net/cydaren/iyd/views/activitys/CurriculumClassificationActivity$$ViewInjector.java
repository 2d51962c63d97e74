/*
 * Binds the four views of the course-category screen onto the activity's fields and attaches a
 * debounced click listener to the back button; reset nulls those four fields but leaves the
 * listener in place. Every lookup is required, so a layout missing one of these ids fails during
 * inject. The quoted text names the field or method in that error.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class CurriculumClassificationActivity$$ViewInjector<T extends CurriculumClassificationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tayLayout, "field 'tayLayout'");
    target.tayLayout = finder.castView(view, R.id.tayLayout, "field 'tayLayout'");
    view = finder.findRequiredView(source, R.id.recommended_week_vp, "field 'recommendedWeekVp'");
    target.recommendedWeekVp = finder.castView(view, R.id.recommended_week_vp, "field 'recommendedWeekVp'");
    view = finder.findRequiredView(source, R.id.noView_tv, "field 'noViewTv'");
    target.noViewTv = finder.castView(view, R.id.noView_tv, "field 'noViewTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The clicked view is not passed along, because this screen's onViewClicked takes no
    // arguments.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.tayLayout = null;
    target.recommendedWeekVp = null;
    target.noViewTv = null;
    target.tvTitle = null;
  }
}
