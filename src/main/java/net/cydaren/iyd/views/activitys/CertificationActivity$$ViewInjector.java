/*
 * Wires every view the certification screen uses into the activity's fields by resource id, and
 * attaches click listeners to six of them. All six listeners call the same target.onViewClicked,
 * which decides what to do from the view id. inject runs once from ButterKnife.inject in the
 * activity's onCreate, after setContentView, because the ids must already exist in the inflated
 * layout. reset is the counterpart called from onDestroy: it clears the same fields so the
 * activity stops pointing at its old views.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.cydaren.iyd.R;

public class CertificationActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.CertificationActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an exception when an id is missing from the inflated layout, and
   * puts the description string into the message. castView then converts the view to the field's
   * declared type and names the field if the types do not match. So a layout edit that drops or
   * retypes a view breaks here, during onCreate, not later on first use.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is kept in the shared local view so the click listener below is attached to the
    // same object that was stored in the field.
    view = finder.findRequiredView(source, R.id.left_back_tv, "field 'leftBackTv' and method 'onViewClicked'");
    target.leftBackTv = finder.castView(view, R.id.left_back_tv, "field 'leftBackTv'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick. Without it, a
    // double tap on the back or submit view could run onViewClicked twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_submitted, "field 'ivSubmitted'");
    target.ivSubmitted = finder.castView(view, R.id.iv_submitted, "field 'ivSubmitted'");
    view = finder.findRequiredView(source, R.id.tv_submitted_result, "field 'tvSubmittedResult'");
    target.tvSubmittedResult = finder.castView(view, R.id.tv_submitted_result, "field 'tvSubmittedResult'");
    view = finder.findRequiredView(source, R.id.tv_submitted_explain, "field 'tvSubmittedExplain'");
    target.tvSubmittedExplain = finder.castView(view, R.id.tv_submitted_explain, "field 'tvSubmittedExplain'");
    view = finder.findRequiredView(source, R.id.btn_submitted, "field 'btnSubmitted' and method 'onViewClicked'");
    target.btnSubmitted = finder.castView(view, R.id.btn_submitted, "field 'btnSubmitted'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submitted_card_view, "field 'submittedCardView'");
    target.submittedCardView = finder.castView(view, R.id.submitted_card_view, "field 'submittedCardView'");
    view = finder.findRequiredView(source, R.id.certification_name, "field 'certificationName'");
    target.certificationName = finder.castView(view, R.id.certification_name, "field 'certificationName'");
    // No cast here because viewNameLine is declared as a plain View, so any view type in the
    // layout is accepted.
    view = finder.findRequiredView(source, R.id.view_name_line, "field 'viewNameLine'");
    target.viewNameLine = view;
    view = finder.findRequiredView(source, R.id.fill_in_information_name_et, "field 'fillInInformationNameEt'");
    target.fillInInformationNameEt = finder.castView(view, R.id.fill_in_information_name_et, "field 'fillInInformationNameEt'");
    view = finder.findRequiredView(source, R.id.certification_id, "field 'certificationId'");
    target.certificationId = finder.castView(view, R.id.certification_id, "field 'certificationId'");
    view = finder.findRequiredView(source, R.id.view_id_line, "field 'viewIdLine'");
    target.viewIdLine = view;
    view = finder.findRequiredView(source, R.id.certification_id_et, "field 'certificationIdEt'");
    target.certificationIdEt = finder.castView(view, R.id.certification_id_et, "field 'certificationIdEt'");
    // realNameLine must be a LinearLayout and noRealNameLine a RelativeLayout in the layout file.
    // Changing either container type there requires changing the field type too.
    view = finder.findRequiredView(source, R.id.real_name_line, "field 'realNameLine'");
    target.realNameLine = finder.castView(view, R.id.real_name_line, "field 'realNameLine'");
    view = finder.findRequiredView(source, R.id.no_real_name_line, "field 'noRealNameLine'");
    target.noRealNameLine = finder.castView(view, R.id.no_real_name_line, "field 'noRealNameLine'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_id_tv, "field 'userIdTv'");
    target.userIdTv = finder.castView(view, R.id.user_id_tv, "field 'userIdTv'");
    // Field names must match the activity exactly, including this snake_case one. Renaming
    // bank_card_tv in the activity means changing both the assignment here and the one in reset.
    view = finder.findRequiredView(source, R.id.bank_card_tv, "field 'bank_card_tv'");
    target.bank_card_tv = finder.castView(view, R.id.bank_card_tv, "field 'bank_card_tv'");
    view = finder.findRequiredView(source, R.id.upload_photos_iv, "field 'uploadPhotosIv' and method 'onViewClicked'");
    target.uploadPhotosIv = finder.castView(view, R.id.upload_photos_iv, "field 'uploadPhotosIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name_loge, "field 'nameLoge' and method 'onViewClicked'");
    target.nameLoge = finder.castView(view, R.id.name_loge, "field 'nameLoge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_card_loge, "field 'idCardLoge' and method 'onViewClicked'");
    target.idCardLoge = finder.castView(view, R.id.id_card_loge, "field 'idCardLoge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_scroll_infor, "field 'noScrollInfor'");
    target.noScrollInfor = finder.castView(view, R.id.no_scroll_infor, "field 'noScrollInfor'");
  }

  /**
   * Sets every injected field back to null but leaves the click listeners on the views. After this
   * runs, code in the activity that touches these fields must check for null, as showIndentity
   * does.
   */
  @Override public void reset(T target) {
    target.leftBackTv = null;
    target.ivSubmitted = null;
    target.tvSubmittedResult = null;
    target.tvSubmittedExplain = null;
    target.btnSubmitted = null;
    target.submittedCardView = null;
    target.certificationName = null;
    target.viewNameLine = null;
    target.fillInInformationNameEt = null;
    target.certificationId = null;
    target.viewIdLine = null;
    target.certificationIdEt = null;
    target.realNameLine = null;
    target.noRealNameLine = null;
    target.userNameTv = null;
    target.userIdTv = null;
    target.bank_card_tv = null;
    target.uploadPhotosIv = null;
    target.submitBtn = null;
    target.nameLoge = null;
    target.idCardLoge = null;
    target.tvTitle = null;
    target.noScrollInfor = null;
  }
}
