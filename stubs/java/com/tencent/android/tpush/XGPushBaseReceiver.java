/*
 * Part of the stand-in for Tencent XG push (com.tencent.android.tpush, not served). No push
 * server is reached: registerPush makes a device token locally and reports it to the callback;
 * pushes arrive only as Intents delivered to an XGPushBaseReceiver (see its constants).
 *
 * Delivering a push (e.g. from a test): an Intent (action ACTION_PUSH, or any action when sent
 * to the receiver directly) with the String extra EXTRA_TYPE set to one of the TYPE_* values and:
 *   TYPE_REGISTER:   EXTRA_ERROR_CODE (int, 0 = success), EXTRA_TOKEN
 *   TYPE_UNREGISTER: EXTRA_ERROR_CODE
 *   TYPE_SET_TAG, TYPE_DELETE_TAG: EXTRA_ERROR_CODE, EXTRA_TAG_NAME
 *   TYPE_TEXT, TYPE_SHOWED: EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT (JSON text)
 *   TYPE_CLICKED:    the same plus EXTRA_ACTION_TYPE (long, 0 = opened, 2 = cleared)
 * Intents without EXTRA_TYPE, or with an unknown type, are ignored.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives push events and hands each to the matching callback.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH = "com.tencent.android.tpush.action.PUSH_MESSAGE";

    public static final String EXTRA_TYPE = "xg_type";
    public static final String EXTRA_ERROR_CODE = "xg_error_code";
    public static final String EXTRA_TOKEN = "xg_token";
    public static final String EXTRA_TAG_NAME = "xg_tag_name";
    public static final String EXTRA_TITLE = "xg_title";
    public static final String EXTRA_CONTENT = "xg_content";
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";
    public static final String EXTRA_ACTION_TYPE = "xg_action_type";

    public static final String TYPE_REGISTER = "register";
    public static final String TYPE_UNREGISTER = "unregister";
    public static final String TYPE_SET_TAG = "set_tag";
    public static final String TYPE_DELETE_TAG = "delete_tag";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_CLICKED = "clicked";
    public static final String TYPE_SHOWED = "showed";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(EXTRA_TYPE);
        if (type == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        switch (type) {
            case TYPE_REGISTER:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case TYPE_UNREGISTER:
                onUnregisterResult(context, errorCode);
                break;
            case TYPE_SET_TAG:
                onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
                break;
            case TYPE_DELETE_TAG:
                onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG_NAME));
                break;
            case TYPE_TEXT:
                onTextMessage(context, new XGPushTextMessage(title, content, custom));
                break;
            case TYPE_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(title, content, custom,
                        intent.getLongExtra(EXTRA_ACTION_TYPE, 0L)));
                break;
            case TYPE_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult(title, content, custom));
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
