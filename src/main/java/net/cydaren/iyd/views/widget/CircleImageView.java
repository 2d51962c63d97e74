/*
 * ImageView that clips its normal drawing to the largest circle centered in the view.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：把图片裁成内切圆显示。图片来源（setImageResource、setImageBitmap、Glide、Volley）不变，
 * 只在绘制时按视图宽高的内切圆裁剪。
 */
public class CircleImageView extends ImageView {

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
        int width = getWidth();
        int height = getHeight();
        // Before layout there is no size to build a circle from, so the image is drawn unclipped.
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The radius is half the shorter side; a 200x120 view gets a circle of radius 60 centered
        // at (100, 60).
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring limits the clip to the image drawing.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
