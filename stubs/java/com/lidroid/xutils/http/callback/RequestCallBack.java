/*
 * Stand-in for xUtils 2's http.callback.RequestCallBack (not served). Every method runs on the
 * main thread: onStart first, then onLoading while bytes move (isUploading true while the body is
 * sent), then onSuccess or onFailure.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives the progress and outcome of a request.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    /**
     * Here calls are spaced at least 300 ms apart, except the last one, whereas xUtils 2 spaces
     * them by the callback's rate, which is 1000 ms by default.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
