/*
 * Relays a message's social status change to the adapter that bound it, which swaps in the changed
 * message and refreshes its list.
 */
package net.cydaren.iyd.views.adapters;

import net.cydaren.iyd.response.model.Message;

class StatusChangedListener implements Message.SocialStatusChangedListener {
    final MsgListAdapter adapter;

    StatusChangedListener(MsgListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void statusChanged(Message msg) {
        adapter.updateMessage(msg);
    }
}
