/*
 * Holds activity and module ids, a video path, a cover path and a list of
 * TemplateInfo.SectionListEntity items. They are set all at once through the full constructor or
 * one by one through setters, and read back unchanged.
 */
package net.cydaren.iyd.response.model;

import android.support.annotation.NonNull;

import java.util.List;

public class VideoConvertSuccessInfo {
    /**
     * Fields have package access, so classes in this package can read or change them without going
     * through the accessors.
     */
    long activityId;
    long moduleId;
    String videoPath;
    String coverPagePath;
    List<TemplateInfo.SectionListEntity> sectionList;

    public VideoConvertSuccessInfo() {
    }
    public VideoConvertSuccessInfo(long activityId, long moduleId,@NonNull String videoPath,@NonNull String coverPagePath, List<TemplateInfo.SectionListEntity> sectionList) {
        this.activityId = activityId;
        this.moduleId = moduleId;
        this.videoPath = videoPath;
        this.coverPagePath = coverPagePath;
        this.sectionList = sectionList;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public long getModuleId() {
        return moduleId;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPagePath() {
        return coverPagePath;
    }

    public void setCoverPagePath(String coverPagePath) {
        this.coverPagePath = coverPagePath;
    }

    public List<TemplateInfo.SectionListEntity> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<TemplateInfo.SectionListEntity> sectionList) {
        this.sectionList = sectionList;
    }
}
