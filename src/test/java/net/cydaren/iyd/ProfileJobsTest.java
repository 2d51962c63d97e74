/*
 * Exercises the app's profile screens under Robolectric against the stub HTTP server, then checks
 * what each screen shows, which activities it starts and what the server's store holds afterwards.
 * setUp resets the store and starts the backend before each test. Each test signs in as one of the
 * seeded phone numbers, builds activities or hosts a fragment in a bare FragmentActivity, and
 * waits on Backend conditions for replies. Started screens are read through assertStarted, which
 * consumes Robolectric's record of starts, so tests clear that record when earlier steps may have
 * started something. Store rows are read under the store's lock; follows, featured picks and photo
 * protection are rel rows of kind, a and b.
 */
package net.cydaren.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoWrapper;
import net.cydaren.iyd.response.model.WorkV250;
import net.cydaren.iyd.stubserver.Store;
import net.cydaren.iyd.stubserver.StubServer;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity;
import net.cydaren.iyd.views.activitys.ContainsMineProfileActivity;
import net.cydaren.iyd.views.activitys.MaterialSlidingAroundActivity;
import net.cydaren.iyd.views.activitys.ProfileActivity;
import net.cydaren.iyd.views.activitys.UserListActivity;
import net.cydaren.iyd.views.activitys.RelatedToMeActivity;
import net.cydaren.iyd.views.activitys.UserRelevantMaterialInfoActivity;
import net.cydaren.iyd.views.activitys.UserRelatedActivity;
import net.cydaren.iyd.views.activitys.AssociatedWeChatActivity;
import net.cydaren.iyd.views.activitys.ChoicePublishUGCModeActivity;
import net.cydaren.iyd.views.activitys.CommonPhotoManagementActivity;
import net.cydaren.iyd.views.activitys.ConcernSearchUserActivity;
import net.cydaren.iyd.views.activitys.EditInformationActivity;
import net.cydaren.iyd.views.activitys.FansActivity;
import net.cydaren.iyd.views.activitys.FollowActivity;
import net.cydaren.iyd.views.activitys.MainV290Activity;
import net.cydaren.iyd.views.activitys.ModifyPersonalInfoActivity;
import net.cydaren.iyd.views.activitys.ModifyPhotographerInfoActivity;
import net.cydaren.iyd.views.activitys.MyAlbumDetailPhotoActivity;
import net.cydaren.iyd.views.activitys.MyAlbumListActivity;
import net.cydaren.iyd.views.activitys.MyPictureActivity;
import net.cydaren.iyd.views.activitys.MyPurchaseListActivity;
import net.cydaren.iyd.views.activitys.MyshootActivity;
import net.cydaren.iyd.views.activitys.PersonalHomeActivity;
import net.cydaren.iyd.views.activitys.PhotoPresentationManagActivity;
import net.cydaren.iyd.views.activitys.SelectPhotoActivity;
import net.cydaren.iyd.views.activitys.SetPhotoActivity;
import net.cydaren.iyd.views.activitys.SetSelectedAlbumsActivity;
import net.cydaren.iyd.views.activitys.SetSelectedPhotoActivity;
import net.cydaren.iyd.views.activitys.SettingDataActivity;
import net.cydaren.iyd.views.activitys.TimeCodeActivity;
import net.cydaren.iyd.views.fragments.ConcernAmongUsersFragment;
import net.cydaren.iyd.views.fragments.PersonalCenterFragment;
import net.cydaren.iyd.views.fragments.PersonalDynamicFragment;
import net.cydaren.iyd.views.fragments.PersonalHomeFragment;
import net.cydaren.iyd.views.fragments.PersonalPhotoFragment;
import net.cydaren.iyd.views.fragments.SynopsisFragment;
import net.cydaren.iyd.views.fragments.WorksFragment;
import net.cydaren.iyd.views.fragments.WorksInProfileFragment;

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
import org.robolectric.shadows.ShadowToast;

/** The profile jobs: personal center, home pages, profile editing, follows and my photos. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Screens a test leaves open are destroyed when it ends. */
    @Rule
    public final TestRule screensClosed = Backend.screensClosed();

    /**
     * The store is reset before Backend.start, so every test begins from the same seeded users,
     * albums and relations, whatever an earlier test wrote.
     */
    @Before
    public void setUp() {
        StubServer.start().store().reset();
        Backend.start();
    }

    /**
     * Signed in as 1001, the personal center fragment shows her name, UID and counts, the unread
     * badge with the latest system notice, and its entries start the right screens with her uid.
     */
    @Test
    public void personalCenterShowsCountsEntriesAndUnreadBadge() throws Exception {
        Backend.signIn("13800000001");
        // Sign-in or the host's setup may have recorded started activities; clearing them makes
        // each assertStarted below see only the start caused by the click just before it.
        shadowOf(app()).clearNextStartedActivities();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = PersonalCenterFragment.newInstance();
        // commitNow runs the transaction synchronously, so getView on the next line already
        // returns the inflated root instead of null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        // The nickname is the sign that the profile reply has been handled; the UID and counts
        // below are asserted right away.
        Backend.waitUntil("the nickname", () -> "李跑跑".equals(text(root, R.id.user_nickname_tv)));
        assertEquals("(UID:1001)", text(root, R.id.user_uid_tv));
        assertEquals("1", text(root, R.id.follow_num_tv));
        assertEquals("1", text(root, R.id.fans_num_tv));
        // three unread messages: the badge; the latest system notice in the notice row
        settle("the messages");
        // The badge must be visible and the "no new message" view gone; together they show that
        // the notice row is filled, not empty.
        assertEquals(View.VISIBLE, root.findViewById(R.id.new_msg_iv).getVisibility());
        assertEquals("欢迎使用，完善资料可获得更多推荐", text(root, R.id.new_msg_one_tv));
        assertEquals(View.GONE, root.findViewById(R.id.no_new_msg).getVisibility());

        click(root, R.id.follow_num_line);
        // assertStarted consumes one recorded start, so every click must be followed by exactly
        // one assertion for the screen it opened; 0 is the default, so a missing uid extra fails.
        assertEquals(1001L, assertStarted(FollowActivity.class).getLongExtra("uid", 0));
        click(root, R.id.user_head_image);
        assertEquals(1001L, assertStarted(PersonalHomeActivity.class).getLongExtra("uid", 0));
        click(root, R.id.my_photo_tv);
        assertStarted(MyPictureActivity.class);
        click(root, R.id.my_shot_tv);
        // The default here is -1, so the assertion fails both when the extra is missing and when
        // it holds any value other than 0.
        assertEquals(0L, assertStarted(MyAlbumListActivity.class).getLongExtra("type", -1));
    }

    /**
     * Viewed by another user (1005), photographer 1002's home page shows his skills as tags, the
     * fan count, the intro tab with its data rows, featured photos and albums, and a follow that
     * updates both label and count.
     */
    @Test
    public void homePageShowsIntroAndFeaturedAndFollows() throws Exception {
        Backend.signIn("13800000005");
        Store store = StubServer.start().store();
        // The store is also used by the server's threads, so the test holds its lock while adding
        // the grapher row; the row must be in place before the page asks for it.
        synchronized (store) { // the photographer's skills: 马拉松 and 人像
            store.table("graphers").add(JsonParser.parseString("{\"uid\":1002,\"skill_ids\":[\"1\",\"3\"]}").getAsJsonObject());
        }
        Intent intent = new Intent(app(), PersonalHomeActivity.class).putExtra("userType", 1).putExtra("uid", 1002L);
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup().get();
        // no title over the counts while the header is expanded, as the page opens and once the user is shown
        CollapsingToolbarLayout header = home.findViewById(R.id.collapsing_toolbar_layout);
        // laidOut is called before reading the title, so the toolbar layout's title is read in the
        // state it has after layout, not a stale one.
        assertEquals("", Backend.laidOut(header).getTitle().toString().trim());
        Backend.waitUntil("the name", () -> "王摄影".equals(text(home, R.id.user_name_tv)));
        assertEquals("", Backend.laidOut(header).getTitle().toString().trim());
        // one tag a skill, the last one first
        android.view.ViewGroup skills = home.findViewById(R.id.id_flowlayout);
        // Two skill ids were stored, so two tag views are expected; the first child is the tag for
        // id "3".
        assertEquals(2, skills.getChildCount());
        assertEquals("人像", ((TextView) skills.getChildAt(0)).getText().toString());
        // The count text carries two trailing spaces, and the assertion compares it exactly.
        assertEquals("2  ", text(home, R.id.fans_num_tv));
        assertEquals("+关注", text(home, R.id.other_user_add_follow));
        ViewPager pager = home.findViewById(R.id.personal_vp);
        // The intro lives on page 3 of the pager; until that fragment exists, fragmentView returns
        // null and text returns null, so the wait below keeps polling instead of throwing.
        pager.setCurrentItem(3);
        Backend.waitUntil("the intro", () -> "专注跑步摄影十年".equals(text(fragmentView(home, SynopsisFragment.class), R.id.explain_tv)));
        // the intro lists the photographer's data, a name and its value a row
        RecyclerView data = fragmentView(home, SynopsisFragment.class).findViewById(R.id.data_recyclerView);
        // The data row count is read through the adapter; row 0 is laid out by Backend.row before
        // its key and value are read.
        Backend.waitUntil("the data rows", () -> data.getAdapter().getItemCount() == 2);
        View shot = Backend.row(data, 0);
        assertEquals("拍摄照片", text(shot, R.id.key_tv));
        assertEquals("6", text(shot, R.id.value_tv));
        // count returns -1 while a fragment or its list is missing, so these waits separate "not
        // yet loaded" from "loaded but empty".
        Backend.waitUntil("two featured photos", () -> count(fragmentView(home, PersonalPhotoFragment.class)) == 2);
        Backend.waitUntil("one featured album", () -> count(fragmentView(home, PersonalHomeFragment.class)) == 1);
        Backend.waitUntil("the album list", () -> count(fragmentView(home, PersonalDynamicFragment.class)) > 0);

        click(home, R.id.other_user_add_follow);
        // After the follow the button reads as a mutual follow, since 1002 already follows 1005 in
        // the seed, and the fan count goes from 2 to 3.
        Backend.waitUntil("the follow", () -> "互相关注".equals(text(home, R.id.other_user_add_follow)));
        assertEquals("3  ", text(home, R.id.fans_num_tv));
        // the header scrolled up: the collapsed bar shows the user's name
        ((AppBarLayout) home.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        assertEquals("王摄影", Backend.laidOut(header).getTitle().toString());
    }

    /**
     * Signed in as photographer 1002, the edit screen refuses an empty name, takes a gallery
     * avatar, a new name, signature and intro, and on save writes all four to the user row before
     * finishing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the picked picture through ImageDecoder
    public void editProfileAvatarNameAndIntro() throws Exception {
        Backend.signIn("13800000002");
        EditInformationActivity edit = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        Backend.waitUntil("the profile", () -> "老王".equals(text(edit, R.id.user_nickname_tv)));
        assertEquals("王摄影", text(edit, R.id.user_name_tv));
        assertEquals("专注跑步摄影十年", text(edit, R.id.user_explain_tv));

        // an empty name is refused
        ((EditText) edit.findViewById(R.id.user_name_tv)).setText("");
        click(edit, R.id.right_bank_card);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        // a new avatar from the gallery
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.title_head_rela);
        // The dialog's button text is read from its decor view; the click on the next line goes
        // through the dialog overload of click.
        assertEquals("从相册选择", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btnFromGalleryDialog));
        click(ShadowDialog.getLatestDialog(), R.id.btnFromGalleryDialog);
        pick(edit, Backend.picture("avatar.png"));

        ((EditText) edit.findViewById(R.id.user_name_tv)).setText("王小明");
        ((EditText) edit.findViewById(R.id.user_nickname_tv)).setText("王老师");
        click(edit, R.id.user_explain_tv);
        Dialog explain = ShadowDialog.getLatestDialog();
        ((EditText) explain.findViewById(R.id.et_alertdialog)).setText("马拉松和越野跑摄影");
        assertEquals("确定", text(explain.getWindow().getDecorView(), R.id.right_text));
        click(explain, R.id.right_text);
        click(edit, R.id.right_bank_card);
        // The save is asynchronous; the screen finishing is the sign that the server replied, and
        // only then is the toast and the user row checked.
        Backend.waitUntil("the save", edit::isFinishing);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        JsonObject me = user(1002);
        assertEquals("王小明", me.get("name").getAsString());
        assertEquals("王老师", me.get("nickname").getAsString());
        assertEquals("马拉松和越野跑摄影", me.get("signature").getAsString());
        // The message argument is the stored value, so a failure shows which avatar path was saved
        // instead.
        assertTrue(me.get("user_img").getAsString(), me.get("user_img").getAsString().endsWith("avatar.png"));
    }

    /**
     * Photographer 1002 picks a camera, a lens and two skills and uploads one sample work, saves,
     * reopens the screen to see it all restored, deletes the work, and then a lens-only change is
     * saved without dropping the stored skills.
     */
    @Test
    public void editPhotographerCameraLensSkillsAndWorks() throws Exception {
        Backend.signIn("13800000002");
        ModifyPhotographerInfoActivity info = Robolectric.buildActivity(ModifyPhotographerInfoActivity.class).setup().get();
        GridView works = info.findViewById(R.id.gridview_photos);
        Backend.waitUntil("the photographer info", () -> works.getAdapter() != null);
        // Before any work is uploaded the grid holds a single tile, the add tile.
        assertEquals(1, works.getAdapter().getCount()); // only the add tile

        click(info, R.id.ll_select_camera);
        Dialog camera = ShadowDialog.getLatestDialog();
        // tapItem taps the view with this id in the grid item at this position of the dialog's
        // gridview_items.
        tapItem(camera, R.id.text_item, 0); // D850
        click(camera, R.id.btn_confirm);
        assertEquals("尼康-D850", text(info, R.id.tv_selected_camera));

        click(info, R.id.ll_select_lens);
        Dialog lens = ShadowDialog.getLatestDialog();
        tapItem(lens, R.id.text_item, 1);
        click(lens, R.id.btn_confirm);
        assertEquals("尼康-AF-S 70-200mm f/2.8", text(info, R.id.tv_selected_lens));

        // The skill dialog is only opened once no request is in flight, so its choices have come
        // from the server before positions 0 and 2 are tapped.
        settle("the skills to choose from");
        click(info, R.id.ll_select_expert_type);
        Dialog skills = ShadowDialog.getLatestDialog();
        tapItem(skills, R.id.ivPhotoItem, 0); // 马拉松
        tapItem(skills, R.id.ivPhotoItem, 2); // 人像
        click(skills, R.id.btn_confirm);
        assertEquals("马拉松,人像", text(info, R.id.tv_selected_expert_type));

        // a sample work from the gallery
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the grid is the add tile at this point; its fl_add view starts the picker that
        // pick answers.
        Backend.tap(Backend.row(works, 0).findViewById(R.id.fl_add));
        pick(info, Backend.picture("work1.png"));
        // One uploaded work plus the add tile makes two grid items.
        Backend.waitUntil("the uploaded work", () -> works.getAdapter().getCount() == 2);

        click(info, R.id.button_submit);
        Backend.waitUntil("the save", info::isFinishing);
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());

        // opened again, the screen shows what was saved; the work can be deleted
        ModifyPhotographerInfoActivity again = Robolectric.buildActivity(ModifyPhotographerInfoActivity.class).setup().get();
        GridView saved = again.findViewById(R.id.gridview_photos);
        Backend.waitUntil("the saved info", () -> saved.getAdapter() != null && "马拉松,人像".equals(text(again, R.id.tv_selected_expert_type)));
        assertEquals("尼康-D850", text(again, R.id.tv_selected_camera));
        assertEquals("尼康-AF-S 70-200mm f/2.8", text(again, R.id.tv_selected_lens));
        assertEquals(2, saved.getAdapter().getCount());
        // Row 0 is now the uploaded work; deleting it leaves only the add tile, and the products
        // table keeps no row for 1002.
        Backend.tap(Backend.row(saved, 0).findViewById(R.id.iv_delete));
        Backend.waitUntil("the deleted work", () -> saved.getAdapter().getCount() == 1);
        assertEquals(0, rows("products", "uid", 1002).size());

        // only another lens is saved: the skills loaded from the server stay
        click(again, R.id.ll_select_lens);
        Dialog lens2 = ShadowDialog.getLatestDialog();
        tapItem(lens2, R.id.text_item, 0);
        click(lens2, R.id.btn_confirm);
        click(again, R.id.button_submit);
        Backend.waitUntil("the second save", again::isFinishing);
        // The skill ids "1" and "3" are those stored for the two skills picked above; the second
        // save must keep them although the skill dialog was not opened again.
        assertEquals("[\"1\",\"3\"]", rows("graphers", "uid", 1002).get(0).get("skill_ids").toString());
    }

    /**
     * Submitting without a picked QR picture is refused; after a gallery pick the user row's
     * weChat field ends with the file's name. The display settings screen then saves a
     * switched-off download count and shows it off when reopened.
     */
    @Test
    public void weChatQrPosterAndShownCounts() throws Exception {
        Backend.signIn("13800000002");
        Intent intent = new Intent(app(), AssociatedWeChatActivity.class).putExtra("start_pic_url", "");
        AssociatedWeChatActivity weChat = Robolectric.buildActivity(AssociatedWeChatActivity.class, intent).setup().get();
        // With no picture chosen yet, the submit button only toasts and the screen stays open.
        click(weChat, R.id.add_wechar_success_btn);
        assertEquals("请先选择二维码图片", ShadowToast.getTextOfLatestToast());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(weChat, R.id.add_wechar_iv);
        pick(weChat, Backend.picture("qr.png"));
        click(weChat, R.id.add_wechar_success_btn);
        Backend.waitUntil("the QR code set", weChat::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(user(1002).get("weChat").getAsString().endsWith("qr.png"));

        // which counts the profile shows: all on; the user turns the download count off
        SettingDataActivity data = Robolectric.buildActivity(SettingDataActivity.class).setup().get();
        Switch downloads = data.findViewById(R.id.download_num_st);
        // The download switch being checked is the sign that the saved settings have arrived, so
        // the tap below flips a loaded state rather than a default one.
        Backend.waitUntil("the switches", downloads::isChecked);
        Backend.tap(downloads);
        // The first displayStatus row of 1002 must hold downCountStatus 0 once the tap's change
        // has been saved.
        Backend.waitUntil("the saved choice", () -> rows("displayStatus", "uid", 1002).get(0).get("downCountStatus").getAsLong() == 0);
        SettingDataActivity again = Robolectric.buildActivity(SettingDataActivity.class).setup().get();
        Switch uploads = again.findViewById(R.id.upload_num_st);
        // The upload switch, still on, shows the reopened screen has loaded its settings; only
        // then is the download switch's off state meaningful.
        Backend.waitUntil("the switches again", uploads::isChecked);
        assertTrue(!((Switch) again.findViewById(R.id.download_num_st)).isChecked());
    }

    /**
     * User 1005 features one of his albums, opens his shots of it, features two of that album's
     * photos and then unfeatures one with a long press, each step checked on screen and in the rel
     * table.
     */
    @Test
    public void featuredAlbumsAndPhotosFromMyShots() throws Exception {
        Backend.signIn("13800000005");
        EditInformationActivity edit = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        Backend.waitUntil("the profile", () -> "快门".equals(text(edit, R.id.user_nickname_tv)));
        // The edit screen's setup may record starts of its own; clearing them lets the two entry
        // clicks below be matched by assertStarted.
        shadowOf(app()).clearNextStartedActivities();

        // featured albums: the two albums 1005 shot in, none featured yet
        click(edit, R.id.album_rela);
        // The intent the app started is reused to build the screen, so it gets the same extras the
        // app passed.
        SetSelectedAlbumsActivity albums = Robolectric.buildActivity(SetSelectedAlbumsActivity.class,
                assertStarted(SetSelectedAlbumsActivity.class)).setup().get();
        RecyclerView albumList = albums.findViewById(R.id.recyclerview);
        Backend.waitUntil("the albums", () -> albumList.getAdapter().getItemCount() == 2);
        // itemWithText returns the first row with a view whose text contains the title, and fails
        // with an AssertionError if no row does.
        View thousandIsles = itemWithText(albumList, "2024千岛湖越野跑");
        Backend.tap(thousandIsles.findViewById(R.id.ablum_select_cb));
        // a row opens my shots of that album, with their counts
        click(thousandIsles, R.id.ablum_rela);
        Intent shots = assertStarted(MyshootActivity.class);
        assertEquals(2L, shots.getLongExtra("activity_id", 0));
        click(albums, R.id.right_bank_card);
        Backend.waitUntil("the featured album", albums::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The featured album is a rel row with a 1005, kind selectedAlbum and b equal to the
        // activity_id 2 just seen; exactly one such row must exist.
        assertEquals(1, rows("rel", "a", 1005).stream().filter(r -> "selectedAlbum".equals(r.get("kind").getAsString())
                && r.get("b").getAsLong() == 2).count());

        MyshootActivity shoot = Robolectric.buildActivity(MyshootActivity.class, shots).setup().get();
        TabLayout tabs = shoot.findViewById(R.id.tayLayout);
        Backend.waitUntil("the tabs", () -> tabs.getTabCount() == 4);
        // The first of the four tabs carries a line break between its label and its count of 3.
        assertEquals("上传\n3张", tabs.getTabAt(0).getText().toString());

        // featured photos: pick two of the album's photos
        click(edit, R.id.photo_rela);
        SetPhotoActivity setPhoto = Robolectric.buildActivity(SetPhotoActivity.class, assertStarted(SetPhotoActivity.class)).setup().get();
        RecyclerView photoAlbums = setPhoto.findViewById(R.id.recyclerview);
        Backend.waitUntil("the albums to pick from", () -> photoAlbums.getAdapter().getItemCount() == 2);
        assertEquals("最多设置200张照片，已选择0张", text(setPhoto, R.id.select_num_tv));
        click(itemWithText(photoAlbums, "2024千岛湖越野跑"), R.id.select_rela);
        SetSelectedPhotoActivity pickPhotos = Robolectric.buildActivity(SetSelectedPhotoActivity.class,
                assertStarted(SetSelectedPhotoActivity.class)).setup().get();
        RecyclerView photos = pickPhotos.findViewById(R.id.recyclerview);
        // Three photos of the album are listed; ticking items 0 and 1 updates the picker's count
        // to 2 of 200 before anything is saved.
        Backend.waitUntil("the album's photos", () -> photos.getAdapter().getItemCount() == 3);
        Backend.tap(item(photos, 0).findViewById(R.id.iv_check_photo));
        Backend.tap(item(photos, 1).findViewById(R.id.iv_check_photo));
        assertEquals("2/200", text(pickPhotos, R.id.select_num_tv));
        click(pickPhotos, R.id.right_bank_card);
        Backend.waitUntil("the featured photos", pickPhotos::isFinishing);
        // The count on SetPhotoActivity changes only after the picker saved and finished, so it is
        // awaited rather than asserted.
        Backend.waitUntil("the new count", () -> "最多设置200张照片，已选择2张".equals(text(setPhoto, R.id.select_num_tv)));

        // the featured photos; a long press unfeatures one
        SelectPhotoActivity featured = Robolectric.buildActivity(SelectPhotoActivity.class).setup().get();
        RecyclerView featuredList = featured.findViewById(R.id.recyclerview);
        Backend.waitUntil("two featured photos", () -> featuredList.getAdapter().getItemCount() == 2);
        // A long press on the first featured photo opens a confirm dialog; its right button
        // removes the photo from the featured set.
        Backend.longTap(item(featuredList, 0).findViewById(R.id.selected_photo_iv));
        click(ShadowDialog.getLatestDialog(), R.id.blue_right_text);
        Backend.waitUntil("one featured photo", () -> featuredList.getAdapter().getItemCount() == 1);
        // One selectedPhoto row of 1005 is left of the two just saved.
        assertEquals(1, rows("rel", "a", 1005).stream().filter(r -> "selectedPhoto".equals(r.get("kind").getAsString())).count());
    }

    /**
     * User 1001's follow list opens a followed user's home page, her fan list follows a fan back,
     * the search refuses an empty keyword and follows a found photographer, and the older follows
     * screen lists the newest follow first.
     */
    @Test
    public void followsFansAndUserSearch() throws Exception {
        Backend.signIn("13800000001");
        // Earlier starts are dropped so the click on the follow row is the next start recorded.
        shadowOf(app()).clearNextStartedActivities();
        Intent mine = new Intent(app(), FollowActivity.class).putExtra("uid", 1001L);
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, mine).setup().get();
        RecyclerView followList = follows.findViewById(R.id.follow_recyclerview);
        Backend.waitUntil("my follows", () -> followList.getAdapter().getItemCount() == 1);
        assertEquals("王摄影", text(item(followList, 0), R.id.user_name_tv));
        click(item(followList, 0), R.id.user_info_layout);
        assertEquals(1002L, assertStarted(PersonalHomeActivity.class).getLongExtra("uid", 0));

        // a fan who is not followed back: following him makes it mutual; the fan notices are read
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent(app(), FansActivity.class)
                .putExtra("uid", 1001L)).setup().get();
        RecyclerView fanList = fans.findViewById(R.id.detail_recyclerview);
        Backend.waitUntil("my fans", () -> fanList.getAdapter() != null && fanList.getAdapter().getItemCount() == 1);
        assertEquals("张跑友", text(item(fanList, 0), R.id.user_name_tv));
        // Exactly one message to 1001 of message_type 4 must be marked read once the fan list has
        // loaded.
        assertEquals(1, rows("messages", "receiver_id", 1001).stream()
                .filter(m -> m.get("message_type").getAsLong() == 4 && m.get("isread").getAsLong() == 1).count());
        click(item(fanList, 0), R.id.concern_status_iv);
        // followState 3 means both directions: 1001 now follows 1003 and 1003 already followed
        // 1001.
        Backend.waitUntil("the follow back", () -> followState(1001, 1003) == 3);

        // search: the entry, an empty keyword, then a photographer by name, followed
        click(follows, R.id.search_layout);
        ConcernSearchUserActivity search = Robolectric.buildActivity(ConcernSearchUserActivity.class,
                assertStarted(ConcernSearchUserActivity.class)).setup().get();
        RecyclerView found = search.findViewById(R.id.detail_recyclerview);
        // Two recommended photographers fill the list before any keyword is typed; the empty
        // search below must not replace them.
        Backend.waitUntil("the recommended photographers", () -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        click(search, R.id.search_photo_iv);
        assertEquals("不输入名称，那可是不行的", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.key_word_et)).setText("赵");
        click(search, R.id.search_photo_iv);
        Backend.waitUntil("the search result", () -> found.getAdapter().getItemCount() == 1
                && "赵快门".equals(text(item(found, 0), R.id.user_name_tv)));
        click(item(found, 0), R.id.concern_status_iv);
        // followState 1 is the one-way follow: 1001 follows 1005 and 1005 does not follow back.
        Backend.waitUntil("the follow", () -> followState(1001, 1005) == 1);

        // the older follows/fans screen (as toConcernAmongUsersActivity opens it) shows the follows, newest first, a name a row
        net.cydaren.iyd.utils.ToggleAcitivyUtil.toConcernAmongUsersActivity(follows, 1001L);
        Activity older = Robolectric.buildActivity(net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity.class,
                assertStarted(net.cydaren.iyd.views.activitys.ConcernAmongUsersActivity.class)).setup().get();
        // The screen holds more than one ConcernAmongUsersFragment; the one whose
        // TAG_PARAM_FROMWHERE argument is "tag_user_care" is picked. Each fragment in the manager
        // must have arguments, or getString throws.
        View care = ((android.support.v4.app.FragmentActivity) older).getSupportFragmentManager().getFragments().stream()
                .filter(f -> "tag_user_care".equals(f.getArguments().getString(net.cydaren.iyd.views.fragments.ConcernAmongUsersFragment.TAG_PARAM_FROMWHERE)))
                .findFirst().get().getView();
        // The wait ends once a row with a user name exists in that fragment's view; the first such
        // view is the newest follow, made by the search above.
        Backend.waitUntil("the older follow list", () -> care.findViewById(R.id.tv_user_name) != null);
        assertEquals("赵快门", text(care, R.id.tv_user_name));
    }

    /**
     * With 1002's session expired on the server, his home page still loads the two featured photos
     * that the fully signed-in homePage test also expects.
     */
    @Test
    public void anExpiredSessionStillShowsTheFeaturedPhotos() throws Exception {
        Backend.signIn("13800000002");
        StubServer.start().store().expireSession(1002);
        Intent intent = new Intent(app(), PersonalHomeActivity.class).putExtra("userType", 1).putExtra("uid", 1002L);
        PersonalHomeActivity home = Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup().get();
        Backend.waitUntil("two featured photos", () -> count(fragmentView(home, PersonalPhotoFragment.class)) == 2);
    }

    /**
     * Photographer 1002 lists the albums he shot in and opens his shots of one; runner 1003 lists
     * his downloads and his thanks, opens the thanked album's photos and protects that album's
     * photos, which adds a safeguard rel row.
     */
    @Test
    public void myAlbumsShotDownloadedThankedAndTheirPhotos() throws Exception {
        Backend.signIn("13800000002");
        shadowOf(app()).clearNextStartedActivities();
        // the albums I shot (the personal center's "my shots")
        MyAlbumListActivity shot = Robolectric.buildActivity(MyAlbumListActivity.class, new Intent(app(), MyAlbumListActivity.class)
                .putExtra("uid", 1002L).putExtra("type", 0L)).setup().get();
        assertEquals("我拍摄的活动", text(shot, R.id.myalbum_list_title));
        RecyclerView shotList = shot.findViewById(R.id.recyclerview);
        Backend.waitUntil("my shot albums", () -> shotList.getAdapter().getItemCount() == 1);
        assertEquals("2024西湖城市马拉松", text(item(shotList, 0), R.id.upload_album_title_tv));
        assertTrue(text(item(shotList, 0), R.id.upload_album_photonum_tv).endsWith("6张上传")); // his own 6 of the race's 8
        click(item(shotList, 0), R.id.my_picture_upload_liner);
        // The shot album opens MyshootActivity with activity_id 1, the race whose album is listed.
        assertEquals(1L, assertStarted(MyshootActivity.class).getLongExtra("activity_id", 0));

        // a runner's downloads and thanks: the album of the photo he bought, and that photo
        Backend.signIn("13800000003");
        MyAlbumListActivity downloads = Robolectric.buildActivity(MyAlbumListActivity.class, new Intent(app(), MyAlbumListActivity.class)
                .putExtra("uid", 1003L).putExtra("type", 1L)).setup().get();
        assertEquals("我的下载", text(downloads, R.id.myalbum_list_title));
        RecyclerView downloadList = downloads.findViewById(R.id.recyclerview);
        Backend.waitUntil("my download albums", () -> downloadList.getAdapter().getItemCount() == 1);
        click(item(downloadList, 0), R.id.rela_picture);
        Intent detail = assertStarted(MyAlbumDetailPhotoActivity.class);
        // The list's own type 1 is passed on to the detail screen in its intent.
        assertEquals(1L, detail.getLongExtra("type", -1));
        MyAlbumDetailPhotoActivity downloaded = Robolectric.buildActivity(MyAlbumDetailPhotoActivity.class, detail).setup().get();
        RecyclerView photos = downloaded.findViewById(R.id.photo_recycler_view);
        Backend.waitUntil("the downloaded photo", () -> photos.getAdapter().getItemCount() == 1);
        assertEquals("2024西湖城市马拉松", text(downloaded, R.id.tv_title));

        // he thanks the photographer of a photo of the other race (paid): only that album is thanked
        thank(1003, 5009);
        // the main screen's home tab stores the coupon card's name, which shows the protection entry
        Robolectric.buildActivity(MainV290Activity.class).setup();
        // The preference is awaited because the thanks list built next reads the protection
        // entry's visibility from it.
        Backend.waitUntil("the card's name", () -> "福利卡".equals(PreferencesUtils.getString(app(), "freeca_name")));
        // The main screen's setup may record starts; clearing them makes the row click below the
        // next start.
        shadowOf(app()).clearNextStartedActivities();
        MyAlbumListActivity thanks = Robolectric.buildActivity(MyAlbumListActivity.class).setup().get();
        assertEquals("我的答谢", text(thanks, R.id.myalbum_list_title));
        RecyclerView thanksList = thanks.findViewById(R.id.recyclerview);
        Backend.waitUntil("my thanked album", () -> thanksList.getAdapter().getItemCount() == 1
                && "2024千岛湖越野跑".equals(text(item(thanksList, 0), R.id.album_title_tv)));
        click(item(thanksList, 0), R.id.rela_picture);
        MyAlbumDetailPhotoActivity thanked = Robolectric.buildActivity(MyAlbumDetailPhotoActivity.class,
                assertStarted(MyAlbumDetailPhotoActivity.class)).setup().get();
        RecyclerView thankedPhotos = thanked.findViewById(R.id.photo_recycler_view);
        Backend.waitUntil("the thanked photo", () -> thankedPhotos.getAdapter().getItemCount() == 1);
        // he protects the album's photos (once the screen shows their present state: its
        // reply sets the switch, and a switch set after the tap would send the change back)
        settle("the album's protection state");
        // The protection entry is only shown once the stored card name is present; the click then
        // opens the switch that is tapped.
        assertEquals(View.VISIBLE, thanked.findViewById(R.id.setting_tv).getVisibility());
        click(thanked, R.id.setting_tv);
        Backend.tap(thanked.findViewById(R.id.open_sb));
        Backend.waitUntil("the protection", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The safeguard row of 1003 must point at album 2, the thanked album, and exist exactly
        // once.
        assertEquals(1, rows("rel", "a", 1003).stream().filter(r -> "safeguard".equals(r.get("kind").getAsString())
                && r.get("b").getAsLong() == 2).count());
    }

    /**
     * Type 3 asks for the thanks list of album 1, whose photo 1003 only bought; that list is
     * empty, so the no-data view is shown with its text.
     */
    @Test
    public void albumHeThankedNobodyInSaysNoThanks() throws Exception {
        Backend.signIn("13800000003");
        // the thanks list of the album whose photo he only bought
        MyAlbumDetailPhotoActivity thanked = Robolectric.buildActivity(MyAlbumDetailPhotoActivity.class, new Intent(app(), MyAlbumDetailPhotoActivity.class)
                .putExtra("uid", 1003L).putExtra("activity_id", 1L).putExtra("type", 3L)).setup().get();
        Backend.waitUntil("the empty thanks list", () -> thanked.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        assertEquals("暂无答谢数据", text(thanked, R.id.no_data_tv));
    }

    /**
     * Runner 1003 holds a paid print order, a plain purchase and a thanks; the five tabs of his
     * photos screen show the thanked album, both purchases, two downloaded albums, the print
     * record and a collected album, and the thanks row opens the detail screen with type 3.
     */
    @Test
    public void myPhotosThanksPurchasesDownloadsPrintsAndCollection() throws Exception {
        Backend.signIn("13800000003");
        shadowOf(app()).clearNextStartedActivities();
        // a print order of the photo he bought, paid (only a test may mark an order paid)
        JsonObject print = post("/yundong/ps/savePrintOrderInfo.json", "uid", "1003", "name", "张跑友", "tel", "13800000003",
                "address", "上海市体育路1号", "pic_size", "6寸", "pic_type", "光面",
                "photoList", "[{\"topic_info_id\":5002,\"pic_count\":2}]", "total_fee", "200");
        // markOrderPaid must return true, so a wrong trade number fails here rather than leaving
        // the order unpaid.
        assertTrue(StubServer.start().store().markOrderPaid(print.get("out_trade_no").getAsString()));
        thank(1003, 5009); // a thanks besides the plain purchase of 5002

        MyPictureActivity pictures = Robolectric.buildActivity(MyPictureActivity.class).setup().get();
        TabLayout tabs = pictures.findViewById(R.id.tayLayout);
        // Five tabs are expected and tab 3 is the prints tab, which the prints list below is read
        // from.
        assertEquals(5, tabs.getTabCount());
        assertEquals("冲印", tabs.getTabAt(3).getText().toString());
        ViewPager pager = pictures.findViewById(R.id.viewPager);
        // tab takes each fragment from the pager's adapter; all five views must exist at this
        // point for their lists to be found.
        RecyclerView thanks = tab(pager, 0).findViewById(R.id.recyclerview);
        // Tabs 1 and 4 use swipeRecyclerview, the others recyclerview; a wrong id makes
        // findViewById return null and the waits below throw.
        RecyclerView purchases = tab(pager, 1).findViewById(R.id.swipeRecyclerview);
        RecyclerView downloads = tab(pager, 2).findViewById(R.id.recyclerview);
        RecyclerView prints = tab(pager, 3).findViewById(R.id.recyclerview);
        RecyclerView collection = tab(pager, 4).findViewById(R.id.swipeRecyclerview);
        Backend.waitUntil("the thanked album only", () -> thanks.getAdapter().getItemCount() == 1
                && "2024千岛湖越野跑".equals(text(item(thanks, 0), R.id.album_title_tv)));
        // The purchases list counts the plain purchase and the thanks order, 2 in all, and its
        // empty view is hidden.
        Backend.waitUntil("the purchase and the thanks", () -> purchases.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, tab(pager, 1).findViewById(R.id.iv_no_purchase).getVisibility());
        Backend.waitUntil("the downloaded albums", () -> downloads.getAdapter().getItemCount() == 2);
        Backend.waitUntil("the print record", () -> prints.getAdapter().getItemCount() == 1);
        // The print record shows the 2 copies that the order's photoList asked for.
        assertEquals("2张", text(item(prints, 0), R.id.print_record_photo_num_tv));
        Backend.waitUntil("the collected album", () -> collection.getAdapter().getItemCount() == 1);
        assertEquals("周末约跑群相册", text(item(collection, 0), R.id.album_title_tv));

        click(item(thanks, 0), R.id.rela_picture);
        assertEquals(3L, assertStarted(MyAlbumDetailPhotoActivity.class).getLongExtra("type", -1));
    }

    /**
     * The older purchase list puts a print coupon row first, followed by the plain purchase and
     * the thanks order, so three items in all.
     */
    @Test
    public void olderPurchaseListShowsOrdersBelowThePrintCoupon() throws Exception {
        Backend.signIn("13800000003"); // he bought 5002; the print service is on, so a coupon row leads
        thank(1003, 5009);
        MyPurchaseListActivity purchases = Robolectric.buildActivity(MyPurchaseListActivity.class).setup().get();
        RecyclerView list = purchases.findViewById(R.id.recyclerview);
        Backend.waitUntil("the coupon row and both orders", () -> list.getAdapter().getItemCount() == 3);
        List<String> paid = new ArrayList<>();
        // The loop starts at 1 to skip the coupon row at position 0 and reads the paid total of
        // the two orders.
        for (int i = 1; i < 3; i++) {
            paid.add(text(item(list, i), R.id.tv_total_money));
        }
        // The list is the failure message, so the two totals that were found are shown if neither
        // matches.
        assertTrue(paid.toString(), paid.contains("实付款： 8.00元"));
    }

    /**
     * The TAG_UID extra is an int here; the races list counts 2 once both of 1005's races are
     * loaded, header and footer rows left out by dataCount.
     */
    @Test
    public void olderProfilePageShowsAUsersRaces() throws Exception {
        Backend.signIn("13800000001");
        // 赵快门's races: the one he shot in and the one he made
        UserRelatedActivity races = Robolectric.buildActivity(UserRelatedActivity.class, new Intent(app(), UserRelatedActivity.class)
                .putExtra(UserRelatedActivity.TAG_UID, 1005)).setup().get();
        Backend.waitUntil("his races", () -> dataCount(races.findViewById(R.id.lv_common)) == 2);
    }

    /**
     * The older related-to-me screen shows 1001's subscribe and circled counts and the four photos
     * of her subscribed number; the older follows screen shows 1002's counts, and his materials
     * screen shows his upload and download counts in race 1.
     */
    @Test
    public void olderRelatedToMePagesShowTheirCountsAndPhotos() throws Exception {
        Backend.signIn("13800000001"); // she subscribed A1001 in race 1
        RelatedToMeActivity related = Robolectric.buildActivity(RelatedToMeActivity.class, new Intent(app(), RelatedToMeActivity.class)
                .putExtra(RelatedToMeActivity.TAG_UID, 1001)).setup().get();
        // Both tab labels are awaited together, each as its label with the count joined on.
        Backend.waitUntil("the counts", () -> "订阅1".equals(text(related, R.id.one_item_tv)) && "被圈0".equals(text(related, R.id.two_item_tv)));
        RecyclerView subscribed = related.findViewById(R.id.float_related_to_me_rcv);
        Backend.waitUntil("the photos of her number", () -> subscribed.getAdapter() != null && subscribed.getAdapter().getItemCount() == 4);

        ConcernAmongUsersActivity follows = Robolectric.buildActivity(ConcernAmongUsersActivity.class, new Intent(app(),
                ConcernAmongUsersActivity.class).putExtra(ConcernAmongUsersActivity.TAG_UID, 1002)).setup().get();
        // 1002's counts: one follow and two fans, the same fan count his home page showed before
        // any new follow.
        Backend.waitUntil("his follows and fans", () -> "关注1".equals(text(follows, R.id.one_item_tv)) && "粉丝2".equals(text(follows, R.id.two_item_tv)));

        UserRelevantMaterialInfoActivity inRace = Robolectric.buildActivity(UserRelevantMaterialInfoActivity.class, new Intent(app(),
                UserRelevantMaterialInfoActivity.class).putExtra(UserRelevantMaterialInfoActivity.TAG_ACTIVITY_ID, 1)
                .putExtra(UserRelevantMaterialInfoActivity.TAG_UID, 1002)).setup().get();
        // His upload count in race 1 is 6, the same number the shot album list reports for him.
        Backend.waitUntil("his counts in the race", () -> "6".equals(text(inRace, R.id.upload_count_tv)));
        assertEquals("0", text(inRace, R.id.downloadCountTv));
    }

    /**
     * Covers the older profile screens: 1002's photo tab with its race header, the users who liked
     * his photos, his works tab hosted alone, the photos found by 1001's saved face, and her own
     * works list.
     */
    @Test
    public void olderProfileScreensShowPhotosWorksLikersAndPhotosOfMe() throws Exception {
        Backend.signIn("13800000001");
        // The face row is saved through the server before the screens open, so the page of photos
        // showing her has a face to match.
        post("/yundong/faceSearch/saveSearchFaces.json", "uid", "1001", "activity_id", "1",
                "face_url", StubServer.start().baseUrl() + "/img/face_p1.jpg"); // her face, saved by a face search
        // A plain Activity is enough as the context from which the util starts each screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // 王摄影's page: its photo tab lists his photos under their race's title
        ToggleAcitivyUtil.toProfileActivity(host, 1002);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, assertStarted(ProfileActivity.class)).setup().get();
        RecyclerView photos = profile.findViewById(R.id.m_recycler);
        // Each poll advances the clock by 200 ms, more than the 160 ms delay, so the posted update
        // can run before the adapter is checked.
        Backend.waitUntil("his photos", () -> { // shown 160 ms after the reply
            Backend.advance(java.time.Duration.ofMillis(200));
            return photos.getAdapter() != null && photos.getAdapter().getItemCount() > 1;
        });
        // Item 0 is the race header; item 1 is a photo whose image view must be shown.
        assertEquals("来自 2024西湖城市马拉松", text(item(photos, 0), R.id.tv_album));
        assertTrue(item(photos, 1).findViewById(R.id.iv_photo_item).isShown());

        // the users who liked his photos, latest first
        ToggleAcitivyUtil.toUserListActivity(host, 1002);
        UserListActivity likers = Robolectric.buildActivity(UserListActivity.class, assertStarted(UserListActivity.class)).setup().get();
        android.widget.ListView users = likers.findViewById(R.id.listview);
        Backend.waitUntil("his likers", () -> users.getAdapter().getCount() == 2);
        assertEquals("张跑友", text(Backend.row(users, 0), R.id.tv_name));

        // his works tab (WorksInProfileFragment, which no screen hosts): the race's group and its grid
        FragmentActivity tabs = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The fragment is hosted alone with page 0 and uid 1002 as its arguments; commitNow gives
        // it a view before fragmentView is asked.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorksInProfileFragment.newInstance(0, 1002)).commitNow();
        android.widget.ExpandableListView works = fragmentView(tabs, WorksInProfileFragment.class).findViewById(R.id.expandable_lv_works);
        Backend.waitUntil("his works", () -> works.getExpandableListAdapter().getGroupCount() == 1);
        // Row 1 of the expandable list is read as the race group's header, and row 2 is cast to
        // the GridView holding the works.
        assertEquals("2024西湖城市马拉松", text(Backend.row(works, 1), R.id.item_my_works_header_text));
        assertTrue(Backend.row((GridView) Backend.row(works, 2), 0).findViewById(R.id.item_work_img).isShown());

        // photos showing her (found by her face), by day and race
        ToggleAcitivyUtil.toContainsMinePage(host, 1001);
        ContainsMineProfileActivity mine = Robolectric.buildActivity(ContainsMineProfileActivity.class,
                assertStarted(ContainsMineProfileActivity.class)).setup().get();
        android.widget.ExpandableListView ofMe = mine.findViewById(R.id.lv_contatins_mine);
        Backend.waitUntil("photos of her", () -> ofMe.getExpandableListAdapter().getGroupCount() > 0);
        // Here row 0 is the group header and row 1 the grid of the photos showing her.
        assertEquals("周末约跑群相册", text(Backend.row(ofMe, 0), R.id.item_work_header_text));
        assertTrue(Backend.row((GridView) Backend.row(ofMe, 1), 0).findViewById(R.id.item_work_img).isShown());

        // her own works on the home page's works list (WorksFragment, as the test above hosts it)
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorksFragment.newInstance(null, null)).commitNow();
        // The pull-to-refresh wrapper is unwrapped to its inner ListView, which dataCount and
        // Backend.row read.
        android.widget.ListView homeWorks = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                fragmentView(home, WorksFragment.class).findViewById(R.id.m_listview)).getRefreshableView();
        // dataCount counts only the data rows of the wrapped adapter, so 1 means one work; its row
        // is read at position 1.
        Backend.waitUntil("her works", () -> dataCount(homeWorks) == 1);
        assertEquals("周末约跑群相册", text(Backend.row(homeWorks, 1), R.id.tv_name_of_works_from));
    }

    /**
     * Once a next page of 1002's photos comes back empty, scrolling to the top and back to the end
     * must not queue another getUserPhotoList request.
     */
    @Test
    public void hisPhotoTabAsksForNoFurtherPageOnceOneCameBackEmpty() throws Exception {
        Backend.signIn("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toProfileActivity(host, 1002);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, assertStarted(ProfileActivity.class)).setup().get();
        RecyclerView photos = profile.findViewById(R.id.m_recycler);
        Backend.waitUntil("his photos", () -> {
            Backend.advance(java.time.Duration.ofMillis(200));
            return photos.getAdapter() != null && photos.getAdapter().getItemCount() > 1;
        });
        // scrolled to his last photo, the grid asks for a next page, which comes back empty
        int last = photos.getAdapter().getItemCount() - 1;
        Backend.row(photos, last);
        // The clock is moved on so any delayed request for the next page goes out, and then the
        // wait lets its reply be handled.
        Backend.advance(java.time.Duration.ofSeconds(3));
        Backend.waitUntil("the next page", Backend::nothingInFlight);
        Backend.advance(java.time.Duration.ofSeconds(1));
        // scrolled up and down to the end again: nothing more is asked for
        List<String> asked = java.util.Collections.synchronizedList(new ArrayList<>());
        com.android.volley.RequestQueue.RequestEventListener pages = (request, event) -> {
            // Only queued events of the photo list endpoint are recorded; other requests and later
            // events of the same request are ignored.
            if (event == com.android.volley.RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().contains("getUserPhotoList")) {
                asked.add(request.getUrl());
            }
        };
        net.cydaren.iyd.network.RESTClient.getRequestQueue().addRequestEventListener(pages);
        // The listener is removed in finally, so a failing wait does not leave it attached to the
        // shared request queue for later tests.
        try {
            Backend.row(photos, 0);
            Backend.row(photos, last);
            Backend.advance(java.time.Duration.ofSeconds(3));
            Backend.waitUntil("a reply", Backend::nothingInFlight);
        } finally {
            net.cydaren.iyd.network.RESTClient.getRequestQueue().removeRequestEventListener(pages);
        }
        // Compared with an empty list, so a failure prints each URL that was asked for.
        assertEquals(new ArrayList<String>(), asked);
    }

    /**
     * A tap on the first photo showing 1001 opens the photo viewer with a photo list and an index,
     * and the photo at that index has the id of the tapped grid item.
     */
    @Test
    public void aPhotoOfMeOpensInThePhotoViewer() throws Exception {
        Backend.signIn("13800000001");
        post("/yundong/faceSearch/saveSearchFaces.json", "uid", "1001", "activity_id", "1",
                "face_url", StubServer.start().baseUrl() + "/img/face_p1.jpg"); // her face, saved by a face search
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ToggleAcitivyUtil.toContainsMinePage(host, 1001);
        ContainsMineProfileActivity mine = Robolectric.buildActivity(ContainsMineProfileActivity.class,
                assertStarted(ContainsMineProfileActivity.class)).setup().get();
        android.widget.ExpandableListView ofMe = mine.findViewById(R.id.lv_contatins_mine);
        Backend.waitUntil("photos of her", () -> ofMe.getExpandableListAdapter().getGroupCount() > 0);
        GridView grid = (GridView) Backend.row(ofMe, 1);
        // The id is read from the grid adapter's first item before the click, so it can be matched
        // against the viewer's list.
        long first = ((WorkV250) grid.getAdapter().getItem(0)).getStoryInfo().getId();
        grid.performItemClick(Backend.row(grid, 0), 0, 0);
        Intent viewer = assertStarted(MaterialSlidingAroundActivity.class);
        List<Photo> shown = ((PhotoWrapper) viewer.getSerializableExtra(MaterialSlidingAroundActivity.ARG_INFOS)).getmPhotos();
        // tag_index defaults to -1, which makes get throw if the extra is missing; otherwise the
        // photo at that index must carry the same id.
        assertEquals(first, (long) shown.get((int) viewer.getLongExtra("tag_index", -1)).getId());
    }

    /**
     * 1001 deletes one of two saved face photos, leaving one faceProfiles row, then turns on
     * hiding all her photos, which adds a safeguard row and shows the switch on when the screen
     * opens again.
     */
    @Test
    public void myFacePhotosAndPhotoProtection() throws Exception {
        Backend.signIn("13800000001");
        // two faces saved by earlier face searches
        String base = StubServer.start().baseUrl();
        post("/yundong/faceSearch/saveSearchFaces.json", "uid", "1001", "activity_id", "1", "face_url", base + "/img/face_p1.jpg");
        post("/yundong/faceSearch/saveSearchFaces.json", "uid", "1001", "activity_id", "1", "face_url", base + "/img/face_p2.jpg");

        CommonPhotoManagementActivity faces = Robolectric.buildActivity(CommonPhotoManagementActivity.class).setup().get();
        RecyclerView faceList = faces.findViewById(R.id.recyclerView);
        // Two saved faces give two items; tapping the close view of item 0 deletes one and the
        // toast is awaited before counting again.
        Backend.waitUntil("my face photos", () -> faceList.getAdapter().getItemCount() == 2);
        Backend.tap(item(faceList, 0).findViewById(R.id.common_photo_close));
        Backend.waitUntil("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, faceList.getAdapter().getItemCount());
        assertEquals(1, rows("faceProfiles", "uid", 1001).size());

        // all my photos hidden from others: off, turned on, and on when the screen opens again
        PhotoPresentationManagActivity protection = Robolectric.buildActivity(PhotoPresentationManagActivity.class).setup().get();
        CompoundButton hide = protection.findViewById(R.id.open_sb);
        // The switch is read only once no request is in flight, so its off state is the state
        // loaded from the server.
        settle("the protection state");
        assertTrue(!hide.isChecked());
        Backend.tap(hide);
        // The saved protection is a safeguard rel row of 1001 whose b is -1.
        Backend.waitUntil("protection on", () -> rows("rel", "a", 1001).stream()
                .anyMatch(r -> "safeguard".equals(r.get("kind").getAsString()) && r.get("b").getAsLong() == -1));
        PhotoPresentationManagActivity again = Robolectric.buildActivity(PhotoPresentationManagActivity.class).setup().get();
        Backend.waitUntil("protection shown on", ((CompoundButton) again.findViewById(R.id.open_sb))::isChecked);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void olderProfileScreens_tabsSearchCaptureAndBackAnswer() throws Exception {
        Backend.signIn("13900000009"); // a new user: no follows or fans yet
        // The uid is read after sign-in, since the new user's id is not a fixed seeded number.
        long uid = LoginManager.getUserThirdPartyUid();
        shadowOf(app()).clearNextStartedActivities();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // follows and fans (toConcernAmongUsersActivity): the tabs turn the pages, my follows page
        // searches users, back closes
        ToggleAcitivyUtil.toConcernAmongUsersActivity(host, uid);
        ConcernAmongUsersActivity follows = Robolectric.buildActivity(ConcernAmongUsersActivity.class,
                assertStarted(ConcernAmongUsersActivity.class)).setup().get();
        ViewPager pages = follows.findViewById(R.id.view_pager);
        click(follows, R.id.two_item_tv);
        // Each tab label click must set the pager's current page at once, page 1 then page 0, with
        // no waiting.
        assertEquals(1, pages.getCurrentItem());
        click(follows, R.id.one_item_tv);
        assertEquals(0, pages.getCurrentItem());
        // The search entry lives in the fragment's view, not the screen's own layout.
        click(fragmentView(follows, ConcernAmongUsersFragment.class), R.id.search_layout);
        assertStarted(ConcernSearchUserActivity.class);
        click(follows, R.id.left_back_ibn);
        assertTrue(follows.isFinishing());

        // my materials of race 1 (toUserRelevantMaterialInfoActivity): back closes
        ToggleAcitivyUtil.toUserRelevantMaterialInfoActivity(host, uid, 1);
        UserRelevantMaterialInfoActivity materials = Robolectric.buildActivity(UserRelevantMaterialInfoActivity.class,
                assertStarted(UserRelevantMaterialInfoActivity.class)).setup().get();
        click(materials, R.id.left_back_ibn);
        assertTrue(materials.isFinishing());

        // the works page: its capture button offers a picture or a video story
        FragmentActivity works = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        works.getSupportFragmentManager().beginTransaction().add(android.R.id.content, WorksFragment.newInstance(null, null)).commitNow();
        click(fragmentView(works, WorksFragment.class), R.id.btn_capture_37d);
        assertStarted(ChoicePublishUGCModeActivity.class);
    }

    /**
     * On her own home page 1001 sees the edit entry but no follow button; on 1002's page the fan
     * count opens nothing, and unfollowing goes through a confirm dialog before the rel row is
     * removed.
     */
    @Test
    public void homePage_ownPageIsEditedOthersAreUnfollowedAfterConfirming() throws Exception {
        Backend.signIn("13800000001");
        shadowOf(app()).clearNextStartedActivities();
        // userType 0 with her own uid opens the page as its owner; userType 1 below opens another
        // user's page.
        PersonalHomeActivity own = Robolectric.buildActivity(PersonalHomeActivity.class, new Intent(app(), PersonalHomeActivity.class)
                .putExtra("userType", 0).putExtra("uid", 1001L)).setup().get();
        Backend.waitUntil("my page", () -> "李跑跑".equals(text(own, R.id.user_name_tv)));
        assertEquals(View.VISIBLE, own.findViewById(R.id.edit_user_infor_iv).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.other_user_add_follow).getVisibility());
        click(own, R.id.fans_num_tv);
        assertStarted(FansActivity.class);
        click(own, R.id.edit_user_infor_iv);
        assertStarted(EditInformationActivity.class);

        // a photographer I follow (he does not follow me): his lists stay closed; unfollowing asks first
        PersonalHomeActivity other = Robolectric.buildActivity(PersonalHomeActivity.class, new Intent(app(), PersonalHomeActivity.class)
                .putExtra("userType", 1).putExtra("uid", 1002L)).setup().get();
        Backend.waitUntil("his page", () -> "已关注".equals(text(other, R.id.other_user_add_follow)));
        assertEquals(View.GONE, other.findViewById(R.id.edit_user_infor_iv).getVisibility());
        click(other, R.id.fans_num_tv);
        // getNextStartedActivity returns null, so the fan count click on his page started no
        // screen.
        assertTrue(shadowOf(app()).getNextStartedActivity() == null);
        click(other, R.id.other_user_add_follow);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定取消关注?", text(confirm.getWindow().getDecorView(), R.id.blue_prompt_message_infor));
        // Before confirming, 1001 still follows 1002 one way; after the confirm the state is 0.
        assertEquals(1, followState(1001, 1002));
        click(confirm, R.id.blue_right_text);
        Backend.waitUntil("the unfollow", () -> "+关注".equals(text(other, R.id.other_user_add_follow)));
        assertEquals(0, followState(1001, 1002));
    }

    /**
     * The save refuses a name of 11 characters, a signature with a space and a signature of 7
     * Latin letters, and leaves the stored signature unchanged; a runner's signature field cannot
     * be focused, and the featured photos entry shows a dialog instead of a screen.
     */
    @Test
    public void profileEdit_signatureRulesAndPhotographerOnlyEntries() throws Exception {
        Backend.signIn("13800000002");
        EditInformationActivity edit = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        Backend.waitUntil("the profile", () -> "老王".equals(text(edit, R.id.user_nickname_tv)));
        EditText name = edit.findViewById(R.id.user_name_tv);
        // The field with id user_nickname_tv holds the signature; the stored nickname is what the
        // checks below compare.
        EditText signature = edit.findViewById(R.id.user_nickname_tv);
        // Eleven characters, one more than the ten that the length rule allows.
        name.setText("王摄影王摄影王摄影王摄");
        click(edit, R.id.right_bank_card);
        assertEquals("昵称长度为1-10个字", ShadowToast.getTextOfLatestToast());
        name.setText("王摄影");
        signature.setText("老 王");
        click(edit, R.id.right_bank_card);
        assertEquals("不能包含空格", ShadowToast.getTextOfLatestToast());
        signature.setText("laowang"); // the field keeps 12 display units: 6 Chinese or 12 Latin letters
        click(edit, R.id.right_bank_card);
        assertEquals("摄影师署名为1-6个字", ShadowToast.getTextOfLatestToast());
        // None of the three refused saves reached the server, so the stored signature is still the
        // seeded one.
        assertEquals("老王", user(1002).get("nickname").getAsString());

        // a runner gets the photographer sign-up offer instead of the photographer screens
        Backend.signIn("13800000001");
        shadowOf(app()).clearNextStartedActivities();
        EditInformationActivity runner = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        Backend.waitUntil("the runner's profile", () -> "李跑跑".equals(text(runner, R.id.user_name_tv)));
        assertTrue(!runner.findViewById(R.id.user_nickname_tv).isFocusable());
        click(runner, R.id.photo_rela);
        assertEquals("成为摄影师才能使用该功能哦",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.blue_prompt_message_infor));
        // The featured photos entry only showed its dialog, so no start was recorded after the
        // clear above.
        assertTrue(shadowOf(app()).getNextStartedActivity() == null);
    }

    /**
     * A runner with an empty stored signature can still save a new name, and the signature stays
     * empty on the server.
     */
    @Test
    public void profileEdit_runnerWithoutSignatureSavesHisName() throws Exception {
        Backend.signIn("13800000001");
        Store store = StubServer.start().store();
        synchronized (store) { // no signature on the server
            // user also locks the store; the lock is reentrant, so calling it inside this block
            // does not block.
            user(1001).addProperty("nickname", "");
        }
        EditInformationActivity runner = Robolectric.buildActivity(EditInformationActivity.class).setup().get();
        Backend.waitUntil("the runner's profile", () -> "李跑跑".equals(text(runner, R.id.user_name_tv)));
        ((EditText) runner.findViewById(R.id.user_name_tv)).setText("李小跑");
        click(runner, R.id.right_bank_card);
        Backend.waitUntil("the save", runner::isFinishing);
        assertEquals("李小跑", user(1001).get("name").getAsString());
        assertEquals("", user(1001).get("nickname").getAsString());
    }

    /**
     * The avatar is picked and cropped, save is clicked and the screen is destroyed at once; the
     * cropped file still becomes the stored avatar and the signature is left as it was.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen shows the picked picture through ImageDecoder
    public void profileEdit_theCroppedAvatarIsSavedThoughTheScreenIsLeft() throws Exception {
        Backend.signIn("13800000002");
        ActivityController<EditInformationActivity> screen = Robolectric.buildActivity(EditInformationActivity.class).setup();
        EditInformationActivity edit = screen.get();
        Backend.waitUntil("the profile", () -> "老王".equals(text(edit, R.id.user_nickname_tv)));
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit, R.id.title_head_rela);
        click(ShadowDialog.getLatestDialog(), R.id.btnFromGalleryDialog);
        pick(edit, Backend.picture("avatar.png"));
        // After the gallery result the screen starts a crop request; its result hands back the
        // cropped file's URI under the CROP_IMAGE_EXTRA_RESULT_URI extra.
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT_URI", Uri.fromFile(Backend.picture("cropped.png"))));
        click(edit, R.id.right_bank_card);
        screen.pause().stop().destroy(); // the user leaves before the avatar is uploaded
        // The upload and save still in flight after the destroy are awaited before the user row is
        // read.
        settle("the save");
        assertTrue(user(1002).get("user_img").getAsString().endsWith("cropped.png"));
        assertEquals("专注跑步摄影十年", user(1002).get("signature").getAsString());
    }

    /**
     * In ModifyPersonalInfoActivity a gallery pick goes through two crop requests; when the second
     * is cancelled the name is still saved and the stored avatar stays the old one.
     */
    @Test
    public void modifyPersonalInfo_aCancelledCropKeepsTheOldAvatar() throws Exception {
        Backend.signIn("13800000002");
        // The avatar is read before anything changes, so the last assertion compares against the
        // value stored at the start.
        String avatar = user(1002).get("user_img").getAsString();
        ModifyPersonalInfoActivity info = Robolectric.buildActivity(ModifyPersonalInfoActivity.class,
                new Intent(app(), ModifyPersonalInfoActivity.class).putExtra(ModifyPersonalInfoActivity.TAG_USER_NAME, "王摄影")
                        .putExtra(ModifyPersonalInfoActivity.TAG_USER_HEAD_IMAGE, avatar)).setup().get();
        click(info, R.id.user_head_image_iv);
        click(ShadowDialog.getLatestDialog(), R.id.tv_show_gallery_iphone);
        // the gallery hands back the picked photo and also writes it where the screen asked
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        Uri photo = Uri.fromFile(Backend.picture("picked.png"));
        // The gallery request names an output file in EXTRA_OUTPUT; the picked file is copied
        // there, replacing any file already present.
        Uri output = gallery.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(new File(photo.getPath()).toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // The first crop returns OK and the screen starts another; that second one is cancelled
        // with no data.
        ShadowActivity.IntentForResult secondCrop = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(secondCrop.intent, Activity.RESULT_CANCELED, null);
        ((EditText) info.findViewById(R.id.user_name_tv_4a4)).setText("王小明");
        click(info, R.id.complete_btn);
        settle("the update");
        assertEquals("王小明", user(1002).get("name").getAsString());
        assertEquals(avatar, user(1002).get("user_img").getAsString());
    }

    /**
     * Signed in as photographer 1002, the personal center shows the photographer entries and hides
     * my_photographer_tv; his unread messages show the badge while the notice row stays empty.
     */
    @Test
    public void personalCenter_entriesFollowTheUserType() throws Exception {
        Backend.signIn("13800000002");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = PersonalCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        settle("the photographer's personal center");
        assertEquals(View.VISIBLE, root.findViewById(R.id.photographer_icon_iv).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.photo_photographer_line).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.my_inclue_tv).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.my_photographer_tv).getVisibility());
        // his two messages are a comment and a like: the badge, but no notice
        assertEquals(View.VISIBLE, root.findViewById(R.id.new_msg_iv).getVisibility());
        // Both the badge and the "no new message" view are visible at once, since none of his
        // unread messages is a system notice.
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_new_msg).getVisibility());
    }

    /**
     * Photographer 1002's invite card shows his name in both name fields, and the position field
     * is its prefix followed by the title field's text.
     */
    @Test
    public void personalCenter_inviteCardShowsNameAndRankInTheirFields() throws Exception {
        Backend.signIn("13800000002");
        shadowOf(app()).clearNextStartedActivities();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = PersonalCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle("the photographer's personal center");
        click(fragment.getView(), R.id.time_code_tv);
        TimeCodeActivity card = Robolectric.buildActivity(TimeCodeActivity.class, assertStarted(TimeCodeActivity.class)).setup().get();
        // The prefixed nickname is awaited as the sign that the invitation reply has been handled.
        Backend.waitUntil("the invitation", () -> "昵称：王摄影".equals(text(card, R.id.nickname_tv)));
        assertEquals("王摄影", text(card, R.id.time_code_name));
        // The expected value is built from the screen's own title field, so the check holds
        // whatever title the server sends.
        assertEquals(text(card, R.id.position_tv), "层级：" + text(card, R.id.time_code_tilte_name));
    }

    /**
     * A new user sees the empty views of follows, fans and face photos, no badge and a follow
     * count of 0, and a search that finds nobody keeps the recommendation list.
     */
    @Test
    public void emptyLists_newUserSeesTheEmptyViews() throws Exception {
        Backend.signIn("13900000009");
        long uid = LoginManager.getUserThirdPartyUid();
        FollowActivity follows = Robolectric.buildActivity(FollowActivity.class, new Intent(app(), FollowActivity.class)
                .putExtra("uid", uid)).setup().get();
        Backend.waitUntil("no follows", () -> follows.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        FansActivity fans = Robolectric.buildActivity(FansActivity.class, new Intent(app(), FansActivity.class)
                .putExtra("uid", uid)).setup().get();
        Backend.waitUntil("no fans", () -> fans.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        CommonPhotoManagementActivity faces = Robolectric.buildActivity(CommonPhotoManagementActivity.class).setup().get();
        Backend.waitUntil("no face photos", () -> faces.findViewById(R.id.no_data).getVisibility() == View.VISIBLE);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = PersonalCenterFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        settle("the personal center");
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_new_msg).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.new_msg_iv).getVisibility());
        assertEquals("0", text(root, R.id.follow_num_tv));

        // a search that finds nobody leaves the recommendations
        ConcernSearchUserActivity search = Robolectric.buildActivity(ConcernSearchUserActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.detail_recyclerview);
        Backend.waitUntil("the recommendations", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The adapter instance is kept, so the check below can tell whether the search replaced
        // it.
        RecyclerView.Adapter<?> recommended = list.getAdapter();
        ((EditText) search.findViewById(R.id.key_word_et)).setText("没有这个人");
        click(search, R.id.search_photo_iv);
        settle("the search");
        // Identity, not item count, is compared: the recommendations' adapter must still be the
        // one in place.
        assertTrue(list.getAdapter() == recommended);
    }

    /**
     * 1002's photos 5001 and 5005 start out featured; unticking one brings the count to 1 of 200
     * and the save leaves one selectedPhoto row; unticking his featured album and saving removes
     * its selectedAlbum row.
     */
    @Test
    public void featuredPicks_uncheckingRemovesFromTheFeaturedSet() throws Exception {
        Backend.signIn("13800000002");
        // 5001 and 5005 are featured: the picker shows them picked; unpicking 5001 counts down and saves the removal
        Intent intent = new Intent(app(), SetSelectedPhotoActivity.class).putExtra("activity_id", 1L).putExtra("uid", 1002L)
                .putExtra("title", "2024西湖城市马拉松").putExtra("photonum", 2).putExtra("activityPhotoNum", 2);
        SetSelectedPhotoActivity pick = Robolectric.buildActivity(SetSelectedPhotoActivity.class, intent).setup().get();
        RecyclerView photos = pick.findViewById(R.id.recyclerview);
        Backend.waitUntil("his photos", () -> photos.getAdapter().getItemCount() == 6);
        // checked finds the ticked marks by drawable; tapping the first unticks it, leaving
        // exactly one.
        Backend.tap(checked(photos).get(0));
        assertEquals(1, checked(photos).size());
        assertEquals("1/200", text(pick, R.id.select_num_tv));
        click(pick, R.id.right_bank_card);
        Backend.waitUntil("the save", pick::isFinishing);
        assertEquals(1, rows("rel", "a", 1002).stream().filter(r -> "selectedPhoto".equals(r.get("kind").getAsString())).count());

        // the featured album unchecked is no longer featured
        SetSelectedAlbumsActivity albums = Robolectric.buildActivity(SetSelectedAlbumsActivity.class).setup().get();
        RecyclerView list = albums.findViewById(R.id.recyclerview);
        Backend.waitUntil("his album", () -> list.getAdapter().getItemCount() == 1);
        CompoundButton box = item(list, 0).findViewById(R.id.ablum_select_cb);
        // The box starts ticked because the album is featured; one tap unticks it before the save.
        assertTrue(box.isChecked());
        Backend.tap(box);
        click(albums, R.id.right_bank_card);
        Backend.waitUntil("the save", albums::isFinishing);
        assertEquals(0, rows("rel", "a", 1002).stream().filter(r -> "selectedAlbum".equals(r.get("kind").getAsString())).count());
    }

    /**
     * A new user with no albums sees the no-data view; ticking and clearing "select all" with
     * nothing to select leaves the list empty and does not crash the screen.
     */
    @Test
    public void selectAllOnFeaturedAlbumsWithNoAlbumsYet() throws Exception {
        Backend.signIn("13800000009"); // a new user: no album shot yet
        SetSelectedAlbumsActivity albums = Robolectric.buildActivity(SetSelectedAlbumsActivity.class).setup().get();
        settle("the albums");
        assertEquals(View.VISIBLE, albums.findViewById(R.id.no_data_tv).getVisibility());
        // "select all" checked and cleared again with nothing to select
        CompoundButton all = albums.findViewById(R.id.checkbox_select_all);
        Backend.tap(all);
        Backend.tap(all);
        assertEquals(0, ((RecyclerView) albums.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Waits until every request the app sent has been answered and its reply handled. */
    private void settle(String what) {
        // The wait is named by what, so a timeout reports which reply was being waited for.
        Backend.waitUntil(what, Backend::nothingInFlight);
    }

    /**
     * Clicks a view and lets the main looper run, as between a user's taps (ButterKnife's
     * click listeners take the next click only after a posted reset has run).
     */
    private static void click(View root, int id) {
        // A missing view fails here with its id instead of a NullPointerException inside tap.
        View view = root.findViewById(id);
        assertTrue("no view " + id, view != null);
        Backend.tap(view);
        // Idling the main looper runs the posted work of the tap before the next step of the test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity screen, int id) {
        // Searches from the decor view, so views anywhere in the screen's window can be clicked.
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(Dialog dialog, int id) {
        // Goes through the dialog's own window, whose views are not in any screen's view tree.
        click(dialog.getWindow().getDecorView(), id);
    }

    /** Taps the view with this id in the item at position of the dialog's grid. */
    private static void tapItem(Dialog dialog, int id, int position) {
        // The grid's id is fixed to gridview_items; the id passed in picks the view within the
        // item at that position.
        GridView grid = dialog.findViewById(R.id.gridview_items);
        Backend.tap(Backend.row(grid, position).findViewById(id));
    }

    /** The item view at position of a list, laid out if the list has not been yet. */
    private static View item(RecyclerView list, int position) {
        // Goes through Backend.row, as the other lists of this file do.
        return Backend.row(list, position);
    }

    /** The check marks of a photo picker's items that show "picked". */
    private static List<View> checked(RecyclerView photos) {
        // Position by position, each item's check image is laid out and compared with
        // R.drawable.yell_icon; items showing any other drawable are left out.
        List<View> out = new ArrayList<>();
        for (int i = 0; i < photos.getAdapter().getItemCount(); i++) {
            ImageView check = item(photos, i).findViewById(R.id.iv_check_photo);
            // getCreatedFromResId on the drawable's shadow gives the resource the drawable was
            // made from, so the check does not depend on comparing bitmaps.
            if (shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.yell_icon) {
                out.add(check);
            }
        }
        return out;
    }

    /** The item view of a list that shows this text. */
    private static View itemWithText(RecyclerView list, String text) {
        // Rows are searched in order, so the first matching row wins when more than one shows the
        // text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text views whose text contains the given text, ignoring
            // case, so a longer title containing it also matches.
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return row;
            }
        }
        throw new AssertionError("no item shows " + text);
    }

    /** The activity the app started last, which must be of this class. */
    private static Intent assertStarted(Class<? extends Activity> type) {
        // getNextStartedActivity consumes the recorded start, so a second call for the same click
        // finds nothing; null fails with "nothing started".
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertTrue("nothing started", started != null);
        // The component's class name is compared with the expected class's name, so a start of any
        // other screen fails.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Answers the system picker the screen started last with this file. */
    private static void pick(Activity screen, File file) {
        // The next start-for-result is taken; it must be a GET_CONTENT request, so a camera or
        // crop request here fails.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The result carries a file URI of the chosen picture, as a picker would return a content
        // location.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The rows of a table of the stand-in server whose key holds this value. */
    private static List<JsonObject> rows(String table, String key, long value) {
        // The lock is held over the whole scan, so the server threads cannot change the table
        // while it is read.
        Store store = StubServer.start().store();
        List<JsonObject> out = new ArrayList<>();
        synchronized (store) {
            for (JsonObject row : store.table(table)) {
                // Values are compared as strings: a row whose key holds 1002 or "1002" matches
                // 1002, and rows without the key are skipped.
                if (row.has(key) && row.get(key).getAsString().equals(String.valueOf(value))) {
                    out.add(row);
                }
            }
        }
        return out;
    }

    /** social_status of uid as viewer sees it: 1 viewer follows, 2 uid follows viewer, 3 both. */
    private static int followState(long viewer, long uid) {
        // Two bits are set: 1 when a follow row has a viewer and b uid, 2 when one has a uid and b
        // viewer. For viewer 1001 and uid 1003 after the follow back, both rows exist and 1 | 2
        // gives 3.
        int state = 0;
        for (JsonObject r : rows("rel", "a", viewer)) {
            state |= "follow".equals(r.get("kind").getAsString()) && r.get("b").getAsLong() == uid ? 1 : 0;
        }
        for (JsonObject r : rows("rel", "a", uid)) {
            state |= "follow".equals(r.get("kind").getAsString()) && r.get("b").getAsLong() == viewer ? 2 : 0;
        }
        return state;
    }

    /** The view of the pager's fragment at position. */
    private static View tab(ViewPager pager, int position) {
        // getItem is the adapter's own method; the returned fragment's view must exist, or the
        // caller's findViewById throws on null.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** Posts a form to the stand-in server as the app would and returns its JSON reply. */
    private static JsonObject post(String path, String... keysAndValues) throws Exception {
        // Pairs are joined as key=value with & between them; keys are written as given and values
        // URL-encoded as UTF-8. For "uid","1003","activity_id","1" the form is
        // uid=1003&activity_id=1. An odd count of arguments throws at the missing value.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(StubServer.start().baseUrl() + path).openConnection();
        // setDoOutput makes the connection a request with a body, which the stream below writes.
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream sends the request and waits for the reply; an error status
        // makes getInputStream throw, which fails the test, and a reply that is not a JSON object
        // throws in getAsJsonObject.
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** uid thanks the photographer of a photo (rewardOne), and the test marks the order paid. */
    private static void thank(long uid, long photo) throws Exception {
        // The fee, reward type and pay channel are sent as fixed strings; the reply's out_trade_no
        // is the key markOrderPaid needs.
        JsonObject order = post("/yundong/wx/rewardOne", "uid", String.valueOf(uid), "topic_info_id", String.valueOf(photo),
                "total_fee", "800", "reward_type", "1", "pay_channel", "0");
        assertTrue(StubServer.start().store().markOrderPaid(order.get("out_trade_no").getAsString()));
    }

    /** The rows of a list, without its header and footer rows. */
    private static int dataCount(View list) {
        // A null list gives -1, and so does an adapter that is not a ListAdapter; the list must
        // otherwise be an AbsListView or the cast throws.
        android.widget.ListAdapter adapter = list == null ? null : ((android.widget.AbsListView) list).getAdapter() instanceof android.widget.ListAdapter
                ? (android.widget.ListAdapter) ((android.widget.AbsListView) list).getAdapter() : null;
        // Header and footer rows are dropped by reading the wrapped adapter: a wrapper around one
        // header, one footer and one item reports 3, while the wrapped adapter reports 1.
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        // -1 means no adapter yet, so a wait for a count of 0 or more does not end while the list
        // is still missing.
        return adapter == null ? -1 : adapter.getCount();
    }

    /** A user row of the stand-in server. */
    private static JsonObject user(long uid) {
        // The first user row with this uid is returned; null if none, so a wrong uid fails at the
        // caller's get.
        Store store = StubServer.start().store();
        synchronized (store) {
            for (JsonObject u : store.table("users")) {
                if (u.get("uid").getAsLong() == uid) {
                    return u;
                }
            }
        }
        return null;
    }

    private static Application app() {
        // The application the tests run in; starts, permissions and preferences are all read and
        // set through it.
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity screen, int id) {
        // No null check here: the screen must have a TextView with this id, or the call throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        // A null root gives null instead of throwing, so conditions such as "x".equals(text(...))
        // stay false while a fragment has no view yet.
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The view of the first fragment of this class that the screen holds, or null. */
    private static View fragmentView(FragmentActivity screen, Class<? extends Fragment> type) {
        // Fragments are checked in the manager's order, and the first one of the class is used;
        // its view may still be null.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Items of the RecyclerView R.id.recyclerview under root (-1 while there is none). */
    private static int count(View root) {
        // -1 covers a missing root, a missing list and a list with no adapter, so a wait for a
        // count can tell "not loaded" from an empty list's 0.
        if (root == null) {
            return -1;
        }
        RecyclerView list = root.findViewById(R.id.recyclerview);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
