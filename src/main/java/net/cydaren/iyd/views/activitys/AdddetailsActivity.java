/*
 * Shows the bank card bound to the account and lets the user unbind it. Card details are fetched
 * through the presenter on every onResume and filled in by showGetBankInfo. The state button opens
 * a confirm dialog whose OK calls the presenter's Unbind, and showSuccess closes the screen when
 * the status is 0. When refreshToken is called, the request named by requestType is repeated once
 * beaseRefreshToken returns 0.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AddDetailsActivity;
import net.cydaren.iyd.response.model.GetBankInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AddDetailsActivity;

/**
 * 类描述：AdddetailsActivity
 * <p>
 * 显示已绑定的银行卡信息，可解除绑定
 */
public class AdddetailsActivity extends BaseActivity implements View_AddDetailsActivity {
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.bank_loge_iv)
    ImageView bankLogeIv;
    @InjectView(R.id.bank_name_tv)
    TextView bankNameTv;
    @InjectView(R.id.bank_card_number_tv)
    TextView bankCardNumberTv;
    @InjectView(R.id.bank_card_view)
    CardView bankCardView;
    @InjectView(R.id.btn_state)
    Button btnState;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private Presenter_AddDetailsActivity presenter;
    /**
     * Points to the most recently created instance; it is set in onCreate and is not cleared in
     * this class.
     */
    public static AdddetailsActivity adddetailsActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddetails);
        ButterKnife.inject(this);
        adddetailsActivity = this;
        // initViews only sets fixed texts; the card details arrive later, after onResume.
        initViews();
    }

    //获取银行卡的信息
    private void loadBankInfo() {
        // The presenter is created on the first onResume, so it exists before the user can tap the
        // unbind button.
        if (presenter == null) {
            presenter = new Presenter_AddDetailsActivity(this, this);
        }
        presenter.getBankCardInformation();
    }

    /**
     * 设置绑定银行卡的信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, so the card shown is refreshed on
        // every return.
        loadBankInfo();
    }

    private void initViews() {
        // The card view is made visible and the button labelled for unbinding, whatever the server
        // later returns.
        bankCardView.setVisibility(View.VISIBLE);
        btnState.setText("解除绑定");
        tvTitle.setText("银行卡");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.left_back_tv, R.id.btn_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                finish();
                break;
            case R.id.btn_state:
                Dialogutils.showTwoBlueDialog(AdddetailsActivity.this, ResourceUtils.getString(AdddetailsActivity.this, R.string.whether_to_remove_bindings),
                        ResourceUtils.getString(AdddetailsActivity.this, R.string.cancle),
                        ResourceUtils.getString(AdddetailsActivity.this, R.string.ok), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // refreshToken uses type 1 to repeat this call.
                                presenter.Unbind();
                            }
                        });
                break;
        }

    }

    @Override
    public void showMsg(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void showSuccess(ResponseBean bean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null bean is ignored. Status 0 closes the dialog and the screen before showing the
        // success toast; any other status shows the server's message and leaves both open.
        if (bean != null) {
            if (bean.getStatus() == 0) {
                Dialogutils.hideAialog();
                finish();
                ToastUtils.show(this, "解除绑定成功");
            } else {
                ToastUtils.show(this, bean.getMsg());
            }
        }

    }

    @Override
    public void showGetBankInfo(GetBankInfoBean.ResultBean info) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null result leaves the previous texts in place.
        if (info != null) {
            bankNameTv.setText(info.getBank_name());
            bankCardNumberTv.setText(info.getBank_card());
        }
    }

    @Override
    public void refreshToken(int requestType) {
        // Requests are repeated only when the token refresh returns 0. Type 0 fetches the card
        // again, type 1 repeats the unbind, and other types do nothing.
        if (beaseRefreshToken(this) == 0) {
            switch (requestType) {
                case 0:
                    if (presenter != null) {
                        presenter.getBankCardInformation();
                    }
                    break;
                case 1:
                    if (presenter != null) {
                        presenter.Unbind();
                    }
                    break;
            }
        }
    }
}
