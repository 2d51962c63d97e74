/*
 * Shows the photo album of one activity id in a grid that refreshes on pull, loads more photos
 * while scrolling, and offers a bottom bar for acting on checked photos. Arguments are read in
 * onCreate, views are bound in onCreateView, and the grid is built and the first fetch issued in
 * onViewCreated; each step relies on objects made by the one before it. Results come back through
 * the view-interface callbacks, chiefly showList, which merges pages into the shared photos list
 * and hands it to the adapter. Two image buttons lead to live pictures or photo upload depending
 * on login and binding state.
 */
package net.cydaren.iyd.views.fragments;

import android.animation.IntEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumRaceV260;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AddPerLiveNumBean;
import net.cydaren.iyd.response.model.CuttingSearchFacesBean;
import net.cydaren.iyd.response.model.GetActivityBean;
import net.cydaren.iyd.response.model.PerLiveNumAndFaceBean;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.response.model.TwoStageModule;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.PhotoAdapter;
import net.cydaren.iyd.views.iview.IViewEdit;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;

public class AlbumPGCModuleFragment extends Fragment implements IViewEdit,
        View_AlbumRaceV260, View.OnClickListener {

    public static final int KEY_HOT = 0;
    public static final int KEY_MARATHON = 1;
    public static final int KEY_LOC = 2;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_COLLECT = 1;
    public static final int STATE_DOWNLOAD = 2;
    protected static final int DEFAULT_INT_VALUE = 0;
    public static final String ARG_ACTIVITY_ID = "AlbumRaceActivityV260.activity_id";
    public static final String ARG_ACTIVITY_TITLE = "AlbumRaceActivityV260.activity_title";
    /**
     * 布局行列间距
     */
    protected static final int SPACE_COL_ROW = 5;
    public static final String KEY_HOT_HAS_PARAMS = "KEY_HOT_HAS_PARAMS";
    public static final String ARG_IS_LIVE = "AlbumPGCModuleFragment.arg_is_live";
    public static final String ARG_END_TIME = "AlbumPGCModuleFragment.arg_end_time";
    public int mActivityId = 0;
    /**
     * Bound by the generated injector in onCreateView and set back to null by ButterKnife.reset in
     * onDestroyView, so these four views are null outside that window.
     */
    @InjectView(R.id.rv_album_race_detail_v260)
    RecyclerView mRecycler;
    @InjectView(R.id.srl_album_race_detail_v260)
    SwipeRefreshLayout mRefreshLayout;
    //    自定义控件，浮动底部菜单
    private FloatingActionButton actionMenu;
    TextView titleView;
    PhotoAdapter adapter;
    Presenter_AlbumRaceV260 presenter;
    /**
     * Photos shown so far, in load order; the last element's id is the anchor for the next page,
     * and showList replaces or appends to this list.
     */
    List<Photo> photos;
    int mode = STATE_NORMAL;
    String defaultTitle;
    String collectTitle;
    Activity activity;
    protected int WIDTH_SCREEN; //屏幕宽度 pix
    protected float BASE_HEIGHT;
    /**
     * Picks a row base height from the screen width in steps: 640 gives 240, 1080 gives 280, 1920
     * gives 320, and anything wider keeps the starting 320. It reads WIDTH_SCREEN, so it must run
     * after that field is set.
     */
    protected float getBaseHeight() {
        float baseHeight = 320;
        if (WIDTH_SCREEN <= 640) {
            baseHeight = 240;
        } else if (WIDTH_SCREEN <= 720) {
            baseHeight = 260;
        } else if (WIDTH_SCREEN <= 1080) {
            baseHeight = 280;
        } else if (WIDTH_SCREEN <= 1920) {
            baseHeight = 320;
        }
        return baseHeight;
    }
    Bundle extraParams = null;
    @InjectView(R.id.iv_album_pgc_module_to_live)
    ImageView toLiveMap;
    @InjectView(R.id.iv_album_pgc_module_to_pic_upload)
    ImageView toUploadPic;
    /**
     * liveState and endTime come from the arguments; liveState 1 with the current time before
     * endTime is what checkLiveEntry treats as a live event still running.
     */
    private int liveState;
    private long endTime;
    Dialog liveDialog;
    /**
     * Last flag delivered by isBindinfo; it stays false until that callback arrives, which sends
     * the live button to the binding screen.
     */
    private boolean isBound;

    /**
     * Packs the three values under the ARG_ keys that readArguments reads back in onCreate; going
     * through setArguments lets them survive the fragment being recreated.
     */
    public static AlbumPGCModuleFragment newInstance(int activityId, int isLive, long endTime) {
        Bundle args = new Bundle();
        args.putInt(ARG_ACTIVITY_ID, activityId);
        args.putInt(ARG_IS_LIVE, isLive);
        args.putLong(ARG_END_TIME, endTime);
        AlbumPGCModuleFragment fragment = new AlbumPGCModuleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the presenter and asks for the first page with type 0 and anchor 0. The presenter is
     * created only here, so onResume, refresh, load more and the bottom bar all rely on this
     * having run.
     */
    private void loadData() {
        boolean cacheNeeded = false;
        long delta = System.currentTimeMillis() - endTime;
        if (Math.abs(delta) > 12 * 60 * 60 * 1000L) {
            cacheNeeded = true;
        }
        // 当前版本的 Presenter 不做缓存，cacheNeeded 不再传入
        presenter = new Presenter_AlbumRaceV260(this, activity, mActivityId);
        presenter.fetchData(0, 0);
    }

    private void setupRecycler() {
        /*recycler 部分*/
        final Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(activity, WIDTH_SCREEN);
        // One GridSpanSizeLookup instance is shared: the adapter gets it as its span manager and
        // as a listener, and the layout manager sizes spans with it. Both spacings are
        // SPACE_COL_ROW.
        GridSpanSizeLookup span = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, SPACE_COL_ROW, SPACE_COL_ROW, 3);
        adapter.setSpanSizeManager(span);
        gridLayoutManager.setSpanSizeLookup(span);
        adapter.addListener(span);
        mRecycler.setLayoutManager(gridLayoutManager);
        // DefaultItemAnimator is a SimpleItemAnimator, which makes the cast below valid; turning
        // off change animations stops changed items, such as a toggled check, from cross-fading.
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setAdapter(adapter);
        mRecycler.setHasFixedSize(false);
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        // Pull to refresh asks for type 1 from anchor 0, so showList replaces the list, then
        // clears checked photos and puts the bar title back to its zero-count text.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.fetchData(1, 0);
                adapter.cleanCheckedState();
                refreshTitle();
            }
        });
        // On reaching the end of the list it logs a statistics event for this activity id, then
        // asks for type 2 anchored at the id of the last loaded photo.
        LoadMoreOnScrollListener loadMoreOnScrollListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {

                Map<String, String> map = new HashMap<String, String>();
                map.put("activity_id", "" + mActivityId);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "b421", "b4", StatisticsUtils.getSelfparams(map), "0"));
                presenter.fetchData(2, lastImageId());
                LogCus.d("load more >>> onLoadMore");
            }
        }, mRecycler.getContext());
        mRecycler.addOnScrollListener(loadMoreOnScrollListener);
        /*底部菜单部分*/
        setupBottomBar();
        //默认的计数变化时底部菜单文字也做变化
        adapter.setCheckedSizeChangedListener(new PhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int checkedSize) {
                // In STATE_NORMAL no case matches and the text stays as it is; the other two modes
                // format the live count into their own string.
                switch (mode) {
                    case STATE_COLLECT:
                        titleView.setText(getResources().getString(R.string.bottom_bar_collect_version_n, checkedSize));
                        break;
                    case STATE_DOWNLOAD:
                        titleView.setText(getResources().getString(R.string.bottom_bar_download_version_n, checkedSize));
                        break;
                }
            }
        });
    }

    /**
     * 底部菜单逻辑
     */
    void setupBottomBar() {

        // Builds the bar in code: a horizontal row where the title has weight 4 and cancel weight
        // 1, so four fifths and one fifth of the width, wrapped by the floating button builder.
        LinearLayout layout = new LinearLayout(activity);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        Button cancel = new Button(activity);
        cancel.setText(R.string.cancel);
        titleView.setText(defaultTitle);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.album_race_filter_height));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.album_race_filter_height));
        layoutParams.gravity = Gravity.CENTER;
        int pxMargin = getResources().getDimensionPixelSize(R.dimen.album_race_filter_margin);
        layoutParams.setMargins(pxMargin, pxMargin, pxMargin, pxMargin);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        titleParams.weight = 4;
        layout.addView(titleView, titleParams);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.weight = 1;
        layout.addView(cancel, cancelParams);
        actionMenu = new FloatingActionButton.Builder(activity).
                setContentView(layout,layoutParams). // 文字内容的布局
                setLayoutParams(params). // 底部条整体的布局参数
                setBackgroundDrawable(R.drawable.album_race_filter_shape_selected). // 背景
                build();
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此时直接读取adapter 保存的列表
                List<Photo> photos = adapter.getCheckedPhotoList();
                // A null list from the adapter counts as zero checked photos and only shows a
                // toast; either way the mode is reset afterwards, so one tap ends the selection.
                int size = photos == null ? 0 : photos.size();
                switch (mode) {
                    case STATE_COLLECT:
                        if (size == 0) {
                            ToastUtils.show(activity, "未选中任何图片");
                        } else {
                            ToastUtils.show(activity, "开始收藏");
                            presenter.collectPhotos(photos);
                        }
                        break;
                    case STATE_DOWNLOAD:
                        if (size == 0) {
                            ToastUtils.show(activity, "未选中任何图片");
                        } else {
                            ToastUtils.show(activity, "开始下载");
                            presenter.downloadPhotos(photos);
                        }
                        break;
                }
                resetMode();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetMode();
            }
        });
        hideActionMenu();
    }

    /**
     * Back to normal choose mode
     */
    void resetMode() {
        // Hides the bar, clears the adapter's selection state and returns to STATE_NORMAL; runs
        // after each bar action, on cancel and in onPause, so a selection never outlives a pause.
        hideActionMenu();
        adapter.changeToNormalChooseState();
        mode = STATE_NORMAL;
    }


    /**
     * 根据当前状态刷新底部菜单标题
     */
    void refreshTitle() {
        // Shows the zero-count text for the current mode, since both titles were formatted with 0
        // in readArguments. STATE_NORMAL leaves the text unchanged.
        switch (mode) {
            case STATE_COLLECT:
                titleView.setText(collectTitle);
                break;
            case STATE_DOWNLOAD:
                titleView.setText(defaultTitle);
                break;
        }
    }

    /**
     * 加载更多的锚点：当前最后一张照片的 id，没有照片时为 0
     */
    private long lastImageId() {
        // For photos whose ids are 17 then 42 this returns 42; a null or empty list returns 0, the
        // same anchor the first and refresh fetches use.
        return photos == null || photos.isEmpty() ? 0 : photos.get(photos.size() - 1).getId();
    }

    void hideActionMenu() {
        // actionMenu is null until setupBottomBar runs, and the check lets this be called before
        // then.
        if (actionMenu != null) actionMenu.setVisibility(View.GONE);
    }

    //////////////构造生命周期////////////////////////////////////////
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because readArguments, called next from onCreate, already needs it for the
        // window service and the adapter.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_ssd_album_pgc_module, container, false);
        // Views must be injected before the two helpers below touch toLiveMap and toUploadPic.
        ButterKnife.inject(this, rootView);
        bindClickListeners();
        checkLiveEntry();
        return rootView;
    }

    private void bindClickListeners() {
        toLiveMap.setOnClickListener(this);
        toUploadPic.setOnClickListener(this);
    }

    private void checkLiveEntry() {
        // The dialog needs liveState 1, the current time before endTime, and no flag saved through
        // SaveListToSP; showLiveDialog then saves that flag, so it shows at most once.
        long millis = new Date().getTime();
        if (liveState == 1 && millis < endTime && !SaveListToSP.getIsShowLivePro(activity)) {
            //直播未结束且未提示过时，显示提示
            showLiveDialog();
        }
        // The live button's visibility depends only on liveState, so it stays visible after
        // endTime has passed.
        if (liveState == 1) {
            toLiveMap.setVisibility(View.VISIBLE);
        } else {
            toLiveMap.setVisibility(View.GONE);
        }
    }


    private void showLiveDialog() {
        View contentView = View.inflate(activity, R.layout.layout_dialog_about_live, null);
        Button btnLo = (Button) contentView.findViewById(R.id.btn_dialog_start_login);
        if (btnLo != null) {
            // The listener reads the liveDialog field when clicked; that field is assigned below
            // before show, so it is set by the time a click can arrive.
            btnLo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    liveDialog.cancel();

                }
            });
        }
        liveDialog = new Dialog(activity, R.style.live_dialog);
        liveDialog.addContentView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        liveDialog.show();
        // Saved as soon as the dialog is shown, not when dismissed, so a later checkLiveEntry
        // skips it even if the button was never pressed.
        SaveListToSP.saveIsShowLivePro(activity, true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupRecycler attaches the adapter and builds the bar before loadData
        // creates the presenter whose results fill them.
        setupRecycler();
        loadData();
    }

    @Override
    public void onResume() {
        // Asks for the live binding state on each resume; the presenter created in onViewCreated
        // must already exist here.
        presenter.fetchBindLiveInfo(mActivityId);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        resetMode();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views; callbacks that may arrive later, such as showList, check
        // mRefreshLayout for null because of this.
        ButterKnife.reset(this);
    }
    ///////////////////////////////////////////////////////////////

    @Override
    public void toEditPage() {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }
    /**
     * fType follows the fetchData codes: 0 and 1 replace photos with the new list, 2 appends a
     * page. The merged list is then handed to the adapter whole.
     */
    @Override
    public void showList(@Nullable List<Photo> list, int fType, long startTime, long video) {
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
        LogCus.d("fetchData", "showList大小>>>" + (list == null ? 0 : list.size()));
        boolean isEmpty = list == null || list.size() == 0;
        switch (fType) {
            case 0:
            case 1:
                // Keeps the list object itself, so later pages are added into that same list; a
                // null list leaves photos null and the next anchor at 0.
                photos = list;
                LogCus.d("showList>>>  FETCH_INIT");
                break;
            case 2:
                LogCus.d("showList>>>  FETCH_LOAD_MORE");
                // An empty or null page changes nothing, so the adapter refills with the same
                // photos; if nothing was loaded yet, the page becomes the list.
                if (!isEmpty) {
                    if (photos == null) photos = list;
                    else
                        photos.addAll(list);
                }
                break;
        }

        LogCus.d("showList>>> size" + (photos != null ? photos.size() : 0));
        adapter.fillData(photos);
    }

    public void showAlmostList(@Nullable List<Photo> list, int fType) {

    }

    @Override
    public void showExactList(@Nullable List<Photo> list) {

    }

    @Override
    public void noData() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showMsg(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void isBindinfo(PerLiveNumAndFaceBean liveNumInfos, boolean isBindinfo) {
        // Only the flag is kept; onClick uses it to choose between the live pictures and binding
        // screens.
        isBound = isBindinfo;
    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }

    @Override
    public void showButton() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void setCompetionVideoStatus(Integer isCompetionVideo) {

    }

    @Override
    public void getActivity(GetActivityBean activityBean) {

    }

    @Override
    public void addPerLiveNumBean(AddPerLiveNumBean addPerLiveNumBean) {

    }

    @Override
    public void getPerLiveNumAndFace(PerLiveNumAndFaceBean obj) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean obj) {

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeans) {

    }

    @Override
    public void showAdBanner(String picUrl, String urlSchemaUrl) {

    }

    public void showFilterConditions(SparseArray<ArrayList<TwoStageModule>> filterConditions) {
        LogCus.d("showFilterConditions", "showFilterConditions");
        this.filterConditions = filterConditions;
    }

    private int defaultMode = KEY_LOC;

    //标记是否之前已经执行过数据下载
    private boolean firstLoad = true;
    private SparseArray<ArrayList<TwoStageModule>> filterConditions = new SparseArray<>();
    private IntEvaluator intEvaluator = new IntEvaluator();

    /**
     * >>>---->解析 args
     *
     * @param arguments
     *         必要前提条件等获取
     */
    private void readArguments(Bundle arguments) {
        // Both titles are the mode strings formatted with a count of 0; refreshTitle shows them
        // again.
        defaultTitle = getResources().getString(R.string.bottom_bar_download_version_n, 0);
        collectTitle = getResources().getString(R.string.bottom_bar_collect_version_n, 0);
        WIDTH_SCREEN = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        // Missing keys fall back to 0, so liveState 0 hides the live button and endTime 0 keeps
        // the dialog from showing.
        mActivityId = arguments.getInt(ARG_ACTIVITY_ID, DEFAULT_INT_VALUE);
        liveState = arguments.getInt(ARG_IS_LIVE, DEFAULT_INT_VALUE);
        endTime = arguments.getLong(ARG_END_TIME, 0L);
        adapter = new PhotoAdapter(activity, mActivityId, 0);
    }


    @Override
    public void onClick(View v) {
        // Both buttons send anonymous logins to the login screen first. Otherwise the live button
        // opens live pictures when isBound is true or the binding screen when false, and the
        // upload button opens photo selection for this activity.
        switch (v.getId()) {
            case R.id.iv_album_pgc_module_to_live:
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                } else {
                    if (isBound) {
                        ToggleAcitivyUtil.toLivePicturesActivity(activity, mActivityId, "");
                    } else {
                        ToggleAcitivyUtil.toBindLiveInfoActivity(activity, mActivityId);
                    }
                }
                break;
            case R.id.iv_album_pgc_module_to_pic_upload:
                if (LoginManager.isAnonymityLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                } else {
                    ToggleAcitivyUtil.toPhotoSelectActivity(activity, null, mActivityId, null, 3);
                }
                break;
        }
    }
}
