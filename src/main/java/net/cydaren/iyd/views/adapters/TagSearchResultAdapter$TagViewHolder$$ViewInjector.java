/*
 * Binds TagSearchResultAdapter.TagViewHolder's image. inject finds R.id.iv_item_title_page in the
 * source, throwing if it is absent, and casts it into iv. reset sets iv back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class TagSearchResultAdapter$TagViewHolder$$ViewInjector<T extends TagSearchResultAdapter.TagViewHolder> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_title_page, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv_item_title_page, "field 'iv'");
  }

  @Override public void reset(T target) {
    target.iv = null;
  }
}
