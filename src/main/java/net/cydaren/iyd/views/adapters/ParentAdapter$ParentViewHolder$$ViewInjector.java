/*
 * Binds a ParentAdapter.ParentViewHolder. inject finds the title TextView and the item
 * LinearLayout by id in the source, fails if either is missing, and stores the cast views in the
 * holder. reset sets both fields back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class ParentAdapter$ParentViewHolder$$ViewInjector<T extends ParentAdapter.ParentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");

    view = finder.findRequiredView(source, R.id.layout_item, "field 'layoutItem'");
    target.layoutItem = finder.castView(view, R.id.layout_item, "field 'layoutItem'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.layoutItem = null;
  }
}
