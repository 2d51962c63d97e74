/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
 */
package com.yixia.camera;

import android.os.Environment;

import java.io.File;

/**
 * SDK settings.
 */
public final class VCamera {

    private VCamera() {
    }

    /** The folder for recording and transcoding files, ending with a separator. */
    public static String getVideoCachePath() {
        // Fixed here; the SDK returns what setVideoCachePath set.
        return new File(Environment.getExternalStorageDirectory(), "VCameraCache").getAbsolutePath()
                + File.separator;
    }
}
