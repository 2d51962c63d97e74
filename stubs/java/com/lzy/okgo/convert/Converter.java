/*
 * Stand-in for OkGo 3's convert.Converter (not served): turns the okhttp3 reply into the result
 * type. It runs on the network thread.
 */
package com.lzy.okgo.convert;

/**
 * Converts a reply into a T.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
