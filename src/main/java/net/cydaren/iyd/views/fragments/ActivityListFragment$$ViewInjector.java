/*
 * Binds the two views that ActivityListFragment marks with @InjectView. inject looks up each id in
 * the source through the Finder, which fails when the view is missing, then casts the view to the
 * field's type and assigns it. reset nulls both fields so the fragment drops its view references.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.ActivityListFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_pull_refresh_main_list, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, R.id.to_pull_refresh_main_list, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, R.id.pb_race_list_item, "field 'pbRaceListItem'");
    target.pbRaceListItem = finder.castView(view, R.id.pb_race_list_item, "field 'pbRaceListItem'");
  }

  @Override public void reset(T target) {
    target.toPullRefreshMainList = null;
    target.pbRaceListItem = null;
  }
}
