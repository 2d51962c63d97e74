/*
 * Binds the story list's pull-to-refresh list and its progress bar by id and casts each to its
 * field type. reset nulls both fields and is reached through ButterKnife.reset in the fragment's
 * onDestroyView.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.cydaren.iyd.R;

public class StoryListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.StoryListFragment> implements Injector<T> {
  /**
   * A missing id fails the injection at once instead of leaving the field null.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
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
