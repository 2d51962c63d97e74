/*
 * Shows a grid of the device's local images and videos, lets the user pick up to 30, and hands the
 * picks to an upload presenter. initData reads the intent extras, collects images through
 * PictureUtil and videos through a MediaStore query into storyInfos, sorts them, and puts an empty
 * placeholder at index 0 that the click handler treats as the camera entry. Item clicks toggle
 * check boxes and keep selectedInfos in step with them, and tapping the counter text starts the
 * upload. EventBus events, registered in onCreate and unregistered in onDestroy, drive the
 * progress ring and close the page.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.Presenter_UploadNativeMaterialyActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeEveBusUpload;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag1;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadTag;
import net.cydaren.iyd.utils.ArrayUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.FileTraversal;
import net.cydaren.iyd.utils.PictureUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.NativeUploadAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;

public class NativeUploadActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.gView)
    GridView gView;

    @InjectView(R.id.selectPicNum)
    TextView selectPicNum;

    @InjectView(R.id.leftButton)
    ImageButton leftButton;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.downloadProgressBarId)
    DashedCircularProgress downloadProgressBarId;

    @InjectView(R.id.tvDownloadCondition)
    TextView tvDownloadCondition;

    @InjectView(R.id.downloadConditionLayout)
    LinearLayout downloadConditionLayout;

    /**
     * Static so getAdapter can return the instance created by the most recent initData.
     */
    private static NativeUploadAdapter adapter;//原生素材上传入口

    private List<FileTraversal> fileTraversals;
    /**
     * Holds the video query result; loadVideos sets it and loadVideoCursor reads it.
     */
    private Cursor cursor;
    private int dataColumnIndex;
    private PictureUtil pictureUtil;
    private int activityId;

    private Presenter_UploadNativeMaterialyActivity presenter;
    private long uid;
    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * The total from the latest MsgNativeEveBusUpload. The completion handler uses it to fill the
     * ring, and it stays 0 if no progress event arrived.
     */
    private long uploadTotal;
    int topicId;
    /**
     * Checked before each selection is added. The counter label writes "/30" itself, so it does
     * not follow this value.
     */
    int maxSelectCount = 30;
    ArrayList<CreateStoryInfo> storyInfos;
    /**
     * Receives every box that is clicked, repeats included, so the confirm dialog can uncheck them
     * all.
     */
    ArrayList<CheckBox> checkBoxes;
    ArrayList<CreateStoryInfo> selectedInfos;
    boolean fromHomePage = false;
    boolean fromAddAlbum = false;

    /**
     * Intent extra keys read in initData. A missing id defaults to 0 and a missing flag to false.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_TOPIC_ID = "tag_topic_id";
    public static final String TAG_Is_From_HomePage = "tag_is_from_homepage";

    public static final String TAG_Is_From_Add_Album = "tag_is_from_add_album";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.inject, because the injector looks the views up in this
        // layout.
        setContentView(R.layout.activity_native_upload);

        // Keeps the screen on while the activity is running.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //初始化控件绑定
        ButterKnife.inject(this);
        //注册eventbus
        EventBus.getDefault().register(this);
        // Runs after injection because it sets tvTitle and the grid adapter.
        initData();
        setListeners();
    }

    /**
     * instantiation member variable 实例化成员变量
     */
    private void initData() {
        // The presenter is only created if none exists yet.
        if (presenter == null)
            presenter = new Presenter_UploadNativeMaterialyActivity(this);
        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        fromHomePage = intent.getBooleanExtra(TAG_Is_From_HomePage, false);
        fromAddAlbum = intent.getBooleanExtra(TAG_Is_From_Add_Album, false);
        tvTitle.setText("本地图片相册");
        selectedInfos = new ArrayList<CreateStoryInfo>();
        pictureUtil = new PictureUtil(this);
        // Each FileTraversal's filecontent paths become one image entry each in loadImageFiles.
        fileTraversals = pictureUtil.LocalImgFileList();
        storyInfos = new ArrayList<CreateStoryInfo>();
        uid = LoginManager.getUserUid();
        checkBoxes = new ArrayList<CheckBox>();
        loadImageFiles();
        loadVideos();
        // The sort comes before the placeholder insert, so the comparator cannot move the
        // placeholder away from index 0.
        Collections.sort(storyInfos);
        storyInfos.add(0, new CreateStoryInfo()); // 第 0 格是拍照入口(adapter 和点击都按此占位)
        adapter = new NativeUploadAdapter(this, itemClickListener);
        adapter.fillData(storyInfos);
        gView.setAdapter(adapter);
    }

    private void loadImageFiles() {
        // Image entries get nativeMaterial 2, zero media and topic ids, and the current uid. Video
        // entries get 1.
        for (FileTraversal fileTraversal : fileTraversals) {
            for (String path : fileTraversal.filecontent) {
                CreateStoryInfo story = new CreateStoryInfo();
                story.setTitle_page(path);
                story.setPictureExif(ChangePicDegree.getPictureExif(path, this));
                File file = new File(path);
                // new Date(x).getTime() gives x back, so this stores the file's lastModified,
                // which is 0 when the file is missing.
                story.setCreateTime(new Date(file.lastModified()).getTime());
                story.setMedia_id(0);
                story.setTopic_info_id(0);
                story.setUid(uid);
                story.setNativeMaterial(2);
                storyInfos.add(story);
            }
        }
        // Drops the first entry when its file name matches the default pictures path
        if (!storyInfos.isEmpty() && ChangePicDegree.getFileName(storyInfos.get(0).getTitle_page()).equals(ResourceUtils.getString(R.string.default_come_from_pictures_path))) {
            // Only index 0 is checked, so at most one entry is dropped and a match elsewhere
            // stays.
            storyInfos.remove(storyInfos.get(0));
        }
    }

    private void loadVideos() {
        try {
            // Only the DATA column, the file path, is read later.
            String[] columns = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};
            //    content://media/external/video/media
            cursor = getContentResolver().query(videoUri, columns, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
            // ContentResolver.query can return null. Then getCount throws, the catch swallows it,
            // and only images remain.
            loadVideoCursor();
        } catch (Exception e) {
            // A failure while reading keeps every image, plus any video rows that were added
            // before it.
            e.printStackTrace();
        }
    }

    private void setListeners() {
        leftButton.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }

    /**
     * Adds the videos found by the cursor to the material list.
     */
    private void loadVideoCursor() {
        // Walks the rows by position from 0 to count-1, turning each path into a video entry.
        int count = cursor.getCount();
        if (count > 0) {
            dataColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            for (int i = 0; i < count; i++) {
                CreateStoryInfo story = new CreateStoryInfo();
                cursor.moveToPosition(i);
                // A null path makes new File throw. loadVideos catches that, and the videos added
                // so far are kept.
                String path = cursor.getString(dataColumnIndex);
                story.setTitle_page(path);
                story.setNativeMaterial(1);
                File file = new File(path);
                story.setCreateTime(new Date(file.lastModified()).getTime());
                storyInfos.add(story);
            }
        }
    }

    public static NativeUploadAdapter getAdapter() {
        // Gives the same result as returning adapter directly, null when no activity has
        // initialised it.
        return adapter != null ? adapter : null;
    }

    NativeUploadAdapter.OnItemClickClass itemClickListener = new NativeUploadAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View view, int resId, CheckBox checkBox) {

            // resId is the grid position, and 0 is the placeholder inserted in initData.
            if (resId == 0) {

                // With nothing selected the camera opens at once, and fromAddAlbum is passed
                // through as its boolean flag.
                if (selectedInfos == null || selectedInfos.size() == 0) {//调整相机

                    if (fromAddAlbum) {
                        ToggleAcitivyUtil.toCusCameraActivity(NativeUploadActivity.this, topicId, true);
                    } else {
                        ToggleAcitivyUtil.toCusCameraActivity(NativeUploadActivity.this, topicId, false);
                    }

                } else {
                    // With a selection, the user must confirm before it is discarded for the
                    // camera.
                    showUploadConfirmDialog();
                }
            } else {
                // Added on every click without a duplicate check. That is harmless, since the
                // dialog only unchecks each entry.
                checkBoxes.add(checkBox);

                // Indexes storyInfos by grid position, which relies on the adapter showing
                // storyInfos in the same order, placeholder included.
                CreateStoryInfo selectedInfo = storyInfos.get(resId);

                // The box's checked state mirrors membership in selectedInfos, and removal matches
                // by equals.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    selectedInfos.remove(selectedInfo);
                    // For example, unchecking one of three picks shows "上传（2/30）张图片".
                    selectPicNum.setText("上传" + "（" + selectedInfos.size() + "/30" + "）" + "张图片");

                } else {
                    // With 30 already picked, the box is not checked and is made unclickable, and
                    // nothing in this class makes it clickable again.
                    if (selectedInfos.size() == maxSelectCount) {
                        ToastUtils.show(NativeUploadActivity.this, ResourceUtils.getStringWithFormat(NativeUploadActivity.this, R.string.selectd_upto_pics, new Object[]{maxSelectCount}));
                        checkBox.setClickable(false);
                    } else {
                        // For example, a fifth pick makes the label read 5/30.
                        checkBox.setChecked(true);
                        selectedInfos.add(selectedInfo);
                        selectPicNum.setText("上传" + "（" + selectedInfos.size() + "/30" + "）" + "张图片");
                    }

                }

            }

        }
    };

    /**
     * Positive clears the selection, unchecks every tracked box, resets the label and opens the
     * camera. Negative leaves everything as it was.
     */
    final void showUploadConfirmDialog() {
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_media_affirm_sweden)
                .setPositiveButton(R.string.OK_sweden, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before leaving, so returning to this page shows no stale
                        // selection.
                        selectedInfos.clear();
                        for (CheckBox cb : checkBoxes) {
                            cb.setChecked(false);
                        }

                        selectPicNum.setText(R.string.upload_batch);
                        checkBoxes.clear();

                        if (fromAddAlbum) {
                            ToggleAcitivyUtil.toCusCameraActivity(NativeUploadActivity.this, topicId, true);
                        } else {
                            ToggleAcitivyUtil.toCusCameraActivity(NativeUploadActivity.this, topicId, false);
                        }
                    }
                })
                .setNegativeButton(R.string.Cancel_sweden, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setMessage(R.string.video_yourselect_is_null)
                .create();
        dialog.show();
    }


    public void onEvent(Boolean isBoolean) {

    }

    /**
     * Native material uploading completer  原生素材上传完成
     */
    public void onEventMainThread(MsgNativeMaterialUploadTag event) {
        // A false tag is ignored, and only true runs the completion display.
        if (event.uploadTag == true) {


            tvDownloadCondition.setText(R.string.uploading_progress);
            // Fills the ring with the last reported total, so a total of 4 shows as full with
            // "4/4".
            downloadProgressBarId.setMax(uploadTotal);
            downloadProgressBarId.setValue(uploadTotal);
            tvDownloadCondition.setText(uploadTotal + "/" + uploadTotal);

            // The count comes from selectedInfos.size(), which is read when this event is handled.
            ToastUtils.show(this, "已上传" + selectedInfos.size() + "张图片");

            // The one-second delay keeps the full ring visible. The null check returns early once
            // onDestroy's reset has nulled the views.
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downloadProgressBarId == null) {
                        return;
                    }
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    // finish comes first, and toPublish can still start an activity from the
                    // finishing one.
                    finish();
                    toPublish(fromHomePage);
                }
            }, 1000);
        }
    }

    /**
     * Opens the publish page with the uploaded media when requested.
     */
    final void toPublish(boolean isFromHomePage) {
        // Only the home-page flow opens the publish page. It passes the presenter's media ids,
        // packed into a nested Bundle by ArrayUtils, and the first local image path.
        if (isFromHomePage) {
            Bundle bundle = new Bundle();
            bundle.putBundle("views.activitys.PublishWorkActivity.KEY_BATCH_Media_Ids", ArrayUtils.packSparseIntArray(presenter.getMediaIds()));
            bundle.putString("views.activitys.PublishWorkActivity.KEY_BATCH_ImgPath", presenter.getFirstImgLocalPath());
            ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.UPDATE_TOPIC_ACTIVITY_ID);
        }

    }

    public void onEventMainThread(MsgNativeEveBusUpload eveBusUpload) {
        // Stores the total for the completion handler. For example, currentIndex 2 of totalNum 5
        // sets the ring to 2 of 5 and the text to "2/5".
        uploadTotal = eveBusUpload.totalNum;
        downloadProgressBarId.setMax(eveBusUpload.totalNum);
        downloadProgressBarId.setValue(eveBusUpload.currentIndex);
        tvDownloadCondition.setText(eveBusUpload.currentIndex + "/" + eveBusUpload.totalNum);
    }

    /**
     * Closes the page when the upload progress tag is set.
     */
    public void onEventMainThread(final MsgNativeMaterialUploadProgressTag1 event) {
        // True closes the page, and false is ignored.
        if (event.uploadProgressTag == true) {

            finish();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After reset the views are null, and after unregister no further events reach this
        // destroyed activity.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Both cases use the ids that the view injector binds leftButton and selectPicNum to.
        switch (v.getId()) {

            case R.id.btn_back: // the id the view injector binds leftButton to
                finish();
                break;

            case R.id.select_pic_num: // the id the view injector binds selectPicNum to

                // An empty or null selection only shows a toast and uploads nothing.
                if (selectedInfos != null && selectedInfos.size() != 0) {

                    // Outside the add-album flow the page finishes at once, so onDestroy
                    // unregisters it and later upload events no longer reach it.
                    presenter.uploadMediaFiles(selectedInfos, activityId, fromHomePage);
                    if (fromAddAlbum) {
                        ToggleAcitivyUtil.toAddPhotoAlbumThirdActivity(this, activityId, true);
                    } else {
                        finish();
                    }


                } else {
                    ToastUtils.show(this, "亲，你还没有选择素材呢");
                }

                break;

            default:
                break;
        }
    }


}
