/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image to share, by URL or file path.
 */
public class UMImage implements UMediaObject {

    private final String mImage;
    private String mTitle;

    public UMImage(Context context, String image) {
        mImage = image;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public String toString() {
        return "UMImage[" + mImage + ", " + mTitle + "]";
    }
}
