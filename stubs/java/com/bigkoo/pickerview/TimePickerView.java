/* Stand-in for Android-PickerView 2.x (not served): TimePickerView with the members this app
 * calls. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker in a dialog. 确定 passes the chosen day to the OnTimeSelectListener.
 */
public class TimePickerView {

    /** The fields the picker shows. */
    public enum Type {
        YEAR_MONTH_DAY
    }

    private final AlertDialog mDialog;
    private final DatePicker mDatePicker;
    private OnTimeSelectListener mTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        mDatePicker = new DatePicker(context);
        // A system DatePicker in an AlertDialog stands in for the library's scrolling wheel
        // picker, so the dialog looks different.
        mDialog = new AlertDialog.Builder(context)
                .setView(mDatePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mTimeSelectListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.clear();
                            calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            mTimeSelectListener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** Whether the wheels wrap around; the date picker here has no wheels to wrap. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.mTimeSelectListener = timeSelectListener;
    }

    public void show() {
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
