/*
 * Lays out a list row with its content at full width and its menu views past its right edge, and
 * shows the menu by scrolling the whole row left. The row only measures, lays out and animates its
 * own scrollX. OnSwipeItemTouchListener, added to the RecyclerView, finds the row under the finger
 * with find, moves it with dragBy while the finger moves, and settles it with smoothOpen or
 * smoothClose on release. The listener remembers the row it left open and closes it when the next
 * gesture starts outside that row's visible menu. A row that leaves the window resets to closed,
 * since RecyclerView reuses it.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 可左滑出菜单的列表项：第一个子 View 是内容，占满宽度；其余子 View 是菜单（如“删除”），
 * 依次排在内容右侧，左滑时露出。滑动由列表上的 {@link OnSwipeItemTouchListener} 驱动，
 * 同一时间只有一项处于展开状态。
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives smoothOpen and smoothClose; computeScroll reads its position on each frame.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content fills the parent's width exactly and sets the row's height; a row with
            // no children is 0 high.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Each menu view takes its own width but the content's height, so the buttons span the
            // full row.
            measureChild(menu, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed left to right from x = 0, so every menu view starts at or past the
        // row's right edge and stays hidden until the row scrolls.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        // If the menu is now narrower than the current scroll, the row is pulled back so it shows
        // exactly the menu.
        if (getScrollX() > getMenuWidth()) {
            scrollTo(getMenuWidth(), 0);
        }
    }

    /**
     * 菜单总宽度，即最大可滑出的距离。
     */
    int getMenuWidth() {
        // Zero when the row has only content, which makes the touch listener ignore drags on it.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any positive scroll counts, including a row that is partly dragged or still animating.
        return getScrollX() > 0;
    }

    /**
     * 跟手移动 dx（向左为正），限制在 [0, 菜单宽度]。
     */
    void dragBy(int dx) {
        // For example, with a 200 wide menu, scroll 150 and dx 80 gives min(200, 230) = 200; a
        // drag to the right past closed stops at 0.
        int target = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(target, 0);
    }

    void smoothOpen() {
        smoothTo(getMenuWidth());
    }

    void smoothClose() {
        smoothTo(0);
    }

    private void smoothTo(int x) {
        // Aborting first makes the new 250 ms animation start from the current position, even in
        // the middle of another one.
        scroller.abortAnimation();
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the scroller animates, and each step asks for the next frame
        // until the animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 复用的列表项回到关闭状态
        scroller.abortAnimation();
        // Jumps straight to closed, with no animation.
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * 找出 view 自身或其子孙中的第一个 SwipeItemLayout。
     */
    static SwipeItemLayout find(View view) {
        // Searches depth-first and checks a view before its children, so a row nested inside
        // wrapper layouts is still found.
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 挂在 RecyclerView 上的触摸监听：横向拖动列表项时滑出/收起菜单，松手后按位置或速度停在展开或关闭；
     * 按在其他项或展开项的内容区上时先收起已展开的项。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Distances in pixels that a finger must move before a drag starts, and the speed in
         * pixels per second that counts as a fling, both taken from the device's configuration.
         */
        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * touched is the row under the current gesture's down event; opened is the row this
         * listener last left open, or null.
         */
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private float lastX;
        /**
         * dragging is set once a horizontal drag starts; swallow marks a gesture that was used up
         * closing an open row.
         */
        private boolean dragging;
        private boolean swallow;
        private VelocityTracker velocityTracker;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Every event goes into the velocity tracker, which onTouchEvent reads on release.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    swallow = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child == null ? null : find(child);
                    // The remembered row may have closed without this listener, for example reset
                    // on detach, so it is forgotten.
                    if (opened != null && !opened.isOpen()) {
                        opened = null;
                    }
                    if (opened != null) {
                        int[] location = new int[2];
                        opened.getLocationOnScreen(location);
                        // 展开项露出的菜单区域从 内容宽度 - 已滑出距离 处开始
                        boolean onOpenedMenu = touched == opened
                                && e.getRawX() >= location[0] + opened.getWidth() - opened.getScrollX();
                        // For example, a row at screen x 0 that is 1080 wide and scrolled 200 has
                        // its menu at rawX 880 and beyond; touches there reach the menu views as
                        // usual.
                        if (!onOpenedMenu) {
                            // 点在别处：收起展开项，本次手势不再传给列表项
                            opened.smoothClose();
                            opened = null;
                            swallow = true;
                            // Returning true on the down event keeps it from the rows, so nothing
                            // is clicked, and sends the rest of the gesture to onTouchEvent, where
                            // swallow drops it.
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Rows without a menu, and touches outside every row, never start a drag.
                    if (touched == null || touched.getMenuWidth() == 0) {
                        return false;
                    }
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A drag starts only when horizontal movement passes the slop and is larger
                    // than vertical movement, so vertical list scrolling still wins otherwise.
                    if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // lastX restarts here, so the slop distance is not applied to the row as a
                        // jump.
                        lastX = e.getX();
                        // Keeps the list's parent from taking over the horizontal gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    recycleVelocity();
                    return swallow;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            // A swallowed gesture moves nothing, and its end clears the flag for the next gesture.
            if (swallow) {
                if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    swallow = false;
                    recycleVelocity();
                }
                return;
            }
            if (!dragging || touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive dx, which opens the row further.
                    touched.dragBy((int) (lastX - e.getX()));
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float velocity = 0;
                    if (velocityTracker != null) {
                        // Units of 1000 give pixels per second; a negative X velocity means the
                        // finger moved left.
                        velocityTracker.computeCurrentVelocity(1000);
                        velocity = velocityTracker.getXVelocity();
                    }
                    boolean open;
                    // A fast fling decides by its direction; otherwise the row opens when more
                    // than half the menu shows, for example menu 200 and scroll 120 > 100.
                    if (Math.abs(velocity) > minFlingVelocity) {
                        open = velocity < 0;
                    } else {
                        open = touched.getScrollX() > touched.getMenuWidth() / 2;
                    }
                    if (open) {
                        touched.smoothOpen();
                        // Remembered so that the next touch elsewhere closes it.
                        opened = touched;
                    } else {
                        touched.smoothClose();
                        opened = null;
                    }
                    dragging = false;
                    recycleVelocity();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            // Obtained lazily for each gesture and recycled when it ends, so a new gesture starts
            // with no earlier movement.
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }

        private void recycleVelocity() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
