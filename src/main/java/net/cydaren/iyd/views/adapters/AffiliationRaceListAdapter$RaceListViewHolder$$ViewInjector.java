/*
 * Binds the four views of one race-choice row to the fields of
 * AffiliationRaceListAdapter.RaceListViewHolder and nulls them on reset. Each id is looked up as a
 * required view, so a row layout lacking one fails during inject instead of leaving its field
 * null. The found view is then cast to the field's type.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class AffiliationRaceListAdapter$RaceListViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.AffiliationRaceListAdapter.RaceListViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumnail_publish, "field 'ivThumnailPublish'");
    target.ivThumnailPublish = finder.castView(view, R.id.iv_thumnail_publish, "field 'ivThumnailPublish'");
    view = finder.findRequiredView(source, R.id.tv_name_race, "field 'tvNameRace'");
    target.tvNameRace = finder.castView(view, R.id.tv_name_race, "field 'tvNameRace'");
    view = finder.findRequiredView(source, R.id.tv_count_works_of_race, "field 'tvCountWorksOfRace'");
    target.tvCountWorksOfRace = finder.castView(view, R.id.tv_count_works_of_race, "field 'tvCountWorksOfRace'");
    view = finder.findRequiredView(source, R.id.btn_is_choosed, "field 'btnIsChoosed'");
    target.btnIsChoosed = finder.castView(view, R.id.btn_is_choosed, "field 'btnIsChoosed'");
  }

  /**
   * Clears only the holder's references; the views are left as they are.
   */
  @Override public void reset(T target) {
    target.ivThumnailPublish = null;
    target.tvNameRace = null;
    target.tvCountWorksOfRace = null;
    target.btnIsChoosed = null;
  }
}
