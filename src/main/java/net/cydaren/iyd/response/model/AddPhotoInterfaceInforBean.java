/*
 * Holder pairing a photo-interface string with a list of Photo. Each of the three constructors
 * sets one or both values and leaves the other null.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

public class AddPhotoInterfaceInforBean {
    private String photoInterface;
    private List<Photo> mPhoto;


    public String getPhotoInterface() {
        return photoInterface;
    }

    public AddPhotoInterfaceInforBean(String photoInterface, List<Photo> mPhoto) {
        this.photoInterface = photoInterface;
        // Keeps the caller's list reference, so later changes to that list show through getmPhoto.
        this.mPhoto = mPhoto;
    }

    public AddPhotoInterfaceInforBean(String photoInterface) {
        // mPhoto stays null with this constructor.
        this.photoInterface = photoInterface;
    }

    public AddPhotoInterfaceInforBean(List<Photo> mPhoto) {
        // photoInterface stays null with this constructor.
        this.mPhoto = mPhoto;
    }

    public void setPhotoInterface(String photoInterface) {
        this.photoInterface = photoInterface;
    }

    public List<Photo> getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(List<Photo> mPhoto) {
        this.mPhoto = mPhoto;
    }

}
