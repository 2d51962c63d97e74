/*
 * Computes how wide a photo or topic image is drawn in a row of fixed height, keeping its aspect
 * ratio.
 */
package net.cydaren.iyd.utils;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.TopicInfoBean;

/**
 * 按行高算照片在等高行里的显示宽度（保持宽高比；宽高未知时按正方形）。
 */
public class Tools {

    private Tools() {
    }

    private static float width(double photoWidth, double photoHeight, float rowHeight) {
        // Unknown or zero dimensions fall back to a square. Otherwise, 400 x 300 at row height 150
        // gives a width of 200.
        if (photoWidth <= 0 || photoHeight <= 0) {
            return rowHeight;
        }
        return (float) (photoWidth / photoHeight * rowHeight);
    }

    public static float getPhotoWidth(Photo photo, float rowHeight) {
        return width(photo.getWidth(), photo.getHeight(), rowHeight);
    }

    public static float getPhotoWidth(TopicInfoBean topic, float rowHeight) {
        return width(topic.getWidth(), topic.getHeight(), rowHeight);
    }
}
