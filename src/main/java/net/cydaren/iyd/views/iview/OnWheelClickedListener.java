package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.views.widget.WheelView;

/**
 * Wheel clicked listener interface.
 * <p/>
 * The listener's callback method is invoked on wheel clicking event if wheel is not
 * in scrolling or justifying mode. Also it is not invoked if user scrolled
 * or justified the wheel to currently selected position.
 * <p/>
 * Event contains selected wheel item (on which the wheel was clicked) which can be
 * usable.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when item was clicked.
     *
     * @param wheel    the wheel view whose state has changed
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
