/*
 * Binds six view fields of SetPhotoActivity to views in its layout and hooks the back view's click
 * to onViewClicked; reset nulls the fields again. Each lookup is required, so a missing id is
 * reported with the quoted description. castView converts the found view to the field's type.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.cydaren.iyd.R;

public class SetPhotoActivity$$ViewInjector<T extends SetPhotoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this one lookup serves the field
    // assignment and the click listener below.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    // target is final so the anonymous listener can capture it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
  }

  /**
   * Only the fields are cleared; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.refreshLayout = null;
    target.dialogLoadingView = null;
    target.selectNumTv = null;
  }
}
