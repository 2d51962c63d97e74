/*
 * A user's default album, holding an id, name, time, image and photo list. Two albums are equal
 * when all five fields match, and hashCode is built from the same five fields.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 作品管理——新作品——默认相册
 */

public class DefaultAlbum implements Serializable {
    private int uid;
    private String user_name;
    private long user_time;
    private String user_img;
    private ArrayList<CreateStoryInfo> userPhotoList;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getUser_time() {
        return user_time;
    }

    public void setUser_time(long user_time) {
        this.user_time = user_time;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public ArrayList<CreateStoryInfo> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(ArrayList<CreateStoryInfo> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DefaultAlbum album = (DefaultAlbum) o;

        // Each nullable field counts as equal when both sides are null or equals holds. The list
        // comparison goes element by element, so it relies on CreateStoryInfo.equals.
        return uid == album.uid && user_time == album.user_time && !(user_name != null ? !user_name.equals(album.user_name) : album.user_name != null) && !(user_img != null ? !user_img.equals(album.user_img) : album.user_img != null) && !(userPhotoList != null ? !userPhotoList.equals(album.userPhotoList) : album.userPhotoList != null);

    }

    @Override
    public int hashCode() {
        int result = uid;
        result = 31 * result + (user_name != null ? user_name.hashCode() : 0);
        // Folds the long into an int by XOR of its high and low halves. For example, a user_time
        // of 4294967301 (2^32 + 5) gives 5 XOR 1, which is 4.
        result = 31 * result + (int) (user_time ^ (user_time >>> 32));
        result = 31 * result + (user_img != null ? user_img.hashCode() : 0);
        result = 31 * result + (userPhotoList != null ? userPhotoList.hashCode() : 0);
        return result;
    }
}
