/*
 * Robolectric tests for the message and settings screens. They drive real activities against an
 * in-process stub server and read that server's Store tables directly to check what each action
 * changed. Each test resets the store, starts Backend and signs in where it needs to. It then
 * builds a screen, waits with Backend.waitUntil for the asynchronous load, and taps views. Finally
 * it asserts on the views, the intents queued on the application shadow, toasts, the latest dialog
 * and store rows. The helpers at the end collect dialog texts and look rows up by key, copying
 * them out under the store's lock.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.MsgUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.views.activitys.AboutIydV290Activity;
import net.cydaren.iyd.views.activitys.AccountCancellationActivity;
import net.cydaren.iyd.views.activitys.AccountSettingActivity;
import net.cydaren.iyd.views.activitys.AgreementCenterActivity;
import net.cydaren.iyd.views.activitys.CanDeletedNewMessageListActivity;
import net.cydaren.iyd.views.activitys.FeedbackActivity;
import net.cydaren.iyd.views.activitys.HomeMessageListActivity;
import net.cydaren.iyd.views.activitys.LivePicturesActivity;
import net.cydaren.iyd.views.activitys.LodingActivity;
import net.cydaren.iyd.views.activitys.MailboxBindingActivity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.MessageListActivity;
import net.cydaren.iyd.views.activitys.MessageSettingActivity;
import net.cydaren.iyd.views.activitys.PhoneNumberSettingActivity;
import net.cydaren.iyd.views.activitys.PictureDownLoadDetailActivity;
import net.cydaren.iyd.views.activitys.SettingV290Activity;
import net.cydaren.iyd.views.activitys.ShareToFriendsActivity;
import net.cydaren.iyd.views.activitys.WebviewPageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The message and settings jobs: the message center and its lists, push notifications and their
 * settings, feedback, the settings hub, sharing the app, account security (phone, WeChat, e-mail),
 * cancelling the account, the server address and the in-app web page; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageAndSettingJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The two fixed accounts are signed in by phone number, while their store rows are looked up
     * by the uids 1001 and 1002.
     */
    private static final String RUNNER = "13800000001";       // uid 1001: a runner, no e-mail, no WeChat
    private static final String PHOTOGRAPHER = "13800000002"; // uid 1002: has a balance

    /**
     * Stub server data shared with the server threads; tests read it only through row() and the
     * Store methods, apart from markOrderPaid.
     */
    private Store store;
    private Application app;

    @Before
    public void setUp() {
        // The store is reset before every test, so read marks, deleted messages, bindings, changed
        // numbers and cancelled users from one test do not reach the next.
        store = StubServer.start().store();
        store.reset();
        Backend.start();
        // The application's shadow queues every activity started by a tap, and the tests take
        // intents off it with getNextStartedActivity.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void messageCenterListsNoticesCountsUnreadAndMarksThemRead() throws Exception {
        Backend.signIn(RUNNER);
        HomeMessageListActivity center = Robolectric.buildActivity(HomeMessageListActivity.class).setup().get();
        RecyclerView list = center.findViewById(R.id.recycler_msg_list);
        // The center loads asynchronously, so the test polls until one system notice is in the
        // adapter before checking counts.
        Backend.waitUntil("the system notices", () -> list.getAdapter().getItemCount() == 1);
        // A type with no unread messages shows an empty string, not "0"; the subscription type
        // shows "1" here.
        Backend.waitUntil("the unread subscription count", () -> "1".equals(text(center, R.id.tv_msg_subscribe_noread_num)));
        assertEquals("", text(center, R.id.tv_msg_discuss_noread_num));
        // Opening the center marks message 9003 read in the store, while 9002 keeps isread
        // different from 1.
        Backend.waitUntil("the notices marked read", () -> isRead(9003));
        assertFalse(isRead(9002));

        // Pulling down reloads the counts: the notices are read now, the subscription is not.
        center.onRefresh();
        // onRefresh is called directly in place of a pull gesture; the reload asks the server
        // again and now gets no unread notices.
        Backend.waitUntil("the notice count cleared", () -> "".equals(text(center, R.id.tv_msg_notice_noread_num)));
        assertEquals("1", text(center, R.id.tv_msg_subscribe_noread_num));

        // The rows open the lists of one type.
        Backend.tap(center.findViewById(R.id.rl_msg_subscribe));
        // Each tap queues one intent, which is taken off the shadow in order, so the subscription
        // row's intent must be read before the notice row is tapped.
        Intent subscribed = shadowOf(app).getNextStartedActivity();
        assertEquals(CanDeletedNewMessageListActivity.class.getName(), subscribed.getComponent().getClassName());
        // A default of 0 makes a missing type extra fail the assertion instead of throwing.
        assertEquals(5L, subscribed.getLongExtra(CanDeletedNewMessageListActivity.PARAM_MESSAGE_TYPE, 0));
        Backend.tap(center.findViewById(R.id.rl_msg_notice));
        Intent notices = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), notices.getComponent().getClassName());
        // The notice list is built from the exact intent the center started, so its title is
        // decided by the extras the center put in.
        MessageListActivity thanks = Robolectric.buildActivity(MessageListActivity.class, notices).setup().get();
        assertEquals("答谢", text(thanks, R.id.tv_title));
    }

    @Test
    public void messagesOfOneTypeAreReadAndSwipedAway() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        Intent intent = new Intent(app, CanDeletedNewMessageListActivity.class)
                .putExtra(CanDeletedNewMessageListActivity.PARAM_MESSAGE_TYPE, 2L);
        // Type 2 is the comment list: for the photographer it holds comment 9004 and leaves like
        // 9005 in the store untouched.
        CanDeletedNewMessageListActivity comments = Robolectric.buildActivity(CanDeletedNewMessageListActivity.class, intent).setup().get();
        assertEquals("评论", text(comments, R.id.tv_title));
        RecyclerView list = comments.findViewById(R.id.recycler_msg_list);
        Backend.waitUntil("the comment", () -> list.getAdapter().getItemCount() == 1);
        Backend.waitUntil("the comment marked read", () -> isRead(9004));
        assertFalse("a like stays unread", isRead(9005));
        // A nonzero adapter count is not enough; Backend.row needs a bound view holder, which
        // exists only after layout.
        Backend.waitUntil("the row laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        View row = Backend.row(list, 0);
        assertEquals("拍得真好！", ((TextView) row.findViewById(R.id.tvContentMsgListItem)).getText().toString());

        // Swipe the row to the left: its delete button comes in.
        Backend.swipeLeft(row);
        // Swiping scrolls the row's content, so a positive scrollX shows the hidden menu has moved
        // into view.
        assertTrue("menu open", row.getScrollX() > 0);
        // The delete button is found by position (the row's third child, then its first child), so
        // reordering the row layout breaks this lookup.
        TextView delete = (TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        Backend.tap(delete);
        // The server-side deletion is waited for first, then the adapter emptying, and only 9004
        // may be gone.
        Backend.waitUntil("the message deleted", () -> message(9004) == null);
        Backend.waitUntil("the list emptied", () -> list.getAdapter().getItemCount() == 0);
        assertNotNull(message(9005));
    }

    @Test
    public void aTappedThanksNoticeOpensTheThankedPhoto() throws Exception {
        // 张跑友 (1003) thanks the photographer for photo 5001; the test marks the order paid
        JsonObject order = get("/yundong/wx/rewardOne?uid=1003&topic_info_id=5001&total_fee=1000&reward_type=1&pay_channel=0");
        // get() asks the stub server for a reward order for photo 5001 with total_fee 1000;
        // markOrderPaid returns true only when it finds that out_trade_no, which is what puts the
        // thanks notice into the photographer's center.
        assertTrue(store.markOrderPaid(order.get("out_trade_no").getAsString()));
        Backend.signIn(PHOTOGRAPHER);
        HomeMessageListActivity center = Robolectric.buildActivity(HomeMessageListActivity.class).setup().get();
        // tapFirst clears the queue of started activities before tapping, so the intent returned
        // is the one this tap started.
        Intent opened = tapFirst(center.findViewById(R.id.recycler_msg_list));
        assertEquals(MaterialSlidingAroundActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Long.valueOf(5001), ((PhotoWrapper) opened.getSerializableExtra(MaterialSlidingAroundActivity.ARG_INFOS))
                .getmPhotos().get(0).getId());
        // The activity id arrives as the string "1", not as a long.
        assertEquals("1", opened.getStringExtra(MaterialSlidingAroundActivity.ACTIVITY_ID));
        TransformMessage thanks = (TransformMessage) opened.getSerializableExtra("msg");
        assertEquals("张跑友", thanks.getUser_name());
        // The fee 1000 sent in the reward request comes back unchanged as the string "1000" in the
        // message passed to the photo screen.
        assertEquals("1000", thanks.getTotal_fee());
    }

    @Test
    public void rowsSayWhoDidWhatAndOpenWhatTheyAreAbout() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        // Both types point at photo 5001; only the first row's text differs, the comment content
        // for 2 and the like sentence for 3.
        for (long type : new long[]{2, 3}) { // the comment and the like of photo 5001
            Intent intent = new Intent(app, CanDeletedNewMessageListActivity.class)
                    .putExtra(CanDeletedNewMessageListActivity.PARAM_MESSAGE_TYPE, type);
            CanDeletedNewMessageListActivity list = Robolectric.buildActivity(CanDeletedNewMessageListActivity.class, intent).setup().get();
            Intent opened = tapFirst(list.findViewById(R.id.recycler_msg_list));
            // firstRowText is safe to read here because tapFirst already waited for the first row
            // to be laid out.
            assertEquals(type == 2 ? "拍得真好！" : "张跑友 赞了你的照片", firstRowText(list));
            assertEquals(MaterialSlidingAroundActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Long.valueOf(5001), ((PhotoWrapper) opened.getSerializableExtra(MaterialSlidingAroundActivity.ARG_INFOS))
                    .getmPhotos().get(0).getId());
            Backend.advance(Duration.ofSeconds(3)); // the rows ignore a second tap within two seconds
        }

        // the runner's new fan, followed back from the row: the fan is told who follows
        Backend.signIn(RUNNER);
        Intent fans = new Intent(app, CanDeletedNewMessageListActivity.class)
                .putExtra(CanDeletedNewMessageListActivity.PARAM_MESSAGE_TYPE, 4L);
        CanDeletedNewMessageListActivity fan = Robolectric.buildActivity(CanDeletedNewMessageListActivity.class, fans).setup().get();
        // The row text is polled, since firstRowText returns null until the list has laid out its
        // first row.
        Backend.waitUntil("the follow", () -> "张跑友 关注了你".equals(firstRowText(fan)));
        Backend.tap(Backend.row((RecyclerView) fan.findViewById(R.id.recycler_msg_list), 0).findViewById(R.id.tvFollowStatusMsgList));
        // Following back from the row sends a new message to uid 1003; row() compares values as
        // strings, so the key is given as "1003".
        Backend.waitUntil("the fan told", () -> row("messages", "receiver_id", "1003") != null);
        assertEquals("李跑跑 关注了你", row("messages", "receiver_id", "1003").get("content").getAsString());

        // the runner's subscribed number: its photos in the race
        Intent intent = new Intent(app, MessageListActivity.class).putExtra(MessageListActivity.PARAM_MESSAGE_TYPE, 5L);
        // The subscription list is built as a MessageListActivity here, and its rows open the live
        // pictures screen for the runner's number.
        MessageListActivity subscribed = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        Intent opened = tapFirst(subscribed.findViewById(R.id.recycler_msg_list));
        assertEquals(LivePicturesActivity.class.getName(), opened.getComponent().getClassName());
        // The extras are read under literal key strings, so these must match the keys the live
        // pictures screen uses.
        assertEquals("A1001", opened.getStringExtra("LivePicturesActivity.tag_game_number"));
        assertEquals(1L, opened.getLongExtra("LivePicturesActivity.tag_activity_id", 0));
    }

    @Test
    public void pushNotificationIsShownAndOpensThePhoto() throws Exception {
        // A shown notification with no custom content only sets the new-message flag that
        // MsgUtil.hasNewMsg reads.
        app.sendBroadcast(push(XGPushBaseReceiver.TYPE_SHOWED, null));
        Backend.waitUntil("the new-message mark", () -> MsgUtil.hasNewMsg(app));

        // The custom JSON carries type 1002 with a redirect holding an image URL on the stub
        // server, topic_info_id 5001, activity_id 1 and quality 1; the clicked broadcast turns the
        // last three into long extras.
        String custom = "{\"type\":1002,\"redirect_uri\":{\"url\":\"" + StubServer.start().baseUrl()
                + "/img/p01.jpg\",\"topic_info_id\":5001,\"activity_id\":1,\"quality\":1}}";
        app.sendBroadcast(push(XGPushBaseReceiver.TYPE_CLICKED, custom));
        // A one-element array lets the lambda keep the polled intent; getNextStartedActivity
        // removes the intent from the queue, so it must be kept the first time it is seen.
        Intent[] opened = new Intent[1];
        Backend.waitUntil("the photo screen", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PictureDownLoadDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(5001L, opened[0].getLongExtra("topic_info_id", 0));
        assertEquals(1L, opened[0].getLongExtra("activity_id", 0));
        assertEquals(1L, opened[0].getLongExtra("quality", 0));

        // A cleared notification opens nothing.
        app.sendBroadcast(push(XGPushBaseReceiver.TYPE_CLICKED, custom).putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 2L));
        // An action type of 2 replaces the 0 set by push(); after 100 ms the queue is still empty,
        // so the receiver started nothing.
        Backend.advance(Duration.ofMillis(100));
        assertNull(shadowOf(app).getNextStartedActivity());

        // The captured intent alone must be enough for the photo screen to start without finishing
        // at once.
        Activity photo = Robolectric.buildActivity(PictureDownLoadDetailActivity.class, opened[0]).setup().get();
        assertFalse(photo.isFinishing());
    }

    @Test
    public void pushSettingsAreShownAndSwitched() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        // The switches are filled from the server after the screen opens, so they are polled until
        // both read as on.
        MessageSettingActivity settings = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        Switch comment = settings.findViewById(R.id.switchmessage_setting_comment);
        Switch notice = settings.findViewById(R.id.switch_message_setting_notice);
        Backend.waitUntil("the settings", () -> notice.isChecked() && comment.isChecked());

        Backend.tap(comment);
        // Turning off comments writes xg_discuss 0 into user 1002's push configuration and leaves
        // xg_like at 1.
        Backend.waitUntil("comments off on the server", () -> pushConfig(1002).get("xg_discuss").getAsLong() == 0);
        assertEquals(1, pushConfig(1002).get("xg_like").getAsLong());

        // Opened again, the screen shows comments off and the rest on.
        MessageSettingActivity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // A new instance reloads the configuration from the server, which shows the change was
        // stored and not just kept in the first screen.
        Switch mainSwitch = again.findViewById(R.id.switch_message_setting_notice);
        Switch like = again.findViewById(R.id.switchmessage_setting_encourage);
        Backend.waitUntil("the settings", () -> mainSwitch.isChecked());
        assertTrue(like.isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switchmessage_setting_comment)).isChecked());

        // The main switch turns every kind off.
        Backend.tap(mainSwitch);
        // Turning the main switch off sets xg_enable to 0, and each of the six kinds below must be
        // 0 as well.
        Backend.waitUntil("all off on the server", () -> pushConfig(1002).get("xg_enable").getAsLong() == 0);
        JsonObject config = pushConfig(1002);
        for (String kind : new String[]{"xg_like", "xg_discuss", "xg_follow", "xg_subscribe", "xg_thank", "xg_purchase"}) {
            assertEquals(kind, 0, config.get(kind).getAsLong());
        }
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        Backend.signIn(RUNNER);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The send action is a menu item; with empty content it is refused by a toast before any
        // request is made.
        shadowOf(feedback).clickMenuItem(R.id.okFeedback);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.etFeedbackContent)).setText("人脸搜索很好用，希望支持更多比赛");
        ((EditText) feedback.findViewById(R.id.etFeedbackContact)).setText("runner@example.org");
        shadowOf(feedback).clickMenuItem(R.id.okFeedback);
        // Success shows a dialog rather than a toast, so the test searches the latest dialog's
        // texts.
        Backend.waitUntil("the thank-you dialog", () -> dialogTexts().contains("反馈成功，感谢您的建议"));
        // The sent feedback is found by the runner's uid and must hold the contact and the content
        // exactly as typed.
        JsonObject sent = row("feedback", "uid", "1001");
        assertEquals("runner@example.org", sent.get("contact").getAsString());
        assertEquals("人脸搜索很好用，希望支持更多比赛", sent.get("content").getAsString());
    }

    @Test
    public void settingsClearTheCacheAndOpenAboutAndAgreements() throws Exception {
        Backend.signIn(RUNNER);
        // A 65536-byte file (64 * 1024) under the cache's pictures folder makes the shown size
        // nonzero before clearing.
        File cached = new File(app.getCacheDir(), "pictures/p01.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[64 * 1024]);
        }
        // The settings screen is given the uid as a long extra, 1001L for the runner.
        Intent intent = new Intent(app, SettingV290Activity.class).putExtra("uid", 1001L);
        SettingV290Activity settings = Robolectric.buildActivity(SettingV290Activity.class, intent).setup().get();
        // Only requires the shown size not to start with "0"; after clearing it must read exactly
        // "0M" and the file must be gone.
        assertFalse(text(settings, R.id.tvCacheSize).startsWith("0"));
        Backend.tap(settings.findViewById(R.id.layoutClearCache));
        assertEquals("0M", text(settings, R.id.tvCacheSize));
        assertFalse(cached.exists());

        // The entries of the other settings screens.
        Object[][] entries = {{R.id.layoutmessagesetting, MessageSettingActivity.class}, {R.id.tvSendFeedback, FeedbackActivity.class},
                {R.id.share_tell, ShareToFriendsActivity.class}, {R.id.account_setting_tv, AccountSettingActivity.class},
                {R.id.setting_ip, LodingActivity.class}};
        // Each entry pairs a view id with the screen class its tap must start; the Object[][] form
        // needs the two casts below.
        for (Object[] entry : entries) {
            Backend.tap(settings.findViewById((Integer) entry[0]));
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // The clock is moved 10 ms between taps before the next entry is tapped.
            Backend.advance(Duration.ofMillis(10));
        }

        Backend.tap(settings.findViewById(R.id.yundong_info));
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutIydV290Activity.class.getName(), about.getComponent().getClassName());
        Activity aboutScreen = Robolectric.buildActivity(AboutIydV290Activity.class, about).setup().get();
        // The about screen's title must equal the about_iyd string resource.
        assertEquals(app.getString(R.string.about_iyd), aboutScreen.getTitle().toString());

        Backend.tap(settings.findViewById(R.id.xieyi_rela));
        Intent agreementsIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AgreementCenterActivity.class.getName(), agreementsIntent.getComponent().getClassName());
        AgreementCenterActivity agreements = Robolectric.buildActivity(AgreementCenterActivity.class, agreementsIntent).setup().get();
        RecyclerView list = agreements.findViewById(R.id.recyclerview);
        // The agreement list comes from the server with two entries; the first row must also be
        // laid out before it can be tapped.
        Backend.waitUntil("the agreements", () -> list.getAdapter().getItemCount() == 2);
        Backend.waitUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null);
        View first = Backend.row(list, 0);
        assertEquals("用户协议", ((TextView) first.findViewById(R.id.membership_agreement_tv)).getText().toString());
        Backend.tap(first.findViewById(R.id.membership_agreement_rela));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra(WebviewPageActivity.TAG_TITLE));
        // The first agreement opens the web page with its title and an image URL on the stub
        // server.
        assertEquals(StubServer.start().baseUrl() + "/img/agreement.png", page.getStringExtra(WebviewPageActivity.TAG_URL));
    }

    @Test
    public void shareTheAppReachesTheShareService() throws Exception {
        Backend.signIn(RUNNER);
        ShareToFriendsActivity share = Robolectric.buildActivity(ShareToFriendsActivity.class).setup().get();
        // Sharing first fetches the download link from the server; the test only waits for the
        // failure toast that ends the attempt.
        Backend.tap(share.findViewById(R.id.btnShare2Wechat));
        // The download link comes from the server; the share stand-in shares nothing.
        Backend.waitUntil("the share result", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void accountSecurityShowsBindingsAndBindsAnEmail() throws Exception {
        Backend.signIn(RUNNER);
        AccountSettingActivity account = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // The bound phone shows as the plain number, and unbound services show the same prompt
        // text.
        Backend.waitUntil("the bound phone", () -> RUNNER.equals(text(account, R.id.account_setting_prompt_tv)));
        assertEquals("点击绑定", text(account, R.id.weichar_prompt_tv));
        assertEquals("点击绑定", text(account, R.id.email_prompt_tv));

        // WeChat: the sign-in stand-in signs nobody in.
        Backend.tap(account.findViewById(R.id.wechar_setting_rala));
        // The WeChat row ends with the oauth_login_failed toast, and no binding follows.
        Backend.waitUntil("the WeChat answer", () -> app.getString(R.string.oauth_login_failed).equals(ShadowToast.getTextOfLatestToast()));

        Backend.tap(account.findViewById(R.id.email_prompt_real));
        Intent bindIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(MailboxBindingActivity.class.getName(), bindIntent.getComponent().getClassName());
        MailboxBindingActivity bind = Robolectric.buildActivity(MailboxBindingActivity.class, bindIntent).setup().get();
        assertEquals("绑定邮箱", text(bind, R.id.tv_title));
        String email = "runner@example.org";
        ((EditText) bind.findViewById(R.id.email_et)).setText(email);
        Backend.tap(bind.findViewById(R.id.get_v_code_tv));
        // Dialogutils.okDialog is a static field holding the confirm dialog that get_v_code_tv
        // opened; its right button sends the code.
        Backend.tap(Dialogutils.okDialog.findViewById(R.id.blue_right_text));
        // Store.lastSmsCode is keyed by the destination, here the e-mail address, so the code is
        // read back from the store.
        Backend.waitUntil("the e-mail code", () -> store.lastSmsCode(email) != null);
        ((EditText) bind.findViewById(R.id.v_code_et)).setText(store.lastSmsCode(email));
        Backend.tap(bind.findViewById(R.id.mailbox_btn));
        // A successful binding finishes the binding screen with a toast, and user 1001's row gets
        // the e-mail.
        Backend.waitUntil("the binding", () -> bind.isFinishing());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(email, user(1001).get("email").getAsString());

        // Back on the account screen the e-mail shows.
        AccountSettingActivity again = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        // A new account screen reloads the bindings from the server and shows the e-mail in place
        // of the prompt.
        Backend.waitUntil("the bound e-mail", () -> email.equals(text(again, R.id.email_prompt_tv)));
    }

    @Test
    public void phoneNumberIsChangedWithACodeSentToTheNewOne() throws Exception {
        Backend.signIn(RUNNER);
        String newTel = "13912345672";
        // openPhoneChange has already sent a code to the new number; the current number typed must
        // be the account's own.
        PhoneNumberSettingActivity change = openPhoneChange(newTel);
        ((EditText) change.findViewById(R.id.old_phonenum_et)).setText(RUNNER);
        ((EditText) change.findViewById(R.id.verification_et)).setText(store.lastSmsCode(newTel));
        Backend.tap(change.findViewById(R.id.phone_btn));
        Backend.waitUntil("the change", () -> change.isFinishing());
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        // The change finishes the screen and rewrites user 1001's tel to the new number.
        assertEquals(newTel, user(1001).get("tel").getAsString());
    }

    @Test
    public void accountIsCancelledAfterThePhoneIsVerified() throws Exception {
        // A number other than the two fixed accounts is used; its uid is not known in advance, so
        // it is read from LoginManager after sign-in.
        String tel = "13900000073";
        Backend.signIn(tel);
        long uid = LoginManager.getUserThirdPartyUid();
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        // The screen shows the number with the "手机号：" prefix and the uid with the "UID:" prefix.
        Backend.waitUntil("the account", () -> ("手机号：" + tel).equals(text(cancel, R.id.photo_tv)));
        assertEquals("UID:" + uid, text(cancel, R.id.uid_tv));

        confirmCancellation(cancel, tel);
        Backend.waitUntil("the result", () -> dialogTexts().contains("您的账户已注销"));
        // Cancelling removes the user row, so user() returns null.
        assertNull(user(uid));
        // Only the result dialog's button signs the user out and finishes the screen.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_button));
        assertFalse(LoginManager.isThirdPartyUserLogined());
        assertTrue(cancel.isFinishing());
    }

    @Test
    public void serverAddressIsSwitchedAndRequestsGoThere() throws Exception {
        // Port 0 lets the system pick a free loopback port; a backlog of 0 asks for the default.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        List<String> received = new ArrayList<>();
        // The handler runs on the server's own threads while the test thread polls, so the list is
        // read and written only under its lock.
        other.createContext("/", exchange -> {
            synchronized (received) {
                received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            }
            // The reply length is sent as the content length before the body is written, and the
            // exchange is closed after each request.
            byte[] reply = "{\"status\":0}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        other.start();
        try {
            // The text below is typed with spaces around it, and the stored base_url must equal
            // this trimmed form.
            String otherUrl = "http://127.0.0.1:" + other.getAddress().getPort();
            LodingActivity loding = Robolectric.buildActivity(LodingActivity.class).setup().get();
            assertEquals("修改BASE_URL", text(loding, R.id.tv_title));
            ((EditText) loding.findViewById(R.id.setting_ip)).setText(" " + otherUrl + " ");
            Backend.tap(loding.findViewById(R.id.setting_btn));
            assertTrue(loding.isFinishing());
            assertEquals(otherUrl, PreferencesUtils.getString(app, "base_url", ""));
            // RestApi.getAbsoluteUrl now prefixes paths with the new address instead of the stub
            // server's.
            assertEquals(otherUrl + "/yundong/statistic/dataStatistics.json",
                    RestApi.getAbsoluteUrl("/yundong/statistic/dataStatistics.json"));

            // A screen that reports its opening sends the report to the new address.
            Robolectric.buildActivity(HomeMessageListActivity.class).setup();
            // Opening the message center posts its statistics report, which must reach the new
            // server and not the stub.
            Backend.waitUntil("the report at the new server", () -> {
                synchronized (received) {
                    return received.contains("POST /yundong/statistic/dataStatistics.json");
                }
            });
        } finally {
            // The server is stopped in finally, so a failed assertion still frees its port.
            other.stop(0);
        }
    }

    @Test
    public void webPageGetsTheLoginAndUsesItsShareAndPayBridges() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        String url = StubServer.start().baseUrl() + "/h5/launch";
        Intent intent = new Intent(app, WebviewPageActivity.class)
                .putExtra(WebviewPageActivity.TAG_URL, url)
                .putExtra(WebviewPageActivity.TAG_TITLE, "福利卡")
                .putExtra(WebviewPageActivity.ARG_ACTIVITY_ID, 1L);
        WebviewPageActivity page = Robolectric.buildActivity(WebviewPageActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The page loads the given URL as-is, and the cookies for that URL carry the signed-in uid
        // and an access token beginning with "at-1002-".
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("ayduid=1002"));
        assertTrue(cookies, cookies.contains("access_token=at-1002-"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView records loads without running the page, so onPageFinished is called
        // by hand to trigger the localStorage script.
        client.onPageFinished(web, url);
        assertEquals("window.localStorage.setItem('ayduid','1002');", shadowOf(web).getLastEvaluatedJavascript());

        // The page's product link: the server adds the user to it and the page opens it.
        client.shouldOverrideUrlLoading(web, "wonxing://appauth?type=goods&redirect_uri=" + url + "/goods");
        // The goods link is sent through the server, which appends uid=1002 and topic_info_id=0 to
        // the redirect before the page loads it.
        Backend.waitUntil("the product page", () -> (url + "/goods?uid=1002&topic_info_id=0").equals(shadowOf(web).getLastLoadedUrl()));

        // Share the coupon: the share dialog comes with the race's share information.
        client.shouldOverrideUrlLoading(web, "freecacoupondowload-" + url + ":share");
        // A URL with the "freecacoupondowload-" prefix and a ":share" suffix is intercepted and
        // opens the share dialog.
        Backend.waitUntil("the share dialog", () -> dialogTexts().contains("分享下载券给好友"));

        // Buy the coupon card: an order is made and handed to WeChat Pay, which pays nothing.
        client.shouldOverrideUrlLoading(web, "buyfreeca:1990-freeca:3:end");
        // The buy URL opens a payment dialog; the 3 inside it becomes the order's freeca_id, as
        // asserted below.
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay method row is chosen before the pay button, and the order is then created on the
        // server with status 0.
        Backend.tap(pay.findViewById(R.id.rl_wx_pay));
        Backend.tap(pay.findViewById(R.id.btn_pay));
        Backend.waitUntil("the order", () -> row("orders", "uid", "1002") != null);
        JsonObject order = row("orders", "uid", "1002");
        assertEquals("freeca", order.get("kind").getAsString());
        assertEquals(3, order.get("freeca_id").getAsLong());
        assertEquals("unpaid", 0, order.get("status").getAsLong());
    }

    @Test
    public void couponShareResultNamesTheRaceAndTheUser() throws Exception {
        Backend.signIn(PHOTOGRAPHER);
        String url = StubServer.start().baseUrl() + "/h5/launch";
        Intent intent = new Intent(app, WebviewPageActivity.class)
                .putExtra(WebviewPageActivity.TAG_URL, url)
                .putExtra(WebviewPageActivity.TAG_TITLE, "福利卡")
                .putExtra(WebviewPageActivity.ARG_ACTIVITY_ID, 1L);
        // Same page as above; only the WebView is kept, since just its client is used.
        WebView web = Robolectric.buildActivity(WebviewPageActivity.class, intent).setup().get().findViewById(R.id.webView);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "freecacoupondowload-" + url + ":share");
        Backend.waitUntil("the share dialog", () -> dialogTexts().contains("分享下载券给好友"));

        // WeChat (a stand-in that shares nothing) answers; the failed share is reported with the race and the user.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnShare2WechatInShareDialog));
        // The failed share is reported with activity 1 from the intent's ARG_ACTIVITY_ID and uid
        // 1002 from the sign-in, matched as one param string.
        Backend.waitUntil("the share result callback", () -> row("callbacks", "param", "activity_id=1&uid=1002") != null);
        JsonObject callback = row("callbacks", "param", "activity_id=1&uid=1002");
        assertTrue(callback.get("api").getAsString().endsWith("/yundong/yd_share/shareFreecaCouponDownload.json"));
        // The reported status is the string "0", and the API path must end with the coupon share
        // endpoint.
        assertEquals("0", callback.get("status").getAsString());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void messageListsShowTheEmptyTipAndMarkOnlyTheirType() throws Exception {
        // The photographer has no subscription messages, so the type 5 list must show the empty
        // tip and leave the comment and like unread.
        Backend.signIn(PHOTOGRAPHER);
        Intent intent = new Intent(app, CanDeletedNewMessageListActivity.class)
                .putExtra(CanDeletedNewMessageListActivity.PARAM_MESSAGE_TYPE, 5L);
        CanDeletedNewMessageListActivity subscribed = Robolectric.buildActivity(CanDeletedNewMessageListActivity.class, intent).setup().get();
        Backend.waitUntil("the empty tip", () -> subscribed.findViewById(R.id.msg_null_tip).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) subscribed.findViewById(R.id.recycler_msg_list)).getAdapter().getItemCount());
        assertFalse(isRead(9004));
        assertFalse(isRead(9005));
    }

    @Test
    public void bindingAndChangingThePhoneRefuseWrongInput() throws Exception {
        // The binding screen is opened with TYPE 5; tapping bind with empty fields shows a dialog
        // asking for the e-mail.
        Backend.signIn(RUNNER);
        // An e-mail binding needs the address and the code first.
        MailboxBindingActivity bind = Robolectric.buildActivity(MailboxBindingActivity.class,
                new Intent(app, MailboxBindingActivity.class).putExtra(MailboxBindingActivity.TYPE, 5)).setup().get();
        Backend.tap(bind.findViewById(R.id.mailbox_btn));
        assertTrue(dialogTexts().contains("请输入邮箱号"));

        // A wrong code is refused and the number stays.
        String newTel = "13912345672";
        // wrong() gives a code that differs from the one sent, so the change is refused with the
        // wrong-code toast.
        PhoneNumberSettingActivity change = openPhoneChange(newTel);
        ((EditText) change.findViewById(R.id.old_phonenum_et)).setText(RUNNER);
        ((EditText) change.findViewById(R.id.verification_et)).setText(wrong(store.lastSmsCode(newTel)));
        Backend.tap(change.findViewById(R.id.phone_btn));
        Backend.waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The current number must be the account's own.
        Backend.advance(Duration.ofSeconds(2));
        ((EditText) change.findViewById(R.id.old_phonenum_et)).setText("13800000009");
        ((EditText) change.findViewById(R.id.verification_et)).setText(store.lastSmsCode(newTel));
        // With the right code but a current number that is not the account's, the toast names the
        // current number as wrong.
        Backend.tap(change.findViewById(R.id.phone_btn));
        Backend.waitUntil("the refusal", () -> "当前手机号不正确".equals(ShadowToast.getTextOfLatestToast()));

        // A number that belongs to another account asks for a merge.
        Backend.advance(Duration.ofSeconds(2));
        // The photographer's number already belongs to user 1002, so the change asks which account
        // to keep and user 1001's tel stays the runner's.
        PhoneNumberSettingActivity taken = openPhoneChange(PHOTOGRAPHER);
        ((EditText) taken.findViewById(R.id.old_phonenum_et)).setText(RUNNER);
        ((EditText) taken.findViewById(R.id.verification_et)).setText(store.lastSmsCode(PHOTOGRAPHER));
        Backend.tap(taken.findViewById(R.id.phone_btn));
        Backend.waitUntil("the merge question", () -> dialogTexts().contains("该手机号已绑定其他账号，请选择要保留的账号信息"));
        assertEquals(RUNNER, user(1001).get("tel").getAsString());
    }

    @Test
    public void anAccountWithABalanceWaitsForReview() throws Exception {
        // Cancelling an account with a balance does not delete it: the button shows the review
        // state, the user row stays and the sign-in remains.
        Backend.signIn(PHOTOGRAPHER);
        AccountCancellationActivity cancel = Robolectric.buildActivity(AccountCancellationActivity.class).setup().get();
        Backend.waitUntil("the account", () -> ("手机号：" + PHOTOGRAPHER).equals(text(cancel, R.id.photo_tv)));
        confirmCancellation(cancel, PHOTOGRAPHER);
        Backend.waitUntil("the review state", () -> "账户注销审核中···".equals(text(cancel, R.id.next_btn)));
        assertNotNull(user(1002));
        assertTrue(LoginManager.isThirdPartyUserLogined());
    }

    @Test
    public void aBlankServerAddressIsRefused() {
        // The saved address is read before the screen opens, so the check below proves that a
        // blank entry changes nothing.
        String before = PreferencesUtils.getString(app, "base_url", "");
        LodingActivity loding = Robolectric.buildActivity(LodingActivity.class).setup().get();
        ((EditText) loding.findViewById(R.id.setting_ip)).setText("   ");
        Backend.tap(loding.findViewById(R.id.setting_btn));
        assertEquals("请填写你要修改的base_url", ShadowToast.getTextOfLatestToast());
        assertFalse(loding.isFinishing());
        assertEquals(before, PreferencesUtils.getString(app, "base_url", ""));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the phone change screen and has a code sent to newTel through its confirm dialog. */
    private PhoneNumberSettingActivity openPhoneChange(String newTel) {
        // The title check ensures the plain intent opened the change screen and not another mode
        // of it.
        PhoneNumberSettingActivity change = Robolectric.buildActivity(PhoneNumberSettingActivity.class,
                new Intent(app, PhoneNumberSettingActivity.class)).setup().get();
        assertEquals("更换手机号", text(change, R.id.tv_title));
        ((EditText) change.findViewById(R.id.new_phonenum_et)).setText(newTel);
        Backend.tap(change.findViewById(R.id.verification_btn));
        // The last code is read after the send button but before the dialog is confirmed, so the
        // wait passes only once a different code is recorded and not on one left by an earlier
        // request.
        String before = store.lastSmsCode(newTel);
        Backend.tap(Dialogutils.okDialog.findViewById(R.id.blue_right_text));
        Backend.waitUntil("the code for " + newTel, () -> {
            String code = store.lastSmsCode(newTel);
            return code != null && !code.equals(before);
        });
        return change;
    }

    /** Verifies the bound phone in the code dialog and confirms the cancellation. */
    private void confirmCancellation(AccountCancellationActivity cancel, String tel) {
        // The next button opens the code dialog, taken as the latest dialog; its own send button
        // requests the SMS for the bound number.
        Backend.tap(cancel.findViewById(R.id.next_btn));
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        Backend.tap(codeDialog.findViewById(R.id.verification_code_tv));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) codeDialog.findViewById(R.id.verification_code_et)).setText(store.lastSmsCode(tel));
        Backend.tap(codeDialog.findViewById(R.id.next_btn));
        // After the code is accepted, a confirm question appears, and its right button in
        // Dialogutils.okDialog finishes the request.
        Backend.waitUntil("the confirmation", () -> dialogTexts().contains("注销后账户信息将无法恢复，确定要注销吗？"));
        Backend.tap(Dialogutils.okDialog.findViewById(R.id.blue_right_text));
    }

    private static Intent push(String type, String custom) {
        // Builds the push broadcast with a fixed title and content, the given type and custom JSON
        // (which may be null) and action type 0; a later putExtra with the same key replaces that
        // 0.
        return new Intent(XGPushBaseReceiver.ACTION_PUSH)
                .putExtra(XGPushBaseReceiver.EXTRA_TYPE, type)
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, "新照片")
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, "你订阅的号码有新照片")
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, custom)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L);
    }

    /** Taps the first message of a list once it is shown, and returns the screen it starts. */
    private Intent tapFirst(RecyclerView list) {
        // Waits both for an item and for its laid-out holder, since Backend.row needs the view.
        Backend.waitUntil("the message", () -> list.getAdapter().getItemCount() > 0
                && list.findViewHolderForAdapterPosition(0) != null);
        shadowOf(app).clearNextStartedActivities();
        Backend.tap(Backend.row(list, 0));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens nothing", opened);
        return opened;
    }

    /** The shown text of a message list's first row, null before it is laid out. */
    private static String firstRowText(Activity screen) {
        // Reads the holder without waiting, so it can be polled inside waitUntil.
        RecyclerView.ViewHolder row = ((RecyclerView) screen.findViewById(R.id.recycler_msg_list)).findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tvContentMsgListItem)).getText().toString();
    }

    private static JsonObject get(String pathAndQuery) throws Exception {
        // Issues a plain GET to the stub server and parses the UTF-8 body as one JSON object; the
        // stream is closed even when parsing throws.
        try (InputStream in = new URL(StubServer.start().baseUrl() + pathAndQuery).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static String text(Activity activity, int id) {
        // Works for any TextView subclass, including EditText and Switch; another view type throws
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown in the latest dialog. */
    private static List<String> dialogTexts() {
        // Returns an empty list when there is no dialog or it has been dismissed, so a contains
        // check inside waitUntil just keeps polling.
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    /**
     * Walks the view tree depth-first, adding a TextView's text before visiting any children.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static String wrong(String code) {
        // Any code other than "0000" becomes "0000", and "0000" becomes "1111"; for example,
        // "4821" gives "0000".
        return code.equals("0000") ? "1111" : "0000";
    }

    private JsonObject row(String table, String key, String value) {
        // Scans the table under the store's lock, since server threads change it, and returns a
        // deep copy of the first row whose value matches as a string (uid 1001 matches "1001"), or
        // null when none does.
        synchronized (store) {
            for (JsonObject r : store.table(table)) {
                if (r.has(key) && value.equals(r.get(key).getAsString())) {
                    return r.deepCopy();
                }
            }
        }
        return null;
    }

    private JsonObject message(long id) {
        // Message ids are numbers in the store but are matched as strings by row().
        return row("messages", "id", String.valueOf(id));
    }

    private boolean isRead(long id) {
        JsonObject m = message(id);
        // A deleted or missing message counts as unread, and so does any isread value other than
        // 1.
        return m != null && m.get("isread").getAsLong() == 1;
    }

    private JsonObject user(long uid) {
        // Null once the account has been cancelled, which the cancellation test relies on.
        return row("users", "uid", String.valueOf(uid));
    }

    private JsonObject pushConfig(long uid) {
        // Push settings are stored per user, with each kind as a 0 or 1 field read by the settings
        // test.
        return row("pushConfigs", "uid", String.valueOf(uid));
    }
}
