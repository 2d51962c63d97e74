/*
 * Lists the user's common photos and lets entries be deleted. onCreate binds the views, asks the
 * presenter for the profile list, then builds photoList and the adapter. The presenter answers
 * through getProfileListByUid, which fills photoList and switches between the list and the empty
 * text. Deletes arrive from the adapter callback, which asks the presenter to delete by id, then
 * drops the entry locally. The progress, toast and list callbacks return early once
 * mIsViewDestroyed is set.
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

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Present_CommonPhotoManagementActivity;
import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.adapters.CommonPhotoSettingAdpater;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_CommonPhotoManagement;

/**
 * 常用照片管理页
 */
public class CommonPhotoManagementActivity extends BaseActivity implements View_CommonPhotoManagement {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.no_data)
    TextView noData;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private CommonPhotoSettingAdpater adapter;
    private Present_CommonPhotoManagementActivity presenter;
    private List<ProfileListByUidBean.ListBean> photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_photo_management);
        ButterKnife.inject(this);
        tvTitle.setText("常用照片管理");
        // The request is sent before setupRecyclerView creates photoList and the adapter, so
        // getProfileListByUid depends on the answer arriving after onCreate has finished.
        requestProfileList();
        setupRecyclerView();
    }

    @Override
    public void showProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressbar() {
        if (mIsViewDestroyed) {
            return;
        }
        if (dialogLoadingView != null){
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void refreshToken(int status) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean profileListByUidBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null or empty list shows the empty text. Entries are appended, so a second answer adds
        // to the first: 3 shown plus 2 returned gives 5.
        if (profileListByUidBean.getList() != null && profileListByUidBean.getList().size() > 0){
            photoList.addAll(profileListByUidBean.getList());
            adapter.setNewData(photoList);
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        }else {
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showButton() {

    }

    @Override
    public void getLegalList(LegalListBean legalListBean) {
    }

    @Override
    public void getUserSafeguard(int status) {
    }

    /**
     * The presenter is made once and kept, so the delete callback later uses the same instance.
     */
    private void requestProfileList() {
        if (presenter == null) {
            presenter = new Present_CommonPhotoManagementActivity(CommonPhotoManagementActivity.this, this);
        }
        presenter.getProfileListByUid();
    }

    /**
     * 初始化recyclerview
     */

    private void setupRecyclerView(){
        photoList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonPhotoSettingAdpater(R.layout.item_common_photo_layout);
        recyclerView.setAdapter(adapter);
        adapter.setPhotoSegmentationDataListener(new CommonPhotoSettingAdpater.OnPhotoSegmentationDataListener() {
            @Override
            public void onDataChanged(ProfileListByUidBean.ListBean listBean) {

            }

            // The id is read before removal because remove shifts later items down: deleting
            // position 1 of 3 sends that item's id, then leaves 2 entries with the old position 2
            // now at 1.
            @Override
            public void onDeleteDate(int position) {
                if (presenter != null)
                   presenter.delProfileListById(photoList.get(position).getId());
                photoList.remove(position);
                adapter.notifyDataSetChanged();
                // Only the last removal switches to the empty text; earlier ones just redraw the
                // list.
                if (photoList.size() == 0){
                    recyclerView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * The back view closes the screen; the click arrives through the injector's debouncing
     * listener.
     */
    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }
}
