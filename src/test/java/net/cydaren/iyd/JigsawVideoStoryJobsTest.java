/*
 * Robolectric tests that drive the app's jigsaw, personal video, picture story, video story and
 * user-story screens against a local HTTP server started by Backend, whose in-memory Store the
 * tests seed, read and change. Each test signs in, starts a screen from a plain Activity through
 * ToggleAcitivyUtil or an explicit Intent, then pops the next started Intent from the
 * application's shadow and opens it itself, tapping views and waiting on server replies. A Volley
 * RequestFinishedListener records the URL of every handled request, so a test can wait for the app
 * to have processed a given endpoint's reply by counting. Store reads hold the store's lock, and
 * setUp resets the store before each test, so counts such as orders before and after a tap see
 * only this test's rows.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RadioButton;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yixia.camera.VCamera;

import java.util.Arrays;
import java.nio.file.Files;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.service.VideoUpAndDownService;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.SerializableMap;
import net.cydaren.iyd.response.model.UGCMedia;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.BrowseDetailActivity;
import net.cydaren.iyd.views.activitys.BrowseVideoStoryActivity;
import net.cydaren.iyd.views.activitys.ChoiceActivityPhotoStyleActivity;
import net.cydaren.iyd.views.activitys.VideoStoryHouse;
import net.cydaren.iyd.views.activitys.ChoiceMaterialActivity;
import net.cydaren.iyd.views.activitys.ChoiceMusicActivity;
import net.cydaren.iyd.views.activitys.ChoicePictureActivity;
import net.cydaren.iyd.views.activitys.ChoicePublishUGCModeActivity;
import net.cydaren.iyd.views.activitys.ChooseMaterialActivity;
import net.cydaren.iyd.views.activitys.CreateStoryActivity;
import net.cydaren.iyd.views.activitys.EditStoryActivity;
import net.cydaren.iyd.views.activitys.JigsawPuzzleActivity;
import net.cydaren.iyd.views.activitys.MyVoideActivity;
import net.cydaren.iyd.views.activitys.ProfileActivity;
import net.cydaren.iyd.views.activitys.PublishUGCActivity;
import net.cydaren.iyd.views.activitys.PublishWorkActivity;
import net.cydaren.iyd.views.activitys.SelectPicturesActivity;
import net.cydaren.iyd.views.activitys.SelectVideoPicturesActivity;
import net.cydaren.iyd.views.activitys.ShowVideoActivity;
import net.cydaren.iyd.views.activitys.StoryDetailActivity;
import net.cydaren.iyd.views.activitys.UGCDetailNewActivity;
import net.cydaren.iyd.views.activitys.UGCListActivity;
import net.cydaren.iyd.views.activitys.VideoAddPhotosActivity;
import net.cydaren.iyd.views.activitys.VideoProductionActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Jigsaw pictures, short videos and stories: a jigsaw picture made from race photos and
 * shared, a personal short video (pick, pay, produce) and watching it, and the older story and
 * user-story screens. Payments stay unpaid unless the test marks the order paid on the stand-in
 * server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JigsawVideoStoryJobsTest.TextToastShadow.class)
public class JigsawVideoStoryJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The tests check server rows for uid 1001 after signing in with this number, as in
     * draft(1001, 1), orderVideo(1001, ...) and the posted photo's uid.
     */
    private static final String TEL = "13800000001"; // uid 1001 in the seed
    /**
     * The pay-status query the video screen repeats after WeChat reports a result; comparing
     * handled(VIDEO_QUERY) before and after tells the pay test that one more poll has been
     * answered.
     */
    private static final String VIDEO_QUERY = "/yundong/cvideo/queryWxOrder.json";

    private Application app;
    /**
     * Fetched anew in each setUp; store holds the tables that every helper below reads inside
     * synchronized (store).
     */
    private StubServer server;
    private Store store;
    /** The URLs of the app's Volley requests whose replies the app has handled. */
    private final List<String> handled = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Added to the queue RESTClient returns in setUp and removed in tearDown, so no listener
     * outlives its test; the list is a synchronized wrapper because handled() iterates it while
     * replies may still be recorded.
     */
    private final RequestQueue.RequestFinishedListener<Object> onHandled = r -> handled.add(r.getUrl());

    /**
     * Runs before each test: clears the store and starts counting handled requests. The listener
     * has to be on the queue before any screen opens, or replies to the first requests would never
     * be counted.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        store = server.store();
        // Without this reset, rows from earlier tests would break counts such as orders().size()
        // and newestStory() returning null once the only story is deleted.
        store.reset();
        RESTClient.getRequestQueue().addRequestFinishedListener(onHandled);
        // the host's media player: every file it is given plays for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        // Removes the listener added in setUp; the handled list itself is per test instance.
        RESTClient.getRequestQueue().removeRequestFinishedListener(onHandled);
    }

    /**
     * The jigsaw flow: the picker refuses to start empty, two picks start the jigsaw screen, the
     * download saves one taller-than-wide picture, and sharing to WeChat ends in a share report on
     * the server.
     */
    @Test
    public void makeAJigsawPictureAndShareIt() throws Exception {
        Backend.signIn(TEL);
        // the race album hands its photos to the picker
        Activity album = open(Activity.class, new Intent());
        // ToggleAcitivyUtil only starts the picker from the plain album Activity; Robolectric
        // records that Intent without launching it, so the next line opens it from the recorded
        // Intent.
        ToggleAcitivyUtil.toSelectPicturesActivity(album, racePhotos(1), "2024西湖城市马拉松", 1L, 0);
        SelectPicturesActivity picker = open(SelectPicturesActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("2024西湖城市马拉松", ((TextView) picker.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        // At least three photos are needed so both picks below land on real rows.
        assertTrue(grid.getAdapter().getItemCount() >= 3);

        // nothing picked yet
        Backend.tap(picker.findViewById(R.id.start_photo_tv));
        // An empty selection only toasts; the started-activity queue stays empty until the two
        // picks below.
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        idle(); // the screen's buttons take one tap per frame

        pick(grid, 0);
        pick(grid, 1);
        // The label carries the count of ticked check boxes, so after picks 0 and 1 it reads with
        // 2.
        TextView start = picker.findViewById(R.id.start_photo_tv);
        assertEquals("开始拼图(2)", start.getText().toString());
        Backend.tap(start);
        // getNextStartedActivity removes the Intent it returns, so it is read once and used both
        // for the class check and for open.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(JigsawPuzzleActivity.class.getName(), next.getComponent().getClassName());

        JigsawPuzzleActivity jigsaw = open(JigsawPuzzleActivity.class, next);
        // The list's rows are the picked photos followed by the race footer, which arrives from
        // the server later; that is why the count is waited on rather than asserted.
        ListView rows = jigsaw.findViewById(R.id.photo_lv);
        // the two photos, then the race's footer (title and city from the server)
        Backend.waitUntil("the race footer", () -> rows.getAdapter().getCount() == 3);

        // sharing asks for the picture first
        Backend.tap(jigsaw.findViewById(R.id.share_photo_btn));
        // Sharing before a download has finished is refused with a toast and no share sheet.
        assertEquals("请先下载成功后才能分享照片哦~", ShadowToast.getTextOfLatestToast());

        // Downloads are counted in the aiyundong folder under the public Pictures directory;
        // before is 0 when the folder does not exist yet, so one download gives before + 1 in
        // either case.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "aiyundong");
        int before = folder.exists() ? folder.listFiles().length : 0;
        View download = jigsaw.findViewById(R.id.download_photo_btn);
        assertTrue(download.isEnabled());
        Backend.tap(download);
        assertEquals("图片下载中~", ShadowToast.getTextOfLatestToast());
        // The button is disabled while the download runs; the check after the second toast cycle
        // shows it enabled again.
        assertFalse(download.isEnabled());
        toastComesAndGoes(jigsaw); // the picture is saved when the notice has gone
        assertEquals("下载成功,图片已经保存在手机中!", ShadowToast.getTextOfLatestToast());
        File[] saved = folder.listFiles();
        assertEquals(before + 1, saved.length);
        // newest takes the most recently modified file, so pictures left in the folder by earlier
        // runs are not measured.
        File picture = newest(saved);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the width and height into size without decoding the
        // pixels.
        BitmapFactory.decodeFile(picture.getPath(), size);
        assertTrue(size.outHeight > size.outWidth); // the photos stacked with the footer
        // The success toast must also come and go before the download button is enabled again.
        toastComesAndGoes(jigsaw);
        assertTrue(download.isEnabled());

        // share to WeChat: the stand-in shares nothing, the app reports the failed share
        Backend.advance(Duration.ofSeconds(2)); // the button takes one tap a second
        Backend.tap(jigsaw.findViewById(R.id.share_photo_btn));
        // The share sheet is the latest dialog shown by the tap above.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Backend.tap(sheet.findViewById(R.id.btnShare2WechatInShareDialog));
        // The report reaches the store through the app's request, so it is waited on;
        // shareReport() matches it by the singlepicshare API path.
        Backend.waitUntil("the share report", () -> shareReport() != null);
        JsonObject report = shareReport();
        assertEquals("0", report.get("status").getAsString());
        // The param shows which topic and channel the app reported: topic 1 shared to the WeChat
        // timeline.
        assertTrue(report.get("param").getAsString().contains("topic_info_id=1&channel=weixin_timeline"));
        // The sheet closes once the share has been attempted.
        assertFalse(sheet.isShowing());
    }

    /**
     * The personal video flow: the add screen shows the race template's prices, refuses an empty
     * buy, takes two photos from the picker and saves them as a server draft; buying places a 990
     * order, and only after the test marks it paid does a pay-status poll open the production
     * screen.
     */
    @Test
    public void makeAPersonalShortVideo() throws Exception {
        Backend.signIn(TEL);
        Activity album = open(Activity.class, new Intent());
        // Race id "1" and the race photos go to the add screen; the remaining arguments are passed
        // as zero and null.
        ToggleAcitivyUtil.toVideoAddPhotosActivity(album, "1", racePhotos(1), 0, 0, null, null);
        VideoAddPhotosActivity add = open(VideoAddPhotosActivity.class, shadowOf(app).getNextStartedActivity());
        TextView buy = add.findViewById(R.id.video_add_btn);
        // the race's template and its prices (9.90 yuan, 5.90 for members)
        Backend.waitUntil("the template", () -> buy.getText().toString().matches("9\\.9元?购买超清视频\\(会员价:5\\.9元?\\)"));
        // With no photos yet the large add image is shown.
        assertTrue(add.findViewById(R.id.add_photo_iv).isShown());

        // no photos yet
        Backend.tap(buy);
        // Buying with no photos only toasts; idle below lets the screen accept the next tap.
        assertEquals("请选择要添加的图片", ShadowToast.getTextOfLatestToast());
        idle();

        // pick two photos of the race
        Backend.tap(add.findViewById(R.id.add_photo_iv));
        // pickIntent is kept because receiveResult needs the Intent the add screen started in
        // order to route the picker's result back.
        Intent pickIntent = shadowOf(app).getNextStartedActivity();
        SelectVideoPicturesActivity picker = open(SelectVideoPicturesActivity.class, pickIntent);
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        Backend.waitUntil("the race photos", () -> grid.getAdapter().getItemCount() == racePhotos(1).size());
        pick(grid, 0);
        pick(grid, 1);
        TextView done = picker.findViewById(R.id.right_tv);
        // Two picked out of a limit of four.
        assertEquals("完成(2/4)", done.getText().toString());
        Backend.tap(done);
        // Done finishes the picker, which sets its result code and Intent for the add screen.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities by itself; receiveResult hands the
        // picker's result to the add screen's onActivityResult.
        shadowOf(add).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The add screen saves its photos on the server; draft() reads the pics array of the row
        // for uid 1001 and race 1.
        Backend.waitUntil("the saved draft", () -> draft(1001, 1).size() == 2);
        RecyclerView cells = add.findViewById(R.id.recyclerview);
        assertEquals(3, cells.getAdapter().getItemCount()); // two photos and the add cell
        // Once photos are present the large add image is hidden and only the add cell remains.
        assertFalse(add.findViewById(R.id.add_photo_iv).isShown());

        // make the video: an order for 9.90 yuan goes to WeChat Pay
        idle();
        // before is read after idle and before the tap, so the +1 below is the order made by this
        // tap only.
        int before = orders().size();
        Backend.tap(buy);
        // The order row may exist before the app has handled the reply; waiting on handled() makes
        // sure the app has processed the videoPay answer.
        Backend.waitUntil("the order handed to WeChat", () -> handled("/yundong/cvideo/videoPay.json") > 0);
        assertEquals(before + 1, orders().size());
        JsonObject order = orders().get(orders().size() - 1);
        assertEquals("video", order.get("kind").getAsString());
        // 990 is the 9.9 on the button counted in hundredths.
        assertEquals(990, order.get("total_fee").getAsLong());
        JsonObject video = video(order.get("video_id").getAsLong());
        // The order refers to a video row that starts unpaid.
        assertEquals(0, video.get("isPay").getAsLong());

        // WeChat says paid, the server says not: the screen keeps polling, nothing is made
        int polls = handled(VIDEO_QUERY);
        payResult(0);
        // waitWithClock moves the app's clock on, so the screen's timed pay-status poll actually
        // runs between checks.
        waitWithClock("the pay-status answer", () -> handled(VIDEO_QUERY) > polls);
        // The server still answers unpaid, so no production screen is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, video(video.get("id").getAsLong()).get("isPay").getAsLong());

        // the test pays the order: the next poll sees it and the production screen opens
        assertTrue(store.markOrderPaid(order.get("out_trade_no").getAsString()));
        // A second WeChat success makes the screen poll again, and this time the server answers
        // paid.
        payResult(0);
        // waitForActivity discards any other started Intents until the production screen's turns
        // up.
        Intent next = waitForActivity(VideoProductionActivity.class);
        assertTrue(add.isFinishing());
        // Producing the video clears the saved draft on the server, so the next visit starts with
        // no photos.
        Backend.waitUntil("the draft to be cleared", () -> draft(1001, 1).isEmpty());
        VideoProductionActivity production = open(VideoProductionActivity.class, next);
        assertEquals("制作短视频", ((TextView) production.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(production.findViewById(R.id.my_in_production_line).isShown());
        // The video row the order points to is now paid.
        assertEquals(1, video(video.get("id").getAsLong()).get("isPay").getAsLong());
    }

    /**
     * Two videos of one race, one paid and one not: the race list shows one race with two videos,
     * the paid one plays its server URL, and the unpaid one shows a still-making state without a
     * play button.
     */
    @Test
    public void watchMyProducedVideos() throws Exception {
        Backend.signIn(TEL);
        // two videos of the race: one paid (made), one not paid yet (still waiting)
        long made = orderVideo(1001, 1, true);
        orderVideo(1001, 1, false);

        Activity me = open(Activity.class, new Intent());
        // The title and 0 go to the list screen; the title is shown as the screen's title.
        ToggleAcitivyUtil.toMyVoideActivity(me, "我的视频", 0);
        MyVoideActivity races = open(MyVoideActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals("我的视频", ((TextView) races.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView raceRows = races.findViewById(R.id.recyclerview);
        // Both videos belong to race 1, so the list has one race row.
        Backend.waitUntil("my races with videos", () -> raceRows.getAdapter().getItemCount() == 1);
        View raceRow = row(raceRows, 0);
        assertEquals("2024西湖城市马拉松", text(raceRow, R.id.avtivity_name_tv));
        // The race row counts both videos, paid or not.
        assertEquals("视频:2", text(raceRow, R.id.video_num_tv));

        // two videos: the race opens the list of its videos
        Backend.tap(raceRow.findViewById(R.id.my_video_rela));
        // Tapping the race opens a second MyVoideActivity listing that race's videos.
        MyVoideActivity videos = open(MyVoideActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView videoRows = videos.findViewById(R.id.recyclerview);
        Backend.waitUntil("the race's videos", () -> videoRows.getAdapter().getItemCount() == 2);
        assertEquals("2024西湖城市马拉松", ((TextView) videos.findViewById(R.id.tv_title)).getText().toString());

        // the made one (the older, listed second) plays
        Backend.tap(row(videoRows, 1).findViewById(R.id.my_video_rela));
        Intent show = shadowOf(app).getNextStartedActivity();
        // The player is keyed by the batch number, matched here against the store row of the paid
        // video.
        assertEquals(video(made).get("batch_no").getAsString(), show.getStringExtra(ShowVideoActivity.BATCH_NO));
        ShowVideoActivity player = open(ShowVideoActivity.class, show);
        RecyclerView templates = player.findViewById(R.id.recyclerview);
        // The player lists the video's template, 401 as ordered by orderVideo, by its name.
        Backend.waitUntil("the video", () -> templates.getAdapter().getItemCount() == 1);
        assertEquals("热血冲线", text(row(templates, 0), R.id.show_video_tv));
        VideoView screen = player.findViewById(R.id.video_view);
        // The VideoView is given the URL from the paid video's row.
        assertEquals(video(made).get("url").getAsString(), shadowOf(screen).getVideoPath());
        Backend.tap(player.findViewById(R.id.play_video_iv));
        // isPlaying depends on the media info setUp gives every source; without it the shadow
        // player would have no duration for the path.
        assertTrue(screen.isPlaying());
        // The back overlay is hidden while the video plays.
        assertFalse(player.findViewById(R.id.play_video_back).isShown());

        // the one not paid for is still being made: no player
        Backend.tap(row(videoRows, 0).findViewById(R.id.my_video_rela));
        // The second row is the newer unpaid video, opened in its own ShowVideoActivity.
        ShowVideoActivity waiting = open(ShowVideoActivity.class, shadowOf(app).getNextStartedActivity());
        TextView state = waiting.findViewById(R.id.show_video_state_tv);
        Backend.waitUntil("the state", () -> "视频正在制作中，请稍后再来查看".equals(state.getText().toString()));
        assertFalse(waiting.findViewById(R.id.play_video_iv).isShown());
    }

    @Test
    public void theVolumeKeysLeaveTheMusicPickerOpen() throws Exception {
        // Signing in first means only the key handling differs from a normal visit to the music
        // picker.
        Backend.signIn(TEL);
        ChoiceMusicActivity music = open(ChoiceMusicActivity.class, new Intent(app, ChoiceMusicActivity.class));
        // onKeyDown is called directly with a volume-up event; a volume key must not finish the
        // picker.
        music.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(music.isFinishing());
    }

    /**
     * The whole picture story: five race photos chosen from other materials, a text and the third
     * music track, a publish that needs a title, the story viewer, the picture viewer, an edit
     * that changes the text, the video-story viewer, and deletion through the share menu.
     */
    @Test
    public void makeAPictureStoryAndViewIt() throws Exception {
        Backend.signIn(TEL);
        // the user stories page sends the user to choose pictures for a picture story
        Activity stories = open(Activity.class, new Intent());
        // clickPuzzleStory puts the choice screen in picture-story mode with race 1 and its name.
        ToggleAcitivyUtil.toChoicePictureActivity(stories, 1L, 1L, "2024西湖城市马拉松", ChoicePictureActivity.clickPuzzleStory);
        ChoicePictureActivity choice = open(ChoicePictureActivity.class, shadowOf(app).getNextStartedActivity());
        TextView count = choice.findViewById(R.id.select_pic_num);
        // The count starts at 0 of the 17 pictures a story may hold.
        assertEquals("导入（0/17)", count.getText().toString());

        // nothing chosen yet
        Backend.tap(count);
        // Importing with nothing chosen only toasts and starts nothing.
        assertEquals("亲，你还没有选择任何图片", ShadowToast.getTextOfLatestToast());

        // other materials: the races with photos, by category
        Backend.tap(choice.findViewById(R.id.othr_pic));
        // idle runs the main looper so the switch to the other-materials page is applied before
        // its list is waited on.
        idle();
        ExpandableListView races = choice.findViewById(R.id.activity_material_id);
        Backend.waitUntil("the races with materials", () -> races.getExpandableListAdapter() != null
                && races.getExpandableListAdapter().getGroupCount() >= 1);
        // Group 0 is race 1, whose photos are shown on its show-all button's screen.
        View race = Backend.row(races, 0);
        assertEquals("2024西湖城市马拉松", text(race, R.id.activity_name_id));
        Backend.tap(race.findViewById(R.id.show_all_pic_id));

        // all the race's photos: the user picks five
        ChoiceMaterialActivity material = open(ChoiceMaterialActivity.class, shadowOf(app).getNextStartedActivity());
        // The grid sits inside a pull-to-refresh wrapper; getRefreshableView gives the GridView
        // whose adapter holds the photos.
        GridView grid = ((PullToRefreshGridView) material.findViewById(R.id.g_view)).getRefreshableView();
        Backend.waitUntil("the race's photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == racePhotos(1).size());
        // Five taps tick the first five photos, which matches the five pictures a picture story
        // needs.
        for (int i = 0; i < 5; i++) {
            Backend.tap(Backend.row(grid, i));
        }
        TextView imported = material.findViewById(R.id.select_pic_num);
        assertEquals("导入（5/17）", imported.getText().toString());
        Backend.tap(imported);
        // Importing finishes the earlier choice screen as well as the material screen and then
        // starts the story creator.
        assertTrue(choice.isFinishing());
        Intent create = waitForActivity(CreateStoryActivity.class);

        // the story: five pictures, a text, music
        CreateStoryActivity story = open(CreateStoryActivity.class, create);
        ((EditText) story.findViewById(R.id.et_create_stroy_text1)).setText("起跑了");
        Backend.tap(story.findViewById(R.id.iv_create_story_music));
        ChoiceMusicActivity music = open(ChoiceMusicActivity.class, shadowOf(app).getNextStartedActivity());
        ListView tracks = music.findViewById(R.id.music_listView);
        // The music picker lists eight tracks.
        assertEquals(8, tracks.getAdapter().getCount());
        // Row 2 is the third track; the published story's music_id is 2.
        View track = Backend.row(tracks, 2);
        assertEquals("悠闲", text(track, R.id.tv_item));
        Backend.tap(track.findViewById(R.id.rb_item));
        Backend.tap(music.findViewById(R.id.publish_story_music));
        // Confirming the music finishes the picker; idle lets the creator receive the choice
        // before its right button is tapped.
        assertTrue(music.isFinishing());
        idle();
        Backend.tap(story.findViewById(R.id.btn_top_create_story_right));
        Intent publishIntent = waitForActivity(PublishWorkActivity.class);

        // publishing asks for a title first
        PublishWorkActivity publish = open(PublishWorkActivity.class, publishIntent);
        // Publishing with an empty title shows the input_first_number string and publishes
        // nothing.
        shadowOf(publish).clickMenuItem(R.id.action_publish);
        idle();
        assertEquals(app.getString(R.string.input_first_number), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.etStoryTitle)).setText("我的第一个马拉松");
        shadowOf(publish).clickMenuItem(R.id.action_publish);
        // The publish screen finishes once the server has accepted the story.
        Backend.waitUntil("the story to be published", publish::isFinishing);
        // newestStory is the last row in the stories table, which is this story since setUp
        // cleared the table.
        JsonObject made = newestStory();
        assertEquals("我的第一个马拉松", made.get("title").getAsString());
        assertEquals(2, made.get("music_id").getAsLong());
        // One article entry per picture, five in all.
        assertEquals(5, made.getAsJsonArray("article").size());

        // the story viewer shows it, with its music playing
        Activity list = open(Activity.class, new Intent());
        // toStoryActivityNew opens the viewer for the new story id, with true as its flag.
        ToggleAcitivyUtil.toStoryActivityNew(list, made.get("id").getAsLong(), true);
        StoryDetailActivity viewer = open(StoryDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView title = viewer.findViewById(R.id.main_title);
        Backend.waitUntil("the story", () -> "我的第一个马拉松".equals(title.getText().toString()));
        assertEquals("起跑了", ((TextView) viewer.findViewById(R.id.text_1)).getText().toString());
        assertEquals("活动 | 2024西湖城市马拉松", ((TextView) viewer.findViewById(R.id.activity_name_id)).getText().toString());
        // Five pictures fill slots one to five; the sixth slot is hidden.
        assertTrue(viewer.findViewById(R.id.image_story_5).isShown());
        assertFalse(viewer.findViewById(R.id.image_story_6).isShown());
        // The music button is shown because the story has a music id.
        assertTrue(viewer.findViewById(R.id.open_music).isShown());

        // a picture opens the picture viewer: its author's avatar leads to him, download offers
        // the sizes, back returns
        Backend.tap(viewer.findViewById(R.id.image_story_1));
        BrowseDetailActivity picture = open(BrowseDetailActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(picture.findViewById(R.id.iv_user_photo));
        // The author's avatar starts the profile screen.
        assertEquals(ProfileActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(picture.findViewById(R.id.down_load_pic));
        // Download opens a popup window with the size choices.
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        Backend.tap(picture.findViewById(R.id.btn_back));
        // Back finishes only the picture viewer; the story viewer stays open for the steps below.
        assertTrue(picture.isFinishing());

        // its author edits it from the share menu: its five pictures and its text, changed and published again
        Backend.tap(viewer.findViewById(R.id.share_button));
        // The share menu appears as a dialog once the viewer has loaded the story's owner details.
        Backend.waitUntil("the share menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sharelayout_btn_edit));
        // Edit starts EditStoryActivity, found among the started Intents by waitForActivity.
        EditStoryActivity edit = open(EditStoryActivity.class, waitForActivity(EditStoryActivity.class));
        EditText text1 = edit.findViewById(R.id.text1);
        assertEquals("起跑了", text1.getText().toString());
        // slotPicture returns -1 once a slot shows a picture that was not created from a resource,
        // so the wait ends when the fifth slot has its server picture.
        Backend.waitUntil("the story's pictures", () -> slotPicture(edit, R.id.image_story5) == -1);
        assertEquals(R.drawable.drawingboard_icon_05, slotPicture(edit, R.id.image_story6)); // an empty slot
        text1.setText("冲过终点");
        // Publishing the edit goes through PublishWorkActivity again, with the title already
        // filled in.
        Backend.tap(edit.findViewById(R.id.publish_story));
        PublishWorkActivity update = open(PublishWorkActivity.class, waitForActivity(PublishWorkActivity.class));
        assertEquals("我的第一个马拉松", ((EditText) update.findViewById(R.id.etStoryTitle)).getText().toString());
        shadowOf(update).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the story to be updated", update::isFinishing);
        JsonObject edited = newestStory();
        // The changed text is in article entry 1, and the count stays at five, so the edit
        // replaced content rather than adding entries.
        assertEquals("冲过终点", edited.getAsJsonArray("article").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals(5, edited.getAsJsonArray("article").size());
        // The music chosen at creation is kept by the edit.
        assertEquals(2, edited.get("music_id").getAsLong());

        // the video-story viewer as the works lists open a video story (toBrowseVideoStoryActivity;
        // the stand-in makes picture stories only): its author, its race, back
        ToggleAcitivyUtil.toBrowseVideoStoryActivity(list, made.get("id").getAsLong(), true);
        // The video-story viewer is opened for the same story id and loads it from the server.
        BrowseVideoStoryActivity video = open(BrowseVideoStoryActivity.class, shadowOf(app).getNextStartedActivity());
        TextView raceName = video.findViewById(R.id.activity_name_id);
        Backend.waitUntil("the story", () -> "活动 | 2024西湖城市马拉松".equals(raceName.getText().toString()));
        Backend.tap(video.findViewById(R.id.iv_user_photo));
        // The avatar starts the profile screen with the author's uid, 1001.
        assertEquals(1001, shadowOf(app).getNextStartedActivity().getIntExtra(ProfileActivity.KEY_UID, 0));
        Backend.tap(raceName);
        // The race name opens the race's photo-style screen.
        assertEquals(ChoiceActivityPhotoStyleActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(video.findViewById(R.id.btn_back));
        assertTrue(video.isFinishing());

        // its author deletes it from the share menu
        Thread.sleep(BtnClickUtils.MIN_BREAK_TIME); // the share button takes one tap in half a second, by the wall clock
        // The tap goes to the story viewer, still open under the screens closed above.
        Backend.tap(viewer.findViewById(R.id.share_button));
        Backend.waitUntil("the share menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sharelayout_btn_delete));
        // The delete button shows a confirmation AlertDialog; its positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // A successful delete finishes the viewer and toasts.
        Backend.waitUntil("the story to be deleted", viewer::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The stories table is empty again, so newestStory returns null.
        assertNull(newestStory());
    }

    /** Pictures already saved past the limit (nine local, nine of stories): no more are taken. */
    @Test
    public void noMorePicturesOnceTheSavedOnesPassTheLimit() throws Exception {
        Backend.signIn(TEL);
        // Nine copies of one race photo are saved both as local and as story pictures: 9 + 9 = 18
        // already passes the limit of 17, so the first new pick is refused.
        ArrayList<CreateStoryInfo> nine = new ArrayList<>();
        Photo p = racePhotos(1).get(0);
        for (int i = 0; i < 9; i++) {
            CreateStoryInfo info = new CreateStoryInfo();
            info.setMedia_id(p.getMedia_id());
            info.setUrl(p.getUrl());
            info.setTitle_page(p.getUrl());
            nine.add(info);
        }
        // The two saves fill the two lists the choice screen counts against its limit.
        SaveListToSP.saveSpInfoToNative(app, nine);
        SaveListToSP.saveSpInfoToStory(app, nine);
        Activity stories = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toChoicePictureActivity(stories, 1L, 1L, "2024西湖城市马拉松", ChoicePictureActivity.clickPuzzleStory);
        ChoicePictureActivity choice = open(ChoicePictureActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(choice.findViewById(R.id.othr_pic));
        idle();
        ExpandableListView races = choice.findViewById(R.id.activity_material_id);
        Backend.waitUntil("the races with materials", () -> races.getExpandableListAdapter() != null
                && races.getExpandableListAdapter().getGroupCount() >= 1);
        Backend.tap(Backend.row(races, 0).findViewById(R.id.show_all_pic_id));
        ChoiceMaterialActivity material = open(ChoiceMaterialActivity.class, shadowOf(app).getNextStartedActivity());
        GridView grid = ((PullToRefreshGridView) material.findViewById(R.id.g_view)).getRefreshableView();
        Backend.waitUntil("the race's photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == racePhotos(1).size());
        // A single tap is enough to hit the limit.
        Backend.tap(Backend.row(grid, 0));
        assertEquals("最多只能选择17张图片", ShadowToast.getTextOfLatestToast());
        // The refused pick adds no media id to the saved selection.
        assertTrue(SaveListToSP.getSpInfoToMediaId(app).isEmpty());
    }

    /**
     * Video story: three race photos go to the story house, the second module is downloaded by
     * running VideoUpAndDownService by hand, the sections screen confirms the materials, the house
     * composes a video whose bytes are the pictures' bytes joined, and the published story has
     * type 2, template 702, the picked media ids in order and a video URL serving those bytes.
     */
    @Test
    public void pickAVideoModuleAndPublishTheVideoStory() throws Exception {
        Backend.signIn(TEL);
        // 视频故事: three of the race's photos from the other materials go to the story house
        Activity race = open(Activity.class, new Intent());
        // The mode screen offers picture and video stories for race 1.
        ToggleAcitivyUtil.toChoicePublishUGCModeActivity(race, 1L, 1L, "2024西湖城市马拉松");
        ChoicePublishUGCModeActivity mode = open(ChoicePublishUGCModeActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(mode.findViewById(R.id.toPublishVideoStory));
        ChoicePictureActivity choice = open(ChoicePictureActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(choice.findViewById(R.id.othr_pic));
        idle();
        ExpandableListView races = choice.findViewById(R.id.activity_material_id);
        Backend.waitUntil("the races with materials", () -> races.getExpandableListAdapter() != null
                && races.getExpandableListAdapter().getGroupCount() >= 1);
        Backend.tap(Backend.row(races, 0).findViewById(R.id.show_all_pic_id));
        ChoiceMaterialActivity material = open(ChoiceMaterialActivity.class, shadowOf(app).getNextStartedActivity());
        GridView grid = ((PullToRefreshGridView) material.findViewById(R.id.g_view)).getRefreshableView();
        Backend.waitUntil("the race's photos", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == racePhotos(1).size());
        for (int i = 0; i < 3; i++) {
            Backend.tap(Backend.row(grid, i));
        }
        Backend.tap(material.findViewById(R.id.select_pic_num));
        // The house is built with its controller kept, because pause, stop, restart and resume are
        // driven below; open() would return only the activity.
        ActivityController<VideoStoryHouse> houseScreen = Robolectric.buildActivity(VideoStoryHouse.class, waitForActivity(VideoStoryHouse.class)).setup();
        VideoStoryHouse house = houseScreen.get();
        long picked = 0;
        List<Long> pickedIds = new ArrayList<>();
        // picked sums the sizes of the pictures downloaded for the story, and pickedIds keeps
        // their media ids in the saved order for the article check.
        for (CreateStoryInfo info : SaveListToSP.getSpInfoToStory(app)) {
            picked += new File(info.getLocalPath()).length(); // downloaded into the material folder
            pickedIds.add(info.getMedia_id());
        }

        // module 冲线时刻: the download service fetches its three sections
        RadioGroup modules = house.findViewById(R.id.rb_container);
        // The house shows two module buttons once the race's modules arrive; the second is the one
        // used.
        Backend.waitUntil("the race's video modules", () -> modules.getChildCount() == 2);
        assertEquals("冲线时刻", ((RadioButton) modules.getChildAt(1)).getText().toString());
        // Services started earlier are cleared so nextStartedService returns the download started
        // by this tap.
        shadowOf(app).clearStartedServices();
        Backend.tap(modules.getChildAt(1));
        Intent download = Backend.nextStartedService();
        // The download is started for module id 702, the same id the published story carries as
        // template_id.
        assertEquals(702L, download.getLongExtra(VideoUpAndDownService.EXTRA_VIDEO_MODULE_ID, 0));
        // Robolectric does not run an IntentService itself; the test creates it and handles the
        // captured Intent directly.
        Robolectric.buildIntentService(VideoUpAndDownService.class, download).create().handleIntent();
        // The module's three sections count as downloaded once the helper lists three for race 1
        // and module 702; the clock is moved so the service's work can finish.
        waitWithClock("the module's sections", () -> VideoEditHelper.getAllDownloadedEditInfo(1, 702, app).size() == 3);

        // publishing before the materials are confirmed
        shadowOf(house).clickMenuItem(R.id.video_module_release);
        // Publishing before composition only toasts.
        assertEquals("请先合成视频...", ShadowToast.getTextOfLatestToast());

        // 素材: the picked photos fill the sections; ✓ takes the user back to the house
        Backend.tap(house.findViewById(R.id.img_btn_material_story_house));
        ChooseMaterialActivity sections = open(ChooseMaterialActivity.class, shadowOf(app).getNextStartedActivity());
        // The house is paused and stopped while the sections screen is on top, and restarted and
        // resumed after it finishes, as when the user comes back to it.
        houseScreen.pause().stop();
        shadowOf(sections).clickMenuItem(R.id.action_ok_mix_video);
        // The check action finishes the sections screen.
        assertTrue(sections.isFinishing());
        houseScreen.restart().resume();

        // 发布: the house composes the video and opens the publish page with it
        shadowOf(house).clickMenuItem(R.id.video_module_release);
        // The house composes the video and starts the publish page; the Intent carries the video
        // path in its bundle.
        Intent publishIntent = waitForActivity(PublishWorkActivity.class);
        String videoPath = publishIntent.getBundleExtra(PublishWorkActivity.TAG_Bundle_Value)
                .getString("views.activitys.PublishWorkActivity.VIDEO_PATH");
        // The composed file is written under VCamera's video cache path.
        assertTrue(videoPath, videoPath.startsWith(VCamera.getVideoCachePath()));
        byte[] composed = Files.readAllBytes(new File(videoPath).toPath());
        assertEquals(picked, composed.length); // the stand-in joins the pictures' bytes
        PublishWorkActivity publish = open(PublishWorkActivity.class, publishIntent);
        ((EditText) publish.findViewById(R.id.etStoryTitle)).setText("冲线的那一刻");
        shadowOf(publish).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the video story published", publish::isFinishing);
        JsonObject made = newestStory();
        assertEquals("冲线的那一刻", made.get("title").getAsString());
        assertEquals(2, made.get("type").getAsLong()); // a video story
        // The story keeps the module id as its template id.
        assertEquals(702, made.get("template_id").getAsLong());
        List<Long> article = new ArrayList<>();
        made.getAsJsonArray("article").forEach(e -> article.add(e.getAsJsonObject().get("media_id").getAsLong()));
        // The article lists the picked media ids in the order they were saved.
        assertEquals(pickedIds, article);
        // The file at the story's video URL is byte for byte the composed file, which shows the
        // upload sent that file.
        try (InputStream in = new URL(made.get("video_url").getAsString()).openStream()) {
            assertTrue(Arrays.equals(composed, in.readAllBytes()));
        }
    }

    /**
     * A user story: a picture copied from the server is posted with a line of text, shows up in
     * the race's user-story list and detail, and the list's publish button offers the story modes.
     */
    @Test
    public void publishAUserStoryAndSeeItInTheList() throws Exception {
        Backend.signIn(TEL);
        // a picture the user took, posted to the race with a line of text
        File picture = new File(app.getFilesDir(), "finish.jpg");
        // The picture is copied from the server's image path into the app's files folder in 8 KB
        // reads until read returns -1.
        try (InputStream in = new URL(server.baseUrl() + "/img/p03.jpg").openStream();
             OutputStream out = new java.io.FileOutputStream(picture)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        // The same local path is given for both paths of the media.
        UGCMedia media = new UGCMedia(UGCMedia.MediaType.IMG, picture.getPath(), picture.getPath());
        media.setActivityId(1);
        // the post screen's back button closes it
        PublishUGCActivity left = open(PublishUGCActivity.class,
                new Intent(app, PublishUGCActivity.class).putExtra(PublishUGCActivity.KEY_UGC_MEDIA, media));
        // The first screen is used only to check that back closes it; the post is made from a
        // second one.
        Backend.tap(left.findViewById(R.id.btn_back_1f3));
        assertTrue(left.isFinishing());
        PublishUGCActivity post = open(PublishUGCActivity.class,
                new Intent(app, PublishUGCActivity.class).putExtra(PublishUGCActivity.KEY_UGC_MEDIA, media));
        ((EditText) post.findViewById(R.id.et_ugccontent_1f6)).setText("冲线瞬间");
        Backend.tap(post.findViewById(R.id.btnDone));
        Backend.waitUntil("the post", post::isFinishing);
        // The post is the last row of the photos table, with the text, the user and the race set
        // by the app.
        JsonObject posted = newestPhoto();
        assertEquals("冲线瞬间", posted.get("description").getAsString());
        assertEquals(1001, posted.get("uid").getAsLong());
        assertEquals(1, posted.get("activity_id").getAsLong());

        // the race's user stories: the post is there
        Activity race = open(Activity.class, new Intent());
        // Race 1, user 1001, a further id 1, the race name and 1 go to the list screen.
        ToggleAcitivyUtil.toUGCListActivity(race, 1L, 1001L, 1L, "2024西湖城市马拉松", 1);
        UGCListActivity list = open(UGCListActivity.class, shadowOf(app).getNextStartedActivity());
        // The title counts the race's user stories: one.
        assertEquals("1个故事", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // ugcRows skips the header and footer the pull-to-refresh list adds, so the count is only
        // the stories.
        Backend.waitUntil("the user stories", () -> rows.getAdapter() != null && ugcRows(rows).getCount() == 1);
        // The list's positions include header views, so the first story is at the header count.
        View row = Backend.row(rows, rows.getHeaderViewsCount());
        assertEquals("李跑跑", text(row, R.id.tv_user_name_ugc_list_item));

        // its detail
        Backend.tap(row.findViewById(R.id.iv_title_page_ugc_list_item));
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        // The detail is keyed by the posted photo's id, passed as an int extra.
        assertEquals(posted.get("id").getAsLong(), detailIntent.getIntExtra(UGCDetailNewActivity.TAG_UGC_Id, 0));
        UGCDetailNewActivity detail = open(UGCDetailNewActivity.class, detailIntent);
        TextView content = detail.findViewById(R.id.tvContentUgcListItem);
        Backend.waitUntil("the post's detail", () -> "冲线瞬间".equals(content.getText().toString()));
        assertEquals("李跑跑", ((TextView) detail.findViewById(R.id.user_name_id)).getText().toString());

        // publishing from the list offers a picture story or a video story
        Backend.tap(list.findViewById(R.id.btn_capture));
        ChoicePublishUGCModeActivity mode = open(ChoicePublishUGCModeActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(mode.findViewById(R.id.toPublishPicturesStory));
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals(ChoicePictureActivity.class.getName(), pictures.getComponent().getClassName());
        // The picture-story choice starts ChoicePictureActivity in the picture-story mode.
        assertEquals(ChoicePictureActivity.clickPuzzleStory, pictures.getIntExtra(ChoicePictureActivity.TAG_FROM_WHICH_STORY, 0));
        // Choosing a mode finishes the mode screen.
        assertTrue(mode.isFinishing());
    }

    /** A post that lost its picture's path sends nothing and leaves no loading bar behind. */
    @Test
    public void aPostWithoutItsPictureStopsLoading() throws Exception {
        Backend.signIn(TEL);
        // Empty paths stand for a picture whose path is lost.
        UGCMedia media = new UGCMedia(UGCMedia.MediaType.IMG, "", "");
        media.setActivityId(1);
        PublishUGCActivity post = open(PublishUGCActivity.class,
                new Intent(app, PublishUGCActivity.class).putExtra(PublishUGCActivity.KEY_UGC_MEDIA, media));
        Backend.tap(post.findViewById(R.id.btnDone));
        // idle lets the screen finish handling the tap before the loading bar is checked.
        idle();
        // The loading bar is gone and the screen stays open.
        assertEquals(View.GONE, post.findViewById(R.id.mPbLoading_1ff).getVisibility());
        assertFalse(post.isFinishing());
    }

    /** A story the server turns down keeps its page and says why: a video story before sign-in, a picture story without pictures, an edit of a deleted story. */
    @Test
    public void aStoryTheServerTurnsDownStaysOnItsPage() throws Exception {
        // No signIn comes before the first publish, so the server turns the video story down and
        // asks for sign-in.
        File video = new File(app.getCacheDir(), "story.mp4");
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        // The video is marked as converted; the check after the refused publish shows that mark is
        // kept.
        VideoEditHelper.saveConvertSuccessInfo(app, 0, 0, video.getPath(), "", new ArrayList<>());
        Bundle composed = new Bundle();
        // The bundle keys are written as the literal strings under which the house's publish
        // Intent carried the video path.
        composed.putInt("views.activitys.PublishWorkActivity.ActivityId", 1);
        composed.putInt("views.activitys.PublishWorkActivity.MODULE_ID", 702);
        composed.putString("views.activitys.PublishWorkActivity.VIDEO_PATH", video.getPath());
        composed.putString("views.activitys.PublishWorkActivity.JSON_ARTICLE", "[]");
        PublishWorkActivity videoStory = open(PublishWorkActivity.class, new Intent(app, PublishWorkActivity.class)
                .putExtra(PublishWorkActivity.TAG_PublishType, PublishType.VIDEO_STORY).putExtra(PublishWorkActivity.TAG_Bundle_Value, composed));
        ((EditText) videoStory.findViewById(R.id.etStoryTitle)).setText("冲线的那一刻");
        shadowOf(videoStory).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the server's answer", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(videoStory.isFinishing());
        assertTrue(VideoEditHelper.isVideoHadConvertSuccess(app));

        // Signed in, a picture story with only a main title and no pictures is turned down as
        // incomplete.
        Backend.signIn(TEL);
        SerializableMap texts = new SerializableMap();
        // The map holds a single main_title entry.
        texts.setMap(new java.util.HashMap<>(Collections.singletonMap("main_title", "我的第一个马拉松")));
        Bundle story = new Bundle();
        story.putInt("views.activitys.PublishWorkActivity.ActivityId", 1);
        story.putSerializable("views.activitys.PublishWorkActivity.Json_Article_Map", texts);
        PublishWorkActivity puzzle = open(PublishWorkActivity.class, new Intent(app, PublishWorkActivity.class)
                .putExtra(PublishWorkActivity.TAG_PublishType, PublishType.PUZZLE_STORY).putExtra(PublishWorkActivity.TAG_Bundle_Value, story));
        shadowOf(puzzle).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the server's answer", () -> "故事内容不完整".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(puzzle.isFinishing());

        SaveListToSP.saveSpInfoToStoryId(app, 99); // a story deleted while it was being edited
        // One empty list stands in place of the edited story's pictures.
        story.putParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList", new ArrayList(Collections.singletonList(new ArrayList<>())));
        PublishWorkActivity edit = open(PublishWorkActivity.class, new Intent(app, PublishWorkActivity.class)
                .putExtra(PublishWorkActivity.TAG_PublishType, PublishType.EDIT_PUZZLE_STORY).putExtra(PublishWorkActivity.TAG_Bundle_Value, story));
        shadowOf(edit).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the server's answer", () -> "故事不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        // The saved story id is left at 99 after the refusal.
        assertEquals(99, SaveListToSP.getSpInfoToStoryId(app));
    }

    // ------------------------------------------------------------------ rules

    /** The jigsaw picker takes five photos; the video picker four, counting those already in the video. */
    @Test
    public void pickersKeepTheirLimits() throws Exception {
        Backend.signIn(TEL);
        Activity album = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toSelectPicturesActivity(album, racePhotos(1), "2024西湖城市马拉松", 1L, 0);
        SelectPicturesActivity jigsaw = open(SelectPicturesActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView grid = jigsaw.findViewById(R.id.recyclerview);
        // Five picks fill the jigsaw picker; the sixth is refused.
        for (int i = 0; i < 5; i++) {
            pick(grid, i);
        }
        pick(grid, 5);
        assertEquals("最多只能选5张哦!", ShadowToast.getTextOfLatestToast());
        assertEquals("开始拼图(5)", ((TextView) jigsaw.findViewById(R.id.start_photo_tv)).getText().toString());
        // The refused sixth check box is left unchecked, and the label stays at 5.
        assertFalse(((CheckBox) row(grid, 5).findViewById(R.id.chk_select)).isChecked());

        // the video already holds two photos (and its add cell): two more may be picked
        ToggleAcitivyUtil.toSelectVideoPicturesActivity(album, racePhotos(1), 1L, 0x11, 3, 0, null, null);
        SelectVideoPicturesActivity video = open(SelectVideoPicturesActivity.class, shadowOf(app).getNextStartedActivity());
        RecyclerView photos = video.findViewById(R.id.recyclerview);
        Backend.waitUntil("the race photos", () -> photos.getAdapter().getItemCount() == racePhotos(1).size());
        TextView done = video.findViewById(R.id.right_tv);
        // The 3 given to the picker counts two photos and the add cell, so the label starts at
        // 2/4.
        assertEquals("完成(2/4)", done.getText().toString());
        pick(photos, 0);
        pick(photos, 1);
        // Two picks reach the limit of 4.
        assertEquals("完成(4/4)", done.getText().toString());
        pick(photos, 2);
        assertEquals("最多只能选4张照片哦!", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the count at 4/4.
        assertEquals("完成(4/4)", done.getText().toString());
    }

    /** Coming back to an unfinished video shows its four saved photos, and they stay four. */
    @Test
    public void anUnfinishedVideoIsOfferedAgain() throws Exception {
        Backend.signIn(TEL);
        // Four pictures are saved as a draft directly on the server before the add screen opens,
        // so the screen finds a full draft waiting.
        post("/yundong/video/savePicturesForVideo.json", "uid=1001&activity_id=1&add=[{\"media_id\":5001,\"url\":\""
                + server.baseUrl() + "/img/p01.jpg\"},{\"media_id\":5002,\"url\":\"" + server.baseUrl() + "/img/p02.jpg\"},"
                + "{\"media_id\":5003,\"url\":\"" + server.baseUrl() + "/img/p03.jpg\"},{\"media_id\":5004,\"url\":\""
                + server.baseUrl() + "/img/p04.jpg\"}]");
        Activity album = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toVideoAddPhotosActivity(album, "1", racePhotos(1), 0, 0, null, null);
        VideoAddPhotosActivity add = open(VideoAddPhotosActivity.class, shadowOf(app).getNextStartedActivity());
        // The add screen toasts once it has found the unfinished draft.
        Backend.waitUntil("the saved photos", () -> "您有未完成的短视频制作~".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView cells = add.findViewById(R.id.recyclerview);
        assertEquals(4, cells.getAdapter().getItemCount()); // no add cell: the video is full
        // With four photos the large add image is hidden as well.
        assertFalse(add.findViewById(R.id.add_photo_iv).isShown());
        // The screen saves the draft back; the server still holds four pictures, not eight.
        Backend.waitUntil("the draft saved again", () -> handled("/yundong/video/savePicturesForVideo.json") > 0);
        assertEquals(4, draft(1001, 1).size());
    }

    /** On a user story's detail, the author's picture leads to the author and the cover opens the story itself. */
    @Test
    public void theStoryAuthorsPictureAndCoverOpenWhatTheyShow() throws Exception {
        Backend.signIn(TEL);
        // Story 5001 is a seeded story whose author's name and uid come from the server.
        UGCDetailNewActivity detail = open(UGCDetailNewActivity.class,
                new Intent(app, UGCDetailNewActivity.class).putExtra(UGCDetailNewActivity.TAG_UGC_Id, 5001));
        TextView author = detail.findViewById(R.id.user_name_id);
        Backend.waitUntil("the story's author", () -> "王摄影".equals(author.getText().toString()));
        // The queue of started Intents is cleared so the next read returns only what the tap
        // starts.
        shadowOf(app).clearNextStartedActivities();
        Backend.tap(detail.findViewById(R.id.user_photo_id));
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is opened with the author's uid, 1002.
        assertEquals(1002, profile.getIntExtra(ProfileActivity.KEY_UID, 0));

        shadowOf(app).clearNextStartedActivities();
        Backend.tap(detail.findViewById(R.id.ivTitlePageUgcListItem));
        Intent story = shadowOf(app).getNextStartedActivity();
        assertNotNull("the cover opens nothing", story);
        assertEquals(BrowseDetailActivity.class.getName(), story.getComponent().getClassName());
        // The cover hands the story info, with its author's name, to the picture viewer.
        assertEquals("王摄影", ((CreateStoryInfo) story.getSerializableExtra(BrowseDetailActivity.TAG_STORY_INFO)).getUser_name());
    }

    /** A picture story needs five pictures; someone else's story offers a report, not delete. */
    @Test
    public void storyRules() throws Exception {
        Backend.signIn(TEL);
        // Three pictures are saved as the story's pictures, two fewer than a picture story needs.
        ArrayList<CreateStoryInfo> three = new ArrayList<>();
        for (Photo p : racePhotos(1).subList(0, 3)) {
            CreateStoryInfo info = new CreateStoryInfo();
            info.setMedia_id(p.getMedia_id());
            info.setUrl(p.getUrl());
            info.setTitle_page(p.getUrl());
            three.add(info);
        }
        SaveListToSP.saveSpInfoToStory(app, three);
        Activity picker = open(Activity.class, new Intent());
        ToggleAcitivyUtil.toCreateStoryActivity(picker, 1L, 1L, "2024西湖城市马拉松");
        CreateStoryActivity story = open(CreateStoryActivity.class, shadowOf(app).getNextStartedActivity());
        Backend.tap(story.findViewById(R.id.btn_top_create_story_right));
        // With three pictures the creator toasts, starts nothing and stays open.
        assertEquals("照片够5张了吗？拿出满满的诚意来，再加点儿图。", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(story.isFinishing());

        // 13800000002 looks at a story of 13800000001
        JsonObject made = post("/yundong/yd_story/generateStory.json", "uid=1001&activity_id=1&title=别人的故事&subtitle=&music_id=0"
                + "&article=[{\"media_id\":5001,\"uid\":1002,\"url\":\"" + server.baseUrl() + "/img/p01.jpg\",\"media_type\":1}]");
        // The story is made for uid 1001 through post(), then viewed after signing in with another
        // number.
        Backend.signIn("13800000002");
        // false is passed as the viewer's flag, unlike the author's own visit above.
        ToggleAcitivyUtil.toStoryActivityNew(picker, made.getAsJsonObject("result").get("story_id").getAsLong(), false);
        StoryDetailActivity viewer = open(StoryDetailActivity.class, shadowOf(app).getNextStartedActivity());
        TextView title = viewer.findViewById(R.id.main_title);
        Backend.waitUntil("the story", () -> "别人的故事".equals(title.getText().toString()));
        Backend.tap(viewer.findViewById(R.id.share_button));
        Backend.waitUntil("the share menu", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog menu = ShadowDialog.getLatestDialog();
        // For a viewer who is not the owner, the owner's edit and delete section is hidden and the
        // report section shown.
        assertFalse(menu.findViewById(R.id.sharelayout_owner).isShown());
        assertTrue(menu.findViewById(R.id.sharelayout_report).isShown());
    }

    // ------------------------------------------------------------------ helpers

    /** The list's own adapter, behind the pull-to-refresh header and footer. */
    private static ListAdapter ugcRows(ListView list) {
        // The adapter is a HeaderViewListAdapter when the list has header or footer views;
        // otherwise it is returned as it is.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /**
     * Relies on the photos table having rows; an empty table would make get(-1) throw.
     */
    private JsonObject newestPhoto() {
        synchronized (store) {
            List<JsonObject> all = store.table("photos");
            // deepCopy gives the test a snapshot, so later changes to the store row do not change
            // what it asserts.
            return all.get(all.size() - 1).deepCopy();
        }
    }

    private JsonObject newestStory() {
        synchronized (store) {
            List<JsonObject> all = store.table("stories");
            // null on an empty table is what the delete check relies on.
            return all.isEmpty() ? null : all.get(all.size() - 1).deepCopy();
        }
    }

    /**
     * Orders a video of a race for a user on the server, as the video screen does (the race's
     * template, the first two race photos), and has the test pay it when paid is set. Returns
     * the video's id.
     */
    private long orderVideo(long uid, long raceId, boolean paid) throws Exception {
        // The same template id 401 and the first two seeded media ids are used for every video
        // this makes.
        JsonObject made = post("/yundong/video/createPersonalVideo.json", "uid=" + uid + "&activity_id=" + raceId
                + "&template_ids=401&images=[{\"media_id\":5001},{\"media_id\":5002}]");
        // The order id from the create reply is the video id used by the pay request and by the
        // personalVideos rows.
        long videoId = made.get("order_id").getAsLong();
        // The pay request creates the order row whose out_trade_no is marked paid below.
        JsonObject pay = post("/yundong/cvideo/videoPay.json", "uid=" + uid + "&activity_id=" + raceId
                + "&video_id=" + videoId + "&total_fee=990");
        if (paid) {
            assertTrue(store.markOrderPaid(pay.get("out_trade_no").getAsString()));
        }
        Thread.sleep(5); // batch numbers are made from the clock
        return videoId;
    }

    private JsonObject post(String path, String form) throws Exception {
        // The request goes straight to the server, outside the app's Volley queue, so it is not
        // counted by handled().
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            // The form is sent in UTF-8 as written, without percent-encoding, so JSON arrays and
            // Chinese titles go as raw bytes.
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an HTTP error status, failing the test before the status
        // check.
        try (InputStream in = c.getInputStream()) {
            JsonObject reply = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            // Any reply whose status is not 0 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
            return reply;
        }
    }

    /** The view of a list's row, laid out. */
    private static View row(RecyclerView list, int position) {
        // Same as Backend.row, with the RecyclerView type fixed for the helpers above.
        return Backend.row(list, position);
    }

    /** The drawable a picture slot of the story editor shows, or -1 for a picture from the server. */
    private static int slotPicture(Activity editor, int id) {
        ImageView slot = editor.findViewById(id);
        // The drawable's shadow records the resource id it was created from.
        return shadowOf(slot.getDrawable()).getCreatedFromResId();
    }

    private static String text(View row, int id) {
        // The view must be a TextView, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts handled URLs that contain the path, so query strings and the host do not matter.
     */
    private int handled(String path) {
        int n = 0;
        // Iterating a synchronized list needs its lock held by hand; without it a reply recorded
        // meanwhile could throw ConcurrentModificationException.
        synchronized (handled) {
            for (String url : handled) {
                n += url.contains(path) ? 1 : 0;
            }
        }
        return n;
    }

    /** WeChat hands the pay result to the app's WXPayEntryActivity. */
    private void payResult(int errCode) {
        // Each call opens a new entry screen, as WeChat would, and hands it a PayResp with the
        // given code; the tests use 0.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent(app, WXPayEntryActivity.class));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
    }

    /** Backend.waitUntil, with the app's clock running on (timers, polls). */
    private static void waitWithClock(String what, BooleanSupplier condition) {
        // The clock moves 250 ms before each check; for example, a poll due one second later has
        // run by the fourth check.
        Backend.waitUntil(what, () -> {
            Backend.advance(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    private Intent waitForActivity(Class<?> screen) {
        // The array holds the found Intent because a lambda cannot assign a local variable.
        final Intent[] found = new Intent[1];
        waitWithClock(screen.getSimpleName(), () -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Intents for other screens are popped and dropped until one for the wanted class
            // turns up or the queue is empty.
            while (i != null && !screen.getName().equals(i.getComponent().getClassName())) {
                i = shadowOf(app).getNextStartedActivity();
            }
            found[0] = i;
            return i != null;
        });
        return found[0];
    }

    private List<JsonObject> orders() {
        synchronized (store) {
            // The list is copied under the lock, so its size and last element stay consistent
            // while the test reads them; the rows themselves are not copied.
            return new ArrayList<>(store.table("orders"));
        }
    }

    private JsonObject video(long id) {
        synchronized (store) {
            // A linear search by id; the matching row is deep-copied, and null is returned when
            // there is none.
            for (JsonObject v : store.table("personalVideos")) {
                if (v.get("id").getAsLong() == id) {
                    return v.deepCopy();
                }
            }
        }
        return null;
    }

    /** The pictures the server keeps for a user's video of a race. */
    private List<JsonObject> draft(long uid, long raceId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            // Every draft row for the user and race adds its pics, so two matching rows would give
            // one joined list; the elements are not copied.
            for (JsonObject d : store.table("videoDrafts")) {
                if (d.get("uid").getAsLong() == uid && d.get("activity_id").getAsLong() == raceId) {
                    for (com.google.gson.JsonElement e : d.getAsJsonArray("pics")) {
                        out.add(e.getAsJsonObject());
                    }
                }
            }
        }
        return out;
    }

    /**
     * A text toast as a phone makes it for this app (targetSdkVersion 28): with its view, which
     * the jigsaw screen watches to know when the toast has gone. Robolectric's own toast has none.
     */
    @Implements(Toast.class)
    public static class TextToastShadow extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // The toast is made as usual and recorded by ShadowToast, then given a TextView
            // holding its text.
            Toast toast = ShadowToast.makeText(context, text, duration);
            TextView view = new TextView(context);
            view.setText(text);
            // toastComesAndGoes needs this view, because it adds the toast's view to a window.
            toast.setView(view);
            return toast;
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        Backend.waitUntil("the screen " + type.getSimpleName(), () -> true);
        return c.get();
    }

    /** The share result the app reported to the statistics callback, or null. */
    private JsonObject shareReport() {
        // Returns the first callbacks row whose api ends with the single-picture share path; rows
        // without an api field are skipped.
        synchronized (store) {
            for (JsonObject row : store.table("callbacks")) {
                if (row.has("api") && row.get("api").getAsString().endsWith("/yundong/yd_share/singlepicshare.json")) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The photos of a race as the album screens hold them (from the server's rows). */
    private ArrayList<Photo> racePhotos(long raceId) {
        // The race's photos in table order; each row's id serves as both the Photo id and its
        // media id.
        ArrayList<Photo> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table("photos")) {
                if (row.get("activity_id").getAsLong() == raceId) {
                    Photo p = new Photo(row.get("id").getAsLong());
                    p.setMedia_id(row.get("id").getAsLong());
                    p.setUrl(row.get("url").getAsString());
                    p.setWidth(row.get("width").getAsLong());
                    p.setHeight(row.get("height").getAsLong());
                    p.activity_id = raceId;
                    out.add(p);
                }
            }
        }
        return out;
    }

    /** Ticks the photo at this grid position, as the user taps its check box. */
    private static void pick(RecyclerView grid, int position) {
        // The tap goes to the row's check box, not the row itself.
        Backend.tap(row(grid, position).findViewById(R.id.chk_select));
    }

    /**
     * The latest toast is shown in a window and taken away again, as the system does when its
     * time is up (Robolectric only records toasts).
     */
    private static void toastComesAndGoes(Activity activity) {
        // The latest toast's view is added to the activity's window and removed again, with the
        // main looper idled after each step, so screens watching that view see it appear and then
        // leave.
        Toast toast = ShadowToast.getLatestToast();
        WindowManager wm = activity.getWindowManager();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // getView is set by TextToastShadow; a toast without a view would fail here.
        wm.addView(toast.getView(), lp);
        idle();
        wm.removeView(toast.getView());
        idle();
    }

    private static void idle() {
        // Runs everything queued on the main looper, which lets posted work and per-frame button
        // checks complete.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File newest(File[] files) {
        File best = null;
        for (File f : files) {
            // With >=, a later file in the array wins a tie on modification time.
            if (best == null || f.lastModified() >= best.lastModified()) {
                best = f;
            }
        }
        return best;
    }
}
