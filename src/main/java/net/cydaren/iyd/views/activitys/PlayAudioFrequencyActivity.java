/*
 * Plays a course audio track through the player view while a round cover image spins, and reports
 * when an unfinished section has been heard to the end. onCreate binds views, reads the extras,
 * wires the play button and seek bars, creates the presenter and asks it for STS credentials;
 * showGetSTS builds the play source from a GetStsBean. The first-frame and completion listeners
 * start and stop the spin, and completion posts a play notify when studyStatus is 0. For an
 * unfinished required course (studyStatus 0 and isRequiredCourse) the seek bars, the title menu
 * and horizontal swipes are blocked.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PlayVideoActivity;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;
import net.cydaren.iyd.views.widget.CircleImageView;

/**
 * 音频播放页面
 */
public class PlayAudioFrequencyActivity extends BaseActivity implements View_PlayVideoActivity {
    /**
     * Intent extra keys; the launching screen must use these exact strings, because
     * loadIntentExtras reads them back.
     */
    public static final String COURSE_ID = "course_id";
    public static final String SECTION_ID = "section_id";
    public static final String IS_REQUIRED_COURSE = "is_Required_Course";
    public static final String STUDY_STATUS = "study_Status";
    public static final String TITLE = "title";
    public static final String VIDEOID = "videoId";
    public static final String COVER_URL = "coverUrl";

    @InjectView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @InjectView(R.id.play_audio_iv)
    CircleImageView playAudioIv;

    private Presenter_PlayVideoActivity presenter;

    private long courseId;
    private long sectionId;
    private boolean isRequiredCourse;
    private long studyStatus;
    private String videoId;//视频ID
    private String title;//视频标题
    /**
     * One full turn about the image centre, with the pivot at half width and half height.
     * setupViews makes it a linear 3000 ms turn that repeats, and it is attached to playAudioIv
     * only while audio plays.
     */
    final RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * Last pointer position seen on ACTION_MOVE. On an ACTION_UP with no move in between it still
     * equals the down position, so the gesture falls into the short-gesture branch.
     */
    private float lastX;
    private float lastY;

    private float downX;
    private float downY;
    /**
     * Result of the last dispatch, returned again for actions the switch does not handle.
     */
    private boolean touchConsumed;

    private ImageView titleMenuIv;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_audio_frequency);
        // Views must be bound before setupViews touches them, and the extras must be read first
        // because setupViews decides the seek-bar lock from studyStatus and isRequiredCourse.
        ButterKnife.inject(this);
        loadIntentExtras();
        setupViews();
        // Listeners are added after setupViews has created the presenter that onCompletion calls.
        initPlayerListeners();
    }

    /**
     * 初始化播放器
     */
    private void initPlayerListeners() {
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);

        // 设置播放结束监听
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {

            @Override
            public void onCompletion() {
                // studyStatus 0 marks an unfinished section; a missing extra gives -1, which skips
                // the notify.
                if (studyStatus == 0) {
                    presenter.postPlayNotify(courseId, sectionId, isRequiredCourse);
                }
                if (playAudioIv != null) {
                    playAudioIv.clearAnimation();
                }
            }
        });
        mAliyunVodPlayerView.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                if (playAudioIv != null) {
                    // The spin starts only once playback reaches its first frame, not when the
                    // source is set.
                    playAudioIv.setAnimation(rotateAnimation);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                lastY = downY;
                // The down event is dispatched whatever the lock, so children always receive the
                // start of a gesture.
                touchConsumed = super.dispatchTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                // 必修课未学完时不响应滑动事件
                if (studyStatus == 0 && isRequiredCourse) {
                    touchConsumed = false;
                } else {
                    touchConsumed = super.dispatchTouchEvent(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Vertical distance is checked first, so a gesture with more than 50 px of
                // vertical travel passes even if it also moves sideways. Example: down at
                // (100,200) and last move at (30,210) give dy 10 and dx -70, so it counts as a
                // left swipe and is dropped when locked.
                if ((lastY - downY) > 0 && Math.abs(lastY - downY) > 50) {
                    //下滑
                    touchConsumed = super.dispatchTouchEvent(ev);
                } else if ((lastY - downY) < 0 && Math.abs(lastY - downY) > 50) {
                    //上滑
                    touchConsumed = super.dispatchTouchEvent(ev);
                } else if ((lastX - downX) < 0 && Math.abs(lastX - downX) > 50) {
                    //向左滑动
                    if (studyStatus == 0 && isRequiredCourse) {
                        touchConsumed = false;
                    }else{
                        touchConsumed = super.dispatchTouchEvent(ev);
                    }
                } else if ((lastX - downX) > 0 && Math.abs(lastX - downX) > 50) {
                    //向右滑动
                    if (studyStatus == 0 && isRequiredCourse) {
                        touchConsumed = false;
                    }else{
                        touchConsumed = super.dispatchTouchEvent(ev);
                    }
                } else {
                    touchConsumed = super.dispatchTouchEvent(ev);
                }
                break;
            // Other actions, such as cancel or extra pointers, are not dispatched and reuse the
            // previous result.
            default:
                break;
        }
        return touchConsumed;
    }

    /**
     * 加载Intent传递的数据
     */
    private void loadIntentExtras() {
        videoId = getIntent().getStringExtra(VIDEOID);
        title = getIntent().getStringExtra(TITLE);
        courseId = getIntent().getLongExtra(COURSE_ID, -1);
        // A missing flag counts as required. A missing status reads -1, which never matches the
        // lock or notify checks because they test for 0.
        isRequiredCourse = getIntent().getBooleanExtra(IS_REQUIRED_COURSE, true);
        sectionId = getIntent().getLongExtra(SECTION_ID, -1);
        studyStatus = getIntent().getLongExtra(STUDY_STATUS, -1);
    }

    /**
     * 加载View
     */
    private void setupViews() {
        //初始化动画
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(3000);   //设置动画时间
        // INFINITE repeats without end until clearAnimation is called.
        rotateAnimation.setRepeatCount(Animation.INFINITE);   //设置重复次数

        //控件状态更新点击事件
        titleMenuIv = (ImageView) findViewById(R.id.alivc_title_menu);
        ImageView playerState = (ImageView) findViewById(R.id.alivc_player_state);
        playerState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only between Started and Paused, and any other state ignores the click.
                // The spin is cleared or restarted in step with the player.
                IAliyunVodPlayer.PlayerState state = mAliyunVodPlayerView.getPlayerState();
                if (state == IAliyunVodPlayer.PlayerState.Started) {
                    mAliyunVodPlayerView.pause();
                    if (playAudioIv != null) {
                        playAudioIv.clearAnimation();
                    }
                } else if (state == IAliyunVodPlayer.PlayerState.Paused) {
                    mAliyunVodPlayerView.start();
                    if (playAudioIv != null) {
                        playAudioIv.setAnimation(rotateAnimation);
                    }
                }
            }
        });
        SeekBar seekBar = (SeekBar) findViewById(R.id.alivc_info_small_seekbar);
        SeekBar seekBarBig = (SeekBar) findViewById(R.id.alivc_info_large_seekbar);
        // Locks seeking and the title menu for an unfinished required course; otherwise all three
        // are enabled.
        if (studyStatus == 0 && isRequiredCourse) {
            seekBar.setEnabled(false);
            titleMenuIv.setClickable(false);
            seekBarBig.setEnabled(false);
        } else {
            titleMenuIv.setClickable(true);
            seekBar.setEnabled(true);
            seekBarBig.setEnabled(true);
        }
        if (presenter == null) {
            presenter = new Presenter_PlayVideoActivity(this, this);
        }
        // No play source is set until showGetSTS receives a GetStsBean.
        presenter.getSts();//获取STS
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
            // Must run before ButterKnife.reset, which sets playAudioIv to null.
            playAudioIv.clearAnimation();
        }
        ButterKnife.reset(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
            // Only the player is resumed. The spin cleared in onPause comes back through a play
            // click or the first-frame listener.
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spin when the screen leaves the foreground; the player itself is told to stop
        // only in onStop.
        if (playAudioIv != null) {
            playAudioIv.clearAnimation();
        }
    }

    /**
     * The progress, token and button callbacks have no work on this screen.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showGetSTS(GetStsBean bean) {
        // mIsViewDestroyed comes from BaseActivity, so a response that arrives after the screen is
        // gone is dropped.
        if (mIsViewDestroyed) {
            //界面已销毁则不处理
            return;
        }
        GetStsBean.ResultBean resultBean = bean.getResult();
        // A bean without a result sets no play source.
        if (resultBean == null) {
            return;
        }
        String accessKeyId = resultBean.getAccessKeyId();
        String accessKeySecret = resultBean.getAccessKeySecret();
        String token = resultBean.getSecurityToken();
        // The source pairs the video id from the intent with the temporary key id, secret and
        // security token from the response, plus the title.
        AliyunVidSts aliyunVidSts = new AliyunVidSts();
        aliyunVidSts.setVid(videoId);
        aliyunVidSts.setAcId(accessKeyId);
        aliyunVidSts.setAkSceret(accessKeySecret);
        aliyunVidSts.setSecurityToken(token);
        aliyunVidSts.setTitle(title);
        // 设置播放源
        mAliyunVodPlayerView.setVidSts(aliyunVidSts);
        // 设置填充模式
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    @Override
    public void showPostPlayNotify(ResponseBean bean) {
        if (mIsViewDestroyed) {
            //界面已销毁则不处理
            return;
        }
        if (bean == null) {
            return;
        }
        // Any non-zero status shows the server message as a toast; status 0 shows nothing.
        if (bean.getStatus() != 0) {
            showToast(bean.getMsg());
        }
    }
}
