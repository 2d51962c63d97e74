/*
 * Wraps InputMethodManager calls to query, show, hide or toggle the soft keyboard. Each call looks
 * up the service from the given Context or Activity.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtil {

    public static boolean isInputMethodOpening(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isAcceptingText reports whether a view is currently connected for text input, which
        // serves here as the sign that the keyboard is open.
        return inputMethodManager.isAcceptingText();
    }

    public static void hideSoftInput(EditText et, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding needs the EditText's window token, so et must be attached to a window for
            // this to take effect.
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }

    }

    /**
     * 开启或关闭键盘
     */
    public static void toggleIMEShowOrHide(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * 强制显示输入法
     */
    public static void showIME(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, so a later
        // toggleIMEShowOrHide, which hides with HIDE_NOT_ALWAYS, does not close it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * 隐藏当前焦点view的输入法
     */
    public static void hideIMEInThisActivity(Activity activity) {
        if (activity.getCurrentFocus() == null) {
            LogCus.w("hide没找到焦点view");
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view supplies the window token, which is why a missing focus ends the method
        // early.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


}
