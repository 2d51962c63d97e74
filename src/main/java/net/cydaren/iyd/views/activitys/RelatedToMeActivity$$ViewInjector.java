/*
 * Binds RelatedToMeActivity's back button, two tab labels, pager and two tab marker views by id,
 * and clears them in reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class RelatedToMeActivity$$ViewInjector<T extends RelatedToMeActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, R.id.one_item_tv, "field 'oneItemTv'");
    target.oneItemTv = finder.castView(view, R.id.one_item_tv, "field 'oneItemTv'");
    view = finder.findRequiredView(source, R.id.two_item_tv, "field 'twoItemTv'");
    target.twoItemTv = finder.castView(view, R.id.two_item_tv, "field 'twoItemTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.one_item_select, "field 'oneItemSelect'");
    // Both marker fields are declared as plain View, so the found view is assigned directly
    // without castView.
    target.oneItemSelect = view;
    view = finder.findRequiredView(source, R.id.two_item_select, "field 'twoItemSelect'");
    target.twoItemSelect = view;
  }

  /**
   * Nulls the six fields set by inject.
   */
  @Override public void reset(T target) {
    target.leftBackIbn = null;
    target.oneItemTv = null;
    target.twoItemTv = null;
    target.viewPager = null;
    target.oneItemSelect = null;
    target.twoItemSelect = null;
  }
}
