/*
 * Splash and entry screen. When opened with a data URI, it handles the deep link and finishes
 * without showing the splash. Otherwise it reports a launch statistic, refreshes the token and
 * asks Presenter_Launcher for a launch picture, and the presenter calls back showLaunrchPic or
 * showDefaultLaunrchPic. Either path fades an image in over 3 s and starts a 3-second skip
 * countdown. The first of three events ends the splash: the fade finishing, the countdown reaching
 * zero, or a tap on skip. Each one calls skipLaunch, which stops the others and hands msgHandler
 * to the presenter. The presenter's messages come back to MSGHandler together with the uid and
 * vipUid taken from the launch intent.
 */
package net.cydaren.iyd;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.network.RefreshTokenWork;
import net.cydaren.iyd.presenters.Presenter_Launcher;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IViewLaunch;

/**
 * Entry Activity for everything
 * Initializing the App
 * Launch the data flow
 */
public class Launcher extends BaseActivity implements View.OnClickListener,IViewLaunch{
    /**
     * Both values are read from the intent extras in onStart, default to 0, and are passed to the
     * presenter with every message MSGHandler receives.
     */
    private long uid;
    private long vipUid;

    @InjectView(R.id.load_pic_default)
    ImageView load_pic_default;
    @InjectView(R.id.load_pic)
    ImageView load_pic;

    @InjectView(R.id.tv_jump)
    TextView tvJump;

    private Presenter_Launcher presenter;

    /** 跳过倒计时秒数 */
    private int countdownSeconds = 3;
    AlphaAnimation fadeAnimation;

    private String linkUrl;
    private String picUrl;

    @Override
    public void onStart() {
        super.onStart();

        final Intent intent = getIntent();
        uid = intent.getLongExtra("uid", 0);
        vipUid = intent.getLongExtra("user_vip_uid", 0);
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        ButterKnife.inject(this);

        // Online config and analytics encryption are set before reportLaunchStat sends its first
        // statistic.
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        MobclickAgent.enableEncrypt(true);

        //由外部链接打开时直接处理链接
        Uri uri = getIntent().getData();
        // A deep link returns early, so presenter stays null and no click listeners are bound.
        // sayHello checks for that null.
        if (uri != null) {
            handleDeepLink(uri);
            return;
        }
        reportLaunchStat();

        new RefreshTokenWork(null).refreshToken();
        initPresenter();

        // Must run after ButterKnife.inject, which fills tvJump and load_pic.
        bindClickListeners();

    }

    private void initPresenter() {
        presenter = new Presenter_Launcher(this, this);
        presenter.fetchLaunchPic();
    }

    private void bindClickListeners() {
        tvJump.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If no launch picture was loaded, ""+picUrl produces the text "null", and that is
                // what gets reported.
                reportLaunchPicStat("gg003",""+picUrl);
                skipLaunch();
            }
        });
        // A tap reports gg002 and opens linkUrl only when it is non-empty. It does not call
        // skipLaunch, so the splash timers are not cancelled here.
        load_pic.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                reportLaunchPicStat("gg002",""+picUrl);
                //handle link to linkUrl page
                if (!TextUtils.isEmpty(linkUrl))
                    ToggleAcitivyUtil.toWebViewPageActivity(Launcher.this, linkUrl, "");
            }
        });
    }

    /**
     * Sends the "as1" launch statistic with the uid of the third-party login.
     */
    private void reportLaunchStat() {
        Map<String, Object> zstParams = new HashMap<>();
        zstParams.put("uid", "" + LoginManager.getUserThirdPartyUid());
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "as1", "as1", StatisticsUtils.getSelfparams(zstParams), "0"));
    }


    /**
     * 处理外域链接<p></p>
     * 先判断app是否已经登录，已经登录跳到feed page,反之跳到login page
     * @param uri
     */
    private void  handleDeepLink(Uri uri) {
        boolean isLogin = LoginManager.isThirdPartyUserLogined();
        if (isLogin) {
            String uid = uri.getQueryParameter("uid");
            String fid = uri.getQueryParameter("topic_info_id");
            List<Photo> data = new ArrayList<Photo>();
            try {
                data.add(new Photo(Long.valueOf(fid)));
            } catch (NumberFormatException e) {
                ToggleAcitivyUtil.toMainActivity(this, false, false, 0, 0);
                finish();
                return;
            }
            Intent intent = new Intent(this, MaterialSlidingAroundActivity.class);
            intent.putExtra("tag_infos", new PhotoWrapper(data));
            intent.putExtra("tag_index", 0);
            intent.putExtra("is_from_html",true);
            startActivity(intent);
        } else {
            IYDApp.toLogin(this);
        }
        finish();
    }

    @Override
    public void sayHello() {
        if (presenter != null)
            presenter.sayHello(msgHandler);
    }

    /**
     * Alpha goes from 0 to 1 over 3000 ms, and fillAfter keeps the image visible once the fade is
     * done. The end of the fade calls skipLaunch unless skipLaunch already ran and removed this
     * listener.
     */
    private void startFadeIn(ImageView view) {
        fadeAnimation = new AlphaAnimation(0, 1);
        fadeAnimation.setDuration(3000);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                skipLaunch();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeAnimation);
    }

    private MSGHandler msgHandler = new MSGHandler();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // Removing msgHandler's pending messages stops presenter results from being handled after
        // the activity is gone.
        super.onDestroy();
        ButterKnife.reset(this);
        if(msgHandler!=null){
            msgHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void refreshToken(int status) {
    }

    @Override
    public void showDefaultLaunrchPic() {
        if (load_pic == null || load_pic_default == null)
            return;
        load_pic_default.setVisibility(View.VISIBLE);
        load_pic.setVisibility(View.GONE);
        startFadeIn(load_pic_default);
        startCountdown();
    }

    @Override
    public void showLaunrchPic(RedirectUrlBean data) {
        if (mIsViewDestroyed)
            return;
        RedirectUrlBean.ResultBean result = data.getResult();
        if (result == null) {
            showDefaultLaunrchPic();
            return;
        }
        picUrl = result.getUrl();
        if (TextUtils.isEmpty(picUrl)) {
            showDefaultLaunrchPic();
            return;
        }
        linkUrl = result.getLinkUrl();
        reportLaunchPicStat("gg001", ""+picUrl);
        if (load_pic == null || load_pic_default == null)
            return;
        load_pic_default.setVisibility(View.VISIBLE);

        //先显示默认图，一秒后加载网络图片
        countDownTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (load_pic_default != null)
                    load_pic_default.setVisibility(View.GONE);
                if (load_pic != null) {
                    load_pic.setVisibility(View.VISIBLE);
                    ImageUtils.showImgViaNet(load_pic, picUrl);
                    startFadeIn(load_pic);
                    startCountdown();
                }
            }
        }.start();


    }

    /**
     * All three tags share the group "gg00": gg001 means the picture was shown, gg002 that it was
     * tapped, and gg003 that it was skipped.
     */
    private void reportLaunchPicStat(String zst_tag, String url) {
        Map<String, Object> zstParams = new HashMap<>();
        zstParams.put("img_url", "" + url);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, zst_tag, "gg00", StatisticsUtils.getSelfparams(zstParams), "0"));

    }

    /**
     * Shows the current count, for example "跳过：3s", and posts the first tick 1000 ms later. Each
     * tick posts the next one until the count reaches 0.
     */
    private void startCountdown() {
        if (tvJump != null) {
            tvJump.setVisibility(View.VISIBLE);
            tvJump.setText("跳过：" + countdownSeconds +"s");
        }
        Message msg = countdownHandler.obtainMessage(1);
        countdownHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Handles only what == 1. Each message lowers the count and either schedules the next tick or
     * ends the splash.
     */
    final Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                countdownSeconds--;
                if (tvJump != null)
                    tvJump.setText("跳过：" + countdownSeconds +"s");
                if (countdownSeconds > 0) {
                    Message newMsg = countdownHandler.obtainMessage(1);
                    countdownHandler.sendMessageDelayed(newMsg, 1000);
                } else {
                    skipLaunch();
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Stops both the countdown and the fade listener before calling sayHello. Whichever of the two
     * fires first, the other can then no longer call sayHello a second time.
     */
    private void skipLaunch() {
        if (countdownHandler != null) {
            countdownHandler.removeMessages(1);
        }
        if (fadeAnimation != null) {
            fadeAnimation.setAnimationListener(null);
        }
        sayHello();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onClick(View v) {
        // Acts only on R.id.load_pic. It calls the presenter directly, without the statistic
        // report or the timer cleanup that skipLaunch does.
        switch (v.getId()) {
            case R.id.load_pic:
                if (presenter != null)
                    presenter.sayHello(msgHandler);
                break;
        }
    }

    /**处理登录跳转 */
    public class MSGHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (presenter != null) {
                presenter.msgHandled(msg,uid,vipUid);
            }
        }

    }

}
