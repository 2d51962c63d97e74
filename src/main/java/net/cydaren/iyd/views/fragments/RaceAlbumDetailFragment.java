/*
 * Shows a two-column staggered grid of photos for one activity id, and loads the first page once
 * the fragment has a view and is visible. newInstance stores the arguments, onCreate reads them
 * into fields, and onViewCreated copies them into a bundle for the presenter. The first fetch
 * (page type 0) can start from initPresenter, onStart or setUserVisibleHint. isLoadDataComplited
 * records that it was requested, so later triggers skip it. The presenter answers through
 * showList, whose page type decides whether rows replace or extend the adapter's list.
 * Pull-to-refresh asks for type 1 and load-more for type 2.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumRaceDetail;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ShowPhotoUtils;
import net.cydaren.iyd.utils.SpacesItemDecoration;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PhotoAdapters;
import net.cydaren.iyd.views.iview.View_RaceAlbumDetailFragment;

public class RaceAlbumDetailFragment extends Fragment implements OnLoadmoreListener, OnRefreshListener, View_RaceAlbumDetailFragment {
    /**
     * Bundle keys shared by newInstance, readArguments and initPresenter, so the presenter gets
     * the same keys the fragment was created with.
     */
    public static final String ARG_ACTIVITY_ID = "AlbumRaceActivityV260.activity_id";
    public static final String GPS_LATITUDE = "AlbumRaceActivityV260.gps_latitude";
    public static final String START_TIME = "AlbumRaceActivityV260.start_time";
    public static final String END_TIME = "AlbumRaceActivityV260.end_time";
    public static final String POSITION = "AlbumRaceActivityV260.position";

    public String gps_latitude;
    public String start_time;
    public String end_time;
    public int position;
    public long mActivityId = 0L;

    /**
     * Set in onCreateView and cleared in onDestroyView. setUserVisibleHint fetches only while it
     * is true, so a hint that arrives before the view exists leaves the fetch to initPresenter.
     */
    protected boolean isViewInitiated;//控件是是否初始化完成
    /**
     * Set by loadData when the first fetch is issued, not when data arrives. onDestroyView clears
     * it.
     */
    protected boolean isLoadDataComplited;//数据是否加载完毕

    /**
     * Display width in pixels, taken in readArguments. BASE_HEIGHT is derived from it by
     * getBaseHeight.
     */
    protected int WIDTH_SCREEN;
    protected float BASE_HEIGHT;
    protected static final int SPACE_COL_ROW = 5;
    protected static final int DEFAULT_INT_VALUE = 0;

    @InjectView(R.id.recycler_raceAlbumDetail)
    RecyclerView recycler_raceAlbumDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private Activity activity;
    private PhotoAdapters adapter;
    /**
     * The list the click handler indexes by adapter position. showList points it back at
     * adapter.getData() after every result, so positions match the rows shown.
     */
    List<Photo> photos;
    Presenter_AlbumRaceDetail presenter;

    public RaceAlbumDetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as the Context for views, toasts and navigation. readArguments in onCreate reads
        // it, which depends on onAttach running first.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance. A fragment built without them has no Bundle
        // here.
        readArguments(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isViewInitiated = true;
        View view = inflater.inflate(R.layout.fragment_racealbum_detail, container, false);
        // Fills the three @InjectView fields through the generated injector, so they are usable
        // only after this call.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created before setupViews builds the adapter. initPresenter may already
        // request data at this point.
        initPresenter();
        setupViews();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches page type 0 here only if no earlier trigger marked the load as requested while
        // the fragment is visible.
        if (presenter != null && getUserVisibleHint() && !isLoadDataComplited) {
            loadData();
            presenter.fetchData(0, gps_latitude);
        }
    }

    private void setupViews() {
        photos = new ArrayList<>();
        if (refreshLayout != null && activity != null) {
            refreshLayout.setOnRefreshListener(this);
            refreshLayout.setOnLoadmoreListener(this);
            refreshLayout.setHeaderHeight(60);
            refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
            refreshLayout.setRefreshFooter(new ClassicsFooter(activity).setSpinnerStyle(SpinnerStyle.Scale));
        }
        // The adapter is built over the same photos list the click handler reads, together with
        // the activity id from the arguments.
        adapter = new PhotoAdapters(R.layout.adapter_photo_album_list, photos,
                activity, mActivityId, photos);

        //  设置列表样式
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Stops the staggered layout from moving cells between columns to close gaps while
        // scrolling.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recycler_raceAlbumDetail.setLayoutManager(layoutManager);
        SpacesItemDecoration decoration = new SpacesItemDecoration(6);
        recycler_raceAlbumDetail.addItemDecoration(decoration);
        recycler_raceAlbumDetail.setHasFixedSize(false);
        ((SimpleItemAnimator) recycler_raceAlbumDetail.getItemAnimator()).setSupportsChangeAnimations(false);

        //  设置动画
        recycler_raceAlbumDetail.setItemAnimator(new DefaultItemAnimator());
        recycler_raceAlbumDetail.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Logs a statistics event carrying the tapped photo's id and the activity id.
                Map<String, String> mapStatics = new HashMap<>();
                mapStatics.put("media_id", "" + photos.get(position).getId());
                mapStatics.put("activity_id", "" + mActivityId);
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, "s442", "b4", StatisticsUtils.getSelfparams(mapStatics), "0"));

                // flag_live chooses the target. A value of 1 does nothing. A value of 2 opens live
                // pictures for the photo's game number. Any other value opens the photo slider.
                switch ((int) (photos.get(position).getFlag_live())) {
                    case 1:
                        break;
                    case 2:
                        ToggleAcitivyUtil.toLivePicturesActivity(activity, mActivityId, photos.get(position).getGame_number());
                        break;
                    default:
                        // Collects the id of every loaded photo in adapter order. ShowPhotoUtils
                        // derives the ids to show and the start index from the tapped position.
                        ArrayList<Long> pids = new ArrayList<Long>();
                        for (int i = 0; i < photos.size(); i++) {
                            pids.add(photos.get(i).getId());
                        }
                        List<Long> imgIds = ShowPhotoUtils.getPhotoIds(position, pids);
                        long currentIndex = ShowPhotoUtils.getPosition(position, pids);
                        ToggleAcitivyUtil.toMaterialSlidingAroundActivity(activity, currentIndex, imgIds, "" + mActivityId, 0L);
                        break;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields through the injector's reset, so they must not be used
        // until onCreateView runs again.
        ButterKnife.reset(this);
        // A recreated view starts empty, so it loads again once it is visible.
        isViewInitiated = false;
        isLoadDataComplited = false;
    }

    /**
     * Creates the fragment with the arguments that readArguments expects. The position and the two
     * time strings pass through unchanged to the presenter's bundle.
     */
    public static RaceAlbumDetailFragment newInstance(long activitId, String gpsLatitude, String start_time, String end_time, int position) {
        RaceAlbumDetailFragment fragment = new RaceAlbumDetailFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_ACTIVITY_ID, activitId);
        args.putString(GPS_LATITUDE, gpsLatitude);
        args.putString(START_TIME, start_time);
        args.putString(END_TIME, end_time);
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires when the fragment becomes visible after its view exists and no first fetch has
        // been requested yet.
        if (isVisibleToUser && isViewInitiated && !isLoadDataComplited) {
            LogCus.d("页面可见请求数据啦！！！！！！！");
            loadData();
            presenter.fetchData(0, gps_latitude);
        }
    }


    /**
     * Steps the base height by screen width. For example, a width of 1080 gives 280f, 800 gives
     * 280f, 640 gives 240f, and anything above 1080 gives 320f.
     */
    protected float getBaseHeight() {
        if (WIDTH_SCREEN <= 640) return 240f;
        if (WIDTH_SCREEN <= 720) return 260f;
        if (WIDTH_SCREEN <= 1080) return 280f;
        if (WIDTH_SCREEN <= 1920) return 320f;
        return 320f;
    }

    private void initPresenter() {
        // Builds the presenter's bundle from the parsed fields, so a missing activity id reaches
        // the presenter as 0.
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_ACTIVITY_ID, mActivityId);
        bundle.putString(GPS_LATITUDE, gps_latitude);
        bundle.putString(START_TIME, start_time);
        bundle.putString(END_TIME, end_time);
        bundle.putInt(POSITION, position);
        presenter = new Presenter_AlbumRaceDetail(this, activity, bundle);
        // If the fragment is already visible when its view is created, the first page is requested
        // right away, and this also blocks the later trigger in onStart.
        if (getUserVisibleHint()) {
            LogCus.d("初始化请求数据啦！！！！！！！");
            loadData();
            if (presenter != null) {
                presenter.fetchData(0, gps_latitude);
            }
        }
    }

    public void loadData() {
        // Counts as done as soon as a fetch is asked for. An empty or failed answer does not make
        // the visibility triggers ask again.
        isLoadDataComplited = true;
    }

    private void readArguments(Bundle bundle) {
        // Needs activity from onAttach. The width is read before the arguments because BASE_HEIGHT
        // depends only on it.
        WIDTH_SCREEN = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        BASE_HEIGHT = getBaseHeight();
        // A missing id becomes 0L and a missing position becomes 0. Missing string arguments
        // become null.
        mActivityId = bundle.getLong(ARG_ACTIVITY_ID, 0L);
        gps_latitude = bundle.getString(GPS_LATITUDE);
        start_time = bundle.getString(START_TIME);
        end_time = bundle.getString(END_TIME);
        position = bundle.getInt(POSITION);
    }

    @Override
    public void noData(String errorStatus, String responseMessage) {

    }

    @Override
    public void showMsg(String message) {
        ToastUtils.show(activity, message);
    }

    @Override
    public void showList(@Nullable List<Photo> datas, int pageType) {
        boolean isEmpty = false;
        // A null list and an empty list are treated alike.
        if (datas == null || datas.size() == 0) isEmpty = true;
        // Both spinners are stopped whatever request produced this answer, so a pending refresh or
        // load-more indicator never stays open.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }

        // 0: initial load, 1: refresh, 2: load more
        switch (pageType) {
            case 0:
            case 1:
                // For the first load or a refresh, an empty answer keeps the current rows and only
                // shows a no-data toast. Otherwise the rows are replaced.
                if (isEmpty) {
                    ToastUtils.show(activity, getResources().getString(R.string.no_data));
                } else {
                    adapter.setNewData(datas);
                }
                break;
            case 2:
                // Load-more appends only non-empty pages, so an empty page leaves the list as it
                // was.
                if (!isEmpty) {
                    adapter.addData(datas);
                }
                break;
        }
        // Re-reads the adapter's list so that click positions index the rows now shown.
        photos = adapter.getData();
    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshToken(int requestCode) {
        // Asks Presenter_Token for a new token and, when it returns 0, fetches page type 0 again
        // from the start.
        int code = new Presenter_Token(activity).refreshToken();
        if (code == 0 && presenter != null) {
            presenter.fetchData(0, gps_latitude);
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            // Type 2 makes showList append the results to the current rows.
            presenter.fetchData(2, gps_latitude);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (presenter != null) {
            // Type 1 makes showList replace the rows, or keep them with a toast if the answer is
            // empty.
            presenter.fetchData(1, gps_latitude);
        }
    }
}
