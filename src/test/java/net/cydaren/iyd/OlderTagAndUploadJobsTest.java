/*
 * Runs the app's tag screens and local-upload screens end to end under Robolectric against an
 * in-process StubServer, then checks both what the screens show and what the server's Store tables
 * hold. Before each test, setUp resets the Store, starts Backend and empties the static Gallery
 * lists, which the nested Gallery ContentProvider serves to the pickers as the MediaStore. Each
 * test builds an activity from an intent with the extras its launcher would pass, taps views
 * through Backend, and polls with Backend.waitUntil until the server replies have been handled.
 * Reads of Store tables are always done under a lock on the Store. Helpers open screens, count
 * Store rows, add seed pictures to the gallery and download uploaded files back from the server so
 * their bytes can be compared.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cydaren.iyd.response.manager.RaceManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.response.model.UGCInfoWrapper;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.AddPhotoTagActivity;
import net.cydaren.iyd.views.activitys.AddTagActivity;
import net.cydaren.iyd.views.activitys.CWACActivity;
import net.cydaren.iyd.views.activitys.LabelActivity;
import net.cydaren.iyd.views.activitys.LabelDetailActivity;
import net.cydaren.iyd.views.activitys.LassoOtherActivity;
import net.cydaren.iyd.views.activitys.NativeImageActivity;
import net.cydaren.iyd.views.activitys.NativeUploadActivity;
import net.cydaren.iyd.views.activitys.NativeVideoActivity;
import net.cydaren.iyd.views.activitys.PublishWorkActivity;
import net.cydaren.iyd.views.activitys.SearchPicActivity;
import net.cydaren.iyd.views.activitys.SearchPicResultGridActivity;
import net.cydaren.iyd.views.activitys.SearchPicResultVPActivity;
import net.cydaren.iyd.views.activitys.ShotPhotoActivity;
import net.cydaren.iyd.views.activitys.TagRelevantMaterialActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The older tag screens (tagging a photo, searching a race's photos by tags and time) and the
 * older local upload (shooting or picking local pictures and uploading them), run as a user runs
 * them against the stand-in server. Nothing in the app starts these screens, so each is started
 * with the extras ToggleAcitivyUtil's launcher for it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderTagAndUploadJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The Robolectric application, whose shadow records each started activity and service; a test
     * reads the next recorded intent after a tap to see which screen the tap launched.
     */
    private Application app;
    /**
     * The StubServer's data, which the server threads also touch, so every helper here reads or
     * changes its tables inside synchronized (store).
     */
    private Store store;

    @Before
    public void setUp() {
        // The store is reset before Backend starts so each test begins from the seed rows and not
        // from tags, photos, videos or labels an earlier test added.
        StubServer.start().store().reset();
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // Taken after the reset; this is the object the helpers lock on and count.
        store = StubServer.start().store();
        // Both lists are static and outlive a test, so they are emptied here; galleryPicture
        // relies on an empty images list to know it must register the provider again.
        Gallery.images.clear();
        Gallery.videos.clear();
    }

    @Test
    public void tagPhotoFindItByTagsAndBrowseALabel() throws Exception {
        // Adding a tag needs a signed-in user; signed out, the add button leads to log-in instead
        // (see addTagRefusesBlankRepeatedOrSignedOut).
        Backend.signIn("13800000001");

        // Tagging photo 5004: the screen offers the user's latest tag; a new one is typed and added.
        AddTagActivity addTag = openAddTag(5004);
        ViewGroup latest = addTag.findViewById(R.id.container_lastest);
        // The latest-tags row is filled from a server reply, so its child count is polled rather
        // than read at once.
        Backend.waitUntil("the latest tags", () -> latest.getChildCount() == 1);
        assertEquals("跑友", ((TextView) latest.getChildAt(0)).getText().toString());
        ((EditText) addTag.findViewById(R.id.et_search_add_tag)).setText("补给站");
        Backend.tap(addTag.findViewById(R.id.btn_add_tag));
        // The screen finishes only after the server accepts the tag, so finishing marks the end of
        // the request, and the toast is checked after it.
        Backend.waitUntil("the tag added", addTag::isFinishing);
        assertEquals("添加标签成功", ShadowToast.getTextOfLatestToast());

        // Searching the race by tag: the new tag is among its hot tags; picking it finds the photo.
        SearchPicActivity search = openTagSearch(1);
        ViewGroup tags = search.findViewById(R.id.container_tagList);
        // withText searches the nested tag groups depth-first; the wait also proves the tag added
        // above now counts among race 1's hot tags.
        Backend.waitUntil("the hot tags", () -> withText(tags, "补给站") != null);
        Backend.tap(withText(tags, "补给站"));
        Backend.tap(search.findViewById(R.id.btn_search_tag));
        // The search screen only records the start of the result screen; openResults builds that
        // screen from the recorded intent so its own loading runs.
        SearchPicResultGridActivity results = openResults();
        // resultCount is 0 until the grid has an adapter, so this one wait covers the adapter
        // being set and filled with the single photo.
        Backend.waitUntil("the tagged photos", () -> resultCount(results) == 1);
        assertEquals("补给站", ((TextView) results.findViewById(R.id.tv_tag2)).getText().toString());
        assertEquals(View.GONE, results.findViewById(R.id.empty_view).getVisibility());

        // A home label (LabelDetailActivity as toLabelDetailActivity opens it): its races, then its albums.
        Intent labelIntent = new Intent(app, LabelDetailActivity.class)
                .putExtra(LabelDetailActivity.TAG_ID, 3).putExtra(LabelDetailActivity.TAG_NAME, "马拉松");
        // setup() takes the screen through create, start and resume, which is when it sends its
        // first request.
        LabelDetailActivity label = Robolectric.buildActivity(LabelDetailActivity.class, labelIntent).setup().get();
        assertEquals("马拉松", ((TextView) label.findViewById(R.id.tv_title)).getText().toString());
        // listAdapter unwraps the header adapter, so the count is the races alone and excludes the
        // list's header rows.
        ListAdapter races = listAdapter(label, R.id.to_pullRefresh_main_list);
        Backend.waitUntil("the label's races", () -> races.getCount() == 1);
        assertEquals("2024西湖城市马拉松", ((Race) races.getItem(0)).getTitle());
        // The story tab swaps in a second list under a different id that exists only after the
        // switch, so the test first waits for that list and then for its rows.
        Backend.tap(label.findViewById(R.id.story_id));
        Backend.waitUntil("the albums tab", () -> listAdapter(label, R.id.to_pull_refresh_main_list) != null);
        ListAdapter albums = listAdapter(label, R.id.to_pull_refresh_main_list);
        Backend.waitUntil("the label's albums", () -> albums.getCount() == 1);
        // The album rows are read through the same Race model as the races tab.
        assertEquals("周末约跑群相册", ((Race) albums.getItem(0)).getTitle());
    }

    @Test
    public void tagResultsPageOnAfterAPhotoWasViewed() throws Exception {
        Intent intent = twoPagesOfA1001();
        ActivityController<SearchPicResultGridActivity> controller = Robolectric.buildActivity(SearchPicResultGridActivity.class, intent).setup();
        SearchPicResultGridActivity results = controller.get();
        PullToRefreshGridView grid = results.findViewById(R.id.m_gv_tag_search_result);
        // The first page holds 20 of the 24 photos; one pull-up adds the other 4.
        Backend.waitUntil("the first page", () -> resultCount(results) == 20);
        results.onPullUpToRefresh(grid);
        Backend.waitUntil("both pages", () -> resultCount(results) == 24);

        // a photo opens in the viewer; back on the results, a pull-up shows each photo once
        grid.getRefreshableView().performItemClick(Backend.row(grid.getRefreshableView(), 0), 0, 0);
        // A row click starts the viewer; only the start is checked, the viewer itself is never
        // built.
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // This pause-to-resume cycle is what returning from the viewer does to the screen; after
        // it, a pull-up must leave the count at 24, since any other count means rows were repeated
        // or dropped.
        controller.pause().stop().restart().start().resume();
        // Waiting for no request in flight lets anything the resume sent finish before the
        // pull-up.
        Backend.waitUntil("the results back", Backend::nothingInFlight);
        results.onPullUpToRefresh(grid);
        Backend.waitUntil("the next page", Backend::nothingInFlight);
        assertEquals(24, resultCount(results));
    }

    @Test
    public void tagResultsPulledDownStartAgainFromTheFirstPage() throws Exception {
        Intent intent = twoPagesOfA1001();
        SearchPicResultGridActivity results = Robolectric.buildActivity(SearchPicResultGridActivity.class, intent).setup().get();
        PullToRefreshGridView grid = results.findViewById(R.id.m_gv_tag_search_result);
        Backend.waitUntil("the first page", () -> resultCount(results) == 20);
        results.onPullUpToRefresh(grid);
        Backend.waitUntil("both pages", () -> resultCount(results) == 24);

        // a pull-down shows the first page again, not the second page twice
        results.onPullDownToRefresh(grid);
        Backend.waitUntil("the refresh", Backend::nothingInFlight);
        assertEquals(20, resultCount(results));
    }

    /** A tag result's page shows how many comments its photo has. */
    @Test
    public void aTagResultsPageShowsItsCommentCount() throws Exception {
        // The photo is built from JSON as the server would send it, with a comment_count of 2 for
        // the page to show.
        UGCInfo photo = new Gson().fromJson("{\"id\":5004,\"title\":\"补给站\",\"comment_count\":2}", UGCInfo.class);
        // The list goes through the intent inside UGCInfoWrapper; index 0 opens the only page.
        Intent intent = new Intent(app, SearchPicResultVPActivity.class)
                .putExtra(SearchPicResultVPActivity.ARG_INFOS, new UGCInfoWrapper(new ArrayList<>(Arrays.asList(photo))))
                .putExtra(SearchPicResultVPActivity.ARG_Index, 0);
        SearchPicResultVPActivity page = Robolectric.buildActivity(SearchPicResultVPActivity.class, intent).setup().get();
        Backend.waitUntil("the page", Backend::nothingInFlight);
        // The count must appear as the plain text 2 on the page's count view.
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_comment_count_368)).getText().toString());
    }

    /** 20 more photos with bib A1001 in race 1 (24 in all: a page of 20 and one of 4) and their result screen's intent. */
    private Intent twoPagesOfA1001() {
        // The rows are added under the store lock so server threads never read the photos table
        // halfway through the change.
        synchronized (store) {
            // Row 0 of the seed photos serves as the template, and each copy differs from it only
            // in id (5101 to 5120), so all 20 match the same search as the template.
            JsonObject photo = store.table("photos").get(0).deepCopy();
            for (int id = 5101; id <= 5120; id++) {
                photo.addProperty("id", id);
                // The row is copied again when added because the loop keeps changing one object;
                // adding that object itself would leave 20 references to one row, all with id
                // 5120.
                store.table("photos").add(photo.deepCopy());
            }
        }
        // The intent searches race 1 for A1001, which with the seed photo gives 24 matches: a page
        // of 20 and a page of 4.
        return new Intent(app, SearchPicResultGridActivity.class)
                .putExtra(SearchPicResultGridActivity.TAG_ACTIVITY_ID, 1).putExtra(SearchPicResultGridActivity.TAG_TAG_NAME, "A1001");
    }

    @Test
    public void labelManagerSavesEachLabelOnce() throws Exception {
        Backend.signIn("13800000001");
        // The label manager as toLabelActivity opens it, with the labels the user keeps (推荐, 全部, 马拉松).
        ArrayList<Label> mine = new RaceManager().getSelectAllLabels(new JSONObject(new String(download(
                StubServer.start().baseUrl() + "/yundong/yd_portal/getRaceListHome.json?uid=1001"), "UTF-8")));
        // toLabelActivity needs a running activity to start from; a bare Activity serves, and the
        // intent it starts is replayed into LabelActivity.
        ToggleAcitivyUtil.toLabelActivity(Robolectric.buildActivity(android.app.Activity.class).setup().get(), mine);
        // The labels parsed from the home JSON reach the screen only through that recorded intent.
        LabelActivity labels = Robolectric.buildActivity(LabelActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        GridView others = labels.findViewById(R.id.other_gridView);
        // The labels the user lacks come from the server, so the test waits for the single one
        // before tapping it.
        Backend.waitUntil("the other labels", () -> others.getAdapter().getCount() == 1);
        // The user's own grid shows the three labels passed in.
        assertEquals(3, ((GridView) labels.findViewById(R.id.user_gridView)).getAdapter().getCount());

        // 越野跑 is added, then the labels are saved: each once.
        others.performItemClick(others.getChildAt(0), 0, 0);
        // A second is advanced so anything the pick scheduled on the main looper runs before the
        // save is tapped.
        Backend.advance(Duration.ofSeconds(1));
        Backend.tap(labels.findViewById(R.id.change_layout_id));
        // Saving is sent to the server, so the store is polled under its lock until a userLabels
        // row appears.
        Backend.waitUntil("the saved labels", () -> {
            synchronized (store) {
                return !store.table("userLabels").isEmpty();
            }
        });
        synchronized (store) {
            // [1,2,3,4] is the three kept labels plus the added one, each id once and in order; a
            // label saved twice would show as a repeated id.
            assertEquals("[1,2,3,4]", store.table("userLabels").get(0).get("tag_ids").toString());
        }
    }

    @Test
    public void shootOrPickLocalPicturesAndUploadThem() throws Exception {
        Backend.signIn("13800000001");
        // Seeded first, this picture ends up second in the gallery once the shot picture is added
        // at the front; the returned file is compared with the second upload's bytes.
        File older = galleryPicture("p03.jpg", 1000L);

        // A photo is shot (ShotPhotoActivity, as toShotPhotoActivity opens it): the camera app is
        // asked to save it in the DCIM folder, which the media scanner lists; the test saves it.
        Robolectric.buildActivity(ShotPhotoActivity.class, new Intent(app, ShotPhotoActivity.class)).setup();
        // The screen asks for the camera during setup; only the request is checked, because no
        // camera app runs.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(app).getNextStartedActivity().getAction());
        // Only the provider's scan_file call adds to this list during the shot, and it inserts at
        // index 0, so entry 0 is the file the camera was asked to write.
        File shot = new File(Gallery.images.get(0));
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), shot.getParentFile());
        // A seed picture is written where the camera would have saved one, so the upload has real
        // bytes to compare later.
        Files.copy(new File("stubs/server/data/img/p04.jpg").toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);

        // The local upload screen for race 1 (as toNativeUploadActivity opens it): the camera tile,
        // then the pictures, newest first.
        ActivityController<NativeUploadActivity> uploadScreen = openNativeUpload();
        NativeUploadActivity screen = uploadScreen.get();
        GridView grid = screen.findViewById(R.id.g_view);
        // Three tiles: the camera tile, then the shot picture and the older one.
        assertEquals(3, grid.getAdapter().getCount());

        // Nothing picked: the upload button only asks for a pick.
        TextView upload = screen.findViewById(R.id.select_pic_num);
        // With no pick, the tap only shows a toast and starts nothing.
        Backend.tap(upload);
        assertEquals("亲，你还没有选择素材呢", ShadowToast.getTextOfLatestToast());

        // The shot picture is picked and uploaded: the screen hands it to WorkerService and closes.
        Backend.tap(Backend.row(grid, 1));
        assertEquals("上传（1/30）张图片", upload.getText().toString());
        Backend.tap(upload);
        // The screen closes at once and leaves the upload itself to WorkerService.
        assertTrue(screen.isFinishing());
        // The screen is torn down before the service runs, so the upload cannot lean on the screen
        // staying open.
        uploadScreen.pause().stop().destroy();
        Intent service = Backend.nextStartedService();
        assertEquals(WorkerService.class.getName(), service.getComponent().getClassName());
        int before = photoCount();
        // Robolectric records started services without running them, so the recorded intent is
        // handed to a built IntentService and handled here.
        Robolectric.buildIntentService(WorkerService.class, service).create().handleIntent();
        // The upload goes over HTTP to the server, so the photo count is polled until it rises by
        // one.
        Backend.waitUntil("the upload", () -> photoCount() == before + 1);

        // The server holds the picture's bytes as a new photo of race 1 by the user.
        JsonObject photo;
        synchronized (store) {
            // The last row is the newest, the one this upload added.
            photo = store.table("photos").get(store.table("photos").size() - 1).deepCopy();
        }
        assertEquals(1, photo.get("activity_id").getAsLong());
        assertEquals(1001, photo.get("uid").getAsLong());
        // The bytes served at the photo's url must equal the file on disk, byte for byte.
        assertTrue(Arrays.equals(Files.readAllBytes(shot.toPath()), download(photo.get("url").getAsString())));
        // The finished title appears only once the service is done, so it is polled as well.
        Backend.waitUntil("the finished notice", () -> "上传完成".equals(uploadNotice()));

        // The publishing variant (NativeImageActivity as toUploadNativeImgPage opens it) uploads
        // the picked pictures itself, counting them on the screen, then closes.
        Intent images = new Intent(app, NativeImageActivity.class).putExtra(NativeImageActivity.TAG_ACTIVITY_ID, 1);
        ActivityController<NativeImageActivity> imageController = Robolectric.buildActivity(NativeImageActivity.class, images).setup();
        NativeImageActivity imageScreen = imageController.get();
        GridView imageGrid = imageScreen.findViewById(R.id.g_view);
        // This screen has no camera tile, so its two tiles are the shot picture and the older one,
        // and row 1 is the older picture.
        assertEquals(2, imageGrid.getAdapter().getCount());
        Backend.tap(Backend.row(imageGrid, 1));
        Backend.tap(imageScreen.findViewById(R.id.select_pic_num));
        // This variant uploads from the screen itself, so the toast marks the end of the upload.
        Backend.waitUntil("the pictures uploaded", () -> "已上传1张图片".equals(ShadowToast.getTextOfLatestToast()));
        // The text reads uploaded over picked: 1 of 1.
        assertEquals("1/1", ((TextView) imageScreen.findViewById(R.id.tv_download_condition)).getText().toString());
        // The screen closes a second after the upload, so the clock is moved past that second
        // before checking it is finishing.
        Backend.advance(Duration.ofSeconds(1));
        assertTrue(imageScreen.isFinishing());
        imageController.pause().stop().destroy();
        synchronized (store) {
            // This variant stores into materials and not photos; exactly one row shows only the
            // picked picture was sent.
            assertEquals(1, store.table("materials").size());
            photo = store.table("materials").get(0).deepCopy();
        }
        assertTrue(Arrays.equals(Files.readAllBytes(older.toPath()), download(photo.get("url").getAsString())));
    }

    @Test
    public void aVideoThatFailsToImportDoesNotStopTheRestOfTheBatch() throws Exception {
        Backend.signIn("13800000001");
        File picture = galleryPicture("p03.jpg", 1000L);
        // the picked clip was removed from the phone before its turn, so its import fails
        MediaInfo gone = new MediaInfo(new File(picture.getParentFile(), "gone.mp4").getAbsolutePath(), MediaInfo.MediaType.VIDEO);
        MediaInfo kept = new MediaInfo(picture.getAbsolutePath(), MediaInfo.MediaType.IMAGE);
        // Both entries target race 1.
        gone.setTargetId(1);
        kept.setTargetId(1);
        int before = photoCount();
        // startActionUpload only records a start; the recorded intent is then handled at once. The
        // failing clip comes first, so a new photo proves the batch went on past it.
        WorkerService.startActionUpload(app, new ArrayList<>(Arrays.asList(gone, kept)));
        Robolectric.buildIntentService(WorkerService.class, Backend.nextStartedService()).create().handleIntent();
        Backend.waitUntil("the picture after the clip", () -> photoCount() == before + 1);
        // The finished notice must still appear after a failed item.
        Backend.waitUntil("the finished notice", () -> "上传完成".equals(uploadNotice()));
    }

    @Test
    public void pickedLocalVideosReachTheServerWithTheirCovers() throws Exception {
        Backend.signIn("13800000001");
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File clip = new File(dir, "clip.mp4");
        Files.write(clip.toPath(), "a short local clip".getBytes("UTF-8"));
        // Only videos are seeded here, so the provider is registered directly instead of through
        // galleryPicture.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        Gallery.videos.add(clip.getAbsolutePath());
        // Counted before the first upload; each upload path below must add one video.
        int before = videoCount();

        // The local video picker (toUploadNativeVideoPage for race 1): the clip is ticked and
        // uploaded; the screen imports, transcodes and captures a cover, then sends both.
        ActivityController<NativeVideoActivity> videoScreen = Robolectric.buildActivity(NativeVideoActivity.class,
                new Intent(app, NativeVideoActivity.class).putExtra(NativeVideoActivity.TAG_ACTIVITY_ID, 1)).setup();
        NativeVideoActivity videos = videoScreen.get();
        // The tick is on the row's check view and not on the row, which is what picks a clip in
        // this grid.
        Backend.tap(Backend.row((GridView) videos.findViewById(R.id.gv_video), 0).findViewById(R.id.video_check_text_view));
        Backend.tap(videos.findViewById(R.id.select_pic_num));
        // The screen imports, transcodes, makes the cover and uploads before the count rises, so
        // the count is polled.
        Backend.waitUntil("the video uploaded", () -> videoCount() == before + 1);
        // As on the picture screen, the toast and the close come a second after the upload.
        Backend.advance(Duration.ofSeconds(1));
        assertEquals("已上传1个视频资源", ShadowToast.getTextOfLatestToast());
        assertTrue(videos.isFinishing());
        videoScreen.pause().stop().destroy();
        assertStoredVideo(clip);

        // The local upload screen with the same clip picked hands it to WorkerService, which does the same.
        ActivityController<NativeUploadActivity> uploadScreen = openNativeUpload();
        GridView grid = uploadScreen.get().findViewById(R.id.g_view);
        // Row 1 follows the camera tile, and with no pictures seeded it is the clip.
        Backend.tap(Backend.row(grid, 1));
        Backend.tap(uploadScreen.get().findViewById(R.id.select_pic_num));
        // The screen is destroyed before the service runs, as in the picture upload.
        uploadScreen.pause().stop().destroy();
        Robolectric.buildIntentService(WorkerService.class, Backend.nextStartedService()).create().handleIntent();
        // Two videos now: one from the picker screen and one through WorkerService.
        Backend.waitUntil("the second video uploaded", () -> videoCount() == before + 2);
        assertStoredVideo(clip);
    }

    @Test
    public void leavingAnUploadScreenDuringItsClosingSecondDoesNotCrash() throws Exception {
        Backend.signIn("13800000001");
        galleryPicture("p03.jpg", 1000L);
        ActivityController<NativeImageActivity> images = Robolectric.buildActivity(NativeImageActivity.class,
                new Intent(app, NativeImageActivity.class).putExtra(NativeImageActivity.TAG_ACTIVITY_ID, 1)).setup();
        Backend.tap(Backend.row((GridView) images.get().findViewById(R.id.g_view), 0));
        Backend.tap(images.get().findViewById(R.id.select_pic_num));
        Backend.waitUntil("the pictures uploaded", () -> "已上传1张图片".equals(ShadowToast.getTextOfLatestToast()));
        images.pause().stop().destroy(); // back, within the second the count stays on screen
        // Advancing past the second runs the screen's delayed close after it was destroyed; the
        // test passes if nothing throws.
        Backend.advance(Duration.ofSeconds(1));

        // The Camera folder already exists from galleryPicture, so no mkdirs is needed here.
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/clip.mp4");
        Files.write(clip.toPath(), "a short local clip".getBytes("UTF-8"));
        // The provider was registered by galleryPicture, so adding the path to the list is enough
        // for the picker to find it.
        Gallery.videos.add(clip.getAbsolutePath());
        ActivityController<NativeVideoActivity> videos = Robolectric.buildActivity(NativeVideoActivity.class,
                new Intent(app, NativeVideoActivity.class).putExtra(NativeVideoActivity.TAG_ACTIVITY_ID, 1)).setup();
        Backend.tap(Backend.row((GridView) videos.get().findViewById(R.id.gv_video), 0).findViewById(R.id.video_check_text_view));
        Backend.tap(videos.get().findViewById(R.id.select_pic_num));
        TextView progress = videos.get().findViewById(R.id.tv_download_condition);
        // The progress text reaching 100% marks the end of the upload, with the delayed close
        // still pending.
        Backend.waitUntil("the video uploaded", () -> "100%".equals(progress.getText().toString()));
        videos.pause().stop().destroy();
        // The same delayed close, now for the video screen after it is gone.
        Backend.advance(Duration.ofSeconds(1));
    }

    @Test
    public void aTagsPhotosFromAllRacesAndTheirPhotographers() throws Exception {
        Intent intent = new Intent(app, TagRelevantMaterialActivity.class).putExtra(TagRelevantMaterialActivity.TAG_TAG_NAME, "马拉松");
        TagRelevantMaterialActivity tag = Robolectric.buildActivity(TagRelevantMaterialActivity.class, intent).setup().get();
        assertEquals("马拉松", ((TextView) tag.findViewById(R.id.title_tv)).getText().toString());
        // The counts arrive from the server, so the material count is polled; the seed data gives
        // 8 photos with this tag, by 2 photographers.
        Backend.waitUntil("the marathon's photos", () -> "8".equals(((TextView) tag.findViewById(R.id.material_count_tv)).getText().toString()));
        assertEquals("2", ((TextView) tag.findViewById(R.id.provider_count_tv)).getText().toString());
        // The list shows every one of the 8 photos, not just a first page of them.
        assertEquals(8, ((android.support.v7.widget.RecyclerView) tag.findViewById(R.id.material_recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void uploadedPicturesArePublishedIntoANewRace() throws Exception {
        Backend.signIn("13800000001");
        galleryPicture("p03.jpg", 1000L);
        // the upload screen as the home page opens it: after the upload the pictures are published
        Intent images = new Intent(app, NativeImageActivity.class).putExtra(NativeImageActivity.TAG_ACTIVITY_ID, 1)
                .putExtra(NativeImageActivity.TAG_Is_From_HomePage, true);
        // Opened from the home page, the screen goes on to publishing after the upload instead of
        // just closing.
        NativeImageActivity upload = Robolectric.buildActivity(NativeImageActivity.class, images).setup().get();
        GridView grid = upload.findViewById(R.id.g_view);
        Backend.tap(Backend.row(grid, 0));
        Backend.tap(upload.findViewById(R.id.select_pic_num));
        Backend.waitUntil("the pictures uploaded", () -> "已上传1张图片".equals(ShadowToast.getTextOfLatestToast()));
        // The move to the publish screen comes a second after the upload, so the clock is advanced
        // before reading the started intent.
        Backend.advance(Duration.ofSeconds(1));
        Intent toPublish = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishWorkActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishWorkActivity publish = Robolectric.buildActivity(PublishWorkActivity.class, toPublish).setup().get();

        // the races she may put them in: her album; she adds a new race instead
        com.handmark.pulltorefresh.library.PullToRefreshListView races = publish.findViewById(R.id.lv_race);
        ListView rows = races.getRefreshableView();
        // The list comes wrapped with headers, so the wrapped adapter is counted; 1 is the user's
        // album.
        Backend.waitUntil("her album", () -> rows.getAdapter() != null
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 1);
        Backend.tap(Backend.row(rows, 1)); // the header that adds a race
        // The add-race tap shows a dialog whose view is the name field; the positive button
        // creates the race with the typed name.
        android.app.AlertDialog name = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(name).getView()).setText("清晨约跑");
        Backend.tap(name.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Publishing is a menu action; the screen finishes once the server has taken it.
        shadowOf(publish).clickMenuItem(R.id.action_publish);
        Backend.waitUntil("the pictures published", publish::isFinishing);

        // The loop keeps the last race with this title; race stays null if none matches.
        JsonObject race = null;
        synchronized (store) {
            for (JsonObject r : store.table("races")) {
                race = "清晨约跑".equals(r.get("title").getAsString()) ? r.deepCopy() : race;
            }
            // After publishing no material is left, and the newest photo must sit in the new race.
            assertEquals(0, store.table("materials").size());
        }
        assertEquals(1001, race.get("creater").getAsLong());
        JsonObject photo;
        synchronized (store) {
            photo = store.table("photos").get(store.table("photos").size() - 1).deepCopy();
        }
        // The photo's race id must equal the id the server gave the new race.
        assertEquals(race.get("id").getAsLong(), photo.get("activity_id").getAsLong());
        assertEquals(1001, photo.get("uid").getAsLong());
    }

    // ---------------------------------------------------------------- rules these jobs rest on

    @Test
    public void addTagRefusesBlankRepeatedOrSignedOut() throws Exception {
        // Signed out: the add button leads to log-in and nothing is sent.
        AddTagActivity signedOut = openAddTag(5004);
        ((EditText) signedOut.findViewById(R.id.et_search_add_tag)).setText("补给站");
        // Signed out, the tap opens log-in and sends nothing.
        Backend.tap(signedOut.findViewById(R.id.btn_add_tag));
        assertNotNull(shadowOf(app).getNextStartedActivity());
        // No tag row for photo 5004 shows the typed tag never reached the server.
        assertEquals(0, tagRows(5004));

        // Signed in, on photo 5001 which has "起点": a blank or repeated tag is refused on the screen.
        Backend.signIn("13800000001");
        // The intent carries the photo's existing tags, which the screen checks a typed tag
        // against.
        AddTagActivity addTag = openAddTag(5001, "起点");
        EditText input = addTag.findViewById(R.id.et_search_add_tag);
        // Only spaces count as blank.
        input.setText("  ");
        Backend.tap(addTag.findViewById(R.id.btn_add_tag));
        assertEquals("标签不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("起点");
        Backend.tap(addTag.findViewById(R.id.btn_add_tag));
        assertEquals("该标签已添加", ShadowToast.getTextOfLatestToast());
        // One row, the seed tag, shows neither refused input was sent.
        assertEquals(1, tagRows(5001));

        // Tapping a latest tag is sent without checks; the server refuses a tag the photo already has.
        AddTagActivity onTagged = openAddTag(5003);
        ViewGroup latest = onTagged.findViewById(R.id.container_lastest);
        Backend.waitUntil("the latest tags", () -> latest.getChildCount() == 1);
        // The latest tag is tapped on photo 5003, which already has it, so the server must refuse
        // it.
        Backend.tap(latest.getChildAt(0));
        Backend.waitUntil("the refusal", () -> "添加标签失败".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the screen stays open.
        assertFalse(onTagged.isFinishing());
        assertEquals(1, tagRows(5003));
    }

    @Test
    public void tagSearchChecksInputAndNarrowsByTime() throws Exception {
        SearchPicActivity search = openTagSearch(1);
        ViewGroup tags = search.findViewById(R.id.container_tagList);
        Backend.waitUntil("the hot tags", () -> withText(tags, "冲线") != null);
        EditText input = search.findViewById(R.id.et_searchContent);

        // Nothing typed or picked, or a comma typed: refused, no result screen.
        Backend.tap(search.findViewById(R.id.btn_search_tag));
        // An empty box with no tag picked is refused on the screen.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // A comma is refused even between two bibs, and no search is sent.
        input.setText("A1001,A1002");
        Backend.tap(search.findViewById(R.id.btn_search_tag));
        assertEquals("搜索内容不能包含逗号", ShadowToast.getTextOfLatestToast());
        // Null means neither refusal started a result screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        // A tag and a shooting time: only the tagged photo taken in that time.
        input.setText("");
        Backend.tap(withText(tags, "冲线"));
        // The time range is one of the buttons in the tag groups, picked like a tag.
        Backend.tap(withText(tags, "09:30-11:00"));
        Backend.tap(search.findViewById(R.id.btn_search_tag));
        SearchPicResultGridActivity results = openResults();
        Backend.waitUntil("the narrowed photos", () -> resultCount(results) == 1);
        GridView grid = ((PullToRefreshGridView) results.findViewById(R.id.m_gv_tag_search_result)).getRefreshableView();
        // 5007 is the only photo with both the tag and a shooting time in that range.
        assertEquals(5007, ((CreateStoryInfo) grid.getAdapter().getItem(0)).getId());

        // With a bib number too, no photo matches: the empty view shows.
        input.setText("A1004");
        // The bib is searched together with the tag and time still picked, and nothing matches all
        // three.
        Backend.tap(search.findViewById(R.id.btn_search_tag));
        SearchPicResultGridActivity none = openResults();
        // The grid is hidden and the empty view shown, both checked in one poll.
        Backend.waitUntil("the empty view instead of the grid", () -> none.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                && none.findViewById(R.id.m_gv_tag_search_result).getVisibility() == View.GONE);
    }

    @Test
    public void cameraTileOpensCameraOrAsksToDropPicks() throws Exception {
        galleryPicture("p03.jpg", 1000L);
        ActivityController<NativeUploadActivity> controller = openNativeUpload();
        NativeUploadActivity screen = controller.get();
        GridView grid = screen.findViewById(R.id.g_view);
        TextView upload = screen.findViewById(R.id.select_pic_num);

        // Nothing picked: the camera tile opens the camera screen, which finds no camera.
        Backend.tap(Backend.row(grid, 0));
        // With nothing picked, the camera tile opens the camera screen at once.
        Intent camera = shadowOf(app).getNextStartedActivity();
        assertEquals(CWACActivity.class.getName(), camera.getComponent().getClassName());
        // Robolectric gives no real camera, so the screen reports that it could not start one.
        CWACActivity cameraScreen = Robolectric.buildActivity(CWACActivity.class, camera).setup().get();
        assertEquals("初始化相机失败", ShadowToast.getTextOfLatestToast());
        // 前置摄像头 swaps in the front camera; 关闭 closes the camera screen.
        Backend.tap(cameraScreen.findViewById(R.id.cb_front_capture));
        // Switching rebuilds the camera fragment with the front-camera flag in its arguments,
        // which is polled until it reads true.
        Backend.waitUntil("the front camera", () -> cameraScreen.getFragmentManager().findFragmentById(R.id.cwac_content)
                .getArguments().getBoolean("com.example.utilapp.cwac.CWACFragment.USE_FFC"));
        Backend.tap(cameraScreen.findViewById(R.id.btn_close_capture_fragment));
        assertTrue(cameraScreen.isFinishing());

        // With a pick, it first asks to drop the picks; confirming clears them and opens the camera.
        View picture = Backend.row(grid, 1);
        // The row view is kept so its tick box can be checked once the picks are dropped.
        Backend.tap(picture);
        assertEquals("上传（1/30）张图片", upload.getText().toString());
        Backend.tap(Backend.row(grid, 0));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("拍摄后将清空已选择的素材，确定继续吗？", shadowOf(ask).getMessage().toString());
        // Nothing starts until the user answers the dialog.
        assertNull(shadowOf(app).getNextStartedActivity());
        Backend.tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // Confirming clears the picks, so the button's count returns to 0.
        Backend.waitUntil("the picks dropped", () -> "上传（0/30）张图片".equals(upload.getText().toString()));
        // The tick box on the picture row must show that it is no longer picked.
        assertFalse(((CompoundButton) picture.findViewById(R.id.material_select_status_cb)).isChecked());
        assertEquals(CWACActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The screen is torn down here; the second camera screen is not built.
        controller.pause().stop().destroy();
    }

    @Test
    public void pickedPhotoGetsATypedTagOrPersonAndTheVideoPickerAsksForAPick() throws Exception {
        Backend.signIn("13800000001");
        // The tag screen (as toAddPhotoTagActivity opens it for race 1): a typed tag shows the
        // add-new-tag row, which hands exactly that tag to the picture screen and closes.
        AddPhotoTagActivity tags = Robolectric.buildActivity(AddPhotoTagActivity.class,
                new Intent(app, AddPhotoTagActivity.class).putExtra(AddPhotoTagActivity.ARG_ACTIVITY_ID, 1)).setup().get();
        ((EditText) tags.findViewById(R.id.et_add_new_tag)).setText("补给站");
        TextView newTag = tags.findViewById(R.id.m_tv_new_tag);
        // The add-new-tag row repeats whatever is typed.
        assertEquals("添加新标签：补给站", newTag.getText().toString());
        Backend.tap(newTag);
        assertTrue(tags.isFinishing());
        // The picked tag is handed over through IYDApp, where the picture screen reads it.
        assertEquals("补给站", IYDApp.gettempStoredPhotoTag().tag_name);

        // Lassoing another runner (toLassoOtherActivity): a typed name the same way, as a person tag.
        LassoOtherActivity lasso = Robolectric.buildActivity(LassoOtherActivity.class, new Intent(app, LassoOtherActivity.class)).setup().get();
        ((EditText) lasso.findViewById(R.id.et_lasso_other)).setText("李四");
        // A typed name is handed over the same way as a typed tag.
        Backend.tap(lasso.findViewById(R.id.m_tv_new_tag_195));
        assertTrue(lasso.isFinishing());
        PhotoTag person = IYDApp.gettempStoredPhotoTag();
        assertEquals("李四", person.tag_name);
        // The lasso screen sets tag type 4 on the tag it hands over.
        assertEquals(4, person.tag_type);

        // The local video picker (toUploadNativeVideoPage): nothing picked, upload only asks; back closes.
        NativeVideoActivity videos = Robolectric.buildActivity(NativeVideoActivity.class,
                new Intent(app, NativeVideoActivity.class).putExtra(NativeVideoActivity.TAG_ACTIVITY_ID, 1)).setup().get();
        Backend.tap(videos.findViewById(R.id.select_pic_num));
        assertEquals("亲，你还没有选择素材呢", ShadowToast.getTextOfLatestToast());
        // The back button closes the picker with nothing sent.
        Backend.tap(videos.findViewById(R.id.btn_back));
        assertTrue(videos.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The local upload screen for race 1, as toNativeUploadActivity opens it from the race screen. */
    private ActivityController<NativeUploadActivity> openNativeUpload() {
        // Both flags false open the screen as from a race, not from the home page or an album;
        // race and topic are both 1.
        Intent intent = new Intent(app, NativeUploadActivity.class)
                .putExtra(NativeUploadActivity.TAG_ACTIVITY_ID, 1).putExtra(NativeUploadActivity.TAG_TOPIC_ID, 1)
                .putExtra(NativeUploadActivity.TAG_Is_From_HomePage, false).putExtra(NativeUploadActivity.TAG_Is_From_Add_Album, false);
        return Robolectric.buildActivity(NativeUploadActivity.class, intent).setup();
    }

    /** The title of the upload notification WorkerService shows, or null. */
    private String uploadNotice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // 375 is the notification id this test reads; the result is null until WorkerService has
        // posted it.
        Notification notice = shadowOf(manager).getNotification(375);
        // Only the title is read; any text still in progress reads as something other than the
        // finished title.
        return notice == null ? null : String.valueOf(notice.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private int tagRows(long photoId) {
        // Counts the photoTags rows whose topic_info_id is this photo, under the store lock.
        synchronized (store) {
            int n = 0;
            for (JsonObject row : store.table("photoTags")) {
                n += row.get("topic_info_id").getAsLong() == photoId ? 1 : 0;
            }
            return n;
        }
    }

    /** Puts a seed picture into the phone's camera folder and the gallery (MediaStore) list. */
    private File galleryPicture(String seedName, long modified) throws Exception {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, seedName);
        // The seed file is copied from the server's seed images; an existing copy is overwritten,
        // so a repeat seed leaves one file.
        Files.copy(new File("stubs/server/data/img/" + seedName).toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The file's time is fixed, but the gallery order comes only from inserting at index 0
        // below.
        file.setLastModified(modified);
        // The provider is registered only for the first seed picture of a test, when setUp has
        // just emptied the list; later seeds reuse that registration.
        if (Gallery.images.isEmpty()) {
            Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        }
        // Inserting at the front keeps the list newest first, as the pickers show it.
        Gallery.images.add(0, file.getAbsolutePath());
        return file;
    }

    private int photoCount() {
        synchronized (store) {
            return store.table("photos").size();
        }
    }

    /** The server's newest video is of race 1, holds the clip's bytes (the stand-in only copies) and has a 500x500 cover. */
    private void assertStoredVideo(File clip) throws Exception {
        JsonObject video;
        synchronized (store) {
            // The last row is the newest video.
            video = store.table("videos").get(store.table("videos").size() - 1).deepCopy();
        }
        assertEquals(1, video.get("activity_id").getAsLong());
        assertTrue(Arrays.equals(Files.readAllBytes(clip.toPath()), download(video.get("url").getAsString())));
        // The cover is downloaded and decoded with ImageIO so its size can be checked.
        java.awt.image.BufferedImage cover = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                download(video.get("cover_picture").getAsString())));
        assertEquals(500, cover.getWidth());
        assertEquals(500, cover.getHeight());
    }

    private int videoCount() {
        synchronized (store) {
            return store.table("videos").size();
        }
    }

    private static byte[] download(String url) throws Exception {
        // The stream is closed by try-with-resources even when a read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream; with an 8192-byte buffer it never returns
            // 0 before that, so the loop stops only at the end.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The phone's media store as the pickers query it: the pictures a test put there or the
     * scanner was told of (newest first), and the videos a test put there.
     */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test thread and the provider instance Robolectric creates share one list;
         * the test and scan_file both write it.
         */
        static final List<String> images = new ArrayList<>();
        static final List<String> videos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the path, id and MIME type columns are offered, the ones the pickers ask for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE});
            // The URI path picks the list: /images/ gives pictures, /video/ gives clips, and any
            // other path gives an empty cursor.
            if (uri.getPath().contains("/images/")) {
                for (int i = 0; i < images.size(); i++) {
                    // The id is the list position plus one, so ids start at 1 and move when an
                    // entry is inserted at the front.
                    cursor.addRow(new Object[]{images.get(i), i + 1, "image/jpeg"});
                }
            } else if (uri.getPath().contains("/video/")) {
                for (int i = 0; i < videos.size(); i++) {
                    cursor.addRow(new Object[]{videos.get(i), i + 1, "video/mp4"});
                }
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // scan_file puts the path at the front and returns a URI ending in the new list size;
            // with one picture already there, a scan makes the size 2 and returns .../media/2.
            if ("scan_file".equals(method)) {
                images.add(0, arg);
                out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/" + images.size()));
            }
            // Any other method gets an empty bundle.
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // This and the remaining overrides return null or 0, so writes through this provider
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private AddTagActivity openAddTag(long topicId, String... existing) {
        // The id goes in as an int and the existing tags as a string list; with no tags given the
        // list is empty, never null.
        Intent intent = new Intent(app, AddTagActivity.class)
                .putExtra(AddTagActivity.ARG_topic_id, (int) topicId)
                .putStringArrayListExtra(AddTagActivity.ARG_TAG_LIST, new ArrayList<>(Arrays.asList(existing)));
        return Robolectric.buildActivity(AddTagActivity.class, intent).setup().get();
    }

    private SearchPicActivity openTagSearch(long raceId) {
        // The race id is passed as an int extra.
        Intent intent = new Intent(app, SearchPicActivity.class).putExtra(SearchPicActivity.TAG_ACTIVITY_ID, (int) raceId);
        return Robolectric.buildActivity(SearchPicActivity.class, intent).setup().get();
    }

    /** The result screen the search screen started. */
    private SearchPicResultGridActivity openResults() {
        // Takes the newest recorded start, so it must be called right after the tap that started
        // the results.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no result screen started", next);
        assertEquals(SearchPicResultGridActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SearchPicResultGridActivity.class, next).setup().get();
    }

    /** The adapter of the pull-to-refresh list with this id on the screen (or its fragments), or null. */
    private static ListAdapter listAdapter(LabelDetailActivity screen, int id) {
        View list = screen.findViewById(id);
        // Null when no view has this id, as with the albums list before its tab is opened.
        ListAdapter adapter = list == null ? null : ((PullToRefreshListView) list).getRefreshableView().getAdapter();
        // A list with header rows wraps its adapter, so the wrapped one is returned and counts
        // leave out the headers.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static int resultCount(SearchPicResultGridActivity results) {
        PullToRefreshGridView grid = results.findViewById(R.id.m_gv_tag_search_result);
        GridView view = grid.getRefreshableView();
        // Reads 0 until the screen has set an adapter on the grid.
        return view.getAdapter() == null ? 0 : view.getAdapter().getCount();
    }

    /** The first view with this text under root (buttons of the tag groups, tag rows). */
    private static View withText(View root, String text) {
        // Depth-first: a matching view is returned before its children are searched, and the first
        // match in child order wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
