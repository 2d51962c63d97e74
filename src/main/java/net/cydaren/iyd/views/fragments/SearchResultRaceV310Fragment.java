/*
 * Shows race search results for one keyword in a vertical RecyclerView. newInstance stores the
 * keyword in the arguments and onCreate reads it back. Once the view exists, the adapter is
 * attached and a presenter is created that fetches results only when the keyword is not blank. The
 * presenter calls back through the IView_ShowList methods: showList replaces or extends the races
 * list depending on the mode and passes the whole list to the adapter, noData reveals the
 * empty-state text, and loadFinish ends the adapter's loading state.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SearchResultRaceV310;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SearchResultRaceV310Adapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IView_ShowList;

/**
 * v3.1.0赛事搜索列表fragment
 */
public class SearchResultRaceV310Fragment extends BaseFragment implements IView_ShowList<Race> {

    @InjectView(R.id.recyclerAlbumProfile)
    RecyclerView mRecycler;
    @InjectView(R.id.no_pic_tv)
    TextView no_pic_tv;

    Presenter_SearchResultRaceV310 presenter;
    /**
     * Accumulated results; replaced on modes 0 and 1 and extended on mode 2, so it always holds
     * every page shown so far.
     */
    List<Race> races;
    SearchResultRaceV310Adapter adapter;
    /**
     * Starts as "" and is never set to null by loadSearchKey, so the trim in initEmptyViews cannot
     * fail.
     */
    private String searchKey = "";

    protected boolean mIsViewDestroyed = false;
    private Activity activity;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadSearchKey(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_search_result_race_v310, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initEmptyViews starts a fetch, because the presenter's
        // callbacks into showList and loadFinish use it.
        setupRecycler();
        initEmptyViews();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 获取fragment实例
     *
     * @param keyword 传递的赛事名称搜索对象key
     */
    public static SearchResultRaceV310Fragment newInstance(String keyword) {
        SearchResultRaceV310Fragment fragment = new SearchResultRaceV310Fragment();
        Bundle bundle = new Bundle();
        // This key must match the one loadSearchKey reads; otherwise the fragment always sees an
        // empty keyword.
        bundle.putString("SearchResultRaceV310Fragment.serachKey", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadSearchKey(Bundle arguments) {
        if (arguments != null) {
            // The "" default covers both a missing key and a null keyword passed to newInstance.
            searchKey = arguments.getString("SearchResultRaceV310Fragment.serachKey", "");
        }
    }

    private void initEmptyViews() {
        presenter = new Presenter_SearchResultRaceV310(activity, this);
        // A blank or whitespace-only keyword such as "  " trims to "", so no request is made and
        // the list stays empty.
        if (!TextUtils.isEmpty(searchKey.trim())) {
            presenter.fetchAlbumList(searchKey, 0);
        }

    }

    private void setupRecycler() {
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new SearchResultRaceV310Adapter(this.activity, mRecycler, searchKey);
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showList(List<Race> list, int mode) {
        if (mIsViewDestroyed) return;
        // A null list is counted as size 0, which on a load-more call means no more pages.
        int listSize = (list == null ? 0 : list.size());
        LogCus.d("fetchData", "showList大小>>>" + listSize);
        boolean noMore = listSize == 0;
        // mode: 0 initial load, 1 refresh, 2 load more
        switch (mode) {
            // For an initial load or refresh, the adapter is cleared first and the new list
            // replaces the old one, even when it is null.
            case 0:
            case 1:
                adapter.fillData(null, mode);
                this.races = list;
                break;
            // For a load-more call, the loading state ends first. An empty page tells the
            // presenter there is nothing more and leaves races untouched. Otherwise the page is
            // appended, for example 10 shown plus 5 new gives 15.
            case 2:
                LogCus.d("load more  >>>  showList");
                adapter.loaded();
                if (noMore) {
                    LogCus.d("load more  >>>  noMore");
                    presenter.noMore();
                } else {
                    if (races == null) {
                        races = list;
                    } else {
                        races.addAll(list);
                    }
                }
                break;
        }
        // Runs for every mode, so the adapter always receives the full accumulated list rather
        // than just the latest page.
        adapter.fillData(races, mode);
    }

    @Override
    public void showList(SeachActivityBean list, int mode) {

    }

    @Override
    public void loadFinish() {
        if (mIsViewDestroyed) return;
        if (adapter != null) adapter.loaded();
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(activity, eventId, parentId,
                StatisticsUtils.getSelfparams(selfParams), state));
    }

    @Override
    public void noData() {
        // The null check matters because ButterKnife.reset clears this field after onDestroyView,
        // while a presenter callback may still arrive.
        if (no_pic_tv != null) no_pic_tv.setVisibility(View.VISIBLE);

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void refreshToken(int requestMode) {

    }
}
