/*
 * ButterKnife binder for AllStoryListFragment: inject looks up the pull-to-refresh list and the
 * progress bar in the inflated view and assigns them to the fragment's non-private fields, and
 * reset nulls them again.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.cydaren.iyd.R;

public class AllStoryListFragment$$ViewInjector<T extends AllStoryListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the view, so the layout must contain both
    // views; castView then converts each one to its field type.
    view = (View) finder.findRequiredView(source, R.id.to_pull_refresh_main_list, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = (PullToRefreshListView) finder.castView(view, R.id.to_pull_refresh_main_list, "field 'toPullRefreshMainList'");
    view = (View) finder.findRequiredView(source, R.id.pb_race_list_item, "field 'pbRaceListItem'");
    target.pbRaceListItem = (ProgressBar) finder.castView(view, R.id.pb_race_list_item, "field 'pbRaceListItem'");
  }

  @Override public void reset(T target) {
    target.toPullRefreshMainList = null;
    target.pbRaceListItem = null;
  }
}
