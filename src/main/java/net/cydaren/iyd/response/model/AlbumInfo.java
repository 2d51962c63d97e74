/*
 * Album data held in public fields: owner, counters, 0/1 flags and times. It implements
 * IShareContent, so sharing code receives it as an ALBUM whose content id is activity_id and whose
 * content uid is uid. The constructors set activity_id and, optionally, a share target or a tag
 * name; every other field keeps its default until set. Extra key/value pairs build up in
 * mOtherParams through setOtherParams.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.internal.LinkedHashTreeMap;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.Map;

import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;

/**
 * Description 相册实体类
 */
public class AlbumInfo implements Serializable, IShareContent {

    /**
     * Set by every constructor, and returned as the share content id.
     */
    public long activity_id;
    public String user_img;
    public String title;
    public String user_name;
    public long standard_price;//标准价
    public long pic_count;
    public String poster;//活动海报
    public long uploader_count;//上传者人数
    public String tag_name;
    public long download_count;
    public long upload_auth;
    public long user_count;
    public long visited_count;
    public long authority;
    public long is_can_join;
    public long is_need_tag;
    public long is_faceSearch;// 是否支持找含有自己的照片功能
    /**
     * The only flag typed int; the other 0/1 flags are longs.
     */
    public int is_private;// 是否私密
    public long is_focus;//是否关注 0 未关注  1 已关注
    public long uid;
    public long is_canbuy;//是否可以购买  0 不可购买 1 可购买
    public long is_subscribe;// 订阅状态 0 未订阅 1 已订阅
    public long create_time;   //创建时间
    public String field;//分组
    public long update_time;//更新时间
    public long start_time;// 活动开始时间
    public long end_time;// 活动结束时间
    /**
     * An insertion-ordered map. setOtherParams merges into it rather than replacing it, so keys
     * from earlier calls survive unless overwritten, and getOtherParams returns this live map, not
     * a copy.
     */
    public Map<String, String> mOtherParams = new LinkedHashTreeMap<>();
    /**
     * is_focus is compared against FOLLOWING in isFollowing; UNFOLLOWED is the other value noted
     * for it.
     */
    public static final long FOLLOWING = 1;//已经关注
    public static final long UNFOLLOWED = 0;//没有关注

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(long is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    public long getIs_need_tag() {
        return is_need_tag;
    }

    public int getIs_private() {
        return is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public void setIs_need_tag(long is_need_tag) {
        this.is_need_tag = is_need_tag;
    }

    public long getIs_can_join() {
        return is_can_join;
    }

    public void setIs_can_join(long is_can_join) {
        this.is_can_join = is_can_join;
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

    public long getPic_count() {
        return pic_count;
    }

    public void setPic_count(long pic_count) {
        this.pic_count = pic_count;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public long getUploader_count() {
        return uploader_count;
    }

    public void setUploader_count(long uploader_count) {
        this.uploader_count = uploader_count;
    }

    public long getDownload_count() {
        return download_count;
    }

    public void setDownload_count(long download_count) {
        this.download_count = download_count;
    }

    public long getUpload_auth() {
        return upload_auth;
    }

    public void setUpload_auth(long upload_auth) {
        this.upload_auth = upload_auth;
    }

    public long getUser_count() {
        return user_count;
    }

    public void setUser_count(long user_count) {
        this.user_count = user_count;
    }

    public long getVisited_count() {
        return visited_count;
    }

    public void setVisited_count(long visited_count) {
        this.visited_count = visited_count;
    }

    public long getAuthority() {
        return authority;
    }

    public void setAuthority(long authority) {
        this.authority = authority;
    }

    public long getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(long is_focus) {
        this.is_focus = is_focus;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isFollowing() {
        // True only when is_focus is 1; 0 and any other value read as not following.
        return is_focus == FOLLOWING;
    }

    public AlbumInfo(long activity_id) {
        this.activity_id = activity_id;
    }

    public AlbumInfo(long activity_id, SHARE_MEDIA shareMedia) {
        this.activity_id = activity_id;
        // The share target is stored next to the id; the other constructors leave shareMedia null.
        this.shareMedia = shareMedia;
    }

    public AlbumInfo(long activity_id, String tag_name) {
        this.activity_id = activity_id;
        // tag_name is set together with the id; shareMedia stays null.
        this.tag_name = tag_name;
    }

    public void setOtherParams(Map<String, String> otherParams) {
        // putAll on a null map throws NullPointerException.
        this.mOtherParams.putAll(otherParams);
    }

    public Map<String, String> getOtherParams() {
        return mOtherParams;
    }

    /**
     * A public share target, filled by the two-argument SHARE_MEDIA constructor or set directly.
     */
    public SHARE_MEDIA shareMedia;

    @Override
    public long getContentId() {
        return activity_id;
    }

    @Override
    public AShareContent.ContentType shareType() {
        return AShareContent.ContentType.ALBUM;
    }

    @Override
    public long getContentUid() {
        // The album owner's uid, which is 0 if it was never set.
        return uid;
    }

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(long is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(long is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public long getStandard_price() {
        return standard_price;
    }

    public void setStandard_price(long standard_price) {
        this.standard_price = standard_price;
    }
}
