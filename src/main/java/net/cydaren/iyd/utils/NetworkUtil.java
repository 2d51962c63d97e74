/*
 * Forwards to NetWorkUtils.isNetworkConnected, so both give the same answer for a given context.
 */
package net.cydaren.iyd.utils;

import android.content.Context;

/**
 * 网络是否可用（交给 NetWorkUtils）。
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetWorkUtils.isNetworkConnected(context);
    }
}
