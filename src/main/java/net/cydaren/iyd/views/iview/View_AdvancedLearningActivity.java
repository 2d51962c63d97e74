/*
 * Standalone learning-screen contract that declares its own progress, token and message callbacks,
 * plus a course result and a type result tagged with a String mType.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AdvanceLearnCourseBean;
import net.cydaren.iyd.response.model.UtypeAndSysTypeBean;

public interface View_AdvancedLearningActivity {
    void showProgressbar();

    void hideProgressbar();

    void refreshToken(int status);

    void showMsg(String msg);

    void GetAdvanceLearnCoure(AdvanceLearnCourseBean bean);

    void GetUtypeAndSysType(UtypeAndSysTypeBean bean, String mType);
}
