/*
 * Plays one batch of videos. onCreate reads the title, batch number and activity id from the
 * Intent, sets up the horizontal title list and the VideoView, and asks the presenter for the
 * batch. The presenter answers through showUserSubmit, which selects the first item and calls
 * showVideo; a title tapped in the adapter also reaches showVideo through the data-changed
 * listener. currentVideo is shared by showVideo and the play button. Every view callback returns
 * early once mIsViewDestroyed is set, because answers can arrive after the screen is closed.
 */
package net.cydaren.iyd.views.activitys;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyVoideActivity;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.UserVideoListBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ShowVideoAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MyVoideActivity;

/**
 * 查看一次制作的短视频：按 batch_no（制作批次号）和 activity_id 取这一批视频，上方播放，下方横排各视频的模板名；
 * 点模板名切换视频。还在制作中的视频（process_state 为 0）只显示封面和“制作中”提示。
 * 由 ToggleAcitivyUtil.toShowVideoActivity 打开（Intent 键 title、batch_no、activity_id，均为字符串）。
 */
public class ShowVideoActivity extends BaseActivity implements View_MyVoideActivity, View.OnClickListener {

    /**
     * Intent extra keys. All three are read with getStringExtra, so callers must put String
     * values.
     */
    public static final String TITLE = "title";
    public static final String BATCH_NO = "batch_no";
    public static final String ACTIVITY_ID = "activity_id";
    /** 制作中 */
    private static final int STATE_IN_PRODUCTION = 0;
    /** getUserOrderVideo 的 token 失效码 */
    private static final int REFRESH_ORDER_VIDEO = 2;

    private VideoView videoView;
    private ImageView coverIv;
    private ImageView playIv;
    private TextView stateTv;
    private LinearLayout dialogLoadingView;

    private Presenter_MyVoideActivity presenter;
    private ShowVideoAdapter adapter;
    private String batchNo;
    private String activityId;
    /** 当前显示的视频 */
    private UserVideoListBean currentVideo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        videoView = (VideoView) findViewById(R.id.video_view);
        coverIv = (ImageView) findViewById(R.id.play_video_back);
        playIv = (ImageView) findViewById(R.id.play_video_iv);
        stateTv = (TextView) findViewById(R.id.show_video_state_tv);
        dialogLoadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        findViewById(R.id.left_tv).setOnClickListener(this);
        playIv.setOnClickListener(this);

        String title = getIntent().getStringExtra(TITLE);
        // A missing or empty title falls back to the default caption.
        titleTv.setText(TextUtils.isEmpty(title) ? "我的视频" : title);
        batchNo = getIntent().getStringExtra(BATCH_NO);
        activityId = getIntent().getStringExtra(ACTIVITY_ID);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShowVideoAdapter(R.layout.show_video_title_itme, new ArrayList<UserVideoListBean>(), 1, this);
        recyclerView.setAdapter(adapter);
        adapter.setDataChangedListener(new ShowVideoAdapter.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<UserVideoListBean> dataList, int position) {
                showVideo(position);
            }
        });
        // When playback ends, the cover and play button come back, ready for another tap.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showCover();
            }
        });

        presenter = new Presenter_MyVoideActivity(this, this);
        // The first load uses refresh type 0, and refreshToken repeats this same call.
        presenter.getUserOrderVideo(0, activityId, batchNo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.play_video_iv:
                // Does nothing until a video with a URL is current. showVideo already hides the
                // button in the other cases, so this is a second guard.
                if (currentVideo != null && !TextUtils.isEmpty(currentVideo.getUrl())) {
                    coverIv.setVisibility(View.GONE);
                    playIv.setVisibility(View.GONE);
                    videoView.start();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 切到第 position 个视频：停止当前播放，显示它的封面；已制作好的可点播放，制作中的只提示。
     */
    private void showVideo(int position) {
        List<UserVideoListBean> data = adapter.getData();
        // Out-of-range positions, including any position on an empty list, are ignored and keep
        // the current video.
        if (position < 0 || position >= data.size()) {
            return;
        }
        currentVideo = data.get(position);
        // Stops whatever was playing before the new video is shown, so switching never leaves the
        // old video running.
        videoView.stopPlayback();
        // Without a cover URL, the previous cover image stays in coverIv.
        if (!TextUtils.isEmpty(currentVideo.getCover_picture())) {
            Glide.with(this).load(currentVideo.getCover_picture()).into(coverIv);
        }
        // The in-production check comes before the URL check. A video still being made therefore
        // shows the in-production text even if it already has a URL.
        if (currentVideo.getProcess_state() == STATE_IN_PRODUCTION) {
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("视频正在制作中，请稍后再来查看");
            coverIv.setVisibility(View.VISIBLE);
            playIv.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(currentVideo.getUrl())) {
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("暂无可播放的视频");
            coverIv.setVisibility(View.VISIBLE);
            playIv.setVisibility(View.GONE);
        } else {
            stateTv.setVisibility(View.GONE);
            // The path is set here, but playback waits for the play button.
            videoView.setVideoPath(currentVideo.getUrl());
            showCover();
        }
    }

    private void showCover() {
        coverIv.setVisibility(View.VISIBLE);
        playIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserSubmit(UserVideoBean data, int refreshType) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null response and an empty list both end with an empty adapter and the empty-state
        // text.
        List<UserVideoListBean> list = data == null ? null : data.getList();
        if (list == null || list.isEmpty()) {
            adapter.setNewData(new ArrayList<UserVideoListBean>());
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("暂无视频");
            return;
        }
        // 默认选中第一个
        for (UserVideoListBean bean : list) {
            bean.setSelected(false);
        }
        // Every flag was cleared first, so only item 0 is selected even if the list arrived with
        // other flags set.
        list.get(0).setSelected(true);
        adapter.setNewData(list);
        showVideo(0);
    }

    @Override
    public void showSuccess() {
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void refreshToken(int status) {
        if (mIsViewDestroyed) {
            return;
        }
        // token 刷新成功后重新取这一批视频
        if (status == REFRESH_ORDER_VIDEO && beaseRefreshToken(this) == 0) {
            // Reached only for status REFRESH_ORDER_VIDEO when beaseRefreshToken(this) returns 0;
            // any other status is ignored here.
            presenter.getUserOrderVideo(0, activityId, batchNo);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        // Empty or null messages are dropped.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void showButton() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only if something is playing, and shows the cover again so the user resumes with
        // the play button.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            showCover();
        }
    }

    @Override
    public void onDestroy() {
        // stopPlayback runs before super.onDestroy, so the player is stopped and released while
        // the activity still holds its views.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
