/*
 * Clips an ImageView's drawing to a rounded rectangle that covers the whole view. The radius is
 * read once in the constructor, and onDraw rebuilds the path from the current size on each draw.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.cydaren.iyd.R;

/**
 * 圆角图片：绘制时按圆角矩形裁剪。圆角半径取布局属性 riv_corner_radius，未设置时为 5dp。
 */
public class RoundedImageView extends ImageView {

    /**
     * The path and rectangle are reused on each draw instead of being allocated.
     */
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 5dp in pixels, for example 15 at density 3.
        float defaultRadius = 5 * context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, defaultRadius);
        // The TypedArray must be handed back once its values are read.
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no size or no radius there is nothing to round, so the image is drawn as is.
        if (getWidth() == 0 || getHeight() == 0 || cornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saving and restoring to this count keeps the clip from affecting anything drawn after
        // the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
