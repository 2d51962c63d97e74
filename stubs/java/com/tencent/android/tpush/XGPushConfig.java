/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Push settings.
 */
public final class XGPushConfig {

    private XGPushConfig() {
    }

    /** The stand-in writes no push log, so there is nothing to switch. */
    public static void enableDebug(Context context, boolean debug) {
    }
}
