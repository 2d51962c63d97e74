/*
 * Previews an image handed over through the static fields mImageToShow (encoded bytes) or
 * mImageToShowBitmap. It saves the image under a generated name on a background thread, and on
 * Done it passes the image on to the publish screen. A caller sets one of the static fields before
 * starting the activity; onCreate consumes it and clears both. Intent extras carry the topic id, a
 * from-album flag and picture EXIF data, all of which go into the UGCMedia built in onClick.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.response.model.PictureExif;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhotoUtil;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;

/**
 * 此Activity 适用于 显示拍照和选择图片后的展示、以及后续的下一步工作
 */
public class DisplayActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.btnBackInDisplayActivity)
    TextView btnBackInDisplayActivity;
    @InjectView(R.id.btnDoneInDisplayActivity)
    TextView btnDoneInDisplayActivity;

    public final static String KEY_PICTURE_EXIF = "topic_picture_exif";
    /**
     * The image arrives through static fields rather than the intent. onCreate nulls both after
     * reading them, so each handed-over image is taken only once.
     */
    public static byte[] mImageToShow = null;
    public static Bitmap mImageToShowBitmap = null;
    public static final String KEY_TOPIC_ID = "topic_id_display_activity";
    public static final String TAG_Is_From_Add_Album = "tag_is_from_add_album";

    @InjectView(R.id.mIvPreview)
    ImageView mIvPreview;

    @InjectView(R.id.mPbLoading)
    ProgressBar mPbLoading;

    private int topicId;
    private boolean fromAlbum = false;
    private PictureExif pictureExif;
    private String picName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With neither image set, the activity shows an error toast and finishes without setting a
        // layout or binding any views.
        if (mImageToShow == null && mImageToShowBitmap == null) {
            Toast.makeText(this, R.string.error_open_activity, Toast.LENGTH_LONG).show();
            finish();
        } else {
            setContentView(R.layout.activity_display);
            ButterKnife.inject(this);
            Intent intent = getIntent();
            topicId = intent.getIntExtra(KEY_TOPIC_ID, 0);
            fromAlbum = intent.getBooleanExtra(TAG_Is_From_Add_Album,false);
            pictureExif = (PictureExif) getIntent().getSerializableExtra(KEY_PICTURE_EXIF);
            // The name is generated once here. The background save and the Done handler both
            // receive this same name.
            picName = IYDUtils.generatePicName();
            LogCus.d("图片名:" + picName);

            // These options affect only the byte-array decode. inSampleSize 2 halves each
            // dimension, so a 4000x3000 image decodes to 2000x1500.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inMutable = false;
            options.inSampleSize = 2;
            // When both static fields are set, the ready bitmap wins and the byte array is
            // ignored.
            if (mImageToShowBitmap != null) {
                mIvPreview.setImageBitmap(mImageToShowBitmap);
                savePictureAsync(mImageToShowBitmap, picName);
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(mImageToShow, 0, mImageToShow.length, options);
                mIvPreview.setImageBitmap(bitmap);
                savePictureAsync(bitmap, picName);
            }
            // Clearing both fields here means the statics no longer reference the image once this
            // activity has it.
            mImageToShow = null;
            mImageToShowBitmap = null;
            bindClickListeners();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    void showLoading() {
        if (mPbLoading != null) {
            mPbLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This runs at the end of the save thread, so the visibility change is posted to run on the
     * view's UI thread.
     */
    void hideLoading() {
        if (mPbLoading != null) {
            mPbLoading.post(new Runnable() {
                @Override
                public void run() {
                    mPbLoading.setVisibility(View.GONE);
                }
            });
        }
    }

    void savePictureAsync(final Bitmap bitmap, final String picName) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                showLoading();
                PhotoUtil.scaleAndSaveBitmap(bitmap, picName, 512.0F);
                hideLoading();

            }
        }).start();
    }

    void bindClickListeners() {
        btnBackInDisplayActivity.setOnClickListener(this);
        btnDoneInDisplayActivity.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btnDoneInDisplayActivity:
                // The path is rebuilt from picName and used for both path arguments of UGCMedia.
                String filePath = IYDUtils.getDCIMImgPath(picName);
                UGCMedia ugcMedia = new UGCMedia(UGCMedia.MediaType.IMG, filePath, filePath, pictureExif);
                ugcMedia.setActivityId(topicId);
                LogCus.d("display activity---->  mTopicId>>>" + topicId);
                Bundle bundle = new Bundle();
                // The media and the from-album flag travel in a Bundle to the image publish
                // screen, and this activity then finishes.
                bundle.putSerializable("views.activitys.PublishWorkActivity.UGC_MEDIA", ugcMedia);
                bundle.putBoolean(TAG_Is_From_Add_Album,fromAlbum);
                ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.IMAGE);
                finish();
                break;
            case R.id.btnBackInDisplayActivity:
                // Back closes the preview without publishing.
                finish();
                break;

        }

    }
}
