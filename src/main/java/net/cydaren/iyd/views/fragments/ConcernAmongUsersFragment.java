/*
 * Lists either the users someone follows or that user's fans, chosen by the fromWhere argument,
 * with pull-down refresh and pull-up paging. onCreate builds the presenter and adapter,
 * onCreateView starts the first fetch, and the presenter answers through the
 * View_ConcernAmongUsers callbacks. Every fetchDatas call passes a list type (0 follows, 1 fans),
 * the uid, the page and a mode: 0 for the first load, 1 for pull-down and 2 for pull-up.
 * showConcernData appends only in mode 2. The page field is shared by both refresh handlers.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.cydaren.iyd.presenters.Presenter_ConcernAmongUsers;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.FollowListAdapter;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_ConcernAmongUsers;

public class ConcernAmongUsersFragment extends BaseFragment
        implements View.OnClickListener, PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>,View_ConcernAmongUsers {

    @InjectView(R.id.pullRefreshList) PullToRefreshListView pullRefreshList;
    @InjectView(R.id.listItemPb) ProgressBar listItemPb;
    @InjectView(R.id.searchTv) TextView searchTv;
    @InjectView(R.id.searchLayout) RelativeLayout searchLayout;
    @InjectView(R.id.noDataTv) TextView noDataTv;

    /**
     * Expected values for TAG_PARAM_FROMWHERE. fromWhere decides both the list type sent to the
     * presenter and the adapter's type.
     */
    public static final String TAG_USER_CARE = "tag_user_care";
    public static final String TAG_USER_FANS = "tag_user_fans";
    public static final String TAG_PARAM_FROMWHERE = "tag_param_frow_where";
    public static final String TAG_PARAM_UID = "tag_param_uid";
    private String fromWhere;
    private int uid;
    private FollowListAdapter adapter;
    /**
     * Rows currently shown. They are replaced on the first load or a refresh and extended on
     * load-more.
     */
    private ArrayList<User> users;
    private Presenter_ConcernAmongUsers presenter;

    private boolean isFetching = false;
    /**
     * Page last requested. It starts at 0, is reset by pull-down and is incremented before each
     * pull-up request.
     */
    private int page = 0;
    private Activity activity;

    public ConcernAmongUsersFragment() {
    }

    /**
     * fromWhere should be TAG_USER_CARE or TAG_USER_FANS. Any other value shows no search bar,
     * makes no fetch and gives the adapter the fans type.
     */
    public static ConcernAmongUsersFragment newInstance(String fromWhere,int uid) {
        ConcernAmongUsersFragment fragment = new ConcernAmongUsersFragment();
        Bundle args = new Bundle();
        args.putString(TAG_PARAM_FROMWHERE, fromWhere);
        args.putInt(TAG_PARAM_UID, uid);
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
            fromWhere = getArguments().getString(TAG_PARAM_FROMWHERE);
            uid = getArguments().getInt(TAG_PARAM_UID);
        }
        // Uses the activity stored by onAttach, which runs before onCreate.
        if (presenter == null){
            presenter = new Presenter_ConcernAmongUsers(activity,this);
        }
        // ListView 用的关注列表适配器(关注按钮走 APresenter_ProfileFragment)；0 关注，1 粉丝
        adapter = new FollowListAdapter(activity, this, TAG_USER_CARE.equals(fromWhere) ? 0 : 1, LoginManager.isOneself(uid));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_attention_users, null);
        ButterKnife.inject(this, view);

        initPullRefresh();

        long userUid = LoginManager.getUserUid();
        // fromWhere must be non-null here, which means the fragment must come from newInstance.
        // The search bar appears only on the logged-in user's own follow list; the int uid is
        // compared with the long user uid.
        if (fromWhere.equals(TAG_USER_CARE)&&uid==userUid){
            searchLayout.setVisibility(View.VISIBLE);
        }else{
            searchLayout.setVisibility(View.GONE);
        }

        // The first load uses mode 0 with the current page, which is 0 for a new fragment.
        if (presenter != null && fromWhere.equals(TAG_USER_CARE)) {
            presenter.fetchDatas(0,uid,page,0);
        } else if (presenter != null && fromWhere.equals(TAG_USER_FANS)) {
            presenter.fetchDatas(1,uid,page,0);
        }
        searchLayout.setOnClickListener(this);

        return view;
    }

    private void initPullRefresh() {
        // BOTH enables pull-down refresh and pull-up load-more. changeRefreshMode narrows this
        // once there is no more data.
        pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshList.setOnRefreshListener(this);
        pullRefreshList.setOnLastItemVisibleListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullRefreshList.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_layout:
                // Records a statistics event before opening the user search screen.
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(
                        activity, "e33", "e3",
                        StatisticsUtils.getSelfparams(null),
                        "0"));
                ToggleAcitivyUtil.toConcernSearchUserActivity(activity);
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {
        // The null checks cover calls that arrive after onDestroyView has cleared the bound views.
        if (listItemPb != null) {
            listItemPb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (listItemPb != null) {
            listItemPb.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConcernData(ArrayList<User> arrayList, int pager) {
        // A null or empty list changes nothing, including the refresh indicator.
        if (arrayList!=null&&arrayList.size()>0){
            if (pullRefreshList != null) {
                pullRefreshList.onRefreshComplete();
                // After a first load or refresh, the mode returns to BOTH so load-more works again
                // after an earlier noMoreData. A load-more result leaves the mode as it is.
                if (pager != 2) {
                    pullRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // pager 2 是加载更多：接在已有列表后；0/1 替换
            if (pager == 2 && users != null) {
                // If users is still null on a load-more, the else branch makes the new page the
                // whole list.
                users.addAll(arrayList);
            } else {
                users = arrayList;
            }
            // The adapter is given the whole list each time, not just the new page.
            adapter.fillData(users);
        }
    }

    // 本页不标记粉丝消息已读
    @Override
    public void setFansMsgReadSuccess() {

    }

    // token失效：只重新获取 token，不重发请求
    @Override
    public void refreshToken(int status) {
        new Presenter_Token(activity).refreshToken();
    }

    @Override
    public void noCareData() {
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("你还没有关注别人哟");
    }

    @Override
    public void noFansData() {
        noDataTv.setVisibility(View.VISIBLE);
        noDataTv.setText("你还没有粉丝哟");
    }

    @Override
    public void noMoreData() {
        // Ends the spinner, then passes null so changeRefreshMode inflates a new load-more footer.
        if (pullRefreshList != null) {
            pullRefreshList.onRefreshComplete();
            changeRefreshMode(pullRefreshList,null);
        }
    }

    @Override
    public void onLastItemVisible() {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset before the request so the next pull-up continues from page 1.
        page = 0;
        if (fromWhere.equals(TAG_USER_CARE)) {
            if (presenter != null){
                presenter.fetchDatas(0,uid,page,1);
            }
        } else if (fromWhere.equals(TAG_USER_FANS)) {
            if (presenter != null){
                presenter.fetchDatas(1,uid,page,1);
            }
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fromWhere.equals(TAG_USER_CARE)) {
            if (presenter != null){
                // Pre-increment: after the first load at page 0, the first pull-up asks for page 1
                // and the next one for page 2.
                presenter.fetchDatas(0,uid,++page,2);
            }
        } else if (fromWhere.equals(TAG_USER_FANS)) {
            if (presenter != null){
                presenter.fetchDatas(1,uid,++page,2);
            }
        }
    }

    /**
     * Mode transitions: BOTH becomes PULL_FROM_START, which keeps refresh but drops load-more;
     * PULL_FROM_START is kept; any other mode becomes DISABLED. Example: the first noMoreData from
     * BOTH leaves pull-down working.
     */
    public void changeRefreshMode(PullToRefreshListView mActivityPullListView, View v) {
        View footerView = v;
        if (footerView == null) {
            // Needs the fragment attached, since getActivity() supplies the inflater.
            footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_load_more_layout, null);
        }
        TextView tv = (TextView) footerView.findViewById(R.id.tv_load_more);
        if (mActivityPullListView.getMode() == PullToRefreshBase.Mode.BOTH) {
            mActivityPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else if (mActivityPullListView.getMode() != PullToRefreshBase.Mode.PULL_FROM_START) {
            mActivityPullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        // The footer is added only while the list holds fewer than two footers, so repeated calls
        // stop adding once two are present.
        if (mActivityPullListView.getRefreshableView().getFooterViewsCount() < 2) {
            mActivityPullListView.getRefreshableView().addFooterView(footerView, null, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the five bound views through the injector's reset.
        ButterKnife.reset(this);
    }
}
