/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.bean;

/**
 * The platforms a share or sign-in can target.
 */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, TENCENT, RENREN
}
