/*
 * Binds the seven views of the forgot-password screen onto the activity's fields. For each one,
 * inject finds the view with the given resource id in the source and fails with an error naming
 * the field if it is absent. It then casts the view to the field's declared type (TextView,
 * EditText or CheckBox) and assigns it to the target. reset sets all seven fields back to null, so
 * the target no longer holds those views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class ForgetPassWordActivity$$ViewInjector<T extends ForgetPassWordActivity> implements Injector<T> {
  @Override
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
    target.left_tv = (TextView) finder.castView(view, R.id.left_tv, "field 'left_tv'");
    view = finder.findRequiredView(source, R.id.etphone_num_regist, "field 'etphoneNumRegist'");
    target.etphoneNumRegist = (EditText) finder.castView(view, R.id.etphone_num_regist, "field 'etphoneNumRegist'");
    view = finder.findRequiredView(source, R.id.msg_confirm, "field 'msg_confirm'");
    target.msg_confirm = (EditText) finder.castView(view, R.id.msg_confirm, "field 'msg_confirm'");
    view = finder.findRequiredView(source, R.id.get_msg_confirm, "field 'get_msg_confirm'");
    target.get_msg_confirm = (TextView) finder.castView(view, R.id.get_msg_confirm, "field 'get_msg_confirm'");
    view = finder.findRequiredView(source, R.id.et_pwd_regist, "field 'etPwdRegist'");
    target.etPwdRegist = (EditText) finder.castView(view, R.id.et_pwd_regist, "field 'etPwdRegist'");
    // show_psd is cast to CheckBox, so the layout view with this id must be a CheckBox or a
    // subclass, or the cast fails.
    view = finder.findRequiredView(source, R.id.show_psd, "field 'show_psd'");
    target.show_psd = (CheckBox) finder.castView(view, R.id.show_psd, "field 'show_psd'");
    view = finder.findRequiredView(source, R.id.reset_psd, "field 'reset_psd'");
    target.reset_psd = (TextView) finder.castView(view, R.id.reset_psd, "field 'reset_psd'");
  }

  @Override
  public void reset(T target) {
    target.left_tv = null;
    target.etphoneNumRegist = null;
    target.msg_confirm = null;
    target.get_msg_confirm = null;
    target.etPwdRegist = null;
    target.show_psd = null;
    target.reset_psd = null;
  }
}
