/*
 * Holds image metadata from setters and turns it into a reduced display size. The width is capped
 * at 320 and the height is scaled to keep the aspect ratio, with the two swapped for rotated
 * orientations. getLQHeight reuses the width and widthSource that getLQWidth caches in fields.
 * Unlike MediaInfoSearch, it does no logging and checks emptiness with TextUtils.
 */
package net.cydaren.iyd.response.model;

import android.text.TextUtils;

import java.io.Serializable;

public class MediaInfoWeb implements Serializable{
    public static final long WIDTH_LOW_QUALITY = 320;//低分辨率压缩

    private String System;
    private String Orientation;
    private String ImageWidth;
    private String ImageHeight;

    private double width = 0;
    private double height = 0;
    private double widthSource = 0;
    private double heightSource = 0;

    public MediaInfoWeb() {
    }

    public String getOrientation() {
        return Orientation;
    }

    public void setOrientation(String orientation) {
        Orientation = orientation;
    }

    /**
     * Matches the text forms of a 90 or 270 degree rotation and the numeric values 6 or 8, written
     * with or without ".0".
     */
    public boolean shouldChangeWH() {
        return "Right side, top (Rotate 90 CW)".equals(Orientation)
                || "Left side, bottom (Rotate 270 CW)".equals(Orientation) || "8".equals(Orientation) ||"6".equals(Orientation) || "8.0".equals(Orientation) ||"6.0".equals(Orientation);
    }

    public String getSystem() {
        return System;
    }

    public void setSystem(String system) {
        System = system;
    }

    public String getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(String imageWidth) {
        ImageWidth = imageWidth;
    }

    public String getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(String imageHeight) {
        ImageHeight = imageHeight;
    }

    /**
     * Returns a fixed 300 when either dimension was never set, without touching the cached fields.
     */
    public double getLQWidth() {
        if (ImageHeight == null || ImageWidth == null) {
            return 300;
        }
        String widthStr;
        if(shouldChangeWH()){
            widthStr = ImageHeight.replace("pixels", "");
        }else {
            widthStr = ImageWidth.replace("pixels", "");
        }
        // A string of only spaces is not empty here, so trim() leaves "" and parseDouble throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(widthStr)) {
            widthSource = Double.parseDouble(widthStr.trim());
        }else {
            widthSource = WIDTH_LOW_QUALITY;
        }
        // For example a source width of 1080 gives 320, while 200 is kept as 200.
        if (widthSource > WIDTH_LOW_QUALITY) {
            width = WIDTH_LOW_QUALITY;
            return WIDTH_LOW_QUALITY;
        }
        width = widthSource;
        return widthSource;
    }

    public double getLQHeight() {
        if (ImageWidth == null || ImageHeight == null) {
            return 300;
        }
        // Fills width and widthSource first. A non-zero width from an earlier call is reused as it
        // stands.
        if (width == 0) {
            getLQWidth();
        }
        String heightStr;
        if(shouldChangeWH()){
            heightStr = ImageWidth.replace("pixels", "");
        }else {
            heightStr = ImageHeight.replace("pixels", "");
        }
        if (!TextUtils.isEmpty(heightStr)) {
            heightSource = Double.parseDouble(heightStr.trim());
        }else {
            heightSource = WIDTH_LOW_QUALITY;
        }
        // For orientation "6" and 4000x3000, the width comes from ImageHeight, 3000, which is
        // capped to 320; the height comes from ImageWidth, 4000, giving 320 * 4000 / 3000 ≈
        // 426.67.
        height = width * heightSource / widthSource;
        return height;
    }
}
