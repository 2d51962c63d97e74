/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

/**
 * Listener types of the social service.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    /** Outcome of postShare; code 200 means shared. */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }

    /** Outcome of doOauthVerify. */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onComplete(Bundle values, SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }
}
