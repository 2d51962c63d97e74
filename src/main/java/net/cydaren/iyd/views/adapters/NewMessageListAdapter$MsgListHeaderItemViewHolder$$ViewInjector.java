package net.cydaren.iyd.views.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class NewMessageListAdapter$MsgListHeaderItemViewHolder$$ViewInjector<T extends NewMessageListAdapter.MsgListHeaderItemViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder paramFinder, T paramT, Object paramObject) {
        paramT.tvMsgDiscussNoreadNum = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tv_msg_discuss_noread_num, "field 'tvMsgDiscussNoreadNum'"),
                R.id.tv_msg_discuss_noread_num, "field 'tvMsgDiscussNoreadNum'"));
        paramT.rlMsgDiscuss = ((RelativeLayout) paramFinder.castView(
                (View) paramFinder.findRequiredView(
                        paramObject, R.id.rl_msg_discuss, "field 'rlMsgDiscuss'"),
                R.id.rl_msg_discuss, "field 'rlMsgDiscuss'"));
        paramT.tvMsgLikeNoreadNum = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tv_msg_like_noread_num, "field 'tvMsgLikeNoreadNum'"),
                R.id.tv_msg_like_noread_num, "field 'tvMsgLikeNoreadNum'"));
        paramT.rlMsgLike = ((RelativeLayout) paramFinder.castView(
                (View) paramFinder.findRequiredView(
                        paramObject, R.id.rl_msg_like, "field 'rlMsgLike'"),
                R.id.rl_msg_like, "field 'rlMsgLike'"));
        paramT.tvMsgSubscribeNoreadNum = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tv_msg_subscribe_noread_num, "field 'tvMsgSubscribeNoreadNum'"),
                R.id.tv_msg_subscribe_noread_num, "field 'tvMsgSubscribeNoreadNum'"));
        paramT.rlMsgSubscribe = ((RelativeLayout) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.rl_msg_subscribe, "field 'rlMsgSubscribe'"),
                R.id.rl_msg_subscribe, "field 'rlMsgSubscribe'"));
        paramT.tvMsgNoticeNoreadNum = ((TextView) paramFinder.castView(
                (View) paramFinder.findRequiredView(paramObject,
                        R.id.tv_msg_notice_noread_num, "field 'tvMsgNoticeNoreadNum'"),
                R.id.tv_msg_notice_noread_num, "field 'tvMsgNoticeNoreadNum'"));
        paramT.rlMsgNotice = ((RelativeLayout) paramFinder.castView(
                (View) paramFinder.findRequiredView(
                        paramObject, R.id.rl_msg_notice, "field 'rlMsgNotice'"),
                R.id.rl_msg_notice, "field 'rlMsgNotice'"));
    }

    @Override
    public void reset(T paramT) {
        paramT.tvMsgDiscussNoreadNum = null;
        paramT.rlMsgDiscuss = null;
        paramT.tvMsgLikeNoreadNum = null;
        paramT.rlMsgLike = null;
        paramT.tvMsgSubscribeNoreadNum = null;
        paramT.rlMsgSubscribe = null;
        paramT.tvMsgNoticeNoreadNum = null;
        paramT.rlMsgNotice = null;
    }
}
