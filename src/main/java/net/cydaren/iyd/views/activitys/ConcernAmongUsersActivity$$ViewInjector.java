package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the six view fields of ConcernAmongUsersActivity. findRequiredView fails when a view is
 * absent, so every id looked up here must exist in the inflated layout.
 */
public class ConcernAmongUsersActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624535, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, 2131624535, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, 2131625398, "field 'oneItemTv'");
    target.oneItemTv = finder.castView(view, 2131625398, "field 'oneItemTv'");
    view = finder.findRequiredView(source, 2131625400, "field 'twoItemTv'");
    target.twoItemTv = finder.castView(view, 2131625400, "field 'twoItemTv'");
    view = finder.findRequiredView(source, 2131625402, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131625402, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131625399, "field 'oneItemSelect'");
    target.oneItemSelect = view;
    view = finder.findRequiredView(source, 2131625401, "field 'twoItemSelect'");
    target.twoItemSelect = view;
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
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
