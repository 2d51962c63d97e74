/*
 * Carries a single photo count in a public int field, which can also be read and written through
 * its getter and setter.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PhotoNumEveBus implements Serializable{
    public int photoNum;

    public int getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }
}
