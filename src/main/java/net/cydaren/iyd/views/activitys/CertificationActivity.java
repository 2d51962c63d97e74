/*
 * Runs the real-name verification screen: the user enters a name and an identity number, picks and
 * crops a photo, then submits it for review. initViews creates the presenter and asks it for the
 * stored name and identity and for the verification status. The presenter answers through
 * showIndentity, showInfor, showMsg, showSuccess and refreshToken. The photo path goes
 * requestPickImage, gallery or camera result, crop, imageFile. Submitting hands imageFile to
 * photoUploadUtils, whose callback showUplodInfoPhoto passes the returned path to
 * presenter.getUserVerify. The submit button becomes active only when both fields are non-blank
 * and the upload image no longer shows its placeholder.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CertificationActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.NameAndIdentityBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.View_CertificationActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;

public class CertificationActivity extends BaseActivity implements View_CertificationActivity, View_UplodInfoPhoto {

    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.iv_submitted)
    ImageView ivSubmitted;
    @InjectView(R.id.tv_submitted_result)
    TextView tvSubmittedResult;
    @InjectView(R.id.tv_submitted_explain)
    TextView tvSubmittedExplain;
    @InjectView(R.id.btn_submitted)
    Button btnSubmitted;
    @InjectView(R.id.submitted_card_view)
    CardView submittedCardView;
    @InjectView(R.id.certification_name)
    TextView certificationName;
    @InjectView(R.id.view_name_line)
    View viewNameLine;
    @InjectView(R.id.fill_in_information_name_et)
    EditText fillInInformationNameEt;
    @InjectView(R.id.certification_id)
    TextView certificationId;
    @InjectView(R.id.view_id_line)
    View viewIdLine;
    @InjectView(R.id.certification_id_et)
    EditText certificationIdEt;
    @InjectView(R.id.real_name_line)
    LinearLayout realNameLine;
    @InjectView(R.id.no_real_name_line)
    RelativeLayout noRealNameLine;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;
    @InjectView(R.id.user_id_tv)
    TextView userIdTv;
    @InjectView(R.id.bank_card_tv)
    TextView bank_card_tv;
    @InjectView(R.id.upload_photos_iv)
    ImageView uploadPhotosIv;
    @InjectView(R.id.submit_btn)
    Button submitBtn;
    @InjectView(R.id.name_loge)
    ImageView nameLoge;
    @InjectView(R.id.id_card_loge)
    ImageView idCardLoge;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_scroll_infor)
    ScrollView noScrollInfor;

    /**
     * Created lazily in initViews and kept for the activity's lifetime. Callbacks that use it
     * after a possible early call check it for null first.
     */
    private Presenter_CertificationActivity presenter;

    /**
     * Decoded from the cropped image in onActivityResult.
     */
    private Bitmap bitmap;
    private Uri imageUri;
    /**
     * Local image that submit_btn uploads and refreshToken type 2 re-sends. It is first set to the
     * raw camera file and then replaced by the crop output; onDestroy deletes whichever file it
     * points to last.
     */
    private File imageFile;
    /**
     * 1 means initViews also asks for the verification status. The btn_submitted click sets it to
     * 0, after which initViews shows the blank form (state 0) and skips the status request;
     * nothing shown sets it back.
     */
    private int resubmitMode = 1;
    /**
     * Set by showIndentity once the server returns both a name and an identity code.
     * bindTextWatchers reads it to keep the two fields disabled on each later resume or crop.
     */
    private boolean identityLocked;

    /**
     * Built at field initialisation, before onCreate, with this activity as both context and
     * upload callback receiver.
     */
    UplodInfoPhotoUtils photoUploadUtils = new UplodInfoPhotoUtils(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.inject(this);
        // Must come after ButterKnife.inject, because initViews immediately uses the injected
        // views.
        initViews();
    }

    private void initViews() {
        tvTitle.setText("实名认证");
        fillInInformationNameEt.setEnabled(true);
        certificationIdEt.setEnabled(true);
        // The form sits inside the noScrollInfor ScrollView. Disallowing interception while a
        // finger is down stops the scroll container from taking the gesture away from the field.
        // The request is lifted on ACTION_UP.
        certificationIdEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still process the event itself, for focus,
                // cursor and selection.
                return false;
            }
        });
        fillInInformationNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        //请求姓名和身份证号码
        if (presenter == null) {
            presenter = new Presenter_CertificationActivity(this, this);
        }
        presenter.getNameAndIdentity();
        //请求认证状态
        if (resubmitMode == 0) {
            showCertificationState(0, null);
            return;
        }
        presenter.showInfo();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground. It enables both fields unless a
        // stored identity locked them, and recomputes the submit button state.
        bindTextWatchers();
    }

    /**
     * status is the server's identity_is_verify value, narrowed to int. Each case switches between
     * the form (noScrollInfor) and the result block (realNameLine). Case 0 only swaps those two,
     * so other views keep their last visibility. Values other than 0–3 change nothing. For
     * example, status 3 with note "x" shows the retry button and an explanation ending in x.
     */
    private void showCertificationState(long status, String note) {
        switch ((int) status) {
            case 0://未认证
                realNameLine.setVisibility(View.GONE);
                noScrollInfor.setVisibility(View.VISIBLE);
                break;
            case 1://正在审核中
                realNameLine.setVisibility(View.VISIBLE);
                btnSubmitted.setVisibility(View.GONE);
                tvSubmittedExplain.setVisibility(View.GONE);
                noScrollInfor.setVisibility(View.GONE);
                submittedCardView.setVisibility(View.GONE);
                ivSubmitted.setBackgroundResource(R.drawable.submitted_successfully);
                tvSubmittedResult.setText("提交成功，我们会在3-5个工作日内审核");
                break;
            case 2://认证成功
                noScrollInfor.setVisibility(View.GONE);
                btnSubmitted.setVisibility(View.GONE);
                tvSubmittedExplain.setVisibility(View.GONE);
                realNameLine.setVisibility(View.VISIBLE);
                submittedCardView.setVisibility(View.VISIBLE);
                ivSubmitted.setBackgroundResource(R.drawable.submitted_successfully);
                tvSubmittedResult.setText(ResourceUtils.getString(this, R.string.certification_success));
                break;
            case 3://认证失败
                noScrollInfor.setVisibility(View.GONE);
                btnSubmitted.setVisibility(View.VISIBLE);
                tvSubmittedExplain.setVisibility(View.VISIBLE);
                realNameLine.setVisibility(View.VISIBLE);
                submittedCardView.setVisibility(View.GONE);
                ivSubmitted.setBackgroundResource(R.drawable.submitted_successfully);
                tvSubmittedResult.setText(ResourceUtils.getString(this, R.string.certification_failure));
                // A null or empty note leaves the explanation text as it was, so a previous note
                // stays visible.
                if (!TextUtils.isEmpty(note)) {
                    tvSubmittedExplain.setText("注:" + note);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.left_back_tv, R.id.upload_photos_iv, R.id.submit_btn, R.id.name_loge, R.id.id_card_loge, R.id.btn_submitted})
    public void onViewClicked(View view) {
        // One handler for the six ids bound in the injector. Ids not listed fall through with no
        // action.
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.btn_submitted:
                // Pressed on the failure screen; see resubmitMode for how initViews then behaves.
                resubmitMode = 0;
                initViews();
                break;
            case R.id.upload_photos_iv:
                requestPickImage();
                break;
            case R.id.submit_btn:
                // Starts the upload of the local image. The upload utility reports the resulting
                // path back through showUplodInfoPhoto, which triggers the verification request.
                // The click relies on imageFile having been set by a completed pick and crop.
                photoUploadUtils.getGeneralOssRequestMap(this, imageFile.getPath(), "identity");
                break;
            case R.id.id_card_loge:
            // Both info icons open the same one-button explanation dialog.
            case R.id.name_loge:
                Dialogutils.showOneStageDialog(this, ResourceUtils.getString(this, R.string.explanation),
                        ResourceUtils.getString(this, R.string.binding_bank_card_description),
                        ResourceUtils.getString(this, R.string.got_it));
                break;
        }
    }

    @Override
    public void showMsg(String content) {
        ToastUtils.show(this, content);
    }

    @Override
    public void showIndentity(NameAndIdentityBean.ResultBean resultBean) {
        // Presenter replies can arrive after the activity is torn down. mIsViewDestroyed and the
        // null checks guard against fields already cleared by ButterKnife.reset.
        if (mIsViewDestroyed || resultBean == null || fillInInformationNameEt == null || certificationIdEt == null) {
            return;
        }
        // Only a full pair of values locks the form. A partial answer leaves both fields editable
        // for the user.
        if (resultBean.getName() == null || resultBean.getIdentity_code() == null) {
            return;
        }

        identityLocked = true;
        fillInInformationNameEt.setEnabled(false);
        certificationIdEt.setEnabled(false);
        fillInInformationNameEt.setText(resultBean.getName());
        certificationIdEt.setText(resultBean.getIdentity_code());
        // The same values also go into the result block's labels, so the confirmation view shows
        // what was stored.
        userNameTv.setText(resultBean.getName());
        bank_card_tv.setText(resultBean.getIdentity_code());
    }

    @Override
    public void showInfor(UserVerifyInfoBean bean) {
        if (bean == null || mIsViewDestroyed) {
            return;
        }
        UserVerifyInfoBean.ResultBean resultBean = bean.getResult();
        if (resultBean == null) {
            return;
        }
        // remark is passed as the note that the failure case (3) shows as its explanation.
        showCertificationState(resultBean.getIdentity_is_verify(), (String) resultBean.getRemark());
    }

    @Override
    public void showSuccess(String msg) {
        //重新请求认证状态
        presenter.showInfo();
    }

    @Override
    public void refreshToken(int type) {
        //token过期刷新token
        int refreshState = new Presenter_Token(this).refreshToken();
        if (refreshState == 0) {
            switch (type) {
                case 0:
                    if (presenter != null) {
                        presenter.getNameAndIdentity();
                    }

                    break;
                case 1:
                    if (presenter != null) {
                        presenter.showInfo();
                    }
                    break;
                case 2:
                    if (presenter != null) {
                        // The retry uses the local imageFile path, not the path returned through
                        // showUplodInfoPhoto.
                        presenter.getUserVerify(imageFile.getPath());
                    }
                    break;
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //裁剪结果
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Crop result, handled before the switch below. Cancelling the crop leaves imageFile
            // on the raw camera file, if one was taken.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.getUri();
                // Replacing the placeholder drawable here is what allows updateSubmitButton to
                // enable submitting.
                uploadPhotosIv.setImageURI(result.getUri());
                InputStream inputStream = null;
                try {
                    inputStream = getContentResolver().openInputStream(resultUri);
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                try {
                    // Turns the crop output's URI into a File, so the upload and the delete in
                    // onDestroy act on the cropped file. If the URI is malformed, the exception is
                    // printed and the previous imageFile stays.
                    imageFile = new File(new URI(result.getUri().toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                // Recomputes the button state now that the image has changed. This also adds
                // another pair of text watchers.
                bindTextWatchers();
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            // Checked separately from the crop block, so a gallery or camera result starts a crop,
            // and the crop result comes back to this method.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST://相册选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The gallery is opened with maxSelectNum(1), so this loop normally starts a
                    // single crop. The chosen path is also stored in the shared
                    // CameraPhotoUtils.cameraPath.
                    for (LocalMedia media : selectList) {
                        CameraPhotoUtils.cameraPath = media.getPath();
                        File pickedFile = new File(CameraPhotoUtils.cameraPath);
                        imageUri = Uri.fromFile(pickedFile);
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                    break;
                // Request code 909 returns from the camera. The photo's path comes from
                // CameraPhotoUtils, not from data, so the Intent contents are not read here.
                case 909://拍照返回
                    CameraPhotoUtils.cameraPath = CameraPhotoUtils.getCameraPath();
                    imageFile = new File(CameraPhotoUtils.cameraPath);
                    imageUri = Uri.fromFile(imageFile);
                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(CertificationActivity.this);
                    break;
            }
        }
    }

    /**
     * Applies identityLocked, sets the initial button state from the current text, then adds a
     * watcher to each field. Every call, from onResume and after each crop, adds one more pair.
     * They all compute the same result, so the button state stays consistent.
     */
    private void bindTextWatchers() {

        fillInInformationNameEt.setEnabled(!identityLocked);
        certificationIdEt.setEnabled(!identityLocked);

        updateSubmitButton(fillInInformationNameEt.getText().toString().trim(),
                certificationIdEt.getText().toString().trim());

        fillInInformationNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher reads the other field fresh, so the check always uses both current
                // values.
                updateSubmitButton(s.toString().trim(), certificationIdEt.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        certificationIdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton(fillInInformationNameEt.getText().toString().trim(),
                        s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Both values must be non-empty after trimming, and the upload image must differ from the
     * placeholder. Drawables loaded from the same resource share a ConstantState, so matching
     * states mean no photo has been picked yet. Example: a name, an empty id and any image give a
     * disabled, line_color button.
     */
    private void updateSubmitButton(String name, String identityCode) {
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(identityCode) && uploadPhotosIv.getDrawable().getCurrent().getConstantState()
                != getResources().getDrawable(R.drawable.upload_photos_icon).getConstantState()) {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.color.blue_light);
        } else {
            submitBtn.setEnabled(false);
            submitBtn.setBackgroundResource(R.color.line_color);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes whatever file imageFile last pointed to: the cropped output, or the camera file
        // if no crop completed.
        if (imageFile != null) {
            imageFile.delete();
        }
        // Clears the injected fields after the file cleanup. Later presenter callbacks are meant
        // to be stopped by the mIsViewDestroyed checks.
        ButterKnife.reset(this);
    }

    /* 检查权限并从相册选择图片*/
    private void requestPickImage() {
        // All three permissions must be granted before the gallery opens. Otherwise all three are
        // requested together under request code 124, and the gallery is not opened on this tap.
        int checkCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int checkReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int checkWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (checkCameraPermission == PackageManager.PERMISSION_GRANTED
                && checkReadStoragePermission == PackageManager.PERMISSION_GRANTED && checkWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            // Single-image gallery. Request code PictureConfig.CHOOSE_REQUEST is the case handled
            // in onActivityResult.
            PictureSelector.create(CertificationActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(1)
                    .openClickSound(false)
                    .imageSpanCount(3)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            ActivityCompat.requestPermissions(CertificationActivity.this, new String[]
                    {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 124);
        }
    }


    @Override
    public void showUplodInfoPhoto(String path) {
        if (presenter != null) {
            presenter.getUserVerify(path);
        }
    }


}
