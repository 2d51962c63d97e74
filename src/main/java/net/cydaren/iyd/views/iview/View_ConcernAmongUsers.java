package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;

/**
 * view 层，负责数据的更新显示
 */
public interface View_ConcernAmongUsers extends IViewCommon {
    void noCareData();

    /**
     * mode accompanies the data so the view can tell which page the list fills.
     */
    void showConcernData(ArrayList<User> concernData, int mode);

    void noMoreData();
    //置空粉丝信息
    void noFansData();

    void setFansMsgReadSuccess();
}
