/*
 * Shows the photo search results for one event, by face or by search content, split into newly
 * added and older photos in two staggered grids, with the new grid inside the older grid's header.
 * onCreate reads the intent extras, fires the presenter requests, builds both lists and then
 * attaches listeners. Server replies arrive through the view-interface callbacks, mainly
 * showFaceList, which fills both adapters and the count text. A normal/download mode, kept in the
 * static mState, swaps the share bar for a select-and-download bar. Photos checked in both
 * adapters are merged and go either to a thank-list screen or straight to download. Face binding
 * runs through a dialog, with picked, cropped and uploaded images handled in onActivityResult.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FaceDetect;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.FaceAndGameNumSearchPhotoBean;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PictureInforBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.CommonPhotoAdpater;
import net.cydaren.iyd.views.adapters.ShowNewSeachAdpater;
import net.cydaren.iyd.views.adapters.ShowSeachAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.View_FaceDetect;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.DrawableTextView;
import net.cydaren.iyd.views.widget.FaceSearchDialog;

/**
 * desc:搜索结果页面
 */
public class SearchResultActivity extends BaseActivity implements View_FaceDetect, View_MyPhotoUploadAndDownload, View_UplodInfoPhoto {

    /**
     * ButterKnife.inject fills the InjectView fields in onCreate and its reset sets them to null
     * again. They are package-visible so the injector in this package can assign them.
     */
    @InjectView(R.id.bind_number_plate_iv)
    ImageView bindNumberPlateIv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.find_size_tv)
    TextView findSizeTv;
    @InjectView(R.id.find_new_size_tv)
    TextView findNewSizeTv;
    @InjectView(R.id.no_data)
    TextView noData;
    @InjectView(R.id.jigsaw_puzzle_dtv)
    DrawableTextView jigsawPuzzleDtv;
    @InjectView(R.id.enter_the_album_tv)
    TextView enterTheAlbumTv;
    @InjectView(R.id.checkbox_select_all)
    CheckBox checkboxSelectAll;
    @InjectView(R.id.tv_download)
    DrawableTextView tvDownload;
    @InjectView(R.id.ll_download_share)
    LinearLayout llDownloadShare;
    @InjectView(R.id.tv_cancel_download)
    TextView tvCancelDownload;
    @InjectView(R.id.tv_go_download)
    TextView tvGoDownload;
    @InjectView(R.id.rl_download_operation)
    RelativeLayout rlDownloadOperation;
    @InjectView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;
    @InjectView(R.id.old_photos_recyclerview)
    RecyclerView oldPhotosRecyclerview;
    @InjectView(R.id.make_video_tv)
    TextView makeVideoTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.photo_size_tv)
    TextView photoSizeTv;

    /**
     * These are not injected: searchInfoTv is in the list footer and newAddTv in the list header,
     * and initOldPhotosList looks both up.
     */
    TextView searchInfoTv;
    TextView newAddTv;

    /**
     * Kept as a field so the scroll listener can call invalidateSpanAssignments on the same
     * manager.
     */
    private StaggeredGridLayoutManager gridLayoutManager;

    private TextView oldPhotosTv;
    /**
     * Found inside the older list's inflated header, so it is null until initOldPhotosList has
     * run.
     */
    private RecyclerView newAddRecyclerview;
    /**
     * Intent extra keys read in readIntentExtras. Callers must put values of matching types: long
     * for the activity id, face id and the three flag extras, int for the access channel, String
     * for the rest.
     */
    public static final String SEARCH_CONTENT = "arg_search_content";
    public static final String FACE_ID = "face_id";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String TITLE = "title";
    public static final String ACCESS_CHANNEL = "access_channel";
    public static final String IS_CANBUY = "isCanBuy";
    public static final String IS_FACE_SEARCH = "isFaceSearch";
    public static final String IS_SUBSCRIBE = "isSubscribe";
    public static final String POSTER = "poster";
    /**
     * True while the exact list is shown. The searchInfoTv toggle requests mode 1 when it leaves
     * the exact list and mode 0 when it returns.
     */
    boolean isExactSearch = true;
    private Presenter_FaceDetect faceDetectPresenter;
    private Presenter_MyAlbumListActivity albumPresenter;
    /**
     * All photos currently shown, new ones first and older ones after. showFaceList rebuilds it,
     * and it is what the jigsaw screen receives.
     */
    List<Photo> displayPhotos = new ArrayList<>();
    private ShowSeachAdpater oldPhotosAdapter;
    private ShowNewSeachAdpater newPhotosAdapter;
    /**
     * The older and the newly added results from the latest showFaceList. The select-all logic
     * compares their combined size with the checked counts.
     */
    private List<Photo> topicInfoList;
    private List<Photo> newTopicInfoList;
    private long activityId;
    private String searchContent;
    private long faceId;
    private String title;
    /**
     * Static, so one value is shared by every instance. It is set when a direct download starts
     * and read by the download success event to decide whether to show a toast.
     */
    public static boolean isIsDown;
    private int accessChannel;
    private FaceSearchDialog faceSearchDialog;
    /**
     * Handed to both adapters when they are built, while it still has its default 0; showFaceList
     * later passes the server value through setVideo.
     */
    private int videoFlag;// 1 有视频 0没有
    /**
     * Taken from the server result: 1 sends downloads through the thank-list screen, and any other
     * value downloads directly.
     */
    private int isOpenPay;

    private int checkedCount = 0;
    private List<Photo> checkedPhotos;
    private String selectedIds = null;
    private long canBuy;
    private long isFaceSearch;
    private long isSubscribe;
    private String poster;
    /**
     * Each adapter reports its own selection count. Their sum drives the download label and the
     * select-all box.
     */
    private int checkedOldCount = 0;
    private int checkedNewCount = 0;
    /**
     * Starts at 1, so tv_download goes straight into download mode. getDisplayXieyi may replace it
     * with the server's value, and 0 makes the next tap show the agreement dialog first.
     */
    private int showDownloadAgreement = 1;
    public static boolean isDownloadingNow;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private File photoFile;
    private File croppedFile;
    private String photoPath;
    private Uri photoUri;
    /**
     * Request code for the thank-list screen. onActivityResult refreshes the thanks album when
     * that screen returns with result code 35.
     */
    public final static int REQUEST_CODE_FOR_THANK = 0x010;
    public final static int STATE_NORMAL = 1;//正常状态
    public final static int STATE_DOWNLOAD = 2;//下载状态
    /**
     * Static, so the mode outlives this instance; initListeners sets it back to STATE_NORMAL on
     * each creation.
     */
    public static int mState = STATE_NORMAL;
    private UplodInfoPhotoUtils uploadUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // inject must run before readIntentExtras, which writes to tvTitle and enterTheAlbumTv.
        ButterKnife.inject(this);
        //读取上个页面传过来的参数
        readIntentExtras();
        initPresenters();
        // initOldPhotosList must run before initNewPhotosList and initListeners. It inflates the
        // header that holds newAddRecyclerview and the footer that holds searchInfoTv, and both
        // later steps use those views.
        initOldPhotosList();
        initNewPhotosList();
        initListeners();
    }

    private void initListeners() {
        //进入之后默认是正常的 查看按钮
        mState = STATE_NORMAL;
        //全选
        checkboxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is false when setChecked is called from code, for example by the
                // adapters' change listeners or by resetDownloadMode. So only a real tap selects
                // or clears every photo, and the program's own check changes do not.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    if (newPhotosAdapter != null) {
                        newPhotosAdapter.addAllSelected();
                    }
                    if (oldPhotosAdapter != null) {
                        oldPhotosAdapter.addAllSelected();
                    }
                } else {
                    if (oldPhotosAdapter != null) {
                        oldPhotosAdapter.clearAllSelected();
                    }
                    if (newPhotosAdapter != null) {
                        newPhotosAdapter.clearAllSelected();
                    }
                    tvGoDownload.setText("免费下载\n共0张");
                }
            }
        });
        //下载文字
        tvGoDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadSelectedPhotos();
            }
        });
        //精准/模糊搜索切换，切换时刷新照片选中状态
        searchInfoTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The select-all box and the download label are reset before the refetch, because
                // the new list replaces whatever was checked.
                checkboxSelectAll.setChecked(false);
                tvGoDownload.setText("免费下载\n共0张");
                if (isExactSearch) {
                    searchInfoTv.setText("返回精确搜索结果 >");
                    // The first load asked for mode 0. The first tap here sends mode 1 and shows
                    // the return label, and a second tap sends mode 0 and restores the original
                    // label.
                    faceDetectPresenter.getPhotoListByGameNum(activityId, searchContent, 1, faceId);
                    isExactSearch = false;
                } else {
                    searchInfoTv.setText("精准搜索不满意，查看模糊搜索结果 >");
                    faceDetectPresenter.getPhotoListByGameNum(activityId, searchContent, 0, faceId);
                    isExactSearch = true;
                }
            }
        });
        enterTheAlbumTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ToggleAcitivyUtil.toAlbumActivityV270(SearchResultActivity.this, activityId, title, isSubscribe, poster, isFaceSearch, canBuy);
            }
        });
    }

    /**
     * function: 批量下载照片
     */
    private void downloadSelectedPhotos() {
        // Gathers the checked photos from both adapters into a new list, older ones first, then
        // new ones.
        checkedPhotos = new ArrayList<>();
        checkedPhotos.clear();
        if (oldPhotosAdapter != null) {
            List<Photo> checkedPhotoList = oldPhotosAdapter.getCheckedPhotoList();
            checkedPhotos.addAll(checkedPhotoList);
        }
        if (newPhotosAdapter != null) {
            List<Photo> checkedPhotoList = newPhotosAdapter.getCheckedPhotoList();
            checkedPhotos.addAll(checkedPhotoList);
        }
        int size = checkedPhotos == null ? 0 : checkedPhotos.size();
        if (size == 0) {
            ToastUtils.show(this, "未选中任何图片");
            return;
        }
        // Joins the ids with commas. For ids 7, 9 and 12 this gives "7,9,12", which the replace
        // below turns into "7|9|12" for selectedIds.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < checkedPhotos.size(); i++) {
            long t_id = checkedPhotos.get(i).getId();
            if (i == checkedPhotos.size() - 1) {
                stringBuilder.append(t_id + "");
            } else {
                stringBuilder.append(t_id + ",");
            }
        }
        // The flag is set here and cleared again at the start of the branch below.
        isDownloadingNow = true;
        selectedIds = stringBuilder.toString().replace(",", "|");
        checkedCount = checkedPhotos.size();
        // The selections are cleared before the photos are passed on, but checkedPhotos holds its
        // own copies of the references, so the list handed on stays intact.
        llDownloadShare.setVisibility(View.VISIBLE);
        rlDownloadOperation.setVisibility(View.GONE);
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.clearAllSelected();
        }
        if (newPhotosAdapter != null) {
            newPhotosAdapter.clearAllSelected();
        }
        if (isDownloadingNow) {
            isDownloadingNow = false;
            ArrayList<Photo> photos = new ArrayList<>();
            photos.addAll(checkedPhotos);
            // With pay open, the photos, the joined ids and the count go to the thank-list screen,
            // which returns its result to onActivityResult. Otherwise the presenter downloads them
            // now, and isIsDown lets the success event show its toast.
            if (isOpenPay == 1) {
                //下载引导页面
                ToggleAcitivyUtil.toForThankListlActivityForResult(this, REQUEST_CODE_FOR_THANK, activityId, photos, selectedIds, checkedCount);
            } else {
                isIsDown = true;
                showMsg("图片下载中");
                faceDetectPresenter.downloadPhotos(checkedPhotos);
            }
            if (oldPhotosAdapter != null) {
                oldPhotosAdapter.clearAllSelected();
            }
            if (newPhotosAdapter != null) {
                newPhotosAdapter.clearAllSelected();
            }
            //重置下载模式
            mState = STATE_NORMAL;
            // Whichever route was taken, the screen goes back to the share bar with nothing
            // selected.
            resetDownloadMode();
        } else {
            mState = STATE_NORMAL;
        }
    }

    /**
     * Leaves download mode: the share bar shows, the operation bar hides, nothing is checked and
     * the label goes back to zero. setChecked here is a call from code, so the select-all listener
     * ignores it.
     */
    void resetDownloadMode() {
        mState = STATE_NORMAL;
        showShareBar();
        checkboxSelectAll.setChecked(false);
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.clearAllSelected();
        }
        if (newPhotosAdapter != null) {
            newPhotosAdapter.clearAllSelected();
        }
        tvGoDownload.setText("免费下载\n共0张");
        if (llDownloadShare != null) {
            llDownloadShare.setVisibility(View.VISIBLE);
        }
        if (rlDownloadOperation != null) {
            rlDownloadOperation.setVisibility(View.GONE);
        }
    }

    private void showShareBar() {
        if (rlDownloadOperation != null) {
            rlDownloadOperation.setVisibility(View.GONE);
        }
        if (llDownloadShare != null) {
            llDownloadShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A missing extra falls back to 0, except faceId, which defaults to -1; missing strings come
     * back null. The title is shown in tvTitle at once.
     */
    private void readIntentExtras() {
        activityId = getIntent().getLongExtra(ACTIVITY_ID, 0);
        title = getIntent().getStringExtra(TITLE);
        searchContent = getIntent().getStringExtra(SEARCH_CONTENT);
        faceId = getIntent().getLongExtra(FACE_ID, -1);
        accessChannel = getIntent().getIntExtra(ACCESS_CHANNEL, 0);
        canBuy = getIntent().getLongExtra(IS_CANBUY, 0);
        isFaceSearch = getIntent().getLongExtra(IS_FACE_SEARCH, 0);
        isSubscribe = getIntent().getLongExtra(IS_SUBSCRIBE, 0);
        poster = getIntent().getStringExtra(POSTER);
        tvTitle.setText(title);
        // Only access channel 1 shows the link to the full album. The same value later decides, in
        // showFaceList, which count text is used.
        if (accessChannel == 1) {
            //显示下
            enterTheAlbumTv.setVisibility(View.VISIBLE);
        } else {
            enterTheAlbumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each presenter is created once, with this activity as its view, so its replies arrive in the
     * callbacks below. The first list request uses mode 0, to match isExactSearch starting as
     * true.
     */
    private void initPresenters() {
        if (faceDetectPresenter == null) {
            faceDetectPresenter = new Presenter_FaceDetect(this, this);
        }
        if (albumPresenter == null) {
            albumPresenter = new Presenter_MyAlbumListActivity(this, this);
        }
        faceDetectPresenter.getPhotoListByGameNum(activityId, searchContent, 0, faceId);
        faceDetectPresenter.addPerLiveNum(activityId, searchContent, faceId);
        // The agreement setting is requested only while the local preference is unset. After the
        // user has accepted, the request is skipped and showDownloadAgreement keeps its default of
        // 1.
        if (!PreferencesUtils.getBoolean(this, "download_one_agreement")) {
            faceDetectPresenter.getDisplayXieyi();
        }
        uploadUtils = new UplodInfoPhotoUtils(this);
    }

    /**
     * The new-photos grid sits inside the older list's header, so this relies on
     * newAddRecyclerview having been found there.
     */
    private void initNewPhotosList() {
        newAddRecyclerview.setVisibility(View.VISIBLE);
        newPhotosAdapter = new ShowNewSeachAdpater(R.layout.itme_show_seach, this,
                activityId, videoFlag, searchContent);
        newPhotosAdapter.setDataChangedListener(new ShowNewSeachAdpater.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> photos) {
                // This reads topicInfoList without a null check, so it expects showFaceList to
                // have stored both lists before it is called.
                checkedNewCount = photos.size();
                //判断全选按钮是否选中
                int tPhotosSize = topicInfoList.size() + newTopicInfoList.size();
                int checkedSize = checkedNewCount + checkedOldCount;
                // With 3 older and 2 new photos, checking all 5 across both adapters ticks the
                // box, while 4 unticks it. The label shows the combined count either way.
                if (tPhotosSize == checkedSize) {
                    checkboxSelectAll.setChecked(true);
                } else {
                    checkboxSelectAll.setChecked(false);
                }
                tvGoDownload.setText("免费下载\n共" + (checkedSize) + "张");
            }
        });
        // This local manager is separate from the gridLayoutManager field that the older list and
        // its scroll listener use.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        newAddRecyclerview.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        newAddRecyclerview.addItemDecoration(spacesItemDecoration);
        newAddRecyclerview.setHasFixedSize(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) newAddRecyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        newAddRecyclerview.setItemAnimator(new DefaultItemAnimator());
        if (newPhotosAdapter != null) {
            newAddRecyclerview.setAdapter(newPhotosAdapter);
        }
    }

    private void initOldPhotosList() {
        oldPhotosAdapter = new ShowSeachAdpater(R.layout.itme_show_seach,
                this, activityId, 0, videoFlag, searchContent);
        oldPhotosAdapter.setDataChangedListener(new ShowSeachAdpater.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> photos) {
                checkedOldCount = photos.size();
                //判断全选按钮是否选中
                int checkedSize = checkedNewCount + checkedOldCount;
                // Unlike the new-photos listener, this one records its count and then returns
                // early until both lists exist.
                if (topicInfoList == null || newTopicInfoList == null) {
                    return;
                }
                int tPhotosSize = topicInfoList.size() + newTopicInfoList.size();
                if (tPhotosSize == checkedSize) {
                    checkboxSelectAll.setChecked(true);
                } else {
                    checkboxSelectAll.setChecked(false);
                }
                tvGoDownload.setText("免费下载\n共" + (checkedSize) + "张");
            }
        });
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE, span positions are recomputed only when asked, and the scroll
        // listener below asks on every scroll state change.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        oldPhotosRecyclerview.setLayoutManager(gridLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        oldPhotosRecyclerview.addItemDecoration(spacesItemDecoration);
        ((SimpleItemAnimator) oldPhotosRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        oldPhotosRecyclerview.setHasFixedSize(false);
        oldPhotosRecyclerview.setItemAnimator(new DefaultItemAnimator());
        if (oldPhotosAdapter != null) {
            oldPhotosRecyclerview.setAdapter(oldPhotosAdapter);
        }
        oldPhotosRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                gridLayoutManager.invalidateSpanAssignments();
            }

        });
        // Header and footer are inflated with the list's parent for layout parameters but are not
        // attached to it. The adapter places them around its items.
        View headerView = getLayoutInflater().inflate(R.layout.search_resule_header,
                (ViewGroup) oldPhotosRecyclerview.getParent(), false);
        oldPhotosAdapter.addHeaderView(headerView);
        View footerView = getLayoutInflater().inflate(R.layout.search_resule_foot, (ViewGroup) oldPhotosRecyclerview.getParent(), false);
        oldPhotosAdapter.addFooterView(footerView);
        searchInfoTv = (TextView) footerView.findViewById(R.id.search_infor_tv);
        //初始化头部
        newAddRecyclerview = (RecyclerView) headerView.findViewById(R.id.new_add_recyclerview);
        oldPhotosTv = (TextView) headerView.findViewById(R.id.old_photos_tv);
        newAddTv = (TextView) headerView.findViewById(R.id.new_add_tv);
    }

    /**
     * Called by the injector's debounced listeners, and it branches on the id of the tapped view;
     * the annotation lists the same six ids.
     */
    @OnClick({R.id.left_back_tv, R.id.bind_number_plate_iv, R.id.jigsaw_puzzle_dtv, R.id.tv_download, R.id.tv_cancel_download, R.id.make_video_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                this.finish();
                break;
            case R.id.bind_number_plate_iv:
                // The profile list is requested before the dialog shows, so getProfileListByUid
                // can fill the dialog's adapter. The dialog is created once and then reused.
                faceDetectPresenter.getProfileListByUid(activityId);
                if (faceSearchDialog == null) {
                    faceSearchDialog = new FaceSearchDialog(this, faceDetectPresenter, activityId, searchContent);
                }
                faceSearchDialog.show();
                break;
            case R.id.jigsaw_puzzle_dtv:
                // displayPhotos holds both new and older results, so the jigsaw screen gets
                // everything shown. The statistics event is sent whether or not there are photos.
                if (displayPhotos.size() == 0) {
                    showMsg("没有照片还不能拼图哦~");
                } else {
                    //先判断展示是否有照片 再决定跳转
                    ArrayList<Photo> arrayList = new ArrayList<>();
                    for (Photo photo : displayPhotos) {
                        arrayList.add(photo);
                    }
                    ToggleAcitivyUtil.toSelectPicturesActivity(this, arrayList, title, activityId, 0);
                }
                Map<String, String> selfparams = new HashMap<>();
                selfparams.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "bp4231", "bp423", StatisticsUtils.getSelfparams(selfparams), "0"));
                break;
            case R.id.tv_download:
                // 0 comes only from the server through getDisplayXieyi. Accepting saves the local
                // preference, reports the acceptance to the server and sets the field to 1, so
                // later taps skip the dialog. Closing the dialog any other way leaves the screen
                // in normal mode.
                if (showDownloadAgreement == 0) {
                    //第一次点击下载，如果没有显示过就显示，显示过不再显示
                    Dialogutils.showDialogDownloadAgreement(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferencesUtils.putBoolean(SearchResultActivity.this, "download_one_agreement", true);
                            if (faceDetectPresenter != null) {
                                faceDetectPresenter.setDisplayXieyi();
                            }
                            showDownloadAgreement = 1;
                            mState = STATE_DOWNLOAD;
                            rlDownloadOperation.setVisibility(View.VISIBLE);
                            llDownloadShare.setVisibility(View.GONE);
                            Dialogutils.hideAialog();
                        }
                    });
                } else {
                    mState = STATE_DOWNLOAD;
                    rlDownloadOperation.setVisibility(View.VISIBLE);
                    llDownloadShare.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_cancel_download:
                // Leaves download mode without downloading. Unlike resetDownloadMode, it leaves
                // the select-all box and the label as they were.
                mState = STATE_NORMAL;
                llDownloadShare.setVisibility(View.VISIBLE);
                rlDownloadOperation.setVisibility(View.GONE);
                //清除选中
                if (oldPhotosAdapter != null) {
                    oldPhotosAdapter.clearAllSelected();
                }
                if (newPhotosAdapter != null) {
                    newPhotosAdapter.clearAllSelected();
                }
                break;
            case R.id.make_video_tv:
                //制作视频：//跳转视频制作
                List<Photo> photoList = ShowPhotoUtils.getPhotoList(0, topicInfoList);
                ArrayList<Photo> arrayList = new ArrayList<>();
                for (Photo photo : photoList) {
                    arrayList.add(photo);
                }
                ToggleAcitivyUtil.toVideoAddPhotosActivity(SearchResultActivity.this, activityId + "", arrayList, 0, 3, searchContent, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        // The inherited mIsViewDestroyed flag makes the callbacks return at once, so replies that
        // arrive after the activity is gone touch no views.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void noData(FaceAndGameNumSearchPhotoBean faceAndGameNumSearchPhotoBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // For an empty result the share bar and the footer toggle are hidden and the empty message
        // is shown. If there is no result object, the method returns before the bind icon and the
        // adapters are updated.
        llDownloadShare.setVisibility(View.GONE);
        searchInfoTv.setVisibility(View.GONE);
        noData.setVisibility(View.VISIBLE);
        photoSizeTv.setText("暂时还没有找到照片哦~");
        FaceAndGameNumSearchPhotoBean.ResultBean result = faceAndGameNumSearchPhotoBean.getResult();
        if (result == null) {
            return;
        }
        if (result.getBind_face() == 1) {
            bindNumberPlateIv.setVisibility(View.GONE);

        } else {
            //显示去认领
            bindNumberPlateIv.setVisibility(View.VISIBLE);
        }
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.setNewData(null);
        }
        if (newPhotosAdapter != null) {
            newPhotosAdapter.setNewData(null);
        }
    }

    @Override
    public void noData() {
        if (mIsViewDestroyed) {
            return;
        }
    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 暂时没用
     */
    @Override
    public void showList(@Nullable List<Photo> photoList, int mode, String interfaceName) {
    }

    @Override
    public void delMsg() {

    }

    @Override
    public void showFaceList(FaceAndGameNumSearchPhotoBean faceAndGameNumSearchPhotoBean, String faceSearchPath) {
        if (mIsViewDestroyed) {
            return;
        }
        FaceAndGameNumSearchPhotoBean.ResultBean result = faceAndGameNumSearchPhotoBean.getResult();
        if (result == null) {
            return;
        }
        // displayPhotos is rebuilt from scratch on every reply, with new photos added first.
        if (displayPhotos != null) {
            displayPhotos.clear();
        }
        //显示底部下载栏
        rlBottomBar.setVisibility(View.VISIBLE);
        // The server's video flag replaces the 0 the adapters were built with.
        videoFlag = result.getVideo();
        if (videoFlag == 1) {
            makeVideoTv.setVisibility(View.VISIBLE);
        } else {
            makeVideoTv.setVisibility(View.GONE);
        }
        int count = result.getCount();
        int new_count = result.getNew_count();
        int bind_face = result.getBind_face();
        isOpenPay = result.getIs_open_pay();
        // When no face is bound, the bind icon shows and the face dialog opens on its own, after
        // requesting the profile list that fills it.
        if (bind_face == 1) {
            bindNumberPlateIv.setVisibility(View.GONE);
        } else {
            bindNumberPlateIv.setVisibility(View.VISIBLE);
            //头像画册展示接口调用（给选头像的的dialog用的）先调接口 初始化faceSearchDialog
            faceDetectPresenter.getProfileListByUid(activityId);
            if (faceSearchDialog == null) {
                faceSearchDialog = new FaceSearchDialog(this, faceDetectPresenter, activityId, searchContent);
            }
            faceSearchDialog.show();
        }
        //显示文案...
        String totalStr = "共为您找到" + count + "张照片";
        String newStr = "，新增" + new_count + "张";
        //构造共为您找到number张照片
        SpannableString totalNum = new SpannableString(totalStr);
        // The prefix before the count is 5 characters and the suffix after it is 3, so the span
        // covers only the digits. For count 12 the text has length 10 and the span [5,7) colours
        // "12".
        totalNum.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9011")), 5, totalStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString newNum = new SpannableString(newStr);
        // The prefix is 3 characters and the suffix 1. For new_count 4 the text has length 5 and
        // the span [3,4) colours "4".
        newNum.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9011")), 3, newStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The previous lists are emptied before their references are replaced by the server's
        // lists.
        if (newTopicInfoList != null) {
            newTopicInfoList.clear();
        }
        newTopicInfoList = result.getNewTopicInfoList();
        if (topicInfoList != null) {
            topicInfoList.clear();
        }
        topicInfoList = result.getTopicInfoList();
        oldPhotosRecyclerview.setVisibility(View.VISIBLE);
        // From here on both lists must be non-null; their sizes decide which grids and section
        // labels show.
        if (newTopicInfoList.size() > 0) {
            displayPhotos.addAll(newTopicInfoList);
            noData.setVisibility(View.GONE);
            newAddRecyclerview.setVisibility(View.VISIBLE);
            if (newPhotosAdapter != null) {
                newPhotosAdapter.setNewData(newTopicInfoList);
                newPhotosAdapter.setVideo(videoFlag);
                newPhotosAdapter.showData(displayPhotos, newTopicInfoList);
            }
        } else if (newPhotosAdapter != null) {
            newPhotosAdapter.setNewData(newTopicInfoList);
        }
        if (topicInfoList.size() > 0) {
            displayPhotos.addAll(topicInfoList);
        }
        oldPhotosRecyclerview.scrollToPosition(0);
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.setNewData(topicInfoList);
            // The older adapter is also told how many new photos come before its own in
            // displayPhotos.
            oldPhotosAdapter.showData(displayPhotos, topicInfoList, newTopicInfoList.size());
            oldPhotosAdapter.setVideo(videoFlag);
            noData.setVisibility(View.GONE);
        }
        // Section titles show only when both kinds exist, so 2 new and 0 older hides both.
        if (newTopicInfoList.size() > 0 && topicInfoList.size() > 0) {
            newAddTv.setVisibility(View.VISIBLE);
            if (oldPhotosTv != null) {
                oldPhotosTv.setVisibility(View.VISIBLE);
            }
        } else {
            newAddTv.setVisibility(View.GONE);
            if (oldPhotosTv != null) {
                oldPhotosTv.setVisibility(View.GONE);
            }
        }
        // Channel 1 shows the coloured spans in findSizeTv and findNewSizeTv; other channels get
        // plain text in photoSizeTv. For count 12 and new_count 4 on another channel that text is
        // "共为您找到12张照片，新增4张".
        if (new_count == 0) {
            //显示共为您。。。 的那行文案
            if (accessChannel == 1) {
                findSizeTv.setText(totalNum);
            } else {
                photoSizeTv.setText(totalStr);
            }

        } else {
            if (accessChannel == 1) {
                findSizeTv.setText(totalNum);
                findNewSizeTv.setText(newNum);
            } else {
                photoSizeTv.setText(totalStr + newStr);
            }
            newAddTv.setText("您有新增的" + new_count + "张照片");
        }
    }


    @Override
    public void showNumList(List<NumberPlate> numberPlateList) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean, String message, int code) {
        if (mIsViewDestroyed) {
            return;
        }
        // Any non-zero code counts as a successful bind: the icon hides and the list is fetched
        // again in mode 1, with the selection reset. isExactSearch is left as it was.
        if (code != 0) {
            bindNumberPlateIv.setVisibility(View.GONE);
            showMsg("绑定成功");
            if (faceDetectPresenter != null) {
                faceDetectPresenter.getPhotoListByGameNum(activityId, searchContent, 1, faceId);
                checkboxSelectAll.setChecked(false);
                tvGoDownload.setText("免费下载\n共0张");
            }
        }
    }

    @Override
    public void getDisplayXieyi(DisplayXieyiBean beanData) {
        // Stores the server's display flag; if the result is null, the current value stays.
        DisplayXieyiBean.ResultBean result = beanData.getResult();
        if (result == null) {
            return;
        }
        showDownloadAgreement = result.getIs_dispaly_xiazaixieyi();

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeanList) {
        if (mIsViewDestroyed) {
            return;
        }
        //直接把添加的头像返回去就行了
        String url = listBeanList.get(0).getUrl();
        long id = listBeanList.get(0).getId();
        if (faceSearchDialog != null) {
            faceSearchDialog.setFaceImg(url, id);
        }
    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null or empty list leaves the dialog's adapter as it was.
        if (profileListByUidBean.getList() != null && profileListByUidBean.getList().size() > 0) {
            if (faceSearchDialog != null) {
                CommonPhotoAdpater commonPhotoAdpater = faceSearchDialog.getCommonPhotoAdpater();
                if (commonPhotoAdpater != null) {
                    commonPhotoAdpater.setNewData(profileListByUidBean.getList());
                }

            }
        }
    }

    /**
     * EventBus handler for a finished download, run on the main thread. It shows a toast only when
     * a direct download set isIsDown, a static flag that this class sets but never clears.
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess success) {
        if (isIsDown) {
            showMsg("图片下载成功~");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 35 from the thank-list screen triggers a fresh fetch of the user's thanks
        // album; showThanksData then opens the detail page for its first entry.
        if (requestCode == REQUEST_CODE_FOR_THANK && resultCode == 35) {
            //感恩上传成功后刷新数据
            albumPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
        }
        //裁剪结果
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            //获取裁剪的图片保存到本地
            if (resultCode == RESULT_OK) {
                try {
                    //1.拿到裁剪照的真实路径并上传
                    if (faceSearchDialog != null) {

                        faceSearchDialog.dialogLoadingView();
                    }
                    // The crop result's URI is turned into a File. On a URISyntaxException,
                    // photoFile keeps whatever it held before.
                    photoFile = new File(new URI(result.getUri().toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                String cropfaceSearch = "faceSearch";
                // croppedFile is used when it is set, otherwise photoFile. The upload is tagged
                // "faceSearch", and its URL reaches saveSearchFaces through showUplodInfoPhoto.
                uploadUtils.getGeneralOssRequestMap(this, croppedFile == null ? photoFile.getPath() : croppedFile.getPath(), cropfaceSearch);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
        // This block is checked separately from the crop block. Each picked or captured image
        // starts a CropImage activity, and that crop's result comes back under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (resultCode == RESULT_OK) {
            //接收照片路径，跳转裁剪
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {//多图的
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    photoPath = media.getPath();
                    photoFile = new File(photoPath);
                    photoUri = Uri.fromFile(photoFile);//很关键uri到裁剪的跳转
                    CropImage.activity(photoUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
            } else if (requestCode == 909) {//拍照的
                // Request 909 reads the saved path from CameraPhotoUtils instead of the intent
                // data.
                photoPath = CameraPhotoUtils.getCameraPath();
                photoFile = new File(photoPath);
                photoUri = Uri.fromFile(photoFile);//很关键uri到裁剪的跳转
                CropImage.activity(photoUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            } else if (requestCode == 180) {
                // Handled like CHOOSE_REQUEST, but into a local list, so the selectedMedia field
                // stays unchanged.
                List<LocalMedia> selectedMedia = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia media : selectedMedia) {
                    photoPath = media.getPath();
                    photoFile = new File(photoPath);
                    photoUri = Uri.fromFile(photoFile);//很关键uri到裁剪的跳转
                    CropImage.activity(photoUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
            }
        }
    }

    @Override
    public void refreshToken(int code) {

    }

    @Override
    public void showThanksData(ArrayList<Race> photoLists, int kind) {
        if (mIsViewDestroyed) {
            return;
        }
        // Only the first Race is used to open the detail page; a null or empty list does nothing.
        if (photoLists == null || photoLists.isEmpty()) {
            return;
        }
        //跳转到相册详情页面
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), photoLists.get(0).getActivity_id(), 3,
                photoLists.get(0));
    }

    @Override
    public void showCollectData(ArrayList<Race> photoLists, int kind) {

    }

    @Override
    public void showDownloadData(ArrayList<Race> photoLists, int kind) {

    }

    @Override
    public void showUploadData(ArrayList<Race> photoLists, int kind) {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void showUplodInfoPhoto(String photoUrl) {
        if (mIsViewDestroyed) {
            return;
        }
        //上传完头像后用此路径来搜索
        if (faceDetectPresenter != null) {
            // Links the upload to face search: the uploaded URL is saved for this activity, and
            // the presenter's reply arrives in saveSearchFaces, which hands the face to the
            // dialog.
            faceDetectPresenter.saveSearchFaces(activityId, photoUrl);
        }
    }

    @Override
    public void showSuccess(UploadWatermarkBean uploadWatermarkBean) {

    }

    @Override
    public void pictureForFaceSearch(PictureInforBean mPictureInforBean) {

    }

    @Override
    public void getLastUseFaceSearchProfile(PictureInforBean mPictureInforBean) {

    }

    @Override
    public void hideYellowProgressbar() {

    }

    @Override
    public void showYellowProgressbar() {

    }

}
