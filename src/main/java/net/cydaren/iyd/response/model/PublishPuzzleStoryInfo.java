/*
 * Mutable carrier with one setter and getter per field, passed wherever an IPublishInfo is
 * expected. Nothing here checks or derives a value: an int left unset stays 0 and a String stays
 * null. A caller must therefore set every field the publish needs before the info is read.
 */
package net.cydaren.iyd.response.model;

/**
 * What the puzzle-story edit screen publishes (Presenter_EditPuzzleStory sends each field as a
 * form parameter): story id, album, titles, article JSON and music.
 */
public class PublishPuzzleStoryInfo implements IPublishInfo {

    private String title;
    private String subtitle;
    private int activityId;
    private String article;
    private int musicId;
    /**
     * id is an int here, while Race keeps its ids as long, so a value above Integer.MAX_VALUE
     * cannot be held in this field.
     */
    private int id;
    private int model;
    private int musicType;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
