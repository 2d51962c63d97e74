/*
 * Part of the stand-in for DKVideoPlayer 3.1.x (com.dueeeke.videoplayer, not served). The player
 * is a plain FrameLayout that plays no media; the controller is any View laid over it.
 */
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;

/**
 * Settings shared by every VideoView.
 */
public final class VideoViewConfig {

    final boolean mLogEnabled;
    final ExoMediaPlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mLogEnabled = builder.mLogEnabled;
        // A null factory stays null here, whereas the library falls back to its Android
        // MediaPlayer factory.
        mPlayerFactory = builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds a VideoViewConfig. */
    public static final class Builder {
        private boolean mLogEnabled;
        private ExoMediaPlayerFactory mPlayerFactory;

        public Builder setLogEnabled(boolean enabled) {
            mLogEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(ExoMediaPlayerFactory factory) {
            mPlayerFactory = factory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
