/*
 * Callbacks for the race and story list under a label: separate feeds for activities and stories,
 * label info, progress bar control, messages and a signal that no more data remains.
 */
package net.cydaren.iyd.views.iview;

import java.util.ArrayList;

import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;

/**
 * 标签下的赛事/故事列表
 */
public interface View_RaceListFragment {
    void showActivityList(ArrayList<Race> list);

    void showStoryList(ArrayList<Race> list);

    void showLabelAllInfo(ArrayList<Label> labels);

    void showError(String error);

    void showToast(String msg);

    void showProgressbar();

    void hideProgressbar();

    void noMoreData();
}
