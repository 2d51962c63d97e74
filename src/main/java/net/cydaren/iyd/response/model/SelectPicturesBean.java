/*
 * Carries one picture's selection state: its URL, whether it is selected, its click position,
 * size, id, a face box, and media and activity ids. The full constructor sets every field; the
 * shorter one sets only URL, selection, size and id, leaving the rest at 0. Setters change fields
 * in place, so every holder of an instance sees the change.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Description: 选择相片或相片取消选择的bean
 */

public class SelectPicturesBean implements Serializable {

    private String url;
    private boolean isSelected;

    // 发送点击第几张图片的位置
    private int num;

    /**
     * Stored as doubles exactly as given; nothing checks for zero or negative sizes.
     */
    private double height;
    private double width;
    private long id;
    /**
     * The four face coordinates are independent ints; nothing checks that left is below right or
     * top below bottom, and the short constructor leaves all four at 0.
     */
    private int faceCoordLeft;
    private int faceCoordTop;
    private int faceCoordRight;
    private int faceCoordBottom;

    private long media_id;
    /**
     * activity_id is an int here while media_id and id are longs.
     */
    private int activity_id;

    public SelectPicturesBean(String url, boolean isSelected, int num,double height,double width,long id,int faceCoordLeft,int faceCoordTop, int faceCoordRight,int faceCoordBottom,long media_id,int activity_id) {
        this.url = url;
        this.isSelected = isSelected;
        this.num = num;
        this.height = height;
        this.width = width;
        this.id = id;
        this.faceCoordLeft = faceCoordLeft;
        this.faceCoordTop = faceCoordTop;
        this.faceCoordRight = faceCoordRight;
        this.faceCoordBottom = faceCoordBottom;
        this.media_id = media_id;
        this.activity_id = activity_id;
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

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Follows the JavaBean boolean naming, so the property is exposed as selected through
     * isSelected and setSelected rather than by the field's name.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Leaves num, the face box, media_id and activity_id at 0, so code reading those must tell a
     * real 0 from an unset one by how the bean was built.
     */
    public SelectPicturesBean(String url, boolean isSelected, double height, double width, long id) {
        this.url = url;
        this.isSelected = isSelected;
        this.height = height;
        this.width = width;
        this.id = id;
    }
}
