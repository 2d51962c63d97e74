/*
 * Holds one home-page work item: author, counts, media and activity fields. equals and hashCode
 * use a fixed set of id, topic, user, activity, story and media fields. Natural ordering uses
 * create_time only, newest first. The media type is turned into a WorkType through
 * WorkType.workTypeHomePage. Several getters are declared to return Object even for String or
 * numeric fields, so callers have to cast.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.enums.WorkType;

/**
 * 首页作品数据结构，按 create_time 倒序排列
 */
public class WorkHomePage implements Serializable, Comparable<WorkHomePage> {

    private int id;
    private int topic_id;
    private String topic_title;
    private int uid;
    private String user_name;
    private String user_img;
    private String user_utype;
    private String content;
    private int comment_count;
    private int like_count;
    private int is_hot;
    /**
     * is_like, story_type, file_name, user_face_position, likeList and face_position are typed
     * Object, so they accept any value without conversion.
     */
    private Object is_like;
    private int status;
    /**
     * The only key used by compareTo; larger values sort earlier.
     */
    private long create_time;
    private long update_time;
    private int activity_id;
    private int story_id;
    private Object story_type;
    private int media_id;
    private String url;
    private String path;
    private String title_page;
    private Object file_name;
    private int media_type;
    private String media_title;
    private String title;
    private String subtitle;
    private Object user_face_position;
    private String acticvity_title;
    private Object likeList;
    private String share_url;
    private Object face_position;

    /**
     * Counts, text, times and URLs are ignored here. A refreshed copy of the same item with a new
     * like_count still equals the old one.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final WorkHomePage that = (WorkHomePage) o;

        if (id != that.id) return false;
        if (topic_id != that.topic_id) return false;
        if (uid != that.uid) return false;
        if (activity_id != that.activity_id) return false;
        if (story_id != that.story_id) return false;
        if (media_id != that.media_id) return false;
        if (media_type != that.media_type) return false;
        // story_type is an Object, so it is compared with equals, and two nulls count as equal.
        return story_type != null ? story_type.equals(that.story_type) : that.story_type == null;

    }

    @Override
    public int hashCode() {
        // Mixes exactly the fields equals compares in a 31-multiplier chain, so equal items always
        // hash alike, and int overflow simply wraps. For example, with every field 0 or null
        // except media_type 4, each step keeps 0 until the last, which gives 4.
        int result = id;
        result = 31 * result + topic_id;
        result = 31 * result + uid;
        result = 31 * result + activity_id;
        result = 31 * result + story_id;
        result = 31 * result + (story_type != null ? story_type.hashCode() : 0);
        result = 31 * result + media_id;
        result = 31 * result + media_type;
        return result;
    }

    public WorkType workType() {

        // Passes media_type to WorkType.workTypeHomePage and returns whatever that lookup gives,
        // unchanged.
        return WorkType.workTypeHomePage(media_type);
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setTopic_id(final int topic_id) {
        this.topic_id = topic_id;
    }

    public void setTopic_title(final String topic_title) {
        this.topic_title = topic_title;
    }

    public void setUid(final int uid) {
        this.uid = uid;
    }

    public void setUser_name(final String user_name) {
        this.user_name = user_name;
    }

    public void setUser_img(final String user_img) {
        this.user_img = user_img;
    }

    public void setUser_utype(final String user_utype) {
        this.user_utype = user_utype;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setComment_count(final int comment_count) {
        this.comment_count = comment_count;
    }

    public void setLike_count(final int like_count) {
        this.like_count = like_count;
    }

    public void setIs_hot(final int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_like(final Object is_like) {
        this.is_like = is_like;
    }

    public void setStatus(final int status) {
        this.status = status;
    }

    public void setCreate_time(final long create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(final long update_time) {
        this.update_time = update_time;
    }

    public void setActivity_id(final int activity_id) {
        this.activity_id = activity_id;
    }

    public void setStory_id(final int story_id) {
        this.story_id = story_id;
    }

    public void setStory_type(final Object story_type) {
        this.story_type = story_type;
    }

    public void setMedia_id(final int media_id) {
        this.media_id = media_id;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setTitle_page(final String title_page) {
        this.title_page = title_page;
    }

    public void setFile_name(final Object file_name) {
        this.file_name = file_name;
    }

    public void setMedia_type(final int media_type) {
        this.media_type = media_type;
    }

    public void setMedia_title(final String media_title) {
        this.media_title = media_title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUser_face_position(final Object user_face_position) {
        this.user_face_position = user_face_position;
    }

    public void setActicvity_title(final String acticvity_title) {
        this.acticvity_title = acticvity_title;
    }

    public void setLikeList(final Object likeList) {
        this.likeList = likeList;
    }

    public void setShare_url(final String share_url) {
        this.share_url = share_url;
    }

    public void setFace_position(final Object face_position) {
        this.face_position = face_position;
    }

    public int getId() {
        return id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    /**
     * Declared as Object although the field is a String, so callers must cast. The same holds for
     * getMedia_title, getSubtitle and getShare_url.
     */
    public Object getTopic_title() {
        return topic_title;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUser_utype() {
        return user_utype;
    }

    public String getContent() {
        return content;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public Object getIs_like() {
        return is_like;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * The long field is autoboxed to a Long because the return type is Object.
     */
    public Object getUpdate_time() {
        return update_time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public int getStory_id() {
        return story_id;
    }

    public Object getStory_type() {
        return story_type;
    }

    /**
     * Autoboxes the int to an Integer, so compare two results with equals rather than ==.
     */
    public Object getMedia_id() {
        return media_id;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public String getTitle_page() {
        return title_page;
    }

    /**
     * file_name is returned as stored, without conversion.
     */
    public Object getFile_name() {
        return file_name;
    }

    public int getMedia_type() {
        return media_type;
    }

    public Object getMedia_title() {
        return media_title;
    }

    public String getTitle() {
        return title;
    }

    public Object getSubtitle() {
        return subtitle;
    }

    public Object getUser_face_position() {
        return user_face_position;
    }

    public String getActicvity_title() {
        return acticvity_title;
    }

    public Object getLikeList() {
        return likeList;
    }

    public Object getShare_url() {
        return share_url;
    }

    /**
     * face_position is returned as stored, without conversion.
     */
    public Object getFace_position() {
        return face_position;
    }

    @Override
    public int compareTo(final WorkHomePage o) {

        // Orders newest first: with create_time 200 against 100 this returns -1, so the 200 item
        // sorts before. Comparing instead of subtracting avoids overflow when a long difference
        // would be narrowed to int. Two items with the same create_time compare as 0 even when
        // equals is false. A TreeSet or TreeMap would therefore treat them as duplicates.
        return create_time > o.create_time ? -1 : create_time < o.create_time ? 1 : 0;
    }
}
