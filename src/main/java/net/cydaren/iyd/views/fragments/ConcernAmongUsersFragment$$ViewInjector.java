/*
 * ButterKnife injector for ConcernAmongUsersFragment. inject finds the list, progress bar, search
 * text, search layout and empty-state text in the source by the ids given here, casts each one and
 * assigns it to the fragment's field. The lookup fails if any of them is missing, so the inflated
 * layout must contain all five of these ids.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ConcernAmongUsersFragment$$ViewInjector<T extends ConcernAmongUsersFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, R.id.pullRefreshList, "field 'pullRefreshList'"), R.id.pullRefreshList, "field 'pullRefreshList'");
    target.listItemPb = finder.castView((View) finder.findRequiredView(source, R.id.listItemPb, "field 'listItemPb'"), R.id.listItemPb, "field 'listItemPb'");
    target.searchTv = finder.castView((View) finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'"), R.id.search_tv, "field 'searchTv'");
    target.searchLayout = finder.castView((View) finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'"), R.id.search_layout, "field 'searchLayout'");
    target.noDataTv = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'"), R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Runs from onDestroyView through ButterKnife.reset. After it, these fields stay null until the
   * next inject, which is why the fragment null-checks them in its callbacks.
   */
  @Override public void reset(T target) {
    target.pullRefreshList = null;
    target.listItemPb = null;
    target.searchTv = null;
    target.searchLayout = null;
    target.noDataTv = null;
  }
}
