package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Race;

/**
 * addRaceSuccess passes the newly created race group.
 */
public interface View_AffiliationFragment {
    /***
     * 显示赛事相关信息
     * @param races
     */
    void showList(List<Race> races);

    /***
     * 显示Toast
     * @param msg
     */
    void showMsg(String msg);

    /***
     * 一个新的赛事群组被创建
     * @param raceModel
     */
    void addRaceSuccess(Race raceModel);
}
