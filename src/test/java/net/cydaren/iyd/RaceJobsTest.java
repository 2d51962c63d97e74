/*
 * Drives the race-photo screens end to end under Robolectric against StubServer. setUp resets the
 * server's store and starts Backend before every test. A test signs in when it needs a user, opens
 * a screen from an Intent, and follows each started activity with next. It then waits on views,
 * toasts or store tables, because the screens answer asynchronously. Shared helpers open race 1's
 * album, read TextViews, count time-section photos, copy seed pictures into the cache, and answer
 * the gallery and crop results that face searches need. Store tables are always read under a lock
 * on the store, and the screensClosed rule destroys what a test leaves open.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.BtnClickUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.ActivityDetailsDefaultActivity;
import net.cydaren.iyd.views.activitys.ActivityDetailsExpandActivity;
import net.cydaren.iyd.views.activitys.BindPersonalInformationActivity;
import net.cydaren.iyd.views.activitys.ActivityH5Live;
import net.cydaren.iyd.views.activitys.BindLiveInfoActivity;
import net.cydaren.iyd.views.activitys.FaceDetectActivity;
import net.cydaren.iyd.views.activitys.FaceDetectVideoActivity;
import net.cydaren.iyd.views.activitys.LivePicturesActivity;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.activitys.LiveV286Activity;
import net.cydaren.iyd.views.activitys.MaterialActivity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.MySubscribeListActivity;
import net.cydaren.iyd.views.activitys.RaceAlbumActivityV270;
import net.cydaren.iyd.views.activitys.RaceAlbumDetailActivity;
import net.cydaren.iyd.views.activitys.RaceLocationListActivity;
import net.cydaren.iyd.views.activitys.RunawayLiveActivity;
import net.cydaren.iyd.views.activitys.SearchPicActivity;
import net.cydaren.iyd.views.activitys.SearchResultActivity;
import net.cydaren.iyd.views.cropImage.CropImageActivity;
import net.cydaren.iyd.views.fragments.RaceAlbumDetailFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

import com.google.gson.JsonObject;

/** Races and photo search: race album, locations and time sections, bib and face search, subscriptions, live. */
@RunWith(RobolectricTestRunner.class)
public class RaceJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The reset comes before Backend starts, so every test begins from the seed data. Tests that
     * change the store (the removeIf on photos) do so afterwards, inside their own body.
     */
    @Before
    public void setUp() {
        // Later calls to StubServer.start() in the tests rely on reaching this same server, since
        // they read and edit the store reset here.
        StubServer.start().store().reset();
        Backend.start();
    }

    /** Opens race 1's album as the home page does (title 2024西湖城市马拉松, subscribable, face search, for sale). */
    private RaceAlbumActivityV270 openRaceAlbum() {
        // A plain Activity only serves as the caller. The intent that ToggleAcitivyUtil starts is
        // recorded on its shadow and read back, not launched.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toAlbumActivityV270(home, 1, "2024西湖城市马拉松", 1, null, 1, 1);
        // Building the album from the recorded intent gives it exactly the extras the navigation
        // helper set.
        Intent intent = shadowOf(home).getNextStartedActivity();
        RaceAlbumActivityV270 album = Robolectric.buildActivity(RaceAlbumActivityV270.class, intent).setup().get();
        RecyclerView photos = album.findViewById(R.id.recyclerAlbumsPGC);
        // Eight is the number of seeded photos of race 1. Callers rely on the album being loaded,
        // for example when tapping row 0.
        Backend.waitUntil("the album's photos", () -> photos.getAdapter().getItemCount() == 8);
        return album;
    }

    /**
     * Reads a view's current text. A view that is not a TextView throws ClassCastException, and an
     * id missing from the layout throws NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Pops the next recorded start of from and checks that it targets type. It then builds and
     * sets up that activity with the same intent. Each call consumes one start, so two starts in a
     * row need two calls.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void openRaceAlbumAndBrowsePhotos() throws Exception {
        Backend.signIn("13800000001");
        RaceAlbumActivityV270 album = openRaceAlbum();
        assertEquals("2024西湖城市马拉松", text(album, R.id.tv_title));

        // A photo opens the full-screen viewer.
        RecyclerView photos = album.findViewById(R.id.recyclerAlbumsPGC);
        // Backend.row gives the view at that adapter position. The tap's effect is checked through
        // the next started intent, not through a shown screen.
        Backend.tap(Backend.row(photos, 0));
        Intent viewer = shadowOf(album).getNextStartedActivity();
        assertEquals(MaterialSlidingAroundActivity.class.getName(), viewer.getComponent().getClassName());

        // The user subscribed A1001 in this race: the subscribe button opens its live photos.
        View bubble = album.findViewById(R.id.newly_added_iv);
        // The subscribe button's target depends on the loaded subscriptions. This user reaches
        // LivePicturesActivity, while the user in subscribeBibNumbersAndSeeTheirLivePhotos, who
        // has none, reaches BindLiveInfoActivity. The bubble going GONE is waited for before
        // tapping.
        Backend.waitUntil("the user's subscriptions", () -> bubble.getVisibility() == View.GONE);
        Backend.tap(album.findViewById(R.id.subscribe_tv));
        Intent live = shadowOf(album).getNextStartedActivity();
        assertEquals(LivePicturesActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("A1001", live.getStringExtra("LivePicturesActivity.tag_game_number"));

        // Share: the share panel opens with the race's share info; WeChat (a stand-in that shares
        // nothing) answers, and the app reports the failed share back to the server.
        Backend.tap(album.findViewById(R.id.right_iv));
        // Checking for the WeChat button identifies the share panel among dialogs. A bare non-null
        // latest dialog could be another one.
        Backend.waitUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnShare2WechatInShareDialog) != null);
        // The panel's title is read straight from the dialog.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("分享这场赛事", ((TextView) panel.findViewById(R.id.tvTitleInShareDialog)).getText().toString());
        Backend.tap(panel.findViewById(R.id.btnShare2WechatInShareDialog));
        StubServer server = StubServer.start();
        // The callbacks table is written by the server while the test polls, so it is scanned
        // under the store's lock. Only a row with param activity_id=1&channel=weixin and status
        // "0" ends the wait.
        Backend.waitUntil("the share result callback", () -> {
            synchronized (server.store()) {
                for (JsonObject row : server.store().table("callbacks")) {
                    // The null check skips callbacks without a param, which would otherwise throw
                    // on getAsString.
                    if (row.get("param") != null && row.get("param").getAsString().equals("activity_id=1&channel=weixin")
                            && row.get("status").getAsString().equals("0")) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void olderRaceScreensShareSearchDownloadAndGoBack() throws Exception {
        Backend.signIn("13800000001");
        // The older race detail screens, with race 1 as their activity id: share opens the share
        // panel, the tag search button the tag search, back closes the screen.
        olderRaceDetail(Robolectric.buildActivity(ActivityDetailsDefaultActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityDetailsDefaultActivity.class).putExtra(ActivityDetailsDefaultActivity.TAG_ACTIVITY_ID, 1)).setup().get());
        // The expand screen repeats the same checks after the default screen has finished.
        // olderRaceDetail sleeps before each share tap, so this second share is not swallowed by
        // the click guard after the first screen's taps.
        olderRaceDetail(Robolectric.buildActivity(ActivityDetailsExpandActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityDetailsExpandActivity.class).putExtra(ActivityDetailsExpandActivity.TAG_ACTIVITY_ID, 1)).setup().get());

        // One day's photos (as the race's date album opens them): off Wi-Fi, batch download asks first.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The call only records an intent on host. next builds MaterialActivity from it with the
        // date "2024-04-21" and the SINGLEDAY origin.
        ToggleAcitivyUtil.toMaterialActivity(host, 1, 0, 0, 0, "2024-04-21", MaterialActivity.FromWhere.SINGLEDAY);
        MaterialActivity day = next(host, MaterialActivity.class);
        Backend.tap(day.findViewById(R.id.batch_down_load));
        // The confirmation message shows that the shadowed network is not Wi-Fi. The dialog is
        // left unanswered, and the screen is closed with back.
        assertEquals("当前不是WiFi网络，确定继续吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Backend.tap(day.findViewById(R.id.btn_back));
        // isFinishing becomes true once the back button has called finish on the screen.
        assertTrue(day.isFinishing());
    }

    /**
     * Runs the checks shared by both older detail screens. It waits for the race name from the
     * server, opens the share panel and dismisses it, checks that the search button starts
     * SearchPicActivity, and checks that back finishes the screen.
     */
    private static void olderRaceDetail(Activity detail) throws InterruptedException {
        Backend.waitUntil("the race", () -> "2024西湖城市马拉松".equals(text(detail, R.id.activity_name_tv)));
        Thread.sleep(BtnClickUtils.MIN_BREAK_TIME); // share takes one tap in half a second, by the wall clock
        Backend.tap(detail.findViewById(R.id.btn_share));
        // isShowing is required as well. On the second screen the first screen's dismissed panel
        // can still be the latest dialog and would otherwise match.
        Backend.waitUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnShare2WechatInShareDialog) != null);
        ShadowDialog.getLatestDialog().dismiss();
        Backend.tap(detail.findViewById(R.id.search_button));
        // If nothing was started, getNextStartedActivity returns null, and the chained call fails
        // the test with a NullPointerException.
        assertEquals(SearchPicActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void browseAlbumByLocationAndTimeSection() throws Exception {
        // No user is signed in here; browsing locations works for a guest.
        RaceAlbumActivityV270 album = openRaceAlbum();
        Backend.tap(album.findViewById(R.id.location_tv));
        RaceLocationListActivity locations = next(album, RaceLocationListActivity.class);
        RecyclerView list = locations.findViewById(R.id.recyclerracelocation);
        // The seed data holds three shooting locations for race 1.
        Backend.waitUntil("the shooting locations", () -> list.getAdapter().getItemCount() == 3);
        // findViewHolderForAdapterPosition returns only a laid-out holder, which the wait above
        // has produced. Position 1 is the second location.
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("21公里 · 苏堤", ((TextView) second.itemView.findViewById(R.id.racelocation_name)).getText().toString());
        // The tap goes to the card view inside the row, the view that starts the detail screen.
        Backend.tap(second.itemView.findViewById(R.id.racelocation_card_view));

        RaceAlbumDetailActivity detail = next(locations, RaceAlbumDetailActivity.class);
        assertEquals("21公里 · 苏堤", text(detail, R.id.race_album_detail_title));
        ViewPager pager = detail.findViewById(R.id.viewpager_detail);
        // The pager's adapter stays null until the time sections arrive, so getCount is only read
        // after it is set.
        Backend.waitUntil("the time sections", () -> pager.getAdapter() != null);
        // Three pages: "全部" first, then one page per time section. Page 2 is 09:30-10:30, so page
        // 1 is the 08:30-09:30 section checked below.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("全部", pager.getAdapter().getPageTitle(0));
        assertEquals("09:30-10:30", pager.getAdapter().getPageTitle(2));

        // "全部" shows both photos taken there; the 08:30-09:30 section only the one of 08:55.
        Backend.waitUntil("all photos of the location", () -> sectionPhotos(detail, 0) == 2);
        // Selecting page 1 makes sure its fragment exists with a view. Until then sectionPhotos
        // returns -1 and the wait keeps polling.
        pager.setCurrentItem(1);
        Backend.waitUntil("the photos of 08:30-09:30", () -> sectionPhotos(detail, 1) == 1);
    }

    /** The photo count of the time-section page at this position, or -1 before it exists. */
    private static int sectionPhotos(RaceAlbumDetailActivity detail, int position) {
        // Pages are found by scanning the support fragments, because the pager offers no public
        // lookup of a fragment by position. A match needs RaceAlbumDetailFragment.position equal
        // to position and a created view.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof RaceAlbumDetailFragment && ((RaceAlbumDetailFragment) f).position == position && f.getView() != null) {
                return ((RecyclerView) f.getView().findViewById(R.id.recycler_raceAlbumDetail)).getAdapter().getItemCount();
            }
        }
        return -1;
    }

    @Test
    public void searchRacePhotosByBibNumber() throws Exception {
        // This user has no subscriptions in race 1; the bib search needs only a signed-in user.
        Backend.signIn("13800000003");
        RaceAlbumActivityV270 album = openRaceAlbum();
        EditText search = album.findViewById(R.id.search_et);
        search.setText("A1001");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search
        // key would, so the text reaches SearchResultActivity.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity result = next(album, SearchResultActivity.class);
        // The wait matches only the prefix, since the label holds other text before the answer.
        // The exact count is then asserted once.
        Backend.waitUntil("the bib search result", () -> text(result, R.id.photo_size_tv).startsWith("共为您找到"));
        assertEquals("共为您找到4张照片", text(result, R.id.photo_size_tv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens show the picked picture (ImageView.setImageURI)
    public void findMyPhotosByFace() throws Exception {
        Backend.signIn("13800000001");
        RaceAlbumActivityV270 album = openRaceAlbum();
        Backend.tap(album.findViewById(R.id.ll_face_detect));
        FaceDetectActivity face = next(album, FaceDetectActivity.class);
        assertEquals("2024西湖城市马拉松", text(face, R.id.tv_title));

        // The user uploads a picture of his face: gallery, then the crop screen.
        Backend.tap(face.findViewById(R.id.fl_face_detect_window));
        // pickFromGallery takes the latest dialog as the choose-photo dialog, so it must come
        // right after the tap that opens it.
        pickFromGallery(face, seedPicture("face_p1.jpg"));
        Backend.waitUntil("the face search result", () -> text(face, R.id.find_size_tv).startsWith("共为您找到"));
        assertEquals("共为您找到4张照片", text(face, R.id.find_size_tv));
        RecyclerView found = face.findViewById(R.id.old_photos_recyclerview);
        // The four photos match the count in the label above.
        assertEquals(1 + 4, found.getAdapter().getItemCount()); // header row and the four photos

        // The face is kept: the race album's face search lists it among the saved faces, and a
        // tap on it there searches with it again.
        RaceAlbumActivityV270 again = openRaceAlbum();
        // The second album is built from a fresh start. The saved faces are therefore loaded again
        // from the server, not kept from the first screen.
        Backend.tap(again.findViewById(R.id.ll_face_detect));
        FaceDetectActivity faceAgain = next(again, FaceDetectActivity.class);
        RecyclerView savedFaces = faceAgain.findViewById(R.id.common_photos_recycler);
        // Exactly one saved face is expected, the one uploaded above.
        Backend.waitUntil("the saved face", () -> savedFaces.getAdapter().getItemCount() == 1);
        // The tap goes to the image inside the row, and the search with that face gives the same
        // four photos.
        Backend.tap(Backend.row(savedFaces, 0).findViewById(R.id.iv_image));
        Backend.waitUntil("the search with the saved face", () -> "共为您找到4张照片".equals(text(faceAgain, R.id.find_size_tv)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void findRaceVideosByFace() throws Exception {
        Backend.signIn("13800000001");
        RaceAlbumActivityV270 album = openRaceAlbum();
        View videoSearch = album.findViewById(R.id.video_face_detect);
        // Tapping a view that is not yet visible proves nothing, so the test waits for the race's
        // video search button to show first.
        Backend.waitUntil("the race's video search", () -> videoSearch.getVisibility() == View.VISIBLE);
        Backend.tap(videoSearch);
        FaceDetectVideoActivity video = next(album, FaceDetectVideoActivity.class);

        Backend.tap(video.findViewById(R.id.fl_face_detect_window));
        pickFromGallery(video, seedPicture("face_p1.jpg"));
        // Unlike the photo search, the video search starts only on this explicit tap after the
        // picture is set.
        Backend.tap(video.findViewById(R.id.tv_face_begin_search));
        Backend.waitUntil("the video search answer", () -> text(video, R.id.tv_show_mark_info).startsWith("视频正在"));
        // One request for person p1 is expected, the person the face_p1 picture belongs to in the
        // seed data.
        Store store = StubServer.start().store();
        synchronized (store) {
            assertEquals(1, store.table("videoRequests").size());
            assertEquals("p1", store.table("videoRequests").get(0).get("person").getAsString());
        }
    }

    @Test
    public void subscribeBibNumbersAndSeeTheirLivePhotos() throws Exception {
        Backend.signIn("13800000003");
        RaceAlbumActivityV270 album = openRaceAlbum();
        View bubble = album.findViewById(R.id.newly_added_iv);
        // This user has no subscription, so once the subscriptions have loaded the button opens
        // the binding screen instead of live photos.
        Backend.waitUntil("the user's subscriptions", () -> bubble.getVisibility() == View.GONE);
        Backend.tap(album.findViewById(R.id.subscribe_tv));
        BindLiveInfoActivity bind = next(album, BindLiveInfoActivity.class);

        // An empty number is refused; a number is subscribed and listed.
        Backend.tap(bind.findViewById(R.id.add_bind_button));
        // The refusal shows as a toast at once, without a server round trip that would need a
        // wait.
        assertEquals("请输入号码牌", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.add_bind_edit)).setText("A1003");
        Backend.tap(bind.findViewById(R.id.add_bind_button));
        GridView numbers = bind.findViewById(R.id.bind_nums_grid);
        // The grid fills from the server's answer, so its count is polled.
        Backend.waitUntil("the subscribed number", () -> numbers.getAdapter().getCount() == 1);
        // Grid items are LiveNumInfo objects, and their game number is what the user typed.
        assertEquals("A1003", ((LiveNumInfo) numbers.getAdapter().getItem(0)).getGame_number());

        // In the race album the subscribe button now opens the live photos of A1003.
        RaceAlbumActivityV270 again = openRaceAlbum();
        View againBubble = again.findViewById(R.id.newly_added_iv);
        // The new album loads the subscriptions again, now holding A1003, so the same button leads
        // to the live photos.
        Backend.waitUntil("the user's subscriptions", () -> againBubble.getVisibility() == View.GONE);
        Backend.tap(again.findViewById(R.id.subscribe_tv));
        LivePicturesActivity live = next(again, LivePicturesActivity.class);
        RecyclerView livePhotos = live.findViewById(R.id.recyclerview);
        // Three is the number of seeded live photos of A1003.
        Backend.waitUntil("the live photos of A1003", () -> livePhotos.getAdapter().getItemCount() == 3);
        RecyclerView plates = live.findViewById(R.id.rvNumList);
        // Only "at least one" is checked, since only A1003's presence matters here.
        Backend.waitUntil("the subscribed numbers", () -> plates.getAdapter().getItemCount() >= 1);

        // My subscriptions list it with its photo count; a row opens the search for the number.
        MySubscribeListActivity mine = Robolectric.buildActivity(MySubscribeListActivity.class).setup().get();
        // Built without extras, the screen lists the signed-in user's subscriptions across races.
        RecyclerView rows = mine.findViewById(R.id.recyclerview);
        Backend.waitUntil("my subscriptions", () -> rows.getAdapter().getItemCount() == 1);
        View row = Backend.row(rows, 0);
        assertEquals("A1003", ((TextView) row.findViewById(R.id.tv_tag_name)).getText().toString());
        // "3张" is the photo count of A1003, the same three live photos seen above.
        assertEquals("3张", ((TextView) row.findViewById(R.id.tv_photo_count)).getText().toString());
        assertEquals("2024西湖城市马拉松", ((TextView) row.findViewById(R.id.tv_activity_name)).getText().toString());
        // The row's tap starts SearchResultActivity with the number as its search content.
        Backend.tap(row.findViewById(R.id.rl_item));
        Intent search = shadowOf(mine).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("A1003", search.getStringExtra(SearchResultActivity.SEARCH_CONTENT));
    }

    @Test
    public void followRaceLive() throws Exception {
        Backend.signIn("13800000001");
        StubServer server = StubServer.start();
        // uid=1001 is the id of the user signed in above, the id the subscription checks in
        // anEleventhNumberIsRefused filter on.
        String livePage = server.baseUrl() + "/yd_mobile/live/liveForApp/?activity_id=1&uid=1001";

        // Quick live: the race's live page, and from it the live of my own numbers.
        Intent quick = new Intent(RuntimeEnvironment.getApplication(), LiveV286Activity.class)
                .putExtra(LiveV286Activity.KEY_ACTIVITY_ID, 1L).putExtra(LiveV286Activity.KEY_FROM_WHICH_PAGE, 1);
        // The activity id is passed as a long under KEY_ACTIVITY_ID.
        LiveV286Activity quickLive = Robolectric.buildActivity(LiveV286Activity.class, quick).setup().get();
        WebView quickPage = quickLive.findViewById(R.id.wvContainer);
        // The page loads after setup, so the WebView's last loaded URL is polled until it equals
        // the expected address.
        Backend.waitUntil("the live page", () -> livePage.equals(shadowOf(quickPage).getLastLoadedUrl()));
        // This tap starts RunawayLiveActivity, which next consumes inside the try block.
        Backend.tap(quickLive.findViewById(R.id.btn2ProfileLivePage));

        // GPS-track map: the course is drawn from its GPX file, my number is listed, the button
        // opens its live photos. The GPX file is kept in the app's cache folders on the phone's
        // storage (mounted by TestIYDApp).
        TrackListener trackListener = new TrackListener();
        // The list is taken before registering so the lambdas below can read it. The listener must
        // be registered before the map is built, or the track announced during drawing would be
        // missed.
        List<List<?>> tracks = trackListener.tracks;
        EventBus.getDefault().register(trackListener);
        // The finally unregisters the listener even when an assertion fails, so the default bus
        // does not keep it for later tests.
        try {
            RunawayLiveActivity map = next(quickLive, RunawayLiveActivity.class);
            RecyclerView plates = map.findViewById(R.id.rvNumList);
            Backend.waitUntil("my numbers", () -> plates.getAdapter().getItemCount() == 1);
            Backend.waitUntil("the course track", () -> !tracks.isEmpty());
            // The first list received holds the three points, which the file's own comment ties to
            // the race's three shooting points.
            assertEquals(3, tracks.get(0).size()); // the race's three shooting points
            // The floating button starts LivePicturesActivity for the user's number A1001.
            Backend.tap(map.findViewById(R.id.ivFab));
            Intent live = shadowOf(map).getNextStartedActivity();
            assertEquals(LivePicturesActivity.class.getName(), live.getComponent().getClassName());
            assertEquals("A1001", live.getStringExtra(LivePicturesActivity.TAG_GAME_NUMBER));
        } finally {
            EventBus.getDefault().unregister(trackListener);
        }

        // H5 live: the same live page with the race's title; the page lists the race's photos.
        Intent h5 = new Intent(RuntimeEnvironment.getApplication(), ActivityH5Live.class)
                .putExtra(ActivityH5Live.ARG_ACTIVITY_ID, 1L).putExtra(ActivityH5Live.ACTIVITY__TITLE, "2024西湖城市马拉松");
        // ActivityH5Live takes the activity id as a long and its title as a string.
        ActivityH5Live h5Live = Robolectric.buildActivity(ActivityH5Live.class, h5).setup().get();
        assertEquals("2024西湖城市马拉松", text(h5Live, R.id.tv_title));
        // Both live screens load the same address, checked against livePage.
        assertEquals(livePage, shadowOf((WebView) h5Live.findViewById(R.id.webView)).getLastLoadedUrl());
        String page;
        // The page is fetched over HTTP straight from the server, outside the WebView, to check
        // its content. try-with-resources closes the stream.
        try (InputStream in = new URL(livePage).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // "共8张" matches the eight seeded photos of race 1.
        assertTrue(page.contains("2024西湖城市马拉松") && page.contains("共8张"));
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void emptyAlbumShowsTheSubscriptionPanelAndRefusesAnEmptySubscription() throws Exception {
        // The photos are removed after setUp's reset and before the album opens, under the store's
        // lock, so the album's first request already finds none.
        Store store = StubServer.start().store();
        synchronized (store) {
            store.table("photos").removeIf(p -> p.get("activity_id").getAsLong() == 1);
        }
        Backend.signIn("13800000003");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toAlbumActivityV270(home, 1, "2024西湖城市马拉松", 1, null, 1, 1);
        // next is used instead of openRaceAlbum, which would wait forever for eight photos.
        RaceAlbumActivityV270 album = next(home, RaceAlbumActivityV270.class);
        View noPhotos = album.findViewById(R.id.show_no_photo_rela);
        Backend.waitUntil("the empty album", () -> noPhotos.getVisibility() == View.VISIBLE);
        // The photo section is hidden while the empty-album panel shows.
        assertEquals(View.GONE, album.findViewById(R.id.show_photo_rela).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.countdown_line).getVisibility()); // the race is over

        // With the plate empty and no face uploaded, the confirm is refused at once with a toast.
        Backend.tap(album.findViewById(R.id.confirm_subscription_tv));
        assertEquals("请输入订阅的号码牌或者上传订阅的人脸", ShadowToast.getTextOfLatestToast());

        ((EditText) album.findViewById(R.id.number_plate_et)).setText("A1003");
        Backend.advance(java.time.Duration.ofSeconds(2)); // past the double-click guard
        Backend.tap(album.findViewById(R.id.confirm_subscription_tv));
        // The dialog is recognised by its sure_btn. It appears only after the server accepts the
        // subscription.
        Backend.waitUntil("the subscribed dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn) != null);
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
        RecyclerView mine = album.findViewById(R.id.recyclerView);
        // The race's subscription list in the album fills with the new number.
        Backend.waitUntil("my subscriptions in this race", () -> mine.getAdapter().getItemCount() == 1);
        // The plate field is cleared after a successful subscription.
        assertEquals("", text(album, R.id.number_plate_et));
    }

    @Test
    public void aBibNobodyWoreFindsNothing() throws Exception {
        Backend.signIn("13800000003");
        // Z999 matches no seeded bib, so the search returns no photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
                .putExtra(SearchResultActivity.TITLE, "2024西湖城市马拉松").putExtra(SearchResultActivity.ACTIVITY_ID, 1L)
                .putExtra(SearchResultActivity.SEARCH_CONTENT, "Z999").putExtra(SearchResultActivity.FACE_ID, -1L);
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Both the empty view and the label text must be set before the wait ends.
        Backend.waitUntil("the empty result", () -> result.findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && "暂时还没有找到照片哦~".equals(text(result, R.id.photo_size_tv)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureOfNoKnownFaceFindsNothing() throws Exception {
        Backend.signIn("13800000001");
        // openFaceSearch also waits for the face search button to be visible.
        FaceDetectActivity face = openFaceSearch(FaceDetectActivity.class);
        Backend.tap(face.findViewById(R.id.fl_face_detect_window));
        // face_unknown.jpg matches no seeded person.
        pickFromGallery(face, seedPicture("face_unknown.jpg"));
        Backend.waitUntil("the answer", () -> "小咖暂时没有找到您的照片".equals(ShadowToast.getTextOfLatestToast()));
        // The list of found faces stays hidden, since nothing was found.
        assertEquals(View.GONE, face.findViewById(R.id.show_face_list_rela).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFaceWithoutRaceVideosIsToldSo() throws Exception {
        Backend.signIn("13800000003");
        // The second user signs in, while the picture used is face_p2.
        FaceDetectVideoActivity video = openFaceSearch(FaceDetectVideoActivity.class);
        Backend.tap(video.findViewById(R.id.fl_face_detect_window));
        pickFromGallery(video, seedPicture("face_p2.jpg")); // p2 is in the race's photos, not in its video
        // As in findRaceVideosByFace, the search starts only on this tap.
        Backend.tap(video.findViewById(R.id.tv_face_begin_search));
        Backend.waitUntil("the video search answer", () -> text(video, R.id.tv_show_mark_info).startsWith("很抱歉"));
        assertEquals("暂未找到您的参赛视频", ShadowToast.getTextOfLatestToast());
        Store store = StubServer.start().store();
        // The server stores a video request only for a person found in the race's video, so the
        // table stays empty.
        synchronized (store) {
            assertTrue(store.table("videoRequests").isEmpty());
        }
    }

    @Test
    public void aNumberIsSubscribedOnceAndDeletingItUnsubscribes() throws Exception {
        Backend.signIn("13800000001"); // has subscribed A1001 in race 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindLiveInfoActivity.class)
                .putExtra(BindLiveInfoActivity.TAG_ACTIVITY_ID, 1L);
        BindLiveInfoActivity bind = Robolectric.buildActivity(BindLiveInfoActivity.class, intent).setup().get();
        GridView numbers = bind.findViewById(R.id.bind_nums_grid);
        // The grid must hold A1001 before the duplicate is typed; otherwise the refusal could not
        // be told from a first subscription.
        Backend.waitUntil("the subscribed numbers", () -> numbers.getAdapter().getCount() == 1);
        ((EditText) bind.findViewById(R.id.add_bind_edit)).setText("A1001");
        Backend.tap(bind.findViewById(R.id.add_bind_button));
        // The duplicate is refused with a toast; the grid's count is not checked again.
        Backend.waitUntil("the refusal", () -> "已订阅该号码".equals(ShadowToast.getTextOfLatestToast()));

        MySubscribeListActivity mine = Robolectric.buildActivity(MySubscribeListActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recyclerview);
        Backend.waitUntil("my subscriptions", () -> rows.getAdapter().getItemCount() == 1);
        View row = Backend.row(rows, 0);
        // The swipe reveals the row's delete button, which is tapped next.
        Backend.swipeLeft(row);
        Backend.tap(row.findViewById(R.id.btn_delete));
        // The confirmation dialog's positive button carries out the unsubscribe.
        Backend.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitUntil("the row removed", () -> rows.getAdapter().getItemCount() == 0);
        Store store = StubServer.start().store();
        // The server's subscriptions table is expected to empty out, since A1001 was this user's
        // only subscription.
        Backend.waitUntil("the unsubscription", () -> {
            synchronized (store) {
                return store.table("subscriptions").isEmpty();
            }
        });
    }

    @Test
    public void aSubscriptionDeletedFromTwoDialogsGoesOnce() throws Exception {
        Backend.signIn("13800000001"); // has subscribed A1001 in race 1
        MySubscribeListActivity mine = Robolectric.buildActivity(MySubscribeListActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.recyclerview);
        Backend.waitUntil("my subscriptions", () -> rows.getAdapter().getItemCount() == 1);
        View row = Backend.row(rows, 0);
        Backend.swipeLeft(row);
        // delete tapped twice opens two dialogs; both are confirmed
        Backend.tap(row.findViewById(R.id.btn_delete));
        // The first dialog is kept, because the second tap makes the second dialog the latest.
        android.app.AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        Backend.tap(row.findViewById(R.id.btn_delete));
        // The later dialog is confirmed first. When the first dialog's confirm then runs, the row
        // is already gone, and the test requires the list to end empty without that second
        // confirmation failing.
        Backend.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.tap(first.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.waitUntil("the row removed", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anEleventhNumberIsRefused() throws Exception {
        Backend.signIn("13800000001"); // has subscribed A1001 in race 1
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindLiveInfoActivity.class)
                .putExtra(BindLiveInfoActivity.TAG_ACTIVITY_ID, 1L);
        BindLiveInfoActivity bind = Robolectric.buildActivity(BindLiveInfoActivity.class, intent).setup().get();
        GridView numbers = bind.findViewById(R.id.bind_nums_grid);
        Backend.waitUntil("the subscribed numbers", () -> numbers.getAdapter().getCount() == 1);
        // A1001 is already bound. Adding B2 to B10 (nine numbers) brings the count to 10, and B11
        // is the eleventh, which is refused.
        for (int i = 2; i <= 11; i++) {
            // before is captured per round as an effectively final local, so the lambda can
            // compare against it.
            int before = numbers.getAdapter().getCount();
            ((EditText) bind.findViewById(R.id.add_bind_edit)).setText("B" + i);
            Backend.tap(bind.findViewById(R.id.add_bind_button));
            // There is no wait for B11, because the count must not change; the refusal is read
            // from the latest toast after the loop.
            if (i <= 10) {
                Backend.waitUntil("number " + i, () -> numbers.getAdapter().getCount() == before + 1);
            }
        }
        assertEquals("最多只能绑定10个号码牌", ShadowToast.getTextOfLatestToast());
        // The grid settles at ten numbers, A1001 and B2 to B10.
        Backend.waitUntil("the list", () -> numbers.getAdapter().getCount() == 10);
        Store store = StubServer.start().store();
        synchronized (store) {
            // The server holds exactly ten subscriptions of user 1001 in race 1, so the refused
            // number never reached it.
            assertEquals(10, store.table("subscriptions").stream().filter(s -> s.get("uid").getAsLong() == 1001L
                    && s.get("activity_id").getAsLong() == 1L).count());
        }
    }

    @Test
    public void aGuestIsSentToLogInToSubscribeOrSearchByFace() {
        // No signIn: as a guest, both buttons lead to the login options instead of their screens.
        RaceAlbumActivityV270 album = openRaceAlbum();
        Backend.tap(album.findViewById(R.id.subscribe_tv));
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(album.findViewById(R.id.ll_face_detect));
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderNumberBindingIsSavedShownAndChanged() throws Exception {
        Backend.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPersonalInformationActivity.class)
                .putExtra(BindPersonalInformationActivity.TAG_ACTIVITY_ID, 1);
        BindPersonalInformationActivity bind = Robolectric.buildActivity(BindPersonalInformationActivity.class, intent).setup().get();
        // ReflectionHelpers reads the private field bindInfoId boxed, and the cast unboxes it. -1
        // is the value the wait takes as nothing bound yet.
        Backend.waitUntil("no number bound yet", () -> (int) org.robolectric.util.ReflectionHelpers.getField(bind, "bindInfoId") == -1);
        ((EditText) bind.findViewById(R.id.input_number_tv)).setText("A1002");
        Backend.tap(bind.findViewById(R.id.make_sure_button));
        // booking() reads the server's table, so the wait ends only after the save reached the
        // server.
        Backend.waitUntil("the number saved", () -> "A1002".equals(booking()));

        // opened again: the bound number is shown and changed
        BindPersonalInformationActivity again = Robolectric.buildActivity(BindPersonalInformationActivity.class, intent).setup().get();
        // The reopened screen shows the number stored above and the control to change it.
        Backend.waitUntil("the bound number", () -> "A1002".equals(text(again, R.id.show_number_tv))
                && again.findViewById(R.id.update_information_tv).getVisibility() == View.VISIBLE);
        // The change control is tapped before a new number is typed and confirmed.
        Backend.tap(again.findViewById(R.id.update_information_tv));
        ((EditText) again.findViewById(R.id.input_number_tv)).setText("A1003");
        Backend.tap(again.findViewById(R.id.make_sure_button));
        // The same single row changes to A1003; booking() fails if a second row appears instead.
        Backend.waitUntil("the number changed", () -> "A1003".equals(booking()));
    }

    /** The game number user 1001 bound in race 1 (table "bookings" holds at most that one), or "". */
    private static String booking() {
        // Reads under the store's lock. A second bookings row fails the assertion instead of one
        // of the two being read.
        Store store = StubServer.start().store();
        synchronized (store) {
            assertTrue(store.table("bookings").size() <= 1);
            return store.table("bookings").isEmpty() ? "" : store.table("bookings").get(0).get("game_number").getAsString();
        }
    }

    /** Opens race 1's album and from it the face search (photos or videos). */
    private <T extends Activity> T openFaceSearch(Class<T> type) {
        // The album is opened signed in or not, as the caller left it.
        RaceAlbumActivityV270 album = openRaceAlbum();
        // FaceDetectActivity selects the photo search button; every other type gets the video
        // search button.
        View button = album.findViewById(type == FaceDetectActivity.class ? R.id.ll_face_detect : R.id.video_face_detect);
        // Tapping a hidden button would start nothing, so its visibility is waited for.
        Backend.waitUntil("the face search button", () -> button.getVisibility() == View.VISIBLE);
        Backend.tap(button);
        return next(album, type);
    }

    /** Hears the course tracks that the GPS-track map announces once it has drawn them. */
    public static final class TrackListener {
        /**
         * CopyOnWriteArrayList lets the test thread poll the list while events may be added from
         * another thread.
         */
        final List<List<?>> tracks = new CopyOnWriteArrayList<>();

        /**
         * Every ArrayList posted on the default bus while registered lands here. tracks.get(0) is
         * the first one posted after registration.
         */
        public void onEvent(ArrayList<?> points) {
            tracks.add(points);
        }
    }

    /** A copy of a picture of the stand-in server's data (as the phone's gallery would hold it). */
    private static File seedPicture(String name) throws Exception {
        // The copy goes to the app's cache folder with a "gallery_" prefix. REPLACE_EXISTING lets
        // tests pick the same picture again without failing.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_" + name);
        Files.copy(new File(dataDir(), "img/" + name).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    private static File dataDir() {
        // Walks up from the working directory to the first folder holding
        // stubs/server/data/seed.json, so tests find the data from any folder below it.
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/server/data/seed.json").isFile()) {
                return new File(d, "stubs/server/data");
            }
        }
        // Reached only when no parent folder holds the data, which fails the test.
        throw new AssertionError("stubs/server/data not found");
    }

    /**
     * In the choose-photo dialog the user takes the gallery; the system picker (the PictureSelector
     * stand-in starts it) answers with this picture, and the crop screen hands the whole picture back.
     */
    private static void pickFromGallery(Activity screen, File picture) {
        // The permissions are granted first, so choosing the gallery is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The latest dialog must be the choose-photo dialog opened by the caller's tap.
        Dialog choose = ShadowDialog.getLatestDialog();
        Backend.tap(choose.findViewById(R.id.btnFromGalleryDialog));
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        // The gallery request must be an ACTION_GET_CONTENT intent started for a result.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answering RESULT_OK with the file's Uri makes the screen start the crop screen, recorded
        // as the next start for a result.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop answer names the same file under "CROP_IMAGE_EXTRA_RESULT_URI", so the search
        // gets the uncropped seed picture.
        shadowOf(screen).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(picture)));
    }
}
