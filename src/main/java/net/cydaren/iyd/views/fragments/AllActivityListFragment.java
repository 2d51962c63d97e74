/*
 * Shows the race list for one tag in a PullToRefreshListView, fetched page by page through
 * Presenter_RaceListFragment. onCreateView reads tag_id and tag_name from the arguments, keeps one
 * presenter for the fragment's life and creates a new adapter for each view. Each onStart requests
 * the current page, which onStop resets to 0. Pull-down requests page 0 again, and pull-up
 * requests the next page. The presenter reports back through showActivityList, noMoreData and the
 * progress-bar callbacks. noMoreData switches off pull-up and adds a "no more" footer.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MainActivityListAdapter;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

public class AllActivityListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, OnLastItemVisibleListener, OnRefreshListener2<ListView>, IContentRaceList, View_RaceListFragment {

    private Activity activity;

    @InjectView(R.id.to_pullRefresh_main_list) PullToRefreshListView toPullRefreshMainList;
    @InjectView(R.id.pb_race_list_item) ProgressBar pbRaceListItem;

    private View rootView;

    private Presenter_RaceListFragment presenter;
    private MainActivityListAdapter adapter;

    private boolean hasTagId = false;
    private int tagId = -1;
    private String tagName;
    /**
     * Passed unchanged to every fetchRaceList call, as is listType. page is the only paging value
     * that changes.
     */
    private int pageSize = 1;
    private int listType = 1;
    private int page = 0;
    private int userUid;

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_top_list, null);
        ButterKnife.inject(this, rootView);
        // initArguments must run before the list is set up and before onViewCreated, because it
        // creates the adapter that onViewCreated attaches.
        initArguments();
        initListView();
        return rootView;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        // getArguments must not be null here. A missing tag_id reads as 0, and only an explicit -1
        // counts as having no tag.
        tagId = bundle.getInt("tag_id");
        tagName = bundle.getString("tag_name");
        if(tagId != -1){
            hasTagId = true;
        }else{
            hasTagId = false;
        }
        userUid = (int) LoginManager.getUserUid();
        // The presenter survives view recreation, but the adapter is rebuilt for every view, so
        // earlier rows are not kept.
        if (presenter == null) {
            presenter = new Presenter_RaceListFragment(activity,this);
        }
        adapter = new MainActivityListAdapter(this, getActivity());
    }

    private void initListView() {
        toPullRefreshMainList.setMode(Mode.BOTH);
        toPullRefreshMainList.setOnRefreshListener(this);
        toPullRefreshMainList.setOnLastItemVisibleListener(this);
        toPullRefreshMainList.setOnItemClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toPullRefreshMainList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because onStop sets page back to 0, returning to the fragment reloads from the first
        // page.
        if (hasTagId && presenter != null) {
            presenter.fetchRaceList(userUid,tagId, listType, pageSize, page);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
     public void showActivityList(ArrayList<Race> data) {
        // A null or empty result neither ends the refresh animation nor touches the adapter. The
        // list then relies on noMoreData to stop refreshing.
        if(data !=null && data.size() >0){
            if(toPullRefreshMainList != null) {
                toPullRefreshMainList.onRefreshComplete();
            }
            adapter.fillData(data);
        }

    }

    @Override
    public void showStoryList(ArrayList<Race> data) {

    }

    @Override
    public void showLabelAllInfo(ArrayList<Label> data) {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showProgressbar() {
        if(pbRaceListItem != null) {
            pbRaceListItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(pbRaceListItem != null) {
            pbRaceListItem.setVisibility(View.GONE);
        }

    }

    @Override public void onStop() {
        super.onStop();
        // Makes the next onStart fetch start again from page 0.
        page = 0;
    }

    @Override
    public void noMoreData() {
        if(toPullRefreshMainList != null) {
            toPullRefreshMainList.onRefreshComplete();
            // Passing null makes changeRefreshMode inflate its own footer.
            changeRefreshMode(toPullRefreshMainList, null);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
    }

    @Override public void onLastItemVisible() {
    }

    @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resets paging and requests the first page.
        page = 0;
        if (hasTagId && presenter != null) {
            presenter.fetchRaceList(userUid,tagId, listType, pageSize, page);
        }
        // Redraws the current rows at once. New data arrives later through showActivityList.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter != null) {
            // Pre-increment advances page before the request: from page 0, a pull-up asks for page
            // 1 and page stays 1. Unlike pull-down, this path does not check hasTagId.
            presenter.fetchRaceList(userUid,tagId, listType, pageSize, ++page);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode transitions: BOTH becomes PULL_FROM_START, and PULL_FROM_START is kept. Any other mode
     * becomes DISABLED. The footer is added only while the inner ListView has fewer than two
     * footers.
     */
    public void changeRefreshMode(PullToRefreshListView listView, View footer) {
        if (footer == null) {
            // Needs an attached activity to inflate the default footer.
            footer = getActivity().getLayoutInflater().inflate(R.layout.item_show_no_more, null);
        }
        TextView footerText = (TextView) footer.findViewById(R.id.list_no_more_tv);

        if (listView.getMode() == Mode.BOTH) {
            listView.setMode(Mode.PULL_FROM_START);
        } else if (listView.getMode() != Mode.PULL_FROM_START) {
            listView.setMode(Mode.DISABLED);
        }

        if (listView.getRefreshableView().getFooterViewsCount() < 2) {
            listView.getRefreshableView().addFooterView(footer, null, false);
        }
    }

    @Override public void contentChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

    }
    @Override public void onDestroyView() {
        super.onDestroyView();
        // Sets the injected views to null. The progress-bar and refresh callbacks check for null
        // because the presenter may call them after this point.
        ButterKnife.reset(this);
    }
}
