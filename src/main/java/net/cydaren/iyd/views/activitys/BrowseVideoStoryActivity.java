/*
 * Shows one video story. The screen reads a story ID and a flag from its intent, then asks the
 * presenter for the story on every resume. The presenter answers through showVideoStoryInfo and
 * showVideoStroryCount, which fill the header, cover, counters and a list adapter. The last story
 * received is kept in race, and every click action except back needs it to be non-null. Pressing
 * play hides the cover, builds a MediaController around the VideoView and starts playback. The
 * player callbacks then drive the progress bar and restore the cover when the video ends.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pili.pldroid.player.widget.VideoView;
import com.telrovik.ui.BaseActivity;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_BrowseVideoStoryActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.VideoResourceCountAdapter;
import net.cydaren.iyd.views.iview.View_BrowseVideoStoryActivity;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.MediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 类说明 播放视频故事
 */

public class BrowseVideoStoryActivity extends BaseActivity implements View.OnClickListener, View_BrowseVideoStoryActivity, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {
    /**
     * Intent extra key for the story to show; initData reads it with a default of 0.
     */
    public static final String TAG_STORY_ID = "tag_story_id";
    /**
     * Intent extra key for a boolean that, when true, lets showVideoStoryInfo show the activity
     * link.
     */
    public static final String TAG_FLAG = "tag_flag";

    @InjectView(R.id.list_item_story_left_back)
    ImageButton leftButton;
    @InjectView(R.id.list_item_header_photo_id)
    CircleImageView userPhotoId;
    @InjectView(R.id.list_item_header_name_id)
    TextView userNameId;
    @InjectView(R.id.create_time_id)
    TextView createTimeId;
    @InjectView(R.id.list_item_story_left_share)
    ImageButton shareButton;
    @InjectView(R.id.mVideoView)
    VideoView mVideoView;
    @InjectView(R.id.iv_title_page)
    ImageView titlePageNetWork;
    @InjectView(R.id.trailers_play)
    ImageButton openVideoId;
    @InjectView(R.id.progressbar_video_id)
    ProgressBar progressBarVideo;
    @InjectView(R.id.list_item_type_photo_text)
    ListView resourceCountId;
    @InjectView(R.id.like_image_id)
    ImageView likeImageId;
    @InjectView(R.id.like_counts_id)
    TextView likeCountId;
    @InjectView(R.id.comment_image_id)
    ImageView commentImageId;
    @InjectView(R.id.comment_counts_id)
    TextView commentCountId;
    @InjectView(R.id.video_read_counts_id)
    TextView readCountId;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.sub_title)
    TextView subTitle;
    @InjectView(R.id.listview_item_all_photo_resource_counts)
    TextView allVideoCounts;
    @InjectView(R.id.list_item_activity_name_text_id)
    TextView activityNameId;
    /**
     * Created once in initData and set to null in onDestroy.
     */
    Presenter_BrowseVideoStoryActivity presenter;
    private VideoResourceCountAdapter adapter;

    /**
     * Fetching and sharing are skipped only when this equals -1, so a missing extra (read as 0) is
     * still fetched.
     */
    int storyId;
    /**
     * Set by playVideo each time a video starts.
     */
    private boolean isNetworkVideo = false;
    private boolean tagFlag;
    private int playTimeout = 3000;
    private int userId;
    private MediaController mediaController;
    /**
     * Latest story from the presenter; null until the first showVideoStoryInfo call, and in that
     * state the click actions other than back do nothing.
     */
    private Race race;

    /**
     * Views must be injected before initData and bindListeners, because both of them use the
     * injected fields straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_video_story);
        ButterKnife.inject(this);
        initData();
        bindListeners();
    }

    private void initData() {
        Intent intent = getIntent();
        storyId = intent.getIntExtra(TAG_STORY_ID, 0);
        tagFlag = intent.getBooleanExtra(TAG_FLAG, false);
        // The cast narrows whatever getUserUid returns; saveSupportStatus is passed the uncast
        // value instead.
        userId = (int) LoginManager.getUserUid();
        // The guard keeps one presenter per activity instance.
        if (presenter == null) {
            presenter = new Presenter_BrowseVideoStoryActivity(this, this);
        }
        // The adapter starts empty and is filled only when showVideoStroryCount receives a list.
        adapter = new VideoResourceCountAdapter(this);
        resourceCountId.setAdapter(adapter);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeImageId.setOnClickListener(this);
        commentImageId.setOnClickListener(this);
        openVideoId.setOnClickListener(this);
        userPhotoId.setOnClickListener(this);
        activityNameId.setOnClickListener(this);
    }

    /**
     * Refetching on every resume means counts and like state are reloaded after the user returns
     * from comments, login or a profile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (storyId != -1) {
            presenter.fetchVideoStory(storyId, userId);
        }
    }

    /**
     * Dispatches on the clicked view's ID; a click on an ID not listed here falls through to
     * default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_share:
                if (storyId != -1 && race != null) {
                    presenter.shareContent(race);
                } else {
                    LogCus.w("mStoryId == DEFAULT_STORY_ID || mRace == null");
                }
                break;
            case R.id.like_image_id:
                // Anonymous users are sent to the login screen instead of liking.
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(BrowseVideoStoryActivity.this, true);
                } else {
                    if (race != null) {
                        // is_like 0 means not yet liked. The icon switches to detail_heart_icon
                        // (the liked look used by showVideoStoryInfo) and status 1 is saved;
                        // otherwise the icon switches to detail_heart_big and 0 is saved. In both
                        // cases the story is refetched, so the counts and is_like come back from
                        // the presenter.
                        if (race.getIs_like() == 0) {
                            likeImageId.setImageResource(R.mipmap.detail_heart_icon);
                            presenter.saveSupportStatus(race.getTopic_info_id(), LoginManager.getUserUid(), 1);
                            presenter.fetchVideoStory(storyId, userId);
                        } else {
                            likeImageId.setImageResource(R.mipmap.detail_heart_big);
                            presenter.saveSupportStatus(race.getTopic_info_id(), LoginManager.getUserUid(), 0);
                            presenter.fetchVideoStory(storyId, userId);
                        }
                    }
                }
                break;
            case R.id.comment_image_id:
                if (race != null) {
                    // The comment screen gets the topic ID and the title under the extra keys it
                    // reads.
                    Intent intent = new Intent(this, PictureStoryCommentActivity.class);
                    intent.putExtra("tag_topic_id", race.getTopic_info_id());
                    intent.putExtra("tag_story_name", race.getTitle());
                    startActivity(intent);
                }
                break;
            case R.id.trailers_play:
                if (race != null) {
                    playVideo(race.getUrl());
                }
                break;
            case R.id.iv_user_photo:
                if (race != null) {
                    ToggleAcitivyUtil.toProfileActivity(BrowseVideoStoryActivity.this, race.getUid());
                }
                break;
            case R.id.activity_name_id:
                if (race != null) {
                    // A null start time is replaced by 0L, so a number is passed in both branches.
                    if (race.getStart_time() == null) {
                        ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(BrowseVideoStoryActivity.this, race.getActivity_id(), race.getSort(), 0L, race.getTitle(), race.getActivity_type());
                    } else {
                        ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(BrowseVideoStoryActivity.this, race.getActivity_id(), race.getSort(), race.getStart_time(), race.getTitle(), race.getActivity_type());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 视频播放
     *
     * @param videoPath
     */
    private void playVideo(String videoPath) {
        // The cover and play button are hidden before the video view appears; onCompletion
        // reverses these three changes.
        titlePageNetWork.setVisibility(View.GONE);
        openVideoId.setVisibility(View.GONE);
        mVideoView.setVisibility(View.VISIBLE);
        // Anything URIUtil does not treat as a local file counts as a network video.
        isNetworkVideo = !URIUtil.isUrlLocalFile(videoPath);

        // the controller is told whether the source is local or from the network
        boolean isLocalFile = !isNetworkVideo;
        boolean isNetworkFile = isNetworkVideo;
        // A new controller is built on every play, and it is handed the cover, the play button and
        // the video view.
        mediaController = new MediaController(this, isLocalFile, isNetworkFile, titlePageNetWork, openVideoId, mVideoView);

        // The controller and the view are linked in both directions before the path is set.
        mediaController.setMediaPlayer(mVideoView);
        mVideoView.setMediaController(mediaController);
        mVideoView.setVideoPath(videoPath);
        // All four listeners are registered before start, so the first prepare, info or error
        // event reaches this activity.
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.requestFocus();
        mVideoView.start();
        // The bar stays visible until onPrepared or a buffering-end event hides it.
        progressBarVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideoStoryInfo(Race race) {
        // A null story is ignored and the views keep whatever they showed before.
        if (race != null) {
            this.race = race;
            // The story's ID is overwritten with this screen's storyId, so the object later handed
            // to shareContent carries it.
            this.race.setStory_id(storyId);
            userNameId.setText(this.race.getUser_name());
            ImageUtils.showCircleImgViaNet(userPhotoId, this.race.getUser_img(), R.mipmap.defatult_head_img);
            // The cover view's current size is passed; before layout, both getWidth and getHeight
            // return 0.
            ViewsUtil.showNetworkImgWithDefaultImg(titlePageNetWork, titlePageNetWork.getWidth(), titlePageNetWork.getHeight(), this.race.getTitle_page());
            openVideoId.setVisibility(View.VISIBLE);
            mainTitle.setText(this.race.getTitle());
            // An empty subtitle, or the literal text "null", is shown as an empty line.
            if (this.race.getSubtitle().equals("") ||
                    this.race.getSubtitle().equals("null")) {
                subTitle.setText("");
            } else {
                subTitle.setText(this.race.getSubtitle());
            }
            createTimeId.setText(String.valueOf(DateUtil.iydFormatDateLong(this.race.getCreate_time())));
            // Maps like state to the icon: 0 shows detail_heart_big and any other value shows
            // detail_heart_icon. The like click sets the opposite icon before the refetch.
            if (this.race.getIs_like() == 0) {
                likeImageId.setImageResource(R.mipmap.detail_heart_big);
            } else {
                likeImageId.setImageResource(R.mipmap.detail_heart_icon);
            }
            likeCountId.setText(String.valueOf(this.race.getLike_count()));
            commentCountId.setText(String.valueOf(this.race.getComment_count()));
            readCountId.setText(String.valueOf(this.race.getRead_count()));
            // The link appears only when the intent flag is true and the story belongs to an
            // activity (ID not 0); in every other case it is GONE.
            if (tagFlag == true && this.race.getActivity_id() != 0) {
                activityNameId.setVisibility(View.VISIBLE);
                activityNameId.setText("活动 | " + this.race.getActivity_title());
            } else {
                activityNameId.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores a null list. Otherwise the adapter is refilled and the label shows the list size,
     * for example 3 cards gives "故事合集来自3人".
     */
    @Override
    public void showVideoStroryCount(ArrayList<Race> cards) {
        if (cards != null) {
            adapter.fillData(cards);
            allVideoCounts.setText("故事合集来自" + String.valueOf(cards.size()) + "人");
        }
    }

    @Override
    public void finishThisActivity() {
        finish();
    }

    @Override
    public void toEditPage() {
        // do nothing
    }

    /**
     * Asks for confirmation first; the delete runs only on the positive button, and the negative
     * button just dismisses the dialog.
     */
    @Override
    public void deleteItem() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delet_photo)
                .setMessage(R.string.confirm_delete)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteStory(storyId);   // 删除的服务
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public Activity getViewActivity() {
        return BrowseVideoStoryActivity.this;
    }

    @Override
    public void showButton() {
        // do nothing
    }

    @Override
    public void showProgressbar() {
        // The null check covers calls that arrive after onDestroy, when ButterKnife.reset has
        // cleared the field.
        if (progressBarVideo != null) {
            progressBarVideo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (progressBarVideo != null) {
            progressBarVideo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String toastMessage) {
        ToastUtils.show(this, toastMessage);
    }

    /**
     * Restores the cover and play button and stops playback, so the next press on play goes
     * through playVideo again with a new controller.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        progressBarVideo.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        titlePageNetWork.setVisibility(View.VISIBLE);
        openVideoId.setVisibility(View.VISIBLE);
        mVideoView.stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // Returns false, so the error is reported as not handled here.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Only the buffering start and end codes toggle the progress bar; every code, including
        // ignored ones, returns true.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Hides the bar that playVideo showed while the source was preparing.
        progressBarVideo.setVisibility(View.GONE);
        playTimeout = 3000;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset nulls every injected view field; from here the presenter reference is dropped as
        // well.
        ButterKnife.reset(this);
        presenter = null;
    }
}
