/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * The WeChat platform with the app's id and secret; to chats, or to Moments with setToCircle.
 * WeChat is not reachable, so nothing is registered.
 */
public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }

    /**
     * Empty here, while the SDK's call adds WeChat as a share platform.
     */
    public void addToSocialSDK() {
    }
}
