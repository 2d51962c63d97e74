/*
 * Holds the parsed body of a group album detail reply: one album header plus the photos in it,
 * nested as result, then album and photoList. Gson fills the fields from JSON keys equal to their
 * declared names, or to the @SerializedName key. Fields typed Object accept any JSON value, while
 * long, double and boolean fields need values of that kind. AlbumBean also serves as share content
 * through IShareContent, reporting activity_id as the content id and uid as the owner. It also
 * carries state that its constructors or callers set: a share target, a tag name and a lazily
 * created string map of extra parameters.
 */
package net.cydaren.iyd.response.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedHashTreeMap;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;

/**
 * Top-level reply object. Apart from what ResponseBean adds, its state is the single result field.
 * That field stays null when the JSON has no "result" key or sets it to null, so callers must
 * check it before reaching the album or photo list. No serialVersionUID is declared here, so Java
 * derives one from the class shape. Adding or removing fields changes that value, and bytes
 * written before such a change no longer read back.
 */
public class UserGroupAlbumDetailBean extends ResponseBean  implements Serializable {
    /*1 关注 0 取消关注*/
    public static final long FOLLOWING = 1;
    /**
     * isFollowing compares only against FOLLOWING. An is_focus of 0 matches this value, but an
     * unexpected 2 or -1 also reads as not following, even though it equals neither constant.
     * Because both constants are static, Gson never writes them to JSON and Java serialization
     * never writes them to a stream.
     */
    public static final long UNFOLLOWED = 0;
    /**
     * Filled from the "result" key. ResultBean declares no constructor, so Gson builds it through
     * the implicit no-argument one, unlike AlbumBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Pairs one album header with the photos in it. Because photoList is declared as
     * List<PhotoListBean>, Gson reads the element type from the field and builds PhotoListBean
     * objects. A JSON [] gives an empty list, while a missing or null key leaves the field null,
     * so both cases need handling.
     */
    public static class ResultBean implements Serializable {
        private AlbumBean album;
        private List<PhotoListBean> photoList;

        public AlbumBean getAlbum() {
            return album;
        }

        public void setAlbum(AlbumBean album) {
            this.album = album;
        }

        /**
         * Hands back the stored list itself, so changes a caller makes to it show up in this bean
         * and in any other holder of the same reference.
         */
        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            this.photoList = photoList;
        }

        public static class PhotoListBean implements Serializable {
            /**
             * A missing or null candelete leaves the primitive at false, which reads the same as
             * an explicit false from the reply.
             */
            private boolean candelete;
            private Object acticvity_title;
            private Object activity_id;
            private Object story_id;
            private Object story_type;
            private Object media_id;
            private String url;
            private Object path;
            private String title_page;
            private Object file_name;
            /**
             * Primitive fields such as media_type stay 0 when the key is absent or null, because
             * Gson skips null for primitives. A non-numeric value, say "jpg", makes the whole
             * parse fail instead.
             */
            private long media_type;
            private Object media_title;
            private Object title;
            private Object subtitle;
            /**
             * A zero id may mean the key was missing rather than a real photo numbered 0.
             */
            private long id;
            private Object likeList;
            private Object share_url;
            private Object tagNameList;
            private Object claim_status;
            private Object claimerList;
            private Object url_origin;
            private String url_hq;
            private String url_lq;
            private Object url_no_watermark;
            private Object date_origin;
            private Object date_time_original;
            private String meta_info;
            private long image_height;
            private long image_width;
            /**
             * Latitude and longitude default to 0.0 when absent, so a photo with no position and
             * one recorded at 0.0, 0.0 carry the same values. The hemisphere refs are separate
             * Object fields, and nothing here applies them to these numbers.
             */
            private double gps_latitude;
            private double gps_longitude;
            private Object gps_latitude_ref;
            private Object gps_longitude_ref;
            private long orientation;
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
            private Object make;
            private Object model;
            private long comment_count;
            private long like_count;
            private Object content;
            private Object is_hot;
            /**
             * Stored as a long rather than a boolean. No helper here interprets it, so callers
             * compare the raw number themselves.
             */
            private long is_like;
            private Object comment_list;
            private Object is_origin;
            private Object water_id;
            private Object start_time;
            private Object oldstart_time;
            private Object download_times;
            private Object km_id;
            private String origin_filename;
            private Object tag;
            private Object md5;
            private Object md5_simple;
            private Object source;
            /**
             * On a photo, is_canbuy and standard_price are long, while the same keys on AlbumBean
             * are Object. A price of 12 therefore arrives as 12L on a photo but as the Double 12.0
             * on the album.
             */
            private long is_canbuy;
            private long standard_price;
            private Object sex;
            private Object is_ugc;
            private Object weight;
            private Object ugc_visible;
            private Object is_portal;
            private Object is_recommend;
            private Object orderFee;
            private long create_time;
            private Object update_time;
            /**
             * Maps the JSON key "status" onto statusX. Because the field is Object, a status of 1
             * is held as the Double 1.0, so equals against Long 1 or Integer 1 is false. Unlike
             * AlbumBean's long statusX, any JSON type parses here.
             */
            @SerializedName("status")
            private Object statusX;
            private Object topic_id;
            private Object topic_title;
            private long uid;
            private String user_name;
            private String user_img;
            private Object user_utype;
            private Object user_face_position;
            private Object face_position;

            public Object getDate_time_original() {
                return date_time_original;
            }

            public void setDate_time_original(Object date_time_original) {
                this.date_time_original = date_time_original;
            }

            /**
             * Width and height read 0 when absent, so guard any aspect-ratio division: with long
             * math, 0 as a divisor throws ArithmeticException.
             */
            public long getImage_height() {
                return image_height;
            }

            public void setImage_height(long image_height) {
                this.image_height = image_height;
            }

            public long getImage_width() {
                return image_width;
            }

            public void setImage_width(long image_width) {
                this.image_width = image_width;
            }

            public long getOrientation() {
                return orientation;
            }

            public void setOrientation(long orientation) {
                this.orientation = orientation;
            }

            public double getGps_latitude() {
                return gps_latitude;
            }

            public void setGps_latitude(double gps_latitude) {
                this.gps_latitude = gps_latitude;
            }

            public double getGps_longitude() {
                return gps_longitude;
            }

            public void setGps_longitude(double gps_longitude) {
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

            public long getComment_count() {
                return comment_count;
            }

            public void setComment_count(long comment_count) {
                this.comment_count = comment_count;
            }

            public long getLike_count() {
                return like_count;
            }

            public void setLike_count(long like_count) {
                this.like_count = like_count;
            }

            public Object getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(Object is_hot) {
                this.is_hot = is_hot;
            }

            public long getIs_like() {
                return is_like;
            }

            public void setIs_like(long is_like) {
                this.is_like = is_like;
            }

            /**
             * Returns whatever Gson built for "status": a Double for a number, a String for text,
             * or null when the key was absent. Check the runtime type before casting.
             */
            public Object getStatusX() {
                return statusX;
            }

            public void setStatusX(Object statusX) {
                this.statusX = statusX;
            }

            /**
             * A raw long from the reply. This class fixes no unit for it and does no conversion.
             */
            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public Object getActivity_id() {
                return activity_id;
            }

            public void setActivity_id(Object activity_id) {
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

            public long getMedia_type() {
                return media_type;
            }

            public void setMedia_type(long media_type) {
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

            /**
             * The fields url, url_hq, url_lq, title_page, meta_info and origin_filename are the
             * String-typed ones. For them Gson accepts a JSON number too and keeps its text.
             */
            public String getUrl_hq() {
                return url_hq;
            }

            public void setUrl_hq(String url_hq) {
                this.url_hq = url_hq;
            }

            public String getUrl_lq() {
                return url_lq;
            }

            public void setUrl_lq(String url_lq) {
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

            /**
             * Kept as the raw string; nothing in this class parses it.
             */
            public String getMeta_info() {
                return meta_info;
            }

            public void setMeta_info(String meta_info) {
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

            public Object getOrderFee() {
                return orderFee;
            }

            public void setOrderFee(Object orderFee) {
                this.orderFee = orderFee;
            }

            /**
             * Gson reads and writes the field directly, so this getter's is-prefix has no bearing
             * on the JSON key "candelete".
             */
            public boolean isCandelete() {
                return candelete;
            }

            public void setCandelete(boolean candelete) {
                this.candelete = candelete;
            }

            public Object getFace_position() {
                return face_position;
            }

            public void setFace_position(Object face_position) {
                this.face_position = face_position;
            }
        }

        /**
         * Album header that also serves as share content: getContentId, shareType and
         * getContentUid answer from activity_id, a fixed ALBUM type and uid. It declares no
         * no-argument constructor, so Gson creates instances without running any constructor or
         * field initializer. Such instances start with mOtherParams null, and shareMedia and
         * tag_name are set only if the JSON names them.
         */
        public static class AlbumBean implements Serializable, IShareContent {
            /**
             * The share target chosen by the two-argument SHARE_MEDIA constructor; the other
             * constructors leave it null. Being a public instance field, it also takes part in
             * JSON mapping under the key shareMedia, written as the enum constant's name.
             */
            public SHARE_MEDIA shareMedia;
            /**
             * Set by the String constructor. Being a public instance field, it also takes part in
             * JSON mapping under the key tag_name.
             */
            public String tag_name;

            private long download_count;
            private Object property;
            private long pic_count;
            private long user_count;
            private Object match_name;
            private Object km_id;
            private long start_time;
            private String poster;
            private Object userList;
            private Object header_title;
            private long is_subscribe;
            /**
             * Maps "status" into a long here, unlike the Object field on PhotoListBean. A 1 or a
             * quoted "1" both parse, while 1.5 or plain text makes Gson fail the parse.
             */
            @SerializedName("status")
            private long statusX;
            private long visited_count;
            private String field;
            private Object city;
            private long upload_auth;
            /**
             * Also the album's share content id. Each constructor sets it, and Gson overwrites it
             * when the reply carries activity_id.
             */
            private long activity_id;
            /**
             * is_canbuy, standard_price and shareofbuy are Object on the album, so a numeric value
             * reaches callers as a Double.
             */
            private Object is_canbuy;
            private Object qrcode;
            private Object down_pic_ed;
            private Object activity_type;
            private long utype;
            private long end_time;
            private Object is_creater;
            private String title;
            private long is_live;
            private Object uuid;
            private Object standard_price;
            private Object shareofbuy;
            private long authority;
            private long album_type;
            private Object is_faceSearch;
            private Object update_time;
            private Object upload_pic;
            private Object unread_pic_count;
            private long uploader_count;
            /**
             * Unlike ResultBean's photoList, this one is an untyped Object. A JSON array here
             * becomes a list of maps, not PhotoListBean objects.
             */
            private Object photoList;
            private Object type;
            /**
             * Read by isFollowing, which treats only 1 as following.
             */
            private long is_focus;
            private String user_img;
            private long uid;
            private String user_name;
            private long create_time;
            private Object empower;
            private String portal_pic;

            public Object getUnread_pic_count() {
                return unread_pic_count;
            }

            public void setUnread_pic_count(Object unread_pic_count) {
                this.unread_pic_count = unread_pic_count;
            }
            //各种非json映射的值
            public Map<String, String> mOtherParams = new LinkedHashTreeMap<>();
            /**
             * Merges into the existing map instead of replacing it. A key already present is
             * overwritten by the value in params, and other keys stay. Later changes to params are
             * not seen here. A null argument throws NullPointerException. If mOtherParams is null,
             * as on an instance Gson built, an empty map is created first.
             */
            public void setOtherParams(Map<String, String> params) {
                // Null is possible because Gson's allocation skips the inline initializer. The
                // field is also public, so any caller can assign null to it directly.
                if (mOtherParams == null) {
                    mOtherParams = new LinkedHashTreeMap<>();
                }
                // For example, a map holding {a=1} merged with {a=2, b=3} ends as {a=2, b=3}. The
                // backing map iterates in insertion order and needs comparable keys, which String
                // keys are.
                mOtherParams.putAll(params);
            }

            /**
             * Returns the live map, not a copy, so a caller's puts and removes change this album's
             * extra parameters directly. For Gson-built instances it creates the map on first use.
             */
            public Map<String, String> getOtherParams() {
               if (mOtherParams == null) {
                   mOtherParams = new LinkedHashTreeMap<>();
               }
               return mOtherParams;
            }

            //end其他

            public AlbumBean(long activity_id) {
                // Only activity_id is set. uid stays 0, so getContentUid answers 0 until setUid or
                // a JSON parse fills it.
                this.activity_id = activity_id;
            }

            /**
             * The String overload also takes a reference as its second argument, so new
             * AlbumBean(id, null) is ambiguous and does not compile. Cast the null to SHARE_MEDIA
             * or String to pick one.
             */
            public AlbumBean(long activity_id,SHARE_MEDIA shareMedia) {
                this.activity_id = activity_id;
                this.shareMedia = shareMedia;
            }

            /**
             * Leaves shareMedia null; use the SHARE_MEDIA constructor when a share target is
             * needed.
             */
            public AlbumBean(long activity_id,  String tag_name) {
                this.activity_id = activity_id;
                this.tag_name = tag_name;
            }


            /**
             * The album's share identity is activity_id, not a separate album id. A Gson-built
             * instance whose JSON lacked activity_id reports 0.
             */
            @Override
            public long getContentId() {
                return activity_id;
            }

            /**
             * Returns ALBUM whatever album_type or type hold, so every AlbumBean is shared as an
             * album.
             */
            @Override
            public AShareContent.ContentType shareType() {
                return AShareContent.ContentType.ALBUM;
            }

            /**
             * The owner uid taken from the reply. Constructor-built instances return 0 until uid
             * is set.
             */
            @Override
            public long getContentUid() {
                return uid;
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

            public long getPic_count() {
                return pic_count;
            }


            public void setPic_count(long pic_count) {
                this.pic_count = pic_count;
            }

            /**
             * True only when is_focus equals FOLLOWING (1): 1 gives true, 0 gives false, and any
             * other number such as 2 also gives false. Change the result through setIs_focus, for
             * example setIs_focus(FOLLOWING).
             */
            public boolean isFollowing() {
                return is_focus == FOLLOWING;
            }


            public long getUploader_count() {
                return uploader_count;
            }

            public void setUploader_count(long uploader_count) {
                this.uploader_count = uploader_count;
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

            public long getUtype() {
                return utype;
            }

            public void setUtype(long utype) {
                this.utype = utype;
            }

            public Object getUserList() {
                return userList;
            }

            public void setUserList(Object userList) {
                this.userList = userList;
            }

            /**
             * Returns the untyped photoList, not the typed list on ResultBean. Callers must check
             * the runtime type, usually a list of maps, before casting.
             */
            public Object getPhotoList() {
                return photoList;
            }

            public void setPhotoList(Object photoList) {
                this.photoList = photoList;
            }

            public long getStart_time() {
                return start_time;
            }

            public void setStart_time(long start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
            }

            public long getCreate_time() {
                return create_time;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public Object getUpdate_time() {
                return update_time;
            }

            public void setUpdate_time(Object update_time) {
                this.update_time = update_time;
            }

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public long getIs_focus() {
                return is_focus;
            }

            /**
             * No separate following state is kept, so setting is_focus is also what changes the
             * answer from isFollowing.
             */
            public void setIs_focus(long is_focus) {
                this.is_focus = is_focus;
            }

            public String getField() {
                return field;
            }

            public void setField(String field) {
                this.field = field;
            }

            public long getDownload_count() {
                return download_count;
            }

            public void setDownload_count(long download_count) {
                this.download_count = download_count;
            }

            public long getAlbum_type() {
                return album_type;
            }

            public void setAlbum_type(long album_type) {
                this.album_type = album_type;
            }

            /**
             * A long flag, not a boolean. It reads 0 both when absent and when the reply sends 0.
             */
            public long getIs_live() {
                return is_live;
            }

            public void setIs_live(long is_live) {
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

            public String getPortal_pic() {
                return portal_pic;
            }

            public void setPortal_pic(String portal_pic) {
                this.portal_pic = portal_pic;
            }

            public long getIs_subscribe() {
                return is_subscribe;
            }

            public void setIs_subscribe(long is_subscribe) {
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
             * Returns "status" as a long. It is 0 when the key was absent or null, since Gson
             * leaves primitives untouched for null.
             */
            public long getStatusX() {
                return statusX;
            }

            public void setStatusX(long statusX) {
                this.statusX = statusX;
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

            /**
             * Returns the raw Object Gson built: a JSON 1 comes back as the Double 1.0, not a
             * Long, and a missing key gives null.
             */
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
             * Object here but long on PhotoListBean, so the same price key yields a Double from
             * the album and a long from a photo.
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

            /**
             * A long that reads 0 when absent. No helper here interprets its values.
             */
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

            /**
             * Counts such as visited_count, user_count and uploader_count are longs that read 0
             * both when absent and when truly zero.
             */
            public long getVisited_count() {
                return visited_count;
            }

            public void setVisited_count(long visited_count) {
                this.visited_count = visited_count;
            }

            public Object getIs_creater() {
                return is_creater;
            }

            public void setIs_creater(Object is_creater) {
                this.is_creater = is_creater;
            }

            /**
             * qrcode keeps whatever JSON type arrives, so a string, a map or a list may come back,
             * or null when the key is missing.
             */
            public Object getQrcode() {
                return qrcode;
            }

            public void setQrcode(Object qrcode) {
                this.qrcode = qrcode;
            }
        }
    }
}
