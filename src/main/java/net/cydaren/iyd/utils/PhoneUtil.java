/*
 * Helpers around the user's phone and profile: mobile-number validation is delegated to Validator,
 * a signature text is checked against a fixed word list, and the navigation-bar height is derived
 * from display metrics.
 */
package net.cydaren.iyd.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 手机相关：手机号校验、署名敏感词、虚拟按键高度。
 */
public class PhoneUtil {

    /** 署名里不可使用的字样 */
    private static final String[] SENSITIVE_WORDS = {"官方", "客服", "管理员", "系统"};

    private PhoneUtil() {
    }

    public static boolean isMobileNum(String mobile) {
        return Validator.isMobile(mobile);
    }

    /**
     * 返回 text 中出现的第一个敏感字样，没有时返回空串
     */
    public static String isSensitive(String text) {
        if (text == null) {
            return "";
        }
        // Words are tried in array order with a plain substring test, so the first listed word
        // found is returned, not the one earliest in the text.
        for (String word : SENSITIVE_WORDS) {
            if (text.contains(word)) {
                return word;
            }
        }
        return "";
    }

    /**
     * 底部虚拟按键的高度：屏幕实际高度减去可用高度
     */
    public static int getVirtualMenuHeight(Activity activity) {
        DisplayMetrics real = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(usable);
        // Real metrics cover the whole display, while plain metrics leave out system decoration;
        // real 1920 and usable 1794 give 126. The result is clamped so it is never negative.
        return Math.max(0, real.heightPixels - usable.heightPixels);
    }
}
