/*
 * Binds PlayVideoActivity's player view and back label to their layout ids and routes clicks on
 * the back label to onViewClicked. reset sets both fields back to null so the activity no longer
 * holds the views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import net.cydaren.iyd.R;

public class PlayVideoActivity$$ViewInjector<T extends PlayVideoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.video_view, "field 'mAliyunVodPlayerView'");
    target.mAliyunVodPlayerView = finder.castView(view, R.id.video_view, "field 'mAliyunVodPlayerView'");
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    // The debouncing wrapper drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void reset(T target) {

    target.mAliyunVodPlayerView = null;
    target.leftBackTv = null;
  }
}
