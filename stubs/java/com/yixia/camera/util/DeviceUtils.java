/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import copies a part's file, transcoding joins the parts' bytes and a thumbnail is a one-colour
 * picture, so its output is not a playable video.
 */
package com.yixia.camera.util;

import android.content.Context;
import android.os.Build;

/**
 * Device facts.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }
}
