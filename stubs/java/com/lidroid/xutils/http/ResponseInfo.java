/*
 * Stand-in for xUtils 2's http.ResponseInfo (not served): the result of a request (the reply text
 * for send, the saved File for download).
 */
package com.lidroid.xutils.http;

/**
 * Result handed to RequestCallBack.onSuccess.
 */
public final class ResponseInfo<T> {

    /**
     * Only the result is kept, whereas xUtils 2's ResponseInfo also carries the status code,
     * content type and content length.
     */
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
