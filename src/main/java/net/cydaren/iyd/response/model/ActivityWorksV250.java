/*
 * Groups works under one activity, holding its id, title, sort number, type and list of WorkV250,
 * plus display state for a date header. getStoryInfos and getPhotoInfos build lists from the first
 * 30 works. Each call clears and refills the same member list, so a list returned earlier changes
 * when that method is called again.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * activity_id	int	活动id
 * activity_title	string	活动标题
 * activity_type	int		活动类型
 * worksList	object[]		作品列表
 */

public class ActivityWorksV250 implements Serializable {

    /**
     * Zero; the two checks below compare both sort and activity_id against it.
     */
    private static final int DEFAULT_ACTIVITY_TYPE = 0;

    // activity_id	int	活动id
    private int activity_id;
    // activity_title	string	活动标题
    private String activity_title;
    // 排序号
    private int sort;
    // 活动类型
    private int activity_type;
    // 作品列表
    private List<WorkV250> worksList;

    /**
     * 跟状态相关的字段
     */
    private boolean needShowDate = false;
    private String dateStr;
    /**
     * Reused across calls; callers receive this same instance, not a copy.
     */
    private ArrayList<CreateStoryInfo> mStoryInfos = new ArrayList<>();
    private ArrayList<Photo> mPhotoInfos = new ArrayList<>();


    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    /**
     * True only when sort is 0; activity_type is not consulted.
     */
    public boolean isDefaultActivityType() {
        return (this.sort == DEFAULT_ACTIVITY_TYPE);
    }

    /**
     * True only when activity_id is 0; for example, an activity_id of 12 gives false.
     */
    public boolean isMyDefaultWork() {
        return (this.activity_id == DEFAULT_ACTIVITY_TYPE);
    }

    public boolean isNeedShowDate() {
        return needShowDate;
    }

    public void setNeedShowDate(boolean needShowDate) {
        this.needShowDate = needShowDate;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public List<WorkV250> getWorksList() {
        return worksList;
    }

    /**
     * Takes at most the first 30 works, and worksList must not be null. Each call clears
     * mStoryInfos and fills it again, so repeated calls return the same items.
     */
    public ArrayList<CreateStoryInfo> getStoryInfos() {
        mStoryInfos.clear();
        for (int i = 0; i < worksList.size() && i < 30; i++) {
            mStoryInfos.add(worksList.get(i).getStoryInfo());
        }
        return mStoryInfos;
    }

    /**
     * Builds one Photo per work from its story info id, capped at 30 like getStoryInfos. For
     * example, 45 works give 30 Photos. worksList must not be null here either.
     */
    public ArrayList<Photo> getPhotoInfos() {
        mPhotoInfos.clear();
        for (int i = 0; i < worksList.size() && i < 30; i++) {
            mPhotoInfos.add(new Photo(worksList.get(i).getStoryInfo().getId()));
        }
        return mPhotoInfos;
    }

    public void setWorksList(List<WorkV250> worksList) {
        this.worksList = worksList;
    }
}
