/*
 * Binds the view fields of a RaceListFragment to views found by id under a given source, and
 * clears them again. The inject method looks up each view through the Finder, which reports the
 * quoted field name if the view is missing, and then casts it to the field's declared type. The
 * reset method nulls the same nine fields, so the fragment keeps no views after its layout is
 * gone. Both methods must cover the same set of fields.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class RaceListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.RaceListFragment> implements Injector<T>{
  /**
   * Each pair of calls finds one view and casts it. A missing id or a wrong type fails here, with
   * the field name in the message, before the fragment reads any field.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    target.mRadioGroupContent = finder.castView(view, R.id.mRadioGroup_content, "field 'mRadioGroupContent'");
    view = finder.findRequiredView(source, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    target.mColumnHorizontalScrollView = finder.castView(view, R.id.mColumnHorizontalScrollView, "field 'mColumnHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.shade_left, "field 'shadeLeft'");
    target.shadeLeft = finder.castView(view, R.id.shade_left, "field 'shadeLeft'");
    view = finder.findRequiredView(source, R.id.shade_right, "field 'shadeRight'");
    target.shadeRight = finder.castView(view, R.id.shade_right, "field 'shadeRight'");
    view = finder.findRequiredView(source, R.id.rl_column, "field 'rlColumn'");
    target.rlColumn = finder.castView(view, R.id.rl_column, "field 'rlColumn'");
    view = finder.findRequiredView(source, R.id.button_more_columns, "field 'buttonMoreColumns'");
    target.buttonMoreColumns = finder.castView(view, R.id.button_more_columns, "field 'buttonMoreColumns'");
    view = finder.findRequiredView(source, R.id.ll_more_columns, "field 'llMoreColumns'");
    target.llMoreColumns = finder.castView(view, R.id.ll_more_columns, "field 'llMoreColumns'");
    view = finder.findRequiredView(source, R.id.m_view_pager_3df, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.m_view_pager_3df, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.raceListFrgId, "field 'raceListFrgId'");
    target.raceListFrgId = finder.castView(view, R.id.raceListFrgId, "field 'raceListFrgId'");
  }

  /**
   * Sets every field that inject assigned back to null, in the same order, so no view outlives its
   * layout through the fragment.
   */
  @Override public void reset(T target) {
    target.mRadioGroupContent = null;
    target.mColumnHorizontalScrollView = null;
    target.shadeLeft = null;
    target.shadeRight = null;
    target.rlColumn = null;
    target.buttonMoreColumns = null;
    target.llMoreColumns = null;
    target.mViewPager = null;
    target.raceListFrgId = null;
  }
}
