/*
 * Receives a list of ActivityWorksV250 works and message text to show.
 */
package net.cydaren.iyd.views.iview;

import java.util.List;

import net.cydaren.iyd.response.model.ActivityWorksV250;

public interface View_ContainsMine {
    void showMyWorks(List<ActivityWorksV250> workList);

    void showMsg(String msg);
}
