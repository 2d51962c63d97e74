/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Single sign-on through a platform's app, finished from the activity result.
 */
public abstract class UMSsoHandler {

    private final int mRequestCode;

    protected UMSsoHandler(int requestCode) {
        mRequestCode = requestCode;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    /** The stand-in starts no sign-in activity, so there is no result to finish. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
