/*
 * ListView that offers its vertical drags to a nested-scrolling parent before handling them
 * itself. Every NestedScrollingChild method delegates to one NestedScrollingChildHelper created in
 * each constructor. onInterceptTouchEvent drives the helper: DOWN starts a vertical nested scroll
 * and records the start position. MOVE measures the step since the last event and, once past the
 * touch slop, passes it through dispatchNestedPreScroll and dispatchNestedScroll. UP or CANCEL
 * stop the nested scroll and reset the tracking state.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

import net.cydaren.iyd.utils.LogCus;

/**
 * 支持嵌套滚动的ListView，用于在可嵌套滚动的父布局中使用
 */
public class NestedListView extends ListView implements NestedScrollingChild {


    /** The view is not scrolling. Note navigation or programmatic scrolling may still be active.*/
    public static final int SCROLL_STATE_IDLE = 0;

    /** The user is currently dragging this view with their finger.*/
    public static final int SCROLL_STATE_DRAGGING = 1;

    /** The view is animating to a final position while not under the user's control.*/
    public static final int SCROLL_STATE_SETTLING = 2;

    /**
     * Out-arrays reused on every move; index 1 receives the parent's vertical consumption or this
     * view's shift in the window during one dispatch.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Minimum travel in pixels from the DOWN position before a move counts as a drag, taken from
     * ViewConfiguration so it scales with screen density.
     */
    private int touchSlop;
    private boolean isBeingDragged = false;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * INVALID_POINTER_ID means no pointer is tracked. Set on DOWN, reset on UP and CANCEL.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    private final NestedScrollingChildHelper nestedScrollingHelper;
    public NestedListView(Context context) {
        super(context);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedListView(Context context, AttributeSet attrs){
        super(context, attrs);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public NestedListView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        nestedScrollingHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    /**
     * The argument is not forwarded; the helper is always set to enabled.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed,dxUnconsumed,dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx,dy,consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX,velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        nestedScrollingHelper.onDetachedFromWindow();
    }


    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }
    /**
     * initialMotionY holds the DOWN position rounded to the nearest pixel and is used only for the
     * slop test; lastMotionY holds the previous event's Y, corrected for any shift of the view in
     * the window.
     */
    private int initialMotionY;
    private int lastMotionY;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean handled = false;

        switch (MotionEventCompat.getActionMasked(ev)) {
            // Falls through into default, so ListView also sees the DOWN. isBeingDragged is
            // cleared, so each new gesture must pass the slop again.
            case MotionEvent.ACTION_DOWN: {
                activePointerId = MotionEventCompat.getPointerId(ev, 0);
                initialMotionY = lastMotionY = (int) (ev.getY() + 0.5f);

                // Only while settling, ancestors are told not to intercept the rest of this
                // gesture.
                if (scrollState == SCROLL_STATE_SETTLING) {

                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                super.onInterceptTouchEvent(ev);
                isBeingDragged = false;
                // 继续执行default分支
            }
            // Reached by DOWN through fall-through and by any other action, such as a second
            // pointer going down. These are left to ListView's own intercept logic.
            default:
                handled = super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE: {

                if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                    LogCus.d("NestedListViewon", "mActivePointerId == INVALID_POINTER");
                    break;
                }
                int y = (int) getPointerY(ev,activePointerId);
                if (y == -1){
                    LogCus.d("NestedListViewon", "y == -1");
                    break;
                }
                // Positive when the finger moves up: lastMotionY 100 and y 90 give deltaY 10.
                int deltaY = lastMotionY - y;
                LogCus.d("NestedListViewon", "mLastMotionY>>>"+lastMotionY+";;;y>>>"+y);
                lastMotionY = y;
                // Slop is checked against the distance since DOWN, so slow drags are detected too.
                // Once set, the flag stays until UP or CANCEL.
                if (Math.abs(initialMotionY - y) >= touchSlop){
                    LogCus.d("NestedListViewon", "Math.abs(deltaY) >= mTouchSlop ");
                    isBeingDragged = true;
                }

                LogCus.d("NestedListViewon", "mTouchSlop>>>"+touchSlop);
                // The parent sees a step only after the drag threshold is passed. Example: deltaY
                // 10 with the parent consuming 4 leaves deltaY 6. The event is shifted by 4 so
                // ListView does not scroll that part again, and the remaining 6 is reported as
                // unconsumed.
                if (isBeingDragged && dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)){
                    LogCus.d("NestedListViewon", "mIsBeginDrag ");

                    // scrollOffset[1] is how far the parent moved this view on screen; subtracting
                    // it keeps the next delta in the view's own coordinates.
                    lastMotionY -= scrollOffset[1];
                    deltaY -= scrollConsumed[1];
                    ev.offsetLocation(0, scrollConsumed[1]);
                    if (dispatchNestedScroll(0, 0, 0, deltaY, scrollOffset)){
                        lastMotionY -=scrollOffset[1];
                        ev.offsetLocation(0, scrollOffset[1]);
                        LogCus.d("NestedListViewon", "dispatchNestedScroll(0, 0, 0, deltaY, mScrollOffset)");
                    }


                }else {
                    // Reached when not yet dragging or when the parent consumed nothing; ListView
                    // then decides whether to intercept.
                    LogCus.d("NestedListViewon", "super.onInterceptTouchEvent(ev)");
                    handled = super.onInterceptTouchEvent(ev);
                }


                break;
            }
            // Ends the nested scroll and forgets the pointer, so a later MOVE without a new DOWN
            // breaks out at the INVALID_POINTER_ID check.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                LogCus.d("NestedListViewon", "stopNestedScroll");
                stopNestedScroll();
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                isBeingDragged = false;
                handled = super.onInterceptTouchEvent(ev);
                break;
            }
        }

        // Only ListView's own intercept decisions set this value; the nested-dispatch branch
        // leaves it false.
        return handled;
    }


    /**
     * Returns -1 when the tracked pointer is not in this event, for example after that finger has
     * lifted while another stays down; the caller then skips the move.
     */
    private float getPointerY(MotionEvent ev, int pointerId){
        int pointerIndex = MotionEventCompat.findPointerIndex(ev, pointerId);
        if (pointerIndex < 0){
            return -1f;
        }

        return MotionEventCompat.getY(ev, pointerIndex);
    }


}
