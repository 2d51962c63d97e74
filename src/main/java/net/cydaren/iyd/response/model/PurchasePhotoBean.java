/*
 * Holds one photo's id, a numeric topic id and a url string, plus a selection flag. The flag
 * starts false and changes only through toggleSelectState, selectThis and unSelectThis.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PurchasePhotoBean implements Serializable {

    private String id;
    /**
     * Stored as a long here, while PrintPrice and PrintPriceBean keep topic_info_id as a String,
     * so moving a value between them needs a conversion.
     */
    private long topic_info_id;
    private String url_hq_origin;
    private boolean mIsSelected = false;

    public PurchasePhotoBean(String id, long topic_info_id, String url_hq_origin) {
        this.id = id;
        this.topic_info_id = topic_info_id;
        this.url_hq_origin = url_hq_origin;
    }

    public void toggleSelectState() {
        // XOR with true flips the flag, turning false into true and true into false, so two calls
        // in a row restore the original state.
        mIsSelected ^= true;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public String getUrl_hq_origin() {
        return url_hq_origin;
    }

    public void setUrl_hq_origin(String url_hq_origin) {
        this.url_hq_origin = url_hq_origin;
    }


}
