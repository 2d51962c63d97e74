/*
 * Dialog that previews a stored face or head photo and lets the user start face detection from the
 * hosting screen. The constructor sets the layout, finds the views, attaches click handling and
 * then fills the preview, so the views exist before they are used. The preview reads two file
 * names from preferences, prefers the face image over the head image, and loads it from the app's
 * files directory. Confirm acts only when the host is a RaceAlbumActivityV270. It sends users who
 * are not logged in to login and otherwise calls the activity's startFaceDetect.
 */
package net.cydaren.iyd.views.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.response.manager.DownloadFileManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.views.activitys.RaceAlbumActivityV270;

// Face detection dialog that shows the user's head image
public class FaceDetectWithHeadDialog extends Dialog implements View.OnClickListener {

    TextView confirmButton;
    ImageView scanImage;
    ImageView targetImage;
    ImageView detectingBg;
    RelativeLayout detectWindow;
    private ImageView closeButton;
    private TextView faceInfoText;
    private Activity activity;

    public FaceDetectWithHeadDialog(Activity activity) {
        super(activity, R.style.dialog);
        setContentView(R.layout.dialog_face_detect_with_head_layout);
        // Touching outside the dialog cancels it, besides the close button.
        setCanceledOnTouchOutside(true);
        this.activity = activity;
        bindViews();
        setListeners();
        loadHeadImages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Centers the dialog window; this runs when the dialog is first shown, after the
        // constructor has built the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    private void bindViews() {
        confirmButton = (TextView) findViewById(R.id.iv_confirm);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        faceInfoText = (TextView) findViewById(R.id.face_infor_tv);
        detectWindow = (RelativeLayout) findViewById(R.id.fl_face_detect_window);
        targetImage = (ImageView) findViewById(R.id.iv_face_target);
        detectingBg = (ImageView) findViewById(R.id.iv_bg_face_detecting);
        scanImage = (ImageView) findViewById(R.id.iv_scan);
    }

    private void setListeners() {
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void loadHeadImages() {
        String headImgPath = PreferencesUtils.getString(IYDApp.getContext(), "user_head_image_file_name");
        String faceImgPath = PreferencesUtils.getString(IYDApp.getContext(), "user_face_image_file_name");

        // The face image wins when both names are set; either branch keeps the layout's image if
        // the file cannot be decoded, but still shows the same prompt text.
        if(!TextUtils.isEmpty(faceImgPath)) {  // a face image is selected
            Bitmap bitmap = DownloadFileManager.getLoacalBitmap(IYDApp.getContext()
                    .getFilesDir().getAbsolutePath() + File.separator + faceImgPath);
            if(bitmap != null) targetImage.setImageBitmap(bitmap);
            faceInfoText.setText(activity.getText(R.string.your_clear_photos));
        } else if(!TextUtils.isEmpty(headImgPath)){  // a head image is selected
            Bitmap bitmap = DownloadFileManager.getLoacalBitmap(IYDApp.getContext()
                    .getFilesDir().getAbsolutePath() + File.separator + headImgPath);
            if(bitmap != null) targetImage.setImageBitmap(bitmap);
            faceInfoText.setText(activity.getText(R.string.your_clear_photos));
        } else {
            // With no stored photo only the text changes, asking the user to upload one.
            faceInfoText.setText(activity.getText(R.string.upload_your_clear_photos));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_confirm:

                // Any other host activity makes confirm do nothing, and the dialog stays open.
                if (activity != null && activity instanceof RaceAlbumActivityV270) {
                    // 判断有没有登陆
                    if (!LoginManager.isThirdPartyUserLogined()) {
                        // Dismisses after starting login; when the user is logged in the dialog is
                        // left open and detection starts.
                        IYDApp.toLogin(activity);
                        dismiss();
                        return;
                    }
                    ((RaceAlbumActivityV270) activity).startFaceDetect();
                }
                break;
        }
    }
}
