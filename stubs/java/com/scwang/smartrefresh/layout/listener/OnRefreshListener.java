/* Stand-in for SmartRefreshLayout 1.0.x (not served): the refresh callback. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when the user pulls the layout down far enough, or autoRefresh() runs.
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
