/*
 * Reads this app's own package record to report its version name, version code and manifest
 * meta-data, and builds a one-line device description from Build fields. A failed package lookup
 * never throws to the caller; it becomes an empty string, 0 or null.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用与设备信息。
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Looks up the app's own package name with no extra flags; null is returned only when
     * NameNotFoundException is thrown.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // A missing package and a missing versionName both give the empty string, so callers never
        // receive null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionCodeStr(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    /**
     * 清单里 application 的 meta-data 值（如渠道名），没有时为 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData == null || !info.metaData.containsKey(key)) {
                return null;
            }
            // String.valueOf turns non-string meta-data into text; an integer value 5 becomes "5".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备信息，如 "Android 9;Pixel 3"
     */
    public static String getHandSetInfo() {
        return "Android " + Build.VERSION.RELEASE + ";" + Build.MODEL;
    }
}
