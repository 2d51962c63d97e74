/* Stand-in for cwac-camera (not served): the default CameraHost. */
package com.commonsware.cwac.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A CameraHost with plain answers: the back camera, the camera kept between pictures, the
 * parameters as they are, each picture saved as DCIM/Photo_yyyyMMdd_HHmmss.jpg.
 */
public class SimpleCameraHost implements CameraHost {

    private static final String TAG = "SimpleCameraHost";

    private final Context context;

    public SimpleCameraHost(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean useFrontFacingCamera() {
        return false;
    }

    @Override
    public boolean useSingleShotMode() {
        return false;
    }

    @Override
    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        return parameters;
    }

    @Override
    public void saveImage(PictureTransaction xact, byte[] image) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        String name = "Photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(image);
        } catch (IOException e) {
            Log.e(TAG, "Exception in saveImage()", e);
        }
    }

    @Override
    public void onCameraFail(FailureReason reason) {
        Log.e(TAG, "Camera access failed: " + reason);
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
    }

    /** Builds on a host; the options concern the preview's look. */
    public static class Builder {

        private final SimpleCameraHost host;

        public Builder(SimpleCameraHost host) {
            this.host = host;
        }

        /** Whether the preview fills the view (cropped) or fits in it; this preview has no picture. */
        public Builder useFullBleedPreview(boolean useFullBleedPreview) {
            // The flag is dropped here, so the built host never changes how the preview is laid
            // out; cwac-camera's builder records it and crops the preview to fill the view when it
            // is true.
            return this;
        }

        public SimpleCameraHost build() {
            return host;
        }
    }
}
