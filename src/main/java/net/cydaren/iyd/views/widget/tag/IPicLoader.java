package net.cydaren.iyd.views.widget.tag;

import android.widget.ImageView;

/**图片显示工具的抽象接口*/
public interface IPicLoader {
    void displayImage(String imageUrl, ImageView imageView);
    /**
     * Loads the image scaled to exactly width by height pixels into imageView.
     */
    void displayImage(String imageUrl,  int width,int height, ImageView imageView);
}
