/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Which platforms the share board offers, and the SSO handlers by request code.
 */
public class SocializeConfig {

    private final EnumSet<SHARE_MEDIA> mRemoved = EnumSet.noneOf(SHARE_MEDIA.class);
    private final List<UMSsoHandler> mSsoHandlers = new ArrayList<>();

    public void removePlatform(SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            mRemoved.add(platform);
        }
    }

    /** The platforms not removed, in declaration order. */
    public List<SHARE_MEDIA> getPlatforms() {
        List<SHARE_MEDIA> platforms = new ArrayList<>();
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            if (!mRemoved.contains(platform)) {
                platforms.add(platform);
            }
        }
        return platforms;
    }

    /** Replaces an earlier handler with the same request code. */
    public void setSsoHandler(UMSsoHandler handler) {
        UMSsoHandler old = getSsoHandler(handler.getRequestCode());
        if (old != null) {
            mSsoHandlers.remove(old);
        }
        mSsoHandlers.add(handler);
    }

    /** The handler for an activity result's request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        for (UMSsoHandler handler : mSsoHandlers) {
            if (handler.getRequestCode() == requestCode) {
                return handler;
            }
        }
        return null;
    }
}
