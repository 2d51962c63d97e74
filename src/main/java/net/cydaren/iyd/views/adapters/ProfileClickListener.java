/*
 * Opens the profile screen of a message's sender when the avatar is tapped, using the activity
 * held by the row's holder and the sender id read at tap time.
 */
package net.cydaren.iyd.views.adapters;

import android.view.View;

import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class ProfileClickListener implements View.OnClickListener{

    final MsgListAdapter.MsgListItemViewHolder holder;
    final Message message;

    ProfileClickListener(MsgListAdapter.MsgListItemViewHolder holder, Message msg) {
        this.holder = holder;
        this.message = msg;
    }

    @Override
    public void onClick(View v) {
        ToggleAcitivyUtil.toProfileActivity(holder.activity , message.getSender_id());
    }
}
