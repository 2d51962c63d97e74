/*
 * Extends IViewCommon with one callback for a loaded CourseDetailsActivityBean and one for a
 * failure carrying its exception.
 */
package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CourseDetailsActivityBean;

public interface IView_CourseDetailsActivity extends IViewCommon {
    void showSuccess(CourseDetailsActivityBean bean);

    void showFaile(Exception e);
}
