/*
 * Fills the image, title and clickable layout fields of AllListAdapter.ViewHolder from views found
 * by id in the row, and nulls them in reset. The holder's constructor runs it through
 * ButterKnife.inject, once per inflated row.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class AllListAdapter$ViewHolder$$ViewInjector<T extends AllListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field. castView gives the found
    // view the field's own type.
    view = finder.findRequiredView(source, R.id.activity_image_id, "field 'activityImageId'");
    target.activityImageId = finder.castView(view, R.id.activity_image_id, "field 'activityImageId'");
    view = finder.findRequiredView(source, R.id.activity_title_id, "field 'activityTitleId'");
    target.activityTitleId = finder.castView(view, R.id.activity_title_id, "field 'activityTitleId'");
    view = finder.findRequiredView(source, R.id.layout_front_list_item, "field 'layoutFrontListItem'");
    target.layoutFrontListItem = finder.castView(view, R.id.layout_front_list_item, "field 'layoutFrontListItem'");
  }

  @Override public void reset(T target) {
    target.activityImageId = null;
    target.activityTitleId = null;
    target.layoutFrontListItem = null;
  }
}
