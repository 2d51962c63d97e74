/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush;

/**
 * A notification that was shown.
 */
public class XGPushShowedResult {

    private final String mTitle;
    private final String mContent;
    private final String mCustomContent;

    XGPushShowedResult(String title, String content, String customContent) {
        mTitle = title;
        mContent = content;
        mCustomContent = customContent;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[title=" + mTitle + ", content=" + mContent + ", customContent="
                + mCustomContent + "]";
    }
}
