/*
 * Shows a paged list of Race items for one tag in a pull-to-refresh list. onCreateView injects the
 * views, reads the tag id, builds the presenter and adapter, and lets the list refresh from both
 * ends; onViewCreated then attaches the adapter. onStart, pull-down and pull-up ask the presenter
 * for a page, and the presenter answers through showStoryList, noMoreData and the progress-bar
 * methods. The tag id is saved and restored through the StatedFragment hooks, while pageIndex goes
 * back to 0 in onStop.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.inthecheesefactory.thecheeselibrary.fragment.support.v4.app.StatedFragment;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MainStoryListAdapter;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

/**
 * 精选列表
 */
public class StoryListFragment extends StatedFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, IContentRaceList,
        View_RaceListFragment {

    /******************************************  声明变量 **************************************/
    private Activity activity;
    private View rootView;
    private MainStoryListAdapter adapter;
    private Presenter_RaceListFragment presenter;
    /**
     * Read from LoginManager in initData, cast to int, and passed with every fetch.
     */
    private int userUid;

    @InjectView(R.id.to_pull_refresh_main_list)
    PullToRefreshListView toPullRefreshMainList;
    @InjectView(R.id.pb_race_list_item)
    ProgressBar pbRaceListItem;

    /**
     * -1 means no tag. hasTagId gates the fetches in onStart and on pull-down.
     */
    private boolean hasTagId = false;
    private int tagId = -1;
    /**
     * Fixed paging values passed to every fetch. Only pageIndex changes: it rises on pull-up and
     * drops to 0 in onStop and on pull-down.
     */
    private int pageSize = 2;
    private int startPage = 1;
    private int pageIndex = 0;

    public StoryListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        rootView = inflater.inflate(R.layout.fragment_story_list, null);

        ButterKnife.inject(this, rootView);

        // initData has to run before onViewCreated, because it creates the adapter that
        // onViewCreated attaches to the list.
        initData();
        initListView();

        return rootView;

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Arguments are read only while tagId still holds the -1 sentinel, so a value already set,
        // for example by onRestoreState, is kept. Bundle.getInt gives 0 for a missing key, and 0
        // is not -1, so a missing tag_id still sets hasTagId.
        if (tagId == -1) {
            tagId = getArguments().getInt("tag_id");
        }

        if (tagId != -1) {
            hasTagId = true;
        } else {
            hasTagId = false;
        }
        // Re-read on each view creation, so a change of user between view creations is picked up.
        userUid = (int) LoginManager.getUserUid();
        if (presenter == null) {
            presenter = new Presenter_RaceListFragment(activity, this);
        }

        // The adapter is rebuilt on each view creation, while the presenter is kept across view
        // creations.
        adapter = new MainStoryListAdapter(this,getActivity());
    }


    /**
     * 初始化 listview
     */
    private void initListView() {
        // BOTH allows pull-down, which reloads index 0, and pull-up, which asks for the next
        // index. noMoreData later narrows this mode.
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
        toPullRefreshMainList.setOnItemClickListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //listview 绑定适配器
        toPullRefreshMainList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取数据
        if (hasTagId && presenter != null) {
            // Uses the current pageIndex. Because onStop sets it to 0, coming back to the screen
            // fetches from index 0.
            presenter.fetchRaceList(userUid, tagId, startPage, pageSize, pageIndex);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }


    }


    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        outState.putInt("tag_id", tagId);

    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        tagId = savedInstanceState.getInt("tag_id");
    }

    @Override
    public void onClick(View v) {

    }

    /***********************************  声明加载中 ***********************************************/

    @Override
    public void showActivityList(ArrayList<Race> raceList) {

    }

    @Override
    public void showLabelAllInfo(ArrayList<Label> labelList) {

    }

    @Override
    public void showStoryList(ArrayList<Race> raceList) {
        // A null or empty result is ignored entirely, including completing the refresh indicator.
        if ((raceList != null && raceList.size() > 0)) {
            if (toPullRefreshMainList != null) {
                toPullRefreshMainList.onRefreshComplete();
            }
            adapter.fillData(raceList);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgressbar() {
        if (pbRaceListItem != null) {
            pbRaceListItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {

        if (pbRaceListItem != null) {
            pbRaceListItem.setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        //恢复页码
        pageIndex = 0;
    }

    @Override
    public void noMoreData() {
        if (toPullRefreshMainList != null) {
            // Completes the refresh, then narrows the refresh mode and adds a footer with an
            // inflated layout.
            toPullRefreshMainList.onRefreshComplete();
            changeRefreshMode(toPullRefreshMainList, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //下拉
        pageIndex = 0;
        // pageIndex is reset to 0 before the fetch, so a pull-down reloads the first index.
        if (hasTagId && presenter != null) {
            presenter.fetchRaceList(userUid, tagId, startPage, pageSize, pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //上拉
        if (presenter != null) {
            // The pre-increment sends the next index. After index 0, the first pull-up asks for 1,
            // the next for 2.
            presenter.fetchRaceList(userUid, tagId, startPage, pageSize, ++pageIndex);
        }

    }

    /**
     * 切换刷新模式，并在 footer 不足时添加 footer
     *
     * @param pullToRefreshListView 要切换模式的列表
     * @param footer 为 null 时从布局加载
     */
    public void changeRefreshMode(final PullToRefreshListView pullToRefreshListView, View footer) {
        // BOTH becomes PULL_FROM_START, PULL_FROM_START stays as it is, and any other mode becomes
        // DISABLED. The footer is added as non-selectable, and only while the list has fewer than
        // two footer views, which limits how many repeated noMoreData calls can add.
        if (footer == null) {
            footer = getActivity().getLayoutInflater().inflate(R.layout.layout_list_footer, null);
        }
        TextView tv_footer = (TextView) footer.findViewById(R.id.tv_main_list_footer);
        if (pullToRefreshListView.getMode() == PullToRefreshBase.Mode.BOTH) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (pullToRefreshListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (pullToRefreshListView.getRefreshableView().getFooterViewsCount() < 2) {
            pullToRefreshListView.getRefreshableView().addFooterView(footer, null, false);
        }
    }

    @Override
    public void contentChanged() {
        // Redraws the list from the adapter's current data without fetching.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls both injected views. showProgressbar, hideProgressbar, showStoryList and
        // noMoreData null-check them, so presenter answers arriving after this leave the list
        // alone.
        ButterKnife.reset(this);
    }
}
