package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ConcernAmongUsersFragment$$ViewInjector<T extends ConcernAmongUsersFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // Each field is looked up in source by id. findRequiredView fails, naming the field, when a
    // view is absent, so the layout must contain all five.
    target.pullRefreshList = finder.castView((View) finder.findRequiredView(source, 2131624610, "field 'pullRefreshList'"), 2131624610, "field 'pullRefreshList'");
    target.listItemPb = finder.castView((View) finder.findRequiredView(source, 2131624611, "field 'listItemPb'"), 2131624611, "field 'listItemPb'");
    target.searchTv = finder.castView((View) finder.findRequiredView(source, 2131624609, "field 'searchTv'"), 2131624609, "field 'searchTv'");
    target.searchLayout = finder.castView((View) finder.findRequiredView(source, 2131624494, "field 'searchLayout'"), 2131624494, "field 'searchLayout'");
    target.noDataTv = finder.castView((View) finder.findRequiredView(source, 2131624612, "field 'noDataTv'"), 2131624612, "field 'noDataTv'");
  }

  @Override public void reset(T target) {
    // Called through ButterKnife.reset in onDestroyView. This keeps the fragment from holding
    // views of a destroyed layout.
    target.pullRefreshList = null;
    target.listItemPb = null;
    target.searchTv = null;
    target.searchLayout = null;
    target.noDataTv = null;
  }
}
