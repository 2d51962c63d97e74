/* Stand-in for cwac-camera (not served): what a CameraFragment asks its host. */
package com.commonsware.cwac.camera;

import android.hardware.Camera;

/**
 * Decides how a CameraFragment uses the camera and receives what it produces.
 */
public interface CameraHost extends Camera.AutoFocusCallback {

    /** Why the camera could not be used. */
    enum FailureReason {
        NO_CAMERAS_REPORTED,
        UNKNOWN
    }

    boolean useFrontFacingCamera();

    /** True: the camera is released after each picture. */
    boolean useSingleShotMode();

    Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters);

    void saveImage(PictureTransaction xact, byte[] image);

    void onCameraFail(FailureReason reason);
}
