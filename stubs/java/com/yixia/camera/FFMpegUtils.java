/*
 * Part of the stand-in for the Yixia VCamera SDK (com.yixia.camera, not served). It has no FFmpeg:
 * import, transcoding and thumbnail capture do nothing and report failure (false).
 */
package com.yixia.camera;

import com.yixia.camera.model.MediaObject;

/**
 * FFmpeg operations; none is available, so each returns false.
 */
public final class FFMpegUtils {

    private FFMpegUtils() {
    }

    public static boolean captureThumbnails(String videoPath, String outputPath, String size) {
        return false;
    }

    public static boolean importVideo(MediaObject.MediaPart part, int targetWidth, int videoWidth, int videoHeight,
                                      int cropX, int cropY, boolean hasAudio) {
        return false;
    }

    public static boolean videoTranscoding(MediaObject mediaObject, String outputPath, int targetWidth,
                                           boolean isFilter) {
        return false;
    }
}
