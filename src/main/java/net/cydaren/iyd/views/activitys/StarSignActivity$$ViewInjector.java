/*
 * Binds the star-sign activity's views by resource id into its fields and wires its click
 * handling, then clears those fields again on reset. inject looks up each required view, casts it
 * into the matching field, and gives the rightBankCard and left_tv views a debouncing listener
 * that forwards to onViewClicked. reset nulls the eight view fields so the activity no longer
 * holds them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class StarSignActivity$$ViewInjector<T extends StarSignActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws if source has no view with that id, and the quoted text names the
   * field or method in that error. The one local view is reused for every lookup, so each listener
   * attaches to the view found just before it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard' and method 'onViewClicked'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps call
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.max_start_tv, "field 'maxStartTv'");
    target.maxStartTv = finder.castView(view, R.id.max_start_tv, "field 'maxStartTv'");
    view = finder.findRequiredView(source, R.id.start_sign_tv, "field 'startSignTv'");
    target.startSignTv = finder.castView(view, R.id.start_sign_tv, "field 'startSignTv'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.last_start_tv, "field 'lastStartTv'");
    target.lastStartTv = finder.castView(view, R.id.last_start_tv, "field 'lastStartTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // left_tv has no field and is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rightBankCard = null;
    target.maxStartTv = null;
    target.startSignTv = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.lastStartTv = null;
    target.dialogLoadingView = null;
  }
}
