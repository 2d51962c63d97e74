/*
 * Resolves strings, colours, dimensions and integers either through a passed Context or through
 * the application context. The context-free forms resolve against the application's resources
 * rather than any Activity's.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import net.cydaren.iyd.IYDApp;

/**
 * 资源工具：从应用的 Context 取字符串、颜色、尺寸等。
 */
public class ResourceUtils {

    private ResourceUtils() {
    }

    public static String getString(int resId) {
        return IYDApp.getContext().getString(resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getStringWithFormat(int resId, Object... args) {
        // args fill the string's format placeholders; a resource "%1$d items" with 5 gives "5
        // items".
        return IYDApp.getContext().getString(resId, args);
    }

    public static String getStringWithFormat(Context context, int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static int getColor(int resId) {
        // ContextCompat.getColor works across API levels, where Resources.getColor(int) alone is
        // deprecated.
        return ContextCompat.getColor(IYDApp.getContext(), resId);
    }

    public static int getDimensionPixelSize(int resId) {
        // Converts to whole pixels, and a nonzero dimension never rounds down to 0.
        return IYDApp.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getInt(Context context, int resId) {
        return context.getResources().getInteger(resId);
    }
}
