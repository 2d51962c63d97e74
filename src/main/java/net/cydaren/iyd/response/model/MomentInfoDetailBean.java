/*
 * Holds the detail of one activity album, with getters and setters and no other logic. Many fields
 * are typed Object, so callers must check the runtime type before using them as numbers or text.
 * The flag fields are primitives that read 0 when never set. Flags use mixed encodings: is_private
 * is 0 or 1, while is_start_page, is_faceSearch, is_need_tag and others use 1 and 2, so a 0 there
 * matches neither listed choice. Setters store the given list references, and getters return those
 * same references.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 实时detail实体类
 *
 */


public class MomentInfoDetailBean implements Serializable {

	/**
	 * Holds the simple class name as a fixed string.
	 */
	public static final String TAG = "MomentInfoDetailBean";

	private String activity_detail; // 活动详情  (拥有此活动的无水印下载权限且 活动已开始的情况下才于返回此活动详情)
	private Object activity_id;   // 活动ID
	private Object activity_type; // 活动类型  0：免费活动  1:付费活动
	private Object album_type;    // 活动类型 1 实时 2 普通
	private Object create_time;   // 创建时间
	private Object update_time;   // 更新时间
	private Object download_count;  // 下载计数
	private Object end_time;        // 结束时间
	private Object header_title;    // 活动头图
	private Object is_live;        // 是否为实时活动 1：是 其他否

    private int is_default_start_pic;  //是否使用默认的开始页; 1:使用默认的图片  2:使用自定义图片

    /**
     * This is stored as a long, while the related is_default_start_pic is an int, so the two
     * start-page values have different getter types.
     */
    private long is_start_page;      //是否开启开始页; 1:开启  2：关闭

    private int is_private; //是否隐藏活动，0.公开  1.隐藏

	private Object is_subscribe;   // 自己是否已经关注这个活动
	private long is_can_invite;          //删除:1 保留:2  删除代表不允许发起合拍 保留则可以发起合拍时可以发起合拍

	private String start_pic_url;    //开始页的图片url

	private long is_need_nickname;   // 照片是否需要昵称  1:需要 2:不需要
    private long is_need_iydwatermark;//是否启用运动派水印 2:关闭（照片上不显示） 1:开启（照片上显示）

    private long is_faceSearch;  // 是否开启实时找脸(1有  2没有)
    private long  is_need_tag;      // 是否开启文字贴图 (1有  2没有)

    private long low_price;   // 最低价
    private long join_type;  //是否合拍活动; 1.发起合拍  2.报名以及发起合拍
    private String qrcode;  //微信二维码
    private long utype;   //1销售  2拍客
    private String base_url; //活动的域名
    private String field;
	/**
	 * start_time is a long, while end_time, create_time and update_time are Object, so the two
	 * ends of the activity period must be read in different ways.
	 */
	private long start_time;  // 开始时间
	private long upload_auth;          //上传权限  1.取消过滤用户上传照片(该活动不需要摄影管理员上传照片就可以直接显示给用户) ;2.不取消过滤用户上传照片（该活动需要摄影管理员上传照片）
	private long iydwatermark_server; //后台是否开启帖子水印
	private String title;
	private Object pic_count; // 拍摄照片总数
	private Object unread_pic_count;  // 未读照片数量
	private Object uploader_count; // 参与拍摄人数
	private Object uid;    // 用户ID
	private Object user_name;    // 用户昵称
	private Object user_img;     // 用户头像
	private Object poster;       // 活动主页头像
	private Object is_focus;     // 是否关注
	private Object property;   // 活动属性(0.无, 1.自拍, 2.跑步, 3.活动)  自拍 运动会活动，跑步  其他
	private Object portal_pic;
	/**
	 * The list is null until setGpsList is called, since no default list is created.
	 */
	private List<GpsListBean> gpsList;
	private long authority;
	private long start_page_server;
    /**
     * Like gpsList, this stays null until set and holds whatever list reference the setter
     * received.
     */
    private List<MomentInfoDetailUserBean> userList;

    /**
     * This returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<GpsListBean> getGpsList() {
        return gpsList;
    }

    public void setGpsList(List<GpsListBean> gpsList) {
        this.gpsList = gpsList;
    }

    public String getActivity_detail() {
        return activity_detail;
    }

    public void setActivity_detail(String activity_detail) {
        this.activity_detail = activity_detail;
    }

    /**
     * 0 means public and 1 means hidden. A bean that was never filled reads 0 and so looks public.
     */
    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public int getIs_default_start_pic() {
        return is_default_start_pic;
    }

    public void setIs_default_start_pic(int is_default_start_pic) {
        this.is_default_start_pic = is_default_start_pic;
    }

    /**
     * 1 turns the start page on and 2 turns it off. The default 0 is neither, so a check against 1
     * treats an unset bean as off, and a check against 2 treats it as on.
     */
    public long getIs_start_page() {
        return is_start_page;
    }

    public void setIs_start_page(long is_start_page) {
        this.is_start_page = is_start_page;
    }

    public String getStart_pic_url() {
        return start_pic_url;
    }

    public void setStart_pic_url(String start_pic_url) {
        this.start_pic_url = start_pic_url;
    }

    /**
     * This uses 1 for on and 2 for off, per the field comment. iydwatermark_server is a separate
     * value with its own getter.
     */
    public long getIs_need_iydwatermark() {
        return is_need_iydwatermark;
    }

    public void setIs_need_iydwatermark(long is_need_iydwatermark) {
        this.is_need_iydwatermark = is_need_iydwatermark;
    }

    public long getStart_page_server() {
        return start_page_server;
    }

    public void setStart_page_server(long start_page_server) {
        this.start_page_server = start_page_server;
    }

    public long getIydwatermark_server() {
        return iydwatermark_server;
    }

    public void setIydwatermark_server(long iydwatermark_server) {
        this.iydwatermark_server = iydwatermark_server;
    }

    public long getIs_need_nickname() {
        return is_need_nickname;
    }

    public void setIs_need_nickname(long is_need_nickname) {
        this.is_need_nickname = is_need_nickname;
    }

    public long getLow_price() {
        return low_price;
    }

    public void setLow_price(long low_price) {
        this.low_price = low_price;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public long getIs_can_invite() {
        return is_can_invite;
    }

    public void setIs_can_invite(long is_can_invite) {
        this.is_can_invite = is_can_invite;
    }

    /**
     * 1 and 2 are the documented values. An unset bean reads 0, which matches neither.
     */
    public long getJoin_type() {
        return join_type;
    }

    public void setJoin_type(long join_type) {
        this.join_type = join_type;
    }

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(long is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    public long getIs_need_tag() {
        return is_need_tag;
    }

    public void setIs_need_tag(long is_need_tag) {
        this.is_need_tag = is_need_tag;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public long getUtype() {
        return utype;
    }

    public void setUtype(long utype) {
        this.utype = utype;
    }

    /**
     * This uses the same 1-or-2 scheme as the other flags, and a never-set value reads 0.
     */
    public long getUpload_auth() {
        return upload_auth;
    }

    public void setUpload_auth(long upload_auth) {
        this.upload_auth = upload_auth;
    }

    /**
     * This returns Object, so the id may come back as a number or as text depending on how the
     * bean was filled. Equal ids of different types do not compare equal with equals.
     */
    public Object getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(Object activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public Object getUid() {
        return uid;
    }

    public void setUid(Object uid) {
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

    /**
     * Unlike getEnd_time, this returns a primitive long that is 0 when never set.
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

    /**
     * The field comment treats only 1 as live. Because the field is Object, a numeric 1 and the
     * text 1 are different objects and are not equal to each other.
     */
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

    /**
     * authority is a primitive long, so it reads 0 when never set.
     */
    public long getAuthority() {
        return authority;
    }

    public void setAuthority(long authority) {
        this.authority = authority;
    }

    /**
     * This returns the stored list reference, or null when setUserList was never called.
     */
    public List<MomentInfoDetailUserBean> getUserList() {
        return userList;
    }

    public void setUserList(List<MomentInfoDetailUserBean> userList) {
        this.userList = userList;
    }
}
