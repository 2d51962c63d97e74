/*
 * Describes one album for display: ids, counts, creator details, times, flags and the users linked
 * to it, with getters and setters. equals and hashCode use the same eight fields: the activity id,
 * three counts, the creator id, the title, the creator name and the avatar. Two albums therefore
 * match when those agree, even if their times, cover, flags or user lists differ.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupPhotoAlbumInfo implements Serializable {
    /**
     * 相册id
     */
    private long activity_id;
    /**
     * 相册名称
     */
    private String title;
    /**
     * 相册所有照片数量
     */
    private long pic_count;
    /**
     * 相册所有未读照片数量
     */
    private long unread_pic_count;
    /**
     * 相册内相关用户数量
     */
    private long user_count;
    /**
     * 相册创建人id
     */
    private long uid;
    /**
     * 相册创建人昵称
     */
    private String user_name;
    /**
     * 相册创建人用户头像
     */
    private String user_img;
    /**
     * 相册创建时间，为格林威治时间（毫秒）到1970年1月1日的时间戳
     */
    private Long create_time;
    /**
     * 图片上传时间，为格林威治时间（毫秒）到1970年1月1日的时间戳
     */
    private Long update_time;
    /**
     * 相册开始时间，为格林威治时间（毫秒）到1970年1月1日的时间戳
     */
    private Long start_time;
    /**
     * 照相地点
     */
    private String field;
    /**
     * 相册封面url
     */
    private String poster;
    /**
     * 相册类型
     */
    private long album_type;
    /**
     * 是否使用直播
     */
    private long is_live;

    /**
     * Boxed Long like the other time fields, so it may be null when unset, unlike the primitive
     * fields, which default to 0.
     */
    private Long end_time;


    /**
     * Typed long, while is_canbuy and is_private below are int, so the three flags are read
     * through getters of different types.
     */
    private long is_faceSearch;
    /**
     * 可购标识
     */
    private int is_canbuy;
    /**
    *私享标识
     */
    private int is_private;



    public int getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(int is_canbuy) {
        this.is_canbuy = is_canbuy;
    }
    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }
    /**
     * 相册内关联用户头像
     */
    private ArrayList<User> userList;

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPic_count() {
        return pic_count;
    }

    public void setPic_count(long pic_count) {
        this.pic_count = pic_count;
    }

    public long getUnread_pic_count() {
        return unread_pic_count;
    }

    public void setUnread_pic_count(long unread_pic_count) {
        this.unread_pic_count = unread_pic_count;
    }

    public long getUser_count() {
        return user_count;
    }

    public void setUser_count(long user_count) {
        this.user_count = user_count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    /**
     * Returns the boxed value, which may be null, and assigning a null to a long auto-unboxes and
     * throws NullPointerException.
     */
    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this album. The list plays
     * no part in equals or hashCode.
     */
    public ArrayList<User> getUserList() {
        return userList;
    }

    public void setUserList(ArrayList<User> userList) {
        this.userList = userList;
    }

    public Long getStart_time() {
        return start_time;
    }

    public void setStart_time(Long start_time) {
        this.start_time = start_time;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public long getAlbum_type() {
        return album_type;
    }

    public void setAlbum_type(long album_type) {
        this.album_type = album_type;
    }

    public long getIs_live() {
        return is_live;
    }

    public void setIs_live(long is_live) {
        this.is_live = is_live;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Long end_time) {
        this.end_time = end_time;
    }

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(long is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * GroupPhotoAlbumInfo. Numeric fields are compared first, then the strings with null-safe
     * checks in which two nulls count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GroupPhotoAlbumInfo that = (GroupPhotoAlbumInfo) o;

        // The cheap primitive comparisons come first, so albums that differ in a count or id
        // return false before any string is compared.
        if (activity_id != that.activity_id) return false;
        if (pic_count != that.pic_count) return false;
        if (unread_pic_count != that.unread_pic_count) return false;
        if (user_count != that.user_count) return false;
        if (uid != that.uid) return false;
        if (title != null ? !title.equals(that.title) : that.title != null)
            return false;
        if (user_name != null ? !user_name.equals(that.user_name) : that.user_name != null)
            return false;
        return user_img != null ? user_img.equals(that.user_img) : that.user_img == null;

    }
    /**
     * Combines the same fields as equals in a long with the usual 31 multiplier, then keeps the
     * low 32 bits through the int cast. For an activity_id of 1 with every other count 0 and every
     * string null, result becomes 31 to the power 7, which is 27512614111 and casts to 1742810335.
     */
    @Override
    public int hashCode() {
        long result = activity_id;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + pic_count;
        result = 31 * result + unread_pic_count;
        result = 31 * result + user_count;
        result = 31 * result + uid ;
        // A null name or avatar adds 0 at its step, so albums with unset strings still hash without throwing.
        result = 31 * result + (user_name != null ? user_name.hashCode() : 0);
        result = 31 * result + (user_img != null ? user_img.hashCode() : 0);
        return (int) result;
    }

}
