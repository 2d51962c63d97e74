/*
 * Shows the login options screen: a phone number field, an agreement checkbox with a tappable,
 * partly coloured agreement text, a phone login button and a WeChat login button. Both login
 * buttons require the box to be checked. Phone login validates the number and opens the graphic
 * verification code screen. WeChat login goes through Presenter_Guide_V310, which reports back
 * through the View_LoginOptActivity methods such as showProgressBar and showWxRegister. onCreate
 * must inject the views before initViews, because the listeners are attached to injected fields.
 */
package net.cydaren.iyd.views.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Guide_V310;
import net.cydaren.iyd.response.model.RegisterBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.iview.View_LoginOptActivity;

/**
 * 描述：登录选项
 */
public class LoginOptsActivity extends FragmentActivity implements View_LoginOptActivity {
    @InjectView(R.id.phonenum_et)
    EditText phonenumEt;
    @InjectView(R.id.check_aiyundong_agreement)
    CheckBox checkAiyundongAgreement;
    @InjectView(R.id.aiyundong_agreement_tv)
    TextView aiyundongAgreementTv;
    @InjectView(R.id.login_btn)
    TextView loginBtn;
    @InjectView(R.id.weixin_login_tv)
    TextView weixinLoginTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    private Presenter_Guide_V310 presenter;
    /**
     * Set to the newest instance in onCreate.
     */
    public static LoginOptsActivity loginOptsActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_opts);
        // Must run before initViews, which dereferences loginBtn, weixinLoginTv and
        // aiyundongAgreementTv.
        ButterKnife.inject(this);
        loginOptsActivity = LoginOptsActivity.this;
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        // Created only once; this activity is passed for both constructor arguments.
        if (presenter == null) {
            presenter = new Presenter_Guide_V310(this, this);
        }
    }

    private void initViews() {
        SpannableString text = new SpannableString(getResources().getString(R.string.aiyundong_agreement));

        ForegroundColorSpan service = new ForegroundColorSpan(Color.parseColor("#ff9011"));
        // Colours the characters at indexes 3 through 11 of the agreement string, since the end
        // index 12 is exclusive. The string resource must therefore be at least 12 characters
        // long, or setSpan throws.
        text.setSpan(service, 3, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (aiyundongAgreementTv != null) {
            aiyundongAgreementTv.setText(text);
        }

        loginBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The checks run in order. Empty input shows one dialog, a malformed number shows
                // a different dialog, and only a valid number reaches the agreement check. For
                // example, "  " trims to empty and stops at the first check.
                String phonenum = phonenumEt.getText().toString().trim();
                if (TextUtils.isEmpty(phonenum)) {
                    showMessageDialog(ResourceUtils.getString(LoginOptsActivity.this, R.string.enter_phone_number));
                    return;
                }
                if (!PhoneUtil.isMobileNum(phonenum)) {
                    showMessageDialog(ResourceUtils.getString(R.string.input_phone_num));
                    return;
                }
                // An unchecked agreement shows only a toast, and nothing is sent.
                if (checkAiyundongAgreement.isChecked()) {
                    //直接跳转到获取图形验证码页面
                    ToggleAcitivyUtil.toGraphicVerificationCodeActivity(LoginOptsActivity.this, phonenum);
                } else {
                    ToastUtils.show(LoginOptsActivity.this, "同意《爱云动服务协议》才能登录哦！");
                }
            }
        });

        weixinLoginTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Uses the same agreement gate as phone login; the WeChat flow and its callbacks
                // are handled by the presenter.
                if (checkAiyundongAgreement.isChecked()) {
                    if (presenter != null) {
                        presenter.wechatLogin(LoginOptsActivity.this);
                    }
                } else {
                    ToastUtils.show(LoginOptsActivity.this, "同意《爱云动服务协议》才能登录哦！");
                }


            }
        });

        aiyundongAgreementTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the agreement in a web page whose address is a fixed host joined with the
                // aiyundong_xieyi string resource.
                ToggleAcitivyUtil.toWebviewNoTokenPageActivity(LoginOptsActivity.this, "http://m.sportsapp.example" + getString(R.string.aiyundong_xieyi), "爱云动服务协议");
            }
        });

    }

    /**
     * One-button dialog with the hint title and an OK label, used by both phone number checks.
     */
    private void showMessageDialog(String errormessage) {
        Dialogutils.showOneStageDialog(
                LoginOptsActivity.this,
                ResourceUtils.getString(LoginOptsActivity.this, R.string.hint), errormessage,
                ResourceUtils.getString(LoginOptsActivity.this, R.string.ok));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with inject in onCreate; afterwards the injected fields are null, which the null
        // checks in showProgressBar and hideProgressBar tolerate.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showProgressBar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressBar() {
        if (dialogLoadingView != null) {
            dialogLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showWxRegister(RegisterBean wxRegBean, String openId, String accessToken) {
        // Handles the presenter's WeChat registration result; only status 0 with a non-null result
        // does anything. The login type is saved under "user_utype" first. A non-zero tel_status
        // then opens the phone binding screen with the uid, the attention value, the openId, the
        // accessToken and tel_status itself, while tel_status 0 leaves the user on this screen.
        if (wxRegBean == null) {
            return;
        }

        int status = wxRegBean.getStatus();
        if (status == 0) {
            RegisterBean.ResultBean result = wxRegBean.getResult();
            if (result == null) {
                return;
            }
            int utype = result.getUtype();//用于保存登录的类型
            PreferencesUtils.putInt(LoginOptsActivity.this, "user_utype", utype);

            int tel_status = result.getTel_status();
            String need_paasword = result.getAttention();
            if (tel_status != 0) {
                int uid = result.getUid();
                ToggleAcitivyUtil.toPhotoBindingActivity(LoginOptsActivity.this, uid, need_paasword, openId, accessToken, tel_status);
            }
        }
    }

    @Override
    public void refreshToken(int status) {
    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }


}
