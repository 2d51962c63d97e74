/* Stand-in for PictureSelector 2.x (not served): one picked media file. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked file, by its local path.
 */
public class LocalMedia implements Serializable {

    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
