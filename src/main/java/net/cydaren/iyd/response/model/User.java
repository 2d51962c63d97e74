/*
 * Models a user who can be followed and liked. The follow state lives in social_status and is
 * reported to one follow listener on every set. The like state lives in is_like and like_count and
 * changes through changeLikeStatus, which adjusts the count and then tells the one
 * ObjChangedListener. Each add method keeps only the latest listener and replaces any earlier one.
 */
package net.cydaren.iyd.response.model;

import net.cydaren.iyd.enums.FollowState;
import net.cydaren.iyd.response.manager.LoginManager;

/**
 * A user as login replies (stored as the logged-in user), follow lists and user searches return
 * it. social_status is the follow state (FollowState); a listener added with
 * addFollowStateListener hears every change of it. Liking a user goes through ObjCanLikeBase.
 */
public class User implements ObjCanLikeBase {

    private long uid;
    private String name;
    private String user_name;
    private String user_img;
    private long social_status;
    private long competition_count;
    private long activity_count;
    private int is_like;
    private long like_count;
    /** True for a user logged in anonymously (guest). */
    private boolean anoLogined;

    /** Client-side selection in pick lists. */
    private boolean mIsSelected;
    /**
     * Both are transient, so serialization skips them and a copy read back has no listeners; each
     * field holds a single listener, not a list.
     */
    private transient ObjChangedListener mListener;
    private transient FollowStateChangedListener<User> mFollowListener;

    public User() {
    }

    /** A user known only by name (e.g. one typed in as a tag). */
    public User(String name) {
        this.name = name;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public long getSocial_status() {
        return social_status;
    }

    /** Sets the follow state and tells the follow-state listener, if any. */
    public void setSocial_status(long social_status) {
        this.social_status = social_status;
        // The listener is called even when the value is unchanged, so it may see the same state
        // again.
        if (mFollowListener != null) {
            mFollowListener.stateChanged(this);
        }
    }

    public long getCompetition_count() {
        return competition_count;
    }

    public long getActivity_count() {
        return activity_count;
    }

    public boolean isAnoLogined() {
        return anoLogined;
    }

    /**
     * Converts the raw social_status through FollowState.state on each call; nothing is cached.
     */
    public FollowState followState() {
        return FollowState.state(social_status);
    }

    public void addFollowStateListener(FollowStateChangedListener<User> listener) {
        mFollowListener = listener;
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

    @Override
    public void addObjChangeListener(ObjChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void likeCountPlus1() {
        like_count += 1;
    }

    @Override
    public void likeCountMinus1() {
        // Guards the count at zero, so an unlike with a count already at zero leaves it at zero.
        if (like_count > 0) {
            like_count -= 1;
        }
    }

    @Override
    public void changeLikeStatus(boolean isLiked) {
        // The count moves by one on every call whatever is_like was before, and the listener is
        // told only after both the flag and the count are updated.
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
    public long getObjType() {
        return LoginManager.Params.Favourite_TYPE_User;
    }

    @Override
    public long getLikeCount() {
        return like_count;
    }

    @Override
    public long getObjId() {
        // The like target is keyed on uid, so a user made with the name-only constructor reports
        // id 0 unless setUid is called.
        return uid;
    }

    @Override
    public boolean isLiked() {
        return is_like == LIKED;
    }
}
