/*
 * Two-way callback pair: scrolling flows up from a page through onScroll, and a scroll offset
 * flows back down to a page through adjustScroll.
 */
package com.calsatec.newsstand;

import android.widget.AbsListView;

/**
 * Link between the tab pages and their host: a page reports its list scrolling with its page
 * position, and the host asks a page to line its list up under the shared header.
 */
public interface ScrollTabHolder {

	void adjustScroll(int scrollHeight);

	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
