/*
 * Drives the album ("moment") screens under Robolectric as a user does, against a stub HTTP server
 * whose store is reset before each test. Every test therefore starts from the same seeded rows:
 * moment 3, races 1 and 4, and users whose uid shares its last digits with the signed-in phone,
 * such as 13800000002 and 1002. Screens are built with Robolectric, and taps go through click,
 * which idles the main looper around each tap. Outcomes are checked on screen and also directly in
 * the store through row, rows and isMember, which read it while holding its lock.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.views.activitys.ActivityPhotoUGCActivity;
import net.cydaren.iyd.views.activitys.AddOrDelPartnerActivity;
import net.cydaren.iyd.views.activitys.AddPhotoAlbumFirstActivity;
import net.cydaren.iyd.views.activitys.AddPhotoAlbumThirdActivity;
import net.cydaren.iyd.views.activitys.AddPointPositionActivity;
import net.cydaren.iyd.views.activitys.AlbumContributorActivity;
import net.cydaren.iyd.views.activitys.AlbumInfoActivityV273;
import net.cydaren.iyd.views.activitys.AlbumSearchNumActivity;
import net.cydaren.iyd.views.activitys.AlbumStartupActivity;
import net.cydaren.iyd.views.activitys.AllPartnerActivity;
import net.cydaren.iyd.views.activitys.ConstantlyActivty;
import net.cydaren.iyd.views.activitys.CreatMonentActivity;
import net.cydaren.iyd.views.activitys.EditAlbumInfoActivity;
import net.cydaren.iyd.views.activitys.EditRaceActivity;
import net.cydaren.iyd.views.activitys.ForThankListActivity;
import net.cydaren.iyd.views.activitys.InviteCodeActivity;
import net.cydaren.iyd.views.activitys.InvitePartnerActivity;
import net.cydaren.iyd.views.activitys.MomentInfoActivity;
import net.cydaren.iyd.views.activitys.PreviewActivity;
import net.cydaren.iyd.views.activitys.SearchPhotoAlbumActivity;
import net.cydaren.iyd.views.activitys.SerachPartnerActivity;
import net.cydaren.iyd.views.activitys.SettingDetailsActivity;
import net.cydaren.iyd.views.activitys.StarSignActivity;
import net.cydaren.iyd.views.activitys.TimeCodeActivity;
import net.cydaren.iyd.views.activitys.VerticalFigureActivity;
import net.cydaren.iyd.views.activitys.WebviewPageActivity;
import net.cydaren.iyd.views.fragments.AlbumInfoPGCV273Fragment;
import net.cydaren.iyd.views.fragments.AlltimeFragment;
import net.cydaren.iyd.views.fragments.DisplayPhotoALbumFragment;
import net.cydaren.iyd.views.fragments.MomentAndPartnerFragment;
import net.cydaren.iyd.views.iview.OnWheelScrollListener;
import net.cydaren.iyd.views.widget.SelectPicPopupWindow;
import net.cydaren.iyd.views.widget.WheelView;
import net.cydaren.iyd.views.zxing.activity.CaptureActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Albums ("moments") and their partners, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The application under test. Its shadow records the activities and services the screens
     * start, which is how each step finds the next screen.
     */
    private Application app;

    @Before
    public void setUp() {
        // Reset at the start of every test, so moments, stars and memberships added by one test
        // are gone before the next. The helpers below read this same store.
        StubServer.start().store().reset();
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * 1002 owns no moment yet, so his own list shows its empty view while everyone's list shows
     * the one seeded public moment. The invite code is typed in lower case, although the code
     * screen in invitePartners shows it in capitals.
     */
    @Test
    public void browseMomentsAndJoinByInviteCode() throws Exception {
        Backend.signIn("13800000002");
        ConstantlyActivty screen = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        // "我的时刻" holds none of his own; "大家的时刻" shows the public moment with its photos.
        RecyclerView all = list(fragment(screen, AlltimeFragment.class), R.id.recyclerview);
        // The adapter can still be null before the first reply is bound, hence the null check
        // inside the condition.
        Backend.waitUntil("the public moments", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 1);
        // RecyclerView creates child views only during layout, so getChildAt(0) would be null
        // without this.
        layOut(all);
        assertEquals("周末约跑群相册", text(all.getChildAt(0), R.id.itme_all_time_name_tv));
        View mine = fragment(screen, MomentAndPartnerFragment.class).getView();
        Backend.waitUntil("my moments", () -> mine.findViewById(R.id.no_data_rl).getVisibility() == View.VISIBLE);

        // Search albums by name.
        click(screen, R.id.search_iv);
        // getNextStartedActivity removes the intent from the shadow's queue. Building the next
        // screen from that same intent gives it the extras the app put in.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchPhotoAlbumActivity.class.getName(), next.getComponent().getClassName());
        SearchPhotoAlbumActivity search = Robolectric.buildActivity(SearchPhotoAlbumActivity.class, next).setup().get();
        ((EditText) search.findViewById(R.id.photo_name_et)).setText("约跑");
        click(search, R.id.search_photo_iv);
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerview);
        Backend.waitUntil("the search result", () -> found.getAdapter().getItemCount() == 1);

        // Join by invite code: the album opens.
        click(screen, R.id.add_iv);
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.join_monent));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_code_et)).setText("run888");
        click(dialog, R.id.sure);
        // peek leaves the intent in the queue, so after the wait it can still be taken and its id
        // extra checked.
        Backend.waitUntil("the album page", () -> {
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && AlbumInfoActivityV273.class.getName().equals(i.getComponent().getClassName());
        });
        assertEquals(3L, shadowOf(app).getNextStartedActivity().getLongExtra("AlbumInfoActivityV273.arg_activity_id", 0));
    }

    @Test
    public void everyonesMomentsPageOnAfterAPullDown() throws Exception {
        // A count of 11 can only be reached through a second page request, which shows that paging
        // survived the pull-down.
        for (int i = 1; i <= 10; i++) {
            createMoment(1001, "公开时刻" + i, 0); // 11 public moments: a page of 10 and one of 1
        }
        Backend.signIn("13800000002");
        ConstantlyActivty screen = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        Fragment moments = fragment(screen, AlltimeFragment.class);
        RecyclerView all = list(moments, R.id.recyclerview);
        Backend.waitUntil("the first page", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = moments.getView().findViewById(R.id.refreshLayout);
        // autoRefresh and autoLoadmore return false when they do not start, so asserting true
        // proves that each one was triggered.
        assertTrue(pull.autoRefresh());
        // The refresh is fully answered before the load-more begins, so the two replies cannot
        // interleave.
        Backend.waitUntil("the refresh", Backend::nothingInFlight);

        // a pull-up after the pull-down still brings the second page
        assertTrue(pull.autoLoadmore());
        Backend.waitUntil("the second page", () -> all.getAdapter().getItemCount() == 11);
    }

    /**
     * 1002 is not a member of moment 3 at first, so the join button is visible; joining hides it
     * and shows a success toast.
     */
    @Test
    public void openAlbumJoinUploadAndShare() throws Exception {
        Backend.signIn("13800000002");
        AlbumInfoActivityV273 album = openAlbum(3);
        assertEquals("周末约跑群相册", text(album, R.id.tvTitleInToolbar));
        assertEquals("2张照片", text(album, R.id.tvPhotoCount));
        RecyclerView photos = (RecyclerView) fragment(album, AlbumInfoPGCV273Fragment.class).getView().findViewById(R.id.rvAlbumInfosPGCV273);
        Backend.waitUntil("the photos of the point", () -> photos.getAdapter().getItemCount() == 2);

        // Not yet a member: join the moment.
        View join = album.findViewById(R.id.join_monent_iv);
        assertEquals(View.VISIBLE, join.getVisibility());
        Backend.tap(join);
        Backend.waitUntil("joined", () -> join.getVisibility() == View.GONE);
        assertEquals("加入时刻成功", ShadowToast.getTextOfLatestToast());

        // Upload: the picker opens, the picked photo goes to the upload service.
        grantPicker();
        click(album, R.id.fabCamera);
        pick(album, "run.png");
        assertEquals("开始上传，可在通知栏查看进度", ShadowToast.getTextOfLatestToast());
        // Robolectric records started services without running them, so the upload service is
        // built and started here by hand with the intent the screen sent.
        Intent upload = Backend.nextStartedService();
        assertEquals(3L, upload.getLongExtra("activity_id", 0));
        Robolectric.buildService(net.cydaren.iyd.service.WorkerService.class, upload).create().startCommand(0, 1);
        // The photo count for moment 3 goes from the two seeded photos to three once the service
        // has uploaded the picked one.
        Backend.waitUntil("the upload", () -> rows("photos", "activity_id", "3") == 3);

        // Share: the share sheet of the album opens.
        AlbumInfoActivityV273 again = openAlbum(3);
        // The share tap follows the earlier taps closely, so pause keeps the app from dropping it.
        pause();
        click(again, R.id.itemSettingTeam);
        Backend.waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnWechatDialog));
    }

    @Test
    public void searchAlbumPhotosByNumber() throws Exception {
        Backend.signIn("13800000001");
        AlbumInfoActivityV273 album = openAlbum(1);
        EditText number = (EditText) album.findViewById(R.id.search_partner);
        // The number is typed in lower case, and four photos are expected for it.
        number.setText("a1001");
        // The keyboard's search action runs the search, which opens the result screen.
        number.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AlbumSearchNumActivity.class.getName(), next.getComponent().getClassName());
        AlbumSearchNumActivity search = Robolectric.buildActivity(AlbumSearchNumActivity.class, next).setup().get();
        RecyclerView found = (RecyclerView) search.findViewById(R.id.recyclerAlbumV260SearchResult);
        Backend.waitUntil("the photos of A1001", () -> found.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_bottom_bar).getVisibility());

        // Download all: the thank page opens with the four photos.
        click(search, R.id.tv_download);
        click(search, R.id.chk_download_select_all);
        // The label counts the selected photos: select-all over four results gives 4.
        assertEquals("免费下载\n共4张", text(search, R.id.tv_go_download));
        click(search, R.id.tv_go_download);
        Intent thank = shadowOf(app).getNextStartedActivity();
        assertEquals(ForThankListActivity.class.getName(), thank.getComponent().getClassName());
        // photo_size carries the number of photos handed to the thank page.
        assertEquals(4, thank.getIntExtra("photo_size", 0));

        // Share one to the WeChat timeline: it is downloaded first, then handed over.
        click(search, R.id.tv_share);
        layOut(found);
        Backend.tap(Backend.row(found, 0));
        assertEquals("分享（1/9）", text(search, R.id.tv_go_share));
        // Sharing first downloads the picked photo through the worker service, which again is run
        // by hand; the chooser starts only after that.
        click(search, R.id.tv_go_share);
        Intent download = Backend.nextStartedService();
        Robolectric.buildService(net.cydaren.iyd.service.WorkerService.class, download).create().startCommand(0, 1);
        Backend.waitUntil("the share", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser wraps the actual share intent in EXTRA_INTENT, which must target the
        // timeline share component and carry exactly the one picked photo.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", share.getComponent().getClassName());
        assertEquals(1, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void createMomentWithPointsStartPageAndWatermark() throws Exception {
        Backend.signIn("13800000002");
        // The picker is used twice below, for the start page and for the watermark, and it needs
        // camera and storage permissions.
        grantPicker();
        ConstantlyActivty home = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        click(home, R.id.add_iv);
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.creat_monent));
        CreatMonentActivity create = open(CreatMonentActivity.class, shadowOf(app).getNextStartedActivity());
        // A photographer with a grade 1 membership: the rows of his services are open to him; removing
        // the platform watermark needs grade 2.
        Backend.waitUntil("his services", () -> !create.findViewById(R.id.remove_watermark_sb).isEnabled());
        assertTrue(create.findViewById(R.id.signature_watermark_switch).isEnabled());
        // The location stand-in gives no fix, so the place is typed.
        assertEquals("", text(create, R.id.address_et));
        ((EditText) create.findViewById(R.id.title_et)).setText("周日晨跑");
        ((EditText) create.findViewById(R.id.address_et)).setText("西湖");

        // Price of a photo.
        click(create, R.id.creat_monent_back_photo_Price_rela);
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.et_alertdialog)).setText("8");
        click(price, R.id.right_text);
        // The typed price is shown with its unit and is later stored as low_price 8.
        assertEquals("8元", text(create, R.id.creat_monent_back_photo_Price_tv));

        // Two shooting points.
        click(create, R.id.add_pt_rela);
        Intent pointsRequest = shadowOf(app).getNextStartedActivity();
        AddPointPositionActivity points = open(AddPointPositionActivity.class, pointsRequest);
        for (String name : new String[]{"起点", "终点"}) {
            ((EditText) points.findViewById(R.id.add_point_et)).setText(name);
            click(points, R.id.add_point_btn);
        }
        // Two names have been added, out of a limit of five.
        assertEquals("请输入您要添加的点位（2/5）", text(points, R.id.add_point_num_tv));
        click(points, R.id.left_tv);
        // Robolectric does not route a finished screen's result back to a screen built separately,
        // so the result code and intent are delivered here by hand, as with every sub-screen
        // below.
        shadowOf(create).receiveResult(pointsRequest, shadowOf(points).getResultCode(), shadowOf(points).getResultIntent());

        // A start page of his own picture, uploaded.
        click(create, R.id.creat_monent_start_page_rela);
        Intent startRequest = shadowOf(app).getNextStartedActivity();
        AlbumStartupActivity startup = open(AlbumStartupActivity.class, startRequest);
        // Turning the start page on and choosing his own picture leads to the picker; confirming
        // uploads the picture, and the screen closes only after the upload.
        click(startup, R.id.album_startup_sb);
        click(startup, R.id.checkbox_photo_cb);
        click(startup, R.id.add_iv);
        pick(startup, "start.png");
        click(startup, R.id.right_bank_card);
        Backend.waitUntil("the start page upload", startup::isFinishing);
        shadowOf(create).receiveResult(startRequest, shadowOf(startup).getResultCode(), shadowOf(startup).getResultIntent());

        // Details of the moment (an empty text is refused).
        click(create, R.id.setting_details_rela);
        Intent detailsRequest = shadowOf(app).getNextStartedActivity();
        SettingDetailsActivity details = open(SettingDetailsActivity.class, detailsRequest);
        click(details, R.id.seeting_infor_btn);
        assertEquals("请您输入要设置的活动信息", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_alertdialog)).setText("早上七点断桥集合");
        // The counter shows characters used out of 140; the eight characters typed give 8.
        assertEquals("8/140", text(details, R.id.num_tv));
        click(details, R.id.seeting_infor_btn);
        shadowOf(create).receiveResult(detailsRequest, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        // A watermark: picked, placed in the top left cell, previewed and taken.
        click(create, R.id.creat_monent_back_photo_watermark_rela);
        pick(create, "mark.png");
        VerticalFigureActivity place = open(VerticalFigureActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView grid = (RecyclerView) place.findViewById(R.id.swipeMenu_recyclerView);
        layOut(grid);
        // Row 0 of the grid is the top-left placement cell.
        Backend.tap(Backend.row(grid, 0));
        click(place, R.id.tv_right);
        Backend.waitUntil("the preview", () -> shadowOf(app).peekNextStartedActivity() != null);
        PreviewActivity preview = open(PreviewActivity.class, shadowOf(app).getNextStartedActivity());
        click(preview, R.id.tv_right);

        click(create, R.id.right_bank_card);
        Backend.waitUntil("the moment is created", create::isFinishing);
        // The new moment is found by its title. The checks below map each screen step to its
        // column: the address to field, the price to low_price, the start page to is_start_page
        // and start_pic_url, and the details to description.
        com.google.gson.JsonObject moment = row("races", "title", "周日晨跑");
        assertEquals("西湖", moment.get("field").getAsString());
        assertEquals(8, moment.get("low_price").getAsInt());
        assertEquals(1, moment.get("is_start_page").getAsInt());
        assertEquals(1, moment.get("is_default_start_pic").getAsInt());
        assertEquals("早上七点断桥集合", moment.get("description").getAsString());
        assertTrue(moment.get("start_pic_url").getAsString().startsWith("img/"));
        assertTrue(moment.get("watermark").getAsString().startsWith("oss/watermark/"));
        // Each of the two points becomes a locations row under the new moment's id.
        assertEquals(2, rows("locations", "activity_id", moment.get("id").getAsString()));
        // My moments now hold it.
        RecyclerView mine = list(fragment(home, MomentAndPartnerFragment.class), R.id.recyclerview);
        Backend.waitUntil("my new moment", () -> mine.getAdapter().getItemCount() == 1);
    }

    /**
     * & and % in the details text would be misread if sent unencoded in a form body, so the stored
     * description must come back exactly as typed.
     */
    @Test
    public void createMomentKeepsDetailsWithAmpersandAndPercent() throws Exception {
        Backend.signIn("13800000002");
        ConstantlyActivty home = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        click(home, R.id.add_iv);
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.creat_monent));
        CreatMonentActivity create = open(CreatMonentActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.waitUntil("his services", () -> !create.findViewById(R.id.remove_watermark_sb).isEnabled());
        ((EditText) create.findViewById(R.id.title_et)).setText("周六夜跑");
        click(create, R.id.setting_details_rela);
        Intent detailsRequest = shadowOf(app).getNextStartedActivity();
        SettingDetailsActivity details = open(SettingDetailsActivity.class, detailsRequest);
        ((EditText) details.findViewById(R.id.et_alertdialog)).setText("七点集合&签到 100%到场");
        click(details, R.id.seeting_infor_btn);
        shadowOf(create).receiveResult(detailsRequest, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        click(create, R.id.right_bank_card);
        Backend.waitUntil("the moment is created", create::isFinishing);
        assertEquals("七点集合&签到 100%到场", row("races", "title", "周六夜跑").get("description").getAsString());
    }

    /**
     * 1001 created moment 3, so she sees its editable settings; the saved values are read back
     * from the store.
     */
    @Test
    public void editMomentSettings() throws Exception {
        Backend.signIn("13800000001");
        AlbumInfoActivityV273 album = openAlbum(3);
        click(album, R.id.itemFollowTeam);
        MomentInfoActivity info = open(MomentInfoActivity.class, shadowOf(app).getNextStartedActivity());
        // The settings arrive from the server after the screen opens, so the wait is on the title
        // field being filled.
        Backend.waitUntil("the settings", () -> text(info, R.id.title_et).equals("周末约跑群相册"));
        assertEquals("约跑", text(info, R.id.address_et));
        assertEquals("所有人可以查看这个时刻", text(info, R.id.creat_monent_open_infor_tv));
        // Creator and member, then the add and remove cells of the creator.
        assertEquals(4, ((RecyclerView) info.findViewById(R.id.partners_recyclerview)).getAdapter().getItemCount());

        // Shooting points are a service he has not got: he is sent to customer service.
        Backend.waitUntil("his services", () -> !info.findViewById(R.id.remove_watermark_sb).isEnabled());
        click(info, R.id.add_pt_rela);
        assertEquals("请联系示例应用客服开通此功能，\n客服微信：example_service",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.prompt_message)).getText().toString());
        // No screen is started: the points service is missing, so only the prompt dialog appears.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        ((EditText) info.findViewById(R.id.title_et)).setText("周末约跑群");
        ((EditText) info.findViewById(R.id.address_et)).setText("西湖断桥");
        // Flipping both switches makes the moment visible to members only and joinable by
        // invitation only; saving then stores join_type 1 and is_public 0.
        click(info, R.id.creat_monent_open_switch);
        click(info, R.id.creat_monent_uploadauth_switch);
        assertEquals("仅加入时刻伙伴可见", text(info, R.id.creat_monent_open_infor_tv));
        assertEquals("仅被邀请人可加入", text(info, R.id.creat_monent_upload_infor_tv));
        click(info, R.id.right_bank_card);
        Backend.waitUntil("saved", info::isFinishing);
        assertEquals("时刻信息保存成功", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject moment = row("races", "id", "3");
        assertEquals("周末约跑群", moment.get("title").getAsString());
        assertEquals("西湖断桥", moment.get("field").getAsString());
        assertEquals(1, moment.get("join_type").getAsInt());
        // No longer among everybody's moments.
        assertEquals(0, moment.get("is_public").getAsInt());
    }

    /**
     * The title and place contain & and +, which a form body would otherwise turn into a separator
     * and a space; both must be stored exactly as typed.
     */
    @Test
    public void momentSettingsAreSavedWholeAndKeepTheirDate() throws Exception {
        Backend.signIn("13800000001");
        // The seeded start time is read before editing so that the saved value can be compared
        // with it.
        long start = row("races", "id", "3").get("start_time").getAsLong();
        click(openAlbum(3), R.id.itemFollowTeam);
        MomentInfoActivity info = open(MomentInfoActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.waitUntil("the settings", () -> text(info, R.id.title_et).equals("周末约跑群相册"));
        ((EditText) info.findViewById(R.id.title_et)).setText("跑&跳");
        ((EditText) info.findViewById(R.id.address_et)).setText("西湖+断桥");
        click(info, R.id.right_bank_card);
        Backend.waitUntil("saved", info::isFinishing);
        com.google.gson.JsonObject moment = row("races", "id", "3");
        assertEquals("跑&跳", moment.get("title").getAsString());
        assertEquals("西湖+断桥", moment.get("field").getAsString());
        // the date shown, not today (the phone and the server may differ by a time zone)
        assertTrue(Math.abs(moment.get("start_time").getAsLong() - start) < 86400000L);
    }

    /**
     * The creator of moment 3 adds 1002 and removes 1003, checking both changes in the store, and
     * then reads back the moment's QR code.
     */
    @Test
    public void invitePartners() throws Exception {
        Backend.signIn("13800000001");
        AlbumInfoActivityV273 album = openAlbum(3);
        click(album, R.id.itemFollowTeam);
        MomentInfoActivity info = open(MomentInfoActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView partners = (RecyclerView) info.findViewById(R.id.partners_recyclerview);
        Backend.waitUntil("the partners", () -> partners.getAdapter() != null && partners.getAdapter().getItemCount() == 4);
        // The four cells are the creator, the member, the add cell and the remove cell, so index 2
        // below is the add cell.
        layOut(partners);

        // The "+" cell: invite from his follows and fans. 1003 is a partner already, 1002 is not.
        click(Backend.row(partners, 2), R.id.user_head_image);
        InvitePartnerActivity invite = open(InvitePartnerActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView contacts = (RecyclerView) invite.findViewById(R.id.friends_recyclerview);
        // Contacts who are already partners are left out, so the list holds only 1002.
        Backend.waitUntil("his contacts", () -> contacts.getAdapter().getItemCount() == 1);
        // The invite code of the moment.
        click(invite, R.id.gen_code_layout);
        InviteCodeActivity code = open(InviteCodeActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.waitUntil("the invite code", () -> text(code, R.id.invite_code_tv).equals("RUN888"));
        // Search by name, then pick him.
        EditText search = (EditText) invite.findViewById(R.id.search_partner);
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SerachPartnerActivity found = open(SerachPartnerActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView results = (RecyclerView) found.findViewById(R.id.friends_recyclerview);
        Backend.waitUntil("the search result", () -> results.getAdapter().getItemCount() == 1);
        check(results, 0);
        click(found, R.id.done_tv);
        Backend.waitUntil("added", found::isFinishing);
        assertTrue(isMember(1002, 3));

        // The "-" cell: remove 1003.
        MomentInfoActivity again = open(MomentInfoActivity.class, info.getIntent());
        // Reopened from the original intent so that the partner list is loaded again, now
        // including 1002.
        RecyclerView partners2 = (RecyclerView) again.findViewById(R.id.partners_recyclerview);
        // Three partners plus the add and remove cells make five, so the remove cell is now at
        // index 4.
        Backend.waitUntil("three partners", () -> partners2.getAdapter() != null && partners2.getAdapter().getItemCount() == 5);
        layOut(partners2);
        click(Backend.row(partners2, 4), R.id.user_head_image);
        AddOrDelPartnerActivity remove = open(AddOrDelPartnerActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView members = (RecyclerView) remove.findViewById(R.id.friends_recyclerview);
        Backend.waitUntil("the partners to remove", () -> members.getAdapter().getItemCount() == 3);
        layOut(members);
        // The member to remove is found by name, because the test does not fix the order of the
        // three rows.
        int zhang = -1;
        for (int i = 0; i < 3; i++) {
            if ("张跑友".equals(((TextView) members.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.user_name_tv)).getText().toString())) {
                zhang = i;
            }
        }
        check(members, zhang);
        // The done tap follows the check closely, so pause keeps it from being dropped.
        pause();
        click(remove, R.id.done_tv);
        Backend.waitUntil("removed", remove::isFinishing);

        // All partners: the creator and 1002.
        AllPartnerActivity all = open(AllPartnerActivity.class, new Intent(app, AllPartnerActivity.class).putExtra(AllPartnerActivity.ACTIVITY_ID, 3L));
        Backend.waitUntil("all partners", () -> text(all, R.id.partner_num).equals("伙伴(2人)"));
        assertTrue(!isMember(1003, 3));

        // The moment's QR code, from the share sheet of its page: a real code of its share link
        // (read as the generated picture it is).
        android.graphics.Bitmap bitmap = qrCode(3);
        // RGBLuminanceSource takes ARGB pixels row by row, which getPixels provides with a stride
        // equal to the width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The picture is the code alone: read as such (the finder search misses some codes, by port).
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                        bitmap.getWidth(), bitmap.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text must be the moment's share link carrying activity_id 3.
        assertEquals("http://m.photoshare.example/yd_mobile/share/album?activity_id=3&ichn=skercode", link);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the capture screen decodes the picture's pixels
    public void scanAnAlbumQrCodeAndJoin() throws Exception {
        // 1002 scans a saved picture of the code instead of using the camera, going through the
        // capture screen's pick-image path.
        Backend.signIn("13800000002");
        // A friend's phone shows the moment's QR code; the user has a picture of it.
        java.io.File picture = new java.io.File(app.getCacheDir(), "moment_qr.png");
        try (java.io.OutputStream out = new java.io.FileOutputStream(picture)) {
            // PNG keeps the code's pixels exactly; the quality argument does not change a PNG.
            qrCode(3).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ConstantlyActivty screen = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        click(screen, R.id.add_iv);
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.scan_monent));
        CaptureActivity capture = open(CaptureActivity.class, shadowOf(app).getNextStartedActivity());
        click(capture, R.id.capture_pick_image_tv);
        // The image picker's result is handed back by hand, with the file URI of the saved
        // picture.
        shadowOf(capture).receiveResult(shadowOf(app).getNextStartedActivity(), android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));

        // The code's link opens where the app opens links, which turns it into the moment's page; he joins.
        open(WebviewPageActivity.class, shadowOf(app).getNextStartedActivity());
        // The web page screen turns the link into the album page, which is the next activity
        // started.
        AlbumInfoActivityV273 album = open(AlbumInfoActivityV273.class, shadowOf(app).getNextStartedActivity());
        // The loading view goes away once the album has loaded.
        Backend.waitUntil("the album 3", () -> album.findViewById(R.id.loding_rela).getVisibility() == View.GONE);
        assertEquals("周末约跑群相册", text(album, R.id.tvTitleInToolbar));
        click(album, R.id.join_monent_iv);
        // Membership is checked in the store rather than on screen.
        Backend.waitUntil("joined", () -> isMember(1002, 3));
    }

    @Test
    public void starPhotographersPhotos() throws Exception {
        // Race 1 has eight photos in the seed, and 1002 has not starred any of them yet.
        Backend.signIn("13800000002");
        Intent intent = new Intent(app, StarSignActivity.class)
                .putExtra("StarSignActivity.activityId", 1L).putExtra("StarSignActivity.title", "2024西湖城市马拉松");
        StarSignActivity star = open(StarSignActivity.class, intent);
        RecyclerView photos = (RecyclerView) star.findViewById(R.id.recyclerView);
        Backend.waitUntil("the photos", () -> photos.getAdapter().getItemCount() == 8);
        assertEquals("摄影师打星数：0/8", text(star, R.id.max_start_tv));

        // Nothing picked: nothing is sent.
        click(star, R.id.start_sign_tv);
        // Sending with nothing picked only shows a toast and sends no request.
        assertEquals("请先选择要标星的照片~", ShadowToast.getTextOfLatestToast());

        layOut(photos);
        click(Backend.row(photos, 0), R.id.iv_check_photo);
        click(Backend.row(photos, 1), R.id.iv_check_photo);
        Backend.advance(java.time.Duration.ofSeconds(2));
        click(star, R.id.start_sign_tv);
        Backend.waitUntil("starred", () -> "标星成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("摄影师标星数：2/8", text(star, R.id.max_start_tv));
        // Each starred photo is one grades row with grade 3.
        assertEquals(2, rows("grades", "grade", "3"));

        // A long press on his own star takes it back.
        layOut(photos);
        // A long press on a photo he starred asks for confirmation; confirming removes one grades
        // row.
        Backend.longTap(Backend.row(photos, 0).findViewById(R.id.ivPhotoItem));
        click(ShadowDialog.getLatestDialog(), R.id.blue_right_text);
        Backend.waitUntil("unstarred", () -> "取消标星成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows("grades", "grade", "3"));
    }

    /**
     * After one photo is starred, a second is picked, and then the first star is removed before
     * sending; the counter must drop to 0, counting stars on the server rather than the pending
     * pick.
     */
    @Test
    public void rules_takingAStarBackWhilePhotosArePickedCountsOneLess() throws Exception {
        Backend.signIn("13800000002");
        StarSignActivity star = open(StarSignActivity.class, new Intent(app, StarSignActivity.class)
                .putExtra("StarSignActivity.activityId", 1L).putExtra("StarSignActivity.title", "2024西湖城市马拉松"));
        RecyclerView photos = (RecyclerView) star.findViewById(R.id.recyclerView);
        Backend.waitUntil("the photos", () -> photos.getAdapter().getItemCount() == 8);
        layOut(photos);
        click(Backend.row(photos, 0), R.id.iv_check_photo);
        Backend.advance(java.time.Duration.ofSeconds(2));
        click(star, R.id.start_sign_tv);
        Backend.waitUntil("starred", () -> "标星成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("摄影师标星数：1/8", text(star, R.id.max_start_tv));

        // Another photo is picked, then the star is taken back before it is sent.
        layOut(photos);
        click(Backend.row(photos, 1), R.id.iv_check_photo);
        Backend.longTap(Backend.row(photos, 0).findViewById(R.id.ivPhotoItem));
        click(ShadowDialog.getLatestDialog(), R.id.blue_right_text);
        Backend.waitUntil("unstarred", () -> "取消标星成功~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("摄影师标星数：0/8", text(star, R.id.max_start_tv));
    }

    @Test
    public void rules_pullingUpOnAStarPageWithoutPhotosEndsTheLoading() throws Exception {
        Backend.signIn("13800000002");
        // a race that has no photos yet
        StarSignActivity star = open(StarSignActivity.class, new Intent(app, StarSignActivity.class)
                .putExtra("StarSignActivity.activityId", 4L).putExtra("StarSignActivity.title", "2025新赛事"));
        Backend.waitUntil("the empty page", () -> "摄影师打星数：0/0".equals(text(star, R.id.max_start_tv)));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = star.findViewById(R.id.refreshLayout);
        // If the first load-more had left the layout loading, the second call would not start and
        // would return false.
        assertTrue(refresh.autoLoadmore());
        // the loading has ended, so the user can pull up again
        assertTrue(refresh.autoLoadmore());
        assertTrue(!star.isFinishing());
    }

    @Test
    public void rules_wrongInviteCodeAndEmptyAlbumSearchAreRefused() throws Exception {
        Backend.signIn("13800000002");
        ConstantlyActivty screen = Robolectric.buildActivity(ConstantlyActivty.class).setup().get();
        click(screen, R.id.add_iv);
        Backend.tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.join_monent));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.invite_code_et)).setText("NOPE42");
        click(dialog, R.id.sure);
        Backend.waitUntil("the refusal", () -> "邀请码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code only shows a toast; no album screen is started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        SearchPhotoAlbumActivity search = Robolectric.buildActivity(SearchPhotoAlbumActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.photo_name_et)).setText("   ");
        // A name made only of spaces is refused before any request, and the result list stays
        // empty.
        click(search, R.id.search_photo_iv);
        assertEquals("不输入相册名称，那可是不行的", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void rules_onlyTheOwnerDeletesAnEmptyMoment() throws Exception {
        // A moment by 1001 with no photos. Its title is unique, so createMoment finds its id.
        long empty = createMoment(1001, "空的时刻", 0);
        // Someone else's moment: no delete in its share sheet.
        Backend.signIn("13800000002");
        pause();
        click(openAlbum(empty), R.id.itemSettingTeam);
        Backend.waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The delete button is hidden on a moment he does not own.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ib_delete).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // His own moment with photos: no delete either; his empty one: deleted.
        Backend.signIn("13800000001");
        pause();
        click(openAlbum(3), R.id.itemSettingTeam);
        Backend.waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Moment 3 is hers, but it holds photos, so delete stays hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.ib_delete).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        AlbumInfoActivityV273 own = openAlbum(empty);
        pause();
        click(own, R.id.itemSettingTeam);
        Backend.waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.ib_delete);
        Backend.waitUntil("deleted", own::isFinishing);
        // The deleted moment's row is gone from the store.
        assertEquals(0, rows("races", "id", String.valueOf(empty)));
    }

    @Test
    public void rules_uploadNeedsJoiningAndAPrivateMomentShowsOthersOnlyFaceSearch() throws Exception {
        Backend.signIn("13800000002");
        // 1002 is not a member of moment 3, so the camera button refuses with a toast and starts
        // nothing.
        AlbumInfoActivityV273 album = openAlbum(3);
        click(album, R.id.fabCamera);
        Backend.waitUntil("the refusal", () -> "加入时刻才可以上传照片哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A private moment by 1001: when someone else opens it, he is sent to face search and the
        // album screen closes.
        long vault = createMoment(1001, "隐私时刻", 1);
        Intent intent = new Intent(app, AlbumInfoActivityV273.class).putExtra(AlbumInfoActivityV273.ARG_ACTIVITY_ID, vault);
        AlbumInfoActivityV273 hidden = Robolectric.buildActivity(AlbumInfoActivityV273.class, intent).setup().get();
        Backend.waitUntil("the face search", hidden::isFinishing);
        assertEquals(net.cydaren.iyd.views.activitys.FaceDetectActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rules_uploadWithoutRealNameOpensTheCheckOverHttps() throws Exception {
        Backend.signIn("13800000001");
        Store store = StubServer.start().store();
        // The store is changed under its lock, just as the helpers read it.
        synchronized (store) {
            for (com.google.gson.JsonObject u : store.table("users")) {
                if (u.get("uid").getAsLong() == 1001) {
                    // With tel emptied, the camera button shows the real-name dialog instead of
                    // the picker; confirming opens the check page, whose URL must use https.
                    u.addProperty("tel", "");
                }
            }
        }
        click(openAlbum(3), R.id.fabCamera);
        Backend.waitUntil("the real-name dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.blue_right_text);
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("tag_url").startsWith("https://"));
    }

    @Test
    public void rules_momentTitleAndPointNamesAreChecked() throws Exception {
        Backend.signIn("13800000002");
        // Moments of album_type 2 are counted first, to show that neither refused attempt adds
        // one.
        int before = rows("races", "album_type", "2");
        CreatMonentActivity create = Robolectric.buildActivity(CreatMonentActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.title_et)).setText("一二三四五六七八九十一二三四五六");
        // The title typed above has sixteen characters, one over the limit of 15, so the save is
        // refused.
        click(create, R.id.right_bank_card);
        assertEquals("标题不能超过15个字", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.title_et)).setText("");
        click(create, R.id.right_bank_card);
        assertEquals("不输入时刻标题，那可是不行的哦!", ShadowToast.getTextOfLatestToast());
        // A short sleep gives a request time to reach the store, had one been sent, before the
        // count is compared.
        Thread.sleep(300);
        assertEquals(before, rows("races", "album_type", "2"));

        AddPointPositionActivity points = Robolectric.buildActivity(AddPointPositionActivity.class,
                new Intent(app, AddPointPositionActivity.class).putExtra("type", 0)).setup().get();
        // A duplicate name and a reserved name follow one valid name. Only the first is kept, so
        // the counter reads 1 of 5, and the toast checked is the last one, for the reserved name.
        for (String name : new String[]{"起点", "起点", "全部照片"}) {
            ((EditText) points.findViewById(R.id.add_point_et)).setText(name);
            click(points, R.id.add_point_btn);
        }
        assertEquals("此点位名称不能使用哦~", ShadowToast.getTextOfLatestToast());
        assertEquals("请输入您要添加的点位（1/5）", text(points, R.id.add_point_num_tv));
    }

    @Test
    public void rules_aPointIsListedUnderTheNameItWasSavedWith() throws Exception {
        Backend.signIn("13800000003");
        AddPointPositionActivity points = Robolectric.buildActivity(AddPointPositionActivity.class,
                new Intent(app, AddPointPositionActivity.class).putExtra(AddPointPositionActivity.TYPE, 1)
                        .putExtra(AddPointPositionActivity.ACTIVITY_ID, 1L)).setup().get();
        EditText name = points.findViewById(R.id.add_point_et);
        name.setText("起点");
        // The first name's save is still in flight when the field changes, and the result must
        // list the name as saved, not the field's later text.
        Backend.tap(points.findViewById(R.id.add_point_btn));
        name.setText("终"); // the next name is typed while the first is being saved
        Backend.waitUntil("the saved point", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(java.util.Arrays.asList("起点"), shadowOf(points).getResultIntent().getStringArrayListExtra("ADD_POINT"));
    }

    @Test
    public void rules_aPartnerLeavesTheMoment() throws Exception {
        // 1003 is a partner in moment 3 but not its creator.
        Backend.signIn("13800000003");
        AlbumInfoActivityV273 album = openAlbum(3);
        click(album, R.id.itemFollowTeam);
        MomentInfoActivity info = open(MomentInfoActivity.class, shadowOf(app).getNextStartedActivity());
        // Not the creator: his settings are read-only and he may leave.
        assertEquals(View.GONE, info.findViewById(R.id.mone_info_linear).getVisibility());
        click(info, R.id.exit_moment_tv);
        // The leave confirmation is a platform AlertDialog, and its positive button confirms.
        Backend.tap(((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        Backend.waitUntil("left", () -> !isMember(1003, 3));
    }

    @Test
    public void rules_partnerSearchNeedsAKnownName() throws Exception {
        Backend.signIn("13800000001");
        // right_now with an empty name makes the screen search at once, which is refused with a
        // toast.
        SerachPartnerActivity search = open(SerachPartnerActivity.class, new Intent(app, SerachPartnerActivity.class)
                .putExtra("activity_id", 3L).putExtra("action", "add").putExtra("name", "").putExtra("right_now", true));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        EditText name = (EditText) search.findViewById(R.id.search_partner);
        name.setText("无此人");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitUntil("no one", () -> "没有此联系人~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.friends_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void rules_onlyOwnStarsAreTakenBack() throws Exception {
        // Another photographer starred the newest photo of the race.
        post("/yundong/yd_live/setGradeTopicInfo.json", "uid=1005&activity_id=1&grade=3&topic_info_ids=5008");
        // The grade posted by 1005 on photo 5008 counts in the total, but 1002 cannot remove it.
        Backend.signIn("13800000002");
        StarSignActivity star = open(StarSignActivity.class, new Intent(app, StarSignActivity.class)
                .putExtra("StarSignActivity.activityId", 1L).putExtra("StarSignActivity.title", "2024西湖城市马拉松"));
        RecyclerView photos = (RecyclerView) star.findViewById(R.id.recyclerView);
        Backend.waitUntil("the photos", () -> photos.getAdapter().getItemCount() == 8);
        assertEquals("摄影师打星数：1/8", text(star, R.id.max_start_tv));
        layOut(photos);
        Backend.longTap(Backend.row(photos, 0).findViewById(R.id.ivPhotoItem));
        // The refusal toast comes straight from the long press, with no dialog, and the grades row
        // stays.
        assertEquals("只能取消自己评星的照片哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("grades", "grade", "3"));
    }

    @Test
    public void olderAlbumPagesListUploadersAndTheirPhotosAndSaveAnEdit() throws Exception {
        Backend.signIn("13800000001");
        // who uploaded to the race: its creator first, with his photo count
        AlbumContributorActivity contributors = open(AlbumContributorActivity.class, new Intent(app, AlbumContributorActivity.class)
                .putExtra(AlbumContributorActivity.ARG_ACTIVITY_ID, 1).putExtra(AlbumContributorActivity.ARG_TITLE, "2024西湖城市马拉松"));
        RecyclerView uploaders = contributors.findViewById(R.id.m_recycler_view_2ad);
        Backend.waitUntil("the uploaders", () -> uploaders.getAdapter().getItemCount() == 2);
        layOut(uploaders);
        assertEquals("王摄影", text(Backend.row(uploaders, 0), R.id.tv_user_name_contributor_list));

        // the album's name and intro edited and saved
        net.cydaren.iyd.response.model.AlbumInfo album = new net.cydaren.iyd.response.model.AlbumInfo(3L);
        // Only the id and title are set; the edit screen takes the album from its extra.
        album.title = "周末约跑群相册";
        EditAlbumInfoActivity edit = open(EditAlbumInfoActivity.class,
                new Intent(app, EditAlbumInfoActivity.class).putExtra(EditAlbumInfoActivity.ARG_ALBUM_INFO, album));
        ((EditText) edit.findViewById(R.id.et_album_title)).setText("周末约跑第二季");
        ((EditText) edit.findViewById(R.id.et_album_loc)).setText("西湖边");
        // Saving goes through the options menu item, and the screen finishes once the server has
        // accepted the edit.
        shadowOf(edit).clickMenuItem(R.id.id_7f0e05bf);
        Backend.waitUntil("the saved album", edit::isFinishing);
        assertEquals("周末约跑第二季", row("races", "id", "3").get("title").getAsString());
        assertEquals("西湖边", row("races", "id", "3").get("field").getAsString());
    }

    @Test
    public void olderAlbumPagesShowTheRaceBannerItsUploadsAndMyMoments() throws Exception {
        Backend.signIn("13800000003"); // he follows 李跑跑's moment
        // the race's photos by uploader, under the race's ad as its banner (ActivityPhotoUGCActivity:
        // nothing in the app starts it, so it gets its race's id as its declared extra)
        ActivityPhotoUGCActivity uploads = open(ActivityPhotoUGCActivity.class,
                new Intent(app, ActivityPhotoUGCActivity.class).putExtra(ActivityPhotoUGCActivity.TAG_ACTIVITY_ID, 1));
        // The list is a pull-to-refresh wrapper whose ListView wraps its adapter with headers, so
        // the uploader count is read from the wrapped adapter.
        android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                uploads.findViewById(R.id.activity_photo_listview_ugc_list)).getRefreshableView();
        net.cydaren.iyd.views.widget.bannerview.ViewFlow banner = uploads.findViewById(R.id.header_banner_viewflow);
        Backend.waitUntil("the uploads and the banner", () -> banner.getAdapter() != null
                && ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2);
        // Row 1 of the list holds the banner's container, shown and filled with at least one page;
        // row 2 is the first uploader.
        assertTrue(Backend.row(list, 1) == banner.getParent().getParent() && banner.isShown() && banner.getChildCount() > 0);
        assertEquals("王摄影", text(Backend.row(list, 2), R.id.tv_user_name_1dd));

        // the moments he follows, then (as their creator) the ones she made (DisplayPhotoALbumFragment,
        // which no screen hosts, in a plain host)
        FragmentActivity host = open(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        // commitNow attaches the fragment synchronously, so its views exist right after this call.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DisplayPhotoALbumFragment.newInstance(DisplayPhotoALbumFragment.TAG_USER_CARE)).commitNow();
        android.widget.GridView followed = host.findViewById(R.id.photo_album_diaplay_gv);
        Backend.waitUntil("the moments he follows", () -> followed.getAdapter().getCount() == 1);
        assertEquals("周末约跑群相册", text(Backend.row(followed, 0), R.id.photo_album_name_tv));

        // The user switches within the test, and the second host shows the moments that 1001
        // created.
        Backend.signIn("13800000001");
        FragmentActivity mine = open(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        mine.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DisplayPhotoALbumFragment.newInstance(DisplayPhotoALbumFragment.TAG_USER_PHOTO)).commitNow();
        android.widget.GridView own = mine.findViewById(R.id.photo_album_diaplay_gv);
        Backend.waitUntil("her moments", () -> own.getAdapter().getCount() == 1);
        assertEquals("周末约跑群相册", text(Backend.row(own, 0), R.id.photo_album_name_tv));
    }

    @Test
    public void aMomentOfFiveMembersShowsFourPortraitsInBothMomentLists() throws Exception {
        // 李跑跑's moment gets three more members beside its creator and 张跑友: five in all
        Store store = StubServer.start().store();
        synchronized (store) {
            // Three member rows are added straight to the store alongside the two existing members
            // of moment 3, making five.
            for (long uid : new long[]{1002L, 1004L, 1005L}) {
                store.table("rel").add(com.google.gson.JsonParser.parseString(
                        "{\"kind\":\"member\",\"a\":" + uid + ",\"b\":3,\"time\":1717113600000}").getAsJsonObject());
            }
        }
        Backend.signIn("13800000003");
        FragmentActivity host = open(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DisplayPhotoALbumFragment.newInstance(DisplayPhotoALbumFragment.TAG_USER_CARE)).commitNow();
        android.widget.GridView followed = host.findViewById(R.id.photo_album_diaplay_gv);
        Backend.waitUntil("the moments he follows", () -> followed.getAdapter().getCount() == 1);
        // Both lists show the member count and the fourth portrait slot.
        assertEquals("5人", text(Backend.row(followed, 0), R.id.photo_provider_count_tv));
        assertTrue(Backend.row(followed, 0).findViewById(R.id.head_portrait_four).isShown());

        Backend.signIn("13800000001");
        FragmentActivity mine = open(FragmentActivity.class, new Intent(app, FragmentActivity.class));
        mine.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DisplayPhotoALbumFragment.newInstance(DisplayPhotoALbumFragment.TAG_USER_PHOTO)).commitNow();
        android.widget.GridView own = mine.findViewById(R.id.photo_album_diaplay_gv);
        Backend.waitUntil("her moments", () -> own.getAdapter().getCount() == 1);
        assertEquals("5人", text(Backend.row(own, 0), R.id.photo_provider_count_tv));
        assertTrue(Backend.row(own, 0).findViewById(R.id.head_portrait_four).isShown());
    }

    @Test
    public void olderStepByStepAlbumIsCreatedPlacedAndFinished() throws Exception {
        Backend.signIn("13800000001");
        AddPhotoAlbumFirstActivity first = open(AddPhotoAlbumFirstActivity.class, new Intent(app, AddPhotoAlbumFirstActivity.class));
        ((EditText) first.findViewById(R.id.photo_name_tv)).setText("清晨绕湖跑");
        // The first step creates the race on the server, and its id comes back in the intent of
        // the third step.
        click(first, R.id.next_operation_button);
        Backend.waitUntil("the next step", () -> shadowOf(app).peekNextStartedActivity() != null);
        AddPhotoAlbumThirdActivity third = open(AddPhotoAlbumThirdActivity.class, shadowOf(app).getNextStartedActivity());
        String id = row("races", "title", "清晨绕湖跑").get("id").getAsString();
        // The id extra is read as an int and compared with the stored id as a string.
        assertEquals(id, String.valueOf(third.getIntent().getIntExtra(AddPhotoAlbumThirdActivity.TAG_ACTIVITY_ID, 0)));

        ((EditText) third.findViewById(R.id.photo_location_et)).setText("苏堤");
        click(third, R.id.photo_time_et); // the time picker: today, as it opens
        // The date picker opens on today, and its positive button takes that date.
        Backend.tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        click(third, R.id.next_operation_button);
        // two requests: the place and time, and the status
        Backend.waitUntil("the album finished", () -> row("races", "id", id).get("status").getAsLong() == 0
                && !row("races", "id", id).get("field").getAsString().isEmpty());
        // The wait above holds until both saves have landed, since either may arrive first.
        assertEquals("苏堤", row("races", "id", id).get("field").getAsString());
        // The date is compared by calendar day on the phone's clock, not by exact time.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(row("races", "id", id).get("start_time").getAsLong())));
        assertEquals(1001, row("races", "id", id).get("creater").getAsLong());
    }

    @Test
    public void olderRaceIsEditedByItsCreator() throws Exception {
        Backend.signIn("13800000002"); // he created race 1
        EditRaceActivity edit = openRaceEdit(1);
        assertEquals("2024西湖城市马拉松", ((EditText) edit.findViewById(R.id.et_race_title)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_race_title)).setText("2024西湖马拉松");
        ((EditText) edit.findViewById(R.id.et_race_loc)).setText("黄龙体育中心");
        shadowOf(edit).clickMenuItem(R.id.action_submit);
        Backend.waitUntil("the edit saved", edit::isFinishing);
        assertEquals("2024西湖马拉松", row("races", "id", "1").get("title").getAsString());
        // edited again, the screen shows the place saved
        assertEquals("黄龙体育中心", ((EditText) openRaceEdit(1).findViewById(R.id.et_race_loc)).getText().toString());
    }

    /** The channel wheel, let go and caught again by the finger while it settles, stays under the finger until let go. */
    @Test
    public void aSettlingChannelWheelWaitsForTheFinger() throws Exception {
        EditRaceActivity edit = openRaceEdit(1);
        // A three-entry channel list in the JSON shape the popup reads, each entry with one sub
        // class.
        SelectPicPopupWindow picker = new SelectPicPopupWindow(edit, new org.json.JSONObject("{\"result\":{\"classList\":["
                + "{\"tag_name\":\"上天\",\"sub_class\":[{\"tag_name\":\"跳伞\",\"tag_id\":1}]},"
                + "{\"tag_name\":\"下海\",\"sub_class\":[{\"tag_name\":\"潜水\",\"tag_id\":2}]},"
                + "{\"tag_name\":\"入地\",\"sub_class\":[{\"tag_name\":\"探洞\",\"tag_id\":3}]}]}}"));
        picker.showAtLocation((View) edit.findViewById(R.id.layout_root), Gravity.BOTTOM, 0, 0);
        // The province wheel is laid out so that it has a size and a row height before the
        // touches.
        WheelView wheel = Backend.laidOut((WheelView) picker.getContentView().findViewById(R.id.province));
        List<String> heard = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView w) {
                heard.add("started");
            }

            public void onScrollingFinished(WheelView w) {
                heard.add("finished");
            }
        });
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // Down, a 25 px move up, then up: the drag starts scrolling and the release leaves the
        // wheel settling on a row. The next down lands while it settles and stops it, so no
        // finished event is heard; only the final up lets it settle and finish.
        touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        Backend.advance(Duration.ofMillis(200));
        touch(wheel, MotionEvent.ACTION_MOVE, x, y - 25);
        Backend.advance(Duration.ofMillis(200));
        touch(wheel, MotionEvent.ACTION_UP, x, y - 25);
        touch(wheel, MotionEvent.ACTION_DOWN, x, y - 25);
        // One second with the finger held down: the wheel must not finish on its own.
        Backend.advance(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("started"), heard);
        touch(wheel, MotionEvent.ACTION_UP, x, y - 25);
        Backend.advance(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("started", "finished"), heard);
    }

    /**
     * downTime and eventTime are the same and there is no meta state, so each event stands alone
     * as far as timing goes.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** The race edit screen, given the race as the race's detail reply has it. */
    private EditRaceActivity openRaceEdit(long id) throws Exception {
        // The race is parsed from the server's detail reply at result.activity, so the screen gets
        // the same fields the app would receive.
        net.cydaren.iyd.response.model.Race race;
        try (java.io.InputStream in = new java.net.URL(StubServer.start().baseUrl() + "/yundong/yd_info/getActivityDetail.json?id=" + id).openStream()) {
            race = new com.google.gson.Gson().fromJson(com.google.gson.JsonParser.parseReader(new java.io.InputStreamReader(in, "UTF-8"))
                    .getAsJsonObject().getAsJsonObject("result").get("activity"), net.cydaren.iyd.response.model.Race.class);
        }
        return open(EditRaceActivity.class, new Intent(app, EditRaceActivity.class).putExtra(EditRaceActivity.TAG_RACE_KEY, race));
    }

    /** A moment made through the server's own create endpoint (for the rules that need one). */
    private static long createMoment(long uid, String title, int isPrivate) throws Exception {
        // The title is URL-encoded because it holds non-ASCII text. row returns the first match,
        // so a repeated title would return an older moment's id.
        post("/yundong/mompart/createAlbum", "uid=" + uid + "&title=" + java.net.URLEncoder.encode(title, "UTF-8")
                + "&authority=1&is_private=" + isPrivate + "&locations=[]");
        return row("races", "title", title).get("id").getAsLong();
    }

    /**
     * A plain form POST straight to the stub server; any status other than HTTP 200 fails the
     * test.
     */
    private static void post(String path, String form) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(StubServer.start().baseUrl() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        http.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, http.getResponseCode());
        http.getInputStream().close();
    }

    /** Lets half a second pass: the app drops a second share or "完成" tap that follows the one before sooner. */
    private static void pause() throws InterruptedException {
        // 600 ms, a little over the half second.
        Thread.sleep(600);
    }

    /** Ticks the check box of a contact row, as a finger does (the adapter takes pressed taps only). */
    private static void check(RecyclerView list, int position) {
        layOut(list);
        View box = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select_cb);
        Backend.tap(box);
    }

    /** Taps a view, as a user does: between two taps the main looper runs (the binders drop a tap until it has). */
    private static void click(Object screen, int id) {
        // Idling before the tap lets pending work finish so the tap is not dropped; idling after
        // it runs whatever the tap posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Accepts an Activity, a Dialog or a View, and finds the target inside it.
        View view = screen instanceof android.app.Activity ? ((android.app.Activity) screen).findViewById(id)
                : screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
        Backend.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private void grantPicker() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the picker the screen opened with a picture (a real PNG, fetched from the server). */
    private void pick(android.app.Activity screen, String name) throws Exception {
        // Waits for the screen to start the picker, then answers it with the server's PNG copied
        // to a file under the given name, replacing any earlier copy.
        Backend.waitUntil("the picker", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        java.io.File file = new java.io.File(app.getCacheDir(), name);
        try (java.io.InputStream in = new java.net.URL(StubServer.start().baseUrl() + "/img/avatar2.png").openStream()) {
            java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(screen).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the intent targets a different screen, then builds the screen through its
        // full setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void layOut(View view) {
        Backend.laidOut(view);
    }

    private static com.google.gson.JsonObject row(String table, String key, String value) {
        Store store = StubServer.start().store();
        synchronized (store) {
            for (com.google.gson.JsonObject r : store.table(table)) {
                // Columns are compared by their string form, so numeric ids are passed as strings
                // such as "3".
                if (r.has(key) && value.equals(r.get(key).getAsString())) {
                    // A deep copy is returned, so the caller reads it after the lock is released
                    // without seeing or making later changes.
                    return r.deepCopy();
                }
            }
        }
        // A missing row fails the test, naming the table, key and value.
        throw new AssertionError("no " + table + " row with " + key + " " + value);
    }

    private static boolean isMember(long uid, long albumId) {
        Store store = StubServer.start().store();
        synchronized (store) {
            for (com.google.gson.JsonObject r : store.table("rel")) {
                // Membership is a rel row of kind member, with the user in a and the album in b.
                if ("member".equals(r.get("kind").getAsString()) && r.get("a").getAsLong() == uid && r.get("b").getAsLong() == albumId) {
                    return true;
                }
            }
            return false;
        }
    }

    private static int rows(String table, String key, String value) {
        Store store = StubServer.start().store();
        synchronized (store) {
            int n = 0;
            for (com.google.gson.JsonObject r : store.table(table)) {
                // Counts matching rows using the same string comparison as row; a table without
                // the key counts 0.
                n += r.has(key) && value.equals(r.get(key).getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    private AlbumInfoActivityV273 openAlbum(long id) {
        Intent intent = new Intent(app, AlbumInfoActivityV273.class).putExtra(AlbumInfoActivityV273.ARG_ACTIVITY_ID, id);
        AlbumInfoActivityV273 album = Robolectric.buildActivity(AlbumInfoActivityV273.class, intent).setup().get();
        // The album is returned only once its loading view is gone.
        Backend.waitUntil("the album " + id, () -> album.findViewById(R.id.loding_rela).getVisibility() == View.GONE);
        return album;
    }

    /** The moment's QR code, as the QR button of its page's share sheet shows it. */
    private android.graphics.Bitmap qrCode(long id) throws InterruptedException {
        AlbumInfoActivityV273 page = openAlbum(id);
        // Pause so that the share tap right after opening is not dropped.
        pause();
        click(page, R.id.itemSettingTeam);
        Backend.waitUntil("the share sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), R.id.ibcode);
        TimeCodeActivity qr = open(TimeCodeActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("时刻二维码", text(qr, R.id.tv_title));
        // The code's image view holds a BitmapDrawable, and its bitmap is returned.
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.code_time_iv)).getDrawable()).getBitmap();
    }

    private static String text(android.app.Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Fragment fragment(FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns the first attached fragment of the type; if there is none, the test fails.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return (RecyclerView) fragment.getView().findViewById(id);
    }
}
