package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

public class TagRelevantMaterialActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.TagRelevantMaterialActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and then cast to its field's type. A missing view or a type mismatch
    // fails with the quoted field description.
    view = finder.findRequiredView(source, 2131624076, "field 'leftBackIb'");
    target.leftBackIb = finder.castView(view, 2131624076, "field 'leftBackIb'");
    view = finder.findRequiredView(source, 2131624693, "field 'titleTv'");
    target.titleTv = finder.castView(view, 2131624693, "field 'titleTv'");
    view = finder.findRequiredView(source, 2131624272, "field 'materialCountTv'");
    target.materialCountTv = finder.castView(view, 2131624272, "field 'materialCountTv'");
    view = finder.findRequiredView(source, 2131624276, "field 'providerCountTv'");
    target.providerCountTv = finder.castView(view, 2131624276, "field 'providerCountTv'");
    view = finder.findRequiredView(source, 2131624698, "field 'materialRecyclerView'");
    target.materialRecyclerView = finder.castView(view, 2131624698, "field 'materialRecyclerView'");
    view = finder.findRequiredView(source, 2131624697, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, 2131624697, "field 'refreshLayout'");
    view = finder.findRequiredView(source, 2131624282, "field 'progressBarPb'");
    target.progressBarPb = finder.castView(view, 2131624282, "field 'progressBarPb'");
    view = finder.findRequiredView(source, 2131624695, "field 'providerLayout'");
    target.providerLayout = finder.castView(view, 2131624695, "field 'providerLayout'");
  }

  /**
   * Nulls the same eight fields that inject assigns.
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
