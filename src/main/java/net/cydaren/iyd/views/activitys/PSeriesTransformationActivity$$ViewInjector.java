/*
 * Binds the transformation screen's info text and button, and sends clicks on both the button and
 * the back control to onViewClicked. Both listeners are debouncing, so taps in quick succession
 * count as one. reset nulls the two fields but leaves both listeners on their views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PSeriesTransformationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.PSeriesTransformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.transfromation_infor_tv, "field 'transfromationInforTv'");
    target.transfromationInforTv = (TextView) finder.castView(view, R.id.transfromation_infor_tv, "field 'transfromationInforTv'");
    // This view is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.transfromation_bt, "field 'transfromationBt' and method 'onViewClicked'");
    target.transfromationBt = (Button) finder.castView(view, R.id.transfromation_bt, "field 'transfromationBt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    // left_back_tv has no field; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    target.transfromationInforTv = null;
    target.transfromationBt = null;
  }
}
