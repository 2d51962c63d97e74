/*
 * Shows a paged list of the users who follow a given user, after first marking that user's fans
 * messages as read. onCreate reads the user id from the Intent, creates
 * Presenter_ConcernAmongUsers and asks it to mark the messages read. When the presenter reports
 * success through setFansMsgReadSuccess, the first page is fetched. Pull-to-refresh and load-more
 * call fetchDatas with the page held in pageIndex. The presenter answers through the
 * View_ConcernAmongUsers callbacks, which fill the ConcernAmongUsersAdapter, show the empty label
 * or a toast, and stop the refresh widget.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.ConcernAmongUsersAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_ConcernAmongUsers;

/**
 * 粉丝列表
 */
public class FansActivity extends BaseActivity implements View.OnClickListener,
        OnLoadmoreListener, OnRefreshListener, View_ConcernAmongUsers {

    /**
     * Intent extra key for the user whose fans are listed; it is read as a long that defaults to
     * 0.
     */
    public static final String UID = "uid";
    /**
     * Tag handed to ConcernAmongUsersAdapter for this screen; FollowActivity passes TAG_USER_CARE
     * instead.
     */
    public static final String TAG_USER_FANS = "tag_user_fans";

    @InjectView(R.id.detail_recyclerview)
    RecyclerView fanRecyclerview;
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
    /**
     * Holds 0 when the Intent carried no UID extra.
     */
    private long userId;
    /**
     * Page last requested: 0 for the first page and after a refresh, and incremented before each
     * load-more request.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans);
        ButterKnife.inject(this);

        //统计用户进入这个界面e3
        StatisticsUtils.fetchDataStatistics(StatisticsUtils.getFinalParams(this, "e3",
                "e",
                StatisticsUtils.getSelfparams(null), "0"));
        // Order matters here. userId must be read before any fetch, and initData creates the
        // presenter that initRecyclerView hands to the adapter. Swapping the last two calls would
        // give the adapter a null presenter.
        parseIntent(getIntent());
        initListeners();
        initData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        users = new ArrayList<>();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        // The adapter starts on the empty users list; showConcernData later points users at
        // whatever list the adapter holds.
        adapter = new ConcernAmongUsersAdapter(R.layout.concern_among_users_item, users, this, presenter, TAG_USER_FANS);
        fanRecyclerview.setAdapter(adapter);
        fanRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initListeners() {
        leftBackIb.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the page counter as the screen is torn down.
        pageIndex = 0;
    }

    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("粉丝列表");
        if (presenter == null) {
            presenter = new Presenter_ConcernAmongUsers(this, this);
        }
        // No page is requested here. The first fetch waits for setFansMsgReadSuccess, so the list
        // loads only after the read-mark call succeeds.
        presenter.setAllFansMsgAsRead();
    }

    private void parseIntent(Intent intent) {
        userId = intent.getLongExtra(UID, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }

    /**
     * pageStauts echoes the last argument of fetchDatas: 0 is the first load and 1 a refresh, and
     * both replace the list, while 2 is load-more, which appends. The refresh widget is stopped
     * before the destroyed check. A null datas leaves both the list and the loading view as they
     * were. Example: after pages 0 and 1 of 20 users each, a refresh that returns 20 users leaves
     * 20 rows.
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
            hideProgressbar();
            switch (pageStauts) {
                case 0:
                case 1:
                    adapter.setNewData(datas);
                    break;
                case 2:
                    adapter.addData(datas);
                    break;
            }
            // Keeps users pointing at the adapter's current list.
            users = adapter.getData();
        }
    }
    /**
     * Fetches page pageIndex (0 at start) with status 0 once the messages are marked read. The
     * leading 1 is what every fetch on this screen passes; FollowActivity passes 0.
     */
    @Override
    public void setFansMsgReadSuccess() {
        if (mIsViewDestroyed) {
            return;
         }
        presenter.fetchDatas(1, userId, pageIndex, 0);//成功后再去获取数据
         }

    /**
     * Stops the refresh before the destroyed check, then hides the loader and reveals the no-data
     * label.
     */
    @Override
    public void noFansData() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed) {
            return;
        }
        hideProgressbar();
        noDataTv.setVisibility(View.VISIBLE);
    }

    /**
     * Ends both the refresh and the load-more states and hides the loader; the rows already shown
     * stay.
     */
    @Override
    public void noMoreData() {
        if (mIsViewDestroyed) {
            return;
         }
        hideProgressbar();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
      }

    @Override
    public void showProgressbar() {
        if(dialogLoadingView!=null) dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if(dialogLoadingView!=null) dialogLoadingView.setVisibility(View.GONE);
    }

    /**
     * Also stops the refresh widget, so a request that ends in a toast does not leave it running.
     */
    @Override
    public void showToast(String info) {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, info);
    }

    /**
     * These callbacks are empty on this screen; refreshToken in particular is ignored here, while
     * FollowActivity retries its fetch.
     */
    @Override
    public void showButton() {}

    @Override
    public void refreshToken(int status) {
        //do nothing
    }

    @Override
    public void noCareData() {
        //do nothing
    }

    /**
     * Pre-increments so each request asks for the next page: after page 0, the first load-more
     * asks for 1 and the next for 2.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        presenter.fetchDatas(1, userId, ++pageIndex, 2);
    }

    /**
     * Returns to page 0 and passes status 1, so showConcernData replaces the list instead of
     * appending.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        pageIndex = 0;
        presenter.fetchDatas(1, userId, pageIndex, 1);
    }

}
