/*
 * Binds the three views of an OtherAdapter.ViewHolder: the label text, the delete icon and the
 * subscribe container. Each is looked up by id in the source, fails if absent, and is cast into
 * the holder's field. reset sets all three fields back to null.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class OtherAdapter$ViewHolder$$ViewInjector<T extends OtherAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_item, "field 'textItem'");
    target.textItem = finder.castView(view, R.id.text_item, "field 'textItem'");

    view = finder.findRequiredView(source, R.id.item_delete, "field 'deleteLabelItem'");
    target.deleteLabelItem = finder.castView(view, R.id.item_delete, "field 'deleteLabelItem'");

    view = finder.findRequiredView(source, R.id.rlSubscribe, "field 'rlSubscribe'");
    target.rlSubscribe = finder.castView(view, R.id.rlSubscribe, "field 'rlSubscribe'");
  }

  @Override public void reset(T target) {
    target.textItem = null;
    target.deleteLabelItem = null;
    target.rlSubscribe = null;
  }
}
