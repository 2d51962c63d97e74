/*
 * Builds a puzzle story draft of up to 17 image or video slots and six text blocks, then passes it
 * to the publish screen. The draft lives in SharedPreferences through SaveListToSP, not only in
 * this activity. onCreate reloads the media list and onResume restores the saved texts once.
 * Tapping an empty slot, or choosing insert on a filled one, saves the texts, opens the picture
 * picker and finishes this activity. Play buttons show video in place through one shared
 * VideoView, thumbnail and button. Publishing and confirmed exit both clear all three stored parts
 * of the draft.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.PublishType;
import net.cydaren.iyd.presenters.Presenter_CreateStoryActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.SerializableMap;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.URIUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.widget.MediaController;
import net.cydaren.iyd.views.widget.StoryScrollView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * CreateStoryActivity
 *
 * 拼图故事 - 生成图文信息
 */
public class CreateStoryActivity extends BaseActivity implements View.OnClickListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,IMediaPlayer.OnPreparedListener {
    /**
     * Each numbered image, play button and VideoView makes up one slot. initViewLists gathers them
     * into index-aligned lists, so index i always means slot i+1 in every list.
     */
    @InjectView(R.id.btn_top_create_story_left)
    ImageButton leftButton;
    @InjectView(R.id.btn_top_create_story_right)
    TextView publishStory;
    @InjectView(R.id.iv_create_story_music)
    ImageView musicButton;
    @InjectView(R.id.iv_create_story_image1)
    ImageView imageStory1;
    @InjectView(R.id.iv_create_story_video1)
    ImageButton imageVideo1;
    @InjectView(R.id.et_create_stroy_text1)
    EditText text1;
    @InjectView(R.id.iv_create_story_image2)
    ImageView imageStory2;
    @InjectView(R.id.iv_create_story_video2)
    ImageButton imageVideo2;
    @InjectView(R.id.et_create_stroy_text2)
    EditText text2;
    @InjectView(R.id.iv_create_story_image3)
    ImageView imageStory3;
    @InjectView(R.id.iv_create_story_video3)
    ImageButton imageVideo3;
    @InjectView(R.id.iv_create_story_image4)
    ImageView imageStory4;
    @InjectView(R.id.iv_create_story_video4)
    ImageButton imageVideo4;
    @InjectView(R.id.iv_create_story_image5)
    ImageView imageStory5;
    @InjectView(R.id.iv_create_story_video5)
    ImageButton imageVideo5;
    @InjectView(R.id.et_create_stroy_text3)
    EditText text3;
    @InjectView(R.id.iv_create_story_image6)
    ImageView imageStory6;
    @InjectView(R.id.iv_create_story_video6)
    ImageButton imageVideo6;
    @InjectView(R.id.iv_create_story_image7)
    ImageView imageStory7;
    @InjectView(R.id.iv_create_story_video7)
    ImageButton imageVideo7;
    @InjectView(R.id.iv_create_story_image8)
    ImageView imageStory8;
    @InjectView(R.id.iv_create_story_video8)
    ImageButton imageVideo8;
    @InjectView(R.id.iv_create_story_image9)
    ImageView imageStory9;
    @InjectView(R.id.iv_create_story_video9)
    ImageButton imageVideo9;
    @InjectView(R.id.et_create_stroy_text4)
    EditText text4;
    @InjectView(R.id.iv_create_story_image10)
    ImageView imageStory10;
    @InjectView(R.id.iv_create_story_video10)
    ImageButton imageVideo10;
    @InjectView(R.id.et_create_stroy_text5)
    EditText text5;
    @InjectView(R.id.iv_create_story_image11)
    ImageView imageStory11;
    @InjectView(R.id.iv_create_story_video11)
    ImageButton imageVideo11;
    @InjectView(R.id.iv_create_story_image12)
    ImageView imageStory12;
    @InjectView(R.id.iv_create_story_video12)
    ImageButton imageVideo12;
    @InjectView(R.id.iv_create_story_image13)
    ImageView imageStory13;
    @InjectView(R.id.iv_create_story_video13)
    ImageButton imageVideo13;
    @InjectView(R.id.et_create_stroy_text6)
    EditText text6;
    @InjectView(R.id.iv_create_story_image14)
    ImageView imageStory14;
    @InjectView(R.id.iv_create_story_video14)
    ImageButton imageVideo14;
    @InjectView(R.id.iv_create_story_image15)
    ImageView imageStory15;
    @InjectView(R.id.iv_create_story_video15)
    ImageButton imageVideo15;
    @InjectView(R.id.iv_create_story_image16)
    ImageView imageStory16;
    @InjectView(R.id.iv_create_story_video16)
    ImageButton imageVideo16;
    @InjectView(R.id.iv_create_story_image17)
    ImageView imageStory17;
    @InjectView(R.id.iv_create_story_video17)
    ImageButton imageVideo17;
    @InjectView(R.id.msv_parent)
    StoryScrollView msvMove;

    /**
     * These players start hidden in the layout and are shown only while playVideo plays the
     * matching slot. onCompletion hides the one that played and shows its thumbnail again.
     */
    @InjectView(R.id.video_view1)
    VideoView openVideoView1;
    @InjectView(R.id.video_view2)
    VideoView openVideoView2;
    @InjectView(R.id.video_view3)
    VideoView openVideoView3;
    @InjectView(R.id.video_view4)
    VideoView openVideoView4;
    @InjectView(R.id.video_view5)
    VideoView openVideoView5;
    @InjectView(R.id.video_view6)
    VideoView openVideoView6;
    @InjectView(R.id.video_view7)
    VideoView openVideoView7;
    @InjectView(R.id.video_view8)
    VideoView openVideoView8;
    @InjectView(R.id.video_view9)
    VideoView openVideoView9;
    @InjectView(R.id.video_view10)
    VideoView openVideoView10;
    @InjectView(R.id.video_view11)
    VideoView openVideoView11;
    @InjectView(R.id.video_view12)
    VideoView openVideoView12;
    @InjectView(R.id.video_view13)
    VideoView openVideoView13;
    @InjectView(R.id.video_view14)
    VideoView openVideoView14;
    @InjectView(R.id.video_view15)
    VideoView openVideoView15;
    @InjectView(R.id.video_view16)
    VideoView openVideoView16;
    @InjectView(R.id.video_view17)
    VideoView openVideoView17;
    @InjectView(R.id.progress_bar_view)
    ProgressBar progressBarVideo;      // 缓冲动画
    /**
     * These hold the views of the slot passed to the latest playVideo call. onCompletion restores
     * those views, so starting a second video moves this target to the new slot.
     */
    private VideoView currentVideoView;
    private ImageView currentImage;
    private ImageButton currentButton;
    /**
     * Shared by showAddDialog and showStoryDialog, which each replace it. The
     * tv_dialog_no_data_share case in onClick dismisses it, and that view only exists inside the
     * add dialog, so it then refers to that dialog.
     */
    Dialog dialog;
    public static final String TAG_RACE_NAME = "tag_race_name";
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";
    public static final String TAG_TOPIC_ID = "tag_topic_id";
    private Map<String, String> allTexts;   // 图文对应的文字集合
    /**
     * Passed to the picker as its mode argument. TAG_INSERT goes with the tapped position from the
     * edit dialog, and TAG_CHOICE goes with the add dialog.
     */
    public static final int TAG_INSERT = 144;
    public static final int TAG_CHOICE = 155;
    int activityId;
    private int userUid;
    private int topicId;
    private String raceName;
    /**
     * Ordered story media; item i fills slot i+1. It is loaded from SharedPreferences in onCreate
     * and never left null after that, and the change button edits it in memory.
     */
    ArrayList<CreateStoryInfo> storyInfos;
    ArrayList<ImageView> storyImageViews;
    private ArrayList<ImageButton> videoButtons;        // 缩略图上的播放按钮
    private ArrayList<VideoView> videoViews;
    private ArrayList<EditText> editTexts;
    private ArrayList<String> contentTexts;
    /**
     * Passed unchanged as an argument to every picker launch from this screen.
     */
    public static int clickPuzzleStory = 0x56CE;
    /**
     * Kept as a string because it arrives as a String event. "-1" is the not-chosen marker that
     * publish checks with a negative test.
     */
    private String musicId = "-1";
    private Presenter_CreateStoryActivity presenter;

    //播放相关
    private MediaController mediaController;
    private String currentUrl;
    /**
     * Set by playVideo from URIUtil.isUrlLocalFile; it chooses the local and network flags given
     * to MediaController.
     */
    private boolean isNetworkUrl = false;
    private int prepareTimeout = 3000;
    /**
     * Makes onResume restore the saved texts only once per instance. Later resumes, such as after
     * returning from the music screen, keep what the user has typed since.
     */
    private boolean textsRestored = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this has to come before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_story);
        ButterKnife.inject(this);
        // Subscribes to onEventMainThread(String) and onEvent(Boolean). It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        // 接收数据
        Intent intent = getIntent();
        // A missing extra gives 0 for both ids and null for raceName.
        activityId = intent.getIntExtra(TAG_ACTIVITY_ID, 0);
        userUid = (int) LoginManager.getUserUid();
        topicId = intent.getIntExtra(TAG_TOPIC_ID, 0);
        raceName = intent.getStringExtra(TAG_RACE_NAME);
        if (null == presenter) {
            presenter = new Presenter_CreateStoryActivity(this);
        }
        initViewLists();    // 初始化图片集合
        bindClickListeners();   // 绑定事件
        // Loads the persisted draft media. A null result becomes an empty list, so later code can
        // call size() without a null check.
        storyInfos = SaveListToSP.getSpInfoToStory(this);
        if (null == storyInfos) {
            storyInfos = new ArrayList<>();
        }
        LogCus.d("urlinfo=========&&&&&&&&&&&&&&====" + storyInfos);
        if (null != storyInfos && storyInfos.size() > 0) {
            // The scroll view gets the list and play buttons only when media exists. Thumbnails
            // are drawn here and again in onResume; before first layout the views may report a
            // width and height of 0.
            msvMove.setUrlInfo(storyInfos, videoButtons);
            refreshImageViews(storyInfos, storyImageViews); // 刷新每个缩略图
        }
    }

    /**
     * Must run after ButterKnife.inject, because it reads the injected fields, and before any slot
     * access. The order of each add sets the slot index used by onClick, playVideo and
     * refreshImageViews.
     */
    private void initViewLists() {
        storyImageViews = new ArrayList<>();    // 17张缩略图初始化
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
        videoButtons = new ArrayList<>();   // 17张缩略图上的播放按钮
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

        // This order matches getTextContents, so onResume can put saved string i back into the
        // same field by index.
        editTexts = new ArrayList<>();  // 6块文字列表
        editTexts.add(text1);
        editTexts.add(text2);
        editTexts.add(text3);
        editTexts.add(text4);
        editTexts.add(text5);
        editTexts.add(text6);
    }

    /**
     * Every slot image and play button reports to the one onClick dispatcher. The text fields and
     * VideoViews get no click listener here.
     */
    private void bindClickListeners(){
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reads from SharedPreferences only on the first resume; the flag is set straight after,
        // whatever the result.
        ArrayList<String> contents = textsRestored ? null : SaveListToSP.getSpInfoToContent(this);
        textsRestored = true;
        if (null != contents && contents.size() > 0) {
            // Bounded by both sizes, so a saved list longer than six entries is cut off, and a
            // shorter one leaves the remaining fields as they are.
            for (int i=0; i<contents.size() && i<editTexts.size(); i++) {
                editTexts.get(i).setText(contents.get(i));
            }
        }
        // Redrawn on each resume so thumbnails reflect any change made to storyInfos while the
        // screen was away.
        if (null != storyInfos && storyInfos.size() > 0){
            refreshImageViews(storyInfos, storyImageViews); // 刷新每个缩略图
        }
    }

    /**
     * 屏蔽手机返回键的操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving always goes through the confirm dialog
        // instead of finishing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The image cases pass a 1-based slot number and its 0-based index. The video cases pass
        // only the index, which selects the same slot in all three view lists.
        switch (v.getId()){
            case R.id.btn_top_create_story_left:
                showExitDialog();   // 是否放弃制作
                break;
            case R.id.btn_top_create_story_right:
                publish(storyInfos, musicId);   // 发布
                break;
            case R.id.iv_create_story_image1:
                handleStorySlot(storyInfos, 1, 0);
                break;
            case R.id.iv_create_story_image2:
                handleStorySlot(storyInfos, 2, 1);
                break;
            case R.id.iv_create_story_image3:
                handleStorySlot(storyInfos, 3, 2);
                break;
            case R.id.iv_create_story_image4:
                handleStorySlot(storyInfos, 4, 3);
                break;
            case R.id.iv_create_story_image5:
                handleStorySlot(storyInfos, 5, 4);
                break;
            case R.id.iv_create_story_image6:
                handleStorySlot(storyInfos, 6, 5);
                break;
            case R.id.iv_create_story_image7:
                handleStorySlot(storyInfos, 7, 6);
                break;
            case R.id.iv_create_story_image8:
                handleStorySlot(storyInfos, 8, 7);
                break;
            case R.id.iv_create_story_image9:
                handleStorySlot(storyInfos, 9, 8);
                break;
            case R.id.iv_create_story_image10:
                handleStorySlot(storyInfos, 10, 9);
                break;
            case R.id.iv_create_story_image11:
                handleStorySlot(storyInfos, 11, 10);
                break;
            case R.id.iv_create_story_image12:
                handleStorySlot(storyInfos, 12, 11);
                break;
            case R.id.iv_create_story_image13:
                handleStorySlot(storyInfos, 13, 12);
                break;
            case R.id.iv_create_story_image14:
                handleStorySlot(storyInfos, 14, 13);
                break;
            case R.id.iv_create_story_image15:
                handleStorySlot(storyInfos, 15, 14);
                break;
            case R.id.iv_create_story_image16:
                handleStorySlot(storyInfos, 16, 15);
                break;
            case R.id.iv_create_story_image17:
                handleStorySlot(storyInfos, 17, 16);
                break;
            case R.id.iv_create_story_music:
                // Unlike the picker paths, this does not finish. The texts and slots on screen
                // stay, and the EventBus subscription stays registered while the music screen is
                // open.
                Intent intent = new Intent(this, ChoiceMusicActivity.class);
                startActivity(intent);
                break;

            case R.id.iv_create_story_video1:
                // A play button only becomes visible through refreshImageViews for an index below
                // storyInfos.size(), so get(index) inside playVideo has an item to read.
                playVideo(storyInfos, 0);
                break;
            case R.id.iv_create_story_video2:
                playVideo(storyInfos, 1);
                break;
            case R.id.iv_create_story_video3:
                playVideo(storyInfos, 2);
                break;
            case R.id.iv_create_story_video4:
                playVideo(storyInfos, 3);
                break;
            case R.id.iv_create_story_video5:
                playVideo(storyInfos, 4);
                break;
            case R.id.iv_create_story_video6:
                playVideo(storyInfos, 5);
                break;
            case R.id.iv_create_story_video7:
                playVideo(storyInfos, 6);
                break;
            case R.id.iv_create_story_video8:
                playVideo(storyInfos, 7);
                break;
            case R.id.iv_create_story_video9:
                playVideo(storyInfos, 8);
                break;
            case R.id.iv_create_story_video10:
                playVideo(storyInfos, 9);
                break;
            case R.id.iv_create_story_video11:
                playVideo(storyInfos, 10);
                break;
            case R.id.iv_create_story_video12:
                playVideo(storyInfos, 11);
                break;
            case R.id.iv_create_story_video13:
                playVideo(storyInfos, 12);
                break;
            case R.id.iv_create_story_video14:
                playVideo(storyInfos, 13);
                break;
            case R.id.iv_create_story_video15:
                playVideo(storyInfos, 14);
                break;
            case R.id.iv_create_story_video16:
                playVideo(storyInfos, 15);
                break;
            case R.id.iv_create_story_video17:
                playVideo(storyInfos, 16);
                break;
            case R.id.tv_dialog_no_data_share: // 选择图片
                // 存储填写的信息，取消，需要再次进入时，数据不会消失
                SaveListToSP.saveSpInfoToContent(this, getTextContents());
                // Opens the picker in choice mode; 0x64 is passed as the position argument.
                ToggleAcitivyUtil.toChoicePictureActivity(this, activityId,
                        TAG_CHOICE, 0x64, clickPuzzleStory, false);
                dialog.dismiss();
                // Ends this instance, so all draft state from here on exists only in
                // SharedPreferences.
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 是否放弃制作弹框
     */
    private void showExitDialog() {
        // Confirming clears the stored image list, media id and text content, then finishes.
        // Cancel has an empty handler, because AlertDialog buttons dismiss the dialog on their
        // own.
        new AlertDialog.Builder(this)
                .setTitle(R.string.give_up_hint)
                .setPositiveButton(R.string.OK_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SaveListToSP.clearImgUrlListInSP(CreateStoryActivity.this);
                        SaveListToSP.clearSPInMediaId(CreateStoryActivity.this);
                        SaveListToSP.clearSPPuzzleStoryContent(CreateStoryActivity.this);
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setMessage(R.string.give_up_notice)
                .create()
                .show();
    }

    /**
     * 发布拼图故事
     */
    private void publish(ArrayList<CreateStoryInfo> storyInfo, String musicId) {
        // Publishing needs at least five media items. With four, the toast shows and the method
        // returns before anything is cleared or finished.
        if (null == storyInfo ) {
            ToastUtils.show(this, "照片够5张了吗？拿出满满的诚意来，再加点儿图。");
            return;
        } else if (storyInfo.size() < 5) {
            ToastUtils.show(this, "照片够5张了吗？拿出满满的诚意来，再加点儿图。");
            return;
        }
        // musicId must be a numeric string, because parseInt throws NumberFormatException
        // otherwise. Negative means no music was chosen.
        if (Integer.parseInt(musicId) < 0) {    // 未选择音乐
            Bundle bundle = new Bundle();
            bundle.putInt("views.activitys.PublishWorkActivity.ActivityId", activityId);
            // When no music has been chosen, 1 is sent as the music id.
            bundle.putInt("views.activitys.PublishWorkActivity.MusicId", 1);   // selectMusicId
            // The bundle's list has a single element, which is the whole storyInfo list, not one
            // entry per media item.
            ArrayList urlLists = new ArrayList<>();
            urlLists.add(storyInfo);
            bundle.putParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList", urlLists);
            // 传递内容
            SerializableMap serializableMap = new SerializableMap();
            // Takes the text map at this moment, with empty title and subtitle and the six fields
            // under text_1 to text_6.
            serializableMap.setMap(getAllTexts());
            bundle.putSerializable("views.activitys.PublishWorkActivity.Json_Article_Map", serializableMap);
            ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.PUZZLE_STORY);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("views.activitys.PublishWorkActivity.ActivityId", activityId);
            bundle.putInt("views.activitys.PublishWorkActivity.MusicId", Integer.parseInt(musicId));   // selectMusicId
            ArrayList urlLists = new ArrayList<>();
            urlLists.add(storyInfo);
            bundle.putParcelableArrayList("views.activitys.PublishWorkActivity.StoryInfoList", urlLists);
            // 传递内容
            SerializableMap serializableMap = new SerializableMap();
            serializableMap.setMap(getAllTexts());
            bundle.putSerializable("views.activitys.PublishWorkActivity.Json_Article_Map", serializableMap);
            ToggleAcitivyUtil.toPublishActivity(this, bundle, PublishType.PUZZLE_STORY);
        }
        // Runs after the publish screen is started. The stored draft is cleared and this screen
        // closes, so a later visit begins empty.
        SaveListToSP.clearImgUrlListInSP(CreateStoryActivity.this);
        SaveListToSP.clearSPInMediaId(CreateStoryActivity.this);
        SaveListToSP.clearSPPuzzleStoryContent(CreateStoryActivity.this);
        finish();
    }

    /**
     * 根据已有素材数量决定弹出添加对话框，或该位置素材的删除/插入对话框
     */
    private void handleStorySlot(ArrayList<CreateStoryInfo> storyInfo, int slotNumber, int index) {
        // slotNumber is 1-based and index is the same slot's 0-based position. A slot counts as
        // filled only when the list holds at least slotNumber items. With 3 items, tapping slot 4
        // opens the add dialog, while tapping slot 2 opens the edit dialog for index 1. A null
        // list always gives the add dialog.
        if (storyInfo != null){
            if (storyInfo.size() < slotNumber) {
                showAddDialog();   // 展示添加对话框
            }else {
                showStoryDialog(storyInfo.get(index), index);    // 图片删除或插入弹框
            }
        }else {
            showAddDialog();   // 展示添加对话框
        }
    }

    /**
     * Swaps the slot's thumbnail and play button for its VideoView and starts the URL of
     * storyInfos[index]. The thumbnail is made INVISIBLE rather than GONE, which keeps its space
     * in the layout. A new MediaController is built on each call, and it receives the thumbnail,
     * button and player so it can work with them.
     */
    private void playVideo(ArrayList<CreateStoryInfo> storyInfo, int index) {
        // 取出该位置对应的控件
        VideoView videoView = videoViews.get(index);
        ImageView imageView = storyImageViews.get(index);
        ImageButton imageButton =  videoButtons.get(index);
        currentVideoView = videoView;
        currentImage = imageView;
        currentButton = imageButton;
        imageView.setVisibility(View.INVISIBLE);
        imageButton.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        String url = storyInfo.get(index).getUrl();
        currentUrl = url;
        // Any URL that URIUtil does not treat as a local file counts as a network URL.
        isNetworkUrl = !URIUtil.isUrlLocalFile(url);
        // The two flags are opposites: a local file gives (true, false) and a network URL gives
        // (false, true).
        mediaController = new MediaController(this,
                !isNetworkUrl, isNetworkUrl, imageView, imageButton, videoView);
        mediaController.setMediaPlayer(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(url);
        // This activity handles error, completion, buffering-info and prepared callbacks for
        // whichever slot is playing.
        videoView.setOnErrorListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.requestFocus();
        videoView.start();
    }

    // 添加图片
    private void showAddDialog() {
        // 1. new出对话框
        dialog = new Dialog(this, R.style.MyDialog);
        // 2. 实例化布局
        View view = View.inflate(this, R.layout.dialog_no_data_share, null);
        // 3.设置对话框布局
        dialog.setContentView(view);
        // 4. 获取标签实例
        view.findViewById(R.id.tv_dialog_no_data_share).setOnClickListener(this);
        // 设置dialog弹框在屏幕中间
        dialog.getWindow().setGravity(Gravity.CENTER);
        // 可以对弹框任意参数的修改
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 设置宽和高
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * Edit dialog for a filled slot. The change button removes the item at position from the
     * in-memory list and saves the list. The delete button opens the picker to insert at position,
     * unless the stored list already holds 17 items.
     */
    private void showStoryDialog(CreateStoryInfo info, final int position) {
        // 1. new出对话框
        dialog = new Dialog(this, R.style.MyDialog);
        // 2. 实例化布局
        View view = View.inflate(this, R.layout.photo_layout, null);
        // 3.设置对话框布局
        dialog.setContentView(view);
        // 4. 获取标签实例
        view.findViewById(R.id.btn_photo_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At most one index matches position, so this removes exactly one item when
                // position is below the list size. Removing index 1 from five items moves the old
                // items 2 to 4 up to slots 2 to 4, and slot 5 shows the default image.
                for (int i = 0; i < storyInfos.size(); i++) {
                    if (i == position) {
                        storyInfos.remove(i);
                    }
                }
                // Saved right away, so the removal persists even if the screen closes before
                // publishing.
                SaveListToSP.saveSpInfoToStory(CreateStoryActivity.this, storyInfos);
                dialog.dismiss();
                refreshImageViews(storyInfos, storyImageViews);
            }
        });
        view.findViewById(R.id.btn_photo_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list from SharedPreferences rather than storyInfos. An empty stored
                // list does nothing, and the dialog stays open.
                ArrayList<CreateStoryInfo> urlLists = SaveListToSP.getSpInfoToStory(CreateStoryActivity.this);
                if (null == urlLists) {
                    urlLists = new ArrayList<>();
                }
                if (null != urlLists && urlLists.size() > 0) {
                    // Seventeen is the number of slots, so inserting when the list already has 17
                    // items is refused with a toast.
                    if (urlLists.size() == 17) {
                        ToastUtils.show(CreateStoryActivity.this, "素材已到17张");
                        dialog.dismiss();
                    } else {
                        // 存储填写的信息，取消，需要再次进入时，数据不会消失
                        SaveListToSP.saveSpInfoToContent(CreateStoryActivity.this, getTextContents());
                        ToggleAcitivyUtil.toChoicePictureActivity(CreateStoryActivity.this, activityId,
                                TAG_INSERT, position, clickPuzzleStory, false);
                        dialog.dismiss();
                        finish();
                    }
                }
            }
        });
        // 设置dialog弹框在屏幕中间
        dialog.getWindow().setGravity(Gravity.CENTER);
        // 可以对弹框任意参数的修改
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // 设置宽和高
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * 刷新图片删除
     * 或者插入后图片集合的刷新
     */
    private void refreshImageViews(ArrayList<CreateStoryInfo> infos, ArrayList<ImageView> imageViews) {
        // Walks all 17 slots. Slots below infos.size() show that item's title_page image, and the
        // rest get the default background with the play button hidden. With three items, slots 1
        // to 3 show images and 4 to 17 show defaults, and items past the 17th are never drawn.
        if (imageViews.size() > 0) {
            for (int i = 0; i < imageViews.size(); i++) {
                ImageView imageView = imageViews.get(i);
                if (i < infos.size()) {
                    // Media type 2 shows the play button, and any other type hides it.
                    if (infos.get(i).getMedia_type() == 2) {
                        videoButtons.get(i).setVisibility(View.VISIBLE);
                    } else {
                        videoButtons.get(i).setVisibility(View.GONE);
                    }
                    // The image is requested at the view's current size, which is 0 by 0 before
                    // layout.
                    ViewsUtil.showNetworkImgWithDefaultImg(imageView, imageView.getWidth(),
                            imageView.getHeight(), infos.get(i).getTitle_page());
                } else {
                    videoButtons.get(i).setVisibility(View.GONE);
                    imageView.setImageResource(R.mipmap.default_photo_bg);
                }
            }
        }
    }

    /**
     * 获取各文本框中的文字集合
     */
    public Map<String, String> getAllTexts() {
        // A new map is built on each call and also kept in allTexts. It always has eight keys, and
        // the two titles are always empty strings.
        allTexts = new HashMap<>();

        allTexts.put("main_title", "");
        allTexts.put("sub_title", "");
        allTexts.put("text_1", text1.getText().toString());
        allTexts.put("text_2", text2.getText().toString());
        allTexts.put("text_3", text3.getText().toString());
        allTexts.put("text_4", text4.getText().toString());
        allTexts.put("text_5", text5.getText().toString());
        allTexts.put("text_6", text6.getText().toString());
        return allTexts;
    }

    /**
     * 获取文字数据
     */
    final ArrayList<String> getTextContents() {
        // A new six-item list is built on each call, in the same order as editTexts. SaveListToSP
        // stores it and onResume restores it by index.
        contentTexts = new ArrayList<>();
        contentTexts.add(text1.getText().toString());
        contentTexts.add(text2.getText().toString());
        contentTexts.add(text3.getText().toString());
        contentTexts.add(text4.getText().toString());
        contentTexts.add(text5.getText().toString());
        contentTexts.add(text6.getText().toString());
        return contentTexts;
    }

    /**
     * 获取eventBus 发送过来的音乐id
     */
    public void onEventMainThread(String musicId) {
        // Called on the main thread for any String posted on the default EventBus, so any String
        // event replaces the chosen music id.
        this.musicId = musicId;
    }

    /*========================== 视频播放的逻辑 ======================*/
    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Puts the slot back into its thumbnail state. The player is hidden with GONE, while
        // playVideo only made the thumbnail INVISIBLE, and playback then stops.
        currentVideoView.setVisibility(View.GONE);
        currentImage.setVisibility(View.VISIBLE);
        currentButton.setVisibility(View.VISIBLE);
        currentVideoView.stopPlayback();
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Returns false, so the error is reported as not handled by this listener; the slot stays
        // in video mode.
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Only buffering start and end are acted on: the shared progress bar shows during
        // buffering and hides afterwards. Every info code returns true.
        switch (i){
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:   // 开始缓冲
                if (null != progressBarVideo) {
                    progressBarVideo.setVisibility(View.VISIBLE);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:   // 结束缓冲
                if (null != progressBarVideo) {
                    progressBarVideo.setVisibility(View.GONE);
                }
                break;
        }
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        this.prepareTimeout = 3000;
    }

    /**
     * Subscribes to Boolean events on the default bus and ignores them.
     */
    public void onEvent(Boolean event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the injected view fields after super.onDestroy, and unregistering here stops
        // EventBus from delivering to this destroyed instance.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }
}
