/*
 * Shows a list of photos passed in through the Intent and auto-scrolls it to the end. It then lets
 * the user save the whole list as one image and share that image to WeChat chat or Moments.
 * onCreate fixes the order: views are injected, Intent extras are read, the adapter and scroll
 * timer are set up, activity info is requested from the presenter (which answers through
 * getActivityInfor), and the share platforms are configured. A Timer thread posts ticks to
 * scrollHandler, which scrolls on the main thread; reaching the last row stops it and enables
 * download. A successful save stores savedImagePath, which sharing requires, and share results are
 * reported through appCallback using shareParams.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_VideoAddPhotosActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PicturesVideoBean;
import net.cydaren.iyd.response.model.UserVideoBean;
import net.cydaren.iyd.response.model.YdActivityByIdBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ModuleWrapper;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ScreenUtil;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.JigsawPuzzleAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_VideoAddPhotosActivity;

import org.json.JSONObject;

/**
 * 宫格照片预览页
 */
public class JigsawPuzzleActivity extends BaseActivity implements View_VideoAddPhotosActivity
{


    /**
     * Created lazily in loadActivityInfo and kept for reuse. It is given this activity both as
     * context and as the view it reports back to.
     */
    private Presenter_VideoAddPhotosActivity presenter;
    /**
     * Taken from the H_URL extra in initViews. The same list is handed to the adapter, and the
     * download handler reads it for media ids.
     */
    private List<Photo> photoList;
    private JigsawPuzzleAdapter photoAdapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.photo_lv)
    ListView photoLv;
    @InjectView(R.id.loading_tv)
    TextView loadingTv;
    @InjectView(R.id.download_photo_btn)
    Button downloadPhotoBtn;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.share_photo_btn)
    Button sharePhotoBtn;
    /**
     * Read from the Intent, or 0 when the extra is absent. It is sent to the presenter and put
     * into shareParams as topic_info_id.
     */
    private long activityId;
    /**
     * Intent extra keys: TITLE holds a String, H_URL a serialized ModuleWrapper<Photo>, and
     * ACTIVITYID a long.
     */
    public static final String TITLE = "title";
    public static final String H_URL = "h_url";
    public static final String ACTIVITYID = "activity_id";
    /**
     * Kept as a field so onDestroy can recycle the bitmap of the list rows.
     */
    private Bitmap screenshot;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, so
     * handleMessage runs on that thread even though the Timer posts from its own thread. Each tick
     * moves the list 200 px with a duration of 0.
     */
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (photoLv != null) {
                photoLv.smoothScrollBy(200, 0);
            }
        }
    };
    /**
     * Null until saveScreenshot succeeds. The share button refuses to open the dialog while it is
     * null.
     */
    private String savedImagePath;
    /**
     * Kept so onDestroy can cancel the timer if the list never reaches its last row.
     */
    private Timer scrollTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must follow setContentView. initViews must precede initPhotoList and
        // loadActivityInfo, because it fills photoList and activityId, which those two read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigsaw_puzzle);
        ButterKnife.inject(this);
        initViews();
        initPhotoList();
        loadActivityInfo();
        initShareConfig();
    }

    private void loadActivityInfo() {
        if (this.presenter == null) {
            this.presenter = new Presenter_VideoAddPhotosActivity(this, this);
        }
        this.presenter.getYdActivityById(this.activityId);

    }

    private void initPhotoList() {

        // The adapter receives photoList as it was read in initViews, so initViews must already
        // have run.
        this.photoAdapter = new JigsawPuzzleAdapter(this, photoList);
        this.photoLv.setAdapter(this.photoAdapter);
        // Ticks every 100 ms after a 100 ms delay, so the list moves about 200 px per tick,
        // roughly 2000 px per second. The timer is cancelled once the list comes to rest on
        // its last row, or when the activity is destroyed.
        final Timer timer = new Timer();
        this.scrollTimer = timer;
        // run executes on the Timer's background thread, so it only sends a message; the actual
        // scrolling happens in scrollHandler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = scrollHandler.obtainMessage();
                scrollHandler.sendMessage(msg);
            }
        }, 100, 100);


        this.photoLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //判断滚动停止切当前滚动到了最后一个Item
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {

                    if (scrollHandler != null) {
                        // Drops scroll ticks already queued, and timer.cancel below stops new
                        // ones. This is where download becomes available once the list has been
                        // shown to its end.
                        scrollHandler.removeCallbacksAndMessages(null);
                        downloadPhotoBtn.setEnabled(true);
                    }

                    // This is the same Timer object as scrollTimer. onDestroy cancels it again,
                    // which Timer treats as a no-op.
                    if (timer != null) {
                        timer.cancel();
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });


    }

    private void initViews() {
        String title = getIntent().getStringExtra(TITLE);
        this.tvTitle.setText(title);
        // Unchecked cast. Callers must put a ModuleWrapper<Photo> under H_URL; without it, wrapper
        // is null and the next line throws NullPointerException.
        ModuleWrapper<Photo> wrapper = (ModuleWrapper<Photo>) getIntent().getSerializableExtra(H_URL);

        this.photoList = wrapper.getTList();
        this.activityId = getIntent().getLongExtra(ACTIVITYID, 0);

        // NoDoubleClickListener filters repeated taps. Sharing needs a saved file, so the dialog
        // opens only after savedImagePath is set.
        this.sharePhotoBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (savedImagePath == null) {
                    showToast("请先下载成功后才能分享照片哦~");
                } else {
                    showShareDialog();
                }
            }
        });


        // With 0, 1 or 2 photos the button is enabled at once, instead of waiting for the scroll
        // listener to see the last row.
        if (photoList.size() < 3) {
            downloadPhotoBtn.setEnabled(true);
        }

        this.downloadPhotoBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Map<String, String> extraData = new HashMap<>();
                StringBuffer idSb = new StringBuffer();
                // Joins media ids with commas and no trailing comma. For example, ids 11, 12 and
                // 13 give "11,12,13".
                for (int i = 0; i < photoList.size(); i++) {
                    if (i == photoList.size() - 1) {
                        idSb.append(photoList.get(i).getMedia_id());
                    } else {
                        idSb.append(photoList.get(i).getMedia_id()).append(",");
                    }
                }
                // The activity id is read from the first photo, so this handler requires a
                // non-empty photoList, or get(0) throws.
                extraData.put("activity_id", "" + photoList.get(0).getActivity_id());
                extraData.put("picture_sum", "" + photoList.size());
                extraData.put("media_id_list", "" + idSb.toString().trim());

                String selfparams = StatisticsUtils.getSelfparams(extraData);
                // The statistics event is sent before the download begins, whether or not saving
                // later succeeds.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(JigsawPuzzleActivity.this, "bp4233", "bp423", selfparams, "0"));

                // Disabled so a second download cannot start. It is enabled again only when the
                // success toast leaves the screen.
                downloadPhotoBtn.setEnabled(false);

                Toast toast = Toast.makeText(JigsawPuzzleActivity.this, "图片下载中~", Toast.LENGTH_LONG);
                if (JigsawPuzzleActivity.this.dialogLoadingView != null) {
                    JigsawPuzzleActivity.this.dialogLoadingView.setVisibility(View.VISIBLE);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // 提示消失后再截图保存
                toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {

                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // saveScreenshot runs on the UI thread once the "downloading" toast's view
                        // detaches. The loading view stays visible until the save succeeds.
                        saveScreenshot();
                    }
                });
            }

        });
    }

    /**
     * 保存截屏
     */
    private void saveScreenshot() {
        // Returns quietly if the list view is not set; nothing is saved and the loading view is
        // left as it is.
        if (photoLv == null) {
            return;
        }
        // Renders all list rows into one bitmap through ScreenUtil, not just the visible screen.
        // It is stored in the field so onDestroy can recycle it.
        this.screenshot = ScreenUtil.getWholeListViewItemsToBitmap(this.photoLv);
        // 首先保存图片
        try {
            // The same millis value names the file inside saveMyBitmap and rebuilds the path
            // below, so both must stay in step. For example, 12345 gives "<Pictures
            // dir>/aiyundong/iyd12345.jpg".
            long currentTimeMillis = System.currentTimeMillis();

            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (ScreenUtil.saveMyBitmap(screenshot, currentTimeMillis)) {
                this.savedImagePath = file.getAbsolutePath() + "/aiyundong/iyd" + currentTimeMillis + ".jpg";
                // Broadcasts the new file so the media scanner indexes it for the gallery.
                notifyMediaScanner(this, this.savedImagePath);
                if (this.dialogLoadingView != null) {
                    this.dialogLoadingView.setVisibility(View.GONE);
                }
            } else {
                // When saving reports false, savedImagePath keeps its old value and no success
                // toast is shown.
                return;
            }

            final Toast toast = Toast.makeText(JigsawPuzzleActivity.this, "下载成功,图片已经保存在手机中!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            // The download button is enabled again only after this success toast has been removed
            // from the window.
            toast.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {

                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                    downloadPhotoBtn.setEnabled(true);


                }
            });

            toast.show();
        } catch (IOException e) {
            // An IOException from saving is only logged. savedImagePath is left unchanged and no
            // toast appears.
            e.printStackTrace();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first, then queued ticks are cleared, so no scroll message
        // reaches the handler after destroy. The bitmap is recycled only if it has not been
        // already.
        if (this.scrollTimer != null) {
            this.scrollTimer.cancel();
            this.scrollTimer = null;
        }
        scrollHandler.removeCallbacksAndMessages(null);
        if (this.screenshot != null && !this.screenshot.isRecycled()) {
            this.screenshot.recycle();
            this.screenshot = null;
        }
    }

    /**
     * Returns true for a null, finishing or destroyed activity. isDestroyed exists only from API
     * 17 (JELLY_BEAN_MR1), so earlier versions rely on the null and isFinishing checks alone.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    private static void notifyMediaScanner(Context ctx, String imageFilePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.parse("file://" + imageFilePath);

        mediaScanIntent.setData(contentUri);
        ctx.sendBroadcast(mediaScanIntent);
    }


    /**
     * Builds the inner query string, then URL-encodes it as the single value of param. For
     * example, topicInfoId 5 and uid 7 give "topic_info_id=5&uid=7&quality=3&is_origin=2", sent as
     * "api=download&param=topic_info_id%3D5%26uid%3D7%26quality%3D3%26is_origin%3D2&status=1".
     */
    public void appCallback(long topicInfoId) {
        String cbUrl = RestApi.URL.Statistic.AppCallback;

        StringBuilder param = new StringBuilder();
        param.append("topic_info_id")
                .append("=")
                .append(topicInfoId)
                .append("&")
                .append("uid")
                .append("=")
                .append(LoginManager.getUserUid())
                .append("&")
                .append("quality")
                .append("=")
                .append(3)
                .append("&")
                .append("is_origin")
                .append("=")
                .append(2);

        StringBuilder parambuilder = new StringBuilder();
        try {
            parambuilder
                    .append("api")
                    .append("=")
                    .append("download")
                    .append("&")
                    .append("param")
                    .append("=")
                    .append(URLEncoder.encode(param.toString(), "UTF-8"))
                    .append("&")
                    .append("status")
                    .append("=")
                    .append(1);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not reached
            // in practice.
            e.printStackTrace();
        }

        // The request is POSTed through RESTClient's queue under the tag "tagDownloadPictures". A
        // response is only logged, while a Volley error or a lost connection shows a toast.
        RESTClient.addQueue(new StringObjectRequest(cbUrl, parambuilder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }


            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                ToastUtils.show(JigsawPuzzleActivity.this, ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("网络访问error——————————————————————");
            }

        }), "tagDownloadPictures", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                ToastUtils.show(JigsawPuzzleActivity.this, errorMsg);
            }
        });

    }


    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showPicturesVideo(PicturesVideoBean value) {

    }

    @Override
    public void showUserSubmit(UserVideoBean value) {

    }

    @Override
    public void showDeleteVideo(int value) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int code) {
    }

    @Override
    public Activity getViewActivity() {
        return null;
    }

    @Override
    public void showSuccess() {

    }

    /**
     * The presenter's answer to getYdActivityById. It is ignored once the view is destroyed or
     * when there is no result. Otherwise it hands the adapter a one-element list built from the
     * activity's title, city and QR code.
     */
    @Override
    public void getActivityInfor(YdActivityByIdBean value) {
        if (this.mIsViewDestroyed) {
            return;
        }
        YdActivityByIdBean.ResultBean result = value.getResult();
        if (result == null) {
            return;
        }

        Photo ydActivity = result.getYdActivity();
        List<Photo> fillList = new ArrayList<>();
        fillList.add(new Photo(1, ydActivity.getTitle(), ydActivity.getCity(), ydActivity.getQr_code()));

        if (this.photoAdapter != null) {
            this.photoAdapter.fillData(fillList);
        }

        String path = ydActivity.getCity();
    }

    @Override
    public void showToast(String hint) {
        // Skips the toast once BaseActivity marks the view as destroyed, so late presenter
        // callbacks cannot show one.
        if (this.mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, hint);
    }

    /**
     * Bound by the view injector, which only routes left_tv; that click closes the activity.
     */
    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }


    protected void shareWithCustomPannel(SHARE_MEDIA platform, Activity context, final String shareImagePath) {

        // Without a third-party login, the user is sent to the login screen and nothing is shared.
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(this);
            return;
        }

        // WeChat chat and Moments build their content through prepareShareContent, while Sina
        // builds it inline. Each sets the media on the shared static controller just before
        // postShare.
        switch (platform) {
            case WEIXIN:
                prepareShareContent(shareImagePath, WX_SHARE_SCENE_SESSION);
                break;
            case WEIXIN_CIRCLE:
                prepareShareContent(shareImagePath, WX_SHARE_SCENE_TIMELINE);
                break;
            case SINA:
                final SinaShareContent sinaShare = new SinaShareContent();
                sinaShare.setTitle("i云动");
                sinaShare.setShareContent("");
                sinaShare.setShareImage(new UMImage(this, shareImagePath));
                mShareController.setShareMedia(sinaShare);
                break;
        }

        mShareController.postShare(context, platform, new

                SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete
                            (SHARE_MEDIA
                                     platform, int
                                     errorCode, SocializeEntity
                                     socializeEntity) {
                        // Only error code 200 counts as success and reports status 1; any other
                        // code reports status 0. The dialog is dismissed in both cases.
                        if (errorCode == 200) {
                            ToastUtils.show(JigsawPuzzleActivity.this, "分享成功");

                            onShareSuccess();
                        } else {
                            onShareFailed();
                        }

                        if (shareDialog != null) {
                            shareDialog.dismiss();
                        }

                    }
                }

        );
    }

    private void onShareFailed() {
        // Reports failure with the shareParams set by the dialog button that started this share.
        appCallback(RestApi.URL.Share.SinglePicShareAppCallback, shareParams, 0, "tagGetShareSinglePicInfo");

    }

    private void onShareSuccess() {

        // Same report as onShareFailed, with status 1 instead of 0.
        appCallback(RestApi.URL.Share.SinglePicShareAppCallback, shareParams, 1, "tagGetShareSinglePicInfo");
    }

    /**
     * Sends api under the api key and status as 1 for success or 0 for failure. Both text values
     * are URL-encoded, so the '&' and '=' inside shareParams stay within one field.
     */
    public void appCallback(String api, String param, int status, String tag) {
        String cbUrl = RestApi.URL.Statistic.AppCallback;

        StringBuilder parambuilder = new StringBuilder();
        try {
            parambuilder
                    .append("api")
                    .append("=")
                    .append(URLEncoder.encode(api, "UTF-8"))
                    .append("&")
                    .append("param")
                    .append("=")
                    .append(URLEncoder.encode(param, "UTF-8"))
                    .append("&")
                    .append("status")
                    .append("=")
                    .append(status);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RESTClient.addQueue(new StringObjectRequest(cbUrl, parambuilder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {


            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }


            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                ToastUtils.show(JigsawPuzzleActivity.this, ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("分享网络访问error——————————————————————");
            }

        }), tag, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String errorMsg) {
                ToastUtils.show(JigsawPuzzleActivity.this, errorMsg);
            }
        });
    }


    /**
     * The type selects WeChat chat or Moments content. Any other value leaves the controller's
     * media unchanged, and the method returns true in every case.
     */
    private boolean prepareShareContent(String shareImagePath, int type) {

        switch (type) {
            case WX_SHARE_SCENE_SESSION:
                // 微信
                final WeiXinShareContent weixinSharecontent = new WeiXinShareContent();
                weixinSharecontent.setTitle("i云动");
                weixinSharecontent.setTargetUrl("");
                weixinSharecontent.setShareImage(new UMImage(this, shareImagePath));
                mShareController.setShareMedia(weixinSharecontent);

                break;
            case WX_SHARE_SCENE_TIMELINE:
                // 朋友圈
                CircleShareContent circleShareContent = new CircleShareContent();
                circleShareContent.setShareImage(new UMImage(this, shareImagePath));
                circleShareContent.setTargetUrl("");
                mShareController.setShareMedia(circleShareContent);
                break;
        }


        return true;
    }

    /**
     * Scene codes passed from shareWithCustomPannel to prepareShareContent.
     */
    public static final int WX_SHARE_SCENE_SESSION = 0;//微信会话
    public static final int WX_SHARE_SCENE_TIMELINE = 1;//朋友圈
    /**
     * A static controller shared by all instances. Whatever media was set on it last is what
     * postShare sends.
     */
    public static final UMSocialService mShareController = UMServiceFactory.getUMSocialService("com.umeng.login");

    /**
     * 初始化分享平台配置
     */
    private void initShareConfig() {
        // Removes RENREN and TENCENT and registers Sina SSO plus two WeChat handlers, the second
        // marked setToCircle for Moments. It runs on every onCreate, so the static controller is
        // configured again each time.
        mShareController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.TENCENT);
        mShareController.getConfig().setSsoHandler(new SinaSsoHandler());
        UMWXHandler wxHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        wxHandler.addToSocialSDK();
        UMWXHandler circleHandler = new UMWXHandler(this, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
        circleHandler.setToCircle(true);
        circleHandler.addToSocialSDK();
    }

    private Dialog shareDialog;

    /**
     * Builds a new bottom dialog on each call. Only the WeChat, Moments and cancel buttons stay
     * active; the edit, report and Sina controls are hidden.
     */
    private void showShareDialog() {
        LogCus.d("initShareDialog");
        this.shareDialog = new Dialog(this, R.style.CustomDialog_Theme);
        View shareDialogLayout = LayoutInflater.from(this).inflate(R.layout.iyd_share_dialog_layout, null);
        this.shareDialog.setContentView(shareDialogLayout);
        shareDialogLayout.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
        TextView tvTitleInShareDialog = (TextView) ViewsUtil.find(shareDialogLayout, R.id.tvTitleInShareDialog);

        tvTitleInShareDialog.setText("分享");
        View btnShare2WechatInShareDialog = ViewsUtil.find(shareDialogLayout, R.id.btnShare2WechatInShareDialog);
        btnShare2WechatInShareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA shareMedium = SHARE_MEDIA.WEIXIN;
                long uid = LoginManager.getUserUid();
                long activityId = JigsawPuzzleActivity.this.activityId;

                // shareParams is set before sharing so the later status report carries it. For
                // example, uid 7 and activityId 5 give
                // "uid=7&topic_info_id=5&channel=weixin_timeline&system_channel=Android".
                JigsawPuzzleActivity.this.shareParams = "uid=" + uid + "&topic_info_id=" + activityId + "&channel=weixin_timeline&system_channel=Android";

                if (shareMedium == null) {
                    return;
                }
                shareWithCustomPannel(shareMedium, JigsawPuzzleActivity.this, JigsawPuzzleActivity.this.savedImagePath);
            }
        });


        View btnShare2SinaWzCircleInShareDialog = ViewsUtil.find(shareDialogLayout, R.id.btnShare2WxCircleInShareDialog);
        btnShare2SinaWzCircleInShareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHARE_MEDIA shareMedium = SHARE_MEDIA.WEIXIN_CIRCLE;
                long uid = LoginManager.getUserUid();
                long activityId =JigsawPuzzleActivity.this.activityId;

                // Same as the WeChat button, except that channel is weixin_circle and the platform
                // is WEIXIN_CIRCLE.
                JigsawPuzzleActivity.this.shareParams = "uid=" + uid + "&topic_info_id=" + activityId + "&channel=weixin_circle&system_channel=Android";

                if (shareMedium == null) {
                    return;
                }
                shareWithCustomPannel(shareMedium, JigsawPuzzleActivity.this, JigsawPuzzleActivity.this.savedImagePath);
            }
        });

        View btnCancelInShareDialog = ViewsUtil.find(shareDialogLayout, R.id.btnCancelInShareDialog);
        btnCancelInShareDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog; shareParams and savedImagePath are kept.
                if (JigsawPuzzleActivity.this.shareDialog != null) {
                    JigsawPuzzleActivity.this.shareDialog.dismiss();
                }
            }
        });


        Button btnEditInShareDialog = (Button) ViewsUtil.find(shareDialogLayout, R.id.btnEditDialog);
        Button btnReportInShareDialog = (Button) ViewsUtil.find(shareDialogLayout, R.id.btnReportInShareDialog);
        ImageButton btnShare2SinaWeiboInShareDialog = (ImageButton) ViewsUtil.find(shareDialogLayout, R.id.btnShare2SinaWeiboInShareDialog);
        Button btnInShareDialog = (Button) ViewsUtil.find(shareDialogLayout, R.id.btnReportInShareDialog);
        TextView tvSinaInShareDialog = (TextView) ViewsUtil.find(shareDialogLayout, R.id.tv_sina);

        tvSinaInShareDialog.setVisibility(View.GONE);

        btnInShareDialog.setVisibility(View.GONE);
        btnShare2SinaWeiboInShareDialog.setVisibility(View.GONE);
        btnEditInShareDialog.setVisibility(View.GONE);
        btnReportInShareDialog.setVisibility(View.GONE);

        // Anchors the dialog window to the bottom of the screen, at full width and with height
        // fitted to its content.
        final Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);         // 设置显示在底部
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.shareDialog.show();


    }

    /**
     * Written by the share-dialog buttons and read by onShareSuccess and onShareFailed; it stays
     * null until a share button is tapped.
     */
    private String shareParams;
}
