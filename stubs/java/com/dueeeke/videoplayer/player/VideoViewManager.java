/*
 * Part of the stand-in for DKVideoPlayer 3.1.x (com.dueeeke.videoplayer, not served). The player
 * is a plain FrameLayout that plays no media; the controller is any View laid over it.
 */
package com.dueeeke.videoplayer.player;

/**
 * Holds the configuration every VideoView uses.
 */
public final class VideoViewManager {

    private static VideoViewConfig sConfig;

    private VideoViewManager() {
    }

    public static void setConfig(VideoViewConfig config) {
        // Stored only; the library's getConfig reader is absent here.
        sConfig = config;
    }
}
