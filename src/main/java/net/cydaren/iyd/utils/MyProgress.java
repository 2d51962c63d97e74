/*
 * A horizontal progress bar that overlays its progress as a whole-number percentage centred in the
 * view. The percentage is recomputed from getProgress and getMax on every onDraw, after the stock
 * bar is painted.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

/**
 * 水平进度条，中间显示百分比（setProgress 的值按 ProgressBar 的规则限制在 0..max）。
 */
public class MyProgress extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public MyProgress(Context context) {
        this(context, null);
    }

    public MyProgress(Context context, AttributeSet attrs) {
        // Defaults to the platform horizontal style, so the bar is drawn as a line rather than a
        // spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        // 10sp converted to pixels, so the text follows the user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division truncates: progress 37 of max 120 shows 30%. Math.max(1, ...) keeps a
        // max of 0 from dividing by zero.
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centres the measured text bounds in both directions; the baseline is placed half the
        // text height below the middle.
        canvas.drawText(text, (getWidth() - textBounds.width()) / 2f, (getHeight() + textBounds.height()) / 2f, textPaint);
    }
}
