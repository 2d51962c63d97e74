/*
 * Shows the signed-in user's subscriptions as a paged, pull-to-refresh list and acts as the view
 * that Presenter_MySubscribeList calls back. onCreate builds the presenter and wires the views,
 * then loadData asks for page 0 and attaches an adapter over an empty list. Replies come back
 * through showListData, the progress callbacks or showToast. pageIndex is shared between the two
 * swipe handlers: refresh resets it and load-more advances it. Each presenter callback returns
 * early once mIsViewDestroyed is set, so a late reply does not touch a torn-down screen.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MySubscribeList;
import net.cydaren.iyd.response.model.SubscribeBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SubscribeListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MySubscribeListActivity;
import net.cydaren.iyd.views.widget.SwipeItemLayout;

/**
 * description：我的订阅<br>
 */
public class MySubscribeListActivity extends BaseActivity implements View.OnClickListener,
        OnLoadmoreListener, OnRefreshListener, View_MySubscribeListActivity {

    private TextView titleView;
    private TextView noPurchaseView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private Presenter_MySubscribeList presenter;
    private SubscribeListAdapter adapter;
    private List<SubscribeBean> subscribeList;
    /**
     * Zero-based page number sent to the presenter; after the first request only onRefresh and
     * onLoadmore change it.
     */
    private long pageIndex = 0;
    LinearLayout loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this has
        // to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_list);
        // The presenter must exist before loadData, which silently skips the fetch when it is
        // null.
        if (presenter == null) {
            presenter = new Presenter_MySubscribeList(this, this);
        }
        initViews();
        loadData();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("我的订阅");
        findViewById(R.id.tv_left_back).setOnClickListener(this);
        loadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);
        noPurchaseView = (TextView) findViewById(R.id.iv_no_purchase);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
    }

    /**
     * The fetch starts before the adapter is created; showListData checks adapter for null, so a
     * reply arriving before it exists only stops the refresh and updates the empty-state view.
     */
    private void loadData() {
        if (presenter != null) {
            presenter.fetchPageList(pageIndex, 0);
        }
        subscribeList = new ArrayList<>();
        adapter = new SubscribeListAdapter(this, subscribeList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showListData(List<SubscribeBean> items, int pageType) {
        if(mIsViewDestroyed) return;
        if (refreshLayout != null) {
            // The refresh header or footer is stopped for every page type, including empty
            // replies.
            stopRefreshLayout(refreshLayout);
        }
        if (adapter != null) {
            adapter.fillData(items, pageType);
        }
        switch (pageType) {
            case 0:
            case 1:
                if (items != null && items.size() > 0) {
                    noPurchaseView.setVisibility(View.GONE);
                } else {
                    noPurchaseView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgressbar() {
        if(mIsViewDestroyed) return;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if(mIsViewDestroyed) return;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showButton() {
    }

    @Override
    public void showToast(String msg) {
        if(mIsViewDestroyed) return;
        ToastUtils.show(MySubscribeListActivity.this, msg);
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    @Override
    public void refreshToken(int type) {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void deleteBindSuccess() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Public entry that forwards a delete to the presenter by activity id and row position; the
     * presenter's success callback, deleteBindSuccess, does nothing in this class.
     */
    public void deleteSubscrible(long activityid, long position) {
        if (presenter != null) {
            presenter.deleteBindLiveInfo(activityid, position);
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Incremented before the request, so the first load-more after page 0 asks for page 1.
        pageIndex++;
        if (presenter != null) {
            presenter.fetchPageList(pageIndex, 2);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset to 0 so the next load-more continues from page 1 rather than past the old
        // position.
        pageIndex = 0;
        if (presenter != null) {
            presenter.fetchPageList(pageIndex, 2);
        }
    }
}
