/*
 * Holds a face bounding box, a media id, an optional URL and a position for one video item. There
 * are two constructors: the long one sets every field, while the short one sets only the box and
 * the media id, leaving url null and position 0. Setters can change any field later, and nothing
 * checks the box coordinates against each other.
 */
package net.cydaren.iyd.response.model;

public class PersonalVideoBean {

    // 人脸框坐标值
    private int faceCoordLeft, faceCoordTop, faceCoordRight, faceCoordBottom;

    private long media_id;
    private String url;
    private int position;

    /**
     * Sets all seven fields, so the instance is complete without further setter calls.
     */
    public PersonalVideoBean(int faceCoordLeft, int faceCoordTop, int faceCoordRight, int faceCoordBottom, long media_id, String url, int position) {
        this.faceCoordLeft = faceCoordLeft;
        this.faceCoordTop = faceCoordTop;
        this.faceCoordRight = faceCoordRight;
        this.faceCoordBottom = faceCoordBottom;
        this.media_id = media_id;
        this.url = url;
        this.position = position;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 for instances built with the short constructor, unless setPosition was called.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFaceCoordLeft() {
        return faceCoordLeft;
    }

    public void setFaceCoordLeft(int faceCoordLeft) {
        this.faceCoordLeft = faceCoordLeft;
    }

    public int getFaceCoordTop() {
        return faceCoordTop;
    }

    public void setFaceCoordTop(int faceCoordTop) {
        this.faceCoordTop = faceCoordTop;
    }

    public int getFaceCoordRight() {
        return faceCoordRight;
    }

    public void setFaceCoordRight(int faceCoordRight) {
        this.faceCoordRight = faceCoordRight;
    }

    public int getFaceCoordBottom() {
        return faceCoordBottom;
    }

    public void setFaceCoordBottom(int faceCoordBottom) {
        this.faceCoordBottom = faceCoordBottom;
    }

    public long getMedia_id() {
        return media_id;
    }

    public void setMedia_id(long media_id) {
        this.media_id = media_id;
    }

    /**
     * Leaves url null and position 0. Callers that need them must call setUrl and setPosition
     * before reading them.
     */
    public PersonalVideoBean(int faceCoordLeft, int faceCoordTop, int faceCoordRight, int faceCoordBottom, long media_id) {
        this.faceCoordLeft = faceCoordLeft;
        this.faceCoordTop = faceCoordTop;
        this.faceCoordRight = faceCoordRight;
        this.faceCoordBottom = faceCoordBottom;
        this.media_id = media_id;
    }
}
