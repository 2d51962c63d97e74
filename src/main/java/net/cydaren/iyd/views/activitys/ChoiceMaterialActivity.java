/*
 * Shows a paged grid of an activity's network materials, lets the user tick up to a limit, and
 * hands the picks on to a video-story or puzzle-story screen. Selection state lives in four
 * SaveListToSP stores (local images, picked network photos, existing story items, media ids); the
 * click callback updates them and posts the picks over EventBus, and onEventMainThread saves them
 * and refreshes the "导入（n/17）" counter. Tapping the counter submits. The puzzle path compresses
 * and uploads local images and finishes in getUploadUrl. The video path downloads network photos
 * and finishes in the ChoicePicDownloadSuccessTag handler. onCreate must read the Race extra
 * before onResume and the pull handlers use it.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.presenters.Presenter_GetActivityMaterial;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.MsgNetworkMaterialEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MaterialAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ActivityPhotoFragment;
import net.cydaren.iyd.views.iview.View_ChoicePictureActivity;

public class ChoiceMaterialActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<GridView>,
        Presenter_CreateStoryActivity.OnImgFilesCompressCompletedListener, IContentRaceList,
        View_ActivityPhotoFragment, View_ChoicePictureActivity {

    /* 全局变量 */
    private Presenter_GetActivityMaterial materialPresenter;
    private Presenter_CreateStoryActivity createStoryPresenter;
    private MaterialAdapter materialAdapter;
    /**
     * Cast from LoginManager.getUserUid to int; sent with every material page request and stamped
     * onto local items before they join a video story.
     */
    private int userUid;

    private String raceName;
    /**
     * Must be supplied through TAG_RACE: onCreate reads its title and every page request reads its
     * activity id, neither checking for null.
     */
    private Race race;
    private int activityId;
    private int topicId;//话题id
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_RACE = "tag_race";
    public static final String TAG_RACE_NAME = "tag_race_name";
    public static final String TAG_TOPIC_ID = "tag_topic_id";

    //标记 - clickVideoStory 视频故事   clickPuzzleStory 拼图故事
    private int fromWhichStory;
    /**
     * Extra key for fromWhichStory, which submitSelection and getUploadUrl compare with
     * clickVideoStory and clickPuzzleStory; the default of 0 matches neither.
     */
    public static final String TAG_FROM_WHICH_STORY = "from_which_story_tag";

    //最多可选图片数
    static int maxSelectCount = 17;

    //判断从哪进入的
    public static int clickVideoStory = 11111;
    /**
     * The counter text hard-codes 17 on its own, so changing maxSelectCount does not change the
     * shown limit.
     */
    public static int clickPuzzleStory = 22222;
    /**
     * Passed to downloadFiles to tag the caller.
     */
    public static int fromChoiceMaterial = 121212;

    /* IOC - ui变量 */
    @InjectView(R.id.top_left_back)
    ImageButton leftButton;
    @InjectView(R.id.txt_title)
    TextView tvTitle;
    @InjectView(R.id.field_photo_list_id)
    PullToRefreshGridView toPullRefreshMainList;
    @InjectView(R.id.select_pic_num)
    TextView selectPicNum;
    @InjectView(R.id.field_progressbar_id)
    ProgressBar progressBarId;

    /**
     * Holds the page now shown; the click callback indexes it by grid position, so it is replaced
     * together with the adapter in showAllActivityMaterialList.
     */
    ArrayList<CreateStoryInfo> materialList;
    /**
     * Accumulates items for the video path; it is created once in onCreate and only appended to
     * here.
     */
    private ArrayList<CreateStoryInfo> pendingStories;
    //本地图片
    ArrayList<CreateStoryInfo> nativeList;
    //网络图片
    ArrayList<CreateStoryInfo> photoList;
    //本地+网络图片
    ArrayList<CreateStoryInfo> storyList;

    /**
     * flagId values: TAG_CHOICE (or 0) appends new items to the end of the story list, and
     * TAG_INSERT inserts them at orderId.
     */
    public static final int TAG_INSERT = 144;
    public static final int TAG_CHOICE = 155;
    private int orderId;
    /**
     * The -1 starting value is always overwritten in onCreate, where a missing extra gives 0.
     */
    private int flagId = -1;

    /**
     * Replaced by the list reported in onImgFilesCompressCompleted.
     */
    private List<CreateStoryInfo> compressedImgs = new ArrayList<CreateStoryInfo>();
    /**
     * Persisted after every accepted toggle so that ticks can be matched to media ids.
     */
    ArrayList<Integer> mediaIds;//图片id集合

    private boolean isEdit;//  是否为编辑界面
    public static final String TAG_ORDER_ID = "tag_order_id";
    public static final String TAG_FLAG_ID = "tag_flag_id";
    public static final String TAG_IS_EDIT = "tag_is_edit";

    /**
     * Zero-based; onStop resets it so that the next onResume reloads the first page.
     */
    private int pageIndex = 0;// 分页页码

    //选择回调
    MaterialAdapter.OnItemClickClass itemClickListener = new MaterialAdapter.OnItemClickClass() {
        // Toggles the tapped item. Unticking drops its media id and photo. Ticking first checks
        // the limit. With 5 local items, 10 stored story items and 2 saved photos, the count is 5
        // + 12 = 17, which is at least 17, so it shows the limit toast and returns before anything
        // is saved.
        @Override
        public void OnItemClick(View v, int position, CheckBox cb) {
            CreateStoryInfo chooseData = new CreateStoryInfo();
            // Reloaded on each tap because other screens and the submit paths rewrite the stored
            // story list.
            storyList = SaveListToSP.getSpInfoToStory(ChoiceMaterialActivity.this);
            if (storyList == null) {
                storyList = new ArrayList<>();
            }
            final CreateStoryInfo clickItemStory = materialList.get(position);//刚点击的条目
            if (cb.isChecked()) {
                cb.setChecked(false);
                if (mediaIds!=null&&mediaIds.size()>0){
                    // Iterator removal drops every copy of the media id without a
                    // concurrent-modification error.
                    for (Iterator<Integer> iterator = mediaIds.iterator(); iterator.hasNext(); ) {
                        Integer mediaId = iterator.next();
                        if(mediaId.equals(clickItemStory.getMedia_id())){
                            iterator.remove();
                        }
                    }
                }
                //如果点击选中取消,则去掉当前条目
                photoList.remove(clickItemStory);
                //通知业务-选中的图片
                EventBus.getDefault().post(new MsgNetworkMaterialEveBus(photoList));
            } else {
                ArrayList<CreateStoryInfo> storyInfos = SaveListToSP.getSpInfoToPhoto(ChoiceMaterialActivity.this);
                //选中跟nativeList 和上面storyInfos一起
                if (storyInfos != null && storyInfos.size() > 0) {
                    // Saved photo picks are appended to the freshly loaded story list only so that
                    // the limit check counts them too.
                    for (CreateStoryInfo info : storyInfos) {
                        storyList.add(info);
                    }
                }
                //判断已选择的图片视频数量是否达到maxSelectCount
                if (nativeList.size() == maxSelectCount || (nativeList.size() + storyList.size()) >= maxSelectCount) {
                    // On the limit case, the checkbox is made unclickable and the early return
                    // skips saving mediaIds.
                    ToastUtils.show(ChoiceMaterialActivity.this,
                            ResourceUtils.getStringWithFormat(ChoiceMaterialActivity.this, R.string.add_image_limit_ChoiceMaterialActivity, maxSelectCount));
                    cb.setClickable(false);
                    return;
                } else {
                    // The tick is recorded in three places (checkbox, mediaIds, photoList), and
                    // the whole photoList is posted, so receivers get the full selection rather
                    // than a delta.
                    cb.setChecked(true);
                    mediaIds.add((int) clickItemStory.getMedia_id());
                    photoList.add(clickItemStory);
                    //把选择的图片传递出去
                    EventBus.getDefault().post(new MsgNetworkMaterialEveBus(photoList));
                }
            }
            // Reached by both toggle branches but not by the limit return.
            SaveListToSP.saveSpInfoToMediaId(ChoiceMaterialActivity.this, mediaIds);
        }
    };

    /**
     * The no-title feature is requested before setContentView, as Android requires. Views are
     * injected before any of them is used, and the bus is registered here so events arrive while
     * the activity lives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_material);
        ButterKnife.inject(this); // like findView - 使用了ButterKnife
        EventBus.getDefault().register(this); // EventBus
        if (null == materialPresenter) {
            materialPresenter = new Presenter_GetActivityMaterial(this, this);
        }
        Intent intent = getIntent();

        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        raceName = intent.getStringExtra(TAG_RACE_NAME);
        fromWhichStory = intent.getIntExtra(TAG_FROM_WHICH_STORY, 0);
        flagId = intent.getIntExtra(TAG_FLAG_ID, 0);
        orderId = intent.getIntExtra(TAG_ORDER_ID, 0);
        race = (Race) intent.getSerializableExtra(TAG_RACE);
        isEdit = intent.getBooleanExtra(TAG_IS_EDIT, false);
        //从 SP 中 取出图片 + 初始化
        nativeList = SaveListToSP.getSpInfoToNative(this);
        // Each stored list falls back to an empty list, so later code can call size() without null
        // checks.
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
        mediaIds = SaveListToSP.getSpInfoToMediaId(ChoiceMaterialActivity.this);
        if (mediaIds == null) {
            mediaIds = new ArrayList<>();
        }

        tvTitle.setText(race.getActivity_title());
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");

        //网络获取
        materialList = new ArrayList<>();
        // The presenter for compressing, uploading and downloading is created lazily once; this
        // activity receives its compression callback.
        userUid = (int) LoginManager.getUserUid();
        if (createStoryPresenter == null) {
            createStoryPresenter = new Presenter_CreateStoryActivity(this, this);

        }
        pendingStories = new ArrayList<>();

        // Called after injection because both helpers need the bound views.
        bindClickListeners();
        setupRefreshList();
    }

    private void setupRefreshList() {
        // BOTH enables pull-down (previous page) and pull-up (next page); noMoreData later narrows
        // this mode.
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void onResume() {
        // Each resume requests page pageIndex; after an onStop that is page 0.
        super.onResume();
        //加载
        materialPresenter.getAllMaterialFromActivity(race.getActivity_id(), userUid, pageIndex);
    }

    @Override
    protected void onStop() {
        // Resets paging so that returning to the screen starts from the first page.
        super.onStop();
        //分页
        pageIndex = 0;

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        selectPicNum.setOnClickListener(this);
    }

    /**
     * 创建loading
     */

    AlertDialog loadingDialog;

    /**
     * Builds the dialog lazily, only once, and reuses it for later shows.
     */
    final void createLoadingDialog() {
        if (loadingDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.jz_vedio_loading, null);
            loadingDialog = new AlertDialog.Builder(this, R.style.DialogTheme).
                    setTitle(R.string.loading_ChoiceMaterialActivity).
                    setView(v).
                    create();
        }
    }

    /**
     * show runs through runOnUiThread so it can be called off the main thread; hideLoadingDialog
     * dismisses directly, so it must be called on the UI thread.
     */
    @Override
    public void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                createLoadingDialog();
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
     * Ends the running refresh and then narrows the refresh mode from BOTH to pull-down only,
     * which stops further next-page requests.
     */
    @Override
    public void noMoreData() {
        if (null != toPullRefreshMainList) {
            toPullRefreshMainList.onRefreshComplete();
        }
        changeRefreshMode(this.toPullRefreshMainList, null);
    }

    /**
     * eventbus
     * @param msg
     */

    public void onEventMainThread(MsgNetworkMaterialEveBus msg) {
        // Receives the whole selection posted by the click callback, saves it as the stored photo
        // list, and recounts the local, photo and story items for the counter.
        photoList = msg.path;

        //本地保存一份 - 到 photoList - 用于图片和 storyList 拼接
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        SaveListToSP.saveSpInfoToPhoto(this, photoList);
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
                storyList = new ArrayList<>();
        }
        selectPicNum.setText("导入（" + String.valueOf(nativeList.size() + photoList.size() + storyList.size()) + "/17）");
    }


    /**
     * Dispatches on view id; the counter doubles as the submit button.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.select_pic_num:

                submitSelection();
                break;

        }
    }

    /**
     * Runs the path that matches fromWhichStory, then finishes ChoicePictureActivity.instanceCPA,
     * which must be non-null here. Any other fromWhichStory value only finishes that activity.
     */
    private void submitSelection() {

        if (fromWhichStory == clickPuzzleStory) {
            submitPuzzleStory();
        }

        if (fromWhichStory == clickVideoStory) {
            submitVideoStory();
        }
        ChoicePictureActivity.instanceCPA.finish();
    }

    /**
     * Three cases. Local and network items together start a download. Local items alone are merged
     * at once, local first, then stored story items. Network items alone are marked non-local and
     * then downloaded. Both download cases finish in the ChoicePicDownloadSuccessTag handler.
     */
    private void submitVideoStory() {
        /*****进行非空判断,避免出现空指针情况*****/
        photoList = SaveListToSP.getSpInfoToPhoto(ChoiceMaterialActivity.this);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }

        if (nativeList.size() > 0 || photoList.size() > 0) {
            if (nativeList != null && nativeList.size() > 0) {
                if (photoList != null && photoList.size() > 0) {
                    createStoryPresenter.downloadFiles(photoList, fromChoiceMaterial);
                } else {

                    for (CreateStoryInfo info : nativeList) {
                        info.setUid(userUid);
                        info.setIsLocal(true);
                        pendingStories.add(info);
                    }

                    if (storyList != null && storyList.size() > 0) {
                        for (CreateStoryInfo info : storyList) {
                            pendingStories.add(info);
                        }
                    }
                    // Saves the merged list before opening the video story screen, then clears the
                    // photo and local stores so that a later visit starts empty.
                    SaveListToSP.saveSpInfoToStory(ChoiceMaterialActivity.this, pendingStories);
                    ToggleAcitivyUtil.toVideoStoryHouse(ChoiceMaterialActivity.this, activityId, topicId);
                    SaveListToSP.clearSPInPhoto(ChoiceMaterialActivity.this);
                    SaveListToSP.clearSPInNative(this);
                    finish();
                }
            }
            if (nativeList.size() <= 0 && photoList.size() > 0) {
                for (CreateStoryInfo info : photoList) {
                    info.setIsLocal(false);
                }
                createStoryPresenter.downloadFiles(photoList, fromChoiceMaterial);
            }

        }
        else {
            ToastUtils.show(ChoiceMaterialActivity.this, "亲，你还没有选择任何图片");
        }

    }

    /**
     * Finishes the video path after a download. With local items, the order is local, downloaded,
     * stored story; without them, it is stored story, then downloaded. For example, local [L],
     * downloaded [D] and story [S] give [L, D, S], while no local items give [S, D]. Both branches
     * save, navigate, clear and finish.
     */
    public void onEventMainThread(EventBusTAGCls.ChoicePicDownloadSuccessTag choicePicDownloadSuccessTag) {
        photoList = SaveListToSP.getSpInfoToPhoto(ChoiceMaterialActivity.this);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        ArrayList<CreateStoryInfo> doList = choicePicDownloadSuccessTag.getStoryInfos();
        if (nativeList != null && nativeList.size() > 0) {
            for (CreateStoryInfo info : nativeList) {
                info.setUid(userUid);
                info.setIsLocal(true);
                pendingStories.add(info);
            }

            if (doList != null && doList.size() > 0) {
                for (CreateStoryInfo info : doList) {
                    pendingStories.add(info);
                }
            }

            if (storyList != null && storyList.size() > 0) {
                pendingStories.addAll(storyList);
            }

            SaveListToSP.saveSpInfoToStory(ChoiceMaterialActivity.this, pendingStories);
            ToggleAcitivyUtil.toVideoStoryHouse(ChoiceMaterialActivity.this, activityId, topicId);
            SaveListToSP.clearSPInPhoto(ChoiceMaterialActivity.this);
            SaveListToSP.clearSPInNative(this);
            finish();

        } else {
            ArrayList<CreateStoryInfo> infos = new ArrayList<>();
            if (storyList != null && storyList.size() > 0) {
                infos.addAll(storyList);
            }
            if (doList != null && doList.size() > 0) {
                infos.addAll(doList);
            }
            SaveListToSP.saveSpInfoToStory(this, infos);
            ToggleAcitivyUtil.toVideoStoryHouse(ChoiceMaterialActivity.this, activityId, topicId);
            SaveListToSP.clearSPInPhoto(ChoiceMaterialActivity.this);
            SaveListToSP.clearSPInNative(this);
            finish();
        }
    }

    /**
     * With local images, it only starts compression, and the result arrives through
     * onImgFilesCompressCompleted and getUploadUrl. With network photos only, it merges them into
     * the story list right away. With nothing picked, it shows a toast.
     */
    private void submitPuzzleStory() {
        /*****进行非空判断,避免出现空指针情况*****/
        photoList = SaveListToSP.getSpInfoToPhoto(ChoiceMaterialActivity.this);
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        storyList = SaveListToSP.getSpInfoToStory(this);
        if (storyList == null) {
            storyList = new ArrayList<>();
        }
        if (nativeList.size() > 0 || photoList.size() > 0) {
            if (nativeList != null && nativeList.size() > 0) {
                //压缩本地图片
                createStoryPresenter.compressImgFiles(nativeList, this);
            }
            if (nativeList.size() <= 0 && photoList.size() > 0) {
                // For TAG_INSERT, each photo is inserted at the same orderId, so each goes before
                // the one before it. With story [A, B], orderId 1 and photos [P, Q], this gives
                // [A, Q, P, B]. orderId must be between 0 and the story list's size.
                if (flagId == TAG_CHOICE || flagId == 0) {
                    storyList.addAll(photoList);
                } else if (flagId == TAG_INSERT) {
                    for (int i = orderId; i < (photoList.size() + orderId); i++) {
                        storyList.add(orderId, photoList.get(i - orderId));
                    }
                }
                SaveListToSP.saveSpInfoToStory(this, storyList);
                // The edit screen reloads the story by its stored id; otherwise a new story is
                // created with the race name.
                if (isEdit) {

                    ToggleAcitivyUtil.toEditStoryActivity(this, SaveListToSP.getSpInfoToStoryId(this), activityId);

                } else {
                    ToggleAcitivyUtil.toCreateStoryActivity(ChoiceMaterialActivity.this, activityId, topicId, raceName);

                }
                SaveListToSP.clearSPInPhoto(ChoiceMaterialActivity.this);
                SaveListToSP.clearSPInNative(this);
                finish();
            }

        } else {
            ToastUtils.show(ChoiceMaterialActivity.this, "亲，你还没有选择任何图片");
        }


    }

    /**
     * Accepts Boolean events from the bus and ignores them.
     */
    public void onEvent(Boolean event) {
    }

   //实现接口方法
    @Override
    public void getUploadUrl(Map<String, CreateStoryInfo> map) {
        // Acts only on a non-empty map and the puzzle path. With TAG_CHOICE or 0, it appends the
        // stored photos and then the uploaded items, in the map's key order. With TAG_INSERT, the
        // photos and then the uploaded items are each inserted at orderId one by one, so the
        // uploaded items end up before the photos.
        if (map != null && map.size() > 0) {
            storyList = SaveListToSP.getSpInfoToStory(this);
            if (storyList == null) {
                storyList = new ArrayList<>();
            }
            if (fromWhichStory == clickPuzzleStory) {
                Set<String> keySet = map.keySet();

                photoList = SaveListToSP.getSpInfoToPhoto(ChoiceMaterialActivity.this);
                if (photoList == null) {
                    photoList = new ArrayList<>();
                }
                if (flagId == ChoiceMaterialActivity.TAG_CHOICE || flagId == 0) {

                    if (photoList != null && photoList.size() > 0) {
                        for (CreateStoryInfo newInfo : photoList) {
                            storyList.add(newInfo);
                        }
                    }
                    for (String key : keySet) {
                        CreateStoryInfo info = map.get(key);
                        storyList.add(info);

                    }

                } else if (flagId == ChoiceMaterialActivity.TAG_INSERT) {
                    ArrayList<CreateStoryInfo> infos = new ArrayList<>();
                    for (String key : keySet) {
                        CreateStoryInfo info = map.get(key);
                        infos.add(info);
                    }

                    //插入已选的网络图片
                    if (photoList != null && photoList.size() > 0) {
                        for (int i = orderId; i < (photoList.size() + orderId); i++) {
                            storyList.add(orderId, photoList.get(i - orderId));
                        }
                    }

                    //插入上传后的本地图片
                    for (int i = orderId; i < (infos.size() + orderId); i++) {
                        storyList.add(orderId, infos.get(i - orderId));
                    }

                }
                SaveListToSP.saveSpInfoToStory(this, storyList);
                if (isEdit) {

                    ToggleAcitivyUtil.toEditStoryActivity(this, SaveListToSP.getSpInfoToStoryId(this), activityId);

                } else {
                    ToggleAcitivyUtil.toCreateStoryActivity(ChoiceMaterialActivity.this, activityId, topicId, raceName);

                }
                SaveListToSP.clearSPInPhoto(ChoiceMaterialActivity.this);
                SaveListToSP.clearSPInNative(this);
                finish();
            }

        }

    }

    /**
     * Unregisters to match the register in onCreate, so the bus stops delivering to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Passes the compressed list on for upload and keeps it in compressedImgs.
     */
    @Override
    public void onImgFilesCompressCompleted(List<CreateStoryInfo> list) {
        createStoryPresenter.uploadImgList(list);
        this.compressedImgs = list;

    }

    @Override
    public void showActivityCategoryList(ArrayList<Label> labels) {

    }

    @Override
    public void showActivityMaterialList(ArrayList<Race> races) {

    }

    /**
     * A null or empty page changes nothing and leaves the refresh indicator running. A non-empty
     * page replaces materialList and the adapter, so the grid shows one page at a time and earlier
     * pages are not kept.
     */
    @Override
    public void showAllActivityMaterialList(ArrayList<CreateStoryInfo> allMaterList) {
        if (allMaterList != null && allMaterList.size() > 0) {
            this.materialList = allMaterList;
            if (null != toPullRefreshMainList) {
                toPullRefreshMainList.onRefreshComplete();
            }
            materialAdapter = new MaterialAdapter(this, allMaterList, itemClickListener);
            materialAdapter.fillData(allMaterList);
            toPullRefreshMainList.setAdapter(materialAdapter);
        }

    }

    @Override
    public void showProgressbar() {
        if (progressBarId != null) {
            progressBarId.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (progressBarId != null) {
            progressBarId.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String showText) {

    }

    @Override
    public void showButton() {

    }

    /**
     * Requires that a non-empty page has already created materialAdapter.
     */
    @Override
    public void contentChanged() {
        materialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLastItemVisible() {

    }

    /**
     * Moves back one page, stopping at 0. For example, with pageIndex 2 it requests page 1; at 0
     * it reloads page 0.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

       if (materialPresenter != null) {
           if (pageIndex > 0) {
               materialPresenter.getAllMaterialFromActivity(race.getActivity_id(), userUid, --pageIndex);

           } else {
               materialPresenter.getAllMaterialFromActivity(race.getActivity_id(), userUid, pageIndex);
           }

       }

    }

    /**
     * Increments pageIndex before the request, so the index moves forward even if that page comes
     * back empty.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        if (materialPresenter != null) {
            materialPresenter.getAllMaterialFromActivity(race.getActivity_id(), userUid, ++pageIndex);
        }


    }

    /**
     * 切换刷新模式
     *
     * @param v
     */
    public void changeRefreshMode(PullToRefreshGridView v, View tipView) {
        // Maps BOTH to PULL_FROM_START, leaves PULL_FROM_START unchanged, and sets any other mode
        // to DISABLED.
        if (tipView == null) {
            tipView = getLayoutInflater().inflate(R.layout.empty_row_item_tuanmap, null);
        }
        final TextView tv_row = (TextView) tipView.findViewById(R.id.tuanmap_row_txt);
        if (v.getMode() == PullToRefreshBase.Mode.BOTH) {
            //只保留下拉刷新
            v.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (v.getMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
            //已是只能下拉,保持不变

        } else {
            //设置无滑动
            v.setMode(PullToRefreshBase.Mode.DISABLED);

        }
    }
}
