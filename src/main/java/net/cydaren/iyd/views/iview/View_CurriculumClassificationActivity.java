package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.SearchCourseBean;

public interface View_CurriculumClassificationActivity extends IViewCommon {
    void getCourseClassify(SearchCourseBean bean);

    /**
     * loadType accompanies each course result so the view can tell pages apart.
     */
    void showCourseBean(CommonCourseBean commonCourseBean, int loadType);
}
