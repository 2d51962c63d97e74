package net.cydaren.iyd.views.widget.tag;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**网络显示图片的工具*/
public class PicLoaderNet implements IPicLoader {
    private Context context;

    public PicLoaderNet(Context context) {
        this.context = context;
    }

    @Override
    public void displayImage(String imageUrl, ImageView imageView) {
        Glide.with(context).load(imageUrl).into(imageView);
    }

    @Override
    public void displayImage(String imageUrl, int width, int height, ImageView imageView) {
        // override makes Glide load the image at the computed display size, matching the
        // ImageView's layout width and height.
        Glide.with(context).load(imageUrl).override(width, height).into(imageView);
    }


}
