package net.cydaren.iyd.views.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.widget.Toast;

import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.CameraUtils;
import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;

import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.DisplayActivity;

/**
 * Chooses the front or back camera from the fragment arguments. It then either hands the shot to
 * DisplayActivity or lets the library save it.
 */
class CWACFragment$CusCameraHost extends SimpleCameraHost {
    final CWACFragment fragment;
    boolean faceDetected=false;
    /**
     * Defaults to true. Only the three-argument constructor can turn it off.
     */
    boolean singleShotMode = true;


    public CWACFragment$CusCameraHost(CWACFragment fragment, Context context) {
        super(context);
        this.fragment=fragment;
    }

    public CWACFragment$CusCameraHost(CWACFragment fragment, Context context, boolean singleShotMode) {
        super(context);
        this.fragment=fragment;
        this.singleShotMode = singleShotMode;
    }

    @Override
    public boolean useFrontFacingCamera() {
        // With no arguments the back camera is used.
        return (fragment.getArguments() == null) ?
                false : fragment.getArguments().getBoolean("com.example.utilapp.cwac.CWACFragment.USE_FFC");
    }

    /**
     * 是否使用单次拍摄
     * */
    @Override
    public boolean useSingleShotMode() {

        return singleShotMode;
    }

    /**
     * 处理完毕本张图片后，如果使用一拍即放的模式，会自动释放资源，我们可以将拍摄的下一步操作放在这里 注意线程
     * @param xact
     * @param image
     * */
    @Override
    public void saveImage(PictureTransaction xact, byte[] image) {
        if (useSingleShotMode()) {
            Activity activity=fragment.getActivity();
            // saveImage may run off the UI thread, so the button change is posted. The image bytes
            // go through a static field, and DisplayActivity gets null exif.
            activity.runOnUiThread(new CWACFragment$CusCameraHost$1(this));
            DisplayActivity.mImageToShow = image;
            ToggleAcitivyUtil.toDisplayActivity(fragment.activity, fragment.topicId, null, fragment.fromAddAlbum);
            fragment.activity.finish();
        } else {
            // Outside single-shot, the library saves the image, and then the activity closes.
            super.saveImage(xact, image);
            fragment.activity.finish();
        }
    }

    @Override
    public void onCameraFail(CameraHost.FailureReason reason) {
        super.onCameraFail(reason);
        // This flag makes capturePhoto refuse further shots.
        fragment.cameraFailed=true;
        Toast.makeText(fragment.getActivity(),
                "初始化相机失败",
                Toast.LENGTH_LONG).show();
    }
    @Override
    public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
        fragment.photoPath = CameraUtils.findBestFlashModeMatch(parameters,
                Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_AUTO,
                Camera.Parameters.FLASH_MODE_ON);

        if (parameters.getMaxNumDetectedFaces()>0) {
            faceDetected=true;
        }
        else {
            // Shown on every preview adjustment when the camera reports zero detectable faces.
            Toast.makeText(fragment.getActivity(),
                    "Face detection not available for this camera",
                    Toast.LENGTH_LONG).show();
        }

        return(super.adjustPreviewParameters(parameters));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        super.onAutoFocus(success, camera);
        // Autofocus completion re-enables capture only.
        fragment.mBtnCapture.setEnabled(true);
    }
}
