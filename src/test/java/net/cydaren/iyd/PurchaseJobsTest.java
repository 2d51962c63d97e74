/*
 * Drives the app's screens for buying, thanking, downloading, membership, H5 payment and prints
 * end to end under Robolectric, against the Backend server whose Store tables the tests read and
 * change directly. Each test opens screens from their intents, taps views, and waits on two
 * signals: the URLs of Volley replies the app has finished, gathered by a listener on RESTClient's
 * queue, and the rows of the store's orders table. Orders are made through payWithWeChat or
 * payWithWeChatOkGo, and payResult then hands WeChat's answer to WXPayEntryActivity. An order
 * turns paid only when a test calls store.markOrderPaid, after which waitWithClock advances the
 * clock until the app's status polls see it. Started activities and services are read from
 * Robolectric's queues and opened by hand.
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
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.response.model.ChildExpandableListViewBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PrintPrice;
import net.cydaren.iyd.response.model.PrintPriceUrlBean;
import net.cydaren.iyd.response.model.citypickerview.widget.wheel.WheelView;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.BatchDownloadActivity;
import net.cydaren.iyd.views.activitys.FreePrintPhotoActivity;
import net.cydaren.iyd.views.activitys.FreePrintSuccessActivity;
import net.cydaren.iyd.views.activitys.SelectPurchasedPhotoActivity;
import net.cydaren.iyd.views.activitys.DownloadNetworkMaterialActivity;
import net.cydaren.iyd.views.activitys.DownloadTimePhotosActivity;
import net.cydaren.iyd.views.activitys.FillInInformationActivity;
import net.cydaren.iyd.views.activitys.ForPurchaseListActivity;
import net.cydaren.iyd.views.activitys.ForThankListActivity;
import net.cydaren.iyd.views.activitys.MemberCenterActivity;
import net.cydaren.iyd.views.activitys.OrderDetailsActivity;
import net.cydaren.iyd.views.activitys.PhotoPackageActivity;
import net.cydaren.iyd.views.activitys.PictureDownLoadDetailActivity;
import net.cydaren.iyd.views.activitys.PrintRecordsActivity;
import net.cydaren.iyd.views.activitys.PurchaseSuccessActivity;
import net.cydaren.iyd.views.activitys.WebviewPageActivity;
import net.cydaren.iyd.views.cropImage.CropImageActivity;
import net.cydaren.iyd.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying, downloading and printing photos: buying with WeChat Pay, thanking the
 * photographer, downloading one photo or a time section, membership, H5 payments, the older
 * purchase flows and prints. Payments stay unpaid unless the test itself marks an order paid on
 * the stand-in server; the WeChat SDK finds no WeChat and the UnionPay stand-in never pays.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    private static final String TEL = "13800000001"; // uid 1001 in the seed

    /**
     * The order-status path for photo purchases, thank payments and the race package. handled()
     * matches by substring, so every reply whose URL contains this path counts, whatever its query
     * string.
     */
    private static final String ORDER_QUERY = "/yundong/wx/wxorderQuery.json";

    /**
     * Used to build intents, and through its shadow to read the queues of started activities and
     * popup windows.
     */
    private Application app;
    /**
     * Reset in setUp so every test starts from the seed rows. The table reads in orders() and
     * savedAddress() hold its lock, so a row list is never walked while code holding the same lock
     * changes it.
     */
    private Store store;
    /** The URLs of the app's Volley requests whose replies the app has handled. */
    private final List<String> handled = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Only appends the full URL, query string included, which is why handled(path) can match by
     * substring. Volley may report finished requests from a thread other than the test's, which is
     * why the list is synchronized.
     */
    private final RequestQueue.RequestFinishedListener<Object> onHandled = r -> handled.add(r.getUrl());

    /**
     * The store is reset before the listener is added, and the list is a new field for each test
     * instance, so reply counts and order rows both begin from the seed state.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = Backend.start().store();
        store.reset();
        RESTClient.getRequestQueue().addRequestFinishedListener(onHandled);
    }

    /**
     * RESTClient's queue is reached through a static accessor. Removing the listener stops a
     * finished test's listener from collecting URLs for requests made by later tests.
     */
    @After
    public void tearDown() {
        RESTClient.getRequestQueue().removeRequestFinishedListener(onHandled);
    }

    /**
     * Two photos at 10 yuan each: selecting all shows 20 yuan, and the order's total_fee is 2000
     * in fen. WeChat's "paid" answer alone leaves the list open and the order at status 0. Only
     * after markOrderPaid does the list's next poll start PurchaseSuccessActivity with the trade
     * number and finish the list. The success screen then downloads both photos through
     * WorkerService.
     */
    @Test
    public void buyPhotosWithWeChatPay() throws Exception {
        Backend.signIn(TEL);
        Intent intent = new Intent(app, ForPurchaseListActivity.class)
                .putExtra(ForPurchaseListActivity.PARAM_ACTIVITY_ID, 1L)
                .putExtra(ForPurchaseListActivity.PARAM_TOPICINFO_IDS, "5001|5004");
        ForPurchaseListActivity list = open(ForPurchaseListActivity.class, intent);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Backend.waitUntil("the photos to buy", () -> rows.getAdapter().getItemCount() == 2);
        TextView total = list.findViewById(R.id.tv_total_money);
        assertEquals("合计：0元(0/2)", total.getText().toString());

        // nothing chosen: the app asks for a choice
        Backend.tap(list.findViewById(R.id.tv_go_pay));
        assertEquals("请选择要购买的图片", ShadowToast.getTextOfLatestToast());

        Backend.tap(list.findViewById(R.id.checkbox_select_all));
        assertEquals("合计：20元(2/2)", total.getText().toString());
        // Without this advance, the pay tap below would fall inside the window opened by the
        // empty-choice tap above. It would be dropped, and no order would be made.
        Backend.advance(Duration.ofSeconds(2)); // the pay button ignores a second tap within a second
        // The order row made by this tap. Status 0 means unpaid, which is the state the later
        // markOrderPaid step changes.
        JsonObject order = payWithWeChat("/yundong/wx/orderPayment.json", () -> Backend.tap(list.findViewById(R.id.tv_go_pay)));
        assertEquals(2000, order.get("total_fee").getAsLong());
        assertEquals(0, order.get("status").getAsLong());
        String tradeNo = order.get("out_trade_no").getAsString();

        // WeChat answers "paid" to WXPayEntryActivity, but the server has no payment yet: the
        // list keeps polling and no success screen opens
        weChatSaysPaidServerSaysNot(ORDER_QUERY);
        // Waiting for one more unpaid reply shows that polling goes on past the first answer. Only
        // then is the absence of a started screen checked.
        waitForNextAnswer(ORDER_QUERY);
        // getNextStartedActivity removes the intent it returns, so null means no screen has been
        // started since the queue was last read.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(list.isFinishing());
        assertEquals(0, last(orders()).get("status").getAsLong());

        // the test pays the order: the next poll sees it and the success screen opens
        assertTrue(store.markOrderPaid(tradeNo));
        // Keeps advancing the clock so the poll that sees the paid status can run. Intents for
        // other screens started in the meantime are skipped.
        Intent next = waitForActivityWithClock(PurchaseSuccessActivity.class);
        assertEquals(tradeNo, next.getStringExtra(PurchaseSuccessActivity.ARG_OUT_TRADE_NO));
        assertTrue(list.isFinishing());

        PurchaseSuccessActivity success = open(PurchaseSuccessActivity.class, next);
        TextView num = success.findViewById(R.id.tv_purchase_num);
        Backend.waitUntil("the bought photos", () -> num.getText().toString().equals("您已成功购买2张照片"));

        // download both: WorkerService saves them where DownloadWorkman puts them
        Backend.tap(success.findViewById(R.id.chk_download_select_all));
        Backend.tap(success.findViewById(R.id.rl_download_operation));
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        // runDownloads empties the pictures folder before the service runs, so the 2 counted files
        // are exactly the two photos saved by this run.
        File folder = runDownloads();
        assertEquals(2, folder.listFiles().length);
    }

    /**
     * Two photos at 10 yuan under the 9折 rule give 18.00 yuan, so the order's total_fee is 1800.
     * The thank list saves HD copies as soon as it opens, through WorkerService, before any
     * payment. Once the order is marked paid, the list finishes with RESULT_CODE_SUCCESS for the
     * screen that started it for a result.
     */
    @Test
    public void thankThePhotographerForOriginals() throws Exception {
        Backend.signIn(TEL);
        // the search screen hands over the chosen photos (saved at once) and their ids
        ArrayList<Photo> chosen = new ArrayList<>();
        // Each id picks a server image: 5001 - 5000 is 1, giving "/img/p01.jpg", and 5004 gives
        // "/img/p04.jpg".
        for (long id : new long[]{5001, 5004}) {
            Photo p = new Photo(id);
            p.setUrl(Backend.start().baseUrl() + "/img/p0" + (id - 5000) + ".jpg");
            chosen.add(p);
        }
        // A bare Activity serves only as the host that ToggleAcitivyUtil starts the next screen
        // from. The started intent is then read from the application's shadow and opened by hand.
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toForThankListlActivityForResult(host, 16, 1L, chosen, "5001|5004", 2);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ForThankListActivity list = open(ForThankListActivity.class, intent);
        // false: the end toast is not awaited here. The banner below is the sign that the saves
        // have finished.
        File folder = runDownloads(false);
        TextView banner = list.findViewById(R.id.download_success_tv);
        Backend.waitUntil("the saved banner", () -> "2张高清图已保存至手机".equals(banner.getText().toString()));
        assertEquals(2, folder.listFiles().length);

        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Backend.waitUntil("the photos to thank for", () -> rows.getAdapter().getItemCount() == 2);
        TextView price = list.findViewById(R.id.discount_price_tv);
        Backend.waitUntil("the discount rules", () -> price.getText().toString().startsWith("批量答谢低至"));
        Backend.tap(list.findViewById(R.id.checkbox_select_all));
        assertEquals("18.00元", price.getText().toString()); // 2 x 10 yuan at 9折

        Backend.tap(list.findViewById(R.id.tv_go_thanks));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Choosing WeChat in the sheet before tapping pay. The UnionPay test picks rl_ali_pay
        // instead and gets pay_channel 1 on its order.
        Backend.tap(sheet.findViewById(R.id.rl_wx_pay));
        JsonObject order = payWithWeChat("/yundong/wx/rewardMany.json", () -> Backend.tap(sheet.findViewById(R.id.btn_pay)));
        assertEquals(1800, order.get("total_fee").getAsLong());
        String tradeNo = order.get("out_trade_no").getAsString();

        weChatSaysPaidServerSaysNot(ORDER_QUERY);
        // Only one status answer has come back, and it reported the order unpaid, so the list
        // stays open.
        assertFalse(list.isFinishing());

        assertTrue(store.markOrderPaid(tradeNo));
        // The condition is checked after each 250 ms clock step, which lets the list's next status
        // poll run and see the paid order.
        waitWithClock("the thank list to close", list::isFinishing);
        assertEquals(ForThankListActivity.RESULT_CODE_SUCCESS, shadowOf(list).getResultCode());
    }

    /**
     * For a photo not yet thanked for, the detail screen saves the watermarked HD picture at once
     * and prices the original at 10 yuan. A thank order of 1000 fen, once marked paid, grants the
     * original, which then downloads as a second file. For photo 5004, a coupon card of 1990 fen
     * bought through its H5 page yields coupons. Spending one grants the original without adding
     * any order.
     */
    @Test
    public void downloadOnePhotoAfterThanking() throws Exception {
        Backend.signIn(TEL);
        String base = Backend.start().baseUrl();
        File folder = picturesFolder();
        // Emptied first, so the file counts of 1 and then 2 below are this test's downloads only.
        deleteAll(folder);
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(host, base + "/img/p01.jpg", 5001L, 1L, 0L, null);
        PictureDownLoadDetailActivity detail = open(PictureDownLoadDetailActivity.class, shadowOf(app).getNextStartedActivity());
        // not thanked yet: the watermarked HD picture is saved at once, the original costs 10 yuan
        Backend.waitUntil("the watermarked picture", () -> "高清图已下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, folder.listFiles().length);
        TextView money = detail.findViewById(R.id.money_num);
        assertEquals("￥10", money.getText().toString());
        TextView coupon = detail.findViewById(R.id.tv_pay_freeca);
        Backend.waitUntil("the coupon button", () -> "开通福利卡".equals(coupon.getText().toString()));
        // the photo's derivative products, one a row: the medal frame opens its page
        RecyclerView products = detail.findViewById(R.id.e_service_recyclerView);
        Backend.waitUntil("the derivative", () -> products.getAdapter().getItemCount() == 1);
        // Backend.row gives the view at position 0. Tapping it opens WebviewPageActivity with the
        // product's address in TAG_URL.
        View frame = Backend.row(products, 0);
        assertEquals("定制奖牌框", ((TextView) frame.findViewById(R.id.material_poster_name_tv)).getText().toString());
        assertEquals("￥99", ((TextView) frame.findViewById(R.id.material_poster_price_tv)).getText().toString());
        Backend.tap(frame);
        // waitForActivity drains started intents until one for WebviewPageActivity appears.
        // Intents for other screens in front of it are dropped.
        assertEquals(base + "/product/frame", waitForActivity(WebviewPageActivity.class).getStringExtra(WebviewPageActivity.TAG_URL));

        // Choosing the original tile before the pay button makes the sheet's order a thank for the
        // original: kind "thank" at 1000 fen.
        Backend.tap(detail.findViewById(R.id.original_graph_rela));
        Backend.tap(detail.findViewById(R.id.tv_download_or_thanks_pay));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The path carries no ".json", and handled() matches by substring, so any reply URL
        // containing this prefix counts.
        JsonObject order = payWithWeChat("/yundong/wx/rewardOne", () -> Backend.tap(sheet.findViewById(R.id.btn_pay)));
        assertEquals("thank", order.get("kind").getAsString());
        assertEquals(1000, order.get("total_fee").getAsLong());
        weChatSaysPaidServerSaysNot(ORDER_QUERY);
        TextView got = detail.findViewById(R.id.success_infor_tv);
        // Still not granted after WeChat's "paid" answer, because the server's status reply said
        // unpaid.
        assertFalse("恭喜你获得原图！".equals(got.getText().toString()));

        assertTrue(store.markOrderPaid(order.get("out_trade_no").getAsString()));
        waitWithClock("the original to be granted", () -> "恭喜你获得原图！".equals(got.getText().toString()));
        TextView original = detail.findViewById(R.id.surplus_dow_photo_tv);
        assertEquals("下载原图", original.getText().toString());
        Backend.tap(original);
        Backend.waitUntil("the original", () -> "原图已经下载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, folder.listFiles().length);

        // another photo, with free coupons: the coupon card is bought on its H5 page
        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(host, base + "/img/p04.jpg", 5004L, 1L, 0L, null);
        PictureDownLoadDetailActivity next = open(PictureDownLoadDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView nextCoupon = next.findViewById(R.id.tv_pay_freeca);
        Backend.waitUntil("the coupon button", () -> "开通福利卡".equals(nextCoupon.getText().toString()));
        Backend.tap(nextCoupon);
        Intent page = waitForActivity(WebviewPageActivity.class);
        // The H5 address carries the signed-in user's uid, which is 1001 for TEL.
        assertTrue(page.getStringExtra(WebviewPageActivity.TAG_URL).endsWith("&uid=1001"));
        WebviewPageActivity h5 = open(WebviewPageActivity.class, page);
        WebView web = h5.findViewById(R.id.webView);
        // the page asks the app to pay 19.90 yuan for coupon card 1
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "buyfreeca:1990-card:1:");
        Dialog cardSheet = ShadowDialog.getLatestDialog();
        JsonObject card = payWithWeChat("/yundong/wx/userBuyFreeca", () -> Backend.tap(cardSheet.findViewById(R.id.btn_pay)));
        assertEquals("freeca", card.get("kind").getAsString());
        assertEquals(1990, card.get("total_fee").getAsLong());
        String cardQuery = "/yundong/wx/freecaOrderQuery.json";
        weChatSaysPaidServerSaysNot(cardQuery);
        // A later status answer is also unpaid, and the button text stays the same.
        waitForNextAnswer(cardQuery);
        assertEquals("开通福利卡", nextCoupon.getText().toString());

        assertTrue(store.markOrderPaid(card.get("out_trade_no").getAsString()));
        // waitWithClock lets the coupon-order poll run again until it sees the paid card and the
        // button switches to the coupon text.
        waitWithClock("the coupons", () -> "使用原图券下原图(0/3)".equals(nextCoupon.getText().toString()));
        // The order count just before the coupon is spent. An equal count afterwards means the
        // coupon download created no order.
        int count = orders().size();
        Backend.tap(nextCoupon);
        TextView nextGot = next.findViewById(R.id.success_infor_tv);
        Backend.waitUntil("the original for a coupon", () -> "恭喜你获得原图！".equals(nextGot.getText().toString()));
        assertEquals(count, orders().size()); // the coupon paid for it: no new order
    }

    /**
     * The album's download list for a point shows three photos. With nothing chosen it refuses to
     * download; selecting all offers the three for free. The chosen ids go to
     * ForThankListActivity, which saves their HD copies, shows a banner for 3, and lists them for
     * thanking.
     */
    @Test
    public void batchDownloadAnAlbumPoint() throws Exception {
        Backend.signIn(TEL);
        Activity host = open(Activity.class, new Intent());
        // the album screen opens the download list of its current point (the start, 3 photos)
        ToggleAcitivyUtil.toDownloadTimePhotosActivity(host, 1L, "2024西湖城市马拉松", "30.259");
        DownloadTimePhotosActivity screen = open(DownloadTimePhotosActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView grid = screen.findViewById(R.id.recyclerAlbumV260SearchResult);
        Backend.waitUntil("the point's photos", () -> grid.getAdapter().getItemCount() == 3);
        assertEquals("2024西湖城市马拉松", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        Backend.tap(screen.findViewById(R.id.tv_go_download));
        assertEquals("未选中任何图片", ShadowToast.getTextOfLatestToast());

        CheckBox all = screen.findViewById(R.id.chk_download_select_all);
        Backend.tap(all); // a finger on the box: the screen ignores changes made by code
        TextView go = screen.findViewById(R.id.tv_go_download);
        assertEquals("免费下载\n共3张", go.getText().toString());
        Backend.tap(go);
        assertEquals("高清照片正在下载", ShadowToast.getTextOfLatestToast());

        // the thank list takes the chosen photos and saves their HD pictures
        Intent thanks = waitForActivity(ForThankListActivity.class);
        // The order of ids in the extra is not fixed, so sortedIds compares them as a set. All ids
        // have four digits, so string order equals numeric order: "5003|5001|5002" becomes
        // "5001|5002|5003".
        assertEquals("5001|5002|5003", sortedIds(thanks.getStringExtra(ForThankListActivity.PARAM_TOPICINFO_IDS)));
        ForThankListActivity list = open(ForThankListActivity.class, thanks);
        File folder = runDownloads(false);
        TextView banner = list.findViewById(R.id.download_success_tv);
        Backend.waitUntil("the saved banner", () -> "3张高清图已保存至手机".equals(banner.getText().toString()));
        assertEquals(3, folder.listFiles().length);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Backend.waitUntil("the photos to thank for", () -> rows.getAdapter().getItemCount() == 3);
    }

    /**
     * The member center shows two levels, and before any purchase the due-date text is not a date.
     * The order for the first package has kind "member" and costs 12000 fen. WeChat's "paid" plus
     * an unpaid server answer leaves the text unchanged. After markOrderPaid, the membership
     * status poll sees the payment and the field shows a date.
     */
    @Test
    public void buyAMembership() throws Exception {
        Backend.signIn(TEL);
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toMemberCenterActivity(host);
        MemberCenterActivity center = open(MemberCenterActivity.class, shadowOf(app).getNextStartedActivity());
        ViewPager pages = center.findViewById(R.id.menmber_vp);
        // The adapter is only set once the levels arrive, so it is null-checked before getCount.
        Backend.waitUntil("the membership levels", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        assertEquals("普通会员", pages.getAdapter().getPageTitle(0).toString());
        TextView due = center.findViewById(R.id.due_date_tv);
        // String.matches needs the whole text to fit the pattern, so a label with a date inside
        // other words does not count as a date.
        String date = "\\d{4}-\\d{2}-\\d{2}";
        assertFalse(due.getText().toString().matches(date)); // no membership, no expiry date
        // A page's fragment has a view only after the pager has built and attached it, which takes
        // clock steps. Until then memberPage returns null, so both checks are repeated under
        // waitWithClock.
        waitWithClock("the first level's page", () -> memberPage(pages, 0) != null
                && memberPage(pages, 0).findViewById(R.id.vip_price_recyclerview) != null);
        View page = memberPage(pages, 0);
        RecyclerView prices = page.findViewById(R.id.vip_price_recyclerview);
        Backend.waitUntil("the packages", () -> prices.getAdapter().getItemCount() == 2);

        // the first package (one year) is chosen
        JsonObject order = payWithWeChat("/yundong/wx/saveMembershipOrderInfo.json", () -> Backend.tap(page.findViewById(R.id.vip_btn)));
        assertEquals("member", order.get("kind").getAsString());
        assertEquals(12000, order.get("total_fee").getAsLong());

        String query = "/yundong/wx/wxMembershipOrderQuery.json";
        weChatSaysPaidServerSaysNot(query);
        waitForNextAnswer(query);
        assertFalse(due.getText().toString().matches(date));

        assertTrue(store.markOrderPaid(order.get("out_trade_no").getAsString()));
        waitWithClock("the new membership's expiry date", () -> due.getText().toString().matches(date));
    }

    /**
     * Covers three H5 links. The sponsor page, fully loaded, offers a free download that grants
     * the original on the detail screen without an order. An appauth link makes the WebView load
     * the product page with uid and topic_info_id appended. An apppay link sends its JSON fields
     * to WeChat, and a cancel answer (-2) is passed back to the page as
     * javascript:payComplete(-2).
     */
    @Test
    public void payInsideAnH5Page() throws Exception {
        Backend.signIn(TEL);
        String base = Backend.start().baseUrl();
        Activity host = open(Activity.class, new Intent());
        // a photo of the sponsored trail race, not thanked for yet
        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(host, base + "/img/p05.jpg", 5009L, 2L, 0L, null);
        PictureDownLoadDetailActivity detail = open(PictureDownLoadDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView got = detail.findViewById(R.id.success_infor_tv);
        TextView money = detail.findViewById(R.id.money_num);
        // The race-2 photo costs 8 yuan, the same amount passed as TAG_TOTAL_FEE below.
        Backend.waitUntil("the price", () -> "￥8".equals(money.getText().toString()));

        // the sponsor's page: once loaded it offers the sponsored download
        Intent intent = new Intent(app, WebviewPageActivity.class)
                .putExtra(WebviewPageActivity.TAG_URL, base + "/product/race2")
                .putExtra(WebviewPageActivity.ARG_ACTIVITY_ID, 2L)
                .putExtra(WebviewPageActivity.TAG_TOPIC_INFO_ID, 5009L)
                .putExtra(WebviewPageActivity.TAG_TOTAL_FEE, 8L)
                .putExtra(WebviewPageActivity.TAG_TYPE, 1)
                .putExtra(WebviewPageActivity.TAG_MESSGE, "赞助商请你免费下载这张照片");
        WebviewPageActivity h5 = open(WebviewPageActivity.class, intent);
        WebView web = h5.findViewById(R.id.webView);
        // Reporting 100 percent progress to the chrome client stands for a finished load. The
        // offer dialog appears only after that.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("赞助商请你免费下载这张照片", ((TextView) offer.findViewById(R.id.prompt_message)).getText().toString());
        Backend.tap(offer.findViewById(R.id.tv_button));
        Backend.waitUntil("the sponsor's note", () -> "本场照片由赛事赞助商请你免费下载".equals(ShadowToast.getTextOfLatestToast()));
        // the detail screen hears of it and shows the original as obtained, with no order made
        Backend.waitUntil("the sponsored original", () -> "恭喜你获得原图！".equals(got.getText().toString()));
        // Only the seeded row is in the orders table, so the sponsored grant created no order.
        assertEquals(1, orders().size()); // the seed's own order only

        // the page's product link: the app asks the server where to go with this user's grant
        String grant = "wonxing://appauth?code=0&redirect_address="; // the app reads from character 42
        String product = base + "/product/race2";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, grant + product);
        // The expected address is the product page with the signed-in uid 1001 and the detail
        // screen's photo 5009 appended as query parameters.
        Backend.waitUntil("the product page", () -> (product + "?uid=1001&topic_info_id=5009").equals(shadowOf(web).getLastLoadedUrl()));

        // the page's own shop order paid with WeChat: the page learns WeChat's answer (cancelled)
        String params = "{\"appId\":\"shop\",\"nonceStr\":\"n1\",\"packagestr\":\"Sign=WXPay\","
                + "\"prepay_id\":\"wx-prepay-1\",\"timeStamp\":\"1717171717\",\"paySign\":\"S1\"}";
        // The JSON is URL-encoded so that its quotes, braces and colons travel as a single params
        // value.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "wonxing://apppay?params=" + URLEncoder.encode(params, "UTF-8"));
        payResult(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:payComplete(-2)", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * uid 1003 bought one photo. One print costs 5.0 yuan, and the home freight for 浙江省 is 8.0
     * yuan, so the total is 13.0 yuan, or 1300 fen. The new street typed into the form is saved to
     * that user's address row with the order. After markOrderPaid, the print poll opens
     * OrderDetailsActivity for the print number and finishes the form. The details and the print
     * records then show the order.
     */
    @Test
    public void orderPrintsOfBoughtPhotos() throws Exception {
        Backend.signIn("13800000003"); // uid 1003 bought photo 5002 and has a saved address
        // Trade number of the seeded purchase by uid 1003. The success screen loads the photos of
        // this order.
        String bought = "T1713840000000100";
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toPurchaseSuccessActivity(host, bought, true);
        PurchaseSuccessActivity success = open(PurchaseSuccessActivity.class, shadowOf(app).getNextStartedActivity());
        TextView num = success.findViewById(R.id.tv_purchase_num);
        Backend.waitUntil("the bought photos", () -> "您已成功购买1张照片".equals(num.getText().toString()));
        Backend.tap(success.findViewById(R.id.chk_download_select_all));
        Backend.tap(success.findViewById(R.id.print_relative));

        FillInInformationActivity form = open(FillInInformationActivity.class, waitForActivity(FillInInformationActivity.class));
        EditText name = form.findViewById(R.id.fill_in_information_name_et);
        EditText tel = form.findViewById(R.id.fill_in_information_photo_et);
        EditText address = form.findViewById(R.id.fill_in_information_address_et);
        Backend.waitUntil("the saved address", () -> "张跑友".equals(name.getText().toString()));
        TextView printFee = form.findViewById(R.id.fill_in_information_print_tv);
        Backend.waitUntil("the print price", () -> "￥5.0".equals(printFee.getText().toString()));
        assertEquals("1张", ((TextView) form.findViewById(R.id.fill_in_information_photo_num_tv)).getText().toString());

        // no province chosen yet: the form says so
        Button pay = form.findViewById(R.id.fill_in_information_ensure_btn);
        Backend.tap(pay);
        // The pay tap is refused in a prompt dialog before any order is made, because no province
        // has been picked.
        assertEquals("请选择省市！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message)).getText().toString());

        // the city picker: 浙江省 / 杭州, whose freight is the home rate (8 yuan for up to 10 prints)
        Backend.tap(form.findViewById(R.id.select_address_tv));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView provinces = picker.findViewById(R.id.citypicker_province_wv);
        provinces.setCurrentItem(3); // the user turns the wheel to 浙江省
        Backend.tap(picker.findViewById(R.id.citypicker_confirm_tv));
        assertEquals("浙江省.杭州市", ((TextView) form.findViewById(R.id.select_address_tv)).getText().toString());
        // 5.0 yuan for one print plus 8.0 yuan freight gives the 13.0 on the button.
        Backend.waitUntil("the freight", () -> "立即支付￥13.0元".equals(pay.getText().toString()));

        address.setText("西湖区文三路2号"); // a new street: the address is saved with the order
        // Without this advance, the pay tap would fall within a second of the refused tap above
        // and be dropped.
        Backend.advance(Duration.ofSeconds(2)); // the pay button ignores a second tap within a second
        JsonObject order = payWithWeChat("/yundong/ps/savePrintOrderInfo.json", () -> Backend.tap(pay));
        assertEquals("print", order.get("kind").getAsString());
        assertEquals(1300, order.get("total_fee").getAsLong());
        // savedAddress() re-reads the table on every check, so the wait ends once the row carries
        // the new street.
        Backend.waitUntil("the saved address", () -> "西湖区文三路2号".equals(savedAddress().get("address").getAsString()));
        assertEquals("张跑友", savedAddress().get("name").getAsString());
        // The stored city is "杭州", while the form showed "杭州市".
        assertEquals("杭州", savedAddress().get("city").getAsString());

        String query = "/yundong/ps/wxPrintOrderQuery.json";
        weChatSaysPaidServerSaysNot(query);
        waitForNextAnswer(query);
        assertFalse(form.isFinishing());

        String printNo = order.get("out_trade_no").getAsString();
        assertTrue(store.markOrderPaid(printNo));
        Intent details = waitForActivityWithClock(OrderDetailsActivity.class);
        // The print number is read from the plain "print_no" extra key.
        assertEquals(printNo, details.getStringExtra("print_no"));
        assertTrue(form.isFinishing());
        OrderDetailsActivity detail = open(OrderDetailsActivity.class, details);
        ExpandableListView groups = detail.findViewById(R.id.order_details_expandableListView);
        Backend.waitUntil("the order details", () -> groups.getExpandableListAdapter() != null);
        ExpandableListAdapter shown = groups.getExpandableListAdapter();
        // Group 2 child 3 holds the street. In group 3, child 0 is the price per print and child 2
        // the freight: 5.0 + 8.0 matches the 13.0 paid.
        assertEquals("西湖区文三路2号", ((ChildExpandableListViewBean) shown.getChild(2, 3)).getChildInfor());
        assertEquals("5.0元/张", ((ChildExpandableListViewBean) shown.getChild(3, 0)).getChildInfor());
        assertEquals("8.0元", ((ChildExpandableListViewBean) shown.getChild(3, 2)).getChildInfor());

        // the print records list the order and open its details
        Backend.tap(success.findViewById(R.id.tv_right));
        PrintRecordsActivity records = open(PrintRecordsActivity.class, waitForActivity(PrintRecordsActivity.class));
        RecyclerView list = records.findViewById(R.id.recyclerview);
        Backend.waitUntil("the print record", () -> list.getAdapter().getItemCount() == 1);
    }

    /**
     * The race package searches by bib number and face, then sells the matches for 50 yuan. Its
     * order goes over OkGo and is polled until paid, after which its button offers a download. The
     * batch download then saves two of 17 material items in HD. The material picker saves one more
     * as an original into the same folder.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the picked face (ImageView.setImageURI)
    public void olderFlowsPackageAndBatchDownload() throws Exception {
        Backend.signIn(TEL);
        // the race package: all photos of a bib number and a face for 50 yuan
        Intent intent = new Intent(app, PhotoPackageActivity.class)
                .putExtra(PhotoPackageActivity.ARG_ACTIVITY_ID, 1L)
                .putExtra(PhotoPackageActivity.RACE_TITLE, "2024西湖城市马拉松")
                .putExtra(PhotoPackageActivity.COMPETITION_PACKAGE_SALE_PRICE, 5000L);
        PhotoPackageActivity pack = open(PhotoPackageActivity.class, intent);
        TextView search = pack.findViewById(R.id.package_purchase_btn);
        Backend.waitUntil("the package offer", () -> "查询照片（套餐售价：50元）".equals(search.getText().toString()));
        Backend.tap(search);
        assertEquals("请输入您的号码牌和人脸照片~", ShadowToast.getTextOfLatestToast());
        Backend.advance(Duration.ofMillis(300)); // the screen's buttons take one tap per frame

        Backend.tap(pack.findViewById(R.id.iv_face_target));
        pickFromGallery(pack, seedPicture("face_p1.jpg"));
        // The face upload's reply is among the handled Volley replies. Waiting for it keeps the
        // bib search from running before the face is stored.
        Backend.waitUntil("the face", () -> handled("/yundong/faceSearch/saveSearchFaces.json") > 0);
        ((EditText) pack.findViewById(R.id.number_plate_et)).setText("A1002");
        Backend.tap(search);
        TextView found = pack.findViewById(R.id.seach_num_tv);
        // A1002 is on 5001 and 5004; the face (p1) is on 5001, 5003, 5005, 5007
        Backend.waitUntil("the package's photos", () -> "您确定打包购买本场比赛以下5张照片".equals(found.getText().toString()));

        Backend.tap(pack.findViewById(R.id.paly_btn));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // This screen orders over OkGo, whose replies never reach the Volley listener. The new
        // order is therefore detected by the orders table growing.
        JsonObject order = payWithWeChatOkGo(() -> Backend.tap(sheet.findViewById(R.id.btn_pay)));
        assertEquals("pack", order.get("kind").getAsString());
        assertEquals(5000, order.get("total_fee").getAsLong());
        // the screen asks for the payment at once and then every 5 seconds: not paid
        waitForNextAnswer(ORDER_QUERY);
        assertEquals("查询照片（套餐售价：50元）", search.getText().toString());

        assertTrue(store.markOrderPaid(order.get("out_trade_no").getAsString()));
        // Advancing the clock lets the five-second status poll run until it sees the paid order.
        // The button then turns into the download button.
        waitWithClock("the bought package", () -> "立即下载".equals(search.getText().toString()));
        assertEquals("A1002", ((EditText) pack.findViewById(R.id.number_plate_et)).getText().toString());

        // the batch download of a race's material: two chosen, saved in HD
        File folder = picturesFolder();
        deleteAll(folder);
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toBatchDownloadActivity(host, 1L, 0L, 0L, "", BatchDownloadActivity.FromWhere.EXPANDMATERIAL);
        BatchDownloadActivity batch = open(BatchDownloadActivity.class, shadowOf(app).getNextStartedActivity());
        // The pull-to-refresh wrapper holds the real GridView. Its children exist only after
        // layout passes, hence waitWithClock.
        GridView grid = ((PullToRefreshGridView) batch.findViewById(R.id.area_general_content_to_pulltorefresh)).getRefreshableView();
        waitWithClock("the race's material", () -> grid.getChildCount() >= 2);
        TextView chosen = batch.findViewById(R.id.tv_select_pic_num);
        Backend.tap(chosen);
        assertEquals("亲，你还没有选择素材呢", ShadowToast.getTextOfLatestToast());
        Backend.tap(grid.getChildAt(0));
        Backend.tap(grid.getChildAt(1));
        // Two items chosen out of the race's 17.
        assertEquals("下载（2/17）张素材", chosen.getText().toString());
        assertTrue(((android.widget.CheckBox) grid.getChildAt(0).findViewById(R.id.checkBox1)).isChecked());
        Backend.tap(chosen);
        PopupWindow quality = shadowOf(app).getLatestPopupWindow();
        Backend.tap(quality.getContentView().findViewById(R.id.downloadbutton)); // HD, the first choice
        waitWithClock("the batch to be saved", () -> "已保存至手机".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, folder.listFiles().length);
        // The batch screen finishes itself after saving.
        assertTrue(batch.isFinishing());

        // the race's material picker: one chosen, saved as the original
        ShadowToast.reset();
        ToggleAcitivyUtil.toDownloadNetworkMaterialActivity(host, 1L, DownloadNetworkMaterialActivity.FromWhere.ACTIVITYPHOTO);
        DownloadNetworkMaterialActivity material = open(DownloadNetworkMaterialActivity.class, shadowOf(app).getNextStartedActivity());
        GridView materials = ((PullToRefreshGridView) material.findViewById(R.id.g_view)).getRefreshableView();
        waitWithClock("the race's material", () -> materials.getChildCount() >= 1);
        Backend.tap(materials.getChildAt(0));
        TextView picked = material.findViewById(R.id.select_pic_num);
        assertEquals("下载（1/17）张素材", picked.getText().toString());
        Backend.tap(picked);
        View originals = shadowOf(app).getLatestPopupWindow().getContentView();
        Backend.tap(originals.findViewById(R.id.hightLayout));
        Backend.tap(originals.findViewById(R.id.downloadbutton));
        // ShadowToast.reset() before this screen opened cleared the batch screen's identical
        // toast, so this wait can only end on the new save.
        waitWithClock("the material to be saved", () -> "已保存至手机".equals(ShadowToast.getTextOfLatestToast()));
        // Three files: two from the batch and this one, because the folder was not emptied in
        // between.
        assertEquals(3, folder.listFiles().length);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void unionPayNeverPaysAndWeChatCancelAsksNothing() throws Exception {
        // One photo at 10 yuan under the 9折 rule gives 9.00 yuan. Picking rl_ali_pay still makes a
        // rewardMany order, with pay_channel 1, but the UnionPay plugin prompt appears and no
        // status query follows even after 20 seconds. WeChat's cancel (-2) and error (-1) answers
        // each show their toast, make no status query, and leave the list open.
        Backend.signIn(TEL);
        ArrayList<Photo> chosen = new ArrayList<>();
        chosen.add(new Photo(5001L));
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toForThankListlActivityForResult(host, 16, 1L, chosen, "5001", 1);
        ForThankListActivity list = open(ForThankListActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        Backend.waitUntil("the photo to thank for", () -> rows.getAdapter().getItemCount() == 1);
        // Waiting for the price-rule reply means the 9.00 total below already has the discount
        // applied.
        Backend.waitUntil("the discount rules", () -> handled("/yundong/wx/getPriceDefRule.json") > 0);
        Backend.tap(list.findViewById(R.id.checkbox_select_all));
        assertEquals("9.00元", ((TextView) list.findViewById(R.id.discount_price_tv)).getText().toString());

        // UnionPay: the order is made, the payment plugin is not there, nothing is paid
        Backend.tap(list.findViewById(R.id.tv_go_thanks));
        Dialog sheet = ShadowDialog.getLatestDialog();
        Backend.tap(sheet.findViewById(R.id.rl_ali_pay));
        // payWithWeChat fits here too, because it only waits for the order reply and one new order
        // row, whatever channel was chosen.
        JsonObject order = payWithWeChat("/yundong/wx/rewardMany.json", () -> Backend.tap(sheet.findViewById(R.id.btn_pay)));
        assertEquals(1, order.get("pay_channel").getAsLong());
        AlertDialog plugin = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要安装银联支付控件！", shadowOf(plugin).getMessage().toString());
        Backend.advance(Duration.ofSeconds(20));
        assertEquals(0, handled(ORDER_QUERY));
        assertEquals(0, last(orders()).get("status").getAsLong());

        // WeChat answers "cancelled" or "error": the app says so and asks the server nothing
        payResult(-2);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        payResult(-1);
        assertEquals("支付遇到错误", ShadowToast.getTextOfLatestToast());
        Backend.advance(Duration.ofSeconds(20));
        assertEquals(0, handled(ORDER_QUERY));
        assertFalse(list.isFinishing());
    }

    /**
     * From 10 yuan, seven taps on del_tv bring the amount down to 3, the race's low price. An
     * eighth tap is refused with a toast and leaves 3. One tap on add_tv then shows 6.
     */
    @Test
    public void theThankAmountCannotGoBelowTheLowPrice() throws Exception {
        Backend.signIn(TEL);
        Activity host = open(Activity.class, new Intent());
        // The empty picture address is enough here, because only the amounts are checked.
        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(host, "", 5001L, 1L, 0L, null);
        PictureDownLoadDetailActivity detail = open(PictureDownLoadDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView money = detail.findViewById(R.id.money_num);
        Backend.waitUntil("the price", () -> "￥10".equals(money.getText().toString()));
        // The taps wait until the priceInfo reply has been handled, as well as until the shown
        // price has arrived.
        Backend.waitUntil("the photographer", () -> handled("/yundong/wx/priceInfo") > 0);
        for (int i = 0; i < 7; i++) {
            Backend.tap(detail.findViewById(R.id.del_tv));
        }
        assertEquals("￥3", money.getText().toString()); // the race's low price
        Backend.tap(detail.findViewById(R.id.del_tv));
        assertEquals("不能再低啦~", ShadowToast.getTextOfLatestToast());
        assertEquals("￥3", money.getText().toString());
        Backend.tap(detail.findViewById(R.id.add_tv));
        assertEquals("￥6", money.getText().toString());
    }

    /**
     * An empty name is refused as incomplete, and a seven-digit phone number as invalid. Picking
     * 北京 brings freight of 12.0, which is the 8.0 home rate plus 4. The total is then 5.0 + 12.0 =
     * 17.0 yuan.
     */
    @Test
    public void thePrintFormChecksItsFieldsAndChargesMoreFreightFarAway() throws Exception {
        Backend.signIn("13800000003");
        PrintPriceUrlBean prints = new PrintPriceUrlBean();
        List<PrintPrice> photos = new ArrayList<>();
        photos.add(new PrintPrice("5002", 1L, Backend.start().baseUrl() + "/img/p02.jpg"));
        prints.setImgUrl(photos);
        Activity host = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toFillInInformationActivity(host, prints);
        FillInInformationActivity form = open(FillInInformationActivity.class, shadowOf(app).getNextStartedActivity());
        EditText name = form.findViewById(R.id.fill_in_information_name_et);
        Backend.waitUntil("the saved address", () -> "张跑友".equals(name.getText().toString()));
        Button pay = form.findViewById(R.id.fill_in_information_ensure_btn);

        name.setText("");
        Backend.tap(pay);
        assertEquals("请填写完整收货信息", dialogMessage());
        name.setText("张跑友");
        ((EditText) form.findViewById(R.id.fill_in_information_photo_et)).setText("1380000");
        // Moves past the pay button's one-second guard, so this tap is not dropped after the
        // refused one above.
        Backend.advance(Duration.ofSeconds(2));
        Backend.tap(pay);
        assertEquals("请输入正确的手机号", dialogMessage());

        // 北京 is outside the home province: 4 yuan more freight
        Backend.tap(form.findViewById(R.id.select_address_tv));
        // Confirming without turning any wheel takes the first entry of each list.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.citypicker_confirm_tv)); // the first, 北京
        Backend.waitUntil("the freight", () -> "立即支付￥17.0元".equals(pay.getText().toString()));
        assertEquals("￥12.0", ((TextView) form.findViewById(R.id.fill_in_information_express_tv)).getText().toString());
    }

    /**
     * With no active network, the form shows the network toast and fetches nothing. After the
     * saved NetworkInfo is restored, confirming a city fetches the freight: 12.0 for the first
     * entry.
     */
    @Test
    public void thePrintFormOpenedOfflineFetchesTheFreightOnceBackOnline() throws Exception {
        Backend.signIn("13800000003");
        PrintPriceUrlBean prints = new PrintPriceUrlBean();
        prints.setImgUrl(new ArrayList<>(Collections.singletonList(new PrintPrice("5002", 1L, Backend.start().baseUrl() + "/img/p02.jpg"))));
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so it can be restored. Setting null makes getActiveNetworkInfo report no
        // connection.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ToggleAcitivyUtil.toFillInInformationActivity(open(Activity.class, new Intent()), prints);
        FillInInformationActivity form = open(FillInInformationActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(online);
        Backend.tap(form.findViewById(R.id.select_address_tv));
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.citypicker_confirm_tv));
        Backend.waitUntil("the freight", () -> "￥12.0".equals(((TextView) form.findViewById(R.id.fill_in_information_express_tv)).getText().toString()));
    }

    /**
     * uid 1003 has one bought photo, so one free print is available. The photo is chosen through
     * SelectPurchasedPhotoActivity, and its result is delivered back by hand. Submitting and
     * confirming finishes the form, starts FreePrintSuccessActivity, and records a print order of
     * 0 fen with status 1.
     */
    @Test
    public void aFreePrintWithTheCouponEarnedByBuying() throws Exception {
        Backend.signIn("13800000003"); // he bought photo 5002; each bought photo earns one free print
        FreePrintPhotoActivity form = open(FreePrintPhotoActivity.class, new Intent(app, FreePrintPhotoActivity.class));
        Backend.waitUntil("the saved address", () -> "张跑友".equals(((EditText) form.findViewById(R.id.et_post_name)).getText().toString()));

        // the photos to print: chosen among the bought ones
        RecyclerView chosen = form.findViewById(R.id.recycler_print_photo);
        Backend.waitUntil("the add tile", () -> chosen.findViewHolderForAdapterPosition(0) != null);
        Backend.tap(Backend.row(chosen, 0).findViewById(R.id.ivPhotoItem));
        Intent pick = nextStarted(SelectPurchasedPhotoActivity.class);
        SelectPurchasedPhotoActivity bought = open(SelectPurchasedPhotoActivity.class, pick);
        GridView grid = bought.findViewById(R.id.grideview);
        Backend.waitUntil("the bought photo", () -> grid.getAdapter().getCount() == 1);
        Backend.tap(bought.findViewById(R.id.chk_select_all));
        Backend.tap(bought.findViewById(R.id.tv_confirm));
        // Robolectric does not pass results between activities built separately. The picker's
        // result code and intent are therefore fed to the form against the request intent it
        // started.
        shadowOf(form).receiveResult(pick, shadowOf(bought).getResultCode(), shadowOf(bought).getResultIntent());
        assertEquals("已选择1张", ((TextView) form.findViewById(R.id.tv_selected_photo_number)).getText().toString());

        ((EditText) form.findViewById(R.id.et_address_detail)).setText("上海市徐汇区体育路1号");
        Backend.tap(form.findViewById(R.id.tv_submit_print_info));
        // The dialog's right-hand text confirms the submission.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_text));
        Backend.waitUntil("the free print", form::isFinishing);
        assertNotNull(nextStarted(FreePrintSuccessActivity.class));
        JsonObject print = last(orders());
        assertEquals("print", print.get("kind").getAsString());
        assertEquals(0, print.get("total_fee").getAsLong());
        assertEquals("paid: it costs nothing by the server's own reckoning", 1, print.get("status").getAsLong());
    }

    /**
     * Calls the server's print-order endpoint directly with total_fee=0 for two prints of photo
     * 5002. Both the reply and the stored row carry 1800: 2 x 500 fen plus 800 fen freight. The
     * row stays unpaid.
     */
    @Test
    public void thePrintFeeIsTheServersOwnAndAZeroFeeIsNotPaid() throws Exception {
        // an app that says two prints cost nothing: 2 x 5 yuan and the home freight of 8 yuan are due
        String photos = URLEncoder.encode("[{\"topic_info_id\":5002,\"pic_count\":2}]", "UTF-8");
        // try-with-resources closes the stream after the reply is parsed as one JSON object.
        try (InputStream in = new URL(Backend.start().baseUrl() + "/yundong/ps/savePrintOrderInfo.json?uid=1003"
                + "&name=zhang&tel=13800000003&province_id=330000&address=wensan&photoList=" + photos + "&total_fee=0").openStream()) {
            assertEquals(1800, JsonParser.parseReader(new InputStreamReader(in, "UTF-8"))
                    .getAsJsonObject().get("total_fee").getAsLong());
        }
        JsonObject order = last(orders());
        assertEquals(1800, order.get("total_fee").getAsLong());
        assertEquals("unpaid until paid", 0, order.get("status").getAsLong());
    }

    // ------------------------------------------------------------------ helpers

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() runs the activity through create, start, post-create, resume and visible, so its
        // views exist and are laid out as soon as it returns.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Taps pay: the app makes an order on the stand-in server and hands it to WeChat, which is
     * not installed, so nothing is paid. Returns the new order.
     */
    private JsonObject payWithWeChat(String payPath, Runnable tap) {
        // Both counts are taken before the tap, so the wait ends on this tap's reply rather than
        // an earlier one to the same path. The assert then demands exactly one new order row, and
        // last() returns it as the newest.
        int before = orders().size();
        int asked = handled(payPath);
        tap.run();
        Backend.waitUntil("the order handed to WeChat", () -> handled(payPath) > asked);
        assertEquals(before + 1, orders().size());
        return last(orders());
    }

    /** The same for a screen that orders over OkGo: the order shows once the server has it. */
    private JsonObject payWithWeChatOkGo(Runnable tap) {
        // Unlike payWithWeChat, this only requires the table to grow. It does not require exactly
        // one new row.
        int before = orders().size();
        tap.run();
        Backend.waitUntil("the order", () -> orders().size() > before);
        return last(orders());
    }

    /** How many replies from path the app has handled. */
    private int handled(String path) {
        // Counts URLs containing path: "/yundong/wx/priceInfo" matches both "…/priceInfo.json" and
        // any query-string variant of it.
        int n = 0;
        // A synchronized list must be locked by hand while it is iterated, or a concurrent add
        // from the listener could break the loop.
        synchronized (handled) {
            for (String url : handled) {
                n += url.contains(path) ? 1 : 0;
            }
        }
        return n;
    }

    /**
     * WeChat tells the app the payment went through; the app asks the server (queryPath), which
     * answers that the order is not paid.
     */
    private void weChatSaysPaidServerSaysNot(String queryPath) {
        // The count is taken before WeChat's "paid" answer, so the wait ends only on the status
        // reply that this answer causes.
        int before = handled(queryPath);
        payResult(0);
        Backend.waitUntil("the order-status answer", () -> handled(queryPath) > before);
    }

    /** Lets the app's clock run until its next request to path (a poll) has been answered. */
    private void waitForNextAnswer(String path) {
        int before = handled(path);
        // Counting from the current number means an answer already received cannot end the wait.
        // Only a later request's reply can.
        waitWithClock("the next answer of " + path, () -> handled(path) > before);
    }

    /** Backend.waitUntil, with the app's clock running on (timers, polls, layout passes). */
    private static void waitWithClock(String what, BooleanSupplier condition) {
        // Each time Backend.waitUntil checks, the clock first moves 250 ms. A five-second poll
        // interval therefore needs about 20 checks before the next poll fires.
        Backend.waitUntil(what, () -> {
            Backend.advance(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    private List<JsonObject> orders() {
        synchronized (store) {
            // Returns a new list under the store's lock, so later inserts do not change it. The
            // JsonObject rows themselves are shared with the store.
            return new ArrayList<>(store.table("orders"));
        }
    }

    /**
     * Runs the download the screen handed to WorkerService, waits for its end and returns the
     * folder the files went to.
     */
    private File runDownloads() {
        return runDownloads(true);
    }

    /** The same; toast: whether to wait for the end toast (no screen waits for the paths). */
    private File runDownloads(boolean toast) {
        // Emptied before the service runs, so the caller's file count covers only this download.
        File folder = picturesFolder();
        deleteAll(folder);
        // Null means the screen never asked WorkerService for a download, and the assert fails
        // with that message.
        Intent service = Backend.nextStartedService();
        assertNotNull("no download started", service);
        assertEquals(WorkerService.class.getName(), service.getComponent().getClassName());
        // Runs the service's work directly, rather than waiting for the system to start it.
        Robolectric.buildIntentService(WorkerService.class, service).create().handleIntent();
        if (toast) {
            Backend.waitUntil("the downloads", () -> "已保存到手机aiyundong文件夹中".equals(ShadowToast.getTextOfLatestToast()));
        }
        return folder;
    }

    private static File seedPicture(String name) throws Exception {
        // Copies into the app's cache directory, so the seed file itself is never handed to the
        // app. REPLACE_EXISTING lets repeated runs overwrite the earlier copy.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + name);
        // Walks from the working directory up to the filesystem root, so the seed folder is found
        // from any of its ancestors. The error is thrown if no level has the file.
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File seed = new File(d, "stubs/server/data/img/" + name);
            if (seed.isFile()) {
                Files.copy(seed.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                return file;
            }
        }
        throw new AssertionError("stubs/server/data not found");
    }

    /**
     * In the choose-photo dialog the user takes the gallery; the system picker answers with this
     * picture, and the crop screen hands the whole picture back.
     */
    private static void pickFromGallery(Activity screen, File picture) {
        // The permissions are granted before tapping, so the dialog's gallery action goes straight
        // to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnFromGalleryDialog));
        // The gallery request must come first. Its result then makes the screen start the crop
        // screen, which is read next.
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picture)));
    }

    /** Pictures/aiyundong in external storage, where the app saves what it downloads. */
    private static File picturesFolder() {
        // The public Pictures directory of external storage, which Robolectric backs with a
        // temporary folder.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "aiyundong");
    }

    /** The view of the membership level page at position, once the pager made it. */
    private static View memberPage(ViewPager pages, int position) {
        // getView returns null until the fragment has created its view, which is why callers wait
        // with a null check.
        Fragment page = ((FragmentPagerAdapter) pages.getAdapter()).getItem(position);
        return page.getView();
    }

    private static String sortedIds(String ids) {
        // split takes a regular expression, where a bare "|" means alternation and would split
        // between every character. The backslash makes it a literal bar.
        String[] parts = ids.split("\\|");
        java.util.Arrays.sort(parts);
        return String.join("|", parts);
    }

    private static JsonObject last(List<JsonObject> rows) {
        // Throws IndexOutOfBoundsException on an empty list. The callers use it only where an
        // order row exists.
        return rows.get(rows.size() - 1);
    }

    private static void deleteAll(File folder) {
        File[] files = folder.listFiles();
        // listFiles returns null when the folder does not exist or is not a directory. In that
        // case nothing is deleted.
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** WeChat's answer to the pay request, as the SDK hands it to the app's WXPayEntryActivity. */
    private void payResult(int errCode) {
        // A fresh entry screen each call. onResp is invoked directly, with errCode 0 for paid, -2
        // for cancelled and -1 for error, as the tests use them.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message)).getText().toString();
    }

    private JsonObject savedAddress() {
        synchronized (store) {
            // Returns the first row for uid 1003, the live object from the table, so callers
            // always see its latest fields.
            for (JsonObject a : store.table("addresses")) {
                if (a.get("uid").getAsLong() == 1003) {
                    return a;
                }
            }
        }
        throw new AssertionError("no address of 1003");
    }

    private Intent waitForActivityWithClock(Class<?> screen) {
        // A one-element array carries the intent out of the lambda, because a lambda may only
        // capture effectively final locals.
        final Intent[] found = new Intent[1];
        waitWithClock(screen.getSimpleName(), () -> {
            found[0] = nextStarted(screen);
            return found[0] != null;
        });
        return found[0];
    }

    private Intent nextStarted(Class<?> screen) {
        Intent i = shadowOf(app).getNextStartedActivity();
        // Drains the application's queue of started activities. Intents for other classes are
        // removed and lost, so a later call cannot find them.
        while (i != null && !screen.getName().equals(i.getComponent().getClassName())) {
            i = shadowOf(app).getNextStartedActivity();
        }
        return i;
    }

    private Intent waitForActivity(Class<?> screen) {
        final Intent[] found = new Intent[1];
        Backend.waitUntil(screen.getSimpleName(), () -> {
            found[0] = nextStarted(screen);
            return found[0] != null;
        });
        return found[0];
    }
}
