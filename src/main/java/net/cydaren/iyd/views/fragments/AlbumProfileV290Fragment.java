/*
 * Shows one user's album entries (Race items) in a vertical RecyclerView, paged through
 * Presenter_AlbumProfile. The uid comes from the arguments set by newInstance and is read in
 * onCreate. onViewCreated builds the adapter first and then the presenter, which requests the
 * first page with state 0. Scrolling to the end makes the adapter's load-more callback request
 * state 2. The presenter answers through showList, which merges the result into races and hands
 * that list to the adapter. Callbacks check mIsViewDestroyed so they do nothing once the view is
 * gone.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AlbumProfile;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.response.model.SeachActivityBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AlbumInProfileAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.IView_ShowList;

public class AlbumProfileV290Fragment extends BaseFragment implements IView_ShowList<Race> {

    private Activity activity;

    /**
     * Stays 0 when the fragment has no arguments bundle.
     */
    int uid;
    Presenter_AlbumProfile presenter;

    @InjectView(R.id.rv_album_list) RecyclerView mRecycler;

    AlbumInProfileAdapter adapter;

    List<Race> races;

    /**
     * The key used here must match the one readArguments reads, or uid silently falls back to 0.
     */
    public static AlbumProfileV290Fragment newInstance(int uid) {
        AlbumProfileV290Fragment fragment = new AlbumProfileV290Fragment();
        Bundle args = new Bundle();
        args.putInt("AlbumProfileV290Fragment.uid", uid);
        fragment.setArguments(args);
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
        readArguments(getArguments());
    }

    private void readArguments(Bundle args){
        if (null != args){
            uid = args.getInt("AlbumProfileV290Fragment.uid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album_profile_v290, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before the presenter's first result reaches showList, because
        // showList calls adapter.fillData and adapter.loaded without a null check.
        initRecycler();

        initPresenter();
    }

    private void initPresenter() {
        presenter = new Presenter_AlbumProfile(activity, this);
        presenter.fetchAlbumList(uid, 0);
    }

    private void initRecycler(){
        mRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new AlbumInProfileAdapter(activity, mRecycler, uid);
        mRecycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new AlbumInProfileAdapter.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                // State 2 marks a load-more request, and showList appends the result for that
                // state instead of replacing the list.
                presenter.fetchAlbumList(uid, 2);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override public void showMsg(String msg) {
        // mIsViewDestroyed is inherited from BaseFragment. Once it is set, late presenter
        // callbacks are dropped instead of touching a view that is gone.
        if (mIsViewDestroyed) return;
        ToastUtils.show(activity, msg);
    }

    @Override public void showList(List<Race> data, int state) {
        if (mIsViewDestroyed) return;
        boolean empty = false;
        LogCus.d("fetchData", "showList大小>>>"+(null == data ? 0 : data.size()));
        // A null list and an empty list are treated the same.
        if (null == data || data.size() == 0) empty = true;
        // Example: with 10 races loaded, a load-more result of 5 gives 15. An empty load-more
        // result calls presenter.noMore and leaves the 10 unchanged. States 0 and 1 replace the
        // list outright. Any other state leaves races untouched but still reaches fillData.
        switch (state){
            case 2:
                LogCus.d("load more  >>>  showList");
                adapter.loaded();
                if (empty){
                    LogCus.d("load more  >>>  noMore");
                    presenter.noMore();
                }else if (null == races){
                    // When nothing was loaded yet, races takes the returned list object itself, so
                    // later addAll calls modify that list.
                    races = data;
                }else{
                    races.addAll(data);
                }
                break;
            case 0:
            case 1:
                // Replaces the list even when data is null or empty, which clears what the adapter
                // shows.
                races = data;
                break;
        }
        // Runs for every state, so races may be null here, for example after an empty first page.
        adapter.fillData(races, state);
    }

    @Override public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }

    @Override
    public void showList(SeachActivityBean activityBean, int page) {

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

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void showToast(String msg) {
        if (!mIsViewDestroyed) ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {

    }

    @Override public void loadFinish() {
        if (mIsViewDestroyed) return;
        // The adapter is null until initRecycler has run, so this can be called early without
        // failing.
        if (null != adapter) adapter.loaded();
    }
}
