/*
 * Binds the login-options screen's views into LoginOptsActivity fields and wires the back icon to
 * its onViewClicked handler. inject runs from ButterKnife.inject in onCreate and reset from
 * ButterKnife.reset in onDestroy, so the fields are only non-null between those two calls.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class LoginOptsActivity$$ViewInjector<T extends LoginOptsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and castView converts the
    // view to the field's declared type; the quoted text names the field in that failure message.
    target.phonenumEt = finder.castView(finder.findRequiredView(source, R.id.phonenum_et, "field 'phonenumEt'"), R.id.phonenum_et, "field 'phonenumEt'");
    target.checkAiyundongAgreement = finder.castView(finder.findRequiredView(source, R.id.check_aiyundong_agreement, "field 'checkAiyundongAgreement'"), R.id.check_aiyundong_agreement, "field 'checkAiyundongAgreement'");
    target.aiyundongAgreementTv = finder.castView(finder.findRequiredView(source, R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv'"), R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv'");
    target.loginBtn = finder.castView(finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'"), R.id.login_btn, "field 'loginBtn'");
    target.weixinLoginTv = finder.castView(finder.findRequiredView(source, R.id.weixin_login_tv, "field 'weixinLoginTv'"), R.id.weixin_login_tv, "field 'weixinLoginTv'");
    target.dialogLoadingView = finder.castView(finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.left_iv, "method 'onViewClicked'");
    // The left_iv view is not kept in a field; only its debounced click listener refers to the
    // target.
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
   * Clears exactly the six fields set in inject; the click listener stays on the view.
   */
  @Override public void reset(T target) {
    target.phonenumEt = null;
    target.checkAiyundongAgreement = null;
    target.aiyundongAgreementTv = null;
    target.loginBtn = null;
    target.weixinLoginTv = null;
    target.dialogLoadingView = null;
  }
}
