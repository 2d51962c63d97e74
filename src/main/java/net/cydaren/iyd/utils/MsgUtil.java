/*
 * Keeps one boolean flag through PreferencesUtils. gotNewMsg sets it, clearMsgBox resets it, and
 * hasNewMsg reads it, giving false when it was never set.
 */
package net.cydaren.iyd.utils;

import android.content.Context;

/**
 * 新消息标记：推送通知展示时记下，主页据此显示红点，进入消息列表后清掉。
 */
public class MsgUtil {

    /**
     * Stored in the same file as other settings, so PreferencesUtils.clearAllInfo also resets it.
     */
    private static final String KEY_HAS_NEW_MSG = "has_new_msg";

    private MsgUtil() {
    }

    public static void gotNewMsg(Context context) {
        PreferencesUtils.putBoolean(context, KEY_HAS_NEW_MSG, true);
    }

    public static boolean hasNewMsg(Context context) {
        return PreferencesUtils.getBoolean(context, KEY_HAS_NEW_MSG, false);
    }

    public static void clearMsgBox(Context context) {
        PreferencesUtils.putBoolean(context, KEY_HAS_NEW_MSG, false);
    }
}
