/* Stand-in for SwipeRecyclerView 1.0.x (not served): the menu item click callback. */
package com.yanzhenjie.recyclerview.swipe;

/**
 * Called when a button of an item's swipe menu is clicked.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       the item whose menu is open
     * @param adapterPosition the item's adapter position
     * @param menuPosition    the button's index in its menu
     * @param direction       SwipeMenuRecyclerView.LEFT_DIRECTION (1) or RIGHT_DIRECTION (-1)
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
