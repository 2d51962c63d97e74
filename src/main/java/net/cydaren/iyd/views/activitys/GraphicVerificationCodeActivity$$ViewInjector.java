/*
 * Binds the views of GraphicVerificationCodeActivity. inject finds five required views by id in
 * source through the finder, casts each one and stores it in the target's fields, and attaches
 * click handlers to two of them. reset clears those same fields again. inject has to run before
 * the activity uses any of the fields.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.numbercode.NumberCodeView;

public class GraphicVerificationCodeActivity$$ViewInjector<T extends GraphicVerificationCodeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure for a missing id says what
    // the binding needed. The back text view and the captcha image share one handler,
    // onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verification_code_iv, "field 'verificationCodeIv' and method 'onViewClicked'");
    target.verificationCodeIv = finder.castView(view, R.id.verification_code_iv, "field 'verificationCodeIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.verification_code_tv, "field 'verificationCodeTv'");
    target.verificationCodeTv = finder.castView(view, R.id.verification_code_tv, "field 'verificationCodeTv'");
    view = finder.findRequiredView(source, R.id.number_code_view, "field 'numberCodeView'");
    target.numberCodeView = finder.castView(view, R.id.number_code_view, "field 'numberCodeView'");
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
  }

  /**
   * Sets each bound field back to null, so code that runs after a reset sees null views.
   */
  @Override public void reset(T target) {
    target.leftBackTv = null;
    target.verificationCodeIv = null;
    target.verificationCodeTv = null;
    target.numberCodeView = null;
    target.dialogLoadingView = null;
  }
}
