/* Stand-in for SmartRefreshLayout 1.0.x (not served): the states of a refresh layout. */
package com.scwang.smartrefresh.layout.constant;

/**
 * What a refresh layout is doing: idle, being pulled, released past the trigger, or working.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullToUpLoad,
    ReleaseToLoad,
    Loading
}
