/*
 * Binds one user row for either the recommended list or the search-result list, chosen by the type
 * string given at construction, and lets the user follow or unfollow from that row. convert fills
 * in the avatar, name, uid and follow icon from the User's social_status. It then attaches two
 * listeners: the avatar opens that user's home page, and the follow button logs a statistics event
 * and moves social_status between 0, 1, 2 and 3. Each change is written into the User object,
 * redrawn on the button and sent through the presenter's saveAttentionStatus, so a rebind after
 * scrolling shows the new state.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ConcernSearchUser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.widget.CusImageview;

/**
 * 功能：关注界面列表适配器
 */
public class ConcernsearchUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * Receives saveAttentionStatus calls with 1 for a follow and 0 for an unfollow, together with
     * the row's uid.
     */
    private Presenter_ConcernSearchUser presenter;
    private Activity activity;
    private String type;//判断是推荐列表还是搜索列表
    /**
     * Pass one of these two as type; any other value takes the search branch both in convert and
     * in the statistics choice.
     */
    public final static String TAG_RECOMMEND = "tag_recommend";
    public final static String TAG_SEARCH = "tag_search";

    public ConcernsearchUserAdapter(@LayoutRes int layoutResId, @Nullable List<User> data, Activity activity, Presenter_ConcernSearchUser presenter, String type) {
        super(layoutResId, data);
        this.activity = activity;
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper,final User item) {
        CusImageview headImage = helper.getView(R.id.user_head_image);
        TextView nameTv = helper.getView(R.id.user_name_tv);
        TextView uidTv = helper.getView(R.id.user_uid_tv);
        TextView relatedInfoTv = helper.getView(R.id.user_related_info_tv);
        final ImageButton concernStatusIv = helper.getView(R.id.concern_status_iv);
        ImageUtils.showCircleImgViaNet(headImage, item.getUser_img(), R.mipmap.iyd_default_profile_photo);
        //搜索的结果列表过滤掉自己的uid
        if (LoginManager.getUserUid() == item.getUid()) {
            // With the button gone, the logged-in user's own row offers no follow action at all.
            concernStatusIv.setVisibility(View.GONE);
        } else {
            concernStatusIv.setVisibility(View.VISIBLE);
        }
        // type must be non-null here because equals is called on it. The recommend branch shows
        // getUser_name, while the search branch shows getName, and only the recommend branch shows
        // the shared competition and activity counts.
        if (type.equals(TAG_RECOMMEND)) {
            ViewsUtil.showTextInTV(nameTv, item.getUser_name());
            ViewsUtil.showTextInTV(uidTv, "(uid:" + item.getUid() + ")");
            // Recommend mapping: 1 shows followed and 3 shows mutual, while 0 and every other
            // code, including 2, show not followed.
            if (item.getSocial_status() == 0L) {
                concernStatusIv.setImageResource(R.drawable.no_concern);
            } else if (item.getSocial_status() == 1L) {
                concernStatusIv.setImageResource(R.drawable.have_concernd);
            } else if (item.getSocial_status() == 3L) {
                concernStatusIv.setImageResource(R.drawable.each_other_concern);
            } else {
                concernStatusIv.setImageResource(R.drawable.no_concern);
            }
            relatedInfoTv.setVisibility(View.VISIBLE);
            relatedInfoTv.setText("共同参加过" + String.valueOf(item.getCompetition_count()) + "场赛事和" + String.valueOf(item.getActivity_count()) + "个活动");
        } else {
            ViewsUtil.showTextInTV(nameTv, item.getName());
            ViewsUtil.showTextInTV(uidTv, "(uid:" + item.getUid() + ")");
            relatedInfoTv.setVisibility(View.GONE);
            //列表的关注展示
            if (item.getSocial_status() == 1L) {
                concernStatusIv.setImageResource(R.drawable.have_concernd);
                //关注状态分别为0,不关联关系，1我关注了他,2粉丝我
            } else if (item.getSocial_status() == 3L) {
                concernStatusIv.setImageResource(R.drawable.each_other_concern);
                //相互关注
            } else {
                concernStatusIv.setImageResource(R.drawable.no_concern);
            }
        }

        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, item.getUid());
            }
        });
        concernStatusIv.setOnClickListener(new View.OnClickListener() { // 列表的关注/取消关注
            @Override
            public void onClick(View v) {
                // A tap without a third-party login goes to the login screen and changes nothing:
                // no statistics event is sent and no status changes.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                    return;
                } else {
                    //发送统计请求
                    Map<String, String> selfParams = new HashMap<>();
                    selfParams.put("target_uid", item.getUid() + "");
                    // The event code is chosen by list type, and both events carry the tapped
                    // user's uid as target_uid.
                    if (TAG_RECOMMEND.equals(type)){
                        //推荐关注点击
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e331", "e33", StatisticsUtils.getSelfparams(selfParams), "0"));
                    }else{
                        //搜索结果关注点击
                        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "e332", "e33", StatisticsUtils.getSelfparams(selfParams), "0"));
                    }
                    // From 0 the icon, the model and the server move to 1 at once, without
                    // confirmation. Codes outside 0 to 3 match no branch, so such a tap only logs
                    // the event.
                    if (item.getSocial_status() == 0L) {
                        concernStatusIv.setImageResource(R.drawable.have_concernd);
                        item.setSocial_status(1L);
                        presenter.saveAttentionStatus(item.getUid(), 1);
                        //取消关注
                    } else if (item.getSocial_status() == 1L) {
                        // Unfollowing from 1 asks first: the positive button only dismisses, and
                        // only the negative button resets the status to 0 and sends 0.
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.tips)
                                .setPositiveButton(R.string.uncancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        concernStatusIv.setImageResource(R.drawable.no_concern);
                                        item.setSocial_status(0L);
                                        presenter.saveAttentionStatus(item.getUid(), 0);
                                    }
                                })
                                .setMessage(R.string.dis_follow_message)
                                .create().show();
                    } else if (item.getSocial_status() == 2L) {
                        //粉丝我
                        concernStatusIv.setImageResource(R.drawable.each_other_concern);
                        // A follower (2) who is followed back becomes mutual (3), and the server
                        // receives 1, the same follow action as from 0.
                        item.setSocial_status(3L);
                        presenter.saveAttentionStatus(item.getUid(), 1);
                    } else if (item.getSocial_status() == 3L) {
                        //相互关注
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.tips)
                                .setPositiveButton(R.string.uncancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        concernStatusIv.setImageResource(R.drawable.no_concern);
                                        // Leaving a mutual pair drops the status to 2, not 0,
                                        // because the other user still follows. The icon shows not
                                        // followed and the server receives 0.
                                        item.setSocial_status(2L);
                                        presenter.saveAttentionStatus(item.getUid(), 0);
                                    }
                                })
                                .setMessage(R.string.dis_follow_message)
                                .create().show();
                    }
                }
            }
        });
    }
}
