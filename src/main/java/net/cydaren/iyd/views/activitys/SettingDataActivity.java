/*
 * Shows five display toggles for a user's data and keeps them in step with a presenter. onCreate
 * binds the views, installs the switch listeners, disables the switches and asks the presenter for
 * the stored settings. The answer arrives through showModifyGrapher, which copies each status into
 * a field, sets the matching switch and re-enables the switches. Each user toggle rewrites one
 * status field as 1 or 0 and sends all five fields back through setSettingData, so these fields
 * are the state shared between loading and saving.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_SettingDataActivity;
import net.cydaren.iyd.response.model.ModifyGrapherBean;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_SettingDataActivity;

public class SettingDataActivity extends BaseActivity implements View_SettingDataActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.add_shot_st)
    Switch addShotSt;
    @InjectView(R.id.download_num_st)
    Switch downloadNumSt;
    @InjectView(R.id.thank_money_st)
    Switch thankMoneySt;
    @InjectView(R.id.thank_num_st)
    Switch thankNumSt;
    @InjectView(R.id.upload_num_st)
    Switch uploadNumSt;
    /**
     * Created in loadSettingData during onCreate, before any switch can be enabled, so the
     * listeners use it without a null check.
     */
    private Presenter_SettingDataActivity presenter;
    /**
     * Each status mirrors one switch: 0 means off and any other loaded value means on, while user
     * toggles store only 1 or 0.
     */
    private int activityCountStatus;
    private int downloadCountStatus;
    private int rewardAmountStatus;
    private int rewordPeopleStatus;
    private int uploadCountStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_data);
        // Must run after setContentView so the injector finds the switches, and before
        // initListeners, which dereferences them.
        ButterKnife.inject(this);
        initListeners();
        // Switches stay disabled until the stored state has been loaded into the fields.
        setSwitchesEnabled(false);
        loadSettingData();
    }

    private void setSwitchesEnabled(boolean enabled) {
        addShotSt.setEnabled(enabled);
        downloadNumSt.setEnabled(enabled);
        thankMoneySt.setEnabled(enabled);
        thankNumSt.setEnabled(enabled);
        uploadNumSt.setEnabled(enabled);
    }

    /**
     * Reuses an existing presenter, so a second call only repeats the fetch.
     */
    private void loadSettingData() {
        if (presenter == null) {
            presenter = new Presenter_SettingDataActivity(this, this);
        }
        presenter.getSettingData();
    }

    private void initListeners() {
        tvTitle.setText("设置数据选项");

        // Each listener follows one pattern: it sets its own status to 1 or 0, then resends the
        // full set so the other four keep their loaded values. For example, with loaded statuses
        // 1,0,1,1,0 in argument order, unchecking thankMoneySt sends 1,0,0,1,0.
        thankMoneySt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // setChecked in showModifyGrapher also fires this callback, but the switch is not
            // pressed then, so the early return keeps a load from being echoed back as a save.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户设置，否则为程序更改开关状态
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    rewardAmountStatus = 1;
                } else {
                    rewardAmountStatus = 0;
                }
                presenter.setSettingData(activityCountStatus, downloadCountStatus,
                        rewardAmountStatus, rewordPeopleStatus, uploadCountStatus);
            }
        });
        uploadNumSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户设置，否则为程序更改开关状态
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    uploadCountStatus = 1;
                } else {
                    uploadCountStatus = 0;
                }
                presenter.setSettingData(activityCountStatus, downloadCountStatus,
                        rewardAmountStatus, rewordPeopleStatus, uploadCountStatus);
            }
        });
        downloadNumSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户设置，否则为程序更改开关状态
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    downloadCountStatus = 1;
                } else {
                    downloadCountStatus = 0;
                }
                presenter.setSettingData(activityCountStatus, downloadCountStatus,
                        rewardAmountStatus, rewordPeopleStatus, uploadCountStatus);
            }
        });
        thankNumSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户设置，否则为程序更改开关状态
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    rewordPeopleStatus = 1;
                } else {
                    rewordPeopleStatus = 0;
                }
                presenter.setSettingData(activityCountStatus, downloadCountStatus,
                        rewardAmountStatus, rewordPeopleStatus, uploadCountStatus);
            }
        });
        // addShotSt is the switch tied to activityCountStatus, the first argument of
        // setSettingData.
        addShotSt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 用户设置，否则为程序更改开关状态
                if (!buttonView.isPressed()) return;
                if (isChecked) {
                    activityCountStatus = 1;
                } else {
                    activityCountStatus = 0;
                }
                presenter.setSettingData(activityCountStatus, downloadCountStatus,
                        rewardAmountStatus, rewordPeopleStatus, uploadCountStatus);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * Bound to left_tv by the generated injector. It only closes the screen, because each toggle
     * was already sent when it was made.
     */
    @OnClick(R.id.left_tv)
    public void onViewClicked() {
        finish();
    }

    /**
     * These empty overrides give token refresh, progress and toast requests no visible effect on
     * this screen.
     */
    @Override
    public void refreshToken(int flag) {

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

    /**
     * Nothing happens when mIsViewDestroyed is set, when the result is null or when display_status
     * is null, and in those cases the switches stay disabled. Any nonzero status checks its
     * switch, so a stored 2 shows as on but stays 2 in the field until the user toggles that
     * switch, which replaces it with 1 or 0.
     */
    @Override
    public void showModifyGrapher(ModifyGrapherBean moodel) {
        if (!mIsViewDestroyed) {
            if (moodel.getResult() != null) {
                ModifyGrapherBean.ResultBean.DisplayStatusBean display_status = moodel.getResult().getDisplay_status();
                if (display_status == null) return;
                downloadCountStatus = display_status.getDownCountStatus();
                if (downloadCountStatus == 0) {
                    downloadNumSt.setChecked(false);
                } else {
                    downloadNumSt.setChecked(true);
                }
                activityCountStatus = display_status.getActivityCountStatus();
                if (activityCountStatus == 0) {
                    addShotSt.setChecked(false);
                } else {
                    addShotSt.setChecked(true);
                }
                uploadCountStatus = display_status.getUploadCountStatus();
                if (uploadCountStatus == 0) {
                    uploadNumSt.setChecked(false);
                } else {
                    uploadNumSt.setChecked(true);
                }
                rewardAmountStatus = display_status.getRewardAmountStatus();
                if (rewardAmountStatus == 0) {
                    thankMoneySt.setChecked(false);
                } else {
                    thankMoneySt.setChecked(true);
                }

                rewordPeopleStatus = display_status.getRewordPeopleStatus();
                if (rewordPeopleStatus == 0) {
                    thankNumSt.setChecked(false);
                } else {
                    thankNumSt.setChecked(true);
                }
                // The switches are enabled only after all five fields hold loaded values, so a
                // first toggle cannot send zeros for the others.
                setSwitchesEnabled(true);
            }
        }
    }
}
