/*
 * Holds one parsed response payload: six long counters and a list of PhotoListBean entries. Each
 * PhotoListBean is a flat record of one photo's fields, plus a few client-side fields for grading,
 * selection, position and display size. Most photo fields are typed Object, so readers must cast
 * them; meta_info in particular is cast to String when the display size is worked out. getHeight
 * and getWidth both call initMediainfo, which lazily parses meta_info into a MediaInfoWeb, caches
 * it and copies its LQ height and width. When parsing yields null or throws, both sizes fall back
 * to 300. The counters and the list are plain get/set pairs with no checks.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;

/**
 * No field here or in PhotoListBean is transient, so serializing an instance also writes the photo
 * list and each entry's cached mMediaInfo, selection flag and position along with the data fields.
 */
public class ResultBean implements Serializable{



    /**
     * The six counters are primitive long, so any counter nothing has set reads as 0, and a
     * missing count looks the same as a true zero.
     */
    private long all_grade_count;
    private long have_grade_count;
    private long photoSum_fav;
    private long photoSum_downloaded;
    private long photoSum_upload;
    private long photoSum_ordered;

    public long getAll_grade_count() {
        return all_grade_count;
    }

    public void setAll_grade_count(long all_grade_count) {
        this.all_grade_count = all_grade_count;
    }

    public long getHave_grade_count() {
        return have_grade_count;
    }

    public void setHave_grade_count(long have_grade_count) {
        this.have_grade_count = have_grade_count;
    }

    public long getPhotoSum_fav() {
        return photoSum_fav;
    }

    public void setPhotoSum_fav(long photoSum_fav) {
        this.photoSum_fav = photoSum_fav;
    }

    public long getPhotoSum_downloaded() {
        return photoSum_downloaded;
    }

    public void setPhotoSum_downloaded(long photoSum_downloaded) {
        this.photoSum_downloaded = photoSum_downloaded;
    }

    public long getPhotoSum_upload() {
        return photoSum_upload;
    }

    public void setPhotoSum_upload(long photoSum_upload) {
        this.photoSum_upload = photoSum_upload;
    }

    public long getPhotoSum_ordered() {
        return photoSum_ordered;
    }

    public void setPhotoSum_ordered(long photoSum_ordered) {
        this.photoSum_ordered = photoSum_ordered;
    }

    /**
     * One photo entry. The data fields are mostly Object, with a few fixed to long (id, uid,
     * activity_id, orderFee) or String (user_name, user_img, url, title_page, url_hq,
     * origin_filename). The fields from is_selected_photo onward hold client-side state, which
     * only the accessors and initMediainfo write.
     */
    public static class PhotoListBean implements Serializable{

        /**
         * Typed Object, so a stored value comes back uncast; a caller that expects a number or a
         * string must cast it and gets ClassCastException if the stored type differs.
         */
        private Object date_time_original;
        private Object image_height;
        private Object image_width;
        private Object orientation;
        private Object gps_latitude;
        private Object gps_longitude;
        private Object gps_latitude_ref;
        private Object gps_longitude_ref;
        private Object make;
        private Object model;
        private Object md5;
        /**
         * id, uid and activity_id are primitive long and read 0 when never set, so 0 can't be told
         * apart from an absent value.
         */
        private long id;
        private Object topic_id;
        private Object topic_title;
        private long uid;
        private String user_name;
        private String user_img;
        private Object user_utype;
        private Object content;
        private Object comment_count;
        private Object like_count;
        private Object is_hot;
        private Object is_like;
        private Object status;
        private Object create_time;
        private Object update_time;
        private long activity_id;
        private Object story_id;
        private Object story_type;
        private Object media_id;
        private String url;
        private Object path;
        private String title_page;
        private Object file_name;
        private Object media_type;
        private Object media_title;
        private Object title;
        private Object subtitle;
        private Object user_face_position;
        private Object acticvity_title;
        private Object likeList;
        private Object share_url;
        private Object tagNameList;
        private Object claim_status;
        private Object claimerList;
        private Object url_origin;
        private String url_hq;
        private Object url_lq;
        private Object url_no_watermark;
        private Object date_origin;
        /**
         * Source of the display size: initMediainfo casts this to String and parses it into
         * MediaInfoWeb. A value that is not a String makes that cast throw; initMediainfo catches
         * the exception and falls back to the 300 default.
         */
        private Object meta_info;
        private Object tagList;
        private Object quality;
        private Object mq_size;
        private Object hq_size;
        private Object origin_size;
        private Object no_watermark_size;
        private Object hot_level;
        private Object fav_count;
        private Object hot_fav;
        private Object photo_type;
        private Object album_type;
        private Object stamp;
        private Object lb_id;
        private Object comment_list;
        private Object is_origin;
        private Object water_id;
        private Object start_time;
        private Object oldstart_time;
        private Object download_times;
        private Object km_id;
        private String origin_filename;
        private Object tag;
        private Object md5_simple;
        private Object source;
        private Object is_canbuy;
        private Object standard_price;
        private Object sex;
        private Object is_ugc;
        private Object weight;
        private Object ugc_visible;
        private Object is_portal;
        private Object is_recommend;
        /**
         * Primitive long like id, so it stays 0 unless set.
         */
        private long orderFee;
        private Object face_position;



        /**
         * An int flag stored as given. It is separate from mIsSelected, and nothing in this class
         * keeps the two in step.
         */
        private int is_selected_photo;

        private String img_state_msg;

        /**
         * grade and grade_uid are plain storage with no range checks; both start at 0.
         */
        private int grade;
        private long grade_uid;

        /**
         * Cache for the parsed meta_info. While it is null, every getHeight or getWidth call
         * parses again. Once it is non-null, initMediainfo returns at once and never touches
         * height or width again.
         */
        private MediaInfoWeb mMediaInfo;

        private double height;//图片的显示高度,取自meta_info
        private double width;//图片的显示宽度,取自meta_info
        /**
         * Client-side selection flag, starting false; selectThis, unSelectThis and setmIsSelected
         * all write it and isSelected reads it.
         */
        private boolean mIsSelected = false;

        /**
         * Only this getter and setPosition touch position, which starts at 0; its field is
         * declared just below them.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        private int position;

        public long getGrade_uid() {
            return grade_uid;
        }

        public void setGrade_uid(long grade_uid) {
            this.grade_uid = grade_uid;
        }

        /**
         * Runs initMediainfo first, so while mMediaInfo is null any value given to setHeight is
         * overwritten. For example, setHeight(500) followed by getHeight() with unparsable
         * meta_info returns 300.0. After a successful parse is cached, setHeight values stick,
         * because initMediainfo returns early.
         */
        public double getHeight() {
            initMediainfo();
            return height;
        }

        /**
         * The value lasts only while mMediaInfo is non-null; otherwise the next getHeight or
         * getWidth call replaces it, since both getters reset height and width together.
         */
        public void setHeight(double height) {
            this.height = height;
        }

        /**
         * Takes the same lazy path as getHeight. Because initMediainfo sets both sizes in one go,
         * calling either getter first settles both.
         */
        public double getWidth() {
            initMediainfo();
            return width;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        /**
         * Does not trigger parsing: it returns null until getHeight, getWidth, initMediainfo or
         * setmMediaInfo has filled the cache.
         */
        public MediaInfoWeb getmMediaInfo() {
            return mMediaInfo;
        }

        /**
         * A non-null value makes initMediainfo skip entirely, so height and width keep their
         * current values instead of being read from this object. If neither size was ever set,
         * both getters then return 0.0. Passing null lets the next getter parse meta_info again.
         */
        public void setmMediaInfo(MediaInfoWeb mMediaInfo) {
            this.mMediaInfo = mMediaInfo;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getImg_state_msg() {
            return img_state_msg;
        }

        public void setImg_state_msg(String img_state_msg) {
            this.img_state_msg = img_state_msg;
        }

        public int getIs_selected_photo() {
            return is_selected_photo;
        }

        public void setIs_selected_photo(int is_selected_photo) {
            this.is_selected_photo = is_selected_photo;
        }

        public boolean isSelected() {
            return mIsSelected;
        }

        /**
         * selectThis and unSelectThis only flip mIsSelected; they do not touch is_selected_photo.
         */
        public void unSelectThis(){
            mIsSelected = false;
        }
        public void selectThis(){
            mIsSelected = true;
        }

        public void setmIsSelected(boolean mIsSelected) {
            this.mIsSelected = mIsSelected;
        }

        public Object getDate_time_original() {
            return date_time_original;
        }

        public void setDate_time_original(Object date_time_original) {
            this.date_time_original = date_time_original;
        }

        public Object getImage_height() {
            return image_height;
        }

        public void setImage_height(Object image_height) {
            this.image_height = image_height;
        }

        public Object getImage_width() {
            return image_width;
        }

        public void setImage_width(Object image_width) {
            this.image_width = image_width;
        }

        public Object getOrientation() {
            return orientation;
        }

        public void setOrientation(Object orientation) {
            this.orientation = orientation;
        }

        public Object getGps_latitude() {
            return gps_latitude;
        }

        public void setGps_latitude(Object gps_latitude) {
            this.gps_latitude = gps_latitude;
        }

        public Object getGps_longitude() {
            return gps_longitude;
        }

        public void setGps_longitude(Object gps_longitude) {
            this.gps_longitude = gps_longitude;
        }

        public Object getGps_latitude_ref() {
            return gps_latitude_ref;
        }

        public void setGps_latitude_ref(Object gps_latitude_ref) {
            this.gps_latitude_ref = gps_latitude_ref;
        }

        public Object getGps_longitude_ref() {
            return gps_longitude_ref;
        }

        public void setGps_longitude_ref(Object gps_longitude_ref) {
            this.gps_longitude_ref = gps_longitude_ref;
        }

        public Object getMake() {
            return make;
        }

        public void setMake(Object make) {
            this.make = make;
        }

        public Object getModel() {
            return model;
        }

        public void setModel(Object model) {
            this.model = model;
        }

        public Object getMd5() {
            return md5;
        }

        public void setMd5(Object md5) {
            this.md5 = md5;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public Object getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(Object topic_id) {
            this.topic_id = topic_id;
        }

        public Object getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(Object topic_title) {
            this.topic_title = topic_title;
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

        public Object getUser_utype() {
            return user_utype;
        }

        public void setUser_utype(Object user_utype) {
            this.user_utype = user_utype;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getComment_count() {
            return comment_count;
        }

        public void setComment_count(Object comment_count) {
            this.comment_count = comment_count;
        }

        public Object getLike_count() {
            return like_count;
        }

        public void setLike_count(Object like_count) {
            this.like_count = like_count;
        }

        public Object getIs_hot() {
            return is_hot;
        }

        public void setIs_hot(Object is_hot) {
            this.is_hot = is_hot;
        }

        public Object getIs_like() {
            return is_like;
        }

        public void setIs_like(Object is_like) {
            this.is_like = is_like;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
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

        public long getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(long activity_id) {
            this.activity_id = activity_id;
        }

        public Object getStory_id() {
            return story_id;
        }

        public void setStory_id(Object story_id) {
            this.story_id = story_id;
        }

        public Object getStory_type() {
            return story_type;
        }

        public void setStory_type(Object story_type) {
            this.story_type = story_type;
        }

        public Object getMedia_id() {
            return media_id;
        }

        public void setMedia_id(Object media_id) {
            this.media_id = media_id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getPath() {
            return path;
        }

        public void setPath(Object path) {
            this.path = path;
        }

        public String getTitle_page() {
            return title_page;
        }

        public void setTitle_page(String title_page) {
            this.title_page = title_page;
        }

        public Object getFile_name() {
            return file_name;
        }

        public void setFile_name(Object file_name) {
            this.file_name = file_name;
        }

        public Object getMedia_type() {
            return media_type;
        }

        public void setMedia_type(Object media_type) {
            this.media_type = media_type;
        }

        public Object getMedia_title() {
            return media_title;
        }

        public void setMedia_title(Object media_title) {
            this.media_title = media_title;
        }

        public Object getTitle() {
            return title;
        }

        public void setTitle(Object title) {
            this.title = title;
        }

        public Object getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(Object subtitle) {
            this.subtitle = subtitle;
        }

        public Object getUser_face_position() {
            return user_face_position;
        }

        public void setUser_face_position(Object user_face_position) {
            this.user_face_position = user_face_position;
        }

        public Object getActicvity_title() {
            return acticvity_title;
        }

        public void setActicvity_title(Object acticvity_title) {
            this.acticvity_title = acticvity_title;
        }

        public Object getLikeList() {
            return likeList;
        }

        public void setLikeList(Object likeList) {
            this.likeList = likeList;
        }

        public Object getShare_url() {
            return share_url;
        }

        public void setShare_url(Object share_url) {
            this.share_url = share_url;
        }

        public Object getTagNameList() {
            return tagNameList;
        }

        public void setTagNameList(Object tagNameList) {
            this.tagNameList = tagNameList;
        }

        public Object getClaim_status() {
            return claim_status;
        }

        public void setClaim_status(Object claim_status) {
            this.claim_status = claim_status;
        }

        public Object getClaimerList() {
            return claimerList;
        }

        public void setClaimerList(Object claimerList) {
            this.claimerList = claimerList;
        }

        public Object getUrl_origin() {
            return url_origin;
        }

        public void setUrl_origin(Object url_origin) {
            this.url_origin = url_origin;
        }

        public String getUrl_hq() {
            return url_hq;
        }

        public void setUrl_hq(String url_hq) {
            this.url_hq = url_hq;
        }

        public Object getUrl_lq() {
            return url_lq;
        }

        public void setUrl_lq(Object url_lq) {
            this.url_lq = url_lq;
        }

        public Object getUrl_no_watermark() {
            return url_no_watermark;
        }

        public void setUrl_no_watermark(Object url_no_watermark) {
            this.url_no_watermark = url_no_watermark;
        }

        public Object getDate_origin() {
            return date_origin;
        }

        public void setDate_origin(Object date_origin) {
            this.date_origin = date_origin;
        }

        public Object getMeta_info() {
            return meta_info;
        }

        public void setMeta_info(Object meta_info) {
            this.meta_info = meta_info;
        }

        public Object getTagList() {
            return tagList;
        }

        public void setTagList(Object tagList) {
            this.tagList = tagList;
        }

        public Object getQuality() {
            return quality;
        }

        public void setQuality(Object quality) {
            this.quality = quality;
        }

        public Object getMq_size() {
            return mq_size;
        }

        public void setMq_size(Object mq_size) {
            this.mq_size = mq_size;
        }

        public Object getHq_size() {
            return hq_size;
        }

        public void setHq_size(Object hq_size) {
            this.hq_size = hq_size;
        }

        public Object getOrigin_size() {
            return origin_size;
        }

        public void setOrigin_size(Object origin_size) {
            this.origin_size = origin_size;
        }

        public Object getNo_watermark_size() {
            return no_watermark_size;
        }

        public void setNo_watermark_size(Object no_watermark_size) {
            this.no_watermark_size = no_watermark_size;
        }

        public Object getHot_level() {
            return hot_level;
        }

        public void setHot_level(Object hot_level) {
            this.hot_level = hot_level;
        }

        public Object getFav_count() {
            return fav_count;
        }

        public void setFav_count(Object fav_count) {
            this.fav_count = fav_count;
        }

        public Object getHot_fav() {
            return hot_fav;
        }

        public void setHot_fav(Object hot_fav) {
            this.hot_fav = hot_fav;
        }

        public Object getPhoto_type() {
            return photo_type;
        }

        public void setPhoto_type(Object photo_type) {
            this.photo_type = photo_type;
        }

        public Object getAlbum_type() {
            return album_type;
        }

        public void setAlbum_type(Object album_type) {
            this.album_type = album_type;
        }

        public Object getStamp() {
            return stamp;
        }

        public void setStamp(Object stamp) {
            this.stamp = stamp;
        }

        public Object getLb_id() {
            return lb_id;
        }

        public void setLb_id(Object lb_id) {
            this.lb_id = lb_id;
        }

        public Object getComment_list() {
            return comment_list;
        }

        public void setComment_list(Object comment_list) {
            this.comment_list = comment_list;
        }

        public Object getIs_origin() {
            return is_origin;
        }

        public void setIs_origin(Object is_origin) {
            this.is_origin = is_origin;
        }

        public Object getWater_id() {
            return water_id;
        }

        public void setWater_id(Object water_id) {
            this.water_id = water_id;
        }

        public Object getStart_time() {
            return start_time;
        }

        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public Object getOldstart_time() {
            return oldstart_time;
        }

        public void setOldstart_time(Object oldstart_time) {
            this.oldstart_time = oldstart_time;
        }

        public Object getDownload_times() {
            return download_times;
        }

        public void setDownload_times(Object download_times) {
            this.download_times = download_times;
        }

        public Object getKm_id() {
            return km_id;
        }

        public void setKm_id(Object km_id) {
            this.km_id = km_id;
        }

        public String getOrigin_filename() {
            return origin_filename;
        }

        public void setOrigin_filename(String origin_filename) {
            this.origin_filename = origin_filename;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public Object getMd5_simple() {
            return md5_simple;
        }

        public void setMd5_simple(Object md5_simple) {
            this.md5_simple = md5_simple;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getIs_canbuy() {
            return is_canbuy;
        }

        public void setIs_canbuy(Object is_canbuy) {
            this.is_canbuy = is_canbuy;
        }

        public Object getStandard_price() {
            return standard_price;
        }

        public void setStandard_price(Object standard_price) {
            this.standard_price = standard_price;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getIs_ugc() {
            return is_ugc;
        }

        public void setIs_ugc(Object is_ugc) {
            this.is_ugc = is_ugc;
        }

        public Object getWeight() {
            return weight;
        }

        public void setWeight(Object weight) {
            this.weight = weight;
        }

        public Object getUgc_visible() {
            return ugc_visible;
        }

        public void setUgc_visible(Object ugc_visible) {
            this.ugc_visible = ugc_visible;
        }

        public Object getIs_portal() {
            return is_portal;
        }

        public void setIs_portal(Object is_portal) {
            this.is_portal = is_portal;
        }

        public Object getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(Object is_recommend) {
            this.is_recommend = is_recommend;
        }

        public long getOrderFee() {
            return orderFee;
        }

        public void setOrderFee(long orderFee) {
            this.orderFee = orderFee;
        }

        public Object getFace_position() {
            return face_position;
        }

        public void setFace_position(Object face_position) {
            this.face_position = face_position;
        }

        /**
         * Fallback edge length for both height and width. It is a long and is widened to 300.0
         * when stored into the double fields.
         */
        private static final long DEFAULT_W_H = 300;
        /**
         * Three outcomes when the cache is empty. A parsed object supplies the LQ height and
         * width. A null result gives 300 for both and logs a warning. Any exception, including
         * ClassCastException from the String cast, gives 300 for both, logs a warning and prints
         * the stack trace. In the last two cases mMediaInfo stays null, so the next call parses
         * again and again resets both sizes.
         */
        public void initMediainfo() {
            // This early return is what caches the result; the sizes of a cached object are copied
            // only on the call that parsed it.
            if (this.mMediaInfo != null) {
                return;
            }
            try {
                // A null meta_info passes the cast as null, and jsonToObj's handling of null then
                // leads either to the null branch or to the catch; a value that is not a String
                // throws right here.
                this.mMediaInfo = JsonUtil.jsonToObj((String) this.meta_info, MediaInfoWeb.class);
                // Parse succeeded: copy the low-quality dimensions and return, leaving the object
                // cached so later calls skip all of this.
                if (this.mMediaInfo != null) {
                    height = this.mMediaInfo.getLQHeight();
                    width = this.mMediaInfo.getLQWidth();
                    return;
                }
                // Parse gave null: use the default square and leave mMediaInfo null so a later
                // call retries.
                height = DEFAULT_W_H;
                width = DEFAULT_W_H;
                LogCus.w("mMediaInfo == null");
            } catch (Exception e) {
                LogCus.w("Exception转换成matainfo失败,设置宽高为默认大小");
                e.printStackTrace();
                height = DEFAULT_W_H;
                width = DEFAULT_W_H;
            }

        }
    }

    /**
     * Returns the stored list itself, with no copy, so changes made by the caller show up here;
     * the result is null until setPhotoList is called.
     */
    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }
    /**
     * Declared after its accessors and null until set; entries are PhotoListBean, so each carries
     * its own lazy size cache.
     */
    private List<PhotoListBean> photoList;
}
