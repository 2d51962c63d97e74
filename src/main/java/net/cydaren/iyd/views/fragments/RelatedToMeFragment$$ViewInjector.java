/*
 * Looks up four views of RelatedToMeFragment by ID through ButterKnife's Finder and assigns them
 * to its fields. Every lookup is required, so a layout without one of these IDs makes the whole
 * inject fail. reset clears the same four fields.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the list, its refresh layout, the progress bar and the no-data text. reset nulls them again in onDestroyView.
 */
public class RelatedToMeFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.RelatedToMeFragment> implements ButterKnife.Injector<T> {
  /**
   * The quoted description names the target field and appears in the error if the view is absent
   * or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.float_related_to_me_rcv, "field 'materialRecyclerView'");
    target.materialRecyclerView = finder.castView(view, R.id.float_related_to_me_rcv, "field 'materialRecyclerView'");
    view = finder.findRequiredView(source, R.id.related_to_me_refresh_swipe, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.related_to_me_refresh_swipe, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.related_to_me_progress_pb, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, R.id.related_to_me_progress_pb, "field 'progressBarPb'");
    view = finder.findRequiredView(source, R.id.related_to_me_no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.related_to_me_no_data_tv, "field 'noDataTv'");
  }

  /**
   * Any field added to inject also has to be cleared here.
   */
  @Override public void reset(T target) {
    target.materialRecyclerView = null;
    target.refreshLayout = null;
    target.progressBarPb = null;
    target.noDataTv = null;
  }
}
