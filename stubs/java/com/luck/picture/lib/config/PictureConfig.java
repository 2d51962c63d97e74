/* Stand-in for PictureSelector 2.x (not served): request code and selection modes. */
package com.luck.picture.lib.config;

/**
 * Constants of the picker.
 */
public final class PictureConfig {

    /** Selection mode: several items. */
    public static final int MULTIPLE = 2;

    /** The usual request code for forResult. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
