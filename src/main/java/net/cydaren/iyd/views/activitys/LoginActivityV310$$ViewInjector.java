/*
 * Binds the six view fields of a LoginActivityV310 to the views found in a source by resource id,
 * and clears them again. inject looks up each id as a required view, casts it to the field's
 * declared type and stores it in the target. The text passed with each lookup names the field in
 * the error ButterKnife raises if the id is missing or the cast fails. reset nulls exactly the
 * same six fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class LoginActivityV310$$ViewInjector<T extends LoginActivityV310> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    target.left_back_ib = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.left_back_ib, "field 'left_back_ib'"), R.id.left_back_ib, "field 'left_back_ib'");
    target.etphoneNumLogin = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_phone_num, "field 'etphoneNumLogin'"), R.id.et_login_phone_num, "field 'etphoneNumLogin'");
    target.etPwdLogin = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_login_phone_pwd, "field 'etPwdLogin'"), R.id.et_login_phone_pwd, "field 'etPwdLogin'");
    target.forget_password = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'forget_password'"), R.id.tv_login_forget_password, "field 'forget_password'");
    target.login_iv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_login_login_iv, "field 'login_iv'"), R.id.tv_login_login_iv, "field 'login_iv'");
    target.login_sina_weibo = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_login_sina_weibo, "field 'login_sina_weibo'"), R.id.btn_login_sina_weibo, "field 'login_sina_weibo'");
  }

  /**
   * Nulling the fields drops the references to views, so after reset any use of them in the target
   * throws NullPointerException until inject runs again.
   */
  @Override public void reset(T target) {
    target.left_back_ib = null;
    target.etphoneNumLogin = null;
    target.etPwdLogin = null;
    target.forget_password = null;
    target.login_iv = null;
    target.login_sina_weibo = null;
  }
}
