/*
 * Binds FansActivity's six view fields to views in its inflated layout and clears them again.
 * inject looks up each id in source through the finder, casts the view to the field's declared
 * type and stores it on the target. reset sets the same fields back to null. The quoted field
 * names are descriptions the finder uses when it reports a failed lookup.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

// Generated code from Butter Knife. Do not modify!
public class FansActivity$$ViewInjector<T extends FansActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs when ButterKnife.inject(this) is called, so the layout must already be set.
   * findRequiredView fails instead of returning null when an id is missing, so every field is set
   * once this returns. R.id.left_tv is cast to an ImageView here.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_recyclerview, "field 'fanRecyclerview'");
    target.fanRecyclerview = finder.castView(view, R.id.detail_recyclerview, "field 'fanRecyclerview'");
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
   * Undoes inject field by field, so any of these views read afterwards is null.
   */
  @Override public void reset(T target) {
    target.fanRecyclerview = null;
    target.refreshLayout = null;
    target.noDataTv = null;
    target.leftBackIb = null;
    target.tvTitle = null;
    target.dialogLoadingView = null;
  }
}
