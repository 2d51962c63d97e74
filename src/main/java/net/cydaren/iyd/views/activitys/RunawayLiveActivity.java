/*
 * Shows a live activity on a Baidu map: its track, start and end markers, and clustered photo
 * markers for the number plate chosen in a horizontal list. onCreate injects views, reads the
 * activity id, and sets up the map, cluster manager and plate list. It then creates the presenter,
 * which calls back through the IView_RunawayLive methods to draw the track, fill the plate list,
 * limit the map bounds and supply photos. Checking a plate and each refresh tick both ask the
 * presenter for that plate's photos. selectedNumber is the state shared by the list, the refresh,
 * the share button and the pictures button.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.clusterutil.model.PicItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RunawayLive;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.NumberPlate;
import net.cydaren.iyd.share.strategy.ShareLiveInfoStrategy;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.RunawayNumAdapter;
import net.cydaren.iyd.views.iview.IView_RunawayLive;
import net.cydaren.iyd.views.widget.SpaceItemDecoration;

public class RunawayLiveActivity extends Activity implements
        View.OnClickListener, BaiduMap.OnMapLoadedCallback, IView_RunawayLive {

    /**
     * Intent extra holding the activity id as a long; readIntent falls back to 0 when it is
     * absent.
     */
    public static final String KEY_ACTIVITY_ID = "RunawayLiveActivity.activity_id";
    /**
     * Created along with the activity, so its posted runnables run on the looper of the thread
     * that built it, which for an activity is the main thread.
     */
    private Handler handler = new Handler();

    @InjectView(R.id.left_back_ib)
    ImageButton left_back_ib;

    @InjectView(R.id.share_info_ib)
    ImageButton share_info_ib;

    @InjectView(R.id.mapViewRunawayLive)
    MapView mMapView;

    @InjectView(R.id.ivFab)
    ImageView ivFab;

    BaiduMap baiduMap;
    UiSettings uiSettings;

    /**
     * Holds the photo markers and groups nearby ones; baiduMap also forwards marker clicks and map
     * status changes to it.
     */
    private ClusterManager<PicItem> clusterManager;
    List<PicItem> picItems;
    private long activityId;
    /**
     * Plate whose photos are shown, set by showNumList's first entry or by checking a plate in the
     * list. While it is null or empty, the refresh tick skips fetching, and the pictures and share
     * buttons pass it on as it is.
     */
    private String selectedNumber;
    /**
     * Bounds supplied by the presenter; onMapLoaded applies them as the map's status limits.
     */
    private LatLngBounds mapBounds;

    Presenter_RunawayLive presenter;

    @InjectView(R.id.rvNumList)
    RecyclerView rvNumList;

    RunawayNumAdapter numAdapter;
    RunawayNumAdapter.OnItemCheckedListener itemCheckedListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runaway_live);
        ButterKnife.inject(this);
        // Must follow inject, because readIntent goes on to wire up the injected views.
        readIntent(getIntent());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_live_show, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void readIntent(Intent intent) {
        activityId = intent.getLongExtra(KEY_ACTIVITY_ID, 0);
        // Views, baiduMap, clusterManager and numAdapter are prepared before the presenter exists,
        // since its callbacks draw onto them.
        initMapAndViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new Presenter_RunawayLive(this, this, activityId);
        presenter.fetchTrackData();
        startPeriodicRefresh();
    }

    private void startPeriodicRefresh(){
        // The first tick comes 3000 ms later; the runnable then reposts itself every 180 * 1000 =
        // 180000 ms, so photos reload about every three minutes.
        handler.postDelayed(picRefreshRunnable, 3000);
    }

    private void stopPeriodicRefresh(){
        // Removes any pending tick; the runnable reposts only when it runs, so this ends the cycle
        // until startPeriodicRefresh is called again.
        handler.removeCallbacks(picRefreshRunnable);
    }

    private void initMapAndViews() {
        left_back_ib.setOnClickListener(this);
        share_info_ib.setOnClickListener(this);

        ivFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAcitivyUtil.toLivePicturesActivity(RunawayLiveActivity.this, activityId, selectedNumber);
            }
        });
        mMapView.setLogoPosition(LogoPosition.logoPostionleftTop);
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        baiduMap = mMapView.getMap();
        // Zoom is kept between 3 and 20, and the animation below starts the view at level 13
        // inside that range.
        baiduMap.setMaxAndMinZoomLevel(20f, 3f);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL); //普通地图

        final MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(13);
        baiduMap.animateMapStatus(update);

        uiSettings = baiduMap.getUiSettings();
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        clusterManager = new ClusterManager<PicItem>(this, baiduMap);
        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<PicItem>() {
            @Override
            public boolean onClusterClick(Cluster<PicItem> cluster) {
                // Returns true only when a cluster was handled, so the click counts as consumed.
                boolean result = false;
                if (cluster != null) {
                    LogCus.d("onClusterClick", "cluster大小>>>" + cluster.getItems().size());

                    // Collects the ids of every photo in the tapped cluster and opens the sliding
                    // viewer over them. The activity id is passed as a string, e.g. 42 becomes
                    // "42".
                    Iterator<PicItem> iter = cluster.getItems().iterator();
                    List<Long> picids = new ArrayList<Long>();
                    while (iter.hasNext()) {
                        picids.add(iter.next().id);
                    }
                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(RunawayLiveActivity.this, 0L, picids, activityId + "", 0L);
                    result = true;
                }
                return result;
            }
        });

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener() {
            @Override
            public boolean onClusterItemClick(ClusterItem clusterItem) {
                // The cast holds because only PicItem values are ever added to this
                // ClusterManager<PicItem>.
                return onPicItemClick((PicItem) clusterItem);
            }

            public boolean onPicItemClick(PicItem item) {
                boolean result = false;
                if (item != null) {
                    LogCus.d("onClusterClick", "PicItem路径>>>>" + item.getImgPath());

                    ToggleAcitivyUtil.toMaterialSlidingAroundActivity(RunawayLiveActivity.this, item.id, activityId + "");
                    result = true;
                }
                return result;
            }
        });

        // Marker clicks reach the cluster listeners above only through this hookup. The
        // status-change hookup below lets the manager regroup markers as the zoom changes.
        baiduMap.setOnMarkerClickListener(clusterManager);
        baiduMap.setOnMapStatusChangeListener(clusterManager);

        numAdapter = new RunawayNumAdapter(this, activityId);
        itemCheckedListener = new RunawayNumAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(NumberPlate numberPlate) {
                // Old markers are cleared and reclustered at once, so the previous plate's photos
                // disappear before showClusters delivers the new plate's.
                clusterManager.clearItems();
                clusterManager.cluster();
                selectedNumber = numberPlate.number;
                presenter.fetchNumPics(numberPlate.number);
            }
        };
        numAdapter.setItemListener(itemCheckedListener);
        rvNumList.setAdapter(numAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvNumList.setLayoutManager(layoutManager);
        rvNumList.addItemDecoration(new SpaceItemDecoration(R.dimen.dp10, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }

        // The flag is reset before refetching, so one change to the bound numbers causes a single
        // list reload. The presenter check covers a resume that happens before initPresenter has
        // run.
        if (IYDApp.isBindNumberChanged() && presenter != null){
            IYDApp.resetBindNumberState();
            presenter.fetchNumList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ticks stop while the activity is not visible; onRestart starts them again.
        stopPeriodicRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the periodic refresh that onStop cancelled.
        startPeriodicRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy to the map view, matching the resume and pause forwarding above.
        mMapView.onDestroy();
    }

    @Override
    public void showTrack(final OverlayOptions overlay) {
        if (baiduMap != null) {
            // Posted to the UI thread so it works when called from another thread. baiduMap is
            // checked again inside because time passes between posting and running.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (baiduMap != null) {
                        baiduMap.addOverlay(overlay);
                    }
                }
            });
        }
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showMsg(@StringRes int msgRsid) {
        ToastUtils.show(this, msgRsid);
    }

    @Override
    public void showNumList(List<NumberPlate> numList) {
        // The first plate becomes the selection and is marked checked (checkState 1) before the
        // adapter draws it, e.g. list [A, B] selects A. An empty list leaves selectedNumber
        // unchanged but still fills the adapter with nothing.
        if (numList != null && numList.size() >= 1) {
            NumberPlate numberPlate = numList.get(0);
            selectedNumber = numberPlate.number;
            numberPlate.checkState = 1;
        }

        if (numList != null) {
            numAdapter.fillData(numList);
        }
    }


    @Override
    public void showClusters(final List<PicItem> items) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing before adding replaces the markers rather than appending, so a refresh
                // tick that returns the same photos does not duplicate them.
                if (clusterManager != null && items != null) {
                    clusterManager.clearItems();
                    picItems = items;
                    clusterManager.addItems(items);
                    clusterManager.cluster();
                }
            }
        });
    }

    @Override
    public void setMapVisibleBounds(LatLngBounds latLngBounds) {
        // Stores the bounds and applies them immediately by calling onMapLoaded directly.
        mapBounds = latLngBounds;
        onMapLoaded();
    }

    @Override
    public void showFirstLastPoint(LatLng[] firstLastLatLng) {
        // Index 0 is the start point and index 1 the end point, so the array needs at least two
        // entries. These markers are added on the calling thread, unlike showTrack's overlay.
        if (firstLastLatLng != null) {
            final BitmapDescriptor startIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_marker_start);
            final BitmapDescriptor endIcon = BitmapDescriptorFactory
                    .fromResource(R.mipmap.icon_marker_end);
            final MarkerOptions startMarker = new MarkerOptions().position(firstLastLatLng[0]).icon(
                    startIcon);
            final MarkerOptions endMarker = new MarkerOptions().position(firstLastLatLng[1]).icon(
                    endIcon);
            baiduMap.addOverlay(startMarker);
            baiduMap.addOverlay(endMarker);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back_ib:
                finish();
                break;
            case R.id.share_info_ib:
                // Shares the current activity id together with the selected plate number.
                CreateStoryInfo createStoryInfo = new CreateStoryInfo();
                createStoryInfo.setId(activityId);
                createStoryInfo.setGame_number(selectedNumber);
                new ShareLiveInfoStrategy(this, this).onBtnClicked(createStoryInfo);
                break;
        }
    }

    @Override
    public void onMapLoaded() {
        // Applies whatever mapBounds currently holds, which setMapVisibleBounds sets just before
        // calling this.
        baiduMap.setMapStatusLimits(mapBounds);
    }

    @Override
    public Activity getViewActivity() {
        return this;
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {
        showMsg(msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int refresh_type) {

    }

    private Runnable picRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            LogCus.d("mAlarmRunnable", "3分钟更新一次照片");
            // Reposting happens before the fetch, so the cycle keeps going even while no plate is
            // selected yet.
            handler.postDelayed(this, 180 * 1000);
            if (!TextUtils.isEmpty(selectedNumber)) {
                presenter.fetchNumPics(selectedNumber);
            }
        }
    };

}
