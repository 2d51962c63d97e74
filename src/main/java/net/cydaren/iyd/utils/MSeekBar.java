/*
 * Draws a caller-supplied label centred above the seek bar's thumb. setText stores the label and
 * invalidates the view. onDraw then paints the stock bar first, measures the label, and places it
 * at the progress fraction of the padded track width. An empty label draws nothing beyond the bar
 * itself.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 带文字的进度条：文字画在滑块（当前进度）的正上方。
 */
public class MSeekBar extends AppCompatSeekBar {

    /**
     * Never null, because setText maps null to the empty string, which onDraw treats as nothing to
     * draw.
     */
    private String text = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw; getTextBounds overwrites it each time the label is measured.
     */
    private final Rect textBounds = new Rect();

    public MSeekBar(Context context) {
        this(context, null);
    }

    public MSeekBar(Context context, AttributeSet attrs) {
        // Falls back to the appcompat seek bar style attribute, so a view inflated without a style
        // still gets the standard look.
        this(context, attrs, android.support.v7.appcompat.R.attr.seekBarStyle);
    }

    public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        // 11sp converted to pixels with the current display metrics, so the label follows the
        // user's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                context.getResources().getDisplayMetrics()));
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.length() == 0) {
            return;
        }
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Progress fraction clamped to 0..1, and a max of 0 or less gives 0 instead of dividing by
        // zero; progress 30 of max 120 gives 0.25.
        float ratio = getMax() <= 0 ? 0f : Math.max(0, Math.min(getProgress(), getMax())) / (float) getMax();
        // Centres the label on the thumb: with left padding 16, track width 400 and ratio 0.25, a
        // 40px-wide label starts at 16 + 100 - 20 = 96.
        float x = getPaddingLeft() + available * ratio - textBounds.width() / 2f;
        // Keeps the whole label inside the view so neither end is cut off.
        x = Math.max(0, Math.min(x, getWidth() - textBounds.width()));
        // The baseline sits at the label's own height, which puts the text against the top edge of
        // the view.
        canvas.drawText(text, x, textBounds.height(), textPaint);
    }
}
