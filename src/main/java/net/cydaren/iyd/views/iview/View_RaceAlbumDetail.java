package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.RaceAlbumDetailTimePeriodBean;

public interface View_RaceAlbumDetail {
    /**
     * hasData is true for a non-empty list; with false the list may be null or empty.
     */
    void showTimePeriodList(ArrayList<RaceAlbumDetailTimePeriodBean> data, boolean hasData);

    //显示消息
    public void showMsg(String msg);
    //刷新Token
    public void refreshToken(int sysType);

    public void noData();

}
