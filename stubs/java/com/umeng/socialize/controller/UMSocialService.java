/*
 * Part of the stand-in for the Umeng social SDK v4 API (com.umeng.socialize, not served). No
 * share or sign-in service is reached: postShare reports a non-200 code (nothing shared),
 * doOauthVerify reports onError (no one is signed in), the share board only lists the platforms.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.List;

/**
 * Share and sign-in entry point. It keeps the content to share; it shares nothing and signs no
 * one in, since no share or sign-in service is reachable.
 */
public class UMSocialService {

    /** Reported by postShare: anything but 200 means the content was not shared. */
    private static final int CODE_NOT_SHARED = 40000;

    private final SocializeConfig mConfig = new SocializeConfig();
    private final SocializeEntity mEntity;
    private String mShareContent;
    private UMediaObject mShareMedia;
    private Dialog mShareBoard;

    UMSocialService(String descriptor) {
        mEntity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return mConfig;
    }

    public void setShareContent(String content) {
        mShareContent = content;
    }

    public void setShareMedia(UMediaObject media) {
        mShareMedia = media;
    }

    /**
     * Calls onStart, then (on the main thread) onComplete with a non-200 code: nothing is shared.
     */
    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, CODE_NOT_SHARED, mEntity);
            }
        });
    }

    /** Shows a plain list of the platforms not removed; picking one posts the share. */
    public void openShare(final Activity activity, boolean forceShowBoard) {
        final List<SHARE_MEDIA> platforms = mConfig.getPlatforms();
        String[] names = new String[platforms.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = platforms.get(i).name();
        }
        dismissShareBoard();
        mShareBoard = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No listener is passed, so postShare returns before doing anything and
                        // picking a platform does nothing, whereas Umeng's share board starts a
                        // share to the chosen platform.
                        postShare(activity, platforms.get(which), null);
                    }
                })
                .show();
    }

    public void dismissShareBoard() {
        if (mShareBoard != null && mShareBoard.isShowing()) {
            mShareBoard.dismiss();
        }
        mShareBoard = null;
    }

    /**
     * Never signs anyone in: calls onStart, then (on the main thread) onError, because the
     * platform's app and sign-in service are not available.
     */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new SocializeException(platform + " sign-in is not available"), platform);
            }
        });
    }
}
