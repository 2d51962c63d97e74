/*
 * Implemented by views that redraw an image from a supplied Bitmap.
 */
package net.cydaren.iyd.views.iview;

import android.graphics.Bitmap;

/**
 * 刷新头像接口
 *
 */
public interface IViewUpdateImg {
    void updateImgWithBitmap(Bitmap icon);
}
