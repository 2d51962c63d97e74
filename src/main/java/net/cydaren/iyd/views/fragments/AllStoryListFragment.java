/*
 * Shows a pull-to-refresh list of stories for one tag and serves as the View_RaceListFragment
 * passed to Presenter_RaceListFragment. Arguments supply the tag, onCreateView binds the views and
 * wires the list listeners, and onStart, pull-down and pull-up all request pages through
 * presenter.fetchRaceList with a shared pageIndex. The callbacks it implements pass data back:
 * showStoryList feeds MainStoryListAdapter, the progress bar methods toggle the spinner, and
 * noMoreData narrows the refresh mode and adds a "no more" footer. View fields are nulled in
 * onDestroyView, so the callbacks check them for null first.
 */
package net.cydaren.iyd.views.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.MainStoryListAdapter;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AllStoryListFragment extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        IContentRaceList ,
        View_RaceListFragment

{
	private View rootView;
	@InjectView(R.id.pb_race_list_item)
	ProgressBar pbRaceListItem;
	@InjectView(R.id.to_pull_refresh_main_list)
	PullToRefreshListView toPullRefreshMainList;
	private MainStoryListAdapter storyListAdapter;
	private boolean hasTagFilter = false;
	private Activity activity;
	private Presenter_RaceListFragment presenter;
	/**
	 * -1 means no filter, but initData overwrites it from the arguments, and a missing tag_id key
	 * reads as 0, which counts as a filter.
	 */
	private int tagId =-1;
	private String tagName;
	private int userUid;
	/**
	 * Paging state. pageIndex is pre-incremented on each pull-up, so the first load-more asks for
	 * index 1, then 2. onStop and pull-down set it back to 0.
	 */
	private int pageSize= 2;
	private int startPage =1;
	private int pageIndex=0;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_listview, null);
		// Must run before initPullToRefresh, which dereferences toPullRefreshMainList right away.
		ButterKnife.inject(this, rootView);
        // initData creates the adapter here, and onViewCreated, which runs after this method
        // returns, attaches it to the list.
        initData();
		initPullToRefresh();
		return rootView;
	}
	private void initData() {
		Bundle bundle = getArguments();
		tagId = bundle.getInt("tag_id");
		tagName = bundle.getString("tag_name");
		if (tagId !=-1) {
			hasTagFilter = true;
		}else {
			hasTagFilter = false;
		}
		userUid= (int) LoginManager.getUserUid();
		// An existing presenter is kept, so a recreated view reuses it; a new one is built with
		// the activity stored by onAttach.
		if (presenter == null) {
			presenter = new Presenter_RaceListFragment(activity,this);
		}
		storyListAdapter = new MainStoryListAdapter(this, getActivity());

	}
	private void initPullToRefresh(){
		//具体传入listview要参考xml文件，是直接listview有下拉刷新还是在layout中包含了一个listview。
		toPullRefreshMainList.setMode(PullToRefreshBase.Mode.BOTH);
		toPullRefreshMainList.setOnRefreshListener(this);
		toPullRefreshMainList.setOnLastItemVisibleListener(this);
		toPullRefreshMainList.setOnItemClickListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		toPullRefreshMainList.setAdapter(storyListAdapter);
	}

	@Override
	public void onStart() {
		super.onStart();
			// Without a tag filter nothing is fetched on start. The current pageIndex is sent: for
			// example, after two pull-ups pageIndex is 2, onStop resets it to 0, and the next
			// onStart asks for page 0 again.
			if (hasTagFilter &&presenter!=null) {
				presenter.fetchRaceList(userUid,tagId, startPage, pageSize, pageIndex);
			}
		//可能需要进行刷新
		if (storyListAdapter != null) {
			storyListAdapter.notifyDataSetChanged();
		}
    }



    @Override
	public void onClick(View v) {
	}

	@Override
	public void showActivityList(ArrayList<Race> activityList) {

	}

	@Override
	public void showLabelAllInfo(ArrayList<Label> labelInfo) {

	}

	@Override
	public void showStoryList(ArrayList<Race> storyList) {
		// A null or empty list changes nothing, so the refresh indicator keeps running until
		// something else completes it.
		if (null!=storyList&& storyList.size()>0) {
			if (null!=toPullRefreshMainList) {
				toPullRefreshMainList.onRefreshComplete();
			}
			storyListAdapter.fillData(storyList);
		}
	}

	@Override
	public void showError(String string) {

	}

	@Override
	public void showToast(String string) {

	}

	@Override
	public void showProgressbar() {
		if (null!=pbRaceListItem) {
			pbRaceListItem.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideProgressbar() {
		if (null!=pbRaceListItem) {
			pbRaceListItem.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		pageIndex=0;
	}

	//重设add footer 获取数据少于期望时
    @Override
    public void noMoreData() {
        // Ends the running refresh, then limits further pulls through changeRefreshMode, letting
        // it inflate its own footer.
        if (null!=toPullRefreshMainList) {
            toPullRefreshMainList.onRefreshComplete();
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
        // Pull-down needs a tag filter and restarts from the first page.
        pageIndex=0;
        if (hasTagFilter &&presenter!=null) {
			presenter.fetchRaceList(userUid,tagId, startPage, pageSize, pageIndex);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (presenter!=null) {
			// Unlike pull-down, this does not require a tag filter and sends whatever tagId
			// initData read.
			presenter.fetchRaceList(userUid,tagId, startPage, pageSize, ++pageIndex);
		}
	}
	//显示没有更多数据可加载
	public void changeRefreshMode(final PullToRefreshListView mListView, View mFootView) {
		// With no footer given, the default "no more" footer layout is inflated from the activity.
		if(mFootView==null){
			mFootView = (getActivity()).getLayoutInflater().inflate(R.layout.lv_footerview_nomore, null);
		}
		TextView txt = (TextView)mFootView.findViewById(R.id.search_footerview_nomore);
		// BOTH becomes PULL_FROM_START so only pull-up is switched off; PULL_FROM_START is left
		// alone; any other mode, such as PULL_FROM_END, becomes DISABLED.
		if(mListView.getMode() == PullToRefreshBase.Mode.BOTH){
			mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else if(mListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START){
			mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		int mCount = mListView.getRefreshableView().getFooterViewsCount();
		// The footer is added only while fewer than two footers are attached, which bounds how
		// many repeated noMoreData calls can stack.
		if(mCount<2) {
			mListView.getRefreshableView().addFooterView(mFootView, null, false);
		}

	}

    @Override
    public void contentChanged() {
        storyListAdapter.notifyDataSetChanged();
    }

    @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the injected fields through the ViewInjector reset, which is why the callbacks
		// above null-check them.
		ButterKnife.reset(this);
	}
}
