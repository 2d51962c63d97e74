/*
 * Holds one selected photo's id with two URL strings, set by the constructor and changeable
 * through setters; unlike the other beans here it does not implement Serializable.
 */
package net.cydaren.iyd.response.model;

/**
 * 被选中的相片
 */

public class SelectedPhotoBean {
    private long topicInfoId;
    private String urlHq;
    private String urlLq;

    /**
     * Stores both URLs as given, with no null check.
     */
    public SelectedPhotoBean(long topicInfoId, String urlHq, String urlLq) {
        this.topicInfoId = topicInfoId;
        this.urlHq = urlHq;
        this.urlLq = urlLq;
    }

    public String getUrlLq() {
        return urlLq;
    }

    public void setUrlLq(String urlLq) {
        this.urlLq = urlLq;
    }

    public long getTopicInfoId() {
        return topicInfoId;
    }

    public void setTopicInfoId(long topicInfoId) {
        this.topicInfoId = topicInfoId;
    }

    public String getUrlHq() {
        return urlHq;
    }

    public void setUrlHq(String urlHq) {
        this.urlHq = urlHq;
    }
}
