/*
 * Stand-in for OkGo 3's callback.Callback (not served). A callback is also the converter of its
 * request unless the request was given one. onSuccess, onError and downloadProgress run on the
 * main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of a request.
 */
public interface Callback<T> extends Converter<T> {

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);
}
