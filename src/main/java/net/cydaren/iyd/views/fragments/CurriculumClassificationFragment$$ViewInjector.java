/*
 * Binds the four view fields of a CurriculumClassificationFragment to views in its inflated layout
 * and clears them again; ButterKnife.inject reaches inject and ButterKnife.reset reaches reset.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class CurriculumClassificationFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.CurriculumClassificationFragment>  implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required and then cast; the quoted field name is the text of the finder's error
    // if the id is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_pic_bg, "field 'noPicBg'");
    target.noPicBg = finder.castView(view, R.id.no_pic_bg, "field 'noPicBg'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.noPicBg = null;
    target.dialogLoadingView = null;
  }
}
