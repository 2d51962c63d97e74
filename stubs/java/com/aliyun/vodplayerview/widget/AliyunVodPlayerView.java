/*
 * Part of the stand-in for the Aliyun VOD player and its player view (com.aliyun.vodplayer,
 * com.aliyun.vodplayerview, not served). The view is a plain View that plays no media: the VOD
 * service is not reachable.
 * setVidSts starts "playing" as the real view does: the state becomes Started and
 * onFirstFrameStart is called on the main thread; start()/pause() switch between Started and
 * Paused. The position stays 0 and playback never completes.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.aliyun.vodplayer.media.AliyunVidSts;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;

/**
 * The player view.
 */
public class AliyunVodPlayerView extends View {

    private IAliyunVodPlayer.PlayerState mState = IAliyunVodPlayer.PlayerState.Idle;
    private IAliyunVodPlayer.OnCompletionListener mCompletionListener;
    private IAliyunVodPlayer.OnFirstFrameStartListener mFirstFrameStartListener;
    private AliyunVidSts mVidSts;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The theme, scaling mode, control bar and screen mode calls are all ignored, whereas the SDK
     * view applies them to its picture and controls.
     */
    public void setTheme(Theme theme) {
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode mode) {
    }

    public void setControlBarCanShow(boolean canShow) {
    }

    public void changeScreenMode(AliyunScreenMode mode) {
    }

    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnFirstFrameStartListener(IAliyunVodPlayer.OnFirstFrameStartListener listener) {
        mFirstFrameStartListener = listener;
    }

    public void setVidSts(AliyunVidSts vidSts) {
        mVidSts = vidSts;
        mState = IAliyunVodPlayer.PlayerState.Started;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mFirstFrameStartListener != null) {
                    mFirstFrameStartListener.onFirstFrameStart();
                }
            }
        });
    }

    public IAliyunVodPlayer.PlayerState getPlayerState() {
        return mState;
    }

    public int getCurrentPosition() {
        return 0;
    }

    /**
     * The position is ignored, so getCurrentPosition still gives 0 after a seek, unlike the SDK
     * player, which moves playback there.
     */
    public void seekTo(int position) {
    }

    public void start() {
        if (mVidSts != null) {
            mState = IAliyunVodPlayer.PlayerState.Started;
        }
    }

    public void pause() {
        if (mState == IAliyunVodPlayer.PlayerState.Started) {
            mState = IAliyunVodPlayer.PlayerState.Paused;
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mState = IAliyunVodPlayer.PlayerState.Idle;
    }

    /** Colour themes of the controls. */
    public enum Theme {
        Orange
    }
}
