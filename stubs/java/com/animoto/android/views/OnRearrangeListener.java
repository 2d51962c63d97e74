/* Stand-in for DraggableGridView (not served): the rearrange callback. */
package com.animoto.android.views;

/**
 * Called after a dragged item was dropped on another place.
 */
public interface OnRearrangeListener {

    void onRearrange(int oldIndex, int newIndex);
}
