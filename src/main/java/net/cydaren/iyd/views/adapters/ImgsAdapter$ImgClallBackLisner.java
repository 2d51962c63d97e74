package net.cydaren.iyd.views.adapters;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImgCallBack;

/**
 *此类是将图片加载入ImageView的接口。
 */
public class ImgsAdapter$ImgClallBackLisner implements ImgCallBack {
	final ImgsAdapter adapter;
	int position;

	public ImgsAdapter$ImgClallBackLisner(ImgsAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Shows the bitmap rotated by the angle read from the story's cover path.
	 */
	@Override
	public void resultImgCall(ImageView imageViews, Bitmap bitmapss) {
		// The cache keeps the rotated bitmap, and getView shows it as is.
		Bitmap bit= ChangePicDegree.rotaingImageView(ChangePicDegree
				.readPictureDegree(adapter.stories.get(position).getTitle_page()),bitmapss);
		adapter.bitmaps[position] = bit;
		imageViews.setImageBitmap(bit);
	}
}
