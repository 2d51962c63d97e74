package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MsgListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.activitys.MessageListActivity;
import net.cydaren.iyd.views.iview.View_MessageList;
import net.cydaren.iyd.views.widget.CusImageview;

public class NewMessageListAdapter extends RecyclerView.Adapter {

    private List<Message> messages;
    private Activity activity;
    LayoutInflater inflater;
    private View_MessageList messageView;
    private boolean hasHeader;
    private int[] unReadCounts = new int[]{0,0,0,0};
    private long lastClickTime = 0;

    public NewMessageListAdapter(Activity activity, View_MessageList messageView) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.messageView = messageView;
    }

    public void addHeaderView() {
        if(messages == null) {
            messages = new ArrayList<>();
        }
        messages.add(0, new Message());
        hasHeader = true;
        this.notifyDataSetChanged();
    }

    public void fillData(List<Message> datas, int pageIndex) {
        if(messages == null) {
            messages = new ArrayList<>();
        }
        messages.clear();
        if(hasHeader) {
            messages.add(new Message());
        }
        if(datas != null && datas.size() != 0) {
            messages.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 1) {
            View itemView = inflater.inflate(R.layout.iyd_msg_list_item_layout, parent, false);
            LogCus.d("onCreateViewHolder", "TYPE_NORMAL  的类型");
            return new MsgListItemViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.iyd_msg_list_header_layout, parent, false);
            LogCus.d("onCreateViewHolder", "TYPE_HEADER  的类型");
            return new MsgListHeaderItemViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgListItemViewHolder) {
            Message msg = messages.get(position);
            ((MsgListItemViewHolder) holder).bindData(msg);
        } else if (holder instanceof MsgListHeaderItemViewHolder) {
            Message msg = messages.get(position);
            ((MsgListHeaderItemViewHolder) holder).bindData(msg);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && hasHeader)
            return 1;
        return 0;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    class MsgListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @InjectView(R.id.ivUserImgMsgListItem)
        CusImageview ivUserImgMsgListItem;               //用户头像
        @InjectView(R.id.tvUserNameMsgListItem)
        TextView tvUserNameMsgListItem;            //用户昵称
        @InjectView(R.id.tvTimeMsgListItem)
        TextView tvTimeMsgListItem;    //消息时间
        @InjectView(R.id.tvContentMsgListItem)
        TextView tvContentMsgListItem;       //消息内容
        @InjectView(R.id.ivImgCoverMsgListItem)
        ImageView ivImgCoverMsgListItem;   //消息关联的图片
        @InjectView(R.id.tvFollowStatusMsgList)
        TextView tvFollowStatusMsgList; //关注状态
        private Message message;


        MsgListItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
            view.setOnClickListener(this);

        }

        public void bindData(final Message msg) {
            if (msg == null) {
                LogCus.w("msg == null");
                return;
            }
            message = msg;
            ImageUtils.showCircleImgViaNet(ivUserImgMsgListItem, msg.getSender_img(), R.mipmap.iyd_default_profile_photo);
            ivUserImgMsgListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //跳转"TA主页"
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, msg.getSender_id());
                }
            });
            ViewsUtil.showTextInTV(tvContentMsgListItem, msg.getContent());
            switch (msg.getMsgType()) {
                case UserProfile:
                    ivImgCoverMsgListItem.setVisibility(View.GONE);
                    tvFollowStatusMsgList.setVisibility(View.VISIBLE);
                    tvFollowStatusMsgList.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Presenter_MsgListFragment.onFollowBtnClicked(messageView, msg);
                        }
                    });
                    ViewStyleHelper.setFollowStateViaWhere(msg.followState(), tvFollowStatusMsgList, activity,1989);
                    break;
                case Activity:
                case Topic:
                case TopicInfo:
                case None:
                case NoWaterOriginPic:
                case DynamicPricing:
                case PerLive:
                case MsgTypeCommentTopicInfo:
                case MsgTypeBatchThank:
                case Redpackage:
                    tvFollowStatusMsgList.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(msg.getSummary())) {
                        ivImgCoverMsgListItem.setVisibility(View.VISIBLE);
                        ImageUtils.showImgViaNetAndGoneIfError(ivImgCoverMsgListItem, msg.getSummary(),R.color.white);
                    } else {
                        ivImgCoverMsgListItem.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            String timeStr = DateUtil.formatDateLong(msg.getCreatetime(), DateUtil.FORMAT_No_Year_And_Second);
            ViewsUtil.showTextInTV(tvTimeMsgListItem, timeStr);
        }

        @Override
        public void onClick(View view) {
            if(message != null && (System.currentTimeMillis() - lastClickTime) >  1000 * 2) {
                lastClickTime = System.currentTimeMillis();
                if(activity instanceof MessageListActivity) {
                    ((MessageListActivity) activity).onItemClick(message);
                }
            }
        }
    }

    class MsgListHeaderItemViewHolder extends RecyclerView.ViewHolder {

        MsgListHeaderItemViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.tv_msg_discuss_noread_num)
        TextView tvMsgDiscussNoreadNum;
        @InjectView(R.id.rl_msg_discuss)
        RelativeLayout rlMsgDiscuss;
        @InjectView(R.id.tv_msg_like_noread_num)
        TextView tvMsgLikeNoreadNum;
        @InjectView(R.id.rl_msg_like)
        RelativeLayout rlMsgLike;
        @InjectView(R.id.tv_msg_subscribe_noread_num)
        TextView tvMsgSubscribeNoreadNum;
        @InjectView(R.id.rl_msg_subscribe)
        RelativeLayout rlMsgSubscribe;
        @InjectView(R.id.tv_msg_notice_noread_num)
        TextView tvMsgNoticeNoreadNum;
        @InjectView(R.id.rl_msg_notice)
        RelativeLayout rlMsgNotice;

        public void bindData(final Message msg) {
            if (msg == null) {
                LogCus.w("msg == null");
                return;
            }
            tvMsgDiscussNoreadNum.setText("");
            tvMsgLikeNoreadNum.setText("");
            tvMsgSubscribeNoreadNum.setText("");
            tvMsgNoticeNoreadNum.setText("");
            if (4 <= unReadCounts.length) {
                if (unReadCounts[0] > 0) {
                    tvMsgDiscussNoreadNum.setText(unReadCounts[0] + "");
                }
                if (unReadCounts[1] > 0) {
                    tvMsgLikeNoreadNum.setText(unReadCounts[1] + "");
                }
                if (unReadCounts[2] > 0) {
                    tvMsgSubscribeNoreadNum.setText(unReadCounts[2] + "");
                }
                if (unReadCounts[3] > 0) {
                    tvMsgNoticeNoreadNum.setText(unReadCounts[3] + "");
                }
            }
            rlMsgDiscuss.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginManager.isThirdPartyUserLogined()) {
                        //跳转至"可删除的消息列表"
                        long targetType = 2L;
                        ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, targetType);
                    } else {
                        IYDApp.toLogin(activity);
                    }
                }
            });
            rlMsgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginManager.isThirdPartyUserLogined()) {
                        //跳转至"可删除的消息列表"
                        long targetType = 3L;
                        ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, targetType);
                    } else {
                        IYDApp.toLogin(activity);
                    }
                }
            });
            rlMsgSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginManager.isThirdPartyUserLogined()) {
                        //跳转至"可删除的消息列表"
                        long targetType = 5L;
                        ToggleAcitivyUtil.toCanDeletedNewMessageListActivity(activity, targetType);
                    } else {
                        IYDApp.toLogin(activity);
                    }
                }
            });

            rlMsgNotice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LoginManager.isThirdPartyUserLogined()) {
                        //跳转至"不可删除的消息列表"
                        ToggleAcitivyUtil.toMessageListlActivity(activity, 9L);
                    } else {
                        IYDApp.toLogin(activity);
                    }
                }
            });
        }

    }

    public void setUnReadMsgNumber(int[] unReadCounts) {
          this.unReadCounts = unReadCounts;
          notifyItemChanged(0);
    }
    public interface OnItemCheckedListener {
        public void onItemChecked(NumberPlate numberplate);
    }

}
