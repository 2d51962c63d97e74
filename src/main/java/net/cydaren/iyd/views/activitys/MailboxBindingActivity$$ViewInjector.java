/*
 * Binds MailboxBindingActivity's title, email and code inputs, code button and submit button, and
 * routes clicks on left_tv to onViewClicked with the clicked view. reset clears the same five
 * fields when the activity is destroyed.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class MailboxBindingActivity$$ViewInjector<T extends MailboxBindingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent from the inflated layout or if the view is
    // not the field's type.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.emailEt = finder.castView(finder.findRequiredView(source, R.id.email_et, "field 'emailEt'"), R.id.email_et, "field 'emailEt'");
    target.vCodeEt = finder.castView(finder.findRequiredView(source, R.id.v_code_et, "field 'vCodeEt'"), R.id.v_code_et, "field 'vCodeEt'");
    target.getVCodeTv = finder.castView(finder.findRequiredView(source, R.id.get_v_code_tv, "field 'getVCodeTv'"), R.id.get_v_code_tv, "field 'getVCodeTv'");
    target.mailboxBtn = finder.castView(finder.findRequiredView(source, R.id.mailbox_btn, "field 'mailboxBtn'"), R.id.mailbox_btn, "field 'mailboxBtn'");
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on because the handler switches on its id.
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.emailEt = null;
    target.vCodeEt = null;
    target.getVCodeTv = null;
    target.mailboxBtn = null;
  }
}
