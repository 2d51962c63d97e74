/*
 * Holds the profile header counters as seven long fields with getters and setters, and nothing
 * here computes or checks them.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 个人主页 头部计数的model
 */
public class HeadCountInfo implements Serializable {
    /**
     *   Booking_count=预定活动数量,claim_photo_count=认领照片数量,upload_photo_count=上传照片,download_photo_count=下载照片数量
     */
    private long booking_count;
    /**
     * Primitive longs, so a counter that was never set reads as 0 and cannot be told apart from a
     * real zero. No check against negative values is made.
     */
    private long claim_photo_count;
    private long upload_photo_count;
    private long download_photo_count;
    /**
     * fans_count, social_count and user_circled_count fall outside the doc comment above, which
     * names only the first four counters.
     */
    private long fans_count;
    private long social_count;
    private long user_circled_count;

    public long getUser_circled_count() {
        return user_circled_count;
    }

    public void setUser_circled_count(long user_circled_count) {
        this.user_circled_count = user_circled_count;
    }

    public long getBooking_count() {
        return booking_count;
    }

    public void setBooking_count(long booking_count) {
        this.booking_count = booking_count;
    }

    public long getClaim_photo_count() {
        return claim_photo_count;
    }

    public void setClaim_photo_count(long claim_photo_count) {
        this.claim_photo_count = claim_photo_count;
    }

    public long getUpload_photo_count() {
        return upload_photo_count;
    }

    public void setUpload_photo_count(long upload_photo_count) {
        this.upload_photo_count = upload_photo_count;
    }

    public long getDownload_photo_count() {
        return download_photo_count;
    }

    public void setDownload_photo_count(long download_photo_count) {
        this.download_photo_count = download_photo_count;
    }

    public long getFans_count() {
        return fans_count;
    }

    public void setFans_count(long fans_count) {
        this.fans_count = fans_count;
    }

    public long getSocial_count() {
        return social_count;
    }

    public void setSocial_count(long social_count) {
        this.social_count = social_count;
    }
}
