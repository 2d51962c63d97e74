/*
 * Shows one shared story: up to 17 image or video slots with captions, author details, like,
 * comment and read counters, optional looping background music, and an optional link to a related
 * activity. onResume reads the story id from the launching Intent and asks
 * Presenter_StoryActivityNew to fetch the data; the presenter answers through the
 * View_StoryActivityNew callbacks, which fill the index-aligned view lists built in initViews.
 * Every click is handled by onClick, which maps each slot id to a storyInfos index for browsing or
 * video playback, or runs like, comment, share, music and navigation actions. A MediaPlayer plays
 * the music, while the IMediaPlayer listener methods drive the progress bar and cover image of the
 * one video currently playing. Later resumes fetch again only after an EventBus
 * StoryDetailChangedEveBus event or a return from the comment page.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pili.pldroid.player.widget.VideoView;
import com.telrovik.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_StoryActivityNew;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.StoryDetailChangedEveBus;
import net.cydaren.iyd.share.strategy.SharePuzzleStoryStrategy;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.IYDUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StoryMusicUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.iview.View_StoryActivityNew;
import net.cydaren.iyd.views.widget.CircleImageView;
import net.cydaren.iyd.views.widget.MediaController;

import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 用户分享故事显示详情界面
 */
public class StoryDetailActivity extends BaseActivity implements View.OnClickListener,
        View_StoryActivityNew, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

    @InjectView(R.id.image_story_1)
    ImageView imageStory1;
    @InjectView(R.id.main_title)
    TextView mainTitle;
    @InjectView(R.id.sub_title)
    TextView subTitle;
    @InjectView(R.id.text_1)
    TextView text1;
    @InjectView(R.id.image_story_2)
    ImageView imageStory2;
    @InjectView(R.id.text_2)
    TextView text2;
    @InjectView(R.id.image_story_3)
    ImageView imageStory3;
    @InjectView(R.id.image_story_4)
    ImageView imageStory4;
    @InjectView(R.id.image_story_5)
    ImageView imageStory5;
    @InjectView(R.id.text_3)
    TextView text3;
    @InjectView(R.id.image_story_6)
    ImageView imageStory6;
    @InjectView(R.id.image_story_7)
    ImageView imageStory7;
    @InjectView(R.id.image_story_8)
    ImageView imageStory8;
    @InjectView(R.id.image_story_9)
    ImageView imageStory9;
    @InjectView(R.id.text_4)
    TextView text4;
    @InjectView(R.id.image_story_10)
    ImageView imageStory10;
    @InjectView(R.id.text_5)
    TextView text5;
    @InjectView(R.id.image_story_11)
    ImageView imageStory11;
    @InjectView(R.id.image_story_12)
    ImageView imageStory12;
    @InjectView(R.id.image_story_13)
    ImageView imageStory13;
    @InjectView(R.id.text_6)
    TextView text6;
    @InjectView(R.id.image_story_14)
    ImageView imageStory14;
    @InjectView(R.id.image_story_15)
    ImageView imageStory15;
    @InjectView(R.id.image_story_16)
    ImageView imageStory16;
    @InjectView(R.id.image_story_17)
    ImageView imageStory17;
    @InjectView(R.id.like_count_id)
    TextView likeCountId;
    @InjectView(R.id.comment_count_id)
    TextView commentCountId;
    @InjectView(R.id.read_count_id)
    TextView readCountId;
    @InjectView(R.id.like_image_id)
    ImageView likeImageId;
    @InjectView(R.id.comment_image_id)
    ImageView commentImageId;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.user_photo_id)
    CircleImageView userPhotoId;
    @InjectView(R.id.user_name_id)
    TextView userNameId;
    @InjectView(R.id.create_time_id)
    TextView createTimeId;
    @InjectView(R.id.share_button)
    ImageButton shareButton;
    @InjectView(R.id.open_music)
    CircleImageView openMusic;
    @InjectView(R.id.image_video_1)
    ImageButton imageVideo1;
    @InjectView(R.id.image_video_2)
    ImageButton imageVideo2;
    @InjectView(R.id.image_video_3)
    ImageButton imageVideo3;
    @InjectView(R.id.image_video_4)
    ImageButton imageVideo4;
    @InjectView(R.id.image_video_5)
    ImageButton imageVideo5;
    @InjectView(R.id.image_video_6)
    ImageButton imageVideo6;
    @InjectView(R.id.image_video_7)
    ImageButton imageVideo7;
    @InjectView(R.id.image_video_8)
    ImageButton imageVideo8;
    @InjectView(R.id.image_video_9)
    ImageButton imageVideo9;
    @InjectView(R.id.image_video_10)
    ImageButton imageVideo10;
    @InjectView(R.id.image_video_11)
    ImageButton imageVideo11;
    @InjectView(R.id.image_video_12)
    ImageButton imageVideo12;
    @InjectView(R.id.image_video_13)
    ImageButton imageVideo13;
    @InjectView(R.id.image_video_14)
    ImageButton imageVideo14;
    @InjectView(R.id.image_video_15)
    ImageButton imageVideo15;
    @InjectView(R.id.image_video_16)
    ImageButton imageVideo16;
    @InjectView(R.id.image_video_17)
    ImageButton imageVideo17;
    @InjectView(R.id.progress_bar_video)
    ProgressBar progressBarVideo;
    /**
     * openVideoViewN stays hidden until playVideo shows it; it pairs with imageStoryN and
     * imageVideoN through the shared list index N minus one.
     */
    @InjectView(R.id.openVideoView_1)
    VideoView openVideoView1;
    @InjectView(R.id.openVideoView_2)
    VideoView openVideoView2;
    @InjectView(R.id.openVideoView_3)
    VideoView openVideoView3;
    @InjectView(R.id.openVideoView_4)
    VideoView openVideoView4;
    @InjectView(R.id.openVideoView_5)
    VideoView openVideoView5;
    @InjectView(R.id.openVideoView_6)
    VideoView openVideoView6;
    @InjectView(R.id.openVideoView_7)
    VideoView openVideoView7;
    @InjectView(R.id.openVideoView_8)
    VideoView openVideoView8;
    @InjectView(R.id.openVideoView_9)
    VideoView openVideoView9;
    @InjectView(R.id.openVideoView_10)
    VideoView openVideoView10;
    @InjectView(R.id.openVideoView_11)
    VideoView openVideoView11;
    @InjectView(R.id.openVideoView_12)
    VideoView openVideoView12;
    @InjectView(R.id.openVideoView_13)
    VideoView openVideoView13;
    @InjectView(R.id.openVideoView_14)
    VideoView openVideoView14;
    @InjectView(R.id.openVideoView_15)
    VideoView openVideoView15;
    @InjectView(R.id.openVideoView_16)
    VideoView openVideoView16;
    @InjectView(R.id.openVideoView_17)
    VideoView openVideoView17;
    /**
     * These layouts wrap each slot; showStoryImages makes one visible for each entry in
     * storyInfos, starting from relativeLayout1.
     */
    @InjectView(R.id.layout_1)
    RelativeLayout relativeLayout1;
    @InjectView(R.id.layout_2)
    RelativeLayout relativeLayout2;
    @InjectView(R.id.layout_3)
    RelativeLayout relativeLayout3;
    @InjectView(R.id.layout_4)
    RelativeLayout relativeLayout4;
    @InjectView(R.id.layout_5)
    RelativeLayout relativeLayout5;
    @InjectView(R.id.layout_6)
    RelativeLayout relativeLayout6;
    @InjectView(R.id.layout_7)
    RelativeLayout relativeLayout7;
    @InjectView(R.id.layout_8)
    RelativeLayout relativeLayout8;
    @InjectView(R.id.layout_9)
    RelativeLayout relativeLayout9;
    @InjectView(R.id.layout_10)
    RelativeLayout relativeLayout10;
    @InjectView(R.id.layout_11)
    RelativeLayout relativeLayout11;
    @InjectView(R.id.layout_12)
    RelativeLayout relativeLayout12;
    @InjectView(R.id.layout_13)
    RelativeLayout relativeLayout13;
    @InjectView(R.id.layout_14)
    RelativeLayout relativeLayout14;
    @InjectView(R.id.layout_15)
    RelativeLayout relativeLayout15;
    @InjectView(R.id.layout_16)
    RelativeLayout relativeLayout16;
    @InjectView(R.id.layout_17)
    RelativeLayout relativeLayout17;

    /**
     * Created in onCreate with this activity as both context and view, and set to null in
     * onDestroy.
     */
    Presenter_StoryActivityNew presenter;
    /**
     * Read once in onCreate and sent with every fetchStoryData call; a later login change is not
     * picked up while this screen lives.
     */
    private long userUid;
    /**
     * Only passed on to the edit page in toEditPage; a null value from the presenter keeps
     * whatever was stored before.
     */
    private JSONObject storyInfoJson;
    private int musicId; // 活动关联的音乐id，从1开始
    private MediaPlayer mediaPlayer;
    /**
     * Intent extra keys read in onResume; openBrowseDetail uses the same text "tag_story_id" as a
     * literal key for BrowseDetailActivity.
     */
    public static final String TAG_STORY_ID = "tag_story_id";
    public static final String TAG_FLAG = "tag_flag";
    /**
     * Null until setActivityAssociation receives the first non-null association; share, comment,
     * profile and edit paths read it, and some of them check for null first.
     */
    private Race race;
    /**
     * Index i here lines up with index i of storyImages, videoButtons, videoViews and
     * storyLayouts.
     */
    private ArrayList<CreateStoryInfo> storyInfos; // 所有图片信息
    /**
     * Index 0 goes to mainTitle, 1 to subTitle and 2 to 7 to text1..text6; index 0 is also what
     * openComment and openBrowseDetail pass on as the story's text.
     */
    private ArrayList<String> contents; // 所有图片相关的内容
    private ArrayList<ImageButton> videoButtons; // 所有的视频播放按钮
    private ArrayList<VideoView> videoViews; // 所有的视频
    private ArrayList<TextView> textViews; // 所有的文字内容
    private ArrayList<ImageView> storyImages; // 所有的预览图
    private ArrayList<RelativeLayout> storyLayouts; // 所有图片包裹布局
    /**
     * Read from TAG_FLAG; together with a non-zero activity id it decides whether the activity
     * link row is shown.
     */
    private boolean fromActivity;
    /**
     * Set by onEventMainThread and consumed by the next onResume, which fetches and clears it.
     */
    private boolean detailChanged = false;
    /**
     * -1 means the id has not yet been read from the Intent; onResume reads the Intent only while
     * it still holds -1.
     */
    int storyId = -1;
    // 当前所需要的七牛播放器配置
    private MediaController mediaController;
    // 当前正在播放的视频控件
    private VideoView currentVideoView;
    /**
     * currentImage and currentVideoButton belong to the same slot as currentVideoView, so the next
     * playVideo or onCompletion can restore that slot's cover and play button.
     */
    private ImageView currentImage;
    private ImageButton currentVideoButton;
    private String currentVideoUrl;

    private boolean isRemoteVideo = false; // 默认播放本地视频
    private int timeout = 3000;
    @InjectView(R.id.activity_name_id)
    TextView activityNameId;
    @InjectView(R.id.activity_name_layout)
    LinearLayout activityNameLayout;
    /**
     * Turned false on the second and later onResume calls, so the first-load fetch condition holds
     * only once.
     */
    private boolean firstLoad = true;
    /**
     * Set when openComment opens the comment page; the next onResume clears it and fetches again.
     */
    private boolean needRefresh = false;


    /**
     * Order matters here: setContentView must come before ButterKnife.inject so the views exist,
     * and injection before initViews and bindListeners, which read the fields. Registering with
     * EventBus lets onEventMainThread receive change events. No data is loaded yet; the first
     * fetch waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_home_new);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // 初始化presenter层
        presenter = new Presenter_StoryActivityNew(this, this);
        userUid = LoginManager.getUserUid();
        initViews();
        bindListeners();

    }

    /**
     * 控件初始化
     */
    private void initViews() {
        // Starts with a player that has no data source, so isPlaying reports false until
        // toggleMusic replaces it with a prepared player.
        mediaPlayer = new MediaPlayer();

        // List position is the slot index: position 0 is slot 1 and position 16 is slot 17, and
        // showStoryImages, playVideo and openBrowseDetail all depend on that order.
        storyImages = new ArrayList<>();
        storyImages.add(imageStory1);
        storyImages.add(imageStory2);
        storyImages.add(imageStory3);
        storyImages.add(imageStory4);
        storyImages.add(imageStory5);
        storyImages.add(imageStory6);
        storyImages.add(imageStory7);
        storyImages.add(imageStory8);
        storyImages.add(imageStory9);
        storyImages.add(imageStory10);
        storyImages.add(imageStory11);
        storyImages.add(imageStory12);
        storyImages.add(imageStory13);
        storyImages.add(imageStory14);
        storyImages.add(imageStory15);
        storyImages.add(imageStory16);
        storyImages.add(imageStory17);

        // Only eight text views exist, so showAllContentsInfo ignores content entries past index
        // 7.
        textViews = new ArrayList<>();
        textViews.add(mainTitle);
        textViews.add(subTitle);
        textViews.add(text1);
        textViews.add(text2);
        textViews.add(text3);
        textViews.add(text4);
        textViews.add(text5);
        textViews.add(text6);

        // Same order as storyImages, so videoButtons.get(i) is the play button of the slot whose
        // cover is storyImages.get(i).
        videoButtons = new ArrayList<>();
        videoButtons.add(imageVideo1);
        videoButtons.add(imageVideo2);
        videoButtons.add(imageVideo3);
        videoButtons.add(imageVideo4);
        videoButtons.add(imageVideo5);
        videoButtons.add(imageVideo6);
        videoButtons.add(imageVideo7);
        videoButtons.add(imageVideo8);
        videoButtons.add(imageVideo9);
        videoButtons.add(imageVideo10);
        videoButtons.add(imageVideo11);
        videoButtons.add(imageVideo12);
        videoButtons.add(imageVideo13);
        videoButtons.add(imageVideo14);
        videoButtons.add(imageVideo15);
        videoButtons.add(imageVideo16);
        videoButtons.add(imageVideo17);

        videoViews = new ArrayList<>();
        videoViews.add(openVideoView1);
        videoViews.add(openVideoView2);
        videoViews.add(openVideoView3);
        videoViews.add(openVideoView4);
        videoViews.add(openVideoView5);
        videoViews.add(openVideoView6);
        videoViews.add(openVideoView7);
        videoViews.add(openVideoView8);
        videoViews.add(openVideoView9);
        videoViews.add(openVideoView10);
        videoViews.add(openVideoView11);
        videoViews.add(openVideoView12);
        videoViews.add(openVideoView13);
        videoViews.add(openVideoView14);
        videoViews.add(openVideoView15);
        videoViews.add(openVideoView16);
        videoViews.add(openVideoView17);

        storyLayouts = new ArrayList<>();
        storyLayouts.add(relativeLayout1);
        storyLayouts.add(relativeLayout2);
        storyLayouts.add(relativeLayout3);
        storyLayouts.add(relativeLayout4);
        storyLayouts.add(relativeLayout5);
        storyLayouts.add(relativeLayout6);
        storyLayouts.add(relativeLayout7);
        storyLayouts.add(relativeLayout8);
        storyLayouts.add(relativeLayout9);
        storyLayouts.add(relativeLayout10);
        storyLayouts.add(relativeLayout11);
        storyLayouts.add(relativeLayout12);
        storyLayouts.add(relativeLayout13);
        storyLayouts.add(relativeLayout14);
        storyLayouts.add(relativeLayout15);
        storyLayouts.add(relativeLayout16);
        storyLayouts.add(relativeLayout17);
    }


    /**
     * 为所有按钮绑定点击事件
     */
    private void bindListeners() {
        // Every view bound here shares this activity as its listener and onClick tells them apart
        // by view id; a view bound here without a matching case in onClick does nothing when
        // clicked.
        leftButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeImageId.setOnClickListener(this);
        commentImageId.setOnClickListener(this);
        openMusic.setOnClickListener(this);
        activityNameId.setOnClickListener(this);

        imageStory1.setOnClickListener(this);
        imageStory2.setOnClickListener(this);
        imageStory3.setOnClickListener(this);
        imageStory4.setOnClickListener(this);
        imageStory5.setOnClickListener(this);
        imageStory6.setOnClickListener(this);
        imageStory7.setOnClickListener(this);
        imageStory8.setOnClickListener(this);
        imageStory9.setOnClickListener(this);
        imageStory10.setOnClickListener(this);
        imageStory11.setOnClickListener(this);
        imageStory12.setOnClickListener(this);
        imageStory13.setOnClickListener(this);
        imageStory14.setOnClickListener(this);
        imageStory15.setOnClickListener(this);
        imageStory16.setOnClickListener(this);
        imageStory17.setOnClickListener(this);

        imageVideo1.setOnClickListener(this);
        imageVideo2.setOnClickListener(this);
        imageVideo3.setOnClickListener(this);
        imageVideo4.setOnClickListener(this);
        imageVideo5.setOnClickListener(this);
        imageVideo6.setOnClickListener(this);
        imageVideo7.setOnClickListener(this);
        imageVideo8.setOnClickListener(this);
        imageVideo9.setOnClickListener(this);
        imageVideo10.setOnClickListener(this);
        imageVideo11.setOnClickListener(this);
        imageVideo12.setOnClickListener(this);
        imageVideo13.setOnClickListener(this);
        imageVideo14.setOnClickListener(this);
        imageVideo15.setOnClickListener(this);
        imageVideo16.setOnClickListener(this);
        imageVideo17.setOnClickListener(this);

        userPhotoId.setOnClickListener(this);

    }

    /**
     * Example: the first resume after launch with extra 42 sets storyId to 42 and, with firstLoad
     * still true, fetches. Coming back from another screen, storyId is 42, so firstLoad turns
     * false and a fetch happens only if detailChanged or needRefresh is set. If the Intent carries
     * no story id, storyId stays -1 and nothing is fetched.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 首次加载，接收，打开详情页
        if (storyId == -1) {
            Intent intent = getIntent();
            // The -1 default keeps the sentinel when the extra is absent, so the next resume reads
            // the Intent again.
            storyId = intent.getIntExtra(TAG_STORY_ID, -1);
            fromActivity = intent.getBooleanExtra(TAG_FLAG, false);

        } else {
            // 详情发生过改变，刷新数据
            firstLoad = false;
        }

        // 判断数据是否为首次加载或数据发生改变需要重新刷新（同一个activity生命周期方法重复调用）
        if ((storyId != -1 && firstLoad) || detailChanged) {
            // 获取故事所有信息
            presenter.fetchStoryData(storyId, userUid);
            // Cleared as soon as the request is started, so a later resume does not fetch again
            // unless a new event sets the flag.
            detailChanged = false;
        }

        // Handled apart from detailChanged: returning from openComment fetches again even when no
        // change event arrived.
        if (needRefresh) {
            needRefresh = false;
            if (storyId != -1) {
                // 获取故事所有信息
                presenter.fetchStoryData(storyId, userUid);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Lets the presenter close this screen through the view interface.
     */
    @Override
    public void finishThisActivity() {
        finish();
    }

    /**
     * 根据返回的数据设置所有预览图
     *
     * @param storyInfos
     */
    @Override
    public void showAllPicInfo(ArrayList<CreateStoryInfo> storyInfos) {
        // Stored before drawing because onClick later passes this field to openBrowseDetail and
        // playVideo; slot clicks therefore need this callback to have run first.
        this.storyInfos = storyInfos;

        showStoryImages(storyInfos, storyImages);
    }


    /**
     * 根据返回的数据设置所有预览图相关的内容
     *
     * @param contents
     */
    @Override
    public void showAllContentsInfo(ArrayList<String> contents) {
        // Stored for openComment and openBrowseDetail, which read its first entry.
        this.contents = contents;
        // Stops at the shorter of contents and textViews: with 10 entries only the first 8 are
        // shown.
        for (int i = 0; i < contents.size() && i < textViews.size(); i++) {
            // Empty strings and the literal text "null" are skipped, so that view keeps the
            // visibility and text set by the layout or an earlier call.
            if (contents.get(i).equals("") || contents.get(i).equals("null")) {
                continue;
            } else {
                textViews.get(i).setVisibility(View.VISIBLE);
                textViews.get(i).setText(contents.get(i));
            }
        }
    }

    @Override
    public void setActivityAssociation(Race association) {
        // A null association changes nothing on screen and keeps any earlier race.
        if (association == null) {

        } else {
            this.race = association;
            // The race receives the story id known to this screen, and the same race object is
            // later handed to SharePuzzleStoryStrategy.
            this.race.setStory_id(storyId);
            userNameId.setText(this.race.getUser_name());
            ImageUtils.showCircleImgViaNet(userPhotoId,
                    this.race.getUser_img(), R.mipmap.ic_default);
            createTimeId.setText(String.valueOf(DateUtil.iydFormatDateLong(this.race.getCreate_time())));

            if (this.race.getIs_like() == 0) { // 是否已经点赞
                likeImageId.setImageResource(R.mipmap.ic_like); // 未点赞
            } else {
                likeImageId.setImageResource(R.mipmap.share_iv_islike); // 已经点赞
            }
            likeCountId.setText(String.valueOf(this.race.getLike_count()));
            commentCountId.setText(String.valueOf(this.race.getComment_count()));
            readCountId.setText(String.valueOf(this.race.getRead_count()));
            // 控制音乐播放
            musicId = this.race.getMusic_id();

            // A non-zero music id shows the music button and calls toggleMusic, which starts music
            // when the player is idle; on a refetch while music is playing, this same call pauses
            // it instead.
            if (musicId != 0) {
                openMusic.setVisibility(View.VISIBLE);
                toggleMusic();
            }

            // The activity row appears only when the screen was opened with TAG_FLAG true and the
            // race names an activity with an id other than 0; in every other case it is hidden.
            if (fromActivity && this.race.getActivity_id() != 0) {
                activityNameLayout.setVisibility(View.VISIBLE);
                activityNameId.setText("活动 | " + this.race.getActivity_title());

            } else {
                activityNameLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setStoryInfoJson(JSONObject storyInfoJson) {
        if (storyInfoJson != null) {
            this.storyInfoJson = storyInfoJson;
            LogCus.d("获取到了story info");
        }
    }

    @Override
    public void showProgressbar() {
        // The null check covers calls arriving after ButterKnife.reset has cleared the field.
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
    public void showToast(String text) {
        ToastUtils.show(this, text);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void toEditPage() {
        // Needs race to be set, since the activity id passed to the edit page is read from it.
        ToggleAcitivyUtil.toEditStoryActivity(this, storyId, storyInfoJson, race.getActivity_id());
    }


    @Override
    public void deleteItem() {
        // Deletion runs only from the OK button; Cancel has a null listener, which just dismisses
        // the dialog.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_title_remind)
                .setMessage(R.string.dialog_title_delete_story)
                .setPositiveButton(R.string.dialog_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.deleteStory(storyId);
                    }
                })
                .setNegativeButton(R.string.dialog_btn_cancel, null)
                .create().show();
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    /**
     * 显示所有图片
     *
     * @param storyInfos
     * @param imageViews
     */
    private void showStoryImages(ArrayList<CreateStoryInfo> storyInfos,
                                 ArrayList<ImageView> imageViews) {
        // The loop runs over storyInfos and uses each index directly in imageViews, storyLayouts
        // and videoButtons, so storyInfos may hold at most 17 entries.
        if (imageViews.size() > 0) {
            for (int i = 0; i < storyInfos.size(); i++) {
                ImageView currentView = imageViews.get(i);
                // Slots at or past storyInfos.size() are never reached, so their layouts keep the
                // visibility the layout file gives them.
                storyLayouts.get(i).setVisibility(View.VISIBLE);
                if (i < storyInfos.size()) {
                    // 显示预览图
                    // 判断是否为视频：显示或隐藏图标
                    if (storyInfos.get(i).getMedia_type() == 2) {
                        // Media type 2 marks a video entry and shows its play button; any other
                        // type hides it. The cover image is loaded from the entry's title page in
                        // both cases.
                        videoButtons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        videoButtons.get(i).setVisibility(View.GONE);
                    }
                    // 获取图片
                    ViewsUtil.showNetworkImgWithDefaultImg(
                            currentView, currentView.getWidth(), currentView.getHeight(),
                            storyInfos.get(i).getTitle_page()
                    );
                } else {
                    videoButtons.get(i).setVisibility(View.GONE);
                    currentView.setImageResource(R.drawable.share_img_default_img);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each slot id maps to index n minus one: image_story_5 browses index 4 and image_video_5
        // plays index 4.
        switch (view.getId()) {
            case R.id.left_button:
                // 关闭当前activity
                // 回收MediaPlayer
                try {
                    // The player is paused and released only when it is playing; an idle player is
                    // released later in onDestroy.
                    if (mediaPlayer.isPlaying()) {
                        try {
                            mediaPlayer.pause();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogCus.w("音乐播放器暂停失败...");
                        }
                        try {
                            mediaPlayer.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogCus.w("音乐播放器暂停失败...");
                        }
                        // Stops the rotation that toggleMusic started on openMusic.
                        IYDUtils.clearAnimation(openMusic);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCus.w("音乐播放器 release失败。。。");
                }
                finish();
                break;
            case R.id.share_button:
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        IYDUtils.clearAnimation(openMusic);
                    }
                } catch (Exception e) {
                    LogCus.w("音乐播放器  暂停失败");
                    e.printStackTrace();
                }

                // Sharing needs both a story id and a loaded race; otherwise this click only
                // pauses the music.
                if (storyId != -1 && race != null) {
                    new SharePuzzleStoryStrategy(StoryDetailActivity.this,
                            StoryDetailActivity.this).onBtnClicked(race);
                }

                break;
            case R.id.image_story_1:
                openBrowseDetail(storyInfos, 0);
                break;
            case R.id.image_story_2:
                openBrowseDetail(storyInfos, 1);
                break;
            case R.id.image_story_3:
                openBrowseDetail(storyInfos, 2);
                break;
            case R.id.image_story_4:
                openBrowseDetail(storyInfos, 3);
                break;
            case R.id.image_story_5:
                openBrowseDetail(storyInfos, 4);
                break;
            case R.id.image_story_6:
                openBrowseDetail(storyInfos, 5);
                break;
            case R.id.image_story_7:
                openBrowseDetail(storyInfos, 6);
                break;
            case R.id.image_story_8:
                openBrowseDetail(storyInfos, 7);
                break;
            case R.id.image_story_9:
                openBrowseDetail(storyInfos, 8);
                break;
            case R.id.image_story_10:
                openBrowseDetail(storyInfos, 9);
                break;
            case R.id.image_story_11:
                openBrowseDetail(storyInfos, 10);
                break;
            case R.id.image_story_12:
                openBrowseDetail(storyInfos, 11);
                break;
            case R.id.image_story_13:
                openBrowseDetail(storyInfos, 12);
                break;
            case R.id.image_story_14:
                openBrowseDetail(storyInfos, 13);
                break;
            case R.id.image_story_15:
                openBrowseDetail(storyInfos, 14);
                break;
            case R.id.image_story_16:
                openBrowseDetail(storyInfos, 15);
                break;
            case R.id.image_story_17:
                openBrowseDetail(storyInfos, 16);
                break;
            case R.id.image_video_1:
                playVideo(storyInfos, 0);
                break;
            case R.id.image_video_2:
                playVideo(storyInfos, 1);
                break;
            case R.id.image_video_3:
                playVideo(storyInfos, 2);
                break;
            case R.id.image_video_4:
                playVideo(storyInfos, 3);
                break;
            case R.id.image_video_5:
                playVideo(storyInfos, 4);
                break;
            case R.id.image_video_6:
                playVideo(storyInfos, 5);
                break;
            case R.id.image_video_7:
                playVideo(storyInfos, 6);
                break;
            case R.id.image_video_8:
                playVideo(storyInfos, 7);
                break;
            case R.id.image_video_9:
                playVideo(storyInfos, 8);
                break;
            case R.id.image_video_10:
                playVideo(storyInfos, 9);
                break;
            case R.id.image_video_11:
                playVideo(storyInfos, 10);
                break;
            case R.id.image_video_12:
                playVideo(storyInfos, 11);
                break;
            case R.id.image_video_13:
                playVideo(storyInfos, 12);
                break;
            case R.id.image_video_14:
                playVideo(storyInfos, 13);
                break;
            case R.id.image_video_15:
                playVideo(storyInfos, 14);
                break;
            case R.id.image_video_16:
                playVideo(storyInfos, 15);
                break;
            case R.id.image_video_17:
                playVideo(storyInfos, 16);
                break;
            case R.id.like_image_id:
                toggleLike();
                break;
            case R.id.comment_image_id:
                openComment();
                break;

            // 打开音乐播放或暂停播放
            case R.id.activity_name_id:
                // toggleMusic runs before leaving, so music that was playing is paused and music
                // that was stopped starts.
                toggleMusic();
                // 跳转到参加活动
                if (race.getStart_time() == null) {
                    // Reads race without a null check, so race must be loaded before this click; a
                    // null start time is sent as 0L, otherwise the race's start time is passed
                    // unchanged.
                    ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(
                            this, race.getActivity_id(), race.getSort(), 0L,
                            race.getTitle(), race.getActivity_type());
                } else {
                    ToggleAcitivyUtil.toChoiceActivityPhotoStyleActivity(
                            this, race.getActivity_id(), race.getSort(), race.getStart_time(),
                            race.getTitle(), race.getActivity_type());
                }
                break;

            case R.id.open_music:
                // 打开音乐播放或暂停播放
                toggleMusic();
                break;

            // 跳转到个人中心
            case R.id.user_photo_id:
                if (race != null) {
                    ToggleAcitivyUtil.toProfileActivity(this, race.getUid());
                }
                break;
        }
    }

    // 点赞与取消点赞的切换
    private void toggleLike() {
        // Anonymous sessions are sent to the login screen instead of liking.
        if (LoginManager.isAnonymityLogined()) {
            ToggleAcitivyUtil.toLoginActivity(this, true);
        } else {

            // Screen and race are updated at once without waiting for saveSupportStatus. Example:
            // like_count 5 and is_like 0 give 6 on screen and in race with is_like 1; unliking
            // from 6 gives 5.
            if (race != null) {
                if (race.getIs_like() == 0) { // 切换喜欢或不喜欢
                    likeImageId.setImageResource(R.mipmap.share_iv_islike); // 图片切换
                    presenter.saveSupportStatus(race.getTopic_info_id(), LoginManager.getUserUid(), 1); // 上传喜欢状态
                    likeCountId.setText(String.valueOf(race.getLike_count() + 1)); // 显示喜欢自增1
                    race.setIs_like(1);
                    race.setLike_count(race.getLike_count() + 1);
                } else { // 已经喜欢，当前状态为不喜欢
                    likeImageId.setImageResource(R.mipmap.ic_like); // 图片切换
                    presenter.saveSupportStatus(race.getTopic_info_id(), LoginManager.getUserUid(), 0); // 上传喜欢状态
                    // Keeps the count from going below zero: unliking when the race reports 0
                    // likes leaves 0 shown.
                    if (race.getLike_count() > 0) {
                        likeCountId.setText(String.valueOf(race.getLike_count() - 1)); // 显示喜欢自减
                        race.setLike_count(race.getLike_count() - 1);
                    } else {
                        likeCountId.setText(String.valueOf(race.getLike_count()));
                    }
                    race.setIs_like(0);
                }
            }
        }
    }

    // 打开评论界面
    private void openComment() {
        // 暂停为你播放的音乐
        if (mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {
                e.printStackTrace();
                LogCus.w("音乐播放器暂停失败...");
            }
            IYDUtils.clearAnimation(openMusic);
        }
        // 跳转评论界面
        if (race != null) {
            // Passes contents.get(0), so contents must be loaded and non-empty when the comment
            // icon is clicked.
            ToggleAcitivyUtil.toPictureStoryCommentActivity(this, race.getTopic_info_id(), contents
                    .get(0));
            needRefresh = true; // 返回后重新获取数据标志位
        }
    }

    // 为你播放音乐
    private void toggleMusic() {
        // 去当前活动的音乐id
        if (race != null) {
            // Re-reads the music id from race instead of trusting the musicId field.
            musicId = race.getMusic_id();
            if (musicId > 0) {
                // Music ids start at 1 while the StoryMusicUtils list starts at 0, so id 3 picks
                // entry 2.
                String fileName = StoryMusicUtils.getStoryMusic(this).get(musicId - 1);
                if (!mediaPlayer.isPlaying()) {
                    try {
                        // The old player is released and replaced before each start, so playing
                        // again after a pause restarts the track from its beginning rather than
                        // resuming.
                        mediaPlayer.release();
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(fileName);
                        // prepare is synchronous and blocks the calling thread until the file is
                        // ready.
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        // Looping is turned on after start, so the track repeats until it is
                        // paused or released.
                        mediaPlayer.setLooping(true);

                        // The rotation starts only after setup succeeds; an IOException skips it
                        // and only prints the stack trace.
                        IYDUtils.rotateView(openMusic, StoryDetailActivity.this);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mediaPlayer.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogCus.w("音乐播放器暂停失败...");
                    }
                    IYDUtils.clearAnimation(openMusic);
                }
            }
        }
    }

    /**
     * 播放视频
     *
     * @param infos
     * @param index
     */
    private void playVideo(ArrayList<CreateStoryInfo> infos, int index) {
        // 得到相应的正在播放的控件
        if (currentVideoView != null) {
            // Stopping the previous slot first keeps a single video playing and restores that
            // slot's cover and play button.
            currentVideoView.stopPlayback();
            currentVideoView.setVisibility(View.GONE);
            currentImage.setVisibility(View.VISIBLE);
            currentVideoButton.setVisibility(View.VISIBLE);
        }
        currentVideoView = videoViews.get(index);
        currentImage = storyImages.get(index);
        currentVideoButton = videoButtons.get(index);

        // 播放视频时图片，视频播放按钮隐藏，播放器可见
        currentImage.setVisibility(View.INVISIBLE);
        // The image is made INVISIBLE, keeping its space in the layout, while the button is made
        // GONE.
        currentVideoButton.setVisibility(View.GONE);
        currentVideoView.setVisibility(View.VISIBLE);

        currentVideoUrl = infos.get(index).getUrl();
        // 设置播放状态(是远程视频还是直接播放本地视频)
        isRemoteVideo = !URIUtil.isUrlLocalFile(currentVideoUrl);

        // 设置控制栏
        mediaController = new MediaController(
                this, !isRemoteVideo, isRemoteVideo, currentImage, currentVideoButton, currentVideoView);
        // A new controller is built for each play with this slot's image, button and view; its two
        // flags are opposite values derived from isRemoteVideo.
        mediaController.setMediaPlayer(currentVideoView);

        currentVideoView.setMediaController(mediaController);
        // 设置地址
        currentVideoView.setVideoPath(currentVideoUrl);
        // 监听
        currentVideoView.setOnErrorListener(this);
        // All four listeners are this activity, so onCompletion and onInfo act on whatever
        // currentVideoView holds when the callback fires.
        currentVideoView.setOnCompletionListener(this);
        currentVideoView.setOnInfoListener(this);
        currentVideoView.setOnPreparedListener(this);

        currentVideoView.requestFocus();// 聚集焦点
        currentVideoView.start();// 开始播放

        // The bar stays visible until onPrepared or a buffering-end info hides it.
        progressBarVideo.setVisibility(View.VISIBLE);
    }

    /**
     * 打开图片详情查看界面
     *
     * @param infos
     * @param index
     */
    private void openBrowseDetail(ArrayList<CreateStoryInfo> infos, int index) {
        // Builds a new CreateStoryInfo with selected fields instead of sending the list entry, and
        // uses the first content entry as its title.
        CreateStoryInfo storyInfo = new CreateStoryInfo();
        // 用户相关信息
        storyInfo.setUser_name(infos.get(index).getUser_name());
        storyInfo.setUser_img(infos.get(index).getUser_img());
        // 图片相关信息
        storyInfo.setTitle_page(infos.get(index).getTitle_page());
        storyInfo.setUrl(infos.get(index).getUrl());
        storyInfo.setMedia_type(infos.get(index).getMedia_type());
        storyInfo.setUid(infos.get(index).getUid());
        // 图片相关内容
        storyInfo.setTitle(contents.get(0));
        // 传送数据到下个界面
        Intent intent = new Intent(this, BrowseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_story_info", storyInfo);
        intent.putExtras(bundle);
        // Same key text as TAG_STORY_ID.
        intent.putExtra("tag_story_id", storyId);
        // Reads race without a null check, so race and contents must both be loaded before a slot
        // image is clicked.
        intent.putExtra("tag_u_id", race.getUid());
        startActivity(intent);
    }

    /**
     * 返回键停止音乐播放
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { // 点击手机返回键
        boolean result;
        // The back key is consumed here: music is stopped if playing, the screen finishes, and
        // true is returned so default back handling does not run; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 回收MediaPlayer
            if (mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.pause();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCus.w("音乐播放器暂停失败...");
                }
                try {
                    mediaPlayer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCus.w("音乐播放器释放失败...");
                }
                IYDUtils.clearAnimation(openMusic);
            }

            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 视频播放结束
     *
     * @param iMediaPlayer
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Restores the cover and play button of the slot that finished, the same steps playVideo
        // performs for a previous slot.
        progressBarVideo.setVisibility(View.GONE);

        currentVideoView.setVisibility(View.GONE);
        currentImage.setVisibility(View.VISIBLE);
        currentVideoButton.setVisibility(View.VISIBLE);
        currentVideoView.stopPlayback();

    }

    /**
     * Returns false, reporting the error as not handled here; the progress bar is left as it was.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        // 故障
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // Buffering start shows the shared bar and buffering end hides it; other info codes are
        // ignored, and true is returned for every code.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (progressBarVideo != null) {
                progressBarVideo.setVisibility(View.VISIBLE);
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (progressBarVideo != null) {
                progressBarVideo.setVisibility(View.GONE);
            }
        }
        return true;
    }


    /**
     * 准备完毕
     *
     * @param iMediaPlayer
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

        // Hides the bar shown by playVideo and sets timeout back to 3000, its starting value.
        progressBarVideo.setVisibility(View.GONE);
        timeout = 3000;
    }


    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread; the flag only
     * takes effect at the next onResume.
     */
    public void onEventMainThread(StoryDetailChangedEveBus bus) {
        detailChanged = bus.detailChange;
    }


    /**
     * Accepts Boolean events posted to EventBus without acting on them.
     */
    public void onEvent(Boolean isResume) {

    }


    /**
     * 页面销毁时，解除绑定
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the presenter means any later view callback cannot reach it.
        presenter = null;
        try {
            // Wrapped because the back key or left button may already have released this player.
            mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
            LogCus.w("音乐播放器释放失败...");
        }
        // Calls the injector's reset, so every injected view field is null after this.
        ButterKnife.reset(this);
        // Balances the register in onCreate so EventBus stops delivering events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
