/*
 * Stand-in for the PLDroid player's widget.VideoView 1.x (com.pili.pldroid, not served): it is
 * android.widget.VideoView (the system player), with the listener setters also taking ijkplayer's
 * IMediaPlayer listener types. The media controller is an android.widget.MediaController.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view that plays with the system MediaPlayer.
 */
public class VideoView extends android.widget.VideoView {

    /** Handed to the IMediaPlayer listeners as the player that called them. */
    private final IMediaPlayer mPlayer = new IMediaPlayer() {
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPreparedListener(final IMediaPlayer.OnPreparedListener listener) {
        setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Listeners receive mPlayer, an empty IMediaPlayer, rather than the playing player
                // that PLDroid's own view passes.
                listener.onPrepared(mPlayer);
            }
        });
    }

    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        setOnCompletionListener(listener == null ? null : new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion(mPlayer);
            }
        });
    }

    public void setOnErrorListener(final IMediaPlayer.OnErrorListener listener) {
        setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(mPlayer, what, extra);
            }
        });
    }

    public void setOnInfoListener(final IMediaPlayer.OnInfoListener listener) {
        setOnInfoListener(listener == null ? null : new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return listener.onInfo(mPlayer, what, extra);
            }
        });
    }
}
