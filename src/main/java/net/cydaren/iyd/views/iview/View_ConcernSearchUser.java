package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.User;

public interface View_ConcernSearchUser extends IViewCommon {
    void showSearchData(ArrayList<User> searchData);

    /**
     * mode is passed alongside, independent of recommendData.size().
     */
    void showRecommendData(ArrayList<User> recommendData,int mode);

    void noSearchData();

    void noData();
    //为空时该界面显示
    void noRecommendData();
}
