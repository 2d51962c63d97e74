/*
 * Lets the user preview a chosen local video in a square, looping player and import it into the
 * recording session held by a restored MediaObject. onCreate restores that object from the "obj"
 * extra and loads the "path" video. onPrepared then builds the MediaPart that startImport needs,
 * so import does nothing until playback has been prepared. The finish button checks that the clip
 * is at least five seconds long, runs the FFmpeg import off the main thread, saves the object and
 * returns RESULT_OK. EventBus delivers selection events: a Boolean seeks to the chosen start or
 * end, and a Double overrides the stored duration.
 */
package com.telrovik.ui.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telrovik.ui.BaseActivity;
import com.telrovik.ui.record.views.ProgressView;
import com.telrovik.ui.widget.VideoView;
import com.yixia.camera.FFMpegUtils;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.util.DeviceUtils;
import com.yixia.camera.util.FileUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.IYDCache;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.widget.VideoSelectionView;

public class ImportVideoActivity extends BaseActivity implements
        MediaPlayer.OnPreparedListener, View.OnClickListener,
        com.telrovik.ui.widget.VideoView.OnPlayStateListener {

    ProgressView progressView;
    int screenWidth;
    VideoView videoView;
    MediaObject mediaObject;
    private View controlBar;
    /**
     * Built in onPrepared and null until then; startImport returns early while it is null.
     */
    MediaObject.MediaPart mediaPart;
    /**
     * Clip length in seconds. It is 0 until a Double event arrives or the finish button measures
     * it, and the measured value is kept after that.
     */
    private double videoDuration;
    private String videoPath;
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 拍摄中屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.import_video_activity_layout);

        // Registration happens before the null check below, so an early finish still reaches
        // onDestroy's unregister with the subscriber registered.
        EventBus.getDefault().register(this);
        LogCus.d("ImportVideoActivity  onCreate");
        Intent intent = getIntent();
        String obj = intent.getStringExtra("obj");
        videoPath = getIntent().getStringExtra("path");
        topicId = getIntent().getIntExtra(MediaPreviewActivity.KEY_TOPIC_ID, 0);

        LogCus.d("mVideoPath >>> " + videoPath);
        mediaObject = restoneMediaObject(obj);

        // A null object ends the activity at once, before any view is bound.
        if (mediaObject == null) {
            Toast.makeText(this, R.string.record_camera_media_object_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        screenWidth = DeviceUtils.getScreenWidth(this);
        videoView = (VideoView) findViewById(R.id.video_view);
        controlBar = findViewById(R.id.play_btn);
        progressView = (ProgressView) findViewById(R.id.fw_progress);
        frameContainer = (LinearLayout) findViewById(R.id.selection_container);


        videoView.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        findViewById(R.id.cancel_btn).setOnClickListener(this);
        findViewById(R.id.finish_btn).setOnClickListener(this);
        videoView.setOnClickListener(this);

        // The height is set to the screen width, giving a square preview area.
        findViewById(R.id.layout_movie).getLayoutParams().height = screenWidth;
        videoView.setVideoPath(videoPath);



        EventBus.getDefault().post(videoPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 取消
            case R.id.cancel_btn:
                finish();
                break;
            // 完成
            case R.id.finish_btn:
                // Zero means no Double event has set the length yet, so it is measured here from
                // the file: 4997 ms gives 4997 / 1000 = 4.997, which is floored to "4.99" and
                // parsed back as 4.99.
                if (videoDuration == 0) {
                    // US symbols keep the decimal separator a dot, so Double.parseDouble can read
                    // the formatted text in any locale.
                    DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US));
                    df.setRoundingMode(RoundingMode.FLOOR);
                    videoDuration = Double.parseDouble(df.format(MediaUtils.getVideoDuration(videoPath) / 1000f));
                }

                // A 4.99-second clip is rejected with a toast, and the activity stays open.
                if (videoDuration < 5.0) {
                    ToastUtils.show(ImportVideoActivity.this, "亲，视频的长度不能小于5秒");
                    break;
                }

                startImport();

                break;
            // 视频预览
            case R.id.video_view:
                // Tapping the video toggles playback, and looping is set again each time playback
                // resumes.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                    videoView.setLooping(true);
                }

                break;

        }
    }

    /**
     * 结束本地视频导入，生成最终视频
     */
    private void startImport() {
        // 可用空间不足200M,无法进行拍摄
        DecimalFormat df = new DecimalFormat("##0.00");
        df.setRoundingMode(RoundingMode.FLOOR);
        // Start and end are read from static state in VideoSelectionView.
        float startTime = VideoSelectionView.getStartTime();
        String start = df.format(startTime);

        float endTime = VideoSelectionView.getEndTime();
        if (endTime == 0f) {//说明没动过 当成视频全长
            endTime = MediaUtils.getVideoDuration(videoPath) / 1000f;

        }
        String end = df.format(endTime);

        // Each check below returns without starting the import and leaves the activity open.
        if (FileUtils.showFileAvailable() < 200) {
            Toast.makeText(this, R.string.record_camera_lack_of_disk_space, Toast.LENGTH_SHORT).show();
            return;
        }
        if (isFinishing())
            return;
        // mediaPart is null until onPrepared has run, so tapping finish before the video is
        // prepared does nothing.
        if (mediaObject == null || mediaPart == null) {
            return;
        }

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Runs FFmpeg off the main thread with the screen width and the player's reported
                // video size; the Boolean result tells onPostExecute whether to save.
                return FFMpegUtils.importVideo(mediaPart, screenWidth, videoView.getVideoWidth(), videoView.getVideoHeight(), 0, 0, true);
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
                    // On success the session is saved, RESULT_OK is set and the VIDEOPICCUT frame
                    // cache is cleared before closing; on failure the activity stays open for
                    // another try.
                    saveMediaObject(mediaObject);
                    setResult(RESULT_OK);

                    IYDCache.clearCacheThisDir(IYDCache.DirType.VIDEOPICCUT);

                    finish();
                } else {
                    Toast.makeText(ImportVideoActivity.this, R.string.record_camera_import_error, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        if (isPlaying) {
            // The play control shows only while the video is not playing.
            controlBar.setVisibility(View.GONE);
        } else {
            controlBar.setVisibility(View.VISIBLE);
        }
    }

    private int videoDurationMs;

    /**
     * 视频播放初始化完成,获取视频信息,并初始化录制参数
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (isFinishing())
            return;
        // A zero width or height is treated as an unusable selection, and the activity closes with
        // an error toast.
        if (videoView.getVideoWidth() == 0 || videoView.getVideoHeight() == 0) {
            Toast.makeText(this, R.string.record_camera_import_select_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        videoView.start();
        videoView.setLooping(true);

        videoDurationMs = videoView.getDuration();

        // This is the remaining room in the session, capped at the clip length. With a maximum of
        // 10000 and 3000 already used, 7000 remains, and a 5000 ms clip lowers it to 5000.
        int duration = mediaObject.getMaxDuration() - mediaObject.getDuration();
        if (duration > videoView.getDuration()) {
            duration = videoView.getDuration();
        }
        // 生成一个MediaPart对象,包含视频信息
        mediaPart = mediaObject.buildMediaPart(videoPath, duration, 1);
        // The progress bar is refreshed from the session after the part is built.
        progressView.setData(mediaObject);
    }

    /**
     * 帧缩略图的容器
     */
    private LinearLayout frameContainer;

    /**
     * Saves one JPEG per whole second, as 1.jpg, 2.jpg and so on, in the VIDEOPICCUT cache, then
     * shows the first five. A video shorter than five seconds shows only the frames it has. A
     * failed frame write is only logged.
     */
    public void getBitmapsFromVideo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        // 取得视频的长度(单位为秒)
        int seconds = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        // 每秒取一帧图像并保存为jpg
        List<String> bmPathArray = new ArrayList<>();
        for (int i = 1; i <= seconds; i++) {
            // getFrameAtTime takes microseconds, hence i * 1000 * 1000. OPTION_CLOSEST_SYNC
            // returns the nearest sync frame, which may not fall exactly on the second.
            Bitmap bitmap = retriever.getFrameAtTime(i * 1000 * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            // Files are named by second number, so a later run overwrites frames that have the
            // same number.
            String path = IYDCache.getIYDCacheDirThisType(IYDCache.DirType.VIDEOPICCUT)  + File.separator + i + ".jpg";
            bmPathArray.add(path);
            try {
                FileOutputStream out = new FileOutputStream(path);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < 5 && i < bmPathArray.size(); i++) {
            // The view is inflated with attachToRoot false and added explicitly, so each thumbnail
            // gets the container's layout params.
            View convertView = LayoutInflater.from(this).inflate(R.layout.img_layout, frameContainer, false);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.frame_img);
            final String path = bmPathArray.get(i);
            // Thumbnails are decoded back from the saved files, not taken from the in-memory
            // bitmaps.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            frameContainer.addView(convertView);
        }
    }

    /**
     * true 时跳到选择的起点，false 时跳到选择的终点
     */
    public void onEventMainThread(Boolean oldXOrLeft) {

        if (oldXOrLeft) {
            // The cast applies before the multiply, so seconds are truncated: a start of 2.7 seeks
            // to 2000 ms.
            videoView.seekTo((int) VideoSelectionView.getStartTime() * 1000);
        } else {
            videoView.seekTo((int) VideoSelectionView.getEndTime() * 1000);
        }
    }
    public void onEventMainThread(Double duration) {
        // Overrides the stored length, so the finish check uses this value instead of reading the
        // file.
        videoDuration = duration;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
