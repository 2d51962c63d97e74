/*
 * Describes one work entry and answers its kind from media_type through three boolean checks.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * One work in an album's works list (worksList of ActivityWorksV250): its picture and the
 * story/material it belongs to. media_type: 1 image, 2 video, 4 picture story, 5 video story.
 */
public class WorkV250 implements Serializable {

    private CreateStoryInfo storyInfo;
    private String imgUrl;
    private int media_type;

    public CreateStoryInfo getStoryInfo() {
        return storyInfo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Each check compares against one value, so a media_type of 1 or any unlisted value makes all
     * three return false.
     */
    public boolean isVideo() {
        return media_type == 2;
    }

    public boolean isPictureStory() {
        return media_type == 4;
    }

    public boolean isVideoStory() {
        return media_type == 5;
    }
}
