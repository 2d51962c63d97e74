package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

/**
 * Binds the three label row views by resource id. All three are required, so a layout missing one
 * fails during inject.
 */
public class AllListAdapter$ViewHolder$$ViewInjector<T extends AllListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624902, "field 'activityImageId'");
    target.activityImageId = finder.castView(view, 2131624902, "field 'activityImageId'");
    view = finder.findRequiredView(source, 2131624903, "field 'activityTitleId'");
    target.activityTitleId = finder.castView(view, 2131624903, "field 'activityTitleId'");
    view = finder.findRequiredView(source, 2131624906, "field 'layoutFrontListItem'");
    target.layoutFrontListItem = finder.castView(view, 2131624906, "field 'layoutFrontListItem'");
  }

  /**
   * Clears the bound view references.
   */
  @Override public void reset(T target) {
    target.activityImageId = null;
    target.activityTitleId = null;
    target.layoutFrontListItem = null;
  }
}
