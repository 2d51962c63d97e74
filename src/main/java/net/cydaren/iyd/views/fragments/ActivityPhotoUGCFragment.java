/*
 * Shows the user photos for one activity in a pull-to-refresh list with a looping banner header,
 * and offers an upload button. The presenter loads data and calls back into showBannerData,
 * showUGCData, noMoreData and the progress methods. The fetch of the banner starts in onCreate,
 * but the banner views only exist after onViewCreated. List pages of 10 are requested with
 * pageIndex, which onStart, onStop and the two pull gestures read and reset. A tap on upload sends
 * a statistics event and then opens photo selection or login, depending on login state.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityPhotoUGCFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.strategy.ShareUGCInfoStrategySecond;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.ActivityPhotoBannerAdapter;
import net.cydaren.iyd.views.adapters.ActivityPhotoUGCAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_ActivityPhotoUGCFragment;
import net.cydaren.iyd.views.widget.bannerview.CircleFlowIndicator;
import net.cydaren.iyd.views.widget.bannerview.ViewFlow;

public class ActivityPhotoUGCFragment extends BaseFragmentHasItsMenu implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener
        , PullToRefreshBase.OnRefreshListener2<ListView>, View_ActivityPhotoUGCFragment {
    /**
     * Argument key that newInstance writes and onCreate reads the activity id from.
     */
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";

    private Presenter_ActivityPhotoUGCFragment presenter;
    private Activity activity;
    /**
     * Stays 0 when the fragment has no arguments, because getInt returns 0 for a missing key.
     */
    private int activityId;
    /**
     * Zero-based page number for UGC requests; it goes to 0 on pull-down and on onStop, and goes
     * up by one on each pull-up.
     */
    private int pageIndex = 0;

    @InjectView(R.id.activity_photo_listview_ugc_list)
    PullToRefreshListView ugcPageListView;

    @InjectView(R.id.activity_photo_ugc_progressbar)
    ProgressBar ugcPageProgressBar;

    @InjectView(R.id.activity_photo_ugc_to_upload_picture)
    public ImageView ugc_to_upload_pic;

    private ActivityPhotoUGCAdapter ugcAdapter;

    private ActivityPhotoBannerAdapter bannerAdapter;

    RelativeLayout headerView;
    ViewFlow viewFlow;
    CircleFlowIndicator circleFlowIndicator;
    FrameLayout bannerContainer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            activityId = getArguments().getInt(TAG_ACTIVITY_ID);
        }

        // Created only once per fragment instance; if onCreate runs again, the existing presenter
        // is reused.
        if (presenter == null) {
            presenter = new Presenter_ActivityPhotoUGCFragment(activity, this);
        }

        // The share strategy is handed to the adapter, so list rows can start sharing with this
        // fragment as context.
        ShareUGCInfoStrategySecond shareWhichPicUtil = new ShareUGCInfoStrategySecond(activity, this);
        ugcAdapter = new ActivityPhotoUGCAdapter(activity, shareWhichPicUtil);

        // Starts before any view exists; showBannerData then depends on onViewCreated having set
        // up the banner views and bannerAdapter.
        presenter.fetchBannerData(activityId);

        // 查看比赛相册统计
        Map<String, String> selfParams = new HashMap<>();
        // Statistics parameters take strings, so the id is turned into one (for example 42 becomes
        // "42").
        selfParams.put("activity_id", activityId + "");

        final Map<String, String> finalMaps = StatisticsUtils.getFinalParams
                (activity, "b44", "b4",
                        StatisticsUtils.getSelfparams(selfParams), "0");
        StatisticsUtils.fetchDataStatistics(finalMaps);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_photoberacelist, container, false);
        // Injection must run before initListeners, which uses the injected list and button.
        ButterKnife.inject(this, view);
        initListeners();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ugcPageListView.setAdapter(ugcAdapter);

        // The header is inflated without a parent and then added as the list's first header, so
        // the banner scrolls with the photos.
        headerView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.layout_banner, null);
        ugcPageListView.getRefreshableView().addHeaderView(headerView);
        viewFlow = ViewsUtil.find(headerView, R.id.header_banner_viewflow);
        circleFlowIndicator = ViewsUtil.find(headerView, R.id.header_banner_circle_indicator);
        bannerContainer = ViewsUtil.find(headerView, R.id.header_banner_flow_container);
        bannerAdapter = new ActivityPhotoBannerAdapter(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible. Because onStop resets pageIndex, coming
        // back reloads the first page.
        presenter.fetchUGCListData(activityId, pageIndex, 10);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageIndex = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the injected view references, so callbacks that come later see null views and
        // their null checks skip them.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getViewActivity returns null, and so does anything that reads this field.
        activity = null;
    }

    /**
     * Use this instead of the constructor, so the activity id survives fragment re-creation
     * through the arguments Bundle.
     */
    public static ActivityPhotoUGCFragment newInstance(int activityId) {
        ActivityPhotoUGCFragment fragment = new ActivityPhotoUGCFragment();

        Bundle args = new Bundle();
        args.putInt(TAG_ACTIVITY_ID, activityId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        // Mode BOTH turns on both pull-down refresh and pull-up paging; changeRefreshMode narrows
        // it once there is no more data.
        ugcPageListView.setMode(PullToRefreshBase.Mode.BOTH);
        ugcPageListView.setOnRefreshListener(this);
        ugcPageListView.setOnLastItemVisibleListener(this);
        ugcPageListView.setOnItemClickListener(this);

        ugc_to_upload_pic.setOnClickListener(this);
    }

    @Override
    public void showBannerData(ArrayList<CreateStoryInfo> ugcBanners) {
        // A null or empty banner list hides the whole banner container instead of leaving an empty
        // pager.
        if (ugcBanners != null && ugcBanners.size() > 0) {
            setupBanner(ugcBanners);
        } else {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void setupBanner(ArrayList<CreateStoryInfo> ugcBanners) {
        bannerAdapter.fillData(ugcBanners);
        bannerAdapter.setInfiniteLoop(true);
        viewFlow.setAdapter(bannerAdapter);
        // The side buffer matches the banner count, so 3 banners gives a buffer of 3.
        viewFlow.setmSideBuffer(ugcBanners.size());
        viewFlow.setFlowIndicator(circleFlowIndicator);
        viewFlow.setTimeSpan(4500);
        // Starts at an exact multiple of the banner count (3 banners gives 3000), far inside the
        // looping range, so there is room to swipe back as well as forward.
        viewFlow.setSelection(ugcBanners.size() * 1000);
        viewFlow.startAutoFlowTimer();
    }

    @Override
    public void showUGCData(ArrayList<ActivityPhotoUGC> result) {
        // Only acts on a non-empty result while the view is alive. A null or empty result leaves
        // the list and the refresh indicator unchanged.
        if (result != null && result.size() > 0 && mIsViewDestroyed == false &&
                ugcPageListView != null) {
            ugcPageListView.onRefreshComplete();
            ugcAdapter.notifyDataSetChanged();
            ugcAdapter.fillData(result);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void noMoreData() {
        // The list can be null after ButterKnife.reset, so late presenter callbacks are ignored.
        if (ugcPageListView != null) {
            ugcPageListView.onRefreshComplete();
            changeRefreshMode(ugcPageListView, null);
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts from page 0.
        pageIndex = 0;
        if (presenter != null) {
            presenter.fetchUGCListData(activityId, pageIndex, 10);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // Pre-increment: from page 0, the first pull-up requests page 1, and pageIndex stays
            // at 1.
            presenter.fetchUGCListData(activityId, ++pageIndex, 10);
        }
    }

    /**
     * Narrows the refresh mode once there is no more data. BOTH becomes PULL_FROM_START,
     * PULL_FROM_START stays as it is, and any other mode becomes DISABLED. A footer is added only
     * while the list reports fewer than two footer views.
     */
    public void changeRefreshMode(PullToRefreshListView ptfListview, View footView) {
        if (footView == null) {
            // noMoreData passes null, so a new footer is inflated on every call. It uses
            // getActivity() rather than the cached activity field.
            footView = getActivity().getLayoutInflater().inflate(R.layout.item_footview, null);
        }
        TextView mFootView = (TextView) footView.findViewById(R.id.foot_view_text);
        if (ptfListview.getMode() == PullToRefreshBase.Mode.BOTH) {
            ptfListview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (ptfListview.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            ptfListview.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (ptfListview.getRefreshableView().getFooterViewsCount() < 2) {
            // A null data object and false for isSelectable keep the footer from reacting to item
            // clicks.
            ptfListview.getRefreshableView().addFooterView(footView, null, false);
        }

    }

    @Override
    public void showProgressbar() {
        if (ugcPageProgressBar != null) {
            ugcPageProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (ugcPageProgressBar != null) {
            ugcPageProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String str) {

    }

    @Override
    public void showButton() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // The status argument is not used; refreshing is left to the base class with the cached
        // activity.
        beaseRefreshToken(activity);
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_photo_ugc_to_upload_picture:
                // 上传图片统计
                Map<String, String> selfParams = new HashMap<>();
                selfParams.put("activity_id", activityId + "");

                final Map<String, String> finalMaps = StatisticsUtils.getFinalParams
                        (IYDApp.getContext(), "b46", "b44",
                                StatisticsUtils.getSelfparams(selfParams), "0");
                StatisticsUtils.fetchDataStatistics(finalMaps);

                // Only users logged in through a third party go to photo selection; everyone else
                // is sent to login first.
                if (LoginManager.isThirdPartyUserLogined()) {
                    // The last argument, 1, is passed to photo selection unchanged.
                    ToggleAcitivyUtil.toPhotoSelectActivity(activity, null, activityId, null, 1);
                } else {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                }
                break;
            default:
                break;
        }
    }
}
