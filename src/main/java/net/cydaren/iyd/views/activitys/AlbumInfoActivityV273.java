/*
 * Shows one album whose photos are split into tabs by GPS location, and drives upload, share,
 * download, follow and poster changes for it. onCreate reads the album id, creates the presenter
 * and starts the album-info and live-binding requests. showAlbumInfo then fills the header and
 * builds one fragment per location. The selected tab's index, latitude and photo count
 * (currentTab, gpsLatitude, picCount) are shared state read by the share, download and upload
 * handlers. Upload runs from the camera button to presenter.isCanUpload, and from showSuccess
 * through getOverplusStorageSpace to the picker; picked photos and new posters return in
 * onActivityResult.
 */
package net.cydaren.iyd.views.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumInfoActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AlbumInfo;
import net.cydaren.iyd.response.model.FinishCurrentActivityEveBus;
import net.cydaren.iyd.response.model.GpsListBean;
import net.cydaren.iyd.response.model.LiveNumInfo;
import net.cydaren.iyd.response.model.MonentEveBus;
import net.cydaren.iyd.response.model.MonentInforEveBus;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UploadWatermarkBean;
import net.cydaren.iyd.response.model.UserGroupAlbumDetailNewBean;
import net.cydaren.iyd.share.strategy.ShareAlbumInfoStrategyV273;
import net.cydaren.iyd.utils.AppBarStateChangeListener;
import net.cydaren.iyd.utils.CameraPhotoUtils;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.ImageUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.UplodInfoPhotoUtils;
import net.cydaren.iyd.views.adapters.MemberAdapter;
import net.cydaren.iyd.views.fragments.AlbumInfoPGCV273Fragment;
import net.cydaren.iyd.views.iview.View_AlbumInfoActivity;
import net.cydaren.iyd.views.iview.View_UplodInfoPhoto;
import net.cydaren.iyd.views.tab.utils.SlidingTabLayout;
import net.cydaren.iyd.views.tab.utils.listener.OnTabSelectListener;

public class AlbumInfoActivityV273 extends AppCompatActivity implements AppBarLayout.OnOffsetChangedListener,
        View_AlbumInfoActivity, View_UplodInfoPhoto, OnTabSelectListener {
    /**
     * Intent extra keys read in readIntentExtras; a missing extra reads as 0.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumInfoActivityV273.arg_activity_id";
    public static final String ARG_IS_FACESEARCH = "AlbumInfoActivityV273.arg_is_facesearch";
    /**
     * Set to the newest instance in onCreate. uploadSelectedPhotos finishes whichever instance it
     * holds before opening a fresh one.
     */
    public static AlbumInfoActivityV273 albumInfoActivityV273;
    /**
     * Stays 0 until readIntentExtras runs. The presenter receives it when loadAlbumData creates
     * it, so that step must come after the intent is read.
     */
    private long albumId = 0;
    /**
     * Created in loadAlbumData. onResume, the EventBus handler, refreshToken and
     * showUplodInfoPhoto all null-check it before use.
     */
    Presenter_AlbumInfoActivity presenter;
    /**
     * Null until showAlbumInfo accepts a response. The search, download, share and face-detect
     * handlers skip or return while it is null.
     */
    private AlbumInfo albumInfo;
    @InjectView(R.id.join_monent_iv)
    ImageView join_monent_iv;
    /**
     * Game number of the first live entry given to isBindinfo. An empty list leaves the earlier
     * value in place.
     */
    String gameNumber = "";
    @InjectView(R.id.search_partner)
    EditText search_partner;
    @InjectView(R.id.tvTitleInToolbar)
    TextView tvTitleInToolbar;
    @InjectView(R.id.ivPosterAlbumInfo)
    ImageView ivPoster;
    /**
     * Path of the most recent poster image taken from the picker result.
     */
    private String mediaPath;
    /**
     * Built from the picker result in onActivityResult; files that no longer exist are left out.
     */
    private ArrayList<Photo> photos; // 选择的图片列表
    /**
     * Last result of the multi-photo picker. It is passed back to the picker as its preselection,
     * so reopening the picker shows the earlier choice already selected.
     */
    private List<LocalMedia> selectedPhotos;
    @InjectView(R.id.tvPhotoCount)
    TextView tvPhotoCount;
    @InjectView(R.id.tvContributorCount)
    TextView tvContributorCount;
    @InjectView(R.id.fabCamera)
    LinearLayout mFabCamera;
    @InjectView(R.id.album_infor_share_btn)
    Button albumInfoShareBtn;
    @InjectView(R.id.user_head_image)
    ImageView user_head_image;
    @InjectView(R.id.ll_face_detect)
    LinearLayout ll_face_detect;
    @InjectView(R.id.line_album_info_select_photo)
    LinearLayout line_album_info_select_photo;
    @InjectView(R.id.album_info_Contributor_num_tv)
    TextView albumInfoContributorNumTv;
    @InjectView(R.id.album_info_download_num_tv)
    TextView albumInfoDownloadNumTv;
    @InjectView(R.id.album_info_browse_num_tv)
    TextView albumInfoBrowseNumTv;
    @InjectView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Null until initToolbar looks it up; the app bar listener from bindListeners sets its title.
     */
    private CollapsingToolbarLayout collapsingToolbar;

    @InjectView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    //管理viewPager的页面切换
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * isFocus and ownerUid come from the album in showAlbumInfo. They decide poster editing and
     * upload access, and both are passed into each tab fragment.
     */
    private long isFocus;
    private long ownerUid;
    /**
     * Read from the intent first, then replaced by the album's value in showAlbumInfo, which
     * decides whether the face-detect entry is shown.
     */
    private long isFaceSearch;
    private String albumTitle;

    /**
     * True when the last live-binding list had at least one entry, false otherwise.
     */
    private boolean isBindLive;
    /**
     * Static, so it is shared by all instances. readIntentExtras clears it, a successful photo
     * pick sets it just before finishing, and onResume refetches live-binding data while it is
     * true.
     */
    public static boolean isReload = false;
    @InjectView(R.id.private_tv)
    TextView privateTv;
    /**
     * Target of the loading animation, filled in bindListeners.
     */
    @InjectView(R.id.pbGroupPhoto)
    ImageView pbGroupPhoto;
    /**
     * Video flag from the album result, handed to every tab fragment.
     */
    private int video;

    @InjectView(R.id.loding_rela)
    RelativeLayout lodingRela;
    @InjectView(R.id.left_tv)
    ImageView left_tv;
    /**
     * Holds one entry per location tab, in tab order, so a tab position indexes it directly.
     * gpsLatitude and picCount mirror the selected tab's entry, and a picCount of 0 blocks share
     * and download with a toast.
     */
    private List<GpsListBean> gpsList;
    private String gpsLatitude;
    private long picCount;

    /**
     * Order matters here. ButterKnife.inject must run before showLoadingAndReport touches
     * lodingRela, and readIntentExtras must set albumId before loadAlbumData builds the presenter.
     * The EventBus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_info_activity_v273);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        albumInfoActivityV273 = this;
        // 统计
        showLoadingAndReport();
        readIntentExtras(getIntent()); // 从intent中获取参数
        loadAlbumData(); // 加载活动的辑信息
        bindListeners(); // 事件监听
        initToolbar();
    }

    /**
     * Makes the layout's Toolbar the action bar, with its navigation arrow acting like the back
     * key. It also looks up collapsingToolbar, whose title the app bar listener changes.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
    }

    /**
     * Shows the loading overlay, which showAlbumInfo hides once album data arrives. It also sends
     * a t2 statistics event that carries activity_id.
     */
    private void showLoadingAndReport() {
        lodingRela.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", "" + albumId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t2", "t2", StatisticsUtils.getSelfparams(map), "0"));

    }

    /**
     * Builds a presenter bound to this activity as its view and to albumId, then starts the
     * album-info request and the live-binding request.
     */
    void loadAlbumData() {
        presenter = new Presenter_AlbumInfoActivity(this, this, albumId);
        presenter.fetchAlbumInfo();
        presenter.fetchBindLiveInfo(albumId);//绑定直播相关
    }

    /**
     * Wires the listeners that do not need album data up front. Handlers that do need it check
     * albumInfo or picCount at the moment of the click.
     */
    private void bindListeners() {
        // The loading animation is loaded without disk caching.
        GlideUtils.noDiskCache(this, R.drawable.loding_view, pbGroupPhoto);
        // The collapsing toolbar shows the album title only when fully collapsed. The expanded and
        // intermediate states clear it.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    collapsingToolbar.setTitle("");
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    collapsingToolbar.setTitle(albumTitle);
                } else {
                    //中间状态
                    collapsingToolbar.setTitle("");
                }
            }
        });
        // 监听键盘弹起,隐藏分享按钮
        search_partner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the root view height and the bottom of the visible frame is
                // taken as the keyboard height. For example, height 1920 and visible bottom 1100
                // give 820, which is above 1920/3 = 640, so the share button hides. A bottom of
                // 1800 gives 120, and the button can return.
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                int keypadHeight = screenHeight - r.bottom;
                boolean isKeyboardShowing = keypadHeight > screenHeight / 3;
                if (isKeyboardShowing) {
                    if (albumInfoShareBtn != null)
                        albumInfoShareBtn.setVisibility(View.GONE);
                } else {
                    // The button reappears only while isShowPrivate is 0, so it stays hidden after
                    // the keyboard closes whenever that flag is nonzero.
                    if (albumInfoShareBtn != null && isShowPrivate == 0)
                        albumInfoShareBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        search_partner.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Returning false for any other action leaves
                // it to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text is passed on as the number to search for, even when it is
                    // empty.
                    String s = search_partner.getText().toString().trim();
                    // Logged-in users get the number search once albumInfo is loaded, with its
                    // subscribe and can-buy flags; guests are sent to login.
                    if (LoginManager.isThirdPartyUserLogined()) {
                        // 相册信息尚未加载时不跳转
                        if (albumInfo != null)
                            ToggleAcitivyUtil.toAlbumSearchNumActivity(AlbumInfoActivityV273.this, 1, albumId, s, albumInfo.getIs_subscribe(), albumInfo.getIs_canbuy(), "请输入要搜索的号码牌");
                    } else {
                        IYDApp.toLogin(AlbumInfoActivityV273.this);
                    }
                    return true;
                }
                return false;
            }
        });

        left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Download needs a logged-in user and loaded album data. It opens the download screen for
        // the selected tab's latitude, or shows a toast when picCount is 0 or less.
        line_album_info_select_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (albumInfo != null) {
                        if (picCount <= 0) {
                            ToastUtils.show(AlbumInfoActivityV273.this, "点位里还没有照片，不能下载哦！");
                        } else {
                            ToggleAcitivyUtil.toDownloadTimePhotosActivity(AlbumInfoActivityV273.this, albumId, albumInfo.title, gpsLatitude);
                        }
                    }
                } else {
                    IYDApp.toLogin(AlbumInfoActivityV273.this);
                }
            }
        });

        // Share works on the selected tab's latitude. Unlike download it does not check login, and
        // it returns silently before album data arrives.
        albumInfoShareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumInfo == null)
                    return;
                if (picCount == 0) {
                    ToastUtils.show(AlbumInfoActivityV273.this, "点位里还没有照片，不能分享哦！");
                } else {
                    ToggleAcitivyUtil.toShareingLoadTimePhotosActivity(AlbumInfoActivityV273.this, albumId, albumInfo.title, gpsLatitude);
                }
            }
        });
        // NoDoubleClickListener filters repeated taps. The current follow state from albumInfo
        // goes to presenter.changeFollowState.
        join_monent_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (LoginManager.isThirdPartyUserLogined()) {
                    presenter.changeFollowState(albumInfo.isFollowing());
                } else {
                    IYDApp.toLogin(AlbumInfoActivityV273.this);
                }
            }
        });
        // On the first tab, upload goes straight to presenter.isCanUpload. On any later tab a
        // confirm dialog comes first, and its confirm button runs the same check and hides the
        // dialog. Guests go to login.
        mFabCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LoginManager.isThirdPartyUserLogined() && currentTab == 0) {
                    presenter.isCanUpload();
                } else if (LoginManager.isThirdPartyUserLogined() && currentTab > 0) {
                    Dialogutils.showTwoBlueDialog(AlbumInfoActivityV273.this, "目前不支持点位上传, 上传以后的照片将会在全部照片里显示, 请使用摄端工具选择点位上传", "取消", "继续上传", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.isCanUpload();
                            Dialogutils.hideAialog();
                        }
                    });
                } else {
                    IYDApp.toLogin(AlbumInfoActivityV273.this);
                }

            }
        });

    }

    /**
     * Sends the c35 statistics event, then opens the picker, or first requests permissions if any
     * is missing.
     */
    private void reportAndPickPhoto() {
        Map<String, String> map = new HashMap<>();
        map.put("activity_id", "" + albumId);
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "c35", "c3", StatisticsUtils.getSelfparams(map), "0"));
        openGalleryWithPermission();

    }

    /**
     * Renders one album response. It returns unchanged when the bean, result or album is null, or
     * when join_monent_iv is null, as it is after ButterKnife.reset. It can run again through
     * updatePage, the EventBus handler or refreshToken, so the tab lists are cleared before each
     * rebuild.
     */
    @Override
    public void showAlbumInfo(UserGroupAlbumDetailNewBean bean) {
        if (bean == null || join_monent_iv == null)
            return;
        UserGroupAlbumDetailNewBean.ResultBean result = bean.getResult();
        if (result == null)
            return;
        final AlbumInfo album = result.getAlbum();
        if (album == null)
            return;
        this.albumInfo = album;
        albumTitle = album.title;
        int is_private = album.getIs_private();
        // isShowPrivate is also read by the keyboard listener to decide whether the share button
        // may reappear.
        isShowPrivate = result.getIs_show_private();
        video = result.getVideo();
        // 后台要求私密显示时跳转到人脸识别的界面
        if (isShowPrivate == 1 && !faceDetectJumped) {
            // With isShowPrivate 1, the first call opens face detection and finishes.
            // faceDetectJumped then makes a second call with 1 skip both branches, leaving the
            // overlay and share button as they are. isShowPrivate 0 always takes the second
            // branch, which shows the share button and hides the overlay.
            faceDetectJumped = true;
            ToggleAcitivyUtil.toFaceDetectActivity(this, albumId, album.title, album.getIs_canbuy(), 0, 1, 1);
            finish();
        } else if (isShowPrivate != 1 || !faceDetectJumped) {
            if (albumInfoShareBtn != null)
                albumInfoShareBtn.setVisibility(View.VISIBLE);
            if (lodingRela != null)
                lodingRela.setVisibility(View.GONE);
        }
        // privateTv shows for any nonzero is_private.
        if (is_private == 0) {
            if (privateTv != null)
                privateTv.setVisibility(View.GONE);
        } else {
            if (privateTv != null)
                privateTv.setVisibility(View.VISIBLE);
        }

        if (tvTitleInToolbar != null && !TextUtils.isEmpty(album.title))
            tvTitleInToolbar.setText(album.title);

        // A null poster leaves the current image in place.
        if (album.getPoster() != null) {
            if (ivPoster != null)
                GlideUtils.diskCacheDATA(this, album.getPoster(), ivPoster);
        }

        String dateText = DateUtil.formatDateLong(album.start_time, DateUtil.FORMAT_SPRIT);
        String field = album.field;
        if (!TextUtils.isEmpty(dateText) && !TextUtils.isEmpty(field) && !field.equals("null")) {
            ResourceUtils.getStringWithFormat(R.string.album_info_time_loc, dateText, album.field);
        } else if (TextUtils.isEmpty(dateText) && !TextUtils.isEmpty(field)) {
            field.equals("null");
        }

        // ownerUid decides who may change the poster and who passes the upload check in
        // showSuccess. Both values go into each tab fragment.
        ownerUid = album.getUid();
        isFocus = album.getIs_focus();

        String user_img = album.getUser_img();
        if (user_img != null)
            ImageUtils.showCircleImgViaNet(user_head_image, user_img, R.mipmap.iyd_default_profile_photo);

        // Only 1 and 0 change the join button; any other value leaves its visibility as it was.
        long is_can_join = album.getIs_can_join();

        if (is_can_join == 1) { // 可以加入
            join_monent_iv.setVisibility(View.VISIBLE);
        } else if (is_can_join == 0) { // 不可以加入
            join_monent_iv.setVisibility(View.GONE);
        }

        // The album's flag replaces the intent value. The listener set here opens face detection
        // with flags 0, 0, 1, while the private-album jump uses 0, 1, 1. It reads albumInfo at
        // click time but takes the title from this response.
        isFaceSearch = album.getIs_faceSearch();
        if (0 == isFaceSearch) {
            ll_face_detect.setVisibility(View.GONE);
        } else {
            ll_face_detect.setVisibility(View.VISIBLE);
            ll_face_detect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (albumInfo == null)
                        return;
                    ToggleAcitivyUtil.toFaceDetectActivity(AlbumInfoActivityV273.this, albumId, album.title, albumInfo.getIs_canbuy(), 0, 0, 1);
                }
            });
        }

        // The number search box is shown unless is_need_tag is 0.
        if (0 == album.getIs_need_tag()) {
            search_partner.setVisibility(View.GONE);
        } else {
            search_partner.setVisibility(View.VISIBLE);
        }
        // albumInfo is the same object as album here. Each count is formatted through a string
        // resource.
        tvContributorCount.setText(ResourceUtils.getStringWithFormat(R.string.album_contributor_count, albumInfo.uploader_count));
        tvPhotoCount.setText(ResourceUtils.getStringWithFormat(R.string.album_photo_count, albumInfo.pic_count));
        albumInfoContributorNumTv.setText(ResourceUtils.getStringWithFormat(R.string.album_photocount, albumInfo.user_count));
        albumInfoDownloadNumTv.setText(ResourceUtils.getStringWithFormat(R.string.album_download, albumInfo.download_count));
        albumInfoBrowseNumTv.setText(ResourceUtils.getStringWithFormat(R.string.album_visited, albumInfo.visited_count));
        // Clearing before the rebuild stops repeated responses from appending duplicate tabs and
        // fragments.
        if (this.tabTitles != null)
            tabTitles.clear();
        if (this.tabFragments != null)
            tabFragments.clear();
        if (gpsList != null)
            gpsList.clear();
        gpsList = result.getGpsList();
        // With a null or empty list, no tabs are built and gpsLatitude and picCount keep their
        // earlier values, initially null and 0. Share and download then report that there are no
        // photos.
        if (gpsList != null && gpsList.size() > 0) {
            // Defaults to the first location until a tab or page selection changes it.
            gpsLatitude = gpsList.get(0).getGpsLatitude();
            picCount = gpsList.get(0).getPic_count();
            // Titles and fragments are added in list order, so tab i shows gpsList.get(i).
            for (GpsListBean gpsBean : gpsList) {
                if (this.tabTitles != null)
                    this.tabTitles.add(gpsBean.getLocation());
                if (this.tabFragments != null)
                    this.tabFragments.add(AlbumInfoPGCV273Fragment.newInstance(albumId, ownerUid, isFocus, gpsBean.getGpsLatitude(), video));
            }
            // A single location hides the tab strip, and the pager still holds its one page.
            if (gpsList.size() == 1) {
                slidingTabLayout.setVisibility(View.GONE);
            } else {
                slidingTabLayout.setVisibility(View.VISIBLE);
            }
            slidingTabLayout.setOnTabSelectListener(this);
            // MemberAdapter gets the same list objects that are cleared and refilled on each call.
            MemberAdapter adapter = new MemberAdapter(getSupportFragmentManager(), this.tabFragments, this.tabTitles);
            if (viewPager != null)
                viewPager.setAdapter(adapter);
            if (slidingTabLayout != null && viewPager != null)
                slidingTabLayout.setViewPager(viewPager);
            //监听页面改变
            if (viewPager != null)
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Swiping the pager updates the same selected-tab state as onTabSelect, so
                        // the handlers see the location on screen either way.
                        currentTab = position;
                        if (gpsList != null && gpsList.size() > 0) {
                            gpsLatitude = gpsList.get(position).getGpsLatitude();
                            picCount = gpsList.get(position).getPic_count();
                        }
                    }
                });
            //刚进来 修改tab
            if (slidingTabLayout != null)
                slidingTabLayout.setCurrentTab(currentTab);
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /*
     * 绑定直播相关信息列表
     */
    @Override
    public void isBindinfo(ArrayList<LiveNumInfo> liveNumInfos, boolean isManager) {
        // A non-empty list marks the album as live-bound and keeps the first entry's game number.
        // A null or empty list only clears isBindLive.
        if (liveNumInfos != null && liveNumInfos.size() > 0) {
            isBindLive = true;
            gameNumber = liveNumInfos.get(0).getGame_number();
        } else {
            isBindLive = false;
        }
    }

    /**
     * Refetches album info only; live-binding data is not reloaded here.
     */
    @Override
    public void updatePage() {
        presenter.fetchAlbumInfo();
    }

    /**
     * Only is_attention 1 together with is_canUpload 0 blocks the upload. The creator then gets
     * the storage dialog and anyone else a toast with the attention text. For example, attention 1
     * with canUpload 1, or attention 0 with any canUpload, opens the picker. A null bean or result
     * does nothing.
     */
    @Override
    public void getOverplusStorageSpace(UploadWatermarkBean uploadWatermarkBean) {
        if (uploadWatermarkBean == null)
            return;
        UploadWatermarkBean.ResultBean result = uploadWatermarkBean.getResult();
        if (result == null)
            return;
        int isAttention = result.getIs_attention();
        int isCreater = result.getIs_creater();
        int isCanUpload = result.getIs_canUpload();
        if (isAttention == 1 && isCanUpload == 0) {
            if (isCreater == 1) {
                initDialog(result.getStorage_persent(), result.getStorage_space(), result.getAttention(), result.getIs_canUpload(), 1, result.getConn_tel());
            } else {
                showMsg(result.getAttention());
            }
        } else {
            reportAndPickPhoto();
        }
    }

    /**
     * Shows the storage-full dialog. Its button closes the dialog and finishes this activity.
     */
    public void initDialog(int storagePercent, String storageSpace, String message, int codeId, int isAdmin, String contact) {
        Dialogutils.showFullStorageDialog(this, storagePercent, storageSpace, message, codeId, isAdmin, contact, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogutils.hideAialog();
                finish();
            }
        });
    }

    /**
     * albumId defaults to 0 when the extra is missing. Each new instance clears the shared
     * isReload flag here.
     */
    private void readIntentExtras(Intent intent) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        albumId = intent.getLongExtra(ARG_ACTIVITY_ID, 0);
        isFaceSearch = intent.getLongExtra(ARG_IS_FACESEARCH, 0);
        isReload = false;
    }

    /**
     * Refetches live-binding data only while isReload is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isReload && presenter != null)
            presenter.fetchBindLiveInfo(albumId);
    }

    /**
     * EventBus calls this on the main thread for each MonentInforEveBus post, and it reloads album
     * info.
     */
    public void onEventMainThread(MonentInforEveBus monentInforEveBus) {
        if (presenter != null)
            presenter.fetchAlbumInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String msg) {

        ToastUtils.show(this, msg);
    }

    /**
     * Refreshes the token, and only when that returns 0 repeats the request named by requestType:
     * 0 for album info, 1 for the upload check. Any other type or a nonzero status does nothing.
     */
    @Override
    public void refreshToken(int requestType) {
        int status = new Presenter_Token(this).refreshToken();
        if (status == 0) {
            switch (requestType) {
                case 0:
                    if (presenter != null)
                        presenter.fetchAlbumInfo();
                    break;
                case 1:
                    if (presenter != null)
                        presenter.isCanUpload();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Status 0 with a logged-in user asks for storage data when the user owns the album or isFocus
     * is 1. isFocus 0 shows a toast, and other isFocus values do nothing. Status -102 offers
     * authentication and -24 photographer sign-up, each through a web page built from a string
     * resource plus the uid. Any other status shows the server message.
     */
    @Override
    public void showSuccess(ResponseBean bean) {
        if (bean == null)//更新数据失败，错误信息
            return;
        switch (bean.getStatus()) {
            case 0:
                if (LoginManager.isThirdPartyUserLogined()) {
                    if (ownerUid == LoginManager.getUserUid()) {
                        presenter.getOverplusStorageSpace(albumId);
                    } else if (1 == isFocus) {
                        presenter.getOverplusStorageSpace(albumId);
                    } else if (0 == isFocus) {
                        ToastUtils.show(AlbumInfoActivityV273.this, "加入时刻才可以上传照片哦！");
                    }
                } else {
                    IYDApp.toLogin(AlbumInfoActivityV273.this);
                }
                break;
            case -102://需要认证
                Dialogutils.showTwoBlueDialog(this, "上传照片前请先进行实名认证哦！", "再想想", "去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogutils.hideAialog();
                        ToggleAcitivyUtil.toWebViewPageActivity(AlbumInfoActivityV273.this, "https://m.photos.example" + getString(R.string.authentication_app) + "&uid=" + LoginManager.getUserUid(), "实名认证", albumId);
                    }
                });
                break;
            case -24://成为摄影师
                Dialogutils.showTwoBlueDialog(this, "上传照片前请先成为摄影师哦，光影摄影师大家庭期待您的加入！", "再想想", "加入", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialogutils.hideAialog();
                        ToggleAcitivyUtil.toWebViewPageActivity(AlbumInfoActivityV273.this, "http://m.photos.example" + getString(R.string.photographer_registration_app) + "&uid=" + LoginManager.getUserUid(), "摄影师加盟通道", albumId);
                    }
                });
                break;
            default:
                showMsg(bean.getMsg());
                break;
        }
    }

    /**
     * Receives the debounced clicks wired by the view injector for the poster and two items, and
     * tells them apart by view id.
     */
    @OnClick({R.id.ivPosterAlbumInfo, R.id.itemSettingTeam, R.id.itemFollowTeam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.itemFollowTeam:
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("activity_id", "" + albumId);
                // The tt11 statistics event is sent before the login check, so guest taps are
                // counted as well.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "tt11", "tt1", StatisticsUtils.getSelfparams(hashMap), "0"));

                if (LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toMomentInfoActivity(AlbumInfoActivityV273.this, albumId, ownerUid, albumTitle, isFocus);
                } else {
                    IYDApp.toLogin(AlbumInfoActivityV273.this);
                }

                break;
            case R.id.itemSettingTeam:
                Map<String, String> shareParams = new HashMap<>();
                shareParams.put("activity_id", "" + albumId);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "t4", "t4", StatisticsUtils.getSelfparams(shareParams), "0"));
                // Hands albumInfo to the share strategy and then posts a MonentEveBus event.
                ShareAlbumInfoStrategyV273 shareAlbumInfoStrategyV273 = new ShareAlbumInfoStrategyV273(this, this, 0);
                shareAlbumInfoStrategyV273.onBtnClicked(albumInfo);
                EventBus.getDefault().post(new MonentEveBus());
                break;
            case R.id.ivPosterAlbumInfo:
                // Only the album owner may change the poster. The chosen image is handled in
                // onActivityResult under PictureConfig.CHOOSE_REQUEST or REQUEST_CAMERA.
                if (ownerUid == LoginManager.getUserUid()) {
                    CameraPhotoUtils.showChoosePhotoDialog(ResourceUtils.getString(R.string.choose_back), this);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Unregistering from EventBus pairs with the registration in onCreate. ButterKnife.reset nulls
     * the view fields, so later presenter callbacks return early in showAlbumInfo.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * @param offset 0表示完全展开，-appbar_size表示收缩（完全折叠）
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

    }

    /**
     * Tab taps update the selected-tab state. The position indexes gpsList directly because the
     * tabs were built in its order.
     */
    @Override
    public void onTabSelect(int position) {
        currentTab = position;
        if (gpsList != null && gpsList.size() > 0) {
            gpsLatitude = gpsList.get(position).getGpsLatitude();
            picCount = gpsList.get(position).getPic_count();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Request code for a camera poster capture, matched in onActivityResult, which reads the image
     * from CameraPhotoUtils.getCameraPath().
     */
    private static final int REQUEST_CAMERA = 909;

    /**
     * These interface callbacks have empty bodies, so this screen ignores them.
     */
    @Override
    public void deleteItem() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void toEditPage() {

    }

    /**
     * Stays 0 unless a response sets it. A value of 1 triggers the one-time face-detect jump, and
     * the keyboard listener restores the share button only at 0.
     */
    private int isShowPrivate;
    //选择图片
    private final int pickRequestCode = 2;

    /**
     * Only RESULT_OK results are handled; a cancelled picker or camera changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            new UplodInfoPhotoUtils(this);
            switch (requestCode) {
                // pickRequestCode is a final int with a constant initializer, so it is a
                // compile-time constant that can serve as this case label; it matches the code
                // given to forResult. Photos that no longer exist on disk are skipped. If at least
                // one remains, the upload starts, isReload is set and the screen finishes; if none
                // remain, the screen stays open.
                case pickRequestCode:
                    selectedPhotos = PictureSelector.obtainMultipleResult(data);
                    photos = new ArrayList<>();
                    for (LocalMedia localMedia : selectedPhotos) {
                        File file = new File(localMedia.getPath());
                        if (file.exists()) {
                            Photo photo = new Photo(file.getAbsolutePath(), file.getName(), file.lastModified(), file.getPath());
                            photos.add(photo);
                        }
                    }
                    if (photos != null && photos.size() > 0) {
                        uploadSelectedPhotos();
                        isReload = true;
                        finish();
                    }
                    break;
                // Each chosen image is shown in the poster view and sent for upload tagged poster.
                // When several are chosen, the last one stays visible.
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectedMedia) {
                        mediaPath = localMedia.getPath();
                        GlideUtils.noDiskCache(this, mediaPath, ivPoster);
                        UplodInfoPhotoUtils.getGeneralOssRequestMap(this, mediaPath, "poster");
                    }
                    break;
                // The camera capture path is shown and uploaded as a poster in the same way.
                case REQUEST_CAMERA:
                    String cameraPath = CameraPhotoUtils.getCameraPath();
                    GlideUtils.noDiskCache(this, cameraPath, ivPoster);
                    UplodInfoPhotoUtils.getGeneralOssRequestMap(this, cameraPath, "poster");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the uploaded poster value and asks the presenter to store it for this album.
     */
    @Override
    public void showUplodInfoPhoto(String poster) {
        if (presenter != null)
            presenter.updateback(albumId, poster);
    }

/****************************** 选择照片 ******************************/
    /*
     * 选择的封面图片集合
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    /*Tab中显示的标题*/
    private List<String> tabTitles = new ArrayList<>();
    /*Tab中显示的Fragment*/
    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * Selected tab index, 0 until a tab or page is chosen. It is restored on the tab strip after
     * each rebuild, and the upload button uses it to choose between direct upload and the confirm
     * dialog.
     */
    private int currentTab = 0;
    /**
     * Keeps the private-album face-detect jump to one time per instance.
     */
    private boolean faceDetectJumped = false;

    /**
     * 上传选择好的照片
     */
    private void uploadSelectedPhotos() {
        // Starts the transfer of photos for albumId, shows a toast and saves the album id. It then
        // finishes the instance held in the static field, opens this screen again for the same
        // album, and posts FinishCurrentActivityEveBus(true).
        UplodInfoPhotoUtils.startLocalTransfer(this, photos, albumId);
        ToastUtils.show(this, ResourceUtils.getString(R.string.seeabout_progress_in_noti));
        SaveListToSP.saveUploadAlbumId(this, albumId);
        // 关闭前一个AlbumInfoActivity
        if (albumInfoActivityV273 != null)
            albumInfoActivityV273.finish();
        ToggleAcitivyUtil.toAlbumInfoActivityV273(AlbumInfoActivityV273.this, albumId);
        EventBus.getDefault().post(new FinishCurrentActivityEveBus(true));
    }

    /**
     * The picker needs camera, read storage and write storage permissions. If any of them is
     * missing, all three are requested under code 124 and the picker is not opened in this call.
     * It opens only on a later call, once all three are granted.
     */
    private void openGalleryWithPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED
                || readPermission != PackageManager.PERMISSION_GRANTED
                || writePermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 124);

        } else {
            // Multi-select image picker: 1 to 99 images, three columns, a camera tile, no crop or
            // compression, and earlier picks preselected. The result returns to onActivityResult
            // under pickRequestCode.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(99)
                    .minSelectNum(1)
                    .imageSpanCount(3)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(false)
                    .previewVideo(false)
                    .enablePreviewAudio(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(false)
                    .synOrAsy(true)
                    .glideOverride(160, 160)
                    .hideBottomControls(false)
                    .isGif(false)
                    .freeStyleCropEnabled(true)
                    .circleDimmedLayer(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .openClickSound(false)
                    .selectionMedia(selectedPhotos)
                    .minimumCompressSize(100)
                    .forResult(pickRequestCode);
        }
    }

}
