/*
 * Stand-in for xUtils 2's http.client.HttpRequest (not served): only its HttpMethod enum, with the
 * method the code sends.
 */
package com.lidroid.xutils.http.client;

/**
 * Holder of the request methods.
 */
public class HttpRequest {

    private HttpRequest() {
    }

    public enum HttpMethod {
        POST
    }
}
