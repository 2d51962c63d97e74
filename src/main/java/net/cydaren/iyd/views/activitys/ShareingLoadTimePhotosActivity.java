/*
 * Shows a two-column grid of an event's photos, lets the user tick up to nine of them and shares
 * those as images through an external app. onCreate reads the event id, title, search content and
 * a GPS string from the launching Intent and starts the first page fetch through the search
 * presenter. It then builds the adapter and the list, which asks for the next page when scrolled
 * to the end and appends each result to one growing list. Sharing asks the presenter to download
 * the ticked photos and sets a static flag. The download-success event received over EventBus
 * checks that flag, clears it and sends the files through one send-multiple chooser; many
 * callbacks of the two view interfaces are empty.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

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
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.SearchNumPhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseAppCompatActivityRe;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;
import net.cydaren.iyd.views.widget.AdShowRuleDialog;

/**
 * 分享加载图片的Activity
 */
public class ShareingLoadTimePhotosActivity extends BaseAppCompatActivityRe implements View.OnClickListener,View_AlbumRaceV260, View_MyPhotoUploadAndDownload {
    /**
     * Page number sent with each fetch: 0 for the first page and after a pull-to-refresh, and
     * incremented before each load-more request.
     */
    private long pageIndex = 0;
    /**
     * Event id taken from the Intent extra, 0 when absent; it is passed to the search presenter,
     * the adapter and the statistics map.
     */
    public long mActivityId = 0; //赛事ID
    public static final int STATE_SHARE = 3; //分享状态
    /**
     * Static, so the value read from the Intent is shared by every instance and outlives this one;
     * isBindinfo sends it when it asks for a binding.
     */
    protected static String SERACH_CONTENT = "";
    /**
     * Extra keys that read() looks up in the launching Intent.
     */
    public static final String ARG_SEARCH_CONTENT = "ShareingLoadTimePhotosActivity.arg_search_content";
    public static final String ARG_TITLE = "ShareingLoadTimePhotosActivity.arg_title";
    public static final String ARG_ACTIVITY_ID = "ShareingLoadTimePhotosActivity.arg_activity_id";
    public static final String GPS_LATITUDE = "ShareingLoadTimePhotosActivity.gps_latitude";
    /**
     * Request code 16; in onActivityResult, a result of 35 for this code reloads the thanks album
     * list.
     */
    public static final int REQUEST_CODE_FOR_THANK = 0x10;
    /**
     * Passed unchanged as the last argument of every fetchData call; it is null when the extra is
     * missing.
     */
    private String gpsLatitude;
    /**
     * Created on the first ad that has both a title and a message, then reused.
     */
    private AdShowRuleDialog adDialog;
    private String adContent;




    @InjectView(R.id.rela_title)
    RelativeLayout relaTitle; //标题栏layout
    /**
     * Starts at STATE_SHARE, and only toggleToShareState assigns it, again to
     * STATE_SHARE. So every share-state check below passes.
     */
    private int currentState = STATE_SHARE; //默认为分享状态
    /**
     * Sent as key_word in the ad statistics; no code in this class reassigns it.
     */
    private String keyWord = "";

    /**
     * Created in init; it drives the page fetches, the binding request and the photo downloads.
     */
    Presenter_AlbumSearchV260 albumSearchPresenter;
    /**
     * Created in initScreenAndAdapter, which must run before setupList, because setupList hands it
     * to the RecyclerView and sets its limit and listener.
     */
    SearchNumPhotoAdapter photoAdapter; ///用来加载图片的Adapter
    SearchView searchView;
    /**
     * Collects every page delivered to showExactList; the first non-null page becomes the list
     * itself, and later pages are appended to it.
     */
    List<Photo> photoList;
    DecimalFormat decimalFormat; // 保留2位小数的格式化对象

    @InjectView(R.id.recyclerAlbumV260SearchResult)
    RecyclerView mRecycler;
    @InjectView(R.id.rl_share_operation)
    RelativeLayout rl_share_operation;
    @InjectView(R.id.tv_cancel_share)
    TextView tv_cancel_share;
    @InjectView(R.id.tv_go_share)
    TextView tv_go_share;

    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_tilte)
    TextView tvTilte;
    @InjectView(R.id.no_pic_bg)
    ImageView noPicBg;




    @InjectView(R.id.rl_bottom_bar)
    RelativeLayout rlBottomBar;

    /*** 刷新布局 */
    @InjectView(R.id.refreshLayoutAlbumInfoPGCV273)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Static, so both flags survive the activity; shareCheckedPhotos sets the first one, and the
     * next download-success event resets both and shares only if one of them was set.
     */
    public static boolean isShareNow = false; // 是否是分享下载，是的话，当分享下载完成时，要自动跳出分享
    public static boolean isDownloadingNow = false; // 是否是否正在下载，如果EventBus收到 FaceDetectShareDownloadSuccess 下载成功的话，要判断是否是否正在下载



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, which requires every bound view to exist.
        setContentView(R.layout.activity_shareing_load_time_photos);
        ButterKnife.inject(this);
        // read fills the injected title view and must come before init, which fetches with the
        // event id and GPS string that read stores.
        read(getIntent());
        init();
        // Creates the adapter that setupList and toggleToShareState use, so it has to come before
        // setupList.
        initScreenAndAdapter();
        setupList();
        shareClick();
    }

    /**
     * Stops any running refresh spinner and disables pull-to-refresh while the activity is not in
     * front.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mRefreshLayout != null){
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // Registration happens on every resume but removal only in onDestroy, so the
            // download-success event still arrives while the activity is paused; the isRegistered
            // check prevents a second registration. A NoClassDefFoundError during registration is
            // swallowed, and the activity then gets no events.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);  // 接受人脸识别完后的图片、保存分享图片进行分享
        }catch (NoClassDefFoundError e){
            //捕获异常，什么都不做
        }
    }

    private void read(Intent intent) {
        // Defaults to 0 when the extra is missing, while the string extras come back as null
        // instead.
        mActivityId = intent.getLongExtra(ARG_ACTIVITY_ID,0);
        SERACH_CONTENT = intent.getStringExtra(ARG_SEARCH_CONTENT);
        String activityInfoName = intent.getStringExtra(ARG_TITLE);
        gpsLatitude = intent.getStringExtra(GPS_LATITUDE);

        tvTilte.setText(activityInfoName);
    }

    /**
     * 设置点击监听
     */
    private void shareClick() {

        //取消按钮
        tv_cancel_share.setOnClickListener(this);
        tv_go_share.setOnClickListener(this);
    }

    private void init() {

        albumSearchPresenter = new Presenter_AlbumSearchV260(this, this,mActivityId);
        albumListPresenter = new Presenter_MyAlbumListActivity(this, this);
        albumSearchPresenter.fetchData(mActivityId, pageIndex,gpsLatitude);
        //去掉之前所有的勾选
        if (photoAdapter != null){
            photoAdapter.cleanCheckedState();
        }
    }

    private void setupList() {
        //禁用掉下拉刷新事件
        mRefreshLayout.setEnabled(false);

        // A pull-to-refresh goes back to page 0, fetches again and clears the ticks;
        // pull-to-refresh is disabled just above and again in onPause.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                albumSearchPresenter.fetchData(mActivityId, pageIndex,gpsLatitude);

                //清空多选状态的选中项
                if (photoAdapter != null)
                    photoAdapter.cleanCheckedState();
            }
        });
        //分享状态，
        toggleToShareState();
        //两列纵向瀑布流
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the staggered layout from moving items between columns to close
        // gaps.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRecycler.setLayoutManager(staggeredGridLayoutManager);
        // Two decorations space the items; SpacesItemDecoration receives 6 as its spacing value.
        SpacesItemDecoration divider = new SpacesItemDecoration(6); //条目间距
        mRecycler.addItemDecoration(divider);
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setAdapter(photoAdapter);

        mRecycler.setHasFixedSize(false);

        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);//禁用item change动画

        //上拉
        LoadMoreOnScrollListener loadMore = new LoadMoreOnScrollListener(
                new LoadMoreOnScrollListener.Listener() {
                    @Override
                    public void onLoadMore(RecyclerView recyclerView) {
                        // Pre-increment: after the first page (0), the first load-more asks for
                        // page 1, then page 2, and so on; the results reach showExactList and are
                        // appended there.
                        albumSearchPresenter.fetchData(mActivityId, ++pageIndex,gpsLatitude);

                        LogCus.d("load more >>> onLoadMore");
                    }
                }, mRecycler.getContext());
        mRecycler.addOnScrollListener(loadMore);


        //当checkedItemList数量发生变化的时候
        photoAdapter.setCheckedSizeChangedListener(new SearchNumPhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int size) {

                int photoListSize = 0;
                if (photoList != null){
                    photoListSize = photoList.size();
                }
                //分享状态下更新分享按钮上的选中数量
                if (currentState == STATE_SHARE){ //分享状态
                    // With 4 photos ticked, the button reads 分享（4/9）; the 9 matches the limit set
                    // in toggleToShareState.
                    tv_go_share.setText("分享（"+size+"/9）");
                }
            }
        });
    }


    /**
     * 初始化屏幕尺寸和画布尺寸
     */
    private void initScreenAndAdapter() {
        // Screen width and base height go into fields not declared in this class, before the
        // adapter is built.
        WIDTH_SCREEN = ((WindowManager)
                getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();

        photoAdapter = new SearchNumPhotoAdapter(this, mActivityId);
        // The pattern ##0.00 always gives two decimals: 3.5 becomes 3.50 and 0 becomes 0.00.
        decimalFormat = new DecimalFormat("##0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.album_menu_search, menu);
        //实例化搜索栏
        MenuItem searchItem = menu.findItem(R.id.searchAlbumV260);
        // The search view opens expanded, with focus and a race-number hint; its listeners only
        // log and return true, so typing or submitting starts no search.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        searchView.setIconified(false); // 设置为展开状态
        searchView.setFocusable(true);
        MenuItemCompat.expandActionView(searchItem);
        searchView.setQueryHint(ResourceUtils.getString(R.string.input_race_num));

        LogCus.d("onCreateOptionsMenu", "初始化");
        //事件监听
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                LogCus.d("onCreateOptionsMenu", "onQueryTextSubmit query>>>" + query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                LogCus.d("onCreateOptionsMenu", "newText>>>" + newText);
                return true;
            }
        });

        // Returning true makes the inflated menu show.
        return true;
    }


    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showProgressbar() {
        if(dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void showList(@Nullable List<Photo> photoModelList, int showStatus, long selectTime, long showNetStatusTime) {
    }

    @Override
    public void noData() {
    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showExactList(@Nullable List<Photo> exactPhotoList) {
        // 搜索结果展示后关闭下拉刷新的转轮
        mRefreshLayout.setRefreshing(false);

        InputMethodUtil.hideIMEInThisActivity(this);
        // The first non-null page becomes photoList itself; later pages are appended, and a null
        // page leaves the list unchanged. Example: pages of 20 and then 15 photos give a list of
        // 35.
        if (photoList == null){
            photoList = exactPhotoList;
        }else if (exactPhotoList != null){
            photoList.addAll(exactPhotoList);
        }

        // The adapter always gets the whole collected list, not just the new page; if every page
        // so far was null, it gets null.
        photoAdapter.fillData(photoList);

    }

    @Override
    public void showAdBanner(String adTitle, String adMessage) {
        // Unless both the title and the message are present, neither the dialog nor the statistics
        // call is touched.
        if (TextUtils.isEmpty(adTitle) || TextUtils.isEmpty(adMessage)) {
            return;
        }
        this.adContent = adMessage;
        // The dialog is built once and reused, and each call only replaces its content.
        if (adDialog == null) {
            adDialog = new AdShowRuleDialog(this);
        }


        adDialog.setAdContent(this.adContent);

        //统计访问量
        Map<String, String> selfParams = new HashMap<>();
        selfParams.put("activity_id", "" + mActivityId);
        selfParams.put("key_word", "" + keyWord);
        selfParams.put("title", adTitle);
        // Only the event id, keyword and ad title go into the custom params, while the event id,
        // parent id and state passed are "", "" and "0".
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "", "", StatisticsUtils.getSelfparams(selfParams), "0"));
    }

    @Override
    public void getPerLiveNumAndFace(PerLiveNumAndFaceBean bean) {

    }

    @Override
    public void isBindinfo(PerLiveNumAndFaceBean bean, boolean isbindInfo) {

        // Only an unbound result acts: it asks the presenter to bind, using the event id and the
        // static search content from the Intent.
        if (isbindInfo){

        }else{

            //执行绑定动作
            albumSearchPresenter.addBindLiveInfo(mActivityId,SERACH_CONTENT);
        }

    }

    @Override
    public void bindSuccess() {


    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean bean) {

    }

    @Override
    public void getActivity(GetActivityBean bean) {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean bean) {

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBean) {

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        // Builds the final parameter map from this activity, the event and parent ids, the
        // flattened custom params and the state, then sends it.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, eventId, parentId,
                StatisticsUtils.getSelfparams(selfParams), state));
    }

    /**
     * 切换为分享状态
     */
    public void toggleToShareState() {
        // 状态变更
        currentState = STATE_SHARE;// 分享状态
        // The adapter caps ticks at 9 and switches to multi-choice in share mode; the count on the
        // share button is shown against this cap.
        photoAdapter.setmMaxCheckedSize(9); //设置分享的最大数量是9
        photoAdapter.changeToMultiChooseState(STATE_SHARE);

    }

    @Override
    public void onClick(View v) {
        // Cancel and share reach this method through shareClick, while the back button uses
        // onViewClicked instead.
        switch (v.getId()){
            case R.id.tv_cancel_share:// 取消
                finish();
                break;
            case R.id.tv_go_share:// 分享
                shareCheckedPhotos();
                break;
        }
    }

    /**
     * 开始下载图片分享
     */
    private void shareCheckedPhotos() {
        // This local list hides the photoList field and holds only the ticked photos.
        List<Photo> photoList = photoAdapter.getCheckedPhotoList();
        int count = 0;
        if (photoList != null){
            count = photoList.size();
        }
        // If nothing is ticked (null or empty), a toast appears and no download starts.
        if (count == 0){
            ToastUtils.show(this,"未选中任何图片");
            return;
        }
        if (currentState == STATE_SHARE) {
            // isShareNow tells the download-success handler that this download is to be shared;
            // the progress view stays visible until that event hides it.
            albumSearchPresenter.downloadPhotos(photoList);
            isShareNow = true;
            showProgressbar();
        }
    }


    /**
     * EventBus calls this on the main thread for each posted FaceDetectShareDownloadSuccess while
     * the activity is registered. Each event hides the progress view and clears the ticks, but
     * files are shared only when a share or download was flagged.
     */
    public void onEventMainThread(EventBusTAGCls.FaceDetectShareDownloadSuccess success) {
        hideProgressbar();
        if (photoAdapter != null){
            photoAdapter.cleanCheckedState();
        }
        if (isShareNow || isDownloadingNow) {
            // Both flags are cleared first, so a later success event does not share again; they
            // are cleared even when the event carries no file names.
            isShareNow = false;
            isDownloadingNow = false;
            ArrayList<File> files = new ArrayList<>();
            if (success != null && success.fileNameList != null && success.fileNameList.size() > 0) {
                for (String fileName : success.fileNameList) {
                    File file = new File(fileName);
                    files.add(file);
                }
                Intent intent = new Intent();
                // The intent names a fixed package and activity, so it is addressed only to that
                // component.
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                intent.setComponent(comp);
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("image/*");
                ArrayList<Uri> imageUris = new ArrayList<Uri>();
                for (File imageFile : files) {
                    Uri uri = Uri.fromFile(imageFile);
                    imageUris.add(uri);
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                intent.putExtra("Kdescription", "");
                // The send intent is wrapped in a chooser titled 分享图片.
                startActivity(Intent.createChooser(intent, "分享图片"));
            }
        }
    }
    @Override
    public void showCollectData(ArrayList<Race> races, int pageSize) {

    }
    @Override
    public void showDownloadData(ArrayList<Race> downLoadrData, int pageSize) {

    }

    @Override
    public void showUploadData(ArrayList<Race> loadrData, int pageSize) {

    }
    @Override
    public void showButton() {

    }

    @Override
    public void showThanksData(ArrayList<Race>thanksData,int pageSize) {
        // A null or empty list is ignored; otherwise only the first race is opened, using its own
        // activity id rather than mActivityId.
        if (thanksData == null || thanksData.isEmpty()) {
            return;
        }
        ToggleAcitivyUtil.toMyAlbumDetailPhotoActivity(this, LoginManager.getUserUid(), thanksData.get(0).getActivity_id(), STATE_SHARE,thanksData.get(0));

    }
    /**
     * Created in init; used to reload the thanks album list.
     */
    private Presenter_MyAlbumListActivity albumListPresenter;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_FOR_THANK:
                // Only result code 35 for request code 16 reloads the thanks list, with the same
                // arguments that refreshToken uses.
                if (resultCode == 35) {
                    //重新请求感谢相册列表
                    albumListPresenter.fetchUserThanksAlbumList(0, LoginManager.getUserUid(), STATE_SHARE, 1, 0);
                }
                break;

        }
    }
    @Override
    public void refreshToken(final int flag) {

        Presenter_Token presenterToken = new Presenter_Token(this);
        // Only a return value of 0 leads to a retry; any other value, or a flag other than 2 or 3,
        // does nothing.
        int item = presenterToken.refreshToken();
        if (item == 0) {
            switch (flag) {
                // Flag 2 repeats the fetch for the current pageIndex without changing it.
                case 2:
                    if (albumSearchPresenter != null) {
                        albumSearchPresenter.fetchData(mActivityId, pageIndex,gpsLatitude);
                    }
                    break;
                // Flag 3 (STATE_SHARE) reloads the thanks album list.
                case STATE_SHARE:
                    if (albumSearchPresenter != null) {
                        albumListPresenter.
                                fetchUserThanksAlbumList(0, LoginManager.getUserUid(), STATE_SHARE, 1, 0);

                    }
                    break;


            }
        }
    }

    @Override

    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onResume, so a destroyed instance no
        // longer gets events.
        if (EventBus.getDefault().isRegistered(this)) {//EventBus.getDefault()使用单例模式生成实例。
            EventBus.getDefault().unregister(this);//取消注册此对象
        }

        if (albumSearchPresenter != null) {
            // The presenter reference is dropped after the EventBus unregistration.
            albumSearchPresenter = null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public Activity getViewActivity() {
        // Lets the presenters reach this activity as their Activity.
        return this;
    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void setCompetionVideoStatus(Integer competionVideoStatus) {

    }
    /**
     * The injector's debouncing click listener on iv_back also calls this method; finishing closes
     * the screen without sharing.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
