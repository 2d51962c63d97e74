/*
 * Holds one photo record as a flat set of private fields, each with a getter and setter that only
 * store and return the value, with no checks or conversion. Most fields are typed Object, so they
 * hold whatever the caller or a deserializer assigns and read as null until set. The long and int
 * fields read as 0 and candelete as false until set. Several values appear twice under different
 * spellings, such as urlLq and url_lq or createTime and create_time; each is a separate field, and
 * setting one never changes the other.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if every non-null Object field holds a
 * Serializable value; otherwise writing the object throws NotSerializableException.
 */
public class PhotoListBean implements Serializable {
  /**
   * 拍摄时间
   */
  private  Object date_time_original;
  /**
   * 长宽高
   */
  private long image_width;
  /**
   * Kept as long, so an unset height reads as 0 rather than null; callers dividing by it must
   * guard against zero.
   */
  private long image_height;
  /**
   * Stored as a plain long with no range check; any value set is returned unchanged.
   */
  private long orientation;
  /**
   * 介绍
   */
  private String content;
  /**
   * 地标经纬度
   */
  private  Object gps_latitude;
  private  Object gps_longitude;
  /**
   * Kept separately from gps_longitude, so the value and its reference are set and read
   * independently.
   */
  private  Object gps_longitude_ref;
  private  Object gps_latitude_ref;
  /**
   * topic标签
   */
  private long topicInfoId;
  /**
   * 活动id
   */
  private long activityId;
  /**
   * 图片lq url
   */
  private String urlLq;
  /**
   * 图片hq url
   */
  private String urlHq;
  /**
   * 创建时间
   */
  private String createTime;
  /**
   * 更新时间
   */
  private String updateTime;
  /**
   * 拍摄设备 make
   */
  private  Object make;
  /**
   * 拍摄设备 model
   */
  private  Object model;
  /**
   * 图片md5
   */
  private  Object md5;
  /**
   * 图片id
   */
  private long id;
  /**
   * 话题ID
   */
  private  Object topic_id;
  /**
   * 话题标签
   */
  private  Object topic_title;
  /**
   * 用户id
   */
  private long uid;
  /**
   * 用户名
   */
  private String user_name;
  /**
   * 头像
   */
  private String user_img;
  /**
   * 1普通用户 3活动帐号 4故事号
   */
  private  Object user_utype;
  /**
   * 评论数
   */
  private  Object comment_count;
  /**
   * 点赞数
   */
  private  Object like_count;
  /**
   * 是否热门
   */
  private  Object is_hot;
  /**
   * 是否点赞
   */
  private  Object is_like;
  /**
   * 状态
   */
  private  Object status;
  /**
   * 创建时间
   */
  private long create_time;
  /**
   * 更新时间
   */
  private  Object update_time;
  /**
   * 活动id
   */
  private  Object activity_id;
  /**
   * These story and media fields are all Object and carry no conversion, so each arrives exactly
   * as assigned.
   */
  private  Object story_id;
  private  Object story_type;
  private  Object media_id;
  /**
   * Separate from url_hq, url_lq and url_origin; no accessor falls back from one address to
   * another when this one is null.
   */
  private String url;
  private  Object path;
  private String title_page;
  /**
   * 图片名
   */
  private  Object file_name;
  /**
   * Long rather than Object, so an unset media type reads as 0 and cannot be told apart from a
   * real 0.
   */
  private long media_type;
  private  Object media_title;
  /**
   * 标题
   */
  private  Object title;
  /**
   * 副标题
   */
  private  Object subtitle;
  /**
   * 脸部位置
   */
  private  Object user_face_position;
  /**
   * Spelled acticvity_title, and its accessors share that spelling, so any name-based mapping must
   * use it exactly.
   */
  private  Object acticvity_title;

  /**
   * These list-like values are typed Object; callers must check that a value is a List, or
   * whatever they expect, before iterating.
   */
  private  Object likeList;
  private  Object share_url;
  private  Object tagNameList;
  /**
   * 0 未认领   不显示
   * 1 认领中   认领数+1 显示 “我的马拉松”
   * 2 已认领   已认领 +1 显示“已认领”
   * 3 认领 已取消  显示 “我的马拉松”
   */
  private  Object claim_status;
  private  Object claimerList;
  private  Object url_origin;
  /**
   * Distinct from urlHq; filling either one leaves the other unset.
   */
  private String url_hq;
  private String url_lq;
  private  Object url_no_watermark;
  private  Object date_origin;
  /**
   * The only metadata field typed String; it is returned exactly as set, with no parsing.
   */
  private String meta_info;
  private  Object tagList;
  private  Object quality;
  private  Object mq_size;
  /**
   * Size fields are Object, so no unit or numeric type is enforced here.
   */
  private  Object hq_size;
  private  Object origin_size;
  private  Object no_watermark_size;
  private  Object hot_level;
  private  Object fav_count;
  private  Object hot_fav;
  private  Object photo_type;
  private  Object album_type;
  private  Object stamp;
  private  Object lb_id;
  private  Object comment_list;
  private  Object is_origin;
  private  Object water_id;
  private  Object start_time;
  private  Object oldstart_time;
  /**
   * 原图下载次数
   */
  private  Object download_times;
  private  Object km_id;
  /**
   * 原始文件名 origin_filename
   */
  private String origin_filename;
  /**
   * 标签
   */
  private  Object tag;
  /**
   * md5_simple
   */
  private  Object md5_simple;
  /**
   * 图片来源 source 1从网络导入 2 系统相册导入 3 照相机拍摄
   */
  private  Object source;
  /**
   * 图片是否可购买  is_canbuy
   */
  private int is_canbuy;
  /**
   * 图片标准金额  standard_price
   */
  private long standard_price;
  /**
   * 图片性别  sex   1男 2 女
   */
  private  Object sex;
  /**
   * 图片  is_ugc
   */
  private  Object is_ugc;
  /**
   * 图片  weight
   */
  private  Object weight;
  /**
   * 图片  ugc_visible
   */
  private  Object ugc_visible;
  /**
   * 图片  is_portal
   */
  private  Object is_portal;
  /**
   * 图片  is_recommend
   */
  private  Object is_recommend;
  /**
   * 图片费用  orderFee
   */
  private  Object orderFee;
  /**
   * 图片能否删除  candelete
   */
  private boolean candelete;
  /**
   * 脸部位置  face_position
   */
  private  Object face_position;

  /**
   * Returns the stored Object as is; no date parsing happens here.
   */
  public Object getDate_time_original() {
    return date_time_original;
  }

  public void setDate_time_original(Object date_time_original) {
    this.date_time_original = date_time_original;
  }

  /**
   * The height accessors come before the width accessors, unlike the field order, but order has no
   * effect on behaviour.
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

  /**
   * Overload that takes a primitive double; the value is autoboxed to Double before being stored
   * in the Object field. For example, setGps_latitude(30.5) stores a Double, and getGps_latitude()
   * then returns that Double.
   */
  public void setGps_latitude(double gps_latitude) {
    this.gps_latitude = gps_latitude;
  }



  /**
   * May return a Double if the double overload was used, or any other object if the Object
   * overload was used.
   */
  public Object getGps_latitude() {
    return gps_latitude;
  }

  /**
   * Java chooses this overload only when the argument's static type is not double; a double
   * argument, boxed or not, selects the other overload.
   */
  public void setGps_latitude(Object gps_latitude) {
    this.gps_latitude = gps_latitude;
  }

  /**
   * Longitude has only the Object setter, so a double passed to it is boxed to Double and stored
   * through this path.
   */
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

  public long getTopicInfoId() {
    return topicInfoId;
  }

  public void setTopicInfoId(long topicInfoId) {
    this.topicInfoId = topicInfoId;
  }

  public long getActivityId() {
    return activityId;
  }

  public void setActivityId(long activityId) {
    this.activityId = activityId;
  }


  /**
   * Returns urlLq only; it never falls back to url_lq.
   */
  public String getUrlLq() {
    return urlLq;
  }

  public void setUrlLq(String urlLq) {
    this.urlLq = urlLq;
  }

  public String getUrlHq() {
    return urlHq;
  }

  public void setUrlHq(String urlHq) {
    this.urlHq = urlHq;
  }

  /**
   * Returns the String field; create_time is read through getCreate_time.
   */
  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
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

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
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

  /**
   * Returns the long timestamp, which is 0 if never set.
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

  /**
   * Returns the Object field, not the long read by getActivityId.
   */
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

  /**
   * Returns the raw Object, so callers handle the 0 to 3 codes after checking the type.
   */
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
   * Reads url_hq only; urlHq is read through getUrlHq.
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

  /**
   * Returns the int as stored; no boolean conversion is done here.
   */
  public int getIs_canbuy() {
    return is_canbuy;
  }

  public void setIs_canbuy(int is_canbuy) {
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
   * Named with the is prefix because the field is a primitive boolean, which matches the JavaBeans
   * naming pattern.
   */
  public boolean isCandelete() {
    return candelete;
  }

  public void setCandelete(boolean candelete) {
    this.candelete = candelete;
  }

  /**
   * Separate from user_face_position; the two positions are stored and read independently.
   */
  public Object getFace_position() {
    return face_position;
  }

  public void setFace_position(Object face_position) {
    this.face_position = face_position;
  }
}
