/*
 * Holds the data for one story item: remote fields, local-file fields, like state and a single
 * change listener. Most members are plain accessors. The logic sits in the URL getters, which fall
 * back through the quality levels so they never return null; in mediaType and isVideo, which read
 * two separate numeric fields that use different codes for video; and in the like methods, which
 * update is_like and like_count together and then notify the listener. Two time fields exist side
 * by side: the long createTime drives compareTo (newest first), while the boxed create_time feeds
 * publishTime.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;
import net.cydaren.iyd.utils.DateUtil;

public class CreateStoryInfo implements Serializable, Comparable<CreateStoryInfo>,ObjCanLikeBase,IShareContent {
    /**
     * Both default to 0, which hasWH treats as unknown dimensions.
     */
    private double height = 0;
    private double width = 0;
    private static final int AUTHORITIES=2;
    private static final int NOT_AUTHORITIES=0;
    public static final int isClaimed = 1;
    public static final int notClaimed = 0;
    /**
     * True only when user_utype equals AUTHORITIES (2); any other code, including the default 0,
     * gives false.
     */
    public boolean isAuthorities(){
        return user_utype==AUTHORITIES;
    }
    /**
     * Writes the same claim_status field as setClaim_status, so either setter changes what
     * isClaimed reports.
     */
    public void setClaimStatus(long claimStatus){
        claim_status=claimStatus;
    }
    /**
     * Compares against the isClaimed constant, 1.
     */
    public boolean isClaimed(){
        return claim_status==isClaimed;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(long is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * True only when both sides are non-zero; a 0 in either one, including the default, counts as
     * no size known, while a negative size still passes.
     */
    public boolean hasWH() {
        return this.height != 0 && this.width != 0;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnail) {
        this.thumbnailPath = thumbnail;
    }

    /**
     * Narrows media_type to int before switching, so only the low 32 bits count: 4294967297
     * (2^32+1) becomes 1 and maps to IMAGE. Any code other than 0, 1 or 2 yields NOTHING, the same
     * result as 0.
     */
    public MediaInfo.MediaType mediaType() {

        switch ((int) this.media_type) {
            case MediaTypeNone:
                return MediaInfo.MediaType.NOTHING;
            case MediaTypeImage:
                return MediaInfo.MediaType.IMAGE;
            case MediaTypeVideo:
                return MediaInfo.MediaType.VIDEO;
            default:
                return MediaInfo.MediaType.NOTHING;
        }
    }

    public String getLocalPath() {
        return localMediaPath;
    }

    public void setLocalPath(String localPath) {
        this.localMediaPath = localPath;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean local) {
        isLocal = local;
    }

    public long getMedia_id() {
        return media_id;
    }


    public int getShare_type() {
        return share_type;
    }

    public void setShare_type(int share_type) {
        this.share_type = share_type;
    }

    public long getDownload_times() {
        return download_times;
    }

    public void setDownload_times(long download_times) {
        this.download_times = download_times;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    public long getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(long is_origin) {
        this.is_origin = is_origin;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle_page() {
        return title_page;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    public boolean getCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }

    /**
     * Falls back from url_origin to url_hq, then url, then url_lq, and finally the empty string,
     * so it never returns null. It reads the fields directly and never reaches title_page: with
     * only title_page set, this returns the empty string while getUrl_lq returns title_page.
     */
    public String getUrl_origin() {

        return url_origin == null ? url_hq == null ? url == null ? url_lq == null ? "" : url_lq : url : url_hq : url_origin;
    }

    public void setUrl_origin(String url_origin) {
        this.url_origin = url_origin;
    }

    /**
     * Same chain as getUrl_origin without its first step: url_hq, then url, then url_lq, else the
     * empty string.
     */
    public String getUrl_hq() {
        return url_hq == null ? url == null ? url_lq == null ? "" : url_lq : url : url_hq;
    }

    public void setUrl_hq(String url_hq) {
        this.url_hq = url_hq;
    }

    /**
     * Only the low-quality chain falls back to title_page before the empty string, so when url_lq
     * is null and title_page is set, title_page is returned.
     */
    public String getUrl_lq() {
        return url_lq == null ? title_page == null ? "" : title_page : url_lq;
    }

    public void setUrl_lq(String url_lq) {
        this.url_lq = url_lq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStart_frame() {
        return start_frame;
    }

    public void setStart_frame(String start_frame) {
        this.start_frame = start_frame;
    }

    public String getStop_frame() {

        return stop_frame;
    }

    public void setStop_frame(String stop_frame) {
        this.stop_frame = stop_frame;
    }

    public long getMedia_type() {
        return media_type;
    }

    public void setMedia_type(long media_type) {
        this.media_type = media_type;
    }

    public long getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(long is_edit) {
        this.is_edit = is_edit;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PictureExif getPictureExif() {
        return pictureExif;
    }

    public void setPictureExif(PictureExif pictureExif) {
        this.pictureExif = pictureExif;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * createTime is the long that compareTo uses; it is a separate field from create_time, and
     * setting one does not change the other.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getIs_like() {
        return is_like;
    }

    public void setIs_like(long is_like) {
        this.is_like = is_like;
    }

    public long getLike_count() {
        return like_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public long getQuality() {
        return quality;
    }

    public void setQuality(long quality) {
        this.quality = quality;
    }

    public long getMq_size() {
        return mq_size;
    }

    public void setMq_size(long mq_size) {
        this.mq_size = mq_size;
    }

    public long getHq_size() {
        return hq_size;
    }

    public void setHq_size(long hq_size) {
        this.hq_size = hq_size;
    }

    public long getOrigin_size() {
        return origin_size;
    }

    public void setOrigin_size(long origin_size) {
        this.origin_size = origin_size;
    }

    public long getNo_watermark_size() {
        return no_watermark_size;
    }

    public void setNo_watermark_size(long no_watermark_size) {
        this.no_watermark_size = no_watermark_size;
    }

    public long getClaim_status() {
        return claim_status;
    }

    public void setClaim_status(long claim_status) {
        this.claim_status = claim_status;
    }

    public List<String> getTagNameList() {
        return tagNameList;
    }

    public void setTagNameList(List<String> tagNameList) {
        this.tagNameList = tagNameList;
    }

    public ObjChangedListener getmListener() {
        return mListener;
    }

    public void setmListener(ObjChangedListener mListener) {
        this.mListener = mListener;
    }

    public long getUser_utype() {
        return user_utype;
    }

    public void setUser_utype(long user_utype) {
        this.user_utype = user_utype;
    }

    /**
     * A boxed Long that stays null until set, unlike the long createTime, which defaults to 0.
     */
    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Long create_time) {
        this.create_time = create_time;
    }

    public long getNativeMaterial() {
        return nativeMaterial;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }
    /**
     * Compares nativeMaterial with VIDEO (1). This is independent of media_type, where 2 means
     * video, so isVideo() and mediaType() can disagree for the same object.
     */
    public boolean isVideo(){
        return nativeMaterial==VIDEO;
    }

    public void setNativeMaterial(long nativeMaterial) {
        this.nativeMaterial = nativeMaterial;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getMeta_info() {
        return meta_info;
    }

    public void setMeta_info(String meta_info) {
        this.meta_info = meta_info;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<Photo> photos) {
        this.photos = photos;
    }

    public Long getAlbum_start_time() {
        return album_start_time;
    }

    public void setAlbum_start_time(Long album_start_time) {
        this.album_start_time = album_start_time;
    }

    private String fileName;
    private PictureExif pictureExif;
    private long createTime;
    private long activity_id;
    private String game_number;
    private String thumbnailPath;
    private long id;
    private long is_like;
    private long like_count;
    private long comment_count;
    private long quality;
    private long mq_size;
    private long hq_size;
    private long origin_size;
    private long no_watermark_size;
    private long media_type;
    private long claim_status;
    private Long create_time;
    private Long update_time;

    public int getIs_open_pay() {
        return is_open_pay;
    }

    public void setIs_open_pay(int is_open_pay) {
        this.is_open_pay = is_open_pay;
    }

    private  int is_open_pay;
    private int share_type;
    private long uid;
    private long position;
    private String url;
    private String content;
    private String title;
    private String title_page;
    private long is_edit;
    private String start_frame;
    private String stop_frame;
    private String url_origin;
    private String url_hq;
    private String url_lq;
    private String user_name;
    private String user_img;
    private Long album_start_time;
    private List<String> tagNameList;
    private String field;
    private long user_utype;
    private long download_times;
    private long is_origin;
    private long media_id;
    private boolean checkFlag;
    private long topic_info_id;
    private long status;
    private long is_canbuy;

    private long nativeMaterial;
    private String img_url;
    private String link_url;
    private String meta_info;
    private String ad_title;
    private String localMediaPath;
    private String localTime;
    private boolean isLocal = false;
    private ArrayList<Photo> photos;


    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }
    /**
     * Sorts newest first: the larger createTime returns -1 and so comes before the other. With
     * times 200 and 100, the 200 item compared to the 100 item gives -1 and lands first in a
     * sorted list; equal times give 0.
     */
    @Override
    public int compareTo(CreateStoryInfo o) {
        if (this.createTime > o.createTime) {
            return -1;
        } else if (this.createTime == o.createTime) {
            return 0;
        }
        return 1;
    }

    /**
     * 判断资源类型
     */
    private static final long VIDEO = 1;
    public static final String HAS_W_H = "CreateStoryInfo.HAS_W_H";
    public static final int NOT_LIKED = 0;
    public static final int LIKED = 1;

    public static final int MediaTypeNone = 0;
    public static final int MediaTypeImage = 1;
    public static final int MediaTypeVideo = 2;

    /**
     * 图片类型
     */
    public final static int DETAIL_QUALITY = 0;
    public static final int LQ_QUALITY = 1;
    public static final int SQ_QUALITY = 2;
    public static final int HQ_QUALITY = 3;
    public static final int OQ_QUALITY = 4;

    public static final int HIGH_DEFINITION = 100;
    public static final int ORIGINAL_DEFINITION = 200;
    public static final int STANDARD_DEFINITION = 50;

    /**
     * Holds at most one listener; both setmListener and addObjChangeListener replace it rather
     * than adding another.
     */
    private ObjChangedListener mListener;

    @Override
    public long getContentId() {
        return id;
    }

    @Override
    public AShareContent.ContentType shareType() {
        return AShareContent.ContentType.UGC;
    }

    @Override
    public long getContentUid() {
        return uid;
    }

    /**
     * Returns a fixed type code for this kind of object; getObjId and getContentId both report id
     * as the identifier.
     */
    @Override
    public long getObjType() {
        return 2L;
    }

    @Override
    public boolean isLiked() {
        return is_like == LIKED;
    }

    /**
     * Sets is_like first, then moves like_count by one, and only then tells the listener, so a
     * listener reading the object sees both changes. The count moves on every call whatever the
     * previous is_like was, so two calls with true raise it by two.
     */
    @Override
    public void changeLikeStatus(boolean isLiked) {
        is_like = isLiked ? LIKED : NOT_LIKED;
        if (isLiked) {
            likeCountPlus1();
        } else {
            likeCountMinus1();
        }
        if (mListener != null) {
            mListener.objInfoChanged(this);
        }
    }

    @Override
    public long getLikeCount() {
        return like_count;
    }

    /**
     * Counts up only from zero or more; a negative like_count is left unchanged.
     */
    @Override
    public void likeCountPlus1() {
        if (like_count >= 0) {
            like_count += 1;
        }
    }

    /**
     * Stops at zero: with like_count at 0, unliking leaves it at 0 rather than -1.
     */
    @Override
    public void likeCountMinus1() {
        if (like_count > 0) {
            like_count -= 1;
        }
    }

    @Override
    public long getObjId() {
        return id;
    }

    @Override
    public void addObjChangeListener(ObjChangedListener objChangedListener) {
        mListener = objChangedListener;
    }

    /**
     * Formats the boxed create_time through DateUtil; it does not use createTime.
     */
    public String publishTime(){
        return DateUtil.iydFormatDateLong(create_time);
    }
}
