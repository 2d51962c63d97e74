/*
 * Binds the views of a VerificationCodeActivity to its fields by resource id and attaches the back
 * control's click handler. inject must run after the layout is set, because every view is looked
 * up in source, and reset clears the same four fields it filled.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.numbercode.NumberCodeView;

public class VerificationCodeActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.VerificationCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is fetched with findRequiredView, whose string only describes the field in the
   * failure message, then cast to the field's type; a missing id fails here instead of leaving a
   * null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.number_code_view, "field 'numberCodeView'");
    target.numberCodeView = finder.castView(view, R.id.number_code_view, "field 'numberCodeView'");
    view = finder.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv'");
    target.verificationCodeTv = finder.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.verification_btn, "field 'verificationBtn'");
    target.verificationBtn = finder.castView(view, R.id.verification_btn, "field 'verificationBtn'");
    // The back view is not kept in a field; it only gets a debounced listener that calls
    // onViewClicked without passing the clicked view.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked();
        }
      });
  }

  /**
   * Only the four fields are nulled; the listener on the back view stays attached.
   */
  @Override public void reset(T target) {
    target.numberCodeView = null;
    target.verificationCodeTv = null;
    target.dialogLoadingView = null;
    target.verificationBtn = null;
  }
}
