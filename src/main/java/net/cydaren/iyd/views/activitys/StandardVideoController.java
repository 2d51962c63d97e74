/*
 * Overlay for a DKPlayer VideoView that switches between a cover image, a play icon and a loading
 * spinner according to the player's play state. The constructor stacks the three children, with
 * the cover filling the frame and the two icons centred. Once the overlay is attached with a
 * VideoView as its direct parent, it registers its listener. Every later play-state change goes
 * through showPlayState, which is the only place visibility changes after construction.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 推荐视频列表里播放器的控制层（盖在 DKPlayer 的 VideoView 上）：未播放时显示封面图（getThumb）和中间的播放图标，
 * 点播放器开始播放后播放图标换成加载圈、开始出画面后封面隐藏；播放器回到空闲时恢复封面和播放图标。
 * 控制层本身不拦截点击，点击由播放器处理。
 */
public class StandardVideoController extends FrameLayout {

    /** 播放器的播放状态（DKPlayer 的 STATE_*） */
    private static final int STATE_IDLE = 0;
    /**
     * Any state above this one, such as playing or paused, hides the cover in showPlayState.
     */
    private static final int STATE_PREPARING = 1;

    private final ImageView thumb;
    private final ImageView startPlay;
    private final ProgressBar loading;
    /**
     * Set after the first registration, so a detach and reattach, which calls onAttachedToWindow
     * again, does not add the listener twice.
     */
    private boolean listening = false;

    private final OnVideoViewStateChangeListener stateListener = new OnVideoViewStateChangeListener() {
        // Player state is ignored; only play state drives the overlay.
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
            showPlayState(playState);
        }
    };

    public StandardVideoController(Context context) {
        super(context);
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setBackgroundColor(Color.BLACK);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 48 dp converted to pixels for both icons; at density 3.0 this is 144 px.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        startPlay = new ImageView(context);
        startPlay.setImageResource(android.R.drawable.ic_media_play);
        startPlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(startPlay, new LayoutParams(size, size, Gravity.CENTER));

        loading = new ProgressBar(context);
        // Stays hidden until the player reports the preparing state.
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * 封面图控件，调用方往里加载封面。
     */
    public View getThumb() {
        return thumb;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 挂到播放器上后监听它的播放状态
        ViewParent parent = getParent();
        // Only a direct VideoView parent is listened to. Added anywhere else, the overlay keeps
        // its initial look with cover and play icon.
        if (!listening && parent instanceof VideoView) {
            ((VideoView) parent).addOnVideoViewStateChangeListener(stateListener);
            listening = true;
        }
    }

    private void showPlayState(int playState) {
        // Any value at or below 0 lands here, so negative states reset the overlay the same way
        // idle does.
        if (playState <= STATE_IDLE) {
            // 空闲或出错：回到封面
            thumb.setVisibility(VISIBLE);
            startPlay.setVisibility(VISIBLE);
            loading.setVisibility(GONE);
        } else if (playState == STATE_PREPARING) {
            startPlay.setVisibility(GONE);
            loading.setVisibility(VISIBLE);
        } else {
            // 已在播放、暂停等：封面让出画面
            thumb.setVisibility(GONE);
            startPlay.setVisibility(GONE);
            loading.setVisibility(GONE);
        }
    }
}
