/*
 * Binds the six view fields of ConcernAmongUsersActivity to views looked up by id in its layout,
 * and clears them again. inject has to run before the activity reads any of these fields, and
 * reset sets every one of them back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ConcernAmongUsersActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing, so a layout
   * without any one of these ids stops injection. castView then converts the found view to the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_back_ibn, "field 'leftBackIbn'");
    target.leftBackIbn = finder.castView(view, R.id.left_back_ibn, "field 'leftBackIbn'");
    view = finder.findRequiredView(source, R.id.one_item_tv, "field 'oneItemTv'");
    target.oneItemTv = finder.castView(view, R.id.one_item_tv, "field 'oneItemTv'");
    view = finder.findRequiredView(source, R.id.two_item_tv, "field 'twoItemTv'");
    target.twoItemTv = finder.castView(view, R.id.two_item_tv, "field 'twoItemTv'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    // The two selection indicators are plain View fields, so they are assigned directly without
    // castView.
    view = finder.findRequiredView(source, R.id.one_item_select, "field 'oneItemSelect'");
    target.oneItemSelect = view;
    view = finder.findRequiredView(source, R.id.two_item_select, "field 'twoItemSelect'");
    target.twoItemSelect = view;
  }

  @Override public void reset(T target) {
    target.leftBackIbn = null;
    target.oneItemTv = null;
    target.twoItemTv = null;
    target.viewPager = null;
    target.oneItemSelect = null;
    target.twoItemSelect = null;
  }
}
