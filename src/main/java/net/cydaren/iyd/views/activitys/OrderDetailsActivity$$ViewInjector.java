/*
 * Binds the order-details screen's views to the activity's fields and sends clicks on the back
 * control to the activity's click handler. reset later clears those fields. inject must run after
 * the layout is set, because every lookup is required and a missing id fails at that point. reset
 * nulls the four fields but leaves the click listener attached to its view.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class OrderDetailsActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.OrderDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_details_expandableListView, "field 'orderDetailsExpandableListView'");
    target.orderDetailsExpandableListView = (ExpandableListView) finder.castView(view, R.id.order_details_expandableListView, "field 'orderDetailsExpandableListView'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.text_network_tv, "field 'text_network_tv'");
    target.text_network_tv = (TextView) finder.castView(view, R.id.text_network_tv, "field 'text_network_tv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // left_tv gets no field; it is looked up only to attach a debouncing listener that forwards to
    // onViewClicked, which then switches on the view id.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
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
    target.orderDetailsExpandableListView = null;
    target.dialogLoadingView = null;
    target.text_network_tv = null;
    target.tvTitle = null;
  }
}
