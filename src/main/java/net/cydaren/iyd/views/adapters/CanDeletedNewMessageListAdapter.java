/*
 * Shows messages in a swipe-menu RecyclerView. Each row shows the sender avatar, content and time,
 * plus either a follow button or a cover image depending on the message type. fillData rebuilds
 * the message list, optionally with a blank header entry first, and refreshes the view. The base
 * class inflates row content through onCreateContentView and gets holders from
 * onCompatCreateViewHolder. A row tap is throttled by a time stamp shared by all rows, then
 * reported to the item listener and to the host Activity when it is one of two known message list
 * screens.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MsgListFragment;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.OnItemClickListener;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.activitys.CanDeletedNewMessageListActivity;
import net.cydaren.iyd.views.activitys.HomeMessageListActivity;
import net.cydaren.iyd.views.iview.View_MessageList;
import net.cydaren.iyd.views.widget.CusImageview;

public class CanDeletedNewMessageListAdapter extends SwipeMenuAdapter<CanDeletedNewMessageListAdapter.MsgListItemViewHolder> {


    /**
     * When true, fillData puts an empty Message at index 0 as a placeholder row ahead of the data.
     */
    private boolean hasHeader;
    private List<Message> messages;

    private Activity activity;
    private View_MessageList messageView;
    //最近一日点击阅读消息的时间
    private long lastClickTime = 0;

    private OnItemClickListener itemClickListener;
    private long currentUid;

    private int[] margins = {0, 0, 0, 0};


    public CanDeletedNewMessageListAdapter(Activity activity, View_MessageList fragmentMsgList, long uid) {
        this.activity = activity;
        this.messageView = fragmentMsgList;
        currentUid = uid;
    }


    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.iyd_msg_list_item_layout, parent, false);
    }

    @Override
    public MsgListItemViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        MsgListItemViewHolder viewHolder =  new MsgListItemViewHolder(realContentView);
        // The holder copies the adapter's listener at creation time, so it keeps whatever listener
        // was set when the holder was made.
        viewHolder.itemClickListener = itemClickListener;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MsgListItemViewHolder holder, int position) {
        // Positions index messages directly, so with a header the placeholder Message sits at
        // position 0 and is bound like any other.
        holder.bindMessage(messages.get(position));
    }


    class MsgListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        OnItemClickListener itemClickListener;

        @InjectView(R.id.ivUserImgMsgListItem)
        CusImageview ivUserImgMsgListItem;
        @InjectView(R.id.tvUserNameMsgListItem)
        TextView tvUserNameMsgListItem;
        @InjectView(R.id.tvTimeMsgListItem)
        TextView tvTimeMsgListItem;
        @InjectView(R.id.tvContentMsgListItem)
        TextView tvContentMsgListItem;
        @InjectView(R.id.ivImgCoverMsgListItem)
        ImageView ivImgCoverMsgListItem;
        @InjectView(R.id.tvFollowStatusMsgList)
        TextView tvFollowStatusMsgList;

        private Message message;

        MsgListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bindMessage(final Message item) {
            // A null message is only logged, and the holder keeps its earlier message and views as
            // they were.
            if (item == null) {
                LogCus.w("msg == null");
                return;
            }
            this.message = item;

            //头像
            ImageUtils.showCircleImgViaNet(ivUserImgMsgListItem, item.getSender_img(), R.mipmap.iyd_default_profile_photo);
            ivUserImgMsgListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, item.getSender_id());
                }
            });
            //消息内容
            ViewsUtil.showTextInTV(tvContentMsgListItem, item.getContent());

            // UserProfile messages show the follow button and hide the cover. The listed content
            // types hide the follow button and show the summary as a cover image only when it is
            // non-empty. Any other type leaves both views' visibility as the last bind set it.
            switch (item.getMsgType()) {
                case UserProfile:
                    ivImgCoverMsgListItem.setVisibility(View.GONE);
                    tvFollowStatusMsgList.setVisibility(View.VISIBLE);
                    tvFollowStatusMsgList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Presenter_MsgListFragment.onFollowBtnClicked(messageView, item);
                        }
                    });
                    ViewStyleHelper.setFollowStateViaWhere(item.followState(), tvFollowStatusMsgList, activity, 1989);
                    break;
                case Activity:
                case TopicInfo:
                case Topic:
                case DynamicPricing:
                case PerLive:
                case None:
                case NoWaterOriginPic:
                case Redpackage: //红包
                case MsgOrder:    //订单
                case MsgTypeCommentTopicInfo://评论
                case MsgTypeBatchThank://晒图-批量打赏
                case MsgVideo:
                    tvFollowStatusMsgList.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(item.getSummary())) {
                        ivImgCoverMsgListItem.setVisibility(View.VISIBLE);
                        ImageUtils.showImgViaNetAndGoneIfError(ivImgCoverMsgListItem, item.getSummary(), R.drawable.white_bg);
                    } else {
                        ivImgCoverMsgListItem.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            //推送时间
            ViewsUtil.showTextInTV(tvTimeMsgListItem, DateUtil.formatDateLong(item.getCreatetime(), DateUtil.FORMAT_No_Year_And_Second));
        }


        @Override
        public void onClick(View v) {
            // Clicks that arrive before any message is bound are ignored.
            if (message == null) {
                return;
            }
            long currentTimeMillis = System.currentTimeMillis();
            // lastClickTime belongs to the adapter, so the 2000 ms window spans all rows. After an
            // accepted click at t=0, a click on any row at t=1500 is dropped and one at t=2100
            // goes through. The field starts at 0, so the first click always passes.
            if (currentTimeMillis - lastClickTime <= 2000) {
                return;
            }
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getAdapterPosition());
            }
            // The stamp is taken after the listener runs and before the activity is told, so time
            // spent in the listener moves the window later.
            lastClickTime = System.currentTimeMillis();
            // Only these two activity types receive the tapped message; any other host gets only
            // the listener call.
            if (activity instanceof CanDeletedNewMessageListActivity) {
                ((CanDeletedNewMessageListActivity) activity).onItemClick(message);
            } else if (activity instanceof HomeMessageListActivity) {
               ((HomeMessageListActivity) activity).onItemClick(message);
            }

        }

    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();

    }

    public void fillData(List<Message> data, int currentPosition) {
        // The list is created lazily and then cleared and refilled in place. Null or empty data
        // leaves it holding only the header entry, if there is one.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        messages.clear();
        if (hasHeader) {
            messages.add(new Message());
        }
        if(data!=null&&data.size()!=0){
            messages.addAll(data);
        }
        notifyDataSetChanged();

    }


}
