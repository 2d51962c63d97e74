/*
 * Shows a paged list of print records that the user can pull to refresh or scroll to extend;
 * tapping a row opens its order details by print number. initData checks the network, creates the
 * presenter that requests page 0 as a first load, then sets up the list. The presenter answers
 * through the View_PrintRecordActivity callbacks, chiefly getPrintRecordInfor, where the load type
 * decides whether rows replace or extend the adapter data. The page field is the shared cursor:
 * refresh resets it and load-more advances it before each request.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PrintRecordActivity;
import net.cydaren.iyd.response.model.PrintRecorBean;
import net.cydaren.iyd.utils.NetworkUtil;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.adapters.PrintRecordsAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PrintRecordActivity;

public class PrintRecordsActivity extends BaseActivity implements OnLoadmoreListener, OnRefreshListener, View_PrintRecordActivity {

    @InjectView(R.id.left_tv)
    ImageView tvLeftBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Presenter_PrintRecordActivity presenter;

    private PrintRecordsAdapter adapter;

    /**
     * The item-click listener reads print numbers from this list. It is reassigned to
     * adapter.getData() after each result so that positions match the displayed rows.
     */
    private List<PrintRecorBean.ResultBean.RecordListBean> records;

    long page = 0;//当前页码


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_records);
        ButterKnife.inject(this);
        initData();
    }

    private void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout,this);
        records = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PrintRecordsAdapter(R.layout.print_record_itme, records);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ToggleAcitivyUtil.toOrderDetailsActivity(PrintRecordsActivity.this,records.get(position).getPrint_no());
            }
        });
    }

    private void initData() {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("冲印记录");
        // With no network, the method returns before the presenter exists and before
        // setupRecyclerView runs, so no request is made and the list gets no adapter.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.show(this, "请检查您的网络");
            return;
        }
        // The null check keeps a second call from creating another presenter and issuing another
        // first-load request.
        if (presenter == null) {
            presenter = new Presenter_PrintRecordActivity(this, this);
            // 0: 首次加载, 1: 下拉刷新, 2: 加载更多
            presenter.savePrintTopicInfo(page, 0);
        }
        setupRecyclerView();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Pre-increment means the first load-more after a first load or refresh asks for page 1,
        // and the counter stays advanced whatever the response.
        presenter.savePrintTopicInfo(++page, 2);

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 0 makes the next load-more continue from page 1.
        page = 0;
        presenter.savePrintTopicInfo(page, 1);
    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void getPrintRecordInfor(List<PrintRecorBean.ResultBean.RecordListBean> recordList, int loadType) {
        // The pull or load animation is stopped first, for every load type and even when the
        // results are then dropped.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        // mIsViewDestroyed comes from BaseActivity; when it is set, the result is ignored so the
        // adapter is not touched.
        if (mIsViewDestroyed)
            return;
        switch (loadType) {
            case 0:
            case 1:
                // For a first load or refresh, a null or empty list sets notDataView as the empty
                // view, while a non-empty list replaces all rows.
                if (recordList == null || recordList.size() == 0) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.setNewData(recordList);
                }
                break;
            case 2:
                // For load-more, a null or empty page leaves the existing rows as they are.
                if (recordList != null && recordList.size() != 0) {
                    adapter.addData(recordList);
                }
                break;

        }
        records = adapter.getData();
    }

    @Override
    public void refreshToken(int loadingType) {

    }


    @Override
    public void noMoreData() {
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
    }

    @Override
    public void showMsg(String msg) {
        // Stops any running animation before showing the presenter's message as a toast.
        if (refreshLayout != null) {
            stopRefreshLayout(refreshLayout);
        }
        ToastUtils.show(this, msg);
    }

    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        finish();
    }
}
