/*
 * Wraps a course search response whose result is a list of CourseListBean entries, stored and
 * returned by reference without copying.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 搜索日程的bean
 */

public class SearchCourseBean extends ResponseBean implements Serializable {
    private List<CourseListBean> result;

    public List<CourseListBean> getResult() {
        return result;
    }

    public void setResult(List<CourseListBean> result) {
        this.result = result;
    }

}
