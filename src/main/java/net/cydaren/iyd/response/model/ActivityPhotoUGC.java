/*
 * Serializable value object that pairs a user (uid, name, user_img) with a stamp and that user's
 * list of CreateStoryInfo photos. equals and hashCode both cover all five fields, so two instances
 * are equal only when their photo lists are equal element by element. That list comparison in turn
 * relies on CreateStoryInfo's own equals.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ActivityPhotoUGC implements Serializable {
    private long uid;
    private String name;
    private String user_img;
    /**
     * A boxed Long, so an absent stamp stays null and equals can tell it apart from 0.
     */
    private Long stamp;
    private ArrayList<CreateStoryInfo> ugcPhotoList;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }


    public Long getStamp() {
        return stamp;
    }

    public void setStamp(Long stamp) {
        this.stamp = stamp;
    }

    public ArrayList<CreateStoryInfo> getUgcPhotoList() {
        return ugcPhotoList;
    }

    public void setUgcPhotoList(ArrayList<CreateStoryInfo> ugcPhotoList) {
        this.ugcPhotoList = ugcPhotoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() is compared rather than instanceof, so a subclass instance never equals an
        // ActivityPhotoUGC.
        if (o == null || getClass() != o.getClass()) return false;

        ActivityPhotoUGC ugc = (ActivityPhotoUGC) o;

        if (uid != ugc.uid) return false;
        // Each nullable field is compared null-safely: two nulls count as equal, while one null
        // against a value does not.
        if (name != null ? !name.equals(ugc.name) : ugc.name != null) return false;
        if (user_img != null ? !user_img.equals(ugc.user_img) : ugc.user_img != null)
            return false;
        if (stamp != null ? !stamp.equals(ugc.stamp) : ugc.stamp != null) return false;
        return ugcPhotoList != null ? ugcPhotoList.equals(ugc.ugcPhotoList) : ugc.ugcPhotoList ==
                null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit uid into 32 bits by XOR-ing its high and low halves, the same as
        // Long.hashCode; uid 5 gives 5. Each later field is mixed in with the multiplier 31, a
        // null counting as 0, in the same order as equals. Every field is mutable, so changing one
        // while the object sits in a hash-based collection leaves it stored under a stale hash.
        int result = (int) (uid ^ (uid >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (user_img != null ? user_img.hashCode() : 0);
        result = 31 * result + (stamp != null ? stamp.hashCode() : 0);
        result = 31 * result + (ugcPhotoList != null ? ugcPhotoList.hashCode() : 0);
        return result;
    }
}
