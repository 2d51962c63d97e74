/*
 * Defines the contract for likeable objects. It has int constants for like status and key types,
 * methods to change the like count and status, read accessors, and two nested listener interfaces.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public interface ObjCanLikeBase extends Serializable {
    /**
     * These int markers are separate from the boolean returned by isLiked; the interface itself
     * does not link them.
     */
    int LIKED = 1;
    int NOT_LIKED = 0;

    int KeyTypeLikeUser = 0;
    int KeyTypeLikeUGC = 1;

    void addObjChangeListener(ObjChangedListener listener);
    void likeCountPlus1();
    void likeCountMinus1();
    void changeLikeStatus(boolean isLiked);

    public long getUid();

    public long getObjType();

    public long getLikeCount();

    public long getObjId();

    public boolean isLiked();

    interface ObjChangedListener {
        void objInfoChanged(ObjCanLikeBase obj);
    }

    interface FollowStateChangedListener<T> {
        void stateChanged(T obj);
    }


}
