/*
 * Shows a QR code screen and shares a screenshot of it to WeChat friends, WeChat Moments or Sina
 * Weibo through the shared Umeng social controller. The intent extra type picks the source: 0
 * draws a code from the passed url extra with the name, title and avatar extras, and any other
 * value asks Presenter_TimeCodeActivity for a register URL, while showRegister takes a
 * RegisterURLBean and draws it through showUserInfo. A share click adjusts visibility, sends a
 * statistics event, screenshots the screen, builds shareParams and posts the share, whose outcome
 * appCallback reports to the server with status 1 or 0.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_TimeCodeActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ScreenShot;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.iview.IViewShare;
import net.cydaren.iyd.views.iview.View_TimeCodeActivity;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.zxing.EncodingUtils;

import org.json.JSONObject;

/**
 * 时刻二维码
 */
public class TimeCodeActivity extends Activity implements IViewShare, View_TimeCodeActivity {
    /**
     * Static, so one Umeng service instance is shared by every TimeCodeActivity; configShare adds
     * platform handlers to it on each onCreate, and onDestroy dismisses its share board.
     */
    public static final UMSocialService mShareController = UMServiceFactory.getUMSocialService("com.umeng.login");
    /**
     * 微信好友
     **/
    public static final int WX_SHARE_SCENE_SESSION = 0;
    /**
     * 微信朋友圈
     **/
    public static final int WX_SHARE_SCENE_TIMELINE = 1;
    @InjectView(R.id.left_tv)
    ImageView leftBackTv;      //标题栏左边的返回按钮
    @InjectView(R.id.tv_title)
    TextView tvTitle;     //标题栏名字
    @InjectView(R.id.user_head_image)
    CircleImageView userHeadImage;      //用户头像
    @InjectView(R.id.code_time_iv)
    ImageView codeTimeIv;    //显示二维码
    @InjectView(R.id.code_back_linear)
    LinearLayout codeBackLinear;     //显示二维码的背景
    @InjectView(R.id.tv_share)
    TextView tvShare;      //分享和图片分享
    @InjectView(R.id.line_icon)
    LinearLayout lineIcon;         //包含微信，微博分享的linear
    @InjectView(R.id.btnShare2Wechat)
    ImageView btnShare2Wechat;
    @InjectView(R.id.btnShare2WxCircle)
    ImageView btnShare2WxCircle;
    @InjectView(R.id.btnShare2SinaWeibo)
    ImageView btnShare2SinaWeibo;
    @InjectView(R.id.time_code_tilte_name)
    TextView timeCodeTilteName;      //显示用户的标题名字
    @InjectView(R.id.time_code_name)
    TextView timeCodeName;        //显示用户的用户名
    @InjectView(R.id.time_code_back_rela)
    RelativeLayout timeCodeBackRela;
    @InjectView(R.id.time_code_share_rela)
    RelativeLayout timeCodeShareRela;       //时刻二维码分享图片
    @InjectView(R.id.tv_infor)
    TextView tvInfor;                        //点击底部显示的文字信息
    @InjectView(R.id.right_bank_card)
    TextView rightBankCard;         //标题栏右边的按钮，目前没有用
    @InjectView(R.id.infor_tv)
    TextView inforTv;               //说明文字
    @InjectView(R.id.nickname_tv)
    TextView nicknameTv;     //用户名字
    @InjectView(R.id.position_tv)
    TextView positionTv;        //用户的层级
    @InjectView(R.id.user_id_tv)
    TextView userIdTv;      //用户的id
    @InjectView(R.id.photographer_information_rela)
    RelativeLayout photographerInformationRela;     //显示用户信息的布局
    @InjectView(R.id.share_code_img)
    ImageView shareCodeImg;               //显示二维码
    @InjectView(R.id.system_code_rela)
    RelativeLayout systemCodeRela;
    /**
     * These four strings are filled from intent extras in readShareExtras and read by
     * showLocalCode; any of them is null when its extra is absent.
     */
    private String userImageUrl;
    private String shareUrl;
    private String userName;
    private String shareTitle;
    /**
     * Query string rebuilt on each share click and later URL-encoded into the appCallback body; it
     * stays null until the first click.
     */
    private String shareParams;
    private String pageTitle;
    // 0 显示传入的分享链接二维码，否则请求邀请注册链接
    private long type;
    /**
     * Read from the activity_id extra, defaulting to 0; sent in the share statistics and as
     * topic_info_id in shareParams.
     */
    private long activityId;
    @InjectView(R.id.time_code_linear)
    LinearLayout timeCodeLinear;
    /**
     * Created lazily only on the type != 0 path, so it stays null while the screen shows a
     * passed-in link; refreshToken depends on that null check.
     */
    private Presenter_TimeCodeActivity presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_code);
        // Order matters: inject must bind the fields before initData writes to them, and
        // configShare registers the share platforms before any share button can be clicked.
        ButterKnife.inject(this);
        initData();
        configShare();
    }


    /**
     * Shows the title from the tv_title extra, then chooses the QR source by type; the share
     * extras are read first because showLocalCode uses them.
     */
    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        timeCodeLinear.setVisibility(View.VISIBLE);
        // A missing type extra defaults to 0, which selects the local-code branch below.
        type = getIntent().getLongExtra("type", 0);
        pageTitle = getIntent().getStringExtra("tv_title");
        activityId = getIntent().getLongExtra("activity_id", 0);
        tvTitle.setText(pageTitle);
        // Only the exact title 时刻二维码 changes the hint text; other titles keep whatever tvInfor
        // already shows.
        if (pageTitle.equals("时刻二维码")) {
            tvInfor.setText("扫一扫查看时刻");
        }
        readShareExtras();
        if (type == 0) {
            showLocalCode();
        } else {
            loadRegisterUrl();
        }
    }

    private void loadRegisterUrl() {
        // Reuses an existing presenter, so repeated calls go through one instance.
        if (presenter == null) {
            presenter = new Presenter_TimeCodeActivity(this, this);
        }
        presenter.getRegisterURL();
    }

    private void readShareExtras() {                    //接受传进来的数据
        Intent intent = getIntent();
        shareUrl = intent.getStringExtra("url");
        userName = intent.getStringExtra("user_name");
        shareTitle = intent.getStringExtra("title");
        userImageUrl = intent.getStringExtra("user_imge");
    }


    @Override
    protected void onRestart() {
        // Restores both containers that onViewClicked(View) may hide before taking its screenshot,
        // so when the activity comes back to the front after being stopped the full page shows
        // again.
        timeCodeShareRela.setVisibility(View.VISIBLE);                        //默认显示
        timeCodeLinear.setVisibility(View.VISIBLE);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bound fields are cleared after super.onDestroy, and the share board on the static
        // controller is dismissed as this activity goes away.
        ButterKnife.reset(this);
        if (mShareController != null)
            mShareController.dismissShareBoard();
    }


    /**
     * Draws the QR code for the type 0 case. The passed url gets &ichn=skercode appended, e.g. a
     * url ending ?id=7 becomes ...?id=7&ichn=skercode, and it is encoded with size arguments 2000
     * by 2000 and the launcher icon bitmap. Empty name and avatar extras leave those views as they
     * were, but the title is set even when null, which shows empty text.
     */
    private void showLocalCode() {
        if (!TextUtils.isEmpty(shareUrl)) {                                   //用户的分享url
            Bitmap shareBmp = EncodingUtils.createQRCode(shareUrl + "&ichn=skercode", 2000, 2000,
                    BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            codeTimeIv.setImageBitmap(shareBmp);
        }
        if (!TextUtils.isEmpty(userName)) {
            timeCodeName.setText(userName);
        }
        timeCodeTilteName.setText(shareTitle);
        if (!TextUtils.isEmpty(userImageUrl)) {
            ImageUtils.showCircleImgViaNet(userHeadImage, userImageUrl, R.mipmap.iyd_default_profile_photo);               //显示个人头像
        }
    }


    /**
     * Handles all three share buttons. It first adjusts visibility for the screenshot: the
     * invitation page (title containing 二维码邀请函) hides timeCodeLinear, other pages show it and hide
     * timeCodeShareRela. Each case then picks the Umeng platform and channel name and sends a
     * statistics event: a per-platform t42 event when type is 0, the common n72 event otherwise.
     */
    @OnClick({R.id.btnShare2Wechat, R.id.btnShare2WxCircle, R.id.btnShare2SinaWeibo})
    public void onViewClicked(View view) {
        if (tvTitle.getText().toString().contains("二维码邀请函")) {                           //判断当前页面是那个
            timeCodeLinear.setVisibility(View.GONE);
        } else {
            timeCodeLinear.setVisibility(View.VISIBLE);
            timeCodeShareRela.setVisibility(View.GONE);                            //隐藏分享界面
        }
        // Stays null for an id not listed below, which skips the share call at the end.
        SHARE_MEDIA shareMedia = null;
        String channel = "";
        switch (view.getId()) {                                       //获取点击的分享按钮
            case R.id.btnShare2Wechat:                                                 //微信好友
                shareMedia = SHARE_MEDIA.WEIXIN;
                channel = "weixin_timeline";
                if (type == 0) {
                    // Each report method also calls finish(); finish only schedules the close, so
                    // the screenshot and share below still run in this call.
                    reportWxShare();
                } else {
                    reportShareDone();
                }
                break;
            case R.id.btnShare2WxCircle:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;                             //微信朋友圈
                channel = "weixin_circle";
                if (type == 0) {
                    reportWxCircleShare();
                } else {
                    reportShareDone();
                }
                break;
            case R.id.btnShare2SinaWeibo:
                shareMedia = SHARE_MEDIA.SINA;
                channel = "weibo";
                if (type == 0) {
                    reportWeiboShare();
                } else {
                    reportShareDone();
                }
                break;
        }

        // Taken after the visibility changes above; the returned path is used as the share image
        // for every platform.
        String shootImgPath = ScreenShot.shoot(TimeCodeActivity.this);           //截取当前屏幕用于分享

        // Example: uid U, activityId 42 and the Weibo button give
        // uid=U&topic_info_id=42&channel=weibo&system_channel=Android.
        StringBuilder builder = new StringBuilder();
        builder.append("uid").append("=").append(LoginManager.getUserUid()).append("&").append("topic_info_id").append("=")
                .append(activityId).append("&").append("channel").append("=").append(channel).append("&").append("system_channel").append("=").append("Android");
        shareParams = builder.toString();

        if (null != shareMedia) {
            shareWithCustomPannel(shareMedia, TimeCodeActivity.this, shootImgPath);
        }


    }

    /**
     * The three per-platform reports differ only in the type value: 1 for WeChat friends, 2 for
     * Moments, 3 for Weibo, each sent as event t42 under t4 together with activity_id.
     */
    private void reportWeiboShare() {
        Map params = new HashMap();
        params.put("activity_id", activityId + "");
        params.put("type", "3");
        String selfparams = StatisticsUtils.getSelfparams(params);
        String finalParams = StatisticsUtils.getFinalParams(TimeCodeActivity.this, "t42", "t4", selfparams, "0");
        StatisticsUtils.fetchDataStatistics(finalParams);
        finish();
    }

    /**
     * Used whenever type is not 0; sends event n72 under n7 with no extra params, whichever
     * platform was clicked.
     */
    private void reportShareDone() {
        //统计
        String params = StatisticsUtils.getFinalParams(TimeCodeActivity.this, "n72", "n7", "", "0");
        StatisticsUtils.fetchDataStatistics(params);
        finish();
    }

    private void reportWxCircleShare() {
        Map params = new HashMap();
        params.put("activity_id", activityId + "");
        params.put("type", "2");
        String selfparams = StatisticsUtils.getSelfparams(params);
        String finalParams = StatisticsUtils.getFinalParams(TimeCodeActivity.this, "t42", "t4", selfparams, "0");
        StatisticsUtils.fetchDataStatistics(finalParams);
        finish();
    }

    private void reportWxShare() {
        Map params = new HashMap();
        params.put("activity_id", activityId + "");
        params.put("type", "1");
        String selfparams = StatisticsUtils.getSelfparams(params);
        String finalParams = StatisticsUtils.getFinalParams(TimeCodeActivity.this, "t42", "t4", selfparams, "0");
        StatisticsUtils.fetchDataStatistics(finalParams);
        finish();
    }

    /**
     * 分享二维码到微信好友、微信朋友圈和微博
     */
    protected void shareWithCustomPannel(SHARE_MEDIA shareMedia, Activity shareActivity, String imgPath) {
        // Without a third-party login the user is sent to log in and nothing is posted, although
        // the click handler has already sent its statistics event.
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(this);
            return;
        }
        // Each branch installs the content for its platform on the shared controller before
        // postShare below reads it; WeChat scenes are mapped to the two WX_SHARE constants.
        switch (shareMedia) {
            case WEIXIN:
                shareToWeixin(imgPath, WX_SHARE_SCENE_SESSION);
                break;
            case WEIXIN_CIRCLE:
                shareToWeixin(imgPath, WX_SHARE_SCENE_TIMELINE);
                break;

            case SINA:
                SinaShareContent sinaShareContent = new SinaShareContent();
                sinaShareContent.setTitle("i云动");
                sinaShareContent.setShareContent("");
                UMImage imgRes = new UMImage(this, imgPath);
                sinaShareContent.setShareImage(imgRes);
                mShareController.setShareMedia(sinaShareContent);
                break;
            default:
                break;
        }

        mShareController.postShare(shareActivity, shareMedia, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                // Only code 200 counts as success: it shows a toast and reports status 1; any
                // other code reports status 0. Both report the shareParams built by the last
                // click.
                if (eCode == 200) {
                    ToastUtils.show(TimeCodeActivity.this, "分享成功");
                    //分享成功回调
                    callbackShareSucceeded();
                } else {
                    //分享平台分享失败
                    callbackShareFailed();
                }
            }
        });
    }

    /**
     * 分享失败回调
     */
    private void callbackShareFailed() {
        appCallback(RestApi.URL.Share.SinglePicShareAppCallback, shareParams, 0, "tagGetShareSinglePicInfo");
    }


    /**
     * 分享成功回调
     */
    private void callbackShareSucceeded() {
        appCallback(RestApi.URL.Share.SinglePicShareAppCallback, shareParams, 1, "tagGetShareSinglePicInfo");
    }


    /**
     * 将分享结果回传到服务器
     */
    public void appCallback(String api, String param, int status, String tag) {
        // Posts the form body api=<encoded api>&param=<encoded param>&status=<status> to the
        // statistics callback URL. Encoding keeps shareParams as one value, e.g.
        // uid=U&channel=weibo becomes uid%3DU%26channel%3Dweibo.
        String url = RestApi.URL.Statistic.AppCallback;
        StringBuilder builder = new StringBuilder();
        try {
            builder.append("api").append("=").append(URLEncoder.encode(api, "UTF-8")).append("&")
                    .append("param").append("=").append(URLEncoder.encode(param, "UTF-8")).append("&").
                    append("status").append("=").append(status);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }
        String postParams = builder.toString();
        StringObjectRequest request = new StringObjectRequest(url, postParams, Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        logResponse((JSONObject) response);
                    }

                    public void logResponse(JSONObject json) {
                        LogCus.json(json);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                ToastUtils.show(TimeCodeActivity.this, ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("分享网络访问error————————————————————");
            }
        });

        // Queues the request under tag; the lost-touch callback shows the message RESTClient
        // passes to it.
        RESTClient.addQueue(request, tag, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errormsg) {

                ToastUtils.show(TimeCodeActivity.this, errormsg);
            }
        });
    }


    /**
     * Sets the screenshot as the share image on WeiXinShareContent for friends or on
     * CircleShareContent for Moments, each with an empty target URL; returns true for every scene.
     */
    private boolean shareToWeixin(String imgPath, int weixinScene) {
        switch (weixinScene) {
            case WX_SHARE_SCENE_SESSION:

                WeiXinShareContent weixinContent = new WeiXinShareContent();
                weixinContent.setTitle("i云动");
                weixinContent.setTargetUrl("");

                UMImage locatImg = new UMImage(this, imgPath);
                weixinContent.setShareImage(locatImg);

                mShareController.setShareMedia(weixinContent);
                break;
            case WX_SHARE_SCENE_TIMELINE:
                CircleShareContent circleMedia = new CircleShareContent();
                UMImage localImg = new UMImage(this, imgPath);
                circleMedia.setShareImage(localImg);
                circleMedia.setTargetUrl("");
                mShareController.setShareMedia(circleMedia);
                break;

            default:
                break;
        }
        return true;
    }


    /**
     * Runs on every onCreate against the static controller, so each new instance registers its
     * WeChat handlers again with itself as context.
     */
    private void configShare() {
        // 移除人人网和腾讯微博平台
        mShareController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        // 设置新浪的sso handler
        mShareController.getConfig().setSsoHandler(new SinaSsoHandler());
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();
        // 支持微信朋友圈

        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showRegister(RegisterURLBean response) {
        // A missing result leaves the screen unchanged; otherwise the URL and the m_info fields
        // are passed on, with the title used as the level.
        if (null == response.getResult()) {
            return;
        }
        RegisterURLBean.ResultBean result = response.getResult();
        String url = result.getUrl();
        RegisterURLBean.ResultBean.MInfoBean mInfo = result.getM_info();
        showUserInfo(url, mInfo.getTitle(), mInfo.getName(), mInfo.getImg_url(), mInfo.getUid(), mInfo.getPartnerNum());
    }

    /**
     * Fills the user panel and draws the invitation QR code. The url gets &QR=APP appended, e.g.
     * ...?code=5 becomes ...?code=5&QR=APP, and the same bitmap goes to both codeTimeIv and
     * shareCodeImg. The last line sets tvInfor unconditionally, so it replaces the hint set just
     * above.
     */
    private void showUserInfo(String url, String level, String name, String imgUrl, String uid, long followNmber) {
        nicknameTv.setText("昵称：" + name);
        positionTv.setText("层级：" + level);
        userIdTv.setText("UID：" + uid);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(pageTitle);
        inforTv.setVisibility(View.VISIBLE);
        if (pageTitle.equals("时刻二维码")) {
            tvInfor.setText("扫一扫查看时刻");
        }
        if (!TextUtils.isEmpty(url)) {
            Bitmap shareBmp = EncodingUtils.createQRCode(url + "&QR=APP", 2000, 2000,
                    BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));        //生成二维码
            codeTimeIv.setImageBitmap(shareBmp);                                                           //显示二维码
            shareCodeImg.setImageBitmap(shareBmp);
        }
        if (!TextUtils.isEmpty(name)) {
            timeCodeName.setText(name);
        }
        timeCodeTilteName.setText(level);
        if (null != imgUrl) {
            ImageUtils.showCircleImgViaNet(userHeadImage, imgUrl, R.mipmap.iyd_default_profile_photo);
        }
        tvInfor.setText("邀请您\n与我们并肩作战，记录全人类的美");
    }


    /**
     * Empty bodies for interface methods; this screen changes no button or progress bar state.
     */
    @Override
    public void showButton() {

    }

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
    public void refreshToken(int errorCode) {
        // Attempts a token refresh; the register URL is requested again only when the refresh
        // returns 0, errorCode is 0 and a presenter exists, which is only on the type != 0 path.
        int returnCode = new Presenter_Token(this).refreshToken();
        if (returnCode == 0 && errorCode == 0) {
            if (presenter != null)
                presenter.getRegisterURL();
        }

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    /**
     * Bound to the back button by the injector; it shares the name onViewClicked with the share
     * handler, but this overload takes no view.
     */
    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        this.finish();
    }
}
