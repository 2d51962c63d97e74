/*
 * Drives the account-cancellation screen. On create it asks the presenter for the current
 * cancellation state; the answer comes back through getUserCancel, which stores the phone number
 * and step and shows the matching layout. The next button either opens a verification-code dialog
 * (step -1) or submits an uploaded ID card URL with a typed reason (steps 2 and 6). A picked or
 * captured photo is cropped for display and uploaded, and the upload callback stores the returned
 * URL that submission needs. Each presenter callback except getVerificationCode returns early once
 * mIsViewDestroyed is set.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.PersonalAssessmentDataActivity;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserCancelBean;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.IView_AccountCancellationActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;

/**
 * description: 账户注销页面
 */
public class AccountCancellationActivity extends BaseActivity implements IView_AccountCancellationActivity, View_UplodInfoPhoto {
    /**
     * Static, so these outlive the activity instance; showLogOffNotel sets them, and the code
     * callbacks below rely on that dialog having been shown first.
     */
    private static TextView verificationCodeTv;
    private static TextView logOffNextBtn;
    /**
     * Held so getUserCancelBtn can dismiss the code dialog once the presenter reports the request
     * result.
     */
    private static Dialog logOffDialog;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.uid_tv)
    TextView uidTv;
    @InjectView(R.id.photo_tv)
    TextView photoTv;
    @InjectView(R.id.account_linear)
    LinearLayout accountLinear;
    @InjectView(R.id.tip_tv)
    TextView tipTv;
    @InjectView(R.id.logout_prompt_linea)
    LinearLayout logoutPromptLinea;
    @InjectView(R.id.id_card_iv)
    ImageView idCardIv;
    @InjectView(R.id.account_rela)
    RelativeLayout accountRela;
    @InjectView(R.id.cancellation_tv)
    TextView cancellationTv;
    @InjectView(R.id.cancellation_rela)
    RelativeLayout cancellationRela;
    @InjectView(R.id.cancellation_infor_tv)
    TextView cancellationInforTv;
    @InjectView(R.id.cancellation_info_et)
    EditText cancellationInfoEt;
    @InjectView(R.id.next_btn)
    TextView nextBtn;
    /**
     * Sends every request and delivers each result through this activity's view callbacks.
     */
    private PersonalAssessmentDataActivity dataPresenter;
    /**
     * Step as last reported by getUserCancel; currentStep starts from it but is moved to 6 locally
     * after the confirm dialog.
     */
    private int processStep;
    private int userType;
    //身份证
    private Bitmap idCardBitmap;
    private File idCardFile;
    private Uri cameraUri;
    //当前步骤
    private int currentStep;
    //身份证URL
    private String idCardUrl;
    //账号
    private String tel;

    /**
     * This activity is passed as the helper's view, so a finished upload arrives in
     * showUplodInfoPhoto.
     */
    final UplodInfoPhotoUtils photoUtils = new UplodInfoPhotoUtils(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation);
        // Must follow setContentView so the required ids exist, and must precede initTitle, which
        // writes to the injected tvTitle.
        ButterKnife.inject(this);
        initTitle();
        initData();
    }

    private void initData() {
        dataPresenter = new PersonalAssessmentDataActivity(this, this);
        dataPresenter.getUserCancel();
        // Falls back to 0 when no user type is stored.
        userType = PreferencesUtils.getInt(AccountCancellationActivity.this, "user_utype", 0);
    }

    private void initTitle() {
        tvTitle.setText("账户注销");
    }

    @OnClick({R.id.id_card_iv, R.id.left_back_tv, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.id_card_iv:
                CameraPhotoUtils.showChoosePhotoDialog("上传照片", this);
                break;
            case R.id.next_btn:
                // A step of -1 sends the user to the phone verification dialog instead of
                // submitting anything.
                if (currentStep == -1){
                    showLogOffNotel();
                    return;
                }
                // Submits only in step 2 or step 6. idCardUrl is non-null only after an upload
                // callback or, in step 2, the server's earlier URL. Any other step does nothing on
                // this click.
                if (currentStep == 6 || currentStep == 2) {
                    if (idCardUrl == null) {
                        showToast("请上传身份证照片~");
                        return;
                    }

                    // Checks the untrimmed text, so a reason made only of spaces passes.
                    if (TextUtils.isEmpty(cancellationInfoEt.getText().toString())) {
                        showToast("请输入注销原因~");
                        return;
                    }
                    dataPresenter.setUserCancel(idCardUrl, cancellationInfoEt.getText().toString());

                }
        }
    }

    /**
     * 获取身份证照片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //裁剪结果
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop result is parsed before resultCode is checked.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // The preview shows the cropped image, while the upload below is started from the
                // uncropped file.
                idCardIv.setImageURI(result.getUri());
                try {
                    // If the cropped file cannot be opened, only the stack trace is printed and
                    // idCardBitmap keeps its previous value.
                    idCardBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    idCardFile = new File(new URI(result.getUri().toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        // Tested separately from the crop block above, so a successful result is checked against
        // both blocks.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //相册
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Each selected item overwrites cameraPath, idCardFile and cameraUri and
                    // starts its own crop and upload, so with several items the last one's values
                    // remain.
                    for (LocalMedia media : images) {
                        CameraPhotoUtils.cameraPath = media.getPath();
                        idCardFile = new File(CameraPhotoUtils.cameraPath);
                        cameraUri = Uri.fromFile(idCardFile);
                        CropImage.activity(cameraUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                        // The upload starts at once from the picked file's path, alongside
                        // cropping; its URL returns through showUplodInfoPhoto.
                        photoUtils.getGeneralOssRequestMap(this, idCardFile.getPath(), "uposter");
                    }
                    break;
                //拍照
                case 909:
                    // This branch starts cropping and uploads the captured file.
                    CameraPhotoUtils.cameraPath = CameraPhotoUtils.getCameraPath();
                    idCardFile = new File(CameraPhotoUtils.cameraPath);
                    cameraUri = Uri.fromFile(idCardFile);
                    CropImage.activity(cameraUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                    photoUtils.getGeneralOssRequestMap(this, idCardFile.getPath(), "uposter");
                    break;
            }
        }
    }

    /**
     * 查询注销
     */
    @Override
    public void getUserCancel(UserCancelBean userCancelBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // The layout below assumes result is non-null.
        UserCancelBean.ResultBean result = userCancelBean.getResult();
        //账号
        tel = result.getTel();
        uidTv.setText("UID:" + result.getUid());
        photoTv.setText("手机号：" + result.getTel());
        processStep = result.getProcess_step();
        currentStep = processStep;
        // A step other than 0, 1 or 2 leaves the layout as inflated; a step of -1 makes the next
        // button open the code dialog.
        switch (processStep) {
            case 0:
                //待审核
                logoutPromptLinea.setVisibility(View.GONE);
                idCardIv.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.VISIBLE);
                cancellationRela.setVisibility(View.VISIBLE);
                // Step 0 shows the stored ID card and reason as read-only and disables the button
                // until review ends.
                GlideUtils.diskCacheDATA(this, result.getId_card_url(), idCardIv);
                cancellationInforTv.setVisibility(View.VISIBLE);
                cancellationInfoEt.setVisibility(View.GONE);
                cancellationInforTv.setText((String) result.getCancel_remarks());
                nextBtn.setText("账户注销审核中···");
                nextBtn.setEnabled(false);
                break;
            case 1:
                //注销成功
                IYDApp.toLogin(this);
                AccountSettingActivity.stopActivity();
                SettingV290Activity.stopSettingV290Activity();
                finish();
                break;
            case 2:
                //注销失败被驳回
                logoutPromptLinea.setVisibility(View.GONE);
                idCardIv.setVisibility(View.VISIBLE);
                tipTv.setVisibility(View.VISIBLE);
                cancellationRela.setVisibility(View.VISIBLE);
                // Keeping the server's stored URL lets the user resubmit without uploading again;
                // the earlier reason is prefilled for editing.
                idCardUrl = result.getId_card_url();
                GlideUtils.diskCacheDATA(this, result.getId_card_url(), idCardIv);
                cancellationInforTv.setVisibility(View.GONE);
                cancellationInfoEt.setVisibility(View.VISIBLE);
                cancellationInfoEt.setText((String) result.getCancel_remarks());
                nextBtn.setText("下一步");
                nextBtn.setEnabled(true);
                break;
        }

    }

    /**
     * toast
     */
    @Override
    public void showToast(String info) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, info);

    }

    /**
     * 请求注销
     */
    @Override
    public void getUserCancelBtn(ResponseBean responseBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // Non-null only once showLogOffNotel has run; because the field is static, it may be a
        // dialog opened from an earlier instance.
        if (logOffDialog != null) {
            logOffDialog.dismiss();
        }
        // On confirm, any step other than 3 submits with a null URL and reason. Step 3 switches to
        // step 6 and shows the upload and reason fields, so the next button can submit them.
        Dialogutils.showDetermineLogOff(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogutils.hideAialog();
                if (currentStep != 3) {
                    dataPresenter.setUserCancel(null, null);
                } else {
                    currentStep = 6;
                    tipTv.setVisibility(View.VISIBLE);
                    logoutPromptLinea.setVisibility(View.GONE);
                    idCardIv.setVisibility(View.VISIBLE);
                    cancellationRela.setVisibility(View.VISIBLE);
                    cancellationInfoEt.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 验证码请求成功
     */
    @Override
    public void getVerificationCode() {
        // Returns only when the view is destroyed and the text view is null at once; otherwise the
        // countdown starts on the static text view.
        if (mIsViewDestroyed && verificationCodeTv == null) {
            return;
        }
        dataPresenter.setCountDownTimer(verificationCodeTv);
    }

    /**
     * 验证码错误
     */
    @Override
    public void sendVerificationCodeError(int errorCode) {
        if (mIsViewDestroyed) {
            return;
        }
        // Restores the label and stops the countdown so a new code can be requested.
        verificationCodeTv.setText(R.string.verifying_code);
        dataPresenter.cancleTimer();
    }

    /**
     * 提交注销结果
     */
    @Override
    public void setUserCancel(UserCancelBean responseBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // The returned step decides the UI: 0 locks the reason and button, 1 and 2 show dialogs,
        // and any other value changes nothing.
        switch (responseBean.getResult().getProcess_step()) {
            case 0:
                //待审核
                cancellationInfoEt.setEnabled(false);
                nextBtn.setEnabled(false);
                nextBtn.setText("账户注销审核中···");
                break;
            case 1:
                //注销成功
                Dialogutils.showLogOffSuccess(this);
                break;
            case 2:
                //注销失败被驳回
                Dialogutils.showLogOffUncleared(this, responseBean.getResult().getReviewer_remarks());
                break;
        }
    }

    /**
     * 输入验证码
     */
    public void showLogOffNotel() {
        // Each call builds a new dialog and replaces the static reference, so getUserCancelBtn can
        // only dismiss the latest one.
        logOffDialog = new Dialog(this, R.style.dialog);
        logOffDialog.setContentView(R.layout.dialog_log_off_notel);
        logOffDialog.setCanceledOnTouchOutside(true);
        Window window = logOffDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        // Stretches the dialog to the full screen width.
        params.width = d.widthPixels;
        window.setGravity(Gravity.CENTER);
        final EditText verificationCodeEt = (EditText) logOffDialog.findViewById(R.id.verification_code_et);//验证码
        verificationCodeTv = (TextView) logOffDialog.findViewById(R.id.verification_code_tv);
        verificationCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tel is set by getUserCancel, so that callback must arrive before this tap. The
                // first three characters are dropped: a 14-character tel leaves the last 11.
                String bindPhone = tel.substring(3,tel.length());
                long timestamp=System.currentTimeMillis();
                // The sign is the uppercase MD5 of a fixed prefix, the shortened number and the
                // timestamp, and that same timestamp is sent with it.
                String sign= MD5Encoder.encode("iyd"+bindPhone+timestamp).toUpperCase();
                dataPresenter.getCode(tel, 10L, sign, timestamp);

            }
        });
        logOffNextBtn = (TextView) logOffDialog.findViewById(R.id.next_btn);
        logOffNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed before the empty check, unlike the reason check in
                // onViewClicked.
                if (TextUtils.isEmpty(verificationCodeEt.getText().toString().trim())) {
                    ToastUtils.show(AccountCancellationActivity.this, "请输入验证码");
                    return;
                }
                // The result arrives in getUserCancelBtn, which closes this dialog and asks for
                // confirmation.
                dataPresenter.accountCancellTel(tel, verificationCodeEt.getText().toString().trim(), 10);
            }
        });
        logOffDialog.show();
    }
    /**
     * 保存上传成功之后的图片
     * @param url 上传成功之后的图片 URL
     */
    @Override
    public void showUplodInfoPhoto(String url) {
        // Only the latest upload's URL is kept; the next button refuses to submit while it is
        // null.
        this.idCardUrl=url;
    }

}
