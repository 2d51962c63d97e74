/*
 * Settings screen with one switch that mirrors a user safeguard value held by
 * Present_CommonPhotoManagementActivity. onCreate injects the views, creates the presenter, asks
 * it for the current value and then attaches the switch listener. The presenter answers through
 * getUserSafeguard, and every toggle is sent back with setUserSafeguard. The mapping is inverted:
 * safeguard 0 shows as checked, checking sends 0 and unchecking sends 1. The other
 * View_CommonPhotoManagement callbacks do nothing here.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Present_CommonPhotoManagementActivity;
import net.cydaren.iyd.response.model.LegalListBean;
import net.cydaren.iyd.response.model.ProfileListByUidBean;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_CommonPhotoManagement;

public class PhotoPresentationManagActivity extends BaseActivity implements View_CommonPhotoManagement {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private Present_CommonPhotoManagementActivity presenter;
    @InjectView(R.id.open_sb)
    SwitchButton openSb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_presentation_manag);
        ButterKnife.inject(this);
        tvTitle.setText("照片呈现管理");
        // initData must run before setListeners, because the listener calls the presenter without
        // a null check.
        initData();
        setListeners();
    }

    private void setListeners() {
        openSb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                presenter.setUserSafeguard(isChecked ? 0 : 1);
            }
        });
    }

    private void initData() {
        if (presenter == null) {
            presenter = new Present_CommonPhotoManagementActivity(this, this);
        }
        presenter.getUserSafeguard();
    }

    @Override
    public void getLegalList(LegalListBean bean) {

    }

    @Override
    public void getProfileListByUid(ProfileListByUidBean bean) {

    }


    @Override
    public void getUserSafeguard(int safeguard) {
        if (mIsViewDestroyed) {
            return;
        }
        // Skips the update if the view has been destroyed or the switch was never injected; any
        // value other than 0 shows as unchecked.
        if (openSb != null) {
            openSb.setChecked(safeguard == 0);
        }
    }

    @Override
    public void refreshToken(int type) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String msg) {

    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }
}
