/*
 * Describes one tag placed on a photo: its type, an optional user id, a name, and its position
 * both in pixels (mPosX, mPosY) and as fractions of the stretched image size (location_x,
 * location_y). changePosition keeps the two forms in step. mImageWidth and mImageHeight must be
 * set before it is called, or the fractions keep their old values.
 */
package net.cydaren.iyd.response.model;

import android.support.annotation.AnimRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description : 照片标签
 */
public class PhotoTag implements Serializable {
    public static final String TAG = "PhotoTag";

    public static final int TYPE_NORMAL = 3;
    public static final int TYPE_PEOPLE = 4;

    /**
     * Limits annotated int values to TYPE_NORMAL or TYPE_PEOPLE; with SOURCE retention, the check
     * happens only at compile time and nothing remains at runtime.
     */
    @IntDef({TYPE_NORMAL, TYPE_PEOPLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public int orientation;

    public int tag_type = TYPE_NORMAL;

    /**
     * Starts at -1, so a tag with no assigned user can be told apart from user id 0.
     */
    public long tag_uid = -1;

    public String tag_name;
    /**
     * x坐标  tag_x = location_x * width
     */
    public float location_x;
    /**
     * y坐标  tag_y = location_y * height
     */
    public float location_y;
    /**
     * x坐标
     */
    public float mPosX;
    /**
     * y坐标
     */
    public float mPosY;
    /**
     * 图片拉伸后的宽度
     */
    public float mImageWidth;
    /**
     * 图片拉伸后的高度
     */
    public float mImageHeight;

    @DrawableRes
    public int mTagIconRes;
    @AnimRes
    public int mTagAnimRes;

    public PhotoTag() {
    }

    public void changePosition(float x, float y) {
        // 保存坐标
        mPosX = x;
        // A zero width skips the division and leaves location_x unchanged; for example, x = 150
        // with width 600 gives 0.25.
        if (mImageWidth != 0) {
            location_x = mPosX / mImageWidth;
        }
        mPosY = y;
        // The same zero guard applies to the height; y = 90 with height 300 gives location_y =
        // 0.3.
        if (mImageHeight != 0) {
            location_y = mPosY / mImageHeight;
        }
    }
}
