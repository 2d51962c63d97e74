/*
 * Binds six views of MessageListActivity's layout to its fields and later clears them, through
 * ButterKnife's Injector contract. inject looks up each view by resource id on the given source
 * and casts it to the field's declared type. reset nulls the same six fields so the activity no
 * longer holds those view references.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MessageListActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MessageListActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: ButterKnife's Finder throws if the id is absent or the view has
   * another type, and the quoted field name appears in that error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_left_back, "field 'ibLeftBack'");
    target.ibLeftBack = (ImageButton) finder.castView(view, R.id.ib_left_back, "field 'ibLeftBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.msg_null_tip, "field 'msgNullTip'");
    target.msgNullTip = (TextView) finder.castView(view, R.id.msg_null_tip, "field 'msgNullTip'");
    view = finder.findRequiredView(source, R.id.recycler_msg_list, "field 'recyclerMsgList'");
    target.recyclerMsgList = (RecyclerView) finder.castView(view, R.id.recycler_msg_list, "field 'recyclerMsgList'");
    view = finder.findRequiredView(source, R.id.layout_swipe_refresh, "field 'layoutSwipeRefresh'");
    target.layoutSwipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.layout_swipe_refresh, "field 'layoutSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = (LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Clears exactly the fields inject assigned, in the same order.
   */
  @Override public void reset(T target) {
    target.ibLeftBack = null;
    target.tvTitle = null;
    target.msgNullTip = null;
    target.recyclerMsgList = null;
    target.layoutSwipeRefresh = null;
    target.dialogLoadingView = null;
  }
}
