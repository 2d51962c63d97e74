/*
 * Binds the account settings screen's views to its fields and sends their clicks to its
 * onViewClicked method. inject looks up each view by id through the finder and casts it into the
 * matching field. For four views it also sets a debouncing listener that calls onViewClicked with
 * the clicked view. reset sets those fields back to null. inject has to run before the screen
 * reads the fields, and reset after the screen no longer needs them.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class AccountSettingActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.AccountSettingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every id used here; the quoted text only
    // names the field or method in the failure message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.account_setting_prompt_tv, "field 'accountSettingPromptTv'");
    target.accountSettingPromptTv = finder.castView(view, R.id.account_setting_prompt_tv, "field 'accountSettingPromptTv'");
    view = finder.findRequiredView(source, R.id.email_prompt_tv, "field 'emailPromptTv'");
    target.emailPromptTv = finder.castView(view, R.id.email_prompt_tv, "field 'emailPromptTv'");
    view = finder.findRequiredView(source, R.id.email_prompt_real, "field 'emailPromptReal' and method 'onViewClicked'");
    target.emailPromptReal = finder.castView(view, R.id.email_prompt_real, "field 'emailPromptReal'");
    // The listener hands the clicked view to onViewClicked, which tells the four clickable views
    // apart only by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.account_setting_rala, "field 'accountSettingRala' and method 'onViewClicked'");
    target.accountSettingRala = finder.castView(view, R.id.account_setting_rala, "field 'accountSettingRala'");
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
    view = finder.findRequiredView(source, R.id.wechar_setting_rala, "field 'wecharSettingRala' and method 'onViewClicked'");
    target.wecharSettingRala = finder.castView(view, R.id.wechar_setting_rala, "field 'wecharSettingRala'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    // The id is spelled weichar while the field and the clickable row use wechar; both spellings
    // must match the layout as written.
    view = finder.findRequiredView(source, R.id.weichar_prompt_tv, "field 'wecharPromptTv'");
    target.wecharPromptTv = finder.castView(view, R.id.weichar_prompt_tv, "field 'wecharPromptTv'");
    // This view gets only a click listener and is kept in no field, so reset has nothing to clear
    // for it.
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
   * Clears the eight fields that inject set, but leaves the click listeners on the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.accountSettingPromptTv = null;
    target.emailPromptTv = null;
    target.emailPromptReal = null;
    target.accountSettingRala = null;
    target.dialogLoadingView = null;
    target.wecharSettingRala = null;
    target.wecharPromptTv = null;
  }
}
