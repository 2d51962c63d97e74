/*
 * Mutable IPublishInfo carrier. type and content have setters but no getters in this class, while
 * thumnailPath and topicId can be set and read back. A field left unset stays null or 0.
 */
package net.cydaren.iyd.response.model;

/**
 * What the photo publish screen publishes (Presenter_PublishImage): the text, the type, the
 * topic it goes to and the thumbnail of the picked media.
 */
public class PublishUGCInfo implements IPublishInfo {

    private String thumnailPath;
    private int type;
    private int topicId;
    private String content;

    public String getThumnailPath() {
        return thumnailPath;
    }

    public void setThumnailPath(String thumnailPath) {
        this.thumnailPath = thumnailPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
