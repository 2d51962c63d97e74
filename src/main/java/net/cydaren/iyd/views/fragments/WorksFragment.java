/*
 * Shows a pull-to-refresh list of works, fetched 20 per page through a presenter that calls back
 * into showWorkList and showMsg. onAttach keeps the Activity, and onCreate hands it to the
 * presenter. onCreateView binds the views and wires the list, and onStart fetches the current
 * page. Pulling down reloads page 0 and pulling up requests the next page. onStop resets the page,
 * so a restart begins again at 0. The capture button opens login or publish, depending on
 * third-party login state.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_WorksFragment;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.WorkHomePage;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.WorksHomepageAdapter;
import net.cydaren.iyd.views.iview.View_WorksFragment;

public class WorksFragment extends Fragment implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView>, View_WorksFragment {

    @InjectView(R.id.pull_refresh_list)
    PullToRefreshListView mListview;
    @InjectView(R.id.btn_capture)
    Button mBtnCapture;
    private String param1;
    private String param2;

    Activity activity;
    Presenter_WorksFragment presenter;
    private WorksHomepageAdapter adapter;
    /**
     * Zero-based page number sent to the presenter. For example, onStart fetches 0, two pull-ups
     * fetch 1 then 2, and after onStop and onStart the fetch is for 0 again.
     */
    private int pageIndex = 0;

    /***
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static WorksFragment newInstance(String param1, String param2) {
        WorksFragment fragment = new WorksFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        // The arguments are read back in onCreate, and a Bundle set here is restored if the system
        // recreates the fragment.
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
        if (getArguments() != null) {
            param1 = getArguments().getString("param1");
            param2 = getArguments().getString("param2");
        }
        // The presenter receives the Activity saved in onAttach, which runs before onCreate.
        presenter = new Presenter_WorksFragment(activity, this);
    }

    private void initListView() {
        adapter = new WorksHomepageAdapter(activity);
        mListview.setAdapter(adapter);
        // BOTH enables the pull-down and pull-up gestures, which are delivered to
        // onPullDownToRefresh and onPullUpToRefresh.
        mListview.setMode(PullToRefreshBase.Mode.BOTH);
        mListview.setOnRefreshListener(this);
        mListview.setOnLastItemVisibleListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_works, container, false);
        // Injection must run before mBtnCapture and mListview are used below, because both fields
        // are null until then.
        ButterKnife.inject(this, v);
        mBtnCapture.setOnClickListener(this);
        initListView();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.fetchWorkList(pageIndex, 20);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageIndex = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pending request is cancelled before ButterKnife.reset nulls mListview, which
        // showWorkList dereferences.
        presenter.cancleRequest();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_capture_37d:
                // Users who are not logged in through a third party go to login instead of the
                // publish screen.
                if (!LoginManager.isThirdPartyUserLogined()) {
                    ToggleAcitivyUtil.toLoginActivity(activity, true);
                } else {
                    ToggleAcitivyUtil.toChoicePublishUGCModeActivity(activity, 0, 0, "");
                }
                break;
        }
    }


    @Override
    public void showWorkList(List<WorkHomePage> mList, boolean isHasMoreDate) {
        adapter.fillData(mList, isHasMoreDate);
        // Ends the refresh indicator for whichever pull direction started the fetch.
        mListview.onRefreshComplete();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onLastItemVisible() {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting here means the next pull-up requests page 1.
        pageIndex = 0;
        presenter.fetchWorkList(0, 20);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The pre-increment advances pageIndex first, so the request asks for the page after the
        // last one loaded.
        presenter.fetchWorkList(++pageIndex, 20);
    }
}
