/*
 * Lets the user place a watermark image on one of three corner cells of a 3×3 grid and then upload
 * it. onCreate binds the views and reads the launch mode and image path; in mode 0 it decodes that
 * file into the watermark bitmap. It then fills the grid with nine blank cells and sets up the
 * title bar and presenter. Tapping an allowed cell records selectedPosition, and Next starts a
 * request through UplodInfoPhotoUtils; the path received in showUplodInfoPhoto goes to the
 * presenter with that position, and addUploadPhotoSuccess opens the preview and sets the activity
 * result. The cancel button switches to mode 2, where the watermark icon opens an image picker
 * whose result relaunches this screen in mode 0 with the picked path.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.telrovik.ui.BaseActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PhotoTagSelectActivity;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.VerticalFigureAdapter;
import net.cydaren.iyd.views.iview.View_PhotoTagSelectActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.RoundedImageView;

public class VerticalFigureActivity extends BaseActivity implements  View_PhotoTagSelectActivity, View_UplodInfoPhoto {


    @InjectView(R.id.tv_left_back)
    TextView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.add_watermark_copy_tv)
    TextView addWatermarkCopyTv;
    @InjectView(R.id.add_watermark_icon_iv)
    RoundedImageView addWatermarkIconIv;
    @InjectView(R.id.watermark_icon_iv)
    ImageView watermarkIconIv;
    @InjectView(R.id.cancel_watermark_icon_btn)
    Button cancelWatermarkIconBtn;
    @InjectView(R.id.change_places_btn)
    Button changePlacesBtn;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.swipeMenu_recyclerView)
    SwipeMenuRecyclerView swipeMenuRecyclerView;
    private int watermarkWidth,watermarkHeight;

    public static VerticalFigureActivity instance;
    /**
     * Becomes true once a cell shows the watermark. While true, no second cell can take it, until
     * change-places clears the flag.
     */
    private boolean watermarkPlaced = false;
    private Bitmap watermarkBitmap;
    /**
     * In mode 0 the placement prompt is shown; in mode 2 the watermark icon opens the picker;
     * other values, including the default 3, trigger neither. selectedPosition is the tapped
     * adapter position plus one, so 0 means no cell has been chosen yet.
     */
    private int mode,selectedPosition=0;
    /**
     * These are the intent extra keys that readIntentData uses for the mode and the image path.
     */
    public static final String TYPE = "type", URL = "url";
    private String imagePath,firstPreviewUrl,secondPreviewUrl,aliossBaseUrl,watermarkUrl;
    /**
     * Tapping Next sets both flags together, so one upload reply drives both the preview
     * navigation and the activity result. addUploadPhotoSuccess clears each flag under its own
     * condition.
     */
    private boolean  awaitingPreviewResult,awaitingWatermarkResult;
    private  UploadWatermarkBean uploadResult;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private Presenter_PhotoTagSelectActivity presenter;



    /**
     * These interface callbacks are empty, so the progress, button and token signals have no
     * effect on this screen.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void refreshToken(int code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vertical_figure);
        // Binding must happen before readIntentData and initAdapter, because both touch the
        // injected views. readIntentData also has to decode the bitmap before any cell tap can
        // draw it.
        ButterKnife.inject(this);
        instance = this;
        readIntentData();
        initAdapter();
        initTitleBar();
        initPresenter();
    }

    private void initPresenter() {
        // The presenter is created only once; a later call keeps the existing one.
        if (presenter == null) {
            presenter = new Presenter_PhotoTagSelectActivity(this, this);
        }
    }


    private static int defaultValue  = 17;
    private  void initAdapter() {
        // Nine empty strings make nine blank cells, which the three-column grid lays out as a 3×3
        // board. Positions 0, 2 and 8 are therefore the top-left, top-right and bottom-right
        // cells.
        final List <String> mList = new ArrayList<>();
        for (int i = 0; i < 9; i++)
            mList.add("");
        // A fresh adapter is built on every call, which drops any watermark already drawn into a
        // cell; change-places relies on this to start over.
        VerticalFigureAdapter adapter = new VerticalFigureAdapter(R.layout.vertical_figure_itme, mList);
        swipeMenuRecyclerView.setLayoutManager(new Fixed.GridLayoutManager(this, 3));
        swipeMenuRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void  onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the cells at positions 0, 2 and 8 accept the watermark
            if ((position==0 || position==2 ||position==8)&& !watermarkPlaced) {
                // The position is stored one-based so that 0 can mean "nothing chosen". For
                // example, tapping position 2 stores 3, and Next then sees a non-zero value.
                selectedPosition = position + 1;
                ImageView itme_vertical_iv = (ImageView) view.findViewById(R.id.itme_vertical_iv);
                // The bitmap is drawn into the tapped cell only. The placement prompt is then
                // replaced by the cancel and change-places buttons, and the cell's own icon is
                // hidden.
                itme_vertical_iv.setImageBitmap(watermarkBitmap);
                addWatermarkCopyTv .setVisibility(View.GONE);
                addWatermarkIconIv .setVisibility(View.GONE);
                cancelWatermarkIconBtn.setVisibility(View.VISIBLE);
                changePlacesBtn.setVisibility(View.VISIBLE);
                 ImageView itmeViIconIv = (ImageView) view.findViewById(R.id.itme_vertical_icon_iv);
                itmeViIconIv .setVisibility(View.GONE);
                watermarkPlaced = true;
                    }
                }
            });
        }

    private void readIntentData() {
        // With no type extra the mode is 3, which matches none of the mode checks in this class.
        mode = getIntent().getIntExtra(TYPE, 3);
        imagePath = getIntent().getStringExtra(URL);
        if (mode == 0) {
            addWatermarkCopyTv.setVisibility(View.VISIBLE);
            addWatermarkCopyTv.setText(getString(R.string.select_location));
            addWatermarkIconIv.setVisibility(View.VISIBLE);
            cancelWatermarkIconBtn.setVisibility(View.GONE);
            changePlacesBtn.setVisibility(View.GONE);
            watermarkIconIv.setVisibility(View.GONE);
            // imagePath must name a local file; it is wrapped in a file Uri and read through the
            // content resolver. If the file is missing, the exception is only printed, and the
            // bitmap and size fields keep their earlier values.
            Uri uri = Uri.fromFile(new File(imagePath));
            try {
                watermarkBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
                addWatermarkIconIv.setImageBitmap(watermarkBitmap);
                watermarkWidth = watermarkBitmap.getWidth();
                watermarkHeight=watermarkBitmap.getHeight();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initTitleBar() {
        // One helper instance serves every tap on Next.
        final UplodInfoPhotoUtils photoUtils = new UplodInfoPhotoUtils(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("下一步");
        tvTitle.setText("添加水印");
        // Repeat taps on Next are filtered. Next is also disabled after a request starts, until
        // showToast or a complete preview reply enables it again.
        tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (selectedPosition != 0) {
                    // The request is started with the original image path. Both waiting flags are
                    // set so that addUploadPhotoSuccess acts on the reply.
                    photoUtils.getGeneralOssRequestMap(VerticalFigureActivity.this, imagePath, "watermark");
                    awaitingWatermarkResult = true;
                    awaitingPreviewResult = true;
                    tvRight.setEnabled(false);
                } else
                    showToast("请选择添加水印位置");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This nulls the bound views, which is why showToast and addUploadPhotoSuccess check
        // tvRight for null.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_left_back, R.id.watermark_icon_iv, R.id.cancel_watermark_icon_btn, R.id.change_places_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            case R.id.watermark_icon_iv:
                // The icon opens the picker only after cancel has set mode 2.
                if (mode == 2)
                    openPictureSelector();
                break;
            case R.id.cancel_watermark_icon_btn:
                // Cancel hides the grid and Next and shows the add-watermark prompt with the icon.
                // Setting mode 2 makes the next tap on the icon open the picker.
                swipeMenuRecyclerView.setVisibility(View.GONE);
                addWatermarkCopyTv.setVisibility(View.VISIBLE);
                addWatermarkCopyTv.setText(getString(R.string.add_watermark));
                addWatermarkIconIv.setVisibility(View.GONE);
                watermarkIconIv.setVisibility(View.VISIBLE);
                cancelWatermarkIconBtn.setVisibility(View.GONE);
                changePlacesBtn.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                mode = 2;
                break;
            case R.id.change_places_btn:
                // readIntentData then reads the mode from the intent again. So the placement
                // prompt and bitmap come back only for a screen launched with type 0. The flag and
                // position are cleared so that a new cell can be picked.
                mode = 0;
                initAdapter();
                readIntentData();
                watermarkPlaced = false;
                selectedPosition =0;
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        // Every message also re-enables Next, so an error reported through a toast lets the user
        // try again.
        ToastUtils.show(this, msg);
        if (tvRight != null)
            tvRight.setEnabled(true);
    }

    @Override
    public void addUploadPhotoSuccess(UploadWatermarkBean results) {
        if (results != null) {
            uploadResult = results;
            // At least two preview URLs are expected. The first two are kept, along with the
            // storage base URL and the watermark URL.
            List<String> previewUrls = uploadResult.getResult().getPreview();
            firstPreviewUrl = previewUrls.get(0);
            secondPreviewUrl = previewUrls.get(1);
            aliossBaseUrl = uploadResult.getResult().getAlioss_baseurl();
            watermarkUrl = uploadResult.getResult().getWatermark();
            // The preview opens only when all four strings are non-empty, but the flag is cleared
            // either way, so a later reply will not open the preview.
            if (awaitingPreviewResult) {
                if (!TextUtils.isEmpty(firstPreviewUrl) && !TextUtils.isEmpty(secondPreviewUrl) && !TextUtils.isEmpty(aliossBaseUrl) && !TextUtils.isEmpty(watermarkUrl)) {
                    if (tvRight != null)
                        tvRight.setEnabled(true);
                    ToggleAcitivyUtil.toPreviewActivity(VerticalFigureActivity.this, firstPreviewUrl, secondPreviewUrl,aliossBaseUrl,watermarkUrl, selectedPosition);
                }
                awaitingPreviewResult = false;
            }
            if (awaitingWatermarkResult) {
                // The result reuses the launch intent with the base URL and watermark URL added.
                // The flag stays set until a reply carries both values, so a later reply can still
                // set the result; the activity is not finished here.
                if (!TextUtils.isEmpty(aliossBaseUrl) && !TextUtils.isEmpty(watermarkUrl)) {
                    Intent intent = getIntent();
                    intent.putExtra("alioss_baseurl", aliossBaseUrl);
                    intent.putExtra("watermark", watermarkUrl);
                    setResult(RESULT_OK, intent);
                    awaitingWatermarkResult = false;
                }
            }
        }
    }

    /**
     * 相册选择器
     */
    private void openPictureSelector() {
        //CAMERA
        int cameraState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        //读文件
        int readState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        //写文件
        int writeState = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // All three permissions must already be granted before the picker opens, since the picker
        // also offers a camera entry.
        if (cameraState == PackageManager.PERMISSION_GRANTED
                && readState == PackageManager.PERMISSION_GRANTED
                && writeState == PackageManager.PERMISSION_GRANTED) {
        // Picks exactly one image. Request code PictureConfig.CHOOSE_REQUEST is matched in
        // onActivityResult.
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
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
        }else {
            // All three permissions are requested under code 124, and the picker is not opened in
            // this call.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 124);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for CHOOSE_REQUEST is handled; other codes and cancelled picks
        // do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // This screen finishes, and a fresh instance is started in mode 0 with the
                    // picked image's path. Calling finish first does not stop the loop below from
                    // running.
                    finish();
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        Log.i("图片-----》", media.getPath());
                      ToggleAcitivyUtil.toVerticalFigureActivity(this,0,   media.getPath());

                    }
                    break;
            }
        }
    }


    @Override
    public void showUplodInfoPhoto(String path) {
        // The path received through View_UplodInfoPhoto is passed to the presenter together with
        // the one-based cell position. Nothing happens if the presenter was never created.
        if (presenter != null)
            presenter.uploadPhotos(path, selectedPosition);

    }
}
