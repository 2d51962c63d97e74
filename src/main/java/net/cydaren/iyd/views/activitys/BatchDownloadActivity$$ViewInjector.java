/*
 * Binds eight view fields of BatchDownloadActivity to views found by layout id, and clears them
 * again. ButterKnife calls inject once the activity's content is set and reset when the activity
 * is torn down. Each field is looked up with findRequiredView and then cast to its declared type.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class BatchDownloadActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.BatchDownloadActivity> implements Injector<T> {
  /**
   * Each required lookup fails straight away if the id is missing from the layout. The quoted
   * field name is only used in that error message. castView narrows the found View to the field's
   * declared type, such as PullToRefreshGridView or DashedCircularProgress.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_button, "field 'leftButton'");
    target.leftButton = finder.castView(view, R.id.left_button, "field 'leftButton'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.area_general_content_to_pulltorefresh, "field 'toPullRefreshMainList'");
    target.toPullRefreshMainList = finder.castView(view, R.id.area_general_content_to_pulltorefresh, "field 'toPullRefreshMainList'");
    view = finder.findRequiredView(source, R.id.tv_select_pic_num, "field 'selectPicNum'");
    target.selectPicNum = finder.castView(view, R.id.tv_select_pic_num, "field 'selectPicNum'");
    view = finder.findRequiredView(source, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    target.tvDownloadCondition = finder.castView(view, R.id.tv_download_condition, "field 'tvDownloadCondition'");
    view = finder.findRequiredView(source, R.id.ll_download_condition, "field 'downloadConditionLayout'");
    target.downloadConditionLayout = finder.castView(view, R.id.ll_download_condition, "field 'downloadConditionLayout'");
    view = finder.findRequiredView(source, R.id.pb_download_progress, "field 'downloadProgressBarId'");
    target.downloadProgressBarId = finder.castView(view, R.id.pb_download_progress, "field 'downloadProgressBarId'");
    view = finder.findRequiredView(source, R.id.progsssbar_download, "field 'progressBarId'");
    target.progressBarId = finder.castView(view, R.id.progsssbar_download, "field 'progressBarId'");
  }

  /**
   * Sets every field filled by inject back to null. Code that runs after reset, such as delayed
   * runnables, must null-check these views before touching them.
   */
  @Override public void reset(T target) {
    target.leftButton = null;
    target.tvTitle = null;
    target.toPullRefreshMainList = null;
    target.selectPicNum = null;
    target.tvDownloadCondition = null;
    target.downloadConditionLayout = null;
    target.downloadProgressBarId = null;
    target.progressBarId = null;
  }
}
