/*
 * Binds the two views that PlayAudioFrequencyActivity reads, the player view and the round cover
 * image, to its fields by id. If either id is missing it fails with the quoted field name, and
 * reset sets both fields back to null.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

public class PlayAudioFrequencyActivity$$ViewInjector<T extends PlayAudioFrequencyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mAliyunVodPlayerView = (AliyunVodPlayerView) finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'"), R.id.video_view, "field 'mAliyunVodPlayerView'");
        target.playAudioIv = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.play_audio_iv, "field 'playAudioIv'"), R.id.play_audio_iv, "field 'playAudioIv'");
    }

    /**
     * Called through ButterKnife.reset in the activity's onDestroy, so later callbacks there see
     * null fields.
     */
    @Override public void reset(T target) {
        target.mAliyunVodPlayerView = null;
        target.playAudioIv = null;
    }
}
