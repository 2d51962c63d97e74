/*
 * Callback that receives a decoded Bitmap together with its target ImageView.
 */
package net.cydaren.iyd.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImgCallBack {
    void resultImgCall(ImageView imageView, Bitmap bitmap);
}
