/*
 * Adapts Volley requests to the OkHttp 2 client. executeRequest copies the client with the
 * request's timeout and builds an OkHttp request from the URL, both header maps and the method and
 * body. It runs the call synchronously on the calling thread. It then converts the response
 * headers and body stream back into Volley's HttpResponse. setMethod picks the verb, and
 * createRequestBody fills the POST, PUT and PATCH bodies.
 */
package net.cydaren.iyd.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Volley 的 HTTP 栈，由 OkHttp 执行请求（RESTClient 用它建请求队列）。
 */
public class OkHttpStack extends BaseHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        // 每个请求按自己的超时，用共享连接池的副本执行
        OkHttpClient requestClient = client.clone();
        // One value covers connect, read and write, so a 2500 ms Volley timeout allows 2500 ms for
        // each phase.
        int timeoutMs = request.getTimeoutMs();
        requestClient.setConnectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setReadTimeout(timeoutMs, TimeUnit.MILLISECONDS);
        requestClient.setWriteTimeout(timeoutMs, TimeUnit.MILLISECONDS);

        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder();
        builder.url(request.getUrl());
        addHeaders(builder, request.getHeaders());
        // additionalHeaders are added after the request's own headers, and addHeader appends
        // rather than replaces, so a name present in both maps is sent twice.
        addHeaders(builder, additionalHeaders);
        setMethod(builder, request);

        Response response = requestClient.newCall(builder.build()).execute();

        List<Header> responseHeaders = new ArrayList<>();
        Headers okHeaders = response.headers();
        // Headers are copied by index so that repeated names keep every value, in order.
        for (int i = 0; i < okHeaders.size(); i++) {
            responseHeaders.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        ResponseBody body = response.body();
        // Without a body, the response carries only its status code and headers.
        if (body == null) {
            return new HttpResponse(response.code(), responseHeaders);
        }
        // The body is handed to Volley as an unread stream, together with the length the response
        // declares.
        return new HttpResponse(response.code(), responseHeaders, (int) body.contentLength(), body.byteStream());
    }

    /**
     * 值为 null 的头不发（OkHttp 不接受 null 值）
     */
    private static void addHeaders(com.squareup.okhttp.Request.Builder builder, Map<String, String> headers) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Entries with a null key are skipped as well as those with a null value.
            if (header.getKey() != null && header.getValue() != null) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
    }

    private static void setMethod(com.squareup.okhttp.Request.Builder builder, Request<?> request)
            throws AuthFailureError {
        switch (request.getMethod()) {
            case Request.Method.DEPRECATED_GET_OR_POST:
                // 有 body 时按 POST 发
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), postBody));
                } else {
                    builder.get();
                }
                break;
            case Request.Method.GET:
                builder.get();
                break;
            case Request.Method.DELETE:
                builder.delete();
                break;
            case Request.Method.POST:
                builder.post(createRequestBody(request));
                break;
            case Request.Method.PUT:
                builder.put(createRequestBody(request));
                break;
            case Request.Method.HEAD:
                builder.head();
                break;
            case Request.Method.OPTIONS:
                // OPTIONS and TRACE are sent through method with no body.
                builder.method("OPTIONS", null);
                break;
            case Request.Method.TRACE:
                builder.method("TRACE", null);
                break;
            case Request.Method.PATCH:
                builder.patch(createRequestBody(request));
                break;
            default:
                // Any other method code fails the request with an exception instead of sending it.
                throw new IllegalStateException("Unknown method type.");
        }
    }

    /**
     * 先取 body 再取类型：MultipartRequest 在 getBody 里才生成 multipart 实体，之后才有 Content-Type。
     */
    private static RequestBody createRequestBody(Request<?> request) throws AuthFailureError {
        byte[] body = request.getBody();
        // A null body becomes an empty array, because OkHttp requires a body for POST, PUT and
        // PATCH.
        if (body == null) {
            body = new byte[0];
        }
        return RequestBody.create(MediaType.parse(request.getBodyContentType()), body);
    }
}
