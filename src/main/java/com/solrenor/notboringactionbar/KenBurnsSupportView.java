/*
 * Shows a slow random pan and zoom over two stacked image views and crossfades between them while
 * the view is attached to a window. onFinishInflate creates both views. The setters load a bitmap,
 * a URL or drawable resources into both views through updateImages. kenBurnsRunnable is posted on
 * attach and removed on detach, and alternates which view is shown.
 */
package com.solrenor.notboringactionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.Random;

import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.StringUtils;

public class KenBurnsSupportView extends FrameLayout {

	private final Random random = new Random();

	private ImageView[] imageViews;

	/**
	 * -1 means no image has been shown yet; after that it alternates between 0 and 1 as an index
	 * into imageViews.
	 */
	private int currentIndex = -1;

	//10秒
	int duration = 10000;
	//400毫秒
	int fadeDuration = 400;

	private int[] resourceIds;

	/**
	 * Scales are drawn from [minScale, maxScale), so an image is never drawn below its laid-out
	 * size.
	 */
	private float maxScale = 1.5f;

	private float minScale = 1;

	private String imgUrls;
	private Bitmap bitmap;

	public KenBurnsSupportView(Context context) {
		this(context, null);
	}

	public KenBurnsSupportView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public KenBurnsSupportView(Context context, AttributeSet attrs,
							   int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setResourceIds(int... resourceIds) {
		this.resourceIds = resourceIds;
		updateImages();
	}
	public void setImgUrls(String urls) {
		this.imgUrls = urls;
		updateImages();
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		updateImages();
	}
	Runnable kenBurnsRunnable = new Runnable() {
		@Override
		public void run() {
			nextImage();
			// Reposts after 10000 - 2 * 400 = 9200 ms, so the next swap starts while the current
			// 10000 ms pan is still running.
			handler.postDelayed(this, duration - (fadeDuration * 2));
		}
	};



	final void nextImage() {


		//初始状态ImageView(currentIndex) ImageView(currentIndex+1)
		if (currentIndex == -1) {
			// The first call only starts moving view 1, with no fade. Later calls go from 1 to 0,
			// then 0 to 1, and so on.
			currentIndex = 1;
			animate(imageViews[currentIndex]);
		}else {
			int previousIndex = currentIndex;
			currentIndex = (currentIndex + 1) % imageViews.length;
			ImageView currentImage = imageViews[currentIndex];
			// The incoming view is made transparent first so it fades in over the 400 ms instead
			// of flashing in at full opacity.
			ViewHelper.setAlpha(currentImage, 0.0f);

			ImageView previousImage = imageViews[previousIndex];
			animate(currentImage);

			AnimatorSet set = new AnimatorSet();
			set.setDuration(fadeDuration);
			set.playTogether(
					ObjectAnimator.ofFloat(previousImage, "alpha", 1.0f, 0.0f),
					ObjectAnimator.ofFloat(currentImage, "alpha", 0.0f, 1.0f));
			set.start();
		}
	}

	private void animateView(View view, long duration, float scaleFrom,
							 float scaleTo, float translationXFrom, float translationYFrom,
							 float translationXTo, float translationYTo) {
		// The start scale and offsets are applied at once, then the animator moves to the end
		// values over the given duration.
		ViewHelper.setScaleX(view, scaleFrom);
		ViewHelper.setScaleY(view, scaleFrom);
		ViewHelper.setTranslationX(view, translationXFrom);
		ViewHelper.setTranslationY(view, translationYFrom);
		ViewPropertyAnimator
				.animate(view)
				.translationX(translationXTo)
				.translationY(translationYTo)
				.scaleX(scaleTo)
				.scaleY(scaleTo)
				.setDuration(duration)
				.start();
	}

	private float randomScale() {
		return minScale + random.nextFloat() * (maxScale - minScale);
	}

	private float randomOffset(int viewSize, float scale) {
		// The offset stays within half of the extra size from scaling about the centre, so the
		// edges stay covered. For example, width 1000 at scale 1.4 gives 400 extra pixels and an
		// offset between -200 and 200. A size of 0 before layout gives 0.
		return viewSize * (scale-1) * (random.nextFloat() - 0.5f);
	}

	public void animate(View view) {
		float fromScale = randomScale();
		float toScale = randomScale();
		float fromOffsetX = randomOffset(view.getWidth(), fromScale);
		float fromOffsetY = randomOffset(view.getHeight(), fromScale);
		float toOffsetX = randomOffset(view.getWidth(), toScale);
		float toOffsetY = randomOffset(view.getHeight(), toScale);

		animateView(view, duration, fromScale, toScale, fromOffsetX,
				fromOffsetY, toOffsetX, toOffsetY);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		startKenBurns();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// Removing the callbacks stops the cycle once the view leaves the window;
		// onAttachedToWindow posts it again.
		handler.removeCallbacks(kenBurnsRunnable);
	}

	final Handler handler = new Handler();

	private void startKenBurns() {
		handler.post(kenBurnsRunnable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		View inflate = inflate(getContext(), R.layout.view_ken_burns, this);
		imageViews = new ImageView[2];
		imageViews[0] = (ImageView) inflate.findViewById(R.id.imageView1);
		imageViews[1] = (ImageView) inflate.findViewById(R.id.imageView2);
	}

	/**
	 * ImageView数组向ResourceIds数组看齐
	 */
	@SuppressLint("Assert")
	private void updateImages() {

		// A bitmap takes priority over a URL, and a URL over resource ids. The bitmap and URL
		// branches index imageViews directly, so they depend on onFinishInflate having run.
		if (bitmap != null){
			for (int i = 0; i < imageViews.length; i++) {

				imageViews[i].setImageBitmap(bitmap);

			}
		}else if (!StringUtils.isBlank(imgUrls)){
			for (int i = 0; i < imageViews.length; i++) {

				ImageUtils.showImgViaNet(imageViews[i], imgUrls, R.drawable.ken_burns_placeholder, R.drawable.ken_burns_error);

			}
		}else{
			if (resourceIds == null || resourceIds.length == 0 || imageViews == null || imageViews.length == 0) {
				return;
			}

			for (int i = 0; i < imageViews.length; i++) {

				if (i < resourceIds.length) {
					imageViews[i].setImageResource(resourceIds[i]);
				} else {
					assert resourceIds.length >= 1;

					// With fewer ids than views, the last id is repeated: ids {a} fill both views
					// with a, while {a, b, c} use a and b and ignore c.
					imageViews[i].setImageResource(resourceIds[resourceIds.length - 1]);
				}

			}
		}
	}

}
