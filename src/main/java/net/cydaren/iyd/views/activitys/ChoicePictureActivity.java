/*
 * Lets the user pick pictures for a story from two tabs, a local-picture fragment and an
 * activity-photo fragment that share one container, and hands the result to the next story screen.
 * The picks are kept in SaveListToSP as separate native, photo and story lists, not just in
 * memory. EventBus messages replace the native or photo list; the activity persists it and
 * refreshes the "导入（n/17）" counter. On confirm, a puzzle story compresses and uploads local images
 * through the presenter and continues in onImgFilesCompressCompleted and then getUploadUrl. A
 * video story downloads network photos and continues in the ChoosePicDownloadSuccessTag handler.
 * The paths that finish save the story list, open the next screen, clear the native and photo
 * stores and close this screen.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNativeEveBusAdd;
import net.cydaren.iyd.response.model.MsgNativeEveBusDel;
import net.cydaren.iyd.response.model.MsgNetworkEveBusAdd;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDel;
import net.cydaren.iyd.tag.EventBusTAGCls.ChoosePicDownloadSuccessTag;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.fragments.ActivityPhotoFragment;
import net.cydaren.iyd.views.fragments.NativePicFragment;
import net.cydaren.iyd.views.iview.View_ChoicePictureActivity;

/**
 * 本地照片、其他素材
 */
public class ChoicePictureActivity extends BaseActivity implements View.OnClickListener, Presenter_CreateStoryActivity.OnImgFilesCompressCompletedListener, View_ChoicePictureActivity {
    /**
     * Intent extra keys read in onCreate; all of them except TAG_MAX_MATERIAL_NUM are also copied
     * into ActivityPhotoFragment's arguments under the same keys.
     */
    public final static String TAG_ACTIVITY_ID = "tag_activity_id";
    public final static String TAG_TOPIC_ID = "tag_topic_id";
    public final static String TAG_RACE_NAME = "tag_race_name";
    public static final String TAG_FROM_WHICH_STORY = "from_which_story_tag";
    public final static String TAG_FLAG_ID = "tag_flag_id";
    public final static String TAG_ORDER_ID = "tag_order_id";
    public final static String TAG_IS_EDIT = "tag_is_edit";

    /**
     * 最大限制
     */
    public static final String TAG_MAX_MATERIAL_NUM = "max_material_num_tag";

    public static final String TAG_FROM_WHICH_MODULE = "from_which_module_tag";
    /**
     * 点击的视频剧情
     */
    public static int clickVideoStory = 11111;
    /**
     * 点击的拼图剧情
     */
    public static int clickPuzzleStory = 22222;
    /**
     * Passed as the second argument of presenter.downloadFiles in confirmVideoStory.
     */
    public static int fromChoicePicture = 131313;
    /**
     * Values of flagId checked in getUploadUrl: TAG_CHOICE (or 0) appends the uploaded items to
     * the story list, and TAG_INSERT inserts them at orderId.
     */
    public static final int TAG_CHOICE = 0x9B;
    public static final int TAG_INSERT = 0x90;
    /**
     * Set to the newest instance in onCreate.
     */
    public static ChoicePictureActivity instanceCPA = null;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.native_pic)
    TextView nativePic;
    @InjectView(R.id.othr_pic)
    TextView othrsPic;
    @InjectView(R.id.fl_selcter_pic)
    FrameLayout flSelcterPic;
    @InjectView(R.id.select_pic_num)
    TextView selectPicNum;

    /**
     * Upper limit of materials, 17 by default; both onCreate and setMaxMaterialNum keep it at no
     * more than 17.
     */
    private int maxMaterialNum = 17;
    /**
     * Read from the intent with 0 as the default when an extra is absent.
     */
    private int activityId, topicId, orderId, flagId;
    private String raceName;
    /**
     * Compared with clickPuzzleStory and clickVideoStory in onConfirmClick; any other value makes
     * the confirm button do nothing.
     */
    private int fromWhichStory;
    private boolean isEdit;
    private int uid;
    private FragmentManager fragmentManager;
    private NativePicFragment nativePicFragment;
    private ActivityPhotoFragment activityPhotoFragment;
    /**
     * Working copies of the persisted lists: storyList holds items already in the story,
     * nativeList local picks, photoList network picks, and selectedList is filled by the video
     * paths before saving.
     */
    private ArrayList<CreateStoryInfo> storyList;
    private ArrayList<CreateStoryInfo> nativeList;
    private ArrayList<CreateStoryInfo> photoList;
    private ArrayList<CreateStoryInfo> selectedList;
    private Presenter_CreateStoryActivity presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_pic);
        // Needs the layout set first so the injected views exist; initListeners below relies on
        // these fields.
        ButterKnife.inject(this);
        // Registers the onEventMainThread/onEvent handlers; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        instanceCPA = this;
        Intent intent = getIntent();
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        flagId = intent.getIntExtra(TAG_FLAG_ID, 0);
        orderId = intent.getIntExtra(TAG_ORDER_ID, 0);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        raceName = intent.getStringExtra(TAG_RACE_NAME);
        fromWhichStory = intent.getIntExtra(TAG_FROM_WHICH_STORY, 0);
        isEdit = intent.getBooleanExtra(TAG_IS_EDIT, false);
        // A value of -1 means the extra was absent. Trace: absent, 0 or negative keep 17; 25 is
        // capped to 17; 5 gives 5.
        int maxNum = intent.getIntExtra(TAG_MAX_MATERIAL_NUM, -1);
        if (maxNum != -1 && maxNum > 0) {
            if (maxNum > 17) {
                maxMaterialNum = 17;
            } else {
                maxMaterialNum = maxNum;
            }
        }
        LogCus.d("mMaxMaterialNum>>>" + maxMaterialNum);
        // Cast to int; stamped onto local items in the video paths and passed to NativePicFragment
        // as "u_id".
        uid = (int) LoginManager.getUserUid();
        if (presenter == null) {
            presenter = new Presenter_CreateStoryActivity(this, this);
        }
        // Start with empty lists so nothing is null before onResume reloads them from storage.
        nativeList = new ArrayList<>();
        photoList = new ArrayList<>();
        selectedList = new ArrayList<>();
        storyList = new ArrayList<>();
        initListeners();
        fragmentManager = getFragmentManager();
        // Opens on the local-picture tab.
        showFragment(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads all three lists from storage on every resume, so picks saved while another
        // screen was in front are counted; a null result becomes an empty list.
        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<>();
        }
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        // The counter is the sum of all three lists, e.g. 3 local, 2 network and 4 already in the
        // story give "导入（9/17)".
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17)");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initListeners() {
        leftButton.setOnClickListener(this);
        nativePic.setOnClickListener(this);
        othrsPic.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }

    /**
     * 加载对话框
     */
    AlertDialog loadingDialog;

    final void initLoadingDialog() {
        if (loadingDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
            loadingDialog = new AlertDialog.Builder(this, R.style.dialog)
                    .setTitle(R.string.loading)
                    .setView(view)
                    .create();
        }
    }

    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initLoadingDialog();
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The message carries the whole new native list, not a single change: it replaces nativeList
     * and is persisted. Then photo and story are reloaded so the counter matches storage.
     */
    public void onEventMainThread(MsgNativeEveBusAdd msgNativeEveBusAdd) {
        nativeList = (ArrayList<CreateStoryInfo>) msgNativeEveBusAdd.path;
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        SaveListToSP.saveSpInfoToNative(this, nativeList);
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");
    }

    /**
     * Handled exactly like the add message, since both carry the complete resulting list.
     */
    public void onEventMainThread(MsgNativeEveBusDel msgNativeEveBusDel) {
        nativeList = (ArrayList<CreateStoryInfo>) msgNativeEveBusDel.path;
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        SaveListToSP.saveSpInfoToNative(this, nativeList);
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");
    }

    /**
     * Mirror of the native handlers for the network photo list: the message's list replaces and
     * persists photoList, while native and story are reloaded from storage.
     */
    public void onEventMainThread(MsgNetworkEveBusAdd msgNetworkEveBusAdd) {
        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        photoList = msgNetworkEveBusAdd.path;
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        SaveListToSP.saveSpInfoToPhoto(this, photoList);
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");
    }

    public void onEventMainThread(MsgNetworkEveBusDel msgNetworkEveBusDel) {
        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        photoList = msgNetworkEveBusDel.path;
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        SaveListToSP.saveSpInfoToPhoto(this, photoList);
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");
    }

    /**
     * The two tab labels swap the highlight colour and the visible fragment; the counter label
     * doubles as the confirm button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                showExitConfirm();
                break;
            case R.id.native_pic:
                nativePic.setTextColor(getResources().getColor(R.color.themeColor));
                othrsPic.setTextColor(getResources().getColor(R.color.textColor_7));
                showFragment(0);
                break;
            case R.id.othr_pic:
                nativePic.setTextColor(getResources().getColor(R.color.textColor_7));
                othrsPic.setTextColor(getResources().getColor(R.color.themeColor));
                showFragment(1);
                break;
            case R.id.select_pic_num:
                onConfirmClick();
                break;
            default:
                break;
        }
    }

    /**
     * Confirming clears the photo, native, image-url and media-id stores before finishing; the
     * stored story list is left as it is. Cancel only dismisses the dialog.
     */
    private void showExitConfirm() {

        new AlertDialog.Builder(this)
                .setTitle(R.string.action_back)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaveListToSP.clearSPInPhoto(ChoicePictureActivity.this);
                        SaveListToSP.clearSPInNative(ChoicePictureActivity.this);
                        SaveListToSP.clearImgUrlListInSP(ChoicePictureActivity.this);
                        SaveListToSP.clearSPInMediaId(ChoicePictureActivity.this);
                        ChoicePictureActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setMessage(R.string.exit_tip)
                .create().show();
    }

    /**
     * Back is consumed (returns true) and shows the exit dialog instead of closing the screen;
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitConfirm();
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    /**
     * The two story types are distinct values, so at most one branch runs.
     */
    private void onConfirmClick() {
        if (fromWhichStory == clickPuzzleStory) {
            confirmPuzzleStory();
        }
        if (fromWhichStory == clickVideoStory) {
            confirmVideoStory();
        }
    }

    /**
     * Cases: nothing picked shows a toast. Local only: items are stamped with uid and local,
     * followed by the existing story items, saved, and the video screen opens. Local plus network:
     * the network photos are downloaded first. Network only: the photos are marked non-local and
     * downloaded. The two download cases finish in the ChoosePicDownloadSuccessTag handler.
     */
    private void confirmVideoStory() {
        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        if (nativeList.size() <= 0 && photoList.size() <= 0) {
            ToastUtils.show(this, "亲，你还没有选择任何图片");
        } else {
            if (nativeList != null && nativeList.size() > 0) {
                if (photoList != null && photoList.size() > 0) {
                    presenter.downloadFiles(photoList, fromChoicePicture);
                } else {
                    for (CreateStoryInfo cfi : nativeList) {
                        cfi.setUid(uid);
                        cfi.setIsLocal(true);
                        selectedList.add(cfi);
                    }
                    if (storyList != null && storyList.size() > 0) {
                        selectedList.addAll(storyList);
                    }
                    // The story list is saved before navigating so the next screen can read it;
                    // only the native and photo stores are cleared, and the story store is kept
                    // for that screen.
                    SaveListToSP.saveSpInfoToStory(this, selectedList);
                    ToggleAcitivyUtil.toVideoStoryHouse(this, activityId, topicId);
                    SaveListToSP.clearSPInPhoto(this);
                    SaveListToSP.clearSPInNative(this);
                    finish();
                }
            }
            if (nativeList.size() <= 0 && photoList.size() > 0) {
                for (CreateStoryInfo cfi : photoList) {
                    cfi.setIsLocal(false);
                }
                presenter.downloadFiles(photoList, fromChoicePicture);
            }
        }
    }

    /**
     * Continues the video flow after a download. With local picks the order is local items,
     * downloaded items, then existing story items. Without local picks it is existing story items
     * followed by downloaded items. Either way it saves, opens the video screen, clears native and
     * photo, and finishes.
     */
    public void onEventMainThread(ChoosePicDownloadSuccessTag choosePicDownloadSuccessTag) {

        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        // The downloaded items come with the event rather than from storage.
        ArrayList<CreateStoryInfo> StoryInfos = choosePicDownloadSuccessTag.getStoryInfos();
        if (nativeList != null && nativeList.size() > 0) {
            for (CreateStoryInfo cfi : nativeList) {
                cfi.setUid(uid);
                cfi.setIsLocal(true);
                selectedList.add(cfi);
            }
            if (StoryInfos != null && StoryInfos.size() > 0) {
                selectedList.addAll(StoryInfos);
            }
            if (storyList != null && storyList.size() > 0) {
                selectedList.addAll(storyList);
            }
            SaveListToSP.saveSpInfoToStory(this, selectedList);
            ToggleAcitivyUtil.toVideoStoryHouse(this, activityId, topicId);
            SaveListToSP.clearSPInPhoto(this);
            SaveListToSP.clearSPInNative(this);
            finish();
        } else {
            ArrayList<CreateStoryInfo> list = new ArrayList<>();
            if (storyList != null && storyList.size() > 0) {
                list.addAll(storyList);
            }
            if (StoryInfos != null && StoryInfos.size() > 0) {
                list.addAll(choosePicDownloadSuccessTag.getStoryInfos());
            }
            SaveListToSP.saveSpInfoToStory(this, list);
            ToggleAcitivyUtil.toVideoStoryHouse(this, activityId, topicId);
            SaveListToSP.clearSPInPhoto(this);
            SaveListToSP.clearSPInNative(this);
            finish();
        }
    }

    /**
     * Local picks start asynchronous compression; the flow resumes in onImgFilesCompressCompleted
     * and ends in getUploadUrl, which also appends the network photos. With only network photos
     * they are appended to the stored story list right here and the next screen opens at once.
     */
    private void confirmPuzzleStory() {
        nativeList = SaveListToSP.getSpInfoToNative(this);
        if (nativeList == null) {
            nativeList = new ArrayList<CreateStoryInfo>();
        }
        photoList = SaveListToSP.getSpInfoToPhoto(this);
        if (photoList == null) {
            photoList = new ArrayList<CreateStoryInfo>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        if (nativeList.size() <= 0 && photoList.size() <= 0) {
            ToastUtils.show(this, "亲，你还没有选择任何图片");
        } else {
            if (nativeList != null && nativeList.size() > 0) {
                // No navigation or finish here; that happens after the upload reports back.
                presenter.compressImgFiles(nativeList, this);
            }
            if (nativeList.size() <= 0 && photoList.size() > 0) {
                for (CreateStoryInfo cfi : photoList) {
                    storyList.add(cfi);
                }
                SaveListToSP.saveSpInfoToStory(this, storyList);
                // Editing reopens the stored story by its saved id; otherwise a new story screen
                // gets the activity, topic and race name.
                if (isEdit) {
                    ToggleAcitivyUtil.toEditStoryActivity(this, SaveListToSP.getSpInfoToStoryId(this), activityId);
                } else {
                    ToggleAcitivyUtil.toCreateStoryActivity(this, activityId, topicId, raceName);
                }
                SaveListToSP.clearSPInPhoto(this);
                SaveListToSP.clearSPInNative(this);
                finish();
            }
        }
    }

    /**
     * Hides both tabs, then adds the chosen fragment on first use or shows it again. Each fragment
     * is created only once and kept, so its state survives tab switches; an index other than 0 or
     * 1 leaves both hidden.
     */
    private void showFragment(int index) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                if (nativePicFragment == null) {
                    nativePicFragment = new NativePicFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("u_id", uid);
                    nativePicFragment.setArguments(bundle);
                    ft.add(R.id.fl_selcter_pic, nativePicFragment);
                } else {
                    ft.show(nativePicFragment);
                }
                break;
            case 1:
                if (activityPhotoFragment == null) {
                    activityPhotoFragment = new ActivityPhotoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt(TAG_ACTIVITY_ID, activityId);
                    bundle.putInt(TAG_TOPIC_ID, topicId);
                    bundle.putString(TAG_RACE_NAME, raceName);
                    bundle.putInt(TAG_FROM_WHICH_STORY, fromWhichStory);
                    bundle.putInt(TAG_FLAG_ID, flagId);
                    bundle.putInt(TAG_ORDER_ID, orderId);
                    bundle.putBoolean(TAG_IS_EDIT, isEdit);
                    activityPhotoFragment.setArguments(bundle);
                    ft.add(R.id.fl_selcter_pic, activityPhotoFragment);
                } else {
                    ft.show(activityPhotoFragment);
                }
                break;
        }
        // The hide and the add or show are committed together so the two tabs never appear at
        // once.
        ft.commit();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (nativePicFragment != null) {
            ft.hide(nativePicFragment);
        }
        if (activityPhotoFragment != null) {
            ft.hide(activityPhotoFragment);
        }
    }

    public void onEvent(Boolean event) {
    }

    /**
     * Handles only puzzle stories with a non-empty upload result; otherwise nothing happens. The
     * list is built from the stored story items, then the stored network photos, then the uploaded
     * items in the map's key iteration order.
     */
    @Override
    public void getUploadUrl(Map<String, CreateStoryInfo> mimgUrls) {
        if (mimgUrls != null && mimgUrls.size() > 0) {
            if (fromWhichStory == clickPuzzleStory) {
                Set<String> set = mimgUrls.keySet();
                photoList = SaveListToSP.getSpInfoToPhoto(this);
                if (photoList == null) {
                    photoList = new ArrayList<CreateStoryInfo>();
                }
                storyList = SaveListToSP.getSpInfoToStory(this);
                if (storyList == null) {
                    storyList = new ArrayList<>();
                }
                if (photoList != null && photoList.size() > 0) {
                    for (CreateStoryInfo cfi : photoList) {
                        storyList.add(cfi);
                    }
                }
                if (flagId == TAG_CHOICE || flagId == 0) {
                    for (String key : set) {
                        storyList.add(mimgUrls.get(key));
                    }
                } else if (flagId == TAG_INSERT) {
                    // Insert mode: every item goes to index orderId, so each one lands before the
                    // previous one. Trace: orderId 2, uploads [A, B] in story [x, y, z] gives [x,
                    // y, B, A, z]. orderId must lie between 0 and the list size or add throws
                    // IndexOutOfBoundsException.
                    ArrayList<CreateStoryInfo> infos = new ArrayList<>();
                    for (String key : set) {
                        infos.add(mimgUrls.get(key));
                    }
                    for (int i = orderId; i < infos.size() + orderId; i++) {
                        storyList.add(orderId, infos.get(i - orderId));
                    }
                }
                // With a flagId other than 0, TAG_CHOICE or TAG_INSERT, the uploaded items are
                // left out but the list is still saved and the screen still moves on.
                SaveListToSP.saveSpInfoToStory(this, storyList);
                if (isEdit) {
                    ToggleAcitivyUtil.toEditStoryActivity(this, SaveListToSP.getSpInfoToStoryId(this), activityId);
                } else {
                    ToggleAcitivyUtil.toCreateStoryActivity(this, activityId, topicId, raceName);
                }
                SaveListToSP.clearSPInPhoto(this);
                SaveListToSP.clearSPInNative(this);
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private List<CreateStoryInfo> compressedImgList;

    /**
     * Hands the compressed files straight to the upload; its result arrives in getUploadUrl.
     */
    @Override
    public void onImgFilesCompressCompleted(List<CreateStoryInfo> files) {
        presenter.uploadImgList(files);
        this.compressedImgList = files;
    }

    public int getMaxMaterialNum() {
        return maxMaterialNum;
    }

    /**
     * Only the upper bound is enforced: 20 gives 17, while 0 or a negative value is stored as
     * given.
     */
    public void setMaxMaterialNum(int maxMaterialNum) {
        if (maxMaterialNum > 17) {
            this.maxMaterialNum = 17;
        } else {
            this.maxMaterialNum = maxMaterialNum;
        }
    }
}
