/*
 * Drives the photo viewer, album, comment and sharing screens through Robolectric the way a user
 * would, then checks both what the screens show and the rows the StubServer store holds. Each test
 * starts from a reset store and a started Backend, signs in when it needs an account, and opens a
 * screen either directly or by catching the Intent a host activity started. It waits with
 * Backend.waitUntil for loads that finish later before it taps anything. Server-side effects are
 * read by scanning store tables inside synchronized (store), the same monitor every helper takes.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.AlbumInfoActivityV273;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.PictureStoryCommentActivity;
import net.cydaren.iyd.views.activitys.ShareingLoadTimePhotosActivity;
import net.cydaren.iyd.views.activitys.SharingTemplatesActivity;
import net.cydaren.iyd.views.fragments.AlbumInfoPGCV273Fragment;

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
 * Viewing photos full-screen, liking and claiming them, reporting or
 * deleting them, sharing one (with a poster template) or several, and commenting, run as a user
 * runs them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * Application context, used as the Context for the explicit Intents built in the tests.
     */
    private Application app;
    /**
     * The store reached through StubServer after the reset; hasRel, photoExists, callbackWith and
     * the table assertions all read it under its own lock.
     */
    private Store store;

    @Before
    public void setUp() {
        // The reset comes before Backend.start, so likes, reports and comments written by an
        // earlier test are gone and every test begins from the seed rows.
        StubServer.start().store().reset();
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        store = StubServer.start().store();
    }

    @Test
    public void viewPhotosFullScreenAndSwipe() throws Exception {
        // A photo of the race album is tapped: the viewer opens on it, its neighbours beside it.
        MaterialSlidingAroundActivity viewer = openViewer(1, 5001, 5003);
        // openViewer was given index 1, so the pager must start on the second id, 5003, and not on
        // the first.
        ViewPager pager = viewer.findViewById(R.id.containerSearchResultVp);
        assertEquals(1, pager.getCurrentItem());
        // page() returns null until the pager has made that fragment and text() passes null
        // through, so the wait keeps polling instead of throwing.
        Backend.waitUntil("photo 5003", () -> "赵快门".equals(text(page(viewer, 1), R.id.user_name_tv)));

        // Swiping back shows the first photo with its likes and comments.
        pager.setCurrentItem(0);
        // After the pager moves back to position 0, the wait runs until that page's fragment
        // exists and its photo has loaded.
        Backend.waitUntil("photo 5001", () -> "王摄影".equals(text(page(viewer, 0), R.id.user_name_tv)));
        // Both counts come from the seed data as displayed strings, not numbers.
        assertEquals("1", text(page(viewer, 0), R.id.like_tv));
        assertEquals("1", text(page(viewer, 0), R.id.comment_tv));
    }

    @Test
    public void likeAndClaimPhotoInViewer() throws Exception {
        // The later hasRel checks expect this account to be uid 1001.
        Backend.signIn("13800000001");
        MaterialSlidingAroundActivity viewer = openViewer(0, 5001);
        Backend.waitUntil("photo 5001", () -> "1".equals(text(page(viewer, 0), R.id.like_tv)));

        Backend.tap(page(viewer, 0).findViewById(R.id.like_operation_ib));
        // This is asserted with no wait, so the count must change on the tap itself; the server
        // row is checked on its own just after.
        assertEquals("2", text(page(viewer, 0), R.id.like_tv));
        // A like is kept as a rel row whose kind is "like", with a as the user and b as the photo.
        Backend.waitUntil("the like on the server", () -> hasRel("like", 1001, 5001));

        // "This is me": the claim is kept by the server.
        Backend.tap(page(viewer, 0).findViewById(R.id.collection_ib));
        Backend.waitUntil("the claim on the server", () -> hasRel("claim", 1001, 5001));

        // Opened again, the viewer shows both from the server; liking again takes the like back.
        MaterialSlidingAroundActivity again = openViewer(0, 5001);
        // A fresh viewer shows the count of 2 only if it reads the like back from the server.
        Backend.waitUntil("photo 5001 again", () -> "2".equals(text(page(again, 0), R.id.like_tv)));
        Backend.tap(page(again, 0).findViewById(R.id.like_operation_ib));
        assertEquals("1", text(page(again, 0), R.id.like_tv));
        // A second tap on the same button deletes the like row, while the claim row from the first
        // viewer stays, as the next line checks.
        Backend.waitUntil("the like taken back", () -> !hasRel("like", 1001, 5001));
        assertTrue(hasRel("claim", 1001, 5001));
    }

    @Test
    public void reportSomeonesPhotoAndDeleteMyOwn() throws Exception {
        // Someone else's photo: the menu offers a report only; a reason is picked and sent.
        Backend.signIn("13800000001");
        MaterialSlidingAroundActivity viewer = openViewer(0, 5001);
        Backend.waitUntil("photo 5001", () -> "王摄影".equals(text(page(viewer, 0), R.id.user_name_tv)));
        // The menu is the content view of the latest popup, opened from the page the pager
        // currently shows.
        View menu = openMoreMenu(viewer);
        assertEquals(View.GONE, menu.findViewById(R.id.delete_tv).getVisibility());
        Backend.tap(menu.findViewById(R.id.report_tv));
        // The dialog of reasons appears some time after the tap, so the test waits for it to be
        // showing before it searches it.
        Backend.waitUntil("the report reasons", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The button is found by its label through a recursive walk of the dialog's decor view,
        // because no id is used.
        Button privacy = buttonWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "侵犯隐私");
        Backend.tap(privacy);
        Backend.waitUntil("the report", () -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each read of the reports table holds the store lock.
        synchronized (store) {
            assertEquals(1, store.table("reports").size());
            // The chosen reason is stored by its id, 2 for the button tapped above, along with the
            // reporting uid.
            assertEquals(2, store.table("reports").get(0).get("report_info_id").getAsLong());
            assertEquals(1001, store.table("reports").get(0).get("uid").getAsLong());
        }

        // My own photo: the menu offers delete; once confirmed the photo is gone and the viewer closes.
        Backend.signIn("13800000002");
        // The second account owns photo 5002, so here the menu offers delete.
        MaterialSlidingAroundActivity mine = openViewer(0, 5002);
        Backend.waitUntil("photo 5002", () -> "王摄影".equals(text(page(mine, 0), R.id.user_name_tv)));
        View myMenu = openMoreMenu(mine);
        Backend.tap(myMenu.findViewById(R.id.delete_tv));
        // The confirmation is taken as the most recent dialog, which is expected to be an
        // AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Backend.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The wait polls isFinishing through a method reference until the delete result closes the
        // viewer.
        Backend.waitUntil("the viewer to close", mine::isFinishing);
        assertFalse(photoExists(5002));

        // In an album several of my own photos can be picked and deleted at once; others' cannot.
        Backend.signIn("13800000001");
        // The album screen is opened directly, with album id 3 in the extra.
        Intent albumIntent = new Intent(app, AlbumInfoActivityV273.class).putExtra(AlbumInfoActivityV273.ARG_ACTIVITY_ID, 3L);
        AlbumInfoActivityV273 album = Robolectric.buildActivity(AlbumInfoActivityV273.class, albumIntent).setup().get();
        // A one-element array, because the lambda below cannot assign a local variable.
        RecyclerView[] photos = new RecyclerView[1];
        Backend.waitUntil("the album's page", () -> {
            for (Fragment f : album.getSupportFragmentManager().getFragments()) {
                // The fragment's view is null until it has been created, so the fragment is
                // skipped until then.
                if (f instanceof AlbumInfoPGCV273Fragment && f.getView() != null) {
                    photos[0] = f.getView().findViewById(R.id.rvAlbumInfosPGCV273);
                }
            }
            return photos[0] != null;
        });
        RecyclerView list = photos[0];
        Backend.waitUntil("the album's photos", () -> list.getAdapter().getItemCount() == 2);
        // The RecyclerView has to be laid out before Backend.row can reach its row views.
        layout(list);
        // A long press on another user's photo only shows a refusal toast and starts no selection.
        Backend.longTap(Backend.row(list, 0)); // 5013, by 张跑友
        assertEquals("您不能删除该照片!", ShadowToast.getTextOfLatestToast());
        // A long press on my own photo starts selection mode; the list is laid out again because
        // its rows change.
        Backend.longTap(Backend.row(list, 1)); // 5012, mine
        layout(list);
        // Tapping the row checks it, and the delete button's label then carries the count of 1,
        // which is how it is found.
        Backend.tap(Backend.row(list, 1));
        Backend.tap(buttonWithText(album.getWindow().getDecorView(), "删除（1）"));
        // The adapter shrinking to one item shows that the delete went through.
        Backend.waitUntil("the album without my photo", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(photoExists(5012));
        assertTrue(photoExists(5013));
    }

    @Test
    public void sharePhotoWithPosterTemplate() throws Exception {
        Backend.signIn("13800000001");
        MaterialSlidingAroundActivity viewer = openViewer(0, 5001);
        Backend.waitUntil("photo 5001", () -> "王摄影".equals(text(page(viewer, 0), R.id.user_name_tv)));
        Backend.tap(page(viewer, 0).findViewById(R.id.share_info_tv));
        // The share tap starts an Intent, and next() builds the templates screen from it.
        SharingTemplatesActivity templates = next(viewer, SharingTemplatesActivity.class);
        assertEquals("2024西湖城市马拉松", text(templates.getWindow().getDecorView(), R.id.tv_title));

        // The poster templates are listed; the second one is picked and shared.
        RecyclerView list = templates.findViewById(R.id.recyclerview);
        // The adapter is null until the templates load, so both checks are needed.
        Backend.waitUntil("the poster templates", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The tap goes on the share_rela view inside row 1, which picks the second template.
        Backend.tap(Backend.row(list, 1).findViewById(R.id.share_rela));
        Backend.tap(templates.findViewById(R.id.share_btn));

        // The poster is saved to the phone, then the share panel opens; WeChat's answer goes back.
        Backend.waitUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The expected poster bytes are read from the seed data folder, which dataDir finds.
        byte[] poster = Files.readAllBytes(new File(dataDir(), "img/template2.jpg").toPath());
        boolean saved = false;
        for (File f : new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "aiyundong").listFiles()) {
            // The |= keeps saved true once any file in the folder matches the template byte for
            // byte.
            saved |= Arrays.equals(poster, Files.readAllBytes(f.toPath()));
        }
        assertTrue(saved);
        Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("分享到", text(panel.getWindow().getDecorView(), R.id.tvTitleInShareDialog));
        Backend.tap(panel.findViewById(R.id.btnShare2WechatInShareDialog));
        // The share result comes back as a callbacks row whose param holds the photo id and the
        // channel.
        Backend.waitUntil("the share result", () -> callbackWith("topic_info_id=5001&channel=weixin_timeline"));
    }

    @Test
    public void shareSeveralAlbumPhotosAtOnce() throws Exception {
        Backend.signIn("13800000001");
        // A bare Activity is the host, so the Intent it starts can be caught with shadowOf.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toShareingLoadTimePhotosActivity(host, 1, "2024西湖城市马拉松", "30.259");
        ShareingLoadTimePhotosActivity screen = next(host, ShareingLoadTimePhotosActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerAlbumV260SearchResult);
        Backend.waitUntil("the photos of the point", () -> list.getAdapter().getItemCount() == 3);

        layout(list);
        Backend.tap(Backend.row(list, 0));
        Backend.tap(Backend.row(list, 1));
        // The label counts the two rows checked above.
        assertEquals("分享（2/9）", text(screen.getWindow().getDecorView(), R.id.tv_go_share));
        Backend.tap(screen.findViewById(R.id.tv_go_share));

        // The two photos are downloaded by the worker service, then handed to WeChat's timeline.
        Intent service = Backend.nextStartedService();
        assertEquals(WorkerService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run services by itself, so the IntentService is built and started
        // here with flags 0 and start id 1.
        Robolectric.buildIntentService(WorkerService.class, service).create().startCommand(0, 1);
        // peekNextStartedActivity leaves the Intent in the queue, so the getNextStartedActivity on
        // the next line still returns it.
        Backend.waitUntil("the share to WeChat", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The started Intent is a chooser, and the actual send Intent sits inside it under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", send.getComponent().getClassName());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        for (Uri file : files) {
            // Each Uri must point at a non-empty file, which shows the service wrote the
            // downloaded photo.
            assertTrue(new File(file.getPath()).length() > 0);
        }
    }

    @Test
    public void commentOnPhotoAndDeleteMyComment() throws Exception {
        Backend.signIn("13800000001");
        MaterialSlidingAroundActivity viewer = openViewer(0, 5001);
        Backend.waitUntil("photo 5001", () -> "王摄影".equals(text(page(viewer, 0), R.id.user_name_tv)));
        // When signed in, tapping the comment count opens the comment screen.
        Backend.tap(page(viewer, 0).findViewById(R.id.comment_tv));
        PictureStoryCommentActivity comments = next(viewer, PictureStoryCommentActivity.class);
        ListView list = comments.findViewById(R.id.lvRootLayoutUGCDetail);
        // The seed data holds one comment on photo 5001.
        Backend.waitUntil("the comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        ((EditText) comments.findViewById(R.id.etCommentUgcDetail)).setText("第一次跑全马，谢谢摄影师");
        Backend.tap(comments.findViewById(R.id.btnPublishCommentUgcDetail));
        // The count goes from 1 to 2 only after the server accepts the new comment.
        Backend.waitUntil("my comment", () -> list.getAdapter().getCount() == 2);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // Newest first: only my own comment can be deleted.
        layout(list);
        // The list shows newest first, so child 0 is the comment just sent.
        View mine = list.getChildAt(0);
        assertEquals("第一次跑全马，谢谢摄影师", text(mine, R.id.tvUGCContentUgcDetailListItem));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.delete_tv).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.delete_tv).getVisibility());
        Backend.tap(mine.findViewById(R.id.delete_tv));
        // The delete is confirmed through the blue_right_text view of the custom dialog.
        Backend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.blue_right_text));
        Backend.waitUntil("my comment deleted", () -> list.getAdapter().getCount() == 1);
        synchronized (store) {
            // Only the seeded comment is left in the table.
            assertEquals(1, store.table("comments").size());
        }
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void signedOutUserIsSentToLogInForLikeAndComment() throws Exception {
        // No signIn here, so the like and comment actions should send the user to log in.
        MaterialSlidingAroundActivity viewer = openViewer(0, 5001);
        Backend.waitUntil("photo 5001", () -> "1".equals(text(page(viewer, 0), R.id.like_tv)));
        Backend.tap(page(viewer, 0).findViewById(R.id.like_operation_ib));
        // getNextStartedActivity takes the Intent out of the queue, so the check after the comment
        // tap sees only its own Intent.
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        Backend.tap(page(viewer, 0).findViewById(R.id.comment_tv));
        assertEquals(LoginOptsActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
        // The like count is unchanged, so a signed-out tap changes nothing locally.
        assertEquals("1", text(page(viewer, 0), R.id.like_tv));
    }

    @Test
    public void viewerOpenedFromAMessageOffersOnlyDeleteOnMyOwnPhoto() throws Exception {
        // Outside a race album (e.g. from a message) there is no report: someone else's photo has no menu.
        Backend.signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses the overload that takes a single photo id and a string, not the album overload
        // in openViewer.
        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(host, 5001L, "1");
        MaterialSlidingAroundActivity others = next(host, MaterialSlidingAroundActivity.class);
        Backend.waitUntil("photo 5001", () -> "王摄影".equals(text(page(others, 0), R.id.user_name_tv)));
        // On someone else's photo opened this way the more button is hidden, so no menu can open
        // at all.
        assertEquals(View.GONE, page(others, 0).findViewById(R.id.more_ib).getVisibility());

        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(host, 5012L, "3");
        MaterialSlidingAroundActivity mine = next(host, MaterialSlidingAroundActivity.class);
        Backend.waitUntil("photo 5012", () -> "李跑跑".equals(text(page(mine, 0), R.id.user_name_tv)));
        View menu = openMoreMenu(mine);
        assertEquals(View.GONE, menu.findViewById(R.id.report_tv).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.delete_tv).getVisibility());
    }

    @Test
    public void deletedPhotoShowsTheServersMessage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Id 5999 is not in the seed photos, so the server sends back a refusal that the screen
        // shows as a toast.
        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(host, 5999L, "1");
        MaterialSlidingAroundActivity viewer = next(host, MaterialSlidingAroundActivity.class);
        Backend.waitUntil("the refusal", () -> "照片不存在或已删除".equals(ShadowToast.getTextOfLatestToast()));
        Backend.tap(page(viewer, 0).findViewById(R.id.like_operation_ib));
        // Once the load has failed, a like tap shows a different toast and is not sent.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankCommentIsNotSent() throws Exception {
        Backend.signIn("13800000001");
        Intent intent = new Intent(app, PictureStoryCommentActivity.class)
                .putExtra(PictureStoryCommentActivity.TAG_TOPIC_ID, 5001L)
                .putExtra(PictureStoryCommentActivity.TAG_STORY_NAME, "2024西湖城市马拉松");
        PictureStoryCommentActivity comments = Robolectric.buildActivity(PictureStoryCommentActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.lvRootLayoutUGCDetail);
        Backend.waitUntil("the comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        ((EditText) comments.findViewById(R.id.etCommentUgcDetail)).setText("   ");
        Backend.tap(comments.findViewById(R.id.btnPublishCommentUgcDetail));
        // A comment of only spaces is refused on the client with a toast.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // One second of simulated time gives any request that might have been sent time to arrive
        // before the table is counted.
        Backend.advance(java.time.Duration.ofSeconds(1));
        synchronized (store) {
            // The table still holds just the seeded comment.
            assertEquals(1, store.table("comments").size());
        }
    }

    @Test
    public void aCommentAfterAReplyIsAddressedToNoOne() throws Exception {
        Backend.signIn("13800000001");
        Intent intent = new Intent(app, PictureStoryCommentActivity.class)
                .putExtra(PictureStoryCommentActivity.TAG_TOPIC_ID, 5001L)
                .putExtra(PictureStoryCommentActivity.TAG_STORY_NAME, "2024西湖城市马拉松");
        PictureStoryCommentActivity comments = Robolectric.buildActivity(PictureStoryCommentActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.lvRootLayoutUGCDetail);
        Backend.waitUntil("the comments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // a long press on the commenter's picture replies to him (uid 1003)
        layout(list);
        // A long press on the avatar in row 0 sets that commenter as the reply target.
        Backend.longTap(list.getChildAt(0).findViewById(R.id.ivUserImgUgcDetailListItem));
        EditText input = comments.findViewById(R.id.etCommentUgcDetail);
        input.setText("谢谢");
        Backend.tap(comments.findViewById(R.id.btnPublishCommentUgcDetail));
        Backend.waitUntil("the reply", () -> list.getAdapter().getCount() == 2);
        input.setText("大家加油");
        Backend.tap(comments.findViewById(R.id.btnPublishCommentUgcDetail));
        Backend.waitUntil("the plain comment", () -> list.getAdapter().getCount() == 3);
        synchronized (store) {
            List<JsonObject> rows = store.table("comments");
            // Rows are in insertion order: row 1 is the reply, which carries the commenter's uid.
            assertEquals(1003, rows.get(1).get("at_uid").getAsLong());
            assertEquals("大家加油", rows.get(2).get("content").getAsString());
            // The plain comment sent after the reply has at_uid -1, so the reply target is cleared
            // once the reply is sent.
            assertEquals(-1, rows.get(2).get("at_uid").getAsLong());
        }
    }

    @Test
    public void sharingWithNoPhotoCheckedIsRefused() throws Exception {
        Backend.signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toShareingLoadTimePhotosActivity(host, 1, "2024西湖城市马拉松", "30.259");
        ShareingLoadTimePhotosActivity screen = next(host, ShareingLoadTimePhotosActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerAlbumV260SearchResult);
        Backend.waitUntil("the photos of the point", () -> list.getAdapter().getItemCount() == 3);
        // The share button is tapped with no row checked.
        Backend.tap(screen.findViewById(R.id.tv_go_share));
        assertEquals("未选中任何图片", ShadowToast.getTextOfLatestToast());
        // The refusal starts no service, so nothing is queued.
        assertEquals(null, Backend.nextStartedService());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the viewer as the race album does when one of its photos is tapped. */
    private MaterialSlidingAroundActivity openViewer(long index, long... ids) {
        // A bare host Activity, so the viewer's start Intent can be caught and built by next().
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Long> idList = new ArrayList<>();
        ArrayList<Photo> photos = new ArrayList<>();
        for (long id : ids) {
            idList.add(id);
            // Each Photo carries only its id; the name and counts shown later are what the viewer
            // loads from the server.
            photos.add(new Photo(id));
        }
        // index picks the starting page out of idList; the other arguments are fixed values for
        // every test.
        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(host, index, idList, "1", 1, 0L, photos, 0, null, null, true);
        return next(host, MaterialSlidingAroundActivity.class);
    }

    /**
     * Takes the next Intent the activity started, checks that it targets the expected class, then
     * builds and sets up that screen from the same Intent so its extras reach it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The view of the viewer's page at this position. */
    private static View page(MaterialSlidingAroundActivity viewer, int position) {
        // The tag follows the "android:switcher:<pager id>:<item id>" form that
        // FragmentPagerAdapter gives its fragments; it returns null while the fragment or its view
        // does not exist yet.
        Fragment f = viewer.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.containerSearchResultVp + ":" + position);
        return f == null ? null : f.getView();
    }

    /** Taps the "more" button of the current page and returns the menu it shows. */
    private static View openMoreMenu(MaterialSlidingAroundActivity viewer) {
        ViewPager pager = viewer.findViewById(R.id.containerSearchResultVp);
        Backend.tap(page(viewer, pager.getCurrentItem()).findViewById(R.id.more_ib));
        // The Robolectric shadow of the application keeps the most recently shown PopupWindow,
        // which is taken to be the more menu.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView();
    }

    /**
     * A null root gives null rather than an exception, so wait lambdas just return false while
     * pages are still loading.
     */
    private static String text(View root, int id) {
        if (root == null) {
            return null;
        }
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * A depth-first search in child order that returns the first Button whose whole label equals
     * text, or null.
     */
    private static Button buttonWithText(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Delegates to Backend.laidOut so that the list creates its child views.
     */
    private static void layout(View list) {
        Backend.laidOut(list);
    }

    /**
     * A linear scan of the rel table under the store lock; true only when kind, a and b all match.
     */
    private boolean hasRel(String kind, long a, long b) {
        synchronized (store) {
            for (JsonObject rel : store.table("rel")) {
                if (kind.equals(rel.get("kind").getAsString()) && rel.get("a").getAsLong() == a && rel.get("b").getAsLong() == b) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * True while any row of the photos table still has this id.
     */
    private boolean photoExists(long id) {
        synchronized (store) {
            for (JsonObject photo : store.table("photos")) {
                if (photo.get("id").getAsLong() == id) {
                    return true;
                }
            }
            return false;
        }
    }

    private boolean callbackWith(String text) {
        synchronized (store) {
            for (JsonObject row : store.table("callbacks")) {
                // A row with no param is skipped; otherwise a substring match is enough, so other
                // parameters in the string do not matter.
                if (row.get("param") != null && row.get("param").getAsString().contains(text)) {
                    return true;
                }
            }
            return false;
        }
    }

    private static File dataDir() {
        // Walks up from the working directory to the file system root, so the seed data is found
        // whichever directory the tests run from.
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            if (new File(d, "stubs/server/data/seed.json").isFile()) {
                return new File(d, "stubs/server/data");
            }
        }
        // Fails the test when no parent directory holds the seed file.
        throw new AssertionError("stub server data not found");
    }
}
