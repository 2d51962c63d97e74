/*
 * Binds the six views that AssociatedWeChatActivity reads. Three views get debouncing listeners
 * that all call the same onViewClicked, which switches on the view id: the image, the confirm
 * button and the back text. reset nulls the six fields, and the listeners stay on their views.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AssociatedWeChatActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AssociatedWeChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    // The image view is both stored and made clickable, and the description names both uses for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.add_wechar_iv, "field 'addWecharIv' and method 'onViewClicked'");
    target.addWecharIv = finder.castView(view, R.id.add_wechar_iv, "field 'addWecharIv'");
    // The debouncing listener ignores further clicks until the first has been handled on the main
    // thread, so a fast double tap opens the picker only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.add_wechar_infor_tv, "field 'addWecharInforTv'");
    target.addWecharInforTv = finder.castView(view, R.id.add_wechar_infor_tv, "field 'addWecharInforTv'");
    // The confirm button is handled the same way: it is stored in a field and forwarded to
    // onViewClicked, where its id starts the upload check.
    view = finder.findRequiredView(source, R.id.add_wechar_success_btn, "field 'addWecharSuccessBtn' and method 'onViewClicked'");
    target.addWecharSuccessBtn = finder.castView(view, R.id.add_wechar_success_btn, "field 'addWecharSuccessBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The back view has no field. It is looked up only to attach a listener, and reset does not
    // touch it.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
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
   * Only fields are cleared. The views themselves keep their listeners.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.rightBankCard = null;
    target.addWecharIv = null;
    target.addWecharInforTv = null;
    target.addWecharSuccessBtn = null;
    target.dialogLoadingView = null;
  }
}
