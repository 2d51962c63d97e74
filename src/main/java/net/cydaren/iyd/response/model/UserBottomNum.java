/*
 * Holds three counts for a user as a serializable bean. Photo and collect counts are longs, while
 * cash_count is kept as a String and passed through as text. Values move only through the plain
 * getters and setters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 采集作品数量（"photo_count"
 *                "cash_count"
 *                "collect_count"）三个参数
 */

public class UserBottomNum implements Serializable {
    public static final String TAG = "UserBottomNum";
    private long photo_count ;
    private String cash_count;
    private long collect_count;
    public long getPhoto_count() {
        return photo_count;
    }
    public void setPhoto_count(long photo_count) {
        this.photo_count=photo_count;
    }
    public String getCash_count() {
        return cash_count;
    }
    public void setCash_count(String cash_count) {
        this.cash_count=cash_count;
    }
    public long getCollect_count() {
        return collect_count;
    }
    public void setCollect_count(long collect_count) {
        this.collect_count=collect_count;
    }
}
