/*
 * Shows messages with sender avatar, name, content and time, plus either a follow-status label or
 * a cover image depending on the message type. getView reuses recycled rows through
 * MsgListItemViewHolder and registers a StatusChangedListener on each message it binds, so a later
 * status change calls updateMessage, which replaces the matching entry and refreshes the list.
 * Taps on the avatar and the follow label go to ProfileClickListener and FollowClickListener,
 * which read the holder's activity and fragment. No rows appear until fillData supplies a list,
 * because getCount returns 0 while it is null.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.FollowState;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.iview.View_MsgListFragment;
import net.cydaren.iyd.views.widget.CircleImageView;

public class MsgListAdapter extends BaseAdapter {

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
        // msg stays null only when no list is set; bindMessage then logs a warning and leaves the
        // row's views as they were.
        Message msg = null;
        if (messages != null) {
            msg = messages.get(position);
        }
        MsgListItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fragment2_msg_list_item, parent, false);
            holder = new MsgListItemViewHolder(convertView, activity , fragment);
            convertView.setTag(holder);
        } else {
            holder = (MsgListItemViewHolder) convertView.getTag();
        }

        //update message's listener
        if (msg != null) {
            // Setting the listener on every bind makes status changes reported afterwards reach
            // this adapter.
            msg.setSocialStatusChangedListener(new StatusChangedListener(this));
        }
        holder.bindMessage(msg);
        return convertView;
    }

    /**
     * Replaces the stored entry equal to msg with msg itself and calls notifyDataSetChanged once
     * if anything matched. Each match writes at lastIndexOf, so with equal entries at 1 and 4 both
     * passes set index 4 and index 1 keeps its old object. A message not in the list changes
     * nothing and triggers no refresh.
     */
    final void updateMessage(Message msg){
        boolean needUpdate = false ;
        for(Message message : messages){
            if(message.equals(msg)){
                int index = messages.lastIndexOf(msg);
                messages.set(index, msg);
                needUpdate = true;
            }
        }
        if(needUpdate){
            notifyDataSetChanged();
        }
    }

    static class MsgListItemViewHolder {

        @InjectView(R.id.iv_user_img_msg_list_item)
        CircleImageView ivUserImgMsgListItem;
        @InjectView(R.id.tv_user_name_msg_list_item)
        TextView tvUserNameMsgListItem;
        @InjectView(R.id.tv_time_msg_list_item)
        TextView tvTimeMsgListItem;
        @InjectView(R.id.tv_content_msg_list_item)
        TextView tvContentMsgListItem;
        @InjectView(R.id.iv_img_cover_msg_list_item)
        ImageView ivImgCoverMsgListItem;
        @InjectView(R.id.tv_follow_status_msg_list)
        TextView tvFollowStatusMsgList;

        Activity activity;
        View_MsgListFragment fragment;

        /**
         * The annotated views are bound from the row view; the activity and fragment are kept for
         * the click listeners created in bindMessage.
         */
        MsgListItemViewHolder(View view, Activity activity , View_MsgListFragment fragment) {
            ButterKnife.inject(this, view);
            this.activity = activity;
            this.fragment = fragment;

        }

        public void bindMessage(Message msg) {
            if (msg == null) {
                LogCus.w("msg == null");
                return;
            }
            ImageUtils.showCircleImgViaNet(ivUserImgMsgListItem, msg.getSender_img(), R.mipmap.default_user_head);
            // Listeners are created on every bind so that a recycled row acts on the message it
            // currently shows.
            ivUserImgMsgListItem.setOnClickListener(new ProfileClickListener(this, msg));

            ViewsUtil.showTextInTV(tvUserNameMsgListItem, msg.getSender_name());
            ViewsUtil.showTextInTV(tvContentMsgListItem, msg.getContent());

            // UserProfile shows the follow label and hides the cover; the other listed types do
            // the reverse and load the cover from the message's summary.
            switch (msg.getMsgType()) {
                case UserProfile:
                    ivImgCoverMsgListItem.setVisibility(View.GONE);
                    tvFollowStatusMsgList.setVisibility(View.VISIBLE);
                    //set follow status
                    tvFollowStatusMsgList.setOnClickListener(new FollowClickListener(this, msg));
                    ViewStyleHelper.setFollowStateViaWhere(msg.followState(),
                            tvFollowStatusMsgList, activity, FollowState.Where_Follow_List);
                    break;
                case Activity:
                case Topic:
                case TopicInfo:
                case None:
                case NoWaterOriginPic:
                    ivImgCoverMsgListItem.setVisibility(View.VISIBLE);
                    tvFollowStatusMsgList.setVisibility(View.GONE);
                    ImageUtils.showImgViaNetAndGoneIfError(ivImgCoverMsgListItem, msg.getSummary(),
                            R.mipmap.default_race_cover);
                    break;
            }

            ViewsUtil.showTextInTV(tvTimeMsgListItem,
                    DateUtil.formatDateLong(msg.getCreatetime(), DateUtil.FORMAT_SHORT_No_year));
        }


    }
}
