/*
 * Keeps an image's width, height and orientation as text and derives a reduced display size from
 * them. The width is capped at 320 and the height is scaled by the same ratio. For rotated
 * orientations width and height swap roles. getLQHeight depends on width and widthSource, which
 * getLQWidth caches in fields, so the two methods share state.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

import net.cydaren.iyd.utils.LogCus;

public class MediaInfoSearch implements Serializable{
    public static final long WIDTH_LOW_QUALITY = 320;//低分辨率压缩

    private String System;
    private String orientation;
    private String image_width;
    private String image_height;

    /**
     * Cached results of the last getLQWidth and getLQHeight calls; width stays 0 until getLQWidth
     * has run.
     */
    private double width = 0;
    private double height = 0;
    private double widthSource = 0;
    private double heightSource = 0;

    public MediaInfoSearch(String width,String height,String orientation) {
        this.image_width = width;
        this.image_height = height;
        this.orientation = orientation;
    }

    public void setOrientation(String orientation) {
    }

    public String getOrientation() {
        return orientation;
    }

    /**
     * Matches the two text forms of a 90 or 270 degree rotation and the numeric values "6.0" and
     * "8.0"; "6" or "8" without ".0" does not match here.
     */
    public boolean shouldChangeWH() {
        return "Right side, top (Rotate 90 CW)".equals(orientation)
                || "Left side, bottom (Rotate 270 CW)".equals(orientation) || "8.0".equals(orientation) || "6.0".equals(orientation);
    }

    public String getSystem() {
        return System;
    }

    public void setSystem(String system) {
        System = system;
    }

    public String getImageWidth() {
        return image_width;
    }

    public void setImageWidth(String imageWidth) {
        this.image_width = imageWidth;
    }

    public String getImageHeight() {
        return image_height;
    }

    public void setImageHeight(String imageHeight) {
        this.image_height = imageHeight;
    }

    public double getLQWidth() {
        // If either dimension is missing, a fixed 300 is returned and the cached fields are left
        // untouched.
        if (image_height == null || image_width == null) {
            return 300;
        }
        String widthStr;
        if(shouldChangeWH()){
            // The "pixels" suffix is removed before parsing: "4000 pixels" becomes "4000 ", which
            // trim() turns into 4000. Non-numeric text makes parseDouble throw
            // NumberFormatException.
            widthStr = image_height.replace("pixels", "");
        }else {
            widthStr = image_width.replace("pixels", "");
        }
        if (!widthStr.equals("")) {
            widthSource = Double.parseDouble(widthStr.trim());
        }else {
            widthSource = WIDTH_LOW_QUALITY;
        }
        // Above the cap the result is 320 and the value is cached; for example 4000 gives 320.
        // Only the uncapped path below writes the log line.
        if (widthSource > WIDTH_LOW_QUALITY) {
            width = WIDTH_LOW_QUALITY;
            return WIDTH_LOW_QUALITY;
        }
        width = widthSource;
        LogCus.d("MediaInfoWebgetLQWidth",
                "widthStr>>>" + widthStr + ";;;width>>>" + width);
        return widthSource;
    }

    public double getLQHeight() {
        if (image_width == null || image_height == null) {
            return 300;
        }
        // getLQWidth runs only while width is 0. Once set, a later call reuses the cached width
        // and widthSource even if the dimension fields have changed since then.
        if (width == 0) {
            getLQWidth();
        }
        String heightStr;
        if(shouldChangeWH()){
            heightStr = image_width.replace("pixels", "");
        }else {
            heightStr = image_height.replace("pixels", "");
        }
        if (!heightStr.equals("")) {
            heightSource = Double.parseDouble(heightStr.trim());
        }else {
            heightSource = WIDTH_LOW_QUALITY;
        }
        // Keeps the aspect ratio: for 4000x3000, 320 * 3000 / 4000 = 240. A source width of 0
        // makes this double division give NaN or Infinity instead of throwing.
        height = width * heightSource / widthSource;
        LogCus.d("MediaInfoWebgetLQWidth",
                "heightStr>>>" + heightStr + ";;;height>>>" + height);
        return height;
    }
}
