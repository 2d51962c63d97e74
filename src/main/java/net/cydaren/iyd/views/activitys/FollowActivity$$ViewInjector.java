/*
 * Binds FollowActivity's eight view fields, including the search bar and the list, to views in its
 * layout and clears them again. inject finds each id in source through the finder, casts the view
 * to the field's type and assigns it to the target; reset nulls the same fields. search_layout is
 * cast to RelativeLayout and left_tv to ImageView, so changing those layout elements to other view
 * types makes the cast fail.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class FollowActivity$$ViewInjector<T extends FollowActivity> implements ButterKnife.Injector<T> {
  /**
   * Called through ButterKnife.inject after setContentView. A missing id makes findRequiredView
   * fail, so every field is set once this returns.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'searchLayout'");
    target.searchLayout = finder.castView(view, R.id.search_layout, "field 'searchLayout'");
    view = finder.findRequiredView(source, R.id.follow_recyclerview, "field 'followRecyclerview'");
    target.followRecyclerview = finder.castView(view, R.id.follow_recyclerview, "field 'followRecyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftBackIb'");
    target.leftBackIb = finder.castView(view, R.id.left_tv, "field 'leftBackIb'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Sets each field injected above back to null, in the same order.
   */
  @Override public void reset(T target) {
    target.searchTv = null;
    target.searchLayout = null;
    target.followRecyclerview = null;
    target.refreshLayout = null;
    target.noDataTv = null;
    target.leftBackIb = null;
    target.tvTitle = null;
    target.dialogLoadingView = null;
  }
}
