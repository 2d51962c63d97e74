/*
 * Binds the personal-information screen's views to the activity's fields and routes its two
 * clickable rows to the activity's click handler. ButterKnife's Finder looks up each id inside the
 * given source. inject runs once, after the layout has been set, and reset drops the field
 * references when the activity is torn down. Both rows share one handler, which tells them apart
 * by view id, and the debouncing listener ignores rapid repeat taps.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class PersonalInformationActivity$$ViewInjector<T extends PersonalInformationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted
    // description names the field in that error, so a layout change shows up on the first inject.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.bank_infor_state_yes, "field 'bankInforStateYes'");
    target.bankInforStateYes = finder.castView(view, R.id.bank_infor_state_yes, "field 'bankInforStateYes'");
    view = finder.findRequiredView(source, R.id.bank_infor_state_no, "field 'bankInforStateNo'");
    target.bankInforStateNo = finder.castView(view, R.id.bank_infor_state_no, "field 'bankInforStateNo'");
    view = finder.findRequiredView(source, R.id.bank_card_back, "field 'bankCardBack'");
    target.bankCardBack = finder.castView(view, R.id.bank_card_back, "field 'bankCardBack'");
    view = finder.findRequiredView(source, R.id.id_infor_state_yes, "field 'idInforStateYes'");
    target.idInforStateYes = finder.castView(view, R.id.id_infor_state_yes, "field 'idInforStateYes'");
    view = finder.findRequiredView(source, R.id.id_infor_state_no, "field 'idInforStateNo'");
    target.idInforStateNo = finder.castView(view, R.id.id_infor_state_no, "field 'idInforStateNo'");
    view = finder.findRequiredView(source, R.id.id_card_back, "field 'idCardBack'");
    target.idCardBack = finder.castView(view, R.id.id_card_back, "field 'idCardBack'");
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The two rows are looked up only to attach listeners and no field keeps them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bank_card_rela, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.id_card_rela, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Only the field references are nulled; listeners already set on the views stay attached to
   * those views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.bankInforStateYes = null;
    target.bankInforStateNo = null;
    target.bankCardBack = null;
    target.idInforStateYes = null;
    target.idInforStateNo = null;
    target.idCardBack = null;
    target.leftBackTv = null;
    target.dialogLoadingView = null;
  }
}
