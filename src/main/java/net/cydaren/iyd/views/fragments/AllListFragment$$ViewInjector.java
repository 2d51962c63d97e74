/*
 * Binds the progress bar (pb_race_list_item) and the grid (all_pic_info_id) from the inflated
 * layout into the fragment. Both are required, so injection fails if either id is missing. reset
 * sets both fields back to null, which is why the fragment checks pbRaceListItem for null before
 * showing or hiding it.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class AllListFragment$$ViewInjector<T extends AllListFragment> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pb_race_list_item, "field 'pbRaceListItem'");
    target.pbRaceListItem = finder.castView(view, R.id.pb_race_list_item, "field 'pbRaceListItem'");
    view = finder.findRequiredView(source, R.id.all_pic_info_id, "field 'allPicInfoId'");
    target.allPicInfoId = finder.castView(view, R.id.all_pic_info_id, "field 'allPicInfoId'");
  }

  @Override public void reset(T target) {
    target.pbRaceListItem = null;
    target.allPicInfoId = null;
  }
}
