/*
 * Scratch record of a race edit in progress: cover image path, title, start and end times and
 * location, all kept as strings.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 记录修改活动封面，标题,时间过程中所修改的数据
 */

public class EditRaceInfo implements Serializable {
    /**
     * Every field stays null until its setter runs, so readers must allow for edits that were
     * never made.
     */
    private String mCoverImgPath;
    private String mRaceTitle;
    /**
     * Kept as text; nothing here parses the times or checks that the start comes before the end.
     */
    private String mBeginTime;
    private String mEndTime;
    private String mRaceLoc;

    public String getCoverImgPath() {
        return mCoverImgPath;
    }

    public void setCoverImgPath(String mCoverImgPath) {
        this.mCoverImgPath = mCoverImgPath;
    }

    public String getRaceTitle() {
        return mRaceTitle;
    }

    public void setRaceTitle(String mRaceTitle) {
        this.mRaceTitle = mRaceTitle;
    }

    public String getBeginTime() {
        return mBeginTime;
    }

    public void setBeginTime(String mBeginTime) {
        this.mBeginTime = mBeginTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public void setEndTime(String mEndTime) {
        this.mEndTime = mEndTime;
    }

    public String getRaceLoc() {
        return mRaceLoc;
    }

    public void setRaceLoc(String mRaceLoc) {
        this.mRaceLoc = mRaceLoc;
    }
}
