/*
 * Binds the activity's layout views to its fields and routes clicks to its handler. inject looks
 * up each id in the source, casts the view to the field's type and stores it on the target, and
 * reset clears those fields again. Three views (the ID card image, the next button and the back
 * button) get a debouncing listener that forwards to target.onViewClicked, which dispatches on the
 * clicked view's id. inject must run after the layout is set on the source, because every lookup
 * is required.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

/**
 * The generic bound lets this injector serve the activity or any subclass; fields are assigned
 * directly, so they must not be private in the activity.
 */
public class AccountCancellationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AccountCancellationActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, which fails with the given description instead of
   * returning null, so a layout missing any of these ids stops injection at that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.uid_tv, "field 'uidTv'");
    target.uidTv = finder.castView(view, R.id.uid_tv, "field 'uidTv'");
    view = finder.findRequiredView(source, R.id.photo_tv, "field 'photoTv'");
    target.photoTv = finder.castView(view, R.id.photo_tv, "field 'photoTv'");
    view = finder.findRequiredView(source, R.id.account_linear, "field 'accountLinear'");
    target.accountLinear = finder.castView(view, R.id.account_linear, "field 'accountLinear'");
    view = finder.findRequiredView(source, R.id.tip_tv, "field 'tipTv'");
    target.tipTv = finder.castView(view, R.id.tip_tv, "field 'tipTv'");
    view = finder.findRequiredView(source, R.id.logout_prompt_linea, "field 'logoutPromptLinea'");
    target.logoutPromptLinea = finder.castView(view, R.id.logout_prompt_linea, "field 'logoutPromptLinea'");
    // The description names both the field and the click method, so a missing id reports both uses
    // of this view.
    view = finder.findRequiredView(source, R.id.id_card_iv, "field 'idCardIv' and method 'onViewClicked'");
    target.idCardIv = finder.castView(view, R.id.id_card_iv, "field 'idCardIv'");
    // The ButterKnife debouncing listener collapses rapid repeat clicks, so a quick double tap on
    // the image opens the chooser once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.account_rela, "field 'accountRela'");
    target.accountRela = finder.castView(view, R.id.account_rela, "field 'accountRela'");
    view = finder.findRequiredView(source, R.id.cancellation_tv, "field 'cancellationTv'");
    target.cancellationTv = finder.castView(view, R.id.cancellation_tv, "field 'cancellationTv'");
    view = finder.findRequiredView(source, R.id.cancellation_rela, "field 'cancellationRela'");
    target.cancellationRela = finder.castView(view, R.id.cancellation_rela, "field 'cancellationRela'");
    view = finder.findRequiredView(source, R.id.cancellation_infor_tv, "field 'cancellationInforTv'");
    target.cancellationInforTv = finder.castView(view, R.id.cancellation_infor_tv, "field 'cancellationInforTv'");
    view = finder.findRequiredView(source, R.id.cancellation_info_et, "field 'cancellationInfoEt'");
    target.cancellationInfoEt = finder.castView(view, R.id.cancellation_info_et, "field 'cancellationInfoEt'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
    // Debouncing matters most here, because each accepted click on the next button can send a
    // cancellation request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The back view is bound only for its click and has no field, which is why reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.left_back_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Nulls each field that inject assigned so the target stops holding the views; the click
   * listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.uidTv = null;
    target.photoTv = null;
    target.accountLinear = null;
    target.tipTv = null;
    target.logoutPromptLinea = null;
    target.idCardIv = null;
    target.accountRela = null;
    target.cancellationTv = null;
    target.cancellationRela = null;
    target.cancellationInforTv = null;
    target.cancellationInfoEt = null;
    target.nextBtn = null;
  }
}
