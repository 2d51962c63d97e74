/*
 * Holds one photo record with its many server fields and adds the behaviour that lists, maps and
 * sharing need. Display state such as loc_type, the footer flag and several independent selection
 * flags lives in plain mutable fields that callers set. Width and height are filled lazily: the
 * first call to getWidth or getHeight runs initMediainfo, which parses meta_info. Equality and
 * hashing use only the five URL fields. Parcelling carries just eight fields, which writeToParcel
 * writes and the Parcel constructor reads back in the same order.
 */
package net.cydaren.iyd.response.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;

/**
 * Serves four contracts: Android parcelling, the map clustering item, Java serialization and the
 * app's share content. Each is handled by a few methods further down.
 */
public final class Photo implements Parcelable,ClusterItem,Serializable ,IShareContent  {

    /**
     * 上传图片
     */
    public static final int PHOTO_TYPE_UPLOAD = 1;
    /**
     * 下载图片
     */
    public static final int PHOTO_TYPE_DOWNLOAD = 2;
    /**
     * 收藏图片
     */
    public static final int PHOTO_TYPE_CLAIMED = 3;
    /**
     * Position markers stored in loc_type. Because they share one field, an item holds only one
     * marker at a time, and the setAs...Type methods replace whichever was set before.
     */
    public static final int LOC_TYPE_FIRST_ITEM = 0;
    public static final int LOC_TYPE_LAST_ITEM = 1;
    public static final int LOC_TYPE_NORMAL = 2;
    public static final int LOC_TYPE_ALBUM_TITLE = 3;
    /**
     * Values for mType. A new Photo has mType 0, which equals TYPE_VIEW, and isFooter compares
     * against TYPE_FOOTER.
     */
    private static final int TYPE_VIEW = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * 已认领 1 未认领 0
     */
    public static final int isClaimed = 1;
    /**
     * Fallback width and height used when meta_info does not yield a MediaInfoWeb. The long is
     * widened to double when assigned.
     */
    private static final long DEFAULT_W_H =300 ;
    /**
     * Fixed so that previously serialized Photo data stays readable; changing it makes that data
     * fail to deserialize.
     */
    private static final long serialVersionUID = -2800020519567815353L;
    /**
     * ClusterItem接口     */
    public double gps_latitude;
    /**
     * Together with gps_latitude, holds the raw GPS pair that getGPS converts. Both default to 0.0
     * when no location was set.
     */
    public double gps_longitude;
    public long tag;
    public float semblance;
    public long date;
    public long photo_count;
    public long activity_id;
    public long photo_type;
    public long album_type;
    private String activity_name;
    public String activity_title;
    /**
     * Starts as normal, so isFirstItemType, isLastItemType and isAlbumTitleType all return false
     * until a setter marks the item.
     */
    public int loc_type = LOC_TYPE_NORMAL;
    /**
     * Stays -1 until a caller assigns a position. sequenceMinusOne only ever decrements, so
     * calling it on an unassigned item moves -1 to -2.
     */
    public int sequence = -1;
    private boolean candelete;
    private String url_origin;
    private String url_hq;
    private String url_lq;
    private String url;
    private String local_url;
    private String filePath;
    private String mphoto;
    private long bucketId;
    private String dateTaken;
    /**
     * Starts as an empty list, but setmPhotoTag can replace it with null, which is why addPhotoTag
     * and removePhotoTag check for null.
     */
    private ArrayList<PhotoTag> mPhotoTag = new ArrayList<>();
    private long is_subscribe;
    private String title;
    private long picDateTaken;
    private String city;
    private String field;
    private String qr_code;
    private String meta_info;
    private long id;
    /**
     * Parsed form of meta_info. Once it is non-null, initMediainfo returns immediately and width
     * and height keep their current values.
     */
    private MediaInfoWeb mMediaInfo;
    private String localId;
    /**
     * isChecked, isSingleRow, mIsSelected, isSelected and photoIsSelected are separate flags with
     * separate accessors, and setting one does not change another.
     */
    private boolean isChecked = false;
    private boolean isSingleRow = false;
    private boolean mIsSelected = false;
    private long status;
    private int show_in_app;
    private Object is_origin;
    private String msg;
    private String img_state_msg;
    /**
     * Row kind for list display: 0 (TYPE_VIEW) by default, and TYPE_FOOTER after setAsFooter.
     */
    private long mType = 0;
    private String file_id;
    private String entityfiedDescription;
    /**
     * Filled by initMediainfo, either from the low-quality size in mMediaInfo or from the 300
     * default. setWidth and setHeight take a long and widen it.
     */
    private double width;
    private double height;
    private long quality;
    // 实体对象字段
    private int claim_status;
    private long like_count;
    private long uid;
    private List<String> tagNameList;
    private int puzzleType;
    private int num;
    private int fond_status;
    private String template_name;
    private boolean isSelected;
    //人脸在图片上的坐标
    private int faceCoordLeft;
    private int faceCoordTop;
    private int faceCoordRight;
    private int faceCoordBottom;
    private long object_id;
    private int pic_type;
    private int type;
    private long is_faceSearch;
    private long media_id;
    private String cover_picture;
    private String poster;
    private long  topic_info_id;
    private String user_name;
    private long position;
    private String pic_url;
    private int have_new_pic;

    public Photo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: id, left, top, bottom, right,
     * activity id, media id, url_hq. Bottom comes before right on both sides, and reordering only
     * one side shifts every later value. Fields not read here keep their declared defaults.
     */
    public Photo(Parcel in) {
        mphoto = in.toString();
        id = in.readLong();
        faceCoordLeft = in.readInt();
        faceCoordTop = in.readInt();
        faceCoordBottom = in.readInt();
        faceCoordRight = in.readInt();
        activity_id = in.readLong();
        media_id = in.readLong();
        url_hq = in.readString();
    }

    /**
     * Builds a photo known only by its url, which getDownloadUrl returns as long as url_hq is
     * empty.
     */
    public Photo(String url) {
        this.url = url;
    }

    /**
     * Used for local pictures. The date argument goes into picDateTaken, not into the public date
     * field.
     */
    public Photo(String local_url, String title, long date, String filePath) {
        this.local_url = local_url;
        this.title = title;
        this.picDateTaken = date;
        this.filePath = filePath;
    }

    /**
     * Builds an album-level entry; its photo_type later drives the label chosen by getAlbumType.
     */
    public Photo(long date, long photo_count, long activity_id, long photo_type, long album_type , String activity_title) {
        this.date = date;
        this.photo_count = photo_count;
        this.activity_id = activity_id;
        this.photo_type = photo_type;
        this.album_type = album_type;
        this.activity_title = activity_title;
    }

    public Photo(long id) {
        this.id = id;
    }

    /**
     * Builds a puzzle entry from its type, title, city and qr_code, leaving every URL null.
     */
    public Photo(int puzzleType, String title, String city, String qr_code) {
        this.puzzleType = puzzleType;
        this.title = title;
        this.city = city;
        this.qr_code = qr_code;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    /**
     * After this call, isAlbumTitleType returns true, while isFirstItemType and isLastItemType
     * return false because all three read the same field.
     */
    public void setAsAlbumTitleType() {
        loc_type = LOC_TYPE_ALBUM_TITLE;
    }

    public void setAsFirstLocType() {
        loc_type = LOC_TYPE_FIRST_ITEM;
    }

    public void setAsLastLocType() {
        loc_type = LOC_TYPE_LAST_ITEM;
    }

    public boolean isAlbumTitleType() {
        return loc_type == LOC_TYPE_ALBUM_TITLE;
    }

    public boolean isFirstItemType() {
        return loc_type == LOC_TYPE_FIRST_ITEM;
    }

    public boolean isLastItemType() {
        return loc_type == LOC_TYPE_LAST_ITEM;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public int getPuzzleType() {
        return puzzleType;
    }

    public void setPuzzleType(int puzzleType) {
        this.puzzleType = puzzleType;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Reports the isSelected field only; mIsSelected and photoIsSelected are read through their
     * own methods.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getFaceCoordLeft() {
        return faceCoordLeft;
    }

    public void setFaceCoordLeft(int faceCoordLeft) {
        this.faceCoordLeft = faceCoordLeft;
    }

    public int getFaceCoordTop() {
        return faceCoordTop;
    }

    public void setFaceCoordTop(int faceCoordTop) {
        this.faceCoordTop = faceCoordTop;
    }

    public int getFaceCoordRight() {
        return faceCoordRight;
    }

    public void setFaceCoordRight(int faceCoordRight) {
        this.faceCoordRight = faceCoordRight;
    }

    public int getFaceCoordBottom() {
        return faceCoordBottom;
    }

    public void setFaceCoordBottom(int faceCoordBottom) {
        this.faceCoordBottom = faceCoordBottom;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    @Override
    public LatLng getPositions() {
        return null;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        return null;
    }

    /**
     * Converts the raw GPS pair into the map SDK's coordinate system, using a new
     * CoordinateConverter on each call. A photo with no location passes (0.0, 0.0), which is
     * converted like any other pair.
     */
    public com.baidu.mapapi.model.LatLng getGPS() {
        LatLng sourceLatLng = new LatLng(gps_latitude, gps_longitude);
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.GPS);
        converter.coord(sourceLatLng);
        com.baidu.mapapi.model.LatLng desLatLng = converter.convert();
        return desLatLng;
    }

    public Bundle getOtherField() {
        return null;
    }

    public boolean isPhotoIsSelected() {
        return photoIsSelected;
    }

    public void setPhotoIsSelected(boolean photoIsSelected) {
        this.photoIsSelected = photoIsSelected;
    }

    private boolean photoIsSelected;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    private int grade ;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getStatus() {
        return status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public int getShow_in_app() {
        return show_in_app;
    }

    public void setShow_in_app(int show_in_app) {
        this.show_in_app = show_in_app;
    }

    public Object getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(Object is_origin) {
        this.is_origin = is_origin;
    }

    public String getImg_state_msg() {
        return img_state_msg;
    }

    public void setImg_state_msg(String img_state_msg) {
        this.img_state_msg = img_state_msg;
    }

    /**
     * Maps photo_type to a display label: 1 gives upload, 2 download and 3 favourite. Any other
     * value, including the default 0, also gives the upload label. The long is narrowed to int
     * first, so 4294967297 becomes 1 and reads as upload.
     */
    public String getAlbumType() {
        switch((int) photo_type){
            case PHOTO_TYPE_UPLOAD:
                return "上传";
            case PHOTO_TYPE_DOWNLOAD:
                return "下载";
            case PHOTO_TYPE_CLAIMED:
                return "收藏";
            default:
                return "上传";
        }
    }

    /**
     * Sets isSingleRow to true; no method in this class sets it back to false.
     */
    public void setAsSingleRow() {
        isSingleRow = true;
    }

    public boolean isSingleRow() {
        return isSingleRow;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Lowers sequence by one with no lower bound; for example 3 becomes 2, and the default -1
     * becomes -2.
     */
    public void sequenceMinusOne() {
        sequence--;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(String dateTaken) {
        this.dateTaken = dateTaken;
    }

    /**
     * Picks the first usable URL: url_hq if it is non-empty, otherwise url if it is non-empty,
     * otherwise url_lq as it stands, which may be null or empty. For example, url_hq "" with url
     * "a" returns "a".
     */
    public String getDownloadUrl() {
        if (!TextUtils.isEmpty(url_hq))
            return url_hq;
        if (!TextUtils.isEmpty(url))
            return url;
        return url_lq;
    }

    public boolean isCandelete() {
        return candelete;
    }

    public void setCandelete(boolean candelete) {
        this.candelete = candelete;
    }

    public String getUrl_origin() {
        return url_origin;
    }

    public void setUrl_origin(String url_origin) {
        this.url_origin = url_origin;
    }

    public String getLocal_url() {
        return local_url;
    }

    public void setLocal_url(String local_url) {
        this.local_url = local_url;
    }

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl_hq() {
        return url_hq;
    }

    public void setUrl_hq(String url_hq) {
        this.url_hq = url_hq;
    }

    /**
     * Flips isChecked. By contrast, check and uncheck set a fixed value, so repeating them gives
     * the same result each time.
     */
    public void toggleCheckState() {
        isChecked = !isChecked;
    }

    public void uncheck() {
        isChecked = false;
    }

    public void check() {
        isChecked = true;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Acts on mIsSelected, which is read by the method named mIsSelected(), not by isSelected(),
     * which reports a separate field.
     */
    public void toggleSelectState() {
        mIsSelected = !mIsSelected;
    }

    public void selectThis() {
        mIsSelected = true;
    }

    public void unSelectThis() {
        mIsSelected = false;
    }

    public boolean mIsSelected() {
        return mIsSelected;
    }

    public int getClaim_status() {
        return claim_status;
    }

    public void setClaim_status(int claim_status) {
        this.claim_status = claim_status;
    }

    public long getLike_count() {
        return like_count;
    }

    public void setLike_count(long like_count) {
        this.like_count = like_count;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public List<String> getTagNameList() {
        return tagNameList;
    }

    public void setTagNameList(List<String> tagNameList) {
        this.tagNameList = tagNameList;
    }

    public int getFond_status() {
        return fond_status;
    }

    public void setFond_status(int fond_status) {
        this.fond_status = fond_status;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public String getCover_picture() {
        return cover_picture;
    }

    public void setCover_picture(String cover_picture) {
        this.cover_picture = cover_picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Marks this item as a footer row; no method in this class returns mType to TYPE_VIEW.
     */
    public void setAsFooter() {
        mType = TYPE_FOOTER;
    }

    public boolean isFooter() {
        return mType == TYPE_FOOTER;
    }

    public String getEntityfiedDescription() {
        return entityfiedDescription;
    }

    public void setEntityfiedDescription(String entityfiedDescription) {
        this.entityfiedDescription = entityfiedDescription;
    }

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public void setIs_faceSearch(long is_faceSearch) {
        this.is_faceSearch = is_faceSearch;
    }

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(long is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public int getPic_type() {
        return pic_type;
    }

    public void setPic_type(int pic_type) {
        this.pic_type = pic_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getFile_id() {
        return file_id;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    /**
     * Runs initMediainfo first. The first read therefore parses meta_info and replaces any value
     * given to setHeight, unless setMediaInfo had already supplied a non-null object.
     */
    public double getHeight() {
        initMediainfo();
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    /**
     * Behaves like getHeight: a value from setWidth survives only if mMediaInfo was already set
     * before the first read.
     */
    public double getWidth() {
        initMediainfo();
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }


    /**
     * Returns the primitive id boxed as Long, so the result is never null; an unset id gives 0.
     */
    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMeta_info() {
        return meta_info;
    }

    public void setMeta_info(String meta_info) {
        this.meta_info = meta_info;
    }

    public String getUrl_lq() {
        return url_lq;
    }

    public void setUrl_lq(String url_lq) {
        this.url_lq = url_lq;
    }

    public MediaInfoWeb getMediaInfo() {
        return mMediaInfo;
    }

    public void setMediaInfo(MediaInfoWeb mMediaInfo) {
        this.mMediaInfo = mMediaInfo;
    }

    public long getQuality() {
        return quality;
    }

    public void setQuality(long quality) {
        this.quality = quality;
    }

    /**
     * Returns true only when claim_status equals 1; 0 and any other value count as unclaimed.
     */
    public boolean isClaimed() {
        return this.claim_status == isClaimed;
    }

    /**
     * Recreates the list if setmPhotoTag had set it to null, then appends the tag. Duplicate tags
     * are allowed.
     */
    public void addPhotoTag(PhotoTag photoTag) {
        if (mPhotoTag == null) {
            mPhotoTag = new ArrayList<>();
        }
        mPhotoTag.add(photoTag);
    }

    /**
     * Removes the first element equal to photoTag, following ArrayList.remove(Object); does
     * nothing when the list is null.
     */
    public void removePhotoTag(PhotoTag photoTag) {
        if (mPhotoTag != null) {
            mPhotoTag.remove(photoTag);
        }
    }

    /**
     * Installs a new empty list rather than clearing the old one, so a list obtained earlier from
     * getmPhotoTag keeps its elements.
     */
    public void removeAllPhotoTag() {
        mPhotoTag = new ArrayList<>();
    }

    /**
     * Returns the live list, so changes made by the caller alter this photo's tags.
     */
    public ArrayList<PhotoTag> getmPhotoTag() {
        return mPhotoTag;
    }

    public void setmPhotoTag(ArrayList<PhotoTag> mPhotoTag) {
        this.mPhotoTag = mPhotoTag;
    }

    private  String description;
    private  String title_page;
    private  String game_number;
    private  String web_url;
    private  long flag_live;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle_page() {
        return title_page;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public long getFlag_live() {
        return flag_live;
    }

    public void setFlag_live(long flag_live) {
        this.flag_live = flag_live;
    }

    public float getSemblance() {
        return semblance;
    }

    public void setSemblance(float semblance) {
        this.semblance = semblance;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setIs_canbuy(long is_canbuy) {
        this.is_canbuy = is_canbuy;
    }

    private long is_canbuy;

    /**
     * Parses meta_info into mMediaInfo and copies its low-quality height and width; an existing
     * mMediaInfo skips all of this. If parsing yields null, both sizes become 300 and mMediaInfo
     * stays null, so the next call parses again. If parsing throws, the exception is logged and
     * the same 300 default applies.
     */
    public void initMediainfo() {
        if (mMediaInfo != null) {
            return;
        }
        try {
            mMediaInfo = JsonUtil.jsonToObj(meta_info, MediaInfoWeb.class);
            if (mMediaInfo != null) {
                this.height = mMediaInfo.getLQHeight();
                this.width = mMediaInfo.getLQWidth();
            } else {
                this.height = DEFAULT_W_H;
                this.width = DEFAULT_W_H;
                LogCus.w("mMediaInfo == null");
            }
        } catch (Exception e) {
            LogCus.w("Exception转换成matainfo失败,设置宽高为默认大小");
            e.printStackTrace();
            this.height = DEFAULT_W_H;
            this.width = DEFAULT_W_H;
        }
    }

    /**
     * Two photos are equal when all five URL fields match, with null matching null. Id, tags and
     * every other field are ignored, so records with different ids but identical URLs compare
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Photo photo = (Photo) o;

        if (url_lq != null ? !url_lq.equals(photo.url_lq) : photo.url_lq != null) return false;
        if (url != null ? !url.equals(photo.url) : photo.url != null) return false;
        if (url_hq != null ? !url_hq.equals(photo.url_hq) : photo.url_hq != null) return false;
        if (url_origin != null ? !url_origin.equals(photo.url_origin) : photo.url_origin != null)
            return false;
        return !(local_url != null ? !local_url.equals(photo.local_url) : photo.local_url != null);

    }

    /**
     * Combines the same five URL fields as equals with the usual factor of 31, so equal photos
     * hash alike. A photo with all five fields null hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = url_lq != null ? url_lq.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (url_hq != null ? url_hq.hashCode() : 0);
        result = 31 * result + (url_origin != null ? url_origin.hashCode() : 0);
        result = 31 * result + (local_url != null ? local_url.hashCode() : 0);
        return result;
    }

    /**
     * Wraps the URL chosen by getDownloadUrl together with id and quality, stored in a Bundle
     * under the keys pic_id and pic_quality.
     */
    public MediaInfo convertToMediaInfo() {
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.setUrl(getDownloadUrl());
        Bundle bundle = new Bundle();
        bundle.putLong("pic_id", id);
        bundle.putLong("pic_quality", quality);
        mediaInfo.setOtherParams(bundle);
        return mediaInfo;
    }

    /**
     * Copies the summary fields into a new story info. Because getWidth and getHeight run
     * initMediainfo, this call may parse meta_info or fall back to 300. The tag name list is
     * passed by reference, not copied.
     */
    public CreateStoryInfo convertToStoryInfo() {
        CreateStoryInfo createStoryInfo = new CreateStoryInfo();
        createStoryInfo.setId(id);
        createStoryInfo.setUid(uid);
        createStoryInfo.setUrl_lq(url_lq);

        createStoryInfo.setClaim_status(claim_status);
        createStoryInfo.setTitle(title);
        createStoryInfo.setTagNameList(tagNameList);
        createStoryInfo.setLike_count(like_count);
        createStoryInfo.setWidth(getWidth() );
        createStoryInfo.setHeight(getHeight() );
        return createStoryInfo;
    }

    /**
     * The share id is the activity id, not this photo's own id.
     */
    @Override
    public long getContentId() {
        return activity_id;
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
     * Exposes the value 1 that isClaimed compares claim_status against.
     */
    public static int getIsClaimed() {
        return isClaimed;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only eight fields, in a fixed order that the Parcel constructor reads back. Any
     * change here must be mirrored there, and every other field comes back at its default after
     * unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(faceCoordLeft);
        dest.writeInt(faceCoordTop);
        dest.writeInt(faceCoordBottom);
        dest.writeInt(faceCoordRight);
        dest.writeLong(activity_id);
        dest.writeLong(media_id);
        dest.writeString(url_hq);
    }

    /**
     * createFromParcel rebuilds each instance through the Parcel constructor, and newArray returns
     * an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<Photo> CREATOR=new Parcelable.Creator<Photo>(){

        @Override
        public Photo createFromParcel(Parcel source) {
            return createPhoto(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return createPhotoArray(size);
        }

        public Photo createPhoto(Parcel source){
            return new Photo(source);
        }

        public Photo[]  createPhotoArray(int size){
            return new Photo[size];
        }
    };

}
