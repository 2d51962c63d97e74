/*
 * Watches a RecyclerView's scrolling for two jobs. It asks the Listener to load the next page once
 * the last visible item comes within `threshold` items of the end, and it reports mostly vertical
 * scrolls as up or down to an optional ScrollUpOrDownListener. A flag keeps the loader from being
 * called more than once per approach to the end. The flag is cleared when the list is back at the
 * top, when the last visible item moves out of range, or when the caller calls
 * setLoadMoreListenerCalled(false). The up/down reports are throttled by a static timestamp shared
 * by every instance.
 */
package net.cydaren.iyd.views.adapters;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewConfiguration;

import net.cydaren.iyd.utils.LogCus;

/**
 * 用于分页加载的滑动事件监听
 */

public class LoadMoreOnScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Stays 0 unless the Context constructor is used, so any nonzero vertical movement can count
     * as a scroll.
     */
    private int touchSlop = 0;

    private ScrollUpOrDownListener scrollUpOrDownListener;

    public void setScrollUpOrDownListener(ScrollUpOrDownListener scrollUpOrDownListener) {
        this.scrollUpOrDownListener = scrollUpOrDownListener;
    }

    public interface Listener {
        void onLoadMore(RecyclerView recyclerView);
    }

    /**
     * 对上滑和下滑的监听
     * */
    public interface ScrollUpOrDownListener {
        /**
         * 上滑的动作，有效的
         */
        void scrollUp();
        /**
         * 下滑的动作
         */
        void scrollDown();
    }

    /**
     * The minimum amount of items to have below your current scroll position
     * before loading more.
     */
    private int threshold = 3;

    /**
     * 标记是否已触发加载更多
     **/
    private boolean loadMoreCalled = false;

    private final Listener loadMoreListener;

    /**
     * Lets the caller re-arm loading, for example after a page request ends, without scrolling out
     * of the threshold zone first.
     */
    public void setLoadMoreListenerCalled(boolean loadMoreListenerHasCalled) {
        this.loadMoreCalled = loadMoreListenerHasCalled;
    }

    public LoadMoreOnScrollListener(Listener loadMoreListener, int threshold) {
        this.loadMoreListener = loadMoreListener;
        this.threshold = threshold;
    }

    public LoadMoreOnScrollListener(Listener loadMoreListener) {
        this(loadMoreListener, 3);
    }

    public LoadMoreOnScrollListener(Listener loadMoreListener, Context context) {
        this(loadMoreListener, 3);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    public static final long ZERO = 0;
    /**
     * Static, so throttling is shared by all listeners in the process, and a scroll reported by
     * one listener delays reports from the others.
     */
    private static long lastScrollTime;
    /**最短响应时间限制，响应间隔时间小于该值，直接屏蔽*/
    public static final long MIN_BREAK_TIME = 500;


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //已经滑到顶部，不能再往上滑动，重置加载标记
        if (!ViewCompat.canScrollVertically(recyclerView, -1)) {
            this.loadMoreCalled = false;
        }

        if(scrollUpOrDownListener != null){
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            // Only movement that is mainly vertical and larger than the touch slop counts. With
            // slop 8, dy=12 and dx=3 passes, while dy=12 and dx=15 does not.
            if(absDy > touchSlop && absDx < absDy){
                //上下滚动
                if(!isFastScroll()) {
                    if(dy>0){
                        LogCus.d("LoadMore_onScrolled", "scrollDown  dy >>>" + dy);
                        scrollUpOrDownListener.scrollDown();
                    }else{
                        LogCus.d("LoadMore_onScrolled", "scrollUp   dy >>>" + dy);
                        scrollUpOrDownListener.scrollUp();
                    }
                }else{
                    LogCus.d("LoadMore_onScrolled", "is fast scroll");
                }
            }
		}

        try {
            // With 20 items and a threshold of 3, the flag is cleared while the last visible
            // position is below 17. At 17 or later, onLoadMore runs once and is not called again
            // until the flag is cleared.
            int count = recyclerView.getAdapter().getItemCount();
            if(count != 0){
                int lastVisibleItem = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount()-1));
                if(lastVisibleItem == RecyclerView.NO_POSITION){
                    return;
                }
                if (lastVisibleItem < recyclerView.getAdapter().getItemCount() - threshold) {
                    this.loadMoreCalled = false;
                } else {
                    // call the load more
                    // make sure it will not be called a lot
                    if (!this.loadMoreCalled) {
                        loadMoreListener.onLoadMore(recyclerView);
                        this.loadMoreCalled = true;
                    }
                }
            }
        }catch (NullPointerException e){
            this.loadMoreCalled = false;
        }

    }

    /**
     * 是否快速滚动
     */
    public static boolean isFastScroll() {
        // A report counts as fast when it comes within 500 ms of the last accepted one, and the
        // timestamp is then left unchanged. With the last accepted at 1000, a call at 1300 gives
        // 300 and is fast. A call at 1600 gives 600 and is accepted, so the timestamp becomes
        // 1600. A difference of zero or less is also accepted.
        long curTime = System.currentTimeMillis();
        long timeD = curTime - lastScrollTime;
        if(ZERO < timeD && timeD < MIN_BREAK_TIME) {
            return true;
        }
        lastScrollTime = curTime;
        return false;
    }
}
