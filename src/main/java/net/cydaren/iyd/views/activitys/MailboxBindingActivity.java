/*
 * Lets the user bind or change an email address by a mailed verification code. The TYPE intent
 * extra picks the mode and the code type sent to Presenter_MailboxBindingActivity. The code button
 * hashes the email with a timestamp and, after a confirmation dialog, asks the presenter to send a
 * code; the presenter answers through getVerificationCode or sendVerificationCodeError. The submit
 * button records a statistics event and asks the presenter to verify the code, and showSuccess
 * announces the binding on EventBus and finishes the screen. Callbacks return early once the
 * inherited mIsViewDestroyed flag is set.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MailboxBindingActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.BindingEmPhEveBus;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MailboxBindingActivity;

public class MailboxBindingActivity extends BaseActivity implements View_MailboxBindingActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.email_et)
    EditText emailEt;
    @InjectView(R.id.v_code_et)
    EditText vCodeEt;
    @InjectView(R.id.get_v_code_tv)
    TextView getVCodeTv;
    @InjectView(R.id.mailbox_btn)
    Button mailboxBtn;
    /**
     * Intent extra key read by readIntent; its value selects bind or change mode.
     */
    public static final String TYPE = "type";
    private Presenter_MailboxBindingActivity presenter;
    /**
     * Code type sent with both the send and the verify requests: 5 in bind mode, 9 otherwise.
     */
    long codeType;
    private int activityType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailbox_binding);
        ButterKnife.inject(this);
        // Must run before initViews, which branches on activityType.
        readIntent(getIntent());
        initViews();
        initPresenter();
    }

    private void readIntent(Intent intent) {
        // A missing extra defaults to 5, so a caller that passes nothing gets bind mode. Any other
        // value, for example 9 or 0, gives change mode with codeType 9.
        activityType = intent.getIntExtra(TYPE, 5);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_MailboxBindingActivity(this, MailboxBindingActivity.this);
        }
    }

    private void initViews() {
        if (activityType == 5) {
            tvTitle.setText("绑定邮箱");
            codeType = 5;
        } else {
            tvTitle.setText("修改邮箱");
            codeType = 9;
        }

        getVCodeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String email = emailEt.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    Dialogutils.showOneStageDialog(MailboxBindingActivity.this, "提示", "请输入邮箱号", "确认");
                    return;
                }
                // The same timestamp feeds both the hashed key and the getCode request. The key is
                // "iyd" plus the trimmed email plus the milliseconds, MD5 encoded and upper-cased.
                final long tenTime = System.currentTimeMillis();
                String key = "iyd" + email + tenTime;
                final String userKey = MD5Encoder.encode(key).toUpperCase();
                Dialogutils.showTwoBlueDialog(
                        MailboxBindingActivity.this,
                        "是否确认给邮箱号" + email + "发送邮件吗？",
                        "取消",
                        "确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs only when the user confirms; the dialog is hidden whether
                                // or not a presenter exists.
                                if (presenter != null) {
                                    presenter.getCode(email, codeType, userKey, LoginManager.getUserThirdPartyUid(), tenTime);
                                }
                                Dialogutils.hideAialog();
                            }
                        }
                );
            }
        });

        mailboxBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String email = emailEt.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    Dialogutils.showOneStageDialog(
                            MailboxBindingActivity.this,
                            "提示",
                            "请输入邮箱号",
                            "确认");
                    return;
                }
                // The code is checked as typed, without trimming.
                String vCode = vCodeEt.getText().toString();
                if (TextUtils.isEmpty(vCode)) {
                    Dialogutils.showOneStageDialog(
                            MailboxBindingActivity.this,
                            "提示",
                            "请输入验证码",
                            "确认");
                    return;
                }
                // A statistics event carrying the third-party uid is sent before verification, so
                // it is recorded even if verification later fails.
                Map<String, String> params = new HashMap<>();
                params.put("uid", LoginManager.getUserThirdPartyUid() + "");
                String groupString = StatisticsUtils.getSelfparams(params);
                String finalParams = StatisticsUtils.getFinalParams(MailboxBindingActivity.this, "or1112", "or111", groupString, "0");
                StatisticsUtils.fetchDataStatistics(finalParams);
                if (presenter != null) {
                    presenter.verifySmsVerificationCode(email, vCode, codeType, LoginManager.getUserThirdPartyUid());
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }


    @OnClick(R.id.left_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void showProgressbar() {

    }

    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(MailboxBindingActivity.this, message);
    }

    @Override
    public void refreshToken(int status) {
        if (mIsViewDestroyed) {
            return;
        }
    }

    @Override
    public void sendVerificationCodeError(int status) {
        if (mIsViewDestroyed) {
            return;
        }
        // Restores the code button's white text and its verifying_code label and stops the
        // countdown, so the user can request another code.
        getVCodeTv.setTextColor(getResources().getColor(R.color.white));
        getVCodeTv.setText(R.string.verifying_code);
        presenter.cancleTimer();
    }

    @Override
    public void getVerificationCode() {
        if (mIsViewDestroyed) {
            return;
        }
        // The presenter drives the countdown shown on the code button.
        presenter.setCountDownTimer(getVCodeTv);
    }

    @Override
    public void showSuccess(int status, String email) {
        if (mIsViewDestroyed) {
            return;
        }
        // Only status 0 counts as success: subscribers receive a BindingEmPhEveBus event, the user
        // sees a toast, and the screen closes. Other statuses do nothing here.
        if (status == 0) {
            EventBus.getDefault().post(new BindingEmPhEveBus());
            showToast("绑定成功");
            finish();
        }
    }
}
