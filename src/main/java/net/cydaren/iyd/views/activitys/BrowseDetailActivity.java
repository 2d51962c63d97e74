/*
 * Shows one story passed in the intent: title, cover image, uploader photo and name. Media type 1
 * gets a download button; any other type gets a play button. Playing hides the cover and starts
 * the VideoView with a MediaController, and the player callbacks show or hide a buffering spinner
 * and bring the cover back when playback completes. Downloading is driven by EventBus events
 * handled on the main thread. A start event calls the presenter with the chosen definition,
 * progress events update a circular gauge and "current/total" text, and a finish event fills the
 * gauge and hides it one second later. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, which bounds when these handlers can run.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.pili.pldroid.player.widget.VideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownload;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownloadTag;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.MediaController;
import net.cydaren.iyd.views.widget.SelectArticulationPopupWindow;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class BrowseDetailActivity extends BaseActivity implements
        View.OnClickListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {

    // ////////////////////////////////////播放界面的控件///////////////////////////////////////////////////////////////
    @InjectView(R.id.image_button_left)
    ImageButton leftButton;//返回按钮

    @InjectView(R.id.tv_title)
    TextView tvTitle;//标题

    @InjectView(R.id.main_image_detail)
    CusImageview imageDetail;//图片

    @InjectView(R.id.image_play_video)
    ImageButton imagePlayVideo;//视频播放按钮

    @InjectView(R.id.bv_playvideo)
    VideoView playVideoId;//视频播放器

    @InjectView(R.id.progressBar_video)
    ProgressBar progressBarVideo;//视频进度

    @InjectView(R.id.user_photo_id)
    CircleImageView userPhotoId;//头像

    @InjectView(R.id.user_name_id)
    TextView userNameId;//用户名

    @InjectView(R.id.downLoad_pic)
    ImageView downLoadPic;//下载按钮

    @InjectView(R.id.downloadProgressBar_id)
    DashedCircularProgress downloadProgressBarId;//仪表盘

    @InjectView(R.id.tv_download_condition)
    TextView tvDownloadCondition;//当前进度

    @InjectView(R.id.linearLayout_download)
    LinearLayout downloadConditionLayout;

    private CreateStoryInfo storyInfo;
    private int storyId;//storyID
    private int userId;//用户id
    /**
     * Set on each playVideo call from the path. It is passed to MediaController as two opposite
     * flags, local and remote.
     */
    private boolean isRemoteVideo = false;
    private MediaController mediaController;
    private int playDelay = 3000;
    /**
     * Total count from the latest progress event, kept so the finish handler can draw a full
     * gauge.
     */
    private int totalNum;//进度条总共的数字
    /**
     * Intent extra keys; TAG_STORY_INFO carries the CreateStoryInfo object itself.
     */
    public static final String TAG_STORY_ID = "tag_story_id";
    public static final String TAG_U_ID = "tag_u_id";
    public static final String TAG_STORY_INFO = "tag_story_info";

    private Presenter_DownloadNetworkMaterial presenter;
    /**
     * Holds only the one story shown here, because downloadFiles takes a list.
     */
    private ArrayList<CreateStoryInfo> storyList;

    // 画质 高清
    public static final int HIGH_DEFINITION = 100;

    // 画质 原画
    public static final int ORIGINAL_DEFINITION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_detail);
        ButterKnife.inject(this);
        // Registration follows injection so that event handlers always find views bound.
        EventBus.getDefault().register(this);
        initData();
        setClickListeners();
    }

    private void initData() {
        if (presenter == null) {
            presenter = new Presenter_DownloadNetworkMaterial(this);
        }
        storyList = new ArrayList<CreateStoryInfo>();
        storyInfo = new CreateStoryInfo();

        Intent intent = getIntent();
        storyId = intent.getIntExtra(TAG_STORY_ID, 0);
        userId = intent.getIntExtra(TAG_U_ID, 0);
        // The caller must supply extras with a story under TAG_STORY_INFO. The following lines use
        // it without a null check.
        storyInfo = (CreateStoryInfo) intent.getExtras().get(TAG_STORY_INFO);
        tvTitle.setText(storyInfo.getTitle());
        storyList.add(storyInfo);

        // Type 1 is an image, so it gets the download button. Every other type is treated as video
        // and gets the play button.
        if (storyInfo.getMedia_type() == 1) {// 1:image
            imagePlayVideo.setVisibility(View.GONE);
            downLoadPic.setVisibility(View.VISIBLE);
        } else {
            imagePlayVideo.setVisibility(View.VISIBLE);
            downLoadPic.setVisibility(View.GONE);
        }

        ViewsUtil.showNetworkImgWithDefaultImg(imageDetail, imageDetail.getWidth(), imageDetail.getHeight(), storyInfo.getTitle_page());
        ViewsUtil.showNetworkImgWithDefaultImg(userPhotoId, userPhotoId.getWidth(), userPhotoId.getHeight(), storyInfo.getUser_img());
        userNameId.setText(storyInfo.getUser_name());

    }

    private void setClickListeners() {
        leftButton.setOnClickListener(this);
        imagePlayVideo.setOnClickListener(this);
        userPhotoId.setOnClickListener(this);
        downLoadPic.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.image_play_video:
                //调起视频播放器
                playVideo(storyInfo.getUrl());
                break;
            case R.id.iv_user_photo:

                ToggleAcitivyUtil.toProfileActivity(this, storyInfo.getUid());
                break;
            case R.id.down_load_pic:

                // Opens the definition picker anchored at the bottom centre of the view with id
                // linearLayout, passing the current story.
                new SelectArticulationPopupWindow(this,storyInfo)
                    .showAtLocation((View) findViewById(R.id.linearLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            break;
        }
    }

    /**
     * 方法说明：播放我们的视频
     */
    private void playVideo(String path) {
        imageDetail.setVisibility(View.INVISIBLE);
        imagePlayVideo.setVisibility(View.GONE);
        playVideoId.setVisibility(View.VISIBLE);

        // A path that URIUtil does not recognise as a local file counts as remote. The controller
        // gets the local and remote flags as opposites.
        isRemoteVideo = !URIUtil.isUrlLocalFile(path);
        mediaController = new MediaController(BrowseDetailActivity.this, !isRemoteVideo, isRemoteVideo, imageDetail, imagePlayVideo, playVideoId);
        mediaController.setMediaPlayer(playVideoId);
        playVideoId.setMediaController(mediaController);

        // Path and listeners are set before start() so prepared, info and error callbacks reach
        // this activity from the first frame.
        playVideoId.setVideoPath(path);

        playVideoId.setOnErrorListener(this);
        playVideoId.setOnCompletionListener(this);
        playVideoId.setOnInfoListener(this);
        playVideoId.setOnPreparedListener(this);
        playVideoId.requestFocus();
        playVideoId.start();
        // The spinner stays up until onPrepared or a buffering-end info event hides it.
        progressBarVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Reverses playVideo: hides the player and spinner, shows the cover and play button again,
        // then stops playback.
        progressBarVideo.setVisibility(View.GONE);
        playVideoId.setVisibility(View.GONE);
        imageDetail.setVisibility(View.VISIBLE);
        imagePlayVideo.setVisibility(View.VISIBLE);
        playVideoId.stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {

        // Returns false, reporting the error as not handled here.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Null checks guard against callbacks arriving after reset has cleared the fields.
                // Every info code, handled or not, returns true.
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.VISIBLE);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        progressBarVideo.setVisibility(View.GONE);
        // Resets the delay to 3000 ms whenever a video is prepared.
        playDelay = 3000;
    }

    // 第一个逻辑启动下载
    public void onEventMainThread(NetworkDownloadStartEveBus start) {
        // Does nothing unless downloadStart is set. An empty storyList or a definition other than
        // the three known codes starts no download, though the gauge is still shown.
        if (start.downloadStart) {
            downloadProgressBarId.setVisibility(View.VISIBLE);
            downloadConditionLayout.setVisibility(View.VISIBLE);
            int selectedDefinition = (int) start.selectedDefinition;
            if (storyList.size() > 0) {
                if (selectedDefinition == CreateStoryInfo.STANDARD_DEFINITION) {
                    presenter.downloadFiles(storyList, CreateStoryInfo.STANDARD_DEFINITION);
                } else if (selectedDefinition == HIGH_DEFINITION) {
                    presenter.downloadFiles(storyList, HIGH_DEFINITION);
                } else if (selectedDefinition == ORIGINAL_DEFINITION) {
                    presenter.downloadFiles(storyList, ORIGINAL_DEFINITION);
                }
            }
        }
    }

    public void onEventMainThread(MsgNetworkEveBusDownload msg) {
        // Remembers the total for the finish handler and shows progress as text, e.g. currentIndex
        // 3 of totalNum 10 gives "3/10".
        totalNum = (int) msg.totalNum;
        downloadProgressBarId.setMax(msg.totalNum);
        downloadProgressBarId.setValue(msg.currentIndex);
        tvDownloadCondition.setText(msg.currentIndex + "" + "/" + msg.totalNum);
    }

    public void onEventMainThread(MsgNetworkEveBusDownloadTag downloadTag) {
        // The success string is replaced at once by "total/total", e.g. "10/10", while the gauge
        // is set full.
        if (downloadTag.downloadTag) {
            tvDownloadCondition.setText(R.string.story_download_save_success);
            downloadProgressBarId.setMax(totalNum);
            downloadProgressBarId.setValue(totalNum);
            tvDownloadCondition.setText(totalNum + "" + "/" + totalNum);
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The callback runs 1000 ms later, possibly after onDestroy has nulled the
                    // fields, so it returns quietly in that case.
                    if (downloadConditionLayout == null || downloadProgressBarId == null) {
                        return;
                    }
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    ToastUtils.show(BrowseDetailActivity.this, "已保存至手机");
                }
            }, 1000);
        }
    }
    public void onEvent(Boolean isLogin) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
        // Unregistering ends event delivery, so no download handler runs after this.
        EventBus.getDefault().unregister(this);
    }

}
