/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.bean;

/**
 * The share state of one service descriptor, handed to SnsPostListener.onComplete.
 */
public class SocializeEntity {

    private final String mDescriptor;

    public SocializeEntity(String descriptor) {
        mDescriptor = descriptor;
    }

    @Override
    public String toString() {
        return "SocializeEntity[" + mDescriptor + "]";
    }
}
