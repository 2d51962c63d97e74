/*
 * ButterKnife calls inject to fill eight fields of SearchFragment from view IDs in its layout,
 * each through findRequiredView and castView, so a missing ID or a wrong view type stops binding
 * with an error that names the field. Several fields are bound to IDs whose names differ from the
 * field name, for example cancel_search_tv to cancel_search_photo_tv and pbGroupPhoto to
 * search_sports_name_home_progress_pb. These pairs are the only link between each field and its
 * view.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Binds the search bar, the history and result lists, the progress bar and the no-data text of
 * fragment_search. reset nulls them again in onDestroyView.
 */
public class SearchFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SearchFragment> implements ButterKnife.Injector<T> {
  /**
   * All lookups run against the same source that ButterKnife passes in, the view or activity
   * holding the layout.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_photo_iv, "field 'search_photo_iv'");
    target.search_photo_iv = finder.castView(view, R.id.search_photo_iv, "field 'search_photo_iv'");
    view = finder.findRequiredView(source, R.id.cancel_search_photo_tv, "field 'cancel_search_tv'");
    target.cancel_search_tv = finder.castView(view, R.id.cancel_search_photo_tv, "field 'cancel_search_tv'");
    view = finder.findRequiredView(source, R.id.clear_content_photo_ib, "field 'clear_content_ib'");
    target.clear_content_ib = finder.castView(view, R.id.clear_content_photo_ib, "field 'clear_content_ib'");
    view = finder.findRequiredView(source, R.id.photo_name_photo_et, "field 'photo_name_et'");
    target.photo_name_et = finder.castView(view, R.id.photo_name_photo_et, "field 'photo_name_et'");
    view = finder.findRequiredView(source, R.id.history_search_home_list_lv, "field 'history_search_lv'");
    target.history_search_lv = finder.castView(view, R.id.history_search_home_list_lv, "field 'history_search_lv'");
    view = finder.findRequiredView(source, R.id.search_result_list_lv, "field 'search_result_lv'");
    target.search_result_lv = finder.castView(view, R.id.search_result_list_lv, "field 'search_result_lv'");
    view = finder.findRequiredView(source, R.id.search_sports_name_home_progress_pb, "field 'pbGroupPhoto'");
    target.pbGroupPhoto = finder.castView(view, R.id.search_sports_name_home_progress_pb, "field 'pbGroupPhoto'");
    view = finder.findRequiredView(source, R.id.search_sports_name_home_no_data_tv, "field 'no_care_data_tv'");
    target.no_care_data_tv = finder.castView(view, R.id.search_sports_name_home_no_data_tv, "field 'no_care_data_tv'");
  }

  /**
   * After reset, SearchFragment must not use these views until inject runs again.
   */
  @Override public void reset(T target) {
    target.search_photo_iv = null;
    target.cancel_search_tv = null;
    target.clear_content_ib = null;
    target.photo_name_et = null;
    target.history_search_lv = null;
    target.search_result_lv = null;
    target.pbGroupPhoto = null;
    target.no_care_data_tv = null;
  }
}
