/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import, transcoding and thumbnail capture do nothing and report failure (false).
 */
package com.yixia.camera.util;

import android.os.Environment;

/**
 * File helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Free space of external storage, in MB. */
    public static long showFileAvailable() {
        return Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024);
    }
}
