/*
 * Shows paged account records of a single type in a list with load-more. onCreateView requests
 * page 0 in mode 0 and then builds the adapter. onLoadmore asks for the next page in mode 2, and
 * the presenter's results come back in the three-argument GetMonthAccountList, which replaces or
 * appends the adapter data. The other View_account_detail callbacks have empty bodies here. After
 * a successful token refresh, only request code 5 is sent again, starting from page 0.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.presenters.Presenter_account_detail;
import net.cydaren.iyd.response.model.AccountListsBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.Fixed;
import net.cydaren.iyd.views.adapters.FreezingAmountAdapter;
import net.cydaren.iyd.views.baseview.BaseFragmentHasItsMenu;
import net.cydaren.iyd.views.iview.View_account_detail;

public class FreezingAmountFragment extends BaseFragmentHasItsMenu implements OnLoadmoreListener,
        OnRefreshListener, View_account_detail {

    @InjectView(R.id.detail_recyclerview)
    RecyclerView detailRecyclerview;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private Activity activity;
    private Presenter_account_detail presenter;//p层
    /**
     * Given to the adapter at creation and, after each handled response, reassigned to
     * adapter.getData().
     */
    private List<AccountListsBean.ResultBean.AccountListBean> accountList;//所有明细数据
    private FreezingAmountAdapter adapter;
    /**
     * Set by getInstance and restored from the arguments; the same value goes to the adapter and
     * to every page request.
     */
    private int type;
    private long pageNumber = 0;


    /**
     * type and activity are set in fields, type is also kept in the arguments, and type is passed
     * to every page request.
     */
    public static FreezingAmountFragment getInstance(int i, Activity activity) {
        FreezingAmountFragment af = new FreezingAmountFragment();
        Bundle args = new Bundle();
        args.putInt("type", i);
        af.setArguments(args);
        af.type = i;
        af.activity = activity;
        return af;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_freezing_amount, container, false);
        ButterKnife.inject(this, view);
        if (activity == null) activity = getActivity();
        // The argument value wins, and the field set in getInstance is only the default.
        if (getArguments() != null) type = getArguments().getInt("type", type);
        // The request for page 0 goes out before initRecyclerView creates the adapter that its
        // result is shown in.
        initEmptyViews();
        initRecyclerView();
        return view;
    }

    private void initEmptyViews() {
        if (presenter == null) {
            presenter = new Presenter_account_detail(activity, this);
        }
        if (presenter != null) {
            pageNumber = 0;
            presenter.getOrderRecordDetailList(pageNumber, 0,type);
        }
    }


    private void initRecyclerView() {
        // accountList is created before the null check, so it exists even when the refresh layout
        // is missing and the adapter is never built.
        accountList = new ArrayList<>();
        if (refreshLayout == null) return;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        initRefreshLayout(refreshLayout, activity);
        // Pull refresh is turned off after initRefreshLayout has applied its setup, so the list
        // only grows by load-more.
        refreshLayout.setEnableRefresh(false);
        detailRecyclerview.setLayoutManager(new Fixed.LinearLayoutManager(activity));
        adapter = new FreezingAmountAdapter(activity,R.layout.freezing_amount_itme, accountList,type);
        detailRecyclerview.setAdapter(adapter);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        if (presenter != null) {
            // Pre-increment: from page 0 this requests page 1 in mode 2.
            presenter.getOrderRecordDetailList(++pageNumber, 2,type);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts at page 0 in mode 1, which makes GetMonthAccountList replace the list.
        pageNumber = 0;
        if (presenter != null) {
            presenter.getOrderRecordDetailList(pageNumber, 1,type);
        }
    }


    @Override
    public void GetAccountSettleList(AccountListsBean alltimeBean, int nest) {

    }

    @Override
    public void GetMonthAccountList(AccountListsBean alltimeBean, int mode) {

    }

    @Override
    public void GetMonthAccountList(AccountListsBean alltimeBean, int mode, int showData) {
        if (mIsViewDestroyed) return;
        if (refreshLayout!=null){
            //关闭刷新
            stopRefreshLayout(refreshLayout);
        }
        AccountListsBean.ResultBean result = alltimeBean.getResult();
        if (result == null) return;
        List<AccountListsBean.ResultBean.AccountListBean>    account_list = result.getAccount_list();
        switch (mode) {
            case 0:
            case 1:
                if (account_list == null||account_list.size()==0) {
                    adapter.setEmptyView(notDataView);
                } else {
                    adapter.setNewData(account_list);
                }
                break;
            case 2:
                if (account_list == null||account_list.size()==0)return;
                adapter.addData(account_list);
                break;
        }
        accountList = adapter.getData();
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed)return;
        if(dialogLoadingView!=null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed)return;
        if(dialogLoadingView!=null){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        // No toast is shown once the view has been destroyed.
        if (mIsViewDestroyed) return;
        ToastUtils.show(activity,msg);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void refreshToken(int requestCode) {
        int i = new Presenter_Token(activity).refreshToken();
        if (i==0){
            // Only requestCode 5 is retried. It restarts at page 0 with the current type.
            if (requestCode == 5){
                if (presenter!=null){
                    pageNumber=0;
                    presenter.getOrderRecordDetailList(pageNumber, 0,type);
                }
            }
        }

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void showTiXianRules(String trueNameMsg, String bankCardNumberMsg) {

    }



    @Override
    public void showWithdrawMoney(ResponseBean responseBean) {

    }
}
