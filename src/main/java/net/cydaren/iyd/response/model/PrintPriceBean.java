/*
 * Pairs an id string with a picture count, both set by the only constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PrintPriceBean implements Serializable {

    private String topic_info_id;
    private long pic_count;

    public PrintPriceBean(String topic_info_id, long pic_count) {
        this.topic_info_id = topic_info_id;
        this.pic_count = pic_count;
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

    /**
     * Takes an int although the field and the constructor use long, so a count beyond the int
     * range can only be stored through the constructor.
     */
    public void setPic_count(int picCount) {
        pic_count = picCount;
    }
}
