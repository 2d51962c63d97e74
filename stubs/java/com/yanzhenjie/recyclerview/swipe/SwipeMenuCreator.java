/* Stand-in for SwipeRecyclerView 1.0.x (not served): fills the swipe menus of a view type. */
package com.yanzhenjie.recyclerview.swipe;

/**
 * Adds the buttons of the left and right swipe menus for items of one view type.
 */
public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
