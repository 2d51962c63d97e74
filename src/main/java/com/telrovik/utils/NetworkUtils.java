/*
 * A static-only helper with a private constructor that forwards the WiFi check to
 * NetWorkUtils.isWifiConnected and adds no logic of its own.
 */
package com.telrovik.utils;

import android.content.Context;

import net.cydaren.iyd.utils.NetWorkUtils;

/**
 * 录制/上传模块用的网络判断（交给 net.cydaren.iyd.utils.NetWorkUtils）。
 */
public class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * 当前连接的是否是 WiFi
     */
    public static boolean isWifiAvailable(Context context) {
        return NetWorkUtils.isWifiConnected(context);
    }
}
