/*
 * Works grouped under one date, holding the date as a boxed Long that may be null, a photo count
 * and the CreateStoryInfo list.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 根据时间轴分类的作品
 */

public class DateAlbum implements Serializable {
    private Long date;
    /**
     * Set independently; nothing here keeps it equal to the list's size.
     */
    private int photoCount;
    private ArrayList<CreateStoryInfo> dateAlbum;

    public ArrayList<CreateStoryInfo> getDateAlbum() {
        return dateAlbum;
    }

    public void setDateAlbum(ArrayList<CreateStoryInfo> dateAlbum) {
        this.dateAlbum = dateAlbum;
    }



    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }
}
