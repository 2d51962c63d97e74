/*
 * Binds the views of SettingDataActivity's layout into its fields and wires its back control, as
 * generated ButterKnife injector code. inject looks up each id in the source, casts the view to
 * the field's type and stores it on the target. It then attaches a debounced click listener to
 * left_tv that calls onViewClicked. reset undoes the field assignments when the activity calls
 * ButterKnife.reset.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SettingDataActivity$$ViewInjector<T extends SettingDataActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.add_shot_st, "field 'addShotSt'");
    target.addShotSt = finder.castView(view, R.id.add_shot_st, "field 'addShotSt'");
    view = finder.findRequiredView(source, R.id.download_num_st, "field 'downloadNumSt'");
    target.downloadNumSt = finder.castView(view, R.id.download_num_st, "field 'downloadNumSt'");
    view = finder.findRequiredView(source, R.id.thank_money_st, "field 'thankMoneySt'");
    target.thankMoneySt = finder.castView(view, R.id.thank_money_st, "field 'thankMoneySt'");
    view = finder.findRequiredView(source, R.id.thank_num_st, "field 'thankNumSt'");
    target.thankNumSt = finder.castView(view, R.id.thank_num_st, "field 'thankNumSt'");
    view = finder.findRequiredView(source, R.id.upload_num_st, "field 'uploadNumSt'");
    target.uploadNumSt = finder.castView(view, R.id.upload_num_st, "field 'uploadNumSt'");
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears only the six fields; the listener set on left_tv stays attached to that view.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.addShotSt = null;
    target.downloadNumSt = null;
    target.thankMoneySt = null;
    target.thankNumSt = null;
    target.uploadNumSt = null;
  }
}
