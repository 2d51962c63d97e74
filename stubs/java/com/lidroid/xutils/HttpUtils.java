/*
 * Stand-in for xUtils 2's HttpUtils (not served): send and download really go over HTTP
 * (HttpURLConnection on a background thread, callbacks on the main thread; see HttpHandler).
 * It keeps no response cache, so configCurrentHttpCacheExpiry changes nothing.
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;

/**
 * Starts requests and downloads.
 */
public class HttpUtils {

    /**
     * No connect or read timeout is set on the connections this stub opens, whereas the default
     * constructor of xUtils 2 sets 15-second timeouts.
     */
    public HttpUtils() {
    }

    /** No response cache is kept, so there is nothing to expire. */
    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        return this;
    }

    /** Sends params to url; the result handed to onSuccess is the reply text. */
    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        return HttpHandler.startSend(method.name(), url, params, callBack);
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callback) {
        return HttpHandler.startDownload(url, target, autoResume, autoRename, callback);
    }
}
