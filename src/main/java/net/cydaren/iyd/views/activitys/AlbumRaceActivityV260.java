/*
 * Shows the photos of one race or activity in a grid, loads them page by page through a presenter,
 * and lets the user pick several photos in a collect or download mode. onCreate reads the intent,
 * which also builds the adapter and measures the screen, then wires the grid, pull-to-refresh,
 * load-more, the floating menu and the bottom bar, and only then starts the first fetch. The
 * presenter answers through showList with an action code: 0 and 1 replace the shown list, 2
 * appends to it. The state field is shared by the menu, the bottom bar and the adapter listener;
 * enterMultiChooseState and exitMultiChooseState keep the main button, the bar and the adapter's
 * choose mode in step.
 */
package net.cydaren.iyd.views.activitys;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.util.ArrayList;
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
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.TwoStageModule;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareRaceAlbumStrategy_V254;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.GridSpanSizeLookup;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.PhotoAdapter;
import net.cydaren.iyd.views.baseview.BaseAppCompatActivityRe;
import net.cydaren.iyd.views.iview.IViewEdit;
import net.cydaren.iyd.views.iview.View_AlbumRaceV260;

/**
 * 描述：摄影包赛事详情模块的照片筛选功能
 */
public class AlbumRaceActivityV260 extends BaseAppCompatActivityRe implements IViewEdit, View_AlbumRaceV260 {
    public static final String TAG = "AlbumRaceActivityV260";

    /**
     * STATE_NORMAL means no multi-select; the other two are multi-select modes, and the value held
     * in state picks the bottom-bar label and the confirm toast.
     */
    public static final int STATE_NORMAL = 0;//普通状态/限制状态
    public static final int STATE_COLLECT = 1;//收藏状态(复选状态)
    public static final int STATE_DOWNLOAD = 2;//下载状态(复选状态)
    @InjectView(R.id.rv_activity)
    RecyclerView mRecycler;
    @InjectView(R.id.refresh)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Intent extra keys read in readIntentArgs; a missing id becomes 0 and a missing title becomes
     * null.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumRaceActivityV260.activity_id";
    public static final String ARG_ACTIVITY_TITLE = "AlbumRaceActivityV260.activity_title";

    Presenter_AlbumRaceV260 presenter;
    PhotoAdapter photoAdapter;
    /**
     * Set from the intent and handed to the adapter, the presenter, the search screen, the share
     * strategy and the download screen.
     */
    public int mActivityId = 0;
    public String mActivityTitle;
    /**
     * The list the adapter shows; showList replaces it on actions 0 and 1 and appends to it on
     * action 2.
     */
    List<Photo> photos;

    /**
     * Must be set before enterMultiChooseState runs, because showBottomBar reads it to choose the
     * label.
     */
    int state = STATE_NORMAL;

    @InjectView(R.id.toolbar_id)
    Toolbar mToolbar;
    @InjectView(R.id.tv_toolbar_title)
    TextView mTvTitle;
    private FloatingActionButton menuButton;
    private FloatingActionButton bottomBar;
    TextView bottomText; //筛选框的数量显示
    private FloatingActionMenu fabMenu;
    /**
     * Zero-count labels built in readIntentArgs; updateBottomText puts them back whenever the bar
     * is shown or the list is refreshed.
     */
    String downloadText;
    String collectText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_race_v260);
        ButterKnife.inject(this);
        // Must run before initViews, because it creates photoAdapter and sets the width and base
        // height that the grid setup uses.
        readIntentArgs(getIntent());
        initViews();
        // Runs last, so that presenter callbacks find the views and adapter already built.
        initPresenter();
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showList(@Nullable List<Photo> list, int action, long startTime, long video) {
        // Stops the refresh spinner for every action, including loads that were not started by a
        // pull.
        mRefreshLayout.setRefreshing(false);
        LogCus.d("fetchData", "showList大小>>>" + (list == null ? 0 : list.size()));
        boolean isEmpty = list == null || list.size() == 0;

        switch (action) {
            // Actions 0 and 1 match the initial load and the pull refresh issued in this class;
            // the page replaces the list, so a null result makes photos null.
            case 0:
            case 1:
                photos = list;
                break;
            case 2:
                LogCus.d("load more  >>>  showList");
                // Action 2 is load-more: an empty or null page leaves the list as it is, and with
                // no earlier list the page is taken as is; e.g. 20 shown plus a page of 20 gives
                // 40.
                if (!isEmpty) {
                    if (photos == null) {
                        photos = list;
                    } else {
                        photos.addAll(list);
                    }
                }
                break;
            default:
                break;
        }
        // The adapter is always refilled with the whole list, even for an unknown action.
        photoAdapter.fillData(photos);
    }

    @Override
    public void showExactList(@Nullable List<Photo> list) {
    }

    public void showAlmostList(@Nullable List<Photo> list, int action) {
    }

    public void showFilterConditions(SparseArray<ArrayList<TwoStageModule>> filterConditions) {

    }

    @Override
    public void noData() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_album_race_v260, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_id_search:
                // Leaves multi-select first, so coming back from search shows the normal grid;
                // only the activity id is passed, with zero and empty defaults for the rest.
                exitMultiChooseState();
                ToggleAcitivyUtil.toAlbumSearchNumActivity(this, 0, mActivityId, "", 0, 0, "");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化业务处理类
     */
    private void initPresenter() {
        // The activity serves as both context and view; fetchData(0, 0) is the first load, and
        // refresh and load-more use 1 and 2, the action codes showList switches on.
        presenter = new Presenter_AlbumRaceV260(this, this, mActivityId);
        presenter.fetchData(0, 0);
    }

    /**
     * 初始化Views
     */
    private void initViews() {
        // Shows null as no title when the intent carried none.
        mTvTitle.setText(mActivityTitle);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //设置布局
        Fixed.GridLayoutManager gridLayoutManager = new Fixed.GridLayoutManager(this, WIDTH_SCREEN);
        //设置瀑布流的间隔
        final GridSpanSizeLookup gridLayoutManagerIntercept = new GridSpanSizeLookup(WIDTH_SCREEN, BASE_HEIGHT, // item基础高度
                SPACE_COL_ROW, // 行间距
                SPACE_COL_ROW);// 列间距
        // One lookup instance is shared by the adapter, the layout manager and the adapter's
        // listeners, so all three work from the same sizing.
        photoAdapter.setSpanSizeManager(gridLayoutManagerIntercept);
        gridLayoutManager.setSpanSizeLookup(gridLayoutManagerIntercept);
        photoAdapter.addListener(gridLayoutManagerIntercept);// 添加 位置监听

        mRecycler.setLayoutManager(gridLayoutManager);
        mRecycler.setItemAnimator(new DefaultItemAnimator());
        mRecycler.addItemDecoration(new GridSpanSizeLookup.GridSpacingItemDecoration());
        mRecycler.setAdapter(photoAdapter);
        mRecycler.setHasFixedSize(false);
        //解决Item刷新无效果的问题
        ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull refresh asks for action 1, clears the checked photos and resets the bar
                // to the zero-count label; in the normal state the label is left unchanged.
                presenter.fetchData(1, 0);
                photoAdapter.cleanCheckedState();//清空选中的照片
                updateBottomText();
            }
        });

        mRecycler.setOnScrollListener(new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerView) {
                // Each load-more asks for action 2, which showList appends.
                presenter.fetchData(2, 0);
                LogCus.d("load more >>> onLoadMore");
            }
        }));

        // Both must exist before exitMultiChooseState or showBottomBar is called, since those use
        // menuButton and bottomBar.
        createFabMenu(this);
        createBottomBar();
        // Live count while selecting, e.g. three checked in collect state shows the collect string
        // formatted with 3; in the normal state the text is not touched.
        photoAdapter.setCheckedSizeChangedListener(new PhotoAdapter.CheckedItemSizeChanged() {
            @Override
            public void checkedSizeChanged(int checkedSize) {
                switch (state) {
                    case STATE_COLLECT://收藏
                        bottomText.setText(getResources().getString(R.string.collect_count, checkedSize));
                        break;
                    case STATE_DOWNLOAD://下载
                        bottomText.setText(getResources().getString(R.string.download_count, checkedSize));
                        break;
                }
            }
        });
    }

    /**
     * Builds a full-width bar from a label and a cancel button wrapped in a floating button of the
     * sub-action height, and hides it until multi-select starts.
     */
    void createBottomBar() {
        LinearLayout content = new LinearLayout(this);
        bottomText = new TextView(this);
        bottomText.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        Button btnCancel = new Button(this);
        btnCancel.setText(R.string.cancel_text);
        // Placeholder only; showBottomBar replaces it with the label for the current state.
        bottomText.setText(downloadText);// 默认显示下载

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.fab_sub_action_size),
                Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);

        int margin = getResources().getDimensionPixelSize(R.dimen.fab_menu_margin);
        containerParams.setMargins(margin, margin, margin, margin);

        LinearLayout.LayoutParams mainContentParams = new LinearLayout.LayoutParams(
                0,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Both widths are 0 so the weights decide: the label takes 4/5 of the row and the cancel
        // button 1/5.
        mainContentParams.weight = 4;
        content.addView(bottomText, mainContentParams);

        LinearLayout.LayoutParams leftContentParams = new LinearLayout.LayoutParams(
                0,
                FrameLayout.LayoutParams.MATCH_PARENT);
        leftContentParams.weight = 1;
        content.addView(btnCancel, leftContentParams);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.fab_sub_action_size));
        containerParams.gravity = Gravity.CENTER;
        bottomBar = new FloatingActionButton.Builder(this)
                .setContentView(content, containerParams)
                .setLayoutParams(params)
                .setBackgroundDrawable(R.drawable.bg_fab_menu)
                .build();
        //确认
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null checked list counts as 0; the confirm only shows a toast for collect or
                // download, then always leaves multi-select.
                List<Photo> list = photoAdapter.getCheckedPhotoList();
                int size = list == null ? 0 : list.size();
                switch (state) {
                    case STATE_COLLECT:
                        ToastUtils.show(AlbumRaceActivityV260.this, "收藏" + size + "个");
                        break;
                    case STATE_DOWNLOAD:
                        ToastUtils.show(AlbumRaceActivityV260.this, "下载" + size + "个");
                        break;
                }
                exitMultiChooseState();
            }
        });
        //取消
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMultiChooseState();
            }
        });
        // Starts hidden; only showBottomBar makes it visible.
        hideBottomBar();
    }

    /**
     * Reverses enterMultiChooseState: main button back, bar hidden, adapter back to normal
     * choosing, state normal.
     */
    void exitMultiChooseState() {
        menuButton.setVisibility(View.VISIBLE);
        hideBottomBar();
        photoAdapter.changeToNormalChooseState();
        state = STATE_NORMAL;
    }

    /**
     * 显示底部的操作
     */
    void showBottomBar() {
        // The null check covers calls made before createBottomBar has run; the text is reset first
        // so the bar never shows a count from an earlier session.
        if (bottomBar != null) {
            updateBottomText();
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts back the zero-count label for the current state; counts after that come from the
     * checked-size listener, and the normal state leaves the text as it is.
     */
    void updateBottomText() {
        switch (state) {
            case STATE_COLLECT:
                bottomText.setText(collectText);
                break;
            case STATE_DOWNLOAD:
                bottomText.setText(downloadText);
                break;
        }
    }

    /**
     * 隐藏底部的操作
     */
    void hideBottomBar() {
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * 解析Intent获取的参数
     *
     * @param intent 携带的参数
     */
    private void readIntentArgs(Intent intent) {
        // Both labels are formatted with a count of 0.
        downloadText = getResources().getString(R.string.download_count, 0);
        collectText = getResources().getString(R.string.collect_count, 0);
        // Width and base height are computed here because initViews builds the grid from them.
        WIDTH_SCREEN = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        mActivityId = intent.getIntExtra(ARG_ACTIVITY_ID, 0);
        // The adapter is created here, before initViews attaches it to the list.
        photoAdapter = new PhotoAdapter(this, mActivityId, 0);
        mActivityTitle = intent.getStringExtra(ARG_ACTIVITY_TITLE);
    }

    /********************************************************************************************************************************************************
     * FAB Menu
     *******************************************************************************************************************************************************/
    private void createFabMenu(Activity activity) {
        // 创建主按钮
        final ImageView fabIconNew = new ImageView(activity);
        fabIconNew.setImageDrawable(getResources().getDrawable(R.mipmap.ic_fab_menu));
        menuButton = new FloatingActionButton.Builder(activity).setContentView(fabIconNew).setPosition(4).build();

        // 创建子按钮
        SubActionButton.Builder subActionButton = new SubActionButton.Builder(activity);

        //收藏
        ImageView collectIcon = new ImageView(activity);
        collectIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_collect));

        View collect = subActionButton.setContentView(collectIcon).build();
        collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect switches to collect state and enters multi-select.
                toggleToCollectState();
            }
        });

        //分享
        ImageView shareIcon = new ImageView(activity);
        shareIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_share));

        View share = subActionButton.setContentView(shareIcon).build();
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //转发默认样式
                AShareContent<Race> shareBaseStrategy = new ShareRaceAlbumStrategy_V254(AlbumRaceActivityV260.this, AlbumRaceActivityV260.this);
                // The shared race carries only the activity id, the logged-in user's uid and a
                // fixed creator value; the menu is closed after the share starts.
                net.cydaren.iyd.response.model.Race race = new net.cydaren.iyd.response.model.Race();
                race.setId(mActivityId);
                race.setUid(LoginManager.getUserUid());
                race.setCreater(-1000);
                shareBaseStrategy.onBtnClicked(race);
                closeFabMenu();
            }
        });

        //下载
        ImageView downloadIcon = new ImageView(activity);
        downloadIcon.setImageDrawable(getResources().getDrawable(R.mipmap.ic_download));
        View download = subActionButton.setContentView(downloadIcon).build();
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Download opens another screen for this activity instead of entering the download
                // multi-select state.
                ToggleAcitivyUtil.toAlbumActivityV270(AlbumRaceActivityV260.this, mActivityId);
            }
        });
        // The three sub-buttons are laid out in a line and open from menuButton.
        fabMenu = new FloatingActionMenu.Builder(activity)
                .addSubActionView(collect)
                .addSubActionView(share)
                .addSubActionView(download)
                .attachTo(menuButton)
                .setItemShape(FloatingActionMenu.SubItemShape.LINE)
                .build();

        // Listen menu open and close events to animate the button content view
        fabMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                // Rotate the icon 90 degrees clockwise
                fabIconNew.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 90);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
                // Rotate the icon back to its original position
                fabIconNew.setRotation(90);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
                animation.start();
            }
        });
    }

    /**
     * 进入多项选择状态
     */
    void enterMultiChooseState() {
        // Hides the main button so only the bottom bar shows while photos are being picked;
        // callers must set state first.
        menuButton.setVisibility(View.GONE);
        photoAdapter.changeToMultiChooseState();
        closeFabMenu();
        showBottomBar();
    }

    /**
     * 关闭FabMenu
     */
    final void closeFabMenu() {
        // Closes with animation; the null check covers calls made before createFabMenu.
        if (fabMenu != null) {
            fabMenu.close(true);
        }
    }

    public void toggleToCollectState() {
        // State is set first so the bar shows the collect label.
        state = STATE_COLLECT;
        enterMultiChooseState();
    }

    public void toggleToDownloadState() {
        // State is set first so the bar shows the download label.
        state = STATE_DOWNLOAD;
        enterMultiChooseState();
    }

    @Override
    public void toEditPage() {

    }

    @Override
    public void deleteItem() {

    }

    @Override
    public void showMsg(String msg) {
        // showToast routes here too, so both messages appear the same way.
        ToastUtils.show(this, msg);
    }

    @Override
    public void isBindinfo(PerLiveNumAndFaceBean liveNumInfos, boolean notEmpty) {

    }

    @Override
    public void bindSuccess() {

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }

    @Override
    public void refreshToken(int status) {
        // The status is ignored; each call creates a new token presenter and asks it to refresh.
        new Presenter_Token(this).refreshToken();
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
    public void getPerLiveNumAndFace(PerLiveNumAndFaceBean perLiveNumAndFaceBean) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {

    }

    @Override
    public void saveSearchFaces(List<CuttingSearchFacesBean.ListBean> listBeans) {

    }

    @Override
    public void showAdBanner(String adTitle, String adMessage) {

    }

    @Override
    public Activity getViewActivity() {
        // The activity itself is what the presenter uses as its Activity.
        return this;
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String s) {
        showMsg(s);
    }
}
