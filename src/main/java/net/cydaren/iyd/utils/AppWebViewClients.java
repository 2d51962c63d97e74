/*
 * Keeps navigation in the same view: each followed link is loaded into the WebView that asked, and
 * true marks it handled.
 */
package net.cydaren.iyd.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 应用内 WebView 的 WebViewClient：链接都在当前 WebView 里打开，不跳到外部浏览器。
 */
public class AppWebViewClients extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
