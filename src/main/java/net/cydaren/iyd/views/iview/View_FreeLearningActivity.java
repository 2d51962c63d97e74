package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.SearchCourseBean;

public interface View_FreeLearningActivity extends IViewCommon {
    /**
     * loadType comes back with the course bean: 0 or 1 replaces the list, 2 appends. The
     * recommendation callback below has no such argument.
     */
    void showCourseBean(CommonCourseBean courseBean, int loadType);

   //搜索
    void showSearchCourse(SearchCourseBean bean);
   //推荐
    void showRecommendationCourse(CommonCourseBean bean);
}
