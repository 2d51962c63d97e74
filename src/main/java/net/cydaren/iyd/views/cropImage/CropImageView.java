/*
 * Draws a bitmap scaled to fit the padded view area, with a crop rectangle on top that is kept in
 * view coordinates. layoutImage derives imageMatrix and imageRect whenever the bitmap or the view
 * size changes, and it rebuilds the crop box. On ACTION_DOWN, onTouchEvent picks a handle with
 * findHandle; each later move is applied by moveHandle, which clamps the box to imageRect and to
 * minCropSize. getCroppedImage maps the box back through the inverse of imageMatrix to bitmap
 * pixels. Drawing, touch handling and cropping all read the same fields: imageRect, cropRect and
 * activeHandle.
 */
package net.cydaren.iyd.views.cropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪视图：图片按 fitCenter 显示，上面是可拖动、可拉角改变大小的裁剪框，框外变暗。
 * 拖框内部移动裁剪框，拖四个角调整大小，框始终在图片范围内。getCroppedImage 返回框内的原图像素。
 */
public class CropImageView extends View {

    /**
     * 裁剪框内三等分参考线的显示方式：OFF 不显示，ON_TOUCH 仅拖动时显示，ON 一直显示。
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * Handle codes are stored in activeHandle. HANDLE_NONE also means no drag is in progress,
     * which the ON_TOUCH guideline mode relies on.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_MOVE = 1;
    private static final int HANDLE_TOP_LEFT = 2;
    private static final int HANDLE_TOP_RIGHT = 3;
    private static final int HANDLE_BOTTOM_LEFT = 4;
    private static final int HANDLE_BOTTOM_RIGHT = 5;

    /**
     * The bitmap is drawn through imageMatrix without being resized, so getCroppedImage copies
     * pixels from it at full resolution.
     */
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private final Matrix imageMatrix = new Matrix();
    /** 图片在视图中的显示区域 */
    private final RectF imageRect = new RectF();
    /** 裁剪框（视图坐标） */
    private final RectF cropRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the side of the square hit area around each corner, in pixels.
     */
    private final float touchRadius;
    /**
     * The smallest width and height a corner drag can leave the box with, in pixels.
     */
    private final float minCropSize;
    private final float cornerLength;
    private int activeHandle = HANDLE_NONE;
    /**
     * The previous touch position; each ACTION_MOVE applies only the difference from it, so the
     * box moves by deltas rather than jumping to the finger.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are given in dp and multiplied by density. At density 2, touchRadius is 48 px,
        // minCropSize is 80 px and cornerLength is 32 px.
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minCropSize = 40 * density;
        cornerLength = 16 * density;
        dimPaint.setColor(0xAA000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0x88FFFFFF);
        guidelinePaint.setStrokeWidth(density * 0.5f);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(3 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Clearing cropRect makes layoutImage create a fresh default box for the new bitmap.
        cropRect.setEmpty();
        layoutImage();
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines == null ? Guidelines.ON_TOUCH : guidelines;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old box is in view coordinates that no longer match the new imageRect, so it is
        // cleared and rebuilt as well.
        cropRect.setEmpty();
        layoutImage();
    }

    /**
     * 计算图片显示区域，裁剪框初始为图片区域居中的 80%。
     */
    private void layoutImage() {
        // Before the first layout the width and height are 0, so imageRect stays empty and drawing
        // and touch do nothing; onSizeChanged calls this again once the view has a size.
        imageMatrix.reset();
        imageRect.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // CENTER scales the bitmap uniformly and centres it. Example: a 1000×500 bitmap in a
        // 400×400 view with no padding gets scale 0.4 and imageRect (0,100,400,300).
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        imageMatrix.mapRect(imageRect, src);
        // Both callers clear cropRect first, so the box is always recreated here. For the example
        // above, the 10% insets are 40 and 20, which gives (40,120,360,280).
        if (cropRect.isEmpty()) {
            float insetX = imageRect.width() * 0.1f;
            float insetY = imageRect.height() * 0.1f;
            cropRect.set(imageRect.left + insetX, imageRect.top + insetY, imageRect.right - insetX, imageRect.bottom - insetY);
        }
    }

    /**
     * 裁剪框内的原图像素；没有图片时返回 null。
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        // The inverse matrix turns view coordinates into bitmap pixels. With the example above,
        // the box (40,120,360,280) becomes (100,50,900,450), an 800×400 region.
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF src = new RectF();
        inverse.mapRect(src, cropRect);
        // Rounding and clamping keep the region inside the bitmap, which createBitmap requires.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right - left <= 0 || bottom - top <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, imageMatrix, bitmapPaint);
        // 框外变暗
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, borderPaint);
        // In ON_TOUCH mode the lines show only while activeHandle is set, that is, from a handled
        // ACTION_DOWN until ACTION_UP or ACTION_CANCEL; the invalidate calls in onTouchEvent
        // redraw them.
        boolean showGuidelines = guidelines == Guidelines.ON
                || (guidelines == Guidelines.ON_TOUCH && activeHandle != HANDLE_NONE);
        if (showGuidelines) {
            float thirdW = cropRect.width() / 3;
            float thirdH = cropRect.height() / 3;
            // i = 1 and 2 draw the two vertical and the two horizontal lines at the thirds of the
            // box.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(cropRect.left + thirdW * i, cropRect.top, cropRect.left + thirdW * i, cropRect.bottom, guidelinePaint);
                canvas.drawLine(cropRect.left, cropRect.top + thirdH * i, cropRect.right, cropRect.top + thirdH * i, guidelinePaint);
            }
        }
        // dirX and dirY point each corner's arms into the box; for example, the top-right corner
        // uses -1, so its horizontal arm runs left.
        drawCorner(canvas, cropRect.left, cropRect.top, 1, 1);
        drawCorner(canvas, cropRect.right, cropRect.top, -1, 1);
        drawCorner(canvas, cropRect.left, cropRect.bottom, 1, -1);
        drawCorner(canvas, cropRect.right, cropRect.bottom, -1, -1);
    }

    /**
     * Draws an L of two cornerLength strokes from (x, y), one along each axis.
     */
    private void drawCorner(Canvas canvas, float x, float y, int dirX, int dirY) {
        canvas.drawLine(x, y, x + dirX * cornerLength, y, cornerPaint);
        canvas.drawLine(x, y, x, y + dirY * cornerLength, cornerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || imageRect.isEmpty()) {
            // Returning false with no image lets parent views handle the touch.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeHandle = findHandle(x, y);
                lastX = x;
                lastY = y;
                // Once a handle is grabbed, the parent is told not to intercept, so a scrolling
                // container cannot take over the drag.
                if (activeHandle != HANDLE_NONE && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                // Returning false for a touch outside the box and its corners means this view gets
                // no further events from that gesture.
                return activeHandle != HANDLE_NONE;
            case MotionEvent.ACTION_MOVE:
                moveHandle(x - lastX, y - lastY);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeHandle = HANDLE_NONE;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Corners are tested before the interior, in the order TL, TR, BL, BR. When the box is small
     * enough that the corner squares overlap (at density 2, 96 px squares against an 80 px minimum
     * box), the first match wins.
     */
    private int findHandle(float x, float y) {
        if (near(x, y, cropRect.left, cropRect.top)) {
            return HANDLE_TOP_LEFT;
        }
        if (near(x, y, cropRect.right, cropRect.top)) {
            return HANDLE_TOP_RIGHT;
        }
        if (near(x, y, cropRect.left, cropRect.bottom)) {
            return HANDLE_BOTTOM_LEFT;
        }
        if (near(x, y, cropRect.right, cropRect.bottom)) {
            return HANDLE_BOTTOM_RIGHT;
        }
        if (cropRect.contains(x, y)) {
            return HANDLE_MOVE;
        }
        return HANDLE_NONE;
    }

    /**
     * The hit test is a square: both axis distances must be within touchRadius.
     */
    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= touchRadius && Math.abs(y - py) <= touchRadius;
    }

    private void moveHandle(float dx, float dy) {
        switch (activeHandle) {
            case HANDLE_MOVE:
                // The deltas are limited so that the box slides up to the image edge and stops
                // there without changing size. For example, with the box left at 40 and the image
                // left at 0, a drag of -60 becomes -40.
                dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, dx));
                dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, dy));
                cropRect.offset(dx, dy);
                break;
            case HANDLE_TOP_LEFT:
                // A corner drag moves only its own two edges. The opposite edges stay fixed, and
                // minCropSize keeps the box from collapsing or turning inside out; for example,
                // with right at 360 and minCropSize at 80, left can go no further than 280.
                cropRect.left = clamp(cropRect.left + dx, imageRect.left, cropRect.right - minCropSize);
                cropRect.top = clamp(cropRect.top + dy, imageRect.top, cropRect.bottom - minCropSize);
                break;
            case HANDLE_TOP_RIGHT:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + minCropSize, imageRect.right);
                cropRect.top = clamp(cropRect.top + dy, imageRect.top, cropRect.bottom - minCropSize);
                break;
            case HANDLE_BOTTOM_LEFT:
                cropRect.left = clamp(cropRect.left + dx, imageRect.left, cropRect.right - minCropSize);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minCropSize, imageRect.bottom);
                break;
            case HANDLE_BOTTOM_RIGHT:
                cropRect.right = clamp(cropRect.right + dx, cropRect.left + minCropSize, imageRect.right);
                cropRect.bottom = clamp(cropRect.bottom + dy, cropRect.top + minCropSize, imageRect.bottom);
                break;
            default:
                break;
        }
    }

    /**
     * An empty range, where max is below min, yields min; this happens when the image is narrower
     * than minCropSize on that axis.
     */
    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
