/*
 * Shows the device's external video library, newest first, in a grid and uploads a chosen video
 * behind a progress ring. onCreate queries MediaStore, copies each file path into a
 * CreateStoryInfo for the grid adapter, and registers with EventBus. The selection arrives as an
 * MsgNativeVideoEveBus event that replaces selectedVideos, and tapping the count button hands the
 * first selected path to the presenter. Progress and completion events then move the ring to fixed
 * steps, and completion closes the screen after one second.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.Presenter_UploadNativeMaterial;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag1;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag2;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadProgressTag3;
import net.cydaren.iyd.response.model.MsgNativeMaterialUploadTag;
import net.cydaren.iyd.response.model.MsgNativeVideoEveBus;
import net.cydaren.iyd.utils.ArrayUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.NativeVideoGridViewAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.OnVideoSelectedListener;
import net.cydaren.iyd.views.iview.View_UploadNativeVideo;

public class NativeVideoActivity extends BaseActivity implements View.OnClickListener, OnVideoSelectedListener, View_UploadNativeVideo {
    @InjectView(R.id.gv_video)
    GridView mVideoGridView;
    @InjectView(R.id.base_btn_left)
    ImageButton leftButton;

    @InjectView(R.id.videoDivision)
    TextView tvTitle;

    @InjectView(R.id.selectVideoNums)
    TextView selectPicNum;
    @InjectView(R.id.dp_download_pic_id)
    DashedCircularProgress downloadProgressBarId;

    @InjectView(R.id.tv_pic_download_condition)
    TextView tvDownloadCondition;
    @InjectView(R.id.right_button)
    LinearLayout downloadConditionLayout;
    /**
     * Holds the MediaStore query result, which setupGridView reads row by row; if the query
     * returns null, getCount throws inside queryVideos' catch and no adapter is set.
     */
    private Cursor cursor;
    private int dataColumnIndex;
    private ArrayList<CreateStoryInfo> storyInfos;
    /**
     * videoAdapter below is static so getAdapter can hand it out without an activity instance;
     * each setupGridView run that finds at least one video replaces it.
     */
    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    //视频适配器
    private static NativeVideoGridViewAdapter videoAdapter;
    //承接MsgNativeVideoEveBus里面的数组
    private ArrayList<CreateStoryInfo> selectedVideos;
    private Presenter_UploadNativeMaterial presenter;
    private int activityId;
    /**
     * Intent extra keys: the activity id defaults to 0 and the home-page flag to false when
     * absent, and the flag later decides whether openPublish does anything.
     */
    public static final String TAG_ACTIVITY_ID="tag_activity_id";
    public static final String TAG_Is_From_HomePage="tag_is_from_homepage";
    boolean isFromHomePage=false;
    /**
    * 提取视频
    * */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_video);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.inject(this);
        // Registration must come before any upload events; EventBus delivers the onEventMainThread
        // methods below on the main thread, so they may touch views.
        EventBus.getDefault().register(this);
        tvTitle.setText("本地视频相册");
        Intent intent= this.getIntent();
        activityId=intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        isFromHomePage=intent.getBooleanExtra(TAG_Is_From_HomePage, false);
        //查询视频
        queryVideos();
        //绑定监听
        bindClickListeners();
        //创建视频数组
        selectedVideos = new ArrayList<>();
        if (null==presenter) {
            presenter = new Presenter_UploadNativeMaterial(this, this,activityId);
        }

    }

    private void queryVideos() {
        try{
        //查询的列
        String [] projection=new String[] {MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID};
        //query参数：Uri,要查询的列，过滤条件，SelectionArgs,排序
         cursor=getContentResolver().query(videoUri,
                        projection,null,null,
                        MediaStore.Video.Media.DATE_TAKEN+" DESC");
            // Reached only when the query returned without throwing; any exception here or in
            // setupGridView is printed and the grid stays empty.
            setupGridView();

        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    //绑定监听事件
    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }

    //设置GridView
    private void setupGridView() {
        // Example: with 3 matching videos, positions 0 to 2 are visited in DATE_TAKEN descending
        // order, giving three entries that hold only the DATA path.
        int numbers = cursor.getCount();
        if (numbers > 0) {
            dataColumnIndex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
            cursor.moveToFirst();
            storyInfos = new ArrayList<>();
            for (int i = 0; i < numbers; i++) {
                CreateStoryInfo createStoryInfo = new CreateStoryInfo();
                cursor.moveToPosition(i);
                createStoryInfo.setUrl(cursor.getString(dataColumnIndex));
                storyInfos.add(createStoryInfo);
            }
            videoAdapter = new NativeVideoGridViewAdapter(this, storyInfos);
            videoAdapter.mVideoActivity = NativeVideoActivity.this;
            mVideoGridView.setAdapter(videoAdapter);
        } else {
            // With zero videos only a toast is shown; the static adapter keeps whatever value it
            // had before.
            ToastUtils.show(NativeVideoActivity.this, "您还没有视频资源呦");
        }
    }


    public static NativeVideoGridViewAdapter getAdapter() {
        return videoAdapter != null ? videoAdapter : null;
    }

    @Override
    public void onVideoSelected(int selectedCount) {

    }

    /**
     * Back finishes the activity, and the key event is still passed on to the superclass.
     */
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK) {

            finish();

        }
        return super.onKeyDown(keycode, event);
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showButton() {

    }

    /**
     * 处理点击事件
     *
     * @param view
     */
    public void onClick(View view) {
        // The ids matched here are the ones the injector uses for leftButton and selectPicNum, the
        // only two views given this listener.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.select_pic_num:
                // selectedVideos starts as an empty list and is replaced wholesale by each
                // MsgNativeVideoEveBus event, so the null check covers an event whose path is
                // null.
                if (selectedVideos==null||selectedVideos.size()==0){
                    ToastUtils.show(NativeVideoActivity.this,"亲，你还没有选择素材呢");
                }else {
                // Resets the ring to 0 of a maximum of 1.0 before uploading, so later events can
                // set absolute fractions such as 0.2 for 20%.
                downloadProgressBarId.setVisibility(View.VISIBLE);
                downloadConditionLayout.setVisibility(View.VISIBLE);
                downloadProgressBarId.setMax(1.0f);//设置最大刻度
                downloadProgressBarId.setValue(0.0f);//设置为0
                tvDownloadCondition.setText("0%");

                //发布
                presenter.uploadNativeVideo(selectedVideos.get(0).getUrl());
            }
                break;
        }
    }

   /**
     * 获取所选视频
     *
     * @param msgnativevideo
     */
    public void onEventMainThread(final MsgNativeVideoEveBus msgnativevideo) {
        selectedVideos = msgnativevideo.path;
    }

    /**
     * 处理事件总线发送的消息
     */
    public void onEvent(Boolean boolenEve) {
        // Boolean events posted on the bus reach this handler on the posting thread and are
        // ignored.
        return;
    }


    /**
     * Each progress event sets an absolute value rather than adding to the current one, so the
     * ring shows whichever stage arrived last; a false flag leaves it unchanged.
     */
    public void onEventMainThread(MsgNativeMaterialUploadProgressTag1 uploadProgressTag) {
        if (uploadProgressTag.uploadProgressTag) {
            downloadProgressBarId.setValue(0.2f);
            downloadProgressBarId.setMax(1.0f);//设置最大刻度
            tvDownloadCondition.setText("20%");

        }
    }

    public void onEventMainThread(MsgNativeMaterialUploadProgressTag2 uploadProgressTag) {
        if (uploadProgressTag.uploadProgressTag) {
            downloadProgressBarId.setValue(0.4f);
            downloadProgressBarId.setMax(1.0f);//设置最大刻度
            tvDownloadCondition.setText("40%");

        }
    }

    public void onEventMainThread(MsgNativeMaterialUploadProgressTag3 uploadProgressTag) {
        if (uploadProgressTag.uploadProgressTag) {
            downloadProgressBarId.setValue(0.7f);
            downloadProgressBarId.setMax(1.0f);//设置最大刻度
            tvDownloadCondition.setText("70%");

        }
    }

    /**
     * On a true flag the label first gets the success string and is overwritten in the same call,
     * so it reads 100% while the ring fills.
     */
    public void onEventMainThread(MsgNativeMaterialUploadTag uploadTag) {
        if (uploadTag.uploadTag) {
            tvDownloadCondition.setText(R.string.success_create_story);
            downloadProgressBarId.setValue(1.0f);
            downloadProgressBarId.setMax(1.0f);//设置最大刻度
            tvDownloadCondition.setText("100%");
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ButterKnife.reset in onDestroy nulls the injected fields, so if the activity
                    // was destroyed during the one-second delay the callback stops here instead of
                    // touching views that are gone.
                    if (downloadProgressBarId == null) {
                        return;
                    }
                    ToastUtils.show(NativeVideoActivity.this, "已上传1个视频资源");
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    // The publish screen opens only when the activity was launched with the
                    // home-page flag; the activity finishes in either case.
                    openPublish(isFromHomePage);
                    finish();
                }
            }, 1000);
        }

    }

    final void openPublish(boolean isFromHomePage){
        if (isFromHomePage){
            Bundle bundle = new Bundle();
            // Passes the presenter's media ids, packed into a nested Bundle by ArrayUtils,
            // together with its first local image path to the publish screen, tagged with
            // PublishType.UPDATE_TOPIC_ACTIVITY_ID.
            bundle.putBundle("views.activitys.PublishWorkActivity.KEY_BATCH_Media_Ids", ArrayUtils.packSparseIntArray(presenter.getMediaIds()));
            bundle.putString("views.activitys.PublishWorkActivity.KEY_BATCH_ImgPath",presenter.getFirstImgLocalPath());
            ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.UPDATE_TOPIC_ACTIVITY_ID);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are released and the bus registration is dropped, so later upload events no
        // longer reach this screen.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);

    }
}
