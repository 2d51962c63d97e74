/*
 * Read-only target of a message: the picture url and the numeric topic id, which is 0 when absent.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Where a message leads: a picture url and its topic info id.
 */
public class MessageRedirectBean implements Serializable {

    private String url;
    private long topic_info_id;

    public String getUrl() {
        return url;
    }

    public long getTopic_info_id() {
        return topic_info_id;
    }
}
