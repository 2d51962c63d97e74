/* Stand-in for PictureSelector 2.x (not served): where camera shots are written. */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the picker.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    /**
     * A new (not yet written) file for a camera shot: IMG_yyyyMMdd_HHmmss + format in
     * outputCameraPath, or in DCIM/Camera when that is empty (the app's cache when no external
     * storage is mounted). Type 2 (video) gets VID_ and .mp4.
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File folder;
        if (!TextUtils.isEmpty(outputCameraPath)) {
            folder = new File(outputCameraPath);
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        } else {
            folder = context.getCacheDir();
        }
        folder.mkdirs();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        boolean video = type == 2;
        String suffix = video ? ".mp4" : (TextUtils.isEmpty(format) ? ".JPEG" : format);
        return new File(folder, (video ? "VID_" : "IMG_") + time + suffix);
    }
}
