/*
 * Holds one cart order's ids, price and two URLs with their sizes, plus a selection flag. It can
 * also turn itself into a MediaInfo built from the no-watermark URL.
 */
package net.cydaren.iyd.response.model;

import android.os.Bundle;

import java.io.Serializable;

/**
 * 购物车订单
 */
public class GoodModel implements Serializable {

    private long wx_order_id;
    private long topic_info_id;
    private long is_origin;
    private long price;
    private String url_hq_origin;
    private long hq_size;
    private String url_no_watermark;
    private long no_watermark_size;
    /**
     * Defaults to false, and within this class only setSelected changes it.
     */
    private boolean isSelected;

    public long getWx_order_id() {
        return wx_order_id;
    }

    public void setWx_order_id(long wx_order_id) {
        this.wx_order_id = wx_order_id;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(long is_origin) {
        this.is_origin = is_origin;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }


    public String getUrl_hq_origin() {
        return url_hq_origin;
    }

    public void setUrl_hq_origin(String url_hq_origin) {
        this.url_hq_origin = url_hq_origin;
    }

    public long getHq_size() {
        return hq_size;
    }

    public void setHq_size(long hq_size) {
        this.hq_size = hq_size;
    }

    public String getUrl_no_watermark() {
        return url_no_watermark;
    }

    public void setUrl_no_watermark(String url_no_watermark) {
        this.url_no_watermark = url_no_watermark;
    }

    public long getNo_watermark_size() {
        return no_watermark_size;
    }

    public void setNo_watermark_size(long no_watermark_size) {
        this.no_watermark_size = no_watermark_size;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a new MediaInfo on each call from url_no_watermark only, so url_hq_origin and both
     * sizes never reach it. topic_info_id goes into a Bundle under the key "pic_id", which readers
     * of the MediaInfo must use to get it back. For a topic_info_id of 42, getLong("pic_id") on
     * that bundle returns 42.
     */
    public MediaInfo convertToMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.setUrl(url_no_watermark);
        Bundle bundle = new Bundle();
        bundle.putLong("pic_id", topic_info_id);
        info.setOtherParams(bundle);
        return info;
    }
}
