/*
 * Rounded, clipped FrameLayout that the user drags inside its parent and that snaps to the left or
 * right edge on release. A task posted on attach computes maxX and maxY from the sizes read when
 * it runs; the touch handler clamps each move to the margin and those limits, and consumes the
 * release only when the drag exceeded the touch slop, so a tap still reaches the children.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * SplashZoomOutLayout 启动页父级容器
 */
public class SplashZoomOutLayout extends FrameLayout {
    // 累计拖动距离
    private float totalDragX, totalDragY;
    // 手指按到控件的位置
    private float touchOffsetX, touchOffsetY;
    private final int touchSlop;
    private int edgeMargin, maxX, maxY;

    public SplashZoomOutLayout(Context context, int margin) {
        super(context);
        // 圆角
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10);
        setBackgroundDrawable(drawable);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }
        // 四周边距
        edgeMargin = margin;
        // 移动误差
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                // 横向、纵向边界
                View parent = (View) getParent();
                if (parent == null) {
                    return;
                }
                int parentWidth = parent.getWidth();
                int parentHeight = parent.getHeight();
                // Example: parent 1080x1920, view 300x500 and margin 20 give maxX 760 and maxY
                // 1400; the limits are computed once here and are not updated if either size
                // changes later.
                maxY = parentHeight - getHeight() - edgeMargin;
                maxX = parentWidth - getWidth() - edgeMargin;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float endX, endY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The offset from finger to view origin keeps the grab point fixed: getX 100 and
                // rawX 150 give -50, so a later rawX of 200 moves the view to 150.
                touchOffsetX = getX() - event.getRawX();
                touchOffsetY = getY() - event.getRawY();
                totalDragX = 0;
                totalDragY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                endX = event.getRawX() + touchOffsetX;
                endY = event.getRawY() + touchOffsetY;
                totalDragX += Math.abs(endX - getX());
                totalDragY += Math.abs(endY - getY());
                if (endX < edgeMargin) {
                    endX = edgeMargin;
                } else if (endX > maxX) {
                    endX = maxX;
                }
                if (endY < edgeMargin) {
                    endY = edgeMargin;
                } else if (endY > maxY) {
                    endY = maxY;
                }
                animate().x(endX).y(endY).setDuration(0).start();
                break;
            case MotionEvent.ACTION_UP:
                // 松手后吸附到左侧或右侧边缘
                endX = event.getRawX() + touchOffsetX;
                // Doubling compares the unclamped left edge with half of maxX: with maxX 760, endX
                // 400 becomes 800 and snaps right, while endX 300 becomes 600 and snaps to the
                // margin.
                endX *= 2;
                if (endX > maxX) {
                    endX = maxX;
                } else {
                    endX = edgeMargin;
                }
                animate().x(endX).setDuration(0).start();
                // Returning true intercepts the release, so children receive a cancel instead of a
                // click; movements within the slop fall through.
                if (totalDragX > touchSlop || totalDragY > touchSlop) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
