/*
 * Screen that shows a live web page for one activity in a WebView. onCreate reads the activity id
 * and title from the intent, builds the page URL from the id and the user's uid, loads it, and
 * then wires the buttons, pull-to-refresh and WebView settings. liveUrl is kept so that
 * pull-to-refresh and a delayed check in onResume can reload it, while page progress drives the
 * refresh spinner. The back key walks the WebView history before leaving, and the class also
 * serves as the view for the share strategy.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.strategy.ShareLiveInfoStrategy;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.IViewShare;

/**
 * 直播相关Activity
 */
public class ActivityH5Live extends BaseActivity implements View.OnClickListener, IViewShare {

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.leftButton)
    ImageButton leftButton;
    @InjectView(R.id.share_iv)
    ImageView share_iv;
    @InjectView(R.id.icon_upload_pic)
    ImageView icon_upload_pic;
    @InjectView(R.id.h5_live_refreshLayout)
    SwipeRefreshLayout h5_live_refreshLayout;


    private long activityId;
    private String activityTitle;
    String liveUrl;

    public static final String ACTIVITY__TITLE = "activity_title";
    /**
     * Intent key for the activity id; a missing extra gives -1, which still goes into the URL.
     */
    public static final String ARG_ACTIVITY_ID = "RaceAlbumActivityV270.arg_activity_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, or Android throws, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_live);
        // Injection must come before loadLiveUrl and setupViews, which both use the bound view
        // fields.
        ButterKnife.inject(this);

        loadLiveUrl();
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            //延迟后若从直播页上传过，则重新加载页面
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (webView != null && IYDApp.mIsUploadedFromLiveShowPage) {
                        IYDApp.resetUploadedFromLiveShowPageFlag();
                        webView.loadUrl(liveUrl);
                    }
                }
            }, 3000);

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound views to null, which is why the posted runnables check webView and
        // h5_live_refreshLayout before use.
        ButterKnife.reset(this);
    }

    private void setupViews() {
        //下拉刷新监听
        h5_live_refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 1000 ms, then stops the spinner and reloads liveUrl; the null checks cover
                // the screen being destroyed in between.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (h5_live_refreshLayout == null || webView == null) {
                            return;
                        }
                        h5_live_refreshLayout.setRefreshing(false);
                        webView.loadUrl(liveUrl);
                    }
                }, 1000);
            }
        });
        leftButton.setOnClickListener(this);
        share_iv.setOnClickListener(this);
        icon_upload_pic.setOnClickListener(this);

        webView.getSettings().setDefaultTextEncodingName("utf8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded inside this WebView, and returning true tells the WebView
                // the navigation is handled here, so no other app is asked to open it.
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the spinner stops; at any lower value it is shown, with
                // isRefreshing checked first so setRefreshing(true) is not repeated on every
                // progress step.
                if (newProgress == 100) {
                    if (h5_live_refreshLayout != null) {
                        h5_live_refreshLayout.setRefreshing(false);
                    }
                } else {
                    if (h5_live_refreshLayout != null && !h5_live_refreshLayout.isRefreshing()) {
                        h5_live_refreshLayout.setRefreshing(true);
                    }
                }
            }
        });
    }

    private void loadLiveUrl() {
        activityId = getIntent().getLongExtra(ARG_ACTIVITY_ID, -1);
        activityTitle = getIntent().getStringExtra(ACTIVITY__TITLE);
        // The title is shown only when present and not the literal text "null"; otherwise the
        // layout's title stays.
        if (activityTitle != null && !activityTitle.equals("null")) {
            mTvTitle.setText(activityTitle);
        }
        StringBuilder builder = new StringBuilder();
        // Builds the query part: for example, id 42 and uid u1 give "?activity_id=42&uid=u1",
        // which is appended to the base URL from RestApi.
        builder.append("?")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("uid").append("=").append(LoginManager.getUserUidForH5Live());
        liveUrl = RestApi.getH5LiveAbsoluteUrl("") + builder.toString().trim();
        LogCus.d("url", liveUrl);
        webView.loadUrl(liveUrl);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes one page back when the WebView has history and the key is consumed; otherwise
        // the key goes to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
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
            case R.id.leftButton:
                finish();
                break;
            case R.id.share_iv:
                // Share sends a CreateStoryInfo carrying only the activity id and the literal game
                // number "(null)", with this activity passed twice to the strategy.
                CreateStoryInfo shareInfo = new CreateStoryInfo();
                shareInfo.setId(activityId);
                shareInfo.setGame_number("(null)");
                new ShareLiveInfoStrategy(this, this).onBtnClicked(shareInfo);

                break;
            case R.id.icon_upload_pic:
                // Users not logged in through a third party are sent to the login options; for
                // logged-in users this tap does nothing here.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toLoginOptActivity(this, true);
                }
                break;
        }
    }

    /**
     * Of the IViewShare callbacks, only showToast and getViewActivity act; the progress, button
     * and token callbacks are empty.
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
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int res) {

    }

}
