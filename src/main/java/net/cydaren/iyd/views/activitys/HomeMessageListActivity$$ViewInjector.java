package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class HomeMessageListActivity$$ViewInjector<T extends HomeMessageListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'");
    target.layout_swipe_refresh = finder.castView(view, R.id.layout_swipe_refresh, "field 'layout_swipe_refresh'");
    view = finder.findRequiredView(source, R.id.recycler_msg_list, "field 'recycler_msg_list'");
    target.recycler_msg_list = finder.castView(view, R.id.recycler_msg_list, "field 'recycler_msg_list'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.tv_msg_discuss_noread_num, "field 'tvMsgDiscussNoreadNum'");
    target.tvMsgDiscussNoreadNum = finder.castView(view, R.id.tv_msg_discuss_noread_num, "field 'tvMsgDiscussNoreadNum'");
    view = finder.findRequiredView(source, R.id.rl_msg_discuss, "field 'rlMsgDiscuss'");
    target.rlMsgDiscuss = finder.castView(view, R.id.rl_msg_discuss, "field 'rlMsgDiscuss'");
    view = finder.findRequiredView(source, R.id.tv_msg_like_noread_num, "field 'tvMsgLikeNoreadNum'");
    target.tvMsgLikeNoreadNum = finder.castView(view, R.id.tv_msg_like_noread_num, "field 'tvMsgLikeNoreadNum'");
    view = finder.findRequiredView(source, R.id.rl_msg_like, "field 'rlMsgLike'");
    target.rlMsgLike = finder.castView(view, R.id.rl_msg_like, "field 'rlMsgLike'");
    view = finder.findRequiredView(source, R.id.tv_msg_subscribe_noread_num, "field 'tvMsgSubscribeNoreadNum'");
    target.tvMsgSubscribeNoreadNum = finder.castView(view, R.id.tv_msg_subscribe_noread_num, "field 'tvMsgSubscribeNoreadNum'");
    view = finder.findRequiredView(source, R.id.rl_msg_subscribe, "field 'rlMsgSubscribe'");
    target.rlMsgSubscribe = finder.castView(view, R.id.rl_msg_subscribe, "field 'rlMsgSubscribe'");
    view = finder.findRequiredView(source, R.id.tv_msg_notice_noread_num, "field 'tvMsgNoticeNoreadNum'");
    target.tvMsgNoticeNoreadNum = finder.castView(view, R.id.tv_msg_notice_noread_num, "field 'tvMsgNoticeNoreadNum'");
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    view = finder.findRequiredView(source, R.id.rl_msg_notice, "field 'rlMsgNotice'");
    target.rlMsgNotice = finder.castView(view, R.id.rl_msg_notice, "field 'rlMsgNotice'");
  }

  @Override public void reset(T target) {
    target.layout_swipe_refresh = null;
    target.recycler_msg_list = null;
    target.dialogLoadingView = null;
    target.tvMsgDiscussNoreadNum = null;
    target.rlMsgDiscuss = null;
    target.tvMsgLikeNoreadNum = null;
    target.rlMsgLike = null;
    target.tvMsgSubscribeNoreadNum = null;
    target.rlMsgSubscribe = null;
    target.tvMsgNoticeNoreadNum = null;
    target.leftBackTv = null;
    target.rlMsgNotice = null;
  }
}
