package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the injected fields of LoginActivityV310. Each such field there needs a matching line in
 * both inject and reset.
 */
public class LoginActivityV310$$ViewInjector<T extends LoginActivityV310> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    // findRequiredView makes injection fail if the layout lacks the id, and castView checks that
    // the view has the field's type.
    target.left_back_ib = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624076, "field 'left_back_ib'"), 2131624076, "field 'left_back_ib'");
    target.etphoneNumLogin = (EditText) finder.castView((View) finder.findRequiredView(source, 2131624352, "field 'etphoneNumLogin'"), 2131624352, "field 'etphoneNumLogin'");
    target.etPwdLogin = (EditText) finder.castView((View) finder.findRequiredView(source, 2131624353, "field 'etPwdLogin'"), 2131624353, "field 'etPwdLogin'");
    target.forget_password = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624354, "field 'forget_password'"), 2131624354, "field 'forget_password'");
    target.login_iv = (TextView) finder.castView((View) finder.findRequiredView(source, 2131624355, "field 'login_iv'"), 2131624355, "field 'login_iv'");
    target.login_sina_weibo = (ImageButton) finder.castView((View) finder.findRequiredView(source, 2131624359, "field 'login_sina_weibo'"), 2131624359, "field 'login_sina_weibo'");
  }

  @Override public void reset(T target) {
    // Nulls every binding so the activity no longer holds its views after reset.
    target.left_back_ib = null;
    target.etphoneNumLogin = null;
    target.etPwdLogin = null;
    target.forget_password = null;
    target.login_iv = null;
    target.login_sina_weibo = null;
  }
}
