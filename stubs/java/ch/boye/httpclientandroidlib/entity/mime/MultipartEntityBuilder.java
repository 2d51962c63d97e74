/*
 * Stand-in for httpclientandroidlib's entity.mime.MultipartEntityBuilder (not served): builds a
 * real multipart/form-data body (RFC 7578) from byte and file parts, with a random boundary that
 * getContentType().getValue() reports ("multipart/form-data; boundary=...").
 */
package ch.boye.httpclientandroidlib.entity.mime;

import ch.boye.httpclientandroidlib.Header;
import ch.boye.httpclientandroidlib.HttpEntity;
import ch.boye.httpclientandroidlib.entity.ContentType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Collects form parts and builds a multipart/form-data entity from them.
 */
public class MultipartEntityBuilder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<Part> mParts = new ArrayList<>();

    MultipartEntityBuilder() {
    }

    public static MultipartEntityBuilder create() {
        return new MultipartEntityBuilder();
    }

    /** BROWSER_COMPATIBLE is the only mode, and the way parts are always written. */
    public MultipartEntityBuilder setMode(HttpMultipartMode mode) {
        return this;
    }

    /** A plain form field: the bytes are the value, no file name and no Content-Type line. */
    public MultipartEntityBuilder addBinaryBody(String name, byte[] bytes) {
        // This stub accepts a null array and fails only when the entity is written; the library's
        // byte body rejects a null array as soon as the part is added.
        mParts.add(new Part(name, bytes, null, null, null));
        return this;
    }

    /** A file field, sent with its file name and the given Content-Type. */
    public MultipartEntityBuilder addBinaryBody(String name, File file, ContentType contentType, String fileName) {
        mParts.add(new Part(name, null, file, contentType, fileName));
        return this;
    }

    /** Builds an entity over the parts added so far, with a new boundary. */
    public HttpEntity build() {
        // The library's boundary is a run of 30 to 40 random characters; here it is four dashes
        // and 32 hex digits, so only its form differs.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        return new MultipartEntity(new ArrayList<>(mParts), boundary);
    }

    private static final class Part {
        final String name;
        final byte[] bytes;
        final File file;
        final ContentType contentType;
        final String fileName;

        Part(String name, byte[] bytes, File file, ContentType contentType, String fileName) {
            this.name = name;
            this.bytes = bytes;
            this.file = file;
            this.contentType = contentType;
            this.fileName = fileName;
        }
    }

    private static final class MultipartEntity implements HttpEntity {
        private final List<Part> mParts;
        private final String mBoundary;

        MultipartEntity(List<Part> parts, String boundary) {
            mParts = parts;
            mBoundary = boundary;
        }

        @Override
        public Header getContentType() {
            final String value = "multipart/form-data; boundary=" + mBoundary;
            return new Header() {
                @Override
                public String getValue() {
                    return value;
                }
            };
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            for (Part part : mParts) {
                StringBuilder head = new StringBuilder();
                head.append("--").append(mBoundary).append("\r\n");
                head.append("Content-Disposition: form-data; name=\"").append(part.name).append('"');
                if (part.fileName != null) {
                    head.append("; filename=\"").append(part.fileName).append('"');
                }
                head.append("\r\n");
                if (part.file != null) {
                    String type = part.contentType != null ? part.contentType.toString() : "application/octet-stream";
                    head.append("Content-Type: ").append(type).append("\r\n");
                }
                head.append("\r\n");
                out.write(head.toString().getBytes(UTF_8));
                if (part.file != null) {
                    InputStream in = new FileInputStream(part.file);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        in.close();
                    }
                } else {
                    out.write(part.bytes);
                }
                out.write("\r\n".getBytes(UTF_8));
            }
            out.write(("--" + mBoundary + "--\r\n").getBytes(UTF_8));
            out.flush();
        }
    }
}
