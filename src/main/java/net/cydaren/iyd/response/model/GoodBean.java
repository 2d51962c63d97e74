/*
 * Pairs a topic_info_id with a total_fee, both set through the only constructor or the setters.
 */
package net.cydaren.iyd.response.model;

public class GoodBean {
    /**
     * Package-private, so classes in this package can read or write the fields without the
     * accessors.
     */
    long topic_info_id;
    long total_fee;

    public GoodBean(long topic_info_id, long total_fee) {
        this.topic_info_id = topic_info_id;
        this.total_fee = total_fee;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }

    public void setTopic_info_id(long topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public long getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(long total_fee) {
        this.total_fee = total_fee;
    }
}
