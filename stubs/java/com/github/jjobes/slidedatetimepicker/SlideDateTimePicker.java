/* Stand-in for SlideDateTimePicker (not served): a date and time dialog with the members this
 * app calls. */
package com.github.jjobes.slidedatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a dialog with a date picker above a 24-hour time picker. 确定 passes the chosen date and
 * time to the listener's onDateTimeSet; 取消 or back calls onDateTimeCancel.
 */
public class SlideDateTimePicker {

    public static final int HOLO_DARK = 1;
    public static final int HOLO_LIGHT = 2;

    private static final String TAG = "tagSlideDateTimeDialogFragment";

    private final FragmentManager mFragmentManager;
    private SlideDateTimeListener mListener;
    private Date mInitialDate;
    private Date mMinDate;
    private Date mMaxDate;
    private int mTheme;

    public SlideDateTimePicker(FragmentManager fm) {
        this.mFragmentManager = fm;
    }

    public void setListener(SlideDateTimeListener listener) {
        this.mListener = listener;
    }

    public void setInitialDate(Date initialDate) {
        this.mInitialDate = initialDate;
    }

    public void setMinDate(Date minDate) {
        this.mMinDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.mMaxDate = maxDate;
    }

    /** @param theme HOLO_DARK or HOLO_LIGHT */
    public void setTheme(int theme) {
        this.mTheme = theme;
    }

    public void show() {
        if (mListener == null) {
            throw new NullPointerException("Attempting to bind null listener to SlideDateTimePicker");
        }
        DialogFragmentImpl fragment = new DialogFragmentImpl();
        fragment.picker = this;
        fragment.show(mFragmentManager, TAG);
    }

    /** The dialog; it lives as a fragment so that it follows the activity's life. */
    public static class DialogFragmentImpl extends DialogFragment {

        SlideDateTimePicker picker;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (picker == null) {
                // Re-created by the system without its picker: nothing to report to.
                dismiss();
                return super.onCreateDialog(savedInstanceState);
            }
            final Calendar calendar = Calendar.getInstance();
            calendar.setTime(picker.mInitialDate == null ? new Date() : picker.mInitialDate);
            LinearLayout content = new LinearLayout(getActivity());
            content.setOrientation(LinearLayout.VERTICAL);
            final DatePicker datePicker = new DatePicker(getActivity());
            datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            if (picker.mMinDate != null) {
                datePicker.setMinDate(picker.mMinDate.getTime());
            }
            if (picker.mMaxDate != null) {
                datePicker.setMaxDate(picker.mMaxDate.getTime());
            }
            final TimePicker timePicker = new TimePicker(getActivity());
            // Always 24-hour here; the library follows the device's clock format unless
            // setIs24HourTime is called.
            timePicker.setIs24HourView(true);
            timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(calendar.get(Calendar.MINUTE));
            content.addView(datePicker);
            content.addView(timePicker);
            // The date above the time: taller than a small screen, so it scrolls above the buttons.
            android.widget.ScrollView scroll = new android.widget.ScrollView(getActivity());
            scroll.addView(content);
            int theme = picker.mTheme == HOLO_LIGHT ? AlertDialog.THEME_HOLO_LIGHT : AlertDialog.THEME_HOLO_DARK;
            return new AlertDialog.Builder(getActivity(), theme)
                    .setView(scroll)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                                    timePicker.getHour(), timePicker.getMinute(), 0);
                            picker.mListener.onDateTimeSet(calendar.getTime());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            picker.mListener.onDateTimeCancel();
                        }
                    })
                    .create();
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            if (picker != null) {
                picker.mListener.onDateTimeCancel();
            }
        }
    }

    /** Builds a SlideDateTimePicker. */
    public static class Builder {

        private final FragmentManager fm;
        private SlideDateTimeListener listener;
        private Date initialDate;
        private int theme;

        public Builder(FragmentManager fm) {
            this.fm = fm;
        }

        public Builder setListener(SlideDateTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDate(Date initialDate) {
            this.initialDate = initialDate;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * This builder has no min or max date and no 24-hour option, unlike the library's, so date
         * bounds must be set on the built picker.
         */
        public SlideDateTimePicker build() {
            SlideDateTimePicker picker = new SlideDateTimePicker(fm);
            picker.setListener(listener);
            picker.setInitialDate(initialDate);
            picker.setTheme(theme);
            return picker;
        }
    }
}
