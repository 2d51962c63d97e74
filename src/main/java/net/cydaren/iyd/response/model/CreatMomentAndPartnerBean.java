/*
 * A plain serializable holder of 27 fields, each exposed through a getter and a setter with no
 * logic, checks or conversion between them. Six fields are typed long, two String and the rest
 * Object, so a caller reading an Object field has to test or cast the value it gets back.
 * Primitive long fields read 0 until set, while String and Object fields read null. Three fields
 * are declared at the top and the rest after the accessors, and where a field sits in the class
 * does not change how it behaves.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class CreatMomentAndPartnerBean implements Serializable {
    /**
     * Stored as a long, not a boolean, so callers compare it with numbers; an unset value reads as
     * 0, which a caller cannot tell apart from an explicit 0.
     */
    private long is_need_tag;

    private long join_type;
    private long activity_id;

    public long getIs_need_tag() {
        return is_need_tag;
    }

    public void setIs_need_tag(long is_need_tag) {
        this.is_need_tag = is_need_tag;
    }

    public long getJoin_type() {
        return join_type;
    }

    public void setJoin_type(long join_type) {
        this.join_type = join_type;
    }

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

    /**
     * Returns the stored Object as it is; the declared type promises nothing about its runtime
     * class, so the value may be any object or null and callers must check its class before
     * casting.
     */
    public Object getPic_count() {
        return pic_count;
    }

    public void setPic_count(Object pic_count) {
        this.pic_count = pic_count;
    }

    public Object getUnread_pic_count() {
        return unread_pic_count;
    }

    public void setUnread_pic_count(Object unread_pic_count) {
        this.unread_pic_count = unread_pic_count;
    }

    public Object getUploader_count() {
        return uploader_count;
    }

    public void setUploader_count(Object uploader_count) {
        this.uploader_count = uploader_count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public Object getUser_name() {
        return user_name;
    }

    public void setUser_name(Object user_name) {
        this.user_name = user_name;
    }

    public Object getUser_img() {
        return user_img;
    }

    public void setUser_img(Object user_img) {
        this.user_img = user_img;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }

    /**
     * start_time is a primitive long while end_time, create_time and update_time are Object, so
     * the four time values cannot be compared directly without first converting the Object ones.
     */
    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public Object getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Object update_time) {
        this.update_time = update_time;
    }

    public Object getPoster() {
        return poster;
    }

    public void setPoster(Object poster) {
        this.poster = poster;
    }

    public Object getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(Object is_focus) {
        this.is_focus = is_focus;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public Object getDownload_count() {
        return download_count;
    }

    public void setDownload_count(Object download_count) {
        this.download_count = download_count;
    }

    public Object getAlbum_type() {
        return album_type;
    }

    public void setAlbum_type(Object album_type) {
        this.album_type = album_type;
    }

    public Object getIs_live() {
        return is_live;
    }

    public void setIs_live(Object is_live) {
        this.is_live = is_live;
    }

    public Object getProperty() {
        return property;
    }

    public void setProperty(Object property) {
        this.property = property;
    }

    public Object getHeader_title() {
        return header_title;
    }

    public void setHeader_title(Object header_title) {
        this.header_title = header_title;
    }

    public Object getPortal_pic() {
        return portal_pic;
    }

    public void setPortal_pic(Object portal_pic) {
        this.portal_pic = portal_pic;
    }

    public Object getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(Object is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public Object getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(Object activity_type) {
        this.activity_type = activity_type;
    }

    public long getAuthority() {
        return authority;
    }

    public void setAuthority(long authority) {
        this.authority = authority;
    }

    /**
     * None of these fields is transient, so under default Java serialization all 27 are written
     * with the object, whether they are declared here or at the top.
     */
    private String title;
    private Object pic_count;
    private Object unread_pic_count;
    private Object uploader_count;
    private long uid;
    private Object user_name;
    private Object user_img;
    /**
     * Typed Object rather than as a collection, so nothing here guarantees it holds a list; the
     * setter accepts any value, including null.
     */
    private Object userList;
    private long start_time;
    private Object end_time;
    private Object create_time;
    private Object update_time;
    private Object poster;
    private Object is_focus;
    private String field;
    private Object download_count;
    private Object album_type;
    private Object is_live;
    private Object property;
    private Object header_title;
    private Object portal_pic;
    private Object is_subscribe;
    private Object activity_type;
    private long authority;
}
