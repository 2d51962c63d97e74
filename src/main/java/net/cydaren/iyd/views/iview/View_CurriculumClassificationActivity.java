package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.SearchCourseBean;

public interface View_CurriculumClassificationActivity extends IViewCommon {
    void getCourseClassify(SearchCourseBean bean);

    /**
     * loadType comes back with each course result: 0 or 1 replaces the list, 2 appends.
     */
    void showCourseBean(CommonCourseBean commonCourseBean, int loadType);
}
