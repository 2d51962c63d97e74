package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Each field is looked up by resource id. findRequiredView fails if the layout lacks any of the
 * five views.
 */
public class ActivityMaterialAdapter$ViewHolder$$ViewInjector<T extends ActivityMaterialAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624520, "field 'activityNameId'");
    target.activityNameId = finder.castView(view, 2131624520, "field 'activityNameId'");
    view = finder.findRequiredView(source, 2131624596, "field 'showAllPicId'");
    target.showAllPicId = finder.castView(view, 2131624596, "field 'showAllPicId'");
    view = finder.findRequiredView(source, 2131624597, "field 'allPicNumId'");
    target.allPicNumId = finder.castView(view, 2131624597, "field 'allPicNumId'");
    view = finder.findRequiredView(source, 2131624123, "field 'relativeLayoutId'");
    target.relativeLayoutId = finder.castView(view, 2131624123, "field 'relativeLayoutId'");
    view = finder.findRequiredView(source, 2131624122, "field 'rlSubscribe'");
    target.rlSubscribe = finder.castView(view, 2131624122, "field 'rlSubscribe'");
  }

  /**
   * This clears every bound view so the holder keeps no references after reset.
   */
  @Override public void reset(T target) {
    target.activityNameId = null;
    target.showAllPicId = null;
    target.allPicNumId = null;
    target.relativeLayoutId = null;
    target.rlSubscribe = null;
  }
}
