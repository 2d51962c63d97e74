/*
 * Shows whether the user has bound a bank card and how far identity verification has got, and
 * sends taps on the two rows to the matching next screen. onCreate inflates the layout, injects
 * the views and creates the presenter, which asks for the status at once. onResume asks again, so
 * the labels update after the user returns from a sub-screen; on first open both calls run. The
 * presenter answers through showInfor, which caches the result in resultBean, and the click
 * handler reads only that cached copy. showProgressbar and hideProgressbar toggle a loading
 * overlay around requests.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_PersonalInformationActivity;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_PersonalInformationActivity;

/**
 * description:添加个人信息界面，银行和身份信息(未添加状态有：未添加和已添加的状态)
 */

public class PersonalInformationActivity extends BaseActivity implements View_PersonalInformationActivity {
    @InjectView(R.id.tv_title)//标题类
    TextView tvTitle;
    @InjectView(R.id.bank_infor_state_yes)//银行信息有
    TextView bankInforStateYes;
    @InjectView(R.id.bank_infor_state_no)//银行信息没
    TextView bankInforStateNo;
    @InjectView(R.id.bank_card_back)//银行卡
    ImageView bankCardBack;
    @InjectView(R.id.id_infor_state_yes)//身份信息有
    TextView idInforStateYes;
    @InjectView(R.id.id_infor_state_no)//身份信息没有
    TextView idInforStateNo;
    @InjectView(R.id.id_card_back)//身份证
    ImageView idCardBack;
    private Presenter_PersonalInformationActivity presenter;
    /**
     * Copies of the last received states, kept as long to match the getters and cast to int only
     * for the switches.
     */
    private long identityVerifyState;
    private long bindingState;
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Latest non-null result, and null until the first one arrives; onViewClicked depends on it.
     */
    UserVerifyInfoBean.ResultBean resultBean;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.inject(this);
        initPresenter();
        initData();
    }

    /**
     * The null check means the presenter is built and the first request sent only once per
     * activity instance, while the back-arrow listener is set on every call.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_PersonalInformationActivity(this, this);
            presenter.showInfo();
        }
        leftBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.showInfo();
        }
    }

    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After reset the injected fields are null, which is why showInfor and the progress
        // methods check their views before touching them.
        ButterKnife.reset(this);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showInfor(UserVerifyInfoBean verifyInfo) {
        // A late reply that arrives after onDestroy finds the labels nulled and is dropped here; a
        // reply without a result returns early and keeps the previous resultBean.
        if (verifyInfo != null && bankInforStateYes != null && bankInforStateNo != null) {
            UserVerifyInfoBean.ResultBean result = verifyInfo.getResult();
            if (result == null) {
                return;
            }
            resultBean = result;
            //银行卡
            bindingState = result.getIs_binding();
            // Only 0 and 1 are handled; any other value leaves both bank labels as they were. For
            // example, 1 shows "已绑定" on the yes label and hides the no label.
            switch ((int) bindingState) {
                case 0:
                    bankInforStateNo.setVisibility(View.VISIBLE);
                    bankInforStateNo.setText("未绑定");
                    bankInforStateYes.setVisibility(View.GONE);
                    break;
                case 1:
                    bankInforStateYes.setVisibility(View.VISIBLE);
                    bankInforStateNo.setVisibility(View.GONE);
                    bankInforStateYes.setText("已绑定");
                    break;
            }
            identityVerifyState = result.getIdentity_is_verify();
            //身份信息
            switch ((int) identityVerifyState) {
                case 0:
                    idInforStateYes.setVisibility(View.GONE);
                    idInforStateNo.setVisibility(View.VISIBLE);
                    idInforStateNo.setText("未认证");
                    break;
                case 1:
                    idInforStateYes.setVisibility(View.GONE);
                    idInforStateNo.setVisibility(View.VISIBLE);
                    idInforStateNo.setText("认证中");

                    break;
                case 2:
                    idInforStateYes.setVisibility(View.VISIBLE);
                    idInforStateNo.setVisibility(View.GONE);
                    idInforStateYes.setText("认证成功");
                    break;
                case 3:
                    idInforStateYes.setVisibility(View.GONE);
                    idInforStateNo.setVisibility(View.VISIBLE);
                    idInforStateNo.setText("认证失败");
                    break;
            }
        }
    }
    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到银行卡信息详情或者添加银行卡信息
     * 跳转到添加身份信息
     *
     * @param view
     */
    @OnClick({R.id.bank_card_rela, R.id.id_card_rela})
    public void onViewClicked(View view) {
        // Taps before the first result arrives do nothing, because both branches read from
        // resultBean.
        if(resultBean==null){
            return;
        }
        switch (view.getId()) {
            case R.id.bank_card_rela:
                // Only exactly 1 counts as bound and opens the details screen; every other value
                // opens the add-card screen and passes the bank description along.
                if (resultBean.getIs_binding() == 1) {
                    //跳转到身份详情(银行卡详情)
                    ToggleAcitivyUtil.toAdddetailsActivity(this);
                } else {
                    //跳转到添加银行卡
                    ToggleAcitivyUtil.toAddBankCardActivity(this,resultBean.getBank_describe());
                }
                break;
            case R.id.id_card_rela:
                // Only exactly 0 blocks identity verification, so a binding value other than 0 or
                // 1 opens add-card from the bank row but still allows certification here.
                if (resultBean.getIs_binding() == 0L) {
                    ToastUtils.show(this, "要先绑定银行卡哦！");
                } else {
                    //跳转到身份认证
                    ToggleAcitivyUtil.toCertificationActivity(this);
                }

                break;
        }
    }


    /**
     * Left empty, so a token-refresh request from the presenter has no effect on this screen.
     */
    @Override
    public void refreshToken(int requestCode) {

    }
}
