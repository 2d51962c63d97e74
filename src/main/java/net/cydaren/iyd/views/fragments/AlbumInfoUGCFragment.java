/*
 * Shows a pull-to-refresh, paged list of user photo entries for one activity id taken from the
 * fragment arguments. A presenter does the loading and calls back into the view-interface methods
 * here, such as showUGCData, showProgressbar and hideProgressbar, to hand over results and
 * progress state. onCreate builds the presenter and adapter, ButterKnife binds the views in
 * onCreateView, and onStart requests the page held in pageIndex with 10 items per page. Pull-down
 * resets pageIndex to 0 and pull-up advances it, onStop resets it, and the view bindings are
 * cleared again in onDestroyView.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ActivityPhotoUGCFragment;
import net.cydaren.iyd.response.model.ActivityPhotoUGC;
import net.cydaren.iyd.response.model.CreateStoryInfo;
import net.cydaren.iyd.share.strategy.ShareUGCInfoStrategySecond;
import net.cydaren.iyd.views.adapters.ActivityPhotoUGCAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_ActivityPhotoUGCFragment;
import net.cydaren.iyd.views.widget.NestedListView;

/**
 * @Title: AlbumInfoUGCFragment
 * @Package net.cydaren.iyd.views.fragments
 */
public class AlbumInfoUGCFragment extends BaseFragmentHasItsMenu implements AdapterView.OnItemClickListener
        ,PullToRefreshBase.OnLastItemVisibleListener
        ,PullToRefreshBase.OnRefreshListener2<ListView>
        ,View_ActivityPhotoUGCFragment
{
    private ActivityPhotoUGCAdapter adapter;
    RelativeLayout headerView;
    private Activity activity;
    private int activityId;
    private Presenter_ActivityPhotoUGCFragment presenter;

    @InjectView(R.id.listview)
    NestedListView mListView;
    @InjectView(R.id.progressbar)
    ProgressBar mProgressBar;

    /**
     * Zero-based page number shared by onStart, both pull handlers and onStop.
     */
    private int pageIndex = 0;
    public static final String TAG_ACTIVITY_ID = "tag_activity_id";

    /**
     * The id travels in the arguments bundle so that onCreate can read it back after the fragment
     * is recreated.
     */
    public static AlbumInfoUGCFragment newInstance(int activityId) {
        AlbumInfoUGCFragment fragment=new AlbumInfoUGCFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(TAG_ACTIVITY_ID,activityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the presenter, the adapter and getViewActivity, and set to null again in
        // onDetach.
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, activityId keeps its default of 0.
        if (getArguments()!=null){
            activityId = getArguments().getInt(TAG_ACTIVITY_ID);
        }

        // The null check builds the presenter at most once for each fragment instance.
        if(presenter==null) {
            presenter=new Presenter_ActivityPhotoUGCFragment(activity,this);
        }
        ShareUGCInfoStrategySecond shareUGCInfoStrategy=
                new ShareUGCInfoStrategySecond(activity,this);
        adapter = new ActivityPhotoUGCAdapter(activity, shareUGCInfoStrategy);
        // Banner data is requested once per creation, whereas list data is requested on every
        // start.
        presenter.fetchBannerData(activityId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_refresh_listview, container, false);
        // Must run before onViewCreated, which uses mListView.
        ButterKnife.inject(this, v);

        initViews();

        return v;
    }

    private void initViews() {
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView.setAdapter(adapter);
    headerView= (RelativeLayout)activity.getLayoutInflater().inflate(R.layout.headerview, null);
    }

    @Override
    public void onStart() {
        super.onStart();
         // onStop resets pageIndex, so coming back to the screen reloads page 0 rather than the
         // last page loaded.
         presenter.fetchUGCListData(activityId, pageIndex, 10);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageIndex = 0;
    }

    @Override
    public void showBannerData(ArrayList<CreateStoryInfo> result) {
        if (result!=null&&result.size()>0){
        }
    }

    @Override
    public void showUGCData( ArrayList<ActivityPhotoUGC> result) {

        // mIsViewDestroyed comes from the base class and stops updates after the view is gone, and
        // null or empty results leave the list as it is.
        if(! mIsViewDestroyed&&result!=null&&result.size()>0){
            if (mListView!=null){
                adapter.notifyDataSetChanged();
                adapter.fillData(result);

            }
        }

    }

    @Override
    public void noMoreData() {
        if (mListView!=null){
        }
    }

    @Override
    public void showProgressbar() {
        if (mProgressBar!=null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mProgressBar!=null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showButton() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        // The status value is ignored, and only the base token refresh runs, with the stored
        // activity.
        beaseRefreshToken(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onLastItemVisible() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down starts paging again from the first page.
        pageIndex = 0;
        if (presenter!=null)
            presenter.fetchUGCListData(activityId, pageIndex, 10);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pre-increment, so from page 0 the first pull-up requests page 1, and pageIndex moves on
        // before the request is made.
        if (presenter!=null)
            presenter.fetchUGCListData(activityId, ++pageIndex, 10);
    }

    /**
     * Narrows the refresh mode: BOTH becomes PULL_FROM_START, PULL_FROM_START stays unchanged, and
     * any other mode becomes DISABLED. It then adds the footer as a non-selectable row while fewer
     * than two footers exist, so with no footers two calls each add one and a third call adds
     * none.
     */
    public void changeRefreshMode(PullToRefreshListView listView, View dialog) {
        if (dialog==null)
            dialog = getActivity().getLayoutInflater().inflate(R.layout.footerview, null);
        TextView footerview_txt = (TextView) dialog.findViewById(R.id.footerview_txt);
        // 当List list数量超过可视屏幕个数并且当前模式为显示上下两个箭头时
        if ((listView.getMode() == PullToRefreshBase.Mode.BOTH)) {
            // 去除底部箭头
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // List ListView 数量不超过可视屏幕个数时
        } else if (listView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            // 去除底部箭头和顶部箭头
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (listView.getRefreshableView().getFooterViewsCount() < 2) {
            listView.getRefreshableView().addFooterView(dialog, null, false);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, getViewActivity returns null.
        activity=null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reset sets the bound fields to null, which the null checks in the progress and list
        // callbacks depend on.
        ButterKnife.reset(this);
    }

    @Override
    public Activity getViewActivity() {
        return activity;
    }
}
