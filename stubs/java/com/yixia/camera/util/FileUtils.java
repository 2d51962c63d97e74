/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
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
