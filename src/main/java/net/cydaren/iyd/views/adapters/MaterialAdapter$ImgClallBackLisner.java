package net.cydaren.iyd.views.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImgCallBack;

/**
 * Image-load callback for one grid position. It records the loaded bitmap and shows it upright.
 */
public class MaterialAdapter$ImgClallBackLisner implements ImgCallBack {
    final MaterialAdapter adapter;
    int position;

    public MaterialAdapter$ImgClallBackLisner(MaterialAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void resultImgCall(final ImageView imageView, Bitmap bitmap) {

        // position must be below bitmaps.length, which was fixed by the constructor's list size.
        adapter.bitmaps[ position ] = bitmap;
        // The rotation is read from the item's title page, then the bitmap is rotated before
        // display.
        int degree = ChangePicDegree.readPictureDegree(adapter.storyInfos.get(position).getTitle_page());
        imageView.setImageBitmap(ChangePicDegree.rotaingImageView(degree, bitmap));
    }
}
