/*
 * Draws the image with its four corners rounded. draw first renders the normal ImageView output
 * into an offscreen ARGB bitmap the size of the view. Each corner helper then fills a closed path
 * covering only the sliver between the corner point and a quarter arc, using a DST_OUT paint that
 * erases those pixels. The finished bitmap is copied onto the real canvas.
 */
package net.cydaren.iyd.views.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 解决方案是覆写ImageView的draw方法，为ImageView的Canvas设置一个适当大小的遮罩，并不影响ImageView的控件大小。
 *
 */

public class RoundAngleImageView extends ImageView {

    private Paint bitmapPaint;
    private Paint cornerPaint;

    /**
     * Corner radii in pixels. The arc's bounding oval is twice the radius, so with 15 each the
     * top-left arc sits in the square from (0,0) to (30,30).
     */
    private int cornerRadiusX = 15;
    private int cornerRadiusY = 15;

    public RoundAngleImageView(Context context) {
        super(context);
        initPaints(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context, attrs);
    }

    private void initPaints(Context context, AttributeSet attrs) {

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // DST_OUT lowers destination alpha by the source alpha. Opaque white therefore makes every
        // covered pixel fully transparent, and only its alpha matters, not its colour.
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        // A null xfermode means normal SRC_OVER when the bitmap is copied out, so the cleared
        // corners show whatever lies beneath the view.
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws for a zero width or height, for example before layout, so
        // this falls back to plain drawing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitMap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitMap);
        // Drawing into a private bitmap confines the erasing to the image itself rather than to
        // what the parent already painted on the real canvas.
        super.draw(bitmapCanvas);

        drawTopLeftCorner(bitmapCanvas);
        drawTopRightCorner(bitmapCanvas);
        drawBottomLeftCorner(bitmapCanvas);
        drawBottomRightCorner(bitmapCanvas);

        canvas.drawBitmap(bitMap, 0, 0, bitmapPaint);
        // A new bitmap is allocated on every draw, so its pixel memory is freed as soon as it has
        // been copied.
        bitMap.recycle();
    }

    /***
     * 标出左上角的圆角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, cornerRadiusY);
        path.lineTo(0, 0);
        path.lineTo(cornerRadiusX, 0);
        // The arc starts at -90° (top of the oval) and sweeps -90° to 180° (left). With radius 15
        // the path runs (0,15) → (0,0) → (15,0) → along the arc to (0,15), enclosing the corner
        // outside the curve.
        path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /***
     * 标出左下角的圆角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - cornerRadiusY);
        path.lineTo(0, getHeight());
        path.lineTo(cornerRadiusX, getHeight());
        // The arc starts at 90° (bottom) and sweeps to 180° (left), going from (15,h) to (0,h-15)
        // and closing the bottom-left sliver.
        path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0 + cornerRadiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /***
     * 标出右下角的圆角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - cornerRadiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - cornerRadiusY);
        // The arc runs from 0° (right) to 90° (bottom), from (w,h-15) to (w-15,h), so the closed
        // path covers the bottom-right sliver.
        path.arcTo(new RectF(getWidth() - cornerRadiusX * 2,
                        getHeight() - cornerRadiusY * 2, getWidth(), getHeight()),
                0, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }

    /***
     * 标出右上角的圆角
     */
    private void drawTopRightCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), cornerRadiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - cornerRadiusX, 0);
        // The arc runs from -90° (top) to 0° (right), from (w-15,0) to (w,15), closing the
        // top-right sliver.
        path.arcTo(
                new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(), 0 + cornerRadiusY * 2),
                -90, 90);
        path.close();
        canvas.drawPath(path, cornerPaint);
    }
}
