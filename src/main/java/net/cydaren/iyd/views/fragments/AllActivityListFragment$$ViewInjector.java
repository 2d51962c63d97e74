/*
 * Binds two views from the inflated layout into the list fragment: the pull-to-refresh list
 * (to_pullRefresh_main_list) and the progress bar (pb_race_list_item). Both are required, so
 * injection fails if either id is missing. reset sets both fields back to null, which is why the
 * fragment checks them for null before use.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.cydaren.iyd.R;

public class AllActivityListFragment$$ViewInjector<T extends AllActivityListFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.to_pullRefresh_main_list, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, R.id.to_pullRefresh_main_list, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, R.id.pb_race_list_item, "field 'pbRaceListItem'");
    target.pbRaceListItem = finder.castView(view, R.id.pb_race_list_item, "field 'pbRaceListItem'");
  }

  @Override public void reset(T target) {
    target.toPullRefreshMainList = null;
    target.pbRaceListItem = null;
  }
}
