/*
 * Binds the views of the album-choosing screen to fields of SetSelectedAlbumsActivity and releases
 * them again. inject looks up each view by id in the source, casts it to the field's type and
 * stores it on the target. The back and save views also get click listeners that forward to
 * target.onViewClicked, which tells them apart by id. reset is reached through ButterKnife.reset
 * in the activity's onDestroy and nulls the same nine fields, so the activity holds no views after
 * it is destroyed.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SetSelectedAlbumsActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SetSelectedAlbumsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from the quoted description if the layout lacks
    // this id. Every id listed here must therefore exist in activity_set_selected_albums.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv' and method 'onViewClicked'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap on
    // back or save does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_select_all, "field 'checkboxSelectAll'");
    target.checkboxSelectAll = finder.castView(view, R.id.checkbox_select_all, "field 'checkboxSelectAll'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The view with id refreshLayout is cast to SwipeRefreshLayout here, which matches the
    // declared type of mRefreshLayout.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.checkbox_select_rela, "field 'checkboxSelectRela'");
    target.checkboxSelectRela = finder.castView(view, R.id.checkbox_select_rela, "field 'checkboxSelectRela'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.no_data_tv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.no_data_tv, "field 'noDataTv'");
  }

  /**
   * Nulls exactly the fields that inject assigns. A field added to inject needs a matching line
   * here.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.rightBankCard = null;
    target.checkboxSelectAll = null;
    target.recyclerview = null;
    target.mRefreshLayout = null;
    target.checkboxSelectRela = null;
    target.dialogLoadingView = null;
    target.noDataTv = null;
  }
}
