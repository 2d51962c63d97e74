/*
 * Binds three fields of LodingActivity and sends clicks on five views to its single onViewClicked
 * method. Each listener is a DebouncingOnClickListener, which ignores a click arriving before the
 * previous one has finished being handled, so a quick double tap runs the handler once. reset
 * clears only the fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class LodingActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.LodingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.now_ip, "field 'nowIp'");
    target.nowIp = finder.castView(view, R.id.now_ip, "field 'nowIp'");
    view = finder.findRequiredView(source, R.id.setting_ip, "field 'settingIp'");
    target.settingIp = finder.castView(view, R.id.setting_ip, "field 'settingIp'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Every clickable view gets its own listener. Each listener forwards the clicked view itself,
    // so onViewClicked tells them apart by id. A missing id fails the injection, naming the method
    // in the error.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          // target is final so the anonymous listener can capture it; it stays referenced by the
          // view after reset.
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_btn, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.pengge_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.haohao_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.text_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Only the fields are nulled. The five click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.nowIp = null;
    target.settingIp = null;
    target.tvTitle = null;
  }
}
