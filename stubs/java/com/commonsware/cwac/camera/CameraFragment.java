/* Stand-in for cwac-camera (not served): CameraFragment with the members this app calls. A
 * camera is a device: this one opens android.hardware.Camera and takes the picture with it, but
 * draws no live preview. */
package com.commonsware.cwac.camera;

import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Opens the camera its CameraHost asks for while resumed (telling the host's onCameraFail when
 * there is none or it cannot be opened) and takes pictures for PictureTransactions, handing the
 * JPEG to the transaction's host. Its view is the (black) place of the preview.
 */
public class CameraFragment extends Fragment {

    private CameraHost host;
    private Camera camera;

    public void setHost(CameraHost host) {
        this.host = host;
    }

    /**
     * The CameraHost. (The library's own name, getHost(), is taken by the framework Fragment's final
     * getHost(), which returns the hosting activity.)
     */
    public CameraHost getHost_2() {
        return host;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preview = new FrameLayout(inflater.getContext());
        preview.setBackgroundColor(Color.BLACK);
        return preview;
    }

    @Override
    public void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    public void onPause() {
        releaseCamera();
        super.onPause();
    }

    private void openCamera() {
        if (camera != null || host == null) {
            return;
        }
        int wanted = host.useFrontFacingCamera()
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // The camera is chosen here from useFrontFacingCamera, falling back to the first one; the
        // library asks the host's getCameraId.
        int cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (cameraId == -1 || info.facing == wanted) {
                cameraId = i;
            }
        }
        if (cameraId == -1) {
            host.onCameraFail(CameraHost.FailureReason.NO_CAMERAS_REPORTED);
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setParameters(host.adjustPreviewParameters(camera.getParameters()));
            camera.startPreview();
        } catch (RuntimeException e) {
            releaseCamera();
            host.onCameraFail(CameraHost.FailureReason.UNKNOWN);
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void takePicture(final PictureTransaction xact) {
        // Opens the camera if needed and returns silently without one; the library throws
        // IllegalStateException when the preview has not started.
        openCamera();
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                if (xact.host.useSingleShotMode()) {
                    releaseCamera();
                } else {
                    cam.startPreview();
                }
                // Saved on the camera's callback thread; the library hands the bytes to a
                // background thread first.
                xact.host.saveImage(xact, data);
            }
        });
    }
}
