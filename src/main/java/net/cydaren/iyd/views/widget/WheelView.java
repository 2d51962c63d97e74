/*
 * A vertical wheel picker drawn entirely by this view. Item views from a WheelViewAdapter are kept
 * in an unattached LinearLayout, then measured and drawn onto the canvas around the current item.
 * Touch goes through a GestureDetector: a drag calls doScroll directly, while a fling or an
 * off-row release drives the Scroller, whose positions the scrollStep runnable reads on each
 * animation frame and also feeds to doScroll. currentItem and scrollingOffset together make up the
 * position: doScroll moves whole rows into currentItem and keeps the remainder in scrollingOffset,
 * and justify animates that remainder back to 0. The scrolling flag pairs each onScrollingStarted
 * with a single onScrollingFinished.
 */
package net.cydaren.iyd.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.views.adapters.WheelViewAdapter;
import net.cydaren.iyd.views.iview.OnWheelChangedListener;
import net.cydaren.iyd.views.iview.OnWheelScrollListener;

/**
 * 竖直滚轮选择器：显示 visibleItems 行，中间一行为当前项。上下拖动或甩动切换当前项，松手后对齐到整行，
 * 点击某行则选中该行。当前项每次变化都通知 OnWheelChangedListener，手势开始与对齐结束通知 OnWheelScrollListener。
 * 条目视图由 WheelViewAdapter 提供。
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * The row height in pixels, set in onMeasure. It is 0 before the first measure, and then
     * doScroll, taps and drawing all do nothing.
     */
    private int itemHeight = 0;
    /** 内容相对对齐位置的竖直偏移，正值表示内容下移 */
    private int scrollingOffset = 0;
    /**
     * True from the first drag or tap jump until finishScrolling; it keeps the started and
     * finished events from being sent twice.
     */
    private boolean scrolling = false;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /** 条目视图的缓存与父容器（不挂在窗口上，仅用于测量和绘制） */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private LinearLayout itemsParent;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * The last Scroller y seen by scrollStep, so that each step moves only by the difference. It
     * is reset to 0 before every fling or justify, because both start the scroller at 0.
     */
    private int lastScrollY;
    /**
     * Set while the short alignment animation runs, so that when it ends scrollStep finishes the
     * scroll instead of starting yet another justify.
     */
    private boolean justifying;
    private Paint linePaint;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        // A stroke width of one density unit, which gives 1 dp wide divider lines.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A finger landing on a moving wheel stops the fling or alignment and cancels the
                // pending step, so the wheel stays under the finger. scrolling stays true, so no
                // finished event is sent yet.
                if (scrolling) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollStep);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the current one, so it is negated:
                // dragging the finger down gives a positive delta and moves the content down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                // The fling starts at 0 and only its y travel is used. The scroller's bounds are
                // not what stops the wheel; the row clamp in doScroll and the atEnd test in
                // scrollStep do that.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                // Steps run on animation frames, and each step reschedules itself while the
                // scroller is still running.
                postOnAnimation(scrollStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps are ignored before the first measure and while the wheel is moving.
                if (itemHeight > 0 && !scrolling) {
                    int center = getHeight() / 2;
                    // Distance from the center in rows, rounded. With height 200, itemHeight 40
                    // and offset 0, a tap at y 185 gives round(85/40) = 2, which is two rows
                    // below. A tap on the center row gives 0 and changes nothing.
                    int rows = Math.round((e.getY() - center - scrollingOffset) / (float) itemHeight);
                    if (rows != 0) {
                        // The jump is wrapped in start and finish so listeners see a complete
                        // scroll; setCurrentItem clamps the result to the first or last item.
                        startScrolling();
                        setCurrentItem(currentItem + rows);
                        finishScrolling();
                    }
                }
                // Keeps the view's normal click handling and click listeners working for taps.
                performClick();
                return true;
            }
        });
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * 换一个适配器：清掉旧条目视图，当前项限制在新数据范围内。
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Cached views belong to the old adapter, so they are dropped rather than offered to the
        // new one for reuse.
        itemViews.clear();
        itemsParent.removeAllViews();
        scrollingOffset = 0;
        int count = getItemsCount();
        // For example, current item 7 with a new count of 3 becomes 2; with 0 items it becomes 0.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 设置当前项（超出范围的值取最近的有效项），变化时通知 OnWheelChangedListener。
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // An empty wheel leaves its current index untouched.
        if (count == 0) {
            return;
        }
        // Clamped: with 3 items, -1 becomes 0 and 7 becomes 2.
        index = Math.max(0, Math.min(count - 1, index));
        // Any partial drag is dropped, so the chosen row sits exactly in the center.
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        // Iterates over a copy, so a listener can add listeners during its callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void startScrolling() {
        // Only the first call in a gesture notifies; repeated onScroll calls during the same drag
        // do nothing.
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
            // 监听者可能改了条目文字或字号
            invalidate();
        }
    }

    /**
     * 内容移动 delta 像素（正值下移），越过半行就切换当前项。
     */
    private void doScroll(int delta) {
        // There is nothing to move before the first measure or with an empty adapter.
        if (itemHeight <= 0 || getItemsCount() == 0) {
            return;
        }
        scrollingOffset += delta;
        int count = getItemsCount();
        int half = itemHeight / 2;
        int newItem = currentItem;
        // Each crossing of half a row moves one item. With itemHeight 40 (half 20), offset 0 plus
        // a delta of 50 gives 50, which becomes one item earlier with an offset of 10. A positive
        // offset brings earlier items into view.
        while (scrollingOffset > half && newItem > 0) {
            newItem--;
            scrollingOffset -= itemHeight;
        }
        // The mirror case: a negative offset beyond half a row advances to later items, stopping
        // at the last one.
        while (scrollingOffset < -half && newItem < count - 1) {
            newItem++;
            scrollingOffset += itemHeight;
        }
        // 两端最多拉出半行
        scrollingOffset = Math.max(-half, Math.min(half, scrollingOffset));
        // Listeners hear one change per call, from the old item straight to the new one, even when
        // several rows were crossed.
        if (newItem != currentItem) {
            int old = currentItem;
            currentItem = newItem;
            notifyChangingListeners(old, currentItem);
        }
        invalidate();
    }

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset moves the scroller up to the current time and reports whether it
            // is still running.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // The wheel is at an end when the first item has been pulled down to the half-row
            // limit or the last item pushed up to it. A fling stops there instead of pressing
            // against the clamp frame after frame.
            boolean atEnd = (currentItem == 0 && scrollingOffset >= itemHeight / 2)
                    || (currentItem == getItemsCount() - 1 && scrollingOffset <= -itemHeight / 2);
            if (more && !atEnd) {
                postOnAnimation(this);
            } else {
                scroller.forceFinished(true);
                // A fling that ended off-row is followed by justify. When justify itself ends, or
                // nothing is left over, the offset is set to 0 and the scroll is finished.
                if (!justifying && scrollingOffset != 0) {
                    justify();
                } else {
                    justifying = false;
                    scrollingOffset = 0;
                    finishScrolling();
                    invalidate();
                }
            }
        }
    };

    /**
     * 把内容对齐到整行。
     */
    private void justify() {
        // startScroll runs from 0 to minus the offset over 200 ms; for example, an offset of 15
        // scrolls by -15, which ends the content back on the row.
        justifying = true;
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, -scrollingOffset, 200);
        postOnAnimation(scrollStep);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel declines the gesture, so the parent receives it.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // On release, alignment starts or the scroll finishes here only if no fling is running.
        // onFling, which the detector calls for this same up event, leaves the scroller busy, and
        // scrollStep then takes over.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished() && scrolling) {
            if (scrollingOffset != 0) {
                justify();
            } else {
                finishScrolling();
            }
        }
        // Stops parent containers from intercepting the rest of the gesture once the wheel has it.
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || true;
    }

    private View getItemView(int index) {
        View cached = itemViews.get(index);
        // The cached view for this index is offered to the adapter, which may return it or a new
        // view.
        View view = viewAdapter.getItem(index, cached, itemsParent);
        if (view != null && view.getLayoutParams() == null) {
            // 条目不挂在窗口上，但 TextView 改文字时要读布局参数
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Only a new view is stored, because returning the same view means it is already in the
        // cache.
        if (view != null && view != cached) {
            itemViews.put(index, view);
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        // With no width limit, the wheel takes 100 dp.
        int width = widthMode == MeasureSpec.UNSPECIFIED ? (int) (100 * density) : widthSize;

        // The default is 40 dp. When the current item's view measures a positive height, that
        // height, with a minimum of 30 dp, replaces the default.
        itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * density);
        if (getItemsCount() > 0) {
            View first = getItemView(Math.min(currentItem, getItemsCount() - 1));
            if (first != null) {
                first.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (first.getMeasuredHeight() > 0) {
                    itemHeight = Math.max(first.getMeasuredHeight(), (int) (30 * density));
                }
            }
        }
        // For example, 5 visible rows of 40 px ask for 200 px; an AT_MOST limit caps this, and an
        // EXACTLY size replaces it.
        int height = itemHeight * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        int width = getWidth();
        // The top of the center row: with height 200 and itemHeight 40 it is 80.
        int centerTop = (getHeight() - itemHeight) / 2;
        // One extra row is drawn on each side so that rows sliding in during a drag are painted; 5
        // visible rows draw 7 around the current item.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = getItemView(i);
            if (view == null) {
                continue;
            }
            // Each item is laid out at the row size at 0,0 and then moved into place by
            // translating the canvas.
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            // Row i sits (i - currentItem) rows from the center, plus the partial drag offset.
            int top = centerTop + (i - currentItem) * itemHeight + scrollingOffset;
            int save = canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        // 当前项上下的分隔线
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }
}
