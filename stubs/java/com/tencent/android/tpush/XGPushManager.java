/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Registers the device for push. The token is random, made once and kept in shared preferences
 * until unregisterPush.
 */
public final class XGPushManager {

    private static final String PREFS = "xg_push_stand_in";
    private static final String KEY_TOKEN = "token";

    private XGPushManager() {
    }

    /** Reports the device token to callback.onSuccess(token, 0) on the main thread. */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        final String result = token;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result, 0);
                }
            }
        });
    }

    /** Forgets the token and reports callback.onSuccess(oldToken, 0) on the main thread. */
    public static void unregisterPush(Context context, final XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        final String token = prefs.getString(KEY_TOKEN, null);
        prefs.edit().remove(KEY_TOKEN).apply();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token, 0);
                }
            }
        });
    }
}
