/*
 * Binds the search screen's views to fields of SearchFragmentV310 and clears those fields again.
 * In the usual ButterKnife pattern, ButterKnife.inject in the fragment's onCreateView reaches
 * inject here, with the inflated layout as source. inject looks up each layout id and stores the
 * view in the matching field. ButterKnife.reset in onDestroyView reaches reset, which sets the
 * same sixteen fields back to null. A field added to the fragment needs a line in both methods.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * T is bounded by the fragment type, so the assignments below can write the fragment's
 * package-private fields directly.
 */
public class SearchFragmentV310$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SearchFragmentV310> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup before each result is cast and stored.
    View view;
    // findRequiredView stops with an error that quotes the given field description when the id is
    // absent from source, so a layout lacking any of these ids fails here rather than on later
    // use.
    view = finder.findRequiredView(source, R.id.search_keyword, "field 'search_keyword_et'");
    // castView turns the found view into the field's declared type, EditText here. The id and
    // description are passed again so a type mismatch names the field.
    target.search_keyword_et = finder.castView(view, R.id.search_keyword, "field 'search_keyword_et'");
    view = finder.findRequiredView(source, R.id.cancel_search_tv, "field 'cancel_search_tv'");
    target.cancel_search_tv = finder.castView(view, R.id.cancel_search_tv, "field 'cancel_search_tv'");
    view = finder.findRequiredView(source, R.id.rg_num_act_tag, "field 'tag_rg'");
    target.tag_rg = finder.castView(view, R.id.rg_num_act_tag, "field 'tag_rg'");
    view = finder.findRequiredView(source, R.id.rb_game_number, "field 'game_number_rb'");
    target.game_number_rb = finder.castView(view, R.id.rb_game_number, "field 'game_number_rb'");
    view = finder.findRequiredView(source, R.id.rb_race, "field 'race_rb'");
    target.race_rb = finder.castView(view, R.id.rb_race, "field 'race_rb'");
    view = finder.findRequiredView(source, R.id.history_search_lv, "field 'history_search_lv'");
    target.history_search_lv = finder.castView(view, R.id.history_search_lv, "field 'history_search_lv'");
    view = finder.findRequiredView(source, R.id.search_result, "field 'search_result'");
    target.search_result = finder.castView(view, R.id.search_result, "field 'search_result'");
    view = finder.findRequiredView(source, R.id.serach_his_tv, "field 'serachHisTv'");
    target.serachHisTv = finder.castView(view, R.id.serach_his_tv, "field 'serachHisTv'");
    view = finder.findRequiredView(source, R.id.view_flowlayout, "field 'viewFlowlayout'");
    // viewFlowlayout is declared as a plain View, so it is stored without castView. The two
    // underline views at the end are stored the same way.
    target.viewFlowlayout = view;
    view = finder.findRequiredView(source, R.id.hot_serach_tv, "field 'hotSerachTv'");
    target.hotSerachTv = finder.castView(view, R.id.hot_serach_tv, "field 'hotSerachTv'");
    view = finder.findRequiredView(source, R.id.hot_serach_lv, "field 'hotSerachLv'");
    target.hotSerachLv = finder.castView(view, R.id.hot_serach_lv, "field 'hotSerachLv'");
    view = finder.findRequiredView(source, R.id.history_infor_lv, "field 'historyInforLv'");
    target.historyInforLv = finder.castView(view, R.id.history_infor_lv, "field 'historyInforLv'");
    view = finder.findRequiredView(source, R.id.hot_infor_lv, "field 'hotInforLv'");
    target.hotInforLv = finder.castView(view, R.id.hot_infor_lv, "field 'hotInforLv'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.rb_race_view, "field 'rbRaceView'");
    target.rbRaceView = view;
    view = finder.findRequiredView(source, R.id.rb_game_number_view, "field 'rbGameNumberView'");
    target.rbGameNumberView = view;
  }

  /**
   * Nulls exactly the fields inject filled, so the fragment holds no views once its view hierarchy
   * is gone.
   */
  @Override
  public void reset(T target) {
    target.search_keyword_et = null;
    target.cancel_search_tv = null;
    target.tag_rg = null;
    target.game_number_rb = null;
    target.race_rb = null;
    target.history_search_lv = null;
    target.search_result = null;
    target.serachHisTv = null;
    target.viewFlowlayout = null;
    target.hotSerachTv = null;
    target.hotSerachLv = null;
    target.historyInforLv = null;
    target.hotInforLv = null;
    target.nestedScrollView = null;
    target.rbRaceView = null;
    target.rbGameNumberView = null;
  }
}
