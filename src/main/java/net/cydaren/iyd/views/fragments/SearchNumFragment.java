/*
 * Shows the search results for one keyword in a one-column grid. onCreate reads the keyword from
 * the arguments; onViewCreated wires up SearchNumdapter and Presenter_Search_Num, requests the
 * first page and lets the adapter's load-more callback request more pages. The presenter answers
 * through showList(SeachActivityBean, mode), loadFinish, noData, showMsg and refreshToken.
 * showList hands the results to the adapter by mode and toggles no_pic_tv. Views are set in
 * onCreateView and cleared in onDestroyView, so most callbacks check mIsViewDestroyed first.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Search_Num;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.response.model.TopicInfoBean;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SearchNumdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IView_ShowList;

/**
 * v3.1.0 号码搜索结果 fragment：按号码牌搜出的赛事，每项带其中的几张照片，上拉加载更多。
 * 与赛事搜索结果共用布局 fragment_search_result_race_v310。
 */
public class SearchNumFragment extends BaseFragment implements IView_ShowList<TopicInfoBean> {

    private static final String ARG_KEYWORD = "SearchNumFragment.keyword";

    RecyclerView mRecycler;
    TextView no_pic_tv;

    Presenter_Search_Num presenter;
    SearchNumdapter adapter;
    /**
     * Starts as "", and getString with a default also returns "" when null was stored, so keyword
     * is never null and keyword.trim() never throws.
     */
    private String keyword = "";
    private Activity activity;

    /**
     * @param keyword 号码牌
     */
    public static SearchNumFragment newInstance(String keyword) {
        SearchNumFragment fragment = new SearchNumFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEYWORD, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result_race_v310, container, false);
        mRecycler = (RecyclerView) v.findViewById(R.id.recyclerAlbumProfile);
        no_pic_tv = (TextView) v.findViewById(R.id.no_pic_tv);
        // no_pic_tv is hidden until a first or refreshed result comes back empty.
        no_pic_tv.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 适配器只在 GridLayoutManager 上挂上拉加载，所以先设置布局管理器
        mRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        // The adapter gets the RecyclerView and the keyword along with the Context.
        adapter = new SearchNumdapter(activity, mRecycler, keyword);
        mRecycler.setAdapter(adapter);
        presenter = new Presenter_Search_Num(activity, this);
        adapter.setOnLoadMoreListener(new SearchNumdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Page requests reuse the keyword read in onCreate, with mode 2.
                presenter.fetchAlbumList(keyword, 2);
            }
        });
        // 空号码不请求
        if (!TextUtils.isEmpty(keyword.trim())) {
            // With a blank keyword no request runs, so the list stays empty and no_pic_tv stays
            // hidden.
            presenter.fetchAlbumList(keyword, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRecycler = null;
        no_pic_tv = null;
    }

    /**
     * mode: 0 初次加载, 1 刷新, 2 加载更多
     */
    @Override
    public void showList(SeachActivityBean bean, int mode) {
        if (mIsViewDestroyed) return;
        List<SeachActivityBean.ResultBean> list = bean == null ? null : bean.getResult();
        // The adapter gets the list, which may be null, together with the mode, and decides from
        // the mode whether to replace or append.
        adapter.fillData(list, mode);
        // Load-more results never change no_pic_tv, so an empty extra page keeps the current
        // results visible.
        if (mode != 2) {
            no_pic_tv.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showList(List<TopicInfoBean> list, int page) {

    }

    @Override
    public void showMsg(String msg) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(activity, msg);
    }

    @Override
    public void loadFinish() {
        if (mIsViewDestroyed) return;
        if (adapter != null) adapter.loaded();
    }

    @Override
    public void noData() {
        // noData checks the view field for null rather than mIsViewDestroyed; after onDestroyView
        // it does nothing.
        if (no_pic_tv != null) no_pic_tv.setVisibility(View.VISIBLE);
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        // Builds the final parameters with activity as the Context from the event id, the parent
        // id, the converted own parameters and the state, then sends them.
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, eventId, parentId,
                StatisticsUtils.getSelfparams(selfParams), state));
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // Each call creates a new Presenter_Token.
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void showToast(String msg) {
        // Toasts go through showMsg, so they get its destroyed-view check.
        showMsg(msg);
    }

    @Override
    public void showButton() {

    }
}
