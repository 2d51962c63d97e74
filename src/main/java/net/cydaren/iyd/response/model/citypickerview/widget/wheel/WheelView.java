/*
 * Draws a scrolling column of text rows on a canvas and turns touches into changes of the current
 * item. Touch events feed doScroll, which builds up a pixel offset and moves currentItem one step
 * per whole row passed; finishScrolling snaps the leftover offset on release. setCurrentItem is
 * the only place that fires change listeners. onDraw reuses one item view for every row, and the
 * row height is measured once and cached until setItemLayout clears it.
 */
package net.cydaren.iyd.response.model.citypickerview.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Vertical wheel of text rows for the city picker. visibleItems rows show, the middle one is the
 * current item (between two divider lines). Dragging moves the rows and snaps to a whole row on
 * release; a tap reports the tapped row to the OnWheelClickedListeners. Every change of the
 * current item goes to the OnWheelChangedListeners, the start and end of a drag to the
 * OnWheelScrollListeners. Rows are drawn from an item layout (setItemLayout) or a plain
 * centred TextView.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int DEFAULT_TEXT_SIZE_SP = 16;
    /** Rows other than the current one are drawn at this alpha (0..255). */
    private static final int SIDE_ROW_ALPHA = 110;

    /**
     * Never null: setItems swaps in an empty list for null and keeps its own copy.
     */
    private List<String> items = Collections.emptyList();
    /**
     * Kept in 0..size-1, or 0 when the list is empty; setItems and setCurrentItem enforce this.
     */
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;

    private int itemLayout = 0;
    private int itemTextViewId = 0;
    /**
     * One reused row view, created lazily by ensureItemView and dropped by setItemLayout.
     */
    private View itemView;
    private TextView itemTextView;
    /**
     * Cached row height in pixels; 0 means it has not been measured yet.
     */
    private int itemHeight = 0;

    /** Offset of the rows from their snapped place; positive moves them down. */
    private int scrollingOffset = 0;
    private boolean scrolling = false;
    /**
     * downY is where the press began, for the slop test; lastY is the previous move position, for
     * the per-move deltas.
     */
    private float downY;
    private float lastY;
    /**
     * Distance in pixels a finger must move before a press counts as a drag.
     */
    private final int touchSlop;

    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Each listener type is kept in a list, so registering the same listener twice makes it hear
     * each event twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        dividerPaint.setColor(Color.parseColor("#D8D8D8"));
        // At least one pixel thick and scaled with density; for example, density 3 gives a 3-pixel
        // line.
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** Replaces the rows; the current item is kept if still in range, else set to 0. */
    public void setItems(List<String> newItems) {
        // The reset below does not notify change listeners, so a caller that needs dependent data
        // refreshed must call setCurrentItem or refresh it itself; for example, current 7 with a
        // new 5-item list leaves current at 0 with no event.
        items = newItems == null ? Collections.<String>emptyList() : new ArrayList<String>(newItems);
        scrollingOffset = 0;
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * Draws each row from this layout, putting the row text into the TextView with the given id.
     * 0 (or a layout without that TextView) means the plain TextView.
     */
    public void setItemLayout(int layoutRes, int textViewId) {
        itemLayout = layoutRes;
        itemTextViewId = textViewId;
        // Clearing the cache forces the next measure or draw to inflate the new layout and
        // re-measure the row height.
        itemView = null;
        itemTextView = null;
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        // 0 or a negative count falls back to 5 rows.
        visibleItems = count > 0 ? count : DEFAULT_VISIBLE_ITEMS;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index the current item (wrapped when cyclic, else ignored when out of range). */
    public void setCurrentItem(int index) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo maps negatives too: with 5 items, -1 becomes 4 and 7 becomes 2.
            index = ((index % count) + count) % count;
        }
        // Listeners fire only on a real change; setting the same index just redraws.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Iterates over a copy so a listener may add listeners during the callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void ensureItemView() {
        if (itemView != null) {
            return;
        }
        if (itemLayout != 0) {
            View row = LayoutInflater.from(getContext()).inflate(itemLayout, null, false);
            View text = itemTextViewId != 0 ? row.findViewById(itemTextViewId) : null;
            // The custom row is used only if the id names a TextView in it; otherwise the plain
            // centred TextView below is built.
            if (text instanceof TextView) {
                itemView = row;
                itemTextView = (TextView) text;
            }
        }
        if (itemView == null) {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine(true);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP);
            text.setTextColor(Color.parseColor("#333333"));
            itemView = text;
            itemTextView = text;
        }
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        ensureItemView();
        int defaultHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        // The plain TextView gets a fixed 40dp, for example 120 pixels at density 3; a custom
        // layout is measured unconstrained with one sample character so its own height counts,
        // falling back to 40dp if it measures 0.
        if (itemView == itemTextView) {
            itemHeight = defaultHeight;
        } else {
            itemTextView.setText("测");
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measured = itemView.getMeasuredHeight();
            itemHeight = measured > 0 ? measured : defaultHeight;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getSuggestedMinimumWidth();
        }
        // The wanted height is the row height times the visible count plus padding, for example
        // 120 × 5 + 0 = 600; it is used as is unless the parent fixes or caps it.
        int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(wanted, MeasureSpec.getSize(heightMeasureSpec)) : wanted);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        int rowHeight = getItemHeight();
        int width = getWidth();
        // Top of the centre row; for example, a view 600 high with 120-pixel rows gives 240.
        float centerTop = (getHeight() - rowHeight) / 2f;
        if (count > 0 && width > 0) {
            ensureItemView();
            // One extra row is drawn on each side so rows sliding in during a drag appear; for
            // example, 5 visible rows draws i from -3 to 3.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (index < 0 || index >= count) {
                    if (!cyclic) {
                        continue;
                    }
                    index = ((index % count) + count) % count;
                }
                // scrollingOffset shifts every row together, so a partial drag shows the rows
                // between snapped positions.
                float top = centerTop + i * rowHeight + scrollingOffset;
                itemTextView.setText(items.get(index));
                // The shared view is re-measured and laid out for each row, because its text
                // changes each time.
                itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY));
                itemView.layout(0, 0, width, rowHeight);
                // Only the centre row at rest is drawn opaque; during a drag every row, the centre
                // one included, is drawn at SIDE_ROW_ALPHA through an offscreen layer.
                int saved = i == 0 && scrollingOffset == 0
                        ? canvas.save()
                        : canvas.saveLayerAlpha(0, top, width, top + rowHeight, SIDE_ROW_ALPHA);
                canvas.translate(0, top);
                itemView.draw(canvas);
                canvas.restoreToCount(saved);
            }
        }
        // The dividers are drawn even when there are no items.
        canvas.drawLine(0, centerTop, width, centerTop, dividerPaint);
        canvas.drawLine(0, centerTop + rowHeight, width, centerTop + rowHeight, dividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means a disabled or empty wheel neither claims the gesture nor fires any
        // listener.
        if (!isEnabled() || items.isEmpty()) {
            return false;
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over vertical drags once the press
                    // lands here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement is measured from the press point; lastY is not updated before the drag
                // starts, so the first delta includes the slop distance already travelled.
                if (!scrolling && Math.abs(y - downY) > touchSlop) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    doScroll((int) (y - lastY));
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrolling) {
                    finishScrolling();
                } else {
                    int rowHeight = getItemHeight();
                    float centerTop = (getHeight() - rowHeight) / 2f;
                    // A tap maps to a row offset from the centre row; for example, with centerTop
                    // 240 and rows of 120, y 100 gives floor(-1.17) = -2, two rows above current,
                    // and y 300 gives 0.
                    int rows = (int) Math.floor((y - centerTop) / rowHeight);
                    int index = currentItem + rows;
                    int count = items.size();
                    // Cyclic wheels wrap the index; otherwise a tap past either end is dropped by
                    // the check below.
                    if (cyclic) {
                        index = ((index % count) + count) % count;
                    }
                    if (index >= 0 && index < count) {
                        // Clicked listeners only hear the index; the wheel's current item changes
                        // only if a listener sets it.
                        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                    // Reported on every tap, even one outside the rows.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (scrolling) {
                    finishScrolling();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Moves the rows by delta pixels, stepping the current item for each whole row passed. */
    private void doScroll(int delta) {
        int rowHeight = getItemHeight();
        scrollingOffset += delta;
        // Integer division truncates toward zero, so only whole rows step; for example, offset 250
        // with 120-pixel rows gives 2 steps, current moves 2 back and 10 pixels remain.
        int steps = scrollingOffset / rowHeight;
        if (steps != 0) {
            int count = items.size();
            // A positive offset means the rows moved down, which shows earlier entries, hence the
            // subtraction.
            int target = currentItem - steps;
            if (!cyclic) {
                // Without cycling, reaching either end pins the item and drops the offset, so the
                // rows cannot be dragged a whole row past the ends.
                if (target < 0) {
                    target = 0;
                    scrollingOffset = 0;
                } else if (target >= count) {
                    target = count - 1;
                    scrollingOffset = 0;
                } else {
                    scrollingOffset -= steps * rowHeight;
                }
            } else {
                // Cyclic targets may be out of range here; setCurrentItem wraps them.
                scrollingOffset -= steps * rowHeight;
            }
            setCurrentItem(target);
        }
        invalidate();
    }

    /** Snaps to the nearest whole row and tells the scrolling listeners. */
    private void finishScrolling() {
        int rowHeight = getItemHeight();
        if (Math.abs(scrollingOffset) > rowHeight / 2) {
            // Moves the remaining distance to a full row: offset 70 with rows of 120 adds 50, one
            // step back; offset -70 adds -50, one step forward; exactly 60 snaps back.
            doScroll(scrollingOffset > 0 ? rowHeight - scrollingOffset : -rowHeight - scrollingOffset);
        }
        // Any remainder, including one left by a clamp at an end, is dropped so the rows rest on a
        // whole row.
        scrollingOffset = 0;
        scrolling = false;
        invalidate();
        // The finish listeners hear this on both release and cancel.
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }
}
