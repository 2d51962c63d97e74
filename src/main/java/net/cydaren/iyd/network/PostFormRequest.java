/*
 * Builds the whole multipart body in memory as one string from the FormText list and encodes it as
 * UTF-8. Each part is framed by a boundary that is random per request and repeated in the
 * Content-Type. The response bytes are decoded with the charset named in the response headers and
 * parsed into a JSONObject, which deliverResponse passes to the listener.
 */
package net.cydaren.iyd.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

/**
 * 以 multipart/form-data 提交若干文本字段的 POST 请求，回包解析为 JSONObject。
 */
public class PostFormRequest extends Request<JSONObject> {

    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * 一个文本字段
     */
    public static class FormText {
        private final String name;
        private final String value;

        public FormText(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private final List<FormText> formTexts;
    private final Response.Listener<JSONObject> listener;
    /**
     * Fixed for the request's lifetime, so getBodyContentType and getBody always agree; the random
     * UUID without its dashes makes a clash with field values unlikely.
     */
    private final String boundary = "----IydFormBoundary" + UUID.randomUUID().toString().replace("-", "");

    public PostFormRequest(String url, List<FormText> formTexts, Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.formTexts = formTexts;
        this.listener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        StringBuilder sb = new StringBuilder();
        // A null list still yields a valid body that holds only the closing boundary.
        if (formTexts != null) {
            for (FormText text : formTexts) {
                // Each part is two dashes and the boundary, a Content-Disposition line with the
                // field name, a text/plain Content-Type, a blank line and then the value; e.g.
                // name city and value Paris give a part whose body line is Paris.
                sb.append("--").append(boundary).append("\r\n");
                sb.append("Content-Disposition: form-data; name=\"").append(text.name).append("\"\r\n");
                sb.append("Content-Type: text/plain; charset=").append(PROTOCOL_CHARSET).append("\r\n\r\n");
                // A null value is sent as an empty field, not as the text null.
                sb.append(text.value == null ? "" : text.value).append("\r\n");
            }
        }
        // The closing boundary carries two extra trailing dashes, which marks the end of the body.
        sb.append("--").append(boundary).append("--\r\n");
        try {
            return sb.toString().getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return sb.toString().getBytes();
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset uses utf-8 when the response headers name no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // Cache headers are parsed so Volley can cache this response like any other.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        // A null listener is allowed, in which case the parsed result is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
