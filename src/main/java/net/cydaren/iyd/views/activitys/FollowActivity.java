/*
 * Shows a paged list of the users a given user follows, with a search entry offered only when that
 * user is the logged-in one. onCreate wires the clicks, reads the user id from the Intent, creates
 * Presenter_ConcernAmongUsers, requests page 0 and then builds the adapter. Refresh and load-more
 * call fetchDatas with pageIndex. The presenter answers through the View_ConcernAmongUsers
 * callbacks, which fill the adapter, show the empty label or stop the refresh widget. On
 * refreshToken the screen renews the token and then repeats the first fetch.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_ConcernAmongUsers;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.ConcernAmongUsersAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ConcernAmongUsers;

/**
 * 关注
 */
public class FollowActivity extends BaseActivity implements View.OnClickListener, OnLoadmoreListener, OnRefreshListener, View_ConcernAmongUsers {


    /**
     * Intent extra key for the user whose follows are listed; a missing extra reads as 0.
     */
    public static final String UID = "uid";
    /**
     * Tag handed to ConcernAmongUsersAdapter for this screen; FansActivity uses TAG_USER_FANS.
     */
    public static final String TAG_USER_CARE = "tag_user_care";

    @InjectView(R.id.search_tv)
    TextView searchTv;
    @InjectView(R.id.search_layout)
    RelativeLayout searchLayout;
    @InjectView(R.id.follow_recyclerview)
    RecyclerView followRecyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.no_data_tv)
    TextView noDataTv;
    @InjectView(R.id.left_tv)
    ImageView leftBackIb;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private Presenter_ConcernAmongUsers presenter;
    private List<User> users;
    private ConcernAmongUsersAdapter adapter;
    private long userId ;
    /**
     * Page last requested: 0 at start and after a refresh, and pre-incremented by each load-more.
     */
    private int pageIndex= 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow);
        ButterKnife.inject(this);

        //统计用户进入这个界面e3
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "e3",
                "e",
                StatisticsUtils.getSelfparams(null), "0"));

        // parseIntent must run before initData, which fetches with userId. initData also creates
        // the presenter that initRecyclerView passes to the adapter.
        initListeners();
        parseIntent(getIntent());
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        users = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout,this);
        followRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConcernAmongUsersAdapter(R.layout.concern_among_users_item, users, this,presenter,TAG_USER_CARE);
        followRecyclerview.setAdapter(adapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        pageIndex= 0;
    }


    private void initListeners() {
        searchLayout.setOnClickListener(this);
        leftBackIb.setOnClickListener(this);
    }

    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关注列表");
        if (presenter == null) {
            presenter = new Presenter_ConcernAmongUsers(this, this);
        }
        // The leading 0 is what every fetch on this screen passes, where FansActivity passes 1.
        // Status 0 marks the initial load.
        presenter.fetchDatas(0, userId,pageIndex,0);
        long selfUerId = LoginManager.getUserUid();
        // Search is shown only on the user's own follow list. A missing UID (0) shows it only if
        // getUserUid also returns 0.
        if (userId == selfUerId) {
            searchLayout.setVisibility(View.VISIBLE);

        } else {
            searchLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Status 0 or 1 replaces the list, but only with a non-empty result, so an empty refresh keeps
     * the old rows; status 2 appends. Unlike FansActivity, this path leaves the loading view as it
     * is.
     */
    @Override
    public void showConcernData(ArrayList<User> datas, int pageStauts) {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed) {
            return;
        }
        if (datas != null) {
            switch (pageStauts) {
                case 0:
                case 1:
                    if (datas!=null && datas.size()>0) {
                        adapter.setNewData(datas);
                    }
                    break;
                case 2:
                    adapter.addData(datas);
                    break;

            }
            // Keeps users pointing at the adapter's current list.
            users = adapter.getData();

        }
    }

    private void parseIntent(Intent intent) {
        userId =intent.getLongExtra(UID,0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            // Records a statistics event with these codes before opening the search screen.
            case R.id.search_layout:
                StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "e33",
                        "e3",
                        StatisticsUtils.getSelfparams(null), "0"));
                ToggleAcitivyUtil.toConcernSearchUserActivity(this);
                break;
        }
    }

    /**
     * Hides the loader, ends both the refresh and the load-more animations, and reveals the
     * no-data label.
     */
    @Override
    public void noCareData() {
        hideProgressbar();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        noDataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void noMoreData() {
        if (mIsViewDestroyed) {
            return;
         }
        hideProgressbar();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    /**
     * Both loader methods return early once the view is destroyed and also accept a null loading
     * view.
     */
    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
         }
        if(dialogLoadingView!=null) dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
         }
        if(dialogLoadingView!=null) dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String info) {
        if (mIsViewDestroyed) {
            return;
         }
        ToastUtils.show(this, info);
    }

    /**
     * Renews the token through Presenter_Token and waits for its return code. When the code is 0,
     * the fetch is repeated with status 0 and the current pageIndex, so the result replaces the
     * list. The status argument is not used.
     */
    @Override
    public void refreshToken(int status) {
        Presenter_Token tokenPresenter = new Presenter_Token(this);
        int tokenCode = tokenPresenter.refreshToken();
        if(tokenCode==0&& presenter!=null){
            presenter.fetchDatas(0, userId,pageIndex,0);
        }
    }

    /**
     * These callbacks are needed only by FansActivity and are left empty here.
     */
    @Override
    public void showButton() {
        //do nothing
    }

    @Override
    public void noFansData() {
      //do nothing
    }

    @Override
    public void setFansMsgReadSuccess() {
        //do nothing
    }

    /**
     * Asks for the page after the current one: 1, then 2, and so on with each load-more after the
     * first page.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.fetchDatas(0, userId,++pageIndex, 2);
    }

    /**
     * Goes back to page 0 with status 1, so a non-empty result replaces the list.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex =0;
        presenter.fetchDatas(0,userId,pageIndex, 1);
    }
}
