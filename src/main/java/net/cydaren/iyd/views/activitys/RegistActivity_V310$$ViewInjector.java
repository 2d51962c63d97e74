/*
 * Binds the registration screen's eight view fields by looking each id up in the given source and
 * casting it to the field's type, and reset clears those fields again. inject has to run after the
 * layout is in place, since every lookup searches the inflated views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import net.cydaren.iyd.R;

public class RegistActivity_V310$$ViewInjector<T extends RegistActivity_V310> implements Injector<T> {
  /**
   * Each pair finds a required view by id in source and then casts it to the field's declared
   * type. The string names the field in the exception thrown when the view is absent or of the
   * wrong type, so any fields after the failing one stay unset.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'");
    target.left_tv = finder.castView(view, R.id.left_tv, "field 'left_tv'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'right_tv'");
    target.right_tv = finder.castView(view, R.id.right_tv, "field 'right_tv'");
    view = finder.findRequiredView(source, R.id.etphone_num_regist, "field 'etphoneNumRegist'");
    target.etphoneNumRegist = finder.castView(view, R.id.etphone_num_regist, "field 'etphoneNumRegist'");
    view = finder.findRequiredView(source, R.id.msg_confirm, "field 'msg_confirm'");
    target.msg_confirm = finder.castView(view, R.id.msg_confirm, "field 'msg_confirm'");
    view = finder.findRequiredView(source, R.id.get_msg_confirm, "field 'get_msg_confirm'");
    target.get_msg_confirm = finder.castView(view, R.id.get_msg_confirm, "field 'get_msg_confirm'");
    view = finder.findRequiredView(source, R.id.et_pwd_regist, "field 'etPwdRegist'");
    target.etPwdRegist = finder.castView(view, R.id.et_pwd_regist, "field 'etPwdRegist'");
    view = finder.findRequiredView(source, R.id.show_psd, "field 'show_psd'");
    target.show_psd = finder.castView(view, R.id.show_psd, "field 'show_psd'");
    view = finder.findRequiredView(source, R.id.iyd_item, "field 'iyd_item'");
    target.iyd_item = finder.castView(view, R.id.iyd_item, "field 'iyd_item'");
  }

  /**
   * Nulls every field that inject set, so the activity stops holding references to its views.
   */
  @Override public void reset(T target) {
    target.left_tv = null;
    target.right_tv = null;
    target.etphoneNumRegist = null;
    target.msg_confirm = null;
    target.get_msg_confirm = null;
    target.etPwdRegist = null;
    target.show_psd = null;
    target.iyd_item = null;
  }
}
