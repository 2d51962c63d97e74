/*
 * Supplies Banner with one centre-cropped ImageView per page and loads each image into it through
 * Glide, using the given context for Glide's request lifecycle.
 */
package net.cydaren.iyd.views.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 轮播图的图片加载：用 Glide 把图片地址（或资源、文件等 Glide 支持的对象）加载进 ImageView。
 */
public class GlideImageLoader {

    /**
     * 创建一页轮播图的 ImageView。
     */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
