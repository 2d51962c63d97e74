/*
 * Pages through adapter items horizontally. At most three child views exist at once: the current
 * page and its two neighbours, rebuilt whenever the position or the data changes. Touch drags move
 * every child by a shared offset. On release the offset animates to a whole page, and then
 * currentPosition advances, the offset resets to zero, the pages are rebuilt and the indicator is
 * told. A timer on the main looper drives the same animation for auto-play, and it pauses while
 * the view is detached.
 */
package net.cydaren.iyd.views.widget.bannerview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Scroller;

/**
 * 横向翻页的广告条：每页是适配器的一项，左右滑动翻页，开启自动轮播后每隔 timeSpan 毫秒翻到下一页。
 * 适配器可用很大的条目数模拟无限循环，sideBuffer 是实际图片数，指示器按它显示圆点。翻页时通知 CircleFlowIndicator。
 */
public class ViewFlow extends ViewGroup {

    private Adapter adapter;
    /**
     * currentPosition is the index into the adapter of the page shown, and it is kept within
     * 0..count-1.
     */
    private int currentPosition = 0;
    /**
     * sideBuffer is only stored here; the indicator reads it to decide how many dots to draw.
     */
    private int sideBuffer = 0;
    private long timeSpan = 3000;
    private boolean autoFlow = false;
    private CircleFlowIndicator indicator;

    /** 当前页的横向拖动偏移（正值表示内容右移） */
    private int offset = 0;
    private final Scroller scroller;
    private int lastScrollerX;
    /** 滚动结束后要切换到的页相对当前页的位移 */
    private int pendingStep = 0;

    /**
     * Keyed by adapter position; onLayout uses each key's distance from currentPosition to place
     * the page.
     */
    private final SparseArray<View> pageViews = new SparseArray<View>();
    /**
     * The handler is bound to the main looper, so autoFlowTask touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float lastX;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildPages();
        }

        @Override
        public void onInvalidated() {
            rebuildPages();
        }
    };

    /**
     * The task advances only when a later item exists and no drag is in progress. While autoFlow
     * is on it reposts itself on every tick, even when it did not advance, so auto-play stops at
     * the last item but keeps polling.
     */
    private final Runnable autoFlowTask = new Runnable() {
        @Override
        public void run() {
            if (autoFlow && adapter != null && currentPosition < adapter.getCount() - 1 && !dragging) {
                animateTo(1);
            }
            if (autoFlow) {
                handler.postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    public void setAdapter(Adapter adapter) {
        // The observer is removed from the old adapter first, so that changes to the old data no
        // longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        currentPosition = 0;
        rebuildPages();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * 实际页数（无限循环时适配器条目数远大于它），指示器据此显示圆点。
     */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getSideBuffer() {
        return sideBuffer;
    }

    /**
     * The indicator must be non-null. It is synced to the current position immediately.
     */
    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        indicator.setViewFlow(this);
        indicator.onSwitched(currentPosition);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setSelection(int position) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        scroller.forceFinished(true);
        // The position is clamped to the data; for example, a request for 9 with 5 items selects
        // 4.
        currentPosition = Math.max(0, Math.min(adapter.getCount() - 1, position));
        offset = 0;
        rebuildPages();
        if (indicator != null) {
            indicator.onSwitched(currentPosition);
        }
    }

    public int getSelectedItemPosition() {
        return currentPosition;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Pending callbacks are removed first, so repeated calls never stack several timers.
        handler.removeCallbacks(autoFlowTask);
        handler.postDelayed(autoFlowTask, timeSpan);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer while off-screen. onAttachedToWindow restarts it with a full delay if
        // auto-play was on.
        handler.removeCallbacks(autoFlowTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoFlow) {
            handler.removeCallbacks(autoFlowTask);
            handler.postDelayed(autoFlowTask, timeSpan);
        }
    }

    /**
     * 重新生成当前页及左右相邻页的视图。
     */
    private void rebuildPages() {
        // The old views are cloned before clearing so they can be offered back to the adapter as
        // convert views for the same positions. removeAllViewsInLayout skips a layout request per
        // removal, and a single request follows at the end.
        SparseArray<View> old = pageViews.clone();
        pageViews.clear();
        removeAllViewsInLayout();
        if (adapter == null || adapter.getCount() == 0) {
            requestLayout();
            invalidate();
            return;
        }
        // Pulls the position back in when the data has shrunk.
        if (currentPosition >= adapter.getCount()) {
            currentPosition = adapter.getCount() - 1;
        }
        // Builds the current page and its neighbours that exist; for example, position 0 of 3
        // builds only pages 0 and 1.
        for (int p = currentPosition - 1; p <= currentPosition + 1; p++) {
            if (p < 0 || p >= adapter.getCount()) {
                continue;
            }
            View view = adapter.getView(p, old.get(p), this);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(view, -1, lp, true);
            pageViews.put(p, view);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // Children are measured at exactly the view's width. Their height is exact if the parent
        // fixed it; otherwise it is unbounded, so each child reports its natural height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Without an exact height the tallest child decides, capped by the limit under AT_MOST.
        int height = heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < pageViews.size(); i++) {
            int position = pageViews.keyAt(i);
            View child = pageViews.valueAt(i);
            // For example, with width 1080 and offset -200, the current page sits at -200, the
            // next at 880 and the previous at -1280.
            int left = (position - currentPosition) * width + offset;
            child.layout(left, 0, left + width, child.getMeasuredHeight());
        }
    }

    /**
     * Clamps the offset and shifts the existing children by the change instead of laying them out
     * again.
     */
    private void setOffset(int newOffset) {
        int width = getWidth();
        int count = adapter == null ? 0 : adapter.getCount();
        // 第一页不能再往右拉，最后一页不能再往左拉
        if (currentPosition == 0) {
            newOffset = Math.min(0, newOffset);
        }
        // With one item both clamps apply, so the offset is always 0.
        if (currentPosition >= count - 1) {
            newOffset = Math.max(0, newOffset);
        }
        // The offset never exceeds one page width either way, which keeps scroller overshoot
        // within a page.
        newOffset = Math.max(-width, Math.min(width, newOffset));
        int dx = newOffset - offset;
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        invalidate();
    }

    /**
     * 滚到相对当前页 step（-1、0、1）的页。
     */
    private void animateTo(int step) {
        pendingStep = step;
        // A forward step targets -width, so the content slides left to reveal the next page; step
        // 0 snaps back to 0.
        int target = -step * getWidth();
        lastScrollerX = offset;
        scroller.forceFinished(true);
        // Runs the animation from the current offset over 300 ms, one frame at a time through
        // scrollStep.
        scroller.startScroll(offset, 0, target - offset, 0, 300);
        postOnAnimation(scrollStep);
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // While the scroller is still running, each frame applies its position and schedules
            // the next frame.
            if (scroller.computeScrollOffset()) {
                setOffset(scroller.getCurrX());
                postOnAnimation(this);
                return;
            }
            setOffset(scroller.getFinalX());
            if (pendingStep != 0 && adapter != null) {
                // Commits the step only after the animation ends. Resetting the offset to 0 and
                // rebuilding makes the new page the one at 0, with fresh neighbours.
                currentPosition = Math.max(0, Math.min(adapter.getCount() - 1, currentPosition + pendingStep));
                pendingStep = 0;
                offset = 0;
                rebuildPages();
                if (indicator != null) {
                    indicator.onSwitched(currentPosition);
                }
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                trackVelocity(ev, true);
                // Takes the gesture at once if it lands while a slide is still animating, so the
                // touch can stop it.
                return !scroller.isFinished();
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev, false);
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    lastX = ev.getX();
                    // Past the touch slop, the gesture is taken from the children and the parent
                    // is blocked from intercepting, so vertical scrollers above do not steal a
                    // horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        // A down event resets the velocity tracker so that speed is measured for this gesture
        // only.
        trackVelocity(ev, ev.getActionMasked() == MotionEvent.ACTION_DOWN);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setOffset(offset + (int) (ev.getX() - lastX));
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float velocity = 0;
                if (velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000);
                    velocity = velocityTracker.getXVelocity();
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                int step = 0;
                // A fling faster than the system minimum, or a drag past a third of the width,
                // turns the page; for example, at width 1080 a 400px drag to the left gives step 1
                // even on a slow release.
                if (velocity < -minFlingVelocity || offset < -getWidth() / 3) {
                    step = 1;
                } else if (velocity > minFlingVelocity || offset > getWidth() / 3) {
                    step = -1;
                }
                // Cancels a step that would leave the data range, so the page snaps back instead.
                if (currentPosition + step < 0 || currentPosition + step >= adapter.getCount()) {
                    step = 0;
                }
                dragging = false;
                animateTo(step);
                return true;
            default:
                return true;
        }
    }

    /**
     * Lazily obtains a tracker, recycles it on reset, and feeds it every event.
     */
    private void trackVelocity(MotionEvent ev, boolean reset) {
        if (reset && velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }
}
