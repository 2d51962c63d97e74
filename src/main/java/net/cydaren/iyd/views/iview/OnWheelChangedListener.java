package net.cydaren.iyd.views.iview;

import net.cydaren.iyd.views.widget.WheelView;

/**
 * Wheel changed listener interface. Listener is called when current wheel
 * positions is changed.
 * <p/>
 * The purpose of this listener is on wheel position changing which includes events:
 * - Wheel scrolling is finished. This occurs when user just releases the wheel after scrolling.
 * This event is represented by method [onChanged(wheel, oldValue, newValue)] call.
 * <p/>
 * In comparison with [OnWheelScrollListener] class this listener gives possibility
 * to detect only actual changing of wheel items.
 * <p/>
 * Also it is possible to call [wheel.getCurrentItem()] method to detect
 * current actual position.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current value changed.
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
