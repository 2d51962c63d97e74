/*
 * Clips drawing to the largest circle inside the padded content area, then lets the normal
 * ImageView drawing run inside that clip.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆形显示的 ImageView（头像）：按控件内切圆裁剪后再画图片。
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused on every draw and reset first, so no Path is allocated per frame.
     */
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        clipPath.reset();
        // For 100x60 content with 10px left and top padding, the circle is centred at (60, 40)
        // with radius 30, half the shorter side.
        clipPath.addCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, Path.Direction.CW);
        // save/restore limits the clip to this image, so later drawing on the canvas is not
        // clipped.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
