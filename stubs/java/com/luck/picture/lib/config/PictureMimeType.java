/* Stand-in for PictureSelector 2.x (not served): the kinds of media the picker offers. */
package com.luck.picture.lib.config;

/**
 * Media kinds for openGallery.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 图片 */
    public static int ofImage() {
        return 1;
    }
}
