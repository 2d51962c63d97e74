/*
 * One Serializable bean serves both albums and stories. contentType() picks STORY or RACE from
 * story_id, isMatchType() reads album_type, and getRaceStatusTag() builds a list label from
 * is_live, start_time and end_time. Row selection lives in mIsSelected, changed through
 * selectThis() and unSelectThis(), apart from the isChecked flag. As an IShareContent it reports
 * the ALBUM share type together with its id and uid.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;

/**
 * An album or race (the server's "activity"), as lists, search results and detail pages return it.
 * Fields carry the JSON keys; the flags isVirtual, isReadyForPublish, isChecked and the selection
 * state are kept on the client only.
 */
public class Race implements Serializable, IShareContent {

    private String title;
    private String poster;
    private long id;
    private int topic_id;
    /**
     * activity_id is a field of its own, separate from id. getContentId() returns id, not this
     * field.
     */
    private long activity_id;
    private String activity_title;
    private long materialCount;
    /**
     * setMaterialList stores the list reference it is given, so later changes to that list show
     * through getMaterialList().
     */
    private ArrayList<CreateStoryInfo> materialList;
    private int story_id;
    private String user_name;
    private String user_img;
    private long create_time;
    /**
     * setIs_like and setLike_count are independent: changing the flag does not move the count, and
     * changing the count does not move the flag.
     */
    private int is_like;
    private long like_count;
    private long comment_count;
    private long read_count;
    private int music_id;
    /**
     * start_time is a boxed Long, so it can be null when no time is known. Callers that unbox
     * getStart_time() must check for null first, as getRaceStatusTag() does.
     */
    private Long start_time;
    private long sort;
    private long activity_type;
    private long uid;
    private long topic_info_id;
    private long is_live;
    /**
     * end_time is also a boxed Long, so null means no end time is held and must be checked before
     * unboxing.
     */
    private Long end_time;
    private long is_subscribe;
    private String city;
    private String field;
    private long topicId;
    private int social_status;
    private String portal_pic;
    private String url;
    private String title_page;
    private String subtitle;
    private long count;
    private long is_faceSearch;
    private long is_canbuy;
    private long creater;
    private int is_selected_album;
    private long down_pic_ed;
    private long upload_pic;
    private String poster_title_page;
    private String description;
    private String tag_name;
    private long tag_id;
    /**
     * pic_count is public, unlike the other fields, so it can be written directly as well as read
     * through getPicCount().
     */
    public long pic_count;
    private int media_type;
    private int album_type;
    private boolean isVirtual;
    private boolean isReadyForPublish;
    private boolean isChecked;
    private int creater_type;
    /**
     * Only selectThis() and unSelectThis() change this flag and only isSelected() reads it; it
     * starts false.
     */
    private boolean mIsSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(long activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_title() {
        return activity_title;
    }

    public void setActivity_title(String activity_title) {
        this.activity_title = activity_title;
    }

    public long getMaterialCount() {
        return materialCount;
    }

    public void setMaterialCount(long materialCount) {
        this.materialCount = materialCount;
    }

    public ArrayList<CreateStoryInfo> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(ArrayList<CreateStoryInfo> materialList) {
        this.materialList = materialList;
    }

    public int getStory_id() {
        return story_id;
    }

    public void setStory_id(int story_id) {
        this.story_id = story_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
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

    public long getRead_count() {
        return read_count;
    }

    public int getMusic_id() {
        return music_id;
    }

    public Long getStart_time() {
        return start_time;
    }

    public long getSort() {
        return sort;
    }

    public long getActivity_type() {
        return activity_type;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public long getIs_live() {
        return is_live;
    }

    public Long getEnd_time() {
        return end_time;
    }

    public long getIs_subscribe() {
        return is_subscribe;
    }

    public String getCity() {
        return city;
    }

    public String getField() {
        return field;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public int getSocial_status() {
        return social_status;
    }

    public void setSocial_status(int social_status) {
        this.social_status = social_status;
    }

    public String getPortal_pic() {
        return portal_pic;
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

    public String getSubtitle() {
        return subtitle;
    }

    public long getCount() {
        return count;
    }

    public long getIs_faceSearch() {
        return is_faceSearch;
    }

    public long getIs_canbuy() {
        return is_canbuy;
    }

    public void setCreater(long creater) {
        this.creater = creater;
    }

    public int getIs_selected_album() {
        return is_selected_album;
    }

    public long getDown_pic_ed() {
        return down_pic_ed;
    }

    public long getUpload_pic() {
        return upload_pic;
    }

    public String getPoster_title_page() {
        return poster_title_page;
    }

    public String getDescription() {
        return description;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public int getMedia_type() {
        return media_type;
    }

    public int getAlbum_type() {
        return album_type;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public void setIsVirtual(boolean isVirtual) {
        this.isVirtual = isVirtual;
    }

    public boolean isReadyForPublish() {
        return isReadyForPublish;
    }

    public void setIsReadyForPublish(boolean isReadyForPublish) {
        this.isReadyForPublish = isReadyForPublish;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getCreater_type() {
        return creater_type;
    }

    /** What a search result row shows: a race/album, or a story (which carries a story_id). */
    public enum ContentType {
        RACE, STORY
    }

    public ContentType contentType() {
        // Any non-zero story_id counts as a story: story_id 12 gives STORY, and story_id 0 gives
        // RACE.
        return story_id != 0 ? ContentType.STORY : ContentType.RACE;
    }

    /** album_type 0 is a race (赛事); any other value is a moment/activity album. */
    public boolean isMatchType() {
        return album_type == 0;
    }

    /** Number of photos in the album; the same value as the pic_count key. */
    public long getPicCount() {
        return pic_count;
    }

    /**
     * Short status text for list rows: 直播中 while is_live is 1, otherwise 未开始 / 进行中 / 已结束 from
     * the start and end times; empty when no time is known.
     */
    public String getRaceStatusTag() {
        // is_live equal to 1 wins over every time check, so a live race keeps the live label even
        // after its end_time has passed.
        if (is_live == 1) {
            return "直播中";
        }
        // Both times are compared with System.currentTimeMillis(), so they must be milliseconds
        // since the epoch for the labels to come out right.
        long now = System.currentTimeMillis();
        // The null check comes first so that unboxing cannot throw. A start later than now gives
        // the not-started label, and this is tested before the end time.
        if (start_time != null && start_time > now) {
            return "未开始";
        }
        // The end time must be positive as well as past. With now 5000, end_time 0 skips this
        // branch, while end_time 4000 gives the ended label.
        if (end_time != null && end_time > 0 && end_time < now) {
            return "已结束";
        }
        // This branch is reached only when the start is not in the future and the race has not
        // ended. For example, start_time 1000, end_time null and now 5000 give the running label.
        // A null or 0 start_time falls through to the empty string.
        if (start_time != null && start_time > 0) {
            return "进行中";
        }
        return "";
    }

    public void selectThis() {
        mIsSelected = true;
    }

    public void unSelectThis() {
        mIsSelected = false;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    /** Shared as an album; the content id is the album (activity) id. */
    @Override
    public AShareContent.ContentType shareType() {
        return AShareContent.ContentType.ALBUM;
    }

    @Override
    public long getContentId() {
        return id;
    }

    @Override
    public long getContentUid() {
        // The uid reported for sharing is the uid field, which setUid() can change.
        return uid;
    }
}
