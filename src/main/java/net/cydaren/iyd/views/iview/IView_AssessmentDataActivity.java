/*
 * Extends IViewCommon with one callback for a loaded AssessmentDataBean and one for a failure
 * carrying its exception.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.AssessmentDataBean;

public interface IView_AssessmentDataActivity extends IViewCommon {
    void showAssessmentDataBean(AssessmentDataBean bean);

    void showFaile(Exception e);
}
