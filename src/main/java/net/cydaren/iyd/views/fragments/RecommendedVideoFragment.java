/*
 * Connects a SmartRefreshLayout and a RecyclerView to Presenter_RecommendedVideo. onCreateView
 * requests the first batch, and the refresh and load-more callbacks request further batches. The
 * presenter answers through showPhotoList, showToast, refreshToken and the progress callbacks,
 * passing back the load type so that showPhotoList can choose between replacing and appending.
 * View fields are cleared in onDestroyView and activity in onDetach, and the callbacks check
 * mIsViewDestroyed or a null activity before touching them.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RecommendedVideo;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.share.AShareContent;
import net.cydaren.iyd.share.strategy.ShareSinglePicStratrgy;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.RecommendedVideoAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.IViewShare_Collect;
import net.cydaren.iyd.views.iview.View_RecommendedVideo;

/**
 * 首页“视频”标签：推荐短视频列表（Presenter_RecommendedVideo 取视频流，每次 10 条），
 * 下拉刷新换一批，上拉再加载一批；每条可播放，点分享按钮分享该视频所在的内容。
 */
public class RecommendedVideoFragment extends BaseFragmentHasItsMenu implements View_RecommendedVideo,
        IViewShare_Collect, OnRefreshListener, OnLoadmoreListener {

    /** 首次加载 */
    private static final int LOAD_FIRST = 0;
    /** 下拉刷新 */
    private static final int LOAD_REFRESH = 1;
    /** 上拉加载更多 */
    private static final int LOAD_MORE = 2;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout dialogLoadingView;

    private Activity activity;
    private Presenter_RecommendedVideo presenter;
    private RecommendedVideoAdapter adapter;
    /**
     * Reassigned after every result to the adapter's current list.
     */
    private List<Photo> videoList = new ArrayList<Photo>();
    /** 失败后要重试的加载方式（token 刷新后用） */
    private int lastLoadType = LOAD_FIRST;

    public static RecommendedVideoFragment newInstance() {
        return new RecommendedVideoFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Used as the Context for the presenter, the adapter, sharing and toasts; it is null after
        // onDetach.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended_video, container, false);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        dialogLoadingView = (LinearLayout) view.findViewById(R.id.dialog_loading_view);
        setupViews();
        // The first request runs once per view creation, so rebuilding the view reloads the list.
        loadData(LOAD_FIRST);
        return view;
    }

    private void setupViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, activity);

        videoList = new ArrayList<Photo>();
        adapter = new RecommendedVideoAdapter(activity, R.layout.item_recommended_video, videoList);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);
        // A click reported through this listener starts sharing for that position.
        adapter.setmOnItemClickListener(new RecommendedVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                shareVideo(position);
            }
        });
    }

    private void loadData(int loadType) {
        // The presenter is created lazily and then reused across view recreations.
        if (presenter == null) {
            presenter = new Presenter_RecommendedVideo(this, activity);
        }
        // The load type is recorded before the request, so a token failure can repeat the same
        // kind of load.
        lastLoadType = loadType;
        presenter.fetchVideoStream(loadType, 0);
    }

    /**
     * 分享第 position 条视频所在的内容（分享信息由服务端按内容 id 给出）。
     */
    private void shareVideo(int position) {
        List<Photo> data = adapter.getData();
        // Guards against a detached fragment and a position outside the adapter's current data.
        if (activity == null || position < 0 || position >= data.size()) {
            return;
        }
        Photo video = data.get(position);
        // Only the activity id, the topic info id and the url are copied into storyInfo; the share
        // strategy takes it from there.
        CreateStoryInfo storyInfo = new CreateStoryInfo();
        storyInfo.setActivity_id(video.activity_id);
        storyInfo.setId(video.getTopic_info_id());
        storyInfo.setUrl(video.getUrl());
        // This fragment is passed as the strategy's IViewShare_Collect view; that interface's
        // callbacks below are empty.
        AShareContent<CreateStoryInfo> shareContent = new ShareSinglePicStratrgy(activity, this, false, "", 0L);
        shareContent.onBtnClicked(storyInfo);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData(LOAD_REFRESH);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        loadData(LOAD_MORE);
    }

    @Override
    public void showPhotoList(AccountListsBean data, int loadType) {
        if (mIsViewDestroyed) {
            return;
        }
        // The refresh or load-more animation is stopped on every result, including empty ones.
        stopRefreshLayout(refreshLayout);
        List<Photo> stream = null;
        if (data != null && data.getResult() != null) {
            stream = data.getResult().getStream();
        }
        // LOAD_FIRST and LOAD_REFRESH replace the whole list, and an empty result clears it and
        // shows notDataView. LOAD_MORE appends, and an empty result only shows a toast, leaving
        // the current items in place.
        switch (loadType) {
            case LOAD_FIRST:
            case LOAD_REFRESH:
                if (stream == null || stream.isEmpty()) {
                    adapter.setNewData(new ArrayList<Photo>());
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.setNewData(stream);
                }
                break;
            case LOAD_MORE:
                if (stream == null || stream.isEmpty()) {
                    showToast("没有更多视频了");
                } else {
                    adapter.addData(stream);
                }
                break;
            default:
                break;
        }
        videoList = adapter.getData();
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshToken(int status) {
        if (mIsViewDestroyed || activity == null) {
            return;
        }
        // The spinner is stopped before any retry.
        stopRefreshLayout(refreshLayout);
        // token 刷新成功后重试刚才的加载
        if (beaseRefreshToken(activity) == 0) {
            // If beaseRefreshToken returns anything other than 0, no retry happens and the list is
            // left as it was.
            loadData(lastLoadType);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed || activity == null) {
            return;
        }
        stopRefreshLayout(refreshLayout);
        // An empty or null message still stops the spinner, but shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(activity, msg);
        }
    }

    /**
     * showButton and the three IViewShare_Collect callbacks below have no effect on this screen.
     */
    @Override
    public void showButton() {
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }

    @Override
    public void updateCollectStatus(long raceId, long faceId, long isCollected) {
    }

    @Override
    public void shareSuccess() {
    }

    @Override
    public void refreshData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point only mIsViewDestroyed keeps the presenter callbacks away from these
        // fields.
        refreshLayout = null;
        recyclerview = null;
        dialogLoadingView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once activity is null, shareVideo, refreshToken and showToast return early.
        activity = null;
    }
}
