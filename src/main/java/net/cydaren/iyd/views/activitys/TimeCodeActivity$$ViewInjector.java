/*
 * Binds the views of TimeCodeActivity's layout to its fields and wires its click handlers; this is
 * the code ButterKnife runs for ButterKnife.inject(this) and ButterKnife.reset(this) on that
 * activity. inject looks up each view by resource id in source, casts it to the field's declared
 * type and stores it on target, and reset clears every one of those fields again. The back button
 * calls the no-argument onViewClicked, while the three share buttons all call onViewClicked(View),
 * which tells them apart by the id of the view passed in.
 */
package net.cydaren.iyd.views.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.CircleImageView;

public class TimeCodeActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.TimeCodeActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source, and castView throws when the found
   * view is not of the field's type. The quoted description string is what appears in that error,
   * so a layout change that drops or retypes any of these ids fails here at inject time rather
   * than at first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener is attached to the view fetched just
    // before it, so a setOnClickListener call must stay directly after its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = (ImageView) finder.castView(view, R.id.left_tv, "field 'leftBackTv'");
    // DebouncingOnClickListener forwards to doClick but ignores further clicks that land before
    // the current one has been processed, so a fast double tap does not run the handler twice in a
    // row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    // The order of the lookups does not matter to the activity, which reads these fields only
    // after inject has returned inside onCreate.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.user_head_image, "field 'userHeadImage'");
    target.userHeadImage = (CircleImageView) finder.castView(view, R.id.user_head_image, "field 'userHeadImage'");
    view = finder.findRequiredView(source, R.id.code_time_iv, "field 'codeTimeIv'");
    target.codeTimeIv = (ImageView) finder.castView(view, R.id.code_time_iv, "field 'codeTimeIv'");
    view = finder.findRequiredView(source, R.id.code_back_linear, "field 'codeBackLinear'");
    target.codeBackLinear = (LinearLayout) finder.castView(view, R.id.code_back_linear, "field 'codeBackLinear'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.line_icon, "field 'lineIcon'");
    target.lineIcon = (LinearLayout) finder.castView(view, R.id.line_icon, "field 'lineIcon'");
    // The three share buttons get separate listener instances with the same body; each passes the
    // clicked view p0 so that onViewClicked(View) can switch on its id.
    view = finder.findRequiredView(source, R.id.btnShare2Wechat, "field 'btnShare2Wechat' and method 'onViewClicked'");
    target.btnShare2Wechat = (ImageView) finder.castView(view, R.id.btnShare2Wechat, "field 'btnShare2Wechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnShare2WxCircle, "field 'btnShare2WxCircle' and method 'onViewClicked'");
    target.btnShare2WxCircle = (ImageView) finder.castView(view, R.id.btnShare2WxCircle, "field 'btnShare2WxCircle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnShare2SinaWeibo, "field 'btnShare2SinaWeibo' and method 'onViewClicked'");
    target.btnShare2SinaWeibo = (ImageView) finder.castView(view, R.id.btnShare2SinaWeibo, "field 'btnShare2SinaWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The remaining lookups bind display-only views with no listener; like the ones above they are
    // all required, so the layout must contain each of these ids.
    view = finder.findRequiredView(source, R.id.time_code_tilte_name, "field 'timeCodeTilteName'");
    target.timeCodeTilteName = (TextView) finder.castView(view, R.id.time_code_tilte_name, "field 'timeCodeTilteName'");
    view = finder.findRequiredView(source, R.id.time_code_name, "field 'timeCodeName'");
    target.timeCodeName = (TextView) finder.castView(view, R.id.time_code_name, "field 'timeCodeName'");
    view = finder.findRequiredView(source, R.id.time_code_back_rela, "field 'timeCodeBackRela'");
    target.timeCodeBackRela = (RelativeLayout) finder.castView(view, R.id.time_code_back_rela, "field 'timeCodeBackRela'");
    view = finder.findRequiredView(source, R.id.time_code_share_rela, "field 'timeCodeShareRela'");
    target.timeCodeShareRela = (RelativeLayout) finder.castView(view, R.id.time_code_share_rela, "field 'timeCodeShareRela'");
    view = finder.findRequiredView(source, R.id.tv_infor, "field 'tvInfor'");
    target.tvInfor = (TextView) finder.castView(view, R.id.tv_infor, "field 'tvInfor'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard'");
    target.rightBankCard = (TextView) finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    view = finder.findRequiredView(source, R.id.infor_tv, "field 'inforTv'");
    target.inforTv = (TextView) finder.castView(view, R.id.infor_tv, "field 'inforTv'");
    view = finder.findRequiredView(source, R.id.nickname_tv, "field 'nicknameTv'");
    target.nicknameTv = (TextView) finder.castView(view, R.id.nickname_tv, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = (TextView) finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.user_id_tv, "field 'userIdTv'");
    target.userIdTv = (TextView) finder.castView(view, R.id.user_id_tv, "field 'userIdTv'");
    view = finder.findRequiredView(source, R.id.photographer_information_rela, "field 'photographerInformationRela'");
    target.photographerInformationRela = (RelativeLayout) finder.castView(view, R.id.photographer_information_rela, "field 'photographerInformationRela'");
    view = finder.findRequiredView(source, R.id.share_code_img, "field 'shareCodeImg'");
    target.shareCodeImg = (ImageView) finder.castView(view, R.id.share_code_img, "field 'shareCodeImg'");
    view = finder.findRequiredView(source, R.id.system_code_rela, "field 'systemCodeRela'");
    target.systemCodeRela = (RelativeLayout) finder.castView(view, R.id.system_code_rela, "field 'systemCodeRela'");
    view = finder.findRequiredView(source, R.id.time_code_linear, "field 'timeCodeLinear'");
    target.timeCodeLinear = (LinearLayout) finder.castView(view, R.id.time_code_linear, "field 'timeCodeLinear'");
  }

  /**
   * Called through ButterKnife.reset from the activity's onDestroy, so the activity stops holding
   * its view tree. Every field assigned in inject is cleared here, so a field added to inject
   * needs a matching line here.
   */
  @Override public void reset(T target) {
    target.leftBackTv = null;
    target.tvTitle = null;
    target.userHeadImage = null;
    target.codeTimeIv = null;
    target.codeBackLinear = null;
    target.tvShare = null;
    target.lineIcon = null;
    target.btnShare2Wechat = null;
    target.btnShare2WxCircle = null;
    target.btnShare2SinaWeibo = null;
    target.timeCodeTilteName = null;
    target.timeCodeName = null;
    target.timeCodeBackRela = null;
    target.timeCodeShareRela = null;
    target.tvInfor = null;
    target.rightBankCard = null;
    target.inforTv = null;
    target.nicknameTv = null;
    target.positionTv = null;
    target.userIdTv = null;
    target.photographerInformationRela = null;
    target.shareCodeImg = null;
    target.systemCodeRela = null;
    target.timeCodeLinear = null;
  }
}
