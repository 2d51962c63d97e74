/*
 * Serializable course summary for list display: id, name, category, cover, section count, learner
 * count, progress, a required flag, the current section and an open flag. It has plain getters and
 * setters with no checks. Numbers default to 0 and strings to null when unset.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class CourseListBean implements Serializable {
    private long id;
    private String courseName; //课程名称
    private String classifyName;//课程分类
    private String coverUrl;//封面图
    private long sectionNum;//课程的节数
    private long studyCount;//学习人数
    /**
     * A long; this class enforces no range on it.
     */
    private long studyRate;//进度
    /**
     * The only boolean field. isOpen is a long, so it has to be checked by value.
     */
    private boolean requiredCourse;
    /**
     * 0 when unset, and this class cannot tell that apart from a real section id.
     */
    private long sectionId;//当前学习的节
    /**
     * A long rather than a boolean, so any non-zero value is just a number here; the class defines
     * no meaning for it.
     */
    private long isOpen;//是否公开

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isRequiredCourse() {
        return requiredCourse;
    }

    public void setRequiredCourse(boolean requiredCourse) {
        this.requiredCourse = requiredCourse;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(long sectionNum) {
        this.sectionNum = sectionNum;
    }

    public long getStudyCount() {
        return studyCount;
    }

    public void setStudyCount(long studyCount) {
        this.studyCount = studyCount;
    }

    public long getStudyRate() {
        return studyRate;
    }

    public void setStudyRate(long studyRate) {
        this.studyRate = studyRate;
    }

    public long getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(long isOpen) {
        this.isOpen = isOpen;
    }
}
