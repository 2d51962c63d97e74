/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service the app starts. With no push server to hold a connection to, it stops at once.
 */
public class XGPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
