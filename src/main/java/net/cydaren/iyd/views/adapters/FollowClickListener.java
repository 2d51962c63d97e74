/*
 * Forwards a tap on a message row's follow label to the presenter, passing the row holder's
 * fragment and the message bound when this listener was created.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.presenters.Presenter_MsgListFragment;
import net.cydaren.iyd.response.model.Message;

class FollowClickListener implements View.OnClickListener {
    final MsgListAdapter.MsgListItemViewHolder holder;
    final Message message;

    FollowClickListener(MsgListAdapter.MsgListItemViewHolder holder, Message msg) {
        this.holder = holder;
        this.message = msg;
    }

    @Override
    public void onClick(View v) {
        Presenter_MsgListFragment.onFollowBtnClicked(holder.fragment, message);
    }
}
