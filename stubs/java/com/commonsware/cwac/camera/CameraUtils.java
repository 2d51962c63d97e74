/* Stand-in for cwac-camera (not served): camera parameter helpers. */
package com.commonsware.cwac.camera;

import android.hardware.Camera;

import java.util.List;

/**
 * Helpers for Camera.Parameters.
 */
public final class CameraUtils {

    private CameraUtils() {
    }

    /** The first of the wanted flash modes that the camera supports, or null. */
    public static String findBestFlashModeMatch(Camera.Parameters params, String... modes) {
        List<String> supported = params.getSupportedFlashModes();
        if (supported != null) {
            for (String mode : modes) {
                if (supported.contains(mode)) {
                    return mode;
                }
            }
        }
        return null;
    }
}
