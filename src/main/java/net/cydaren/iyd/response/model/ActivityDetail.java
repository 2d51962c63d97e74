/*
 * Serializable holder for one race's detail: the Race itself plus its story, uploader and album
 * counts. Each count is an int that stays 0 until set.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 比赛【活动/静听】详情
 * <p/>
 */
public class ActivityDetail implements Serializable {

    /**
     * Stored under the name activity, but read and written only through getRace and setRace.
     */
    private Race activity;
    //活动/静听 故事数
    private int storyCount;
    //活动报名用户数
    private int uploaderCount;
    //相册数
    private int albumCount;

    public Race getRace() {
        return activity;
    }

    public void setRace(Race race) {
        this.activity = race;
    }

    public int getStoryCount() {
        return storyCount;
    }

    public void setStoryCount(int storyCount) {
        this.storyCount = storyCount;
    }

    public int getUploaderCount() {
        return uploaderCount;
    }

    public void setUploaderCount(int uploaderCount) {
        this.uploaderCount = uploaderCount;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }
}
