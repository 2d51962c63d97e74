/*
 * Plays one course video with an Aliyun VOD player and reports completion to the server through
 * the presenter. onCreate reads the intent extras first because initViews and the touch filter
 * depend on studyStatus and requiredCourse. initViews then locks the seek controls and creates the
 * presenter, which asks for the credentials that showGetSTS hands to the player. For an unfinished
 * required section, dispatchTouchEvent also withholds drags and horizontal swipes, so the position
 * can't be moved by hand. The lifecycle overrides forward resume, stop and destroy to the player.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PlayVideoActivity;
import net.cydaren.iyd.response.model.GetStsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.ScreenStatusController;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PlayVideoActivity;

public class PlayVideoActivity extends BaseActivity implements View_PlayVideoActivity {

    @InjectView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;

    public static final String VIDEOID = "videoId";
    public static final String TITLE = "title";
    public static final String COVER_URL = "coverUrl";
    public static final String COURSE_ID = "course_id";
    public static final String SECTION_ID = "section_id";
    public static final String IS_REQUIRED_COURSE = "is_Required_Course";
    public static final String STUDY_STATUS = "study_Status";
    private Presenter_PlayVideoActivity presenter;
    private String videoId;
    private String title;
    /**
     * studyStatus 0 marks an unfinished section and gates both the completion notice and the seek
     * lock.
     */
    private long courseId;
    private long sectionId;
    private boolean requiredCourse;
    private long studyStatus;

    private ScreenStatusController screenStatusController;
    private boolean handledTouch;
    /**
     * The down and up points are the gesture's start and last seen position, and ACTION_UP
     * classifies the gesture from their difference.
     */
    private float downX, downY;
    private float upX, upY;
    private ImageView titleMenuView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.inject(this);
        readIntentExtras();
        initViews();
        setupPlayer();
    }

    private void setupPlayer() {
        int time = mAliyunVodPlayerView.getCurrentPosition();
        mAliyunVodPlayerView.seekTo(time);
        mAliyunVodPlayerView.setControlBarCanShow(true);
        mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small);
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
        // 播放完成监听
        mAliyunVodPlayerView.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Only an unfinished section reports completion, and -1 from a missing extra posts
                // nothing. The presenter already exists because initViews runs before setupPlayer.
                if (studyStatus == 0) {
                    // 通知服务器播放完成
                    presenter.postPlayNotify(courseId, sectionId, requiredCourse);
                }
            }
        });
        // 监听Screen Status
        screenStatusController = new ScreenStatusController(this);
        // Both callbacks are empty. startListen begins monitoring and onDestroy calls stopListen.
        screenStatusController.setScreenStatusListener(new ScreenStatusController.ScreenStatusListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
            }
        });
        screenStatusController.startListen();
    }

    /**
     * Filters touches before they reach any view: returning false without calling super keeps the
     * player from seeing the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Starting the up point at the down point gives a plain tap a delta of 0, so it
                // falls to the last branch on ACTION_UP.
                upX = downX;
                upY = downY;
                handledTouch = super.dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                upX = event.getX();
                upY = event.getY();
                // Every move is withheld while locked, but upX/upY are still updated above so
                // ACTION_UP can classify the gesture.
                if (studyStatus == 0 && requiredCourse) {
                    //未学习完成的必修课不允许拖动进度条
                    handledTouch = false;
                } else {
                    handledTouch = super.dispatchTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Vertical movement over 50 pixels is checked first and always passes. Down
                // (100,100), up (30,170) has dy 70 and is dispatched although dx is -70. Down
                // (100,100), up (30,110) has dy 10 and dx -70, so it counts as a left swipe and is
                // withheld when locked.
                if ((upY - downY) > 0 && (Math.abs(upY - downY) > 50)) {
                    handledTouch = super.dispatchTouchEvent(event);
                } else if ((upY - downY) < 0 && (Math.abs(upY - downY) > 50)) {
                    handledTouch = super.dispatchTouchEvent(event);
                } else if ((upX - downX) < 0 && (Math.abs(upX - downX) > 50)) {
                    //左滑
                    if (studyStatus == 0 && requiredCourse) {
                        //未学习完成的必修课不允许左右滑动
                        handledTouch = false;
                    } else {
                        handledTouch = super.dispatchTouchEvent(event);
                    }
                } else if ((upX - downX) > 0 && (Math.abs(upX - downX) > 50)) {
                    //右滑
                    if (studyStatus == 0 && requiredCourse) {
                        //未学习完成的必修课不允许左右滑动
                        handledTouch = false;
                    } else {
                        handledTouch = super.dispatchTouchEvent(event);
                    }
                } else {
                    // Moves of at most 50 pixels on both axes, taps included, are always
                    // dispatched.
                    handledTouch = super.dispatchTouchEvent(event);
                }
                break;

            // Any other action is not passed to super and returns the result kept from the
            // previous action.
            default:
                break;
        }
        return handledTouch;
    }

    private void readIntentExtras() {
        videoId = getIntent().getStringExtra(VIDEOID);
        title = getIntent().getStringExtra(TITLE);
        // Missing extras fall back to -1 for the ids and status and to true for requiredCourse, so
        // a missing status never triggers the lock or the completion notice.
        courseId = getIntent().getLongExtra(COURSE_ID, -1);
        requiredCourse = getIntent().getBooleanExtra(IS_REQUIRED_COURSE, true);
        sectionId = getIntent().getLongExtra(SECTION_ID, -1);
        studyStatus = getIntent().getLongExtra(STUDY_STATUS, -1);
    }

    private void initViews() {
        mAliyunVodPlayerView.setTheme(AliyunVodPlayerView.Theme.Orange);
        titleMenuView = (ImageView) findViewById(R.id.alivc_title_menu);
        SeekBar smallbar = (SeekBar) findViewById(R.id.alivc_info_small_seekbar);
        SeekBar largebar = (SeekBar) findViewById(R.id.alivc_info_large_seekbar);
        // Both seek bars and the title menu lose input while the section is locked; otherwise they
        // are re-enabled explicitly.
        if (studyStatus == 0 && requiredCourse) {
            //未学习完成的必修课不允许改变进度
            smallbar.setEnabled(false);
            titleMenuView.setClickable(false);
            largebar.setEnabled(false);
        } else {
            smallbar.setEnabled(true);
            titleMenuView.setClickable(true);
            largebar.setEnabled(true);
        }
        // The presenter is created once here and also used by the completion listener. getSts asks
        // for the credentials that showGetSTS consumes.
        if (presenter == null) {
            presenter = new Presenter_PlayVideoActivity(this, this);
        }
        presenter.getSts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is destroyed before ButterKnife.reset sets mAliyunVodPlayerView to null,
        // after which it could no longer be reached.
        if (mAliyunVodPlayerView != null) {
            mAliyunVodPlayerView.onDestroy();
        }
        ButterKnife.reset(this);
        if (screenStatusController != null) {
            screenStatusController.stopListen();
        }
    }

    @Override
    public void showToast(String string) {
        ToastUtils.show(this, string);
    }

    @Override
    public void showGetSTS(GetStsBean bean) {
        // A reply that arrives after the base class flags the view as destroyed is dropped instead
        // of touching the player.
        if (mIsViewDestroyed) {
            return;
        }
        GetStsBean.ResultBean resultBean = bean.getResult();
        if (resultBean == null) {
            return;
        }
        String ak = resultBean.getAccessKeyId();
        String secretkey = resultBean.getAccessKeySecret();
        String securityToken = resultBean.getSecurityToken();
        // The STS source pairs videoId with the temporary key id, secret and token from the reply.
        // After setVidSts, scaling switches from the fit mode set in setupPlayer to
        // fit-with-cropping.
        AliyunVidSts vidSts = new AliyunVidSts();
        vidSts.setVid(videoId);
        vidSts.setAcId(ak);
        vidSts.setAkSceret(secretkey);
        vidSts.setSecurityToken(securityToken);
        vidSts.setTitle(title);
        mAliyunVodPlayerView.setVidSts(vidSts);
        mAliyunVodPlayerView.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void showPostPlayNotify(ResponseBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        if (bean == null) {
            return;
        }
        // A non-zero status counts as an error and its message is shown; status 0 stays silent.
        if (bean.getStatus() != 0) {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAliyunVodPlayerView != null) {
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

    /**
     * The injector binds this to the back label through a debounced listener.
     */
    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        this.finish();
    }
}
