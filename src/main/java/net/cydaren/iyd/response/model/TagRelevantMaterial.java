/*
 * Bean for tag-related content that holds a list of photos plus a picture count and a user count,
 * each with a getter and setter. The counts are stored apart from the list, so pic_count need not
 * equal the list's size.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：RelevantMaterial
 */
public class TagRelevantMaterial implements Serializable {

    /**
     * 图片list
     */
    private ArrayList<Photo> photoList;

    /**
     * 几张图片
     */
    private long pic_count;

    /**
     * 用户数
     */
    private long user_count;

    public ArrayList<Photo> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<Photo> photoList) {
        this.photoList = photoList;
    }

    public long getPic_count() {
        return pic_count;
    }

    public void setPic_count(long pic_count) {
        this.pic_count = pic_count;
    }



    public long getUser_count() {
        return user_count;
    }

    public void setUser_count(long user_count) {
        this.user_count = user_count;
    }

}
