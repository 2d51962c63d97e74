/*
 * Part of the stand-in for the Aliyun VOD player and its player view (com.aliyun.vodplayer,
 * com.aliyun.vodplayerview, not served). The view is a plain View that plays no media: the VOD
 * service is not reachable.
 */
package com.aliyun.vodplayer.media;

/**
 * Player types: states, scaling modes and listeners.
 */
public interface IAliyunVodPlayer {

    /** Player states; Idle until a source is set. */
    enum PlayerState {
        Idle, Started, Paused
    }

    /** How the picture fills the view. */
    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT, VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    /** Called when playback reaches the end. */
    interface OnCompletionListener {
        void onCompletion();
    }

    /** Called when the first frame is shown. */
    interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }
}
