/*
 * Binds each view field of a LoginFragment to the view with the matching id in the layout root
 * passed as source, and clears those fields again. ButterKnife.inject runs inject after the
 * fragment inflates its layout, and ButterKnife.reset runs reset from onDestroyView, so the fields
 * are non-null only between those two calls. Three views also get click listeners that forward to
 * the fragment's onViewClicked, which then switches on the view id.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Because T is bounded by LoginFragment, the same injector binds any subclass of it.
 */
public class LoginFragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.LoginFragment> implements ButterKnife.Injector<T> {

  /**
   * Each binding first calls findRequiredView, which fails with the quoted field description when
   * the id is absent. It then calls castView, which checks the view against the field type. One
   * missing or mistyped view in the layout therefore stops the whole binding partway.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for every lookup, and each setOnClickListener call relies on it
    // still holding the view bound just before.
    View view;
    view = finder.findRequiredView(source, R.id.phonenum_et, "field 'phonenumEt'");
    target.phonenumEt = (android.widget.EditText) finder.castView(view, R.id.phonenum_et, "field 'phonenumEt'");
    view = finder.findRequiredView(source, R.id.phonenum_view, "field 'phonenumView'");
    // phonenumView is declared as a plain View, so it is assigned without a cast; verificationView
    // below works the same way.
    target.phonenumView = view;
    view = finder.findRequiredView(source, R.id.verification_et, "field 'verificationEt'");
    target.verificationEt = (android.widget.EditText) finder.castView(view, R.id.verification_et, "field 'verificationEt'");
    view = finder.findRequiredView(source, R.id.verification_btn, "field 'verificationBtn'");
    target.verificationBtn = (android.widget.Button) finder.castView(view, R.id.verification_btn, "field 'verificationBtn'");
    view = finder.findRequiredView(source, R.id.verification_view, "field 'verificationView'");
    target.verificationView = view;
    view = finder.findRequiredView(source, R.id.check_aiyundong_agreement, "field 'checkAiyundongAgreement'");
    target.checkAiyundongAgreement = (android.widget.CheckBox) finder.castView(view, R.id.check_aiyundong_agreement, "field 'checkAiyundongAgreement'");
    // The description names both the field and the method because this view is also wired to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv' and method 'onViewClicked'");
    target.aiyundongAgreementTv = finder.castView(view, R.id.aiyundong_agreement_tv, "field 'aiyundongAgreementTv'");
    // DebouncingOnClickListener drops clicks that follow each other too closely, so a double tap
    // reaches onViewClicked once. target is final so the anonymous class can capture it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.aiyundong_agreement_linear, "field 'aiyundongAgreementLinear'");
    target.aiyundongAgreementLinear = (android.widget.LinearLayout) finder.castView(view, R.id.aiyundong_agreement_linear, "field 'aiyundongAgreementLinear'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'login_btn'");
    target.login_btn = (android.widget.Button) finder.castView(view, R.id.login_btn, "field 'login_btn'");
    view = finder.findRequiredView(source, R.id.phone_login_rela, "field 'phoneLoginRela'");
    target.phoneLoginRela = (android.widget.RelativeLayout) finder.castView(view, R.id.phone_login_rela, "field 'phoneLoginRela'");
    view = finder.findRequiredView(source, R.id.check_agreement, "field 'checkAgreement'");
    target.checkAgreement = (android.widget.CheckBox) finder.castView(view, R.id.check_agreement, "field 'checkAgreement'");
    view = finder.findRequiredView(source, R.id.agreement_tv, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = finder.castView(view, R.id.agreement_tv, "field 'agreementTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.agreement_linear, "field 'agreementLinear'");
    target.agreementLinear = (android.widget.LinearLayout) finder.castView(view, R.id.agreement_linear, "field 'agreementLinear'");
    view = finder.findRequiredView(source, R.id.wechat_login_rl, "field 'wechatLoginRl'");
    target.wechatLoginRl = (android.widget.RelativeLayout) finder.castView(view, R.id.wechat_login_rl, "field 'wechatLoginRl'");
    view = finder.findRequiredView(source, R.id.weixin_login_rela, "field 'weixinLoginRela'");
    target.weixinLoginRela = (android.widget.RelativeLayout) finder.castView(view, R.id.weixin_login_rela, "field 'weixinLoginRela'");
    view = finder.findRequiredView(source, R.id.verification_code_et, "field 'verificationCodeEt'");
    target.verificationCodeEt = (android.widget.EditText) finder.castView(view, R.id.verification_code_et, "field 'verificationCodeEt'");
    // Tapping the captcha image also goes through onViewClicked, which requests a new captcha
    // image.
    view = finder.findRequiredView(source, R.id.verification_code_iv, "field 'verificationCodeIv' and method 'onViewClicked'");
    target.verificationCodeIv = (android.widget.ImageView) finder.castView(view, R.id.verification_code_iv, "field 'verificationCodeIv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = (android.widget.LinearLayout) finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no view references after its view is
   * destroyed. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.phonenumEt = null;
    target.phonenumView = null;
    target.verificationEt = null;
    target.verificationBtn = null;
    target.verificationView = null;
    target.checkAiyundongAgreement = null;
    target.aiyundongAgreementTv = null;
    target.aiyundongAgreementLinear = null;
    target.login_btn = null;
    target.phoneLoginRela = null;
    target.checkAgreement = null;
    target.agreementTv = null;
    target.agreementLinear = null;
    target.wechatLoginRl = null;
    target.weixinLoginRela = null;
    target.verificationCodeEt = null;
    target.verificationCodeIv = null;
    target.dialogLoadingView = null;
  }
}
