/*
 * Hosts a web page for the signed-in user in a WebView and bridges it to native screens, payments
 * and file picking. onCreate registers on EventBus, then initData reads the intent extras and
 * stored tokens, writes cookies and either loads the start URL or jumps straight to an album
 * screen, and initWebView configures settings and installs both clients. The WebViewClient
 * intercepts every link, turning special URLs into IWXAPI payment, FreeCA payment, sharing,
 * profile or album actions, and loads all other links itself after rewriting cookies. File picks
 * travel from onShowFileChooser through onActivityResult, optional compression and deliverFileUri
 * back to the one pending callback, while presenter results come back through the
 * View_WebviewPageActivity methods. onDestroy unregisters this activity and the presenter and
 * clears cookies.
 */
package net.cydaren.iyd.views.activitys;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_WebviewPageActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PayBySponsorBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.WebViewEveBus;
import net.cydaren.iyd.response.model.WxCommodityPayEveBus;
import net.cydaren.iyd.response.model.WxFreeCaEveBus;
import net.cydaren.iyd.response.model.WxPayBean;
import net.cydaren.iyd.response.model.WxPayInfoBean;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareFreecaCouponDownloadStrategy_V254;
import net.cydaren.iyd.utils.AppUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.utils.compress.Luban;
import net.cydaren.iyd.utils.compress.OnCompressListener;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_WebviewPageActivity;

/**
 * Serves both as the screen and as the view the presenter reports to; the fields below are filled
 * once in initData and then read by the anonymous clients created in initWebView.
 */
public class WebviewPageActivity extends BaseActivity implements View.OnClickListener, View_WebviewPageActivity {


    private static final String logTag = WebviewPageActivity.class.getSimpleName();
    /**
     * Intent extra keys read in initData; the TAG_URL value is the start page, and its host also
     * decides which later pages receive the access token and uid.
     */
    public static final String TAG_URL = "tag_url";
    public static final String TAG_TOPIC_INFO_ID = "topic_info_id";
    public static final String TAG_TOTAL_FEE = "total_fee";
    public static final String TAG_TITLE = "tag_title";

    /**
     * A TAG_TYPE of 1 together with TAG_MESSGE makes onProgressChanged show a one-time dialog
     * whose confirm button calls presenter.payBySponsor.
     */
    public static final String TAG_TYPE = "tag_type";
    public static final String TAG_MESSGE = "tag_messge";


    /**
     * Both default to 0 when absent; activityId goes into presenter calls, the share Race and the
     * album screen, and faceSearch only into the album screen.
     */
    public static final String ARG_ACTIVITY_ID = "activity_id";
    public static final String ARG_IS_FACESEARCH = "is_facesearch";

    private WebView webView;
    private long activityId;

    private String accessToken;
    private String refreshTokenValue;
    private RelativeLayout webContainer;

    private String initialUrl;

    private View errorView;
    private Presenter_WebviewPageActivity presenter;
    /**
     * Stays 0 until a link with an album id has opened the album screen; once it is 1, later album
     * links fall through to ordinary loading instead of launching again.
     */
    private int albumOpened = 0;
    private long totalFee;
    private long topicInfoId;
    private IWXAPI wxApi;
    /**
     * Guards the sponsor dialog so that progress reaching 100 on reloads or later pages shows it
     * at most once per activity.
     */
    private boolean dialogShown =false;
    private TextView titleView;
    /**
     * Title passed in the intent; when set, it stops onReceivedTitle from replacing the header,
     * and if it contains "排行榜" every intercepted link is treated as a profile link.
     */
    private String pageTitle;
    private long faceSearch;
    private int type;
    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_page);
        // The isRegistered check keeps a second register call from being made, since EventBus
        // rejects duplicate registration with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData must run first: it looks up webView, which initWebView needs and without which
        // it returns early.
        initData();
        initErrorView();
        initWebView();
    }

    /**
     * Configures the WebView and installs its clients; if the layout had no webView the method
     * does nothing.
     */
    private void initWebView() {
        if (webView == null) return;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

        WebSettings settings = webView.getSettings();// 获取WebSettings
        settings.setDefaultTextEncodingName("utf8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setSaveFormData(false);// 不保存表单数据
        settings.setLoadsImagesAutomatically(true);// 加载图片
        settings.setSupportZoom(false);// 不支持缩放
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);// 如果访问的页面中有Javascript，则webview必须设置支持Javascript

        // Cached copies are served even when stale, but initData clears the cache when the screen
        // is created, so this only reuses what was fetched during this screen's lifetime.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        settings.setBlockNetworkImage(false);// 不阻止加载网络图片

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        // Later setters override earlier ones: the setSupportZoom(true) below replaces the false
        // set above, so zoom ends enabled.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);// 支持缩放
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        webView.setWebViewClient(new WebViewClient() {
            // Holds the URL-decoded form of the link being handled; as a field it keeps its value
            // from one navigation to the next.
            private String decodedUrl;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript exists only from KitKat, so older releases run the same
                // script as a javascript: URL; isLogin is written for every page, whatever its
                // host.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript("window.localStorage.setItem('isLogin','" + "true" + "');", null);
                } else {
                    view.loadUrl("javascript:(function(){ var localStorage = window.localStorage; " +
                            "localStorage.setItem('isLogin','" + "true" + "')})()");
                }


                // The access token and uid are written only when the finished page's host equals
                // the start URL's host, compared case-insensitively; a page on any other host gets
                // only isLogin.
                boolean trustedPage = isInitialHost(url);
                String accessTokenStr = "window.localStorage.setItem(\'access_token\',\'" + accessToken + "\');";
                String accessTokenFallBack = "javascript:(function(){ var localStorage = window.localStorage; " +
                        "localStorage.setItem('access_token','" + accessToken + "')})()";
                if (trustedPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(accessTokenStr, null);
                } else if (trustedPage) {
                    view.loadUrl(accessTokenFallBack);
                }


                String uidScript = "window.localStorage.setItem('ayduid','" + LoginManager.getUserThirdPartyUid() + "');";
                String uidFallBack = "javascript:(function(){ var localStorage = window.localStorage; " +
                        "localStorage.setItem('ayduid','" + LoginManager.getUserThirdPartyUid() + "')})()";
                if (trustedPage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    view.evaluateJavascript(uidScript, null);
                } else if (trustedPage) {
                    view.loadUrl(uidFallBack);
                }
                // After every finished page the header takes the document title if it is
                // non-empty, even when pageTitle was given, unlike onReceivedTitle.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i(logTag, "onReceivedError: ------->errorCode" + errorCode + ":" + description);
                // A failure on any URL other than the start URL sends the view back to the start
                // URL; a failure of the start URL itself is only logged, so it is not reloaded in
                // a loop.
                if (initialUrl != null && webView != null && !initialUrl.equals(failingUrl)) {
                    webView.loadUrl(initialUrl);
                }
            }

            // Checks run in a fixed order and the first match wins; every path returns true, so
            // the WebView never follows a link by itself, and ordinary links are loaded explicitly
            // at the end after the cookies are rewritten.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The text after a fixed offset is sent as a code to the presenter;
                // showProductRedirectUrl later loads the redirect it returns.
                if (!TextUtils.isEmpty(url) && url.contains("wonxing://appauth")) {
                    String code = url.substring(42, url.length());
                    presenter.getProductRedirectUrl(topicInfoId, code, activityId);
                    return true;
                }
                if (!TextUtils.isEmpty(url)) {
                    try {
                        // Decoding first lets the pay link match even when it arrives
                        // percent-encoded; the JSON order is then read from the decoded text past
                        // a fixed offset and parsed with Gson into WxPayBean.
                        decodedUrl = URLDecoder.decode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    if (decodedUrl.contains("wonxing://apppay?params=")) {
                        String params = decodedUrl.substring(24, decodedUrl.length());
                        final WxPayBean wxPayBean = new Gson().fromJson(params, WxPayBean.class);
                        wxApi.registerApp("YOUR_WX_APP_ID");
                        // The order fields are wrapped in a WxPayInfoBean and the request built by
                        // WXPayUtils is sent through IWXAPI after registerApp; the page hears of a
                        // result only when a WxCommodityPayEveBus arrives in onEventMainThread.
                        wxApi.sendReq(WXPayUtils.weChatPay(
                                new WxPayInfoBean(
                                        wxPayBean.getAppId(),
                                        wxPayBean.getNonceStr(),
                                        wxPayBean.getPackagestr(),
                                        wxPayBean.getAppId(),
                                        wxPayBean.getPrepay_id(),
                                        wxPayBean.getTimeStamp(),
                                        wxPayBean.getPaySign()
                                ), 4)
                        );

                        return true;
                    }
                }

                // On a page whose title contains the ranking keyword, any other link is read as a
                // user id cut from a fixed slice of the URL; if that parse fails, the finally
                // block still opens the profile with id 0.
                if (!TextUtils.isEmpty(pageTitle) && pageTitle.contains("排行榜")) {
                    // 解析失败时以 0 跳转
                    long userId = 0L;
                    try {
                        userId = Long.parseLong(url.substring(12, url.length() - 6));
                    } catch (Exception e) {
                        e.printStackTrace();

                    } finally {
                        ToggleAcitivyUtil.toPersonalHomeActivity(WebviewPageActivity.this, 1, userId);
                    }
                    return true;
                }
                // These links open the album screen for the current activity with the face-search
                // flag and close this page.
                if (url != null && url.contains("time-://iyd")) {
                    ToggleAcitivyUtil.toAlbumInfoActivityV273(WebviewPageActivity.this, activityId, faceSearch);
                    finish();
                    return true;
                }

                // Two ids are cut out around the colons and the last hyphen; for example
                // "buyfreeca:12-a:34:x" gives firstId "12" and secondId "34". They are parsed as
                // longs only inside the listener, once a pay option is picked.
                if (url != null && url.contains("buyfreeca")) {
                    //如果是freeca的支付
                    final String firstCut = url.substring(0, url.indexOf(":"));
                    //拿到ca的Id
                    final String firstId = url.substring(firstCut.length() + 1, url.lastIndexOf("-"));
                    //截取剩余部分
                    String caCut = url.substring(firstCut.length() + firstId.length() + 1);
                    //拿到最后的CaId
                    final String secondId = caCut.substring(caCut.substring(0, caCut.indexOf(":")).length() + 1, caCut.lastIndexOf(":"));

                    //开始支付 FreeCA支付
                    showProgressbar();
                    // Option 0 calls payByFreeCa and option 1 payByFreeCaACP, both with the two
                    // ids; any other option does nothing.
                    new PayPopupWindow(WebviewPageActivity.this)
                            .setData(20.0, 30.0)
                            .haveWXPay(true)
                            .haveAliPay(true)
                            .setListener(new PayPopupWindow.OnPayClickListener() {
                                @Override
                                public void onPayClick(int type) {
                                    switch (type) {
                                        case 0:
                                            presenter.payByFreeCa(Long.parseLong(firstId), Long.parseLong(secondId));
                                            break;
                                        case 1:
                                            presenter.payByFreeCaACP(Long.parseLong(firstId), Long.parseLong(secondId));
                                            break;

                                    }
                                }
                            })
                            .show();
                    return true;
                }

                // The text between the first hyphen and the last colon becomes the share URL, so
                // "freecacoupondowload-abc:x" yields "abc"; it is UTF-8 encoded into a Race
                // carrying the activity id and the user uid.
                if (url != null && url.contains("freecacoupondowload-")) {
                    String substring = url.substring(0, url.lastIndexOf(":"));
                    substring = substring.substring(substring.indexOf("-") + 1);
                    AShareContent<Race> shareFreecaCouponDownloadStrategyV254 = new ShareFreecaCouponDownloadStrategy_V254(WebviewPageActivity.this, null);
                    Race race = new Race();
                    race.setId(activityId);
                    race.setUrl(StringUtils.utf8Encode(substring));
                    race.setUid(LoginManager.getUserUid());
                    race.setCreater(-1000L);
                    shareFreecaCouponDownloadStrategyV254.onBtnClicked(race);
                    return true;
                }

                if (url != null) {
                    // The feedback link shows a dialog whose confirm button closes this screen.
                    if (url.contains("iydfeedbacksuccess")) {
                        showFeedbackDialog();
                        return true;
                    }
                    // -1 means no album id; parseAlbumId also returns -1 for any URL without the
                    // album share prefix, and any exception it throws is caught here and leaves -1
                    // in place.
                    long albumId = -1L;
                    try {
                        albumId = parseAlbumId(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (albumId > 0 && albumOpened == 0) {
                        albumOpened = 1;
                        ToggleAcitivyUtil.toAlbumInfoActivityV273(WebviewPageActivity.this, albumId);
                        finish();
                        return true;
                    }
                    // Cookies are rewritten for the start URL, not for the clicked URL, before the
                    // link is loaded; a link on another host is loaded without fresh cookies set
                    // for it.
                    synCookies(initialUrl);
                    if (webView == null) return true;
                    webView.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reaches 100 at the end of every load, so the dialogShown flag is what
                // keeps the sponsor dialog to a single showing.
                if (newProgress == 100) {
                    if (type == 1 && !dialogShown) {
                        if (WebviewPageActivity.this == null) return;
                        dialogShown = true;
                        Dialogutils.showOneDialog(WebviewPageActivity.this, "提示", message, "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendStatistics();
                                if (presenter != null) {
                                    presenter.payBySponsor(topicInfoId, totalFee, activityId);
                                }
                            }
                        });
                    }
                }

            }

            // Builds the statistics params from the intent ids and the user's third-party uid and
            // sends them through StatisticsUtils with the event codes as they stand.
            private void sendStatistics() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("activity_id", activityId + "");
                params.put("media_id", topicInfoId + "");
                params.put("uid", LoginManager.getUserThirdPartyUid() + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(WebviewPageActivity.this, "s47662", "s4766", StatisticsUtils.getSelfparams(params), "0"));

            }


            // For Android 5.0+
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                // Only one chooser may be pending: an earlier callback is answered with null
                // first, because WebView expects every callback to get exactly one value.
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                    uploadMessageArray = null;
                }

                uploadMessageArray = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    // This request code sends the result to the REQUEST_SELECT_FILE branch of
                    // onActivityResult, which answers with FileChooserParams.parseResult and skips
                    // compression.
                    startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessageArray = null;
                    Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    // When no app can handle the chooser intent, the stored callback is dropped
                    // and false is returned, so no upload stays pending.
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title fills the header only when no pageTitle came with the intent.
                if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }

            // Replaces the JavaScript alert with a dialog that can't be cancelled; OK releases the
            // script through result.confirm, and the back key walks the WebView history when it
            // can, while other keys pass through.
            @Override
            public boolean onJsAlert(final WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsAlert", "keyCode==" + keyCode + "event=" + event);
                        if (event.getAction() == KeyEvent.ACTION_DOWN)
                            if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                                webView.goBack();
                                return true;
                            }
                        return false;
                    }
                });
                builder.setCancelable(false);
                builder.create();
                builder.show();
                return true;
            }

            // OK maps to confirm and the neutral button to cancel; because the key listener
            // consumes every key, the back key can't dismiss it, and the cancel listener covers
            // any other way it is cancelled.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setNeutralButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                //屏蔽按键
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        Log.v("onJsConfirm", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                builder.create().show();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message);
                final EditText input = new EditText(view.getContext());
                input.setSingleLine();
                input.setText(defaultValue);
                builder.setView(input)
                        .setPositiveButton(ResourceUtils.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm(input.getText().toString());
                            }
                        })
                        .setNeutralButton(ResourceUtils.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.cancel();
                            }
                        });
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        Log.v("onJsPrompt", "keyCode==" + keyCode + "event=" + event);
                        return true;
                    }
                });
                builder.create().show();
                return true;
            }
        });

        if (webView == null) return;
        // The WebView's direct parent is cast to RelativeLayout, so the layout must keep it inside
        // one or this throws ClassCastException.
        webContainer = (RelativeLayout) webView.getParent();

    }

    // 同步一下cookie
    public void synCookies(String url) {
        // createInstance is needed before CookieSyncManager.getInstance on older releases; each
        // setCookie adds one name=value pair for the URL. Below Lollipop the store is written
        // through sync, and from Lollipop on through flush.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "access_token=" + accessToken);// accessToken
        cookieManager.setCookie(url, "isLogin=true");
        cookieManager.setCookie(url, "ayduid=" + LoginManager.getUserThirdPartyUid() + "");
        cookieManager.setCookie(url, "refresh_token=" + refreshTokenValue);
        cookieManager.setCookie(url, "App_Type=android");
        cookieManager.setCookie(url, "appversion=" + AppUtils.getVersionName(this));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

    }


    /**
     * EventBus calls this on the main thread because of its name; it hands the result code to the
     * page's payComplete function.
     */
    public void onEventMainThread(WxCommodityPayEveBus eveBus) {
        int resultCode = eveBus.code;
        webView.loadUrl("javascript:payComplete(" + resultCode + ")");
    }


    /**
     * Reads everything the screen needs from preferences and the intent, then picks the first
     * destination.
     */
    private void initData() {
        presenter = new Presenter_WebviewPageActivity(this, this);
        accessToken = PreferencesUtils.getString(IYDApp.getContext(), "key_access_token");
        refreshTokenValue = PreferencesUtils.getString(this, "key_refresh_token");
        webView = (WebView) findViewById(R.id.webView);
        if (webView != null) {
            // clearCache(true) removes disk files as well as memory, so the first page is always
            // fetched from the network.
            webView.clearCache(true);
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_left_back).setOnClickListener(this);

        initialUrl = getIntent().getStringExtra(TAG_URL);
        // Cookies are written before the first load so that the start page's request already
        // carries them.
        synCookies(initialUrl);
        pageTitle = getIntent().getStringExtra(TAG_TITLE);
        type = getIntent().getIntExtra(TAG_TYPE, 0);
        message = getIntent().getStringExtra(TAG_MESSGE);
        activityId = getIntent().getLongExtra(ARG_ACTIVITY_ID, 0);
        faceSearch = getIntent().getLongExtra(ARG_IS_FACESEARCH, 0);
        topicInfoId = getIntent().getLongExtra(TAG_TOPIC_INFO_ID, 0);
        totalFee = getIntent().getLongExtra(TAG_TOTAL_FEE, 0);
        // A start URL that is an album share link skips the WebView entirely: the album screen
        // opens and this one closes.
        long initialAlbumId = parseAlbumId(initialUrl);
        if (initialAlbumId > 0) {
            // 打开的是相册分享链接（如扫码所得）：直接进入相册页
            ToggleAcitivyUtil.toAlbumInfoActivityV273(this, initialAlbumId);
            finish();
        } else if (initialUrl != null && webView != null) {
            webView.loadUrl(initialUrl);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (webView != null) {
            if (webView.getScrollY() <= 1) {
                return super.onTouchEvent(event);
            }
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back walks the WebView history while there is any and leaves the screen only once the
        // history is exhausted.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                return super.onKeyUp(keyCode, event);
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;

        }
    }


    /**
     * onShowFileChooser uses REQUEST_SELECT_FILE, while FILE_CHOOSER_RESULT_CODE selects the
     * branch of onActivityResult that compresses the picked file.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILE_CHOOSER_RESULT_CODE = 1;
    private ValueCallback<Uri> uploadMessage;
    /**
     * The pending chooser callback; it must receive exactly one value and is set to null right
     * after, so that the next chooser starts clean.
     */
    private ValueCallback<Uri[]> uploadMessageArray;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Results of this request are compressed before delivery whenever a file was picked; with
        // nothing picked, null is passed straight back.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {

            if (uploadMessage == null && uploadMessageArray == null)
                return;

            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                if (result != null) {

                    compressAndUpload(result);

                } else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The REQUEST_SELECT_FILE result is returned as parsed, uncompressed; the method then
            // goes on to check the same intent for a payment outcome.
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessageArray == null) return;

                uploadMessageArray.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                uploadMessageArray = null;
            }

            if (data == null) return;
            Bundle bundle = data.getExtras();
            if (bundle == null) return;
            // A pay_result extra of success shows a toast and posts WxFreeCaEveBus; fail and
            // cancel only show toasts, and any other value is ignored.
            String payResult = bundle.getString("pay_result");
            if (payResult != null) {
                if (payResult.equalsIgnoreCase("success")) {
                    Toast.makeText(this, "支付成功！", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new WxFreeCaEveBus());
                } else if (payResult.equalsIgnoreCase("fail")) {
                    Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                } else if (payResult.equalsIgnoreCase("cancel")) {
                    Toast.makeText(this, "您取消了订单支付！", Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessageArray == null)
            return;

        Uri[] results = null;

        // Check that the response is a good one

        if (resultCode == RESULT_OK) {
            if (intent != null) {

                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }


        if (results != null && results.length > 0) {

            Uri result = results[0];
            compressAndUpload(result);

        } else {
            uploadMessageArray.onReceiveValue(results);
            uploadMessageArray = null;
        }
    }

    private void compressAndUpload(Uri result) {
        // A URI that resolves to no real file path is delivered uncompressed; otherwise Luban
        // compresses the file and the compressed file's URI is what reaches the page.
        String realPath = FileUtils.getRealFilePath(getApplicationContext(), result);

        if (TextUtils.isEmpty(realPath)) {
            deliverFileUri(result);
            return;
        }
        Log.d("realPath", realPath + ",size:" + new File(realPath).length() / 1024);
        Luban.compress(this, new File(realPath))
                .putGear(3)
                .clearCache()
                .launch(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.i("compressPath", file.getAbsolutePath() + ",size:" + file.length() / 1024);

                        Uri uri = Uri.fromFile(file);

                        deliverFileUri(uri);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Chooses the array or single callback by SDK level and then clears both, so every chooser
     * gets one answer.
     */
    private void deliverFileUri(Uri result) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Uri[] uris = new Uri[1];
            uris[0] = result;
            uploadMessageArray.onReceiveValue(uris);
        } else {
            uploadMessage.onReceiveValue(result);
        }

        uploadMessage = null;
        uploadMessageArray = null;
    }

    /**
     * Confirming the dialog closes the screen.
     */
    private void showFeedbackDialog() {
        Dialogutils.showOneStageDialog(this, null, "反馈成功", ResourceUtils.getString(R.string.ok), new Dialogutils.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                finish();
            }
        });
    }

    private boolean isInitialHost(String url) {
        // Returns false when either URL is null or the page has no host; only the hosts are
        // compared, so scheme, port and path don't matter.
        if (url == null || initialUrl == null) return false;
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(initialUrl).getHost());
    }

    /**
     * Only URLs starting with the fixed album share prefix are parsed; the activity_id query value
     * becomes the id, e.g. query "activity_id=55&from=qr" gives 55, while an empty value gives -1.
     * A non-numeric value throws NumberFormatException to the caller.
     */
    private long parseAlbumId(String url) {
        if (url == null) return -1;
        if (url.startsWith("http://m.photoshare.example/yd_mobile/share/album?activity_id=")) {

            try {
                URL tempUrl = new URL(url);
                String query = tempUrl.getQuery();
                if (query == null) return -1;
                String[] keyValuePairs = query.split("&");
                if (keyValuePairs == null) return -1;
                for (String keyValuePair : keyValuePairs) {
                    if (keyValuePair.startsWith("activity_id=")) {
                        String[] keyValue = keyValuePair.split("=");
                        if (keyValue != null && keyValue.length > 1) {
                            String value = keyValue[1];
                            if (value != null) {
                                return Long.parseLong(value);
                            }
                        }
                    }
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return -1;
        }
        return -1;
    }

    //初始化error view
    private void initErrorView() {
        // Inflated once and kept; a second call leaves the existing view in place.
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.layout_load_error, null);
        }
    }

    @Override
    public void showToast(String msg) {
        // mIsViewDestroyed keeps late presenter callbacks from showing toasts after the screen is
        // gone.
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    @Override
    public void showToken(String token) {

    }

    @Override
    public void refreshToken(int error) {
        // Only error code 999 reloads the current page; other codes are ignored.
        if (error == 999) {
            webView.reload();
        }
    }


    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Dialogutils.hideAialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter registered itself when built; a closed page polls no later card order.
        if (presenter != null && EventBus.getDefault().isRegistered(presenter)) {
            EventBus.getDefault().unregister(presenter);
        }
        // Clearing cookies here removes them from the whole shared WebView cookie store, not only
        // the ones for this page.
        clearWebViewCache();
    }

    @Override
    public void showSuccess(PayBySponsorBean bean) {
        // After the screen is destroyed, or when the response has no result, nothing happens; on
        // success the dialog is hidden, a WebViewEveBus is posted and any attention text is shown.
        if (mIsViewDestroyed) return;

        if (bean.getResult() == null) {
            return;
        }

        Dialogutils.hideAialog();

        /* 支付成功 */
        EventBus.getDefault().post(new WebViewEveBus());

        String attention = bean.getResult().getAttention();
        if (!TextUtils.isEmpty(attention)) {
            showToast(attention);
        }
    }

    @Override
    public void showProductRedirectUrl(PayBySponsorBean bean) {
        // Completes the app-auth flow started in shouldOverrideUrlLoading by loading the redirect
        // URI the presenter returned, if there is one.
        if (mIsViewDestroyed) return;

        if (bean.getResult() == null) {
            return;
        }
        String redirect_uri = bean.getResult().getRedirect_uri();
        if (redirect_uri != null && webView != null) {
            webView.loadUrl(redirect_uri);
        }
    }


    /**
     * removeAllCookie also deletes the login cookies written by synCookies, so the next screen
     * that needs them has to write them again.
     */
    public void clearWebViewCache() {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }


}
