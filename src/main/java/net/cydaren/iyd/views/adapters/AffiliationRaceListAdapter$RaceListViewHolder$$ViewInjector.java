package net.cydaren.iyd.views.adapters;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the four RaceListViewHolder fields to views in the row. All are required, so a layout
 * missing one of these ids fails during inject.
 */
public class AffiliationRaceListAdapter$RaceListViewHolder$$ViewInjector<T extends net.cydaren.iyd.views.adapters.AffiliationRaceListAdapter.RaceListViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131625156, "field 'ivThumnailPublish'");
    target.ivThumnailPublish = finder.castView(view, 2131625156, "field 'ivThumnailPublish'");
    view = finder.findRequiredView(source, 2131625157, "field 'tvNameRace'");
    target.tvNameRace = finder.castView(view, 2131625157, "field 'tvNameRace'");
    view = finder.findRequiredView(source, 2131625158, "field 'tvCountWorksOfRace'");
    target.tvCountWorksOfRace = finder.castView(view, 2131625158, "field 'tvCountWorksOfRace'");
    view = finder.findRequiredView(source, 2131625159, "field 'btnIsChoosed'");
    target.btnIsChoosed = finder.castView(view, 2131625159, "field 'btnIsChoosed'");
  }

  /**
   * Mirrors inject field by field; a new field needs a line in both.
   */
  @Override public void reset(T target) {
    target.ivThumnailPublish = null;
    target.tvNameRace = null;
    target.tvCountWorksOfRace = null;
    target.btnIsChoosed = null;
  }
}
