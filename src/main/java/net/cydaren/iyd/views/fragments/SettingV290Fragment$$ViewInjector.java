/*
 * Binds the settings screen's rows, labels and switch from a layout, and wires three clickable
 * rows to the fragment's @OnClick methods. inject finds each required id and casts it to the
 * field's type before storing it. For the message, photo and agreement rows it also installs a
 * debouncing click listener that calls the target. reset sets every bound field back to null but
 * does not remove those listeners from the views.
 */
package net.cydaren.iyd.views.fragments;

import android.view.View;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

public class SettingV290Fragment$$ViewInjector<T extends net.cydaren.iyd.views.fragments.SettingV290Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails if the id is missing from the layout, so every field here
    // must have a matching view in the inflated layout.
    view = finder.findRequiredView(source, R.id.share_tell, "field 'shareTell'");
    target.shareTell = finder.castView(view, R.id.share_tell, "field 'shareTell'");
    view = finder.findRequiredView(source, R.id.yundong_info, "field 'yundongInfo'");
    target.yundongInfo = finder.castView(view, R.id.yundong_info, "field 'yundongInfo'");
    view = finder.findRequiredView(source, R.id.tvSendFeedback, "field 'tvSendFeedback'");
    target.tvSendFeedback = finder.castView(view, R.id.tvSendFeedback, "field 'tvSendFeedback'");
    view = finder.findRequiredView(source, R.id.tvhelp, "field 'tvhelp'");
    target.tvhelp = finder.castView(view, R.id.tvhelp, "field 'tvhelp'");
    view = finder.findRequiredView(source, R.id.personal_information, "field 'personal_information'");
    target.personal_information = finder.castView(view, R.id.personal_information, "field 'personal_information'");
    view = finder.findRequiredView(source, R.id.current_version_num, "field 'currentVersionNum'");
    target.currentVersionNum = finder.castView(view, R.id.current_version_num, "field 'currentVersionNum'");
    view = finder.findRequiredView(source, R.id.current_version, "field 'currentVersion'");
    target.currentVersion = finder.castView(view, R.id.current_version, "field 'currentVersion'");
    view = finder.findRequiredView(source, R.id.layoutCheckUpdate, "field 'layoutCheckUpdate'");
    target.layoutCheckUpdate = finder.castView(view, R.id.layoutCheckUpdate, "field 'layoutCheckUpdate'");
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.layoutClearCache, "field 'layoutClearCache'");
    target.layoutClearCache = finder.castView(view, R.id.layoutClearCache, "field 'layoutClearCache'");
    view = finder.findRequiredView(source, R.id.layoutUpload, "field 'layoutUpload'");
    target.layoutUpload = finder.castView(view, R.id.layoutUpload, "field 'layoutUpload'");
    view = finder.findRequiredView(source, R.id.btnAccountSetting, "field 'btnAccountSetting'");
    target.btnAccountSetting = finder.castView(view, R.id.btnAccountSetting, "field 'btnAccountSetting'");
    view = finder.findRequiredView(source, R.id.switchSmartUploadOnOff, "field 'switchSmartUploadOnOff'");
    target.switchSmartUploadOnOff = finder.castView(view, R.id.switchSmartUploadOnOff, "field 'switchSmartUploadOnOff'");
    // The message-setting row uses the no-argument onViewClicked, so it does not need to know
    // which view was clicked.
    view = finder.findRequiredView(source, R.id.layoutmessagesetting, "field 'layoutmessagesetting' and method 'onViewClicked'");
    target.layoutmessagesetting = finder.castView(view, R.id.layoutmessagesetting, "field 'layoutmessagesetting'");
    // ButterKnife's DebouncingOnClickListener drops further clicks until the current one has been
    // handled, which keeps a double tap from opening the target screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_setting_tv, "field 'accountSettingTv'");
    target.accountSettingTv = finder.castView(view, R.id.account_setting_tv, "field 'accountSettingTv'");
    view = finder.findRequiredView(source, R.id.setting_ip, "field 'settingIp'");
    target.settingIp = finder.castView(view, R.id.setting_ip, "field 'settingIp'");
    // The photo and agreement rows share onViewClicked(View), and the clicked view is passed along
    // so the target can switch on its id.
    view = finder.findRequiredView(source, R.id.photo_rela, "field 'photoRela' and method 'onViewClicked'");
    target.photoRela = finder.castView(view, R.id.photo_rela, "field 'photoRela'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.xieyi_rela, "field 'xieyiRela' and method 'onViewClicked'");
    target.xieyiRela = finder.castView(view, R.id.xieyi_rela, "field 'xieyiRela'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
  }

  /**
   * Setting these to null releases the view references once the fragment's view is destroyed;
   * after this call, code that touches a field directly without a null check will fail.
   */
  @Override public void reset(T target) {
    target.shareTell = null;
    target.yundongInfo = null;
    target.tvSendFeedback = null;
    target.tvhelp = null;
    target.personal_information = null;
    target.currentVersionNum = null;
    target.currentVersion = null;
    target.layoutCheckUpdate = null;
    target.tvCacheSize = null;
    target.layoutClearCache = null;
    target.layoutUpload = null;
    target.btnAccountSetting = null;
    target.switchSmartUploadOnOff = null;
    target.layoutmessagesetting = null;
    target.accountSettingTv = null;
    target.settingIp = null;
    target.photoRela = null;
    target.xieyiRela = null;
  }
}
