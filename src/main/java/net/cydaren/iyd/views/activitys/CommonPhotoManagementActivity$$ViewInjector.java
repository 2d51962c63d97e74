/*
 * Finds the title text, list, empty-state text and loading panel in the source, casts each into
 * the matching field of the target, and gives the back view a debouncing click listener that calls
 * the target's onViewClicked; reset nulls those four fields again.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class CommonPhotoManagementActivity$$ViewInjector<T extends CommonPhotoManagementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The back view is looked up only to attach the listener and is never stored, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are cleared; the listener stays on the back view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.recyclerView = null;
    target.noData = null;
    target.dialogLoadingView = null;
  }
}
