/*
 * Shows one drawable scaled to fit the view, then lets the user zoom and pan it with gestures. The
 * drawn matrix is baseMatrix, which fits the image centred, followed by userMatrix, which holds
 * the zoom and pan. Every change goes through applyMatrix, which combines the two, pushes the
 * image back so that no gap is left, and writes that correction into userMatrix as well. A new
 * image or a new view size rebuilds baseMatrix; a new image also clears the zoom.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可手势缩放的大图：图片先按 fitCenter 显示，双指缩放（1 到 4 倍），放大后单指拖动，双击在原始大小与 2 倍之间切换，
 * 单击仍触发 OnClickListener。图片可由 setImageBitmap/setImageResource/Glide/Volley 任意方式设置。
 */
public class TouchImageView extends ImageView {

    /**
     * Both scales are relative to the fitted size and are measured on userMatrix.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /** 把图片 fitCenter 到视图的基础矩阵 */
    private final Matrix baseMatrix = new Matrix();
    /** 用户缩放与平移 */
    private final Matrix userMatrix = new Matrix();
    /**
     * drawMatrix and rect are reused by each applyMatrix call.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // MATRIX is needed for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = getUserScale();
                float factor = detector.getScaleFactor();
                // Clamps the combined scale to 1..4. For example, at scale 3 a pinch factor of 2
                // gives a target of 4, so the factor actually applied becomes 4/3.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                factor = target / current;
                // Scaling about the fingers' focus point keeps the spot between them still.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fitted size, dragging does nothing. The distances are the previous position
                // minus the current one, so negating them makes the image follow the finger.
                if (getUserScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom returns to the fitted view; at fitted size, the image zooms to 2x about
                // the tapped point.
                if (getUserScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Only confirmed single taps click, so a double tap does not also fire a click.
                performClick();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // 缩放由矩阵完成，布局里的 scaleType 不生效
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // ImageView 的构造方法（布局里的 src）先于本类字段初始化调用到这里
            return;
        }
        // A new image starts unzoomed and is fitted again.
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        // setImageResource 不经过 setImageDrawable，这里同样重新适配
        super.setImageResource(resId);
        userMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is recomputed; the user's zoom is kept and
        // clamped again.
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, and returning true keeps the whole gesture in this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时不让父容器（如 ViewPager）抢走拖动
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getUserScale() > 1f);
        }
        return true;
    }

    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        // Without an image or a size, the base stays the identity matrix; it is fitted once both
        // exist.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales evenly so the whole image fits, then centres it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float getUserScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // The zoom is uniform, so the X scale stands for both axes; it stays between 1 and 4.
        return values[Matrix.MSCALE_X];
    }

    /**
     * 合成矩阵并把图片限制在视图内：比视图小的方向居中，比视图大的方向不留空边。
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The base fit is applied first, then the user's zoom and pan, all in view pixels.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // For example, in a view 1000 wide, an image 800 wide with left 50 moves by 50 so its
            // left becomes 100, and an image 2000 wide with left 100 moves by -100.
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction also goes into userMatrix, so the next gesture starts from the
            // clamped position.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
