/*
 * Stand-in for OkGo 3's request.GetRequest (not served): an HTTP GET.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

/**
 * A GET request.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        return builder.get();
    }
}
