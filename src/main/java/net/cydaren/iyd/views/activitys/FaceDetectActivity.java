/*
 * Runs a face-based photo search for one event (activityId). The user picks or takes a photo,
 * crops it and uploads it, then chooses one of the detected faces, and gets back the event photos
 * that match. The results can be selected for download, share, purchase, a puzzle or a video.
 * onCreate reads the event from the intent, creates the two presenters and wires the adapters and
 * listeners. The presenters answer through the View_FaceDetect, View_MyPhotoUploadAndDownload and
 * View_UplodInfoPhoto methods, which switch the screen between the face window, the face-picking
 * grid and the result list. Selection mode lives in the static mState and the static isShareNow,
 * isDownloadingNow and isIsDown flags, which the download, share and cancel handlers set and
 * reset.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FaceDetect;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.DownloadFileManager;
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
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.CommonPhotoAdpater;
import net.cydaren.iyd.views.adapters.FaceDetectAdapter;
import net.cydaren.iyd.views.adapters.PhotoSegmentationAdpater;
import net.cydaren.iyd.views.adapters.ShowNewSeachAdpater;
import net.cydaren.iyd.views.adapters.ShowSeachAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.View_FaceDetect;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.DialogFromBottom;
import net.cydaren.iyd.views.widget.DrawableTextView;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * Implements three view interfaces so that both presenters and the upload helper report back to
 * this one screen. It is also the click listener for every view wired in bindClickListeners.
 */
public class FaceDetectActivity extends BaseActivity implements View.OnClickListener, View_FaceDetect,View_MyPhotoUploadAndDownload,View_UplodInfoPhoto {
    public static final String TAG = "FaceDetectActivity";
    /**
     * These are the intent extra keys read in readIntentExtras. ARG_RESULT_STATUS, ACTIVITY_ID and
     * PARM_IS_CANBUY are read with getLongExtra, and ARG_IS_FACE and ARG_TYPE with getIntExtra.
     * Callers must put longs and ints to match, because an extra of another type is read as the
     * default 0.
     */
    public static final String ARG_RESULT_STATUS = "status";
    public static final String ARG_TYPE = "type";
    public static final String ARG_IS_FACE  = "isFaceDetect";
    public static final String ACTIVITY_ID = "activity_id";
    public static final String RACE_TITLE = "Race_title";
    public static final String PARM_IS_CANBUY = "para_is_canbuy";
    /**
     * Request code for the picker opened from the common-photo dialog through initSeletPhoto.
     * onActivityResult sends its result to the crop screen, the same as the other picker results.
     */
    public static final int CHOOSE_REQUEST_COMMONLY = 0xB4;

    @InjectView(R.id.left_back_tv)
    TextView left_back_tv;

    @InjectView(R.id.tv_title)
    TextView tv_title;

    @InjectView(R.id.fl_face_detect_window)
    RelativeLayout fl_face_detect_window;

    @InjectView(R.id.iv_face_target)
    RoundedImageView iv_face_target;

    @InjectView(R.id.tv_show_mark_info)
    TextView tv_show_mark_info;

    @InjectView(R.id.iv_bg_face_detecting)
    ImageView iv_bg_face_detecting;

    @InjectView(R.id.face_perception_iv)
    ImageView facePerceptionIv;

    @InjectView(R.id.iv_scan)
    ImageView iv_scan;

    @InjectView(R.id.grideview_show_result)
    GridView grideview_show_result;

    @InjectView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar;

    @InjectView(R.id.checkbox_select_all)
    CheckBox checkbox_select_all;

    @InjectView(R.id.rl_download_operation)
    RelativeLayout rl_download_operation;

    @InjectView(R.id.tv_go_purchase)
    TextView tv_go_purchase;

    @InjectView(R.id.tv_go_download)
    TextView tv_go_download;

    @InjectView(R.id.tv_cancel_download)
    TextView tv_cancel_download;

    @InjectView(R.id.rl_share_operation)
    RelativeLayout rl_share_operation;

    @InjectView(R.id.tv_go_share)
    TextView tv_go_share;

    @InjectView(R.id.tv_cancel_share)
    TextView tv_cancel_share;

    @InjectView(R.id.ll_download_share)
    LinearLayout ll_download_share;

    @InjectView(R.id.tv_download)
    TextView tv_download;

    @InjectView(R.id.tv_share)
    TextView tv_share;

    @InjectView(R.id.isFaceDetect)
    TextView isFaceDetectTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Selection modes shared by both bottom bars. mState is static, so it is shared by every
     * instance and outlives each one. readIntentExtras and initListeners therefore set it back to
     * STATE_NORMAL on every start.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOAD = 0x02;
    public static final int STATE_SHARE = 0x03;
    public static int mState = STATE_NORMAL;

    /**
     * Process-wide flags read and written by the download and share handlers. isIsDown makes the
     * EventBus download-success event show a toast. It is only set on the direct-download path
     * taken when payment is off.
     */
    public static boolean isShareNow = false;
    public static boolean isDownloadingNow = false;
    public static boolean isIsDown = false;

    private long activityId;
    private int isFaceDetect;
    private long canBuyFlag;
    private String raceTitle;
    private Animation scanAnimation;
    private long status;
    private int scanViewHeight;
    private int faceWindowHeight;

    /**
     * Photos picked in the grid when the purchase button was last pressed. Their ids become
     * downloadIds for the purchase screen.
     */
    private List<Photo> purchasePhotos;
    private List<Photo> selectedPhotos;
    @InjectView(R.id.tv_face_begin_search)
    TextView tvFaceBeginSearch;
    @InjectView(R.id.face_rela)
    RelativeLayout faceRela;
    @InjectView(R.id.find_size_tv)
    TextView findSizeTv;
    @InjectView(R.id.old_photos_recyclerview)
    RecyclerView oldPhotosRecyclerview;
    @InjectView(R.id.bind_number_plate_iv)
    ImageView bindNumberPlateIv;
    @InjectView(R.id.show_face_list_rela)
    RelativeLayout showFaceListRela;
    RecyclerView newAddRecyclerView;
    TextView oldPhotosTitleTv;
    TextView newAddTitleTv;
    @InjectView(R.id.find_new_size_tv)
    TextView findNewSizeTv;

    @InjectView(R.id.search_download)
    DrawableTextView searchDownload;
    @InjectView(R.id.jigsaw_puzzle_dtv)
    DrawableTextView jigsawPuzzleDtv;
    @InjectView(R.id.search_download_share)
    LinearLayout searchDownloadShare;
    @InjectView(R.id.search_cancel_download)
    TextView searchCancelDownload;
    @InjectView(R.id.search_checkbox_select_all)
    CheckBox searchCheckboxSelectAll;
    @InjectView(R.id.search_go_download)
    TextView searchGoDownload;
    @InjectView(R.id.search_download_operation)
    RelativeLayout searchDownloadOperation;
    @InjectView(R.id.search_bottom_bar)
    RelativeLayout searchBottomBar;
    @InjectView(R.id.make_video_tv)
    TextView makeVideoTv;
    @InjectView(R.id.common_photos_tv)
    TextView commonPhotosTv;
    @InjectView(R.id.pheto_segmentation_rela)
    RelativeLayout phetoSegmentationRela;
    @InjectView(R.id.face_catting_recyclerview)
    RecyclerView faceCattingRecyclerview;
    @InjectView(R.id.submit_search_tv)
    TextView submit_search_tv;
    private PhotoSegmentationAdpater segmentationAdapter;
    private CuttingSearchFacesBean.ListBean selectedFace;
    private long faceId;
    private String faceUrl ;
    @InjectView(R.id.dialog_loading_line)
    LinearLayout dialog_loading_line;
    @InjectView(R.id.common_photos_recycler)
    RecyclerView commonPhotosRecycler;
    @InjectView(R.id.common_photos_rela)
    RelativeLayout commonPhotosRela;
    private CommonPhotoAdpater commonPhotosAdapter;
    private Bitmap faceBitmap;
    private String picUrl;

    private String faceSearchUrl;
    /**
     * Set to 1 by the share paths and to 2 by the free-download paths.
     */
    private int downloadType; // 1,2
    private int photoCount;
    private int videoEnabled;
    private int bindGameNumber;
    private ShowSeachAdpater oldPhotosAdapter;
    private ShowNewSeachAdpater newPhotosAdapter;
    /**
     * Selected photo ids joined with '|'; for example, ids 12, 34 and 56 give "12|34|56". The
     * download and purchase paths build it, and it is passed to the thank-list and purchase
     * screens.
     */
    private String downloadIds =null;

    private int isOpenPay; // 是否开通支付开关
    private FaceDetectAdapter faceDetectAdapter;
    /**
     * displayPhotos is a single list reused across searches: it is cleared, refilled and handed to
     * oldPhotosAdapter. resultPhotos is recreated on each showFaceList, and it is what the
     * select-all check and the video screen read.
     */
    private List<Photo> displayPhotos;
    /**
     * Compared with the selected count in showCheckStateLayout. While it is null, that method
     * leaves the grid's select-all box unchecked.
     */
    List<Photo> selectablePhotos;
    private List<Photo> resultPhotos;
    private int oldPhotoCount;
    private int newPhotoCount;
    private Presenter_FaceDetect faceDetectPresenter;
    private Presenter_MyAlbumListActivity albumListPresenter;

    private int typeArg;
    /**
     * Lets showCheckStateLayout tick or untick checkbox_select_all without its listener selecting
     * or clearing every photo.
     */
    private boolean checkListenerEnabled;
    private List<LocalMedia> selectedMedia = new ArrayList<LocalMedia>();
    private ImageView commonPhotoImageView;
    private DialogFromBottom commonPhotoDialog;
    private ImageView  photoDeleteImageView;
    private boolean commonDialogShowing = false;
    private File imageFile ;
    private File cachedImageFile;
    /**
     * Upload helper for cropped search photos. It is built with this activity, which is the
     * View_UplodInfoPhoto whose showUplodInfoPhoto receives an uploaded path.
     */
    final UplodInfoPhotoUtils uploadUtils = new UplodInfoPhotoUtils(this);
    private String uploadedFaceImagePath;
    private String cameraPath ;
    private Uri imageUri;
    private boolean ossUploadStarted = false;
    public static final int REQUEST_CODE_FOR_THANK = 0x10; //16
    /**
     * Starts at 1, so the download button skips the agreement dialog unless getDisplayXieyi sets
     * it to 0. The request for that flag is sent only while the download_one_agreement preference
     * is unset.
     */
    private int displayXieyiFlag = 1;

    /**
     * The order of these calls matters. Views must be injected before readIntentExtras touches
     * isFaceDetectTv. activityId must be read before the presenters send requests with it.
     * faceDetectAdapter is created in initListeners before bindClickListeners installs the
     * checkbox listener that uses it. setupOldPhotos runs while videoEnabled is still 0;
     * showFaceList later passes the real value to the adapter through setVideo.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        initPresenters();
        initListeners();
        setupOldPhotos();
        setupSegmentation();
        bindClickListeners();
        setupCommonPhotos();
    }

    /**
     * Shows the saved profile photos in a four-column grid. When the adapter reports a chosen
     * photo, its id becomes faceId, a search starts at once and the face appears in the target
     * window. This skips the upload and face-picking steps.
     */
    private void setupCommonPhotos() {
        commonPhotosAdapter = new CommonPhotoAdpater(R.layout.item_common_photo);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        commonPhotosRecycler.setLayoutManager(layoutManager);
        commonPhotosRecycler.setAdapter(commonPhotosAdapter);
        commonPhotosAdapter.setPhotoSegmentationDataListener(new CommonPhotoAdpater.OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(ProfileListByUidBean.ListBean data) {
                faceId = data.getId();
                if (faceDetectPresenter != null) {
                    faceDetectPresenter.getFaceAndGameNumSearchPhoto(activityId, faceId);
                }
                GlideUtils.diskCacheDATA(FaceDetectActivity.this, data.getUrl(), R.drawable.bg_face_detect_window, iv_face_target);
            }
        });
    }

    /**
     * Builds the three-column grid of faces found in an uploaded photo. Choosing a face only
     * stores it in selectedFace; the search starts when submit_search_tv is clicked.
     * onActivityResult calls this again before each new upload, which replaces the adapter and its
     * listener so the faces from the earlier photo are dropped.
     */
    private void setupSegmentation() {
        segmentationAdapter = new PhotoSegmentationAdpater(R.layout.itme_photo_segmentation);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        faceCattingRecyclerview.setLayoutManager(layoutManager);
        faceCattingRecyclerview.setAdapter(segmentationAdapter);
        segmentationAdapter.setPhotoSegmentationDataListener(new PhotoSegmentationAdpater.OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(CuttingSearchFacesBean.ListBean data) {
                selectedFace = data;
            }
        });
    }

    /**
     * Creates each presenter only if it is missing, then sends three requests with activityId: the
     * last used search face, the saved profile photos and, while the download_one_agreement
     * preference is false, whether the download agreement has to be shown.
     */
    private void initPresenters() {
        if (faceDetectPresenter == null) {
            faceDetectPresenter = new Presenter_FaceDetect(this, this);
        }
        if (albumListPresenter == null) {
            albumListPresenter = new Presenter_MyAlbumListActivity(this, this);
        }
        faceDetectPresenter.getLastUseFaceSearchProfile(activityId);
        faceDetectPresenter.getProfileListByUid(activityId);
        if(!PreferencesUtils.getBoolean(this,"download_one_agreement")){
            faceDetectPresenter.getDisplayXieyi();
        }

    }

    /**
     * Builds the result list in two staggered columns. The header layout holds the new-photos list
     * and its titles; only references to those views are kept here.
     */
    private void setupOldPhotos() {
        oldPhotosAdapter = new ShowSeachAdpater(R.layout.itme_show_seach, this,
                activityId, 1, videoEnabled, null);

        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items on its own to close
        // gaps between the two columns.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        oldPhotosRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        oldPhotosRecyclerview.addItemDecoration(decoration);
        oldPhotosRecyclerview.setHasFixedSize(false);
        ((SimpleItemAnimator) oldPhotosRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        oldPhotosRecyclerview.setItemAnimator(new DefaultItemAnimator());
        oldPhotosRecyclerview.setAdapter(oldPhotosAdapter);
        oldPhotosRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On every scroll-state change, drops each item's cached column and requests a
                // layout, so items can be packed into the columns again after their heights
                // change.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });
        oldPhotosAdapter.setDataChangedListener(new ShowSeachAdpater.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> photos) {
                // Keeps the select-all box and the button label in step with the selection. The
                // box is ticked only when the selected total equals the size of resultPhotos. For
                // example, with 20 results the box is ticked at 20 selected and unticked at 19,
                // and the label shows the count in both cases.
                oldPhotoCount = photos.size();
                int selctedSize = newPhotoCount + oldPhotoCount;
                if (resultPhotos.size() == selctedSize) {
                    searchCheckboxSelectAll.setChecked(true);
                } else {
                    searchCheckboxSelectAll.setChecked(false);
                }
                searchGoDownload.setText("免费下载" + "\n" + "共" + selctedSize + "张");
            }
        });

        // Inflated against the list's parent with attachToRoot set to false. This resolves the
        // header's layout params but leaves attaching it to the adapter's addHeaderView.
        View headerView = getLayoutInflater().inflate(R.layout.search_resule_header, (ViewGroup) oldPhotosRecyclerview.getParent(),false);
        oldPhotosAdapter.addHeaderView(headerView);
        newAddRecyclerView = (RecyclerView) headerView.findViewById(R.id.new_add_recyclerview);
        oldPhotosTitleTv = (TextView) headerView.findViewById(R.id.old_photos_tv);
        newAddTitleTv = (TextView) headerView.findViewById(R.id.new_add_tv);
    }

    /**
     * Missing extras default to 0. An intent without ACTIVITY_ID searches with event id 0, and one
     * without PARM_IS_CANBUY leads bindClickListeners to hide the purchase button.
     */
    private void readIntentExtras(Intent intent) {
        raceTitle = intent.getStringExtra(FaceDetectActivity.RACE_TITLE);
        activityId = intent.getLongExtra(FaceDetectActivity.ACTIVITY_ID, 0);
        status = intent.getLongExtra(FaceDetectActivity.ARG_RESULT_STATUS, 0);
        canBuyFlag = intent.getLongExtra(FaceDetectActivity.PARM_IS_CANBUY, 0);
        isFaceDetect = intent.getIntExtra(FaceDetectActivity.ARG_IS_FACE, 0);
        typeArg =  intent.getIntExtra(FaceDetectActivity.ARG_TYPE, 0);
        if (isFaceDetect == 1) {
            isFaceDetectTv.setVisibility(View.VISIBLE);
        } else {
            isFaceDetectTv.setVisibility(View.GONE);
        }
        // Clears the static mode and the share flag left behind by an earlier instance.
        mState = STATE_NORMAL;
        isShareNow = false;
        Map apiMap = new HashMap();
        apiMap.put("activity_id", "" + activityId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(FaceDetectActivity.this, "b471", "b47", StatisticsUtils.getSelfparams(apiMap), "0"));
    }

    /**
     * Besides wiring the search bottom bar, this puts the screen into its first state: face window
     * shown, result area and face-picking area hidden. It also creates displayPhotos and
     * faceDetectAdapter, which later handlers use without null checks.
     */
    private void initListeners() {
        displayPhotos = new ArrayList<>();
        checkListenerEnabled = true;
        tv_title.setVisibility(View.VISIBLE);
        faceRela.setVisibility(View.VISIBLE);
        showFaceListRela.setVisibility(View.GONE);
        phetoSegmentationRela.setVisibility(View.GONE);
        ViewsUtil.showTextInTV(tv_title, raceTitle);
        // 设置映射数据和适配器
        faceDetectAdapter = new FaceDetectAdapter(this, activityId);
        grideview_show_result.setAdapter(faceDetectAdapter);
        mState = STATE_NORMAL;
        searchCheckboxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps act here. setChecked calls from code, such as those in the data
                // listener and in resetAfterDownload, also fire this listener but leave isPressed
                // false, so they neither select nor clear everything.
                if(!buttonView.isPressed()){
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
                    searchGoDownload.setText("免费下载" + "\n" + "共" + 0 + "张");
                }
            }
        });

        searchGoDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadSearchedPhotos();
            }
        });

        // Leaves download mode: the share/download row comes back, the operation row hides and
        // both adapters drop their selections.
        searchCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mState = STATE_NORMAL;
                searchDownloadShare.setVisibility(View.VISIBLE);
                searchDownloadOperation.setVisibility(View.GONE);
                if (oldPhotosAdapter != null) {
                    oldPhotosAdapter.clearAllSelected();
                }
                if (newPhotosAdapter != null) {
                    newPhotosAdapter.clearAllSelected();
                }
            }
        });

        jigsawPuzzleDtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The puzzle needs at least one found photo. displayPhotos is only filled by
                // showFaceList, so before a successful search this just shows a message. showMsg
                // also stops the scan bar and sets the no-result text. Otherwise a new ArrayList
                // copy is handed to the picture-selection screen.
                if (displayPhotos.size() == 0) {
                    showMsg("没有照片还不能拼图哦~");
                } else {
                    ArrayList<Photo> photos = new ArrayList<Photo>();
                    for (Photo photo : displayPhotos) {
                        photos.add(photo);
                    }
                    ToggleAcitivyUtil.toSelectPicturesActivity(FaceDetectActivity.this, photos, raceTitle, activityId, 0);
                }
                Map apiMap = new HashMap();
                apiMap.put("activity_id", "" + activityId);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams
                        (FaceDetectActivity.this, "bp4231", "bp423", StatisticsUtils.getSelfparams(apiMap), "0"));
            }
        });

        searchGoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSelectedPhotos();
            }
        });
        searchDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A displayXieyiFlag of 0 means the agreement has to be accepted first. Accepting
                // stores the download_one_agreement preference, calls setDisplayXieyi and sets the
                // flag to 1, so later taps go straight through. It then enters download mode in
                // the same way as the else branch.
                if(displayXieyiFlag == 0){
                    Dialogutils.showDialogDownloadAgreement(FaceDetectActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferencesUtils.putBoolean(FaceDetectActivity.this,"download_one_agreement",true);
                            if(faceDetectPresenter != null){
                                faceDetectPresenter.setDisplayXieyi();
                            }
                            displayXieyiFlag = 1;
                            mState = STATE_DOWNLOAD;
                            searchDownloadOperation.setVisibility(View.VISIBLE);
                            searchDownloadShare.setVisibility(View.GONE);
                            Dialogutils.hideAialog();
                        }
                    });
                }else{
                    mState = STATE_DOWNLOAD;
                    searchDownloadOperation.setVisibility(View.VISIBLE);
                    searchDownloadShare.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collects the ticked photos from both adapters and acts on mState. In download mode it builds
     * downloadIds, resets the bar and the selections, then takes one of two routes. When payment
     * is on, it opens the thank list for a result; otherwise it downloads directly with isIsDown
     * set. In share mode it downloads the photos with isShareNow set. In normal mode it does
     * nothing but the final reset.
     */
    private void downloadSelectedPhotos() {
        // A fresh list on every call. The adapters' photos are copied into it with addAll, so
        // clearing the adapters' selections further down does not empty it before it is used.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        if (oldPhotosAdapter != null) {
            List<Photo> selectedOldPhotos = oldPhotosAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(selectedOldPhotos);
        }
        if (newPhotosAdapter != null) {
            List<Photo> selectedNewPhotos = newPhotosAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(selectedNewPhotos);
        }

        if ((selectedPhotos == null ? 0 : selectedPhotos.size()) == 0) {
            ToastUtils.show(this, "未选中任何图片");
            return;
        }
        switch (mState) {
            case STATE_DOWNLOAD:
                // 下载高清照片
                final StringBuilder sb = new StringBuilder();
                // Joins the ids with commas, then turns each comma into '|'. For ids 12, 34 and 56
                // this gives "12,34,56" and then "12|34|56"; a single id stays as it is.
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    long id = selectedPhotos.get(i).getId();
                    if (i == selectedPhotos.size() - 1) {
                        sb.append("" + id);
                    } else {
                        sb.append(id + ",");
                    }
                }
                isDownloadingNow = true;
                downloadIds = sb.toString().replace(",","|");


                showProgressbar();

                searchDownloadShare.setVisibility(View.VISIBLE);
                searchDownloadOperation.setVisibility(View.GONE);
                if (oldPhotosAdapter != null) {
                    oldPhotosAdapter.clearAllSelected();
                }
                if (newPhotosAdapter != null) {
                    newPhotosAdapter.clearAllSelected();
                }

                // Copies the selection into an ArrayList for the thank-list screen and clears both
                // flags before either branch runs.
                if (isShareNow || isDownloadingNow) {
                    ArrayList<Photo> sharePhotos = new ArrayList<>();
                    sharePhotos.addAll(selectedPhotos);
                    isShareNow = false;
                    isDownloadingNow = false;
                    // 支付开关
                    if (isOpenPay == 1) {
                        // The literal 16 equals REQUEST_CODE_FOR_THANK, so the answer comes back
                        // to onActivityResult, where result code 35 reloads the thanks album list.
                        ToggleAcitivyUtil.toForThankListlActivityForResult(FaceDetectActivity.this,16, activityId,sharePhotos,downloadIds,selectedPhotos.size());
                    } else {
                        // isIsDown lets onEventMainThread show the success toast when the download
                        // event arrives.
                        isIsDown = true;
                        showMsg("图片下载中~");
                        faceDetectPresenter.downloadPhotos(selectedPhotos);
                    }
                }
                mState = STATE_NORMAL;
                break;
            case STATE_SHARE:
                // 高清照片分享
                faceDetectPresenter.downloadPhotos(selectedPhotos);

                isShareNow = true;
                downloadType = 1;
                showProgressbar();

                break;
            default:
                break;
        }
        resetAfterDownload();
    }

    /**
     * Returns the search bar to normal: mode, select-all box (its listener ignores this change
     * because it is not a press), both selections and the zero-count label, then the
     * share/download row in place of the operation row.
     */
    void resetAfterDownload() {
        mState = STATE_NORMAL;
        restoreSearchBar();
        // 重置选中和"免费下载 共选中0张"
        searchCheckboxSelectAll.setChecked(false);
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.clearAllSelected();
        }
        if (newPhotosAdapter != null) {
            newPhotosAdapter.clearAllSelected();
        }
        searchGoDownload.setText("免费下载" + "\n" + "共" + 0 + "张");

        // 底部下载、分享条目切换
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
    }

    private void restoreSearchBar(){
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Uses the same collection and id building as downloadSelectedPhotos. In download mode,
     * though, it downloads at once through the presenter with no payment check and sets
     * downloadType to 2. resetAfterGoDownload then restores the bar.
     */
    private void downloadSearchedPhotos() {
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        if (oldPhotosAdapter != null) {
            List<Photo> selectedOldPhotos = oldPhotosAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(selectedOldPhotos);
        }
        if (newPhotosAdapter != null) {
            List<Photo> selectedNewPhotos = newPhotosAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(selectedNewPhotos);
        }

        if ((selectedPhotos == null ? 0 : selectedPhotos.size()) == 0) {
            ToastUtils.show(FaceDetectActivity.this, "未选中任何图片");
            return;
        }
        switch (mState) {
            case STATE_DOWNLOAD:
                // 下载高清照片
                final StringBuilder sb = new StringBuilder();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    long id = selectedPhotos.get(i).getId();
                    if (i == selectedPhotos.size() - 1) {
                        sb.append("" + id);
                    } else {
                        sb.append(id + ",");
                    }
                }
                isDownloadingNow = true;
                downloadIds = sb.toString().replace(",","|");
                showProgressbar();
                faceDetectPresenter.downloadPhotos(selectedPhotos);
                downloadType = 2;
                break;
            case STATE_SHARE:
                // 高清照片分享
                faceDetectPresenter.downloadPhotos(selectedPhotos);

                isShareNow = true;
                downloadType = 1;
                showProgressbar();

                break;
            default:
                break;
        }
        resetAfterGoDownload();
    }

    void resetAfterGoDownload() {
        mState = STATE_NORMAL;
        restoreSearchBarLayout();
        // 重置选中和"免费下载 共选中0张"
        searchCheckboxSelectAll.setChecked(false);
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.clearAllSelected();
        }
        if (newPhotosAdapter != null) {
            newPhotosAdapter.clearAllSelected();
        }
        searchGoDownload.setText("免费下载" + "\n" + "共" + 0 + "张");

        // 底部下载、分享条目切换
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
    }

    private void restoreSearchBarLayout(){
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Routes the screen's buttons to onClick and wires the grid's select-all box. The box acts
     * only while checkListenerEnabled is true, which lets showCheckStateLayout sync it without
     * side effects. A canBuyFlag of 0 hides the purchase button.
     */
    private void bindClickListeners() {
        makeVideoTv.setOnClickListener(this);
        left_back_tv.setOnClickListener(this);
        tvFaceBeginSearch.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_cancel_download.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);
        tv_go_download.setOnClickListener(this);
        tv_go_share.setOnClickListener(this);
        fl_face_detect_window.setOnClickListener(this);
        tv_go_purchase.setOnClickListener(this);
        submit_search_tv.setOnClickListener(this);
        bindNumberPlateIv.setOnClickListener(this);
        commonPhotosTv.setOnClickListener(this);
        checkbox_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListenerEnabled) {
                    if (isChecked) {
                        /**
                         * 全选
                         */
                        faceDetectAdapter.setDownloadAllSelected();
                    } else {
                        /**
                         * 清空选中
                         */
                        faceDetectAdapter.clearAllSelected();
                        tv_go_download.setText("免费下载" + "\n" + "共" + 0 + "张");
                    }
                }
            }
        });

        if (canBuyFlag == 0) {
            tv_go_purchase.setVisibility(View.GONE);
        } else {
            tv_go_purchase.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregisters from EventBus (registration happens in onResume) and nulls the injected views
     * through ButterKnife.reset. Callbacks that arrive later rely on the inherited
     * mIsViewDestroyed flag or on null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Handles each view bound in bindClickListeners by its id. The download, share and cancel
     * cases move between three bottom rows: ll_download_share for normal mode,
     * rl_download_operation for download mode and rl_share_operation for share mode. Each case
     * leaves exactly one row visible and keeps mState in step.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_number_plate_iv:
                Map apiMap = new HashMap();
                apiMap.put("activity_id", "" + activityId);
                apiMap.put("picture_sum", "" + photoCount);
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "bd474", "bd47",  StatisticsUtils.getSelfparams(apiMap), "0"));
                // Opens the number-plate dialog for the current faceId. showFaceList also opens it
                // by itself whenever a result reports that no number is bound.
                Dialogutils.addNumberPlate(FaceDetectActivity.this, activityId, raceTitle, faceId);
                break;
            case R.id.common_photos_tv:
                showCommonPhotosDialog();
                break;
            case R.id.fl_face_detect_window:
                // Opens the photo chooser. Its result comes back through onActivityResult and goes
                // on to the crop screen.
                CameraPhotoUtils.showChoosePhotoDialog("上传照片", this);
                break;
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.left_tv:
                finish();
                break;
            case R.id.make_video_tv:
                // Passes the found photos and the last uploaded face path to the video screen.
                // resultPhotos is set by showFaceList, which is also what makes this button
                // visible.
                List<Photo> photos = ShowPhotoUtils.getPhotoList(0, resultPhotos);
                ArrayList<Photo> videoPhotos = new ArrayList<>();
                for (Photo photo : photos) {
                    videoPhotos.add(photo);
                }
                ToggleAcitivyUtil.toVideoAddPhotosActivity(this, "" + activityId,
                        videoPhotos, 0, 2, null,uploadedFaceImagePath);
                break;
            case R.id.submit_search_tv:
                // A face has to be picked in the segmentation grid first. Its id and url become
                // the current search face, the search starts and the face is shown in the target
                // window.
                if(selectedFace == null){
                    ToastUtils.show(this,"请选择照片");
                    return;
                }
                faceId = selectedFace.getId();
                faceUrl = selectedFace.getUrl();
                if (faceDetectPresenter != null) {
                    faceDetectPresenter.getFaceAndGameNumSearchPhoto(activityId, faceId);
                }
                GlideUtils.diskCacheDATA(FaceDetectActivity.this, faceUrl, R.drawable.bg_face_detect_window, iv_face_target);

                break;
            case R.id.tv_cancel_download:
                // With checkListenerEnabled true, unticking goes through the box's listener, which
                // clears the grid selection and resets the label before the explicit clear below.
                checkbox_select_all.setChecked(false);

                Map apiMap1 = new HashMap();
                apiMap1.put("activity_id", "" + activityId);
                apiMap1.put("select_sum", "" + faceDetectAdapter.getSelectedList().size());
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4745", "b474", StatisticsUtils.getSelfparams(apiMap1), "0"));

                mState = STATE_NORMAL;
                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceDetectAdapter.clearAllSelected();
                break;
            case R.id.tv_cancel_share:

                Map apiMap2 = new HashMap();
                apiMap2.put("activity_id", "" + activityId);
                apiMap2.put("select_sum", "" + faceDetectAdapter.getSelectedList().size());
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4748", "b474", StatisticsUtils.getSelfparams(apiMap2), "0"));
                mState = STATE_NORMAL;
                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceDetectAdapter.clearAllSelected();
                break;
            case R.id.tv_download:
                mState = STATE_DOWNLOAD;
                ll_download_share.setVisibility(View.GONE);
                rl_download_operation.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                tv_go_download.setText("免费下载" + "\n" + "共" + 0 + "张");

                Map apiMap3 = new HashMap();
                apiMap3.put("activity_id", "" + activityId);
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4743", "b474", StatisticsUtils.getSelfparams(apiMap3), "0"));
                break;
            case R.id.tv_share:
                mState = STATE_SHARE;
                rl_share_operation.setVisibility(View.VISIBLE);
                ll_download_share.setVisibility(View.GONE);
                rl_download_operation.setVisibility(View.GONE);
                // Share mode starts from an empty selection. showCheckStateLayout then updates the
                // label as n/9 while photos are picked.
                tv_go_share.setText("分享(0/9)");
                faceDetectAdapter.clearAllSelected();

                Map apiMap6 = new HashMap();
                apiMap6.put("activity_id", "" + activityId);
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4746", "b474", StatisticsUtils.getSelfparams(apiMap6), "0"));
                break;
            case R.id.tv_face_begin_search:
                Map apiMap4 = new HashMap();
                apiMap4.put("activity_id", "" + activityId);
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4714", "b471", StatisticsUtils.getSelfparams(apiMap4), "0"));

                startFaceSearchAnimation();
                break;
            case R.id.tv_go_download:
                // Downloads the grid selection right away, then builds downloadIds in the same
                // comma-to-'|' way. It returns to normal mode with downloadType set to 2.
                List<Photo> downloadPhotos = faceDetectAdapter.getSelectedList();
                if(downloadPhotos == null || downloadPhotos.size() == 0){
                    ToastUtils.show(this,"未选中任何图片");
                    return;
                }
                ToastUtils.show(this, "高清照片正在下载");

                isDownloadingNow = true;

                faceDetectPresenter.downloadPhotos(downloadPhotos);
                final StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < downloadPhotos.size(); i++) {
                    long id = downloadPhotos.get(i).getId();
                    if (i == downloadPhotos.size() - 1) {
                        sb2.append("" + id);
                    } else {
                        sb2.append(id + ",");
                    }
                }

                downloadIds =  sb2.toString().replace(",","|");

                Map apiMap5 = new HashMap();
                apiMap5.put("activity_id", "" + activityId);
                apiMap5.put("picture_sum", "" + downloadPhotos.size());
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4750", "b475", StatisticsUtils.getSelfparams(apiMap5), "0"));

                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceDetectAdapter.clearAllSelected();
                mState = STATE_NORMAL;
                downloadType = 2;
                break;
            case R.id.tv_go_purchase:
                // canBuyFlag comes from the intent. When it is 0 the button is hidden, and this
                // toast answers any click that still arrives. Here the ids are joined with '|'
                // directly, so ids 7 and 9 give "7|9", and an empty selection gives an empty
                // string.
                if (canBuyFlag == 0) {
                    ToastUtils.show(this, "该赛事暂未开通照片购买");
                } else {
                    if (faceDetectAdapter == null) {
                        return;
                    }
                    purchasePhotos = faceDetectAdapter.getSelectedList();

                    final StringBuilder sb1 = new StringBuilder();
                    for (int i = 0; i < purchasePhotos.size(); i++) {
                        long id = purchasePhotos.get(i).getId();
                        if (i == purchasePhotos.size() - 1) {
                            sb1.append("" + id);
                        } else {
                            sb1.append(id + "|");
                        }
                    }
                    downloadIds =  sb1.toString();
                    // 选到购买列表
                    ToggleAcitivyUtil.toForPurchaseListlActivity(this, activityId, downloadIds);

                    Map apiMap7 = new HashMap();
                    apiMap7.put("activity_id", "" + activityId);
                    apiMap7.put("topic_info_id", downloadIds);
                    apiMap7.put("source", "2");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams
                            (this, "b26", "", StatisticsUtils.getSelfparams(apiMap7), "0"));
                }
                break;
            case R.id.tv_go_share:
                List<Photo> sharedPhotos = faceDetectAdapter.getSelectedList();
                if(sharedPhotos == null || sharedPhotos.size() == 0){
                    ToastUtils.show(this,"未选中任何图片");
                    return;
                }
                Map apiMap8 = new HashMap();
                apiMap8.put("activity_id", "" + activityId);
                int sharedSize = sharedPhotos.size();
                apiMap8.put("select_sum", "" + sharedSize);
                // The ids are logged in Arrays.toString form; for example, ids 12 and 34 give
                // "[12, 34]".
                String[] mediaIds = new String[sharedSize];
                for (int i = 0; i < sharedSize; i++) {
                    mediaIds[i] = "" + sharedPhotos.get(i).getId();
                }
                apiMap8.put("media_id", Arrays.toString(mediaIds));
                StatisticsUtils.fetchDataStatistics
                        (StatisticsUtils.getFinalParams(this, "b4751", "b475", StatisticsUtils.getSelfparams(apiMap8), "0"));

                // Downloading is the first step of sharing, and isShareNow marks it as such. The
                // loading view is shown right here, and the grid returns to normal mode with
                // downloadType set to 1.
                isShareNow = true;
                 faceDetectPresenter.downloadPhotos(sharedPhotos);

                dialogLoadingView.setVisibility(View.VISIBLE);

                rl_share_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_download_operation.setVisibility(View.GONE);
                faceDetectAdapter.clearAllSelected();
                mState = STATE_NORMAL;
                downloadType = 1;
                break;
            default:
                break;
        }
    }

    /**
     * Measures the scan bar once with UNSPECIFIED specs to get its natural height, and builds the
     * scan animation once. The animation slides the bar from just above the window to just inside
     * its bottom edge. With a 40 px bar and a 300 px window it runs from -40 to 260 every 1500 ms
     * and repeats without end, since -1 is Animation.INFINITE. faceWindowHeight is read only when
     * the animation is first built, so the window height at that moment fixes the path.
     */
    private void startFaceSearchAnimation() {
        if (scanViewHeight == 0) {
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            iv_scan.measure(w, h);
            scanViewHeight = iv_scan.getMeasuredHeight();
        }
        if (scanAnimation == null) {
            if (fl_face_detect_window != null) {
                faceWindowHeight = fl_face_detect_window.getHeight();
            }
            scanAnimation = new TranslateAnimation(0.0f, 0.0f, -scanViewHeight, faceWindowHeight - scanViewHeight);
            scanAnimation.setDuration(1500);
            scanAnimation.setRepeatCount(-1);
        }
        if (faceDetectPresenter != null) {
            // Without a face url no request is sent and the screen stays as it is.
            if(TextUtils.isEmpty(faceUrl)){
                return;
            }
            // faceUrl is the current search face. It is set by the last-used profile, by a pick in
            // the segmentation grid, or by an upload that contains a single face. Both adapters
            // receive it before the results arrive.
            if(!TextUtils.isEmpty(faceUrl)){
                faceDetectPresenter.getFaceAndGameNumSearchPhoto(activityId, faceId);
                if (faceDetectAdapter != null) {
                    faceDetectAdapter.setFaceUrl(faceUrl);
                }
                if (oldPhotosAdapter != null) {
                    oldPhotosAdapter.setFaceUrl(faceUrl);
                }
            }
            // Switches to the searching look: detecting text, background, loading view and the
            // running scan bar. showMsg and noData stop the bar again.
            tvFaceBeginSearch.setText(getResources().getString(R.string.mark_face_detecting));
            iv_bg_face_detecting.setVisibility(View.VISIBLE);
            showProgressbar();
            iv_scan.setVisibility(View.VISIBLE);
            iv_scan.startAnimation(scanAnimation);
        }
    }

    @Override
    public void showMsg(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
        iv_scan.clearAnimation();
        iv_scan.setVisibility(View.GONE);
        tvFaceBeginSearch.setText(getResources().getString(R.string.mark_face_detect_no_result));
        Dialogutils.hideAialog();
    }

    @Override
    public void showProgressbar() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialogLoadingView != null)
                    dialogLoadingView.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public void hideProgressbar() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(dialogLoadingView != null)
                    dialogLoadingView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void refreshToken(int tokenFlag) {

        int status = new Presenter_Token(this).refreshToken();
        if (status == 0) {
            if (tokenFlag == 3) {
                if (albumListPresenter != null) {
                    albumListPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
                }
            }
        }
    }

    @Override
    public void showFaceList(FaceAndGameNumSearchPhotoBean bean,String  name) {
        if (mIsViewDestroyed) {
            return;
        }
        if (displayPhotos != null) {
            displayPhotos.clear();
        }
        faceRela.setVisibility(View.GONE);
        facePerceptionIv.setVisibility(View.GONE);
        searchBottomBar.setVisibility(View.VISIBLE);
        showFaceListRela.setVisibility(View.VISIBLE);
        phetoSegmentationRela.setVisibility(View.GONE);
        makeVideoTv.setVisibility(View.VISIBLE);
        FaceAndGameNumSearchPhotoBean.ResultBean result = bean.getResult();
        photoCount = result.getCount();
        videoEnabled = result.getVideo();

        if (videoEnabled == 1) {
            makeVideoTv.setVisibility(View.VISIBLE);
        } else {
            makeVideoTv.setVisibility(View.GONE);
        }

        isOpenPay = result.getIs_open_pay();

        // 活动ID、照片数量
        Map apiMap1 = new HashMap();
        apiMap1.put("activity_id", "" + activityId);
        apiMap1.put("picture_sum", "" + photoCount);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "b474", "b47", StatisticsUtils.getSelfparams(apiMap1), "0"));

        String str = "共为您找到" + photoCount + "张照片";

        // 照片数量改变
        SpannableString spannableString = new SpannableString(str);

        // Colours only the count. The text before the count has 5 characters and the text after it
        // has 3. For 128 photos the string is 11 characters long and the span covers 5 to 8, which
        // is the three digits.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9011")), 5, str.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindGameNumber = result.getBind_game_number();
        // When no number is bound, the plate icon shows and the add-number dialog opens
        // immediately, on every result that reports this.
        if (bindGameNumber == 1) {
            bindNumberPlateIv.setVisibility(View.GONE);
        } else {
            bindNumberPlateIv.setVisibility(View.VISIBLE);
            Dialogutils.addNumberPlate(FaceDetectActivity.this, activityId, raceTitle, faceId);
        }

        resultPhotos = new ArrayList<>();
        List<Photo> oldPhotos = result.getTopicInfoList();
        List<Photo> newAddPhotos = result.getNewTopicInfoList();
        if (oldPhotos.size() > 0) {
            displayPhotos.addAll(oldPhotos);
            resultPhotos.addAll(oldPhotos);
        }

        if (newAddPhotos != null) {
            displayPhotos.addAll(newAddPhotos);
            resultPhotos.addAll(newAddPhotos);
        }

        oldPhotosRecyclerview.setVisibility(View.VISIBLE);

        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.setNewData(displayPhotos);
            oldPhotosAdapter.showData(displayPhotos, displayPhotos, 0);
            oldPhotosAdapter.setVideo(videoEnabled);
        }
        findSizeTv.setText(spannableString);

    }


    @Override
    public void pictureForFaceSearch(PictureInforBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        PictureInforBean.ResultBean result = bean.getResult();
        if(result == null)
            return;
        picUrl = result.getPic_url();
        faceSearchUrl = result.getFacesearch_url();
        if (TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)) {
            if (commonPhotosTv != null) {
                commonPhotosTv.setText("添加常用照片");
            }
        } else {
            if (commonPhotosTv != null) {
                commonPhotosTv.setText("修改常用照片");
            }
            if (tvFaceBeginSearch != null) {
                tvFaceBeginSearch.setTextColor(getResources().getColor(R.color.white_black));
                tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
            }
            if (!TextUtils.isEmpty(faceSearchUrl)) {
                cacheFaceImage(faceSearchUrl);
            } else {
                cacheFaceImage(picUrl);
            }
        }

        if (commonPhotoDialog != null) {
            if(!TextUtils.isEmpty(faceSearchUrl)){
                showMsg("保存成功");
              commonPhotoDialog.dismiss();
                GlideUtils.noDiskCache(FaceDetectActivity.this,faceSearchUrl,iv_face_target);
                GlideUtils.noDiskCache(FaceDetectActivity.this,faceSearchUrl,commonPhotoImageView);
            }
        }
    }

    /**
     * Shows the url in the target image and, if the dialog exists, in its image too. It records
     * the file name and url in preferences, then downloads the image into the app's files
     * directory unless that file already exists. The file name is the whole url with its suffix
     * appended, placed after the files directory and a separator.
     */
    private void cacheFaceImage(String headImageUrl) {
        GlideUtils.noDiskCache(FaceDetectActivity.this, headImageUrl, iv_face_target);
        if (commonPhotoImageView != null) {
            GlideUtils.noDiskCache(FaceDetectActivity.this, headImageUrl, commonPhotoImageView);
        }
        String fileName = headImageUrl + FileTypeUtil.getSuffixFromUrl(headImageUrl);
        String filePath = IYDApp.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName;
        PreferencesUtils.putString(IYDApp.getContext(), "user_face_image_file_name", fileName);
        PreferencesUtils.getString(IYDApp.getContext(), "user_face_image_file_name");
        PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", headImageUrl);

        if (new File(filePath).exists()) {
            return;
        }
        DownloadFileManager.download(headImageUrl, filePath);
    }

    /**
     * Runs after the common photo is deleted. It clears faceBitmap, so the dialog's save needs a
     * newly cropped image, empties both stored preference values and puts the placeholder back in
     * both image views.
     */
    @Override
    public void delMsg() {
        if (mIsViewDestroyed) {
            return;
        }
        faceBitmap = null;
        showMsg("删除成功");
        PreferencesUtils.putString(IYDApp.getContext(), "user_face_image_file_name", "");
        PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", "");
        if (photoDeleteImageView != null) {
            photoDeleteImageView.setVisibility(View.GONE) ;
        }
        if (commonPhotoImageView != null) {
            commonPhotoImageView.setImageResource(R.drawable.bg_face_detect_window);
        }
        if (iv_face_target != null) {
            iv_face_target.setImageResource(R.drawable.bg_face_detect_window);
        }
    }

    @Override
    public void showSuccess(UploadWatermarkBean bean) {

        if (mIsViewDestroyed) {
            return;
        }
        showMsg("修改成功");
        if (commonPhotoDialog != null) {
            commonPhotoDialog.dismiss();
        }
        UploadWatermarkBean.ResultBean result = bean.getResult();
        if(result == null)
            return;
        picUrl = result.getUrl();
        if (!TextUtils.isEmpty(picUrl)) {
            PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", picUrl);
            GlideUtils.noDiskCache(FaceDetectActivity.this, picUrl, iv_face_target);
            GlideUtils.noDiskCache(FaceDetectActivity.this, picUrl, commonPhotoImageView);
        }
    }

    @Override
    public void getDisplayXieyi(DisplayXieyiBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        DisplayXieyiBean.ResultBean result = bean.getResult();
        if (result == null)
            return;
       displayXieyiFlag = result.getIs_dispaly_xiazaixieyi();
    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> saveSearchFacesList) {
        if (mIsViewDestroyed) {
            return;
        }
        if(saveSearchFacesList.size() == 1){
            faceId = saveSearchFacesList.get(0).getId();
            faceUrl = saveSearchFacesList.get(0).getUrl();
            GlideUtils.diskCacheDATA(FaceDetectActivity.this, faceUrl, R.drawable.bg_face_detect_window, iv_face_target);
            if (faceDetectPresenter != null) {
                faceDetectPresenter.getFaceAndGameNumSearchPhoto(activityId, saveSearchFacesList.get(0).getId());
            }
        }else{
            phetoSegmentationRela.setVisibility(View.VISIBLE);
            if(segmentationAdapter != null){
                segmentationAdapter.showData(saveSearchFacesList);
                segmentationAdapter.setNewData(saveSearchFacesList);
            }
        }
    }

    @Override
    public void getLastUseFaceSearchProfile( PictureInforBean bean) {

        PictureInforBean.ResultBean result = bean.getResult();
        if(result == null)
            return;
        faceId  = result.getId();
        if(faceId != -1){
            faceUrl = result.getPic_url();
                GlideUtils.diskCacheDATA(FaceDetectActivity.this, faceUrl, R.drawable.bg_face_detect_window, iv_face_target);
                if (tvFaceBeginSearch != null) {
                    tvFaceBeginSearch.setTextColor(getResources().getColor(R.color.white_black));
                    tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
                }
        }
    }

    @Override
    public void showYellowProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if(dialog_loading_line != null){
            dialog_loading_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideYellowProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if(dialog_loading_line != null){
            dialog_loading_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {
        if (mIsViewDestroyed) {
            return;
        }
        if(profileListByUidBean.getList() != null && profileListByUidBean.getList().size() >  0){
            commonPhotosAdapter.setNewData(profileListByUidBean.getList());
            commonPhotosRela.setVisibility(View.VISIBLE);
        }else{
            commonPhotosRela.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String info) {
        ToastUtils.show(this,info);
    }

    @Override
    public void noData() {
        ToastUtils.show(this,"小咖暂时没有找到您的照片");
        if (tvFaceBeginSearch != null) {
            tvFaceBeginSearch.setVisibility(View.VISIBLE);
            facePerceptionIv.setVisibility(View.VISIBLE);
            tvFaceBeginSearch.setText(getResources().getString(R.string.mark_face_detect_no_result));
            tvFaceBeginSearch.setTextColor(getResources().getColor(R.color.aaaa));
            tvFaceBeginSearch.setBackgroundResource(R.drawable.back_ededed20_shape);

            //        统一方法 活动ID，照片数 0
            Map apiMap1 = new HashMap();
            apiMap1.put("activity_id", "" + activityId);
            apiMap1.put("picture_sum", "0");
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "b474", "b47", StatisticsUtils.getSelfparams(apiMap1), "0"));

        }
        phetoSegmentationRela.setVisibility(View.GONE);
        if (iv_scan != null) {
            iv_scan.clearAnimation();
            iv_scan.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData(FaceAndGameNumSearchPhotoBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        FaceAndGameNumSearchPhotoBean.ResultBean result = bean.getResult();
        if(result == null)
            return;
        if (result.getBind_game_number() == 1) {
            bindNumberPlateIv.setVisibility(View.GONE);
        } else {
            bindNumberPlateIv.setVisibility(View.VISIBLE);
        }
        ToastUtils.show(this,"小咖暂时没有找到您的照片");
        if (tvFaceBeginSearch != null) {
            tvFaceBeginSearch.setVisibility(View.VISIBLE);
            facePerceptionIv.setVisibility(View.VISIBLE);
            tvFaceBeginSearch.setText(getResources().getString(R.string.mark_face_detect_no_result));
            tvFaceBeginSearch.setTextColor(getResources().getColor(R.color.aaaa));
            tvFaceBeginSearch.setBackgroundResource(R.drawable.back_ededed20_shape);

            //        统一方法 活动ID，照片数 0
            Map apiMap1 = new HashMap();
            apiMap1.put("activity_id", "" + activityId);
            apiMap1.put("picture_sum", "0");
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "b474", "b47", StatisticsUtils.getSelfparams(apiMap1), "0"));

        }
        phetoSegmentationRela.setVisibility(View.GONE);
        if (iv_scan != null) {
            iv_scan.clearAnimation();
            iv_scan.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FaceDetectActivity.REQUEST_CODE_FOR_THANK){
            // Result code 35 reloads the thanks album list; other result codes do nothing here.
            if(resultCode == 35){
                albumListPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
            }
        }
        // 203: crop result, 204: crop error
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (commonPhotoDialog != null) {
                    // Whether the common-photo dialog is open decides what the crop is used for.
                    // If it is open, the image is only previewed there and decoded into faceBitmap
                    // for the dialog's save button. If not, the crop starts a new face search.
                    commonDialogShowing = commonPhotoDialog.isShowing();
                }
               if(commonDialogShowing){
                   if (commonPhotoImageView != null) {
                       commonPhotoImageView.setImageURI(result.getUri());
                   }
                   try {
                       // The crop uri is turned into a File through java.net.URI, which accepts
                       // only a file: uri. imageFile is then what the dialog's save uploads.
                       imageFile = new File(new URI(result.getUri().toString()));
                       if (photoDeleteImageView != null) {
                           photoDeleteImageView.setVisibility(View.VISIBLE);
                       }
                       faceBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(result.getUri()));
                   } catch (URISyntaxException e) {
                       e.printStackTrace();
                   } catch (FileNotFoundException e) {
                       e.printStackTrace();
                   }
               }else{
                   iv_face_target.setImageURI(result.getUri());
                   try {
                       imageFile = new File(new URI(result.getUri().toString()));
                   } catch (URISyntaxException e) {
                       e.printStackTrace();
                   }
                   // Starts a new search from scratch. The loading line shows, the segmentation
                   // grid is rebuilt, the previous pick is dropped and the search UI is reset. The
                   // file is then uploaded, with cachedImageFile taking precedence when set, and
                   // the path comes back in showUplodInfoPhoto.
                   dialog_loading_line.setVisibility(View.VISIBLE);
                   setupSegmentation();
                   selectedFace = null;
                   resetFaceSearchUi();
                   uploadUtils.getGeneralOssRequestMap(FaceDetectActivity.this,  ((cachedImageFile == null) ? imageFile : cachedImageFile).getPath(),"faceSearch");
                   ossUploadStarted = true;
               }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case CHOOSE_REQUEST_COMMONLY:
                    // Each picked file opens the crop screen with guidelines on. The crop answer
                    // returns under CropImage's request code and is handled by the crop branch on
                    // a later call.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        cameraPath = media.getPath();
                        imageFile = new File(cameraPath);
                        imageUri = Uri.fromFile(imageFile);
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                    break;
                // For 909, the image path comes from CameraPhotoUtils.getCameraPath() rather than
                // from data.
                case 909:
                    // 拍照结果
                    cameraPath = CameraPhotoUtils.getCameraPath();
                    imageFile = new File(cameraPath);
                    imageUri = Uri.fromFile(imageFile);
                    CropImage.activity(imageUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        cameraPath = media.getPath();
                        imageFile = new File(cameraPath);
                        imageUri = Uri.fromFile(imageFile);
                        CropImage.activity(imageUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Puts the face window back into its ready state before a new upload. The loading and
     * detecting views hide, the button gets its active look and confirm text, and the grid and its
     * bottom bar hide.
     */
    private void resetFaceSearchUi(){
        dialogLoadingView.setVisibility(View.GONE);
        tvFaceBeginSearch.setTextColor(getResources().getColor(R.color.white_black));
        tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
        iv_bg_face_detecting.setVisibility(View.GONE);
        facePerceptionIv.setVisibility(View.GONE);
        tvFaceBeginSearch .setText("确认查找");
        grideview_show_result.setVisibility(View.GONE);
        rl_bottom_bar.setVisibility(View.GONE);
    }

    /**
     * Public, so the selected count can be reported from outside this class. The select-all box is
     * set with its listener switched off, and it is ticked only when selectablePhotos has exactly
     * selectedSize entries. In download mode the free-download label shows the count and only the
     * download row stays visible. In share mode the share label shows the count as n/9.
     */
    public void showCheckStateLayout(int selectedSize) {
        /**
         * 无论是否全选,都要显示当前选中图片张数
         */
         checkListenerEnabled = false;
        if (selectablePhotos != null && selectablePhotos.size() == selectedSize) {
            checkbox_select_all.setChecked(true);
        } else {
            checkbox_select_all.setChecked(false);
        }
        checkListenerEnabled = true;

        switch (mState) {
            case STATE_NORMAL:
                break;
            case STATE_DOWNLOAD:
                if (rl_download_operation != null) {
                    tv_go_download.setText("免费下载" + "\n" + "共" + selectedSize + "张");
                    rl_download_operation.setVisibility(View.VISIBLE);
                    rl_share_operation.setVisibility(View.GONE);
                    ll_download_share.setVisibility(View.GONE);
                }
                break;
            case STATE_SHARE:
                if (rl_share_operation != null) {
                    tv_go_share.setText("分享(" + selectedSize + "/9)");
                }
            default:
                break;
        }


    }
    @Override
    public void showList(@Nullable List<Photo> list, int type,String source) {

    }

    @Override
    public void showButton() {

    }
    /**
     * Registers for EventBus events, once only, while the activity is resumed. It also unticks the
     * grid's select-all box. If the box was ticked, that change goes through its listener and
     * clears the grid selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        if (checkbox_select_all != null) {
            checkbox_select_all.setChecked(false);
        }
    }

    /**
     * EventBus calls onEventMainThread on the main thread. Only direct downloads set isIsDown, so
     * the thank-list route gets no toast from this event.
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess event){
        if(isIsDown){
            showMsg("图片下载成功~");
        }
    }

    @Override
    public void showThanksData( ArrayList<Race> data, int type) {
        if (mIsViewDestroyed) {
            return;
        }
        if (data == null || data.isEmpty()) return;
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), data.get(0).getActivity_id(), 3, data.get(0));
    }

    @Override
    public void addPerLiveNumBean(@Nullable AddPerLiveNumBean addPerLiveNumBean, String perlivenum, int position) {
    }

    @Override
    public void showUploadData( @Nullable ArrayList<Race> data, int type) {
    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void showDownloadData( @Nullable ArrayList<Race> data, int type) {
    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showCollectData( @Nullable ArrayList<Race> data, int type) {

    }

    @Override public void showNumList( List<NumberPlate> numberPlateList) {

    }

    /**
     * Builds a new bottom dialog on each call and stores its image views in fields, so crop
     * results and presenter callbacks update the latest dialog. The delete icon shows whenever
     * either url exists, and the image shows faceSearchUrl if it is set, picUrl otherwise. Save
     * uploads only after a new image has been cropped in this dialog, that is, once faceBitmap and
     * imageFile are set. Tapping the image opens the picker with CHOOSE_REQUEST_COMMONLY, and
     * tapping the outer area closes the dialog.
     */
    private void showCommonPhotosDialog() {
        final UplodInfoPhotoUtils photoUtils = new UplodInfoPhotoUtils(this);
        View view = LayoutInflater.from(this).inflate(R.layout.modification_commonly_used, null, false);
        commonPhotoDialog = new DialogFromBottom(this);
        commonPhotoDialog.setContentView(view);
        TextView preservationtext = (TextView) view.findViewById(R.id.preservation_tv);
        commonPhotoImageView = (ImageView) view.findViewById(R.id.add_photo_iv);
        RelativeLayout modificationComonlyRela = (RelativeLayout) view.findViewById(R.id.modification_commonly_rela);
        LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
        photoDeleteImageView = (ImageView) commonPhotoDialog.findViewById(R.id.photo_dele_iv);
        TextView addInforTxt = (TextView) commonPhotoDialog.findViewById(R.id.add_infor_tv);

        if (TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)) {
            if (addInforTxt != null) {
                addInforTxt.setText("- 添加常用照片 -");
            }
        } else {
            if (addInforTxt != null) {
                addInforTxt.setText("- 修改常用照片 -");
            }
        }

        // Setting a listener makes the panel clickable, so taps on it are consumed there instead
        // of reaching a clickable parent.
        popLayout.setOnClickListener(new View.OnClickListener() { //响应点击事件
            @Override public void onClick(View v) {
            }
        });

        if ( !TextUtils.isEmpty(faceSearchUrl) && !TextUtils.isEmpty(picUrl)) {
            photoDeleteImageView.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(FaceDetectActivity.this, faceSearchUrl, commonPhotoImageView);
        } else if (!TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)) {
            photoDeleteImageView.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(FaceDetectActivity.this, picUrl, commonPhotoImageView);
        } else if (TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(faceSearchUrl)) {
            photoDeleteImageView.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(FaceDetectActivity.this, faceSearchUrl, commonPhotoImageView);
        }
        photoDeleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (faceDetectPresenter != null) {
                    faceDetectPresenter.delPictureForFaceSearch();
                }
            }
        });
        preservationtext.setOnClickListener(new NoDoubleClickListener() {  //保存到服务器
            @Override
            public void onNoDoubleClick(View v) {

                if (faceDetectPresenter != null && faceBitmap != null && imageFile != null ) {
                    // Uses this dialog's own UplodInfoPhotoUtils rather than the uploadUtils
                    // field. It uploads imageFile, the file recorded by the last crop.
                    photoUtils.getGeneralOssRequestMap(FaceDetectActivity.this, imageFile.getPath(),"faceSearch");

                } else {
                    showToast("请先选择上传的照片!");
                }
            }
        });

        commonPhotoImageView.setOnClickListener(new View.OnClickListener() { //响应点击事件
            @Override public void onClick(View v) {
                CameraPhotoUtils.initSeletPhoto(FaceDetectActivity.this,CHOOSE_REQUEST_COMMONLY);
            }
        });

        modificationComonlyRela.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (commonPhotoDialog != null) {
                    commonPhotoDialog.dismiss();
                    commonDialogShowing = false ;
                }
            }
        });
        commonPhotoDialog.show();
        // commonDialogShowing tells onActivityResult to keep the next crop inside this dialog.
        if (commonPhotoDialog.isShowing()) {
            commonDialogShowing = true;
        }
    }


    @Override
    public void showUplodInfoPhoto(String path) {
        uploadedFaceImagePath = path;
        if (faceDetectAdapter != null) {
            faceDetectAdapter.setFaceUrl(path);
        }
        if (oldPhotosAdapter != null) {
            oldPhotosAdapter.setFaceUrl(path);
        }
        if(faceDetectPresenter != null){
            faceDetectPresenter.saveSearchFaces(activityId,uploadedFaceImagePath);
        }

    }
}
