/*
 * Shows the photos found for one activity in a two-column list, where the user selects photos to
 * download for free or to buy. onCreate reads the activity id, GPS value and title from the intent
 * and builds the presenters, which start the first page fetch and the activity-info request. It
 * then sets up the adapter, the list and the button listeners. Presenter results come back through
 * the view callbacks: each page is appended to photoList and the list is put into multi-select
 * download mode. The download and purchase buttons join the selected photo ids, log a statistics
 * event and open the thank-list or purchase screen.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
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

public class DownloadTimePhotosActivity extends BaseAppCompatActivityRe
        implements View.OnClickListener, View_AlbumRaceV260, View_MyPhotoUploadAndDownload {
    /**
     * Intent extra keys read in parseIntent. ARG_SOUCE carries a long that is compared with
     * SOURCE_MY_SUBSCRIBLE when a purchase is logged.
     */
    public static final String ARG_SOUCE = "arg_source";
    @InjectView(R.id.dialog_loading_view) LinearLayout dialogLoadingView;
    public static final String GPS_LATITUDE = "DownloadTimePhotosActivity" + ".gps_latitude";
    public static final String ARG_TITLE = "DownloadTimePhotosActivity" + ".arg_titleXS";//赛事的标题
    public static final String ARG_ACTIVITY_ID = "DownloadTimePhotosActivity" + ".arg_activity_id";
    /**
     * Values of downloadState. STATE_DOWNLOAD is the only one in which the download button and the
     * checked-count label act.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOAD = 2;
    public final static int SOURCE_MY_SUBSCRIBLE = 2;//我的订阅
    /**
     * Request code passed when opening the thank-list screen and matched again in
     * onActivityResult.
     */
    public final static int REQUEST_CODE_FOR_THANK = 16;
    /**
     * These flags are static, so the value is shared by every instance of this activity and
     * outlives it. downloadSelectedPhotos sets isDownloadingNow and then clears both flags before
     * leaving.
     */
    public static boolean isShareNow = false; //表示是否是分享进来
    public static boolean isDownloadingNow = false; //表示是否是下载进来
    /**
     * Defaults to 0 when the intent has no activity id. It is used in every fetch and every
     * statistics event.
     */
    public long mActivityId = 0L;
    @InjectView(R.id.recyclerAlbumV260SearchResult) RecyclerView mRecycler;
    @InjectView(R.id.refreshLayoutAlbumInfoPGCV273) SwipeRefreshLayout mRefreshLayout;
    @InjectView(R.id.rl_download_operation) RelativeLayout rlDownloadOperation;
    Presenter_AlbumSearchV260 albumPresenter;
    @InjectView(R.id.tv_title) TextView tvTilte;
    SearchNumPhotoAdapter photoAdapter;
    List<Photo> photoList;
    @InjectView(R.id.chk_download_select_all) CheckBox chk_download_select_all;
    @InjectView(R.id.tv_go_download) TextView tv_go_download;
    @InjectView(R.id.tv_cancel_download) TextView tv_cancel_download;
    @InjectView(R.id.tv_go_purchase) TextView tv_go_purchase;
    @InjectView(R.id.rl_bottom_bar) RelativeLayout rl_bottom_bar;
    private long canBuy;
    private long source;
    private List<Photo> checkedPhotos;
    private String gpsLatitude;
    private String adContent;
    private AdShowRuleDialog adDialog;
    private Presenter_MyAlbumListActivity albumListPresenter;
    /**
     * Stays empty in this class. It is sent as key_word in the ad and download statistics.
     */
    private String keyWord = "";
    //为true时才响应全选框的勾选，代码里修改勾选状态时置为false
    private boolean suppressCheckCallback = true;
    /**
     * Starts in STATE_NORMAL and becomes STATE_DOWNLOAD once a page of results arrives in
     * showExactList.
     */
    private int downloadState = STATE_NORMAL;
    /**
     * Zero-based page index. It is reset to 0 on refresh and pre-incremented before each load-more
     * fetch.
     */
    private long pageIndex = 0L;
    private int checkedCount = 0;
    /**
     * The checked photo ids joined with a bar. It is rebuilt on each purchase or download click.
     */
    private String selectedPhotoIds = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_time_photos);
        // Views must be injected before parseIntent writes the title into tvTilte.
        ButterKnife.inject(this);
        Intent intent = getIntent();
        // The order matters. parseIntent fills mActivityId and gpsLatitude, which initPresenters
        // sends in its first requests. initAdapter creates photoAdapter and sets the screen width,
        // and initRecyclerView reads both.
        parseIntent(intent);
        initPresenters();
        initAdapter();
        initRecyclerView();
        bindListeners();
    }

    private void parseIntent(Intent intent) {
        // A missing numeric extra becomes 0. A missing string extra stays null and is passed on as
        // null.
        source = intent.getLongExtra(ARG_SOUCE, 0);
        mActivityId = intent.getLongExtra(ARG_ACTIVITY_ID, 0L);
        gpsLatitude = intent.getStringExtra(GPS_LATITUDE);
        String titleXS = intent.getStringExtra(ARG_TITLE);//赛事的标题
        tvTilte.setVisibility(View.VISIBLE);
        tvTilte.setText(titleXS);
    }

    private void bindListeners() {
        tv_cancel_download.setOnClickListener(this);
        tv_go_download.setOnClickListener(this);
        tv_go_purchase.setOnClickListener(this);
        chk_download_select_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user presses act here. Checked changes made from code, such as those in the
                // checked-size listener or in toggleToDownloadState, return at this line, so they
                // never re-run check-all or clear-all.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checking the box selects every photo in the adapter, and unchecking it clears
                // the adapter's selection.
                if (suppressCheckCallback) {
                    if (isChecked) {
                        // check all
                        photoAdapter.setDownloadAllCheckedState();
                    } else {
                        // clear all
                        photoAdapter.cleanCheckedState();
                    }
                }
            }
        });
    }

    private void initPresenters() {
        // Both presenters get this activity as their view. The album presenter immediately
        // requests page 0 and the activity info, and the results come back through this class's
        // view callbacks.
        albumPresenter = new Presenter_AlbumSearchV260(this, this, mActivityId);
        albumListPresenter = new Presenter_MyAlbumListActivity(this, this);
        albumPresenter.fetchData(mActivityId, pageIndex, gpsLatitude);
        albumPresenter.getActivity(mActivityId);
    }

    /**
     * 初始化RecyclerView
     *
     */
    private void initRecyclerView() {
        // Swipe-to-refresh starts disabled. If it is enabled, a refresh requests page 0 again with
        // the same activity id and GPS value.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //重置number
                pageIndex = 0;
                albumPresenter.fetchData(mActivityId, pageIndex, gpsLatitude);

            }
        });
        // The span-size lookup is built from the base class's screen width and base height, both
        // set in initAdapter. It is given to the adapter and also registered as an adapter
        // listener. The list itself is laid out by the two-column staggered manager set below.
        Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        GridSpanSizeLookup gridSpanSizeLookup = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, SPACE_COL_ROW, SPACE_COL_ROW, 3);
        photoAdapter.setSpanSizeManager(gridSpanSizeLookup);
        gridLayoutManager.setSpanSizeLookup(gridSpanSizeLookup);
        photoAdapter.addListener(gridSpanSizeLookup);
        //显示两列
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered manager from moving items between columns to fill
        // gaps after layout.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycler.setLayoutManager(staggeredGridLayoutManager);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(6);
        mRecycler.addItemDecoration(spacesItemDecoration);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setAdapter(photoAdapter);
        mRecycler.setHasFixedSize(false);
        // The cast relies on the DefaultItemAnimator set above. Turning off change animations
        // stops the cross-fade that would otherwise play on item change notifications.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecycler.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Each load-more callback asks for the next page. For example, after the initial page 0,
        // the first scroll to the end requests page 1 and the next requests page 2; showExactList
        // appends each result.
        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView rv) {
                        LogCus.d("load more >>> onLoadMore");
                        //加载更多后 page ++
                        albumPresenter.fetchData(mActivityId, ++pageIndex, gpsLatitude);
                    }
                }, mRecycler.getContext());
        mRecycler.addOnScrollListener(loadMoreOnScrollListener);
        //将选中的列表数量变化反馈在上面
        photoAdapter.setCheckedSizeChangedListener(new SearchNumPhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int pCheckedSize) {
                // Mirrors the selection into the select-all box. With 20 photos loaded, 20 checked
                // ticks the box and 19 clears it. suppressCheckCallback is lowered around these
                // programmatic changes and raised again at the end.
                if (photoList != null && photoList.size() == pCheckedSize) {
                    suppressCheckCallback = false;
                    chk_download_select_all.setChecked(true);
                } else {
                    suppressCheckCallback = false;
                    chk_download_select_all.setChecked(false);
                }
                switch (downloadState) {
                    case STATE_NORMAL:
                        break;
                    // In download mode the download button label also shows the current count, so
                    // 3 checked photos show 3 on its second line.
                    case STATE_DOWNLOAD:
                        tv_go_download.setText("免费下载\n共" + pCheckedSize + "张");
                        if (photoList != null && photoList.size() == pCheckedSize) {
                            suppressCheckCallback = false;
                            chk_download_select_all.setChecked(true);
                        } else {
                            suppressCheckCallback = false;
                            chk_download_select_all.setChecked(false);
                        }
                        break;
                    default:
                        break;
                }
                // Restored so that the next user press on the select-all box is acted on.
                suppressCheckCallback = true;
            }
        });
    }

    private void initAdapter() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Stores the display width in the base-class field that initRecyclerView passes to the
        // span-size lookup, so this must run before that method.
        WIDTH_SCREEN = wm.getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        photoAdapter = new SearchNumPhotoAdapter(this, mActivityId);

    }

    @Override
    public void showMsg(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where views were not injected. Otherwise the refresh
        // indicator is stopped and swipe refresh is disabled while the screen is paused.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void showExactList(@Nullable List<Photo> photoList) {
        mRefreshLayout.setRefreshing(false);
        //显示精确搜索进行收起虚拟键盘
        InputMethodUtil.hideIMEInThisActivity(this);
        // The first non-null page is kept by reference, and later pages are appended to it. A null
        // page arriving after that is ignored, while a null first page leaves photoList null. The
        // adapter is always refilled with the whole accumulated list.
        if (this.photoList == null) {
            this.photoList = photoList;
        } else if (photoList != null) {
            this.photoList.addAll(photoList);
        }
        photoAdapter.fillData(this.photoList);
        rl_bottom_bar.setVisibility(View.VISIBLE);
        // Every page arrival switches to download mode, which unchecks select-all and allows any
        // number of photos to be checked.
        toggleToDownloadState();
    }

    @Override
    public void showAdBanner(String adTitle, String adContent) {
        // Both title and content must be non-empty. The dialog is created once and reused, and
        // each call logs the ad title together with the activity id.
        if (!TextUtils.isEmpty(adTitle) && !TextUtils.isEmpty(adContent)) {
            this.adContent = adContent;
            if (adDialog == null) {
                adDialog = new AdShowRuleDialog(this);
            }
            adDialog.setAdContent(this.adContent);
            Map<String, String> params = new HashMap<>();
            params.put("activity_id", mActivityId + "");
            params.put("key_word", keyWord + "");
            params.put("title", adTitle);
            StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "", "",
                    StatisticsUtils.getSelfparams(params), "0"));
        }
    }

    @Override
    public void getActivity(GetActivityBean getActivityBean) {
        if (getActivityBean != null) {
            if (getActivityBean.getResult() != null) {
                // Only a value of 1 shows the purchase button, and any other value hides it. A
                // null bean or null result leaves the button as it was.
                canBuy = getActivityBean.getResult().getIs_canbuy();
                if (canBuy == 1) {
                    tv_go_purchase.setVisibility(View.VISIBLE);
                } else {
                    tv_go_purchase.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, eventId, parentId,
                StatisticsUtils.getSelfparams(selfParams), state));
    }

    /**
     * Unchecking select-all here reaches its listener, which ignores the change because the box is
     * not pressed. A limit of Integer.MAX_VALUE removes any practical cap on how many photos can
     * be checked.
     */
    public void toggleToDownloadState() {
        downloadState = STATE_DOWNLOAD;
        chk_download_select_all.setChecked(false);
        photoAdapter.changeToMultiChooseState(STATE_DOWNLOAD);
        photoAdapter.setmMaxCheckedSize(Integer.MAX_VALUE);
    }

    @Override
    public void showProgressbar() {
        //progress on
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        //progress off
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    //没数据的时候调用的方法
    @Override
    public void noData() {

    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void showUploadData(ArrayList<Race> data, int refreshType) {

    }

    @Override
    public void showDownloadData(ArrayList<Race> data, int refreshType) {

    }

    @Override
    public void showCollectData(ArrayList<Race> data, int refreshType) {

    }

    @Override
    public void showThanksData(ArrayList<Race> data, int refreshType) {
        // A null or empty list does nothing. Otherwise only the first race is opened in the album
        // detail screen.
        if (data == null || data.isEmpty())
            return;
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), data.get(0).getActivity_id(), 3, data.get(0));
    }

    @Override
    public void showList(@Nullable List<Photo> photos, int fetchType, long startTime, long video) {

    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean bean) {

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeen) {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void getPerLiveNumAndFace(PerLiveNumAndFaceBean bean) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean bean) {

    }

    @Override
    public void setCompetionVideoStatus(Integer videoStatus) {

    }

    @Override
    public void isBindinfo(PerLiveNumAndFaceBean bean, boolean isShowbinding) {


    }

    /**
     * @param requestType : 刷新token后需要重新发起的请求类型
     */
    @Override
    public void refreshToken(int requestType) {
        // Per the existing note, a status of 0 means the refresh succeeded. The request type then
        // chooses what to resend: 1 resends the activity info, 2 the current page and 3 the thanks
        // list. Any other status or type resends nothing.
        Presenter_Token presenterToken = new Presenter_Token(this);
        int tokenStatus = presenterToken.refreshToken();
        if (tokenStatus == 0) {//刷新token成功
            switch (requestType) {
                case 1:
                    if (albumPresenter != null) {
                        albumPresenter.getActivity(mActivityId);
                    }
                    break;
                case 2:
                    if (albumPresenter != null) {
                        albumPresenter.fetchData(mActivityId, pageIndex, gpsLatitude);
                    }
                    break;
                case 3:
                    if (albumPresenter != null) {
                        albumListPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(),
                                3, 1, 0);
                    }
                    break;
            }
        }
    }

    /**
     * @param v :按钮
     */
    @Override
    public void onClick(View v) {
        // Handles the three buttons registered in bindListeners; clicks from other ids fall
        // through untouched.
        switch (v.getId()) {
            case R.id.tv_cancel_download:
                //退出当前的activity
                DownloadTimePhotosActivity.this.finish();
                break;
            case R.id.tv_go_download:
                downloadSelectedPhotos();
                break;
            case R.id.tv_go_purchase://前往购买
                if (photoAdapter == null)
                    return;
                // This local list shadows the checkedPhotos field, which keeps holding the last
                // download selection.
                List<Photo> checkedPhotos = photoAdapter.getCheckedPhotoList();
                if (checkedPhotos == null || checkedPhotos.size() <= 0) {
                    ToastUtils.show(this, "请选择要购买的照片");
                } else {
                    // Ids are joined with a bar and no trailing separator, so ids 5 and 9 give
                    // 5|9.
                    StringBuilder builder = new StringBuilder();
                    long id;
                    for (int i = 0; i < checkedPhotos.size(); i++) {
                        id = checkedPhotos.get(i).getId();
                        if (i == checkedPhotos.size() - 1) {
                            builder.append(id + "");
                        } else {
                            builder.append(id + "|");
                        }
                    }
                    selectedPhotoIds = builder.toString();
                    ToggleAcitivyUtil.toForPurchaseListlActivity(this, mActivityId, selectedPhotoIds);
                    Map<String, String> params = new HashMap<>();
                    params.put("activity_id", mActivityId + "");
                    params.put("topic_info_id_list", selectedPhotoIds);
                    // The statistics source is 3 when the intent's source was SOURCE_MY_SUBSCRIBLE
                    // and 1 otherwise.
                    if (source == SOURCE_MY_SUBSCRIBLE) {
                        params.put("source", "3");
                    } else {
                        //我的
                        params.put("source", "1");
                    }
                    StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                            "b26", "", StatisticsUtils.getSelfparams
                                    (params), "0"));
                }
                break;
        }
    }

    private void downloadSelectedPhotos() {
        // Reads the adapter's current selection. When that selection is null or empty, only a
        // toast is shown.
        checkedPhotos = photoAdapter.getCheckedPhotoList();
        int currCheckedSize = (null == checkedPhotos ? 0 : checkedPhotos.size());
        if (currCheckedSize == 0) {
            ToastUtils.show(DownloadTimePhotosActivity.this, "未选中任何图片");
            return;
        }
        switch (downloadState) {
            case STATE_NORMAL:
                // normal mode
                break;
            case STATE_DOWNLOAD:
                // download mode
                ToastUtils.show(DownloadTimePhotosActivity.this, "高清照片正在下载");
                Map<String, String> params = new HashMap<>();
                //用逗号拼接ID
                StringBuilder builder = new StringBuilder();
                long id;
                // Builds a comma-joined id list for the statistics event, so ids 11, 12 and 13
                // give 11,12,13. The same string with bar separators, 11|12|13, becomes
                // selectedPhotoIds for the next screen.
                for (int i = 0; i < checkedPhotos.size(); i++) {
                    id = checkedPhotos.get(i).getId();
                    if (i == checkedPhotos.size() - 1) {
                        builder.append(id + "");
                    } else {
                        builder.append(id + ",");
                    }
                }
                params.put("activity_id", mActivityId + "");
                params.put("key_word", keyWord);
                params.put("media_id_list", builder.toString());
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this,
                        "b424", "b42", StatisticsUtils.getSelfparams
                                (params), "0"));
                isDownloadingNow = true;
                selectedPhotoIds = builder.toString().replace(",", "|");
                checkedCount = checkedPhotos.size();
                if (isShareNow || isDownloadingNow) {
                    isShareNow = false;
                    isDownloadingNow = false;
                    // A separate ArrayList is passed, so the list handed to the thank-list screen
                    // does not depend on what cleanCheckedState then does to the adapter's own
                    // list.
                    ArrayList<Photo> checkedPhotosCopy = new ArrayList<>();
                    checkedPhotosCopy.addAll(checkedPhotos);
                    ToggleAcitivyUtil.toForThankListlActivityForResult(DownloadTimePhotosActivity.this, REQUEST_CODE_FOR_THANK, mActivityId, checkedPhotosCopy, selectedPhotoIds, checkedPhotos.size());
                    photoAdapter.cleanCheckedState();
                } else {
                    downloadState = STATE_NORMAL;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the thank-list screen returns with result code 35, the user's thanks list is
        // fetched again through the album-list presenter.
        if (requestCode == REQUEST_CODE_FOR_THANK && resultCode == 35) {
            albumListPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), 3, 1, 0);
        }
    }

    /**
     * Bound to the back view by the view injector through a debouncing listener; it closes the
     * screen.
     */
    @OnClick(R.id.left_tv) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }


}
