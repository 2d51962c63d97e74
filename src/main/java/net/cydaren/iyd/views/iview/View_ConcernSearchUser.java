package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;

public interface View_ConcernSearchUser extends IViewCommon {
    void showSearchData(ArrayList<User> searchData);

    /**
     * mode is the load type fetchRecommendDatas was called with: 0 or 1 replaces the list, 2
     * appends.
     */
    void showRecommendData(ArrayList<User> recommendData,int mode);

    void noSearchData();

    void noData();
    //为空时该界面显示
    void noRecommendData();
}
