/*
 * Styles a follow button from a FollowState. The text comes from the enum constant, while the
 * selected state and the colour come from whether stateWithMe() returns 1. The colour set also
 * depends on which screen the button is on.
 */
package net.cydaren.iyd.views;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import net.cydaren.iyd.enums.FollowState;

/**
 * 界面样式的公共设置。
 */
public class ViewStyleHelper {

    private ViewStyleHelper() {
    }

    /**
     * 按关注状态设置关注按钮：我已关注对方显示“已关注”，相互关注显示“互相关注”（两者为灰字、选中态），
     * 其余（未关注、仅对方关注我）显示“+关注”（橙字）。
     *
     * @param state    与对方的关注状态
     * @param followTv 关注按钮
     * @param activity 所在界面
     * @param where    按钮所在位置：FollowState.Where_Profile_Page 个人页面，FollowState.Where_Follow_List 关注列表；
     *                 个人页面的按钮显示在深色头图上，文字用白色
     */
    public static void setFollowStateViaWhere(FollowState state, TextView followTv, Activity activity, int where) {
        // A null button or null state leaves the view unchanged.
        if (followTv == null || state == null) {
            return;
        }
        boolean following = state.stateWithMe() == 1;
        switch (state) {
            case FOLLOWING:
                followTv.setText("已关注");
                break;
            case FOLLOWING_EACHOTHER:
                followTv.setText("互相关注");
                break;
            case NO_FOLLOW:
            case FOLLOW:
            default:
                followTv.setText("+关注");
                break;
        }
        followTv.setSelected(following);
        // Any where value other than Where_Profile_Page gets the list colours.
        if (where == FollowState.Where_Profile_Page) {
            followTv.setTextColor(following ? Color.parseColor("#CCFFFFFF") : Color.WHITE);
        } else {
            followTv.setTextColor(following ? Color.parseColor("#999999") : Color.parseColor("#FF9011"));
        }
    }
}
