/*
 * Binds the four view fields of an AlltimeFragment to views in its inflated layout and clears them
 * again later; ButterKnife.inject on the fragment reaches inject, and ButterKnife.reset reaches
 * reset.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AlltimeFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.AlltimeFragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up as a required view and then cast to the field's type; the quoted field
    // name is the text the finder puts in its error if the id is missing or the type does not
    // match.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.drop_down_rela, "field 'dropDownRela'");
    target.dropDownRela = finder.castView(view, R.id.drop_down_rela, "field 'dropDownRela'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  @Override public void reset(T target) {
    target.recyclerview = null;
    target.refreshLayout = null;
    target.dropDownRela = null;
    target.dialogLoadingView = null;
  }
}
