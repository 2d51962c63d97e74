/*
 * Typed wrappers over one private SharedPreferences file. Every write uses commit, so it runs
 * synchronously and the returned boolean tells whether it reached disk. Context-free overloads use
 * the application context. clearAllInfo wipes the file except for the base_url entry.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import net.cydaren.iyd.IYDApp;

/**
 * SharedPreferences 工具：应用的设置与登录信息都存在同一个文件里。
 * 未存过的 key：getString 返回 null，getInt/getLong 返回 -1，getBoolean 返回 false（另有带默认值的重载）。
 */
public class PreferencesUtils {

    private static final String PREFERENCE_NAME = "iyd_preferences";

    /** clearAllInfo 保留的 key：服务器地址是本机的设置，不是用户信息 */
    private static final String KEY_BASE_URL = "base_url";

    private PreferencesUtils() {
    }

    private static SharedPreferences sp(Context context) {
        // Looked up on every call; the same name always maps to the same SharedPreferences
        // instance in the process, so a write through one Context is seen through any other.
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit blocks until the write is persisted and returns false if it failed; a null value
        // removes the key.
        return sp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return sp(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return sp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key) {
        // -1 stands for missing, so a stored -1 cannot be told apart from an absent key.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return sp(context).getInt(key, defaultValue);
    }

    /**
     * 用应用的 Context 读取
     */
    public static int getInt(String key, int defaultValue) {
        // Same lookup as the Context overload, using the application context so callers need no
        // Context.
        return getInt(IYDApp.getContext(), key, defaultValue);
    }

    public static boolean putLong(Context context, String key, long value) {
        return sp(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return sp(context).getLong(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return sp(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        // false stands for missing, so a stored false and an absent key read the same.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return sp(context).getBoolean(key, defaultValue);
    }

    /**
     * 删除一个 key
     */
    public static boolean clearSP(Context context, String key) {
        return sp(context).edit().remove(key).commit();
    }

    /**
     * 退出登录时清空全部信息，只保留 base_url
     */
    public static boolean clearAllInfo(Context context) {
        SharedPreferences preferences = sp(context);
        // Read before clearing, because Editor.clear is applied before the puts of the same
        // commit, so putting the saved value back in this editor keeps it.
        String baseUrl = preferences.getString(KEY_BASE_URL, null);
        SharedPreferences.Editor editor = preferences.edit().clear();
        // If base_url was never set, the file ends up empty.
        if (baseUrl != null) {
            editor.putString(KEY_BASE_URL, baseUrl);
        }
        return editor.commit();
    }
}
