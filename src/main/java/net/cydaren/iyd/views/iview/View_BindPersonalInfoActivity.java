package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;

/**
 * Race carries both the event and its group. CreateStoryInfo carries the bib details.
 */
public interface View_BindPersonalInfoActivity extends IViewCommon {

    /**
     * 显示赛事和组别详情
     * @param raceInfo 赛事和组别详情
     */
    void showActivityInfo(Race raceInfo);

    /**
     * 显示号码布详情
     * @param bindInfo 号码布详情
     */
    void showBindInfo(CreateStoryInfo bindInfo);
}
