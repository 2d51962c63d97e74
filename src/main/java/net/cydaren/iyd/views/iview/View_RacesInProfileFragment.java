/*
 * Callbacks for the profile race list: a toast hook and the loaded races.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.Race;

/**
 * 个人主页中的赛事列表
 */
public interface View_RacesInProfileFragment {
    void showToast(String msg);

    void showRaceList(List<Race> list);
}
