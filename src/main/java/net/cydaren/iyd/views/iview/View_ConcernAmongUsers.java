package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;

/**
 * view 层，负责数据的更新显示
 */
public interface View_ConcernAmongUsers extends IViewCommon {
    void noCareData();

    /**
     * mode is the load type fetchDatas was called with: 0 or 1 replaces the list, 2 appends.
     */
    void showConcernData(ArrayList<User> concernData, int mode);

    void noMoreData();
    //置空粉丝信息
    void noFansData();

    void setFansMsgReadSuccess();
}
