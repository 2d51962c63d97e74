package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.response.model.CommonCourseBean;
import net.cydaren.iyd.response.model.SearchCourseBean;

public interface View_FreeLearningActivity extends IViewCommon {
    /**
     * loadType accompanies the course bean; the recommendation variant below takes no loadType.
     */
    void showCourseBean(CommonCourseBean courseBean, int loadType);

   //搜索
    void showSearchCourse(SearchCourseBean bean);
   //推荐
    void showRecommendationCourse(CommonCourseBean bean);
}
