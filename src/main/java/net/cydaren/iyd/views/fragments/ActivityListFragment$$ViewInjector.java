package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ActivityListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.ActivityListFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625111, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, 2131625111, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, 2131625044, "field 'pbRaceListItem'");
    target.pbRaceListItem = finder.castView(view, 2131625044, "field 'pbRaceListItem'");
  }

  @Override public void reset(T target) {
    target.toPullRefreshMainList = null;
    target.pbRaceListItem = null;
  }
}
