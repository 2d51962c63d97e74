/*
 * Unlike most replies here, result is a JSON array, so the reply parses into a list of course
 * groups. Each group holds its own list of CourseListBean.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the advanced learning page: course groups, each with its name, remark, type and
 * courses.
 */
public class AdvanceLearnCourseBean extends ResponseBean {

    /**
     * A reply whose result is an object rather than an array fails Gson parsing with a syntax
     * error for this type.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private List<CourseListBean> courseList;
        private String groupName;
        private String groupRemark;
        /**
         * groupType is a number, so it is compared numerically rather than as text.
         */
        private long groupType;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupRemark() {
            return groupRemark;
        }

        public long getGroupType() {
            return groupType;
        }
    }
}
