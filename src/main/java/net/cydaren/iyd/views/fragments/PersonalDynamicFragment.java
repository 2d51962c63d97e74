/*
 * Shows one user's uploaded albums as a vertical list that grows page by page. onCreateView
 * restores type and userId from the arguments, asks the presenter for page 0 and then builds the
 * adapter and the refresh layout. The presenter answers through showUploadData with a status. The
 * fourth argument of each request (0 from loadData, 1 from onRefresh, 2 from onLoadmore) matches
 * the status cases there: 0 and 1 replace the list and 2 appends. page is shared by these three
 * paths, which each reset or advance it before calling fetchUserUploadAlbumList.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyAlbumListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.Race;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WrapContentLinearLayoutManager;
import net.cydaren.iyd.views.adapters.MyPhotoUploadAdapters;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_MyPhotoUploadAndDownload;

public class PersonalDynamicFragment extends BaseFragmentHasItsMenu implements OnLoadmoreListener, OnRefreshListener, View_MyPhotoUploadAndDownload {

    private int type;
    /**
     * Taken from getInstance, or from getActivity() when the fragment was re-created; used as the
     * context for the presenter, adapter, toasts and token refresh.
     */
    private Activity activity;
    private Presenter_MyAlbumListActivity presenter;
    private MyPhotoUploadAdapters adapter;
    private ArrayList<Race> races;
    /**
     * Index of the last page requested: 0 after loadData or onRefresh, raised by one before each
     * load-more request.
     */
    private long page = 0;
    private long userId;

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;

    /**
     * The values are also kept in the arguments bundle. A fragment re-created by the framework
     * through its no-argument constructor restores type and userId from it and takes its activity
     * from getActivity().
     */
    public static PersonalDynamicFragment getInstance(int type, long userId, Activity activity) {
        PersonalDynamicFragment f = new PersonalDynamicFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("userId", userId);
        f.setArguments(args);
        f.type = type;
        f.activity = activity;
        f.userId = userId;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_home, container, false);
        ButterKnife.inject(this, view);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", type);
            userId = args.getLong("userId", userId);
        }
        if (activity == null) {
            activity = getActivity();
        }
        // The request is sent before initEmptyViews creates the adapter, and showUploadData uses
        // adapter without a null check, so the adapter must exist by the time the presenter
        // answers.
        loadData();
        initEmptyViews();
        return view;
    }

    private void initEmptyViews() {
        races = new ArrayList<Race>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, activity);
        // Set after initRefreshLayout so pull-to-refresh ends up disabled whatever that helper
        // configures; onRefresh stays registered, but only load-more is reachable by gesture.
        refreshLayout.setEnableRefresh(false);
        recyclerview.setLayoutManager(new WrapContentLinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // The adapter starts on the empty races list; later responses replace or extend the
        // adapter's data, and races is then re-pointed at it.
        adapter = new MyPhotoUploadAdapters(R.layout.item_my_pictureupload_list, races, activity, 1, userId);
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        // Every first load starts again from page 0.
        page = 0;
        if (presenter == null) {
            presenter = new Presenter_MyAlbumListActivity(activity, this);
        }
        presenter.fetchUserUploadAlbumList(userId, 0, 0, 0, page);
    }

    @Override
    public void showProgressbar() {
        // ButterKnife.reset nulls the view fields in onDestroyView, so a call after the view is
        // gone does nothing.
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        // The inherited mIsViewDestroyed flag keeps a toast from being shown for a view that has
        // gone.
        if (mIsViewDestroyed)
            return;
        ToastUtils.show(activity, message);
    }

    @Override
    public void refreshToken(int status) {
        // status is not read and no request is repeated here; only a new token is asked for.
        Presenter_Token presenter_token = new Presenter_Token(activity);
        presenter_token.refreshToken();
    }

    /**
     * Of the View_MyPhotoUploadAndDownload callbacks, only showUploadData, the progress and toast
     * methods and refreshToken have bodies in this fragment.
     */
    @Override
    public void showDownloadData(ArrayList<Race> races, int status) {

    }

    @Override
    public void showCollectData(ArrayList<Race> races, int status) {

    }

    @Override
    public void showThanksData(ArrayList<Race> races, int status) {

    }


    @Override
    public void showUploadData(ArrayList<Race> list, int status) {
        // The refresh or load-more animation is stopped before the destroyed check, behind a null
        // test because reset clears refreshLayout.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed)
            return;
        switch (status) {
            case 0:
                // An empty result on a first load or refresh shows the no-albums text and returns,
                // leaving the adapter's items and races unchanged.
                if (list == null || list.size() == 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("还没有相册哦~");
                    return;
                }
                adapter.setNewData(list);
                break;
            case 1:
                if (list == null || list.size() == 0) {
                    noDataTv.setVisibility(View.VISIBLE);
                    noDataTv.setText("还没有相册哦~");
                    return;
                }
                adapter.setNewData(list);
                break;
            case 2:
                // A null or empty page on load-more appends nothing, and the list keeps what it
                // had.
                if (list != null && list.size() != 0) {
                    adapter.addData(list);
                }
                break;
            default:
                break;
        }
        // races is re-pointed at the adapter's own list; the cast requires getData to return an
        // ArrayList.
        races = (ArrayList<Race>) adapter.getData();
    }

    @Override
    public void noUploadData() {

    }

    @Override
    public void noDownloadData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            // page is raised before the call, so after the first load (page 0) the first load-more
            // asks for page 1 and the next for page 2.
            presenter.fetchUserUploadAlbumList(userId, 0, 0, 2, page = page + 1);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts over at page 0 and sends status 1, which replaces the list in
        // showUploadData.
        page = 0;
        if (presenter != null) {
            presenter.fetchUserUploadAlbumList(userId, 0, 0, 1, page);
        }
    }
}
