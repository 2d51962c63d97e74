/*
 * Binds recommended video posts in a BaseQuickAdapter list. Each row shows the poster's user name
 * and activity name, a VideoView playing the item's URL under a new StandardVideoController, and a
 * share icon. A state listener kept in the VideoView's tag sends a statistics event whenever play
 * state becomes 1. Taps on the share icon are passed, with the row position, to the listener set
 * through setmOnItemClickListener.
 */
package net.cydaren.iyd.views.adapters;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.views.activitys.StandardVideoController;

public class RecommendedVideoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    private OnItemClickListener itemClickListener = null;
    private Activity activity;


    public RecommendedVideoAdapter(Activity activity, int layoutResId, @Nullable List<Photo> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Pass null to stop forwarding share taps.
     */
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final Photo item) {

        TextView userNameTV = holder.getView(R.id.racommended_video_name_tv);
        userNameTV.setText(item.getUser_name());

        TextView locationTV = holder.getView(R.id.racommended_video_location_tv);
        locationTV.setText(item.getActivity_name());

        ImageView shareIv = holder.getView(R.id.racommended_video_shar_iv);
        //设置推荐的视频信息
        VideoView videoView = holder.getView(R.id.video_player);
        // A new controller is attached on every bind. The cover picture is loaded into that
        // controller's thumb view further down.
        StandardVideoController controller = new StandardVideoController(activity);
        videoView.setVideoController(controller);
        videoView.setUrl(item.getUrl());
        // The listener from the previous bind is found in the tag and removed before the new one
        // is added. A recycled VideoView therefore holds a single listener and sends one
        // statistics event per state change, not one for each past bind.
        Object oldStateListener = videoView.getTag(R.id.video_player);
        if (oldStateListener instanceof OnVideoViewStateChangeListener) {
            videoView.removeOnVideoViewStateChangeListener((OnVideoViewStateChangeListener) oldStateListener);
        }
        OnVideoViewStateChangeListener stateListener = new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {
            }

            @Override
            public void onPlayStateChanged(int playState) {
                // Sends the SL1 statistics event each time play state reaches 1.
                if (playState == 1) {
                    //埋点
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "SL1", "SL1", StatisticsUtils.getSelfparams(null), "0"));
                }
            }
        };
        // The listener is stored under the view's own id so the next bind of this VideoView can
        // find and remove it.
        videoView.setTag(R.id.video_player, stateListener);
        videoView.addOnVideoViewStateChangeListener(stateListener);

        ImageView thumb = (ImageView) controller.getThumb();
        GlideUtils.noDiskCache(activity,item.getCover_picture(),thumb);

        shareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, share taps do nothing. The position is read from the
                // holder at tap time, not fixed at bind time.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getPosition());
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
