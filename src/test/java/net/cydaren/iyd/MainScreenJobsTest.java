/*
 * Robolectric tests drive the app's main screen and the pages it opens against a stub server.
 * Before any activity is built, setUp starts the server, resets its Store, starts Backend and
 * resets static app state. Each test builds activities, taps views through Backend and lets time
 * pass with Backend.waitUntil. It then checks the views, the intents and services Robolectric
 * recorded, or the rows that the app's requests left in the Store. The private helpers at the end
 * wrap the repeated steps, and the ones that read Store tables lock on the store while they
 * iterate.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.presenters.Presenter_Main;
import net.cydaren.iyd.response.model.HomePageModel;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.views.activitys.HomeSearchActivity;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.activitys.PublishSearchAlbumActivity;
import net.cydaren.iyd.views.activitys.PublishUploadInfoActivity;
import net.cydaren.iyd.views.activitys.RaceAlbumActivityV270;
import net.cydaren.iyd.views.activitys.SettingV290Activity;
import net.cydaren.iyd.views.fragments.HomePageFragmentV2_60;
import net.cydaren.iyd.views.fragments.PersonalCenterFragment;
import net.cydaren.iyd.views.fragments.RecommendedPhotosFragment;
import net.cydaren.iyd.views.fragments.RecommendedVideoFragment;
import net.cydaren.iyd.views.fragments.SearchFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen and what it opens: its five tabs, the update notice, the home feed, the search,
 * the recommended photo and video streams, and the upload of gallery photos to an album.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The Robolectric application; its shadow queues the activities and permission intents the app
     * starts, and it provides the download and notification services.
     */
    private Application app;
    /**
     * Data of the stub server; the helpers below read its tables to see what the app's requests
     * changed.
     */
    private Store store;

    @Before
    public void setUp() {
        store = StubServer.start().store();
        // The reset runs before Backend.start and before any screen is built, so every test begins
        // from the same server data.
        store.reset();
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The tab last shown and the logout flag are static app state.
        IYDApp.setMainTabWhich(Presenter_Main.TabWhich.Index_RACE_LIST);
        // Both static values outlive a test, so leaving them out would let one test's tab or
        // logout carry into the next.
        IYDApp.mIsLogout = false;
    }

    // ---------------------------------------------------------------- the start

    @Test
    public void startReachesTheMainScreenAndEachTabOpensItsPage() {
        // The entry activity is taken from the package manager, so the test starts wherever the
        // manifest's launcher entry points.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity agreement = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Accepting the agreement is what lets the start sequence go on to its notices and the
        // next screen.
        Backend.tap(agreement.findViewById(R.id.but_ok));
        Dialog note;
        // Each showing notice is accepted with its positive button, and the main looper is idled
        // so a following notice can appear. The loop ends when the latest dialog is null or no
        // longer showing, and the cast assumes every notice here is an AlertDialog.
        while ((note = ShadowDialog.getLatestDialog()) != null && note.isShowing()) {
            Backend.tap(((AlertDialog) note).getButton(DialogInterface.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Intents without a component, such as permission requests, are skipped by nextScreen, so
        // the first screen intent is the one checked.
        Intent toLauncher = nextScreen();
        assertEquals(Launcher.class.getName(), toLauncher.getComponent().getClassName());
        Launcher launcher = Robolectric.buildActivity(Launcher.class, toLauncher).setup().get();
        // Its countdown starts only once the launch picture's reply (a Volley thread) is back.
        Backend.waitUntil("the launcher's countdown", () -> {
            // Each check moves the clock by 500 ms and ends once the launcher finishes itself.
            Backend.advance(Duration.ofMillis(500));
            return launcher.isFinishing();
        });
        Intent toMain = nextScreen();
        assertEquals(MainV290Activity.class.getName(), toMain.getComponent().getClassName());
        MainV290Activity main = Robolectric.buildActivity(MainV290Activity.class, toMain).setup().get();
        // Intents queued during the start are discarded, so the later getNextStartedActivity call
        // sees only what the profile tap starts.
        drainStarted();

        assertTrue(tabFragment(main) instanceof HomePageFragmentV2_60);
        RecyclerView feed = main.findViewById(R.id.recyclerview);
        // More than one item is required before the feed counts as loaded.
        Backend.waitUntil("the home feed", () -> feed.getAdapter().getItemCount() > 1);
        Backend.tap(main.findViewById(R.id.btnAlbumMain));
        assertTrue(tabFragment(main) instanceof RecommendedPhotosFragment);
        Backend.tap(main.findViewById(R.id.btnMsgMain));
        assertTrue(tabFragment(main) instanceof RecommendedVideoFragment);
        // A visitor has no camera tab, and the me tab asks him to log in.
        assertEquals(View.GONE, main.findViewById(R.id.btnCameraMain).getVisibility());
        Backend.tap(main.findViewById(R.id.btnProfileMain));
        // As a visitor, the me tab starts the login options instead of switching the tab fragment.
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(main.findViewById(R.id.btnHomeMain));
        assertTrue(tabFragment(main) instanceof HomePageFragmentV2_60);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mainScreenTabsOfAPhotographer() throws Exception {
        // The other tests depend on this account having a camera tab and a profile.
        Backend.signIn("13800000002");
        MainV290Activity main = openMain();

        assertEquals(View.VISIBLE, main.findViewById(R.id.btnCameraMain).getVisibility());
        Backend.tap(main.findViewById(R.id.btnProfileMain));
        assertTrue(tabFragment(main) instanceof PersonalCenterFragment);
        // The nickname arrives with the profile reply, so it is waited for instead of read at
        // once.
        Backend.waitUntil("the profile", () -> "王摄影".equals(text(main, R.id.user_nickname_tv)));
        Backend.tap(main.findViewById(R.id.btnAlbumMain));
        assertTrue(tabFragment(main) instanceof RecommendedPhotosFragment);
        Backend.tap(main.findViewById(R.id.btnMsgMain));
        assertTrue(tabFragment(main) instanceof RecommendedVideoFragment);

        // The camera tab opens the gallery for several pictures.
        Backend.tap(main.findViewById(R.id.btnCameraMain));
        // Tapping the camera tab must start the gallery for a result, with request code 188 and
        // multiple selection allowed.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(188, picker.requestCode);
        assertTrue(picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    @Test
    public void newVersionNoticeAndDownload() throws Exception {
        openMain();
        // The notice must contain a view whose whole text equals this release note, because texts
        // returns whole strings and contains compares them exactly.
        Dialog notice = waitForDialog("the update notice", "1. 人脸找图更快\n2. 修复已知问题");

        // Tapping "update now" must close the notice and hand the package to the DownloadManager.
        Backend.tap(notice.findViewById(R.id.update_now_tv));
        assertFalse(notice.isShowing());
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id the app stored under this key is used to find the request; -1 means the app
        // stored nothing.
        long id = app.getSharedPreferences("iyd_preferences", 0).getLong("download_id_of_apk", -1);
        // The request must point at the stub server's APK path, so the stub server's own base URL
        // forms the expected address.
        assertEquals(Uri.parse(StubServer.start().baseUrl() + "/download/app-3.2.0.apk"),
                shadowOf(shadowOf(downloads).getRequest(id)).getUri());

        // The settings page checks too, and offers the new version (3.2.0) for download.
        SettingV290Activity settings = Robolectric.buildActivity(SettingV290Activity.class).setup().get();
        // A second way to the same update data: the check on the settings page must end in a
        // download question naming the version.
        Backend.tap(settings.findViewById(R.id.layoutCheckUpdate));
        waitForDialog("the download offer", "发现新版本3.2.0，确定下载吗？");
    }

    @Test
    public void homeFeedBannersPreviewsAndRaces() throws Exception {
        Backend.signIn("13800000001");
        MainV290Activity main = openMain();
        // The cast holds because openMain leaves the home tab shown.
        HomePageFragmentV2_60 home = (HomePageFragmentV2_60) tabFragment(main);
        RecyclerView races = home.getView().findViewById(R.id.recyclerview);

        // The two public races by their sort; the moment album is not in the feed.
        List<String> shown = new ArrayList<>();
        // The titles are read from the adapter's data, not from rows on screen, so items outside
        // the layout are counted too.
        for (Object race : ((BaseQuickAdapter<?, ?>) races.getAdapter()).getData()) {
            shown.add(((HomePageModel) race).getTitle());
        }
        assertEquals(Arrays.asList("2024西湖城市马拉松", "2024千岛湖越野跑"), shown);
        // Two banners, and the race the user follows by his number in the preview strip.
        ViewGroup banner = home.getView().findViewById(R.id.bannerView);
        // Two children under the banner view's second child are taken as both banners having
        // loaded.
        Backend.waitUntil("the banners", () -> ((ViewGroup) banner.getChildAt(1)).getChildCount() == 2);
        RecyclerView preview = home.getView().findViewById(R.id.preview_recylerview);
        // The preview adapter is set only after its reply, so it is checked for null before it is
        // counted.
        Backend.waitUntil("the preview strip", () -> preview.getAdapter() != null && preview.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.getView().findViewById(R.id.activity_preview_tv).getVisibility());
        // The message waiting for him pops up once.
        waitForDialog("the pop-up message", "赛事照片已上线").dismiss();

        // The first banner names race 1: a click opens its album.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // currentPage picks the banner page on screen, so the tap hits the first banner, not a
        // page kept off screen.
        Backend.tap(currentPage(pages));
        Intent album = waitForStarted("the album of the banner's race");
        assertEquals(RaceAlbumActivityV270.class.getName(), album.getComponent().getClassName());
        // The banner must carry race id 1; the 0 default would show up if the extra were missing.
        assertEquals(1, album.getLongExtra("RaceAlbumActivityV270.arg_activity_id", 0));
        // So does a race card.
        races.scrollToPosition(1);
        Backend.advance(Duration.ofMillis(100));
        Backend.tap(Backend.row(races, 1).findViewById(R.id.home_page_poster_rela));
        album = shadowOf(app).getNextStartedActivity();
        assertEquals("2024西湖城市马拉松", album.getStringExtra("RaceAlbumActivityV270.title"));
    }

    @Test
    public void searchRacesByKeywordAndPhotosByBibNumber() throws Exception {
        Backend.signIn("13800000001");
        MainV290Activity main = openMain();
        // Tapping the search box starts the search page, which the test then builds itself from
        // that intent.
        Backend.tap(main.findViewById(R.id.search_et));
        Intent toSearch = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, toSearch).setup().get();

        // The hot keywords of the server.
        RecyclerView hot = search.findViewById(R.id.hot_serach_lv);
        // Exactly four hot keywords are expected from the server data.
        Backend.waitUntil("the hot keywords", () -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 4);

        // A keyword finds the race whose title holds it (the tabs show once a search is made).
        search(search, "千岛湖");
        // The race tab is tapped after the search, because the tabs show only once a search has
        // been made.
        Backend.tap(search.findViewById(R.id.rb_race));
        Backend.advance(Duration.ofMillis(200));
        RecyclerView found = search.findViewById(R.id.recyclerAlbumProfile);
        // waitForItems requires exactly one result, not at least one.
        waitForItems("the races found", found, 1);
        assertTrue(texts(found).contains("2024千岛湖越野跑"));

        // A bib number finds the races with photos of it.
        Backend.tap(search.findViewById(R.id.rb_game_number));
        search(search, "A1001");
        RecyclerView byBib = search.findViewById(R.id.recyclerAlbumProfile);
        waitForItems("the races with photos of A1001", byBib, 1);
        assertTrue(texts(byBib).contains("来自《2024西湖城市马拉松》"));

        // Both keywords are remembered, newest first, when the search page opens again.
        HomeSearchActivity again = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.history_search_lv);
        assertEquals(2, history.getAdapter().getItemCount());
        assertEquals("A1001", texts(history).get(0));
    }

    @Test
    public void clearingAllSearchHistoryTakesItsRowsAway() throws Exception {
        Backend.signIn("13800000001");
        HomeSearchActivity first = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        // Four searches made, so the history holds more rows than the three shown at first.
        for (String keyword : Arrays.asList("千岛湖", "西湖", "马拉松", "越野")) {
            search(first, keyword);
        }
        // four remembered keywords: three rows, "all" shows the rest, then clears them
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        RecyclerView history = search.findViewById(R.id.history_search_lv);
        // The first tap on the history control shows the rest, and the second clears them all,
        // after which the list is no longer shown.
        Backend.tap(search.findViewById(R.id.history_infor_lv));
        Backend.tap(search.findViewById(R.id.history_infor_lv));
        assertFalse(history.isShown());
    }

    @Test
    public void photoStreamLikeAndShare() throws Exception {
        // A third account is used for the photo stream.
        Backend.signIn("13800000003");
        MainV290Activity main = openMain();
        Backend.tap(main.findViewById(R.id.btnAlbumMain));
        View page = tabFragment(main).getView();
        TextView raceName = page.findViewById(R.id.activity_name_tv);
        // The race name is set when the stream's first photo arrives, which marks the stream as
        // loaded.
        Backend.waitUntil("the photo stream", () -> raceName.getText().length() > 0);
        long newest;
        // Both reads happen under one lock of the store, so the newest photo and the title of its
        // race come from the same state of the tables.
        synchronized (store) {
            newest = newestPhoto().get("id").getAsLong();
            assertEquals(raceName.getText().toString(), raceTitle(newestPhoto().get("activity_id").getAsLong()));
        }

        // Like: the server keeps it and the label says so.
        Backend.tap(page.findViewById(R.id.hot_gray_sp));
        // The label is checked right after the tap with no wait, so it must change before the
        // server answers.
        assertEquals("已点赞", ((TextView) page.findViewById(R.id.hot_gray_tv)).getText().toString());
        // The server side is waited for, because the like request completes on its own time.
        Backend.waitUntil("the like on the server", () -> hasRel("like", 1003, newest));

        // Share: the photo is downloaded, then the share sheet opens for it.
        Backend.tap(page.findViewById(R.id.share_iv));
        // The share sheet opens only after the download, so its showing means the picture was
        // saved.
        waitForDialog("the share sheet", "分享到");
        List<String> saved = new ArrayList<>();
        // Only one folder level under the public Pictures directory is searched for saved files.
        for (File folder : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()) {
            if (folder.isDirectory()) {
                saved.addAll(Arrays.asList(folder.list()));
            }
        }
        // The joined list must name a file like iyd123.jpg or iyd-123.jpg, and the list itself is
        // the failure message.
        assertTrue(saved.toString(), saved.toString().matches(".*iyd-?[0-9]+\\.jpg.*"));
    }

    @Test
    public void recommendedVideos() throws Exception {
        MainV290Activity main = openMain();
        Backend.tap(main.findViewById(R.id.btnMsgMain));
        RecyclerView videos = tabFragment(main).getView().findViewById(R.id.recyclerview);
        waitForItems("the videos", videos, 1);
        // The row's texts must include the author's name and the race title as whole strings.
        assertTrue(texts(videos).contains("王摄影"));
        assertTrue(texts(videos).contains("2024西湖城市马拉松"));

        // Each video row has its own share button, and the first row's opens the same share sheet
        // as a photo.
        Backend.tap(Backend.row(videos, 0).findViewById(R.id.racommended_video_shar_iv));
        waitForDialog("the share sheet", "分享到");
    }

    @Test
    public void uploadGalleryPhotosToAnAlbum() throws Exception {
        Backend.signIn("13800000005");
        MainV290Activity main = openMain();
        Backend.tap(main.findViewById(R.id.btnCameraMain));
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();

        // The user picks one picture of the gallery.
        File picture = new File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "run.jpg");
        picture.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/img/p05.jpg").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker's result carries a single data URI, so the publish page must count one
        // picture.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent toPublish = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishUploadInfoActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishUploadInfoActivity publish = Robolectric.buildActivity(PublishUploadInfoActivity.class, toPublish).setup().get();
        assertEquals("1张照片上传至", text(publish, R.id.upload_count_tv));
        // A recommended album name fills in after a reply, which is why it is waited for before
        // the album is changed.
        Backend.waitUntil("the recommended album", () -> !text(publish, R.id.album_name_tv).isEmpty());

        // He picks another album on the album page.
        Backend.tap(publish.findViewById(R.id.target_activity_info));
        PublishSearchAlbumActivity albums = Robolectric.buildActivity(PublishSearchAlbumActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ListView list = albums.findViewById(R.id.search_album_lv);
        // More than one album is needed so that there is one different from the recommended album.
        Backend.waitUntil("his albums", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        String chosen = null;
        // The first row whose title differs from the current album is tapped, and the loop stops
        // because chosen is then set.
        for (int i = 0; i < list.getAdapter().getCount() && chosen == null; i++) {
            View row = Backend.row(list, i);
            String title = ((TextView) row.findViewById(R.id.album_name_tv)).getText().toString();
            if (!title.equals(text(publish, R.id.album_name_tv))) {
                chosen = title;
                Backend.tap(row.findViewById(R.id.target_activity_info));
            }
        }
        // The album page finishes itself after a choice, and the publish page must then show that
        // title.
        Backend.waitUntil("the chosen album", () -> albums.isFinishing());
        assertEquals(chosen, text(publish, R.id.album_name_tv));
        // The album's id is looked up by title in the races table, which is where albums are
        // stored.
        long albumId = raceId(chosen);

        // Publish: the upload service takes the picture to the album.
        Backend.tap(publish.findViewById(R.id.right_bank_card));
        // The publish page finishes once it has started the upload service.
        Backend.waitUntil("the publish", publish::isFinishing);
        Intent upload = Backend.nextStartedService();
        assertEquals(WorkerService.class.getName(), upload.getComponent().getClassName());
        // The count is taken before the service runs, so the wait below requires exactly one more
        // photo in that album.
        int before = photosOf(1005, albumId);
        // Robolectric records a started service without running it, so the service is built and
        // its intent handled here.
        Robolectric.buildIntentService(WorkerService.class, upload).create().handleIntent();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Backend.waitUntil("the upload", () -> photosOf(1005, albumId) == before + 1);
        Backend.waitUntil("the finished notice", () -> {
            // The notification with id 375 must exist and carry this title, and String.valueOf
            // keeps a missing title from throwing.
            Notification n = shadowOf(notifications).getNotification(375);
            return n != null && "上传完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        });
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void updateNoticeComesOncePerInstalledVersion() throws Exception {
        openMain();
        // The first main screen shows the notice for this version.
        waitForDialog("the update notice", "发现新版本").dismiss();
        // Recorded dialogs are cleared, so getLatestDialog is null unless the second main screen
        // shows a new one.
        ShadowDialog.reset();
        openMain();
        // Three seconds cover the delay with which the notice would come.
        Backend.advance(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateNoticeIsNotShownOnAClosedMainScreen() throws Exception {
        // the main screen sent on to the login closes itself at once, while the update check runs
        Intent intent = new Intent(app, MainV290Activity.class)
                .putExtra("MainActivity.isFirstEnterApp", false)
                .putExtra("MainActivity.isAutoToLogin", true);
        // The screen goes through its whole lifecycle to destroy before any reply arrives.
        Robolectric.buildActivity(MainV290Activity.class, intent).setup().pause().stop().destroy();
        // The wait until no request is in flight makes sure the update check's reply has arrived
        // before the dialog is checked.
        Backend.waitUntil("the update check", Backend::nothingInFlight);
        Backend.advance(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeFeedSaysWhenNoMoreRaces() throws Exception {
        MainV290Activity main = openMain();
        SmartRefreshLayout refresh = tabFragment(main).getView().findViewById(R.id.refreshLayout);
        // Loading more from the refresh layout asks for the next page, and the server data has no
        // further races.
        refresh.autoLoadmore();
        Backend.waitUntil("the end of the feed", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void searchWithoutResultsOrWithoutLogin() throws Exception {
        // A visitor's search asks him to log in.
        HomeSearchActivity visitor = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search(visitor, "马拉松");
        // The visitor's search must start the login options, not run a search.
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A keyword that matches nothing shows the empty note.
        Backend.signIn("13800000001");
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        search(search, "铁人三项");
        // The race tab is tapped so the empty result has a tab to show in.
        Backend.tap(search.findViewById(R.id.rb_race));
        Backend.waitUntil("the empty note", () -> {
            // The note view may not exist until results load, so null counts as not yet shown.
            View none = search.findViewById(R.id.no_pic_tv);
            return none != null && none.getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void likeAsVisitorAsksToLogIn() throws Exception {
        MainV290Activity main = openMain();
        Backend.tap(main.findViewById(R.id.btnAlbumMain));
        View page = tabFragment(main).getView();
        Backend.waitUntil("the photo stream", () -> ((TextView) page.findViewById(R.id.activity_name_tv)).getText().length() > 0);
        Backend.tap(page.findViewById(R.id.hot_gray_sp));
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The label keeps its unliked text; the expected text ends in a full-width space and is
        // compared exactly.
        assertEquals("点赞　", ((TextView) page.findViewById(R.id.hot_gray_tv)).getText().toString());
    }

    @Test
    public void albumSearchWithoutANameIsRefused() throws Exception {
        Backend.signIn("13800000002");
        PublishSearchAlbumActivity albums = Robolectric.buildActivity(PublishSearchAlbumActivity.class).setup().get();
        // With the name box empty, the search is refused with a toast and no request.
        Backend.tap(albums.findViewById(R.id.search_photo_iv));
        assertEquals("不输入名称，那可是不行的", ShadowToast.getTextOfLatestToast());
        ((EditText) albums.findViewById(R.id.photo_name_et)).setText("千岛湖");
        Backend.tap(albums.findViewById(R.id.search_photo_iv));
        ListView list = albums.findViewById(R.id.search_album_lv);
        // Exactly one album matches the name typed.
        Backend.waitUntil("the album found", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void olderContentSearchFindsRacesAndAlbums() throws Exception {
        // A plain FragmentActivity hosts the fragment, and commitNow makes its view exist before
        // findViewById runs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SearchFragment.newInstance()).commitNow();
        ((EditText) host.findViewById(R.id.photo_name_photo_et)).setText("杭州");
        Backend.tap(host.findViewById(R.id.search_photo_iv));
        ListView results = host.findViewById(R.id.search_result_list_lv);
        // The count comes through rows, so the footer the list adds is not counted.
        Backend.waitUntil("the race and the album in 杭州", () -> rows(results).getCount() == 2);
        // The race comes first and the album second, and both are Race items.
        assertEquals("2024西湖城市马拉松", ((Race) rows(results).getItem(0)).getTitle());
        assertEquals("周末约跑群相册", ((Race) rows(results).getItem(1)).getTitle());
    }

    @Test
    public void olderContentSearchStillSearchesAfterComingBackToIt() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SearchFragment.newInstance()).commitNow();
        // another page over it and back: its view is built again, the fragment stays
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        // commit is asynchronous, so pending transactions are run before the back stack is popped.
        host.getSupportFragmentManager().executePendingTransactions();
        host.getSupportFragmentManager().popBackStackImmediate();
        ((EditText) host.findViewById(R.id.photo_name_photo_et)).setText("杭州");
        Backend.tap(host.findViewById(R.id.search_photo_iv));
        ListView results = host.findViewById(R.id.search_result_list_lv);
        Backend.waitUntil("the race and the album in 杭州", () -> rows(results).getCount() == 2);
    }

    // ---------------------------------------------------------------- helpers

    /** A list's own rows, without the footer it adds once it has rows. */
    private static android.widget.ListAdapter rows(ListView list) {
        android.widget.ListAdapter adapter = list.getAdapter();
        // A ListView wraps its adapter in a HeaderViewListAdapter once header or footer views are
        // added, so the wrapped adapter is returned; otherwise the adapter itself is.
        return adapter instanceof android.widget.HeaderViewListAdapter
                ? ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The main screen as Launcher opens it, its permissions allowed and its home feed loaded. */
    private MainV290Activity openMain() {
        // These two extras decide how the screen starts: not as a first entry and without going on
        // to the login.
        Intent intent = new Intent(app, MainV290Activity.class)
                .putExtra("MainActivity.isFirstEnterApp", false)
                .putExtra("MainActivity.isAutoToLogin", false);
        MainV290Activity main = Robolectric.buildActivity(MainV290Activity.class, intent).setup().get();
        // Only the last permission request is granted; if none was made, nothing is granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        // Intents queued while opening are discarded, so a test's next getNextStartedActivity sees
        // only what its own taps start.
        drainStarted();
        Backend.waitUntil("the home feed", () -> {
            View list = main.findViewById(R.id.recyclerview);
            // The instanceof check also covers null, because the view may be missing or of another
            // type before the home fragment is attached.
            return list instanceof RecyclerView && ((RecyclerView) list).getAdapter().getItemCount() > 1;
        });
        return main;
    }

    private static Fragment tabFragment(FragmentActivity main) {
        // A tap switches tabs by a fragment transaction, so pending ones are run first, or the old
        // tab's fragment would be found.
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.containerMainV290);
    }

    /** The next screen started, past the permission prompts. */
    private Intent nextScreen() {
        // Intents with no component, such as permission requests, are taken off the queue and
        // skipped.
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        // The test fails here when the queue runs empty before a screen intent turns up.
        assertTrue("no screen was started", intent != null);
        return intent;
    }

    private void drainStarted() {
        // Every queued start intent is taken off and dropped.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forgotten
        }
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A missing class becomes an AssertionError so the test fails, and asSubclass throws
            // if the class is not an Activity.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a keyword into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String keyword) {
        EditText box = screen.findViewById(R.id.search_keyword);
        box.setText(keyword);
        // The search key is sent to the box's editor action, which runs the search like a keyboard
        // press, and 200 ms are then let pass.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.advance(Duration.ofMillis(200));
    }

    /** Lets time pass (the notices come with a delay) until a dialog showing this text is up. */
    private static Dialog waitForDialog(String what, String text) {
        // A one-element array lets the condition hand the matching dialog back to the caller.
        final Dialog[] found = new Dialog[1];
        Backend.waitUntil(what, () -> {
            // Each check moves the clock 500 ms, then scans every dialog shown so far and returns
            // the first showing one with the text.
            Backend.advance(Duration.ofMillis(500));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private Intent waitForStarted(String what) {
        final Intent[] started = new Intent[1];
        // Each check takes the next queued start intent, so the intent returned is consumed from
        // the queue.
        Backend.waitUntil(what, () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void waitForItems(String what, RecyclerView list, int count) {
        Backend.waitUntil(what, () -> {
            // Each check lets 200 ms pass, then requires exactly count items, not at least that
            // many.
            Backend.advance(Duration.ofMillis(200));
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
    }

    /** The page of a ViewPager that is on screen. */
    private static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page whose left edge equals the pager's scroll offset is the one shown; for
            // example, with pages at 0, 1080 and 2160 and a scroll of 1080, the second is
            // returned.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static String text(Activity screen, int id) {
        // The cast throws if the view with this id is not a TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Views that are INVISIBLE or GONE are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // A view's own non-empty text comes before its children's, so the order is depth first.
        // Subclasses such as EditText and Button count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private JsonObject newestPhoto() {
        // The photo with the largest time wins, and on a tie the first one met stays. An empty
        // table gives null, and the caller must hold the store's lock.
        JsonObject newest = null;
        for (JsonObject p : store.table("photos")) {
            if (newest == null || p.get("time").getAsLong() > newest.get("time").getAsLong()) {
                newest = p;
            }
        }
        return newest;
    }

    private String raceTitle(long id) {
        // The title of the race with this id, or null if none; the caller holds the store's lock.
        for (JsonObject r : store.table("races")) {
            if (r.get("id").getAsLong() == id) {
                return r.get("title").getAsString();
            }
        }
        return null;
    }

    private long raceId(String title) {
        synchronized (store) {
            // Titles are matched exactly, and the first match wins.
            for (JsonObject r : store.table("races")) {
                if (r.get("title").getAsString().equals(title)) {
                    return r.get("id").getAsLong();
                }
            }
        }
        // A title with no race fails the test here.
        throw new AssertionError("no album " + title);
    }

    private boolean hasRel(String kind, long a, long b) {
        synchronized (store) {
            for (JsonObject r : store.table("rel")) {
                // A relation matches only when its kind and both ends are equal.
                if (kind.equals(r.get("kind").getAsString()) && r.get("a").getAsLong() == a && r.get("b").getAsLong() == b) {
                    return true;
                }
            }
        }
        return false;
    }

    private int photosOf(long uid, long albumId) {
        int n = 0;
        synchronized (store) {
            for (JsonObject p : store.table("photos")) {
                // Only photos of this uploader in this album are counted.
                if (p.get("uid").getAsLong() == uid && p.get("activity_id").getAsLong() == albumId) {
                    n++;
                }
            }
        }
        return n;
    }
}
