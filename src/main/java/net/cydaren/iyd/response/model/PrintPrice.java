/*
 * Holds an id string, a picture count, an image string and a selection flag. The flag starts false
 * and changes only through setSelected, and neither constructor touches it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PrintPrice implements Serializable {

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private String topic_info_id;
    private long pic_count;
    private String pic_img;

    public PrintPrice(String topic_info_id, long pic_count, String pic_img) {
        this.topic_info_id = topic_info_id;
        this.pic_count = pic_count;
        this.pic_img = pic_img;
    }

    /**
     * Leaves pic_count at 0 and pic_img null, so callers must fill them through the setters before
     * reading them.
     */
    public PrintPrice(String topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public String getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(String topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getPic_count() {
        return pic_count;
    }

    public void setPic_count(long pic_count) {
        this.pic_count = pic_count;
    }

    public String getPic_img() {
        return pic_img;
    }

    public void setPic_img(String pic_img) {
        this.pic_img = pic_img;
    }


}
