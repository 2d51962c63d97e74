/*
 * Binds five views of the home page fragment into its fields and clears them again. inject finds
 * each required view by id in the source and casts it to the field's type, and reset sets those
 * same fields back to null.
 */
package net.cydaren.iyd.views.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class HomePageFragmentV2_60$$ViewInjector<T extends HomePageFragmentV2_60> implements ButterKnife.Injector<T> {
  /**
   * Each view goes through findRequiredView and then castView, so a missing id or a view of
   * another type fails here, with the quoted field name in the message, instead of surfacing later
   * in the fragment.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.register_iv, "field 'registerIv'");
    target.registerIv = (ImageView) finder.castView(view, R.id.register_iv, "field 'registerIv'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Reached through ButterKnife.reset when the fragment's view is destroyed, so after it the
   * fragment must treat these five fields as possibly null.
   */
  @Override public void reset(T target) {
    target.searchEt = null;
    target.recyclerview = null;
    target.registerIv = null;
    target.refreshLayout = null;
    target.dialogLoadingView = null;
  }
}
