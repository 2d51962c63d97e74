/*
 * Shows one posted photo or video together with its comment list. onCreate reads the post id from
 * the launching intent, sets up the zoomable list and asks the presenter to fetch the comments and
 * the header data. The presenter answers through the View_UGCDetailActivity methods: showUgcInfo
 * fills the header (media, author, like and share controls), and showUGCDetailList fills the
 * adapter and the comment count. Comments are sent from the bottom bar and may be addressed to a
 * user picked through atThisOne. Video posts play inside the header, and this activity receives
 * the player events that switch between the cover image and the video.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.ecloud.pulltozoomview.PullToZoomListViewEx;
import com.pili.pldroid.player.widget.VideoView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_UGCDetail;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ObjCanLikeBase;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.UGCComment;
import net.cydaren.iyd.response.model.UGCInfo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareUGCInfoStrategy;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ThirdPartyControlCenter;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.UGCDetailListAdapter;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.iview.View_UGCDetailActivity;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 随手拍详情
 * 对应的布局 activity_ugc_detail.xml
 */
public class UGCDetailActivity extends BaseActionbarActivity
        implements ObjCanLikeBase.ObjChangedListener, UGCDetailListAdapter.AtSomeoneClicked, View_UGCDetailActivity,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * Intent extra key under which callers pass the post id as an int.
     */
    public static final String TAG_UGC_Id = "tag_ugc_id";
    /**
     * Id sent with every fetch and every new comment; it is read once in onCreate.
     */
    int ugcId = 0;//随手拍id
    Presenter_UGCDetail presenter;
    UGCDetailListAdapter adapter;
    PullToZoomListViewEx listView;
    Activity activity;
    ProgressBar progressBar;
    @InjectView(R.id.et_comment_ugc_detail)
    EditText etCommentUgcDetail;
    @InjectView(R.id.btn_publish_comment_ugc_detail)
    Button btnPublishCommentUgcDetail;


    //下面是head显示部分 控件
    CircleImageView avatarView;
    TextView tvUserName, tvPublishTime, tvContent;
    VideoView videoView;
    ProgressBar videoProgressBar;
    NetworkImageView coverImage;
    ImageView ivAuthority;
    ImageButton playButton;
    RadioButton btnShare;
    CheckBox cbLike;
    TextView tvLikeCount, tvCommentCount;
    UGCInfo ugcInfo;

    //分享控制
    AShareContent shareContent;

    /**
     * Set once showUgcInfo has received a non-null post; until then the send button does nothing.
     */
    boolean infoLoaded = false;


    /**
     * Stays -1 until atThisOne picks another user; set back to -1 once a comment is sent.
     */
    long atUid = -1; //@的用户id  默认 -1

    /**
     * Reset value for atUid, and also the fallback for ugcId when the intent has no TAG_UGC_Id
     * extra.
     */
    public static final int DEFAULT_AT_UID = -1;


    private MediaController mediaController;
    /**
     * True when playVideo was given a uri that URIUtil does not treat as a local file.
     */
    private boolean isNetworkVideo = false;
    /**
     * Starts at 3000 and is set to 3000 again in onPrepared.
     */
    private int videoTimeout = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc_detail);
        // Must run after setContentView, because the comment-bar fields are looked up in the
        // layout that was just set.
        ButterKnife.inject(this);
        activity = this;
        presenter = new Presenter_UGCDetail(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, ugcId becomes -1, and that value is what reaches
            // fetchCommentList.
            ugcId = intent.getIntExtra(TAG_UGC_Id, DEFAULT_AT_UID);
        }
        listView = (PullToZoomListViewEx) findViewById(R.id.listView_ugc_detail);
        // 布局与新版详情页共用：此页只用评论列表和评论栏，它们在布局里默认隐藏
        findViewById(R.id.ugc_detail_comment_bar).setVisibility(View.VISIBLE);
        // Passes the header layouts to the list before initViews, which looks up the header
        // progress bar and attaches the adapter.
        listView.setup(activity, R.layout.view_ugc_detail_header, R.layout.view_progressbar_header_other);
        initViews();

        // Only starts the request; the header and the list are filled later, when the presenter
        // calls showUgcInfo and showUGCDetailList.
        presenter.fetchCommentList(ugcId);//拉取列表和头部
        btnPublishCommentUgcDetail.setOnClickListener(commentClickListener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogCus.d("onKeyDown   action" + event.getAction());
        // Back with the comment box focused only drops the focus and restores the default hint;
        // the event is consumed, so the activity stays open. With no focus, the key falls through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogCus.d("点击了back");
            if (InputMethodUtil.isInputMethodOpening(this)) {
                LogCus.d("输入法处于显示状态");

            }
            LogCus.d("isFocused" + etCommentUgcDetail.isFocused());
            LogCus.d("isActivated" + etCommentUgcDetail.isActivated());
            LogCus.d("isEnabled" + etCommentUgcDetail.isEnabled());
            LogCus.d("isInEditMode" + etCommentUgcDetail.isInEditMode());
            LogCus.d("isInTouchMode" + etCommentUgcDetail.isInTouchMode());
            LogCus.d("isSelected" + etCommentUgcDetail.isSelected());


            if (etCommentUgcDetail.isFocused()) {
                LogCus.d("edittext处于有  焦点状态");
                etCommentUgcDetail.setHint(R.string.edittext_default_hint);
                etCommentUgcDetail.clearFocus();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        progressBar = ViewsUtil.find(activity, R.id.progressbar_header_other);
        // The activity is passed as the second argument; it implements the adapter's
        // AtSomeoneClicked callback, whose atThisOne handles taps on a commenter.
        adapter = new UGCDetailListAdapter(activity, this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //这里目前嘛也不干
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ensures the header spinner is hidden when the page leaves the screen, even if a request
        // was still running.
        hideProgressbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels outstanding requests, then clears activity and presenter. Callbacks that check
        // these for null (hideKeyboard, the like checkbox) then do nothing if they fire late.
        presenter.cancleRequest();
        activity = null;
        presenter = null;
    }


    @Override
    public void showUgcInfo(final UGCInfo info) {
        // A null post is ignored, which leaves infoLoaded false, so comments cannot be sent.
        if (null != info) {
            infoLoaded = true;
            ugcInfo = info;
            // Registers for like changes on this post; objInfoChanged then redraws the checkbox
            // and the count.
            ugcInfo.addObjChangeListener(this);
            avatarView = ViewsUtil.find(activity, R.id.civ_user_ugc_detail_header);
            tvUserName = ViewsUtil.find(activity, R.id.tv_user_name_ugc_detail_header);
            tvContent = ViewsUtil.find(activity, R.id.tv_user_content_ugc_detail_header);
            ivAuthority = ViewsUtil.find(activity, R.id.iv_user_authority_ugc_detail_header);
            coverImage = ViewsUtil.find(activity, R.id.iv_user_cover_img_ugc_detail_header);
            tvPublishTime = ViewsUtil.find(activity, R.id.tv_publish_time_ugc_detail_header);
            btnShare = ViewsUtil.find(activity, R.id.btn_share_ugc_detail_header);
            playButton = ViewsUtil.find(activity, R.id.btn_play_video_ugc_detail_header);
            videoView = ViewsUtil.find(activity, R.id.my_video_view_ugc_detail_header);
            videoProgressBar = ViewsUtil.find(activity, R.id.progrss_bar_my_video_player_ugc_detail_header);
            tvLikeCount = ViewsUtil.find(activity, R.id.tv_like_count_ugc_detail_header);
            cbLike = ViewsUtil.find(activity, R.id.cb_like_ugc_detail_header);
            tvCommentCount = ViewsUtil.find(activity, R.id.tv_comment_count_toolbar);
            ImageUtils.showCircleImgViaNet(avatarView, info.getUser_img(), R.drawable.avatar_holder);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toProfileActivity(activity, info.getUid());
                }
            });
            tvUserName.setText(info.getUser_name());
            // Blank content hides the text view entirely instead of showing an empty line.
            if (StringUtils.isBlank(info.getContent())) {
                tvContent.setVisibility(View.GONE);
            } else {
                tvContent.setText(StringUtils.toStrValue(info.getContent()));
            }
            if (info.isAuthorities()) {
                ivAuthority.setVisibility(View.VISIBLE);
            } else {
                ivAuthority.setVisibility(View.GONE);
            }


            // A photo shows its own url as the cover and opens it full screen on tap. A video
            // shows its title_page image as the cover, and only the play button starts playback.
            if (!info.isVideo()) {
                playButton.setVisibility(View.GONE);
                coverImage.setImageUrl(info.getUrl(), ViewsUtil.mImageLoader);
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleAcitivyUtil.toPhotoActivity(activity, ugcInfo.getUrl());
                    }
                });
            } else {
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(info.getUrl());
                    }
                });
                coverImage.setImageUrl(info.getTitle_page(), ViewsUtil.mImageLoader);
                // The cover tap is replaced with an empty listener in the video case.
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
            tvPublishTime.setText(info.publishTime());

            shareContent = new ShareUGCInfoStrategy(this, this);
            btnShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareContent.onBtnClicked(info);
                }
            });


            // The count shown here comes from the post itself; showUGCDetailList later replaces
            // the comment count with the size of the loaded list.
            tvLikeCount.setText(StringUtils.toStrValue(info.getLike_count()));
            cbLike.setChecked(info.isLiked());
            cbLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Anonymous users are sent to login instead of liking; the checkbox state is
                    // then corrected through objInfoChanged only if the post object reports a
                    // change.
                    if (LoginManager.isAnonymityLogined()) {
                        ToggleAcitivyUtil.toLoginActivity(activity, true);
                    } else if (null != presenter) {
                        LogCus.d("onClick 点赞嘛");
                        presenter.addLike(ugcInfo);
                    }
                }
            });
            tvCommentCount.setText(StringUtils.toStrValue(info.getComment_count()));
            //已评论在 拉取评论列表后  更新
        }


    }

    @Override
    public void showActivityInfo(Race race) {
        //这里 不显示啊亲爱的

    }

    @Override
    public void showProgressbar() {
        LogCus.d("显示progressbar");
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        LogCus.d("隐藏progressbar");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void showButton() {
        //这里不需要显示 button
    }

    @Override
    public void showUGCDetailList(List<UGCComment> list) {
        if (null != list) {
            // For a null list the count keeps its previous text, but the null list is still handed
            // to the adapter.
            tvCommentCount.setText(StringUtils.toStrValue(list.size()));
        }
        adapter.fillData(list);
    }

    @Override
    public void hideKeyboard() {//这个是用于在成功评论后 清楚 和  隐藏键盘的
        LogCus.d("UGCDetailActivity", "hideKeyboard");
        // activity is null after onDestroy, so a call arriving after teardown only logs.
        if (etCommentUgcDetail != null && activity != null) {
            LogCus.d("UGCDetailActivity", "hideKeyboard  成功");
            InputMethodUtil.hideSoftInput(etCommentUgcDetail, activity);
            // Clears the typed comment; the send handler leaves the text in place and relies on
            // this call.
            Editable editable = etCommentUgcDetail.getText();
            if (editable != null) editable.clear();
        } else {

            LogCus.d("UGCDetailActivity", "hideKeyboard  失败");
        }
    }

    /**
     * 播放视频
     */
    final void playVideo(final String uri) {

        coverImage.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        // Local files run with isManualMode false and hide the play button on entering full
        // screen. Network streams keep isManualMode true and leave that flag false.
        isNetworkVideo = !URIUtil.isUrlLocalFile(uri);
        boolean isVideoPlayButtonIsGoneWhenEnterFullScreen = false;
        boolean isManualMode = true;
        if (isNetworkVideo) {
            isManualMode = true;
        } else {
            isVideoPlayButtonIsGoneWhenEnterFullScreen = true;
            isManualMode = false;
        }
        // A new controller is created on every play, given the cover, play button and video view
        // so it can switch them itself.
        mediaController = new MediaController(activity, isVideoPlayButtonIsGoneWhenEnterFullScreen, isManualMode, coverImage, playButton, videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(uri);
        /**
         * 监听播放失败
         */
        videoView.setOnErrorListener(this);
        /**
         * 监听播放开始结束
         */
        videoView.setOnCompletionListener(this);
        /**
         * 监听buffering
         */
        videoView.setOnInfoListener(this);
        /**
         * 监听prepare成功
         */
        videoView.setOnPreparedListener(this);
        videoView.requestFocus();
        videoView.start();
        // The spinner stays visible until onPrepared or a buffering-end event hides it.
        videoProgressBar.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the shared ThirdPartyControlCenter instance, after the
        // default handling.
        ThirdPartyControlCenter.instance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void objInfoChanged(ObjCanLikeBase info) {
        // Called for the post registered in showUgcInfo; it reads both the like state and the
        // count back from the changed object.
        cbLike.setChecked(info.isLiked());
        tvLikeCount.setText(StringUtils.toStrValue(info.getLikeCount()));
    }

    @Override
    public Activity getViewActivity() {
        // Returns the activity itself rather than the activity field, which is null after
        // onDestroy.
        return UGCDetailActivity.this;
    }


    @Override
    public void atThisOne(long uid, String name) {

        // Tapping yourself changes nothing: atUid, the hint and the keyboard are left as they
        // were.
        if (!LoginManager.isOneself(uid)) {
            atUid = uid;
            // For name "Bob" the hint reads "@Bob:"; only the hint changes, not the typed text.
            etCommentUgcDetail.setHint(formatAtText(name));

            InputMethodUtil.toggleIMEShowOrHide(this);//弹出键盘
            etCommentUgcDetail.requestFocus();
            LogCus.d("将要@>>>" + uid + ",它叫>" + name);

        }
    }


    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Anonymous users go to login; nothing is sent and the input stays as typed.
            if (LoginManager.isAnonymityLogined()) {
                ToggleAcitivyUtil.toLoginActivity(activity, true);
            } else {
                // Sending needs the header to have loaded (infoLoaded) and the input field to be
                // bound; otherwise the click is ignored without feedback.
                if (infoLoaded && etCommentUgcDetail != null) {//当刷出事后 而且editext 不为空才可以的
                    String comment = String.valueOf(etCommentUgcDetail.getText());
                    // A comment of only whitespace counts as blank, as does an empty one, and
                    // shows a toast instead of sending.
                    if (StringUtils.isBlank(comment)) {
                        showToast(ResourceUtils.getString(R.string.blank_ugc_ptint_message));
                    } else {
                        //向服务器发送
                        presenter.addTopicInfoComment(comment, ugcId, atUid);
                        // The reset follows the send, so only this one comment goes to the chosen
                        // user; the next plain comment goes out with -1.
                        atUid = DEFAULT_AT_UID;
                        //还原提示信息
                        etCommentUgcDetail.setHint(R.string.edittext_default_hint);
                        etCommentUgcDetail.clearFocus();//清除焦点

                    }
                }
            }
        }
    };

    String formatAtText(String name) {
        StringBuilder builder = new StringBuilder("@");
        builder.append(name).append(":");
        return builder.toString();
    }


    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Undoes what playVideo changed: the spinner and video are hidden, and the cover and play
        // button return so the video can be started again.
        videoProgressBar.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        videoView.stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returns false, so the error is not reported as handled here.
        return false;
    }


    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Buffering start shows the spinner and buffering end hides it; other info codes pass
        // through unchanged. The method always returns true.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (videoProgressBar != null) {
                videoProgressBar.setVisibility(View.VISIBLE);
            }

        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (videoProgressBar != null) {
                videoProgressBar.setVisibility(View.GONE);
            }

        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Playback is ready, so the spinner shown in playVideo is hidden.
        videoProgressBar.setVisibility(View.GONE);
        videoTimeout = 3000;
    }
}
