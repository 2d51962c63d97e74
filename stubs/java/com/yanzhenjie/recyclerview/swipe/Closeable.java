/* Stand-in for SwipeRecyclerView 1.0.x (not served): an open swipe menu that can be closed. */
package com.yanzhenjie.recyclerview.swipe;

/**
 * An item whose swipe menu is open; handed to OnSwipeMenuItemClickListener.
 */
public interface Closeable {

    void smoothCloseMenu();
}
