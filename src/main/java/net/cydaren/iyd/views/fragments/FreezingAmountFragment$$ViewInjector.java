/*
 * Binds the list, refresh layout and loading view of a FreezingAmountFragment to views in its
 * inflated layout and nulls them in reset; ButterKnife.inject and ButterKnife.reset reach these
 * two methods.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class FreezingAmountFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.FreezingAmountFragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text of the finder's error if the id is missing or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    target.detailRecyclerview = finder.castView(view, R.id.detail_recyclerview, "field 'detailRecyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  @Override public void reset(T target) {
    target.detailRecyclerview = null;
    target.refreshLayout = null;
    target.dialogLoadingView = null;
  }
}
