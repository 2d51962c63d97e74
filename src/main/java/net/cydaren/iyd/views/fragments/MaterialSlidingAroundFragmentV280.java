/*
 * Shows one photo of an activity full screen with its author, counts and actions, and handles
 * liking, collecting, downloading or buying, sharing, reporting, deleting and payment-status
 * polling for it. onCreate reads the arguments written by newInstance and creates the two
 * presenters. onResume asks the detail presenter for the photo and the ad, and the results are
 * delivered to this fragment's view-interface callbacks such as showSingleMaterialInfo and
 * showActivityAd. storyInfo, set by showSingleMaterialInfo, is the shared state that most click
 * paths need, so those paths show a data error until it arrives. A payment event from the bus
 * starts a five-second order-status poll run through payStatusHandler.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.presenters.Presenter_SingleMaterialDetail;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.ReportInfoManager;
import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.DisplayXieyiBean;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.response.model.MediaInfoWeb;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PhotoTag;
import net.cydaren.iyd.response.model.ReportInfo;
import net.cydaren.iyd.response.model.TransformMessage;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareSinglePicStratrgy;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FileConvert;
import net.cydaren.iyd.utils.FileUtils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.NetWorkUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IViewCommon;
import net.cydaren.iyd.views.iview.IViewShare_Collect;
import net.cydaren.iyd.views.iview.IViewSinglePic;
import net.cydaren.iyd.views.iview.View_SingleMaterialDetail;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.PinchImageView;
import net.cydaren.iyd.views.widget.SelectDownloadOrPurchasePW;

import org.json.JSONObject;

/**
 * Serves as the view for the single-material detail presenter and for the share, collect and
 * single-picture interfaces. It is also the click listener for most of its own buttons, so one
 * onClick switch handles them by view id.
 */
public class MaterialSlidingAroundFragmentV280 extends BaseFragment implements View.OnClickListener, IViewCommon,
        IViewShare_Collect, IViewSinglePic, View_SingleMaterialDetail {

    /**
     * Argument keys shared by newInstance and onCreate. The remaining keys are plain literals
     * written in both places, so a key changed in one place must be changed in the other.
     */
    public static final String FACE_URL = "faceUrl";
    public static final String NUMBER_PLATE = "numberPlate";
    public static final String SHOW_SHARE_PHOTO_RECOMMEND = "showSharePhotoRecommend";
    public static final String SOURCE_TYPE = "sourceType";
    /**
     * View fields are filled by ButterKnife.inject in onCreateView and cleared by
     * ButterKnife.reset. They have package access because the injector assigns them directly, and
     * they are null before inflation and after the view is destroyed.
     */
    @InjectView(R.id.left_back_ib)
    ImageButton leftBackIb;
    @InjectView(R.id.user_photo_iv)
    CircleImageView userPhotoIv;
    @InjectView(R.id.user_name_tv)
    TextView userNameTv;
    @InjectView(R.id.create_time_tv)
    TextView createTimeTv;
    @InjectView(R.id.share_info_tv)
    TextView shareInfoTv;
    @InjectView(R.id.collection_ib)
    ImageButton collection_ib;
    @InjectView(R.id.material_poster_iv)
    PinchImageView materialPosterIv;
    @InjectView(R.id.like_operation_ib)
    ImageButton likeOperationIb;
    @InjectView(R.id.more_ib)
    ImageButton moreIb;
    @InjectView(R.id.like_tv)
    TextView like_tv;
    @InjectView(R.id.comment_tv)
    TextView comment_tv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.download_tv)
    TextView download_tv;
    @InjectView(R.id.material_top_layout)
    LinearLayout materialTopLayout;
    @InjectView(R.id.like_button_layout)
    RelativeLayout likeButtonLayout;
    @InjectView(R.id.material_bottom_layout)
    RelativeLayout materialBottomLayout;
    @InjectView(R.id.loading_pb)
    ProgressBar loadingPb;
    @InjectView(R.id.loading_tv)
    TextView loadingTv;
    @InjectView(R.id.material_sliding_layout)
    RelativeLayout materialSlidingLayout;
    @InjectView(R.id.make_video_tv)
    TextView makeVideoTv;
    @InjectView(R.id.share_download_rela)
    LinearLayout shareDownloadRela;
    @InjectView(R.id.share_guidance_iv)
    ImageView shareGuidanceIv;
    @InjectView(R.id.share_guidance_rela)
    RelativeLayout shareGuidanceRela;
    /**
     * Host activity, kept from onAttach until onDetach. Many calls use it without a null check, so
     * those paths assume the fragment is attached.
     */
    private Activity activity;
    private Photo photo;
    private Presenter_SingleMaterialDetail singleDetailPresenter;
    /**
     * Id of the shown photo. It is used for the detail fetch, statistics, ad clicks, download
     * parameters and deletion.
     */
    private long topicInfoId;
    /**
     * Every CreateStoryInfo passed to showStoryInfo is appended here, so each resume that
     * refetches the detail adds another entry.
     */
    private ArrayList<CreateStoryInfo> storyInfos;
    private String activityId;
    /**
     * Local collect state: 1 means collected and 0 means not collected. toggleCollect flips it
     * before the server call, and onDownComplete passes it to the share strategy.
     */
    private long claimStatus;
    private Presenter_DownloadNetworkMaterial downloadPresenter;
    /**
     * Order number set by the presenter through setOutTradeNo. It is used both for the status
     * polls and for opening the success screen.
     */
    private String outTradeNo;
    private Dialog downloadDialog;
    /**
     * 广告
     */
    @InjectView(R.id.iv_ad_img)
    ImageView ivAdImg;
    @InjectView(R.id.fl_activity_ad)
    FrameLayout flActivityAd;
    /**
     * Non-empty only after showActivityAd receives an ad image. The poster tap checks it to decide
     * whether the ad frame comes back when the layers are shown again.
     */
    private String adImgUrl;
    private TransformMessage transformMessage;
    private String title;
    private long uid;
    /**
     * Argument flag. When it is 1, the more button and its report entry appear for everyone;
     * otherwise only the author sees the more button.
     */
    private int type;
    /**
     * When 1, the make-video button is shown; any other value hides it.
     */
    private long video;
    private ArrayList<Photo> photos;
    private PopupWindow morePopup;
    /**
     * Tracks whether the more popup is open, so the more button alternates between showing and
     * dismissing it.
     */
    private boolean moreMenuShowing = false;
    private int position;
    /**
     * Poll counter raised by 5 on each poll, which matches seconds elapsed given the 5000 ms delay
     * between polls.
     */
    private int payPollCount = 0;
    private int sourceType;
    private String numberPlate;
    private String faceUrl;
    /**
     * True while a poster tap has hidden the top, bottom and ad layers.
     */
    private boolean layersHidden = false;
    /**
     * The what value of the message that triggers one payment-status query.
     */
    public static final int MSG_FRESH_PAY_STATUS = 18;
    /**
     * Bound to the looper of the thread that constructs the fragment. Each MSG_FRESH_PAY_STATUS
     * sends one order-status query, and showOrderPayStatus schedules the next message while the
     * order is still unpaid.
     */
    private Handler payStatusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_FRESH_PAY_STATUS:
                    // Polling stops once the counter reaches 60. Starting from 0, the counter
                    // takes the values 5, 10 and so on up to 60, so at most 12 queries go out,
                    // spaced five seconds apart after the first. A null presenter also stops
                    // polling.
                    if (singleDetailPresenter != null && payPollCount < 60) {
                        payPollCount = payPollCount + 5;
                        singleDetailPresenter.fetchOrderPayStatus(outTradeNo);
                    }
                    break;
            }
        }
    };
    /**
     * Server flag for the download agreement, where 0 means show it. Starting at 1 keeps the
     * dialog off until getDisplayXieyi stores 0.
     */
    private int displayXieyi = 1;
    private CreateStoryInfo storyInfo;
    /**
     * Copied from the story info. When it is 1, downloads go to the picture download detail screen
     * instead of saving the standard image directly.
     */
    private int isOpenPay;
    private boolean showSharePhotoRecommend;

    /**
     * Stores the activity before the superclass call so it is available as early as possible; this
     * uses the Activity overload of onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field keeps its default and activityId stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            photo = (Photo) arguments.getSerializable("net.cydaren.iyd.views.fragments.MaterialSlidingAroundFragment.info");
            activityId = arguments.getString("activity_id");
            transformMessage = (TransformMessage) arguments.getSerializable("msg");
            // newInstance stores the id with putSerializable as a boxed Long, which getLong reads
            // back. A missing key yields 0.
            topicInfoId = arguments.getLong("id");
            type = arguments.getInt("type");
            video = arguments.getLong("video");
            // The photo list and position are passed on unchanged to the make-video screen.
            photos = arguments.getParcelableArrayList("photo");
            position = arguments.getInt("position");
            sourceType = arguments.getInt(SOURCE_TYPE);
            faceUrl = arguments.getString(FACE_URL);
            numberPlate = arguments.getString(NUMBER_PLATE);
            showSharePhotoRecommend = arguments.getBoolean(SHOW_SHARE_PHOTO_RECOMMEND, false);
        }
        // EventBus rejects a second registration of the same subscriber, so the check keeps this
        // call from failing. Unregistration happens in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The presenters must exist before onResume fetches data and before any click handler uses
        // them.
        initPresenters();
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", activityId);
        params.put("media_id", topicInfoId + "");
        // Logs a page-view statistic with the activity and media ids; the event codes are passed
        // through as given.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s479", "s47", StatisticsUtils.getSelfparams(params), "0"));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and injected before bindViews, which dereferences the
        // injected fields.
        View view = inflater.inflate(R.layout.material_sliding_around_fragment, container, false);
        ButterKnife.inject(this, view);
        bindViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a message argument was passed, its payout dialog is shown as soon as the view
        // exists. showRedPackageDialog needs the attached activity for its window.
        if (transformMessage != null) {
            showRedPackageDialog(transformMessage);
        } else {
            LogCus.d("消息实体为空");
        }
    }

    @Override
    public void onResume() {
        // Reloads the detail and the ad on every resume, so the screen is refetched each time the
        // fragment comes back to the foreground.
        super.onResume();
        if (singleDetailPresenter != null) {
            singleDetailPresenter.fetchSingleDetail(topicInfoId);
            singleDetailPresenter.fetchActivityAd(activityId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        // Clears the view fields and stops bus delivery. After this, payment events no longer
        // reach onEventMainThread.
        super.onDestroyView();
        ButterKnife.reset(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Callbacks that arrive after detach see null here.
        activity = null;
    }

    /**
     * Builds the fragment and its argument bundle. photos is copied into an ArrayList because
     * putParcelableArrayList needs one; it must not be null, since the loop iterates over it.
     */
    public static Fragment newInstance(long topicInfoId, String mEMedia, String activityId, TransformMessage transformMessage,
                                       int type, long video, List<Photo> photos, int position, int source,
                                       String numberPlate, String faceUrl, boolean showSharePhotoRecommend) {
        ArrayList<Photo> list = new ArrayList<>();
        for (Photo p : photos) {
            list.add(p);
        }
        Fragment f = new MaterialSlidingAroundFragmentV280();
        Bundle b = new Bundle();
        // Stored as a Serializable Long, which onCreate reads back with getLong.
        b.putSerializable("id", topicInfoId);
        b.putSerializable("msg", transformMessage);
        b.putString("activity_id", activityId);
        b.putInt("type", type);
        b.putLong("video", video);
        b.putParcelableArrayList("photo", list);
        b.putInt("position", position);
        b.putInt(SOURCE_TYPE, source);
        b.putString(NUMBER_PLATE, numberPlate);
        b.putString(FACE_URL, faceUrl);
        b.putBoolean(SHOW_SHARE_PHOTO_RECOMMEND, showSharePhotoRecommend);
        f.setArguments(b);
        return f;
    }

    /**
     * 初始化P
     */
    private void initPresenters() {
        if (singleDetailPresenter == null) {
            singleDetailPresenter = new Presenter_SingleMaterialDetail(this, activity);
        }
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(activity);
        }
        if (!PreferencesUtils.getBoolean(activity, "download_one_agreement")) {
            singleDetailPresenter.getDisplayXieyi();
        }
        storyInfos = new ArrayList<>();
    }

    /**
     * 初始上View
     */
    private void bindViews() {
        if (video == 1) {
            makeVideoTv.setVisibility(View.VISIBLE);
        } else {
            makeVideoTv.setVisibility(View.GONE);
        }

        leftBackIb.setOnClickListener(this);
        userPhotoIv.setOnClickListener(this);
        shareInfoTv.setOnClickListener(this);
        collection_ib.setOnClickListener(this);
        likeOperationIb.setOnClickListener(this);
        comment_tv.setOnClickListener(this);
        materialPosterIv.setOnClickListener(this);
        download_tv.setOnClickListener(this);
        makeVideoTv.setOnClickListener(this);
        shareGuidanceIv.setOnClickListener(this);
        shareGuidanceRela.setOnClickListener(this);

        // The more button has its own listener because it toggles the popup instead of going
        // through onClick.
        moreIb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreMenuShowing) {
                    morePopup.dismiss();
                } else {
                    showMorePopup(moreIb);
                }
                // Flipped after acting, so the first tap shows the popup and the next tap
                // dismisses it.
                moreMenuShowing = !moreMenuShowing;
            }
        });

        // The guidance overlay shows until a tap on it stores a non-empty share_Guidance value;
        // after that it stays hidden on later openings.
        if (TextUtils.isEmpty(PreferencesUtils.getString(activity, "share_Guidance", ""))) {
            if (shareGuidanceRela != null) {
                shareGuidanceRela.setVisibility(View.VISIBLE);
            }
        } else {
            if (shareGuidanceRela != null) {
                shareGuidanceRela.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示图片信息
     */
    @Override
    public void showSingleMaterialInfo(CreateStoryInfo createStoryInfo) {
        if (createStoryInfo != null) {
            storyInfo = createStoryInfo;

            // 显示图片
            showStoryInfo(storyInfo);
            title = createStoryInfo.getTitle();
            uid = createStoryInfo.getUid();
            isOpenPay = createStoryInfo.getIs_open_pay();
            // The more button appears when type is 1 or when the logged-in user's uid equals the
            // author's uid. The null checks cover a view that has already been reset.
            if (type == 1 || LoginManager.getUserThirdPartyUid() == uid) {
                if (moreIb != null) {
                    moreIb.setVisibility(View.VISIBLE);
                }
            } else {
                if (moreIb != null) {
                    moreIb.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showTagDatas(ArrayList<PhotoTag> photoTags) {
        if (mIsViewDestroyed) {
            return;
        }
        showMediaInfo(activity, storyInfo.getMeta_info());
    }

    /**
     * Parses the photo's meta-info JSON into MediaInfoWeb, reads its low-quality size and the
     * screen width. JSON that does not parse only logs a warning.
     */
    private void showMediaInfo(Activity mActivity, String info) {
        MediaInfoWeb mediaInfo = JsonUtil.jsonToObj(info, MediaInfoWeb.class);
        if (mediaInfo != null) {
            mediaInfo.getLQHeight();
            mediaInfo.getLQWidth();
        } else {
            LogCus.w("mMediaInfo == null");
        }
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = mActivity.getWindowManager();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
            int mWindowWidth = dm.widthPixels;
        }
    }

    /**
     * Fills the header, poster, counts and button states from one info. It returns early after the
     * view is destroyed, because the injected fields are then null.
     */
    private void showStoryInfo(final CreateStoryInfo createStoryInfo) {
        if (createStoryInfo == null || mIsViewDestroyed) {
            LogCus.w("info == null");
            return;
        }

        // A download count of zero selects the first-time label; any other count selects the
        // already-downloaded label.
        if (createStoryInfo.getDownload_times() == 0) {
            download_tv.setText(getString(R.string.single_download));
        } else {
            download_tv.setText(getString(R.string.single_downloaded));
        }

        // Appended on each call, so repeated detail fetches add repeated entries.
        storyInfos.add(createStoryInfo);
        ImageUtils.showCircleImgViaNet(userPhotoIv, createStoryInfo.getUser_img(), R.mipmap.iyd_default_profile_photo);
        ViewsUtil.showTextInTV(userNameTv, createStoryInfo.getUser_name());
        ViewsUtil.showTextInTV(createTimeTv, createStoryInfo.publishTime());
        materialPosterIv.setVisibility(View.VISIBLE);
        // Loads the high-quality URL into the pinch view, with the meta info passed along. The
        // same drawable is given for both placeholder arguments.
        ChangePicDegree.showImagePerfect(activity, createStoryInfo.getMeta_info(), materialPosterIv, createStoryInfo.getUrl_hq(), R.mipmap.bg_loading_default, R.mipmap.bg_loading_default);
        // Only 0 and 1 change the icon; any other value leaves the icon already showing.
        claimStatus = createStoryInfo.getClaim_status();
        if (0 == claimStatus) {
            collection_ib.setImageResource(R.mipmap.icon_collection);
        } else if (1 == claimStatus) {
            collection_ib.setImageResource(R.mipmap.icon_collection_light);
        }
        ViewsUtil.showTextInTV(comment_tv, String.valueOf(createStoryInfo.getComment_count()));
        ViewsUtil.showTextInTV(like_tv, String.valueOf(createStoryInfo.getLikeCount()));

        // is_like 0 shows the unliked icon, and any other value shows the liked one.
        if (createStoryInfo.getIs_like() == 0) {
            likeOperationIb.setImageResource(R.mipmap.like_new);
        } else {
            likeOperationIb.setImageResource(R.mipmap.like_success_new);
        }
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    /**
     * Forwards the new collect state to the presenter. toggleCollect calls this after it has
     * already changed the icon and claimStatus.
     */
    @Override
    public void updateCollectStatus(long storyId, long claimStatus, long activity_id) {
        singleDetailPresenter.saveClaimStatus(storyId, claimStatus, activity_id);
    }

    /**
     * Dispatches by view id. Handlers that need the fetched info first check storyInfo and show a
     * data-error toast while it is still null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ib:
                activity.onBackPressed();
                break;
            case R.id.user_photo_iv:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "ss480", "ss48", StatisticsUtils.getSelfparams(null), "0"));
                if (storyInfo != null) {
                    ToggleAcitivyUtil.toPersonalHomeActivity(activity, 1, storyInfo.getUid());
                }
                break;
            case R.id.share_info_tv:
                if (storyInfo == null) {
                    if (activity != null) {
                        ToastUtils.show(activity, getString(R.string.data_error));
                    }
                    return;
                }
                // The share screen gets the activity id from the fetched info, while the
                // statistics below use the argument activityId.
                ToggleAcitivyUtil.toSharingTemplatesActivity(activity, title, storyInfo.getActivity_id(), topicInfoId, uid, showSharePhotoRecommend);
                Map<String, String> params = new HashMap<>();
                params.put("activity_id", activityId + "");
                params.put("media_id", topicInfoId + "");
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s477", "s47", StatisticsUtils.getSelfparams(params), "0"));
                break;
            case R.id.collection_ib:
                if (storyInfo == null) {
                    if (activity != null) {
                        ToastUtils.show(activity, getString(R.string.data_error));
                    }
                    return;
                }
                toggleCollect(storyInfo);
                break;
            case R.id.like_operation_ib:
                if (storyInfo == null) {
                    if (activity != null) {
                        ToastUtils.show(activity, getString(R.string.data_error));
                    }
                    return;
                }
                toggleLike(storyInfo, likeOperationIb);
                break;
            case R.id.comment_tv:
                if (storyInfo == null) {
                    if (activity != null) {
                        ToastUtils.show(activity, getString(R.string.data_error));
                    }
                    return;
                }
                Map<String, String> paramsComment = new HashMap<>();
                paramsComment.put("activity_id", "" + activityId);
                paramsComment.put("media_id", "" + topicInfoId);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s474", "s47", StatisticsUtils.getSelfparams(paramsComment), "0"));

                // The statistic is sent before the login check, so a tap by a logged-out user is
                // still counted.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                    return;
                }
                ToggleAcitivyUtil.toPictureStoryCommentActivity(activity, storyInfo.getId(), storyInfo.getTitle());
                break;
            case R.id.material_poster_iv:
                // Each poster tap toggles all overlay layers. The ad frame only comes back when an
                // ad image URL was received, so a screen without an ad keeps it hidden.
                if (layersHidden) {
                    if (materialTopLayout != null) {
                        materialTopLayout.setVisibility(View.VISIBLE);
                    }
                    if (materialBottomLayout != null) {
                        materialBottomLayout.setVisibility(View.VISIBLE);
                    }
                    if (flActivityAd != null && !TextUtils.isEmpty(adImgUrl)) {
                        flActivityAd.setVisibility(View.VISIBLE);
                    }
                    layersHidden = false;
                } else {
                    if (materialTopLayout != null) {
                        materialTopLayout.setVisibility(View.GONE);
                    }
                    if (materialBottomLayout != null) {
                        materialBottomLayout.setVisibility(View.GONE);
                    }
                    if (flActivityAd != null) {
                        flActivityAd.setVisibility(View.GONE);
                    }
                    layersHidden = true;
                }
                break;
            case R.id.download_tv:
                // Download requires login; a logged-out tap is sent to login and goes no further.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                    return;
                }
                // The agreement dialog appears only when the server flag is 0 and the user has not
                // accepted before. Accepting stores the flag, tells the server, and continues
                // along the same purchase-check path.
                if (displayXieyi == 0 && !PreferencesUtils.getBoolean(activity, "download_one_agreement")) {
                    Dialogutils.showDialogDownloadAgreement(activity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PreferencesUtils.putBoolean(activity, "download_one_agreement", true);
                            if (singleDetailPresenter != null) {
                                singleDetailPresenter.setDisplayXieyi();
                            }
                            // Also set locally, so later taps on this instance skip the dialog.
                            displayXieyi = 1;
                            checkPurchaseThenDownload();
                            Dialogutils.hideAialog();
                        }
                    });
                } else {
                    checkPurchaseThenDownload();
                }
                break;
            case R.id.make_video_tv:
                if (!LoginManager.isThirdPartyUserLogined()) {
                    IYDApp.toLogin(activity);
                    return;
                }
                ToggleAcitivyUtil.toVideoAddPhotosActivity(activity, activityId, photos, position, sourceType, numberPlate, faceUrl, 1);
                break;
            case R.id.share_guidance_iv:
            // Tapping either the guidance image or its container dismisses the overlay and records
            // that it was seen.
            case R.id.share_guidance_rela:
                PreferencesUtils.putString(activity, "share_Guidance", "share_Guidance");
                shareGuidanceRela.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Buyable photos (is_canbuy 1) fetch purchase info first, and the result is handled by
     * getPurchaseInfoSuccess or getPurchaseInifoFail. Other photos go straight to the download
     * options with no purchase data.
     */
    private void checkPurchaseThenDownload() {
        if (storyInfo == null) {
            if (activity != null) {
                ToastUtils.show(activity, getString(R.string.data_error));
            }
            return;
        }

        if (1 == storyInfo.getIs_canbuy()) {
            if (singleDetailPresenter != null) {
                singleDetailPresenter.fetchPurchaseInfo("" + topicInfoId, activityId);
            }
        } else {
            showDownloadOptions(null);
        }
    }

    /**
     * 收藏和取消收藏
     */
    private void toggleCollect(CreateStoryInfo mCreateStoryInfo) {
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(activity);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", "" + activityId);
        params.put("media_id", "" + topicInfoId);

        // The statistic's type records the action taken. From claimStatus 1, it sends type 1 and
        // leaves claimStatus at 0; from any other value, it sends type 0 and sets claimStatus to
        // 1.
        if (claimStatus == 1) {
            params.put("type", "1");
            collection_ib.setImageResource(R.mipmap.icon_collection);
            ToastUtils.show(activity, getString(R.string.cancel_collection));
            claimStatus = 0;
            mCreateStoryInfo.setClaim_status(claimStatus);
            updateCollectStatus(mCreateStoryInfo.getId(), claimStatus, mCreateStoryInfo.getActivity_id());
        } else {
            params.put("type", "0");
            collection_ib.setImageResource(R.mipmap.icon_collection_light);
            ToastUtils.show(activity, getString(R.string.uncollect_success));
            claimStatus = 1;
            mCreateStoryInfo.setClaim_status(claimStatus);
            updateCollectStatus(mCreateStoryInfo.getId(), claimStatus, mCreateStoryInfo.getActivity_id());
        }
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s471", "s47", StatisticsUtils.getSelfparams(params), "0"));
    }

    /**
     * 显示下载图片尺寸对话框
     */
    private void showDownloadSizeDialog(double size) {
        downloadDialog = new Dialog(activity, R.style.dialog);
        downloadDialog.setContentView(R.layout.dialog_download_tip);
        Window mPhotoDialogWindow = downloadDialog.getWindow();
        WindowManager.LayoutParams lp = mPhotoDialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mWindowWidth = dm.widthPixels;
        lp.width = mWindowWidth;
        mPhotoDialogWindow.setGravity(Gravity.CENTER);
        TextView downloadSize = (TextView) downloadDialog.findViewById(R.id.download_size);
        TextView leftText = (TextView) downloadDialog.findViewById(R.id.left_text);
        TextView rightText = (TextView) downloadDialog.findViewById(R.id.right_text);
        ViewsUtil.showTextInTV(downloadSize, ResourceUtils.getStringWithFormat(R.string.download_size, FileUtils.definitionSizeShow(size)));
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same choice as the Wi-Fi path: open-pay photos go to the detail screen with the
                // HQ URL, and the others save the standard URL with quality -1 and isOrigin 0.
                if (isOpenPay == 1) {
                    ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, storyInfo.getUrl_hq(), storyInfo.getId(), storyInfo.getActivity_id(), storyInfo.getQuality(), storyInfo);
                } else {
                    downloadImage(storyInfo.getUrl(), -1, 0);
                }
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        leftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
        downloadDialog.show();
    }

    /**
     * These interface callbacks take no action on this screen.
     */
    @Override
    public void enablePayButton() {

    }

    @Override
    public void refreshData() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void shareSuccess() {

    }

    @Override
    public void dataStatistics(String activityId, String s47, Map<String, String> p, String res) {

    }

    /**
     * Purchase info arrived, so the popup with the price is shown unless the view is already gone.
     */
    @Override
    public void getPurchaseInfoSuccess(ForPayPhotoBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        showDownloadOptions(bean);
    }

    @Override
    public void getPurchaseInifoFail() {
        if (mIsViewDestroyed) {
            return;
        }

        showDownloadOptions(null);
    }

    @Override
    public void showActivityAd(ActivityAdBean data) {
        if (mIsViewDestroyed) {
            return;
        }
        ActivityAdBean.ResultBean result = data.getResult();
        if (result == null) {
            return;
        }

        ActivityAdBean.ResultBean.TopicInfoAdBean topicInfoAdBean = result.getTopic_info_ad();
        if (topicInfoAdBean == null) {
            return;
        }

        adImgUrl = topicInfoAdBean.getAd_img_url();
        final String adUrl = topicInfoAdBean.getAd_url();
        if (!TextUtils.isEmpty(adImgUrl)) {
            flActivityAd.setVisibility(View.VISIBLE);
            // The ad image is loaded without the disk cache.
            GlideUtils.noDiskCache(activity, adImgUrl, ivAdImg);
        }

        // Every tap is counted, and the ad page opens only when an ad URL is present.
        ivAdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImageStatistics("gg021", adImgUrl, activityId + "", topicInfoId + "");
                if (!TextUtils.isEmpty(adUrl)) {
                    ToggleAcitivyUtil.toWebViewPageActivity(activity, adUrl, "");
                }
            }
        });
    }

    @Override
    public void getDisplayXieyi(DisplayXieyiBean data) {
        DisplayXieyiBean.ResultBean result = data.getResult();
        if (result == null) {
            return;
        }
        displayXieyi = result.getIs_dispaly_xiazaixieyi();
    }

    /**
     * Chooses between the download-or-buy popup and an immediate download. The popup needs both
     * purchase data and a buyable photo; otherwise the download proceeds at once. Both download
     * routes log the same statistic and then pick the size dialog, the detail screen or a direct
     * save.
     */
    private void showDownloadOptions(final ForPayPhotoBean moreInfoForBugBean) {
        if (mIsViewDestroyed) {
            return;
        }
        if (storyInfo == null) {
            return;
        }

        if (moreInfoForBugBean != null && 1 == storyInfo.getIs_canbuy()) {
            SelectDownloadOrPurchasePW selectDownloadOrPurchasePW = new SelectDownloadOrPurchasePW(activity);
            selectDownloadOrPurchasePW.setIs_canbuy(storyInfo.getIs_canbuy());
            selectDownloadOrPurchasePW.setOnClickListener(new SelectDownloadOrPurchasePW.OnClickListener() {
                @Override
                public void onClickDownload() {
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_id", storyInfo.getActivity_id() + "");
                    params.put("media_id", topicInfoId + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s472", "s47", StatisticsUtils.getSelfparams(params), "0"));
                    // Off Wi-Fi, the size dialog shows the HQ size first. On Wi-Fi, open-pay
                    // photos open the download detail screen and the others save the standard URL
                    // right away.
                    if (!NetWorkUtils.isWifiConnected()) {
                        showDownloadSizeDialog(storyInfo.getHq_size());
                    } else if (isOpenPay == 1) {
                        ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, storyInfo.getUrl_hq(), storyInfo.getId(), storyInfo.getActivity_id(), storyInfo.getQuality(), storyInfo);
                    } else {
                        downloadImage(storyInfo.getUrl(), -1, 0);
                    }
                }

                @Override
                public void onClickPurchase() {
                    // A negative standard price only shows a data error. Zero or more opens the
                    // purchase list.
                    if (storyInfo != null && moreInfoForBugBean.getPriceTopic().getStandard_price() >= 0) {
                        ToggleAcitivyUtil.toForPurchaseListlActivity(activity, storyInfo.getActivity_id(), storyInfo.getId() + "");
                    } else {
                        ToastUtils.show(activity, R.string.data_error);
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_id", activityId + "");
                    params.put("topic_info_id", storyInfo.getId() + "");
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(getActivity(), "s450", "", StatisticsUtils.getSelfparams(params), "0"));
                }
            });
            // The popup shows the standard price as plain text.
            selectDownloadOrPurchasePW.setPurchasePrice(moreInfoForBugBean.getPriceTopic().getStandard_price() + "");
            // Anchored to the activity's sliding layout, found by id, at the bottom centre with no
            // offset.
            selectDownloadOrPurchasePW.showAtLocation((View) activity.findViewById(R.id.material_sliding_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("activity_id", storyInfo.getActivity_id() + "");
            params.put("media_id", topicInfoId + "");
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s472", "s47", StatisticsUtils.getSelfparams(params), "0"));
            if (!NetWorkUtils.isWifiConnected()) {
                showDownloadSizeDialog(storyInfo.getHq_size());
            } else if (isOpenPay == 1) {
                ToggleAcitivyUtil.toPictureDownLoadDetailActivity(activity, storyInfo.getUrl_hq(), storyInfo.getId(), storyInfo.getActivity_id(), storyInfo.getQuality(), storyInfo);
            } else {
                downloadImage(storyInfo.getUrl(), -1, 0);
            }
        }
    }

    /**
     * Shows the payout dialog for a message: amount, payer avatar and name, and a tip chosen by
     * pay type. Tapping the root layout cancels it.
     */
    private void showRedPackageDialog(TransformMessage info) {
        final Dialog redPackageDialog = new Dialog(activity, R.style.dialog);
        redPackageDialog.setContentView(R.layout.dialog_red_package);
        Window redPackageWindow = redPackageDialog.getWindow();
        WindowManager.LayoutParams lp = redPackageWindow.getAttributes();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        redPackageWindow.setGravity(Gravity.CENTER);
        DecimalFormat df = new DecimalFormat("##0.00");


        RelativeLayout bootLayout = (RelativeLayout) redPackageDialog.findViewById(R.id.boot_layout_rl);
        TextView moneyTV = (TextView) redPackageDialog.findViewById(R.id.red_package_money_tv);
        ImageView userHeaderImg = (ImageView) redPackageDialog.findViewById(R.id.head_img_iv);
        TextView userName = (TextView) redPackageDialog.findViewById(R.id.red_package_name_tv);
        TextView tips = (TextView) redPackageDialog.findViewById(R.id.red_package_tip_tv);
        // The total fee is a whole-number string in hundredths. For example, "1234" parses to
        // 1234, divided by 100 gives 12.34, and the pattern ##0.00 prints 12.34, while "5" prints
        // 0.05. An empty fee leaves the layout's text, and a non-numeric fee makes parseLong
        // throw.
        if (!TextUtils.isEmpty(info.getTotal_fee())) {
            moneyTV.setText(df.format((float) Long.parseLong(info.getTotal_fee()) / 100) + "元");
        }
        ImageUtils.showCircleImgViaNet(userHeaderImg, info.getUser_img(), R.mipmap.iyd_default_profile_photo);
        userName.setText(info.getUser_name());
        // Pay type 1 shows the purchase tip; any other value shows the thanks tip.
        if (1 == info.getPay_type()) {
            tips.setText("购买了您的照片");
        } else {
            tips.setText("答谢了您的照片");
        }
        bootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redPackageDialog.cancel();
            }
        });
        redPackageDialog.show();
    }

    /**
     * Flips the like state locally and then saves it. Unliking lowers the count by one but never
     * below zero, and liking raises it by one. For example, a liked count of 3 becomes 2 unliked,
     * and a liked count of 0 stays 0.
     */
    private void toggleLike(CreateStoryInfo mCreateStoryInfo, ImageButton likeBtn) {
        if (!LoginManager.isThirdPartyUserLogined()) {
            IYDApp.toLogin(activity);
            return;
        }
        if (mCreateStoryInfo == null) {
            return;
        }

        if (mCreateStoryInfo.getIs_like() == 1) {
            likeBtn.setImageResource(R.mipmap.like_new);
            if (mCreateStoryInfo.getLike_count() > 0) {
                like_tv.setText(String.valueOf(mCreateStoryInfo.getLike_count() - 1));
                mCreateStoryInfo.setLike_count(mCreateStoryInfo.getLike_count() - 1);
            } else {
                like_tv.setText(String.valueOf(0));
                mCreateStoryInfo.setLike_count(0);
            }
            mCreateStoryInfo.setIs_like(0);
            singleDetailPresenter.saveSupportStatus(mCreateStoryInfo.getId(), LoginManager.getUserUid(), 0, mCreateStoryInfo.getActivity_id());
        } else {
            likeBtn.setImageResource(R.mipmap.like_success_new);
            like_tv.setText(String.valueOf(mCreateStoryInfo.getLike_count() + 1));
            mCreateStoryInfo.setLike_count(mCreateStoryInfo.getLike_count() + 1);
            mCreateStoryInfo.setIs_like(1);
            singleDetailPresenter.saveSupportStatus(mCreateStoryInfo.getId(), LoginManager.getUserUid(), 1, mCreateStoryInfo.getActivity_id());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Status 0 means paid: the overlay hides, and the success screen opens if an order number is
     * known. Any other status schedules another query in 5 seconds, which the handler still caps
     * at a counter of 60.
     */
    @Override
    public void showOrderPayStatus(int status) {
        if (status == 0) {
            // 已支付
            hideProgressbar();
            if (!TextUtils.isEmpty(outTradeNo)) {
                ToggleAcitivyUtil.toPurchaseSuccessActivity(getActivity(), outTradeNo, true);
            }
        } else {
            if (payStatusHandler != null) {
                // 未支付 再查询
                payStatusHandler.sendEmptyMessageDelayed(MSG_FRESH_PAY_STATUS, 5000);
            }
        }
    }

    /**
     * Called on the main thread by EventBus. It resets the counter so a full round of polling
     * starts again, queries at once, and shows the loading overlay.
     */
    public void onEventMainThread(WxPayEveBus event) {
        //微信支付回调
        if (payStatusHandler != null) {
            payPollCount = 0;
            payStatusHandler.sendEmptyMessage(MSG_FRESH_PAY_STATUS);
            showProgressbar();
        }
    }

    @Override
    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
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

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void refreshToken(int fetchFlag) {
        Presenter_Token token = new Presenter_Token(activity);
        int res = token.refreshToken();
        if (res == 0) {
            switch (fetchFlag) {
                case 0:
                    if (singleDetailPresenter != null) {
                        singleDetailPresenter.fetchSingleDetail(topicInfoId);
                    }
                    break;
                case 1:
                    if (singleDetailPresenter != null) {
                        // Unlike checkPurchaseThenDownload, this retry takes both ids from
                        // storyInfo, so storyInfo must be set.
                        singleDetailPresenter.fetchPurchaseInfo("" + storyInfo.getId(), "" + storyInfo.getActivity_id());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDownComplete(String savePath) {
        final AShareContent shareContent = new ShareSinglePicStratrgy(activity, this, true, savePath, claimStatus);
        if (storyInfo != null) {
            shareContent.onBtnClicked(storyInfo);
        }
    }

    //------------------------------------举报----------------------------------------------------------------------------
    protected void getReportInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("activity_id", "" + activityId);

        Response.Listener<JSONObject> respListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                AParser<List<ReportInfo>> parser = new ReportInfoManager();
                List<ReportInfo> reportInfoList = parser.parseResponse(response);

                // A null list from the parser means the response could not be read, so the
                // parser's message is shown instead.
                if (reportInfoList != null) {
                    //成功
                    showReportDialog(reportInfoList);
                } else {
                    //解析错误
                    String errorReason = parser.getMessage(response);
                    showToast(errorReason);
                }

                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c34", "c3", StatisticsUtils.getSelfparams(params), "0"));
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(ResourceUtils.getString(R.string.network_losttouch));
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "c34", "c3", StatisticsUtils.getSelfparams(params), "3"));
            }
        };

        // The params map feeds only the statistics; the request itself carries no parameters.
        String urlStr = RestApi.URL.Common.GetReportInfo;
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null, respListener, errorListener);

        // Queued under its tag. The lost-touch callback shows whatever message it receives.
        RESTClient.addQueue(jsonObjectRequest, "tagGetReportInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                showToast(message);
            }
        });
    }

    /**
     * 显示举报的弹出框
     *
     * @param reportInfoList 举报选项列表
     */
    private void showReportDialog(List<ReportInfo> reportInfoList) {
        // Does nothing without an activity or with an empty list. Each reason becomes a button,
        // and the list is kept in reportInfos so a tapped button can be mapped back to its reason.
        LogCus.d("showReportDialog");
        LogCus.list(reportInfoList);
        if (activity == null) {
            return;
        }
        if (null == reportInfoList || 0 == reportInfoList.size()) {
            LogCus.w("reportInfoList == null || reportInfoList.size() == 0");
            return;
        }
        reportDialog = new Dialog(activity, R.style.CustomDialog_Theme);

        //加载dialog的xml
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = layoutInflater.inflate(R.layout.dialog_report, null);
        if (dialogView != null) {
            reportInfos = reportInfoList;

            LinearLayout containerReportItems = (LinearLayout) ViewsUtil.find(dialogView, R.id.containerReportItems);
            for (ReportInfo reportInfo : reportInfoList) {
                //增加
                addReportButton(reportInfo, containerReportItems);
                //保存到SP
                LogCus.objToSP(reportInfo, "areport", activity);
            }

            reportDialog.setContentView(dialogView);

            TextView tv = (TextView) dialogView.findViewById(R.id.tvTitleOfReportDialog);
            tv.setText(R.string.report_title);
            View cancelBtn = dialogView.findViewById(R.id.btnCancelReportDialog);
            // Cancel shares the item listener. Its id matches no reason unless some hash code
            // happens to equal it, so normally it only closes the dialog.
            cancelBtn.setOnClickListener(mReportItemClickListener);

            // Docked to the bottom at full width with content height.
            reportDialog.getWindow().setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = reportDialog.getWindow().getAttributes();
            wl.width = LinearLayout.LayoutParams.FILL_PARENT;
            wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            wl.horizontalMargin = 10;
            reportDialog.getWindow().setAttributes(wl);
            // Back closes the dialog through initEmptyViews and consumes the key; other keys pass
            // through.
            reportDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        initEmptyViews();
                        return true;
                    }
                    return false;
                }
            });
            if (!reportDialog.isShowing()) {
                reportDialog.show();
            }
        }
    }

    /**
     * The report dialog and the reasons behind its buttons; both are replaced each time the dialog
     * is built.
     */
    private Dialog reportDialog;
    private List<ReportInfo> reportInfos;

    /**
     * 添加举报主题的按钮
     *
     * @param eReport
     * @param linearLayout
     */
    void addReportButton(ReportInfo eReport, LinearLayout linearLayout) {
        if (activity == null) {
            return;
        }
        Button btn = new Button(activity);
        btn.setId(eReport.hashCode()); // 以hashCode作为按钮ID，点击时据此找回举报项
        btn.setText(eReport.getInfo());
        btn.setTextAppearance(activity, R.style.tv_custom_dialog_style);
        btn.setTextColor(activity.getResources().getColor(R.color.custom_dialog_btn_pressed));
        btn.setBackgroundResource(R.drawable.cus_dialog_middle);
        btn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btn.setOnClickListener(mReportItemClickListener);
        linearLayout.addView(btn);
    }

    /**
     * Maps the tapped button back to its reason by id and submits the reason when one is found;
     * the dialog closes either way.
     */
    protected View.OnClickListener mReportItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            ReportInfo reportInfo = findReportInfoById(id);
            if (reportInfo != null) {
                submitReport(reportInfo.getId());
            }
            initEmptyViews();
        }
    };

    /**
     * Closes the report dialog if one was built.
     */
    void initEmptyViews() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    /**
     * Linear search that compares hash codes with the button id. It returns the first match, so
     * two reasons with equal hash codes resolve to the first one, and it returns null when nothing
     * matches or the list is empty.
     */
    ReportInfo findReportInfoById(int id) {
        if (reportInfos == null || 0 == reportInfos.size()) {
            return null;
        }
        for (ReportInfo eReport : reportInfos) {
            if (eReport.hashCode() == id) {
                return eReport;
            }
        }
        return null;
    }

    /**
     * 提交举报
     *
     * @param reportInfoId
     */
    private void submitReport(long reportInfoId) {
        // Builds the query by hand: uid 7, activity A and reason 3 give
        // ?uid=7&record_id=A&type=0&report_info_id=3. Values are appended without URL encoding,
        // and record_id carries the activity id.
        long uid = LoginManager.getUserUid();
        StringBuilder sbParams = new StringBuilder();
        sbParams.append("?");
        sbParams.append("uid").append("=").append(uid).append("&");
        sbParams.append("record_id").append("=").append(activityId).append("&");
        sbParams.append("type").append("=").append(0).append("&");
        sbParams.append("report_info_id").append("=").append(reportInfoId);

        String submitFeedbackUrl = RestApi.URL.Common.Report;
        String urlStr = submitFeedbackUrl + sbParams;
        Response.Listener<JSONObject> respListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                // Shows the success toast only when the parser reports an OK status; otherwise it
                // shows the server's message.
                AParser parser = new ParserImpl();
                if (parser.isStatusOk(response)) {
                    showToast(getString(R.string.report_success));
                } else {
                    String message = parser.getMessage(response);
                    showToast(message);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.network_losttouch));
            }
        };

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null, respListener, errorListener);
        RESTClient.addQueue(jsonObjectRequest, "tagReport", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                showToast(getString(R.string.network_not_avaliable));
            }
        });
    }


    /**
     * Builds a new popup on each opening. Report appears only when type is 1, delete only for the
     * author, and the divider hides when either is hidden; the popup drops 20 pixels below the
     * anchor.
     */
    private void showMorePopup(View anchorView) {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_dele, null);
        TextView delete = (TextView) popupView.findViewById(R.id.delete_tv);
        TextView report = (TextView) popupView.findViewById(R.id.report_tv);
        View deleView = popupView.findViewById(R.id.delete_view);
        // 创建PopupWindow实例,宽高自适应内容
        morePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        morePopup.setAnimationStyle(R.style.popup_window_anim);
        morePopup.setOutsideTouchable(true);
        // 这个是为了点击"返回Back"也能使其消失，并且并不会影响你的背景
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.update();
        if (type == 1) {
            report.setVisibility(View.VISIBLE);
        } else {
            report.setVisibility(View.GONE);
            deleView.setVisibility(View.GONE);
        }

        if (LoginManager.getUserThirdPartyUid() == uid) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
            deleView.setVisibility(View.GONE);
        }

        // 这里是位置显示方式,在控件的正下方
        morePopup.showAsDropDown(anchorView, 0, 20);
        // A logged-out user is sent to login instead of fetching reasons, and the popup closes in
        // both cases.
        report.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    getReportInfo();
                } else {
                    IYDApp.toLogin(activity);
                }
                morePopup.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete asks for confirmation first, using the current photo id.
                confirmDelete(topicInfoId);
                morePopup.dismiss();
            }
        });
    }

    /**
     * Only the positive button acts; the negative button just closes the dialog.
     */
    private void confirmDelete(final long ugcId) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tips)
                .setMessage(R.string.u_sure_delete_ugc)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        deleteUgc(ugcId);
                    }
                })
                .setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create()
                .show();
    }

    /**
     * Sends a GET with the user id and photo id in the query. On an OK status, the whole host
     * activity finishes; otherwise nothing is shown. Network errors use the application context
     * for their toast instead of the activity.
     */
    private void deleteUgc(long ugcId) {
        long uid = LoginManager.getUserUid();

        // 将数据加入到 URL
        StringBuilder sbParams = new StringBuilder();
        sbParams.append("?");
        sbParams.append("uid").append("=").append(uid).append("&");
        sbParams.append("topic_info_id").append("=").append(ugcId);
        // For example, uid 7 and id 42 append ?uid=7&topic_info_id=42 to the delete URL.
        String urlStr = RestApi.URL.Topic.DelTopicInfo + sbParams;
        LogCus.d("deleteUGC   访问的url>>>" + urlStr);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                AParser parser = new ParserImpl();
                boolean statusOk = parser.isStatusOk(jsonObject);
                if (statusOk) {
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                ToastUtils.show(IYDApp.getContext(), ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("\u7f51\u7edc\u8bbf\u95eeerror\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014");
            }
        };

        // json请求
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, urlStr, null, listener, errorListener);

        RESTClient.addQueue(jsonObjectRequest, "tagAddLike", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                ToastUtils.show(IYDApp.getContext(), message);
            }
        });
    }

    /**
     * Downloads url with OkGo inside an Observable. The callback's progress, success and error
     * become onNext, onComplete and onError, delivered on the main thread. Progress is ignored,
     * completion copies the saved file into the media store and triggers a scan, and an empty url
     * shows a toast and stops.
     */
    private void downloadImage(final String url, final int quality, final int isOrigin) {
        if (StringUtils.isEmpty(url)) {
            showToast("对应的下载连接为空");
            return;
        }
        String params = "topic_info_id=" + topicInfoId + "&uid=" + LoginManager.getUserUid() + "&quality=3&is_origin=" + isOrigin;
        Observable.create(new ObservableOnSubscribe<Progress>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Progress> emitter) {
                ((GetRequest) OkGo.get(url).converter(new FileConvert())).execute(new FileCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<File> response) {
                        // OkGo errors are passed on as the response's exception.
                        emitter.onError(response.getException());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        emitter.onNext(progress);
                    }
                });
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {

            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Progress>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Progress progress) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                showToast("下载失败，请重试");
            }

            @Override
            public void onComplete() {
                // The full path is a plain concatenation of directory and name, so the directory
                // string must end with a separator.
                String name = FileConvert.getFile();
                String pathname = FileConvert.getgetAbsolutePath();
                try {
                    // insertImage copies the file into the gallery, and the scan broadcast indexes
                    // the saved file. The success toast appears only when both calls return
                    // without an exception.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                            pathname + name, name, null);
                    scanMediaFile(activity, pathname + name);
                    showToast("高清图已保存到手机");
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                }
            }
        });
    }

    private static void scanMediaFile(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * Logs an ad-image statistic under the given page id, with the image URL, activity id and
     * media id. Null values become the text "null" through string concatenation.
     */
    private void sendImageStatistics(String pageId, String imgUrl, String activityId, String mediaId) {
        Map<String, String> params = new HashMap<>();
        params.put("img_url", "" + imgUrl);
        params.put("activity_id:", "" + activityId);
        params.put("media_id", "" + mediaId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, pageId, "gg02", StatisticsUtils.getSelfparams(params), "0"));
    }
}
