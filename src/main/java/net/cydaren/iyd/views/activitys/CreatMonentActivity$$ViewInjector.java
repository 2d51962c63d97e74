/*
 * Binds the views of the moment-creation screen to the fields of a CreatMonentActivity and wires
 * part of its click handling. inject looks up each required view by resource id in source through
 * the Finder, casts it to the field's declared type and stores it on the target. For ten of the
 * ids it also installs a debouncing click listener that forwards to target.onViewClicked. reset
 * nulls every field that inject assigned. inject has to run after the layout is set and before the
 * activity touches any of these fields, and reset belongs to teardown.
 */
package net.cydaren.iyd.views.activitys;

import butterknife.ButterKnife;

import net.cydaren.iyd.R;

/**
 * Typed on T extends CreatMonentActivity so that the activity's package-private fields and its
 * onViewClicked method can be assigned and called directly, for the activity or any subclass of
 * it. For that reason this class has to stay in the activity's package.
 */
public class CreatMonentActivity$$ViewInjector<T extends CreatMonentActivity> implements ButterKnife.Injector<T> {
  /**
   * Runs when ButterKnife.inject(this) is called in onCreate, with the activity as both target and
   * source. Each step finds one view by id, casts it and stores it. The text passed with each
   * lookup names the field or method, so a failed binding points at that member. The steps run in
   * order, so the first missing or mistyped view ends the binding at that point.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the raw view for each id that also needs a click listener. The listener is attached to
    // the view that was found, after any field has been cast and stored.
    android.view.View view;
    // The cast type must match the widget declared for this id in activity_creat_monent, because
    // castView fails on a mismatch. Changing a widget type in the layout therefore means changing
    // both the field declaration and this cast.
    target.left_tv = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.left_tv, "field 'left_tv'"), R.id.left_tv, "field 'left_tv'");
    // The field name and the id differ here: creatMonent is the view with id right_bank_card,
    // which the activity's onClick treats as the create button.
    target.creatMonent = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.right_bank_card, "field 'creatMonent'"), R.id.right_bank_card, "field 'creatMonent'");
    target.titleSampleTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_sample_tv, "field 'titleSampleTv'"), R.id.title_sample_tv, "field 'titleSampleTv'");
    target.titleEt = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_et, "field 'titleEt'"), R.id.title_et, "field 'titleEt'");
    target.clearTitleIb = (android.widget.ImageButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.clear_title_ib, "field 'clearTitleIb'"), R.id.clear_title_ib, "field 'clearTitleIb'");
    target.titleLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.addressSampleTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.address_sample_tv, "field 'addressSampleTv'"), R.id.address_sample_tv, "field 'addressSampleTv'");
    target.addressEt = (android.widget.EditText) finder.castView((android.view.View) finder.findRequiredView(source, R.id.address_et, "field 'addressEt'"), R.id.address_et, "field 'addressEt'");
    target.addressIcon = (android.widget.ImageButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'"), R.id.address_icon, "field 'addressIcon'");
    target.addressLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'"), R.id.address_layout, "field 'addressLayout'");
    target.timeSampleTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.time_sample_tv, "field 'timeSampleTv'"), R.id.time_sample_tv, "field 'timeSampleTv'");
    // timeEt is bound as a plain TextView rather than an EditText. The activity fills it from the
    // date picker and opens the picker when it is tapped.
    target.timeEt = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.time_et, "field 'timeEt'"), R.id.time_et, "field 'timeEt'");
    // These are SwitchButton widgets from an external library. Their checked-change and click
    // listeners are attached by the activity, not here.
    target.creatMoentOpenSwitch = (com.kyleduo.switchbutton.SwitchButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_open_switch, "field 'creatMoentOpenSwitch'"), R.id.creat_monent_open_switch, "field 'creatMoentOpenSwitch'");
    target.creatMoentUploadauthSwitch = (com.kyleduo.switchbutton.SwitchButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_uploadauth_switch, "field 'creatMoentUploadauthSwitch'"), R.id.creat_monent_uploadauth_switch, "field 'creatMoentUploadauthSwitch'");
    target.creatMonentBackPhotoPriceTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_back_photo_Price_tv, "field 'creatMonentBackPhotoPriceTv'"), R.id.creat_monent_back_photo_Price_tv, "field 'creatMonentBackPhotoPriceTv'");
    // The activity loads the chosen watermark picture into this image view, either from an
    // EventBus event or from a screen result.
    target.creat_monent_back_photo_watermark_iv = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_back_photo_watermark_iv, "field 'creat_monent_back_photo_watermark_iv'"), R.id.creat_monent_back_photo_watermark_iv, "field 'creat_monent_back_photo_watermark_iv'");
    target.tvTitle = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.timeLayout = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.time_layout, "field 'timeLayout'"), R.id.time_layout, "field 'timeLayout'");
    target.creatMonentOpenTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_open_tv, "field 'creatMonentOpenTv'"), R.id.creat_monent_open_tv, "field 'creatMonentOpenTv'");
    target.creatMonentOpenInforTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_open_infor_tv, "field 'creatMonentOpenInforTv'"), R.id.creat_monent_open_infor_tv, "field 'creatMonentOpenInforTv'");
    target.creatMonentUploadTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_upload_tv, "field 'creatMonentUploadTv'"), R.id.creat_monent_upload_tv, "field 'creatMonentUploadTv'");
    target.creatMonentUploadInforTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_upload_infor_tv, "field 'creatMonentUploadInforTv'"), R.id.creat_monent_upload_infor_tv, "field 'creatMonentUploadInforTv'");
    target.creatMonentPhotoMoneTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_photo_mone_tv, "field 'creatMonentPhotoMoneTv'"), R.id.creat_monent_photo_mone_tv, "field 'creatMonentPhotoMoneTv'");
    target.creatMonentBackPhotoIv = (android.widget.ImageView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_back_photo_iv, "field 'creatMonentBackPhotoIv'"), R.id.creat_monent_back_photo_iv, "field 'creatMonentBackPhotoIv'");
    // A view that needs both a field and a click handler is looked up once into view, cast for the
    // field, and then given its listener on that same instance.
    view = (android.view.View) finder.findRequiredView(source, R.id.creat_monent_back_photo_Price_rela, "field 'creatMonentBackPhotoPriceRela' and method 'onViewClicked'");
    target.creatMonentBackPhotoPriceRela = (android.widget.RelativeLayout) finder.castView(view, R.id.creat_monent_back_photo_Price_rela, "field 'creatMonentBackPhotoPriceRela'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the main thread. A fast double tap on a row, such as the price row that
    // opens a dialog, therefore calls onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        // Every listener here forwards to the single onViewClicked, which branches on v.getId().
        // Binding a new row means adding a matching case there as well as its id in the activity's
        // @OnClick list.
        target.onViewClicked(v);
      }
    });
    target.creatMonentWatermarkTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_watermark_tv, "field 'creatMonentWatermarkTv'"), R.id.creat_monent_watermark_tv, "field 'creatMonentWatermarkTv'");
    view = (android.view.View) finder.findRequiredView(source, R.id.creat_monent_back_photo_watermark_rela, "field 'creatMonentBackPhotoWatermarkRela' and method 'onViewClicked'");
    target.creatMonentBackPhotoWatermarkRela = (android.widget.RelativeLayout) finder.castView(view, R.id.creat_monent_back_photo_watermark_rela, "field 'creatMonentBackPhotoWatermarkRela'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // The activity shows or hides tvFree whenever the public switch changes, and it also sets its
    // initial visibility.
    target.tvFree = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_free, "field 'tvFree'"), R.id.tv_free, "field 'tvFree'");
    target.openFaceTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.open_face_tv, "field 'openFaceTv'"), R.id.open_face_tv, "field 'openFaceTv'");
    target.openFaceInforTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.open_face_infor_tv, "field 'openFaceInforTv'"), R.id.open_face_infor_tv, "field 'openFaceInforTv'");
    target.openTheNumberCardTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.open_the_number_card_tv, "field 'openTheNumberCardTv'"), R.id.open_the_number_card_tv, "field 'openTheNumberCardTv'");
    target.openTheNumberCardInforTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.open_the_number_card_infor_tv, "field 'openTheNumberCardInforTv'"), R.id.open_the_number_card_infor_tv, "field 'openTheNumberCardInforTv'");
    // signatureWatermarkSwitch gets enabled or disabled by the activity once the user type arrives
    // from the server; only type 3 enables it.
    target.signatureWatermarkSwitch = (com.kyleduo.switchbutton.SwitchButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.signature_watermark_switch, "field 'signatureWatermarkSwitch'"), R.id.signature_watermark_switch, "field 'signatureWatermarkSwitch'");
    view = (android.view.View) finder.findRequiredView(source, R.id.signature_watermark_rela, "field 'signatureWatermarkRela' and method 'onViewClicked'");
    target.signatureWatermarkRela = (android.widget.RelativeLayout) finder.castView(view, R.id.signature_watermark_rela, "field 'signatureWatermarkRela'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.creat_monent_start_page_rela, "field 'creatMonentStartPageRela' and method 'onViewClicked'");
    target.creatMonentStartPageRela = (android.widget.RelativeLayout) finder.castView(view, R.id.creat_monent_start_page_rela, "field 'creatMonentStartPageRela'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.remove_watermark_rela, "field 'removeWatermarkRela' and method 'onViewClicked'");
    target.removeWatermarkRela = (android.widget.RelativeLayout) finder.castView(view, R.id.remove_watermark_rela, "field 'removeWatermarkRela'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    // openTheNumberRela gets no listener here. The activity attaches its own onClick to it
    // instead.
    target.openTheNumberRela = (android.widget.RelativeLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.open_the_number_rela, "field 'openTheNumberRela'"), R.id.open_the_number_rela, "field 'openTheNumberRela'");
    target.signatureWatermarkTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.signature_watermark_tv, "field 'signatureWatermarkTv'"), R.id.signature_watermark_tv, "field 'signatureWatermarkTv'");
    target.signatureWatermarkInforTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.signature_watermark_infor_tv, "field 'signatureWatermarkInforTv'"), R.id.signature_watermark_infor_tv, "field 'signatureWatermarkInforTv'");
    target.watermarkInfor = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.watermark_infor, "field 'watermarkInfor'"), R.id.watermark_infor, "field 'watermarkInfor'");
    target.creatMonentStartPageTv = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.creat_monent_start_page_tv, "field 'creatMonentStartPageTv'"), R.id.creat_monent_start_page_tv, "field 'creatMonentStartPageTv'");
    // removeWatermarkSb and photoVaultSbt start in the layout's state. The activity later enables
    // each one only for membership grade 2 when the matching service flag is 1.
    target.removeWatermarkSb = (com.kyleduo.switchbutton.SwitchButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.remove_watermark_sb, "field 'removeWatermarkSb'"), R.id.remove_watermark_sb, "field 'removeWatermarkSb'");
    target.photoVaultSbt = (com.kyleduo.switchbutton.SwitchButton) finder.castView((android.view.View) finder.findRequiredView(source, R.id.photoVault_sbt, "field 'photoVaultSbt'"), R.id.photoVault_sbt, "field 'photoVaultSbt'");
    // dialogLoadingView is the loading overlay that the presenter callbacks show and hide.
    target.dialogLoadingView = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
    // The remaining five ids get a listener but no field. The activity can reach these views only
    // through the View passed to onViewClicked.
    view = (android.view.View) finder.findRequiredView(source, R.id.add_pt_rela, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.setting_details_rela, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.photoVault_rela, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.photoVault_iv, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = (android.view.View) finder.findRequiredView(source, R.id.open_face_rela, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Runs when ButterKnife.reset(this) is called in onDestroy. It sets back to null every field
   * that inject assigned, in the same order, so the activity drops its references to the views.
   * The click listeners stay on the views. Any activity code that may run later has to null-check
   * these fields, as showProgressbar and hideProgressbar do.
   */
  @Override public void reset(T target) {
    target.left_tv = null;
    target.creatMonent = null;
    target.titleSampleTv = null;
    target.titleEt = null;
    target.clearTitleIb = null;
    target.titleLayout = null;
    target.addressSampleTv = null;
    target.addressEt = null;
    target.addressIcon = null;
    target.addressLayout = null;
    target.timeSampleTv = null;
    target.timeEt = null;
    target.creatMoentOpenSwitch = null;
    target.creatMoentUploadauthSwitch = null;
    target.creatMonentBackPhotoPriceTv = null;
    target.creat_monent_back_photo_watermark_iv = null;
    target.tvTitle = null;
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
    target.tvFree = null;
    target.openFaceTv = null;
    target.openFaceInforTv = null;
    target.openTheNumberCardTv = null;
    target.openTheNumberCardInforTv = null;
    target.signatureWatermarkSwitch = null;
    target.signatureWatermarkRela = null;
    target.creatMonentStartPageRela = null;
    target.removeWatermarkRela = null;
    target.openTheNumberRela = null;
    target.signatureWatermarkTv = null;
    target.signatureWatermarkInforTv = null;
    target.watermarkInfor = null;
    target.creatMonentStartPageTv = null;
    target.removeWatermarkSb = null;
    target.photoVaultSbt = null;
    target.dialogLoadingView = null;
  }
}
