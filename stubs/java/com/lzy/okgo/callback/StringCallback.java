/*
 * Stand-in for OkGo 3's callback.StringCallback (not served): delivers the reply body as a String.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

/**
 * Callback whose result is the body text.
 */
public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? null : body.string();
    }

    @Override
    public void onError(Response<String> response) {
    }

    @Override
    public void downloadProgress(Progress progress) {
    }
}
