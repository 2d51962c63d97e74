/*
 * Stand-in for OkGo 3's utils.HttpUtils (not served): the file name of a download, and running
 * code on the main thread.
 */
package com.lzy.okgo.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for requests.
 */
public class HttpUtils {

    private static final Pattern FILENAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?",
            Pattern.CASE_INSENSITIVE);

    private HttpUtils() {
    }

    /**
     * The name from the Content-Disposition header, else the last segment of the URL path, else
     * "nofilename".
     */
    public static String getNetFileName(okhttp3.Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher m = FILENAME.matcher(disposition);
            if (m.find()) {
                String name = Uri.decode(m.group(1).trim());
                if (!TextUtils.isEmpty(name)) {
                    return name;
                }
            }
        }
        if (url != null) {
            String path = Uri.parse(url).getLastPathSegment();
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return "nofilename";
    }

    /** Runs now when already on the main thread, else posts to the main looper. */
    public static void runOnUiThread(Runnable runnable) {
        // This runs at once when already on the main thread, while OkGo's own helper always posts
        // to its main-thread handler and so returns first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
