/*
 * Part of the stand-in for DKVideoPlayer 3.1.x (com.dueeeke.videoplayer, not served). The player
 * is a plain FrameLayout that plays no media; the controller is any View laid over it.
 */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

/**
 * Chooses ExoPlayer as the engine of every VideoView. The stand-in has no engine to make.
 */
public final class ExoMediaPlayerFactory {

    private ExoMediaPlayerFactory() {
    }

    public static ExoMediaPlayerFactory create(Context context) {
        // The context is ignored here; the library's factory builds its players with it.
        return new ExoMediaPlayerFactory();
    }
}
