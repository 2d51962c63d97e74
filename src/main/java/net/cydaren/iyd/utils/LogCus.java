/*
 * Thin wrappers over android.util.Log. One-argument calls use the default tag and two-argument
 * calls use the caller's tag. Most pass the message through String.valueOf, so a null message logs
 * as "null". The collection helpers log one line per element or entry, the NetworkResponse helper
 * decodes the body as UTF-8, and objToSP also stores Gson output in preferences.
 */
package net.cydaren.iyd.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

/**
 * 日志工具：全部经 android.util.Log 输出，未给 tag 时用默认 tag。
 */
public class LogCus {
    private static final String TAG = "IYD";

    private LogCus() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void dWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * 带上调用处的方法名
     */
    public static void dWithMethod(String tag, String msg) {
        // 调用方是栈里 dWithMethod 的下一帧
        String method = "";
        // The trace also holds frames for getStackTrace itself, so the caller is found by class
        // and method name rather than by a fixed index. With no match, the line starts with "()".
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        for (int i = 0; i < trace.length - 1; i++) {
            if (LogCus.class.getName().equals(trace[i].getClassName()) && "dWithMethod".equals(trace[i].getMethodName())) {
                method = trace[i + 1].getMethodName();
                break;
            }
        }
        Log.d(tag, method + "(): " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String json) {
        Log.d(TAG, String.valueOf(json));
    }

    public static void json(JSONObject json) {
        Log.d(TAG, String.valueOf(json));
    }

    /**
     * 打印网络回包的内容（为 null 时打印 null）
     */
    public static void json(NetworkResponse response) {
        if (response == null || response.data == null) {
            Log.d(TAG, "null");
            return;
        }
        // The body is decoded as UTF-8 whatever charset the response declares, and the HTTP status
        // code is logged in front of it.
        Log.d(TAG, response.statusCode + " " + new String(response.data, Charset.forName("UTF-8")));
    }

    public static void obj(Object obj) {
        Log.d(TAG, String.valueOf(obj));
    }

    public static void list(List<?> list) {
        if (list == null) {
            Log.d(TAG, "null");
            return;
        }
        // Each element gets its own line prefixed by its index, such as "0: a".
        for (int i = 0; i < list.size(); i++) {
            Log.d(TAG, i + ": " + list.get(i));
        }
    }

    public static void map(Map<?, ?> map) {
        if (map == null) {
            Log.d(TAG, "null");
            return;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Log.d(TAG, entry.getKey() + " = " + entry.getValue());
        }
    }

    /**
     * 把对象以 JSON 形式存进 SharedPreferences，key 为给定的 key
     */
    public static void objToSP(Object obj, String key, Context context) {
        String json = new Gson().toJson(obj);
        Log.d(TAG, key + " = " + json);
        // Gson turns a null object into the text "null", which is then stored under key through
        // PreferencesUtils.
        PreferencesUtils.putString(context, key, json);
    }
}
