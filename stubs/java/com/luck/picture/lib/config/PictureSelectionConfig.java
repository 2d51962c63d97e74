/* Stand-in for PictureSelector 2.x (not served): the settings of the current selection. */
package com.luck.picture.lib.config;

/**
 * The settings of the picker as the last openGallery chain left them (one shared instance).
 */
public final class PictureSelectionConfig {

    private static final PictureSelectionConfig INSTANCE = new PictureSelectionConfig();

    public int mimeType;
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    /** 拍照保存的目录, empty for the public DCIM/Camera */
    public String outputCameraPath = "";
    /** 拍照保存的文件后缀 */
    public String suffixType = ".JPEG";

    private PictureSelectionConfig() {
    }

    public static PictureSelectionConfig getInstance() {
        return INSTANCE;
    }

    /** The shared instance back at its defaults, for a new selection. */
    public static PictureSelectionConfig getCleanInstance() {
        INSTANCE.mimeType = 0;
        INSTANCE.selectionMode = PictureConfig.MULTIPLE;
        INSTANCE.maxSelectNum = 9;
        INSTANCE.outputCameraPath = "";
        INSTANCE.suffixType = ".JPEG";
        return INSTANCE;
    }
}
