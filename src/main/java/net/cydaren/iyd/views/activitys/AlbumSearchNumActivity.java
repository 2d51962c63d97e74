/*
 * Shows the photos of one activity that match a number, taken from the search field or passed in
 * the intent, in a two-column grid with select-all, download, share and purchase actions and an
 * optional ad banner. onCreate reads the intent extras, builds the presenters and the adapter,
 * wires the listeners and runs a first search; presenter callbacks such as showExactList and
 * showAdBanner then fill the screen. currentState switches between normal, download and share
 * modes, while the photo selection itself lives in photoAdapter and is read by every mode. A
 * download hands the selected photos to a thank-list screen started for a result. A share asks the
 * presenter to save the photos and then waits for an EventBus event carrying the saved file paths.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumSearchV260;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.GetActivityBean;
import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.tag.EventBusTAGCls;
import net.cydaren.iyd.utils.ChangePicDegree;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.SearchNumPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseAppCompatActivityRe;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;
import net.cydaren.iyd.views.widget.AdShowRuleDialog;

public class AlbumSearchNumActivity extends BaseAppCompatActivityRe implements View.OnClickListener
        , View_AlbumRaceV260, View_MyPhotoUploadAndDownload {
    /**
     * Request code for the thank-list screen started in downloadCheckedPhotos; onActivityResult
     * reacts only to results that carry this code.
     */
    public static final int REQUEST_CODE_FOR_THANK =16 ;

    /**
     * Intent extra keys read by loadIntentArgs. A missing long extra becomes 0 and a missing
     * string extra becomes null, and every later check goes through TextUtils.isEmpty or a
     * comparison with 1.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumSearchNumActivity.arg_activity_id";
    public static final String ARG_SEARCH_CONTENT = "AlbumSearchNumActivity.arg_search_content";
    public static final String POSTER="AlbumSearchNumActivity.poster";
    public static final String RACE_TITLE="AlbumSearchNumActivity.title";
    public static final String ARG_HINE = "AlbumSearchNumActivity.arg_hine";
    /**
     * Filled by ButterKnife.inject in onCreate and set back to null by ButterKnife.reset in
     * onDestroy, which is why several methods below check these fields for null before using them.
     */
    @InjectView(R.id.no_pic_bg)
    ImageView noPicBg;

    @InjectView(R.id.cancel_search_tv)
    TextView cancelSearchTv;
    @InjectView(R.id.clear_content_ib)
    ImageButton clearContentIb;
    @InjectView(R.id.photo_name_et)
    EditText photoNameEt;
    @InjectView(R.id.recyclerAlbumV260SearchResult)
    RecyclerView mRecycler;
    @InjectView(R.id.chk_download_select_all)
    CheckBox chk_download_select_all;
    @InjectView(R.id.tv_go_purchase)

    TextView tv_go_purchase;

    @InjectView(R.id.ll_download_share)
    LinearLayout ll_download_share;

    @InjectView(R.id.tv_download)
    TextView tv_download;
    @InjectView(R.id.tv_share)
    TextView tv_share;
    @InjectView(R.id.ll_advert)
    LinearLayout ll_advert;
    @InjectView(R.id.ibt_close_advert)
    ImageButton ibt_close_advert;
    @InjectView(R.id.tv_activity_ad)
    TextView tv_activity_ad;

    @InjectView(R.id.rl_bottom_bar)
    RelativeLayout rl_bottom_bar;

    @InjectView(R.id.rl_download_operation)
    RelativeLayout rl_download_operation;
    @InjectView(R.id.tv_go_download)
    TextView tv_go_download;
    @InjectView(R.id.tv_cancel_download)
    TextView tv_cancel_download;

    @InjectView(R.id.rl_share_operation)
    RelativeLayout rl_share_operation;
    @InjectView(R.id.tv_cancel_share)
    TextView tv_cancel_share;
    @InjectView(R.id.tv_go_share)
    TextView tv_go_share;

    @InjectView(R.id.serach_layout)
    LinearLayout serachLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.btnBackAlbumV270)
    ImageView btnBackAlbumV270;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.iv_background_title)
    ImageView iv_background_title;

    private String posterUrl;
    private String raceTitle;

    private String adContent;
    private AdShowRuleDialog adDialog;


    /**
     * 0 when the extra is absent. It is read before initPresenters and initScreenAndAdapter run,
     * so the presenter and the adapter are built with the real id.
     */
    public long mActivityId = 0L;

    /**
     * Holds STATE_NORMAL, STATE_DOWNLOAD or STATE_SHARE. It decides what the checked-size listener
     * updates and which branch downloadCheckedPhotos takes.
     */
    private int currentState = STATE_NORMAL;

    SearchView searchView;

    private String searchHint;



    Presenter_AlbumSearchV260 albumSearchPresenter;

    /**
     * Static, so the last value loaded by any instance of this screen is shared. searchPhotos
     * falls back to it when the edit text is empty, and it can be null when the intent lacks the
     * extra.
     */
    protected static String SERACH_CONTENT = "";

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOAD = 2;
    public static final int STATE_SHARE = 3;
    public static final String ARG_IS_CANBUY = "AlbumSearchNumActivity.arg_is_canbuy";
    public static final String ARG_IS_SUBSCRIBLE = "AlbumSearchNumActivity.arg_is_subscrible";
    public static final String ARG_STANDARD_PRICE = "AlbumSearchNumActivity.arg_standard_price";
    private String purchaseIds;
    /**
     * A value of 1 shows the purchase button in initRecycler; any other value hides it.
     */
    private long canBuyFlag;
    /**
     * A value of 1 makes searchPhotos also ask the presenter to add the bind info; any other value
     * skips that call.
     */
    private long subscribeFlag;

    /**
     * Latest search result. Its size is compared with the adapter's checked count to decide
     * whether the select-all box should appear checked.
     */
    List<Photo> exactPhotoList;
    private Presenter_MyAlbumListActivity myAlbumPresenter;

    private List<Photo> checkedPhotos;

    public static final String ARG_SOUCE = "arg_source";
    /**
     * Used only to pick the source value sent with the purchase statistics event.
     */
    private long sourceType;
    public static final int SOURCE_ACTIVITY_SEARCH = 1;
    public static final int SOURCE_MY_SUBSCRIBLE = 2;

    private String keyWord = "";

    boolean forceRefresh = false;
    private int downloadCount = 0;

    /**
     * Gate for the select-all listener. It is false while code calls setChecked on the box, so a
     * programmatic change does not select or clear every photo in the adapter.
     */
    private boolean checkAllEnabled;

    /**
     * Set to 1 when a share download starts; the EventBus handler builds the share intent only
     * when it is 1, and sets it back to 0 afterwards.
     */
    private int shareMode;

    /**
     * Static flags raised when a download or share starts. The EventBus handler returns early when
     * both are false and clears both otherwise.
     */
    public static boolean isDownloadingNow = false;
    public static boolean isShareNow = false;


    DecimalFormat decimalFormat;

    /**
     * The order of these steps matters: views must be injected before loadIntentArgs writes into
     * them, mActivityId must be loaded before the presenters and the adapter are built, and
     * photoAdapter and WIDTH_SCREEN must exist before initRecycler and bindListeners use them. The
     * closing searchPhotos runs with the number from the intent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_search_num);
        ButterKnife.inject(this);
        loadIntentArgs(getIntent());
        initPresenters();
        initScreenAndAdapter();
        initRecycler();
        bindListeners();
        serachLayout.setVisibility(View.VISIBLE);
        searchPhotos();

    }


    /**
     * Registers for EventBus delivery only once, since registering an object twice is rejected. If
     * NoClassDefFoundError is thrown, registration is skipped and onEventMainThread never fires
     * for this instance.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (NoClassDefFoundError ignored) {

        }
    }

    /**
     * Besides storing the extras, this fills the search field with the passed number, sets the
     * hint, loads the poster into the header image and sets the title. Each optional piece is
     * applied only when it is non-empty.
     */
    private void loadIntentArgs(Intent intent) {
        sourceType = intent.getLongExtra(ARG_SOUCE, 0);
        mActivityId = intent.getLongExtra(ARG_ACTIVITY_ID, 0);
        SERACH_CONTENT = intent.getStringExtra(ARG_SEARCH_CONTENT);
        canBuyFlag = intent.getLongExtra(ARG_IS_CANBUY, 0);
        subscribeFlag = intent.getLongExtra(ARG_IS_SUBSCRIBLE, 0);
        searchHint = intent.getStringExtra(ARG_HINE);
        photoNameEt.setText(SERACH_CONTENT);

        posterUrl=intent.getStringExtra(POSTER);
        raceTitle=intent.getStringExtra(RACE_TITLE);


      if (!TextUtils.isEmpty(searchHint)){
            photoNameEt.setHint(searchHint);
        }
        if(!TextUtils.isEmpty(posterUrl)){
            ChangePicDegree.showImg(iv_background_title,posterUrl, R.mipmap.bg_loading_default,R.mipmap.bg_loading_default);
        }
        if (title != null){
            if(!TextUtils.isEmpty(raceTitle)) {
                title.setText(raceTitle);
            }
        }
    }






    /**
     * Most buttons go to onClick below. The go-download button instead goes through
     * NoDoubleClickListener, whose onNoDoubleClick starts the download.
     */
    private void bindListeners() {
        cancelSearchTv.setOnClickListener(this);
        clearContentIb.setOnClickListener(this);
        tv_download.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_cancel_download.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);
        tv_go_share.setOnClickListener(this);
        btnBackAlbumV270.setOnClickListener(this);
        tv_go_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadCheckedPhotos();
            }
        });

        tv_go_purchase.setOnClickListener(this);


        if (serachLayout != null){
            // Handles only the keyboard's search action. Empty trimmed input shows a toast and
            // still consumes the action; any other action returns false, so the default handling
            // runs.
            photoNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    switch (actionId) {
                        case EditorInfo.IME_ACTION_SEARCH:
                            String s=photoNameEt.getText().toString().trim();
                            if (s.length()<=0) {
                                ToastUtils.show(AlbumSearchNumActivity.this, "不输入号码牌，那可是不行的");
                                return true;
                            }
                            // 执行搜索
                            forceRefresh=false;

                            searchPhotos();
                            return true;
                        default:
                            return false;
                    }
                }
            });
        }

        ibt_close_advert.setOnClickListener(this);
        ll_advert.setOnClickListener(this);

        // Acts only on changes the user makes (see checkAllEnabled). Checking the box selects
        // every photo through the adapter, and unchecking it clears the selection.
        chk_download_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(checkAllEnabled) {
                    if (isChecked) {

                        photoAdapter.setDownloadAllCheckedState();

                    } else {
                        photoAdapter.cleanCheckedState();
                    }
                }
            }
        });

    }

    /**
     * The keyword is the trimmed field text, or SERACH_CONTENT when that is empty. For example,
     * with an empty field and an intent number of 1234, the search is for 1234. When both are
     * empty only a toast is shown. Otherwise it fetches exact matches, adds bind info if
     * subscribed, and fetches the activity banner.
     */
    private void searchPhotos() {
        InputMethodUtil.hideIMEInThisActivity(this);
        keyWord=photoNameEt.getText().toString().trim();
        if(TextUtils.isEmpty(keyWord)){
            keyWord=SERACH_CONTENT;
        }
        if (TextUtils.isEmpty(keyWord)){
            ToastUtils.show(AlbumSearchNumActivity.this, "不输入号码牌，那可是不行的");
        } else {
            albumSearchPresenter.fetchExact(keyWord);
            if(subscribeFlag == 1){
                albumSearchPresenter.addBindLiveInfo(mActivityId,SERACH_CONTENT);         // 已订阅时添加绑定信息
            }
            albumSearchPresenter.fetchActivityBanner(mActivityId);
        }

    }

    /**
     * Both presenters get this activity as their view. myAlbumPresenter is used only for the
     * thanks album list fetched after a token refresh or a thank-list result.
     */
    private void initPresenters() {
        albumSearchPresenter = new Presenter_AlbumSearchV260(this, this, mActivityId);
        myAlbumPresenter=new Presenter_MyAlbumListActivity(this,this);
    }

    SearchNumPhotoAdapter photoAdapter;

    /**
     * The span lookup is sized from WIDTH_SCREEN and BASE_HEIGHT, which are set in
     * initScreenAndAdapter, so that method must run first. The lookup is also handed to the
     * adapter as its span manager and listener.
     */
    private void initRecycler() {
        // GridLayoutManager 同样采用 Fixed版本, 并且设置了 SpanSizeLookUp
        Fixed.GridLayoutManager layoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        GridSpanSizeLookup lookup = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, SPACE_COL_ROW, SPACE_COL_ROW, 3);
        photoAdapter.setSpanSizeManager(lookup);
        layoutManager.setSpanSizeLookup(lookup);
        photoAdapter.addListener(lookup);
        StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered grid keeps items in their columns and does not move
        // them later to fill gaps left by items of uneven height.
        staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycler.setLayoutManager(staggeredLayoutManager);
        //		height offset 分割线
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        mRecycler.addItemDecoration(decoration);

        mRecycler.setItemAnimator(new DefaultItemAnimator());
        // width offset 分割线
        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setAdapter(photoAdapter);
        mRecycler.setHasFixedSize(false);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        LoadMoreOnScrollListener listener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {


            }
        }, mRecycler.getContext());

        mRecycler.addOnScrollListener(listener);

        // Runs whenever the number of checked photos changes. checkAllEnabled is cleared before
        // each setChecked and set back to true at the end, so syncing the box does not feed back
        // into the select-all listener. With 5 results: 5 checked shows the box checked, and 4
        // checked shows it unchecked. The download label shows the count, and the share label
        // shows the count out of 9.
        photoAdapter.setCheckedSizeChangedListener(new SearchNumPhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int size) {
                // 三个状态共享 选择的照片,存储在photoAdapter里面

                if(exactPhotoList != null && exactPhotoList.size() == size){
                    checkAllEnabled = false;
                    chk_download_select_all.setChecked(true);
                }else {
                    checkAllEnabled = false;
                    chk_download_select_all.setChecked(false);
                }

                switch (currentState) {
                    case STATE_DOWNLOAD:
                        tv_go_download.setText("免费下载\n共" + size + "张");
                        if (exactPhotoList != null && exactPhotoList.size() == size) {
                            checkAllEnabled = false;
                            chk_download_select_all.setChecked(true);
                        } else {
                            checkAllEnabled = false;
                            chk_download_select_all.setChecked(false);
                        }
                        break;
                    case STATE_SHARE:
                        tv_go_share.setText("分享（" + size + "/9）");
                        break;
                }
                checkAllEnabled = true;
            }
        });

        if(canBuyFlag == 1){
            tv_go_purchase.setVisibility(View.VISIBLE);
        }else{
            tv_go_purchase.setVisibility(View.GONE);
        }




    }


    /**
     * Returns the bottom bar to its plain layout: the download/share buttons are visible and both
     * operation panels are hidden. It checks each view for null first.
     */
    private void resetOperationBar() {
        //重置底部栏
        if (rl_share_operation != null){
            rl_share_operation.setVisibility(View.GONE);
        }
        if (rl_download_operation != null) {
            rl_download_operation.setVisibility(View.GONE);
        }
        if (ll_download_share != null) {
            ll_download_share.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the screen width from the default display and the base item height, then creates the
     * adapter with the activity id that loadIntentArgs already read.
     */
    private void initScreenAndAdapter() {
        WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        photoAdapter = new SearchNumPhotoAdapter(this, mActivityId);
        decimalFormat = new DecimalFormat("##0.00");
    }

    /**
     * The search view starts expanded, not iconified, and focused. Submitting a query runs
     * searchPhotos; text changes are consumed with no other action.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.album_menu_search, menu);

        // 取到搜索item
        MenuItem searchItem = menu.findItem(R.id.searchAlbumV260);


        // 取得searchView
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);


        // 设置可以iconi或者expand,如果iconified为true, 则显示搜索图标
        searchView.setIconified(false);

        // 设置获取焦点
        searchView.setFocusable(true);

        MenuItemCompat.expandActionView(searchItem);

        // 控制 聚焦显示提示文字
        searchView.setQueryHint(ResourceUtils.getString(R.string.input_race_num));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // 执行结果加载方法
                searchPhotos();

                return true;
            }

            // 当输入文字发生变化的时候
            @Override
            public boolean onQueryTextChange(String newText) {

                return true;
            }
        });

        return true;
    }




    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The previous list is cleared and replaced, the adapter is refilled, and then the screen
     * returns to normal mode, so a selection made on old results is dropped. An empty or null
     * result shows the placeholder and hides the bottom bar, with an extra toast when the trimmed
     * keyword is shorter than 3 characters: "12" gets it and "1234" does not. picture_sum is "0"
     * for null.
     */
    @Override
    public void showExactList(@Nullable List<Photo> photos) {
        InputMethodUtil.hideIMEInThisActivity(this);


        if (exactPhotoList != null) {
            exactPhotoList.clear();
        }

        exactPhotoList = photos;
        // 孩子采用更新
        photoAdapter.fillData(exactPhotoList);
        // 对孩子进行复位
        resetToNormalState();

        if (exactPhotoList == null || exactPhotoList.isEmpty()) {
            // 当前无数据, 则隐藏去购买 去下载 去分享三者
            noPicBg.setVisibility(View.VISIBLE);
            rl_bottom_bar.setVisibility(View.GONE);

            if(keyWord==null || keyWord.trim().length()<3){
                ToastUtils.show(this,"请输入完整号牌哦");

            }

        } else {
            noPicBg.setVisibility(View.GONE);
            rl_bottom_bar.setVisibility(View.VISIBLE);
            // 重置底部栏
            resetOperationBar();

        }
        //        精准搜索结果展示		activity_id  key_word   picture_sum 照片数量
        Map map = new HashMap<String, String>();
        map.put("activity_id", "" + mActivityId);
        map.put("key_word", keyWord);
        map.put("picture_sum", photos == null ? "0" : "" + photos.size());
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "b42", "b4", StatisticsUtils.getSelfparams(map), "0"));

    }

    @Override
    public void showAdBanner(String adTitle, String adMessage) {
        // The banner needs both a title and a message, otherwise it is hidden. The message is
        // stored in adContent and passed to a single dialog that is reused.
        if (TextUtils.isEmpty(adTitle) || TextUtils.isEmpty(adMessage)) {
            ll_advert.setVisibility(View.GONE);
        } else {
            ll_advert.setVisibility(View.VISIBLE);
            tv_activity_ad.setText(adTitle);
            adContent = adMessage;
            if (adDialog == null) {
                adDialog = new AdShowRuleDialog(this);
            }
            adDialog.setAdContent(adContent);
//        活动广告展示            activity_id   key_word   title 即广告content
            Map map = new HashMap<String, String>();
            map.put("activity_id", "" + mActivityId);
            map.put("key_word", "" + keyWord);
            map.put("title", adTitle);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "", "", StatisticsUtils.getSelfparams(map), "0"));
        }


    }

    /**
     * Only shows the placeholder; unlike an empty result in showExactList, it leaves the bottom
     * bar as it is.
     */
    @Override
    public void noData() {
        if (noPicBg != null){
            noPicBg.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, eventId, parentId, StatisticsUtils.getSelfparams(selfParams), state));

    }

    /**
     * Unchecking the box here while checkAllEnabled is true also goes through the select-all
     * listener, which clears any existing selection. The download mode has no limit on how many
     * photos can be checked, and its operation panel replaces the plain bar.
     */
    public void toggleToDownloadState() {
        currentState = STATE_DOWNLOAD;

        chk_download_select_all.setChecked(false);
        // 修改数据状态
        photoAdapter.changeToMultiChooseState(STATE_DOWNLOAD);
        photoAdapter.setmMaxCheckedSize(Integer.MAX_VALUE);

        if (rl_download_operation != null){
            rl_download_operation.setVisibility(View.VISIBLE);
        }
        if (rl_share_operation != null){
            rl_share_operation.setVisibility(View.GONE);
        }
        if (ll_download_share != null){
            ll_download_share.setVisibility(View.GONE);
        }

    }

    /**
     * The limit of 9 is set before the adapter switches mode, and matches the share label shown by
     * the checked-size listener. The select-all box is not touched here.
     */
    public void toggleToShareState() {
        currentState = STATE_SHARE;

        // 修改数据状态
        photoAdapter.setmMaxCheckedSize(9);
        photoAdapter.changeToMultiChooseState(STATE_SHARE);
        if (rl_share_operation != null){
            rl_share_operation.setVisibility(View.VISIBLE);
        }
        if (rl_download_operation != null){
            rl_download_operation.setVisibility(View.GONE);
        }
        if (ll_download_share != null){
            ll_download_share.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selection, resets the download label to a count of zero, puts the adapter back
     * into normal choosing, and shows the plain bottom bar.
     */
    void resetToNormalState() {
        currentState = STATE_NORMAL;

        // 需要一些取消信息,比如recycler中的变化
        resetOperationBar();
        photoAdapter.cleanCheckedState();
        tv_go_download.setText("免费下载\n共0张");
        photoAdapter.changeToNormalChooseState();

        if (ll_download_share != null){
            ll_download_share.setVisibility(View.VISIBLE);
        }
        if (rl_download_operation != null){
            rl_download_operation.setVisibility(View.GONE);
        }
        if (rl_share_operation != null){
            rl_share_operation.setVisibility(View.GONE);
        }

    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);

    }

    /**
     * Retries after a token refresh, but only when refreshToken() returns 0. from picks the
     * request: 0 repeats the exact search with the current keyWord, 1 refetches the banner, and 3
     * refetches the thanks list. Any other value does nothing.
     */
    @Override
    public void refreshToken(int from) {
        Presenter_Token presenter_token =new Presenter_Token(this);
        if (0==presenter_token.refreshToken()){
            switch (from) {
                case 0: // 精准搜索
                    if (albumSearchPresenter != null) {
                        albumSearchPresenter.fetchExact(keyWord);
                    }

                    break;
                case 1: //广告获取
                    if (albumSearchPresenter != null) {
                        albumSearchPresenter.fetchActivityBanner(mActivityId);
                    }
                    break;
                case 3: //分享下载
                    myAlbumPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    /**
     * This screen takes no action on the callbacks from here through deleteItem; their bodies are
     * empty.
     */
    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeans) {

    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void getPerLiveNumAndFace(final PerLiveNumAndFaceBean perLiveNumAndFaceBean) {

    }

    @Override
    public void getActivity(GetActivityBean data) {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void isBindinfo(final PerLiveNumAndFaceBean perLiveNumAndFaceBean, boolean forceBind) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void showUploadData(ArrayList<Race> races, int refreshType) {

    }

    @Override
    public void showCollectData(ArrayList<Race> races, int refreshType) {

    }

    @Override
    public void showDownloadData(ArrayList<Race> races, int refreshType) {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void setCompetionVideoStatus(Integer videoStatus) {

    }

    @Override
    public void deleteItem() {

    }

    /**
     * The back and cancel-search buttons both close the screen. Clearing only empties the field
     * and does not search again. Download shows a toast when there are no results, while share
     * ignores empty results silently. Both cancel buttons return to normal mode, and go-share runs
     * the same routine as go-download, which branches on currentState.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBackAlbumV270:
                finish();
                break;
            case R.id.cancel_search_tv:
                finish();
                break;
            case R.id.clear_content_ib:
                if (photoNameEt != null){
                    photoNameEt.setText("");
                }

                break;
            case R.id.ibt_close_advert: // 关闭广告
                if (ll_advert != null){
                    ll_advert.setVisibility(View.GONE);
                }
                break;
            // One dialog is created lazily and reused. It is given the latest ad text, and show is
            // called only when the dialog is not already showing.
            case R.id.ll_advert: // 展示广告规则
                if (adDialog == null) {
                    adDialog = new AdShowRuleDialog(this);
                }
                if (adContent != null) {
                    adDialog.setAdContent(adContent);
                }
                if (!adDialog.isShowing()) {
                    adDialog.show();
                }
                break;
            case R.id.tv_download: //下载
                if (exactPhotoList != null && !exactPhotoList.isEmpty()) {
                    toggleToDownloadState();
                }else{
                    ToastUtils.show(this, "无数据,无法购买");
                    break;
                }


                break;
            case R.id.tv_share: // 分享
                if (exactPhotoList != null && !exactPhotoList.isEmpty()) {
                    toggleToShareState();
                }
                break;
            case R.id.tv_cancel_download:
            case R.id.tv_cancel_share:
                resetToNormalState();
                break;
            case R.id.tv_go_share:
                downloadCheckedPhotos();
                break;

            // Checked photo ids are joined with "|", with no trailing separator: ids 11, 12 and 13
            // give "11|12|13", and a single id 11 gives "11". The purchase list screen is opened
            // with that string, and a statistics event records it together with the source.
            case R.id.tv_go_purchase:
                if(photoAdapter == null){
                    return;
                }

                List<Photo> purchasePhotoList =photoAdapter.getCheckedPhotoList();

                if(purchasePhotoList != null && purchasePhotoList.size()>0){
                    StringBuilder sb = new StringBuilder();
                    for (int i=0;i<purchasePhotoList.size();i++){
                        long imageId = purchasePhotoList.get(i).getId();
                        if(i == purchasePhotoList.size() -1){
                            sb.append(""+imageId);
                        }else{
                            sb.append(imageId+"|");
                        }
                    }

                    purchaseIds = sb.toString();

                    ToggleAcitivyUtil.toForPurchaseListlActivity(this,mActivityId,purchaseIds);

                    //  b26	购买页点选照片并跳转到名单填写页传 照片 id		activity_id  topic_info_id_list  source:1=搜索页 3=我的订阅页
                    Map map = new HashMap<String, String>();
                    map.put("activity_id","" +mActivityId);
                    map.put("topic_info_id_list",purchaseIds);
                    // source is "3" for the my-subscription entry (SOURCE_MY_SUBSCRIBLE) and "1"
                    // otherwise.
                    if(sourceType == SOURCE_MY_SUBSCRIBLE){
                        map.put("source","3"); // (我的订阅)
                    }else {
                        map.put("source","1"); // 1（搜索）
                    }
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,"b26","",StatisticsUtils.getSelfparams(map),"0"));

                }else{
                    ToastUtils.show(this,"请选择要购买的照片");
                }


                break;
        }
    }

    /**
     * Nothing happens beyond a toast when no photo is checked. Every path that gets past that
     * check ends in resetToNormalState, so the selection and the panels are reset in both modes.
     */
    private void downloadCheckedPhotos() {
        checkedPhotos = photoAdapter.getCheckedPhotoList();
        int size = checkedPhotos == null ? 0 : checkedPhotos.size();
        if (size == 0) {
            ToastUtils.show(this, "未选中任何图片");
            return;
        }

        switch (currentState) {
            // The ids are joined with commas for statistics, for example "11,12", and then turned
            // into "11|12" for the thank-list screen. The checked photos are copied into a new
            // list before being passed on, and the adapter selection is cleared afterwards.
            case STATE_DOWNLOAD:
                ToastUtils.show(this, "高清照片正在下载");
                Map map = new HashMap<>();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < checkedPhotos.size(); i++) {
                    long imageId = checkedPhotos.get(i).getId();
                    if (i == checkedPhotos.size() - 1) {
                        sb.append(imageId + "");
                    } else {
                        sb.append(imageId + ",");
                    }
                }
                //        b424	精准搜索下载		activity_id key_word media_id_list
                map.put("activity_id", "" + mActivityId);
                map.put("key_word", keyWord);
                map.put("media_id_list", sb.toString());
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "b424", "b42", StatisticsUtils.getSelfparams(map), "0"));
                isDownloadingNow=true;
                purchaseIds = sb.toString().replace(",", "|");
                downloadCount = checkedPhotos.size();
                ArrayList<Photo> photos = new ArrayList<>();
                photos.addAll(checkedPhotos);
                ToggleAcitivyUtil.toForThankListlActivityForResult(this, REQUEST_CODE_FOR_THANK, mActivityId, photos, purchaseIds, checkedPhotos.size());
                photoAdapter.cleanCheckedState();
                rl_share_operation.setVisibility(View.GONE);
                ll_download_share.setVisibility(View.VISIBLE);
                rl_download_operation.setVisibility(View.GONE);
                photoAdapter.cleanCheckedState();
                // isDownloadingNow was set to true just above, so this test is false here and the
                // else branch always runs, clearing both static flags.
                if(!isShareNow && !isDownloadingNow) {
                    currentState = STATE_NORMAL;
                    return;
                }else{
                    isShareNow = false;
                    isDownloadingNow = false;
                }

                currentState = STATE_NORMAL;

                break;

            // Only starts saving the photos and shows the loading view; the share itself happens
            // in onEventMainThread once the saved file paths arrive.
            case STATE_SHARE:
                // 本地新建文件夹照片, 然后再调用微信分享
                albumSearchPresenter.downloadPhotos(checkedPhotos);
                isShareNow=true;
                shareMode = 1;
                showProgressbar();
                break;
        }

        resetToNormalState();
    }

    /**
     * EventBus calls this on the main thread for a share/download success event. If neither flag
     * is set the event was not started here, so only the panels and the selection are reset.
     * Otherwise, in share mode with a non-empty file list, each path becomes a file URI and all of
     * them are sent as one multiple-image stream through a chooser. An empty list shares nothing
     * but still resets the state.
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess event) {
        hideProgressbar();
        rl_share_operation.setVisibility(View.GONE);
        ll_download_share.setVisibility(View.VISIBLE);
        rl_download_operation.setVisibility(View.GONE);
        photoAdapter.cleanCheckedState();
        if(!isShareNow && !isDownloadingNow) {
            currentState = STATE_NORMAL;
            return;
        }else{
            isShareNow = false;
            isDownloadingNow = false;
        }
        // 一些显示关闭的操作
        if (shareMode == 1) {
            ArrayList<File> files = new ArrayList<>();
            if (event != null && event.fileNameList!=null &&event.fileNameList.size()>0) {
                for (String source : event.fileNameList) {
                    File file = new File(source);
                    files.add(file);
                }
                Intent shareIntent = new Intent();
                // The target is a fixed external package and activity, so the share intent goes to
                // that component rather than to any app that accepts images.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                shareIntent.setComponent(comp);
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.setType("image/*");
                ArrayList<Uri> uriList = new ArrayList<Uri>();
                for (File f : files) {
                    uriList.add(Uri.fromFile(f));
                }
                shareIntent.

                        putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);

                shareIntent.putExtra("Kdescription", "");


                startActivity(Intent.createChooser(shareIntent, "分享图片"));
            }

        }

        shareMode = 0;

        currentState = STATE_NORMAL;

    }

    /**
     * Reacts only to a thank-list result whose result code is 35, by fetching the thanks album
     * list; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FOR_THANK) {
            switch (resultCode) {
                case 35:
                    myAlbumPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
                    break;
            }
        }
    }

    /**
     * Unregisters from EventBus only if this instance registered, then nulls every injected view
     * through ButterKnife.reset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.reset(this);
    }

    /**
     * Null or empty lists are ignored. Otherwise the detail photo page opens for the first entry,
     * using that entry's activity id.
     */
    @Override
    public void showThanksData(ArrayList<Race> list, int refreshType) {
        if (list == null || list.isEmpty()) {
            return;
        }
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), list.get(0).getActivity_id(), 3, list.get(0));
    }

    @Override
    public void showList(@Nullable List<Photo> photos, int fetchType, long startTime, long video) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean) {

    }
}
