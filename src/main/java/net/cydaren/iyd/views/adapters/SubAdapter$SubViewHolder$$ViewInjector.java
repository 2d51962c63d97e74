/*
 * Binds SubAdapter.SubViewHolder's title. inject finds R.id.tv_item_title in the source, throwing
 * if it is absent, and casts it into tvItemTitle. reset clears that field again.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class SubAdapter$SubViewHolder$$ViewInjector<T extends SubAdapter.SubViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_title, "field 'tvItemTitle'");
    target.tvItemTitle = finder.castView(view, R.id.tv_item_title, "field 'tvItemTitle'");
  }

  @Override public void reset(T target) {
    target.tvItemTitle = null;
  }
}
