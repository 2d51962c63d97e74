/*
 * Read-only comment bean. The getters return fields as stored, and publishTime() hands the boxed
 * create_time to DateUtil.iydFormatDateLong.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.utils.DateUtil;

/**
 * One comment under a photo or story, as the comment_list / commentList arrays return it.
 * isCanDelete is 1 when the logged-in user may delete the comment.
 */
public class UGCComment implements Serializable {

    private long id;
    private long uid;
    private String user_name;
    private String user_img;
    private String content;
    private int isCanDelete;
    /**
     * create_time is a boxed Long, so it can be null, and publishTime() passes it on without a
     * null check.
     */
    private Long create_time;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getContent() {
        return content;
    }

    public int getIsCanDelete() {
        return isCanDelete;
    }

    /**
     * The comment time as the app shows it (DateUtil.iydFormatDateLong of create_time).
     */
    public String publishTime() {
        return DateUtil.iydFormatDateLong(create_time);
    }
}
