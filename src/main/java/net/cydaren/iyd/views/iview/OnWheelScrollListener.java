package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.views.widget.WheelView;

/**
 * Wheel scrolled listener interface.
 * <p/>
 * It uses for notifying conditions when user starts to scroll or stops scrolling.
 * Useful for implementing wheel monitors for different purposes.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     *
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
