/*
 * Stand-in for the app's custom Volley request com.android.volley.toolbox.StringObjectRequest
 * (not part of Volley 1.2.1, which is served): sends its String body as a form
 * ("a=1&b=2", application/x-www-form-urlencoded, UTF-8) with the given method and delivers the
 * reply parsed as a JSONObject.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * A request whose body is a form-encoded String and whose reply is a JSON object.
 */
public class StringObjectRequest extends Request<JSONObject> {

    private static final String PROTOCOL_CHARSET = "utf-8";

    private final String mBody;
    private final Response.Listener<JSONObject> mListener;

    public StringObjectRequest(String url, String body, int method,
                               Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mBody = body;
        mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        if (mBody == null) {
            return null;
        }
        try {
            return mBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return mBody.getBytes();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
