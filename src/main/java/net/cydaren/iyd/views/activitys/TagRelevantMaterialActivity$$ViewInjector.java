/*
 * Binds the eight views of TagRelevantMaterialActivity's layout to that activity's fields with
 * ButterKnife: the back button, the title, the two count labels, the material grid, the refresh
 * layout, the progress bar and the provider section. inject resolves each id as a required view
 * and casts it to the field's type, and reset nulls all eight fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class TagRelevantMaterialActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.TagRelevantMaterialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is missing, so every one of these ids
    // must exist in the activity's layout before inject is called.
    view = finder.findRequiredView(source, R.id.left_back_ib, "field 'leftBackIb'");
    target.leftBackIb = finder.castView(view, R.id.left_back_ib, "field 'leftBackIb'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.material_count_tv, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, R.id.material_count_tv, "field 'materialCountTv'");
    view = finder.findRequiredView(source, R.id.provider_count_tv, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, R.id.provider_count_tv, "field 'providerCountTv'");
    view = finder.findRequiredView(source, R.id.material_recycler_view, "field 'materialRecyclerView'");
    target.materialRecyclerView = finder.castView(view, R.id.material_recycler_view, "field 'materialRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.progress_bar_pb, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, R.id.progress_bar_pb, "field 'progressBarPb'");
    view = finder.findRequiredView(source, R.id.provider_layout, "field 'providerLayout'");
    target.providerLayout = finder.castView(view, R.id.provider_layout, "field 'providerLayout'");
  }

  /**
   * Clears the same eight fields set by inject, dropping the activity's references to its views.
   */
  @Override public void reset(T target) {
    target.leftBackIb = null;
    target.titleTv = null;
    target.materialCountTv = null;
    target.providerCountTv = null;
    target.materialRecyclerView = null;
    target.refreshLayout = null;
    target.progressBarPb = null;
    target.providerLayout = null;
  }
}
