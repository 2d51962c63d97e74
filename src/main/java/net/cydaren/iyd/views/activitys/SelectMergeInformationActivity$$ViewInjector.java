/*
 * Binds the views of SelectMergeInformationActivity into the activity's annotated fields and wires
 * its click handlers, using ButterKnife's Finder to look each view up by resource id. inject runs
 * once after the layout is set. It fills every field and attaches listeners to three views, all of
 * which forward to target.onViewClicked. reset is the counterpart: it clears the same fields when
 * the activity calls ButterKnife.reset, so nothing reads a stale view afterwards.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class SelectMergeInformationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.SelectMergeInformationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView and then cast to the field's declared type with
   * castView. The quoted description names the field or method and is used in the error raised
   * when an id is missing from the layout. Because every lookup is required, the layout must
   * contain all of these ids.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for every lookup. Only the field assignment keeps each
    // result.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.merge_informatoin_cb_one, "field 'mergeInformatoinCbOne'");
    target.mergeInformatoinCbOne = finder.castView(view, R.id.merge_informatoin_cb_one, "field 'mergeInformatoinCbOne'");
    view = finder.findRequiredView(source, R.id.user_name_tv_one, "field 'userNameTvOne'");
    target.userNameTvOne = finder.castView(view, R.id.user_name_tv_one, "field 'userNameTvOne'");
    view = finder.findRequiredView(source, R.id.user_id_card_tv_one, "field 'userIdCardTvOne'");
    target.userIdCardTvOne = finder.castView(view, R.id.user_id_card_tv_one, "field 'userIdCardTvOne'");
    view = finder.findRequiredView(source, R.id.user_bank_card_tv_one, "field 'userBankCardTvOne'");
    target.userBankCardTvOne = finder.castView(view, R.id.user_bank_card_tv_one, "field 'userBankCardTvOne'");
    view = finder.findRequiredView(source, R.id.user_uid_tv_one, "field 'userUidTvOne'");
    target.userUidTvOne = finder.castView(view, R.id.user_uid_tv_one, "field 'userUidTvOne'");
    view = finder.findRequiredView(source, R.id.user_photo_num_one, "field 'userPhotoNumOne'");
    target.userPhotoNumOne = finder.castView(view, R.id.user_photo_num_one, "field 'userPhotoNumOne'");
    view = finder.findRequiredView(source, R.id.user_infor_rela_one, "field 'userInforRelaOne'");
    target.userInforRelaOne = finder.castView(view, R.id.user_infor_rela_one, "field 'userInforRelaOne'");
    view = finder.findRequiredView(source, R.id.merger_prompt_m1_tv_one, "field 'mergerPromptM1TvOne'");
    target.mergerPromptM1TvOne = finder.castView(view, R.id.merger_prompt_m1_tv_one, "field 'mergerPromptM1TvOne'");
    // This checkbox is both an injected field and a click source. Its description names both, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.merge_informatoin_cb_two, "field 'mergeInformatoinCbTwo' and method 'onViewClicked'");
    target.mergeInformatoinCbTwo = finder.castView(view, R.id.merge_informatoin_cb_two, "field 'mergeInformatoinCbTwo'");
    // DebouncingOnClickListener drops a click that follows another too quickly. Rapid taps
    // therefore reach doClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          // The clicked view is passed through so that onViewClicked can branch on its id. One
          // handler serves all three sources.
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.user_name_tv_two, "field 'userNameTvTwo'");
    target.userNameTvTwo = finder.castView(view, R.id.user_name_tv_two, "field 'userNameTvTwo'");
    view = finder.findRequiredView(source, R.id.user_id_card_tv_two, "field 'userIdCardTvTwo'");
    target.userIdCardTvTwo = finder.castView(view, R.id.user_id_card_tv_two, "field 'userIdCardTvTwo'");
    view = finder.findRequiredView(source, R.id.user_bank_card_tv_two, "field 'userBankCardTvTwo'");
    target.userBankCardTvTwo = finder.castView(view, R.id.user_bank_card_tv_two, "field 'userBankCardTvTwo'");
    view = finder.findRequiredView(source, R.id.user_uid_tv_two, "field 'userUidTvTwo'");
    target.userUidTvTwo = finder.castView(view, R.id.user_uid_tv_two, "field 'userUidTvTwo'");
    view = finder.findRequiredView(source, R.id.user_photo_num_two, "field 'userPhotoNumTwo'");
    target.userPhotoNumTwo = finder.castView(view, R.id.user_photo_num_two, "field 'userPhotoNumTwo'");
    view = finder.findRequiredView(source, R.id.user_infor_rela_two, "field 'userInforRelaTwo'");
    target.userInforRelaTwo = finder.castView(view, R.id.user_infor_rela_two, "field 'userInforRelaTwo'");
    // Like the second checkbox, the merge button is stored in a field and also forwards its clicks
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.merge_btn, "field 'mergeBtn' and method 'onViewClicked'");
    target.mergeBtn = finder.castView(view, R.id.merge_btn, "field 'mergeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    target.dialogLoadingView = finder.castView(view, R.id.dialog_loading_view, "field 'dialogLoadingView'");
    view = finder.findRequiredView(source, R.id.merger_prompt_m1_tv_two, "field 'mergerPromptM1TvTwo'");
    target.mergerPromptM1TvTwo = finder.castView(view, R.id.merger_prompt_m1_tv_two, "field 'mergerPromptM1TvTwo'");
    view = finder.findRequiredView(source, R.id.loading_iv, "field 'loadingIv'");
    target.loadingIv = finder.castView(view, R.id.loading_iv, "field 'loadingIv'");
    view = finder.findRequiredView(source, R.id.loading_infor_tv, "field 'loadingTv'");
    target.loadingTv = finder.castView(view, R.id.loading_infor_tv, "field 'loadingTv'");
    view = finder.findRequiredView(source, R.id.user_identity_tv_one, "field 'userIdentityTvOne'");
    target.userIdentityTvOne = finder.castView(view, R.id.user_identity_tv_one, "field 'userIdentityTvOne'");
    view = finder.findRequiredView(source, R.id.user_identity_tv_two, "field 'userIdentityTvTwo'");
    target.userIdentityTvTwo = finder.castView(view, R.id.user_identity_tv_two, "field 'userIdentityTvTwo'");
    view = finder.findRequiredView(source, R.id.loading_infor_liner, "field 'loadingInforLiner'");
    target.loadingInforLiner = finder.castView(view, R.id.loading_infor_liner, "field 'loadingInforLiner'");
    // left_tv is looked up only to attach a listener. No field holds it, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Nulls every field that inject set. The listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.mergeInformatoinCbOne = null;
    target.userNameTvOne = null;
    target.userIdCardTvOne = null;
    target.userBankCardTvOne = null;
    target.userUidTvOne = null;
    target.userPhotoNumOne = null;
    target.userInforRelaOne = null;
    target.mergerPromptM1TvOne = null;
    target.mergeInformatoinCbTwo = null;
    target.userNameTvTwo = null;
    target.userIdCardTvTwo = null;
    target.userBankCardTvTwo = null;
    target.userUidTvTwo = null;
    target.userPhotoNumTwo = null;
    target.userInforRelaTwo = null;
    target.mergeBtn = null;
    target.dialogLoadingView = null;
    target.mergerPromptM1TvTwo = null;
    target.loadingIv = null;
    target.loadingTv = null;
    target.userIdentityTvOne = null;
    target.userIdentityTvTwo = null;
    target.loadingInforLiner = null;
  }
}
