/*
 * Reports whether primary external storage is currently mounted for reading and writing.
 */
package net.cydaren.iyd.utils;

import android.os.Environment;

/**
 * SD 卡工具。
 */
public class SDCardUtil {

    private SDCardUtil() {
    }

    /**
     * 外部存储是否已挂载可写
     */
    public static boolean isSDCardExist() {
        // MEDIA_MOUNTED_READ_ONLY and every other state count as false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
