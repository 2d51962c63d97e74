/*
 * Lets the user pick the app's startup picture, either the default (picSource 0) or a custom
 * gallery photo (picSource 1), and switch the startup page on or off. onCreate binds the views,
 * then initData sets the checkboxes, switch and preview from the launching Intent's extras, and
 * finally the presenter is created. The confirm view returns the default choice, returns the
 * existing custom URL, or uploads a newly picked local picture, whose server URL comes back in
 * addUploadPhotoSuccess. Results are written onto the same Intent that started the activity,
 * reusing the key constants. refreshToken renews the token and retries a failed upload.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PhotoTagSelectActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PhotoTagSelectActivity;

public class AlbumStartupActivity extends BaseActivity implements View_PhotoTagSelectActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.album_startup_sb)
    SwitchButton albumStartupSb;
    @InjectView(R.id.album_startup_photo_iv)
    ImageView albumStartupPhotoIv;
    @InjectView(R.id.add_iv)
    ImageView addIv;
    @InjectView(R.id.add_tv)
    TextView addTv;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.checkbox_photo_cb)
    CheckBox checkboxPhotoCb;
    @InjectView(R.id.checkbox_iyd_cb)
    CheckBox checkboxIydCb;

    private Presenter_PhotoTagSelectActivity presenter;
    public static final String TYPE = "type";
    /**
     * Read with getIntExtra and written back as the int picSource, so the caller sees 0 for
     * default and 1 for custom.
     */
    public static final String ISDEFALUT_START = "is_default_start_pic";
    /**
     * Carried as a long both ways: getLongExtra on entry and the long startPageFlag on return.
     * Only the value 1 means the startup page is enabled.
     */
    public static final String IS_START_PAGE = "is_start_page";
    /**
     * A relative path. For display it is appended to the BASE_URL value; on return it holds the
     * uploaded or original path, or an empty string for the default picture.
     */
    public static final String START_PAGE = "start_pic_url";
    public static final String BASE_URL = "base_url";
    /**
     * localPicPath stays null until a gallery pick succeeds. While it is empty, confirm cannot
     * upload anything new.
     */
    private String startPicUrl, localPicPath, baseUrl;
    /**
     * A value of 0 (also the default when the extra is absent) is treated as "no saved custom
     * picture".
     */
    private int startupType;
    /**
     * Mirrors the switch as 1 or 0. Every result path recomputes it from the switch right before
     * sending it.
     */
    private long startPageFlag;
    int picSource;
    /**
     * Handed back to the picker so that the previous pick shows as preselected when the gallery is
     * reopened.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_startup);
        // Views must be injected before initData, because initData writes to them straight away.
        ButterKnife.inject(this);
        initData();
        // initViews attaches the switch listener after initData has already set the switch. The
        // initial setChecked therefore does not update startPageFlag, which stays 0 until the user
        // toggles.
        initViews();
        initPresenter();
    }

    private void initData() {
        startPicUrl = getIntent().getStringExtra(START_PAGE);
        baseUrl = getIntent().getStringExtra(BASE_URL);
        long isStartPage = getIntent().getLongExtra(IS_START_PAGE, 0);
        startupType = getIntent().getIntExtra(TYPE, 0);
        int isDefaultStartUpPage = getIntent().getIntExtra(ISDEFALUT_START, 0);

        // Type 0 always shows the add prompt and selects the default option, whatever URL was
        // passed.
        if (startupType == 0) {
            addTv.setVisibility(View.VISIBLE);
            addIv.setVisibility(View.VISIBLE);
            checkboxIydCb.setChecked(true);
            checkboxPhotoCb.setChecked(false);
            picSource = 0;
        } else if (isDefaultStartUpPage == 0) { //网络地址,默认图片
            // For example, with startPicUrl "a.jpg" the prompt is hidden and the preview loads
            // baseUrl + "a.jpg". With null or "" the add prompt stays visible.
            if (TextUtils.isEmpty(startPicUrl)) {
                addTv.setVisibility(View.VISIBLE);
                addIv.setVisibility(View.VISIBLE);
            } else {
                addTv.setVisibility(View.GONE);
                addIv.setVisibility(View.GONE);
                // The default option is still checked here, even when a picture is shown.
                GlideUtils.noDiskCache(AlbumStartupActivity.this, baseUrl + startPicUrl, albumStartupPhotoIv);
            }
            checkboxIydCb.setChecked(true);
            checkboxPhotoCb.setChecked(false);
            picSource = 0;
        } else { // 自定义
            if (TextUtils.isEmpty(startPicUrl)) {
                addTv.setVisibility(View.VISIBLE);
                addIv.setVisibility(View.VISIBLE);
            } else {
                addTv.setVisibility(View.GONE);
                addIv.setVisibility(View.GONE);
                GlideUtils.noDiskCache(AlbumStartupActivity.this, baseUrl + startPicUrl, albumStartupPhotoIv);
            }
            checkboxIydCb.setChecked(false);
            checkboxPhotoCb.setChecked(true);
            picSource = 1;
        }

        // Only exactly 1 turns the switch on. Any other value, including a missing extra (0),
        // leaves it off.
        if (isStartPage == 1) {
            albumStartupSb.setChecked(true);
        } else {
            albumStartupSb.setChecked(false);
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_PhotoTagSelectActivity(this, this);
        }
    }

    private void initViews() {
        tvTitle.setText("相册启动页");

        rightBankCard.setText("完成");
        rightBankCard.setVisibility(View.VISIBLE);

        // Keeps startPageFlag in step with the switch. The confirm branches also re-read the
        // switch directly, so the result is the same either way.
        albumStartupSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    startPageFlag = 1L;
                } else {
                    startPageFlag = 0L;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class teardown. View callbacks arriving
        // later are expected to check mIsViewDestroyed first.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.right_bank_card, R.id.add_tv, R.id.add_iv, R.id.album_startup_photo_iv, R.id.reupload_btn,
            R.id.iyd_iv, R.id.checkbox_photo_cb, R.id.checkbox_iyd_cb, R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
            case R.id.add_iv:
            // All three views open the gallery, subject to the permission check in
            // openPictureSelector.
            case R.id.reupload_btn:
                openPictureSelector();
                break;
            case R.id.right_bank_card:
                // The default option wins over any picked local picture: nothing is uploaded,
                // START_PAGE is sent as "" and ISDEFALUT_START as 0.
                if (checkboxIydCb.isChecked()) {
                    if (albumStartupSb.isChecked()) {
                        startPageFlag = 1;
                    } else {
                        startPageFlag = 0;
                    }
                    // The launching Intent is reused, so the caller gets back its original extras,
                    // with these keys overwritten.
                    Intent intent = getIntent();
                    picSource = 0;
                    intent.putExtra(IS_START_PAGE, startPageFlag);
                    intent.putExtra(START_PAGE, "");
                    intent.putExtra(ISDEFALUT_START, picSource);
                    setResult(RESULT_OK, intent);
                    finish();
                    // Returning here keeps the custom-picture checks below from running after
                    // finish.
                    return;
                }
                if (TextUtils.isEmpty(localPicPath) && checkboxPhotoCb.isChecked()) {//自定义图片，已有网络图片
                    picSource = 1;
                    //使用原来自定义图片
                    if (startupType != 0 && !TextUtils.isEmpty(startPicUrl)) {
                        if (albumStartupSb.isChecked()) {
                            startPageFlag = 1;
                        } else {
                            startPageFlag = 0;
                        }
                        Intent intent = getIntent();
                        intent.putExtra(IS_START_PAGE, startPageFlag);
                        intent.putExtra(ISDEFALUT_START, picSource);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("请先上传启动页照片");
                    }

                } else {//自定义图片，没有网络图片,有本地图片
                    // With a picked local picture, this uploads it. The result is not set here; it
                    // is set later in addUploadPhotoSuccess once the server answers.
                    presenter.uploadStartPage(localPicPath);
                }
                break;
            case R.id.iyd_iv:
            case R.id.checkbox_iyd_cb: // 使用默认
                picSource = 0;
                //启动页素材
                checkboxIydCb.setButtonDrawable(R.drawable.selector_checkbox_blue);
                // The checked box is disabled, so tapping it again cannot uncheck it. The other
                // box is re-enabled so the user can switch back.
                checkboxPhotoCb.setEnabled(true);
                checkboxIydCb.setEnabled(false);
                checkboxPhotoCb.setChecked(false);
                checkboxIydCb.setChecked(true);
                break;
            case R.id.checkbox_photo_cb:
            case R.id.album_startup_photo_iv: // 使用自定义
                picSource = 1;
                //启动页素材
                checkboxPhotoCb.setEnabled(false);
                checkboxIydCb.setEnabled(true);
                checkboxIydCb.setChecked(false);
                checkboxPhotoCb.setChecked(true);
                break;
            case R.id.left_tv:
                finish();
                break;
        }
    }

    @Override
    public void addUploadPhotoSuccess(UploadWatermarkBean uploadWatermarkBean) {
        // Skips the result once the view has been torn down, so a late response cannot touch
        // destroyed views.
        if (mIsViewDestroyed) {
            return;
        }
        // A null bean leaves the screen open with no result set.
        if (uploadWatermarkBean != null) {
            String startPageUrl = uploadWatermarkBean.getResult().getStart_pic_url();
            Intent intent = getIntent();
            if (albumStartupSb.isChecked()) {
                startPageFlag = 1;
            } else {
                startPageFlag = 0;
            }
            intent.putExtra(IS_START_PAGE, startPageFlag);
            // The server's path replaces START_PAGE, and picSource is sent as it was when confirm
            // was tapped.
            intent.putExtra(START_PAGE, startPageUrl);
            intent.putExtra(ISDEFALUT_START, picSource);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the one passed to forResult in openPictureSelector.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectedMedia = PictureSelector.obtainMultipleResult(data);

            // The picker is limited to one image by maxSelectNum(1). If the list ever held more,
            // the last item's path would win.
            for (LocalMedia media : selectedMedia) {
                Log.i("图片-----》", media.getPath());
                // Setting a local path makes confirm take the upload branch, unless the default
                // option is checked.
                localPicPath = media.getPath();
                addTv.setVisibility(View.GONE);
                addIv.setVisibility(View.GONE);
                GlideUtils.noDiskCache(AlbumStartupActivity.this, localPicPath, albumStartupPhotoIv);
            }
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int which) {
        Presenter_Token presenter_token = new Presenter_Token(this);
        // A retry happens only when the refresh returns 0 and which is 0. It uploads the same
        // localPicPath again; other values of which do nothing here.
        int state = presenter_token.refreshToken();
        if (state == 0 && which == 0) {
            if (presenter != null) {
                presenter.uploadStartPage(localPicPath);
            }
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }


    private void openPictureSelector() {
        // All three permissions must already be granted before the gallery opens.
        int hasCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int hasRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 用户已经同意该权限
        if (hasCamera == PackageManager.PERMISSION_GRANTED
                && hasRead == PackageManager.PERMISSION_GRANTED
                && hasWrite == PackageManager.PERMISSION_GRANTED) {
            // Images only, exactly one, with a camera tile and previous selection preselected, and
            // no crop or compression. The pick comes back in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(this)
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
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .minimumCompressSize(100)// 小于多少kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Asks for all three permissions with request code 124. The gallery does not open in
            // this call; a later tap tries again.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    124);
        }
    }
}
