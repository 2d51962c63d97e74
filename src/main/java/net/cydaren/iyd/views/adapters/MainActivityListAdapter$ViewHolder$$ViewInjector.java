/*
 * Binds the three view fields of MainActivityListAdapter.ViewHolder to views found by id in a
 * source, and clears them again. inject looks up each id through the Finder as a required view and
 * casts it to the field's type. The quoted field description names the field when a lookup or cast
 * fails. reset nulls the same three fields so the holder stops referencing the row's views.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class MainActivityListAdapter$ViewHolder$$ViewInjector<T extends MainActivityListAdapter.ViewHolder> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.activityImageId = finder.castView((View) finder.findRequiredView(source, R.id.activity_image_id, "field 'activityImageId'"), R.id.activity_image_id, "field 'activityImageId'");
    target.activityTitleId = finder.castView((View) finder.findRequiredView(source, R.id.activity_title_id, "field 'activityTitleId'"), R.id.activity_title_id, "field 'activityTitleId'");
    target.layoutFrontRacesListItem = finder.castView((View) finder.findRequiredView(source, R.id.layout_front_races_list_item, "field 'layoutFrontRacesListItem'"), R.id.layout_front_races_list_item, "field 'layoutFrontRacesListItem'");
  }

  @Override public void reset(T target) {
    target.activityImageId = null;
    target.activityTitleId = null;
    target.layoutFrontRacesListItem = null;
  }
}
