/*
 * Wraps the system VideoView by installing its own prepared and completion listeners once in init.
 * The caller's listeners are kept in fields, and those wrappers forward to them. The prepared
 * wrapper captures the MediaPlayer so that looping and the video size can be applied or read;
 * setVideoPath and stopPlayback drop it. Play-state callbacks come from start, pause, stopPlayback
 * and completion.
 */
package com.telrovik.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * 录制/导入视频用的播放控件：系统 VideoView 之上加了循环播放、视频宽高，以及播放状态回调
 * （start 后回调 true，pause、播完后回调 false）。
 */
public class VideoView extends android.widget.VideoView {

    /**
     * 播放状态变化回调。
     */
    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private MediaPlayer mediaPlayer;
    private boolean looping = false;
    private MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnCompletionListener completionListener;
    private OnPlayStateListener playStateListener;

    public VideoView(Context context) {
        super(context);
        init();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // super is used because the overrides below only store the caller's listener; installing
        // through them would never reach the system view.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // Applies a looping choice made before the video was prepared.
                mp.setLooping(looping);
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
                // A player with looping set does not signal completion, so this reports not
                // playing only for non-looping playback, after the caller's listener has run.
                notifyPlayState(false);
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        // Only the field changes, so the wrapper installed in init stays in place and keeps
        // forwarding.
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        playStateListener = listener;
    }

    @Override
    public void setVideoPath(String path) {
        // 换片源后旧的播放器失效，等新的 onPrepared
        mediaPlayer = null;
        super.setVideoPath(path);
    }

    /**
     * 是否循环播放（在准备好之前设置也有效）。
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) {
            // The exception is swallowed; the flag is kept and applied at the next prepare.
            try {
                mediaPlayer.setLooping(looping);
            } catch (IllegalStateException ignored) {
                // 播放器已释放
            }
        }
    }

    /**
     * 视频宽度（像素），准备好之前为 0。
     */
    public int getVideoWidth() {
        try {
            // Returns 0 both when no player is held and when the player is in a state that rejects
            // the query.
            return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * 视频高度（像素），准备好之前为 0。
     */
    public int getVideoHeight() {
        try {
            return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public void start() {
        super.start();
        // True is reported as soon as start is called, whether or not playback has actually begun.
        notifyPlayState(true);
    }

    @Override
    public void pause() {
        super.pause();
        notifyPlayState(false);
    }

    @Override
    public void stopPlayback() {
        super.stopPlayback();
        // The system stopPlayback releases the player, so the reference is cleared to keep
        // setLooping and the size getters away from it.
        mediaPlayer = null;
        notifyPlayState(false);
    }

    private void notifyPlayState(boolean playing) {
        if (playStateListener != null) {
            playStateListener.onStateChanged(playing);
        }
    }
}
