/*
 * Binds PptActivity's back label, title text and loading layout to their ids and attaches a
 * debounced listener on the back label that calls onViewClicked. reset sets all three fields back
 * to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PptActivity$$ViewInjector<T extends PptActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The view variable is reused for each lookup, so the listener must be attached before view is
    // reassigned to the next one.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
    // findRequiredView raises an error carrying the quoted description when an id is absent from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  @Override
  public void reset(T target) {

    target.leftBackTv = null;
    target.tvTitle = null;
    target.dialogLoadingView = null;
  }
}
