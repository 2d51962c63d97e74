/*
 * Adds no behaviour to ImageView; the three constructors only forward, so the view can be built in
 * code or inflated from XML, with or without a style attribute.
 */
package com.telrovik.ui.record.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 视频预览页里显示单帧画面（封面帧）的图片控件。
 */
public class FrameImageView extends ImageView {

    public FrameImageView(Context context) {
        super(context);
    }

    public FrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
