/*
 * Assigns the title and switch fields of PhotoPresentationManagActivity from its layout, and sends
 * debounced clicks on left_back_tv to the no-argument onViewClicked. reset sets the two fields
 * back to null but leaves the listener in place.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PhotoPresentationManagActivity$$ViewInjector<T extends PhotoPresentationManagActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.open_sb, "field 'openSb'");
    target.openSb = finder.castView(view, R.id.open_sb, "field 'openSb'");
    // The back view is looked up only for its click listener, so it has no field.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.openSb = null;
  }
}
