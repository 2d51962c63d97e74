/*
 * Shows a paged list of settlement records of one type, fetched through
 * Presenter_SettlementListActivity, which answers through the View_SettlementListActivity
 * callbacks below. onCreate reads the type and title from the intent, requests the first page with
 * loadType 0, and then builds the list and adapter. pageIndex is shared by all three request
 * kinds: the first load, pull-to-refresh (resets it to 0, loadType 1) and load-more (increments
 * it, loadType 2). showSettlementList then uses loadType to either replace or append the adapter's
 * rows.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SettlementListActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.model.SettlementListBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.SettlementListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SettlementListActivity;

public class SettlementListActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_SettlementListActivity {


    /**
     * Intent extra keys: TYPE is read as a long and TITLE as a string.
     */
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    private SettlementListAdapter adapter;

    /**
     * Mirrors the adapter's rows; it is handed to the adapter in initView and reassigned from
     * adapter.getData() after each response.
     */
    private List<SettlementListBean.ResultBean.AccountListBean> accountList;

    private long type;//结算类型
    private String title;


    /**
     * Page number sent with every request; 0 is the first page.
     */
    long pageIndex = 0;

    private Presenter_SettlementListActivity presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_list);
        ButterKnife.inject(this);
        readIntentExtras();
        loadAccountList();
        initView();
    }

    private void readIntentExtras() {
        // A missing type extra falls back to 0.
        type = getIntent().getLongExtra(TYPE, 0L);
        title = getIntent().getStringExtra(TITLE);
        tvTitle.setText(title);
    }

    private void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, this);
        accountList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettlementListAdapter(R.layout.item_account_list, accountList, this);
        recyclerview.setAdapter(adapter);
    }


    private void loadAccountList() {
        // The presenter is created once here and reused by onRefresh and onLoadmore, which call it
        // without a null check; onCreate always runs this method first.
        if (presenter == null) {
            presenter = new Presenter_SettlementListActivity(this, this);
        }
        presenter.getAccountSettleRecordList(pageIndex, 0, type);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears the injected views, which is why the progress
        // methods check dialogLoadingView for null.
        ButterKnife.reset(this);
    }


    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        // The back icon simply closes the screen.
        finish();
    }


    @Override
    public void showProgressbar() {
        if (this.dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (this.dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Stops the refresh or load-more animation so a failed request does not leave the spinner
        // running.
        if (refreshLayout != null)
            stopRefreshLayout(refreshLayout);
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSettlementList(SettlementListBean settlementListBean, int loadType) {
        // Drops the response if the view was flagged destroyed before it arrived.
        if (mIsViewDestroyed) return;
        if (refreshLayout != null)
            stopRefreshLayout(refreshLayout);
        SettlementListBean.ResultBean result = settlementListBean.getResult();
        if (result == null) return;
        List<SettlementListBean.ResultBean.AccountListBean> account_list = result.getAccount_list();
        // The no-data text is hidden on every response; an empty result is shown through the
        // adapter's empty view instead.
        tvNoData.setVisibility(View.GONE);
        // 0: first load, 1: refresh, 2: load more
        switch (loadType) {
            case 0:
            case 1:
                // For a first load or refresh, a null or empty list sets notDataView as the empty
                // view; otherwise setNewData replaces the rows, so a refresh returning 5 items
                // leaves exactly those 5.
                if (account_list == null || account_list.size() <= 0) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.setNewData(account_list);
                }
                break;
            case 2:
                // Load-more appends the new page after the rows already shown.
                adapter.addData(account_list);
                break;
        }
        accountList = adapter.getData();
    }


    @Override
    public void refreshToken(int loadType) {
        Presenter_Token presenterToken = new Presenter_Token(this);
        // A return value of 0 is treated as a successful token refresh; only a first load
        // (loadType 0) is retried, with the current pageIndex, while refresh and load-more are
        // not.
        if (presenterToken.refreshToken() == 0) {
            if (loadType == 0 && presenter != null) {
                presenter.getAccountSettleRecordList(pageIndex, 0, type);
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page is advanced before the request, so after the first load of page 0 the first
        // load-more asks for page 1.
        pageIndex++;
        presenter.getAccountSettleRecordList(pageIndex, 2, type);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarting at 0 means the next load-more after a refresh asks for page 1 again.
        pageIndex = 0;
        presenter.getAccountSettleRecordList(pageIndex, 1, type);
    }
}
