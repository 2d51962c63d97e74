/*
 * Scrolls a RecyclerView to an adapter position; the shorter overloads pass offset 0 and a jump
 * scroll to the full one. A smooth scroll ignores the offset.
 */
package net.cydaren.iyd.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewTools {

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        scrollToPosition(recyclerView, position, 0, false);
    }

    /** option{offset:偏移量} */
    public static void scrollToPosition(RecyclerView recyclerView, int position, int offset) {
        scrollToPosition(recyclerView, position, offset, false);
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position, int offset, boolean isSmooth) {
        if (isSmooth) {
            recyclerView.smoothScrollToPosition(position);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // LinearLayoutManager and its subclasses place the item offset pixels from the start
            // edge; other layout managers just bring the item into view and ignore the offset.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, offset);
            } else {
                recyclerView.scrollToPosition(position);
            }
        }
    }
}
