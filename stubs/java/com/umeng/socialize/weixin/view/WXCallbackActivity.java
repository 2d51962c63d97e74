/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or sign-in. The stand-in has nothing to handle, so
 * it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
