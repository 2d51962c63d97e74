/*
 * Shows one user's works in an ExpandableListView inside a scroll-tab holder, with a header and a
 * blank footer around the rows. The tab position and user uid arrive as arguments. onCreate builds
 * the presenter with the Activity kept by onAttach, and each onStart asks it for that user's
 * works. showWorks fills the adapter and expands every group. Scroll events go to the inherited
 * mScrollTabHolder tagged with the tab position, and adjustScroll lines the list up with a given
 * offset.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.calsatec.newsstand.ScrollTabHolderFragment;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_WorksInProfileFragment;
import net.cydaren.iyd.response.model.Work;
import net.cydaren.iyd.utils.ViewsUtil;
import net.cydaren.iyd.views.adapters.profile_works.WorksInProfileListAdapter;
import net.cydaren.iyd.views.iview.View_WorksInProfileFragment;

public class WorksInProfileFragment extends ScrollTabHolderFragment implements
        AbsListView.OnScrollListener, View_WorksInProfileFragment {

    ExpandableListView listView;
    WorksInProfileListAdapter adapter;

    private Presenter_WorksInProfileFragment presenter;
    /**
     * Tab index that onScroll forwards with each scroll event.
     */
    private int tagPosition;
    private Activity activity;
    private int userUid;


    public static Fragment newInstance(int position, int tagUserUid) {
        WorksInProfileFragment fragment = new WorksInProfileFragment();
        Bundle bundle = new Bundle();
        // These keys must match those read in onCreate, spelling included.
        bundle.putInt("tag_postion", position);
        bundle.putInt("tag_user_uid", tagUserUid);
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
            // Both values default to 0 when a key is absent.
            tagPosition = getArguments().getInt("tag_postion", 0);
            userUid = getArguments().getInt("tag_user_uid", 0);
        }
        // Uses the Activity stored in onAttach, which runs before onCreate.
        presenter = new Presenter_WorksInProfileFragment(this, activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, and no page argument is passed, only userUid.
        presenter.fetchMyWorks(userUid);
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_works_in_profile, container, false);
        listView = (ExpandableListView) ViewsUtil.find(view, R.id.expandable_lv_works);
        adapter = new WorksInProfileListAdapter(activity);
        // Passing null removes the default group expand and collapse arrow.
        listView.setGroupIndicator(null);
        // Inflating with listView as parent but not attaching gives the header list layout params.
        // Once added, the header sits at position 0, so the first work row is position 1.
        View headerView = inflater.inflate(R.layout.layout_header_works_in_profile, listView, false);
        View footerView = inflater.inflate(R.layout.layout_empty_blank_in_profile, listView, false);
        // The header and footer are added before setAdapter, which older Android versions require.
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        listView.setOnGroupExpandListener(null);
        listView.setOnGroupCollapseListener(null);
        return view;
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void showWorks(List<Work> list) {
        // A null or empty result returns early, leaving whatever the adapter already shows.
        if (list == null || list.size() == 0)
            return;
        adapter.fillDdata(list);
        adapter.notifyDataSetChanged();
        // Expanding after the data change makes every group's children visible without a tap.
        ViewsUtil.expandAllGroupWithinExpandableLV(adapter, listView);
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // With scrollHeight 0 and position 1 or later already at the top, the current scroll is
        // kept. Otherwise, for example with scrollHeight 120, row 1, the first after the header,
        // is placed 120 pixels below the list top.
        if (scrollHeight == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollHeight);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // mScrollTabHolder comes from ScrollTabHolderFragment and may be unset. tagPosition is
        // appended so the event carries this tab's index.
        if (mScrollTabHolder != null)
            mScrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, tagPosition);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
