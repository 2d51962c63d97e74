/*
 * Pairs an image path with a selection flag that starts false and changes only through selectThis
 * and unSelectThis, so each bean carries its own selection state.
 */
package net.cydaren.iyd.response.model;

public class PhotoAlbumBean {
    //相片
    private String imgPath;
    //选中与否状态位
    private boolean mIsSelected = false;


    public PhotoAlbumBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void unSelectThis() {
        mIsSelected = false;
    }

    public void selectThis() {
        mIsSelected = true;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
