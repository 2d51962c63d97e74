/*
 * Stand-in for OkGo 3 (com.lzy.okgo, not served): get/post requests that really go over HTTP with
 * okhttp3 (served), and whose callbacks run on the main thread. Only the members the app calls.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.OkHttpClient;

/**
 * Entry point: creates requests that share one OkHttpClient.
 */
public class OkGo {

    private static OkHttpClient sClient;

    private OkGo() {
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** The client every request is sent with. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
