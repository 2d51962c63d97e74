/*
 * On each downward scroll, compares the last visible position with the layout manager's item count
 * and requests the next page at most once per distinct count.
 */
package net.cydaren.iyd.views.adapters.profile_works;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表上拉加载：向下滚动到最后一项可见时回调一次 onLoadMore；列表条目数变化（新一页到达）后才会再次回调。
 */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;
    /** 上次触发加载时的条目数，条目数不变则不重复触发 */
    private int lastLoadCount = -1;

    public LoadMoreListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward scrolls and zero-distance calls, such as the one RecyclerView makes after a
        // layout pass, never trigger loading.
        if (dy <= 0) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items, last visible index 19 and lastLoadCount -1, this fires and
        // records 20; later scrolls at 20 items do nothing until the count changes, for example to
        // 40. An empty list never fires.
        if (itemCount > 0 && lastVisible >= itemCount - 1 && itemCount != lastLoadCount) {
            lastLoadCount = itemCount;
            onLoadMore();
        }
    }

    /**
     * 需要加载下一页。
     */
    public abstract void onLoadMore();
}
