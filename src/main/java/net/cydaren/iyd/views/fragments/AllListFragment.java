/*
 * Shows label entries in a GridView through AllListAdapter, loaded by Presenter_RaceListFragment.
 * The tag id and a "flag" boolean come from the arguments in onCreateView, which also creates a
 * new adapter for each view. Each onStart fetches page 0 only while that flag, kept as
 * pendingFetch, is still true. A non-empty result in showLabelAllInfo clears the flag and fills
 * the adapter. After that, later starts only redraw. The other view callbacks do nothing.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RaceListFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.Label;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.views.IContentRaceList;
import net.cydaren.iyd.views.adapters.AllListAdapter;
import net.cydaren.iyd.views.iview.View_RaceListFragment;

public class AllListFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        IContentRaceList, View_RaceListFragment {

    @InjectView(R.id.all_pic_info_id)
    GridView allPicInfoId;

    @InjectView(R.id.pb_race_list_item) ProgressBar pbRaceListItem;

    private Activity activity;
    private View rootView;

    private Presenter_RaceListFragment presenter;
    private AllListAdapter adapter;

    /**
     * Cleared only by a non-empty label result, so an empty or failed load is retried on the next
     * onStart.
     */
    private boolean pendingFetch = false;
    /**
     * Read from arguments without a default, so a missing tag_id becomes 0, not -1.
     */
    private int tagId = -1;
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
        rootView = inflater.inflate(R.layout.fragment_hot_list, null);
        ButterKnife.inject(this, rootView);
        // getArguments must be non-null here. A new adapter is created each time the view is
        // built.
        initArguments();

        return rootView;
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        tagId = bundle.getInt("tag_id");
        pendingFetch = bundle.getBoolean("flag");
        userUid = (int) LoginManager.getUserUid();
        if (presenter == null) {
            presenter = new Presenter_RaceListFragment(activity, this);
        }
        adapter = new AllListAdapter(this, getActivity());
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allPicInfoId.setAdapter(adapter);
    }

    @Override public void onStart() {
        super.onStart();
        if (presenter != null && pendingFetch) {
            // page is never changed in this class, so every request asks for page 0.
            presenter.fetchRaceList(userUid, tagId, listType, pageSize, page);
        }
        // Runs on every start, even when no fetch was made.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override public void onClick(View v) {

    }

    @Override public void showActivityList(ArrayList<Race> data) {

    }

    @Override public void showStoryList(ArrayList<Race> data) {

    }

    @Override public void showLabelAllInfo(ArrayList<Label> data) {
        // Null or empty data leaves pendingFetch set and the grid unchanged.
        if (data != null && data.size() > 0) {
            pendingFetch = false;
            adapter.fillData(data);
        }
    }

    @Override public void showError(String msg) {

    }

    @Override public void showToast(String msg) {
    }

    @Override public void showProgressbar() {
        if (pbRaceListItem != null) pbRaceListItem.setVisibility(View.VISIBLE);
    }

    @Override public void hideProgressbar() {
        if (pbRaceListItem != null) pbRaceListItem.setVisibility(View.GONE);
    }

    @Override public void onStop() {
        super.onStop();
    }

    @Override public void noMoreData() {

    }

    @Override public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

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
        // Sets both injected views to null. Callbacks after this point must check for null, as the
        // progress-bar methods do.
        ButterKnife.reset(this);
    }
}
