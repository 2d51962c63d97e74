/*
 * Shows short toasts from text or from a string resource.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：短时间显示一条提示。
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        // A null context makes the call a silent no-op instead of a crash.
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
