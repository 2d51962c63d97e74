/*
 * Handles a tap on a message row. It looks up the tapped message, reports a "d2" statistics event
 * with the sender id and redirect URI, then routes by message kind. Type 7 opens the current
 * user's own page. Otherwise the message's type enum picks one of five actions: a race album fetch
 * through the presenter, a story page, a profile, a live-pictures page or an original-picture
 * download. The download case can also show a three-choice rating dialog. Its buttons are handled
 * by MsgListFeedbackDialogListener and MsgListMarketDialogListener, which both receive this
 * listener so they can reach the fragment.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Message;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

class MsgListItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Source of activity, presenter and messages; these are read on each click, so they must be
     * set when a row is tapped.
     */
    final MsgListFragment fragment;

    MsgListItemClickListener(MsgListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list view counts its header as position 0, so message rows start at position 1;
        // position 1 maps to messages index 0.
        LogCus.d("setOnItemClickListener", "position>>>" + position);
        // 由于添加头部view，数据顺延
        Message message = this.fragment.messages.get(position - 1);

        // 统计事件参数map部分的参数
        Map<String, String> map = new HashMap<String, String>();
        long useId = message.getSender_id();
        String url = message.getRedirect_uri();
        map.put("sender_id", "" + useId);
        map.put("redirect_uri ", url);

        //统计
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this.fragment.activity, "d2", "d", StatisticsUtils.getSelfparams(map), "0"));

        if (message != null) {
            // msg_type 7 is checked before the enum switch and returns, so it never reaches the
            // switch.
            if (message.getMsg_type() == 7) {
                long ownUid = LoginManager.getUserUid();
                ToggleAcitivyUtil.toContainsMinePage(this.fragment.activity, ownUid);
                return;
            }
            switch (message.getMsgType()) {
                // The message carries only the race id, so the presenter fetches the race by
                // redirect id.
                case Activity:
                    // 跳转赛事详情, 需要联网获取赛事实体
                    this.fragment.presenter.fetchRaceAlbumData(message.getRedirectId());
                    break;
                case TopicInfo:
                    // 跳转故事（即主题）页面
                    long storyId = message.getRedirectId();
                    String raceId = message.getActivity_id();
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(this.fragment.activity, storyId, raceId);
                    break;
                case UserProfile:
                    // 跳转用户详情页面
                    long uid = message.getRedirectId();
                    ToggleAcitivyUtil.toProfileActivity(this.fragment.activity, uid);
                    break;
                case PerLive:
                    // activity_id arrives as a string and must hold a decimal int, or parseInt
                    // throws NumberFormatException.
                    int activityId = Integer.parseInt(message.getActivity_id());
                    String gameNumber = message.getGame_number();
                    ToggleAcitivyUtil.toLivePicturesActivity(this.fragment.activity, activityId, gameNumber + "");
                    break;
                case NoWaterOriginPic:
                    // 下载原图，首次时弹出评价对话框
                    fragment.downloadOriginal(message.getUrl());

                    // The flag is set only by MsgListOriginDownloadCallback after a successful
                    // download, so the dialog shows on each such tap until one download has
                    // finished.
                    if (!SaveListToSP.getIsGetOriginFirst(fragment.activity)) {
                        Dialogutils.showThreeStageDialog(
                            this.fragment.activity,
                            "这是个小秘密，功能正在试用期，可能会下线，告诉小i你的想法",
                            "取消",
                            "差评",
                            "好评",
                            new MsgListFeedbackDialogListener(this),
                            new MsgListMarketDialogListener(this)
                        );
                    }
                    break;
                // Other message kinds do nothing on tap.
                default:
            }
        }
    }
}
