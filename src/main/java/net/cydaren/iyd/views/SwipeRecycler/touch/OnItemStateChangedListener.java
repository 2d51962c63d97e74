/*
 * Receives ItemTouchHelper's selection changes, forwarded by SwipeRecyclerView after the helper's
 * own handling; viewHolder can be null when the state returns to idle.
 */
package net.cydaren.iyd.views.SwipeRecycler.touch;

import android.support.v7.widget.RecyclerView;

/**
 * SwipeRecyclerView 的条目状态回调：actionState 为 0（空闲，拖动或侧滑结束）、1（侧滑中）、2（拖动中），
 * 与 ItemTouchHelper.ACTION_STATE_* 相同。
 */
public interface OnItemStateChangedListener {

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
