/*
 * Binds the ranking screen's title text, list and loading panel into an AppreciationRateActivity
 * by resource id, and sends clicks on the back view to its onViewClicked. Each field is looked up
 * with findRequiredView and then cast to the field's type. reset nulls the three fields but leaves
 * the click listener on the back view.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AppreciationRateActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AppreciationRateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The back view is looked up only to attach the listener. No field keeps it, so reset has
    // nothing of its own to clear.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The debouncing base class ignores further clicks until the first has been handled on
          // the main thread, so a double tap calls finish only once.
          target.onViewClicked(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.dialogLoadingView = null;
  }
}
