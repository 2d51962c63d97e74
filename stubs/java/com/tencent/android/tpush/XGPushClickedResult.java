/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 */
package com.tencent.android.tpush;

/**
 * A notification the user opened (action type 0) or cleared (2).
 */
public class XGPushClickedResult {

    private final String mTitle;
    private final String mContent;
    private final String mCustomContent;
    private final long mActionType;

    XGPushClickedResult(String title, String content, String customContent, long actionType) {
        mTitle = title;
        mContent = content;
        mCustomContent = customContent;
        mActionType = actionType;
    }

    /** The app's own key-value JSON, or null. */
    public String getCustomContent() {
        return mCustomContent;
    }

    public long getActionType() {
        return mActionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[title=" + mTitle + ", content=" + mContent + ", customContent="
                + mCustomContent + ", actionType=" + mActionType + "]";
    }
}
