/*
 * Opens the tag_url page in a WebView and titles it from tag_title or, when that is empty, from
 * the page's own title. onCreate sets the fixed title, configures the WebView and only then loads
 * the URL, so pageTitle is already known when onReceivedTitle first fires. Links stay inside the
 * view, and back steps through the web history before closing. onDestroy stops and destroys the
 * WebView.
 */
package net.cydaren.iyd.views.activitys;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.baseview.BaseActivity;

/**
 * 不带登录信息的网页（登录前看的服务协议、隐私政策等）：与 WebviewPageActivity 一样显示 tag_url 指向的页面和
 * tag_title 标题（没有标题时用网页标题），但不写入 access_token、uid 等 cookie 和 localStorage，也不处理支付等 App 链接。
 * 页面内可前进后退，返回键先在网页历史中后退。
 */
public class WebviewNoTokenPageActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG_URL = "tag_url";
    public static final String TAG_TITLE = "tag_title";

    private WebView webView;
    private TextView titleView;
    /**
     * Null or empty means the page's own title is shown instead.
     */
    private String pageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_no_token_page);
        webView = (WebView) findViewById(R.id.webView);
        titleView = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.tv_left_back).setOnClickListener(this);

        pageTitle = getIntent().getStringExtra(TAG_TITLE);
        // With no title extra the bar stays empty until onReceivedTitle fills it.
        if (!TextUtils.isEmpty(pageTitle)) {
            titleView.setText(pageTitle);
        }
        initWebView();
        String url = getIntent().getStringExtra(TAG_URL);
        // A missing URL leaves the page blank; the back button still closes it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf8");
        // JavaScript and DOM storage let script-driven pages work. Wide viewport with overview
        // mode fits wide pages to the screen width, and zoom is turned off.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页打开 http(s) 链接
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    view.loadUrl(url);
                }
                // Returning true for every URL means links with other schemes open nothing, while
                // http(s) links load in this same view.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A tag_title extra always wins, and only an empty one lets the page title
                // through.
                if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left_back) {
            finish();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handled on key-up before calling super, which is where the activity would otherwise
        // treat back as closing. With no history left, back falls through and closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The null check and the clearing keep a second call, or the null-checked key handler,
        // from touching a destroyed WebView.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
