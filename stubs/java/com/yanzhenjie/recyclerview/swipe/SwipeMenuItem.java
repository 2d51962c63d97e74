/* Stand-in for SwipeRecyclerView 1.0.x (not served): one button of a swipe menu. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;

/**
 * Background, text, text colour and size of a swipe menu button.
 */
public class SwipeMenuItem {

    final Context context;
    int backgroundRes;
    String text;
    int textColor;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackgroundDrawable(@DrawableRes int resId) {
        this.backgroundRes = resId;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setText(int resId) {
        return setText(context.getString(resId));
    }

    public SwipeMenuItem setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
