/*
 * Stand-in for xUtils 2's http.RequestParams (not served): headers and body parameters of a
 * request. With a stream part the body is sent as multipart/form-data, otherwise as a form
 * (application/x-www-form-urlencoded), in the given charset.
 */
package com.lidroid.xutils.http;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * What a request sends besides its URL.
 */
public class RequestParams {

    final String charset;
    final List<String[]> headers = new ArrayList<>();
    final List<BodyPart> bodyParts = new ArrayList<>();

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void addBodyParameter(String key, String value) {
        bodyParts.add(new BodyPart(key, value, null, -1, null, null));
    }

    /** A file part read from the stream; length is its size in bytes, or -1 when unknown. */
    public void addBodyParameter(String key, InputStream stream, long length, String fileName, String mimeType) {
        bodyParts.add(new BodyPart(key, null, stream, length, fileName, mimeType));
    }

    boolean hasStreamPart() {
        for (BodyPart part : bodyParts) {
            if (part.stream != null) {
                return true;
            }
        }
        return false;
    }

    static final class BodyPart {
        final String key;
        final String value;
        final InputStream stream;
        final long length;
        final String fileName;
        final String mimeType;

        BodyPart(String key, String value, InputStream stream, long length, String fileName, String mimeType) {
            this.key = key;
            this.value = value;
            this.stream = stream;
            this.length = length;
            this.fileName = fileName;
            this.mimeType = mimeType;
        }
    }
}
