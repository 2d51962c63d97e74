/*
 * Binds ActivityPhotoFragment's three injected fields: the category grid, the material list and
 * the progress bar, in that order. inject finds each id in the source through the Finder, which
 * fails when a view is missing, then casts the view to the field's type and assigns it. reset
 * clears all three so the fragment stops holding the destroyed views.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ActivityPhotoFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.ActivityPhotoFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_category_id, "field 'activityCategoryId'");
    target.activityCategoryId = finder.castView(view, R.id.activity_category_id, "field 'activityCategoryId'");
    view = finder.findRequiredView(source, R.id.activity_material_id, "field 'activityMaterialId'");
    target.activityMaterialId = finder.castView(view, R.id.activity_material_id, "field 'activityMaterialId'");
    view = finder.findRequiredView(source, R.id.progress_bar_id, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, R.id.progress_bar_id, "field 'progressBarId'");
  }

  @Override public void reset(T target) {
    target.activityCategoryId = null;
    target.activityMaterialId = null;
    target.progressBarId = null;
  }
}
