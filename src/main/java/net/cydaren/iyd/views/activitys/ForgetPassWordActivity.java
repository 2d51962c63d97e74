/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * types a new password and submits. It reuses the registration presenter, with btnFindPwdClicked
 * called once in onCreate. It implements the registration view interface so the presenter can read
 * the phone number, start or cancel the code countdown, open the profile screen and hide the
 * keyboard. Every click goes to the presenter first and is then handled here for back, password
 * visibility and reset.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_RegistActivity_V310;
import net.cydaren.iyd.utils.InputMethodUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_RegistActivity_V310;

public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener, View_RegistActivity_V310 {

    @InjectView(R.id.left_tv)
    TextView left_tv;
    @InjectView(R.id.etphoneNum_regist)
    EditText etphoneNumRegist;
    @InjectView(R.id.msg_confirm)
    EditText msg_confirm;
    @InjectView(R.id.get_msg_confirm)
    TextView get_msg_confirm;
    @InjectView(R.id.et_pwd_regist)
    EditText etPwdRegist;
    @InjectView(R.id.show_psd)
    CheckBox show_psd;
    @InjectView(R.id.reset_psd)
    TextView reset_psd;

    Presenter_RegistActivity_V310 presenter;
    /**
     * Same object as this, set in onCreate; used as the Context for toasts and for hiding the
     * keyboard.
     */
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.inject(this);

        if (presenter == null) {
            presenter = new Presenter_RegistActivity_V310(this, this);
        }
        context = this;
        initClickListeners();
        // Called after the listeners are wired, so the presenter is set up before any click can
        // reach it.
        presenter.btnFindPwdClicked();
    }

    private void initClickListeners() {


        left_tv.setOnClickListener(this);
        // get_msg_confirm has no case in onClick; its click is handled only through
        // presenter.btnClicked.
        get_msg_confirm.setOnClickListener(this);
        show_psd.setOnClickListener(this);
        reset_psd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch for every click, so the presenter also sees the back, show_psd
        // and reset_psd clicks handled below.
        presenter.btnClicked(v);

        switch (v.getId()) {

            case R.id.left_tv:
                // 返回
                finish();

                break;

            case R.id.show_psd:
                // A CheckBox has already toggled when its click listener runs, so isChecked is the
                // new state: checked shows the password as plain text and labels the box with the
                // hide text, unchecked masks it again.
                if (show_psd.isChecked()) {
                    // 明文显示
                    etPwdRegist.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    show_psd.setText("隐藏");
                } else {
                    // 密文显示
                    etPwdRegist.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show_psd.setText("显示");
                }
                // 光标移到末尾
                Selection.setSelection(etPwdRegist.getText(), etPwdRegist.getText().length());

                break;
            case R.id.reset_psd: // 重置密码
                // The phone, code and password fields are handed to the presenter, which reads and
                // submits them.
                presenter.getRegisteInfoPrestener(etphoneNumRegist, msg_confirm, etPwdRegist);

                break;
            default:
                break;
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(context, msg);
    }

    @Override
    public void registeUsePhoneNum() {
        // Same call as the reset_psd click, so the presenter can start submission through the view
        // interface as well.
        presenter.getRegisteInfoPrestener(etphoneNumRegist, msg_confirm, etPwdRegist);
    }

    @Override
    public String getPhoneNum() {
        // Returns null when the field is not bound, otherwise the current text as a String, empty
        // if nothing was typed.
        return etphoneNumRegist != null ? String.valueOf(etphoneNumRegist.getText()) : null;
    }

    @Override
    public void showSettingProfileRegist() {
        ToggleAcitivyUtil.toSettingProfileActivity(this);
    }

    @Override
    public void getVerificationCode() {
        // The countdown is run by the presenter on the get-code TextView.
        presenter.setCountDownTimer(get_msg_confirm);
    }

    @Override
    public void sendVerificationCodeError() {
        // Puts the retry text on the get-code button and stops the countdown that
        // getVerificationCode started.
        get_msg_confirm.setText(ResourceUtils.getString(R.string.get_msg_confirm_try_again));
        presenter.cancleTimer();
    }

    @Override
    public void hideSoftInputMethodFromWindow() {
        // Hides the keyboard for each of the three inputs, since any one of them may hold focus.
        InputMethodUtil.hideSoftInput(etphoneNumRegist, context);
        InputMethodUtil.hideSoftInput(msg_confirm, context);
        InputMethodUtil.hideSoftInput(etPwdRegist, context);
    }
}
