/*
 * Shows a list of users with follow buttons. The avatar, name or info area opens a user's profile,
 * and the status icon toggles follow state. Each User's social_status holds that state (0 none, 1
 * following, 2 followed by them, 3 mutual); convert maps it to an icon and the click handler moves
 * it between states. A tap changes the icon and the item at once, then asks the presenter to save
 * the new state, and an unfollow needs confirmation in a dialog. mFromWhere, set to one of the two
 * tags, decides which statistics event a follow tap reports.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ConcernAmongUsers;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;

public class ConcernAmongUsersAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    private Activity activity;
    /**
     * Expected to equal TAG_USER_CARE or TAG_USER_FANS. Any other value makes follow taps report
     * no statistics event, though they still change follow state.
     */
    public String mFromWhere;
    public static final String TAG_USER_CARE = "tag_user_care";
    public static final String TAG_USER_FANS = "tag_user_fans";
    /**
     * Receives every follow or unfollow as saveAttentionStatus(uid, 1 or 0).
     */
    private Presenter_ConcernAmongUsers presenter;


    public ConcernAmongUsersAdapter(@LayoutRes int layoutResId, @Nullable List<User> data, Activity activity, Presenter_ConcernAmongUsers p, String  fromWhere) {
        super(layoutResId,data);
        this.activity = activity;
        mFromWhere = fromWhere;
        presenter = p;
    }
    @Override
    protected void convert(final BaseViewHolder helper,  final User item) {
        ImageView user_head_image = helper.getView(R.id.user_head_image);
        ImageUtils.showCircleImgViaNet(user_head_image,item.getUser_img(),R.mipmap.iyd_default_profile_photo);
        TextView user_name_tv = helper.getView(R.id.user_name_tv);
        ViewsUtil.showTextInTV(user_name_tv, item.getName());
        TextView user_uid_tv = helper.getView(R.id.user_uid_tv);
        ViewsUtil.showTextInTV(user_uid_tv, "(uid:" + item.getUid() + ")");
        //设置关注状态
        //1.如果是自己的UID 则不显示添加按钮，2.更新关注状态
        if(LoginManager.getUserUid() == item.getUid()) {
            // The button is hidden on the signed-in user's own row and shown otherwise, so a
            // reused row never keeps the hidden state.
            helper.setVisible(R.id.concern_status_iv,false);
        } else {
            helper.setVisible(R.id.concern_status_iv,true);
        }
        //点击跳转个人主页

        helper.setOnClickListener(R.id.user_info_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three areas open the same profile screen, passing 1 and the row's uid.
                ToggleAcitivyUtil.toPersonalHomeActivity(activity,1,item.getUid());
            }
        });

        helper.setOnClickListener(R.id.user_head_image, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, item.getUid());
            }
        });

        helper.setOnClickListener(R.id.user_name_tv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, item.getUid());
            }
        });

        // Any status other than 1 or 3, including 2 where only the other user follows, shows the
        // not-following icon, and a tap on it adds a follow.
        if (item.getSocial_status() == 1) { //1 已关注
            helper.setImageResource(R.id.concern_status_iv, R.drawable.have_concernd);
        } else if (item.getSocial_status() == 3) { //3 相互关注
            helper.setImageResource(R.id.concern_status_iv, R.drawable.each_other_concern);
        } else {
            helper.setImageResource(R.id.concern_status_iv, R.drawable.no_concern);
        }
        //点击加关注
        helper.setOnClickListener(R.id.concern_status_iv, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not signed in is sent to login, and the follow state is left
                // unchanged.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                } else {//上报目标用户ID
                    Map<String, String> textPram = new HashMap<>();
                    textPram.put("target_uid", "" + item.getUid());
                    // The constant comes first in equals, so a null mFromWhere simply matches
                    // neither tag.
                    if (TAG_USER_CARE.equals(mFromWhere)) {
                        String cValue = StatisticsUtils.getFinalParams(activity,
                                "e31", "e3", StatisticsUtils.getSelfparams(textPram), "0");
                        StatisticsUtils.fetchDataStatistics(cValue);
                    } else if (TAG_USER_FANS.equals(mFromWhere)) {
                        String cValue = StatisticsUtils.getFinalParams(activity,
                                "e32", "e3", StatisticsUtils.getSelfparams(textPram), "0");
                        StatisticsUtils.fetchDataStatistics(cValue);
                    }

                    //未关注
                    if (item.getSocial_status() == 0) {
                        // Status 0 becomes 1 with the following icon and saves 1. Status 2 becomes
                        // 3 with the mutual icon and also saves 1, since saveAttentionStatus takes
                        // only 1 or 0.
                        helper.setImageResource(R.id.concern_status_iv, R.drawable.have_concernd);
                        // The item is changed before the request so a rebind of this row shows the
                        // new state. This adapter does not revert it if saving fails.
                        item.setSocial_status(1);
                        //请求网络
                        presenter.saveAttentionStatus(item.getUid(), 1);
                        //已关注
                    } else if (item.getSocial_status() == 1) {
                        // Unfollowing asks first: the positive button (uncancel) only dismisses
                        // the dialog, and the negative button (cancle) performs the unfollow,
                        // setting status 0 and saving 0.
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
                                        // The callback uses the helper and item captured at bind
                                        // time and updates that row's icon directly, without
                                        // notifying the adapter.
                                        helper.setImageResource(R.id.concern_status_iv, R.drawable.no_concern);
                                        item.setSocial_status(0);
                                        presenter.saveAttentionStatus(item.getUid(), 0);
                                    }
                                }).setMessage(R.string.dis_follow_message)
                                .create()
                                .show();
                        //对方已关注，关注后变为相互关注
                    } else if (item.getSocial_status() == 2) {
                        helper.setImageResource(R.id.concern_status_iv, R.drawable.each_other_concern);
                        item.setSocial_status(3);
                        //请求网络
                        presenter.saveAttentionStatus(item.getUid(), 1);
                        //相互关注
                    } else if (item.getSocial_status() == 3) {
                        // Leaving a mutual follow drops status 3 to 2, not 0, because the other
                        // user still follows, and the saved value is 0 as for any unfollow.
                        // Statuses outside 0 to 3 only report the statistics event.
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
                                        helper.setImageResource(R.id.concern_status_iv, R.drawable.no_concern);
                                        item.setSocial_status(2);
                                        //请求网络
                                        presenter.saveAttentionStatus(item.getUid(), 0);
                                    }
                                }).setMessage(R.string.dis_follow_message)
                                .create()
                                .show();

                    }
                }
            }
        });

    }




}
