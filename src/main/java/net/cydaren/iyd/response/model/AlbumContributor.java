/*
 * Holds one contributor row as read-only fields filled from the JSON keys of the same names.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * One contributor of an album: who uploaded, how many photos, and whether they created it.
 */
public class AlbumContributor implements Serializable {

    private String user_img;
    private long uid;
    /**
     * The JSON value must be a boolean, true or false. A missing key reads as false.
     */
    private boolean creater;
    private long upload_pic_count;
    private String user_name;

    public String getUser_img() {
        return user_img;
    }

    public long getUid() {
        return uid;
    }

    public boolean isCreater() {
        return creater;
    }

    public long getUpload_pic_count() {
        return upload_pic_count;
    }

    public String getUser_name() {
        return user_name;
    }
}
