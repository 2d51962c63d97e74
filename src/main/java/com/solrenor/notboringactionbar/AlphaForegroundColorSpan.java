/*
 * A foreground color span that repaints text in its own color with an adjustable alpha, and keeps
 * that alpha when parcelled.
 */
package com.solrenor.notboringactionbar;

import android.graphics.Color;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

public class AlphaForegroundColorSpan extends ForegroundColorSpan {

	private float mAlpha;

	public AlphaForegroundColorSpan(int color) {
		super(color);
	}

	public AlphaForegroundColorSpan(Parcel src) {
		super(src);
		mAlpha = src.readFloat();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeFloat(mAlpha);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(calculateColor());
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(float alpha) {
		mAlpha = alpha;
	}

	private int calculateColor() {
		int foreColor = getForegroundColor();
		// mAlpha works inversely: 0 (the default) gives 255 and full opacity, 0.25 gives 0.75 *
		// 255 = 191, and 1 gives 0, hiding the text.
		int alpha = (int) (Math.abs(1f - mAlpha) * 255);
		return Color.argb(alpha, Color.red(foreColor), Color.green(foreColor),
				Color.blue(foreColor));
	}

}
