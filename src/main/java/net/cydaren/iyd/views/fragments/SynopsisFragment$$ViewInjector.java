/*
 * Binds the six annotated view fields of SynopsisFragment, five text views and one recycler view,
 * to views in its inflated layout. Each id goes through a required lookup and then a cast to the
 * field's type. So a layout that lacks one of these ids, or holds a view of another type under it,
 * fails at inject time with the quoted field name in the message. reset nulls all six fields, and
 * ButterKnife.reset in the fragment's onDestroyView calls it.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SynopsisFragment$$ViewInjector<T extends SynopsisFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explain_tv, "field 'explainTv'");
    target.explainTv = finder.castView(view, R.id.explain_tv, "field 'explainTv'");
    view = finder.findRequiredView(source, R.id.add_activity_tv, "field 'addActivityTv'");
    target.addActivityTv = finder.castView(view, R.id.add_activity_tv, "field 'addActivityTv'");
    view = finder.findRequiredView(source, R.id.camera_tv, "field 'cameraTv'");
    target.cameraTv = finder.castView(view, R.id.camera_tv, "field 'cameraTv'");
    view = finder.findRequiredView(source, R.id.camera_lens_tv, "field 'cameraLensTv'");
    target.cameraLensTv = finder.castView(view, R.id.camera_lens_tv, "field 'cameraLensTv'");
    view = finder.findRequiredView(source, R.id.data_recyclerView, "field 'dataRecyclerView'");
    target.dataRecyclerView = finder.castView(view, R.id.data_recyclerView, "field 'dataRecyclerView'");
    view = finder.findRequiredView(source, R.id.data_tv, "field 'dataTv'");
    target.dataTv = finder.castView(view, R.id.data_tv, "field 'dataTv'");
  }

  @Override public void reset(T target) {
    target.explainTv = null;
    target.addActivityTv = null;
    target.cameraTv = null;
    target.cameraLensTv = null;
    target.dataRecyclerView = null;
    target.dataTv = null;
  }
}
