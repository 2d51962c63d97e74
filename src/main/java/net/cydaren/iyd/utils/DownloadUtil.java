/*
 * Offers three ways to handle packages and files: the system DownloadManager for APK downloads,
 * intents that open the installer or uninstaller, and xUtils HttpUtils for general file downloads.
 * The xUtils path shares one static HttpUtils instance and records each started download's
 * HttpHandler in a map keyed by the URL's hashCode, so cancleDownloadWithTag can cancel it later
 * given the same URL.
 */
package net.cydaren.iyd.utils;

import android.annotation.TargetApi;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * 下载工具类
 */
public class DownloadUtil {
    /**
     * 使用xutils来进行下载
     */
    private static HttpUtils httpUtils;
    /**
     * Reassigned on each download call to the newest handler; the map below keeps the earlier
     * ones.
     */
    private static HttpHandler handler;
    /**
     * Insertion-ordered map from url.hashCode() to handler; starting the same URL again replaces
     * its entry, and this class never removes entries.
     */
    private static LinkedHashMap<Integer, HttpHandler> handlers;

    static {
        httpUtils = new HttpUtils();
        handlers = new LinkedHashMap<Integer, HttpHandler>();
    }

    /**
     * 1.使用系统方法下载
     * <p>this method need API 11 ! please check api before use it !<p/>
     *
     * @param context
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadApkViaSystemMethod(Context context, String url, String destinationInExternalPublicDir, String filePath) {
        // A null context or empty URL returns silently, while a missing folder or file name throws
        // IllegalArgumentException.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (TextUtils.isEmpty(destinationInExternalPublicDir)) {
            throw new IllegalArgumentException("文件夹未设置！先设置下载文件后的存放文件夹");
        }
        if (TextUtils.isEmpty(filePath)) {
            throw new IllegalArgumentException("请设置文件名");
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request down = new DownloadManager.Request(Uri.parse(url));
        // 设置下载路径
        down.setDestinationInExternalPublicDir(destinationInExternalPublicDir,filePath);
        // 设置通知栏标题
        down.setTitle("爱云动");
        down.setDescription("下载更新");

        // 设置通知栏在下载中和下载完成后都可见
        down.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // 设置下载的过程中，可以移动网络
        down.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 禁止漫游
        down.setAllowedOverRoaming(false);
        down.setMimeType("application/vnd.android.package-archive");
        // enqueue returns the download's ID, which is saved in preferences under the key
        // download_id_of_apk.
        long enqueue = manager.enqueue(down);
        PreferencesUtils.putLong(context, "download_id_of_apk", enqueue);

    }

    /**
     * 2.安装apk
     *
     * @param context
     */
    public static void installAPK(Context context, String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Kills this app's own process right after launching the installer activity.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 3.卸载app
     *
     * @param context
     * @param packageName
     */
    public static void uninstallAPK(Context context, String packageName) {

        if (TextUtils.isEmpty(packageName) || context == null) {
            return;

        }
        LogCus.d("DownloadUtil", "packagename" + packageName);

        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * 下载文件
     *
     * @param url      文件链接
     * @param target   存储路径
     * @param isResume 是否支持断点下载、断点上传
     * @param callBack 回调
     */
    public static void download(String url, String target, boolean isResume, boolean autoRename, RequestCallBack<File> callBack) {

        if (StringUtils.isBlank(url)) {
            LogCus.w("下载链接为空,不予下载");
            return;
        }
        if (StringUtils.isBlank(target)) {
            LogCus.w("存储文件的路径为空,不予下载");
            return;
        }

        // Sets the cache expiry to 0 on the shared instance before every download.
        httpUtils.configCurrentHttpCacheExpiry(0);

        handler = httpUtils.download(url, target, isResume, autoRename, callBack);
        // Two different URLs with equal hash codes share one slot, and the later handler replaces
        // the earlier.
        handlers.put(url.hashCode(), handler);
    }

    /**
     * 取消以某个tag请求的下载
     *
     * @param url
     */
    public static void cancleDownloadWithTag(String url) {
        // Uses the same url.hashCode() key that download stored; any exception from cancel is
        // printed and swallowed.
        int flag = url.hashCode();
        if (handlers.containsKey(flag)) {
            try {
                handlers.get(flag).cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            LogCus.d("确定是否有此url？没找到啊");
        }
    }


}
