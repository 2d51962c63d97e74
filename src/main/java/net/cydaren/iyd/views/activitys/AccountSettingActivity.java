/*
 * Account security settings screen that shows whether a phone number, an email address and a
 * WeChat account are bound, and opens a screen to bind or change each one. onCreate binds the
 * views and sets the title. Each onResume asks the presenter for the user's details, and
 * showGetUserTel fills the three rows. It also stores the phone number and an email state, which
 * onViewClicked later uses to pick where to go. The WeChat row starts a WeChat login whose result
 * arrives in wxBidingSuccess, and refreshToken repeats the lookup after a token refresh.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AccountSettingActivity;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;

/**
 * 账户安全设置页面
 */

public class AccountSettingActivity extends BaseActivity implements View_AccountSettingActivity {

    /**
     * Holds the most recently created screen, so that stopActivity can finish it from static code.
     */
    public static AccountSettingActivity instance;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.account_setting_prompt_tv)
    TextView accountSettingPromptTv;
    @InjectView(R.id.email_prompt_tv)
    TextView emailPromptTv;
    @InjectView(R.id.email_prompt_real)
    RelativeLayout emailPromptReal;
    @InjectView(R.id.account_setting_rala)
    RelativeLayout accountSettingRala;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.weichar_prompt_tv)
    TextView wecharPromptTv;
    @InjectView(R.id.wechar_setting_rala)
    RelativeLayout wecharSettingRala;
    /**
     * Phone number stored by the last successful lookup; while it is empty or null, the phone row
     * opens the binding screen instead of the change screen.
     */
    private String tel;
    /**
     * Stays 0 until a lookup sets it, then becomes 5 when no email came back and 9 when one did;
     * onViewClicked passes it unchanged to the mailbox binding screen.
     */
    private int emailBindState;//邮箱绑定状态
    /**
     * Created on the first resume and reused after that; refreshToken and the WeChat click do
     * nothing while it is still null.
     */
    private Presenter_AccountSettingActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        instance = this;
        // Injection must follow setContentView so the ids can be found, and must come before
        // initTitle, which reads tvTitle.
        ButterKnife.inject(this);
        initTitle();
    }

    /**
     * Does nothing when no screen has been created yet.
     */
    public static void stopActivity() {
        if (instance != null) {
            instance.finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //刷新账户绑定信息
        loadUserTel();
    }

    private void loadUserTel() {
        if (presenter == null) {
            presenter = new Presenter_AccountSettingActivity(this, this);
        }
        presenter.getUserTel();
    }

    private void initTitle() {
        if (tvTitle != null) {
            tvTitle.setText("账户安全设置");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the injected fields back to null, which is why the view methods check them for null
        // before use.
        ButterKnife.reset(this);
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

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * A non-zero result from the base interceptor ends the call. With 0, only which equal to 0
     * repeats the lookup; for example, intercept 0 with which 1 sends no request.
     */
    @Override
    public void refreshToken(int which) {
        //拦截器
        int intercept = beaseRefreshToken(this);
        if (0 != intercept) {
            return;
        }
        if (which == 0)
        //刷新成功 重新请求
        {
            if (presenter != null) {
                presenter.getUserTel();
            }
        }
    }

    @Override
    public void getPatchca(PrintAddrInfoBean printAddrInfoBean) {

    }

    @Override
    public void getVerificationCode() {

    }

    @Override
    public void getchangeTel(ResponseBean responseBean) {

    }

    @Override
    public void showLoginByCode(LoginBean loginBean) {

    }

    @Override
    public void showButton() {

    }

    @Override
    public void sendVerificationCodeError(int codeNum) {

    }

    /**
     * A null bean is ignored. Status 0 stores tel and updates the WeChat, phone and email rows: an
     * empty value shows 点击绑定 in the white_black color, while a present value is shown as text in
     * the hint color. Any other status only writes the account_binding_prompt text into the phone
     * row.
     */
    @Override
    public void showGetUserTel(final AccountSettingBean bean) {
        if (null == bean) {
            return;
        }
        if (bean.getStatus() == 0) {
            //成功
            tel = bean.getResult().getTel();
            String email = bean.getResult().getEmail();
            String nickename = bean.getResult().getWx_nickname();
            // An empty nickname keeps the row enabled so a click starts binding; a bound nickname
            // disables the row, so it no longer delivers clicks.
            if (TextUtils.isEmpty(nickename)) {
                if (wecharPromptTv != null) {
                    //没绑定
                    wecharSettingRala.setEnabled(true);
                    wecharPromptTv.setTextColor(getResources().getColor(R.color.white_black));
                    wecharPromptTv.setText("点击绑定");
                }
            } else {
                if (wecharPromptTv != null) {
                    //已绑定
                    wecharSettingRala.setEnabled(false);
                    wecharPromptTv.setTextColor(getResources().getColor(R.color.tv_hint_color));
                    wecharPromptTv.setText(nickename);
                }
            }
            if (TextUtils.isEmpty(tel)) {
                //没有绑定
                if (accountSettingPromptTv != null && accountSettingRala != null) {
                    accountSettingPromptTv.setTextColor(getResources().getColor(R.color.white_black));
                    accountSettingPromptTv.setText("点击绑定");
                }
            } else {
                //已绑定
                if (accountSettingPromptTv != null && accountSettingRala != null) {
                    accountSettingPromptTv.setTextColor(getResources().getColor(R.color.tv_hint_color));
                    accountSettingPromptTv.setText(tel);
                }
            }
            // emailBindState changes only when both email views exist; if either is null, the
            // previous value stays.
            if (TextUtils.isEmpty(email)) {
                //未绑定
                if (emailPromptTv != null && emailPromptReal != null) {
                    emailBindState = 5;
                    emailPromptTv.setTextColor(getResources().getColor(R.color.white_black));
                    emailPromptTv.setText("点击绑定");
                }
            } else {
                //已绑定
                if (emailPromptTv != null && emailPromptReal != null) {
                    emailBindState = 9;
                    emailPromptTv.setTextColor(getResources().getColor(R.color.tv_hint_color));
                    emailPromptTv.setText(email);
                }
            }
        } else {
            if (accountSettingPromptTv != null) {
                //未绑定
                accountSettingPromptTv.setText(ResourceUtils.getString(this, R.string.account_binding_prompt));
            }
        }
    }

    /**
     * Status 0 toasts and closes this screen. Any other status shows a dialog whose button opens
     * the merge screen with tel, WeChat openid, access token and third-party uid.
     */
    @Override
    public void wxBidingSuccess(final int status, String msg, final String openId, final String accessToken) {
        //绑定失败 需要提示
        if (status == 0) {
            //绑定成功
            showToast("绑定成功");
            finish();
        } else {
            //失败
            Dialogutils.showOneDialog(this, "提示", msg, "好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tel is the value stored by the last successful lookup, or null if no lookup
                    // has stored one.
                    ToggleAcitivyUtil.toSelectMergeInformationActivity(AccountSettingActivity.this, tel,
                            openId, accessToken, LoginManager.getUserThirdPartyUid());
                    Dialogutils.hideAialog();
                }
            });
        }
    }

    /**
     * The four ids match the listeners set up in the injector, and each click is told apart by its
     * view id.
     */
    @OnClick({R.id.left_back_tv, R.id.account_setting_rala, R.id.email_prompt_real, R.id.wechar_setting_rala})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv://左箭头返回
                finish();
                break;
            case R.id.account_setting_rala://手机号码绑定
                // The decision uses tel from the last lookup, so a click before any lookup
                // finishes opens the binding screen.
                if (TextUtils.isEmpty(tel)) {
                    ToggleAcitivyUtil.toPhotoBindingActivity(this, LoginManager.getUserThirdPartyUid(), null, null, null, 0);
                } else {
                    ToggleAcitivyUtil.toPhoneNumberSettingActivity(this, null);
                }
                break;
            case R.id.email_prompt_real://邮箱绑定
                ToggleAcitivyUtil.toMailboxBindingActivity(this, emailBindState);
                break;
            case R.id.wechar_setting_rala://微信绑定
                //绑定微信
                if (null != presenter) {
                    // The outcome of the login comes back through wxBidingSuccess.
                    presenter.wechatLogin(this);
                }
                break;
        }
    }
}
