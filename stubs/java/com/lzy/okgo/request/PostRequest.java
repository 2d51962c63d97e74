/*
 * Stand-in for OkGo 3's request.PostRequest (not served): an HTTP POST; upJson sends the given
 * text as application/json, otherwise the body is empty.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request.
 */
public class PostRequest<T> extends Request<T, PostRequest<T>> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    private RequestBody mBody;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        mBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return this;
    }

    @Override
    protected okhttp3.Request.Builder method(okhttp3.Request.Builder builder) {
        return builder.post(mBody != null ? mBody : RequestBody.create(null, new byte[0]));
    }
}
