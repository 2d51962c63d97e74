/*
 * Sizes and empties the app's cache folders. Clearing always covers the internal cache and covers
 * the external one only when storage is mounted. Sizing walks a directory tree recursively, and
 * the byte total is formatted through FileUtils.definitionSizeShow.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存的大小与清除（设置页“清除缓存”）：应用的内部缓存目录与外部缓存目录。
 */
public class FileCacheUtils {

    private FileCacheUtils() {
    }

    /**
     * 清掉内部与外部缓存目录里的内容
     */
    public static void cleanApplicationData(Context context) {
        FileUtils.clearDir(context.getCacheDir().getPath());
        // getExternalCacheDir can return null even when storage is mounted, so both checks are
        // needed before its path is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalCacheDir() != null) {
            FileUtils.clearDir(context.getExternalCacheDir().getPath());
        }
    }

    /**
     * 目录（含子目录）的大小，如 "0.0KB"、"1.5MB"
     */
    public static String getCacheSize(File dir) throws Exception {
        long size = folderSize(dir);
        String text = FileUtils.definitionSizeShow(size);
        // definitionSizeShow returns an empty string for 0 bytes, so an empty or missing folder
        // reads "0.0KB".
        return text.length() == 0 ? "0.0KB" : text;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for an unreadable directory, and that directory then counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }
}
