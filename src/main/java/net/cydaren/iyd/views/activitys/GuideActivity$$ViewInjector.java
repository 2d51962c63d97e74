/*
 * Binds GuideActivity's ViewPager and the LinearLayout that holds the page indicator dots by
 * resource id. The lookup fails when either view is absent or of another type, and reset sets both
 * fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.guide_point_group, "field 'guide_point_group'");
    target.guide_point_group = finder.castView(view, R.id.guide_point_group, "field 'guide_point_group'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.guide_point_group = null;
  }
}
