/*
 * TextView that forces left gravity in the constructor when a left compound drawable exists.
 * onDraw then shifts the whole canvas so the icon and text are centered together.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带左侧图标的按钮文字（下载、拼图、定位、订阅等）：图标与文字作为一个整体在控件中水平居中，
 * 而不是图标贴边、文字居中。没有左侧图标时文字按布局的 gravity 显示。
 */
public class DrawableTextView extends TextView {

    public DrawableTextView(Context context) {
        super(context);
        init();
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 有左侧图标时改为靠左排版，居中由 onDraw 的整体平移完成。
     */
    private void init() {
        // Checked only during construction; if a left drawable is set later, the gravity stays as
        // it was, and onDraw shifts only when that gravity is already left.
        if (getCompoundDrawables()[0] != null) {
            // The vertical gravity bits are kept; only the horizontal part becomes LEFT.
            setGravity(Gravity.LEFT | (getGravity() & Gravity.VERTICAL_GRAVITY_MASK));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left == null || (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) != Gravity.LEFT) {
            super.onDraw(canvas);
            return;
        }
        CharSequence text = getText();
        // The text is measured as a single line.
        float textWidth = text == null ? 0 : getPaint().measureText(text.toString());
        float bodyWidth = textWidth + getCompoundDrawablePadding() + left.getBounds().width();
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // Example: 300 px available with 100 px of text, 8 px padding and a 40 px icon gives a 148
        // px body, so the canvas moves right by 76 px; a body wider than the space is not shifted.
        float offset = Math.max(0, (available - bodyWidth) / 2);
        int save = canvas.save();
        canvas.translate(offset, 0);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
