/*
 * Holds one album record as a plain mutable bean, with a getter and a setter for each field and no
 * logic of its own. Values go in only through the setters and come back out unchanged through the
 * getters, so nothing is checked, converted or defaulted beyond Java's own field defaults. Because
 * it is Serializable, the whole record, photo list included, can be written out only if every
 * object held in its Object fields and each PhotoListBean entry is itself serializable.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * The id, count and time fields declared long read 0 when never set; every other field starts as
 * null.
 */
public class YdUserAlbumVOsBean implements Serializable{

    private long activity_id;
    private String title;
    /**
     * Typed Object, like most fields here, so any value can be stored, and readers must check the
     * runtime type before casting because nothing in this class fixes it.
     */
    private Object type;
    private Object is_faceSearch;
    private Object is_canbuy;
    private Object shareofbuy;
    private Object standard_price;
    /**
     * A primitive, so it can never be null, unlike unread_pic_count and uploader_count beside it,
     * which may hold null or a value of any type.
     */
    private long pic_count;
    private Object unread_pic_count;
    private Object uploader_count;
    /**
     * Reads 0 until set, which cannot be told apart from a real uid of 0.
     */
    private long uid;
    private String user_name;
    private String user_img;
    private Object utype;
    /**
     * Not a typed list: neither the element type nor whether the value is a list at all is
     * checked.
     */
    private Object userList;
    /**
     * start_time is a long, while end_time, create_time and update_time are Object, so the two
     * ends of the time span must be read in different ways.
     */
    private long start_time;
    private Object end_time;
    private Object create_time;
    private Object update_time;
    private Object poster;
    private Object is_focus;
    private Object field;
    private Object download_count;
    /**
     * Any long value is kept; no set of allowed album types is enforced.
     */
    private long album_type;
    private Object is_live;
    private Object property;
    private Object header_title;
    private Object portal_pic;
    private Object is_subscribe;
    private Object activity_type;
    private Object authority;
    private Object status;
    private Object empower;
    private Object match_name;
    private Object km_id;
    private Object uuid;
    private Object upload_pic;
    private Object down_pic_ed;
    private Object city;
    private Object upload_auth;
    private Object user_count;
    /**
     * The setter stores any long, so nothing keeps this count from being negative.
     */
    private long visited_count;
    private Object qrcode;
    /**
     * null until setPhotoList runs; it may also be set to an empty list or back to null.
     */
    private List<PhotoListBean> photoList;

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        // Returns null when no title was set.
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

    /**
     * Returns null or whatever object the setter last received; no conversion to a number is done.
     */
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

    /**
     * Returns null when not set; the text is returned without trimming or checks.
     */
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

    public Object getUtype() {
        return utype;
    }

    public void setUtype(Object utype) {
        this.utype = utype;
    }

    public Object getUserList() {
        return userList;
    }

    public void setUserList(Object userList) {
        this.userList = userList;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns the raw Object, unlike getStart_time, which yields a long.
     */
    public Object getEnd_time() {
        return end_time;
    }

    /**
     * There is no check that this value falls after start_time.
     */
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

    public Object getField() {
        return field;
    }

    public void setField(Object field) {
        this.field = field;
    }

    public Object getDownload_count() {
        return download_count;
    }

    public void setDownload_count(Object download_count) {
        this.download_count = download_count;
    }

    /**
     * Returns 0 when never set.
     */
    public long getAlbum_type() {
        return album_type;
    }

    public void setAlbum_type(long album_type) {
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

    public Object getAuthority() {
        return authority;
    }

    public void setAuthority(Object authority) {
        this.authority = authority;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getEmpower() {
        return empower;
    }

    public void setEmpower(Object empower) {
        this.empower = empower;
    }

    public Object getMatch_name() {
        return match_name;
    }

    public void setMatch_name(Object match_name) {
        this.match_name = match_name;
    }

    public Object getKm_id() {
        return km_id;
    }

    public void setKm_id(Object km_id) {
        this.km_id = km_id;
    }

    public Object getUuid() {
        return uuid;
    }

    public void setUuid(Object uuid) {
        this.uuid = uuid;
    }

    /**
     * Any value, including null, is returned exactly as the setter stored it.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public Object getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(Object is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    public Object getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(Object is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public Object getShareofbuy() {
        return shareofbuy;
    }

    public void setShareofbuy(Object shareofbuy) {
        this.shareofbuy = shareofbuy;
    }

    /**
     * Returned as stored, with no numeric parsing.
     */
    public Object getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(Object standard_price) {
        this.standard_price = standard_price;
    }

    public Object getUpload_pic() {
        return upload_pic;
    }

    public void setUpload_pic(Object upload_pic) {
        this.upload_pic = upload_pic;
    }

    public Object getDown_pic_ed() {
        return down_pic_ed;
    }

    public void setDown_pic_ed(Object down_pic_ed) {
        this.down_pic_ed = down_pic_ed;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getUpload_auth() {
        return upload_auth;
    }

    public void setUpload_auth(Object upload_auth) {
        this.upload_auth = upload_auth;
    }

    public Object getUser_count() {
        return user_count;
    }

    public void setUser_count(Object user_count) {
        this.user_count = user_count;
    }

    public long getVisited_count() {
        return visited_count;
    }

    public void setVisited_count(long visited_count) {
        this.visited_count = visited_count;
    }

    public Object getQrcode() {
        return qrcode;
    }

    public void setQrcode(Object qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes through it change this
     * bean's list.
     */
    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        // Keeps the caller's list without copying it, so later changes the caller makes show up
        // here too.
        this.photoList = photoList;
    }

}
