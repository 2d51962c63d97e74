/*
 * Keeps one process-wide Volley request queue, backed by OkHttp with a Stetho network interceptor,
 * and an image loader that shares that queue. init must run before any other call, because the
 * queue and loader stay null until then. addQueue drops null requests and reports lost
 * connectivity through its callback instead of queueing. Otherwise it sets a 50-second
 * single-retry policy and records the tag, so cancleRequest and cancleAllRequest can cancel by
 * tag.
 */
package net.cydaren.iyd.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp.StethoInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.LruImageCache;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

/**
 * Description:   RESTful客户端
 */

public class RESTClient {
    /**
     * Null until init; addQueue and both cancel methods dereference it.
     */
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    /**
     * Holds every tag passed to a queued request, duplicates and blanks included; cancleAllRequest
     * walks this list.
     */
    private static List<String> tags = new ArrayList<>();
    private static OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Throws, so the class is never instantiated, even through reflection.
     */
    private RESTClient() {
        throw new AssertionError();
    }

    public static void  init(Context context) {
        //okhttp
        okHttpClient.networkInterceptors().add(new StethoInterceptor());
        requestQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        // Built after requestQueue is assigned, because getRequestQueue must already return the
        // new queue here.
        imageLoader = new ImageLoader(getRequestQueue(), LruImageCache.instance());

    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
    /**
     * 添加网络请求
     * @param request           网络请求，为null时不做处理
     * @param tag               至为此次网络请求设置tag的目的在于，可通过tag取消某一次或者几次网络请求
     * @param onNetworkLostTouch 网络失去联接的回传
     * @param <T>               是请求网络所得到网络数据的类型。例如：Request<Lover>、Request<LoverList>
     */
    public static <T> void addQueue(Request<T> request,
                                    String tag, OnNetworkLostTouch onNetworkLostTouch) {
        if (null == request) {
            return;
        }
        if (StringUtils.isBlank(tag)) {
            LogCus.w("此次的网络请求未设置有效的tag，将无法通过cancleRequest取消网络请求");
        }

        if (!NetWorkUtils.isNetworkConnected()) {
            if (onNetworkLostTouch != null) {
                onNetworkLostTouch.lostTouch(ResourceUtils.getString(R.string.network_not_avaliable));
            }
            return;
        }
        // Timeout is 50000 ms with one retry; with Volley's default backoff multiplier of 1, the
        // retry waits 50000 + 50000 × 1 = 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setTag(tag);
        tags.add(tag);
        requestQueue.add(request);
    }

    /**
     * 取消网络请求
     * @param tags  此次网络请求所打的标签
     */
    public static void cancleRequest(String... tags) {
        if (null == tags || 0 == tags.length) {
            return;
        }
        for (String tag : tags) {
            // Blank tags are skipped because Volley's cancelAll rejects a null tag with
            // IllegalArgumentException.
            if (StringUtils.isBlank(tag)) {
                continue;
            }

            requestQueue.cancelAll(tag);
            // ArrayList.remove drops only the first matching entry, so a tag queued twice stays
            // listed once.
            RESTClient.tags.remove(tag);
        }
    }

    /**
     * 取消当前所有网络请求
     */
    public static void cancleAllRequest() {
        for (String tag : tags) {
            if (StringUtils.isBlank(tag)) {
                continue;
            }
            requestQueue.cancelAll(tag);
        }
        tags = new ArrayList<>();
    }

    public interface OnNetworkLostTouch{
        void lostTouch(String msg);
    }
}
