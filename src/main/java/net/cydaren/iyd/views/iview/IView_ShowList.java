/*
 * Declares a generic list contract over item type T on IViewCommon: lists arrive as a List<T> or a
 * SeachActivityBean, each with a mode, plus end-of-load, empty and statistics callbacks.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.response.model.SeachActivityBean;

/**
 * information c0ntroling list items
 */
public interface IView_ShowList<T> extends IViewCommon {

    void showList(List<T> list, int mode);

    void showList(SeachActivityBean activityBean, int mode);

    void showMsg(String msg);

    void loadFinish();

    void noData();

    void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state);
}
