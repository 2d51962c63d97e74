/*
 * Wraps a list of Photo objects in one Serializable value; the constructor stores the given list
 * reference, and the getter returns that same reference without copying.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * @description : 照片封装类，外层传值
 */

public class PhotoWrapper implements Serializable {
    private List<Photo> mPhotos;

    public PhotoWrapper(List<Photo> mPhotos) {
        this.mPhotos = mPhotos;
    }

    public List<Photo> getmPhotos() {
        return mPhotos;
    }
}
