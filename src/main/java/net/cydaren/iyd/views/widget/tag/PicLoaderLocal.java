package net.cydaren.iyd.views.widget.tag;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**本地显示图片的工具*/
public class PicLoaderLocal implements IPicLoader {
    private Context context;

    public PicLoaderLocal(Context context) {
        this.context = context;
    }

    /**
     * Loads nothing: local images are shown only through the sized overload, which TagLayout calls
     * for them.
     */
    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        // 未指定宽高时不做处理
    }

    @Override
    public void displayImage(String imageUrl, int width, int height, ImageView imageView) {
        Glide.with(context).load(imageUrl).override(width, height).into(imageView);
    }

}
