package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * findRequiredView throws if a view is missing, so every id must exist in the layout.
 */
public class RelatedToMeActivity$$ViewInjector<T extends RelatedToMeActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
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
    // oneItemSelect is declared as a plain View, so no castView is needed. The same holds for
    // twoItemSelect.
    target.oneItemSelect = view;
    view = finder.findRequiredView(source, 2131625401, "field 'twoItemSelect'");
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
