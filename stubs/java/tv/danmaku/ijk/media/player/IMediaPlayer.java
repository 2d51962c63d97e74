/*
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player, not served): only the
 * listener types and info codes the app uses (the codes have the values of
 * android.media.MediaPlayer's MEDIA_INFO_BUFFERING_START/END).
 */
package tv.danmaku.ijk.media.player;

/**
 * A media player, as seen by its listeners.
 */
public interface IMediaPlayer {

    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;

    /** Called when playback reaches the end. */
    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    /** Called on an error; true when handled. */
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    /** Called with an info code such as MEDIA_INFO_BUFFERING_START; true when handled. */
    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    /** Called when the media is ready to play. */
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
