/*
 * Opens the camera as soon as the activity starts. It saves the returned picture as a JPEG named
 * by timestamp under the public DCIM/Camera folder, then asks the media scanner to index it.
 * onCreate starts the capture with request code 51826, and onActivityResult closes the screen and,
 * for that code, saves the thumbnail bitmap from the returned extras. Request code 51829 instead
 * starts a handler loop that decodes imageUri every 500 ms until it gets a bitmap, then saves it
 * the same way. waitingForCamera keeps onPause from closing the screen while the camera is in
 * front.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SDCardUtil;
import net.cydaren.iyd.utils.ToastUtils;

/**
 * 拍照并保存拍过的照片
 */


public class ShotPhotoActivity extends Activity {
    /**
     * Computed once when the instance is created, so every save from this activity uses the same
     * 14-digit yyyyMMddHHmmss name plus ".jpg".
     */
    Date date = new Date();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    String timeStamp = dateFormat.format(date);
    protected String IMAGE_FILE_NAME_Profile_Photo = timeStamp + ".jpg";
    /**
     * The handler decodes from this uri, and saveBitmapToFile points it at the file it writes.
     */
    private Uri imageUri;
    /**
     * True from onCreate until the camera answers. onPause runs when the camera covers this screen
     * and must not finish it then.
     */
    private boolean waitingForCamera;

    private Bitmap bitmap;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 17 is handled here; any other code gets only the base handling.
            if (msg.what == 17) {
                // 在这里去处理图片
                try {
                    bitmap = BitmapFactory.decodeStream(ShotPhotoActivity.this
                            .getContentResolver().openInputStream(imageUri));
                    // A null decode means the image is not ready yet, so the same message is sent
                    // again 500 ms later. A FileNotFoundException ends the retries after printing
                    // the trace.
                    if (null == bitmap) {
                        // 图片尚未就绪，稍后重试
                        if (handler != null) {
                            handler.sendEmptyMessageDelayed(17, 500L);
                        }
                    } else {
                        saveBitmapToFile(bitmap, IMAGE_FILE_NAME_Profile_Photo);
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 图片存储
     */
    private void saveBitmapToFile(Bitmap bitmap, String filename) {

        // The target is <public DCIM>/Camera/<filename>.
        File file = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String fileurl = file.getAbsolutePath()
                + "/Camera/";
        File myCaptureFile = new File(fileurl + filename);


        // imageUri now points at the saved file, so a later decode reads this copy.
        imageUri = Uri.fromFile(myCaptureFile);
        // Writes synchronously, so the file is complete before the scan request below.
        ImageUtils.compressBitmapToFileSync(bitmap, myCaptureFile, 300);
        scanMediaFile(ShotPhotoActivity.this, myCaptureFile
                .getAbsolutePath());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shot_photo);
        waitingForCamera = true;
        // This request code matches the 51826 case in onActivityResult.
        PhotoUtil.takePhotoInActivitys(this, 51826,
                IMAGE_FILE_NAME_Profile_Photo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once the camera has answered, leaving the screen closes it.
        if (!waitingForCamera) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        waitingForCamera = false;
        // The screen only hosts the camera, so it closes once the camera has answered.
        finish();
        // A cancelled capture saves nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 51826: // 相机请求码
                // Saving needs external storage; without it only a toast is shown. Without a
                // result Intent there are no extras to read a thumbnail from.
                if (SDCardUtil.isSDCardExist()) {
                    if (data != null) {
                        handleCameraResult(data);
                    }
                } else {
                    ToastUtils.show(this, ResourceUtils.getString(R.string.sd_card_not_found));
                }
                break;
            // Schedules the handler's first decode of imageUri 500 ms later, together with an
            // empty message 18. Control then reaches the default case, which only breaks.
            case 51829:
                if (resultCode == Activity.RESULT_OK) {
                    if (handler != null) {
                        handler.sendEmptyMessage(18);
                        handler.sendEmptyMessageDelayed(17, 500L);
                    }
                }
            default:
                break;
        }
    }

    private void handleCameraResult(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            bitmap = bundle.getParcelable("data");// 相机返回的是缩略图,需要把bitmap存到指定目录的文件中.
            saveBitmapToFile(bitmap, IMAGE_FILE_NAME_Profile_Photo);
        }

    }

    /**
     * 如果已注册eventbus,在销毁时注销
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    private static void scanMediaFile(Context context, String path) {
        Uri data = Uri.parse("file://" + path);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                data));
    }


}
