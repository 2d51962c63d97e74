/*
 * Binds the grid, the selection counter, the back button, the title, the progress circle, the
 * upload count text and its layout from the source into the matching fields of the native image
 * screen, and clears them on reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class NativeImageActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.NativeImageActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found by id and cast to its field's type; a view absent from the layout ends
   * injection with an error that quotes the field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.g_view, "field 'gView'");
    target.gView = finder.castView(view, R.id.g_view, "field 'gView'");
    view = finder.findRequiredView(source, R.id.select_pic_num, "field 'selectPicNum'");
    target.selectPicNum = finder.castView(view, R.id.select_pic_num, "field 'selectPicNum'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.btn_back, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, R.id.download_progress_bar_id, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, R.id.download_condition_layout, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, R.id.download_condition_layout, "field 'downloadConditionLayout'");
  }

  /**
   * Nulls every bound field, so code that runs after the reset, such as a delayed task, must check
   * them before use.
   */
  @Override public void reset(T target) {
    target.gView = null;
    target.selectPicNum = null;
    target.leftButton = null;
    target.tvTitle = null;
    target.downloadProgressBarId = null;
    target.tvDownloadCondition = null;
    target.downloadConditionLayout = null;
  }
}
