/*
 * Runs the screen that finds a user's event photos or videos by face and lets them act on the
 * results. A face image comes from a stored file, from a server URL fetched at startup, or from a
 * new camera or gallery pick that goes through CropImage. startFaceDetect either searches with the
 * stored URL or uploads the image first, and showUplodInfoPhoto continues the search once the
 * upload URL returns. Presenter callbacks then fill the two-column result list (showFaceList) or
 * show a no-result state (noData, refreshToken). The static mState and the share and download
 * flags record which bottom-bar mode is active, while face file names and URLs persist in
 * preferences between visits.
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
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_FaceDetect;
import net.cydaren.iyd.presenters.Presenter_MyAlbumVideoActivity;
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
import net.cydaren.iyd.views.adapters.FaceDetectAdapter;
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
 * Acts as the click handler for the views wired in initClickListeners. It is also the callback
 * target for both presenters and for UplodInfoPhotoUtils, which are all built with this instance,
 * so their results arrive through the interface methods below rather than as return values.
 */
public class FaceDetectVideoActivity extends BaseActivity implements View.OnClickListener, View_FaceDetect, View_MyPhotoUploadAndDownload,View_UplodInfoPhoto {

    /**
     * 当前状态--普通状态
     */
    public static final int STATE_NORMAL = 0;

    /**
     * 当前状态--下载中
     */
    public static final int STATE_DOWNLOAD = 2;

    /**
     * 当前状态--分享中
     */
    public static final int STATE_SHARE = 3;
    public static final String TAG = "FaceDetectVideoActivity"; //Log tag
    /**
     * handleIntent reads these keys. ACTIVITY_ID, ARG_RESULT_STATUS and PARM_IS_CANBUY are read as
     * long extras, while ARG_IS_FACE and ARG_TYPE are read as int extras, each defaulting to 0. A
     * caller must therefore put values of exactly those types, because an Intent returns the
     * default on a type mismatch.
     */
    public static final String ACTIVITY_ID = "activity_id"; //参数:赛事ID
    public static final String ARG_TYPE = "type"; //参数:type
    public static final String RACE_TITLE = "Race_title"; //参数:赛事名
    public static final String ARG_RESULT_STATUS = "status"; //参数:跳转前一个界面状态
    public static final String ARG_IS_FACE = "isFaceDetect"; //是否带有人脸识别功能
    public static final String PARM_IS_CANBUY = "para_is_canbuy"; //是否带有购买照片功能
    /**
     * Passed to CameraPhotoUtils.initSeletPhoto from the common-photo dialog. onActivityResult
     * sends each file picked under it to the cropper, and dialogShowing then routes the crop
     * result back to the dialog.
     */
    public static final int CHOOSE_REQUEST_COMMONLY = 180; //选择常用照片的请求码
    /**
     * Used when the search-list download opens the thanks list for a result. A return with this
     * request code and result code 35 makes onActivityResult fetch the thanks album list again,
     * which ends in showThanksData.
     */
    public static final int REQUEST_CODE_FOR_THANK = 16; //跳转感谢列表的请求码
    /**
     * 当前操作状态
     */
    public  static int mState = STATE_NORMAL;
    /**
     * mState and these flags are static, so every instance shares them and they survive after this
     * screen closes. On each creation handleIntent resets mState and isShareNow, and initViews
     * resets mState again.
     */
    public static boolean isShareNow = false; //当前正在分享
    public static boolean isDownloadingNow = false; //当前正在下载
    /**
     * Set true only on the direct, non-thanks-list download path of downloadSelectedPhotos.
     * onEventMainThread shows the download-success toast only while this flag is true.
     */
    public static boolean isIsDown = false; //当前正在下载
    @InjectView(R.id.left_back_tv)
    TextView left_back_tv; //返回键
    @InjectView(R.id.tv_title)
    TextView tv_title; //界面标题
    /**
     * Tapping this area opens the photo chooser. Its height, read on the first search, also sets
     * how far the scan bar travels.
     */
    @InjectView(R.id.fl_face_detect_window)
    RelativeLayout fl_face_detect_window; //人脸检测的照片区域
    //人脸检测的照片
    @InjectView(R.id.iv_face_target)
    RoundedImageView iv_face_target;
    @InjectView(R.id.tv_show_mark_info)
    TextView tv_show_mark_info; //请点击框中上传照片
    @InjectView(R.id.iv_bg_face_detecting)
    ImageView iv_bg_face_detecting; //"查找参赛视频中"背景图
    @InjectView(R.id.face_perception_iv)
    ImageView facePerceptionIv; //人脸识别背景id
    /**
     * Hidden until a search starts. startFaceDetect measures and animates it, and showMsg, noData
     * and refreshToken stop and hide it again.
     */
    @InjectView(R.id.iv_scan)
    ImageView iv_scan; //扫描光标
    /**
     * Backed by faceAdapter. loadFaceBitmap hides it together with rl_bottom_bar whenever a new
     * face is cropped.
     */
    @InjectView(R.id.grideview_show_result)
    GridView grideview_show_result; //展示照片的区域
    @InjectView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar; //界面底部布局,带选择框的或者"下载,分享
    /**
     * Its change listener acts on faceAdapter only while ignoreCheckChange is true, which lets
     * showCheckStateLayout sync the box without selecting or clearing anything.
     */
    @InjectView(R.id.checkbox_select_all)
    CheckBox checkbox_select_all; //全选checkbox
    // 下载模式底部--region
    @InjectView(R.id.rl_download_operation)
    RelativeLayout rl_download_operation; //下载操作布局
    @InjectView(R.id.tv_go_purchase)
    TextView tv_go_purchase; //购买按钮
    @InjectView(R.id.tv_go_download)
    TextView tv_go_download; //去下载
    @InjectView(R.id.tv_cancel_download)
    TextView tv_cancel_download; //取消下载
//endregion
    // 分享模式底部--region
    @InjectView(R.id.rl_share_operation)
    RelativeLayout rl_share_operation; //分享操作布局
    @InjectView(R.id.tv_go_share)
    TextView tv_go_share; //去分享
    @InjectView(R.id.tv_cancel_share)
    TextView tv_cancel_share; //取消分享
    //endregion
    // 批量下载和分享的按钮布局
    @InjectView(R.id.ll_download_share)
    LinearLayout ll_download_share;
    // 批量下载和分享的按钮
    @InjectView(R.id.tv_download)
    TextView tv_download; //批量下载
    @InjectView(R.id.tv_share)
    TextView tv_share; //批量分享
    // region 进入参数
    private long activityId; //赛事Id
    private String raceTitle; //赛事标题
    private long statusValue; //选中的需要搜索的状态
    /**
     * Only 0 is treated specially: initClickListeners hides tv_go_purchase for it, and the
     * purchase click stops with a toast. Any other value allows buying.
     */
    private long canBuyFlag; //是否需要购买
    /**
     * handleIntent shows isFaceDetectTv only for the value 1; every other value hides it.
     */
    private int faceDetectFlag; //0:不带人脸搜索,1:带人脸搜索


    @InjectView(R.id.isFaceDetect)
    TextView isFaceDetectTv;  //是否带有人脸识别
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;   //转圈加载界面
    //人脸检测区域的高度
    private int windowHeight;
    /**
     * 0 means not measured yet. startFaceDetect measures iv_scan once and keeps the value for
     * every later search.
     */
    private int scanHeight; //扫描条的高度
    /**
     * Built on the first search and reused afterwards. The window height it was built with
     * therefore stays fixed, even if the layout later changes size.
     */
    private Animation scanAnimation; //灰色背景扫描动画
    private int activityType;  //界面类型
    private Presenter_FaceDetect faceDetectPresenter; //人脸识别
    private Presenter_MyAlbumVideoActivity albumPresenter; //相册
    private FaceDetectAdapter faceAdapter; //人脸识别适配器
    private ShowSeachAdpater searchAdapter;
    /**
     * Ids of the selected photos joined with '|'. Each download or purchase path rebuilds it
     * before use.
     */
    private String downloadIds = null; //确认下载的id
    List<Photo> photoList; //显示的图片
    /**
     * Created empty in initViews and refilled by showFaceList with the old results, then the new
     * ones. The jigsaw button and searchAdapter both read it.
     */
    private List<Photo> topicPhotos; //搜索到的照片
    private Uri cameraUri; //拍照或选择完图片后的uri
    private String cameraPath; //拍照或选择完图片后的path
    private File cropFile; //剪切完毕后的路径
    /**
     * Set only when loadLocalFaceImage decodes a stored face. loadFaceBitmap clears it, so a
     * freshly cropped face is uploaded instead of reusing the stored URL.
     */
    private File localFaceFile; //本地头像过来的人脸url
    /**
     * While this is null, the search button refuses with a prompt. It is set from a stored face or
     * a crop result and cleared by delMsg.
     */
    private Bitmap faceBitmap; //人脸搜索的bitmap
    /**
     * onActivityResult reads this to decide whether a crop result belongs to the common-photo
     * dialog or to the main face window.
     */
    private boolean dialogShowing = false; //判断activity中弹框控件的状态
    private List<LocalMedia> localMediaList = new ArrayList<>(); //选择的图片集合
    /**
     * Upload results come back through showUplodInfoPhoto. There, needFaceDetect decides between
     * starting a search and saving the image as the common photo.
     */
    final UplodInfoPhotoUtils uploadInfoUtils = new UplodInfoPhotoUtils(this); //上传照片工具
    //是否去下载,由于下载的操作比较殊,所以先保存已经选中的图片和要干的事情
    List<Photo> selectedPhotos; //已经选中预备要下载或者分享的图片数据
    /**
     * Rebuilt on every showCommonPhotosDialog call and kept afterwards. A non-null value therefore
     * means only that the dialog was opened at some point, not that it is showing now.
     */
    private DialogFromBottom commonPhotoDialog; //添加常用照片弹框
    private ImageView commonPhotoIv; //添加常用照片
    private ImageView photoDeleteIv; //照片删除
    RecyclerView newAddRecyclerview;
    TextView oldPhotosTv;
    TextView newAddTv;
     // 添加常用图片
    @InjectView(R.id.common_photos_tv)
    TextView commonPhotosTv;
    @InjectView(R.id.tv_face_begin_search)
    TextView tvFaceBeginSearch;
    @InjectView(R.id.label_face_search)
    View label_face_search;
    // 人脸识别结果,上传照片
    @InjectView(R.id.face_rela)
    RelativeLayout faceRela;
    // 找到多少张以上的人脸照片
    @InjectView(R.id.find_size_tv)
    TextView findSizeTv;
    // 新上传的人脸识别列表
    @InjectView(R.id.old_photos_recyclerview)
    RecyclerView oldPhotosRecyclerview;
    // 绑定赛号
    @InjectView(R.id.bind_number_plate_iv)
    ImageView bindNumberPlateIv;
    // 展示人脸识别的结果
    @InjectView(R.id.show_face_list_rela)
    RelativeLayout showFaceListRela;
    // 是否剪辑视频
    @InjectView(R.id.make_video_tv)
    TextView makeVideoTv;
    // 新上传的人脸列表
    @InjectView(R.id.find_new_size_tv)
    TextView findNewSizeTv;
    @InjectView(R.id.search_download)
    DrawableTextView searchDownload;
    // 拼图
    @InjectView(R.id.jigsaw_puzzle_dtv)
    DrawableTextView jigsawPuzzleDtv;

    @InjectView(R.id.search_download_share)
    LinearLayout searchDownloadShare;
    // 取消搜索照片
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
    /**
     * 1 hides the bind-number button and any other value shows it. showFaceList sets this field,
     * while noData(bean) reads the same flag into a local.
     */
    private int bindGameNumber;
    /**
     * Still 0 when initRecyclerView creates searchAdapter. showFaceList later updates it from the
     * result, passes it on with setVideo, and shows makeVideoTv only for 1.
     */
    private int videoFlag;

    private int downloadMode; //1:分享,2:下载

    /**
     * Set by showFaceList. A value of 1 sends search-list downloads through the thanks list for a
     * result; any other value downloads directly.
     */
    private int isOpenPay;
    /**
     * Holds the old and new results from the last showFaceList. Its size is the total that the
     * search select-all box is compared against, and make-video reads its photos from it.
     */
    private List<Photo> allPhotos;
    private List<Photo> purchasePhotos;
    private int newPhotoCount;  //选中的照片数量
    private int oldPhotoCount; //返回回来的老照片数量
    private ShowNewSeachAdpater newSearchAdapter;
    /**
     * picUrl and faceSearchUrl both come from the server's stored face record. When both are set,
     * faceSearchUrl wins for display and for the local copy; when both are empty, no common photo
     * exists.
     */
    private String picUrl; //返回回来照片头像
    private String faceSearchUrl; //需要上传的facesearch照片路径
    /**
     * Set only by startFaceDetect before it uploads. showUplodInfoPhoto consumes and clears it, so
     * uploads from the tip dialog and the save button take the save path instead.
     */
    private boolean needFaceDetect = false; //上传完成后是否需要进行人脸识别
    private String headImageUrl; //头像路径
    /**
     * The URL the last search used. It is handed to both adapters and to the make-video screen.
     */
    private String faceUrl;  //从服务器上的头像
    // 是否显示下载协议
    private int displayXieyiFlagValue = 1;
    /**
     * The result count from the last showFaceList, sent with the bind-number statistics event.
     */
    private int photoCount;

    /**
     * The order of steps matters. Views must be injected before handleIntent touches
     * isFaceDetectTv, and handleIntent must set activityId and the flags before initViews,
     * initRecyclerView and initClickListeners hand them on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initPresenters();
        initViews();
        initRecyclerView();
        initClickListeners();
    }
    /**
     * 方法描述：一次性初始化所有的presenter
     */
    private void initPresenters() {
        // The guards keep existing presenters if this runs again. The stored-face request below is
        // sent on every call, and its answer arrives in pictureForFaceSearch.
        if (faceDetectPresenter == null) {
            faceDetectPresenter = new Presenter_FaceDetect(this, this);
        }
        if (albumPresenter == null) {
            albumPresenter = new Presenter_MyAlbumVideoActivity(this, this);
        }
        faceDetectPresenter.getPictureForFaceSearch();
        // Once the user has accepted the download agreement, this preference skips the server
        // check. displayXieyiFlagValue then stays at 1, so searchDownload goes straight into
        // download mode.
        boolean isAgreement = PreferencesUtils.getBoolean(FaceDetectVideoActivity.this, "download_one_agreement");
        if (!isAgreement){
            faceDetectPresenter.getDisplayXieyi();
        }
    }
    private void initRecyclerView() {
        // videoFlag is still 0 at this point; showFaceList later passes the real value through
        // setVideo.
        searchAdapter = new ShowSeachAdpater(R.layout.itme_show_seach, this, activityId, 1, videoFlag, null);
        // Two vertical columns.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not move items to fill gaps by itself. The
        // scroll listener below therefore calls invalidateSpanAssignments on every scroll-state
        // change so the layout can recompute which column each item uses.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        oldPhotosRecyclerview.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        oldPhotosRecyclerview.addItemDecoration(spacesItemDecoration);
        oldPhotosRecyclerview.setHasFixedSize(false);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) oldPhotosRecyclerview.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        oldPhotosRecyclerview.setItemAnimator(new DefaultItemAnimator());
        oldPhotosRecyclerview.setAdapter(searchAdapter);
        oldPhotosRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        // Fires when the selection in searchAdapter changes. It keeps the search select-all box
        // and the free-download label in step with the new count.
        searchAdapter.setDataChangedListener(new ShowSeachAdpater.OnDataChangedListener() {
            @Override
            public void onDataChanged(List<Photo> chekedList) {
                // 设置选中的照片
                newPhotoCount = chekedList.size();

                // Example: oldPhotoCount 0 and 4 checked photos give a total of 4. If allPhotos
                // holds 4, the box is ticked; if it holds 10, the box is cleared. Either way the
                // button reads 免费下载 共4张.
                int photoTotalCount = oldPhotoCount + newPhotoCount;
                if (allPhotos.size() == photoTotalCount){
                    // This setChecked is not a user press, so the search box listener returns at
                    // its isPressed test and leaves the selections alone.
                    searchCheckboxSelectAll.setChecked(true);
                }else{
                    searchCheckboxSelectAll.setChecked(false);
                }
                searchGoDownload.setText("免费下载" + "\n" + "共" + photoTotalCount + "张");
            }
        });
        // The list's parent is passed only so the header gets layout params; it is not attached
        // there. The header is then added to the adapter, and the new-results list and both labels
        // are looked up inside it.
        View headerView = getLayoutInflater().inflate(R.layout.search_resule_header, (ViewGroup) oldPhotosRecyclerview.getParent(), false);
        searchAdapter.addHeaderView(headerView);
        newAddRecyclerview = (RecyclerView) headerView.findViewById(R.id.new_add_recyclerview);
        oldPhotosTv = (TextView) headerView.findViewById(R.id.old_photos_tv);
        newAddTv = (TextView) headerView.findViewById(R.id.new_add_tv);
    }
    /**
     * 方法描述：解析传递参数
     */
    private void handleIntent(Intent intent) {
        // Missing extras fall back to null for the title and to 0 for everything else.
        raceTitle = intent.getStringExtra(RACE_TITLE);
        activityId = intent.getLongExtra(ACTIVITY_ID, 0);
        statusValue = intent.getLongExtra(ARG_RESULT_STATUS, 0);
        canBuyFlag = intent.getLongExtra(PARM_IS_CANBUY, 0);
        faceDetectFlag = intent.getIntExtra(ARG_IS_FACE, 0);
        activityType = intent.getIntExtra(ARG_TYPE, 0);
        if (faceDetectFlag == 1) {
            //显示人脸识别标签
            isFaceDetectTv.setVisibility(View.VISIBLE);
        } else {
            isFaceDetectTv.setVisibility(View.GONE);
        }
        // The static state is reset here because it can still hold values from an earlier instance
        // of this screen.
        mState = STATE_NORMAL;
        isShareNow = false;
        // Records the screen-entry statistics event, keyed by the event id.
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", "" + activityId); //赛事id
        Map<String, String> params = StatisticsUtils.getSelfparams(map);
        Map<String, String> data = StatisticsUtils.getFinalParams(this, "b471", "b47", params, "0");
        StatisticsUtils.fetchDataStatistics(data);
    }
    /**
     * 方法描述： 初始化参数
     */
    private void initViews() {
        // topicPhotos must exist before showFaceList or the jigsaw button touch it.
        topicPhotos = new ArrayList<>();
        // Starting at true lets the select-all listener act on the user's first tap.
        ignoreCheckChange = true; //默认响应checkbox监听器的回调
        tv_title.setVisibility(View.VISIBLE);
        faceRela.setVisibility(View.VISIBLE);
        showFaceListRela.setVisibility(View.GONE);
        ViewsUtil.showTextInTV(tv_title, raceTitle);
        faceAdapter = new FaceDetectAdapter(FaceDetectVideoActivity.this, activityId);
        grideview_show_result.setAdapter(faceAdapter);
        // The face file name takes precedence over the head image file name. If both are empty, no
        // face is loaded and faceBitmap stays null.
        String imageFileName = PreferencesUtils.getString(IYDApp.getContext(), "user_head_image_file_name");
        String headFileName = PreferencesUtils.getString(IYDApp.getContext(), "user_face_image_file_name");
        if (!TextUtils.isEmpty(headFileName)) {
            loadLocalFaceImage(headFileName);
        } else if(!TextUtils.isEmpty(imageFileName)) {
            loadLocalFaceImage(imageFileName);
        }
        tvFaceBeginSearch.setText("查找参赛视频");
        mState = STATE_NORMAL;
        searchCheckboxSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only real presses are acted on. setChecked calls from onDataChanged and the
                // reset methods pass through without changing any selection.
                if(!buttonView.isPressed()){
                    return;
                }
                // Checking selects everything in both adapters, and unchecking clears both. Only
                // the uncheck path resets the label by hand.
                if (isChecked) {
                    if (newSearchAdapter != null) {
                        newSearchAdapter.addAllSelected();
                    }
                    if (searchAdapter != null) {
                        searchAdapter.addAllSelected();
                    }
                } else {
                    if (searchAdapter != null) {
                        searchAdapter.clearAllSelected();
                    }
                    if (newSearchAdapter != null) {
                        newSearchAdapter.clearAllSelected();
                    }
                    searchGoDownload.setText("免费下载" + "\n" + "共0张");
                }
            }
        });
        searchGoDownload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                downloadCheckedPhotos();
            }
        });
        // Leaves download mode without downloading: it restores the download/share buttons and
        // clears both selections.
        searchCancelDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mState = STATE_NORMAL;
                searchDownloadShare.setVisibility(View.VISIBLE);
                searchDownloadOperation.setVisibility(View.GONE);
                if (searchAdapter != null) {
                    searchAdapter.clearAllSelected();
                }
                if (newSearchAdapter != null) {
                    newSearchAdapter.clearAllSelected();
                }
            }
        });
        jigsawPuzzleDtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no results, showMsg explains that a jigsaw needs photos, which also gives
                // showMsg's scan and button side effects. Otherwise the results are copied into an
                // ArrayList, the type the launcher takes.
                if (topicPhotos.size() == 0) {
                    showMsg("没有照片还不能拼图哦~");
                } else {
                  Iterator<Photo> p = topicPhotos.iterator();
                    ArrayList<Photo> photoLists = new ArrayList<Photo>();
                    while (p.hasNext()) {
                        Photo pho = p.next();
                        photoLists.add(pho);
                    }
                    ToggleAcitivyUtil.toSelectPicturesActivity(FaceDetectVideoActivity.this, photoLists, raceTitle, activityId, 0);
                }
                // The statistics event is sent in both branches, including the empty one.
                Map<String, String> m = new HashMap<>();
                m.put("activity_id", "" + activityId);
                Map<String, String> params = StatisticsUtils.getSelfparams(m);
                Map<String, String> data = StatisticsUtils.getFinalParams(FaceDetectVideoActivity.this, "bp4231", "bp423", params, "0");
                StatisticsUtils.fetchDataStatistics(data);
            }
        });
        searchGoDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 downloadSelectedPhotos();
            }
        });
        // Enters download mode on the search list. When displayXieyiFlagValue is 0, the agreement
        // dialog has to be accepted first.
        searchDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(displayXieyiFlagValue == 0){ // 需要先同意下载协议
                    Dialogutils.showDialogDownloadAgreement(FaceDetectVideoActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Accepting stores the preference and reports the choice to the
                            // server, so later visits skip both the check and this dialog.
                            PreferencesUtils.putBoolean(FaceDetectVideoActivity.this,"download_one_agreement",true);
                            if (faceDetectPresenter != null){
                                faceDetectPresenter.setDisplayXieyi();
                            }
                            displayXieyiFlagValue = 1;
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
     * 方法描述：加载本地人脸图片
     */
    private void loadLocalFaceImage(String imageFileName) {
        // The name is resolved inside the app's private files directory, which is where
        // saveFaceImage writes its downloads.
        String file = IYDApp.getContext().getFilesDir().getAbsolutePath() +
                File.separator + imageFileName;
        Bitmap bitmap = DownloadFileManager.getLoacalBitmap(file);
        // If decoding fails, nothing changes: faceBitmap stays null and the search button keeps
        // asking for a photo.
        if (bitmap != null) {
            localFaceFile = new File(file);
            faceBitmap = bitmap;
            iv_face_target.setImageBitmap(bitmap);
            if(tvFaceBeginSearch != null){
                tvFaceBeginSearch.setTextColor(this.getResources().getColor(R.color.white_black));
                tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
            }
        }
    }
    /**
     * 方法描述：弹出提示框提示用户保存照片
     */
    private void showFaceRecognitionTip() {
        // Offers to save the new face as the common photo, but only when the server has no
        // pic_url. The preference write marks the tip as shown, so loadFaceBitmap does not offer
        // it again.
        if(TextUtils.isEmpty(picUrl)){
            Dialogutils.showTwoBlueDialog(this,
                    getString(R.string.common_use),
                    getString(R.string.whether_to_save),
                    getString(R.string.cancel),
                    getString(R.string.ok), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialogutils.hideAialog();
                            // Uploads the stored file when there is one and the crop otherwise.
                            // needFaceDetect is false here, so showUplodInfoPhoto saves the upload
                            // as the common photo.
                            uploadInfoUtils.getGeneralOssRequestMap(FaceDetectVideoActivity.this, (localFaceFile == null ? cropFile : localFaceFile).getPath(), "faceSearch");//上传图片到oss服务器
                        }
                    });
            PreferencesUtils.putString(this,"face_recognition","frist");
        }
    }
    /**
     * 方法描述：如果选中了照片则去下载界面下载,否则为批量
     */
    private void downloadSelectedPhotos() {
        // Gathers the checked photos from both adapters into a fresh list. Because of that copy,
        // the adapters can be cleared further down without losing the selection.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        if (searchAdapter != null) {
            List<Photo> cpl = searchAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(cpl);
        }
        if (newSearchAdapter != null) {
            List<Photo> cpl = newSearchAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(cpl);
        }
        int arraySize = (selectedPhotos == null ? 0 : selectedPhotos.size());
        if (arraySize == 0) {
            ToastUtils.show(this, "未选中任何图片");
            return;
        }
        // In STATE_NORMAL neither case runs, and only the reset at the end happens.
        switch (mState) {
            case STATE_DOWNLOAD: {
                //得到选中图片的下载ids
                int size = selectedPhotos.size();
                StringBuilder sb = new StringBuilder();
                // Example: ids 11, 12 and 13 are joined as 11,12,13 and then become 11|12|13. A
                // single id gives just 11.
                for (int i = 0; i < size; i++) {
                    long id = selectedPhotos.get(i).getId();
                    if (i == selectedPhotos.size() - 1) {
                        sb.append(id + "");
                    } else {
                        sb.append(id + ",");
                    }
                }
                isDownloadingNow = true;
                downloadIds = sb.toString().replace(",", "|");
                showProgressbar();
                searchDownloadShare.setVisibility(View.VISIBLE);
                searchDownloadOperation.setVisibility(View.GONE);
                // Clearing the selections is harmless here because selectedPhotos already holds
                // its own copy.
                if (searchAdapter != null) {
                    searchAdapter.clearAllSelected();
                }
                if (newSearchAdapter != null) {
                    newSearchAdapter.clearAllSelected();
                }
                if (isShareNow || isDownloadingNow) {
                    ArrayList<Photo> photoList = new ArrayList<>();
                    photoList.addAll(selectedPhotos);
                    isShareNow = false;
                    isDownloadingNow = false;
                    // With is_open_pay equal to 1, the photos and ids go to the thanks list for a
                    // result. Otherwise the download starts here, and isIsDown enables the success
                    // toast.
                    if(isOpenPay == 1){
                        ToggleAcitivyUtil.toForThankListlActivityForResult(FaceDetectVideoActivity.this, REQUEST_CODE_FOR_THANK, activityId, photoList, downloadIds, selectedPhotos.size());
                    }else {
                        isIsDown = true;
                        showMsg("图片下载中~");
                        faceDetectPresenter.downloadPhotos(selectedPhotos);
                    }
                }
                mState = STATE_NORMAL;
            }
            break;
            case STATE_SHARE: {//分享
                faceDetectPresenter.downloadPhotos(selectedPhotos);
                isShareNow = true;
                downloadMode = 1;
                showProgressbar();
            }
            break;
        }
        // Runs after either case, so the list leaves download or share mode right away while the
        // actual work continues in the presenter.
        resetDownloadState();
    }
    /**
     * 方法描述：重置下载状态
     */
     void resetDownloadState() {
        // Returns the search list to its idle state: mode, bottom buttons, select-all box, both
        // selections and the download label.
        mState = STATE_NORMAL;
        hideDownloadOperation();//重置底部按钮
        searchCheckboxSelectAll.setChecked(false);
        if (searchAdapter != null) {
            searchAdapter.clearAllSelected();
        }
        if (newSearchAdapter != null) {
            newSearchAdapter.clearAllSelected();
        }
        searchGoDownload.setText("免费下载" + "\n" + "共0张");
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
     }
    /**
     * 方法描述：隐藏下载操作状态
     */
    private void hideDownloadOperation() {
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 方法描述：如果选中了照片则去下载界面下载,否则为批量
     */
    private void downloadCheckedPhotos() {
        // Gathers the selection and joins the ids the same way as downloadSelectedPhotos. In
        // download mode, however, it hands the photos straight to the presenter with downloadMode
        // 2 and never goes to the thanks list.
        selectedPhotos = new ArrayList<>();
        selectedPhotos.clear();
        if (searchAdapter != null) {
            List<Photo> cpl = searchAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(cpl);
        }
        if (newSearchAdapter != null) {
            List<Photo> cpl = newSearchAdapter.getCheckedPhotoList();
            selectedPhotos.addAll(cpl);
        }
        int arraySize = (selectedPhotos == null ? 0 : selectedPhotos.size());
        if (arraySize == 0) {
            ToastUtils.show(this, "未选中任何图片");
            return;
        }
        switch (mState) {
            case STATE_DOWNLOAD: {
                //得到选中图片的下载ids
                int size = selectedPhotos.size();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    long id = selectedPhotos.get(i).getId();
                    if (i == selectedPhotos.size() - 1) {
                        sb.append(id + "");
                    } else {
                        sb.append(id + ",");
                    }
                }
                isDownloadingNow = true;
                downloadIds = sb.toString().replace(",", "|");
                showProgressbar();
                faceDetectPresenter.downloadPhotos(selectedPhotos);
                downloadMode = 2;
            }
            break;
            case STATE_SHARE: {//分享
                faceDetectPresenter.downloadPhotos(selectedPhotos);
                isShareNow = true;
                downloadMode = 1;
                showProgressbar();
            }
            break;
        }
        // Both modes end here, which returns the list to its idle state.
        resetSelectionState();
    }
    /**
     * 方法描述：重置选择状态信息
     */
    void resetSelectionState() {
        // Performs the same reset as resetDownloadState, using showDownloadShare for the bottom
        // buttons.
        mState = STATE_NORMAL;
        showDownloadShare();//重置底部按钮
        searchCheckboxSelectAll.setChecked(false);
        if (searchAdapter != null) {
            searchAdapter.clearAllSelected();
        }
        if (newSearchAdapter != null) {
            newSearchAdapter.clearAllSelected();
        }
        searchGoDownload.setText("免费下载" + "\n" + "共0张");
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
    }

    /**
     * 方法描述：显示下载分享
     */
    private void showDownloadShare() {
        if (searchDownloadOperation != null) {
            searchDownloadOperation.setVisibility(View.GONE);
        }
        if (searchDownloadShare != null) {
            searchDownloadShare.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 方法描述：添加监听器
     */
    private void initClickListeners() {
        // Each view wired here reaches onClick below, which switches on the view id.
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
        bindNumberPlateIv.setOnClickListener(this);
        commonPhotosTv.setOnClickListener(this);
        checkbox_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only while ignoreCheckChange is true. Since it is true outside
                // showCheckStateLayout, unticking the box from code, as the cancel-download click
                // and onResume do, also clears faceAdapter's selection.
                if (ignoreCheckChange) { //代码中同步全选状态时不响应
                    if (isChecked) {
                        faceAdapter.setDownloadAllSelected();
                    } else {
                        faceAdapter.clearAllSelected();
                        tv_go_download.setText("免费下载" + "\n" + "共0张");
                    }
                }
            }
        });
        // Any nonzero canBuyFlag shows the purchase button.
        if (canBuyFlag == 0) {
            tv_go_purchase.setVisibility(View.GONE);
        } else {
            tv_go_purchase.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume. This check avoids unregistering a subscriber that was
        // never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After this call, the bound view fields are null.
        ButterKnife.reset(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_tv: //返回
                FaceDetectVideoActivity.this.finish();
                break;
            case R.id.fl_face_detect_window: //点击进行上传照片
                // The chooser's result returns through onActivityResult, under the camera request
                // code or PictureConfig.CHOOSE_REQUEST.
                CameraPhotoUtils.showChoosePhotoDialog("上传照片", FaceDetectVideoActivity.this);
                break;
            // The statistics event is sent before the face check, so it is recorded even when no
            // face is set.
            case R.id.tv_face_begin_search: { //点击进行人脸检测
                Map<String, String> m = new HashMap<>();
                m.put("activity_id", "" + activityId); //赛事id
                Map<String, String> params = StatisticsUtils.getSelfparams(m);
                Map<String, String> data = StatisticsUtils.getFinalParams(this, "b4714", "b471", params, "0");
                StatisticsUtils.fetchDataStatistics(data);
                //如果没有头像,则提示上传照片
                if (faceBitmap == null) {
                    showMsg("请上传高清面部照片");
                    return;
                }
                startFaceDetect();
                break;
            }
            // Download from the main grid. The ids are joined with '|' as elsewhere, the presenter
            // starts the download, and the bottom bar goes back to the download/share buttons with
            // the selection cleared.
            case R.id.tv_go_download: {
                //批量下载
                List<Photo> selectedList = faceAdapter.getSelectedList();
                int size = (selectedList == null ? 0 : selectedList.size());
                if (size == 0) {
                    ToastUtils.show(this, "未选中任何图片");
                    return;
                }
                ToastUtils.show(this, "高清照片正在下载");
                isDownloadingNow = true;
                faceDetectPresenter.downloadPhotos(selectedList);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < size; i++) {
                    long id = selectedList.get(i).getId();
                    if (i == selectedList.size() - 1) {
                        sb.append(id + "");
                    } else {
                        sb.append(id + ",");
                    }
                }
                downloadIds = sb.toString().replace(",", "|");

                Map<String, String> data1 = new HashMap<>();
                data1.put("activity_id", "" + activityId); //赛事id
                data1.put("picture_sum", "" + size); //数量
                Map<String, String> params1 = StatisticsUtils.getSelfparams(data1);
                Map<String, String> data2 = StatisticsUtils.getFinalParams(this, "b4750", "b475", params1, "0");
                StatisticsUtils.fetchDataStatistics(data2);
                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceAdapter.clearAllSelected();
                mState = STATE_NORMAL;
                downloadMode = 2;
                break;
            }
            case R.id.tv_go_share: {
                //批量分享

                List<Photo> shareSelectedList = faceAdapter.getSelectedList();

                // A missing or empty selection stops here with a toast, before any statistics or
                // download work.
                int shareSize = (shareSelectedList == null ? 0 : shareSelectedList.size());
                if (shareSize == 0) {
                    ToastUtils.show(this, "未选中任何图片");
                    return;
                }
                Map<String, String> data2 = new HashMap<>();
                data2.put("activity_id", "" + activityId); //赛事id
                data2.put("select_sum", "" + shareSize); //选中的数量
                String[] strings = new String[shareSize];
                for (int i = 0; i < shareSize; i++) {
                    long id = shareSelectedList.get(i).getId();
                    strings[i] = "" + id;
                }
                data2.put("media_id", strings.toString());//媒体id列表
                Map<String, String> params2 = StatisticsUtils.getSelfparams(data2);
                Map<String, String> dataStatic = StatisticsUtils.getFinalParams(this, "b4751", "b475", params2, "0");
                StatisticsUtils.fetchDataStatistics(dataStatic);

                // Shares go through the same presenter download. isShareNow marks these files as
                // being for sharing, and the loading view is shown meanwhile.
                isShareNow = true;

                faceDetectPresenter.downloadPhotos(shareSelectedList);
                dialogLoadingView.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_download_operation.setVisibility(View.GONE);
                faceAdapter.clearAllSelected();

                mState = STATE_NORMAL;
                downloadMode = 1;
                break;
            }
            // Purchase is refused when canBuyFlag is 0 or faceAdapter is missing. Both checks
            // happen before the selection is read.
            case R.id.tv_go_purchase: {
                //兑换
                if (canBuyFlag == 0) {
                    ToastUtils.show(this, "该赛事暂未开通照片购买");
                    return;
                }
                if(faceAdapter == null) return;
                purchasePhotos = faceAdapter.getSelectedList();
                int size2 = purchasePhotos.size();
                // The ids are joined with '|' directly. With nothing selected, downloadIds is an
                // empty string and the purchase screen still opens.
                StringBuilder sb2 = new StringBuilder();
                //拼接的id以|分隔
                for (int i = 0; i < size2; i++) {
                    long id = purchasePhotos.get(i).getId();
                    if (i == purchasePhotos.size() - 1) {
                        sb2.append(id + "");
                    } else {
                        sb2.append(id + "|");
                    }
                }
                downloadIds = sb2.toString();
                ToggleAcitivyUtil.toForPurchaseListlActivity(this, activityId, downloadIds);
                Map<String, String> m2 = new HashMap<>();
                m2.put("activity_id", "" + activityId);
                m2.put("topic_info_id", downloadIds);
                m2.put("source", "2");
                Map<String, String> params2 = StatisticsUtils.getSelfparams(m2);
                Map<String, String> data3 = StatisticsUtils.getFinalParams(this, "b26", "", params2, "0");
                StatisticsUtils.fetchDataStatistics(data3);
                break;
            }
            case R.id.tv_download: {
                // Entering download mode only swaps the bottom bar and resets the label. The
                // selection count then arrives through showCheckStateLayout.
                mState = STATE_DOWNLOAD;
                ll_download_share.setVisibility(View.GONE);
                rl_download_operation.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                tv_go_download.setText("免费下载" + "\n" + "共0张");
                Map<String, String> map = new HashMap<>();
                map.put("activity_id", "" + activityId); //赛事id
                Map<String, String> params1 = StatisticsUtils.getSelfparams(map);
                Map<String, String> data1 = StatisticsUtils.getFinalParams(this, "b4743", "b474", params1, "0");
                StatisticsUtils.fetchDataStatistics(data1);
                break;
            }
            case R.id.tv_share: {
                mState = STATE_SHARE;
                rl_share_operation.setVisibility(View.VISIBLE);
                ll_download_share.setVisibility(View.GONE);
                rl_download_operation.setVisibility(View.GONE);
                // Share mode starts from an empty selection, which is why the label reads 0/9 and
                // faceAdapter is cleared.
                tv_go_share.setText("分享(0/9)");
                faceAdapter.clearAllSelected();
                Map<String, String> map2 = new HashMap<>();
                map2.put("activity_id", "" + activityId); //赛事id
                Map<String, String> params3 = StatisticsUtils.getSelfparams(map2);
                Map<String, String> data3 = StatisticsUtils.getFinalParams(this, "b4746", "b474", params3, "0");
                StatisticsUtils.fetchDataStatistics(data3);
                break;
            }
            // If the box was ticked, unticking it here also runs the select-all listener, which
            // clears faceAdapter and the label. The selected count is sent to statistics before
            // the explicit clear below.
            case R.id.tv_cancel_download: {
                //取消下载
                checkbox_select_all.setChecked(false);
                Map<String, String> data4 = new HashMap<>();
                data4.put("activity_id", "" + activityId); //赛事id
                data4.put("select_sum", "" + faceAdapter.getSelectedList().size()); //选中的数量
                Map<String, String> params4 = StatisticsUtils.getSelfparams(data4);
                Map<String, String> data5 = StatisticsUtils.getFinalParams(this, "b4745", "b474", params4, "0");
                StatisticsUtils.fetchDataStatistics(data5);

                mState = STATE_NORMAL;
                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceAdapter.clearAllSelected();
                break;
            }
            case R.id.tv_cancel_share: {
                //取消分享

                Map<String, String> data6 = new HashMap<>();
                data6.put("activity_id", "" + activityId); //赛事id
                data6.put("select_sum", "" + faceAdapter.getSelectedList().size()); //选中的数量
                Map<String, String> params5 = StatisticsUtils.getSelfparams(data6);
                Map<String, String> dataStatistics = StatisticsUtils.getFinalParams(this, "b4748", "b474", params5, "0");
                StatisticsUtils.fetchDataStatistics(dataStatistics);

                mState = STATE_NORMAL;
                rl_download_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                faceAdapter.clearAllSelected();
                break;
            }

            // Sends the photos taken from allPhotos, plus the face URL of the last search, to the
            // make-video screen. The list is copied into an ArrayList for the launcher.
            case R.id.make_video_tv: {
                // 制作视频
                // 跳转到制作视频界面
                List<Photo> photoList = ShowPhotoUtils.getPhotoList(0,allPhotos);
                ArrayList<Photo> list = new ArrayList<>();
                Iterator<Photo> p = photoList.iterator();
                while (p.hasNext()) {
                    Photo pho = p.next();
                    list.add(pho);
                }
                ToggleAcitivyUtil.toVideoAddPhotosActivity(this, activityId + "",list,0, 2,null,faceUrl);
                break;
            }
            case R.id.bind_number_plate_iv: {
                Map<String, String> data7 = new HashMap<>();
                data7.put("activity_id", "" + activityId); //赛事id
                data7.put("picture_sum", "" + photoCount); //数量
                Map<String, String> params6 = StatisticsUtils.getSelfparams(data7);
                Map<String, String> data8 = StatisticsUtils.getFinalParams(this, "bd474", "bd47", params6, "0");
                StatisticsUtils.fetchDataStatistics(data8);

                // Opens the bind-number dialog for this event. The statistics event before it
                // reports the result count from the last search.
                Dialogutils.addNumberPlate(this,activityId,raceTitle,-1L);
                break;
            }
            case R.id.common_photos_tv:
                showCommonPhotosDialog();
                break;
        }
    }
    /*-----------------------face detect---------------------------------*/
    /**
     * 方法描述：开始人脸检测
     */
    private void startFaceDetect() {
        // 测量扫描条高度
        if (scanHeight == 0) {
            // Measuring with UNSPECIFIED specs lets iv_scan report its natural height before it
            // has been laid out.
            int getScanHeight = 0;
            int uwSpec = View.MeasureSpec.makeMeasureSpec(getScanHeight, View.MeasureSpec.UNSPECIFIED);
            int vhSpec = View.MeasureSpec.makeMeasureSpec(getScanHeight, View.MeasureSpec.UNSPECIFIED);
            iv_scan.measure(uwSpec, vhSpec);
            scanHeight = iv_scan.getMeasuredHeight();
        }
        //开始上下动画
        if (scanAnimation == null) {
            if (fl_face_detect_window != null) {
                windowHeight = fl_face_detect_window.getHeight();
            }
            // Example: a 600px window and a 40px bar move the bar from -40 to 560. It starts just
            // above the window and ends with its bottom edge on the window's bottom, repeating
            // every 1500 ms until cleared.
            scanAnimation = new TranslateAnimation(0, 0, -scanHeight, windowHeight - scanHeight);
            scanAnimation.setDuration(1500);
            scanAnimation.setRepeatCount(Animation.INFINITE);
        }
        if (faceDetectPresenter != null) { //调用人脸搜索网络请求
            // The stored URL is used only when the face came from a stored file and a URL is
            // saved. In every other case the image is uploaded first.
            headImageUrl = PreferencesUtils.getString(IYDApp.getContext(), "user_head_image_url");
            if(localFaceFile != null && !TextUtils.isEmpty(headImageUrl)){ //本地有头像,服务器上也有
                faceDetectPresenter.startVideoFaceDetect(activityId, headImageUrl);
                faceUrl = headImageUrl;
                if(faceAdapter != null){
                    faceAdapter.setFaceUrl(faceUrl);
                }
                if(searchAdapter != null){
                    searchAdapter.setFaceUrl(faceUrl);
                }
            }else{
                // needFaceDetect tells showUplodInfoPhoto to start the video search once the
                // uploaded URL arrives.
                uploadInfoUtils.getGeneralOssRequestMap(FaceDetectVideoActivity.this, (localFaceFile == null ?  cropFile : localFaceFile).getPath(), "faceSearch");//上传图片到oss服务器
                needFaceDetect = true;
            }
            // Puts the screen into its busy state. The result callbacks are what stop the scan bar
            // again.
            tvFaceBeginSearch.setText(this.getResources().getString(R.string.mark_face_detecting));
            iv_bg_face_detecting.setVisibility(View.VISIBLE);
            showProgressbar();
            iv_scan.setVisibility(View.VISIBLE);
            iv_scan.startAnimation(scanAnimation);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Besides the toast, this stops the scan bar, sets the search button to the no-result text
        // and hides the dialog. Every caller gets those side effects, including callers showing
        // success messages.
        if ((mIsViewDestroyed)) {
            return;
        }
        ToastUtils.show(this, msg);
        iv_scan.clearAnimation(); //清除扫描条动画
        iv_scan.setVisibility(View.GONE); //隐藏扫描条
        tvFaceBeginSearch.setText(this.getResources().getString(R.string.mark_face_detect_no_result));
        Dialogutils.hideAialog();
    }

    @Override
    public void refreshToken(int code) {
        // Codes 11, 12 and 13 only stop the scan and put a message in tv_show_mark_info; 12 is the
        // no-video message. Any other code triggers a token refresh, and when that returns 0, only
        // code 3 goes on to refetch the thanks album list.
        if(code == 11){
            if ((mIsViewDestroyed)) {
                return;
            }
            iv_scan.clearAnimation(); //清除扫描条动画
            iv_scan.setVisibility(View.GONE); //隐藏扫描条
            Dialogutils.hideAialog();
            String strTip = "摄影师正在快马加鞭上传视频中,\n微信关注示例服务号，更快获取视频信息";
            tv_show_mark_info.setText(strTip);
        }else if(code == 12){ //找不到参赛视频
            if ((mIsViewDestroyed)) {
                return;
            }
            iv_scan.clearAnimation(); //清除扫描条动画
            iv_scan.setVisibility(View.GONE); //隐藏扫描条
            Dialogutils.hideAialog();
            String strTip = "很抱歉，暂未找到您的参赛视频，\n请重新上传清晰正面照进行查询或稍后再试~";
            tv_show_mark_info.setText(strTip);
        }else if(code == 13){
            if ((mIsViewDestroyed)) {
                return;
            }
            iv_scan.clearAnimation(); //清除扫描条动画
            iv_scan.setVisibility(View.GONE); //隐藏扫描条
            Dialogutils.hideAialog();
            String strTip = "视频正在快马加鞭制作中...\n请耐心等待...";
            tv_show_mark_info.setText(strTip);
        }else if(new Presenter_Token(this).refreshToken() == 0){
            switch (code) {
                case 3://收藏刷新token
                    if (albumPresenter != null) {
                        albumPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1,0);
                    }
                    break;
            }
        }
    }

    @Override
    public void showFaceList(FaceAndGameNumSearchPhotoBean bean, String name) {
        // Switches from the face panel to the results panel. It then loads the old results and the
        // new ones, in that order, into both topicPhotos and allPhotos.
        if(mIsViewDestroyed)return;
        if(topicPhotos != null){
            topicPhotos.clear();
        }
        faceRela.setVisibility(View.GONE);
        facePerceptionIv.setVisibility(View.GONE);
        searchBottomBar.setVisibility(View.VISIBLE);
        showFaceListRela.setVisibility(View.VISIBLE);
        makeVideoTv.setVisibility(View.VISIBLE);
        FaceAndGameNumSearchPhotoBean.ResultBean result = bean.getResult();
        photoCount = result.getCount();
        videoFlag = result.getVideo();
        if (videoFlag == 1){
            makeVideoTv.setVisibility(View.VISIBLE);
        }else{
            makeVideoTv.setVisibility(View.GONE);
        }
        isOpenPay = result.getIs_open_pay();
        Map<String, String> m = new HashMap<>();
        m.put("activity_id", "" + activityId);
        m.put("picture_sum", "" + photoCount);
        Map<String, String> params = StatisticsUtils.getSelfparams(m);
        Map<String, String> data = StatisticsUtils.getFinalParams(this, "b474", "b47", params, "0");
        StatisticsUtils.fetchDataStatistics(data);
        String str = "共为您找到"+ photoCount + "张照片";
        SpannableString spannableString = new SpannableString(str);
        // The span skips the five leading characters and the three trailing ones, so only the
        // count is colored. For 128 photos the string has 11 characters, and the span covers 5 to
        // 8, the digits 128.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9011")),5,str.length() - 3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindGameNumber = result.getBind_game_number();
        if (bindGameNumber == 1){
            bindNumberPlateIv.setVisibility(View.GONE);
        }else{
            bindNumberPlateIv.setVisibility(View.VISIBLE);
        }
        allPhotos = new ArrayList<>();
        List<Photo> topicInfoList = result.getTopicInfoList(); //返回回来的老照片
        List<Photo> newTopicInfoList = result.getNewTopicInfoList(); //返回回来的新照片
        // Old results are added before new ones, so both lists keep that order.
        if (topicInfoList.size() > 0){
            topicPhotos.addAll(topicInfoList);
            allPhotos.addAll(topicInfoList);
        }
        if (newTopicInfoList != null){
            topicPhotos.addAll(newTopicInfoList);
            allPhotos.addAll(newTopicInfoList);
        }
        oldPhotosRecyclerview.setVisibility(View.VISIBLE);
        if (searchAdapter != null){
            // The adapter receives topicPhotos itself for both data arguments.
            searchAdapter.setNewData(topicPhotos);
            searchAdapter.showData(topicPhotos,topicPhotos,0);
            searchAdapter.setVideo(videoFlag);
        }
        findSizeTv.setText(spannableString);
    }

    @Override
    public void pictureForFaceSearch(PictureInforBean bean) {
        if ((mIsViewDestroyed)) {
            return;
        }
        // Answers the startup request for the stored face. A null result leaves the screen
        // unchanged.
        PictureInforBean.ResultBean result = bean.getResult();
        if(result == null) return;
        picUrl = result.getPic_url();
        faceSearchUrl = result.getFacesearch_url();
        // With neither URL, the button invites the user to add a common photo. Otherwise it offers
        // to change it, and the search button switches to its active look.
        if(TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)){ //都没有从服务器获取来的
            if(commonPhotosTv != null){
                commonPhotosTv.setText("添加常用照片");
            }
        }else{ //前一个优先于后一个
            if(commonPhotosTv != null){
                commonPhotosTv.setText("修改常用照片");
            }
            if(tvFaceBeginSearch != null){
                tvFaceBeginSearch.setTextColor(this.getResources().getColor(R.color.white_black));
                tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
            }
            // faceSearchUrl takes priority over picUrl for the locally saved copy.
            if(!TextUtils.isEmpty(faceSearchUrl)){
                saveFaceImage(faceSearchUrl);
            }else{
                saveFaceImage(picUrl);
            }
        }
        // A non-null dialog together with a faceSearchUrl is treated as the end of a save from the
        // dialog. It confirms, closes the dialog and reloads both images without the disk cache.
        if(commonPhotoDialog != null && !TextUtils.isEmpty(faceSearchUrl)){
            showMsg("保存成功");
            commonPhotoDialog.dismiss();
            GlideUtils.noDiskCache(this,faceSearchUrl,iv_face_target);
            GlideUtils.noDiskCache(this,faceSearchUrl,commonPhotoIv);
        }
    }
    /**
     * @Description: 下载头像到本地
     */
    private void saveFaceImage(String picUrl) {
        GlideUtils.noDiskCache(this,picUrl,iv_face_target);
        if(commonPhotoIv != null){
            GlideUtils.noDiskCache(this,picUrl,commonPhotoIv);
        }
        //1:保存到本地,并且保存本地名称到preferencesUtils
        String suffixFromUrl = FileTypeUtil.getSuffixFromUrl(picUrl);
        // The local name is picUrl plus the suffix FileTypeUtil gives, inside the files directory.
        // Both the name and the URL are stored, so initViews and startFaceDetect can reuse them on
        // later visits.
        String filePath = IYDApp.getContext().getFilesDir().getAbsolutePath() +
                File.separator + picUrl+suffixFromUrl;
        PreferencesUtils.putString(IYDApp.getContext(), "user_face_image_file_name",picUrl+suffixFromUrl);
        PreferencesUtils.getString(IYDApp.getContext(), "user_face_image_file_name");
        PreferencesUtils.putString(IYDApp.getContext(),"user_head_image_url",picUrl);
        File file = new File(filePath);
        // An existing file is kept, and no second download starts.
        if(file.exists()){
            return;
        }
        DownloadFileManager.download(picUrl, filePath);
    }

    @Override
    public void delMsg() {
        if(mIsViewDestroyed) return;
        // Clearing faceBitmap makes the search button ask for a photo again.
        faceBitmap = null;
        showMsg("删除成功");
        // Empty values make initViews skip loading a stored face and make startFaceDetect upload
        // instead of reusing a URL.
        PreferencesUtils.putString(IYDApp.getContext(), "user_face_image_file_name","");
        PreferencesUtils.putString(IYDApp.getContext(),"user_head_image_url","");
        if( photoDeleteIv != null){
            photoDeleteIv.setVisibility(View.GONE);
        }
        if(commonPhotoIv != null){
            commonPhotoIv.setImageResource(R.drawable.bg_face_detect_window);
        }
        if(iv_face_target != null){
            iv_face_target.setImageResource(R.drawable.bg_face_detect_window);
        }
    }

    @Override
    public void showSuccess(UploadWatermarkBean bean) {
        if(mIsViewDestroyed) return;
        showMsg("修改成功");
        if(commonPhotoDialog != null){
            commonPhotoDialog.dismiss();
        }
        UploadWatermarkBean.ResultBean result = bean.getResult();
        if(result == null) return;
        // A nonempty returned URL becomes the stored head image URL that the next startFaceDetect
        // searches with.
        picUrl = result.getUrl();
        if(!TextUtils.isEmpty(picUrl)){
            PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", picUrl);
            GlideUtils.noDiskCache(this,picUrl,iv_face_target);
            GlideUtils.noDiskCache(this,picUrl,commonPhotoIv);
        }
    }

    @Override
    public void getDisplayXieyi(DisplayXieyiBean bean) {
        DisplayXieyiBean.ResultBean result = bean.getResult();
        if (result == null)return;
        // A value of 0 makes searchDownload show the agreement dialog first.
        displayXieyiFlagValue = result.getIs_dispaly_xiazaixieyi();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void noData() {
        // Restores the search button in its grey no-result look and stops the scan bar.
        if(tvFaceBeginSearch != null){
            tvFaceBeginSearch.setVisibility(View.VISIBLE);
            facePerceptionIv.setVisibility(View.VISIBLE);
            tvFaceBeginSearch.setText(this.getResources().getString(R.string.mark_face_detect_no_result));
            tvFaceBeginSearch.setTextColor(this.getResources().getColor(R.color.aaaa));
            tvFaceBeginSearch.setBackgroundResource(R.drawable.back_ededed20_shape);
        }
        if(iv_scan != null){
            iv_scan.clearAnimation();
            iv_scan.setVisibility(View.GONE);
        }
    }

    @Override
    public void noData(FaceAndGameNumSearchPhotoBean bean) {
        // Gives the same no-result display as noData(), plus the bind-number button driven by the
        // result and a statistics event with a picture count of 0. A null result returns before
        // any of it.
        FaceAndGameNumSearchPhotoBean.ResultBean result = bean.getResult();
        if (result == null) return;
        int bindGameNumber = result.getBind_game_number();
        if (bindGameNumber == 1){
            bindNumberPlateIv.setVisibility(View.GONE);
        }else{
            bindNumberPlateIv.setVisibility(View.VISIBLE);
        }
        if(tvFaceBeginSearch != null){
            tvFaceBeginSearch.setVisibility(View.VISIBLE);
            facePerceptionIv.setVisibility(View.VISIBLE);
            tvFaceBeginSearch.setText(this.getResources().getString(R.string.mark_face_detect_no_result));
            tvFaceBeginSearch.setTextColor(this.getResources().getColor(R.color.aaaa));
            tvFaceBeginSearch.setBackgroundResource(R.drawable.back_ededed20_shape);
            Map<String, String> m = new HashMap<>();
            m.put("activity_id", "" + activityId);
            m.put("picture_sum", "0");
            Map<String, String> params = StatisticsUtils.getSelfparams(m);
            Map<String, String> data = StatisticsUtils.getFinalParams(this, "b474", "b47", params, "0");
            StatisticsUtils.fetchDataStatistics(data);
        }
        if(iv_scan != null){
            iv_scan.clearAnimation();
            iv_scan.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result-code-35 check and the crop branch are exclusive. After them, any RESULT_OK
        // result is also matched against the camera and picker request codes below.
        if(requestCode == REQUEST_CODE_FOR_THANK && resultCode == 35){
            albumPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1,0);
        }else if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){ //裁剪图片返回
            // The crop library's result object carries both the cropped URI and, on failure, the
            // error shown in the toast.
            final CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (commonPhotoDialog != null){
                    // dialogShowing is refreshed from the dialog here. A crop started from the
                    // common-photo dialog therefore updates the dialog's image rather than the
                    // main face.
                    dialogShowing = commonPhotoDialog.isShowing();
                }
                if(dialogShowing){
                    if(commonPhotoIv != null){
                        commonPhotoIv.setImageURI(result.getUri());
                    }
                    try {
                        // Turns the crop URI into a file for a later upload. Failures are only
                        // logged and leave cropFile as it was.
                        cropFile = new File(new URI(result.getUri().toString()));
                        if(photoDeleteIv != null){
                            photoDeleteIv.setVisibility(View.VISIBLE);
                        }
                        faceBitmap = BitmapFactory.decodeStream(getContentResolver()
                                .openInputStream(result.getUri()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }else{
                    // Main-window crop: the image appears at once, and loadFaceBitmap decodes it
                    // and resets the screen for a new search.
                    iv_face_target.setImageURI(result.getUri());
                    loadFaceBitmap(result.getUri());
                    try {
                        cropFile = new File(new URI(result.getUri().toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) { //裁剪失败
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
        // Camera and picker results are handed to CropImage, whose answer comes back here under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The photo path is read from CameraPhotoUtils, and cropFile and cameraUri are set
                // from it before the crop starts.
                case 909: //拍照返回
                    cameraPath = CameraPhotoUtils.getCameraPath();
                    cropFile = new File(cameraPath);
                    cameraUri = Uri.fromFile(cropFile);
                    CropImage.activity(cameraUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    break;
                case PictureConfig.CHOOSE_REQUEST://图片地址的集合
                    // Each picked file starts its own crop.
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : localMediaList) {
                        cameraPath = localMedia.getPath();
                        cropFile = new File(cameraPath);
                        cameraUri = Uri.fromFile(cropFile);
                        CropImage.activity(cameraUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                    break;
                case CHOOSE_REQUEST_COMMONLY://选择常用的后回调刷新界面
                    List<LocalMedia> lm = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : lm) {
                        cameraPath = localMedia.getPath();
                        cropFile = new File(cameraPath);
                        cameraUri = Uri.fromFile(cropFile);
                        CropImage.activity(cameraUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                    break;
            }
        }
    }

    /**
     * 方法描述：解析裁剪后的图片并刷新界面
     */
    private void loadFaceBitmap(Uri uri) {
        try {
            // The screen resets only if the stream opens and decodes. An IOException is logged and
            // leaves everything unchanged.
            faceBitmap = BitmapFactory.decodeStream(getContentResolver()
                    .openInputStream(uri));
            if (faceBitmap != null) {
                dialogLoadingView.setVisibility(View.GONE);
                if(faceBitmap != null && tvFaceBeginSearch != null){
                    tvFaceBeginSearch.setTextColor(this.getResources().getColor(R.color.white_black));
                    tvFaceBeginSearch.setBackgroundResource(R.drawable.back_20_fd0_shape);
                    // The save tip is offered only while the face_recognition preference is still
                    // empty.
                    if (TextUtils.isEmpty(PreferencesUtils.getString(this,"face_recognition",""))){
                        showFaceRecognitionTip();
                    }
                }
                // Clearing localFaceFile forces startFaceDetect to upload this crop rather than
                // reuse the stored URL.
                localFaceFile = null;
                iv_bg_face_detecting.setVisibility(View.GONE);
                facePerceptionIv.setVisibility(View.GONE);
                tvFaceBeginSearch.setText("确认查找");
                grideview_show_result.setVisibility(View.GONE);
                rl_bottom_bar.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    private boolean ignoreCheckChange; //为false时全选checkbox的回调不做处理
    /**
     * 方法描述： 全选状态改变,刷新底部布局
     */
    public void showCheckStateLayout(int checkedItemsCount) {
        // Called with the number of checked items. It first syncs the select-all box with
        // ignoreCheckChange off, so the box's listener neither selects nor clears, and then
        // switches it back on. After that, it updates the bottom bar for the current mode.
        ignoreCheckChange = false;
        if (photoList != null && photoList.size() == checkedItemsCount) {
            checkbox_select_all.setChecked(true);
        } else {
            checkbox_select_all.setChecked(false);
        }
        ignoreCheckChange = true;
        switch (mState) {
            case STATE_NORMAL:
                break;
            case STATE_DOWNLOAD:
                // Returns if reset has already cleared the views.
                if (rl_download_operation == null) return;
                tv_go_download.setText("免费下载" + "\n" + "共" + checkedItemsCount + "张");
                rl_download_operation.setVisibility(View.VISIBLE);
                rl_share_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.GONE);
                break;
            case STATE_SHARE:
                if (rl_share_operation == null) return;
                // Example: 3 checked items in share mode show 分享(3/9).
                tv_go_share.setText("分享(" + checkedItemsCount + "/9)");
                break;
        }
    }
    /**
     * 不可缺少的注册事件和反注册事件
     */
    @Override
    public void onResume() {
        super.onResume();
        // Registers on every resume; the check prevents double registration, and onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(checkbox_select_all != null){
            // By this point ignoreCheckChange is true, so unticking here also clears faceAdapter's
            // selection if the box was ticked.
            checkbox_select_all.setChecked(false);
        }

    }
    /**
     * EventBus calls this on the main thread because of its method name. The toast appears only
     * after the direct download path has set isIsDown.
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess event) {
        if(isIsDown){
            showMsg("图片下载成功~");
        }
    }

    @Override
    public void showThanksData(ArrayList<Race> listAll, int refreshType) {
        if (mIsViewDestroyed)return;
        if (listAll == null)return;
        // Opens the album detail screen for the first race in the list.
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), listAll.get(0).getActivity_id(), 3, listAll.get(0));
    }
    /**
     * 方法描述：显示添加常用图片对话框
     */
    private void showCommonPhotosDialog() {
        // Builds a new bottom dialog on each call. It shows the stored common photo, if any, and
        // wires the delete, save, pick and dismiss actions.
        final UplodInfoPhotoUtils uplodInfoPhotoUtils = new UplodInfoPhotoUtils(this);
        View view = LayoutInflater.from(this).inflate(R.layout.modification_commonly_used, null, false);
        commonPhotoDialog = new DialogFromBottom(this);
        commonPhotoDialog.setContentView(view);
        TextView preservationTv = (TextView) view.findViewById(R.id.preservation_tv);
        commonPhotoIv = (ImageView) view.findViewById(R.id.add_photo_iv);
        RelativeLayout modificationRela = (RelativeLayout) view.findViewById(R.id.modification_commonly_rela);
        LinearLayout popLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
        // photoDeleteIv and the text label are found through the dialog after setContentView; the
        // other views come from the inflated view directly.
        photoDeleteIv = (ImageView) commonPhotoDialog.findViewById(R.id.photo_dele_iv);
        TextView addInfoTv = (TextView) commonPhotoDialog.findViewById(R.id.add_infor_tv);
        if(TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)){
            //都没有从服务器获取来的
            if(addInfoTv != null){
                addInfoTv.setText("- 添加常用照片 -");
            }
        }else{ //前一个优先于后一个
            if(addInfoTv != null){
                addInfoTv.setText("- 修改常用照片 -");
            }
        }
        // An empty click listener makes popLayout clickable, so taps on it are consumed there
        // instead of reaching the views below.
        popLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // faceSearchUrl is shown whenever it is set, and picUrl only when faceSearchUrl is empty.
        // With both empty, the delete icon is left as the layout defines it.
        if(!TextUtils.isEmpty(faceSearchUrl)  && !TextUtils.isEmpty(picUrl)){ //都不为空则优先使用faceSearchUrl
            photoDeleteIv.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(this,faceSearchUrl,commonPhotoIv);
        }else if(!TextUtils.isEmpty(picUrl) && TextUtils.isEmpty(faceSearchUrl)){// faceSearchUrl为空则使用picUrl
            photoDeleteIv.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(this,picUrl,commonPhotoIv);
        }else if(TextUtils.isEmpty(picUrl) && !TextUtils.isEmpty(faceSearchUrl)){ //picUrl为空则使用faceSearchUrl
            photoDeleteIv.setVisibility(View.VISIBLE);
            GlideUtils.noDiskCache(this,faceSearchUrl,commonPhotoIv);
        }
        // Deleting sends a request to the server; delMsg then clears the local state and the
        // images.
        photoDeleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(faceDetectPresenter != null){
                    faceDetectPresenter.delPictureForFaceSearch();
                }
            }
        });

        preservationTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View paramView) {
                // Saving needs a presenter, a decoded face and a crop file; otherwise a toast asks
                // for a photo. The upload then reaches showUplodInfoPhoto, which saves it as the
                // common photo.
                if (faceDetectPresenter != null && faceBitmap != null && cropFile != null){
                    uplodInfoPhotoUtils.getGeneralOssRequestMap(FaceDetectVideoActivity.this, cropFile.getPath(), "faceSearch");//上传图片到oss服务器
                } else {
                    showToast("请先选择上传的照片!");
                }
            }
        });
        commonPhotoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks with CHOOSE_REQUEST_COMMONLY, so the crop result comes back to this dialog
                // while it is showing.
                CameraPhotoUtils.initSeletPhoto(FaceDetectVideoActivity.this, CHOOSE_REQUEST_COMMONLY);
            }
        });
        modificationRela.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting dialogShowing sends later crop results to the main face window.
                if (commonPhotoDialog != null) {
                    commonPhotoDialog.dismiss();
                    dialogShowing = false;
                }
            }
        });
        // dialogShowing is set only once show() reports the dialog as visible.
        commonPhotoDialog.show();
        if(commonPhotoDialog.isShowing()){
            dialogShowing = true;
        }
    }

    @Override//上传人脸照片回调
    public void showUplodInfoPhoto(String facePhotoPath) {
        // Receives the uploaded face URL and gives it to both adapters. It then either starts the
        // video search or saves the URL as the common photo, depending on needFaceDetect.
        faceUrl = facePhotoPath;
        if(faceAdapter != null){
            faceAdapter.setFaceUrl(facePhotoPath);
        }
        if(searchAdapter != null){
            searchAdapter.setFaceUrl(facePhotoPath);
        }
        // Clearing the flag after use means that only the upload started by startFaceDetect leads
        // to a search.
        if(needFaceDetect){ //如果需要使用人脸识别接口
            if(faceDetectPresenter != null){
                faceDetectPresenter.startVideoFaceDetect(activityId,facePhotoPath);
            }
            needFaceDetect = false;
        }else{ //头像上传服务器返回来后再上传至服务器
            // Every other upload stores the URL on the server as the face-search picture.
            if(faceDetectPresenter != null){
                faceDetectPresenter.getUpdatePictureForFaceSearch(facePhotoPath);
            }
        }

    }
    /*------unused method-------*/

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> result) {

    }

    @Override
    public void showList(@Nullable List<Photo> result, int mode, String source) {

    }

    @Override
    public void showProgressbar() {
    }

    @Override
    public void hideProgressbar() {
    }

    @Override
    public void showYellowProgressbar() {
    }

    @Override
    public void hideYellowProgressbar() {
    }

    @Override
    public void showButton() {
    }

    @Override
    public void noMoreData() {
    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void showDownloadData(ArrayList<Race> listAll, int refreshType) {

    }

    @Override
    public void showUploadData(ArrayList<Race> listAll, int refreshType) {

    }

    @Override
    public void showCollectData(ArrayList<Race> listAll, int refreshType) {

    }

    @Override
    public void showNumList(List<NumberPlate> bean) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean result, String gameNumber, int gameNumberSuccess) {

    }
    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUid) {

    }
    @Override
    public void getLastUseFaceSearchProfile(PictureInforBean bean) {

    }
}
