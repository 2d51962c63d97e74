/*
 * Lists one user's races, either as a tab page inside a scroll-tab host or as a standalone screen.
 * newInstance stores a position and a user id in the arguments. When position equals
 * DEFAULT_POS_NO_HEADER_NO_FOOTER, onCreate turns on an options menu, and onCreateView adds only a
 * standard footer and sets the action bar title. Any other position adds a header and a footer.
 * onStart asks the presenter for the races, which arrive through showRaceList, and scroll events
 * are forwarded to mScrollTabHolder together with this fragment's position.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calsatec.newsstand.ScrollTabHolderFragment;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RacesInProfileFragment;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.activitys.MainActivity;
import net.cydaren.iyd.views.adapters.RaceInProfileListAdapter;
import net.cydaren.iyd.views.iview.View_RacesInProfileFragment;

public class RacesInProfileFragment extends ScrollTabHolderFragment implements AbsListView.OnScrollListener, View_RacesInProfileFragment {

    /**
     * Marks standalone use: with this position the list gets a footer but no header, and the
     * fragment supplies an options menu.
     */
    public static final int DEFAULT_POS_NO_HEADER_NO_FOOTER = -10;
    ListView listView;
    RaceInProfileListAdapter adapter;
    Presenter_RacesInProfileFragment presenter;
    private Activity activity;
    private int position;
    private int userUid;

    public static Fragment newInstance(int position, int userUid) {
        RacesInProfileFragment fragment = new RacesInProfileFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_postion", position);
        bundle.putInt("tag_user_uid", userUid);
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

        // Without arguments, position and userUid stay 0, so the fragment takes the tabbed branch.
        if (getArguments() != null) {
            position = getArguments().getInt("tag_postion");
            userUid = getArguments().getInt("tag_user_uid");
        }
        presenter = new Presenter_RacesInProfileFragment(activity, this);
        if (position != DEFAULT_POS_NO_HEADER_NO_FOOTER) {
            setHasOptionsMenu(false);
        } else {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the races are requested again each time the fragment starts.
        presenter.fetchMyRace(userUid);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_scroll_list_view, null);

        listView = (ListView) ViewsUtil.find(rootView, R.id.lv_common);
        adapter = new RaceInProfileListAdapter(activity);
        if (position != DEFAULT_POS_NO_HEADER_NO_FOOTER) {
            // This header sits at list position 0, which adjustScroll relies on when it targets
            // position 1.
            View emptyHeaderView = inflater.inflate(R.layout.header_list_race_inprofile, listView, false);
            listView.addHeaderView(emptyHeaderView);
            View emptyFooterView = inflater.inflate(R.layout.header_footer_common_size, listView, false);
            listView.addFooterView(emptyFooterView);
        } else {
            View emptyFooterView = inflater.inflate(R.layout.header_footer_common_size_standred, listView, false);
            listView.addFooterView(emptyFooterView);
            // The title is set only when the host is a MainActivity.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).setActionBarTitle(ResourceUtils.getString(R.string.more_my_race));
            }
        }
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.race_list_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showRaceList(List<Race> mListData) {
        // A null or empty result leaves the adapter's current contents unchanged.
        if (mListData != null && mListData.size() > 0) {
            adapter.fillData(mListData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped only in onDestroy, so the presenter lives across view recreation.
        presenter = null;
    }

    /**
     * Places list position 1, the first row after the header, scrollHeight pixels from the top so
     * the list lines up with the host's scroll. When scrollHeight is 0 and the first visible
     * position is already 1 or more, the list is left alone. When scrollHeight is 0 and the header
     * is still at the top, row 1 is moved flush to the top.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
        // listView is null until onCreateView has run.
        if (listView == null) {
            return;
        }
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Passes this fragment's position so the holder can tell which tab scrolled.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
