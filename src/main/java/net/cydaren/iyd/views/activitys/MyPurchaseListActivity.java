/*
 * Lists the user's purchase orders page by page, and adds print-coupon info to them when the print
 * service is online. onCreate creates the presenter, marks the print state for checking, finds the
 * views and wires swipe-refresh (loadType 1) and scroll load-more (loadType 2). loadData then
 * requests page 0 with loadType 0. While isRefreshPrintServerState is true, onResume asks the
 * presenter for the print service state. isOnlinePrintService and showPrintCouponInfo then fetch
 * or clear coupon data on the adapter and turn the flag off. The flag is public and static, so its
 * value is shared across all instances of this class.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MyPurchaseList;
import net.cydaren.iyd.response.model.OrderModel;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.LoadMoreOnScrollListener;
import net.cydaren.iyd.views.adapters.PurchaseListAdapter;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MyPurchaseListActivity;
import net.cydaren.iyd.views.widget.AdShowRuleDialog;

/**
 * 类的描述： 我的购买
 */

public class MyPurchaseListActivity extends BaseActivity implements View.OnClickListener,
        View_MyPurchaseListActivity {

    /**
     * title_Textview
     **/
    private TextView titleView;
    /**
     * 客服View
     **/
    private TextView customerServiceView;
    /**
     * 无购买图片
     **/
    private ImageView noPurchaseImage;
    /**
     * SwipeRefreshLayout
     **/
    private SwipeRefreshLayout refreshLayout;
    /**
     * recyclerView
     **/
    private RecyclerView recyclerView;
    /**
     * progress
     **/
    LinearLayout loadingView;
    /**
     * 数据页数
     **/
    private long pageIndex = 0;
    /**
     * presenter
     **/
    private Presenter_MyPurchaseList presenter;
    /**
     * 控制是否刷新打印服务状态
     **/
    public static boolean isRefreshPrintServerState;
    /**
     * data
     **/
    private List<OrderModel> orderList;
    /**
     * adt
     **/
    private PurchaseListAdapter adapter;
    /**
     * dialog
     */
    private AdShowRuleDialog ruleDialog;
    /**
     * 是否正在请求
     **/
    private boolean isRequesting = false;

    /**
     * Message 17 ends the guard that loadData starts. isRequesting is set true with the first
     * request and cleared 2000 ms later, so load-more scrolls are ignored for those first two
     * seconds.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                isRequesting = false;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purchase_list);
        if (null == presenter) {
            presenter = new Presenter_MyPurchaseList(this, this);
        }
        // Set true so the first onResume, which follows onCreate, checks the print service state.
        isRefreshPrintServerState = true;
        initViews();
        loadData();
    }

    /**
     * init
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("我的购买");

        customerServiceView = (TextView) findViewById(R.id.tv_right);
        customerServiceView.setVisibility(View.VISIBLE);
        customerServiceView.setText("客服");
        customerServiceView.setOnClickListener(this);

        /* back */
        findViewById(R.id.tv_left_back).setOnClickListener(this);

        loadingView = (LinearLayout) findViewById(R.id.dialog_loading_view);

        noPurchaseImage = (ImageView) findViewById(R.id.iv_no_purchase_buy);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                pageIndex = 0;
                presenter.fetchPageList(pageIndex, 1);
            }
        });
        LoadMoreOnScrollListener loadMoreListener = new LoadMoreOnScrollListener(new LoadMoreOnScrollListener.Listener() {
            @Override
            public void onLoadMore(RecyclerView recyclerview) {
                // isRequesting is only set in loadData, so this gate only blocks load-more during
                // the two-second window after the first request.
                if (!isRequesting) {
                    //加载更多
                    presenter.fetchPageList(++pageIndex, 2);
                    LogCus.d("load more >>> onLoadMore");
                }
            }
        }, recyclerView.getContext());
        recyclerView.addOnScrollListener(loadMoreListener);
    }

    private void loadData() {
        /* 数据适配 */
        if (presenter != null) {
            presenter.fetchPageList(pageIndex, 0);
            isRequesting = true;
            handler.sendEmptyMessageDelayed(17, 2000L);
        }
        // The adapter starts with an empty list. Responses reach it through fillData in
        // showListData.
        orderList = new ArrayList<>();
        adapter = new PurchaseListAdapter(this, orderList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped once the flag has been cleared by the coupon callbacks, so later resumes do not
        // recheck the service.
        if (null != presenter && isRefreshPrintServerState) {
            presenter.getPrintServerState();
        }
    }

    @Override
    public void showListData(List<OrderModel> orderModels, int loadType) {
        if (mIsViewDestroyed) return;
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        // fillData receives the loadType and merges the page accordingly.
        if (adapter != null) adapter.fillData(orderModels, loadType);
        // The empty-state image is only toggled for loadType 0 or 1, so an empty load-more page
        // leaves it as it was.
        switch (loadType) {
            case 0:
            case 1:
                if (orderModels != null && orderModels.size() > 0) {
                    noPurchaseImage.setVisibility(View.GONE);
                } else {
                    noPurchaseImage.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void isOnlinePrintService(boolean isOnline) {
        if (mIsViewDestroyed) return;
        // When online the flag stays true until showPrintCouponInfo clears it. When offline the
        // coupon info is cleared and the flag turned off at once.
        if (isOnline && null != presenter) {
            //  打开冲印--获取冲印信息
            presenter.getPrintServerInfo();
        }
        if (!isOnline && adapter != null) {
            adapter.clearCouponInfo();
            isRefreshPrintServerState = false;
        }
    }

    @Override
    public void showPrintCouponInfo(PrintCouponBean printCouponBean) {
        if (mIsViewDestroyed) return;
        if (adapter != null) {
            if (printCouponBean != null) {
                adapter.addCouponInfo(printCouponBean);
            } else {
                adapter.clearCouponInfo();
            }
        }
        // Cleared whether or not a coupon arrived, so later resumes skip the state check.
        isRefreshPrintServerState = false;
    }

    @Override
    public void showPrintServiceRule(String adDesc) {
        if (mIsViewDestroyed) return;
        // A null or empty description shows nothing. The dialog is created on first use and reused
        // afterwards with new content.
        if (!TextUtils.isEmpty(adDesc) && !mIsViewDestroyed) {
            if (ruleDialog == null) {
                ruleDialog = new AdShowRuleDialog(this);
            }
            ruleDialog.setAdContent(adDesc);
            ruleDialog.show();
        }
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) return;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) return;
        // Also ends the swipe-refresh spinner, so a finished request stops both indicators.
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int loadType) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Shows a one-button dialog with the customer service contact text.
                Dialogutils.showOneStageDialog(this, "", "客服邮箱：\n\n kefu@service.example", "好的");
                break;
            case R.id.tv_left_back:
                finish();
                break;
        }
    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showButton() {

    }
}
