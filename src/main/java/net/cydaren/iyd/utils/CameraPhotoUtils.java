/*
 * Offers a bottom dialog for picking a photo from the gallery or taking one with the camera, plus
 * a direct gallery picker, all built on the PictureSelector library. State lives in static fields:
 * the dialog itself, and the config and file paths filled by startOpenCamera so that getCameraPath
 * can report the photo after the camera returns. Each entry point first checks the camera and both
 * storage permissions; when any is missing it only requests all three and the user must act again.
 * Results come back to the calling activity's onActivityResult under PictureConfig.CHOOSE_REQUEST,
 * 909 or the caller's request code.
 */
package net.cydaren.iyd.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.luck.picture.lib.PictureBaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;

public class CameraPhotoUtils extends PictureBaseActivity {
    /**
     * One shared dialog; showChoosePhotoDialog returns early while it is showing.
     */
    public static Dialog mChoosePhotoDialog;
    public static PictureSelectionConfig config;
    public static String outputCameraPath;
    /**
     * Absolute path of the file the camera was last asked to write; it stays set after the result
     * arrives.
     */
    public static String cameraPath;
    /**
     * Lower-cased copy of cameraPath made by getCameraPath; it keeps its last value while
     * cameraPath is null.
     */
    private static String lowerCameraPath;
    private static File cameraFile;

    /**
     * 显示选择图片对话框
     * @param title 标题
     * @param activity 容器Activity
     */
    public static void showChoosePhotoDialog(String title, final Activity activity) {
        // A second call while the dialog is up is ignored, so repeated taps do not stack dialogs.
        if (isChoosePhotoDialogShowing()) {
            return;
        }
        mChoosePhotoDialog = new Dialog(activity, R.style.CustomDialog_Theme);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View panel = inflater.inflate(R.layout.iyd_dialog_choose_photo_layout, null);
        if (panel == null) {
            return;
        }
        mChoosePhotoDialog.setContentView(panel);
        // One listener serves all three buttons; the cancel button falls to default and only
        // dismisses.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查是否有权限
                int isCameraPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
                int isReadStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                int isWriteStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                switch (v.getId()) {
                    //从相册中选取
                    case R.id.btnFromGalleryDialog:   //从相册中选

                        //是否有权限
                        if (isCameraPermissionGranted == PackageManager.PERMISSION_GRANTED
                                && isReadStoragePermissionGranted == PackageManager.PERMISSION_GRANTED
                                && isWriteStoragePermissionGranted == PackageManager.PERMISSION_GRANTED) {

                            // The chosen image comes back to the activity's onActivityResult with
                            // request code PictureConfig.CHOOSE_REQUEST.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_white_style)
                                    .maxSelectNum(1)
                                    .imageSpanCount(3)
                                    .openClickSound(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        } else {
                            // Without all three permissions nothing is opened; the user must tap
                            // again after granting, and the dialog is dismissed below either way.
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x7c);
                        }
                        break;
                    //拍照
                    case R.id.btnTakePhotoDialog:

                        if (isCameraPermissionGranted == PackageManager.PERMISSION_GRANTED
                                && isReadStoragePermissionGranted == PackageManager.PERMISSION_GRANTED
                                && isWriteStoragePermissionGranted == PackageManager.PERMISSION_GRANTED) {
                            //打开相机
                            startOpenCamera(activity);

                        } else {

                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x7c);

                        }
                        break;

                    default:
                        break;
                }
                // Runs after every button, including after a permission request, so a click always
                // closes the dialog.
                dismisDialog();
            }
        };

        panel.findViewById(R.id.btnTakePhotoDialog).setOnClickListener(onClickListener);
        panel.findViewById(R.id.btnFromGalleryDialog).setOnClickListener(onClickListener);
        panel.findViewById(R.id.btnCancelDialog).setOnClickListener(onClickListener);
        ((TextView) panel.findViewById(R.id.tvTitleOfPhotoDialog)).setText(title);
        // Anchors the dialog to the bottom edge at full width, with its height fitting the
        // content.
        mChoosePhotoDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mChoosePhotoDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.horizontalMargin = 10;
        mChoosePhotoDialog.getWindow().setAttributes(lp);
        mChoosePhotoDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the dialog and is consumed here; other keys keep their default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismisDialog();
                    return true;
                }
                return false;
            }
        });
        mChoosePhotoDialog.show();
    }

    /**
     * Does nothing before a dialog has been created; the field still holds the dismissed dialog
     * afterwards.
     */
    public static void dismisDialog() {
        if (mChoosePhotoDialog != null) {
            mChoosePhotoDialog.dismiss();
        }
    }

    public static boolean isChoosePhotoDialogShowing() {
        return mChoosePhotoDialog != null && mChoosePhotoDialog.isShowing();
    }
    /**
     * 开启摄像头拍照
     * @param activity 必须是activity对象
     */
    public static void startOpenCamera(Activity activity) {
        // Reads the library's shared selection config so the camera file follows its output
        // folder, mime type and suffix settings.
        config = PictureSelectionConfig.getInstance();
        outputCameraPath = config.outputCameraPath;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles the capture intent, the method returns silently and cameraPath keeps
        // its earlier value.
        if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            cameraFile = PictureFileUtils.createCameraFile(activity, config.mimeType != 0 ? config.mimeType : 1, outputCameraPath, config.suffixType);
            // Recorded before launching so getCameraPath can return the file once the camera
            // reports back with request code 909.
            cameraPath = cameraFile.getAbsolutePath();
            // 兼容7.0
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, parUri(cameraFile, activity));
            activity.startActivityForResult(cameraIntent, 909);
        }
    }

    /**
     * 获取图片地址（小写）
     */
    public static String getCameraPath() {
        // Returns null until a camera file has been created, and afterwards the cached lowercase
        // form of the latest path.
        if (cameraPath != null) {
            lowerCameraPath = cameraPath.toLowerCase();
        }
        return lowerCameraPath;
    }

    /**
     * Return the corresponding Uri for the given file.
     *
     * @param file The file.
     * @return the corresponding Uri
     */
    public static Uri parUri(File file, Activity context) {
        String authority = context.getPackageName() + ".provider";
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M ? FileProvider.getUriForFile(context, authority, file) : Uri.fromFile(file);
    }


    /* 打开相册选择图片，没有权限时先申请权限 */
    public static void initSeletPhoto(Activity activity, int requestCode) {
        // Empty list, so the picker opens with nothing preselected.
        List<LocalMedia> selectionMedia = new ArrayList<>();
        //检查是否有权限
        int isCameraPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int isReadStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        int isWriteStoragePermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (isCameraPermissionGranted == PackageManager.PERMISSION_GRANTED
                && isReadStoragePermissionGranted == PackageManager.PERMISSION_GRANTED
                && isWriteStoragePermissionGranted == PackageManager.PERMISSION_GRANTED) {
            // Exactly one image must be chosen (min and max both 1), a camera tile is offered in
            // the grid, and no cropping or compression is applied; the choice returns with the
            // caller's requestCode.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)                            // 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectionMedia)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);
        } else {
            // Same request as in the dialog; the gallery is not opened, and the caller must retry
            // once the permissions are granted.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0x7c);
        }
    }
}
