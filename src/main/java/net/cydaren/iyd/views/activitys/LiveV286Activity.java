/*
 * Shows a live-show page in a WebView whose URL comes from Presenter_LiveV286, keyed by an
 * activity id read from the starting Intent. onCreate binds the views, then initActivity sets up
 * the toolbar, reads the extras and configures the WebView and its swipe-to-refresh. Only after
 * that does it ask the presenter for the URL, which returns through showWebview. The page calls
 * back through the script object "client", and openDetailPage's JSON becomes a position and id
 * list for the detail screen. Swipes, and resumes after an upload, call the page's liveRefresh()
 * function.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_LiveV286;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.LiveJsInfo;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.share.strategy.ShareLiveShowStrategy;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.IView_LiveV286;

public class LiveV286Activity extends AppCompatActivity implements View.OnClickListener, IView_LiveV286 {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.wvContainer)
    WebView wvContainer;
    @InjectView(R.id.ivFab)
    ImageView ivFab;

    Presenter_LiveV286 presenter;

    @InjectView(R.id.btn2ProfileLivePage)
    Button btn2NextPage;
    @InjectView(R.id.refreshLayoutWV)
    SwipeRefreshLayout refreshLayoutWV;

    /**
     * When true, the presenter callbacks and both refresh paths skip touching the view.
     */
    private boolean disabled = false;
    /**
     * Name under which page script reaches JsOperation; the page must use this same name.
     */
    public static final String INTERFACE_NAME = "client";
    //主播活动id
    private long activityId;
    private GoogleApiClient googleApiClient;
    /**
     * Passed unchanged to toProfileLivePage when the profile button is pressed.
     */
    int fromPage = 1;

    public static final String KEY_FROM_WHICH_PAGE = "LiveV286Activity.key_from_which_page";
    public static final String KEY_ACTIVITY_ID = "LiveV286Activity.key_activity_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is added to the window, or the window
        // throws, so this comes before setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_v286);
        // Must run before initActivity, which uses the bound toolbar, button, image and web view.
        ButterKnife.inject(this);
        initActivity(getIntent());

        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Static flag set outside this class; resetting it first means one upload triggers a
        // single reload.
        if (IYDApp.mIsUploadedFromLiveShowPage) {
            IYDApp.resetUploadedFromLiveShowPageFlag();
            if (!disabled) {
                // post defers the script call until work already queued for the web view on the UI
                // thread has run.
                wvContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        wvContainer.loadUrl("javascript:liveRefresh()");
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_live_show, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.shareLiveShow:
                // Shares the current show, identified by activityId and the logged-in user's
                // third-party uid.
                new ShareLiveShowStrategy(this)
                        .onBtnClicked(new LiveNumInfo.Builder()
                                .activity_id(activityId)
                                .uid(LoginManager.getUserThirdPartyUid())
                                .build());
                break;
        }
        // Always returns the superclass result, so the share item is not reported as consumed
        // here.
        return super.onOptionsItemSelected(item);
    }

    private void initActivity(Intent intent) {
        toolbar.setTitle(R.string.title_activity_live_v286);
        setSupportActionBar(toolbar);
        // ui
        toolbar.setNavigationIcon(R.drawable.back_arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // data
        readIntentExtras(intent);
        // Order matters: extras are read first so activityId is set, then the web view is
        // configured, then the presenter requests the URL. This way a URL handed back to
        // showWebview lands in a ready view.
        initWebView();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new Presenter_LiveV286(this, this);
        presenter.fetchWebviewUrl(activityId);
    }

    private void initWebView() {
        btn2NextPage.setOnClickListener(this);
        ivFab.setOnClickListener(this);
        // Shows the spinner from the start; onProgressChanged clears it when the first load
        // reaches 100.
        refreshLayoutWV.setRefreshing(true);
        refreshLayoutWV.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!disabled) {
                    // Waits one second, then stops the spinner itself and asks the page to reload
                    // its data through liveRefresh(). The spinner is not tied to that script
                    // finishing.
                    wvContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayoutWV.setRefreshing(false);
                            wvContainer.loadUrl("javascript:liveRefresh()");
                        }
                    }, 1 * 1000);
                }
            }
        });
        wvContainer.getSettings().setDefaultTextEncodingName("utf8");
        wvContainer.getSettings().setJavaScriptEnabled(true);
        wvContainer.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wvContainer.getSettings().setPluginState(WebSettings.PluginState.ON);
        wvContainer.getSettings().setLoadWithOverviewMode(true);
        wvContainer.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        wvContainer.requestFocus();

        wvContainer.setWebViewClient(new WebViewClient() {
            // Loads every link in this same view and returns true, so the system does not hand the
            // URL to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                wvContainer.loadUrl(url);
                LogCus.d("shouldOverrideUrlLoading", "url>>>" + url);
                return true;
            }
        });
        wvContainer.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // For example, a progress of 40 turns the spinner on if it is off, and 100 turns
                // it off. Every load, including link clicks, shows the spinner again.
                if (newProgress == 100) {
                    refreshLayoutWV.setRefreshing(false);
                } else {
                    if (!refreshLayoutWV.isRefreshing()) {
                        refreshLayoutWV.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                LogCus.d("ShowMote", cm.message() +
                        " -- From line " + cm.lineNumber() + " of " + cm.sourceId());
                // Returning true marks the message as handled once it has been written to the log.
                return true;
            }
        });
        wvContainer.getSettings().setDomStorageEnabled(true);
        // JsOperation's @JavascriptInterface methods become callable from page script as
        // client.openDetailPage. The listener forwards the position and ids, with activityId as
        // text and 0L as the last argument.
        wvContainer.addJavascriptInterface(new JsOperation(this, new OnInfoPassedListener() {
            @Override
            public void infoPassed(long pos, ArrayList<Long> ids) {
                ToggleAcitivyUtil.toMaterialSlidingAroundActivity(
                        LiveV286Activity.this, pos, ids, "" + activityId, 0L);
            }
        }), INTERFACE_NAME);
    }

    private void readIntentExtras(Intent intent) {
        // Missing extras give activityId 0 and fromPage 1.
        activityId = intent.getLongExtra(KEY_ACTIVITY_ID, 0);
        fromPage = intent.getIntExtra(KEY_FROM_WHICH_PAGE, 1);
    }

    @Override
    public void showWebview(String url) {
        if (!disabled) {
            LogCus.d("showWebview", "url>>>" + url);
            // Null or empty URLs are ignored, leaving the current page in place.
            if (!TextUtils.isEmpty(url)) {
                wvContainer.loadUrl(url);
            }
        }
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showMsg(String msg) {
        if (!disabled) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void finishActivity() {
        if (!disabled) {
            finish();
        }

    }

    @Override
    public void refreshToken(int code) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivFab:
                // The image button only acts for users who are not logged in, sending them to
                // login; logged-in users get no response.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toLoginOptActivity(LiveV286Activity.this, true);
                }
                break;
            case R.id.btn2ProfileLivePage:
                // Logged-in users reach the profile live page through the presenter, with the page
                // of origin and the activity id; others are sent to login instead.
                if (LoginManager.isThirdPartyUserLogined()) {
                    presenter.toProfileLivePage(fromPage, activityId);
                } else {
                    ToggleAcitivyUtil.toLoginOptActivity(LiveV286Activity.this, true);
                }
                break;
        }
    }

    /**
     * Bridge object exposed to the page; WebView calls its annotated methods on its own bridge
     * thread rather than the main thread.
     */
    class JsOperation {
        Activity activity;
        OnInfoPassedListener listener;

        public JsOperation(Activity activity, OnInfoPassedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        @JavascriptInterface
        public void openDetailPage(String info) {
            LogCus.d("JsOperation", "info>>>" + info);
            dispatchInfo(info);
        }

        private void dispatchInfo(String info) {
            // A null parse result or a null listener is only logged as a warning, and no screen
            // opens.
            LiveJsInfo liveInfo = JsonUtil.jsonToObj(info, LiveJsInfo.class);
            if (liveInfo != null && listener != null) {
                listener.infoPassed(liveInfo.pos, liveInfo.ids);
            } else {
                LogCus.w("JsOperation", "liveInfo == null");
            }
        }
    }

    /**
     * Receives the tapped position and the list of ids parsed from the page's JSON.
     */
    public interface OnInfoPassedListener {
        public void infoPassed(long pos, ArrayList<Long> ids);
    }
}
