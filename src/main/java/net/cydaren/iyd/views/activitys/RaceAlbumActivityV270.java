/*
 * Shows one race's photo album. It reads the race id, title, poster and feature flags from the
 * launching Intent, then builds the header, a two-column photo grid with pull-to-refresh and
 * load-more, a subscription panel with number-plate input and a face picture, and a countdown used
 * when the album is empty. Network work goes through Presenter_AlbumRaceV260, which answers
 * through the View_AlbumRaceV260 callbacks (showList, isBindinfo, getPerLiveNumAndFace,
 * addPerLiveNumBean and others) to update views. A face picture goes from the picker or camera
 * result to cropping, then to upload, then to presenter.saveSearchFaces, and the resulting id is
 * stored in searchFaceId for search and subscription. onCreate's call order matters: views must be
 * injected before readIntentExtras touches them, and the presenter must exist before bindHeader
 * calls it.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumRaceV260;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.DelShowMaterialEveBus;
import net.cydaren.iyd.response.model.GetActivityBean;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy_V254;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.CommonPhotoAdpater;
import net.cydaren.iyd.views.adapters.PhotoAdapters;
import net.cydaren.iyd.views.adapters.SubscrbeDataAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.cropImage.CropImage;
import net.cydaren.iyd.views.cropImage.CropImageView;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.widget.DrawableTextView;
import net.cydaren.iyd.views.widget.FaceDetectWithHeadDialog;
import net.cydaren.iyd.views.widget.RoundedImageView;

/**
 * 赛事相册页
 * <p>
 * 包含：返回按键、背景图、标题、地址、分享、订阅、找脸搜图等按钮，以及相册照片列表
 * 如果有新增号码牌的提醒，则显示一个气泡
 * <p>
 * 如果没有照片，则显示空页面和倒计时
 */

public class RaceAlbumActivityV270 extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener, View_AlbumRaceV260, View_UplodInfoPhoto {
    // region [To 传入参数]
    /**
     * 赛事活动的 id
     */
    public static final String ARG_ACTIVITY_ID = "RaceAlbumActivityV270.arg_activity_id";
    /**
     * 赛事活动的 标题
     */
    public static final String RACE_TITLE = "RaceAlbumActivityV270.title";
    /**
     * 赛事活动的 海报
     */
    public static final String POSTER = "RaceAlbumActivityV270.poster";


    //判断是否有征片订阅
    public static final String IS_SUBSCRICE = "RaceAlbumActivityV270.is_subscribe";
    //判断是否可以购买图片
    public static final String ARG_IS_CANBAY = "aceAlbumActivityV270.is_canbuy";
    //判断是否支持找脸
    public static final String IS_FACESEARCH = "RaceAlbumActivityV270.is_facesearch";
    /**
     * 视频自助分段的状态
     */
    public static final String COMPETION_VIDEO_STATUS = "competion_video_status";

    /**
     * Both this button and leftBackTv are routed to onBackPressed in onClick.
     */
    @InjectView(R.id.btnBackAlbumV270)
    ImageView mBtnBack;
    /**
     * In onClick this id falls through into the share branch together with right_iv, so tapping it
     * opens the share flow.
     */
    @InjectView(R.id.rbtnBindInfoAlbumV270)
    ImageView mBtnBindInfo;
    /**
     * The main album grid. It is fed by photoAdapter, whose data list is mirrored into photoList
     * after every showList call.
     */
    @InjectView(R.id.recyclerAlbumsPGC)
    RecyclerView recyclerAlbumsPGC;
    /**
     * Shown when a first load or a refresh returns no photos, and hidden when photos arrive.
     */
    @InjectView(R.id.acticity_album_empty_iv)
    ImageView acticityAlbumEmptyIv;
    /**
     * Loading overlay. It is toggled through runOnUiThread in showProgressbar and hideProgressbar.
     */
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * Shown together with subscribe_added_rela only when the launching Intent's subscribe flag
     * equals 1.
     */
    @InjectView(R.id.view_line_right)
    View view_line_right;
    /**
     * Divider for the video button. showList shows it, together with makeVideoTv, only when
     * video_flag is 1.
     */
    @InjectView(R.id.view_video_left)
    View view_video_left;


    @InjectView(R.id.title)
    TextView title;
    /**
     * Pressing the keyboard's search action in this field calls searchAlbum.
     */
    @InjectView(R.id.search_et)
    EditText search_et;

    @InjectView(R.id.iv_background_title)
    ImageView iv_background_title;
    /**
     * Face-search entry. bindHeader hides it when faceSearchFlag is 0 and shows it for any other
     * value.
     */
    @InjectView(R.id.ll_face_detect)
    LinearLayout ll_face_detect;
    @InjectView(R.id.rl_bottom_deal)
    RelativeLayout rl_bottom_deal;
    @InjectView(R.id.make_photo_tv)
    DrawableTextView makePhotoTv;

    /**
     * Wraps the album grid. This activity is its refresh and load-more listener, and showList
     * stops its animation after every result.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Bottom action bar. It is shown at start, hidden while the list scrolls down, and shown again
     * when it scrolls up or on pull-to-refresh.
     */
    @InjectView(R.id.ll_bottom_deal)
    LinearLayout llBottomDeal;
    @InjectView(R.id.iv_background_iv)
    ImageView ivBackgroundIv;
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.tv_title)
    TextView titleTv;
    /**
     * Share button. initClickListeners makes it visible and gives it the share icon, because its
     * visibility and image are not taken from the layout as shown here.
     */
    @InjectView(R.id.right_iv)
    ImageView rightIv;
    @InjectView(R.id.location_tv)
    DrawableTextView locationTv;
    @InjectView(R.id.subscribe_tv)
    DrawableTextView subscribeTv;

    @InjectView(R.id.subscribe_title_tv)
    TextView subscribeTitleTv;

    @InjectView(R.id.subscribe_added_rela)
    RelativeLayout subscribe_added_rela;

    /**
     * The digit TextViews show the countdown as zero-padded two-digit pairs. They are written only
     * by the listener set in initCountdown.
     */
    @InjectView(R.id.day0)
    TextView day0;
    @InjectView(R.id.day1)
    TextView day1;
    @InjectView(R.id.hour0)
    TextView hour0;
    @InjectView(R.id.hour1)
    TextView hour1;
    @InjectView(R.id.minute0)
    TextView minute0;
    @InjectView(R.id.minute1)
    TextView minute1;
    @InjectView(R.id.second0)
    TextView second0;
    @InjectView(R.id.second1)
    TextView second1;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The number-plate text for a subscription. It is trimmed before use and cleared after a
     * successful subscription.
     */
    @InjectView(R.id.number_plate_et)
    EditText numberPlateEt;
    @InjectView(R.id.confirm_subscription_tv)
    TextView confirmSubscriptionTv;
    @InjectView(R.id.countdownView)
    CountdownView countdownView;
    /**
     * Container of the countdown. It is hidden once the countdown reaches zero, or straight away
     * when an empty album's start time has already passed.
     */
    @InjectView(R.id.countdown_line)
    LinearLayout countdownLine;
    @InjectView(R.id.subscribe_rela)
    RelativeLayout subscribeRela;
    /**
     * showPhotoRela and showNoPhotoRela are toggled as a pair in showList: exactly one of them is
     * visible after a first load or a refresh.
     */
    @InjectView(R.id.show_photo_rela)
    LinearLayout showPhotoRela;
    @InjectView(R.id.show_no_photo_rela)
    RelativeLayout showNoPhotoRela;
    @InjectView(R.id.make_video_tv)
    DrawableTextView makeVideoTv;
    /**
     * "New" badge. isBindinfo shows it when the server reports have_new_add equal to 1.
     */
    @InjectView(R.id.newly_added_iv)
    ImageView newlyAddedIv;
    /**
     * Video face-search entry. setCompetionVideoStatus shows it only for status 1.
     */
    @InjectView(R.id.video_face_detect)
    LinearLayout btVideoFaceDetect;
    /**
     * Four-column grid of previously used face photos. Tapping one selects it as searchFaceId.
     */
    @InjectView(R.id.common_photos_recycler)
    RecyclerView commonPhotosRecycler;
    @InjectView(R.id.common_photos_rela)
    RelativeLayout commonPhotosRela;
    /**
     * Shows the currently chosen face, or the face_recognition placeholder when none is chosen.
     * Tapping it opens the photo chooser.
     */
    @InjectView(R.id.iv_face_target)
    RoundedImageView iv_face_target;


    /**
     * 赛事的标题
     */
    String raceTitle = "";
    /**
     * 赛事id
     */
    private long activityId = 0;
    /**
     * 换页用的逻辑，
     * 利用photoList.get(photoList.size()-1).getId()
     * 传给服务器，返回相应ID后面的多几张图片
     */
    private long lastPhotoId;
    /**
     * The last video_flag received by showList. It is passed on to the sliding photo viewer when
     * an album item is opened.
     */
    long videoFlag;
    /**
     * 判断是否有截标
     */
    long subscribeFlag;
    /**
     * 判断是否可以购买
     */
    long canBuyFlag;
    /**
     * 判断是否支持找脸
     */
    long faceSearchFlag;
    /**
     * 海报url
     */
    String posterUrl;
    /**
     * 活动开始时间
     */
    private long raceStartTime;
    /**
     * Reassigned to photoAdapter.getData() at the end of showList. Item clicks index into it by
     * adapter position and load-more reads its last element, so it must match what the adapter
     * displays.
     */
    List<Photo> photoList;
    /**
     * Replaced by the subscribe adapter's data list in getPerLiveNumAndFace.
     */
    private List<LiveNumInfo> liveNumInfoList;
    //判断是否绑定过新人
    private boolean hasBindLiveInfo;
    //绑定的号码牌
    private String gameNumber = "";
    /**
     * 相册 adapter
     */
    private PhotoAdapters photoAdapter;
    /**
     * Horizontal list of the numbers and faces already subscribed. It is filled only while the
     * album is empty.
     */
    private SubscrbeDataAdapter subscribeAdapter;
    /**
     * Adapter of commonPhotosRecycler. Its selection listener updates searchFaceId and the face
     * preview.
     */
    private CommonPhotoAdpater commonPhotoAdapter;
    /**
     * Created in initPresenter. onActivityResult uses it to upload a cropped face image under the
     * "faceSearch" tag.
     */
    private UplodInfoPhotoUtils uploadUtils;
    /**
     * Created in initPresenter with this activity as its view. Several callbacks check it for null
     * because they can run before it exists.
     */
    Presenter_AlbumRaceV260 presenter;

    /**
     * Request code for the picker result. onActivityResult handles it the same way as
     * PictureConfig.CHOOSE_REQUEST: each returned path is sent to cropping.
     */
    public static final int CHOOSE_REQUEST_COMMONLY = 180; // 系统相册
    /**
     * Holds the media list returned by the PictureConfig.CHOOSE_REQUEST picker result.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();//全部的图片list    图片

    /**
     * 裁剪图片路径
     */
    private File cropFile;
    /**
     * 裁剪图片的uri
     */
    private Uri cropUri;
    /**
     * 当前的图片路径
     */
    private String imagePath;

    /**
     * When non-null, its path is uploaded instead of cropFile's path after a successful crop.
     */
    private File pendingFile;
    /**
     * 基准高度
     */
    protected float BASE_HEIGHT;
    /**
     * 屏幕宽度
     */
    protected int WIDTH_SCREEN;

    /**
     * Created lazily by showFaceDetectDialog and dismissed by startFaceDetect.
     */
    private FaceDetectWithHeadDialog faceDetectDialog;

    /**
     * -1 means no face is chosen. It is set by tapping a common photo or by saveSearchFaces, reset
     * to -1 after a successful subscription, and passed as is to search and subscribe requests.
     */
    private long searchFaceId = -1L;

    /**
     * The order of the init calls matters. ButterKnife.inject must come before readIntentExtras,
     * which sets view visibility. readIntentExtras must come before initPresenter, which needs
     * activityId. initPresenter must come before bindHeader, which calls
     * presenter.getCompetionVideoStatus.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_race_album_activity_v310);
        ButterKnife.inject(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentExtras(getIntent());
        initPresenter();
        initClickListeners();
        bindHeader();
        initCountdown();
        reportPageStatistics();
        initSubscribeList();
        initAlbumList();
        initCommonPhotos();
        // Shows the face-search guide dialog at most once per race. The preference key is the race
        // id as a string (race 42 uses key "42"), and showFaceDetectDialog stores 1 there when it
        // shows the dialog. The dialog appears only when face search is enabled with flag 1.
        if (1 != PreferencesUtils.getInt(IYDApp.getContext(), activityId + "") && 1 == faceSearchFlag) {
            showFaceDetectDialog();
        }
    }

    /**
     * 常用人脸照片
     */
    private void initCommonPhotos() {
        // Sets up the common-face grid. Its data arrives later through getProfileListByUid.
        commonPhotoAdapter = new CommonPhotoAdpater(R.layout.item_common_photo);
        commonPhotosRecycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        commonPhotosRecycler.setAdapter(commonPhotoAdapter);
        // Selecting a common photo makes its id the face used by search and subscribe, and loads
        // its URL into the preview with the face_recognition placeholder.
        commonPhotoAdapter.setPhotoSegmentationDataListener(new CommonPhotoAdpater.OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(ProfileListByUidBean.ListBean bean) {
                searchFaceId = bean.getId();
                GlideUtils.diskCacheDATA(RaceAlbumActivityV270.this, bean.getUrl(), R.drawable.face_recognition, iv_face_target);
            }
        });

    }

    /**
     * 截标
     */
    private void initSubscribeList() {

        // Starts with an empty list. getPerLiveNumAndFace later replaces the adapter data and
        // re-points liveNumInfoList at it.
        liveNumInfoList = new ArrayList<>();
        subscribeAdapter = new SubscrbeDataAdapter(R.layout.subscribe_list_itme, liveNumInfoList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(subscribeAdapter);
    }

    /**
     * 倒计时
     */
    private void initCountdown() {

        // On each interval tick, splits the remaining days, hours, minutes and seconds into two
        // digits each, and reacts when all four reach zero.
        countdownView.setOnCountdownIntervalListener(1, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                // Zero-pads to two digits. For example, 7 days gives "7" with length 1, so day0
                // shows "0" and day1 shows "7". 12 days gives "1" and "2". Hours, minutes and
                // seconds below use the same scheme.
                String daystr = cv.getDay() + "";

                if (daystr.length() < 2) {
                    day0.setText("0");
                    String day1str = daystr.substring(0, 1);
                    day1.setText(day1str);
                } else {
                    String day0str = daystr.substring(0, 1);
                    day0.setText(day0str);
                    String day1str = daystr.substring(1, 2);
                    day1.setText(day1str);

                }

                String hourstr = cv.getHour() + "";

                if (hourstr.length() < 2) {
                    hour0.setText("0");
                    String hour1str = hourstr.substring(0, 1);
                    hour1.setText(hour1str);

                } else {
                    String hour0str = hourstr.substring(0, 1);
                    hour0.setText(hour0str);
                    String hour1str = hourstr.substring(1, 2);
                    hour1.setText(hour1str);

                }

                String minutestr = cv.getMinute() + "";
                if (minutestr.length() < 2) {
                    minute0.setText("0");
                    String minute1str = minutestr.substring(0, 1);
                    minute1.setText(minute1str);
                } else {
                    String minute0str = minutestr.substring(0, 1);
                    minute0.setText(minute0str);
                    String minute1str = minutestr.substring(1, 2);
                    minute1.setText(minute1str);
                }
                String secondstr = cv.getSecond() + "";
                if (secondstr.length() < 2) {
                    second0.setText("0");
                    String second1str = secondstr.substring(0, 1);
                    second1.setText(second1str);
                } else {
                    String second0str = secondstr.substring(0, 1);
                    second0.setText(second0str);
                    String second1str = secondstr.substring(1, 2);
                    second1.setText(second1str);
                }

                /***
                 * 时间到了就请求下照片数据
                 */
                if (raceStartTime > 0 && cv.getSecond() == 0 && cv.getMinute() == 0 && cv.getHour() == 0 && cv.getDay() == 0) {
                    if (presenter != null) {
                        presenter.fetchData(0, 0);
                    }
                    countdownLine.setVisibility(View.GONE);
                } else if (cv.getSecond() == 0 && cv.getMinute() == 0 && cv.getHour() == 0 && cv.getDay() == 0) {
                    countdownLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 相册列表
     */
    private void initAlbumList() {
        // Starts with an empty list. The adapter's data replaces it after the first showList.
        photoList = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);

        photoAdapter = new PhotoAdapters(R.layout.adapter_photo_album_list, photoList, this, activityId, photoList);
        // Two vertical columns. GAP_HANDLING_NONE stops the layout manager from moving items
        // between columns to fill gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerAlbumsPGC.setLayoutManager(layoutManager);
        final SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        recyclerAlbumsPGC.addItemDecoration(decoration);
        recyclerAlbumsPGC.setHasFixedSize(false);
        ((SimpleItemAnimator) recyclerAlbumsPGC.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerAlbumsPGC.setItemAnimator(new DefaultItemAnimator());
        recyclerAlbumsPGC.setAdapter(photoAdapter);
        //初始时底部按钮区域是显示的
        if (null != llBottomDeal) {
            llBottomDeal.setVisibility(View.VISIBLE);
        }
        //向上滑动显示底部按钮区域，向下滑动隐藏
        recyclerAlbumsPGC.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // A negative dy means the list moved toward its top. The bottom bar is then shown
                // and any running refresh or load-more animation is stopped. A positive dy hides
                // the bar, and dy equal to 0 changes nothing.
                if (dy < 0) {
                    if (null != llBottomDeal) {
                        llBottomDeal.setVisibility(View.VISIBLE);

                        if (null != refreshLayout) {
                            stopRefreshLayout(refreshLayout);
                        }
                    }

                } else if (dy > 0) {
                    if (null != llBottomDeal) {
                        llBottomDeal.setVisibility(View.GONE);
                    }
                }

            }
        });

        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reports the tap with the photo id and race id before navigating.
                Map map = new HashMap<>();
                map.put("media_id", photoList.get(position).getId() + "");
                map.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                        "s442", "b4", StatisticsUtils.getSelfparams(map), "0"));
                // Chooses the screen by the photo's flag_live value. Values 1 and 2 open the live
                // pictures screen for that photo's game number. Any other value builds the full id
                // list of loaded photos and opens the sliding viewer at a position that
                // ShowPhotoUtils computes from it.
                switch ((int) photoList.get(position).getFlag_live()) {
                    default:
                        ArrayList<Long> photoIdsList = new ArrayList<>();
                        for (int i = 0; i < photoList.size(); i++) {
                            photoIdsList.add(photoList.get(i).getId());
                        }

                        List<Long> photoIdsNum = ShowPhotoUtils.getPhotoIdsNum(position, photoIdsList);
                        long photoPosition = ShowPhotoUtils.getPhotoPosition(position, photoIdsList);

                        List<Photo> mPhotos = ShowPhotoUtils.getPhotoList(position, photoList);
                        ArrayList<Photo> photoArrayList = new ArrayList<>();
                        for (Photo photo : mPhotos) photoArrayList.add(photo);


                        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(RaceAlbumActivityV270.this, photoPosition, photoIdsNum,
                                activityId + "", 1, videoFlag, photoArrayList, 0,
                                null, null, true);

                        break;
                    case 1://判断如果是直播
                    case 2:
                        ToggleAcitivyUtil.toLivePicturesActivity(RaceAlbumActivityV270.this, activityId, photoList.get(position).getGame_number());
                        break;
                }

            }
        });
    }

    @Override
    public void setCompetionVideoStatus(Integer status) {
        // A null status or any value other than 1 hides the video face-search entry.
        if (status != null && status == 1) {
            btVideoFaceDetect.setVisibility(View.VISIBLE);
        } else {
            btVideoFaceDetect.setVisibility(View.GONE);
        }
    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean bean) {
        // Skips the update once views are gone, because ButterKnife.reset has nulled the fields.
        if (mIsViewDestroyed) return;
        List<ProfileListByUidBean.ListBean> list = bean.getList();
        // A null or empty list hides the whole common-photo section instead of showing an empty
        // grid.
        if (list != null && list.size() > 0) {
            commonPhotoAdapter.setNewData(bean.getList());
            commonPhotosRela.setVisibility(View.VISIBLE);
        } else {
            commonPhotosRela.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //重新请求下是否有新增的信息和是否有绑定信息
        if (presenter != null) {
            // Asks again on every resume, so that the new-subscription badge and hasBindLiveInfo
            // reflect any binding made in another screen.
            presenter.fetchBindLiveInfo(activityId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so that no DelShowMaterialEveBus event reaches this activity
        // after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Nulls all injected view fields through the injector's reset. Later presenter callbacks
        // rely on null checks or on mIsViewDestroyed for that reason.
        ButterKnife.reset(this);
        if (faceDetectDialog != null) {
            faceDetectDialog = null;
        }
    }

    /**
     * 按钮事件的
     */
    private void initClickListeners() {
        iv_face_target.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
        leftBackTv.setOnClickListener(this);
        locationTv.setOnClickListener(this);
        subscribeTv.setOnClickListener(this);
        mBtnBindInfo.setOnClickListener(this);
        makeVideoTv.setOnClickListener(this);
        makePhotoTv.setOnClickListener(this);
        // Subscribing requires login, and at least a non-blank plate or a chosen face. For
        // example, a blank plate with searchFaceId -1 shows a message. Plate "A123" with no face
        // sends the request with face id -1.
        confirmSubscriptionTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                } else {
                    if (TextUtils.isEmpty(numberPlateEt.getText().toString().trim()) && searchFaceId == -1) {
                        showMsg("请输入订阅的号码牌或者上传订阅的人脸");
                    } else {
                        reportSubscribeStatistics(0, numberPlateEt.getText().toString().trim());
                        presenter.addPerLiveNum(activityId, searchFaceId, numberPlateEt.getText().toString().trim());
                    }
                }
            }
        });


        rightIv.setVisibility(View.VISIBLE);
        rightIv.setOnClickListener(this);
        rightIv.setImageResource(R.drawable.black_share_icon);
        // Returning true for the search action consumes the event. Other editor actions return
        // false and keep their default handling.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAlbum();
                    return true;
                }
                return false;
            }
        });
    }

    private void searchAlbum() {
        // Statistics are sent before the login check, so a search is reported even when the user
        // is sent to log in. The trimmed keyword and the current searchFaceId, possibly -1, are
        // passed to the results screen.
        String keyword = search_et.getText().toString().trim();
        Map map = new HashMap();
        map.put("activity_id", activityId + "");
        map.put("key_word", keyword);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                "b42", "b4", StatisticsUtils.getSelfparams(map), "0"));
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(RaceAlbumActivityV270.this);
            return;
        } else {
            ToggleAcitivyUtil.toSearchResultActivity(this, raceTitle, activityId, keyword, searchFaceId);
        }
    }

    /**
     * 返回标准高度
     *
     * @return
     */
    protected float getBaseHeight() {
        // Maps screen width to a base height. For example, a width of 1080 falls in the third
        // branch, giving 280. Widths above 1080 give 320.
        float baseHeight = 240;
        if (WIDTH_SCREEN <= 640) {
            baseHeight = 240;
        } else if (WIDTH_SCREEN <= 720) {
            baseHeight = 260;
        } else if (WIDTH_SCREEN <= 1080) {
            baseHeight = 280;
        } else if (WIDTH_SCREEN <= 1920) {
            baseHeight = 320;
        } else {
            baseHeight = 320;
        }
        return baseHeight;
    }

    private void reportPageStatistics() {
        Map map = new HashMap();
        map.put("activity_id", activityId + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                "b4", "b", StatisticsUtils.getSelfparams(map), "0"));
    }


    /**
     * 订阅打点统计
     *
     * @param status
     * @param number
     */
    private void reportSubscribeStatistics(int status, String number) {
        // status is sent as p_type and number as key_word. The only caller shown passes 0 together
        // with the trimmed plate text.
        Map map = new HashMap();
        map.put("activity_id", activityId + "");
        map.put("key_word", number + "");
        map.put("p_type", status + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                "bb423", "bb42", StatisticsUtils.getSelfparams(map), "0"));
    }

    void readIntentExtras(Intent i) {
        // Missing long extras default to 0, so every flag defaults to off. The title and poster
        // may be null.
        activityId = i.getLongExtra(ARG_ACTIVITY_ID, 0);
        raceTitle = i.getStringExtra(RACE_TITLE);
        subscribeFlag = i.getLongExtra(IS_SUBSCRICE, 0);
        canBuyFlag = i.getLongExtra(ARG_IS_CANBAY, 0);
        posterUrl = i.getStringExtra(RaceAlbumActivityV270.POSTER);
        faceSearchFlag = i.getLongExtra(IS_FACESEARCH, 0);
        // The subscription header row appears only when the subscribe flag is exactly 1.
        if (subscribeFlag == 1) {
            view_line_right.setVisibility(View.VISIBLE);
            subscribe_added_rela.setVisibility(View.VISIBLE);
        } else {
            view_line_right.setVisibility(View.GONE);
            subscribe_added_rela.setVisibility(View.GONE);
        }
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The width is taken from the default display and BASE_HEIGHT is derived from it through
        // getBaseHeight.
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
    }

    void bindHeader() {
        ViewGroup.LayoutParams params = ivBackgroundIv.getLayoutParams();
        int currentHeight = getResources().getDisplayMetrics().widthPixels;

        // The poster height is 46% of the screen width in pixels. For example, a width of 1080
        // gives (int)(496.8), which is 496.
        params.height = (int) (currentHeight * 0.46);

        ivBackgroundIv.setLayoutParams(params);
        if (!TextUtils.isEmpty(posterUrl)) {
            ChangePicDegree.showImg(ivBackgroundIv, posterUrl, R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        }
        ChangePicDegree.showImg(iv_background_title, posterUrl, R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        title.setText(raceTitle);
        titleTv.setText(raceTitle);
        ll_face_detect.setOnClickListener(this);
        if (0 == faceSearchFlag) {
            ll_face_detect.setVisibility(View.GONE);
        } else {
            ll_face_detect.setVisibility(View.VISIBLE);
        }
        btVideoFaceDetect.setOnClickListener(this);
        // Requires the presenter already created in initPresenter. The answer arrives through
        // setCompetionVideoStatus.
        presenter.getCompetionVideoStatus(activityId);
        /**
         * 隐藏键盘，软键盘自动弹起，默认不获取焦点
         */
        InputMethodUtil.hideSoftInput(search_et, this);
    }

    private void initPresenter() {
        presenter = new Presenter_AlbumRaceV260(this, this, activityId);
        // Loads the first page, with type 0 and last id 0, and the common face photos for this
        // race.
        presenter.fetchData(0, 0);
        presenter.getProfileListByUid(activityId);
        uploadUtils = new UplodInfoPhotoUtils(this);
    }

    private void showFaceDetectDialog() {
        if (faceDetectDialog == null) {
            faceDetectDialog = new FaceDetectWithHeadDialog(this);
        }
        // The preference is written only when the dialog is actually shown, so the guide keeps
        // appearing on later visits until it has been displayed once.
        if (!faceDetectDialog.isShowing()) {
            faceDetectDialog.show();
            PreferencesUtils.putInt(IYDApp.getContext(), activityId + "", 1);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of cropping. On success, the cropped image is shown, its URI is turned into
        // cropFile, and that file, or pendingFile if set, is uploaded. An error code shows a
        // toast.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {//裁剪返回
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                iv_face_target.setImageURI(result.getUri());
                try {
                    cropFile = new File(new URI(result.getUri().toString()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                uploadUtils.getGeneralOssRequestMap(this, pendingFile == null ? cropFile.getPath() : pendingFile.getPath(), "faceSearch");
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {//裁剪出错
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
            // Any result other than OK clears cropFile, so addPerLiveNumBean cannot delete an
            // image from a failed or cancelled crop.
            if (resultCode != RESULT_OK) {
                cropFile = null;
            }
        }

        /**
         * 选图或拍照后返回，进入裁剪
         */
        if (resultCode == RESULT_OK) {
            List<LocalMedia> imgs;
            Iterator<LocalMedia> iteratorHO;
            switch (requestCode) {
                case CHOOSE_REQUEST_COMMONLY://系统相册选择里面的   图片
                    imgs = PictureSelector.obtainMultipleResult(data);
                    iteratorHO = imgs.iterator();
                    while (iteratorHO.hasNext()) {
                        LocalMedia localMedia = iteratorHO.next();
                        imagePath = localMedia.getPath();
                        cropFile = new File(imagePath);
                        cropUri = Uri.fromFile(cropFile);
                        CropImage.activity(cropUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                    break;

                case PictureConfig.CHOOSE_REQUEST://相册    拍照
                    selectedMedia = PictureSelector.obtainMultipleResult(data);

                    for (Iterator<LocalMedia> iterator = selectedMedia.iterator(); iterator.hasNext(); ) {
                        LocalMedia localMedia = iterator.next();
                        imagePath = localMedia.getPath();
                        cropFile = new File(imagePath);
                        cropUri = Uri.fromFile(cropFile);
                        CropImage.activity(cropUri)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);
                    }
                    break;
                case 909://拍照  ，这里需要从本地取图片来裁剪
                    // The camera result has no path in its Intent, so the path is read from
                    // CameraPhotoUtils.
                    imagePath = CameraPhotoUtils.getCameraPath();
                    cropFile = new File(imagePath);
                    cropUri = Uri.fromFile(cropFile);
                    CropImage.activity(cropUri)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                    break;
            }
        }
    }


    @Override
    public void showProgressbar() {
        // Posted to the UI thread, so it works whichever thread the presenter calls from. The null
        // check covers calls that arrive after reset.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogLoadingView != null) {
                    dialogLoadingView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void hideProgressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialogLoadingView != null) {
                    dialogLoadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showToast(String message) {
        // Shows the presenter's message through ToastUtils, exactly as showMsg does.
        ToastUtils.show(this, message);
    }

    @Override
    public void noData() {

    }

    @Override
    public void refreshToken(int flag) {
        // Refreshes the token with a new Presenter_Token. Only a return value of 0 combined with
        // flag 0 triggers a refetch of the first page.
        Presenter_Token prsent_token = new Presenter_Token(this);
        int isRefreshSuccess = prsent_token.refreshToken();
        if (isRefreshSuccess == 0 && flag == 0) {
            if (presenter != null)
                presenter.fetchData(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackAlbumV270: //返回
            // The image back button and the text back button share this branch.
            case R.id.left_back_tv://返回
                onBackPressed();
                break;

            case R.id.iv_face_target://上传照片
                CameraPhotoUtils.showChoosePhotoDialog("上传照片", this);
                break;
            case R.id.ll_face_detect://找脸搜图
                // Face search requires login. A user who is not logged in is sent to log in and no
                // statistics are reported.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                }
                Map faceDetectParams = new HashMap();
                faceDetectParams.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                        "b4712", "b471", StatisticsUtils.getSelfparams(faceDetectParams), "0"));
                ToggleAcitivyUtil.toFaceDetectActivity(RaceAlbumActivityV270.this, activityId, raceTitle, canBuyFlag, 0);
                break;

            case R.id.location_tv: //赛事地址
                Map locationParams = new HashMap();
                locationParams.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                        "b48", "b4", StatisticsUtils.getSelfparams(locationParams), "0"));
                ToggleAcitivyUtil.toRaceLocationListActivity(RaceAlbumActivityV270.this, activityId, raceTitle);
                break;

            case R.id.make_photo_tv://发照片
                if (!LoginManager.isThirdPartyUserLogined()) { //未登录，弹出登录框
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                }
                // Passes the photos that ShowPhotoUtils derives from index 0 of the loaded list to
                // the picture-selection screen. Make-video below does the same for the video
                // screen.
                List<Photo> ps = ShowPhotoUtils.getPhotoList(0, photoList);
                ArrayList<Photo> selectablePhotos = new ArrayList<>();
                for (Photo photo : ps) selectablePhotos.add(photo);
                ToggleAcitivyUtil.toSelectPicturesActivity(RaceAlbumActivityV270.this, selectablePhotos, raceTitle, activityId, 0);

                break;

            case R.id.make_video_tv://发视频
                if (!LoginManager.isThirdPartyUserLogined()) { //未登录，弹出登录框
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                }
                List<Photo> photos = ShowPhotoUtils.getPhotoList(0, photoList);
                ArrayList<Photo> photoArrayList = new ArrayList<>();
                for (Photo photo : photos) photoArrayList.add(photo);
                ToggleAcitivyUtil.toVideoAddPhotosActivity(RaceAlbumActivityV270.this, activityId + "", photoArrayList, 0, 0, null, null);

                break;
            //分享
            case R.id.rbtnBindInfoAlbumV270:
            // Builds a minimal Race from the race id, the current user's uid and a fixed creator
            // value, and hands it to the share strategy.
            case R.id.right_iv:
                Map shareParams = new HashMap();
                shareParams.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                        "b41", "b4", StatisticsUtils.getSelfparams(shareParams), "0"));
                AShareContent<Race> shareContent = new ShareRaceAlbumStrategy_V254(this, this);
                Race race = new Race();
                race.setId(activityId);
                race.setUid(LoginManager.getUserUid());
                race.setCreater(-1000);
                shareContent.onBtnClicked(race);
                break;

            case R.id.subscribe_tv://截标

                if (!LoginManager.isThirdPartyUserLogined()) { //未登录
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                }
                Map map = new HashMap();
                map.put("activity_id", activityId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                        "b49", "b4", StatisticsUtils.getSelfparams(map), "0"));
                if (!LoginManager.isThirdPartyUserLogined()) { //未登录，弹出登录框
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                } else {
                    // A user who already has a binding goes to the live pictures for the first
                    // bound game number. Otherwise the user is sent to bind a number plate.
                    if (hasBindLiveInfo) {
                        ToggleAcitivyUtil.toLivePicturesActivity(this, activityId, gameNumber);

                    } else {
                        //去绑定号码牌和简介
                        ToggleAcitivyUtil.toBindLiveInfoActivity(this, activityId);
                    }
                }


                break;
            // Video face search requires login, then opens with the same race id, title and buy
            // flag as the photo face search.
            case R.id.video_face_detect://截片
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(RaceAlbumActivityV270.this);
                    return;
                }
                ToggleAcitivyUtil.toFaceDetectVideoActivity(RaceAlbumActivityV270.this, activityId, raceTitle, canBuyFlag, 0);
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * 根据数据类型，显示不同的状态
     *
     * @param type      ,FETCH_INIT = 0;FETCH_REFRESH = 1;FETCH_LOAD_MORE = 2;
     * @param photoList ，如果type==FETCH_INIT，或者type==FETCH_REFRESH则相当于首次或者上下拉刷新，就相当于adapter的全部重新设值，否则的话，就只是adapter的addAll
     */
    @Override
    public void showList(@Nullable List<Photo> photoList, int type, long activityTime, long video_flag) {
        // Applies one page from the presenter. Type 0 (first load) and type 1 (refresh) replace
        // the adapter data and toggle the empty and non-empty sections. Type 2 (load-more) appends
        // only non-empty pages. The method then copies the adapter's list back into the photoList
        // field.
        LogCus.d("fetchData", "showList大小>>>" + ((photoList == null ? 0 : photoList.size())));
        boolean isPhotosListEmpty = photoList == null || photoList.size() == 0;//相册的photos,是不是null或者size=0
        // Kept for the countdown listener, which refetches only when this value is greater than 0.
        raceStartTime = activityTime;
        videoFlag = video_flag;
        if (video_flag == 1) {
            view_video_left.setVisibility(View.VISIBLE);
            makeVideoTv.setVisibility(View.VISIBLE);
        } else {
            view_video_left.setVisibility(View.GONE);
            makeVideoTv.setVisibility(View.GONE);
        }
        if (null != refreshLayout) {
            // Ends any pull-to-refresh or load-more animation for every result type, including
            // empty pages.
            stopRefreshLayout(refreshLayout);
        }
        switch (type) {
            case 0://FETCH_INIT
            case 1://FETCH_REFRESH
                if (isPhotosListEmpty) {
                    //如果列表为空，显示倒计时
                    long timeToStart = activityTime - System.currentTimeMillis();//当前时间是否要大于开赛事时间，大于的话就是进行中判断，否则就是未开始
                    // For example, a start time 90,000 ms ahead of now starts the countdown at 1
                    // min 30 s, shown as 00 days 00 hours 01 min 30 s. A start time in the past
                    // hides the countdown instead.
                    if (timeToStart > 0) {
                        countdownView.start(timeToStart);
                    } else {
                        countdownLine.setVisibility(View.GONE);
                    }

                    acticityAlbumEmptyIv.setVisibility(View.VISIBLE);

                } else {
                    acticityAlbumEmptyIv.setVisibility(View.GONE);
                    LogCus.d("showList>>>  FETCH_INIT");
                }
                //过滤空数据
                if (isPhotosListEmpty) {
                    if (null != showNoPhotoRela) {
                        showNoPhotoRela.setVisibility(View.VISIBLE);
                        // The subscription list is requested only when the album is empty, because
                        // it sits in the no-photo section.
                        presenter.getPerLiveNumAndFaceList(activityId);
                    }
                    if (null != showPhotoRela) {
                        showPhotoRela.setVisibility(View.GONE);
                    }

                } else {
                    if (null != showPhotoRela) {
                        showPhotoRela.setVisibility(View.VISIBLE);
                    }
                    if (null != showNoPhotoRela) {
                        showNoPhotoRela.setVisibility(View.GONE);
                    }

                }
                // Replaces the adapter data even when the page is empty, which clears previously
                // shown photos on a refresh.
                photoAdapter.setNewData(photoList);

                break;
            case 2://FETCH_LOAD_MORE
                LogCus.d("showList>>>  FETCH_LOAD_MORE");
                // An empty load-more page adds nothing. The list stays as it was and the refresh
                // animation has already stopped.
                if (!isPhotosListEmpty)
                    photoAdapter.addData(photoList);
                break;
        }
        /**
         * 同步adapter中的数据
         */
        this.photoList = photoAdapter.getData();
    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void isBindinfo(PerLiveNumAndFaceBean bean, boolean isShowHeaderReMarker) {
        // Skips updates after views are destroyed, and also stops when the result part is null.
        if (mIsViewDestroyed) return;
        PerLiveNumAndFaceBean.ResultBean result = bean.getResult();
        if (result == null) return;
        int have_newAdd = result.getHave_new_add();
        // The badge is shown only for have_new_add equal to 1 and hidden for any other value.
        if (have_newAdd == 1) {
            if (null != newlyAddedIv) {
                newlyAddedIv.setVisibility(View.VISIBLE);
            }

        } else {
            if (null != newlyAddedIv) {
                newlyAddedIv.setVisibility(View.GONE);
            }

        }

        List<LiveNumInfo> plList = result.getPlList();
        // A non-empty plate list marks the user as bound, and its first entry supplies gameNumber
        // for the subscribe button.
        if (bean == null || plList.size() <= 0) {
            hasBindLiveInfo = false;
        } else {
            hasBindLiveInfo = true;
            gameNumber = plList.get(0).getGame_number();
        }

    }

    @Override
    public void getPerLiveNumAndFace(PerLiveNumAndFaceBean bean) {
        if (mIsViewDestroyed) return;

        PerLiveNumAndFaceBean.ResultBean result = bean.getResult();

        if (result == null) return;

        List<LiveNumInfo> plList = result.getPlList();

        // An empty list hides the section title and leaves the adapter's previous data untouched.
        if (plList.size() == 0) {
            subscribeTitleTv.setVisibility(View.GONE);
        } else {
            subscribeTitleTv.setVisibility(View.VISIBLE);
            subscribeAdapter.setNewData(plList);
            liveNumInfoList = subscribeAdapter.getData();
        }


    }

    /**
     * 截标成功处理
     *
     * @param bean
     */
    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean bean) {
        if (mIsViewDestroyed) return;

        // The cropped face file is no longer needed once the subscription succeeds, so it is
        // deleted if it still exists.
        if (cropFile != null && cropFile.exists()) {
            cropFile.delete();
        }
        numberPlateEt.setText("");

        Dialogutils.showSubSuccess(this, presenter, activityId);
        // Resets the chosen face so that the next subscription starts without one. Loading a null
        // URL puts the placeholder back.
        searchFaceId = -1;
        GlideUtils.diskCacheDATA(this, null, R.drawable.face_recognition, iv_face_target);
    }

    public void startFaceDetect() {
        // Closes the guide dialog before opening face detect. Its last argument is 1, where the
        // header entry in onClick passes 0.
        if (faceDetectDialog != null) {
            faceDetectDialog.dismiss();
        }
        ToggleAcitivyUtil.toFaceDetectActivity(RaceAlbumActivityV270.this, activityId, raceTitle, canBuyFlag, 1);
    }


    /**
     * 收到删除素材的事件后重新请求列表
     */
    public void onEventMainThread(DelShowMaterialEveBus event) {
        // Delivered on the main thread through the onEventMainThread naming of this EventBus
        // version. A deletion elsewhere reloads the first page.
        LogCus.d("收到删除消息AlbumPGCModuleFragment");
        presenter.fetchData(0, 0);
    }

    /**
     * 加载更多 回调,在列表滑动到底部的时候，会调用
     */

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        //打点
        Map map = new HashMap();
        // Load-more statistics are reported before the request.
        map.put("activity_id", activityId + "");
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(RaceAlbumActivityV270.this,
                "b421", "b4", StatisticsUtils.getSelfparams(map), "0"));
        //这里要构造传给服务器 的params
        if (presenter != null) {
            // Pages by the last loaded photo's id. For example, with the last id 881, the call is
            // fetchData(2, 881). With an empty list, lastPhotoId keeps its previous value, which
            // starts at 0.
            if (photoList != null && photoList.size() > 0) {
                //获取列表的最后一个照片photoId
                lastPhotoId = photoList.get(photoList.size() - 1).getId();
            }
            presenter.fetchData(2, lastPhotoId);
        }
    }

    /**
     * 下拉刷新  回调
     */

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        //刷新时显示底部按钮区域
        if (null != llBottomDeal) {
            // Shows the bottom bar again, because scrolling down may have hidden it, then reloads
            // from the start with type 1 and last id 0.
            llBottomDeal.setVisibility(View.VISIBLE);
        }
        if (presenter != null) {
            presenter.fetchData(1, 0);
        }
    }

    /**
     * 找脸搜图上传人脸后的回调
     *
     * @param list
     */
    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> list) {
        if (mIsViewDestroyed) return;
        // Only the first returned face is used. Its id becomes searchFaceId and its URL replaces
        // the preview.
        String url = list.get(0).getUrl();
        searchFaceId = list.get(0).getId();
        GlideUtils.diskCacheDATA(this, url, R.drawable.face_recognition, iv_face_target);
    }

    @Override
    public void showUplodInfoPhoto(String faceUrl) {
        if (mIsViewDestroyed) return;
        // Hands the uploaded face URL to the presenter, whose answer comes back through
        // saveSearchFaces.
        if (presenter != null) {
            presenter.saveSearchFaces(activityId, faceUrl);
        }
    }

    /**
     * The callbacks from here to showExactList are left empty: this screen does not react to them.
     */
    @Override
    public void getActivity(GetActivityBean bean) {

    }

    @Override
    public void showButton() {
    }

    @Override
    public void showAdBanner(String ad, String url) {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void toEditPage() {
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }

    @Override
    public void showExactList(@Nullable List<Photo> list) {

    }

    @Override
    public Activity getViewActivity() {
        // Returns this activity as the context that the presenter and helpers use.
        return this;
    }
}
