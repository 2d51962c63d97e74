/*
 * Camera screen built on the CWAC CameraFragment, with its preview placed inside the app's own
 * layout next to gallery, capture and video buttons. Arguments from newInstance choose the camera,
 * topic, album origin and camera type, and onCreate turns the type into a CusCameraHost. Capture
 * disables the buttons and takes a picture; CusCameraHost.saveImage receives the bytes, in
 * single-shot mode hands them to DisplayActivity through a static field, and in both modes
 * finishes the host activity. A gallery pick returns through onActivityResult, which also ends in
 * DisplayActivity. CusCameraHost reads and writes fragment fields directly, such as cameraFailed,
 * photoPath, topicId and the capture button.
 */
package net.cydaren.iyd.views.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.commonsware.cwac.camera.CameraFragment;
import com.commonsware.cwac.camera.CameraHost;
import com.commonsware.cwac.camera.CameraUtils;
import com.commonsware.cwac.camera.PictureTransaction;
import com.commonsware.cwac.camera.SimpleCameraHost;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.views.activitys.DisplayActivity;

public class CWACFragment extends CameraFragment implements View.OnClickListener {
    public static final String KEY_Camera_type = "key_camera_type";
    public static final int CAMERA_TYPE_SINGLE_SHOT = 0;
    public static final int CAMERA_TYPE_CUS_NORMAL = 1;//自定义的camera模式
    public static final String TAG_Is_From_Add_Album = "tag_is_from_add_album";
    Activity activity;


    @InjectView(R.id.btn_2gallery)
    RadioButton mBtn2Gallery;
    @InjectView(R.id.btn_capture)
    RadioButton mBtnCapture;
    @InjectView(R.id.btn_2video)
    RadioButton mBtn2Video;
    private boolean useFrontCamera;
    int topicId;
    boolean cameraFailed=false;
    private boolean useFlash=false;
    boolean fromAddAlbum=false;
    String photoPath=null;
    int cameraType = 0;//拍照的模式 是否是单张拍摄


    public void setIsUseFlash(boolean useFlash) {
        this.useFlash = useFlash;
    }

    /**
     * Leaves KEY_Camera_type unset, so readArguments falls back to 0, the single-shot type.
     */
    public static CWACFragment newInstance(boolean useFrontCamera,int topicId,boolean fromAddAlbum) {
        CWACFragment f=new CWACFragment();
        Bundle args=new Bundle();
        args.putBoolean("com.example.utilapp.cwac.CWACFragment.USE_FFC", useFrontCamera);
        args.putInt("com.example.utilapp.cwac.CWACFragment.TOPIC_ID", topicId);
        args.putBoolean(TAG_Is_From_Add_Album,fromAddAlbum);
        f.setArguments(args);
        return(f);
    }

    /**
     * @param useFrontCamera
     * @param cameraType 这⾥各种模式拆摄
     * @return
     */
    public static CWACFragment newInstance(boolean useFrontCamera, @CameraType int cameraType) {
        // This variant stores no topic id or album flag, so topicId reads as 0 and fromAddAlbum as
        // false.
        CWACFragment f=new CWACFragment();
        Bundle args=new Bundle();
        args.putBoolean("com.example.utilapp.cwac.CWACFragment.USE_FFC", useFrontCamera);
        args.putInt(KEY_Camera_type,cameraType);
        f.setArguments(args);
        return(f);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
        SimpleCameraHost.Builder builder;
        // CAMERA_TYPE_CUS_NORMAL builds a host with single-shot mode off; 0 and any unknown value
        // fall to the default branch, whose host keeps single-shot mode on.
        switch (cameraType){
            case CAMERA_TYPE_CUS_NORMAL:
                builder = new SimpleCameraHost.Builder(new CusCameraHost(this,getActivity(),false));
                break;
            case CAMERA_TYPE_SINGLE_SHOT:
            default:
                builder = new SimpleCameraHost.Builder(new CusCameraHost(this,getActivity()));
        }
        // 这⾥new ⼀个内部⾃定义 CusCameraHost，来⾃定义你的处理函数
        setHost(builder.useFullBleedPreview(true).build());
    }

    private void readArguments(Bundle args) {
        // Null arguments leave every field at its declared default.
        if (args!=null) {
            useFrontCamera = args.getBoolean("com.example.utilapp.cwac.CWACFragment.USE_FFC");
            topicId = args.getInt("com.example.utilapp.cwac.CWACFragment.TOPIC_ID");
            fromAddAlbum=args.getBoolean(TAG_Is_From_Add_Album);
            cameraType=args.getInt(KEY_Camera_type,0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The preview view from CameraFragment is nested into preview_stack of activity_camera
        // rather than returned directly; inject must come before initViews, which uses the
        // buttons.
        View cameraView=super.onCreateView(inflater, container, savedInstanceState);
        View rootView=inflater.inflate(R.layout.activity_camera, container, false);

        ViewGroup previewStack=(ViewGroup)rootView.findViewById(R.id.preview_stack);
        previewStack.addView(cameraView);
        ButterKnife.inject(this,rootView);
        initViews();


        return(rootView);
    }

    void initViews() {
        enableButtons();
        mBtn2Gallery.setOnClickListener(this);
        mBtn2Video.setOnClickListener(this);
        mBtnCapture.setOnClickListener(this);
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity=activity;
    }



    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_2gallery:
                // 525 and 524 are passed through to PhotoUtil; only 524 is handled in
                // onActivityResult.
                PhotoUtil.showGalleryInFragment(this, 525, 524);
                break;
            case R.id.btn_capture:
                capturePhoto();
                break;
            case R.id.btn_2video:
                ToggleAcitivyUtil.toVideoRecordActivity(activity,topicId);
                break;
        }

    }

   @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       // Any result other than cancel is processed; a request code other than 524 leaves imagePath
       // null and ends in the error toast.
       if (resultCode!= Activity.RESULT_CANCELED) {
           String imagePath = null;
           switch (requestCode) {
               case 524:
                   LogCus.d("成功获取图片  REQUEST_CODE");
                   imagePath = URIUtil.getMediaPath(activity, data.getData());
                   LogCus.d("image path>>" + imagePath);

           }
           if (StringUtils.isBlank(imagePath)) {
               ToastUtils.show(activity, "无法正常获取图片");
           } else {
               // On success the EXIF info and a bitmap from ImageUtils.scaleBitmap with 512.0F go
               // to DisplayActivity, the bitmap through its static field, and the host activity is
               // then finished.
               PictureExif pictureExif = ChangePicDegree.getPictureExif(imagePath, activity);
                DisplayActivity.mImageToShowBitmap = ImageUtils.scaleBitmap(imagePath, 512.0F);
               ToggleAcitivyUtil.toDisplayActivity(activity, topicId, pictureExif,fromAddAlbum);

               activity.finish();
           }
       }
    }

    void capturePhoto() {
        // cameraFailed is set by CusCameraHost.onCameraFail; once set, pressing capture only shows
        // a toast.
        if (cameraFailed) {
            ToastUtils.show(activity,"初始化相机失败，无法拍照");
        }
        else {
            // All three buttons are disabled before the shot; only the capture button is
            // re-enabled later, by EnableCaptureTask or onAutoFocus.
            disableButtons();
            takePicture(new PictureTransaction(getHost_2()));
        }
    }

    void disableButtons() {
        mBtn2Gallery.setEnabled(false);
        mBtn2Video.setEnabled(false);
        mBtnCapture.setEnabled(false);
    }

    void enableButtons() {
        mBtn2Gallery.setEnabled(true);
        mBtn2Video.setEnabled(true);
        mBtnCapture.setEnabled(true);
    }

    /**
     * Source-retained IntDef that lets lint limit the cameraType argument of newInstance to the
     * two CAMERA_TYPE constants.
     */
    @IntDef({CWACFragment.CAMERA_TYPE_SINGLE_SHOT,CWACFragment.CAMERA_TYPE_CUS_NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CameraType {}

    /**
     * Camera host that routes CWAC callbacks back into the owning fragment; singleShotMode
     * defaults to true and only the three-argument constructor changes it.
     */
    static class CusCameraHost extends SimpleCameraHost {
        final CWACFragment fragment;
        boolean faceDetected=false;
        boolean singleShotMode = true;


        public CusCameraHost(CWACFragment fragment, Context context) {
            super(context);
            this.fragment=fragment;
        }

        public CusCameraHost(CWACFragment fragment, Context context, boolean singleShotMode) {
            super(context);
            this.fragment=fragment;
            this.singleShotMode = singleShotMode;
        }

        @Override
        public boolean useFrontFacingCamera() {
            // Reads the flag from the fragment's arguments rather than the useFrontCamera field;
            // missing arguments mean the back camera.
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
            // In single-shot mode the raw image bytes go to DisplayActivity.mImageToShow with null
            // EXIF info, and the capture button is re-enabled through runOnUiThread because view
            // changes belong on the UI thread. Otherwise SimpleCameraHost.saveImage handles the
            // bytes before the activity is finished.
            if (useSingleShotMode()) {
                Activity activity=fragment.getActivity();
                activity.runOnUiThread(new EnableCaptureTask(this));
                DisplayActivity.mImageToShow = image;
                ToggleAcitivyUtil.toDisplayActivity(fragment.activity, fragment.topicId, null, fragment.fromAddAlbum);
                fragment.activity.finish();
            } else {
                super.saveImage(xact, image);
                fragment.activity.finish();
            }
        }

        @Override
        public void onCameraFail(CameraHost.FailureReason reason) {
            super.onCameraFail(reason);
            // Marks the fragment so that later capture presses are refused.
            fragment.cameraFailed=true;
            Toast.makeText(fragment.getActivity(),
                    "初始化相机失败",
                    Toast.LENGTH_LONG).show();
        }
        @Override
        public Camera.Parameters adjustPreviewParameters(Camera.Parameters parameters) {
            // The flash mode chosen from off, auto and on is stored in the fragment's photoPath
            // field.
            fragment.photoPath = CameraUtils.findBestFlashModeMatch(parameters,
                    Camera.Parameters.FLASH_MODE_OFF,
                    Camera.Parameters.FLASH_MODE_AUTO,
                    Camera.Parameters.FLASH_MODE_ON);

            // A camera reporting zero detectable faces only triggers a toast; the parameters go on
            // to SimpleCameraHost either way.
            if (parameters.getMaxNumDetectedFaces()>0) {
                faceDetected=true;
            }
            else {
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
            // Re-enables capture after every autofocus result, whether or not it succeeded.
            fragment.mBtnCapture.setEnabled(true);
        }

        /**
         * Static, so it holds only the host reference it is given; run touches the fragment's
         * capture button and is therefore posted to the UI thread.
         */
        static class EnableCaptureTask implements Runnable {
            final CusCameraHost host;

            EnableCaptureTask(CusCameraHost host) {
                this.host = host;
            }

            @Override
            public void run() {
                host.fragment.mBtnCapture.setEnabled(true);
            }
        }
    }
}
