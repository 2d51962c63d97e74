/* Stand-in for SlideDateTimePicker (not served): the picker's callback. */
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

/**
 * Gets the date and time the user set, or hears that the picker was cancelled.
 */
public abstract class SlideDateTimeListener {

    public abstract void onDateTimeSet(Date date);

    public void onDateTimeCancel() {
    }
}
