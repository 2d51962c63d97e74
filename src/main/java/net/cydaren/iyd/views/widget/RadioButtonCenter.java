/*
 * Takes the drawable that RadioButton would draw at its left and draws it itself, centred over the
 * text, keeping it in step with the checked and pressed state. setButtonDrawable swaps the
 * drawable and its callback, drawableStateChanged copies the state across, and onDraw sizes and
 * paints it on each draw.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * 底部标签用的单选按钮：按钮图（android:button）画在控件正中，而不是左侧；没有文字时就是一个居中的图标按钮。
 */
public class RadioButtonCenter extends RadioButton {

    /**
     * Has no initializer, so a drawable assigned while the superclass constructor runs is not
     * cleared afterwards.
     */
    private Drawable centerDrawable;

    public RadioButtonCenter(Context context) {
        super(context);
    }

    public RadioButtonCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioButtonCenter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        // 由 onDraw 居中绘制，不交给 RadioButton 画在左侧
        super.setButtonDrawable(null);
        // Once replaced, the old drawable no longer invalidates this view.
        if (centerDrawable != null) {
            centerDrawable.setCallback(null);
        }
        centerDrawable = drawable;
        if (centerDrawable != null) {
            centerDrawable.setCallback(this);
            // Starts in the view's current state, for example checked, rather than waiting for the
            // next state change.
            centerDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (centerDrawable != null && centerDrawable.isStateful()) {
            centerDrawable.setState(getDrawableState());
            invalidate();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets invalidations from the centred drawable, such as state animations, redraw this
        // view.
        return who == centerDrawable || super.verifyDrawable(who);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerDrawable != null) {
            int w = centerDrawable.getIntrinsicWidth();
            int h = centerDrawable.getIntrinsicHeight();
            // A drawable with no intrinsic size, such as a plain colour, fills the whole view.
            if (w <= 0 || h <= 0) {
                w = getWidth();
                h = getHeight();
            }
            // For example, a 120x100 view with a 48x48 icon gives bounds from (36, 26) to (84,
            // 74).
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            centerDrawable.setBounds(left, top, left + w, top + h);
            centerDrawable.draw(canvas);
        }
    }
}
