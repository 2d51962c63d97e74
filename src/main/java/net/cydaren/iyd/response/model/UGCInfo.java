/*
 * A UGCInfo is read mostly through getters, with setters only for like, comment and claim state.
 * Liking runs through changeLikeStatus(): it sets is_like, moves like_count by one through
 * likeCountPlus1() or likeCountMinus1(), then tells the single registered ObjChangedListener. The
 * type tests compare int codes with the constants, and compareTo() orders items by create_time.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.IShareContent;
import net.cydaren.iyd.utils.DateUtil;

/**
 * A user's published item (photo, video or story: the server's "topic info"), as UGC lists and
 * the UGC detail page show it. media_type: 1 image, 2 video, 4 picture story, 5 video story.
 * Liking goes through ObjCanLikeBase, sharing through IShareContent; lists sort newest first.
 */
public class UGCInfo implements ObjCanLikeBase, IShareContent, Comparable<UGCInfo> {

    /**
     * These are the media_type codes tested by isVideo, isPictureStory and isVideoStory; code 1
     * has no constant and no test here.
     */
    private static final int MEDIA_TYPE_VIDEO = 2;
    private static final int MEDIA_TYPE_PICTURE_STORY = 4;
    private static final int MEDIA_TYPE_VIDEO_STORY = 5;
    /** user_utype of a certified (认证) user. */
    private static final int AUTHORITIES = 2;

    private long id;
    private long uid;
    private String user_name;
    private String user_img;
    private int user_utype;
    private long activity_id;
    private long story_id;
    private String title;
    private String subtitle;
    private String content;
    private String url;
    private String title_page;
    private int media_type;
    /**
     * is_like holds the inherited LIKED or NOT_LIKED value. isLiked() compares against LIKED, so
     * any other number reads as not liked.
     */
    private int is_like;
    private int like_count;
    private long comment_count;
    private int claim_status;
    private List<String> tagNameList;
    /**
     * create_time is a boxed Long and may be null. compareTo() treats null as 0, while
     * publishTime() passes it on unchanged.
     */
    private Long create_time;

    /** Not sent to the server nor kept when the object is serialized. */
    private transient ObjChangedListener mListener;

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public long getActivity_id() {
        return activity_id;
    }

    public long getStory_id() {
        return story_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle_page() {
        return title_page;
    }

    public int getMedia_type() {
        return media_type;
    }

    public int getIs_like() {
        return is_like;
    }

    /**
     * setIs_like and setLike_count each set one value alone; only changeLikeStatus keeps the flag
     * and the count in step.
     */
    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public long getComment_count() {
        return comment_count;
    }

    public void setComment_count(long comment_count) {
        this.comment_count = comment_count;
    }

    public List<String> getTagNameList() {
        return tagNameList;
    }

    public void setClaimStatus(int claimStatus) {
        this.claim_status = claimStatus;
    }

    public boolean isClaimed() {
        return claim_status == 1;
    }

    public boolean isAuthorities() {
        return user_utype == AUTHORITIES;
    }

    public boolean isVideo() {
        return media_type == MEDIA_TYPE_VIDEO;
    }

    public boolean isPictureStory() {
        return media_type == MEDIA_TYPE_PICTURE_STORY;
    }

    public boolean isVideoStory() {
        return media_type == MEDIA_TYPE_VIDEO_STORY;
    }

    /**
     * The publish time as the app shows it (DateUtil.iydFormatDateLong of create_time).
     */
    public String publishTime() {
        return DateUtil.iydFormatDateLong(create_time);
    }

    /** Newest first: a later create_time sorts before an earlier one. */
    @Override
    public int compareTo(UGCInfo o) {
        // A null create_time becomes 0, so such items sort after every item with a positive time.
        long mine = create_time == null ? 0 : create_time;
        long other = o.create_time == null ? 0 : o.create_time;
        // Comparing instead of subtracting means two longs far apart cannot overflow the int
        // result. For example, mine 2000 and other 1000 give -1, which puts the newer item first.
        return mine > other ? -1 : (mine == other ? 0 : 1);
    }

    @Override
    public void addObjChangeListener(ObjChangedListener listener) {
        // Only one listener is kept: a second call replaces the first, and passing null stops
        // notifications.
        mListener = listener;
    }

    @Override
    public void likeCountPlus1() {
        like_count += 1;
    }

    @Override
    public void likeCountMinus1() {
        // The guard keeps the count from going below 0: with like_count 0, an unlike leaves it at
        // 0.
        if (like_count > 0) {
            like_count -= 1;
        }
    }

    @Override
    public void changeLikeStatus(boolean isLiked) {
        // Each call moves the count by one whatever is_like was before. Callers must therefore
        // call it only on a real change; two calls with true raise 5 to 7.
        is_like = isLiked ? LIKED : NOT_LIKED;
        if (isLiked) {
            likeCountPlus1();
        } else {
            likeCountMinus1();
        }
        // The null check is needed because the listener is transient and is also null until
        // addObjChangeListener is called. The listener runs after the count has changed, so it
        // sees the new values.
        if (mListener != null) {
            mListener.objInfoChanged(this);
        }
    }

    @Override
    public long getObjType() {
        // The same LoginManager.Params topic-detail type is returned whatever media_type is, so
        // photos, videos and stories share one object type.
        return LoginManager.Params.Favourite_TYPE_Topic_Detail;
    }

    @Override
    public long getLikeCount() {
        return like_count;
    }

    @Override
    public long getObjId() {
        return id;
    }

    @Override
    public boolean isLiked() {
        return is_like == LIKED;
    }

    @Override
    public AShareContent.ContentType shareType() {
        return AShareContent.ContentType.UGC;
    }

    @Override
    public long getContentId() {
        return id;
    }

    @Override
    public long getContentUid() {
        return uid;
    }
}
