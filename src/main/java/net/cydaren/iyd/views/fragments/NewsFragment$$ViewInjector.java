/*
 * Binds the fragment's two tab radio buttons and their radio group from an inflated view into the
 * matching fields, and sets all three fields back to null on reset.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class NewsFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.NewsFragment> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not found; castView
    // then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.activity_id, "field 'activityId'");
    target.activityId = finder.castView(view, R.id.activity_id, "field 'activityId'");
    view = finder.findRequiredView(source, R.id.story_id, "field 'storyId'");
    target.storyId = finder.castView(view, R.id.story_id, "field 'storyId'");
    view = finder.findRequiredView(source, R.id.rg_module, "field 'rgModule'");
    target.rgModule = finder.castView(view, R.id.rg_module, "field 'rgModule'");
  }

  @Override public void reset(T target) {
    target.activityId = null;
    target.storyId = null;
    target.rgModule = null;
  }
}
