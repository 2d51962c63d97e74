package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * findRequiredView throws when a view is absent, so the inflated layout must hold all three views.
 */
public class NewsFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.NewsFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624570, "field 'activityId'");
    target.activityId = finder.castView(view, 2131624570, "field 'activityId'");
    view = finder.findRequiredView(source, 2131624571, "field 'storyId'");
    target.storyId = finder.castView(view, 2131624571, "field 'storyId'");
    view = finder.findRequiredView(source, 2131625112, "field 'rgModule'");
    target.rgModule = finder.castView(view, 2131625112, "field 'rgModule'");
  }

  /**
   * Clears the same three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.activityId = null;
    target.storyId = null;
    target.rgModule = null;
  }
}
