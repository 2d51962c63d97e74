/*
 * Binds the views of ConstantlyFragment's layout to its fields and routes their clicks. inject
 * looks up each required view by id in the source, casts it into the matching field, and gives the
 * search and add icons a debouncing listener that calls onViewClicked with the clicked view. reset
 * later nulls the same five fields.
 */
package net.cydaren.iyd.views.fragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class ConstantlyFragment$$ViewInjector<T extends ConstantlyFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is kept in a local so one lookup serves both the field cast and the click listener.
    view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onViewClicked'");
    target.searchIv = (ImageView) finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tayLayoutConstantly = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tayLayout_constantly, "field 'tayLayoutConstantly'"), R.id.tayLayout_constantly, "field 'tayLayoutConstantly'");
    view = (View) finder.findRequiredView(source, R.id.add_iv, "field 'addIv' and method 'onViewClicked'");
    target.addIv = (ImageView) finder.castView(view, R.id.add_iv, "field 'addIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.vpConstantly = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_constantly, "field 'vpConstantly'"), R.id.vp_constantly, "field 'vpConstantly'");
  }

  /**
   * Called when the fragment unbinds (ButterKnife.reset in onDestroyView), so the fragment stops
   * holding views of a destroyed layout.
   */
  @Override
  public void reset(T target) {
    target.searchIv = null;
    target.tayLayoutConstantly = null;
    target.addIv = null;
    target.topLayout = null;
    target.vpConstantly = null;
  }
}
