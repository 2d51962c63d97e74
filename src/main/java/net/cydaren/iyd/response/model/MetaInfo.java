/*
 * Metadata describing a picture: quality level, creation time, system, version and EXIF data. It
 * also defines string constants for the quality levels and for the android system name.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class MetaInfo implements Serializable {

    /**
     * 图片质量级别
     */

    public static String QUALITY_LOW = "low";
    public static String QUALITY_STANDART = "standard";
    public static String QUALITY_HIGH = "high";
    public static String QUALITY_ORIGIN = "origin";

    /**
     * This class does not apply it to the system field; callers set that field themselves.
     */
    public static String SYSTEM = "android";

    /**
     * 质量:low--低,standard--普清,high--高清,origin--原图
     */

    private String quality;
    private long create_time;
    private String system;
    private String version;

    /**
     * Held by reference and null until setExif runs.
     */
    private PictureExif exif;



    public String getQuality() {
        return quality;
    }

    /**
     * Accepts any string; nothing restricts it to the four QUALITY_ constants.
     */
    public void setQuality(String quality) {
        this.quality = quality;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public PictureExif getExif() {
        return exif;
    }

    public void setExif(PictureExif exif) {
        this.exif = exif;
    }
}
