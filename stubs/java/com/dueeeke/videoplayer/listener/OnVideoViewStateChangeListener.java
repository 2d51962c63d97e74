/*
 * Part of the stand-in for DKVideoPlayer 3.1.x (com.dueeeke.videoplayer, not served). The player
 * is a plain FrameLayout that plays no media; the controller is any View laid over it.
 */
package com.dueeeke.videoplayer.listener;

/**
 * Told when the player's screen state or play state changes.
 */
public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
