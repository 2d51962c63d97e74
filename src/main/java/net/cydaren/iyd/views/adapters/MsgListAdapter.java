package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.views.iview.View_MsgListFragment;

public class MsgListAdapter extends BaseAdapter {

    /**
     * Null until fillData is called. getCount reports 0 in that state.
     */
    private List<Message> messages;

    private Activity activity;
    LayoutInflater inflater;
    private View_MsgListFragment fragment;

    public MsgListAdapter(Activity activity , View_MsgListFragment fragment) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.fragment = fragment;
    }

    public void fillData(List<Message> msgs) {
        messages = msgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Message msg = null;
        // If messages is null, msg stays null and bindMessage leaves the recycled row's old
        // content in place.
        if (messages != null) {
            msg = messages.get(position);
        }
        MsgListAdapter$MsgListItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment2_msg_list_item, parent, false);
            holder = new MsgListAdapter$MsgListItemViewHolder(convertView, activity , fragment);
            convertView.setTag(holder);
        } else {
            holder = (MsgListAdapter$MsgListItemViewHolder) convertView.getTag();
        }

        //update message's listener
        if (msg != null) {
            // The listener is reattached on every bind. A status change then refreshes the list
            // through updateMessage.
            msg.setSocialStatusChangedListener(new StatusChangedListener(this));
        }
        holder.bindMessage(msg);
        return convertView;
    }

    /**
     * Reached only through listeners set in getView, so messages is non-null at that point unless
     * fillData later passed null.
     */
    final void updateMessage(Message msg){
        boolean needUpdate = false ;
        for(Message message : messages){
            if(message.equals(msg)){
                // With several equal messages, lastIndexOf always returns the last one, so that
                // slot is replaced each time.
                int index = messages.lastIndexOf(msg);
                // set keeps the list size unchanged, so the for-each loop can continue.
                messages.set(index, msg);
                needUpdate = true;
            }
        }
        // Notifies once after the loop, however many matches there were.
        if(needUpdate){
            notifyDataSetChanged();
        }
    }

}
