/* Stand-in for SmartRefreshLayout 1.0.x (not served): the footer a refresh layout shows. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A footer shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    View getView();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
