/*
 * Draws a white label inside the filled part of the seek bar, right-aligned just before the
 * current progress point. setText stores the label and invalidates the view. onDraw paints the
 * stock bar, measures the label, then places it from the progress fraction of the padded track. An
 * empty label draws nothing extra.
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
 * 带文字的进度条：文字画在已走过的进度条里面（进度过半时用）。
 */
public class MSeekBarVisible extends AppCompatSeekBar {

    /**
     * Never null, because setText maps null to the empty string, and an empty label skips all
     * label drawing.
     */
    private String text = "";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public MSeekBarVisible(Context context) {
        this(context, null);
    }

    public MSeekBarVisible(Context context, AttributeSet attrs) {
        // Falls back to the appcompat seek bar style attribute when no style is given.
        this(context, attrs, android.support.v7.appcompat.R.attr.seekBarStyle);
    }

    public MSeekBarVisible(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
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
        // Progress fraction clamped to 0..1, with max 0 or less giving 0; at left padding 16,
        // track 400 and ratio 0.5, a 60px-wide, 20px-high label starts at 16 + 200 - 60 - 10 =
        // 146.
        float ratio = getMax() <= 0 ? 0f : Math.max(0, Math.min(getProgress(), getMax())) / (float) getMax();
        // 右对齐在进度的末端，留一点边距
        float x = getPaddingLeft() + available * ratio - textBounds.width() - textBounds.height() / 2f;
        // Never starts left of the padding, so with little progress the label stays at the track's
        // start instead of leaving the view.
        x = Math.max(getPaddingLeft(), x);
        // Baseline half the text height below the centre line, which centres the glyph bounds
        // vertically in the bar.
        float y = getHeight() / 2f + textBounds.height() / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
