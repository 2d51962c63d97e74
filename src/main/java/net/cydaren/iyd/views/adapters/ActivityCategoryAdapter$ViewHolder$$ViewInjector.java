/*
 * Binds the three child views of an ActivityCategoryAdapter row to its ViewHolder fields: inject
 * looks up each id in source with findRequiredView and casts the result to the field's type with
 * castView, while reset drops those same three references.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityCategoryAdapter$ViewHolder$$ViewInjector<T extends ActivityCategoryAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textItem, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.textItem, "field 'textItem'");
    view = finder.findRequiredView(source, R.id.deleteLabelItem, "field 'deleteLabelItem'");
    target.deleteLabelItem = finder.castView(view, R.id.deleteLabelItem, "field 'deleteLabelItem'");
    view = finder.findRequiredView(source, R.id.rl_subscribe, "field 'rlSubscribe'");
    target.rlSubscribe = finder.castView(view, R.id.rl_subscribe, "field 'rlSubscribe'");
  }

  /**
   * Sets to null exactly the fields that inject assigned, so the holder stops pointing at the
   * row's views.
   */
  @Override public void reset(T target) {
    target.textItem = null;
    target.deleteLabelItem = null;
    target.rlSubscribe = null;
  }
}
