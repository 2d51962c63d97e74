package net.cydaren.iyd.views.SwipeRecycler.touch;

import android.support.v7.widget.RecyclerView;

/**
 * SwipeRecyclerView 的拖动与侧滑回调。
 */
public interface OnItemMoveListener {

    /**
     * 拖着 srcHolder 经过 targetHolder 时调用，返回 true 表示已处理（交换了位置）。
     */
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    /**
     * srcHolder 被侧滑移除时调用。
     */
    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
