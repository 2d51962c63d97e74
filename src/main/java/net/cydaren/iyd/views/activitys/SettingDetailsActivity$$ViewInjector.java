/*
 * Binds SettingDetailsActivity's title, text field, counter, confirm button and loading panel into
 * its fields, as generated ButterKnife code. The confirm button and left_tv each get a debounced
 * click listener that passes the clicked view to onViewClicked, which tells them apart by id.
 * reset nulls the five fields when the activity calls ButterKnife.reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SettingDetailsActivity$$ViewInjector<T extends SettingDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_alertdialog, "field 'etAlertdialog'");
    target.etAlertdialog = finder.castView(view, R.id.et_alertdialog, "field 'etAlertdialog'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    // One lookup serves both the field and the click binding, so the error description names both.
    view = finder.findRequiredView(source, R.id.seeting_infor_btn, "field 'seetingInforBtn' and method 'onViewClicked'");
    target.seetingInforBtn = finder.castView(view, R.id.seeting_infor_btn, "field 'seetingInforBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // left_tv has no field. It is looked up only to attach the listener, and reset leaves that
    // listener in place.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.etAlertdialog = null;
    target.numTv = null;
    target.seetingInforBtn = null;
    target.dialogLoadingView = null;
  }
}
