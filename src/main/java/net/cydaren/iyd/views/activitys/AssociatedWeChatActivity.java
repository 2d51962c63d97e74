/*
 * Lets the user pick an image and upload it to link a WeChat account. onCreate shows the image
 * from the start_pic_url extra, or a placeholder, then creates the upload helper and the
 * presenter. Tapping the image checks camera and storage permissions and opens a single-image
 * picker. onActivityResult keeps the chosen path in picPath and previews it. The confirm button
 * passes picPath to UplodInfoPhotoUtils.getGeneralOssRequestMap. A path that arrives in
 * showUplodInfoPhoto goes to the presenter, and addUploadPhotoSuccess records a statistics event,
 * shows a toast and finishes.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PhotoTagSelectActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PhotoTagSelectActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;

/**
 * 关联微信
 */

public class AssociatedWeChatActivity extends BaseActivity implements View_PhotoTagSelectActivity, View_UplodInfoPhoto {

    /**
     * Intent extra key for the URL of an image that is already set, shown before the user picks a
     * new one.
     */
    public static final String START_PAGE = "start_pic_url";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;
    @InjectView(R.id.add_wechar_iv)
    ImageView addWecharIv;
    @InjectView(R.id.add_wechar_infor_tv)
    TextView addWecharInforTv;
    @InjectView(R.id.add_wechar_success_btn)
    Button addWecharSuccessBtn;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    private Presenter_PhotoTagSelectActivity presenter;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Stays null until a picture comes back from the picker. The confirm button and the token
     * retry both read it.
     */
    private String picPath;
    private String startPageUrl;
    private UplodInfoPhotoUtils photoUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_associated_we_chat);
        ButterKnife.inject(this);
        loadStartPage(getIntent());
        initData();
        initPresenter();
    }

    private void loadStartPage(Intent intent) {
        startPageUrl = intent.getStringExtra(START_PAGE);
        // TextUtils.isEmpty treats null as empty, so a missing extra shows the add-photo
        // placeholder.
        if (TextUtils.isEmpty(startPageUrl)) {
            addWecharIv.setImageResource(R.drawable.add_photo_icon);
        } else {
            GlideUtils.diskCacheDATA(this, startPageUrl, addWecharIv);
        }
    }

    private void initData() {
        photoUtils = new UplodInfoPhotoUtils(this);
        tvTitle.setText("关联微信");
    }

    private void initPresenter() {
        // The null check keeps a single presenter per activity instance.
        if (null == presenter) {
            presenter = new Presenter_PhotoTagSelectActivity(this, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.add_wechar_iv, R.id.add_wechar_success_btn, R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_wechar_iv:
                openPictureSelector();
                break;
            case R.id.add_wechar_success_btn:
                // Blocks the upload until a picture has been chosen. picPath is set in
                // onActivityResult.
                if (TextUtils.isEmpty(picPath)) {
                    showToast("请先选择二维码图片");
                } else {
                    UplodInfoPhotoUtils.getGeneralOssRequestMap(this, picPath, "weChat");
                }
                break;
            case R.id.left_tv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other result code changes nothing, so picPath keeps its
        // earlier value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker allows one image, so this usually runs once. If several came
                    // back, the last path would win.
                    for (final LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                        // picPath is stored before the existence check, so a path whose file is
                        // gone is still kept, while the preview keeps the old image.
                        picPath = media.getPath();
                        File file = new File(picPath);
                        if (file.exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(picPath);
                            addWecharIv.setImageBitmap(bitmap);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void addUploadPhotoSuccess(UploadWatermarkBean bean) {
        // Returns early once the view is flagged destroyed, because upload callbacks can arrive
        // after the screen has closed.
        if (mIsViewDestroyed) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Records the statistics event with the codes "pi161" and "pi16" and an empty map of extra
        // params, before the success toast and finish.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "pi161", "pi16", StatisticsUtils.getSelfparams(new HashMap<String, String>()), "0"));
        showToast("设置成功");
        finish();
    }

    @Override
    public void showProgressbar() {
        // Null checks are needed because ButterKnife.reset in onDestroy nulls this field while
        // callbacks may still arrive.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int state) {
        // Retries the upload only when both this refresh call returns 0 and the caller's state is
        // 0. For example, state 0 with refresh 0 re-sends picPath, while any other combination
        // does nothing.
        int refrTokenState = new Presenter_Token(this).refreshToken();
        if (refrTokenState == 0 && state == 0) {
            if (presenter != null) {
                UplodInfoPhotoUtils.getGeneralOssRequestMap(this, picPath, "weChat");
            }
        }
    }

    private void openPictureSelector() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All three permissions must be granted for the picker to open.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {//已经授权
            // The picker runs in multiple mode with both max and min set to 1. It returns one
            // chosen image to onActivityResult under PictureConfig.CHOOSE_REQUEST.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)// 主题样式设置
                    .maxSelectNum(1)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .hideBottomControls(false)// 是否显示uCrop工具栏
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(selectedMedia)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
        } else {
            // If any permission is missing, all three are requested at once with request code 124,
            // and this tap does not open the picker.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    124);
        }
    }

    @Override
    public void showUplodInfoPhoto(String imagePath) {
        // The guard skips the forward if the presenter has not been created yet.
        if (presenter != null) {
            presenter.getPdateWeChatAndPoster(imagePath);
        }
    }
}
