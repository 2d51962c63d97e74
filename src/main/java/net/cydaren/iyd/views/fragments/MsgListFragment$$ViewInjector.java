/*
 * Binds and unbinds the three views of MsgListFragment. inject looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. reset sets the same three
 * fields back to null.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class MsgListFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.MsgListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so the
    // layout must contain all three views.
    view = finder.findRequiredView(source, R.id.m_list_view_33b, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.m_list_view_33b, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.pb_msg_list_fragment, "field 'mPbMsgListFragment'");
    target.mPbMsgListFragment = finder.castView(view, R.id.pb_msg_list_fragment, "field 'mPbMsgListFragment'");
    view = finder.findRequiredView(source, R.id.act_msg_tv_msg_disp, "field 'msg_null_tip'");
    target.msg_null_tip = finder.castView(view, R.id.act_msg_tv_msg_disp, "field 'msg_null_tip'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mPbMsgListFragment = null;
    target.msg_null_tip = null;
  }
}
