/*
 * Part of the stand-in for DKVideoPlayer 3.1.x (com.dueeeke.videoplayer, not served). The player
 * is a plain FrameLayout that plays no media; the controller is any View laid over it.
 * Tapping the player asks to play: the listeners hear play state STATE_PREPARING (1); no media is
 * loaded, so no later state follows.
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A video player with a controller view on top.
 */
public class VideoView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;

    private final List<OnVideoViewStateChangeListener> mListeners = new ArrayList<>();
    private View mController;
    private String mUrl;
    private int mPlayState = STATE_IDLE;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Nothing is read from VideoViewManager's config in this stub; the library's VideoView takes
     * its player factory from that config to make a player.
     */
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUrl != null && mPlayState == STATE_IDLE) {
                    setPlayState(STATE_PREPARING);
                }
            }
        });
    }

    /** Lays the controller over the player, replacing an earlier one. */
    public void setVideoController(View controller) {
        if (mController != null) {
            removeView(mController);
        }
        mController = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Sets what to play; the play state goes back to idle. */
    public void setUrl(String url) {
        mUrl = url;
        mPlayState = STATE_IDLE;
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mListeners.remove(listener);
    }

    private void setPlayState(int playState) {
        mPlayState = playState;
        for (OnVideoViewStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }
}
