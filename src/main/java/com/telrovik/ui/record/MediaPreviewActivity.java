/*
 * Plays back the session's temporary output video in a square view. On the publish button it
 * transcodes the video and hands the result to the publishing screen. onCreate restores the
 * MediaObject from the "obj" extra and starts playback; each completion schedules a reload of the
 * same file after a delay, and onPrepared resets that delay. onPause records which players were
 * running, and onResume restarts only those. startTranscode runs FFmpeg off the main thread, and
 * on success publishVideo captures a thumbnail, wraps both paths in a UGCMedia tagged with the
 * topic id, and finishes.
 */
package com.telrovik.ui.record;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.pili.pldroid.player.widget.VideoView;
import com.telrovik.media.MediaPlayer;
import com.telrovik.ui.BaseActivity;
import com.telrovik.ui.record.views.FrameImageView;
import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;

import java.io.File;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频预览
 */
public class MediaPreviewActivity extends BaseActivity implements View.OnClickListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener
        , IMediaPlayer.OnInfoListener , IMediaPlayer.OnPreparedListener{

    /**
     * Intent key for the topic id. ImportVideoActivity reads the same key, and the value ends up
     * as the UGCMedia activity id.
     */
    public static final String KEY_TOPIC_ID = "TOPIC_ID_MediaPreviewActivity";

    VideoView videoView;
    private ImageButton playButton;


    private int topicId;
    private FrameImageView frameImage;
    private MediaPlayer bgmPlayer;

    /**
     * SD卡相关
     */
    private File themeDir;


    /**
     * Set only by onPause when the player was running, and cleared when onResume restarts it.
     */
    private boolean wasVideoPlaying;
    private boolean wasBgmPlaying;
    private String pendingPath = null;
    private boolean finishedPlaying = false;
    /**
     * The pending replay posted on the video view, kept so the next completion can cancel it
     * before posting another.
     */
    private Runnable replayTask;
    /**
     * Delay in ms before a replay: 3000 after each prepare, and 200 longer after each completion.
     */
    private int replayDelay = 3000;

    /**
     * 判断外部存储是否可移除
     */
    public static boolean isExternalStorageRemovable() {
        // From Gingerbread on, the platform call answers directly; on earlier versions only a
        // storage state of "removed" counts as removable.
        if (DeviceUtils.hasGingerbread()) {
            return Environment.isExternalStorageRemovable();
        }
        return "removed".equals(Environment.getExternalStorageState());
    }

    MediaObject mediaObject;
    int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String obj = intent.getStringExtra("obj");
        topicId = intent.getIntExtra(KEY_TOPIC_ID, 0);
        LogCus.d("MediaPreviewActivity  onCreate");

        mediaObject = restoneMediaObject(obj);
        if (mediaObject == null) {
            Toast.makeText(this, R.string.record_camera_media_object_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Keep-screen-on and the layout are applied only once the object is known to be non-null.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenWidth = DeviceUtils.getScreenWidth(this);

        setContentView(R.layout.media_preview_activity_layout);
        videoView = (VideoView) findViewById(R.id.video_view);
        playButton = (ImageButton) findViewById(R.id.play_btn);
        frameImage = (FrameImageView) findViewById(R.id.frame_image);
        findViewById(R.id.publish_btn).setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.layout_movie).getLayoutParams().height = screenWidth;
        // Theme files go to the external cache only when storage is mounted and not removable;
        // otherwise they go to the internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !isExternalStorageRemovable()) {
            themeDir = new File(this.getExternalCacheDir(), "Theme");
        } else {
            themeDir = new File(this.getCacheDir(), "Theme");
        }

        playVideoPath(mediaObject.getOutputTempVideoPath());

        // The replay task reloads this path.
        tempVideoPath = mediaObject.getOutputTempVideoPath();
    }

    /**
     * 发布视频
     */
    void publishVideo(MediaObject mediaObject){
        String videoPath = mediaObject.getOutputVideoPath();
        String fileName = IYDUtils.generatePicName();
        // The thumbnail is written under DCIM with a generated name, and it is taken from the
        // transcoded output rather than the temporary file.
        String thumbnailPath = net.cydaren.iyd.utils.FileUtils.filePathInDCIMWithThisName(fileName);
        FFMpegUtils.captureThumbnails(videoPath, thumbnailPath, "500X500");

        UGCMedia ugcMedia = new UGCMedia(UGCMedia.MediaType.VIDEO, thumbnailPath, videoPath);
        ugcMedia.setActivityId(topicId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("views.activitys.PublishWorkActivity.UGC_MEDIA", ugcMedia);

        ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.VIDEO);
        // The preview closes once the publishing screen has been requested.
        finish();
    }

    String tempVideoPath;
    private void playVideoPath(String videoPath){
        playButton.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(videoPath);
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.requestFocus();

        // start is called right after the path is set, without waiting for onPrepared.
        videoView.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each player restarts only if onPause paused it, and bgmPlayer is skipped while null.
        if (videoView != null && wasVideoPlaying) {
            videoView.start();
            wasVideoPlaying = false;
        }
        if (bgmPlayer != null && wasBgmPlaying) {
            bgmPlayer.start();
            wasBgmPlaying = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            wasVideoPlaying = true;
        }
        if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            wasBgmPlaying = true;
            bgmPlayer.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 播放
            case R.id.video_view:
                if (videoView.isPlaying()) {
                    videoView.pause();
                    if (bgmPlayer != null)
                        bgmPlayer.pause();
                } else {

                    videoView.start();
                    if (bgmPlayer != null)
                        bgmPlayer.start();


                }
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.publish_btn:
                startTranscode();
                break;
        }

    }

    private void startTranscode() {
        // 可用空间不足200M,无法进行后续操作
        if (FileUtils.showFileAvailable() < 200) {
            Toast.makeText(this, R.string.record_camera_lack_of_disk_space, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isFinishing())
            return;
        if (mediaObject == null) {
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Transcodes the session into its final output path at the screen width;
                // publishVideo reads that same path.
                return FFMpegUtils.videoTranscoding(mediaObject, mediaObject.getOutputVideoPath(), screenWidth, true);
            }


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress("", getString(R.string.record_camera_progress_message));
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);

                hideProgress();

                if (result) {
                    publishVideo(mediaObject);
                } else {
                    Toast.makeText(MediaPreviewActivity.this, R.string.record_camera_import_error, Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Cancelling first keeps at most one replay pending.
        videoView.removeCallbacks(replayTask);

        replayTask = new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(tempVideoPath);

            }
        };
        videoView.postDelayed(replayTask, replayDelay);
        // Delays grow to 3000, 3200 and 3400 ms across completions until onPrepared resets them,
        // so they keep growing only while reloads fail to prepare.
        replayDelay += 200;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Every error is reported as not handled.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Every info event is reported as handled.
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // A successful prepare restores the base replay delay.
        replayDelay = 3000;
    }
}
