/*
 * Binds every view field of PictureDownLoadDetailActivity to its view in the layout, and can later
 * clear those fields again. inject looks up each view by resource ID through the Finder, with
 * source as the root to search. It casts the view to the field's declared type and stores it on
 * the target. reset sets the same fields back to null. Every lookup is required, so inject can
 * only succeed once the layout holding all these IDs is in place. After reset the target holds no
 * view references, and any field read after it is null.
 */
package net.cydaren.iyd.views.activitys;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * Typed on the activity or any subclass of it. The fields it writes are assigned directly from
 * this class in the same package, so none of them can be private on PictureDownLoadDetailActivity.
 * ButterKnife locates this injector by the target class name plus the $$ViewInjector suffix.
 */
public class PictureDownLoadDetailActivity$$ViewInjector<T extends PictureDownLoadDetailActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each assignment takes the same two steps. findRequiredView returns the view with that ID
     * under source, or throws with the field named in its message through the description string.
     * castView then converts it to the field type, or throws with the same description. The
     * assignments run top to bottom, so if one lookup fails, the fields before it are already set
     * and the ones after it keep their old values.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The field leftBackIb is filled from R.id.left_tv, not from an ID matching its name, and
        // that view must be an ImageView for the cast to succeed.
        target.leftBackIb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.left_tv, "field 'leftBackIb'"), R.id.left_tv, "field 'leftBackIb'");
        // downloadStateCircle and downloadStateCircleIng further down come from two separate IDs,
        // so the layout must hold both ImageViews.
        target.downloadStateCircle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.download_state_circle, "field 'downloadStateCircle'"), R.id.download_state_circle, "field 'downloadStateCircle'");
        // picShowIv must be the project's RoundedImageView widget or a subclass of it. A plain
        // ImageView with this ID would fail the cast.
        target.picShowIv = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.pic_show_iv, "field 'picShowIv'"), R.id.pic_show_iv, "field 'picShowIv'");
        target.delTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.del_tv, "field 'delTv'"), R.id.del_tv, "field 'delTv'");
        target.moneyNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.money_num, "field 'moneyNum'"), R.id.money_num, "field 'moneyNum'");
        target.addTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_tv, "field 'addTv'"), R.id.add_tv, "field 'addTv'");
        target.tv_download_or_thanks_pay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_download_or_thanks_pay, "field 'tv_download_or_thanks_pay'"), R.id.tv_download_or_thanks_pay, "field 'tv_download_or_thanks_pay'");
        target.tv_cutoffmark_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tv_cutoffmark_image, "field 'tv_cutoffmark_image'"), R.id.tv_cutoffmark_image, "field 'tv_cutoffmark_image'");
        target.tv_pay_freeca = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_freeca, "field 'tv_pay_freeca'"), R.id.tv_pay_freeca, "field 'tv_pay_freeca'");
        // dialogLoadingView is bound as a LinearLayout, so the element with dialog_loading_view
        // has to be a LinearLayout or a subclass of it.
        target.dialogLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.dialog_loading_view, "field 'dialogLoadingView'"), R.id.dialog_loading_view, "field 'dialogLoadingView'");
        target.fl_activity_ad = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_activity_ad, "field 'fl_activity_ad'"), R.id.fl_activity_ad, "field 'fl_activity_ad'");
        // iv_ad_img is its own required ImageView, separate from the fl_activity_ad FrameLayout
        // bound just above.
        target.iv_ad_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ad_img, "field 'iv_ad_img'"), R.id.iv_ad_img, "field 'iv_ad_img'");
        target.downloadStateCircleIng = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.download_state_circle_ing, "field 'downloadStateCircleIng'"), R.id.download_state_circle_ing, "field 'downloadStateCircleIng'");
        // title_tv reads R.id.tv_title, so the field name and the ID use their words in opposite
        // order and searching for one text will not find the other.
        target.title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'title_tv'"), R.id.tv_title, "field 'title_tv'");
        target.payResultRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.pay_result_rela, "field 'payResultRela'"), R.id.pay_result_rela, "field 'payResultRela'");
        target.payPriceDifferenceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_price_difference_tv, "field 'payPriceDifferenceTv'"), R.id.pay_price_difference_tv, "field 'payPriceDifferenceTv'");
        target.priceLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'"), R.id.price_layout, "field 'priceLayout'");
        target.surplusInforTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.surplus_infor_tv, "field 'surplusInforTv'"), R.id.surplus_infor_tv, "field 'surplusInforTv'");
        target.surplusDowPhotoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.surplus_dow_photo_tv, "field 'surplusDowPhotoTv'"), R.id.surplus_dow_photo_tv, "field 'surplusDowPhotoTv'");
        target.tvUnpaidSucessPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unpaid_sucess_pay, "field 'tvUnpaidSucessPay'"), R.id.tv_unpaid_sucess_pay, "field 'tvUnpaidSucessPay'");
        target.payMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_money_tv, "field 'payMoneyTv'"), R.id.pay_money_tv, "field 'payMoneyTv'");
        // downloadStateLine is a RelativeLayout here, unlike countdownLine further down, which is
        // cast to LinearLayout.
        target.downloadStateLine = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.download_state_line, "field 'downloadStateLine'"), R.id.download_state_line, "field 'downloadStateLine'");
        target.rightIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.right_iv, "field 'rightIv'"), R.id.right_iv, "field 'rightIv'");
        target.proposalTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.proposal_tv, "field 'proposalTv'"), R.id.proposal_tv, "field 'proposalTv'");
        target.surplusInforRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.surplus_infor_rela, "field 'surplusInforRela'"), R.id.surplus_infor_rela, "field 'surplusInforRela'");
        target.tvUnpaidSucessRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_unpaid_sucess_rela, "field 'tvUnpaidSucessRela'"), R.id.tv_unpaid_sucess_rela, "field 'tvUnpaidSucessRela'");
        target.thankGetInforTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.thank_getInfor_tv, "field 'thankGetInforTv'"), R.id.thank_getInfor_tv, "field 'thankGetInforTv'");
        // The RecyclerView type is android.support.v7.widget.RecyclerView, so the layout must use
        // that class for e_service_recyclerView.
        target.eServiceRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.e_service_recyclerView, "field 'eServiceRecyclerView'"), R.id.e_service_recyclerView, "field 'eServiceRecyclerView'");
        target.definitionRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.definition_rela, "field 'definitionRela'"), R.id.definition_rela, "field 'definitionRela'");
        target.eServiceLinear = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.e_service_linear, "field 'eServiceLinear'"), R.id.e_service_linear, "field 'eServiceLinear'");
        target.payResultTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.pay_result_tv, "field 'payResultTv'"), R.id.pay_result_tv, "field 'payResultTv'");
        target.successInforTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.success_infor_tv, "field 'successInforTv'"), R.id.success_infor_tv, "field 'successInforTv'");
        target.hDefinitionTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.h_definition_tv, "field 'hDefinitionTv'"), R.id.h_definition_tv, "field 'hDefinitionTv'");
        target.hDefinitionSizeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.h_definition_size_tv, "field 'hDefinitionSizeTv'"), R.id.h_definition_size_tv, "field 'hDefinitionSizeTv'");
        target.hDefinitionRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.h_definition_rela, "field 'hDefinitionRela'"), R.id.h_definition_rela, "field 'hDefinitionRela'");
        target.originalGraphTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.original_graph_tv, "field 'originalGraphTv'"), R.id.original_graph_tv, "field 'originalGraphTv'");
        target.originalGraphSizeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.original_graph_size_tv, "field 'originalGraphSizeTv'"), R.id.original_graph_size_tv, "field 'originalGraphSizeTv'");
        target.originalGraphRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.original_graph_rela, "field 'originalGraphRela'"), R.id.original_graph_rela, "field 'originalGraphRela'");
        // pciturePromptInfoImage is bound to R.id.pcitur_prompt_info. Renaming the field or the ID
        // means changing this line and its description string together.
        target.pciturePromptInfoImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.pcitur_prompt_info, "field 'pciturePromptInfoImage'"), R.id.pcitur_prompt_info, "field 'pciturePromptInfoImage'");
        // hDefinitionCb and originalGraphCb are the only CheckBox fields, and both IDs must point
        // at CheckBox views.
        target.hDefinitionCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.h_definition_cb, "field 'hDefinitionCb'"), R.id.h_definition_cb, "field 'hDefinitionCb'");
        target.originalGraphCb = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.original_graph_cb, "field 'originalGraphCb'"), R.id.original_graph_cb, "field 'originalGraphCb'");
        target.addImgMiddle = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.add_img_middle, "field 'addImgMiddle'"), R.id.add_img_middle, "field 'addImgMiddle'");
        target.addMiddleFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_middle_frame, "field 'addMiddleFrame'"), R.id.add_middle_frame, "field 'addMiddleFrame'");
        target.pictureTimingTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.picture_timing_tv, "field 'pictureTimingTv'"), R.id.picture_timing_tv, "field 'pictureTimingTv'");
        // The cast needs the CountdownView class from the cn.iwgang.countdownview library, or a
        // subclass of it.
        target.countdownView = (CountdownView) finder.castView((View) finder.findRequiredView(source, R.id.countdownView, "field 'countdownView'"), R.id.countdownView, "field 'countdownView'");
        // minute0, minute1, second0 and second1 are four separate TextViews, each with its own
        // required ID.
        target.minute0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.minute0, "field 'minute0'"), R.id.minute0, "field 'minute0'");
        target.minute1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.minute1, "field 'minute1'"), R.id.minute1, "field 'minute1'");
        target.second0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.second0, "field 'second0'"), R.id.second0, "field 'second0'");
        target.second1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.second1, "field 'second1'"), R.id.second1, "field 'second1'");
        target.countdownLine = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.countdown_line, "field 'countdownLine'"), R.id.countdown_line, "field 'countdownLine'");
        target.countdownRela = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.countdown_rela, "field 'countdownRela'"), R.id.countdown_rela, "field 'countdownRela'");
        // downloadWatermarkRela is cast to LinearLayout even though the other *Rela fields here
        // are RelativeLayouts, so this layout element must be a LinearLayout.
        target.downloadWatermarkRela = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.download_watermark_rela, "field 'downloadWatermarkRela'"), R.id.download_watermark_rela, "field 'downloadWatermarkRela'");
        target.downloadWatermarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.download_watermark_tv, "field 'downloadWatermarkTv'"), R.id.download_watermark_tv, "field 'downloadWatermarkTv'");
        target.downloadWaterlessGraphTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.download_waterless_graph_tv, "field 'downloadWaterlessGraphTv'"), R.id.download_waterless_graph_tv, "field 'downloadWaterlessGraphTv'");
        // This is the last binding. If every lookup above succeeded, all 55 fields of the activity
        // are now set.
        target.downloadNoticeMsgTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.download_notice_msg_txt, "field 'downloadNoticeMsgTxt'"), R.id.download_notice_msg_txt, "field 'downloadNoticeMsgTxt'");
    }

    /**
     * Undoes inject by nulling the same fields in the same order. It does not touch the views
     * themselves and needs no Finder or source.
     */
    @Override
    public void reset(T target) {
        // Every field set in inject must also be cleared here. A field added to only one of the
        // two methods would either never be set or keep holding its view after reset.
        target.leftBackIb = null;
        target.downloadStateCircle = null;
        target.picShowIv = null;
        target.delTv = null;
        target.moneyNum = null;
        target.addTv = null;
        target.tv_download_or_thanks_pay = null;
        target.tv_cutoffmark_image = null;
        target.tv_pay_freeca = null;
        target.dialogLoadingView = null;
        target.fl_activity_ad = null;
        target.iv_ad_img = null;
        target.downloadStateCircleIng = null;
        target.title_tv = null;
        target.payResultRela = null;
        target.payPriceDifferenceTv = null;
        target.priceLayout = null;
        target.surplusInforTv = null;
        target.surplusDowPhotoTv = null;
        target.tvUnpaidSucessPay = null;
        target.payMoneyTv = null;
        target.downloadStateLine = null;
        target.rightIv = null;
        target.proposalTv = null;
        target.surplusInforRela = null;
        target.tvUnpaidSucessRela = null;
        target.thankGetInforTv = null;
        target.eServiceRecyclerView = null;
        target.definitionRela = null;
        target.eServiceLinear = null;
        target.payResultTv = null;
        target.successInforTv = null;
        target.hDefinitionTv = null;
        target.hDefinitionSizeTv = null;
        target.hDefinitionRela = null;
        target.originalGraphTv = null;
        target.originalGraphSizeTv = null;
        target.originalGraphRela = null;
        target.pciturePromptInfoImage = null;
        target.hDefinitionCb = null;
        target.originalGraphCb = null;
        target.addImgMiddle = null;
        target.addMiddleFrame = null;
        target.pictureTimingTv = null;
        target.countdownView = null;
        target.minute0 = null;
        target.minute1 = null;
        target.second0 = null;
        target.second1 = null;
        target.countdownLine = null;
        target.countdownRela = null;
        target.downloadWatermarkRela = null;
        target.downloadWatermarkTv = null;
        target.downloadWaterlessGraphTv = null;
        // After this line every bound field is null, so any code that still reads one of them gets
        // a NullPointerException.
        target.downloadNoticeMsgTxt = null;
    }
}
