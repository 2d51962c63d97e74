/*
 * A RecyclerView that attaches its own ItemTouchHelper in the constructor. The inner callback
 * reads this view's flags and listeners while each gesture runs, so the setters work whether they
 * are called before or after the layout manager and adapter are set. Allowed directions depend on
 * the layout manager: grids drag in four directions and cannot swipe, horizontal lists drag
 * sideways and swipe up or down, and all others drag vertically and swipe sideways. Moves and
 * swipes change the data only if an OnItemMoveListener is set.
 */
package net.cydaren.iyd.views.SwipeRecycler;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import net.cydaren.iyd.views.SwipeRecycler.touch.OnItemMoveListener;
import net.cydaren.iyd.views.SwipeRecycler.touch.OnItemStateChangedListener;

/**
 * 支持长按拖动排序、侧滑删除的 RecyclerView（基于 ItemTouchHelper）。拖动经过其他条目时回调 OnItemMoveListener.onItemMove，
 * 由调用方交换数据；条目状态变化（开始拖动、结束回到空闲）回调 OnItemStateChangedListener。两种手势默认关闭。
 */
public class SwipeRecyclerView extends RecyclerView {

    private boolean longPressDragEnabled = false;
    private boolean itemViewSwipeEnabled = false;
    private OnItemMoveListener onItemMoveListener;
    private OnItemStateChangedListener onItemStateChangedListener;

    public SwipeRecyclerView(Context context) {
        // All constructors chain to the three-argument one, so the helper is attached exactly
        // once.
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new TouchCallback()).attachToRecyclerView(this);
    }

    public void setLongPressDragEnabled(boolean enabled) {
        longPressDragEnabled = enabled;
    }

    public void setItemViewSwipeEnabled(boolean enabled) {
        itemViewSwipeEnabled = enabled;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        onItemMoveListener = listener;
    }

    public void setOnItemStateChangedListener(OnItemStateChangedListener listener) {
        onItemStateChangedListener = listener;
    }

    /**
     * 列表头部条目数。本列表不加头部，为 0。
     */
    public int getHeaderCount() {
        return 0;
    }

    private class TouchCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            LayoutManager layoutManager = recyclerView.getLayoutManager();
            int dragFlags;
            int swipeFlags;
            // GridLayoutManager is tested first because it extends LinearLayoutManager; testing
            // LinearLayoutManager first would catch grids too.
            if (layoutManager instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = 0;
            } else if (layoutManager instanceof LinearLayoutManager
                    && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            }
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return itemViewSwipeEnabled;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            // Returning false when no listener is set tells ItemTouchHelper the move was not done.
            return onItemMoveListener != null && onItemMoveListener.onItemMove(viewHolder, target);
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
            // Without a listener, nothing is removed from the data.
            if (onItemMoveListener != null) {
                onItemMoveListener.onItemDismiss(viewHolder);
            }
        }

        @Override
        public void onSelectedChanged(ViewHolder viewHolder, int actionState) {
            // super runs first, so the helper's default handling is done before the listener sees
            // the new state.
            super.onSelectedChanged(viewHolder, actionState);
            if (onItemStateChangedListener != null) {
                onItemStateChangedListener.onSelectedChanged(viewHolder, actionState);
            }
        }
    }
}
