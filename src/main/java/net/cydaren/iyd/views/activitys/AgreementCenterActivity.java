/*
 * Lists the legal agreements in a recycler view. onCreate inflates the layout, injects the views,
 * sets the title, asks the presenter for the agreement list and builds the adapter. The list comes
 * back in getLegalList, which hands a non-empty result to the adapter. The screen implements the
 * photo-management view interface, so it keeps several callbacks with empty bodies. The loading
 * view and toasts respond only while the view is not marked destroyed.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Present_CommonPhotoManagementActivity;
import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.AgreementAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_CommonPhotoManagement;

/**
 * 协议中心
 */
public class AgreementCenterActivity extends BaseActivity implements View_CommonPhotoManagement {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Created once, in loadLegalList.
     */
    private Present_CommonPhotoManagementActivity presenter;
    private AgreementAdpater adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_center);
        ButterKnife.inject(this);
        tvTitle.setText("协议中心");
        loadLegalList();
        // getLegalList writes into the adapter made here, so the adapter has to exist before the
        // list response is delivered.
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AgreementAdpater(this, R.layout.itme_agreement_layout);
        recyclerview.setAdapter(adapter);
    }

    /**
     * 获取协议协议中心列表
     */
    private void loadLegalList() {
        if (null == presenter) {
            presenter = new Present_CommonPhotoManagementActivity(this, this);
        }
        presenter.getLegalList();

    }

    @OnClick({R.id.left_back_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
        }
    }

    /**
     * 条款列表回调
     * @param bean bean
     */
    @Override
    public void getLegalList(LegalListBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null or empty result leaves the adapter unchanged, and no empty-state message is
        // shown.
        if (bean.getResult() != null && bean.getResult().size() > 0) {
            adapter.setNewData(bean.getResult());
        }
    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean bean) {
    }

    @Override
    public void getUserSafeguard(int code) {
    }

    @Override
    public void showButton() {
    }


    @Override
    public void showProgressbar() {
        // Callbacks that arrive after destruction are ignored, and the null check also covers
        // views that reset has cleared.
        if (mIsViewDestroyed) {
            return;
        }
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (null != dialogLoadingView) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String info) {
        if (mIsViewDestroyed) {
            return;
        }
        // After the destroyed check, the presenter's message is shown as a toast through
        // ToastUtils.
        ToastUtils.show(this, info);
    }

    @Override
    public void refreshToken(int what) {
    }
}
