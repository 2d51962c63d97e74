/* Stand-in for SmartRefreshLayout 1.0.x (not served): the layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout handed to OnRefreshListener and OnLoadmoreListener.
 */
public interface RefreshLayout {

    /** 结束刷新 */
    RefreshLayout finishRefresh();

    /** 结束加载更多 */
    RefreshLayout finishLoadmore();
}
