/*
 * Binds the views of the moment-info screen to the fields of a MomentInfoActivity and wires up its
 * click handling, following ButterKnife's injector contract. inject looks up each view by resource
 * id in the given source through the Finder, casts it to the field's type and stores it. Some of
 * those views, plus others kept in no field, get a debouncing click listener that forwards to
 * target.onViewClicked. reset later nulls every field that inject set. The activity calls inject
 * through ButterKnife.inject in onCreate and reset through ButterKnife.reset in onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.kyleduo.switchbutton.SwitchButton;

import net.cydaren.iyd.R;

/**
 * T may be MomentInfoActivity or a subclass. The code relies only on its package-visible view
 * fields and its onViewClicked(View) method.
 */
public class MomentInfoActivity$$ViewInjector<T extends net.cydaren.iyd.views.activitys.MomentInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for every lookup. Each pair of statements first resolves an id
   * against source and then casts that same view, so each cast must run before view is reassigned.
   * Every lookup is required, so a layout that lacks any of these ids stops injection at that id,
   * and the fields after it stay unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only describes the binding for the error raised when the id cannot
    // be resolved. It does not affect which view is returned.
    view = finder.findRequiredView(source, R.id.left_tv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.left_tv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.left_title_tv, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.left_title_tv, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.right_bank_card, "field 'rightBankCard'");
    target.rightBankCard = finder.castView(view, R.id.right_bank_card, "field 'rightBankCard'");
    // Only the reference is stored here. showMomentInfoDetail gives this list its grid layout
    // manager and adapter later.
    view = finder.findRequiredView(source, R.id.partners_recyclerview, "field 'partnersRecyclerview'");
    target.partnersRecyclerview = finder.castView(view, R.id.partners_recyclerview, "field 'partnersRecyclerview'");
    // castView's generic result is inferred from the assigned field, so titleEt and addressEt must
    // be EditTexts and timeEt a TextView in the layout.
    view = finder.findRequiredView(source, R.id.title_et, "field 'titleEt'");
    target.titleEt = finder.castView(view, R.id.title_et, "field 'titleEt'");
    view = finder.findRequiredView(source, R.id.time_et, "field 'timeEt'");
    target.timeEt = finder.castView(view, R.id.time_et, "field 'timeEt'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.more_partners_ll, "field 'more_partners_ll'");
    target.more_partners_ll = finder.castView(view, R.id.more_partners_ll, "field 'more_partners_ll'");
    view = finder.findRequiredView(source, R.id.exit_moment_tv, "field 'exitMomentTv'");
    target.exitMomentTv = finder.castView(view, R.id.exit_moment_tv, "field 'exitMomentTv'");
    // The two switches are SwitchButtons. The activity attaches checked-change listeners to them
    // that turn their state into 0/1 values for the save request.
    view = finder.findRequiredView(source, R.id.creat_monent_open_switch, "field 'creatMontOpenSwitch'");
    target.creatMontOpenSwitch = finder.castView(view, R.id.creat_monent_open_switch, "field 'creatMontOpenSwitch'");
    view = finder.findRequiredView(source, R.id.creat_monent_uploadauth_switch, "field 'creatMonentUploadauthSwitch'");
    target.creatMonentUploadauthSwitch = finder.castView(view, R.id.creat_monent_uploadauth_switch, "field 'creatMonentUploadauthSwitch'");
    view = finder.findRequiredView(source, R.id.mone_info_linear, "field 'moneInfoLinear'");
    target.moneInfoLinear = finder.castView(view, R.id.mone_info_linear, "field 'moneInfoLinear'");
    view = finder.findRequiredView(source, R.id.creat_monent_back_photo_Price_tv, "field 'creatMonentBackPhotoPriceTv'");
    target.creatMonentBackPhotoPriceTv = finder.castView(view, R.id.creat_monent_back_photo_Price_tv, "field 'creatMonentBackPhotoPriceTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_back_photo_watermark_iv, "field 'creatMonentBackPhotoWatermarkIv'");
    target.creatMonentBackPhotoWatermarkIv = finder.castView(view, R.id.creat_monent_back_photo_watermark_iv, "field 'creatMonentBackPhotoWatermarkIv'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.title_sample_tv, "field 'titleSampleTv'");
    target.titleSampleTv = finder.castView(view, R.id.title_sample_tv, "field 'titleSampleTv'");
    view = finder.findRequiredView(source, R.id.clear_title_ib, "field 'clearTitleIb'");
    target.clearTitleIb = finder.castView(view, R.id.clear_title_ib, "field 'clearTitleIb'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.address_sample_tv, "field 'addressSampleTv'");
    target.addressSampleTv = finder.castView(view, R.id.address_sample_tv, "field 'addressSampleTv'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    target.addressLayout = finder.castView(view, R.id.address_layout, "field 'addressLayout'");
    view = finder.findRequiredView(source, R.id.time_sample_tv, "field 'timeSampleTv'");
    target.timeSampleTv = finder.castView(view, R.id.time_sample_tv, "field 'timeSampleTv'");
    view = finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'");
    target.timeLayout = finder.castView(view, R.id.time_layout, "field 'timeLayout'");
    view = finder.findRequiredView(source, R.id.creat_monent_open_tv, "field 'creatMonentOpenTv'");
    target.creatMonentOpenTv = finder.castView(view, R.id.creat_monent_open_tv, "field 'creatMonentOpenTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_open_infor_tv, "field 'creatMonentOpenInforTv'");
    target.creatMonentOpenInforTv = finder.castView(view, R.id.creat_monent_open_infor_tv, "field 'creatMonentOpenInforTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_upload_tv, "field 'creatMonentUploadTv'");
    target.creatMonentUploadTv = finder.castView(view, R.id.creat_monent_upload_tv, "field 'creatMonentUploadTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_upload_infor_tv, "field 'creatMonentUploadInforTv'");
    target.creatMonentUploadInforTv = finder.castView(view, R.id.creat_monent_upload_infor_tv, "field 'creatMonentUploadInforTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_photo_mone_tv, "field 'creatMonentPhotoMoneTv'");
    target.creatMonentPhotoMoneTv = finder.castView(view, R.id.creat_monent_photo_mone_tv, "field 'creatMonentPhotoMoneTv'");
    view = finder.findRequiredView(source, R.id.creat_monent_back_photo_iv, "field 'creatMonentBackPhotoIv'");
    target.creatMonentBackPhotoIv = finder.castView(view, R.id.creat_monent_back_photo_iv, "field 'creatMonentBackPhotoIv'");
    // The description names both a field and a method because this view is stored and also made
    // clickable. The listener is attached to the same view object before the next lookup replaces
    // it.
    view = finder.findRequiredView(source, R.id.creat_monent_back_photo_Price_rela, "field 'creatMonentBackPhotoPriceRela' and method 'onViewClicked'");
    target.creatMonentBackPhotoPriceRela = finder.castView(view, R.id.creat_monent_back_photo_Price_rela, "field 'creatMonentBackPhotoPriceRela'");
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap on this row reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // target is final so the anonymous listener can capture it. Every listener in this
          // method calls the same onViewClicked, which tells the views apart by getId().
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.creat_monent_watermark_tv, "field 'creatMonentWatermarkTv'");
    target.creatMonentWatermarkTv = finder.castView(view, R.id.creat_monent_watermark_tv, "field 'creatMonentWatermarkTv'");
    // The watermark row, like the price row above, is both stored and clickable. Its click lets
    // photographers pick a new watermark picture.
    view = finder.findRequiredView(source, R.id.creat_monent_back_photo_watermark_rela, "field 'creatMonentBackPhotoWatermarkRela' and method 'onViewClicked'");
    target.creatMonentBackPhotoWatermarkRela = finder.castView(view, R.id.creat_monent_back_photo_watermark_rela, "field 'creatMonentBackPhotoWatermarkRela'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.open_face_tv, "field 'openFaceTv'");
    target.openFaceTv = finder.castView(view, R.id.open_face_tv, "field 'openFaceTv'");
    view = finder.findRequiredView(source, R.id.open_face_infor_tv, "field 'openFaceInforTv'");
    target.openFaceInforTv = finder.castView(view, R.id.open_face_infor_tv, "field 'openFaceInforTv'");
    view = finder.findRequiredView(source, R.id.open_the_number_card_tv, "field 'openTheNumberCardTv'");
    target.openTheNumberCardTv = finder.castView(view, R.id.open_the_number_card_tv, "field 'openTheNumberCardTv'");
    view = finder.findRequiredView(source, R.id.open_the_number_card_infor_tv, "field 'openTheNumberCardInforTv'");
    target.openTheNumberCardInforTv = finder.castView(view, R.id.open_the_number_card_infor_tv, "field 'openTheNumberCardInforTv'");
    view = finder.findRequiredView(source, R.id.signature_watermark_switch, "field 'signatureWatermarkSwitch'");
    target.signatureWatermarkSwitch = finder.castView(view, R.id.signature_watermark_switch, "field 'signatureWatermarkSwitch'");
    view = finder.findRequiredView(source, R.id.remove_watermark_sb, "field 'removeWatermarkSb'");
    target.removeWatermarkSb = finder.castView(view, R.id.remove_watermark_sb, "field 'removeWatermarkSb'");
    // The query action in the title bar. Its click reaches onViewClicked, which opens the dialog
    // listing partner upload data.
    view = finder.findRequiredView(source, R.id.right_num_tv, "field 'rightNumTv' and method 'onViewClicked'");
    target.rightNumTv = finder.castView(view, R.id.right_num_tv, "field 'rightNumTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // This switch is stored but gets no listener here. The activity attaches its own
    // checked-change and click listeners to it in initPresenterAndListeners.
    view = finder.findRequiredView(source, R.id.photoVault_sbt, "field 'photoVaultSbt'");
    target.photoVaultSbt = finder.castView(view, R.id.photoVault_sbt, "field 'photoVaultSbt'");
    // The last view bound both as a field and as a click target. In the activity its click only
    // shows the contact notice.
    view = finder.findRequiredView(source, R.id.open_face_rela, "field 'openFaceRela' and method 'onViewClicked'");
    target.openFaceRela = finder.castView(view, R.id.open_face_rela, "field 'openFaceRela'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // From here on, views are looked up only to attach a listener. They are kept in no field, so
    // reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.signature_watermark_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The start-page row. Whether its click opens the start-page screen depends on membership
    // grade and service flags checked in onViewClicked.
    view = finder.findRequiredView(source, R.id.creat_monent_start_page_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.remove_watermark_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.open_the_number_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // The add-point and details rows below follow the same pattern: one lookup, one debounced
    // listener, no stored reference.
    view = finder.findRequiredView(source, R.id.add_pt_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_details_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.photoVault_rela, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
    // Like every click target above, this id also appears in the @OnClick list on onViewClicked,
    // whose switch has a case for it.
    view = finder.findRequiredView(source, R.id.photoVault_iv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onViewClicked(v);
        }
      });
  }

  /**
   * Clears every view reference stored by inject so the activity holds none after onDestroy. The
   * click listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void reset(T target) {
    target.leftTv = null;
    target.tvTitle = null;
    target.rightBankCard = null;
    target.partnersRecyclerview = null;
    target.titleEt = null;
    target.timeEt = null;
    target.addressEt = null;
    target.more_partners_ll = null;
    target.exitMomentTv = null;
    target.creatMontOpenSwitch = null;
    target.creatMonentUploadauthSwitch = null;
    target.moneInfoLinear = null;
    target.creatMonentBackPhotoPriceTv = null;
    target.creatMonentBackPhotoWatermarkIv = null;
    target.topLayout = null;
    target.titleSampleTv = null;
    target.clearTitleIb = null;
    target.titleLayout = null;
    target.addressSampleTv = null;
    target.addressLayout = null;
    target.timeSampleTv = null;
    target.timeLayout = null;
    target.creatMonentOpenTv = null;
    target.creatMonentOpenInforTv = null;
    target.creatMonentUploadTv = null;
    target.creatMonentUploadInforTv = null;
    target.creatMonentPhotoMoneTv = null;
    target.creatMonentBackPhotoIv = null;
    target.creatMonentBackPhotoPriceRela = null;
    target.creatMonentWatermarkTv = null;
    target.creatMonentBackPhotoWatermarkRela = null;
    target.openFaceTv = null;
    target.openFaceInforTv = null;
    target.openTheNumberCardTv = null;
    target.openTheNumberCardInforTv = null;
    target.signatureWatermarkSwitch = null;
    target.removeWatermarkSb = null;
    target.rightNumTv = null;
    target.photoVaultSbt = null;
    target.openFaceRela = null;
  }
}
