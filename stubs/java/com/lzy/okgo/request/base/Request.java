/*
 * Stand-in for OkGo 3's request.base.Request (not served): builds an okhttp3 call, sends it on
 * okhttp's own threads, converts the reply there (with the request's converter, else the
 * callback) and reports onSuccess/onError on the main thread. Replies outside 2xx are errors.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;

/**
 * Base of GetRequest and PostRequest; R is the concrete request type, returned by the setters.
 */
public abstract class Request<T, R extends Request<T, R>> {

    protected final String url;
    private Object mTag;
    private Converter<? extends T> mConverter;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R converter(Converter<? extends T> converter) {
        mConverter = converter;
        return (R) this;
    }

    /** Adds the method and body to a builder that already has the URL and tag. */
    protected abstract okhttp3.Request.Builder method(okhttp3.Request.Builder builder);

    /**
     * This stub never calls onStart or onFinish around the request, which OkGo's own callback also
     * receives.
     */
    public void execute(final Callback<T> callback) {
        final Converter<? extends T> converter = mConverter != null ? mConverter : callback;
        okhttp3.Request request;
        try {
            request = method(new okhttp3.Request.Builder().url(url).tag(mTag)).build();
        } catch (IllegalArgumentException e) {
            deliverError(callback, e);
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Every code outside 2xx becomes an error here, while OkGo itself fails only
                    // 404 and 5xx and hands the other codes to the converter.
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    final T body = converter.convertResponse(response);
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(body));
                        }
                    });
                } catch (Throwable t) {
                    deliverError(callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliverError(final Callback<T> callback, final Throwable t) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(t));
            }
        });
    }
}
