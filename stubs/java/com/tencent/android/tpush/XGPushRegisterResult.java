/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush;

/**
 * Result of a registration, handed to XGPushBaseReceiver.onRegisterResult.
 */
public class XGPushRegisterResult {

    private final String mToken;

    XGPushRegisterResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult[token=" + mToken + "]";
    }
}
