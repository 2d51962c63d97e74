package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.RaceAlbumDetailTimePeriodBean;

public interface View_RaceAlbumDetail {
    /**
     * Loading more is flagged by a boolean here, where other list views pass an int.
     */
    void showTimePeriodList(ArrayList<RaceAlbumDetailTimePeriodBean> data, boolean hasData);

    //显示消息
    public void showMsg(String msg);
    //刷新Token
    public void refreshToken(int sysType);

    public void noData();

}
