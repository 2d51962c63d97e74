/*
 * Filesystem helpers for building a DCIM path, creating folders, deleting contents recursively,
 * copying one file to another, formatting byte counts and resolving a Uri to a path. All recursive
 * deletion goes through deleteChildren, which empties a directory depth-first but keeps the
 * directory itself. Failures are quiet: delete results are ignored, and copyFile logs the error
 * and returns false.
 */
package net.cydaren.iyd.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具。
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 相册目录（DCIM）下该文件名的完整路径
     */
    public static String filePathInDCIMWithThisName(String fileName) {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(dcim, fileName).getPath();
    }

    /**
     * 文件夹已存在，或不存在时创建成功
     */
    public static boolean isFolderExistOrCreateSuccess(String path) {
        File dir = new File(path);
        // isDirectory is checked first because mkdirs returns false for a folder that already
        // exists. A regular file at this path fails both checks.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * 删除文件夹里的全部内容，保留文件夹本身
     */
    public static void clearDir(String path) {
        if (path == null) {
            return;
        }
        deleteChildren(new File(path));
    }

    /**
     * 删除文件，或文件夹及其全部内容
     */
    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            // File.delete cannot remove a non-empty directory, so the directory is emptied before
            // it is deleted.
            deleteChildren(file);
        }
        file.delete();
    }

    /**
     * 删除 dir 下的子文件夹和文件，保留 dir 本身
     *
     * @param dirName dir 的名字，只用于日志
     */
    public static void delSubDirAndFile(File dir, String dirName) {
        LogCus.d("FileUtils", "clear " + dirName);
        deleteChildren(dir);
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null when dir is not a directory, does not exist or cannot be read, and
        // then nothing is deleted.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Each subfolder is emptied before its own delete, so the tree is removed
                // bottom-up.
                deleteChildren(child);
            }
            child.delete();
        }
    }

    /**
     * 复制文件，目标所在文件夹不存在时先创建
     */
    public static boolean copyFile(String fromPath, String toPath) {
        File to = new File(toPath);
        File parent = to.getParentFile();
        // If creating the folders fails, opening the output stream throws an IOException and the
        // method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(fromPath);
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the len
            // bytes actually read.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogCus.e("FileUtils", "copy " + fromPath + " -> " + toPath + " failed: " + e);
            return false;
        } finally {
            // Both streams are closed on success and on failure, and any close error is ignored.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 字节数显示为 "512.0KB"、"1.5MB"，0 为空串
     */
    public static String definitionSizeShow(double size) {
        DecimalFormat df = new DecimalFormat("0.0");
        // Non-positive sizes give "". Sizes below 1 MiB are shown in KB and larger ones in MB,
        // each with one decimal: 1536 gives "1.5KB" and 1572864 gives "1.5MB".
        if (size <= 0) {
            return "";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        }
        return df.format(size / (1024 * 1024)) + "MB";
    }

    /**
     * Uri 对应的本地文件路径：file 直接取路径，content 查媒体库的 DATA 列，查不到为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated like a file Uri, and its path is returned as is.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Queries the provider for the DATA column only and reads just the first row.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            return cursor.getString(index);
                        }
                    }
                } finally {
                    // The cursor is closed in finally, which also covers the early return from
                    // inside the try.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
