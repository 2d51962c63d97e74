package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.ViewStyleHelper;
import net.cydaren.iyd.views.iview.View_MsgListFragment;
import net.cydaren.iyd.views.widget.CircleImageView;

class MsgListAdapter$MsgListItemViewHolder {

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

    MsgListAdapter$MsgListItemViewHolder(View view, Activity activity , View_MsgListFragment fragment) {
        ButterKnife.inject(this, view);
        this.activity = activity;
        this.fragment = fragment;

    }

    public void bindMessage(Message msg) {
        // A null message leaves every view showing the previous binding of this recycled row.
        if (msg == null) {
            LogCus.w("msg == null");
            return;
        }
        ImageUtils.showCircleImgViaNet(ivUserImgMsgListItem, msg.getSender_img(), 2130903145);
        // A fresh listener on each bind keeps the avatar click tied to this message's sender.
        ivUserImgMsgListItem.setOnClickListener(new ProfileClickListener(this, msg));

        ViewsUtil.showTextInTV(tvUserNameMsgListItem, msg.getSender_name());
        ViewsUtil.showTextInTV(tvContentMsgListItem, msg.getContent());

        // Both branches set the visibility of both the cover and the follow views, so a recycled
        // row switches cleanly between kinds. Types not listed keep the previous visibility.
        switch (msg.getMsgType()) {
            case UserProfile:
                ivImgCoverMsgListItem.setVisibility(View.GONE);
                tvFollowStatusMsgList.setVisibility(View.VISIBLE);
                //set follow status
                tvFollowStatusMsgList.setOnClickListener(new FollowClickListener(this, msg));
                // The follow button's look comes from the message's current follow state.
                ViewStyleHelper.setFollowStateViaWhere(msg.followState(),
                        tvFollowStatusMsgList, activity, 1989);
                break;
            case Activity:
            case Topic:
            case TopicInfo:
            case None:
            case NoWaterOriginPic:
                ivImgCoverMsgListItem.setVisibility(View.VISIBLE);
                tvFollowStatusMsgList.setVisibility(View.GONE);
                // For these types the summary is loaded as the cover image URL.
                ImageUtils.showImgViaNetAndGoneIfError(ivImgCoverMsgListItem, msg.getSummary(),
                        2130903042);
                break;
        }

        // The time is shown in the short format without the year.
        ViewsUtil.showTextInTV(tvTimeMsgListItem,
                DateUtil.formatDateLong(msg.getCreatetime(), DateUtil.FORMAT_SHORT_No_year));
    }


}
