/*
 * Drives the app's photographer screens under Robolectric against the local StubServer, and checks
 * both what the screens show and what the server's store holds afterwards. Each test resets the
 * store to its seed, starts the backend and signs in by phone number. It then builds screens with
 * Robolectric and follows the app from screen to screen: next() builds the screen the current one
 * started, row() lays out a list and returns one row, and click() taps and then drains the main
 * looper. Replies that come later are awaited with Backend.waitUntil instead of being read
 * straight after the action. Files the app hands to the system download manager are fetched by
 * download(), which then marks the request successful and announces it.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.views.activitys.AccountMoneyActivity;
import net.cydaren.iyd.views.activitys.AddBankCardActivity;
import net.cydaren.iyd.views.activitys.AdddetailsActivity;
import net.cydaren.iyd.views.activitys.AdvancedLearningActivity;
import net.cydaren.iyd.views.activitys.AppreciationRateActivity;
import net.cydaren.iyd.views.activitys.AssessmentDataActivity;
import net.cydaren.iyd.views.activitys.CertificationActivity;
import net.cydaren.iyd.views.activitys.CourseDetailsActivity;
import net.cydaren.iyd.views.activitys.CurriculumClassificationActivity;
import net.cydaren.iyd.views.activitys.DetailsPageActivity;
import net.cydaren.iyd.views.activitys.FreeLearningActivity;
import net.cydaren.iyd.views.activitys.FreezingAmountActivity;
import net.cydaren.iyd.views.activitys.GenerationHomePageActivity;
import net.cydaren.iyd.views.activitys.IntimatePartnerActivity;
import net.cydaren.iyd.views.activitys.PartnerActivity;
import net.cydaren.iyd.views.activitys.PersonalHomepageActivity;
import net.cydaren.iyd.views.activitys.PersonalInformationActivity;
import net.cydaren.iyd.views.activitys.PlayAudioFrequencyActivity;
import net.cydaren.iyd.views.activitys.PlayPdfActivity;
import net.cydaren.iyd.views.activitys.PptActivity;
import net.cydaren.iyd.views.activitys.PlayVideoActivity;
import net.cydaren.iyd.views.activitys.PSeriesTransformationActivity;
import net.cydaren.iyd.views.activitys.ReplacementSystemActivity;
import net.cydaren.iyd.views.activitys.SettlementListActivity;
import net.cydaren.iyd.views.cropImage.CropImageActivity;
import net.cydaren.iyd.views.fragments.CurriculumClassificationFragment;
import net.cydaren.iyd.views.fragments.FreezingAmountFragment;
import net.cydaren.iyd.views.fragments.PromotionFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The photographer's jobs (the seed's photographer is uid 1002): his money, payout identity,
 * team, homepage and pay system, and courses; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotographerJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * Sign-in phone number of the seeded photographer; the balance, card and team member noted
     * beside it are the values the money, card and team tests below assert against.
     */
    private static final String PHOTOGRAPHER = "13800000002"; // uid 1002: balance 128.00, a bank card, team member 1005

    @Before
    public void setUp() {
        // Resetting the store before anything else gives every test the same seed, so writes from
        // one test (a withdrawal, a bound card, a system change) never reach another; the backend
        // is started only after the reset.
        StubServer.start().store().reset();
        Backend.start();
    }

    /**
     * Walks the money screens end to end: balance and records, a withdrawal refused and then
     * accepted, the reopened balance, the settled history down to a ranking, and the frozen
     * amount.
     */
    @Test
    public void balanceRecordsAndWithdrawal() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        AccountMoneyActivity account = balanceScreen();
        assertEquals("¥6.00", text(account, R.id.aount_settled_money_tv)); // still to settle
        RecyclerView flow = account.findViewById(R.id.detail_recyclerview);
        // The seed's flow holds two records before any withdrawal; the withdrawal later makes it
        // three.
        assertEquals(2, flow.getAdapter().getItemCount());
        assertEquals("活动结算", text(row(flow, 0), R.id.type_tv));
        assertEquals("118.00", text(row(flow, 0), R.id.money_tv));

        // withdraw: the server allows it, the amount is asked for, too much is refused in the dialog
        click(account, R.id.tixian_tv);
        // The dialog appears only after the server's reply, so it is awaited instead of being read
        // straight after the click.
        Backend.waitUntil("the withdrawal dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", text(dialog.findViewById(android.R.id.content), R.id.right_text));
        // Confirming with the amount still empty is refused on the device with a toast.
        click(dialog.findViewById(R.id.right_text));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.withdraw_other_et)).setText("200");
        // 200 exceeds the 128.00 balance, so the dialog stays open and shows its error line
        // instead of closing.
        click(dialog.findViewById(R.id.right_text));
        Backend.waitUntil("the refusal", () -> dialog.findViewById(R.id.withdraw_erro_loge).getVisibility() == View.VISIBLE);
        assertEquals("提现金额超出可提现余额", text(dialog.findViewById(android.R.id.content), R.id.withdraw_erro_loge));
        ((EditText) dialog.findViewById(R.id.withdraw_other_et)).setText("28.5");
        click(dialog.findViewById(R.id.right_text));
        // 28.5 fits within the balance; the dialog closing is the sign that the server accepted
        // it.
        Backend.waitUntil("the withdrawal", () -> !dialog.isShowing());
        assertEquals("提现申请成功", ShadowToast.getTextOfLatestToast());
        // The store keeps money in hundredths: 12800 less 2850 for 28.50 leaves 9950.
        assertEquals(9950, user(1002).get("balance").getAsLong());

        // opened again: the new balance, the withdrawal on top, its details
        AccountMoneyActivity again = balanceScreen();
        // The same 9950 hundredths, shown with two decimals after a fresh load.
        assertEquals("¥99.50", text(again, R.id.acount_money_tv));
        RecyclerView flow2 = again.findViewById(R.id.detail_recyclerview);
        assertEquals(3, flow2.getAdapter().getItemCount());
        assertEquals("-28.50", text(row(flow2, 0), R.id.money_tv));
        // The newest record, the withdrawal, comes first; tapping it opens its details screen.
        Backend.tap(row(flow2, 0));
        DetailsPageActivity withdrawal = next(again, DetailsPageActivity.class);
        Backend.waitUntil("the withdrawal details", () -> "-28.50元".equals(text(withdrawal, R.id.data_umber_tv)));
        assertEquals("审核中", text(withdrawal, R.id.remarks_tv));

        // history: the settled month, its income, an activity settlement and the download ranking
        click(again, R.id.aount_Historical_bill);
        SettlementListActivity history = next(again, SettlementListActivity.class);
        RecyclerView months = history.findViewById(R.id.recyclerview);
        // A single settled month, whose total is the full 128.00 of the seed.
        Backend.waitUntil("the settled months", () -> months.getAdapter().getItemCount() == 1);
        assertEquals("¥128.00", text(row(months, 0), R.id.type_tv));
        assertEquals("2024年04月收益", text(row(months, 0), R.id.money_tv));
        // Tapping a month opens the balance screen class again, this time listing only that
        // month's income, which has two records.
        Backend.tap(row(months, 0));
        AccountMoneyActivity april = next(history, AccountMoneyActivity.class);
        RecyclerView income = april.findViewById(R.id.detail_recyclerview);
        Backend.waitUntil("the income of April", () -> income.getAdapter().getItemCount() == 2);
        assertEquals("活动结算", text(row(income, 0), R.id.type_tv));
        assertEquals("照片答谢", text(row(income, 1), R.id.type_tv));
        Backend.tap(row(income, 0));
        DetailsPageActivity settlement = next(april, DetailsPageActivity.class);
        RecyclerView info = settlement.findViewById(R.id.recyclerView);
        // The details list fills only after its reply; its fourth row holds the link to the
        // ranking.
        Backend.waitUntil("the settlement details", () -> info.getAdapter() != null && info.getAdapter().getItemCount() == 4);
        assertEquals("118.00元", text(settlement, R.id.data_umber_tv));
        assertEquals("2024-04-21 07:41:10", text(settlement, R.id.photo_time)); // when photo 5001 was taken
        assertEquals("第1名 >", text(row(info, 3), R.id.data_umber_tv));
        Backend.tap(row(info, 3));
        // The ranking is reached from that fourth details row.
        AppreciationRateActivity ranking = next(settlement, AppreciationRateActivity.class);
        RecyclerView ranks = ranking.findViewById(R.id.recyclerView);
        Backend.waitUntil("the ranking", () -> ranks.getAdapter() != null);
        assertEquals(3, ranks.getAdapter().getItemCount()); // the header and two photographers
        assertEquals("王摄影", text(row(ranks, 1), R.id.tv_name));
        assertEquals("1002", text(row(ranks, 1), R.id.tv_uid));

        // the frozen amount: income still to settle
        click(again, R.id.frozen_rela);
        FreezingAmountActivity frozen = next(again, FreezingAmountActivity.class);
        // The frozen screen writes the amount with the full-width yuan sign, unlike the balance
        // screen, so the comparison uses that sign.
        Backend.waitUntil("the frozen amount", () -> "￥6.00".equals(text(frozen, R.id.acount_money_tv)));
        // The list sits inside the screen's FreezingAmountFragment, so it is found through the
        // fragment's view.
        RecyclerView frozenList = fragment(frozen, FreezingAmountFragment.class).getView().findViewById(R.id.detail_recyclerview);
        Backend.waitUntil("the frozen income", () -> frozenList.getAdapter().getItemCount() == 1);
        assertEquals("2024西湖城市马拉松 追加结算", text(row(frozenList, 0), R.id.description_tv));
    }

    @Test
    public void anExpiredSessionStillListsTheFrozenIncome() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        // Expiring the session after sign-in leaves the app holding a session the server no longer
        // accepts; the frozen list must still load its one record.
        StubServer.start().store().expireSession(1002);
        FreezingAmountActivity frozen = Robolectric.buildActivity(FreezingAmountActivity.class).setup().get();
        RecyclerView frozenList = fragment(frozen, FreezingAmountFragment.class).getView().findViewById(R.id.detail_recyclerview);
        // Also waiting for the description view means the row has been bound and not just counted.
        Backend.waitUntil("the frozen income", () -> frozenList.getAdapter().getItemCount() == 1
                && row(frozenList, 0).findViewById(R.id.description_tv) != null);
        assertEquals("2024西湖城市马拉松 追加结算", text(row(frozenList, 0), R.id.description_tv));
    }

    /**
     * Takes a user with no card and no real name through binding a card, viewing it, certifying
     * with an ID photo, and unbinding it again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ID photo is shown through ImageDecoder
    public void bindACardCertifyAndUnbind() throws Exception {
        Backend.signIn("13800000005"); // uid 1005: no card, no real name yet
        ActivityController<PersonalInformationActivity> infoController = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        PersonalInformationActivity info = infoController.get();
        Backend.waitUntil("the payout identity", () -> "未绑定".equals(text(info, R.id.bank_infor_state_no)));
        assertEquals("未认证", text(info, R.id.id_infor_state_no));
        // Certification is blocked with a toast until a card is bound.
        click(info, R.id.id_card_rela);
        assertEquals("要先绑定银行卡哦！", ShadowToast.getTextOfLatestToast());

        // bind a card: no known name, so the screen explains and lets the user type it
        click(info, R.id.bank_card_rela);
        AddBankCardActivity add = next(info, AddBankCardActivity.class);
        // With no known name the screen opens an explanation dialog and leaves the name fields
        // editable.
        Backend.waitUntil("the cardholder explanation", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("持卡人说明", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.prompt_title));
        // Confirm stays disabled until every field has text.
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());
        type(add, R.id.cardholder_name_edt, "赵小快");
        type(add, R.id.cardholder_id_edt, "330102199202021235");
        type(add, R.id.cardholder_card_number_edt, "6217000000000005678");
        // A seven-digit phone number enables confirm but is refused in a dialog when submitted.
        type(add, R.id.photo_number_edt, "1380000");
        assertTrue(add.findViewById(R.id.btn_confirm).isEnabled());
        click(add, R.id.btn_confirm);
        assertEquals("手机号格式不正确，请重新输入", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.prompt_message));
        type(add, R.id.photo_number_edt, "13800000005");
        Backend.advance(Duration.ofSeconds(2)); // past the no-double-click guard
        click(add, R.id.btn_confirm);
        // The add-card screen finishing marks the bind as done.
        Backend.waitUntil("the card is bound", add::isFinishing);
        // Pausing and resuming the info screen makes it load the payout identity again, which is
        // how the bound state appears.
        infoController.pause().resume();
        Backend.waitUntil("the bound card", () -> "已绑定".equals(text(info, R.id.bank_infor_state_yes)));
        assertEquals("赵小快", user(1005).get("real_name").getAsString());

        // the card
        click(info, R.id.bank_card_rela);
        AdddetailsActivity card = next(info, AdddetailsActivity.class);
        // Only the last four digits of the card number are shown.
        Backend.waitUntil("the card", () -> "**** **** **** 5678".equals(text(card, R.id.bank_card_number_tv)));
        assertEquals("中国银联卡", text(card, R.id.bank_name_tv));

        // real-name certification with a photo of the ID card
        click(info, R.id.id_card_rela);
        CertificationActivity certify = next(info, CertificationActivity.class);
        Backend.waitUntil("the known name and the form", () -> "赵小快".equals(text(certify, R.id.fill_in_information_name_et))
                && certify.findViewById(R.id.no_scroll_infor).getVisibility() == View.VISIBLE);
        // The ID number keeps its first four and last four characters with ten stars between them,
        // 18 characters in all.
        assertEquals("3301**********1235", text(certify, R.id.certification_id_et));
        assertFalse(certify.findViewById(R.id.submit_btn).isEnabled());
        // Granting camera and storage permissions first lets the upload tap go straight to the
        // picker without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(certify, R.id.upload_photos_iv);
        // pickAndCrop answers the picker and then the crop screen, in the order the app starts
        // them.
        pickAndCrop(certify, Backend.picture("idcard.png"));
        assertTrue(certify.findViewById(R.id.submit_btn).isEnabled());
        click(certify, R.id.submit_btn);
        Backend.waitUntil("the certification is under review", () -> "提交成功，我们会在3-5个工作日内审核".equals(text(certify, R.id.tv_submitted_result)));
        assertEquals(View.VISIBLE, certify.findViewById(R.id.real_name_line).getVisibility());
        // The store's verify flag turns to 1, and the stored image path ends with the uploaded
        // file's name.
        assertEquals(1, user(1005).get("identity_is_verify").getAsLong());
        assertTrue(user(1005).get("identity_image_url").getAsString().endsWith("idcard.png"));

        // unbind the card
        click(card, R.id.btn_state);
        // The card screen built earlier is still open, so its unbind button is used here and the
        // confirm dialog is accepted.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("the unbinding", card::isFinishing);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        // Unbinding leaves an empty card number in the user row instead of removing the field.
        assertEquals("", user(1005).get("bank_card").getAsString());
    }

    /**
     * Checks the family page, the closest-partner list and its rank filter, a member's own page,
     * and the assessment toward the next rank.
     */
    @Test
    public void teamMembersFilterAndAssessment() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        PartnerActivity family = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        Backend.waitUntil("the family", () -> "王摄影".equals(text(family, R.id.text_title)));
        assertEquals("银牌摄影师", text(family, R.id.text_name)); // six photos
        assertEquals("家族成员：1位", text(family, R.id.text_member));
        RecyclerView data = family.findViewById(R.id.recycler_assessdata);
        assertEquals("6", text(row(data, 0), R.id.upload_text_num));
        RecyclerView sections = family.findViewById(R.id.recyclerview_item);
        assertEquals(2, sections.getAdapter().getItemCount());
        assertEquals("亲密伙伴", text(row(sections, 0), R.id.recommended_week_title_tv));
        // The partner list is nested inside the first section row.
        RecyclerView closest = row(sections, 0).findViewById(R.id.recyclerview_partner);
        assertEquals("赵快门", text(row(closest, 0), R.id.partner_name_text));
        Backend.tap(row(closest, 0));

        // the closest partners, filtered by rank
        IntimatePartnerActivity partners = next(family, IntimatePartnerActivity.class);
        RecyclerView list = partners.findViewById(R.id.recycler_intimate);
        Backend.waitUntil("the partners", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("[银牌摄影师]", text(row(list, 0), R.id.text_title_intim));
        RecyclerView levels = partners.findViewById(R.id.recycler_intimatea);
        // The rank filter list is loaded with five entries.
        Backend.waitUntil("the filters", () -> levels.getAdapter().getItemCount() == 5);
        // Tapping the filter label opens the rank list.
        click(partners, R.id.left_name_text);
        assertEquals(View.VISIBLE, levels.getVisibility());
        Backend.tap(row(levels, 3)); // 金牌摄影师: nobody
        // An empty result shows the no-data view, and the label takes the name of the chosen rank.
        Backend.waitUntil("nobody of that rank", () -> partners.findViewById(R.id.no_datas_tv).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("金牌摄影师", text(partners, R.id.left_name_text));
        click(partners, R.id.left_name_text);
        Backend.tap(row(levels, 2)); // 银牌摄影师
        Backend.waitUntil("the silver partner", () -> list.getAdapter().getItemCount() == 1);
        // Tapping the partner's picture opens that member's family page.
        Backend.tap(row(list, 0).findViewById(R.id.IntimatePartnerImageBabyb));

        // a member's own family page
        GenerationHomePageActivity member = next(partners, GenerationHomePageActivity.class);
        Backend.waitUntil("the member's family", () -> "赵快门的家族".equals(text(member, R.id.tv_title)));
        assertEquals("家族成员：0位", text(member, R.id.text_member));
        RecyclerView memberSections = member.findViewById(R.id.recyclerview_item);
        assertEquals(2, memberSections.getAdapter().getItemCount());
        assertEquals("0人", text(row(memberSections, 0), R.id.close_num_text));

        // the assessment towards the next rank
        Intent intent = new Intent(app(), AssessmentDataActivity.class).putExtra("sys_type", 2L);
        AssessmentDataActivity assessment = Robolectric.buildActivity(AssessmentDataActivity.class, intent).setup().get();
        // The assessment is read from the screen's PromotionFragment.
        View promotion = fragment(assessment, PromotionFragment.class).getView();
        Backend.waitUntil("the assessment", () -> "王摄影".equals(text(promotion, R.id.assessment_Name)));
        assertEquals("LV2银牌摄影师", text(promotion, R.id.assessmengt_title));
        assertEquals("LV3金牌摄影师", text(promotion, R.id.assessmengt_superior_title));
        RecyclerView groups = promotion.findViewById(R.id.recycler_prone);
        assertEquals(2, groups.getAdapter().getItemCount());
        RecyclerView personal = row(groups, 0).findViewById(R.id.recycler_team);
        assertEquals("上传照片", text(row(personal, 0), R.id.uploa_text));
        assertEquals("已完成60%", text(row(personal, 0), R.id.all_Seekbar_tex)); // 6 of the 10 photos a gold rank needs
    }

    /**
     * Like the frozen list, the homepage must still load its three rows after the session has
     * expired on the server.
     */
    @Test
    public void anExpiredSessionStillOpensTheHomepage() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        StubServer.start().store().expireSession(1002);
        PersonalHomepageActivity home = Robolectric.buildActivity(PersonalHomepageActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.recycler_Personal);
        Backend.waitUntil("the homepage", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
    }

    /**
     * A P-series photographer sees no switch; a family-system photographer requests a change, sees
     * it pending on both screens, and then revokes it.
     */
    @Test
    public void homepageAndSwitchingThePaySystem() throws Exception {
        // a P-series photographer is sent to his homepage: his system shows, no switch
        Backend.signIn("13800000005");
        PSeriesTransformationActivity pSeries = Robolectric.buildActivity(PSeriesTransformationActivity.class).setup().get();
        click(pSeries, R.id.transfromation_bt);
        PersonalHomepageActivity pHome = next(pSeries, PersonalHomepageActivity.class);
        RecyclerView pRows = pHome.findViewById(R.id.recycler_Personal);
        Backend.waitUntil("his homepage", () -> pRows.getAdapter() != null && pRows.getAdapter().getItemCount() == 3);
        assertEquals("P系列体系", text(row(pRows, 2), R.id.system_name_tvex));
        // The switch is INVISIBLE, not GONE, so it keeps its place in the row.
        assertEquals(View.INVISIBLE, row(pRows, 2).findViewById(R.id.switch_tv).getVisibility());

        // a family-system photographer asks to change his system, then revokes it
        LoginManager.logoutThirdParty(); // signIn waits for a signed-in user
        Backend.signIn(PHOTOGRAPHER);
        ActivityController<PersonalHomepageActivity> homeController = Robolectric.buildActivity(PersonalHomepageActivity.class).setup();
        PersonalHomepageActivity home = homeController.get();
        RecyclerView rows = home.findViewById(R.id.recycler_Personal);
        Backend.waitUntil("the homepage", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("家族体系", text(row(rows, 2), R.id.system_name_tvex));
        assertEquals("银牌摄影师", text(row(rows, 1), R.id.system_name_tvex));
        RecyclerView grades = home.findViewById(R.id.recycler_grade);
        assertEquals(5, grades.getAdapter().getItemCount()); // header, three grades, footer
        assertEquals("三星照片", text(row(grades, 1), R.id.titlekey_tv));
        View switchButton = row(rows, 2).findViewById(R.id.switch_tv);
        assertEquals(View.VISIBLE, switchButton.getVisibility());
        assertEquals("转换", ((TextView) switchButton).getText().toString());
        // The switch is visible and labelled for converting; tapping it opens the change form.
        click(switchButton);
        ReplacementSystemActivity replace = next(home, ReplacementSystemActivity.class);
        Backend.waitUntil("the form", () -> "转换体系".equals(text(replace, R.id.tv_title)));
        // The referee field is hidden on this form.
        assertEquals(View.GONE, replace.findViewById(R.id.referee_infor_et).getVisibility());

        // without a reason the server refuses
        click(replace, R.id.determine_btn);
        // Confirming the dialog sends the request with an empty reason, which the server refuses
        // with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("the refusal", () -> "请填写更换理由".equals(ShadowToast.getTextOfLatestToast()));
        type(replace, R.id.change_infor_et, "想专注个人拍摄");
        // The counter shows the reason's seven characters against a limit of 120.
        assertEquals("7/120", text(replace, R.id.num_tv));
        click(replace, R.id.determine_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        // A pending change turns the form into its pending state, whose button now revokes.
        Backend.waitUntil("the pending change", () -> "转换中".equals(text(replace, R.id.tv_title)));
        assertEquals("想专注个人拍摄", text(replace, R.id.change_infor_tv));
        assertEquals("撤销更换", text(replace, R.id.determine_btn));
        assertTrue(replace.findViewById(R.id.determine_btn).isEnabled());
        // Exactly one pending row in systemChanges, whose sys_type of 1 differs from the user's
        // current 2.
        assertEquals(1, rows("systemChanges", "uid", 1002).size());
        assertEquals(1, rows("systemChanges", "uid", 1002).get(0).get("sys_type").getAsLong());

        // Resuming the homepage reloads it, so the pending change shows on its switch.
        homeController.pause().resume();
        Backend.waitUntil("the homepage shows the change", () -> "转换中".equals(text(row(rows, 2), R.id.switch_tv)));

        // The same button now revokes; confirming it closes the form.
        click(replace, R.id.determine_btn);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("the revoke", replace::isFinishing);
        // Revoking deletes the pending row and leaves the user's system at 2.
        assertEquals(0, rows("systemChanges", "uid", 1002).size());
        assertEquals(2, user(1002).get("sys_type").getAsLong());
    }

    /**
     * Follows courses from the advanced page through the library, classes, search, and audio,
     * video, PDF and slide lessons, and checks that studying shows up as progress.
     */
    @Test
    public void coursesBrowseClassifySearchAndPlay() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        AdvancedLearningActivity advanced = Robolectric.buildActivity(AdvancedLearningActivity.class).setup().get();
        RecyclerView groups = advanced.findViewById(R.id.recyclerView);
        Backend.waitUntil("the advanced courses", () -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        assertEquals("必修课程", text(row(groups, 0), R.id.required_course_title_tv));
        RecyclerView required = row(groups, 0).findViewById(R.id.required_recyclerView);
        assertEquals("照片后期与号码识别", text(row(required, 0), R.id.vide_title));
        // Tapping a required course opens its details; this page is kept open so its slides can be
        // opened at the end.
        click(row(required, 0));
        CourseDetailsActivity advancedCourse = next(advanced, CourseDetailsActivity.class);
        Backend.waitUntil("the course", () -> "照片后期与号码识别".equals(text(advancedCourse, R.id.title_name)));
        assertEquals("共1节", text(advancedCourse, R.id.title_num));
        // Nothing has been studied yet, so progress is zero.
        assertEquals("学习进度0%", text(advancedCourse, R.id.progesss_text_num));

        // the library: recommended and all free courses
        click(advanced, R.id.right_tv);
        FreeLearningActivity library = next(advanced, FreeLearningActivity.class);
        RecyclerView all = library.findViewById(R.id.all_video_recyclerView);
        Backend.waitUntil("the library", () -> all.getAdapter().getItemCount() == 3); // the header and two courses
        RecyclerView recommended = row(all, 0).findViewById(R.id.recommended_recyclerView);
        Backend.waitUntil("the recommendations", () -> recommended.getAdapter().getItemCount() == 2);
        assertEquals("跑步摄影入门", text(row(all, 1), R.id.vide_title));

        // the classes: the first has both free courses, the second none
        click(library, R.id.week_recommend);
        CurriculumClassificationActivity classes = next(library, CurriculumClassificationActivity.class);
        // The classes screen holds one fragment per class; both must exist before their views are
        // read.
        Backend.waitUntil("the classes", () -> fragments(classes, CurriculumClassificationFragment.class).size() == 2);
        View basics = fragments(classes, CurriculumClassificationFragment.class).get(0).getView();
        View advancedClass = fragments(classes, CurriculumClassificationFragment.class).get(1).getView();
        Backend.waitUntil("the basic courses", () -> ((RecyclerView) basics.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        // The second class shows its empty-state view.
        Backend.waitUntil("no free course in the second class", () -> advancedClass.findViewById(R.id.no_pic_bg).getVisibility() == View.VISIBLE);

        // search by name, open the course, play its audio and video lessons
        type(library, R.id.video_search_et, "追焦");
        RecyclerView found = library.findViewById(R.id.search_recyclerView);
        // Setting the search text is enough for the single matching result to appear.
        Backend.waitUntil("the search result", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        assertEquals("高速快门与追焦", text(row(found, 0), R.id.search_history_tv));
        click(row(found, 0));
        CourseDetailsActivity shutter = next(library, CourseDetailsActivity.class);
        RecyclerView shutterSections = shutter.findViewById(R.id.courseDetailsRecyclerview);
        // This course has three sections.
        Backend.waitUntil("its sections", () -> shutterSections.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, shutter.findViewById(R.id.recycler_visive).getVisibility()); // not required: no progress bar
        // each lesson plays with the credentials the app fetched for it; the audio's cover turns
        // while it plays and stops when the user pauses it
        List<String> answered = Collections.synchronizedList(new ArrayList<>());
        // Every finished request's URL is recorded; the list is synchronized because the queue's
        // callbacks add to it while the wait below reads it.
        RESTClient.getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
        // The audio lesson is section 1.
        openSection(shutterSections, 1);
        PlayAudioFrequencyActivity audio = next(shutter, PlayAudioFrequencyActivity.class);
        View cover = audio.findViewById(R.id.play_audio_iv);
        Backend.waitUntil("the cover turning as the audio plays", () -> cover.getAnimation() != null);
        click(audio, R.id.alivc_player_state);
        assertNull("the cover still turns after the pause", cover.getAnimation());
        // Back on the course page, the video lesson is section 0.
        openSection(shutterSections, 0);
        next(shutter, PlayVideoActivity.class);
        // Two play-credential replies are expected, one for the audio and one for the video.
        Backend.waitUntil("the video's play credentials", () -> answered.stream()
                .filter(url -> url.endsWith("/yundong/grapher/course/getAssumeRolePlay.json")).count() == 2);

        // the PDF notes of the first course: downloaded, shown page by page; the last page counts
        click(row(all, 1));
        // The first free course in the library list, opened from its row.
        CourseDetailsActivity basicsCourse = next(library, CourseDetailsActivity.class);
        RecyclerView basicsSections = basicsCourse.findViewById(R.id.courseDetailsRecyclerview);
        Backend.waitUntil("its sections", () -> basicsSections.getAdapter().getItemCount() == 2);
        openSection(basicsSections, 1);
        PlayPdfActivity pdf = next(basicsCourse, PlayPdfActivity.class);
        // The PDF is fetched through the download manager, so the test carries out that download
        // itself.
        download(lastDownload());
        Backend.waitUntil("the first page", () -> "1/2".equals(text(pdf, R.id.page_num_tv)));
        View pages = pdf.findViewById(R.id.pdf_view);
        // A drag from y 300 up to y 100 over 50 ms turns to the next page.
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("2/2", text(pdf, R.id.page_num_tv));
        // Reaching the last page records the notes as studied, seen as one row in that table whose
        // b is 3012.
        Backend.waitUntil("the studied notes", () -> rows("rel", "b", 3012).size() == 1);

        // the course now heads the advanced page as "my learning", half done
        AdvancedLearningActivity again = Robolectric.buildActivity(AdvancedLearningActivity.class).setup().get();
        RecyclerView groups2 = again.findViewById(R.id.recyclerView);
        // A third group now heads the page.
        Backend.waitUntil("my learning", () -> groups2.getAdapter() != null && groups2.getAdapter().getItemCount() == 3);
        assertEquals("我的学习", text(row(groups2, 0), R.id.required_course_title_tv));
        RecyclerView mine = row(groups2, 0).findViewById(R.id.required_recyclerView);
        assertEquals("跑步摄影入门", text(row(mine, 0), R.id.vide_title));
        // One of the course's two sections studied gives 50.
        assertEquals(50, ((ProgressBar) row(mine, 0).findViewById(R.id.studio_sb)).getProgress());

        // the slides of the advanced course: downloaded, then handed to the reader; reading counts
        RecyclerView advancedSections = advancedCourse.findViewById(R.id.courseDetailsRecyclerview);
        // The advanced course's page built earlier is still alive, so its section list is reused.
        Backend.waitUntil("its section", () -> advancedSections.getAdapter().getItemCount() == 1);
        openSection(advancedSections, 0);
        PptActivity slides = next(advancedCourse, PptActivity.class);
        assertEquals("批量调色", text(slides, R.id.tv_title));
        // Completing the slides download hides both the loading view and the download button.
        download(lastDownload());
        assertEquals(View.GONE, slides.findViewById(R.id.dialog_loading_view).getVisibility());
        assertEquals(View.GONE, slides.findViewById(R.id.btn_download).getVisibility());
        Backend.waitUntil("the studied slides", () -> rows("rel", "b", 3031).size() == 1);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void withdrawingNeedsABoundCardAndACertifiedName() throws Exception {
        // A user with no card and no certification cannot withdraw: the dialog asks for the
        // identity and leads to the info screen, and no withdrawal row is written.
        Backend.signIn("13800000005"); // no card, not certified
        AccountMoneyActivity account = balanceScreen();
        click(account, R.id.tixian_tv);
        Backend.waitUntil("the request to complete the identity", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("请先完善个人信息", text(dialog, R.id.blue_prompt_message_infor));
        click(dialog.findViewById(R.id.blue_right_text));
        next(account, PersonalInformationActivity.class);
        assertEquals(0, rows("withdrawals", "uid", 1005).size());
    }

    /**
     * The photographer's known name and masked ID are filled in and locked; a four-digit card
     * number is refused and leaves the stored card alone; a valid number replaces it and keeps the
     * ID.
     */
    @Test
    public void aKnownIdentityIsKeptAndABadCardNumberIsRefused() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        AddBankCardActivity add = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        Backend.waitUntil("the known identity", () -> "王小明".equals(text(add, R.id.cardholder_name_edt)));
        assertEquals("3301**********1234", text(add, R.id.cardholder_id_edt));
        // The name field is disabled because the identity is already known.
        assertFalse(add.findViewById(R.id.cardholder_name_edt).isEnabled());
        type(add, R.id.cardholder_card_number_edt, "1234");
        type(add, R.id.photo_number_edt, PHOTOGRAPHER);
        click(add, R.id.btn_confirm);
        Backend.waitUntil("the refusal", () -> add.findViewById(R.id.abnormal_tv).getVisibility() == View.VISIBLE);
        assertEquals("银行卡号有误，请核对后重新输入", text(add, R.id.abnormal_tv));
        // After the refusal, confirm stays disabled until the number is typed again.
        assertFalse(add.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("6222020000000001234", user(1002).get("bank_card").getAsString());

        type(add, R.id.cardholder_card_number_edt, "6217000000000009999");
        Backend.advance(Duration.ofSeconds(2)); // past the no-double-click guard
        click(add, R.id.btn_confirm);
        Backend.waitUntil("the new card", add::isFinishing);
        assertEquals("6217000000000009999", user(1002).get("bank_card").getAsString());
        // Rebinding keeps the stored ID number unchanged.
        assertEquals("330102199001011234", user(1002).get("identity_code").getAsString());
    }

    /**
     * A locked lesson of a course that is not required neither unfolds nor opens anything; a
     * required course's video plays with its seek bar disabled.
     */
    @Test
    public void lockedLessonsDoNotOpenAndUnfinishedRequiredVideosCannotBeSkipped() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        // Course 302 is opened as not required; 301 below is opened as required.
        CourseDetailsActivity shutter = courseDetails(302L, false);
        RecyclerView sections = shutter.findViewById(R.id.courseDetailsRecyclerview);
        Backend.waitUntil("its sections", () -> sections.getAdapter().getItemCount() == 3);
        assertEquals("简介:弯道追焦", text(row(sections, 2), R.id.details_name_titlea));
        // a locked lesson does not unfold: its "start" area never shows
        click(row(sections, 2).findViewById(R.id.click_relative));
        // Tapping both the title and the row covers both ways a lesson could unfold.
        click(row(sections, 2));
        assertFalse(row(sections, 2).findViewById(R.id.click_relativeitem).isShown());
        // No screen was started from the course page.
        assertNull(shadowOf(shutter).getNextStartedActivity());

        CourseDetailsActivity basics = courseDetails(301L, true);
        RecyclerView basicSections = basics.findViewById(R.id.courseDetailsRecyclerview);
        Backend.waitUntil("its sections", () -> basicSections.getAdapter().getItemCount() == 2);
        openSection(basicSections, 0);
        PlayVideoActivity video = next(basics, PlayVideoActivity.class);
        assertFalse(video.findViewById(R.id.alivc_info_small_seekbar).isEnabled());
    }

    /**
     * Once the course's replies are in, one tap unfolds the second lesson right after the first
     * was unfolded.
     */
    @Test
    public void aLessonUnfoldsWithOneTapAfterAnotherWasUnfolded() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        CourseDetailsActivity shutter = courseDetails(302L, false);
        RecyclerView sections = shutter.findViewById(R.id.courseDetailsRecyclerview);
        Backend.waitUntil("its sections", () -> sections.getAdapter().getItemCount() == 3);
        // Waiting until no request is in flight keeps the list from reloading between the taps.
        Backend.waitUntil("the course's replies", Backend::nothingInFlight);
        click(row(sections, 0).findViewById(R.id.click_relative));
        assertTrue(row(sections, 0).findViewById(R.id.click_relativeitem).isShown());
        click(row(sections, 1).findViewById(R.id.click_relative));
        assertTrue(row(sections, 1).findViewById(R.id.click_relativeitem).isShown());
    }

    /**
     * Sending the notes screen to the background and back makes it fetch again; once the screen is
     * destroyed, finishing a download must not reach it.
     */
    @Test
    public void pdfNotesOpenAfterComingBackAndALateDownloadFindsNoScreen() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        // The screen is opened directly, with its resource URL on the local server and a title.
        Intent intent = new Intent(app(), PlayPdfActivity.class)
                .putExtra(PlayPdfActivity.RESOURCE_URL, StubServer.start().baseUrl() + "/img/course_notes.pdf")
                .putExtra(PlayPdfActivity.TITLE, "跑步摄影入门");
        ActivityController<PlayPdfActivity> pdf = Robolectric.buildActivity(PlayPdfActivity.class, intent).setup();
        // to the background and back: the notes are fetched again and shown
        pdf.pause().stop().restart().resume();
        // The latest request is the one started when the screen came back.
        download(lastDownload());
        Backend.waitUntil("the first page", () -> "1/2".equals(text(pdf.get(), R.id.page_num_tv)));
        // the user leaves; a download that ends after that touches no screen
        pdf.pause().stop().destroy();
        // Completes the last request again after the screen was destroyed; the test passes as long
        // as nothing throws.
        download(lastDownload());
    }

    // ---------------------------------------------------------------- helpers

    /** The balance screen as the personal center opens it, once the balance has come. */
    private static AccountMoneyActivity balanceScreen() {
        // The extras give the title and an account_state of 1.
        Intent intent = new Intent(app(), AccountMoneyActivity.class).putExtra("title", "账户").putExtra("account_state", 1L);
        AccountMoneyActivity account = Robolectric.buildActivity(AccountMoneyActivity.class, intent).setup().get();
        // The balance text gets its currency sign only once the reply is shown, so callers never
        // see the screen before that.
        Backend.waitUntil("the balance", () -> text(account, R.id.acount_money_tv).startsWith("¥"));
        return account;
    }

    /**
     * Taps, then drains the main looper so that posted work and anything handled on it has run
     * before the caller asserts.
     */
    private static void click(View view) {
        // A null view fails here with an assertion instead of a NullPointerException inside the
        // tap.
        assertNotNull(view);
        Backend.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * Sets the text directly; any text watchers the screen added react as they would to typing.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Answers the system picker (started by the PictureSelector stand-in) with this picture, and
     * the crop screen with the whole picture.
     */
    private static void pickAndCrop(Activity screen, File picture) {
        // The first intent started for a result must be the content picker; the result gives it
        // the picture's file URI.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Answering the picker makes the app start the crop screen for a result next, and it gets
        // the same file back as its cropped output.
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picture)));
    }

    /** A course's page as the course lists open it. */
    private static CourseDetailsActivity courseDetails(long courseId, boolean required) {
        Intent intent = new Intent(app(), CourseDetailsActivity.class).putExtra("course_id", courseId)
                .putExtra("isRequiredCourse", required);
        // Required courses disable seeking in their videos, as the locked-lessons test checks.
        return Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup().get();
    }

    /**
     * Opens a section of a course as the user does: unfolds its title (the list keeps one fold
     * flag for all rows, so after another row was unfolded it takes a second tap), taps its row,
     * then its "start" area.
     */
    private static void openSection(RecyclerView sections, int position) {
        // the list as the course's last reply left it (it reloads when the page shows again)
        Backend.waitUntil("the course's replies", Backend::nothingInFlight);
        // First tap on the lesson's title.
        click(row(sections, position).findViewById(R.id.click_relative));
        // If the start area is still hidden, the first tap only toggled the shared flag back, so
        // one more tap unfolds this row.
        if (!row(sections, position).findViewById(R.id.click_relativeitem).isShown()) {
            click(row(sections, position).findViewById(R.id.click_relative));
        }
        // Tapping the row and then its start area opens the lesson.
        click(row(sections, position));
        click(row(sections, position).findViewById(R.id.click_relativeitem));
    }

    /** The download the app asked the system for last. */
    private static DownloadManager.Request lastDownload() {
        // The shadow of the system download service records every request the app enqueued.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request last = null;
        // Ids are scanned from 0 through the request count inclusive, keeping the last one
        // present, so the newest request is found whether ids begin at 0 or at 1.
        for (long id = 0; id <= downloads.getRequestCount(); id++) {
            last = downloads.getRequest(id) != null ? downloads.getRequest(id) : last;
        }
        assertNotNull("no download", last);
        return last;
    }

    /** Does what the system's download manager does: fetches the file, saves it, announces it. */
    private static void download(DownloadManager.Request request) throws Exception {
        // The shadow exposes the source URI and destination the app set on the request.
        ShadowDownloadManager.ShadowRequest shadow = shadowOf(request);
        File target = new File(shadow.getDestination().getPath());
        // The destination's folders may not exist yet.
        target.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(shadow.getUri().toString()).openConnection();
        try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read reports the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // Status and sizes are set so that a query on the request reports a complete, successful
        // download.
        shadow.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadow.setTotalSize(target.length());
        shadow.setBytesSoFar(target.length());
        // Both the change on the downloads URI and the completion broadcast are sent, so a screen
        // waiting on either one hears of it.
        app().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // Idling runs the receivers and observers before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last from this one, started as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started screen
        // is consumed once; Robolectric does not start it, so it is built and set up here from the
        // same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of a list's row at this adapter position, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        // Delegates to Backend, which lays the list out before returning the row.
        return Backend.row(list, position);
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        List<Fragment> found = fragments(screen, type);
        // Fails with the fragment class name when the screen holds none; otherwise the first one
        // added is returned.
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found.get(0);
    }

    /** The fragments of this class that the screen holds, in the order they were added. */
    private static List<Fragment> fragments(FragmentActivity screen, Class<? extends Fragment> type) {
        List<Fragment> found = new ArrayList<>();
        // Matching uses isInstance, so subclasses of the requested class count too.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                found.add(f);
            }
        }
        return found;
    }

    private static String text(Activity screen, int id) {
        // Searching from the decor view reaches views anywhere in the window, not only in the
        // content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Fails with the id when the view is missing.
        assertNotNull("no text view " + id, view);
        return view.getText().toString();
    }

    /** The rows of a table of the stand-in server whose key holds this value. */
    private static List<JsonObject> rows(String table, String key, long value) {
        Store store = StubServer.start().store();
        List<JsonObject> out = new ArrayList<>();
        // Reads under the store's own lock, the same object other code can synchronize on while
        // writing.
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                // Rows without the key are skipped; values are compared as strings, so the key
                // matches whether it holds the number as a JSON number or as a string.
                if (row.has(key) && row.get(key).getAsString().equals(String.valueOf(value))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** A user row of the stand-in server. */
    private static JsonObject user(long uid) {
        Store store = StubServer.start().store();
        // Scans the users table under the store's lock.
        synchronized (store) {
            for (JsonObject u : store.table("users")) {
                if (u.get("uid").getAsLong() == uid) {
                    return u;
                }
            }
        }
        // Fails when no row has that uid.
        throw new AssertionError("no user " + uid);
    }

    private static Application app() {
        // The application Robolectric created for this test.
        return RuntimeEnvironment.getApplication();
    }
}
