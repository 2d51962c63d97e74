/*
 * Runs the video story editing screen: the user picks a template module, music and material, sees
 * a preview of the chosen media, watches download and encode progress, and publishes. onCreate
 * sets the layout, binds views, registers with EventBus and selects the module tab. The
 * onEventMainThread and onEventBackgroundThread handlers then feed shared state such as
 * videoModules, previewInfos, checkedModuleId, canToggleMaterialPage and canPublish. Preview runs
 * as a chain through previewNext: a video advances from onCompletion, while an image posts a
 * delayed message to Handler_VideoStory. Tab and button choices go through switchPage, and
 * publishing is passed to Presenter_VidemoStoryHouse.
 */
package net.cydaren.iyd.views.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.glomadrian.dashedcircularprogress.DashedCircularProgress;
import com.telrovik.ui.widget.VideoView;
import com.telrovik.ui.widget.VideoView.OnPlayStateListener;
import com.yixia.camera.model.MediaObject;
import com.yixia.camera.model.MediaThemeObject;
import com.yixia.camera.util.DeviceUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_VidemoStoryHouse;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.MusicInfo;
import net.cydaren.iyd.response.model.TemplateInfo;
import net.cydaren.iyd.response.model.VideoEditHelper;
import net.cydaren.iyd.response.model.VideoModule;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MediaUtils;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActionbarActivity;
import net.cydaren.iyd.views.fragments.ChangeSizeFragment;
import net.cydaren.iyd.views.fragments.ChooseMusicFragment;
import net.cydaren.iyd.views.fragments.ChooseMusicFragment.OnToggleMusicListener;
import net.cydaren.iyd.views.fragments.VideoModuleFragment;
import net.cydaren.iyd.views.handler.Handler_VideoStory;
import net.cydaren.iyd.views.handler.IPreviewNext;
import net.cydaren.iyd.views.iview.IView_VideoStoryHouse;
import net.cydaren.iyd.views.widget.RadioButtonCenter;

public class VideoStoryHouse extends BaseActionbarActivity implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        OnPlayStateListener, OnToggleMusicListener, VideoModuleFragment.ToggleChoice, IPreviewNext, IView_VideoStoryHouse {


    //----------------widget------------------------------

    @InjectView(R.id.vv_preview)
    VideoView mVvPreview;

    /**
     * Shows either the still image of the current material item or the cover of the selected
     * module. Its visibility is switched opposite to mVvPreview.
     */
    @InjectView(R.id.iv_preview)
    ImageView mIvPreview;

    @InjectView(R.id.rl_record_layout)
    FrameLayout mRecordLayout;

    @InjectView(R.id.pb_progressing)
    ProgressBar mPbProgressing;

    @InjectView(R.id.tv_progressing)
    TextView mTvProgressing;

    @InjectView(R.id.rl_progres)
    RelativeLayout mLayoutProgres;

    @InjectView(R.id.pb_video_progress)
    ProgressBar pbVideoProgress;

    /**
     * Its max and value are set directly from the total and current counts carried by download
     * progress events.
     */
    @InjectView(R.id.pb_download_progress)
    DashedCircularProgress mPbDownloadProgress;

    @InjectView(R.id.ll_downloading)
    LinearLayout mLayoutDownloadingTV;

    @InjectView(R.id.tv_tempalte_name)
    TextView mTvTemplateName;

    @InjectView(R.id.tv_downloading_which)
    TextView mDownloadingWhich;

    @InjectView(R.id.et_title)
    TextView mEtTitle;

    @InjectView(R.id.et_sub_title)
    TextView mEtSubTitle;

    @InjectView(R.id.rrb_btn_module_story_house)
    RadioButtonCenter btnVideoModule;

    @InjectView(R.id.rrb_btn_music_story_house)
    RadioButtonCenter btnChooseMusic;

    @OnClick(R.id.img_btn_material_story_house)
    public void toChooseMaterialPage(){

        switchPage(PageTab.Material);
    }

    @InjectView(R.id.img_btn_material_story_house)
    ImageButton btnChooseMaterial;

    @InjectView(R.id.container)
    FrameLayout containerModule;

    @InjectView(R.id.rg_module_story_house)
    RadioGroup rgModuleStoryHouse;

    //----------------widget------------------------------
    MediaObject mediaObject;

    /**
     * Filled from a MediaObjectObjPathTAG event and handed to the material page; it stays null
     * until that event arrives.
     */
    private String objPath ;
    /**
     * mVideoView 视频地址
     */
    private String videoPath;
    /**
     * Taken from getSupportFragmentManager in onCreate; switchPage uses it to swap fragments into
     * the container.
     */
    FragmentManager fragmentManager;

    // data
    private Presenter_VidemoStoryHouse presenter;
    /**
     * Created at the end of onCreate. previewImage posts to it, so it must exist before any image
     * item is previewed.
     */
    private Handler_VideoStory handler;
    /**
     * Set by switchPage for the fragment tabs only; choosing Material leaves it unchanged.
     */
    private PageTab currentTab;
    /**
     * Stays -1 when the launching intent has no such extra. It is passed to the fragments, the
     * presenter, the material page and the list page.
     */
    private int activityId = -1;
    private int topicId = -1;
    /**
     * Set only through enableMaterialToggle and only to true, so once any preview or encode event
     * arrives the material page stays reachable.
     */
    private boolean canToggleMaterialPage = false;
    /**
     * Comes from the VideoCanPublish event and gates the release menu item.
     */
    private boolean canPublish = false; //是否能发布(视频合成结束)
    // UI variable
    private List<VideoEditHelper> previewInfos = new ArrayList<VideoEditHelper>();
    /**
     * Index of the next item previewNext will show, not of the one on screen. onStop resets it to
     * 0.
     */
    private int previewIndex = 0;
    /**
     * Stays -1 until a module is toggled in VideoModuleFragment; findModuleById(-1) therefore
     * finds nothing.
     */
    private int checkedModuleId = -1;
    private String selectedTemplateName;//选中的模板名称
    /**
     * Written on a background thread by onEventBackgroundThread and read on the main thread by
     * findModuleById and openMaterialPage.
     */
    private ArrayList<VideoModule> videoModules;//传过来的list
    public static final String TAG_TOPIC_ID = "topic_id_tag";
    public static final String TAG_ACTIVITY_ID = "activity_id_tag";
    private MusicInfo musicInfo;
    private MediaPlayer musicPlayer;
    /**
     * Set in onPause only when music was playing, so onResume restarts it once and then clears the
     * flag.
     */
    private boolean resumeMusic;
    private int screenWidth;

    /**
     * The order of steps matters. The layout must be set before ButterKnife.inject, views must be
     * bound before EventBus registration because the handlers touch them, and the radio listener
     * must be attached before check() so that check() fires it.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        //-------------------------------------------------------------------------------->通用的
        setContentView(R.layout.activity_video_story_house);

        //不锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置标题
        String titleActionBar = ResourceUtils.getString(this, R.string.video_story_house_title);
        initCustomActionbar(titleActionBar);

        //实例化presenter
        presenter = new Presenter_VidemoStoryHouse(this, this);
        //实例化fragment 的 FragmentManager
        fragmentManager = getSupportFragmentManager();

        //View 的初始化
        ButterKnife.inject(this);

        //获取屏幕 宽度
        screenWidth = DeviceUtils.getScreenWidth(this);
        //接收传过来的数据 activityId
        Intent intent = getIntent();
        // Both ids fall back to -1 when the extra is missing.
        activityId = intent.getIntExtra(VideoStoryHouse.TAG_ACTIVITY_ID, -1);
        topicId = intent.getIntExtra(VideoStoryHouse.TAG_TOPIC_ID, -1);
        //EventBus 注册
        EventBus.getDefault().register(this);

        //-------------------------------------------------------------------------------->通用的
        //设置切换模板的 监听 ，默认选中 模板枚举项
        rgModuleStoryHouse.setOnCheckedChangeListener(moduleCheckListener);
        mVvPreview.setOnPreparedListener(this);
        mVvPreview.setOnPlayStateListener(this);
        mVvPreview.setOnCompletionListener(this);

        // Because moduleCheckListener is already attached, this check runs chooseModule and places
        // the VideoModuleFragment in the container at start-up.
        rgModuleStoryHouse.check(R.id.rrb_btn_module_story_house);

        //初始化消息队列 handler
        handler = new Handler_VideoStory(this);
    }

    /**
     * 预览(playing )下一个
     */
    @Override
    public void previewNext(){

        // Shows one item and returns. The chain continues only when onCompletion or the delayed
        // handler message calls back in.
        if (previewIndex < 0) {
            LogCus.w("mCurrentPreviewIndex < 0");
            return ;
        }
        // Ends the chain once every item has been shown. With three items, indexes 0, 1 and 2 are
        // shown and the fourth call returns here.
        if (previewInfos.size() <= previewIndex) {
            LogCus.d("已经预览完了所有的  素材");
            return;
        }
        // The post-increment consumes the item, so the index already points at the following one
        // while this item plays.
        VideoEditHelper videoEditHelper = previewInfos.get(previewIndex ++);
        MediaInfo.MediaType mediaType = videoEditHelper.getMediaType();

        switch (mediaType) {
            case VIDEO: //视频
                LogCus.d("是视频");
                previewVideo(videoEditHelper);
                break;
            case IMAGE: //图片
                LogCus.d("是图片");
                previewImage(videoEditHelper);
                break;
            // An item with no media is skipped by recursing straight to the next one, one nested
            // call for each consecutive empty item.
            case NOTHING:
                LogCus.w("NOTHING");
                previewNext();
                return;
            // Any other media type is consumed without being shown, and nothing schedules a next
            // call.
            default:
                break;
        }

    }

    /**
     * 预览视频
     */
    void previewVideo(VideoEditHelper videoEditHelper) {

        // This local shadows the videoPath field; the path comes from the helper item itself.
        String videoPath = videoEditHelper.getLocalMediaPath();
        LogCus.d("播放视频，路径为>>>" + videoPath);

        showVideoView();
        // Playback does not start here. onPrepared starts it, and onCompletion then moves the
        // chain on.
        mVvPreview.setVideoPath(videoPath);

    }

    /**
     * 预览图片
     */
    void previewImage(VideoEditHelper videoEditHelper) {

        String localPathImgUrl = videoEditHelper.getLocalMediaPath();
        showImageView();
        // pic_empty is the placeholder used while the local file loads or when it cannot be shown.
        ImageUtils.showImgViaLocal(mIvPreview, localPathImgUrl, R.drawable.pic_empty);
        // WHAT_NEXT goes to Handler_VideoStory after 1000 ms. The handler was built with this
        // activity, which is its IPreviewNext.
        handler.sendEmptyMessageDelayed(Handler_VideoStory.WHAT_NEXT, 1000);
    }


    /**
     * Keeps the two preview views mutually exclusive, and showVideoView does the reverse.
     */
    void showImageView(){

        mVvPreview.setVisibility(View.GONE);
        mIvPreview.setVisibility(View.VISIBLE);
    }

    void showVideoView(){
        mVvPreview.setVisibility(View.VISIBLE);
        mIvPreview.setVisibility(View.GONE);
    }

    /**可以切换到选择素材页面*/
    private void enableMaterialToggle(){

        this.canToggleMaterialPage = true;

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the release item that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.module_activity_publish, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The home button and the back key both end here, so the screen closes only after the user
     * confirms.
     */
    void showExitDialog(){

        // Giving up clears the stored image URL list, the media ids and the converted-media info
        // before finishing; Cancel only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoStoryHouse.this);
        builder.setTitle(R.string.str_affirm_exit_tips)
                .setPositiveButton(R.string.give_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        //清空图片url 的 InSP
                        SaveListToSP.clearImgUrlListInSP(VideoStoryHouse.this);
                        //清空 mediaId
                        SaveListToSP.clearSPInMediaId(VideoStoryHouse.this);
                        //清空 VideoEditHelper
                        VideoEditHelper.clearConvertSuccessInfo(VideoStoryHouse.this);
                        //finish 当前activity
                        VideoStoryHouse.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .setMessage(R.string.str_affirm_exit_summary).create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens the exit dialog, and the release item publishes.
        switch (item.getItemId()) {
            case android.R.id.home:
                showExitDialog();
                return true;
            case R.id.video_module_release:
                //1.发布按钮
                if (!canPublish){
                    showToast("请先合成视频...");
                    return true;
                }

                String title = String.valueOf(mEtTitle.getText());
                String subTitle = String.valueOf(mEtSubTitle.getText());
                // The checked id must exist in videoModules, so publishing needs both the module
                // list event and a module choice.
                VideoModule videoModule = findModuleById(checkedModuleId);
                if (null == videoModule) {
                    showToast(ResourceUtils.getString(this, R.string.str_module_error_hint));
                    return true;
                }
                PreferencesUtils.getString(this, "video_path");
                // The presenter gets the typed title and subtitle, the ids and the current preview
                // list.
                presenter.compositeAndPublishVideoStory(title, subTitle, activityId, checkedModuleId,previewInfos);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed so that it never finishes the activity directly.
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {

        super.onStart();

        // The flag is cleared right after it is read, so only the first onStart after the material
        // page returns reloads the preview.
        boolean fromChooseMaterial = PreferencesUtils.getBoolean(this,
                "from_choose_material", false);
        PreferencesUtils.putBoolean(this, "from_choose_material", false);

        if (fromChooseMaterial) {

            // previewIndex was reset to 0 in onStop, so the reloaded list plays from its first
            // item.
            previewInfos = VideoEditHelper.getVideoPreviewInfos(activityId, checkedModuleId, this);
            previewNext();

        } else { //不是 从选择素材页面退回来

            LogCus.d("不是从选择素材页面退回来的");
        }
    }

    /**
     * 选择素材的 页面完成
     */
    public void onEventMainThread(EventBusTAGCls.PreviewVideoTAG previewVideoTAG){

        // The material selection finished, so the material page becomes reachable and the download
        // indicators are hidden.
        enableMaterialToggle();
        hideDownloadProgress();

    }

    /**
     * Stops the media preview and shows the module's cover instead. Music is paused only when a
     * module was found.
     */
    private void showModulePreview(VideoModule videoModule) {
        //停止播放视频
        LogCus.d("pauseVideoAndAudioGone");
        if (null != mVvPreview) {

            boolean isPlaying = mVvPreview.isPlaying();

            if (isPlaying) {
                LogCus.d("视频正在播放，现在停止播放");
                mVvPreview.pause();
            }
            LogCus.d("将video view隐藏显示");
            mVvPreview.setVisibility(View.GONE);
        }


        if (null != videoModule) {
            String coverImg = videoModule.getCoverImg();
            String templateName = videoModule.getTemplateName();

            // The image changes only when the module has a template name. A blank cover URL falls
            // back to a bitmap rendered from that name.
            if (mIvPreview != null && templateName != null) {
                mIvPreview.setVisibility(View.VISIBLE);
                if (StringUtils.isBlank(coverImg)) {
                    mIvPreview.setImageBitmap(ImageUtils.str2Bitmap(templateName));
                } else {
                    ImageUtils.showImgViaNet(mIvPreview, coverImg,
                            R.drawable.pic_empty, R.drawable.pic_empty);
                }
            }

            //关闭音乐声件
            if (musicPlayer != null){

                LogCus.d("正在播放音乐，现在停止播放音乐");
                if (musicPlayer.isPlaying())
                    musicPlayer.pause();

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Works with onPause: music paused by the lifecycle resumes, and music paused for other
        // reasons does not.
        if (musicPlayer != null && resumeMusic) {
            musicPlayer.start();
            resumeMusic = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            resumeMusic = true;
            musicPlayer.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 大于此状态时 就先不预览了
        previewIndex = 0;
        mVvPreview.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no events reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 一开始的视频路劲
     */
    public void onEventMainThread(EventBusTAGCls.MediaObjectObjPathTAG mediaObjectObjPathTAG) {

        LogCus.d("onEventMainThread(EventBusTAGCls.MediaObjectObjPathTAG mediaObjectObjPathTAG)");
        if (mediaObjectObjPathTAG != null) {
            objPath = mediaObjectObjPathTAG.getObjPath();
        }
    }

    /**
     * Handles the end of encoding for a module.
     */
    public void onEventMainThread(EventBusTAGCls.EncodeComplatedTAG encodeComplatedTAG) {
        // The material page is enabled even when the event is null or needs no encode.
        enableMaterialToggle();
        if (encodeComplatedTAG == null || !encodeComplatedTAG.needEncode()) {
            LogCus.d("encodeComplatedTAG == null || !encodeComplatedTAG.needEncode()");
            return;
        }

        int videoModuleId = encodeComplatedTAG.getVideoModuleId();
        LogCus.d("video module id >>" + videoModuleId);
        // Events for a module other than the currently checked one are ignored, but only after the
        // toggle above is enabled.
        if (videoModuleId != checkedModuleId) {
            LogCus.d("videoModuleId != mCheckedTemplateId");
            return;
        }

        mLayoutDownloadingTV.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(selectedTemplateName)) {
            mTvTemplateName.setText(selectedTemplateName);
        }
        mDownloadingWhich.setText(R.string.str_processing);
        // The processing label stays up for 1000 ms, and then the whole download status block is
        // hidden.
        mDownloadingWhich.postDelayed(new Runnable() {
            @Override
            public void run() {

                hideDownloadProgress();
            }
        }, 1000L);

        LogCus.d("OnEventMainThread(EventBusTAGCls.EncodeComplatedTAG encodeComplatedTAG)");

        String videoPath = encodeComplatedTAG.getVideoPath();
        LogCus.d("视频路径为  videoPath>>>" + videoPath);
        LogCus.d("视频路径为   mVideoPath>>>" + this.videoPath);
        // The event's path is preferred and the field is the fallback; when both are blank,
        // nothing is loaded into the video view.
        if (!StringUtils.isBlank(videoPath)) {
            mVvPreview.setVideoPath(videoPath);

        } else {

            if (!StringUtils.isBlank(this.videoPath)) {
                mVvPreview.setVideoPath(this.videoPath);
            }

        }

    }

    /**所有的下载完成*/
    public void onEventMainThread(EventBusTAGCls.AllDownloadCompletedTAG allDownloadCompletedTAG){

        LogCus.d("VideoStoryHouse  下载完成");
        if (null!=allDownloadCompletedTAG) {
            LogCus.d("activiti id>>>"+allDownloadCompletedTAG.getActivityId());
        }

        // The status block is shown and then hidden again within the same call by
        // hideDownloadProgress, so it ends up hidden.
        mLayoutDownloadingTV.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(selectedTemplateName)) {
            mTvTemplateName.setText(selectedTemplateName);
        }
        mDownloadingWhich.setText(R.string.downloading_which);
        hideDownloadProgress();

    }




    void hideDownloadProgress(){
        mLayoutDownloadingTV.setVisibility(View.GONE);
        mPbDownloadProgress.setVisibility(View.GONE);

    }


    /**
     * The tag must not be null. For example, current 300 and total 1200 set the widget's max to
     * 1200 and its value to 300.
     */
    public void onEventMainThread(EventBusTAGCls.DownloadProgressTag downloadProgressTag ) {
        long current = downloadProgressTag.getmCurrent();
        long total = downloadProgressTag.getmTotal();
        showDownloadProgress();
        mPbDownloadProgress.setMax(downloadProgressTag.getmTotal());
        mPbDownloadProgress.setValue(downloadProgressTag.getmCurrent());
        LogCus.d("VideoStoryHouse", "current>>>" + current + ";total>>>" + total);
    }

    /**
     * EventBus delivers this on a background thread because of the method name, so the list is
     * assigned off the main thread.
     */
    public void onEventBackgroundThread(ArrayList<VideoModule> videoModuleArrayList){

        LogCus.d("onEventBackgroundThread  传过来了");
        this.videoModules = videoModuleArrayList;

    }


    /** 开启下载 */
    public void onEventMainThread(EventBusTAGCls.DownloadBeginTag downloadBeginTag){

            // Playback is paused so the download indicator can take over the preview area.
            if (mVvPreview != null && mVvPreview.isPlaying()) {
                mVvPreview.pause();
            }
            LogCus.d("VideoStoryHouse", "index>>>" + downloadBeginTag.getIndex() + "; count>>>" + downloadBeginTag.getItemCount());
            showDownloadProgress();
            mPbDownloadProgress.setValue(mPbDownloadProgress.getMax());
            mPbDownloadProgress.setValue(0);
            if (!StringUtils.isBlank(selectedTemplateName)) {
                mTvTemplateName.setText(selectedTemplateName);
            }
            // The label reads as index/count, for example 2/5 when index is 2 and count is 5.
            mDownloadingWhich.setText(String.valueOf(downloadBeginTag.getIndex() + "/"
                    + downloadBeginTag.getItemCount()));


    }

    /**
     * 一开始 获取到预览地址
     *
     * @param initialVideoTAG 一开始获取到的地址
     */
    public void onEventMainThread(EventBusTAGCls.PreviewInitialVideoTAG initialVideoTAG) {
        enableMaterialToggle();
        mLayoutDownloadingTV.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(selectedTemplateName)) {
            mTvTemplateName.setText(selectedTemplateName);
        }
        mDownloadingWhich.setText(R.string.downloading_which);
        hideDownloadProgress();

        // Loads the initial preview list for the current activity and module, then starts the
        // preview chain at previewIndex.
        previewInfos = VideoEditHelper.getInitialVideoPreviewInfos(activityId, checkedModuleId, this);
        previewNext();

    }

    public void chooseModule() {

        switchPage(PageTab.Module);
    }



    public void chooseMusic() {

        switchPage(PageTab.Music);

    }

    public void changeSize() {

        switchPage(PageTab.Size);

    }

    /**
     * 打开选择素材 页面
     */
    void openMaterialPage() {
        // Both the toggle flag and the module list are required. The material page opens for the
        // module whose id matches checkedModuleId; otherwise a retry toast is shown.
        if ((canToggleMaterialPage) && videoModules != null) {
            for (VideoModule videoModule : videoModules) {
                if (videoModule.getId() == checkedModuleId) {

                    ToggleAcitivyUtil.toChooseMaterialPage(this, videoModule, objPath,activityId);
                    return ;
                }
            }
            LogCus.d("未找到此id>>>" + checkedModuleId);
            showToast(ResourceUtils.getString(this, R.string.warning_try_again));

        } else {
            LogCus.d("mCanToggleToChooseMaterialPage = false");
            showToast(ResourceUtils.getString(this, R.string.warning_try_again));
        }

    }



    public void onEventMainThread(EventBusTAGCls.MediaObjecSavedTag mediaObjecSavedTag){

        if (mediaObjecSavedTag != null){
            // Restores the media object from the saved path; playMusic later attaches the theme
            // audio to it.
            mediaObject  = MediaUtils.restoneMediaObject(mediaObjecSavedTag.getObjPath());
        }
    }


    /**
     * Hides the preview image and shows both download indicators. Each view is null-checked first.
     */
    private void showDownloadProgress() {
        if (mIvPreview != null) {
            mIvPreview.setVisibility(View.GONE);
        }
        if (mPbDownloadProgress != null) {
            mPbDownloadProgress.setVisibility(View.VISIBLE);
        }

        if (mLayoutDownloadingTV != null) {
            mLayoutDownloadingTV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the module and music buttons are handled; any other checked id changes nothing.
     */
    private RadioGroup.OnCheckedChangeListener moduleCheckListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            switch (checkedId){
                case R.id.rrb_btn_module_story_house:
                    chooseModule();
                    break;
                case R.id.rrb_btn_music_story_house:
                    chooseMusic();
                    break;
            }
        }
    };

    /**
     * Each call builds a new fragment and replaces the container's content. Material opens an
     * activity instead and leaves frag null, so no transaction is committed.
     */
    void switchPage(PageTab tab){

        Fragment frag = null;
        switch (tab) {
            case Module:
                frag = VideoModuleFragment.instance(activityId);
                currentTab = tab;
                break;
            case Material:
              openMaterialPage();
                break;
            case Music:
                // The music fragment reports picks back to this activity through toggleMusic.
                frag = ChooseMusicFragment.instance(activityId, checkedModuleId);
                ((ChooseMusicFragment) frag).setOnToggleMusicListener(VideoStoryHouse.this);
                currentTab = tab;
                break;
            case Size:
                frag = ChangeSizeFragment.instance("");
                currentTab = tab;
                break;
            default:
                frag = VideoModuleFragment.instance(activityId);
                currentTab = tab;
                break;
        }
        if (frag != null) {
            fragmentManager.beginTransaction().replace(R.id.container, frag).commit();
        }

    }

    @Override
    public void showProgressbar() {

        // The update is posted to the UI thread, so these view methods can be called from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutProgres.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void hideProgressbar() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutProgres.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showToast(final String msg) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(VideoStoryHouse.this, msg);
            }
        });
    }

    @Override
    public void showProgressbar(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutProgres.setVisibility(View.VISIBLE);
                mTvProgressing.setText(msg);
            }
        });
    }

    @Override
    public void showVideoModule(List<VideoModule> videoModules) {
        for (VideoModule videoModule : videoModules) {
            TemplateInfo templateInfo = videoModule.template();
            Log.d("VideoStoryHouse", templateInfo.toString());
            for (TemplateInfo.SectionListEntity sectionListEntity : templateInfo.getSectionList()) {
                if (sectionListEntity.isVideo()) { //视频类型
                    Log.d("VideoStoryHouse", "视频链接地址为:" + sectionListEntity.getUrl());

                } else {//图片类型
                    Log.d("VideoStoryHouse", "图片链接地址为:" + sectionListEntity.getUrl());
                }

                if (sectionListEntity.canEdit()) {
                    Log.d("VideoStoryHouse", "可以编辑");
                } else {
                    Log.d("VideoStoryHouse", "cannot edit");
                }
            }
            Log.d("VideoStoryHouse", "-------------------------------------------------");
        }
    }

    @Override
    public void publishSuccess() {

        // Opens the user content list for this topic, user and activity, then closes the editor.
        long userUid = LoginManager.getUserUid();
        ToggleAcitivyUtil.toUGCListActivity(VideoStoryHouse.this,
                topicId, userUid, activityId, "", 0);
        finish();

    }

    /**
     * Clears the stored image URLs and media ids, but unlike the exit dialog it leaves the
     * converted-media info in place.
     */
    @Override
    public void finishActivity() {
        //清空图片url 的 InSP
        SaveListToSP.clearImgUrlListInSP(this);
        //清空 mediaid
        SaveListToSP.clearSPInMediaId(this);
        VideoStoryHouse.this.finish();
    }


    /**
     * Uses a linear search and returns null when the list has not arrived or no module has the id.
     */
    private VideoModule findModuleById(int id) {
        if (videoModules != null) {
            for (int i = 0; i < videoModules.size(); i++) {
                VideoModule videoModule = videoModules.get(i);
                if (videoModule.getId() == id) {
                    return videoModule;
                }
            }
        }
        return null;
    }

    @Override
    public void onChoiceToggled(int moduleId) {
        // The id is stored before the lookup, so checkedModuleId changes even when the module is
        // not found. In that case the template name becomes null.
        this.checkedModuleId = moduleId;
        VideoModule videoModule = findModuleById(moduleId);
        String templateName = null;
        if (videoModule != null) {
            LogCus.d("选中的模板名称为::" + videoModule.getTemplateName());
            templateName = videoModule.getTemplateName();
        } else {
            LogCus.d("video module 为空a ");
        }
        this.selectedTemplateName = templateName;
        showModulePreview(videoModule);
    }

    @Override
    public void onStateChanged(boolean isPlay) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback once the video is prepared, but not while the activity is finishing.
        if (!isFinishing() && mVvPreview != null) {
            mVvPreview.start();
        }
    }

    @Override
    public void toggleMusic(MusicInfo musicInfo) {
        LogCus.d("name>>" + musicInfo.getMusicName());
        playMusic(musicInfo);
    }

    void playMusic(MusicInfo musicInfo) {
        // Picking the same music again (by equals) does nothing. Otherwise the old player is
        // stopped and released before a new one is created.
        if (musicInfo != null && !musicInfo.equals(this.musicInfo)) {
            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }

            MediaThemeObject mThemeObject = new MediaThemeObject();
            File file = new File(musicInfo.getMusicFilePath());
            // A missing file leaves no player at all, because the old one was already released.
            // MediaPlayer.create returns null when it fails.
            if (file.exists()) {
                mThemeObject.audio = file.getAbsolutePath();
                musicPlayer = MediaPlayer.create(this, Uri.fromFile(file));
                if (musicPlayer != null) {
                    musicPlayer.setLooping(true);
                    musicPlayer.setVolume(1f, 1f);
                    musicPlayer.start();
                }
                // The chosen audio is attached to the media object only after a MediaObjecSavedTag
                // event has restored it.
                if (mediaObject != null) {
                    mediaObject.mThemeObject = mThemeObject;
                }
            }
        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        LogCus.d("播完了，现在要播下一个");
        // Stopping and resetting the player before moving on lets the next video path be loaded
        // cleanly.
        mp.stop();
        mp.reset();
        previewNext();
    }

    public void onEventMainThread(EventBusTAGCls.VideoCanPublish videoCanPublish){

        canPublish = videoCanPublish.isCanPublish();
    }

    /**
     * Module, Music and Size load fragments into the container, while Material opens a separate
     * page.
     */
    public enum PageTab{
        Module,Material,Music,Size
    }
}
