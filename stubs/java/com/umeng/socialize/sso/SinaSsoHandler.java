/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.sso;

/**
 * Sina Weibo single sign-on.
 */
public class SinaSsoHandler extends UMSsoHandler {

    private static final int REQUEST_CODE = 0x5651;

    public SinaSsoHandler() {
        super(REQUEST_CODE);
    }
}
