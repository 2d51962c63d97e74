/*
 * Binds NativeVideoActivity's seven view fields to views in the activity's layout and clears them
 * again; ButterKnife.inject calls inject from onCreate, and ButterKnife.reset calls reset from
 * onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import net.cydaren.iyd.R;

public class NativeVideoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.NativeVideoActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Each field is looked up by id with findRequiredView, which throws if the id is absent, and
   * castView converts it to the field's declared type; the quoted field name only appears in those
   * error messages.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_video, "field 'mVideoGridView'");
    target.mVideoGridView = finder.castView(view, R.id.gv_video, "field 'mVideoGridView'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.select_pic_num, "field 'selectPicNum'");
    target.selectPicNum = finder.castView(view, R.id.select_pic_num, "field 'selectPicNum'");
    view = finder.findRequiredView(source, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, R.id.download_condition_layout, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, R.id.download_condition_layout, "field 'downloadConditionLayout'");
  }

  /**
   * Nulling every field lets code that runs after onDestroy, such as the delayed upload callback,
   * see that the views are gone.
   */
  @Override public void reset(T target) {
    target.mVideoGridView = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.selectPicNum = null;
    target.downloadProgressBarId = null;
    target.tvDownloadCondition = null;
    target.downloadConditionLayout = null;
  }
}
