/*
 * Runs the app's start and account screens end to end under Robolectric, against a stub server
 * whose Store holds users, devices, picture captchas and SMS codes. Each test builds a screen,
 * types into its fields and taps through Backend helpers. It then checks the outcome in the
 * started-activity queue, the latest dialog or toast, LoginManager state and the Store's tables.
 * Server replies arrive asynchronously, so tests wait on them with Backend.waitUntil. The splash's
 * timing is driven by the frame-stepping helpers at the end, which hold animation frames to the
 * clock.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;

import net.cydaren.iyd.presenters.Presenter_Launcher;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.views.activitys.AgreementActivity;
import net.cydaren.iyd.views.activitys.ForgetPassWordActivity;
import net.cydaren.iyd.views.activitys.GraphicVerificationCodeActivity;
import net.cydaren.iyd.views.activitys.GuideActivity;
import net.cydaren.iyd.views.activitys.GuildActivity_V310;
import net.cydaren.iyd.views.activitys.LoginActivityV310;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.PhotoBindingActivity;
import net.cydaren.iyd.views.activitys.RegistActivity_V310;
import net.cydaren.iyd.views.activitys.SelectMergeInformationActivity;
import net.cydaren.iyd.views.activitys.SettingProfileActivity;
import net.cydaren.iyd.views.activitys.SettingV290Activity;
import net.cydaren.iyd.views.activitys.VerificationCodeActivity;
import net.cydaren.iyd.views.activitys.WebEnterHandleActivity;
import net.cydaren.iyd.views.fragments.LoginFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start (agreement, splash, main screen), a shared photo link, the older guide
 * pages, WeChat log-in, phone log-in with picture captcha and SMS code, the older password
 * log-in / sign-up / reset, binding a phone with account merge, and log-out; then the rules they
 * rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The test application, used for its package manager, its queue of started activities (through
     * shadowOf) and its preferences.
     */
    private Application app;
    /**
     * The server's data, read by the tests to learn the codes it sent and to check or change its
     * tables. Loops over its tables lock on it with synchronized (store).
     */
    private Store store;

    /**
     * Runs before each test: it gets the running stub server from Backend.start(), keeps its Store
     * and resets it. Codes and table changes from an earlier test therefore do not reach the next
     * one.
     */
    @Before
    public void setUp() {
        StubServer server = Backend.start();
        store = server.store();
        store.reset();
        app = RuntimeEnvironment.getApplication();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void startAgreesThenSplashCountsDownToMain() {
        // the app's own application and, from its manifest, the launcher: the agreement
        assertTrue(app instanceof IYDApp);
        // Resolves the launcher entry from the merged manifest. The next line checks that it
        // points at the agreement screen, so the test starts where a real launch would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AgreementActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its buttons are laid out
        // and clickable.
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, launch).setup().get();
        Backend.tap(agreement.findViewById(R.id.but_ok));
        // The notes are expected in this exact order. Each is shown only after the positive button
        // of the one before it is tapped.
        String[] notes = {"读取写入存储--权限申请说明", "位置--权限申请说明", "读取写入相册--权限申请说明", "第三方友盟SDK使用声明"};
        for (String note : notes) {
            // Reads the dialog shown most recently. This works only because idle() at the end of
            // the previous pass let the next dialog be posted.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(note, shadowOf(dialog).getTitle().toString());
            Backend.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            idle();
        }
        assertTrue(agreement.isFinishing());

        // Consumes the first non-permission start, which must be the splash. Its intent is kept so
        // the splash can be opened with it.
        Intent toLauncher = nextStarted(Launcher.class);
        // Each call removes one queued start, so this loop empties the queue. Without it, a later
        // assertNull on the queue would fail on leftovers.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the system's permission prompts the notes asked for
        }
        Launcher launcher = open(Launcher.class, toLauncher);
        TextView skip = launcher.findViewById(R.id.tv_jump);
        // The launch picture and the countdown appear only after an asynchronous load and a
        // fade-in. This wait must come before the visibility and text checks.
        waitForCountdown(skip);
        // the launch picture from the server replaces the default one, and the countdown runs
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.load_pic).getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.load_pic_default).getVisibility());
        assertEquals("跳过：3s", skip.getText().toString());
        // runClock steps 16 ms at a time and rounds up. 2900 ms takes 182 steps, which is 2912 ms,
        // and the countdown reads 1s.
        runClock(Duration.ofMillis(2900));
        assertEquals("跳过：1s", skip.getText().toString());
        // At about 2.9 s past the countdown's start, nothing has been started yet.
        assertNull(shadowOf(app).getNextStartedActivity());
        // 200 ms rounds up to 13 steps, which is 208 ms, for 3120 ms in all. That is past the 3 s
        // countdown, so the main screen is started.
        runClock(Duration.ofMillis(200));
        nextStarted(MainV290Activity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void sharedPhotoLinkOpensThePhoto() throws Exception {
        // Signs in first. Without a signed-in user, the same link goes to the log-in screen
        // (photoLinkWhileLoggedOutAsksToLogIn).
        Backend.signIn("13800000003");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd://photo?uid=1002&topic_info_id=5001"));
        // The link's action and data are kept, and setClass only directs the intent at the splash.
        // The splash handles the link and finishes itself.
        Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent(link).setClass(app, Launcher.class)).setup().get();
        assertTrue(launcher.isFinishing());
        Intent photo = nextStarted(MaterialSlidingAroundActivity.class);
        // The topic_info_id from the link (5001) becomes the id of the first photo in the wrapper
        // handed to the photo screen.
        PhotoWrapper wrapper = (PhotoWrapper) photo.getSerializableExtra(MaterialSlidingAroundActivity.ARG_INFOS);
        assertEquals(Long.valueOf(5001), wrapper.getmPhotos().get(0).getId());
        MaterialSlidingAroundActivity screen = open(MaterialSlidingAroundActivity.class, photo);
        // The author's name comes from a server reply, so the check polls until the view holds the
        // expected name.
        Backend.waitUntil("the photo's author", () -> {
            TextView author = screen.findViewById(R.id.user_name_tv);
            return author != null && "王摄影".contentEquals(author.getText());
        });

        // the same link opened from the browser (the iyd: scheme of WebEnterHandleActivity)
        assertFalse("an activity takes iyd: links", app.getPackageManager().queryIntentActivities(link, 0).isEmpty());
        WebEnterHandleActivity handler = Robolectric.buildActivity(WebEnterHandleActivity.class,
                new Intent(link).setClass(app, WebEnterHandleActivity.class)).setup().get();
        assertTrue(handler.isFinishing());
        // The browser path must hand over the same photo id as the splash path.
        assertEquals(Long.valueOf(5001), ((PhotoWrapper) nextStarted(MaterialSlidingAroundActivity.class)
                .getSerializableExtra(MaterialSlidingAroundActivity.ARG_INFOS)).getmPhotos().get(0).getId());
    }

    @Test
    public void guidePagesLeadToLoginOrGuestBrowsing() {
        // First guide: 2 pages with one dot each. Swiping left moves to page 1, and the enabled
        // dot follows the current page.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        ViewGroup dots = guide.findViewById(R.id.guide_point_group);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        Backend.swipeLeft(pager);
        assertTrue(dots.getChildAt(1).isEnabled());
        assertFalse(dots.getChildAt(0).isEnabled());
        // The go button opens the log-in options. idle() lets any posted start run before the
        // queue is read.
        Backend.tap(guide.findViewById(R.id.btn_go));
        idle();
        nextStarted(LoginOptsActivity.class);
        assertTrue(guide.isFinishing());

        // Second guide, with 3 pages. Its register entry opens the phone sign-up screen.
        GuildActivity_V310 entries = Robolectric.buildActivity(GuildActivity_V310.class).setup().get();
        assertEquals(3, ((ViewPager) entries.findViewById(R.id.guide_vp)).getAdapter().getCount());
        Backend.tap(entries.findViewById(R.id.phone_regist_tv));
        nextStarted(RegistActivity_V310.class);

        // A new instance is built because the tap above may have finished the first one.
        entries = Robolectric.buildActivity(GuildActivity_V310.class).setup().get();
        Backend.tap(entries.findViewById(R.id.look_around_tv));
        // Browsing as a guest logs in anonymously through the server. This gives a uid above 0 and
        // clears the first-entry flag, so the guide is not shown again.
        Backend.waitUntil("the guest log-in", LoginManager::isAnonymityLogined);
        assertTrue(entries.isFinishing());
        assertTrue(LoginManager.getUserUid() > 0);
        assertFalse(Presenter_Launcher.isFirstEnter());
    }

    @Test
    public void weChatLoginReportsTheSignInServiceOutcome() {
        // Without the agreement box ticked, the tap only shows the agreement toast and starts
        // nothing.
        LoginOptsActivity login = Robolectric.buildActivity(LoginOptsActivity.class).setup().get();
        Backend.tap(login.findViewById(R.id.weixin_login_tv));
        assertEquals("同意《爱云动服务协议》才能登录哦！", ShadowToast.getTextOfLatestToast());

        Backend.tap(login.findViewById(R.id.check_aiyundong_agreement));
        // The clock moves one second before the same button is tapped again, as before each
        // repeated log-in tap in this class.
        Backend.advance(Duration.ofSeconds(1));
        Backend.tap(login.findViewById(R.id.weixin_login_tv));
        // the sign-in stand-in starts (the loading view shows), then reports that no one signed in
        assertEquals(View.VISIBLE, login.findViewById(R.id.dialog_loading_view).getVisibility());
        // idle() delivers the result of the sign-in attempt. The failure toast must follow, the
        // loading view must hide, and the screen must stay open with nothing started.
        idle();
        assertEquals("授权登录失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.dialog_loading_view).getVisibility());
        assertFalse(LoginManager.isUserLogined());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void phoneLoginWithPictureCaptchaAndSmsCode() {
        // A number with no user yet, so the code log-in creates a new account.
        String tel = "13900000005";
        LoginOptsActivity login = Robolectric.buildActivity(LoginOptsActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phonenum_et)).setText(tel);
        Backend.tap(login.findViewById(R.id.check_aiyundong_agreement));
        Backend.tap(login.findViewById(R.id.login_btn));

        // The log-in button opens the picture captcha screen. open() also idles, so that screen
        // can ask the server for its captcha.
        GraphicVerificationCodeActivity captchaScreen = open(GraphicVerificationCodeActivity.class,
                nextStarted(GraphicVerificationCodeActivity.class));
        String captcha = captchaShownOn(captchaScreen);
        typeCode(captchaScreen, captcha);
        // Submitting the picture code opens the SMS code screen. The server sends the SMS only if
        // the picture code matched.
        Backend.tap(captchaScreen.findViewById(R.id.verification_code_tv));

        VerificationCodeActivity smsScreen = open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
        // The server records the last code it sent to each number. Polling it stands in for the
        // user reading the message.
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode(tel) != null);
        typeCode(smsScreen, store.lastSmsCode(tel));
        Backend.tap(smsScreen.findViewById(R.id.verification_code_tv));
        Backend.waitUntil("the log-in", LoginManager::isThirdPartyUserLogined);

        // The name of a new account ends with the phone's last four digits, which for 13900000005
        // is 0005. All three screens of the chain must have finished after the log-in.
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("跑友0005", LoginManager.getUserName());
        assertTrue(smsScreen.isFinishing());
        assertTrue(captchaScreen.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordSignUpResetAndLogin() {
        // Uses a different new number from the other tests, so the sign-up does not hit an account
        // that already exists.
        String tel = "13900000006";
        RegistActivity_V310 signUp = Robolectric.buildActivity(RegistActivity_V310.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etphone_num_regist)).setText(tel);
        Backend.tap(signUp.findViewById(R.id.get_msg_confirm));
        Backend.waitUntil("the sign-up SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) signUp.findViewById(R.id.msg_confirm)).setText(store.lastSmsCode(tel));
        ((EditText) signUp.findViewById(R.id.et_pwd_regist)).setText("first-pass");
        // Submits number, SMS code and password. A successful sign-up logs in and moves on to the
        // profile screen.
        Backend.tap(signUp.findViewById(R.id.right_tv));
        Backend.waitUntil("the sign-up", LoginManager::isThirdPartyUserLogined);
        nextStarted(SettingProfileActivity.class);
        assertTrue(signUp.isFinishing());
        // Logs out so that the reset and the log-ins below start from a logged-out state.
        LoginManager.logoutThirdParty();

        // The reset screen uses the same field ids as the sign-up screen. It sends its own SMS and
        // finishes once the new password is stored.
        ForgetPassWordActivity reset = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.etphone_num_regist)).setText(tel);
        Backend.tap(reset.findViewById(R.id.get_msg_confirm));
        Backend.waitUntil("the reset SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) reset.findViewById(R.id.msg_confirm)).setText(store.lastSmsCode(tel));
        ((EditText) reset.findViewById(R.id.et_pwd_regist)).setText("second-pass");
        Backend.tap(reset.findViewById(R.id.reset_psd));
        Backend.waitUntil("the reset", reset::isFinishing);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());

        LoginActivityV310 login = Robolectric.buildActivity(LoginActivityV310.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(tel);
        ((EditText) login.findViewById(R.id.et_login_phone_pwd)).setText("first-pass");
        // After the reset, the old password must be refused with the wrong-credentials toast, and
        // no one is logged in.
        Backend.tap(login.findViewById(R.id.tv_login_login_iv));
        Backend.waitUntil("the refusal of the old password", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isThirdPartyUserLogined());

        ((EditText) login.findViewById(R.id.et_login_phone_pwd)).setText("second-pass");
        Backend.tap(login.findViewById(R.id.tv_login_login_iv));
        Backend.waitUntil("the log-in", LoginManager::isThirdPartyUserLogined);
        assertEquals("跑友0006", LoginManager.getUserName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void olderCodeLoginGetsItsCodeAndSignsIn() {
        // the older log-in page (LoginFragment) signs its SMS request with the day, not a timestamp
        String tel = "13800000001";
        // A bare FragmentActivity hosts the fragment. commitNow attaches it at once, so getView()
        // below is not null.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginFragment login = LoginFragment.getInstance(0, host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        // Reads the fragment's private uuid by reflection. It is the key under which the server
        // stored the picture captcha that the fragment asked for.
        String uuid = ReflectionHelpers.getField(login, "uuid");
        Backend.waitUntil("the picture captcha", () -> store.captchaCode(uuid) != null);
        View page = login.getView();
        ((EditText) page.findViewById(R.id.phonenum_et)).setText(tel);
        ((EditText) page.findViewById(R.id.verification_code_et)).setText(store.captchaCode(uuid));
        // Asks for the SMS code with the phone number and the picture code. The server records an
        // SMS code only if that request is accepted.
        Backend.tap(page.findViewById(R.id.verification_btn));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode(tel) != null);

        ((EditText) page.findViewById(R.id.verification_et)).setText(store.lastSmsCode(tel));
        ((CheckBox) page.findViewById(R.id.check_aiyundong_agreement)).setChecked(true);
        Backend.tap(page.findViewById(R.id.login_btn));
        Backend.waitUntil("the log-in", LoginManager::isThirdPartyUserLogined);
        // 13800000001 belongs to the user with uid 1001, and the log-in must land on that account.
        assertEquals(1001, LoginManager.getUserThirdPartyUid());
        assertEquals("李跑跑", LoginManager.getUserName());
    }

    @Test
    public void bindingATakenPhoneMergesTheAccounts() {
        String tel = "13800000003"; // held by user 1003
        // as LoginOptsActivity opens it for the WeChat user 1004, who has no phone
        Intent intent = new Intent(app, PhotoBindingActivity.class)
                .putExtra(PhotoBindingActivity.USER_UID, 1004L)
                .putExtra(PhotoBindingActivity.WX_OPEN, "wx-openid-1004")
                .putExtra(PhotoBindingActivity.WX_ACCESS_TOKEN, "wx-token")
                .putExtra(PhotoBindingActivity.TEL_STATUS, 1);
        // open() idles the main looper after setup, so work the screen posts at start has run
        // before fields are filled.
        PhotoBindingActivity binding = open(PhotoBindingActivity.class, intent);
        ((EditText) binding.findViewById(R.id.photo_et)).setText(tel);
        // Asking for a code first shows a confirmation that names the number. The SMS is requested
        // only after its right-hand button is tapped.
        Backend.tap(binding.findViewById(R.id.get_v_code_tv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认给手机号" + tel + "发送短信？",
                ((TextView) confirm.findViewById(R.id.blue_prompt_message_infor)).getText().toString());
        Backend.tap(confirm.findViewById(R.id.blue_right_text));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) binding.findViewById(R.id.v_code_et)).setText(store.lastSmsCode(tel));
        Backend.tap(binding.findViewById(R.id.photo_btn));

        // The merge prompt is a different dialog from the confirmation. It appears only after the
        // server reports the number as taken, so the check waits for a new dialog that is showing.
        Backend.waitUntil("the merge prompt", () -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog taken = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) taken.findViewById(R.id.prompt_message)).getText().toString().contains("已绑定其他账号"));
        // Accepting the prompt opens the screen that compares the two accounts.
        Backend.tap(taken.findViewById(R.id.tv_button));

        SelectMergeInformationActivity merge = open(SelectMergeInformationActivity.class,
                nextStarted(SelectMergeInformationActivity.class));
        TextView second = merge.findViewById(R.id.user_name_tv_two);
        TextView secondUid = merge.findViewById(R.id.user_uid_tv_two);
        // The second account's details load from the server, and its uid line gains its text once
        // they arrive.
        Backend.waitUntil("the two accounts", () -> secondUid.getText().toString().startsWith("UID"));
        assertEquals("姓名：　　微信用户1004", ((TextView) merge.findViewById(R.id.user_name_tv_one)).getText().toString());
        assertEquals("姓名：　　张跑友", second.getText().toString());
        // The first account, the user doing the binding, is checked by default, so the merge keeps
        // uid 1004.
        assertTrue(((CheckBox) merge.findViewById(R.id.merge_informatoin_cb_one)).isChecked());
        Backend.tap(merge.findViewById(R.id.merge_btn));
        // The merge asks for confirmation in a dialog. The screen finishes after the server has
        // merged the accounts.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("the merge", merge::isFinishing);

        nextStarted(LoginOptsActivity.class);
        // Locks the store while iterating its users, so server threads do not change the table
        // during the loop.
        synchronized (store) {
            JsonObject kept = null;
            for (JsonObject u : store.table("users")) {
                // The account that held the number must be gone, and the kept one must now carry
                // the number.
                assertFalse("user 1003 is merged away", u.get("uid").getAsLong() == 1003);
                if (u.get("uid").getAsLong() == 1004) {
                    kept = u;
                }
            }
            assertEquals(tel, kept.get("tel").getAsString());
        }
    }

    @Test
    public void logoutFromSettings() throws Exception {
        Backend.signIn("13800000001");
        // the push service's register callback keeps the device token (IYDApp)
        PreferencesUtils.putString(app, "xg_token", "xg-device-1");
        Robolectric.buildActivity(MainV290Activity.class, new Intent(app, MainV290Activity.class)).setup();
        Backend.waitUntil("the push registration", () -> deviceRegistered("xg-device-1"));
        // Empties the queue of screens the main screen started, so the later check sees only the
        // start that log-out causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }

        // The settings screen is given the signed-in user's uid as its uid extra.
        SettingV290Activity settings = open(SettingV290Activity.class,
                new Intent(app, SettingV290Activity.class).putExtra("uid", LoginManager.getUserThirdPartyUid()));
        TextView account = settings.findViewById(R.id.btnAccountSetting);
        Backend.tap(account);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", shadowOf(confirm).getMessage().toString());
        // Confirming log-out clears the log-in and sets the app-wide log-out flag. It opens the
        // log-in options and unregisters the device token from the server.
        Backend.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();

        assertFalse(LoginManager.isUserLogined());
        assertTrue(IYDApp.mIsLogout);
        nextStarted(LoginOptsActivity.class);
        Backend.waitUntil("the push unregistration", () -> !deviceRegistered("xg-device-1"));
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void agreementIsAskedOnlyOnFirstStartAndDecliningNotesStillGoesOn() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AgreementActivity first = Robolectric.buildActivity(AgreementActivity.class, launch).setup().get();
        Backend.tap(first.findViewById(R.id.but_ok));
        // Declining each note must show its own toast. The agreement still goes on to the next
        // note and at last to the splash.
        String[] declined = {"已取消照片存储功能", "已取消定位功能", "已消对相机的使用", "已取消对友盟的使用"};
        for (String toast : declined) {
            Backend.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
            idle();
            assertEquals(toast, ShadowToast.getTextOfLatestToast());
        }
        nextStarted(Launcher.class);

        // Clears the latest-dialog record. The null check below then shows that the second start
        // opened no dialog at all.
        ShadowDialog.reset();
        // Once the agreement has been accepted, a new agreement screen finishes at once and
        // forwards to the splash.
        AgreementActivity again = Robolectric.buildActivity(AgreementActivity.class, launch).setup().get();
        assertTrue(again.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        nextStarted(Launcher.class);
    }

    @Test
    public void skipButtonLeavesTheSplashAtOnce() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent(app, Launcher.class)).setup().get();
        TextView skip = launcher.findViewById(R.id.tv_jump);
        waitForCountdown(skip);
        assertEquals("跳过：3s", skip.getText().toString());
        Backend.tap(skip);
        // One 16 ms frame is enough for the skip to start the main screen.
        runClock(Duration.ofMillis(16));
        nextStarted(MainV290Activity.class);
        assertTrue(launcher.isFinishing());
        // the countdown stops with the skip
        runClock(Duration.ofSeconds(1));
        assertEquals("跳过：3s", skip.getText().toString());
    }

    @Test
    public void splashRenewsTheAccessTokenOfAnExpiredSession() throws Exception {
        Backend.signIn("13800000002");
        // Keeps the stored access token, so the wait below can tell when it has been replaced.
        String expired = PreferencesUtils.getString(app, "key_access_token");
        // The server marks this user's session as expired. Opening the splash must then obtain a
        // new token and store it in the preferences.
        store.expireSession(LoginManager.getUserThirdPartyUid());
        Robolectric.buildActivity(Launcher.class, new Intent(app, Launcher.class)).setup();
        Backend.waitUntil("a new access token", () -> !expired.equals(PreferencesUtils.getString(app, "key_access_token")));
    }

    @Test
    public void photoLinkWhileLoggedOutAsksToLogIn() {
        // No one is signed in. Both the browser handler and the splash must send the link to the
        // log-in options instead of the photo.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd://photo?uid=1002&topic_info_id=5001"));
        Robolectric.buildActivity(WebEnterHandleActivity.class, new Intent(link).setClass(app, WebEnterHandleActivity.class)).setup();
        nextStarted(LoginOptsActivity.class);
        Robolectric.buildActivity(Launcher.class, new Intent(link).setClass(app, Launcher.class)).setup();
        nextStarted(LoginOptsActivity.class);
    }

    @Test
    public void photoLinkWithoutAPhotoIdOpensTheMainScreen() throws Exception {
        Backend.signIn("13800000003");
        // A link without topic_info_id names no photo, so the splash falls back to the main
        // screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iyd://photo?uid=1002"));
        Launcher launcher = Robolectric.buildActivity(Launcher.class, new Intent(link).setClass(app, Launcher.class)).setup().get();
        assertTrue(launcher.isFinishing());
        nextStarted(MainV290Activity.class);
    }

    @Test
    public void phoneLoginChecksNumberAgreementCaptchaAndSmsCode() {
        LoginOptsActivity login = Robolectric.buildActivity(LoginOptsActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phonenum_et)).setText("1380000");
        Backend.tap(login.findViewById(R.id.login_btn));
        assertEquals("请输入正确的手机号", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message)).getText().toString());
        ((EditText) login.findViewById(R.id.phonenum_et)).setText("13800000001");
        Backend.advance(Duration.ofSeconds(1));
        Backend.tap(login.findViewById(R.id.login_btn));
        // A valid number with the agreement unticked gets the agreement toast and starts nothing.
        assertEquals("同意《爱云动服务协议》才能登录哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        // a wrong picture code: the SMS is refused and the code screen closes back to the picture
        Backend.tap(login.findViewById(R.id.check_aiyundong_agreement));
        Backend.advance(Duration.ofSeconds(1));
        Backend.tap(login.findViewById(R.id.login_btn));
        GraphicVerificationCodeActivity captchaScreen = open(GraphicVerificationCodeActivity.class,
                nextStarted(GraphicVerificationCodeActivity.class));
        String captcha = captchaShownOn(captchaScreen);
        // A wrong picture code still opens the SMS screen. The server refuses to send, so that
        // screen closes with the refusal toast and no SMS code is recorded.
        typeCode(captchaScreen, wrong(captcha));
        Backend.tap(captchaScreen.findViewById(R.id.verification_code_tv));
        VerificationCodeActivity refused = open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
        Backend.waitUntil("the captcha refusal", refused::isFinishing);
        assertEquals("图形验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(store.lastSmsCode("13800000001"));

        // the right picture code, then a wrong SMS code
        typeCode(captchaScreen, captcha);
        Backend.advance(Duration.ofSeconds(1));
        Backend.tap(captchaScreen.findViewById(R.id.verification_code_tv));
        VerificationCodeActivity smsScreen = open(VerificationCodeActivity.class, nextStarted(VerificationCodeActivity.class));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode("13800000001") != null);
        String sent = store.lastSmsCode("13800000001");
        // A wrong SMS code gets the code-error toast. The SMS screen stays open and no one is
        // logged in.
        typeCode(smsScreen, wrong(sent));
        Backend.tap(smsScreen.findViewById(R.id.verification_code_tv));
        Backend.waitUntil("the SMS code refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isUserLogined());
        assertFalse(smsScreen.isFinishing());
    }

    @Test
    public void signUpRefusesATakenNumberAndAShortPassword() {
        RegistActivity_V310 signUp = Robolectric.buildActivity(RegistActivity_V310.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etphone_num_regist)).setText("13800000002");
        ((EditText) signUp.findViewById(R.id.msg_confirm)).setText("1234");
        ((EditText) signUp.findViewById(R.id.et_pwd_regist)).setText("short");
        Backend.tap(signUp.findViewById(R.id.right_tv));
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        // With a real code and a long enough password, the server rejects 13800000002 because an
        // account already holds it. The screen stays open.
        Backend.tap(signUp.findViewById(R.id.get_msg_confirm));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode("13800000002") != null);
        ((EditText) signUp.findViewById(R.id.msg_confirm)).setText(store.lastSmsCode("13800000002"));
        ((EditText) signUp.findViewById(R.id.et_pwd_regist)).setText("long-enough");
        Backend.tap(signUp.findViewById(R.id.right_tv));
        Backend.waitUntil("the refusal", () -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginManager.isUserLogined());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void aPasswordWithPlusAndAmpersandSignsUpAndLogsIn() {
        String tel = "13900000008";
        RegistActivity_V310 signUp = Robolectric.buildActivity(RegistActivity_V310.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etphone_num_regist)).setText(tel);
        Backend.tap(signUp.findViewById(R.id.get_msg_confirm));
        Backend.waitUntil("the sign-up SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) signUp.findViewById(R.id.msg_confirm)).setText(store.lastSmsCode(tel));
        ((EditText) signUp.findViewById(R.id.et_pwd_regist)).setText("run+2024&go");
        Backend.tap(signUp.findViewById(R.id.right_tv));
        Backend.waitUntil("the sign-up", LoginManager::isThirdPartyUserLogined);
        LoginManager.logoutThirdParty();
        // Changes the stored avatar address while logged out, so the next log-in handles an
        // address whose last part has no extension.
        avatarWithoutExtension(tel);

        LoginActivityV310 login = Robolectric.buildActivity(LoginActivityV310.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_num)).setText(tel);
        ((EditText) login.findViewById(R.id.et_login_phone_pwd)).setText("run+2024&go");
        Backend.tap(login.findViewById(R.id.tv_login_login_iv));
        Backend.waitUntil("the log-in", LoginManager::isThirdPartyUserLogined);
        // With the avatar ending in "/0", the saved avatar file name is "0", the text after the
        // last "/".
        assertEquals("0", PreferencesUtils.getString(app, "user_head_image_file_name", ""));
    }

    @Test
    public void codeLoginWithAnAvatarUrlWithoutExtension() throws Exception {
        String tel = "13900000009";
        // Signs in once to create the account, so that its avatar can be changed before the second
        // sign-in.
        Backend.signIn(tel);
        LoginManager.logoutThirdParty();
        avatarWithoutExtension(tel);
        Backend.signIn(tel);
        assertEquals("0", PreferencesUtils.getString(app, "user_head_image_file_name", ""));
    }

    /** The user's avatar becomes one with no "." after its last "/" (as WeChat's), while the host has dots. */
    private void avatarWithoutExtension(String tel) {
        synchronized (store) {
            for (JsonObject u : store.table("users")) {
                if (tel.equals(u.get("tel").getAsString())) {
                    u.addProperty("user_img", u.get("user_img").getAsString().replace(".png", "/0"));
                }
            }
        }
    }

    @Test
    public void bindingAFreePhoneBindsItWithoutMerge() {
        String tel = "13900000007";
        // Only the uid extra is set here, with none of the third-party extras the merge test
        // passes. The number is new, so no merge prompt is expected.
        Intent intent = new Intent(app, PhotoBindingActivity.class).putExtra(PhotoBindingActivity.USER_UID, 1004L);
        PhotoBindingActivity binding = open(PhotoBindingActivity.class, intent);
        ((EditText) binding.findViewById(R.id.photo_et)).setText(tel);
        Backend.tap(binding.findViewById(R.id.get_v_code_tv));
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("the SMS code", () -> store.lastSmsCode(tel) != null);
        ((EditText) binding.findViewById(R.id.v_code_et)).setText(wrong(store.lastSmsCode(tel)));
        Backend.tap(binding.findViewById(R.id.photo_btn));
        Backend.waitUntil("the wrong code refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) binding.findViewById(R.id.v_code_et)).setText(store.lastSmsCode(tel));
        Backend.tap(binding.findViewById(R.id.photo_btn));
        Backend.waitUntil("the binding", binding::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        synchronized (store) {
            for (JsonObject u : store.table("users")) {
                if (u.get("uid").getAsLong() == 1004) {
                    assertEquals(tel, u.get("tel").getAsString());
                }
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A code of four digits that is not the given one. */
    private static String wrong(String code) {
        return code.equals("0000") ? "1111" : "0000";
    }

    /**
     * Runs every main-looper task that is due now without moving the clock. Delayed messages such
     * as countdown ticks still wait for Backend.advance.
     */
    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Builds and resumes the screen, then idles the main looper so that work it posted during
     * setup has run before the caller reads its views.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next activity started, passing over the permission requests the screens make. */
    private Intent nextStarted(Class<? extends Activity> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity was started; expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Lets time run until the splash shows its skip countdown (after the launch picture came).
     * Animation frames are held to the clock (ShadowChoreographer paused), so the picture's 3-s
     * fade-in takes its time as on a phone instead of ending within one idle.
     */
    private static void waitForCountdown(TextView skip) {
        ShadowChoreographer.setPaused(true);
        Backend.waitUntil("the skip countdown", () -> {
            if (skip.getText().toString().startsWith("跳过：")) {
                return true;
            }
            runClock(Duration.ofMillis(16));
            return false;
        });
    }

    /**
     * Lets the clock run in frame-sized steps, so that held animation frames, and the messages
     * queued behind their layout passes, run in order.
     */
    private static void runClock(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 16) {
            Backend.advance(Duration.ofMillis(16));
        }
    }

    /** The digits of the picture captcha the screen asked the server for (what the user reads). */
    private String captchaShownOn(GraphicVerificationCodeActivity screen) {
        String token = ReflectionHelpers.getField(screen, "captchaToken");
        Backend.waitUntil("the picture captcha", () -> store.captchaCode(token) != null);
        return store.captchaCode(token);
    }

    /**
     * The code input is a compound view, so the text goes into the first EditText found inside it.
     */
    private static void typeCode(Activity screen, String code) {
        EditText input = firstEditText(screen.findViewById(R.id.number_code_view));
        input.setText(code);
    }

    /**
     * Searches depth first in child order and returns the first EditText, or null if the tree has
     * none. In that case typeCode would fail on setText.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns true if any row of the devices table has the given device_token. The table is
     * scanned under the store's lock because server threads write to it.
     */
    private boolean deviceRegistered(String token) {
        synchronized (store) {
            for (JsonObject d : store.table("devices")) {
                if (token.equals(d.get("device_token").getAsString())) {
                    return true;
                }
            }
            return false;
        }
    }
}
