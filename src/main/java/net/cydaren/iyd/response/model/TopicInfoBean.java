/*
 * Holds one list item: identifiers and tag data, an optional activity summary, purchase fields,
 * and image size data kept as strings. Two separate markers tell a list how to treat the item:
 * loc_type gives its position (first, last, normal or album title) and mType says whether it is a
 * footer. Display size is computed lazily. getHeight and getWidth call initMediainfo, which builds
 * a MediaInfoSearch from image_width, image_height and orientation and copies its LQ height and
 * width. If that construction throws, the size falls back to 300 by 300.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.utils.LogCus;

/**
 * 热门标签下的Topicinfo
 */
public class TopicInfoBean implements Serializable {

    /**
     * Values for loc_type, which starts as LOC_TYPE_NORMAL. The setAs... methods switch it, and
     * because the field is public it can also be written directly.
     */
    public static final long LOC_TYPE_FIRST_ITEM = 0;
    public static final long LOC_TYPE_LAST_ITEM = 1;
    public static final long LOC_TYPE_NORMAL = 2;
    public static final long LOC_TYPE_ALBUM_TITLE = 3;//专辑标题

    /**
     * Used for both height and width whenever a MediaInfoSearch cannot be built. It is widened to
     * 300.0 when stored in the double fields.
     */
    private static final long DEFAULT_W_H = 300;//默认宽高

    public String activity_id;
    /**
     * Typed Object, so it keeps whatever the caller stores. toString prints it through that
     * object's own toString.
     */
    public Object create_time;
    public String id;
    public String object_id;
    public String tag_id;
    public String tag_name;
    public String uid;
    public String url_lq;

    private long is_canbuy;
    private long standard_price;

    private String image_width;//图片宽度
    private String image_height;//图片高度
    private String orientation;//图片方向

    public String count;
    public String run_number;
    public long loc_type = LOC_TYPE_NORMAL;//元素在列表中的位置：0第一个，1最后一个，2普通，3专辑标题

    /**
     * Filled only by initMediainfo or by the setters. Both read 0.0 until one of them runs.
     */
    private double height;
    private double width;
    /**
     * Becomes non-null once initMediainfo completes its conversion or setMediaInfo stores a value.
     * From then on, initMediainfo returns without doing anything.
     */
    private MediaInfoSearch mMediaInfo;
    private String meta_info;

    private static final long TYPE_FOOTER = 1;
    /**
     * Independent of loc_type, so a footer item can still carry any loc_type value.
     */
    private long mType = 0;//0表示普通item,1表示footer
    private long is_subscribe;
    private long start_time;
    private long end_time;
    private int is_live;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(long is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String title;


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

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Fills only the identifier and tag fields. Sizes stay at 0.0, loc_type at LOC_TYPE_NORMAL and
     * mType at 0.
     */
    public TopicInfoBean(String activity_id, Object create_time, String id, String object_id, String tag_id, String tag_name, String uid, String url_lq) {
        this.activity_id = activity_id;
        this.create_time = create_time;
        this.id = id;
        this.object_id = object_id;
        this.tag_id = tag_id;
        this.tag_name = tag_name;
        this.uid = uid;
        this.url_lq = url_lq;
    }

    /**
     * Fills the activity summary fields (count, run number, title, subscribe value) instead of the
     * tag data. All other fields keep their defaults.
     */
    public TopicInfoBean(String activity_id, String count, String run_number, String title, long is_subscribe) {
        this.activity_id = activity_id;
        this.count = count;
        this.run_number = run_number;
        this.title = title;
        this.is_subscribe = is_subscribe;
    }

    public TopicInfoBean() {
    }

    /**
     * May trigger the one-time size computation on the first call, and every call writes a debug
     * log line.
     */
    public double getHeight() {
        initMediainfo();
        LogCus.d("height", "height>>>" + height);
        return height;
    }

    /**
     * Takes a long but stores a double. A value set here is overwritten by the next initMediainfo
     * that actually converts, so it only lasts once mMediaInfo is non-null.
     */
    public void setHeight(long height) {
        this.height = height;
    }

    public double getWidth() {
        initMediainfo();
        LogCus.d("width", "width大小>>>" + width);

        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    /**
     * The early return depends on mMediaInfo, not on height. If the MediaInfoSearch constructor
     * throws, mMediaInfo stays null, the sizes become 300, and the next getHeight or getWidth
     * tries again. If setMediaInfo stored an object first, this returns at once and height and
     * width keep their current values, which are 0.0 unless setHeight or setWidth ran.
     */
    public void initMediainfo() {
        if (mMediaInfo != null) {//如果已经有了值，就不再次转换
            return;
        }

        try {
            // Any exception from this constructor, or from getLQHeight or getLQWidth, goes to the
            // catch below and results in 300 by 300.
            mMediaInfo = new MediaInfoSearch(getImage_width(), getImage_height(), getOrientation());
            if (mMediaInfo != null) {
                height = mMediaInfo.getLQHeight();
                width = mMediaInfo.getLQWidth();
            } else {
                height = DEFAULT_W_H;
                width = DEFAULT_W_H;
                LogCus.w("mMediaInfo == null");
            }
        } catch (Exception e) {
            LogCus.w("Exception转换成matainfo失败,设置宽高为默认大小");
            e.printStackTrace();
            height = DEFAULT_W_H;
            width = DEFAULT_W_H;
        }
    }

    /**
     * The loc_type setters overwrite one another, so the last one called wins. None of them
     * touches mType.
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


    public boolean isLastItemType() {
        return loc_type == LOC_TYPE_LAST_ITEM;
    }

    public void setAsFooter() {
        mType = TYPE_FOOTER;
    }

    /**
     * Only setAsFooter makes this true, and nothing here resets mType to 0 afterward.
     */
    public boolean isFooter() {
        return mType == TYPE_FOOTER;
    }

    /**
     * Reads the height and width fields directly instead of calling the getters. It therefore
     * never triggers initMediainfo and can show 0.0 sizes.
     */
    @Override
    public String toString() {
        return "TopicInfoBean{" +
                "title='" + title + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", create_time='" + create_time + '\'' +
                ", id='" + id + '\'' +
                ", object_id='" + object_id + '\'' +
                ", tag_id='" + tag_id + '\'' +
                ", tag_name='" + tag_name + '\'' +
                ", uid='" + uid + '\'' +
                ", url_lq='" + url_lq + '\'' +
                ", is_canbuy=" + is_canbuy +
                ", standard_price=" + standard_price +
                ", image_width='" + image_width + '\'' +
                ", image_height='" + image_height + '\'' +
                ", orientation='" + orientation + '\'' +
                ", count='" + count + '\'' +
                ", run_number='" + run_number + '\'' +
                ", height=" + height +
                ", width=" + width +
                ", mMediaInfo=" + mMediaInfo +
                ", meta_info='" + meta_info + '\'' +
                ", loc_type=" + loc_type +
                ", mType=" + mType +
                '}';
    }

    public MediaInfoSearch getMediaInfo() {
        return mMediaInfo;
    }

    /**
     * Storing a non-null object here makes later initMediainfo calls return at once. As a result,
     * height and width are not derived from this object.
     */
    public void setMediaInfo(MediaInfoSearch mediaInfo) {
        this.mMediaInfo = mediaInfo;
    }

    public String getMeta_info() {
        return meta_info;
    }

    public void setMeta_info(String meta_info) {
        this.meta_info = meta_info;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public Object getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Object create_time) {
        this.create_time = create_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUrl_lq() {
        return url_lq;
    }

    public void setUrl_lq(String url_lq) {
        this.url_lq = url_lq;
    }
}
