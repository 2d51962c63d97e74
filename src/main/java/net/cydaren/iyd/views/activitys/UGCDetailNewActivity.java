/*
 * Shows one user-generated post: its author, cover, optional video, text, likes, comments, tags,
 * claim state and a download option. onCreate binds the views, registers on the default EventBus,
 * and builds the detail presenter, the download presenter and the share strategy. Post data
 * reaches the screen through the View_UGCDetailActivity methods, and showUgcInfo caches the
 * UGCInfo that the click handlers read. Claim changes and download start, progress and finish
 * arrive as EventBus events on the main thread. onDestroy cancels requests, clears the bound views
 * and unregisters, so callbacks that may run afterwards check the view-destroyed flag or a null
 * view first.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.github.johnpersano.supertoasts.SuperActivityToast;
import com.github.johnpersano.supertoasts.SuperToast;
import com.github.johnpersano.supertoasts.util.OnClickWrapper;
import com.pili.pldroid.player.widget.VideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.PresenterCommon;
import net.cydaren.iyd.presenters.Presenter_DownloadNetworkMaterial;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownload;
import net.cydaren.iyd.response.model.MsgNetworkEveBusDownloadTag;
import net.cydaren.iyd.response.model.NetworkDownloadStartEveBus;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareUGCInfoStrategy;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_UGCDetailActivity;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.CusImageview;
import net.cydaren.iyd.views.widget.FlowLayout;
import net.cydaren.iyd.views.widget.MediaController;
import net.cydaren.iyd.views.widget.SelectMaterialArticulationPopupWindow;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Serves as its own click listener for the fixed buttons, and as the completion, error, info and
 * prepared listener for the video started in playVideo.
 */
public class UGCDetailNewActivity extends BaseActivity implements View.OnClickListener, View_UGCDetailActivity, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Intent extra key holding the post id; onCreate reads it with -1 as the fallback when the
     * extra is absent.
     */
    public static final String TAG_UGC_Id = "tag_ugc_id";
    /**
     * Intent extra key for a boolean read into fromFlag, which defaults to false.
     */
    public static final String TAG_FROM_FLAG = "tag_from_flag";
    /**
     * Download quality codes. A NetworkDownloadStartEveBus carries one of them in
     * selectedDefinition, and the matching code is passed on to the download presenter.
     */
    public static final int HIGH_DEFINITION = 100;
    public static final int ORIGINAL_DEFINITION = 200;
    /**
     * The view fields below are filled by ButterKnife.inject in onCreate and nulled by
     * ButterKnife.reset in onDestroy. Their ids must exist in activity_ugc_detail.
     */
    @InjectView(R.id.leftButton)
    ImageButton leftButton;
    @InjectView(R.id.user_photo_id)
    CircleImageView userPhotoId;
    @InjectView(R.id.user_name_id)
    TextView userNameId;
    @InjectView(R.id.create_time_id)
    TextView createTimeId;
    @InjectView(R.id.shareButton)
    ImageButton shareButton;
    @InjectView(R.id.videoUgcListItem)
    VideoView videoUgcListItem;
    @InjectView(R.id.pbUgcListItem)
    ProgressBar pbUgcListItem;
    @InjectView(R.id.ivTitlePageUgcListItem)
    CusImageview ivTitlePageUgcListItem;
    @InjectView(R.id.btnPlayUgcListItem)
    ImageButton btnPlayUgcListItem;
    @InjectView(R.id.likeImageId)
    ImageView likeImageId;
    @InjectView(R.id.likeCountId)
    TextView likeCountId;
    @InjectView(R.id.comment_image_id)
    ImageView commentImageId;
    @InjectView(R.id.commentCountId)
    TextView commentCountId;
    @InjectView(R.id.tvContentUgcListItem)
    TextView tvContentUgcListItem;
    @InjectView(R.id.relativeLayoutId)
    RelativeLayout relativeLayoutId;
    @InjectView(R.id.activityNameId)
    TextView activityNameId;
    @InjectView(R.id.activityNameLayout)
    LinearLayout activityNameLayout;
    @InjectView(R.id.mContainerTagList)
    FlowLayout mContainerTagList;
    @InjectView(R.id.btnClaimStatus)
    RadioButton btnClaimStatus;
    @InjectView(R.id.downLoadPic)
    ImageView downLoadPic;
    @InjectView(R.id.bottomInfoId)
    LinearLayout bottomInfoId;
    @InjectView(R.id.downloadProgressBarId)
    DashedCircularProgress downloadProgressBarId;
    @InjectView(R.id.tvDownloadCondition)
    TextView tvDownloadCondition;
    @InjectView(R.id.downloadConditionLayout)
    LinearLayout downloadConditionLayout;
    @InjectView(R.id.ugcDetailLayout)
    RelativeLayout ugcDetailLayout;
    private Activity activity;
    private MediaController mediaController;
    private Presenter_UGCDetail ugcPresenter;
    /**
     * Download queue. showUgcInfo appends one entry holding the post url each time it receives a
     * non-null post, and nothing removes entries, so a second call queues the same url twice.
     */
    private ArrayList<CreateStoryInfo> storyInfoList;

    /**
     * Post id read from the intent. It stays 0 only when getIntent returns null. It is the id sent
     * with comment fetches and like changes, and the one passed to the comment screen.
     */
    private int ugcId = 0;
    private boolean ugcInfoLoaded = false;

    private AShareContent shareContent;
    private boolean fromFlag;
    /**
     * Tag row limit: the add-tag button is offered only while fewer tags than this are shown.
     */
    private static int maxTagCount = 10;
    public static final int DEFAULT_AT_UID = -1;
    private int atUid = DEFAULT_AT_UID;
    private boolean isRemoteVideo = false;
    private int displayDuration = 3000;
    /**
     * The post currently shown. It is null until showUgcInfo receives one, and the claim event
     * handler and the play button read it directly.
     */
    UGCInfo ugcInfo;
    /**
     * Set by showActivityInfo; a null argument keeps the earlier value.
     */
    private Race race;
    private Presenter_DownloadNetworkMaterial downloadPresenter;
    /**
     * The last total reported by a progress event, kept so the finish handler can draw a full bar.
     * It is 0 if no progress event came first.
     */
    private long totalDownloadNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.inject, which looks the ids up in this
        // layout. inject must come before bindClickListeners, which uses the injected fields.
        setContentView(R.layout.activity_ugc_detail);
        activity = this;
        ButterKnife.inject(this);
        // Registering here lets the onEventMainThread and onEvent methods receive events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Presenters are created only when absent, so an existing instance is kept.
        if (ugcPresenter == null) {
            ugcPresenter = new Presenter_UGCDetail(this, this);
        }
        if (downloadPresenter == null) {
            downloadPresenter = new Presenter_DownloadNetworkMaterial(this);
        }
        shareContent = new ShareUGCInfoStrategy(this, this);
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Without the extras, the id becomes -1 and the flag false.
            ugcId = mIntent.getIntExtra(TAG_UGC_Id, -1);
            fromFlag = mIntent.getBooleanExtra(TAG_FROM_FLAG, false);
        }
        storyInfoList = new ArrayList<>();
        // These eight views get this listener here; the cover gets it once the item is shown. The
        // claim button and the tag buttons get their own listeners when they are bound.
        bindClickListeners();
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        userPhotoId.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        btnPlayUgcListItem.setOnClickListener(this);
        likeImageId.setOnClickListener(this);
        commentImageId.setOnClickListener(this);
        activityNameId.setOnClickListener(this);
        downLoadPic.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Comments are requested again on every resume, including the first one right after
        // onCreate, always for the id read from the intent.
        ugcPresenter.fetchCommentList(ugcId);
    }

    @Override
    public void showUgcInfo(UGCInfo ugcInfo) {
        if (ugcInfo != null) {
            CreateStoryInfo body = new CreateStoryInfo();
            body.setUrl(ugcInfo.getUrl());
            storyInfoList.add(body);
            ugcInfoLoaded = true;
            this.ugcInfo = ugcInfo;
            ImageUtils.showCircleImgViaNet(userPhotoId,
                    ugcInfo.getUser_img(), R.drawable.ic_launcher);
            userNameId.setText(ugcInfo.getUser_name());
            // Blank content hides the text view; the other branch sets the text but leaves the
            // visibility unchanged.
            if (StringUtils.isBlank(ugcInfo.getContent())) {
                tvContentUgcListItem.setVisibility(View.GONE);
            } else {
                tvContentUgcListItem.setText(StringUtils.toStrValue(ugcInfo.getContent()));
            }
            // Passes the cover's current size, which is 0 by 0 if the view has not been laid out
            // yet.
            ViewsUtil.showNetworkImgWithDefaultImg(ivTitlePageUgcListItem,
                    ivTitlePageUgcListItem.getWidth(),
                    ivTitlePageUgcListItem.getHeight(),
                    ugcInfo.getTitle_page());
            // The cover gets its click listener only here, after ugcInfo has been set to a
            // non-null post, so openStoryDetail always has a post to read.
            ivTitlePageUgcListItem.setOnClickListener(this);

            // The play button is shown only for posts that report isVideo.
            if (!ugcInfo.isVideo()) {
                btnPlayUgcListItem.setVisibility(View.GONE);
            } else {
                btnPlayUgcListItem.setVisibility(View.VISIBLE);
            }

            createTimeId.setText(ugcInfo.publishTime());
            if (!this.ugcInfo.isLiked()) {
                likeImageId
                        .setImageResource(R.drawable.iv_unliked);
            } else {
                likeImageId
                        .setImageResource(R.drawable.iv_liked);
            }
            likeCountId.setText(StringUtils
                    .toStrValue(ugcInfo.getLike_count()));
            commentCountId.setText(StringUtils
                    .toStrValue(ugcInfo.getComment_count()));
            showTags(this.ugcInfo.getTagNameList());
            bindClaimButton(btnClaimStatus, this.ugcInfo, this);
            // The download button is shown only for media_type 1; any other type hides it.
            if (this.ugcInfo.getMedia_type() == 1) {
                downLoadPic.setVisibility(View.VISIBLE);
            } else {
                downLoadPic.setVisibility(View.GONE);
            }
        }
    }

    //订阅接收更改认领按钮状态
    public void onEventMainThread(EventBusTAGCls.ChangeClaimStatusTag event) {
        // Copies the new claim status into the cached post and rebinds the button, so the label
        // and the status captured by its click listener both match. This reads ugcInfo without a
        // check, so showUgcInfo must have run first.
        ugcInfo.setClaimStatus(event.getClaimStatus());
        bindClaimButton(btnClaimStatus, ugcInfo, this);
    }

    /**
     * Returns early once the views are destroyed. isClaimed is read once here and captured by the
     * listener, so every status change must call this again. Logged-in third-party users send a
     * claim request carrying that status; anyone else goes to the login screen.
     */
    private void bindClaimButton(RadioButton btnClaimStatus, final UGCInfo info, final Activity activity) {
        if (mIsViewDestroyed) {
            return;
        }
        final boolean isClaimed = info.isClaimed();
        if (isClaimed) {
            btnClaimStatus.setText("已认领");
        } else {
            btnClaimStatus.setText("有我啊...");
        }
        btnClaimStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    PresenterCommon.claimWork(info.getId(), isClaimed, UGCDetailNewActivity.this);
                } else {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                }
            }
        });
    }

    private void showTags(final List<String> tagList) {
        if (mIsViewDestroyed) {
            return;
        }
        // Clears the previous tag buttons, so a repeated call rebuilds the row instead of
        // appending to it.
        mContainerTagList.removeAllViewsInLayout();
        // A null list counts as 0 tags. For example, 3 tags give 3 tag buttons plus the add
        // button, while 10 or more give tag buttons only.
        int tagCount = tagList == null ? 0 : tagList.size();
        if (tagList != null && tagCount > 0) {
            for (final String tag : tagList) {
                addTagButton(tag, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads ugcInfo when clicked rather than when bound, so the current post's
                        // activity id is used.
                        ToggleAcitivyUtil.toTagSearchResultGridActivity(UGCDetailNewActivity.this, ugcInfo.getActivity_id(), tag, "", "", null, "");
                    }
                }, this, mContainerTagList);
            }
        }
        if (tagCount < maxTagCount) {
            addTagButton(ResourceUtils.getString(R.string.new_tag), true,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (LoginManager.isThirdPartyUserLogined()) {
                                // Passes the list given to showTags, which is null when the post
                                // had no tag list.
                                ToggleAcitivyUtil.toAddTagActivity(UGCDetailNewActivity.this, ugcInfo.getId(), tagList);
                            } else {
                                ToggleAcitivyUtil.toLoginActivity(UGCDetailNewActivity.this, true);
                            }
                        }
                    }, this, mContainerTagList);

        }
    }

    /**
     * Builds one RadioButton styled as a tag and appends it to parent; a null title adds nothing.
     * Every call in this class passes enable as true, so the grey disabled background is not
     * reached from here.
     */
    private void addTagButton(String title, boolean enable,
                              View.OnClickListener onClickListener, Activity activity, ViewGroup parent) {
        if (title == null) {
            return;
        }
        RadioButton btn = new RadioButton(activity);
        btn.setText(title);

        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        // The horizontal padding is 10 dp. The 5 dp offset serves as both the top and right
        // margin, spacing buttons from their neighbour and from the row above.
        int paddingHorizontal = (int) ViewsUtil.dpToPx(10, activity);
        int offSet = (int) ViewsUtil.dpToPx(5, activity);
        lp.setMargins(0, offSet, offSet, 0);
        btn.setLayoutParams(lp);
        // This call and the later setButtonDrawable(null) both remove the radio circle, so only
        // the background shows.
        btn.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        btn.setClickable(enable);
        if (enable) {
            btn.setOnClickListener(onClickListener);
            btn.setBackgroundResource(R.drawable.tag_btn_selector);
        } else {
            btn.setBackgroundResource(R.drawable.round_rect_lightgrey_bg);
        }
        btn.setButtonDrawable(null);
        btn.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        parent.addView(btn);
    }

    //显示活动信息
    @Override
    public void showActivityInfo(Race race) {
        if (race != null) {
            this.race = race;
        }
    }

    //显示进度条
    @Override
    public void showProgressbar() {
        // The null check covers calls that arrive after reset has cleared the bar.
        if (pbUgcListItem != null) {
            pbUgcListItem.setVisibility(View.VISIBLE);
        }
    }

    //隐藏进度条
    @Override
    public void hideProgressbar() {
        if (pbUgcListItem != null) {
            pbUgcListItem.setVisibility(View.GONE);
        }
    }

    /**
     * Receives comment lists and draws nothing.
     */
    @Override
    public void showUGCDetailList(List<UGCComment> comments) {
    }

    @Override
    public void showToast(String toastString) {
        // Skipped once the views are destroyed, so late callbacks show no toast.
        if (!mIsViewDestroyed) {
            ToastUtils.show(activity, toastString);
        }
    }

    @Override
    public void showButton() {
        if (!mIsViewDestroyed) {
            final SuperActivityToast superActivityToast = new SuperActivityToast(this,
                    SuperToast.Type.BUTTON);
            superActivityToast.setText("已添加至我的相册");
            superActivityToast.setButtonText("点击进入");
            superActivityToast.setButtonIcon(R.drawable.iv_claim_buttontoast);
            superActivityToast.setOnClickWrapper(new OnClickWrapper("ugc_claimed", new SuperToast.OnClickListener() {
                @Override
                public void onClick(View view, Parcelable parcelable) {
                    ToggleAcitivyUtil.toMyAlbumActivity(UGCDetailNewActivity.this);
                    superActivityToast.dismiss();
                }
            }));
            superActivityToast.show();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the shared third-party handler.
        ThirdPartyControlCenter.instance().onActivityResult(requestCode,
                resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views given this listener in bindClickListeners and
        // showUgcInfo. Any other id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.user_photo_id:
                if (ugcInfo != null) {
                    ToggleAcitivyUtil.toProfileActivity(activity, ugcInfo.getUid());
                }
                break;
            case R.id.shareButton:
                // Passes ugcInfo as it stands, which is null before the post has loaded.
                shareContent.onBtnClicked(ugcInfo);
                break;
            case R.id.ivTitlePageUgcListItem:
                openStoryDetail(ugcInfo);
                break;
            case R.id.btnPlayUgcListItem:
                // Reads the cached post's url, so ugcInfo must already be set.
                playVideo(ugcInfo.getUrl());
                break;
            case R.id.likeImageId:
                toggleLike();
                break;
            case R.id.comment_image_id:
                openComment();
                break;
            case R.id.activityNameId:
                if (race != null) {
                    ToggleAcitivyUtil.toRaceDetailActivity(this, race.getId());
                }
                break;
            case R.id.downLoadPic:
                    // This only opens the quality picker; downloading begins when a
                    // NetworkDownloadStartEveBus event arrives.
                    showWindow();
                break;
        }
    }


    //接收传递下来的显示框确定参数和开始下载
    public void onEventMainThread(NetworkDownloadStartEveBus event) {
        // Ignored unless downloadStart is set. The progress views are shown first. A definition
        // that is neither 100 nor 200, or an empty queue, leaves them showing with no download
        // started.
        if (event.downloadStart) {
            downloadProgressBarId.setVisibility(View.VISIBLE);
            downloadConditionLayout.setVisibility(View.VISIBLE);
            long definition = event.selectedDefinition;
            if (storyInfoList.size() > 0) {
                if (definition == HIGH_DEFINITION) {
                    downloadPresenter.downloadFiles(storyInfoList, HIGH_DEFINITION);
                } else if (definition == ORIGINAL_DEFINITION) {
                    downloadPresenter.downloadFiles(storyInfoList, ORIGINAL_DEFINITION);
                }
            }
        }
    }

    //接收传递下来的下载进度参数
    public void onEventMainThread(MsgNetworkEveBusDownload download) {
        // Stores the total for the finish handler and shows current over total. For example,
        // currentIndex 2 with totalNum 5 puts the bar at 2 of 5 and the text at 2/5.
        totalDownloadNum = download.totalNum;
        downloadProgressBarId.setMax(download.totalNum);
        downloadProgressBarId.setValue(download.currentIndex);
        tvDownloadCondition.setText(download.currentIndex + "" + "/" + download.totalNum);
    }

    //接收传递下来的下载结束标记
    public void onEventMainThread(MsgNetworkEveBusDownloadTag download) {
        // On finish, the bar is filled to the last known total, for example 5/5. The text is first
        // set to the finished string and then immediately replaced by the count.
        if (download.downloadTag) {
            tvDownloadCondition.setText(R.string.string_download_finished);
            downloadProgressBarId.setMax(totalDownloadNum);
            downloadProgressBarId.setValue(totalDownloadNum);
            tvDownloadCondition.setText(totalDownloadNum + "" + "/" + totalDownloadNum);
            // After one second, the progress views are hidden and a saved toast is shown. The null
            // check covers the case where onDestroy ran within that second, since
            // ButterKnife.reset nulls the views.
            downloadProgressBarId.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (downloadProgressBarId == null) {
                        return;
                    }
                    downloadConditionLayout.setVisibility(View.GONE);
                    downloadProgressBarId.setVisibility(View.GONE);
                    ToastUtils.show(UGCDetailNewActivity.this, "已保存至手机");
                }
            }, 1000);
        }
    }

    /**
     * Accepts Boolean events from the default bus and does nothing with them.
     */
    public void onEvent(Boolean event) {
    }

    /**
     * Opens the quality picker anchored to the bottom centre of the root layout, which is found
     * again by id.
     */
    private void showWindow() {
        SelectMaterialArticulationPopupWindow selectWindow =
                new SelectMaterialArticulationPopupWindow(this, 1);
        selectWindow.showAtLocation((View) findViewById(R.id.ugcDetailLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Copies the post's display fields into a CreateStoryInfo and starts BrowseDetailActivity with
     * it under tag_story_info, plus the story id and user id as separate extras. The title comes
     * from race, so showActivityInfo must have supplied one.
     */
    private void openStoryDetail(UGCInfo info) {
        CreateStoryInfo storyInfo = new CreateStoryInfo();
        storyInfo.setUser_name(info.getUser_name());
        storyInfo.setUser_img(info.getUser_img());
        storyInfo.setTitle_page(info.getTitle_page());
        storyInfo.setUrl(info.getUrl());
        storyInfo.setMedia_type(info.getMedia_type());
        storyInfo.setUid(info.getUid());
        storyInfo.setTitle(race.getActivity_title());
        Intent intent = new Intent(this, BrowseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_story_info",
                storyInfo);
        intent.putExtras(bundle);
        intent.putExtra("tag_story_id",
                info.getStory_id());
        intent.putExtra("tag_u_id", info.getUid());
        startActivity(intent);
    }


    /**
     * Swaps the cover and play button for the video view, then wires the controller and all four
     * listeners before start so no player event is missed. The spinner stays visible until
     * onPrepared or a buffering-end info hides it.
     */
    private void playVideo(String uri) {
        ivTitlePageUgcListItem.setVisibility(View.GONE);
        btnPlayUgcListItem.setVisibility(View.GONE);
        videoUgcListItem.setVisibility(View.VISIBLE);
        // The field records whether the uri is remote; isLocalVideo is its inverse, and both
        // values are handed to the controller.
        isRemoteVideo = !URIUtil.isUrlLocalFile(uri);
        boolean isLocalVideo = isRemoteVideo ?
                false : true;

        boolean isRemoteVideo = !isLocalVideo;
        mediaController = new MediaController(activity, isLocalVideo,
                isRemoteVideo, ivTitlePageUgcListItem,
                btnPlayUgcListItem, videoUgcListItem);
        mediaController.setMediaPlayer(videoUgcListItem);
        videoUgcListItem.setMediaController(mediaController);
        videoUgcListItem.setVideoPath(uri);
        videoUgcListItem.setOnErrorListener(this);
        videoUgcListItem.setOnCompletionListener(this);
        videoUgcListItem.setOnInfoListener(this);
        videoUgcListItem.setOnPreparedListener(this);
        videoUgcListItem.requestFocus();
        videoUgcListItem.start();
        pbUgcListItem.setVisibility(View.VISIBLE);
    }


    /**
     * Anonymous users are sent to login. For anyone else, the icon and count change at once and
     * the new state is saved through the presenter, with 1 to like and 0 to unlike. Nothing
     * happens before the post has loaded.
     */
    private void toggleLike() {
        if (LoginManager.isAnonymityLogined()) {
            ToggleAcitivyUtil.toLoginActivity(this, true);
        } else {
            if (ugcInfo != null) {
                if (ugcInfo.getIs_like() == 0) {
                    likeImageId.setImageResource(R.drawable.iv_liked);
                    //点赞+1
                    ugcPresenter.saveSupportStatus(ugcId,
                            LoginManager.getUserUid(), 1,
                            ugcInfo.getActivity_id());
                    // For example, 4 likes shows 5, and 5 is stored in the cached post.
                    likeCountId.setText(String.valueOf((ugcInfo.getLike_count() + 1)));
                    ugcInfo.setIs_like(1);
                    ugcInfo.setLike_count(ugcInfo.getLike_count() + 1);
                } else {
                    likeImageId.setImageResource(R.drawable.iv_unliked);
                    //点赞-1
                    ugcPresenter.saveSupportStatus(ugcId,
                            LoginManager.getUserUid(), 0,
                            ugcInfo.getActivity_id());
                    int count = ugcInfo.getLike_count();
                    // The count never goes below 0: 3 becomes 2, while 0 stays 0.
                    if (count > 0) {
                        likeCountId.setText(String.valueOf(count - 1));
                        ugcInfo.setLike_count(ugcInfo.getLike_count() - 1);
                    } else {
                        likeCountId.setText(String.valueOf(count));
                    }
                    ugcInfo.setIs_like(0);
                }
            }
        }

    }


    private void openComment() {
        if (ugcInfo != null) {
            // Passes the post id and the activity title taken from race.
            ToggleAcitivyUtil.toPictureStoryCommentActivity(this, ugcId, race.getTitle());
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        pbUgcListItem.setVisibility(View.GONE);
        videoUgcListItem.setVisibility(View.GONE);
        ivTitlePageUgcListItem.setVisibility(View.VISIBLE);
        btnPlayUgcListItem.setVisibility(View.VISIBLE);
        videoUgcListItem.stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Shows the spinner while the player buffers and hides it when buffering ends. Returning
        // true marks the info as handled.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (pbUgcListItem != null) {
                pbUgcListItem.setVisibility(View.VISIBLE);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (pbUgcListItem != null) {
                pbUgcListItem.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        pbUgcListItem.setVisibility(View.GONE);
        displayDuration = 3000;
    }

    @Override
    public Activity getViewActivity() {
        return UGCDetailNewActivity.this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ugcPresenter.cancleRequest();
        activity = null;
        ugcPresenter = null;
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

}
