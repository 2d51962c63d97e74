/*
 * Shows a paged, pull-to-refresh list of races for one tag, fetched by a presenter that calls back
 * into the view methods here. onCreateView inflates the layout, binds the views, wires the refresh
 * listeners and builds the presenter and adapter; onViewCreated then attaches the adapter. onStart
 * fetches whenever a tag id is set. Pulling down restarts paging at index 0 and pulling up
 * advances it; showActivityList hands results to the adapter, and noMoreData narrows the refresh
 * mode and adds a footer. The tag id is kept in the saved state bundle under "tag_id".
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
import net.cydaren.iyd.views.adapters.MainActivityListAdapter;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

@SuppressWarnings("ALL")
public class ActivityListFragment extends StatedFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, IContentRaceList, View_RaceListFragment {
    private View rootView;
    @InjectView(R.id.to_pull_refresh_main_list)
    PullToRefreshListView toPullRefreshMainList;
    @InjectView(R.id.pb_race_list_item)
    ProgressBar pbRaceListItem;
    private Presenter_RaceListFragment presenter;
    private Activity activity;
    /**
     * A tagId of -1 means "no tag". initData recomputes hasTagId from tagId, and hasTagId gates
     * both the onStart fetch and the pull-down fetch.
     */
    private boolean hasTagId = false;
    private int tagId = -1;
    private int userUid;
    /**
     * pageSize and pageNum stay 1, so pageIndex is the only paging value that changes. Pull-down
     * and onStop set it to 0, and each pull-up adds one, so two pull-ups after a start request
     * index 2.
     */
    private int pageSize = 1;
    private int pageNum = 1;
    private MainActivityListAdapter adapter;
    private int pageIndex = 0;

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
        rootView = inflater.inflate(R.layout.fragment_activity_list, null);
        // Binding must come first, because initPullToRefresh uses toPullRefreshMainList, which is
        // null until ButterKnife.inject assigns it.
        ButterKnife.inject(this, rootView);
        initPullToRefresh();
        initData();

        return rootView;
    }

    private void initData() {
        // The argument is read only while tagId is still -1, so a tag id this instance already
        // holds is kept. Bundle.getInt returns 0 for a missing key, so arguments without "tag_id"
        // give tagId 0 and set hasTagId to true. getArguments() must not be null here.
        if (tagId == -1) {
            tagId = getArguments().getInt("tag_id");
        }
        if (tagId != -1) {
            hasTagId = true;
        } else hasTagId = false;
        userUid = (int) LoginManager.getUserUid();
        // The presenter is built once per fragment instance and kept when the view is rebuilt,
        // while a new adapter is created on every onCreateView.
        if (presenter == null) {
            presenter = new Presenter_RaceListFragment(activity, this);
        }
        adapter = new MainActivityListAdapter(this, getActivity());
    }

    private void initPullToRefresh() {
        // BOTH enables pull-down and pull-up; OnRefreshListener2 routes them separately to
        // onPullDownToRefresh and onPullUpToRefresh.
        toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
        toPullRefreshMainList.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists at this point because initData ran inside onCreateView, which always
        // precedes onViewCreated.
        toPullRefreshMainList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This fetch runs on every start, and after an onStop it uses pageIndex 0.
        if (hasTagId && presenter != null) {
            presenter.fetchRaceList(userUid, tagId, pageNum, pageSize, pageIndex);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // This is the same key as the launch argument, and onRestoreState reads it back into
        // tagId.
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

    @Override
    public void showActivityList(ArrayList<Race> list) {
        // A null or empty result leaves both the refresh indicator and the adapter untouched.
        if (list != null&&list.size()>0) {
            if (toPullRefreshMainList != null) {
                toPullRefreshMainList.onRefreshComplete();
            }
            adapter.fillData(list);
        }
    }

    @Override
    public void showLabelAllInfo(ArrayList<Label> labels) {

    }

    @Override
    public void showStoryList(ArrayList<Race> list) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showProgressbar() {
        // The binding is null once onDestroyView has reset it, and presenter callbacks can still
        // arrive after that.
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
        pageIndex = 0;
    }

    @Override
    public void noMoreData() {
        if (toPullRefreshMainList != null) {
            toPullRefreshMainList.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate a new footer from
            // layout_pulltorefresh_footer.
            changeRefreshMode(toPullRefreshMainList,null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (hasTagId && presenter != null) {
            pageIndex = 0;
            presenter.fetchRaceList(userUid, tagId, pageNum, pageSize, pageIndex);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            pageIndex += 1;
            presenter.fetchRaceList(userUid, tagId, pageNum, pageSize, pageIndex);
        }

    }
    /**
     * BOTH becomes PULL_FROM_START, so pull-up stops while pull-down still works. PULL_FROM_START
     * is kept, and any other mode becomes DISABLED. When footer is null, getActivity() must be
     * non-null so the footer can be inflated.
     */
    public void changeRefreshMode(PullToRefreshListView ptr,View footer) {
        if (footer == null) {
            footer =getActivity().getLayoutInflater().inflate(R.layout.layout_pulltorefresh_footer, null);
        }
        TextView footText = (TextView) footer.findViewById(R.id.pull_to_refresh_loadmore_text);
        if (ptr.getMode() == PullToRefreshBase.Mode.BOTH) {
            ptr.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (ptr.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            ptr.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The footer is added only while the list has fewer than two footers. Starting from none,
        // the first two calls add one each and later calls add nothing, so repeated calls don't
        // stack footers.
        if (ptr.getRefreshableView().getFooterViewsCount() < 2) {
            ptr.getRefreshableView().addFooterView(footer, null, false);
        }
    }

    @Override
    public void contentChanged() {
        // The adapter is created in onCreateView, so this callback needs the view to have been
        // built first.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls both bound fields through the generated injector's reset, which is why the
        // view callbacks check for null.
        ButterKnife.reset(this);
    }




}
