/*
 * Maps a course list reply: result holds the courses and a numeric group type.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of a course list (free learning, course classification): result.courseList and its
 * group type.
 */
public class CommonCourseBean extends ResponseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * This uses the same CourseListBean element type as the groups in AdvanceLearnCourseBean.
         * It is null when absent.
         */
        private List<CourseListBean> courseList;
        private long groupType;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public long getGroupType() {
            return groupType;
        }
    }
}
