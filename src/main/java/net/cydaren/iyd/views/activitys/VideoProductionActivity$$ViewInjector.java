/*
 * Binds five views of the activity's layout to its fields by resource id, and connects two
 * clickable views to its one click handler. inject is meant to run once the content view exists,
 * and reset clears the bound fields afterwards. Both clicks pass through debouncing listeners and
 * reach the same onViewClicked method, which tells the two views apart by id.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class VideoProductionActivity$$ViewInjector<T extends VideoProductionActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks the id up in source, and the quoted text names the field in the error
    // raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.my_in_production_line, "field 'myInProductionLine'");
    target.myInProductionLine = finder.castView(view, R.id.my_in_production_line, "field 'myInProductionLine'");
    view = finder.findRequiredView(source, R.id.select_video_rela, "field 'selectVideoRela'");
    target.selectVideoRela = finder.castView(view, R.id.select_video_rela, "field 'selectVideoRela'");
    // The back view and the production button share one handler, so only the view id separates
    // their actions.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_production_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Only the five fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.recyclerview = null;
    target.dialogLoadingView = null;
    target.myInProductionLine = null;
    target.selectVideoRela = null;
  }
}
