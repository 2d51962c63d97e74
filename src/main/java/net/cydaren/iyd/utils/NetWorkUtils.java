/*
 * Answers connectivity questions from the active network reported by ConnectivityManager, and
 * tells whether a URL names a video file by its extension. Each connectivity check has a
 * no-argument form that uses the application context. A null context, a missing service or no
 * active network all count as not connected.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import net.cydaren.iyd.IYDApp;

/**
 * 网络工具：网络状态（utils.NetworkUtil 与 com.telrovik.utils.NetworkUtils 都交给这里）与视频地址判断。
 * 不带 Context 的方法用应用的 Context。
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * 当前是否有已连接的网络
     */
    public static boolean isNetworkConnected() {
        return isNetworkConnected(IYDApp.getContext());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // Having an active network is not enough; it must also report connected.
        return info != null && info.isConnected();
    }

    /**
     * 当前连接的是否是 WiFi
     */
    public static boolean isWifiConnected() {
        return isWifiConnected(IYDApp.getContext());
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetworkInfo(context);
        // Only the active network counts, so Wi-Fi that is up but not the default network gives
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 地址（不含 ? 之后）是否是视频文件：.mp4、.3gp、.mov、.m3u8
     */
    public static boolean isVideoType(String url) {
        // A null URL is simply not a video.
        if (url == null) {
            return false;
        }
        int query = url.indexOf('?');
        // Drops the query and lower-cases, so "a/B.MP4?t=1" becomes "a/b.mp4" and matches;
        // anything after a # is kept, so "a.mp4#t" does not match.
        String path = (query >= 0 ? url.substring(0, query) : url).toLowerCase(Locale.US);
        return path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".mov") || path.endsWith(".m3u8");
    }

    private static NetworkInfo activeNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        // Asks the application context for the service, whatever kind of Context was passed.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which both callers
        // treat as disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
