/* Stand-in for DraggableGridView (not served): the grid with the members this app calls. */
package com.animoto.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Lays its children out as square cells in a grid of at least two columns. A tap on a cell calls
 * the OnItemClickListener (with a null AdapterView); a long press picks the cell up, and dropping
 * it on another cell moves it there and calls the OnRearrangeListener. Immutable cells cannot be
 * picked up or dropped on.
 */
public class DraggableGridView extends ViewGroup implements View.OnTouchListener, View.OnClickListener,
        View.OnLongClickListener {

    private static final float MIN_CELL_DP = 100;

    private int colCount = 2;
    private int childSize;
    private int padding;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private int dragged = -1;
    private final Set<Integer> immutableItems = new HashSet<>();
    private OnRearrangeListener onRearrangeListener;
    private AdapterView.OnItemClickListener onItemClickListener;

    public DraggableGridView(Context context) {
        this(context, null);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
        super.setOnClickListener(this);
        setOnLongClickListener(this);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRearrangeListener(OnRearrangeListener l) {
        this.onRearrangeListener = l;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        this.onItemClickListener = l;
    }

    /** Indexes of the cells that stay where they are. */
    public void setImmutableItems(Integer[] indexes) {
        immutableItems.clear();
        immutableItems.addAll(Arrays.asList(indexes));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float density = getResources().getDisplayMetrics().density;
        colCount = Math.max(2, (int) (width / (MIN_CELL_DP * density)));
        childSize = Math.round(width / (float) colCount * 0.9f);
        padding = (width - childSize * colCount) / (colCount + 1);
        int cellSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + colCount - 1) / colCount;
        int height = padding + rows * (childSize + padding);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = padding + (i % colCount) * (childSize + padding);
            int top = padding + (i / colCount) * (childSize + padding);
            getChildAt(i).layout(left, top, left + childSize, top + childSize);
        }
    }

    /** The dragged cell is drawn last, above the others. */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        if (dragged < 0 || dragged >= childCount) {
            return i;
        }
        if (i == childCount - 1) {
            return dragged;
        }
        return i >= dragged ? i + 1 : i;
    }

    /** The index of the cell under a point, or -1. */
    private int getIndexFromCoor(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i != dragged && x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        lastX = event.getX();
        lastY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX;
                downY = lastY;
                break;
            // Only a picked-up cell moves here; with nothing picked up the grid does not scroll,
            // unlike the library grid, which scrolls its rows with the finger.
            case MotionEvent.ACTION_MOVE:
                if (dragged != -1) {
                    View child = getChildAt(dragged);
                    child.setTranslationX(lastX - downX);
                    child.setTranslationY(lastY - downY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != -1) {
                    drop(getIndexFromCoor(lastX, lastY));
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void drop(int target) {
        int from = dragged;
        dragged = -1;
        View child = getChildAt(from);
        child.setTranslationX(0);
        child.setTranslationY(0);
        // The library grid shifts the other cells with animations while a cell is dragged; here
        // cells change places only on the drop, and without animation.
        if (target >= 0 && target != from && !immutableItems.contains(target)) {
            removeViewAt(from);
            addView(child, target);
            if (onRearrangeListener != null) {
                onRearrangeListener.onRearrange(from, target);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void onClick(View view) {
        int index = getIndexFromCoor(lastX, lastY);
        if (index != -1 && onItemClickListener != null) {
            onItemClickListener.onItemClick(null, getChildAt(index), index, index);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int index = getIndexFromCoor(lastX, lastY);
        if (index == -1 || immutableItems.contains(index)) {
            return false;
        }
        dragged = index;
        invalidate();
        return true;
    }
}
