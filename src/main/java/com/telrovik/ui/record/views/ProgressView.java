/*
 * Draws a full-size track, then a bar from the left whose width is the recorded share of the
 * maximum duration. The value is read on each draw from the MediaObject bound by setData.
 */
package com.telrovik.ui.record.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.camera.model.MediaObject;

/**
 * 录制进度条：按已录时长占最长时长的比例画出进度（最长时长为 0 时不画）。
 */
public class ProgressView extends View {

    private MediaObject mediaObject;
    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#33FFFFFF"));
        progressPaint.setColor(Color.parseColor("#FFD821"));
    }

    /**
     * 绑定录制对象并刷新进度。
     */
    public void setData(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
        // Progress is read at draw time, so callers must call setData again after the recording
        // grows for the bar to move.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        if (mediaObject == null || mediaObject.getMaxDuration() <= 0) {
            return;
        }
        // The ratio is capped at 1 so an overrun only fills the bar. A duration of 4500 against a
        // maximum of 10000 on a 400 px view gives 0.45 and a 180 px bar.
        float ratio = Math.min(1f, mediaObject.getDuration() / (float) mediaObject.getMaxDuration());
        canvas.drawRect(0, 0, width * ratio, height, progressPaint);
    }
}
