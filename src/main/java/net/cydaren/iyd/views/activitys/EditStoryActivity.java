/*
 * Edits an existing puzzle story made of 17 picture or video slots and six text boxes, then hands
 * it on for publishing. On create it reads the story id and JSON from the intent, saves the parsed
 * materials, texts and music id through SaveListToSP, and fills the slots. On each resume it reads
 * the material list back from that store and redraws, so the store is the state shared between
 * this screen, the picture picker and the publish screen. Tapping a filled slot opens a
 * delete-or-insert dialog, an empty slot opens a no-material dialog, and a play button plays that
 * slot's video in place. Publishing needs at least five materials, passes everything in a Bundle,
 * clears the stored data and posts a refresh event before finishing; going back clears the stored
 * data too.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pili.pldroid.player.widget.VideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.response.manager.GetPictureManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SerializableMap;
import net.cydaren.iyd.response.model.StoryDetailChangedEveBus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.widget.MediaController;
import net.cydaren.iyd.views.widget.StoryScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** 新编辑拼图故事类 **/
public class EditStoryActivity extends BaseActivity implements View.OnClickListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener{
    // 控件
    Dialog dialog;
    /**
     * Rebuilt on each getTextList call. It holds the title, the subtitle and the six box texts, in
     * that order.
     */
    private ArrayList<String> textList;
    /**
     * Texts read from the store in refreshViews. Index 0 is the title, index 1 the subtitle, and
     * index 2 onward the box texts. getAllTexts and getTextList take both titles from here.
     */
    private ArrayList<String> contentTexts;
    // 音频
    private String musicId = "-1";
    // 跳转选图界面时的类型
    public static final int TAG_INSERT = 144;
    /**
     * Request type passed to the picture picker when material is added from the no-material
     * dialog. The insert path in showDeleteDialog passes TAG_INSERT instead.
     */
    public static final int TAG_CHOICE = 155;
    /**
     * Read from the intent with 0 as the default, saved to the store at once, and later passed to
     * the publish screen.
     */
    private int storyId;
    /**
     * Read from the intent only when story JSON is present, otherwise it stays 0. It is passed to
     * the picker and to the publish screen.
     */
    int activityId;
    /**
     * Passed unchanged to the picture picker on both the choice path and the insert path.
     */
    public static int clickPuzzleStory = 0x56ce;
    /**
     * Materials parsed from the intent JSON. This stays null when no JSON came, and refreshViews
     * then leaves the slot images alone.
     */
    private ArrayList<CreateStoryInfo> storyPics;
    /**
     * Texts parsed from the JSON. They are written to the store only when the list is non-empty.
     */
    private ArrayList<String> contentList;
    // 通过Id查找页面内容所需数据
    public static final String TAG_STORY_ID = "tag_story_id";
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_STORY_JSON = "tag_story_json";
    /**
     * Raw story JSON from the intent. A null or empty value skips all parsing in loadIntent.
     */
    private String storyJson;

    // 控件
    @InjectView(R.id.m_sv_move)
    StoryScrollView msvMove;
    @InjectView(R.id.left_button)
    ImageButton leftButton;
    @InjectView(R.id.publish_story)
    TextView publishStory;
    @InjectView(R.id.music_button)
    ImageView musicButton;
    // 页面编辑相关控件
    @InjectView(R.id.image1)
    ImageView imageStory1;
    @InjectView(R.id.image_video1)
    ImageButton imageVideo1;
    @InjectView(R.id.editText1)
    EditText text1;
    @InjectView(R.id.image2)
    ImageView imageStory2;
    @InjectView(R.id.image_video2)
    ImageButton imageVideo2;
    @InjectView(R.id.editText2)
    EditText text2;
    @InjectView(R.id.image3)
    ImageView imageStory3;
    @InjectView(R.id.image_video3)
    ImageButton imageVideo3;
    @InjectView(R.id.image4)
    ImageView imageStory4;
    @InjectView(R.id.image_video4)
    ImageButton imageVideo4;
    @InjectView(R.id.image5)
    ImageView imageStory5;
    @InjectView(R.id.image_video5)
    ImageButton imageVideo5;
    @InjectView(R.id.editText3)
    EditText text3;
    @InjectView(R.id.image6)
    ImageView imageStory6;
    @InjectView(R.id.image_video6)
    ImageButton imageVideo6;
    @InjectView(R.id.image7)
    ImageView imageStory7;
    @InjectView(R.id.image_video7)
    ImageButton imageVideo7;
    @InjectView(R.id.image8)
    ImageView imageStory8;
    @InjectView(R.id.image_video8)
    ImageButton imageVideo8;
    @InjectView(R.id.image9)
    ImageView imageStory9;
    @InjectView(R.id.image_video9)
    ImageButton imageVideo9;
    @InjectView(R.id.editText4)
    EditText text4;
    @InjectView(R.id.image10)
    ImageView imageStory10;
    @InjectView(R.id.image_video10)
    ImageButton imageVideo10;
    @InjectView(R.id.editText5)
    EditText text5;
    @InjectView(R.id.image11)
    ImageView imageStory11;
    @InjectView(R.id.image_video11)
    ImageButton imageVideo11;
    @InjectView(R.id.image12)
    ImageView imageStory12;
    @InjectView(R.id.image_video12)
    ImageButton imageVideo12;
    @InjectView(R.id.image13)
    ImageView imageStory13;
    @InjectView(R.id.image_video13)
    ImageButton imageVideo13;
    @InjectView(R.id.editText6)
    EditText text6;
    @InjectView(R.id.image14)
    ImageView imageStory14;
    @InjectView(R.id.image_video14)
    ImageButton imageVideo14;
    @InjectView(R.id.image15)
    ImageView imageStory15;
    @InjectView(R.id.image_video15)
    ImageButton imageVideo15;
    @InjectView(R.id.image16)
    ImageView imageStory16;
    @InjectView(R.id.image_video16)
    ImageButton imageVideo16;
    @InjectView(R.id.image17)
    ImageView imageStory17;
    @InjectView(R.id.image_video17)
    ImageButton imageVideo17;
    private Race race;
    // 视频相关
    @InjectView(R.id.progress_bar_video)
    ProgressBar progressBarVideo;
    @InjectView(R.id.video_view_1)
    VideoView openVideoView1;
    @InjectView(R.id.video_view_2)
    VideoView openVideoView2;
    @InjectView(R.id.video_view_3)
    VideoView openVideoView3;
    @InjectView(R.id.video_view_4)
    VideoView openVideoView4;
    @InjectView(R.id.video_view_5)
    VideoView openVideoView5;
    @InjectView(R.id.video_view_6)
    VideoView openVideoView6;
    @InjectView(R.id.video_view_7)
    VideoView openVideoView7;
    @InjectView(R.id.video_view_8)
    VideoView openVideoView8;
    @InjectView(R.id.video_view_9)
    VideoView openVideoView9;
    @InjectView(R.id.video_view_10)
    VideoView openVideoView10;
    @InjectView(R.id.video_view_11)
    VideoView openVideoView11;
    @InjectView(R.id.video_view_12)
    VideoView openVideoView12;
    @InjectView(R.id.video_view_13)
    VideoView openVideoView13;
    @InjectView(R.id.video_view_14)
    VideoView openVideoView14;
    @InjectView(R.id.video_view_15)
    VideoView openVideoView15;
    @InjectView(R.id.video_view_16)
    VideoView openVideoView16;
    @InjectView(R.id.video_view_17)
    VideoView openVideoView17;
    /**
     * initLists fills storyImageViews, videoButtons and videoViews with 17 entries each, in slot
     * order. One index therefore addresses the image, the play button and the video view of the
     * same slot.
     */
    ArrayList<ImageView> storyImageViews;
    /**
     * The six edit texts, text1 to text6 in order. refreshViews fills them from stored texts
     * starting at entry 2.
     */
    private ArrayList<EditText> textViews;
    private ArrayList<ImageButton> videoButtons;
    private ArrayList<VideoView> videoViews;
    /**
     * The views of the slot last started by playVideo. onCompletion restores these three, so
     * starting a second slot replaces the first one's references.
     */
    private ImageView currentImageView;
    private ImageButton currentVideoButton;
    private VideoView currentVideoView;
    /**
     * URL of the material last passed to playVideo. It decides remoteVideo.
     */
    private String currentUrl;
    /**
     * Rebuilt from scratch on each getAllTexts call.
     */
    private Map<String, String> allTexts;
    private Presenter_CreateStoryActivity presenter;
    private GetPictureManager pictureManager;
    /**
     * The working material list. It is loaded from the store on every onResume, changed in place
     * by the delete dialog, and read by onClick, publish and the slot dialogs.
     */
    ArrayList<CreateStoryInfo> savedStories;
    /**
     * Set in playVideo: true when the current URL is not a local file.
     */
    private boolean remoteVideo = false;
    private MediaController mediaController;
    private int videoTimeout = 3000;

    /**
     * The order of steps matters. setContentView must come before inject so the ids can be found.
     * loadIntent fills storyPics before refreshViews draws it. initLists must build the per-slot
     * lists before refreshViews and updateImageViews index into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_story);
        ButterKnife.inject(this);
        // Registered here and unregistered in onDestroy. This delivers String events to
        // onEventMainThread, which is how a chosen music id arrives.
        EventBus.getDefault().register(this);

        // 初始化数据
        if (presenter == null){
            presenter = new Presenter_CreateStoryActivity(this);
        }
        // 取出数据
        loadIntent();
        // 初始化列表
        initLists();
        // 刷新显示页面数据
        refreshViews();
        // 设置点击监听
        bindClickListeners();
    }

    /** 获取传递过来的数据 **/
    private void loadIntent() {
        // Reads the intent and seeds the store. The story id is saved even without JSON, but
        // materials, texts and the music id are saved only when JSON is present.
        Intent intent = getIntent();
        // 获取拼图storyId
        storyId = intent.getIntExtra(TAG_STORY_ID, 0);
        SaveListToSP.saveSpInfoToStoryId(this,storyId);
        storyJson = intent.getStringExtra(TAG_STORY_JSON);

        // With null or empty JSON, storyPics, contentList and pictureManager stay unset, and
        // savedStories stays null until onResume.
        if (storyJson != null && !storyJson.equals("")) {
            activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);

            // These empty lists are what remain if parsing throws before they are reassigned.
            savedStories = new ArrayList<CreateStoryInfo>();
            pictureManager = new GetPictureManager();
            storyPics = new ArrayList<CreateStoryInfo>();
            // 获取拼图文字
            contentList = new ArrayList<String>();
            // An exception caught here skips every step after the throwing call, including the
            // final save of the materials to the store.
            try {
                // json转换对象
                JSONObject jsonObject = new JSONObject(storyJson);
                // 返回图片路径list
                storyPics = pictureManager.editMyStoryPicUrl(jsonObject);
                //获取json中需要的文字内容
                contentList = pictureManager.editMyStoryContent(jsonObject);
                // 保存标题内容到sp中
                if (contentList != null && contentList.size() > 0) {
                    SaveListToSP.saveSpInfoToContent(this, contentList);
                }
                // 获取拼图的比赛信息
                race = pictureManager.getStoryRaceInfo(jsonObject);
                // 保存音频id到sp中
                if (race != null){
                    // Stores the race's music id. publish reads it back when no music was picked
                    // on this screen.
                    SaveListToSP.saveSpInfoToMusicId(this, race.getMusic_id());
                }
                // 保存路径到sp中
                SaveListToSP.saveSpInfoToStory(this,storyPics);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Index i in each list is slot i+1. The order must match the indexes onClick passes; for
     * example, image_story3 is handled with index 2.
     */
    private void initLists() {
        // ImageView的数据
        storyImageViews = new ArrayList<>();
        storyImageViews.add(imageStory1);
        storyImageViews.add(imageStory2);
        storyImageViews.add(imageStory3);
        storyImageViews.add(imageStory4);
        storyImageViews.add(imageStory5);
        storyImageViews.add(imageStory6);
        storyImageViews.add(imageStory7);
        storyImageViews.add(imageStory8);
        storyImageViews.add(imageStory9);
        storyImageViews.add(imageStory10);
        storyImageViews.add(imageStory11);
        storyImageViews.add(imageStory12);
        storyImageViews.add(imageStory13);
        storyImageViews.add(imageStory14);
        storyImageViews.add(imageStory15);
        storyImageViews.add(imageStory16);
        storyImageViews.add(imageStory17);
        // 编辑框的数据
        textViews = new ArrayList<>();
        // Only six text boxes exist, against 17 entries in each slot list.
        textViews.add(text1);
        textViews.add(text2);
        textViews.add(text3);
        textViews.add(text4);
        textViews.add(text5);
        textViews.add(text6);
        // 视频播放按钮的数据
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
        // 视频布局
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
    }

    /**
     * Routes every slot image, every play button, and the back, publish and music controls to
     * onClick. The no-material dialog's button is registered separately when that dialog opens.
     */
    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        publishStory.setOnClickListener(this);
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
        musicButton.setOnClickListener(this);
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
    }

    /**
     * Fills the text boxes from stored texts and the slots from the intent's materials. It runs
     * once from onCreate; afterwards onResume redraws the slots from the stored list.
     */
    private void refreshViews() {
        // 拿到保存在sp中标题内容,设置在textView中
        contentTexts = SaveListToSP.getSpInfoToContent(this);
        if (contentTexts != null && contentTexts.size() > 0) {
            // Entries 0 and 1 are titles, so box i gets entry i+2. With 8 entries i runs 0 to 5
            // and fills text1 to text6. With 2 or fewer entries the loop never runs.
            for (int i = 0; i < contentTexts.size() - 2; i++) {
                // Stops at six boxes when more than eight entries are stored; extra entries are
                // ignored.
                if (i < textViews.size()) {
                    textViews.get(i).setText(contentTexts.get(i + 2));
                }
            }
        }

        // 给imageView布置图片
        if (storyPics != null && storyPics.size() > 0) {
            updateImageViews(storyPics, storyImageViews);
        }
    }

    // 更新Image
    private void updateImageViews(ArrayList<CreateStoryInfo> storyPics, ArrayList<ImageView> storyImageViews) {
        // 给imageView布置图片
        if (storyImageViews.size() > 0) {
            // Walks all 17 slots, not just the materials, so slots past the end of the list are
            // reset. With 3 materials, slots 1 to 3 load images and slots 4 to 17 get the
            // placeholder with their play buttons hidden. Materials beyond the 17th are ignored.
            for (int i = 0; i < storyImageViews.size(); i++) {
                ImageView imageView = storyImageViews.get(i);

                if (i < storyPics.size()) {
                    // 判断是否是视频
                    if (storyPics.get(i).getMedia_type() == 2) {
                        // Media type 2 marks a video material. Only these slots show a play
                        // button, which is what lets playVideo assume a material exists at its
                        // index.
                        videoButtons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        videoButtons.get(i).setVisibility(View.GONE);
                    }
                    // 用控件自身的宽高去设置图片
                    ViewsUtil.showNetworkImgWithDefaultImg(imageView, imageView.getWidth(), imageView.getHeight(), storyPics.get(i).getTitle_page());
                } else {
                    videoButtons.get(i).setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.drawingboard_icon_05);
                }
            }
        }
    }

    /**
     * Runs after onCreate and on every return to this screen, so materials that other screens
     * changed in the store show up here. When the stored list is empty the slots keep what
     * refreshViews drew.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //获取sp中存储的数据
        savedStories = SaveListToSP.getSpInfoToStory(this);
        // 判空防止空指针异常
        if (savedStories == null) {
            // An empty list keeps the size checks in publish and handleStoryClick working when
            // nothing is stored.
            savedStories = new ArrayList<CreateStoryInfo>();
        }
        // 判空防止空指针异常
        if (savedStories != null && savedStories.size() > 0) {
            // 设置给Scrollview设置数据
            msvMove.setUrlInfo(savedStories, videoButtons);
            // 更新界面
            updateImageViews(savedStories, storyImageViews);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        // Each slot id maps to a 1-based slot number and a 0-based index; for example,
        // image_story5 passes slot 5 and index 4.
        switch (view.getId()) {
            // 左上角图标，返回键
            case R.id.btn_back: // the id the view injector binds leftButton to
                // Clears the stored materials, media id, music id, story id and texts before
                // leaving. The hardware back key in onKeyDown does the same.
                SaveListToSP.clearImgUrlListInSP(this);
                SaveListToSP.clearSPInMediaId(this);
                SaveListToSP.clearSPInMusicId(this);
                SaveListToSP.clearSPStoryId(this);
                SaveListToSP.clearSPPuzzleStoryContent(this);
                finish();
                break;
            // 发文
            case R.id.publish_story:
                // Passes the list from the last onResume, including any deletes made since then.
                publish(savedStories, musicId);
                break;
            // 根据图片位置在dialog中显示点击事件
            case R.id.image_story1: // the ids the view injector binds the slot images to
                // first
                handleStoryClick(savedStories, 1, 0);
                break;
            case R.id.image_video1:
                // first
                playVideo(savedStories, 0);
                break;
            case R.id.image_story2:
                // second
                handleStoryClick(savedStories, 2, 1);
                break;
            case R.id.image_video2:
                // second
                playVideo(savedStories, 1);
                break;
            case R.id.image_story3:
                // third
                handleStoryClick(savedStories, 3, 2);
                break;
            case R.id.image_video3:
                // third
                playVideo(savedStories, 2);
                break;
            case R.id.image_story4:
                // forth
                handleStoryClick(savedStories, 4, 3);
                break;
            case R.id.image_video4:
                // forth
                playVideo(savedStories, 3);
                break;
            case R.id.image_story5:
                // fifth
                handleStoryClick(savedStories, 5, 4);
                break;
            case R.id.image_video5:
                // fifth
                playVideo(savedStories, 4);
                break;
            case R.id.image_story6:
                // sixth
                handleStoryClick(savedStories, 6, 5);
                break;
            case R.id.image_video6:
                // sixth
                playVideo(savedStories, 5);
                break;
            case R.id.image_story7:
                // seventh
                handleStoryClick(savedStories, 7, 6);
                break;
            case R.id.image_video7:
                // seventh
                playVideo(savedStories, 6);
                break;
            case R.id.image_story8:
                // eighth
                handleStoryClick(savedStories, 8, 7);
                break;
            case R.id.image_video8:
                // eighth
                playVideo(savedStories, 7);
                break;
            case R.id.image_story9:
                // ninth
                handleStoryClick(savedStories, 9, 8);
                break;
            case R.id.image_video9:
                // ninth
                playVideo(savedStories, 8);
                break;
            case R.id.image_story10:
                // tenth
                handleStoryClick(savedStories, 10, 9);
                break;
            case R.id.image_video10:
                // tenth
                playVideo(savedStories, 9);
                break;
            case R.id.image_story11:
                // 11
                handleStoryClick(savedStories, 11, 10);
                break;
            case R.id.image_video11:
                // 11
                playVideo(savedStories, 10);
                break;
            case R.id.image_story12:
                // 12
                handleStoryClick(savedStories, 12, 11);
                break;
            case R.id.image_video12:
                // 12
                playVideo(savedStories, 11);
                break;
            case R.id.image_story13:
                // 13
                handleStoryClick(savedStories, 13, 12);
                break;
            case R.id.image_video13:
                // 13
                playVideo(savedStories, 12);
                break;
            case R.id.image_story14:
                // 14
                handleStoryClick(savedStories, 14, 13);
                break;
            case R.id.image_video14:
                // 14
                playVideo(savedStories, 13);
                break;
            case R.id.image_story15:
                // 15
                handleStoryClick(savedStories, 15, 14);
                break;
            case R.id.image_video15:
                // 15
                playVideo(savedStories, 14);
                break;
            case R.id.image_story16:
                // 16
                handleStoryClick(savedStories, 16, 15);
                break;
            case R.id.image_video16:
                // 16
                playVideo(savedStories, 15);
                break;
            case R.id.image_story17:
                // 17
                handleStoryClick(savedStories, 17, 16);
                break;
            case R.id.image_video17:
                // 17
                playVideo(savedStories, 16);
                break;
            // 音乐按钮
            case R.id.music_button:
                // 跳转到音乐界面
                startActivity(new Intent(this, ChoiceMusicActivity.class));
                break;
            // 当押入素材时
            case R.id.text_insert_material:
                // 保存标题
                SaveListToSP.saveSpInfoToContent(this, getTextList());
                // Reached only from the no-material dialog, whose button uses this listener, so
                // dialog has been set by showNoMaterialDialog. Titles are stored first because
                // this screen then finishes. The picker gets TAG_CHOICE and 100 in the argument
                // that carries the index on the insert path.
                ToggleAcitivyUtil.toChoicePictureActivity(this, activityId, TAG_CHOICE, 100, clickPuzzleStory, true);
                // 关闭对话框
                dialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

    // 发文
    private void publish(ArrayList<CreateStoryInfo> savedStories, String musicId) {
        // Needs at least five materials. With 4, only the toast shows and nothing is stored or
        // closed. With 5 or more, both branches build the same Bundle and differ only in where the
        // music id comes from.
        if (savedStories.size() < 5) {
            ToastUtils.show(EditStoryActivity.this, "照片够5张了吗？拿出满满的诚意来，再加点儿图。");
        } else {
            //判断保存进去的是否有音乐
            if (Integer.parseInt(musicId) < 0) {
                // empty
                Bundle bundle = new Bundle();
                // 传递活动id到发文界面
                bundle.putInt("views.activitys.PublishWorkActivity.ActivityId", activityId);
                // 传递拼图id到发文界面
                bundle.putInt("views.activitys.PublishWorkActivity.StoryId", storyId);
                // musicId below 0 (its default is "-1") means nothing was chosen here, so the id
                // saved from the race info is read from the store. musicId must parse as an int,
                // or parseInt throws before anything is sent.
                int musicIds = SaveListToSP.getSpInfoToMusicId(this);
                // 传递音乐id
                bundle.putInt("views.activitys.PublishWorkActivity.MusicId", musicIds);
                // 传递文字片段list
                ArrayList storyList = new ArrayList<>();
                // The whole material list becomes the single element of storyList, so the receiver
                // gets a one-item list wrapping it.
                storyList.add(savedStories);
                bundle.putParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList", storyList);
                // 传递文字内容Map
                SerializableMap map = new SerializableMap();
                // getAllTexts reads the boxes as they are now, including edits not yet stored.
                map.setMap(getAllTexts());
                // 传递序列化的map集合
                bundle.putSerializable("views.activitys.PublishWorkActivity.Json_Article_Map", map);
                ToggleAcitivyUtil.toPublishActivity(EditStoryActivity.this, bundle, PublishType.EDIT_PUZZLE_STORY);

            } else {
                // choice music
                Bundle bundle = new Bundle();
                // 传递活动id到发文界面
                bundle.putInt("views.activitys.PublishWorkActivity.ActivityId", activityId);
                // 传递拼图id到发文界面
                bundle.putInt("views.activitys.PublishWorkActivity.StoryId", storyId);
                // 传递音乐id
                bundle.putInt("views.activitys.PublishWorkActivity.MusicId", Integer.parseInt(musicId));
                // 传递文字片段list
                ArrayList storyList = new ArrayList<>();
                storyList.add(savedStories);
                bundle.putParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList", storyList);
                // 传递文字内容Map
                SerializableMap map = new SerializableMap();
                map.setMap(getAllTexts());
                // 传递序列化的map集合
                bundle.putSerializable("views.activitys.PublishWorkActivity.Json_Article_Map", map);
                ToggleAcitivyUtil.toPublishActivity(EditStoryActivity.this, bundle, PublishType.EDIT_PUZZLE_STORY);
            }

            //清除保存在sp中的数据
            SaveListToSP.clearImgUrlListInSP(this);
            SaveListToSP.clearSPInMediaId(this);
            SaveListToSP.clearSPInMusicId(this);
            SaveListToSP.clearSPPuzzleStoryContent(this);
            // 通知需要刷新数据列表,状态为true
            EventBus.getDefault().post(new StoryDetailChangedEveBus(true));
            // 关闭
            finish();
        }
    }

    // 根据图片显示的位置判断弹出的是哪个dialog
    private void handleStoryClick(ArrayList<CreateStoryInfo> savedStories, int slotNumber, int index) {
        // 判断
        if (savedStories.size() < slotNumber) {
            // slotNumber is 1-based and index 0-based. Example: with 3 materials, slot 4 gives
            // 3 < 4 and opens the no-material dialog, while slot 3 opens the delete dialog for
            // index 2.
            showNoMaterialDialog();
        } else {
            // Passes both the material and its index. The dialog's delete uses the index to remove
            // from this same list object.
            showDeleteDialog(savedStories.get(index), index);
        }
    }

    // 内容 与 视频 切换播放
    private void playVideo(ArrayList<CreateStoryInfo> savedStories, final int index) {
        // Precondition: index < savedStories.size(). The play button is visible only for slots
        // that hold a video material.
        final VideoView videoView = videoViews.get(index);
        // The same index picks the slot's video view, image and play button from the aligned
        // lists.
        final ImageView imageView = storyImageViews.get(index);
        final ImageButton videoButton = videoButtons.get(index);
        // Recorded so onCompletion can restore this slot. A later call for another slot overwrites
        // all three.
        this.currentVideoView = videoView;
        this.currentImageView = imageView;
        this.currentVideoButton = videoButton;

        // 视频播放控制
        //hiding other image view and show video view
        imageView.setVisibility(View.INVISIBLE);
        // The image above is set INVISIBLE, keeping its layout space, while the button is set
        // GONE.
        videoButton.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // video url
        String path = savedStories.get(index).getUrl();

        // Set video path & Start to play;
        this.currentUrl = path;
        // if url is remote video
        remoteVideo = !URIUtil.isUrlLocalFile(this.currentUrl);
        // The two flags are always opposites. A remote URL turns the loading bar on and marks
        // playback not live; a local file turns the bar off and marks it live.
        boolean isShowLoadingProgressBar = remoteVideo;
        boolean mIsLiveStreaming = !remoteVideo;
        mediaController = new MediaController(EditStoryActivity.this, mIsLiveStreaming,
                isShowLoadingProgressBar, imageView, videoButton,
                videoView);
        // The controller was given the slot's image, button and video view, and is now attached to
        // the video view as its player.
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);

        // 设置播放视频路径
        videoView.setVideoPath(this.currentUrl);
        // 设置播放错误监听器
        videoView.setOnErrorListener(this);
        // 设置视频播放完回调监听事件
        videoView.setOnCompletionListener(this);
        // 设置视频播放信息监听器
        videoView.setOnInfoListener(this);
        // 设置视频加载初始化监听器
        videoView.setOnPreparedListener(this);
        // 获取焦点
        videoView.requestFocus();
        // 开始播放视频
        videoView.start();
    }

    // dialog Material not enough 素材不足
    private void showNoMaterialDialog() {
        // Replaces the dialog field; onClick dismisses it after the insert-material tap. This
        // dialog's button is routed to the activity's onClick rather than a local listener.
        dialog = new Dialog(EditStoryActivity.this, R.style.edittx_to_audlg);
        View inflate = View.inflate(EditStoryActivity.this, R.layout.shenglue_progumng_cardview, null);
        dialog.setContentView(inflate);
        // 押入素材
        View txt_insert_material = inflate.findViewById(R.id.text_insert_material);
        txt_insert_material.setOnClickListener(this);
        // Centers the dialog and sizes its window to its content.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // show dialog
        dialog.show();
    }

    // dialog 删除或插入素材
    private void showDeleteDialog(final CreateStoryInfo savedStory, final int index) {
        // Opened for a filled slot. It offers removing the material at this index or inserting new
        // material at it, and replaces the dialog field.
        dialog = new Dialog(EditStoryActivity.this, R.style.edittx_to_audlg);
        View inflate = View.inflate(EditStoryActivity.this, R.layout.delete_materia_dialog, null);
        dialog.setContentView(inflate);
        // 删除素材
        View txtInsertMaterial = inflate.findViewById(R.id.text_choice_material);
        // The listener captures the list that was passed in, which is the activity's savedStories.
        // Removal therefore changes the list that publish and later slot taps read.
        txtInsertMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes only the material at index, and later materials shift down one slot. The
                // list is then stored and the slots redrawn, which also hides the play buttons of
                // slots left empty.
                for (int n = 0; n < savedStories.size(); n++) {
                    if (n == index) {
                        savedStories.remove(n);
                    }
                }
                // Stored at once so the next onResume reloads the shortened list.
                SaveListToSP.saveSpInfoToStory(EditStoryActivity.this, savedStories);
                dialog.dismiss();
                updateImageViews(savedStories, storyImageViews);

            }
        });
        // 插入素材
        View txtChoiceMaterial = inflate.findViewById(R.id.tx_select_material);
        // Reads the list from the store rather than savedStories. At 17 entries it refuses with a
        // toast. On an empty stored list the tap does nothing and the dialog stays open.
        txtChoiceMaterial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取sp中保存的素材
                ArrayList<CreateStoryInfo> saveStories = SaveListToSP.getSpInfoToStory(EditStoryActivity.this);
                if (saveStories == null) {
                    saveStories = new ArrayList<CreateStoryInfo>();
                }
                if (saveStories != null && saveStories.size() > 0) {
                    // 17 matches the number of slots, so no slot would be left for the insert.
                    if (saveStories.size() == 17) {
                        ToastUtils.show(EditStoryActivity.this, "素材已到17张");
                        dialog.dismiss();
                    } else {
                        // 保存标题
                        SaveListToSP.saveSpInfoToContent(EditStoryActivity.this, getTextList());
                        // Titles are saved before the picker opens because this screen finishes.
                        // The picker receives TAG_INSERT and the 0-based index as the insert
                        // position.
                        ToggleAcitivyUtil.toChoicePictureActivity(EditStoryActivity.this, activityId, TAG_INSERT, index, clickPuzzleStory, true);
                        // 关闭对话框
                        dialog.dismiss();
                        finish();
                    }
                }
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // 设置属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // show dialog
        dialog.show();
    }

    /**
     * Builds the map sent to the publish screen. LinkedHashMap keeps the keys in the order
     * main_title, sub_title, text_1 to text_6. Stored texts need at least two entries, since index
     * 1 is read whenever the list is non-empty.
     */
    public Map<String, String> getAllTexts() {
        allTexts = new LinkedHashMap<String, String>();
        // 保存在sp中的标题内容
        if (contentTexts != null && contentTexts.size() > 0) {
            // 标题
            allTexts.put("main_title", contentTexts.get(0));
            // 副标题
            allTexts.put("sub_title", contentTexts.get(1));
        } else {
            // Without stored texts, both titles go out as empty strings.
            allTexts.put("main_title", "");
            allTexts.put("sub_title", "");
        }
        // 获取每个文本框中的文字内容
        allTexts.put("text_1", text1.getText().toString());
        allTexts.put("text_2", text2.getText().toString());
        allTexts.put("text_3", text3.getText().toString());
        allTexts.put("text_4", text4.getText().toString());
        allTexts.put("text_5", text5.getText().toString());
        allTexts.put("text_6", text6.getText().toString());
        return allTexts;
    }

    // 返回数据结果集
    final ArrayList<String> getTextList() {
        // Produces the layout refreshViews expects: title, subtitle, then text1 to text6, eight
        // entries in all. Without stored titles both title entries are empty strings.
        textList = new ArrayList<>();
        // 保存在sp中的标题内容
        if (contentTexts != null && contentTexts.size() > 0) {
            // 标题
            textList.add(contentTexts.get(0));
            // 副标题
            textList.add(contentTexts.get(1));
        } else {
            textList.add("");
            textList.add("");
        }
        // 获取文本框中的文字内容
        textList.add(text1.getText().toString());
        textList.add(text2.getText().toString());
        textList.add(text3.getText().toString());
        textList.add(text4.getText().toString());
        textList.add(text5.getText().toString());
        textList.add(text6.getText().toString());
        return textList;
    }

    // 选择音频后接收到的通知
    public void onEventMainThread(String storyId) {
        // EventBus calls this on the main thread for any String posted on the default bus. The
        // string becomes musicId, which publish parses as an int.
        musicId = storyId;
    }
    // 接收到的布尔消息,不做处理
    public void onEvent(Boolean event) {
    }

    /**
     * Relies on playVideo having set the current views. It reverses playVideo's visibility changes
     * for that slot and stops its playback.
     */
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        currentVideoView.setVisibility(View.GONE);
        currentImageView.setVisibility(View.VISIBLE);
        currentVideoButton.setVisibility(View.VISIBLE);
        // 停止视频播放
        currentVideoView.stopPlayback();
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int arg2) {
        // Returns true for every info event. Only buffering start and end act, toggling the one
        // progress bar shared by whichever slot is playing.
        switch (what) {
            // 开始缓冲
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.VISIBLE);
                }
                break;
            // 缓冲结束
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (progressBarVideo != null) {
                    progressBarVideo.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        videoTimeout = 3000;
    }

    /**
     * Returns false, reporting the error as not handled by this listener.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reset runs the injector's reset and nulls every bound view. The unregister below pairs
        // with the register in onCreate.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same clean-up as the back button and consumes the event by
        // returning true. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SaveListToSP.clearImgUrlListInSP(this);
            SaveListToSP.clearSPInMediaId(this);
            SaveListToSP.clearSPInMusicId(this);
            SaveListToSP.clearSPStoryId(this);
            SaveListToSP.clearSPPuzzleStoryContent(this);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
