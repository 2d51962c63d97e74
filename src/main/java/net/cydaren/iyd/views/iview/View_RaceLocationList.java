/*
 * Standalone callbacks for a RaceLocationBean list with loadType, progress, messages, sysType
 * token refresh and an empty state without data.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.RaceLocationBean;

public interface View_RaceLocationList {
    //显示列表
    public void showLocationList(ArrayList<RaceLocationBean> beanList, int loadType);
    public void showProgressbar();
    public void hideProgressbar();
    //显示消息
    public void showMsg(String msg);
    //刷新Token
    public void refreshToken(int sysType);

    public void noData();
}
