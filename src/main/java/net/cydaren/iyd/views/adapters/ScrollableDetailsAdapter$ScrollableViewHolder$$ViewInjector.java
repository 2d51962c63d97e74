/*
 * Generated by Butter Knife. It binds the single ivSingle image of a ScrollableDetailsAdapter row
 * to its holder field by looking it up by id and casting it to ImageView, and reset clears that
 * field.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class ScrollableDetailsAdapter$ScrollableViewHolder$$ViewInjector<T extends ScrollableDetailsAdapter.ScrollableViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivSingle, "field 'ivSingle'");
    target.ivSingle = finder.castView(view, R.id.ivSingle, "field 'ivSingle'");
  }

  @Override public void reset(T target) {
    target.ivSingle = null;
  }
}
