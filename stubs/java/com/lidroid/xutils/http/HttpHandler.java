/*
 * Stand-in for xUtils 2's http.HttpHandler (not served): one request running over
 * HttpURLConnection on a background thread, reporting to its RequestCallBack on the main thread.
 * cancel() stops it; after that no callback is called.
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handle of a running request.
 */
public class HttpHandler<T> {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final long LOADING_INTERVAL_MS = 300;
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)\"?", Pattern.CASE_INSENSITIVE);

    private final RequestCallBack<T> mCallBack;
    private volatile boolean mCancelled;
    private volatile HttpURLConnection mConnection;
    private long mLastLoading;

    HttpHandler(RequestCallBack<T> callBack) {
        mCallBack = callBack;
    }

    public void cancel() {
        mCancelled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Sends a request with the given method and params; the result is the reply text. */
    public static <T> HttpHandler<T> startSend(final String method, final String url,
                                                final RequestParams params, RequestCallBack<T> callBack) {
        final HttpHandler<T> handler = new HttpHandler<>(callBack);
        handler.postStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handler.runSend(method, url, params);
            }
        });
        return handler;
    }

    /**
     * Downloads url into target. With autoResume an existing file is continued with a Range
     * request; with autoRename the file takes the name the server gives in Content-Disposition.
     */
    public static HttpHandler<File> startDownload(final String url, final String target, final boolean autoResume,
                                                  final boolean autoRename, RequestCallBack<File> callBack) {
        final HttpHandler<File> handler = new HttpHandler<>(callBack);
        handler.postStart();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                handler.runDownload(url, target, autoResume, autoRename);
            }
        });
        return handler;
    }

    @SuppressWarnings("unchecked")
    private void runSend(String method, String url, RequestParams params) {
        String charset = params != null && params.charset != null ? params.charset : "UTF-8";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            mConnection = conn;
            conn.setRequestMethod(method);
            if (params != null) {
                for (String[] header : params.headers) {
                    conn.setRequestProperty(header[0], header[1]);
                }
                if (!params.bodyParts.isEmpty()) {
                    writeBody(conn, params, charset);
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : readText(in, charset);
            if (code < 200 || code >= 300) {
                // For a reply outside 2xx, msg is the reply body and the message is "HTTP code
                // reason". xUtils 2 gives the reason phrase for both and keeps the status code in
                // the exception.
                postFailure(new HttpException("HTTP " + code + " " + conn.getResponseMessage()), text);
                return;
            }
            postSuccess(new ResponseInfo<>((T) text));
        } catch (IOException e) {
            postFailure(new HttpException(e), e.getMessage());
        } finally {
            closeConnection();
        }
    }

    private void writeBody(HttpURLConnection conn, RequestParams params, String charset) throws IOException {
        conn.setDoOutput(true);
        if (!params.hasStreamPart()) {
            StringBuilder form = new StringBuilder();
            for (RequestParams.BodyPart part : params.bodyParts) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(part.key, charset)).append('=')
                        .append(URLEncoder.encode(part.value == null ? "" : part.value, charset));
            }
            byte[] bytes = form.toString().getBytes(charset);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
            conn.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            loading(bytes.length, bytes.length, true, true);
            return;
        }
        // multipart/form-data: the part heads are built first so the whole length is known
        // whenever every stream part has a known length.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        List<byte[]> heads = new ArrayList<>();
        long total = 0;
        for (RequestParams.BodyPart part : params.bodyParts) {
            StringBuilder head = new StringBuilder();
            head.append("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(part.key).append('"');
            if (part.stream != null) {
                head.append("; filename=\"").append(part.fileName).append("\"\r\n")
                        .append("Content-Type: ")
                        .append(part.mimeType != null ? part.mimeType : "application/octet-stream");
            } else {
                head.append("\r\nContent-Type: text/plain; charset=").append(charset);
            }
            head.append("\r\n\r\n");
            if (part.stream == null) {
                head.append(part.value == null ? "" : part.value);
            }
            byte[] bytes = head.toString().getBytes(charset);
            heads.add(bytes);
            if (total >= 0) {
                total = part.stream != null && part.length < 0 ? -1 : total + bytes.length + 2
                        + (part.stream != null ? part.length : 0);
            }
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(charset);
        if (total >= 0) {
            total += end.length;
            conn.setFixedLengthStreamingMode(total);
        } else {
            conn.setChunkedStreamingMode(8192);
        }
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        long written = 0;
        byte[] buffer = new byte[8192];
        for (int i = 0; i < heads.size(); i++) {
            RequestParams.BodyPart part = params.bodyParts.get(i);
            out.write(heads.get(i));
            written += heads.get(i).length;
            if (part.stream != null) {
                try {
                    int len;
                    while ((len = part.stream.read(buffer)) != -1) {
                        if (mCancelled) {
                            throw new IOException("cancelled");
                        }
                        out.write(buffer, 0, len);
                        written += len;
                        loading(total, written, true, false);
                    }
                } finally {
                    part.stream.close();
                }
            }
            out.write("\r\n".getBytes(charset));
            written += 2;
        }
        out.write(end);
        written += end.length;
        out.close();
        loading(total, written, true, true);
    }

    private void runDownload(String url, String target, boolean autoResume, boolean autoRename) {
        try {
            File file = new File(target);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long existing = autoResume && file.isFile() ? file.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            mConnection = conn;
            if (existing > 0) {
                conn.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && existing > 0) {
                // The range starts at the end: the file is already complete.
                postSuccess(new ResponseInfo<>(castFile(file)));
                return;
            }
            if (code < 200 || code >= 300) {
                postFailure(new HttpException("HTTP " + code + " " + conn.getResponseMessage()),
                        conn.getResponseMessage());
                return;
            }
            boolean append = code == HttpURLConnection.HTTP_PARTIAL && existing > 0;
            long current = append ? existing : 0;
            long length = conn.getContentLengthLong();
            long total = length < 0 ? -1 : length + current;
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file, append);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (mCancelled) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    current += len;
                    loading(total, current, false, false);
                }
            } finally {
                out.close();
                in.close();
            }
            loading(total, current, false, true);
            if (autoRename) {
                file = renameFromServer(file, conn.getHeaderField("Content-Disposition"));
            }
            postSuccess(new ResponseInfo<>(castFile(file)));
        } catch (IOException e) {
            postFailure(new HttpException(e), e.getMessage());
        } finally {
            closeConnection();
        }
    }

    @SuppressWarnings("unchecked")
    private T castFile(File file) {
        return (T) file;
    }

    private static File renameFromServer(File file, String disposition) {
        if (disposition == null) {
            return file;
        }
        Matcher m = FILENAME.matcher(disposition);
        if (!m.find()) {
            return file;
        }
        File renamed = new File(file.getParentFile(), new File(m.group(1).trim()).getName());
        if (renamed.equals(file) || renamed.exists() || !file.renameTo(renamed)) {
            return file;
        }
        return renamed;
    }

    private static String readText(InputStream in, String charset) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(charset);
        } finally {
            in.close();
        }
    }

    private void closeConnection() {
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    private void loading(final long total, final long current, final boolean isUploading, boolean force) {
        long now = System.currentTimeMillis();
        if (!force && now - mLastLoading < LOADING_INTERVAL_MS) {
            return;
        }
        mLastLoading = now;
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    mCallBack.onLoading(total, current, isUploading);
                }
            }
        });
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private void postStart() {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    mCallBack.onStart();
                }
            }
        });
    }

    private void postSuccess(final ResponseInfo<T> info) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    mCallBack.onSuccess(info);
                }
            }
        });
    }

    private void postFailure(final HttpException error, final String msg) {
        main().post(new Runnable() {
            @Override
            public void run() {
                if (!mCancelled) {
                    mCallBack.onFailure(error, msg);
                }
            }
        });
    }
}
