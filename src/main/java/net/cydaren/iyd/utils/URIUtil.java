/*
 * Resolves picker results to local file paths through FileUtils, and tells remote http(s) urls
 * apart from local paths.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Uri 与地址工具。
 */
public class URIUtil {

    private URIUtil() {
    }

    /**
     * 相册/文件选择返回的 Uri 对应的本地路径
     */
    public static String getMediaPath(Context context, Uri uri) {
        return FileUtils.getRealFilePath(context, uri);
    }

    /**
     * 选择结果 Intent 里的 Uri 对应的本地路径
     */
    public static String getMediaPath(Context context, Intent data) {
        return data == null ? null : getMediaPath(context, data.getData());
    }

    /**
     * 不是 http/https 地址的都当作本地文件
     */
    public static boolean isUrlLocalFile(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.US);
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }
}
