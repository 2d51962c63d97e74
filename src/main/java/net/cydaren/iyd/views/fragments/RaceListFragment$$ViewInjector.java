package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class RaceListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.RaceListFragment> implements Injector<T>{
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624922, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, 2131624922, "field 'mRadioGroupContent'");
    view = finder.findRequiredView(source, 2131624921, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, 2131624921, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, 2131624923, "field 'shadeLeft'");
    target.shadeLeft = finder.castView(view, 2131624923, "field 'shadeLeft'");
    view = finder.findRequiredView(source, 2131624924, "field 'shadeRight'");
    target.shadeRight = finder.castView(view, 2131624924, "field 'shadeRight'");
    view = finder.findRequiredView(source, 2131624920, "field 'rlColumn'");
    target.rlColumn = finder.castView(view, 2131624920, "field 'rlColumn'");
    view = finder.findRequiredView(source, 2131624926, "field 'buttonMoreColumns'");
    target.buttonMoreColumns = finder.castView(view, 2131624926, "field 'buttonMoreColumns'");
    view = finder.findRequiredView(source, 2131624925, "field 'llMoreColumns'");
    target.llMoreColumns = finder.castView(view, 2131624925, "field 'llMoreColumns'");
    view = finder.findRequiredView(source, 2131624927, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131624927, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131624919, "field 'raceListFrgId'");
    target.raceListFrgId = finder.castView(view, 2131624919, "field 'raceListFrgId'");
  }

  /**
   * Called through ButterKnife.reset in onDestroyView. It nulls the same fields so no destroyed
   * views are held; any field added to inject must be added here too.
   */
  @Override public void reset(T target) {
    target.mRadioGroupContent = null;
    target.mColumnHorizontalScrollView = null;
    target.shadeLeft = null;
    target.shadeRight = null;
    target.rlColumn = null;
    target.buttonMoreColumns = null;
    target.llMoreColumns = null;
    target.mViewPager = null;
    target.raceListFrgId = null;
  }
}
