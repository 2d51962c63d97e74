/*
 * Registration screen with a phone number, an SMS code and a password, which passes its work to
 * Presenter_RegistActivity_V310 and implements the view interface that presenter calls back. Every
 * click reaches the presenter first and is then handled here: back finishes the screen, the terms
 * link opens a web page, the right button starts registration, and the checkbox toggles password
 * visibility. The presenter is created in onCreate after view injection and is told to cancel
 * requests in onStop and onDestroy. Callbacks either read the three inputs or give the code button
 * to the presenter for its countdown.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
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

public class RegistActivity_V310 extends BaseActivity implements  View.OnClickListener, View_RegistActivity_V310 {

    @InjectView(R.id.show_psd)
    CheckBox show_psd;
    @InjectView(R.id.etPwdRegist)
    EditText etPwdRegist;
    @InjectView(R.id.msg_confirm)
    EditText msg_confirm;
    @InjectView(R.id.get_msg_confirm)
    TextView get_msg_confirm;
    @InjectView(R.id.etphoneNumRegist)
    EditText etphoneNumRegist;
    @InjectView(R.id.left_tv)
    TextView left_tv;
    @InjectView(R.id.right_tv)
    TextView right_tv;
    @InjectView(R.id.iyd_item)
    TextView iyd_item;//服务条款

    /**
     * Created once in onCreate and shared by every click handler and view callback, then set to
     * null in onDestroy.
     */
    Presenter_RegistActivity_V310 presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_activity_v310);
        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // must come before initClickListeners, which uses the injected fields.
        ButterKnife.inject(this);
        // The null check keeps an existing presenter rather than building a second one.
        if (presenter == null) {
            presenter = new Presenter_RegistActivity_V310(this, this);
        }
        this.activity = this;
        initClickListeners();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Pending requests are cancelled whenever the screen stops being visible, not only when it
        // is destroyed.
        presenter.cancleRequest();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed on unchanged, so the presenter decides what each request code means.
        presenter.onActivityResultPresenter(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancleRequest();
        this.presenter = null;
        this.activity = null;
    }

    /**
     * Only these five views get the shared listener. The three text inputs have no click handling.
     */
    private void initClickListeners() {
        left_tv.setOnClickListener(this);
        right_tv.setOnClickListener(this);
        get_msg_confirm.setOnClickListener(this);
        show_psd.setOnClickListener(this);
        iyd_item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The presenter sees each click before the local switch below, including the back click
        // that then finishes the screen.
        presenter.btnClicked(v);
        switch (v.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.iyd_item:
                //服务条款
                ToggleAcitivyUtil.toWebviewNoTokenPageActivity(this, "http://m.sportsphoto.example/policy/terms.html","");
                break;
            case R.id.right_tv:
                presenter.btnRegistePhoneNumClicked();
                break;
            case R.id.show_psd:
                // A CheckBox toggles before its click listener runs, so isChecked is already the
                // new state. Checked shows the password as plain text, and the label switches to
                // the action for the next click.
                if (show_psd.isChecked()) {
                    //设置为明文显示方式
                    etPwdRegist.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    show_psd.setText("隐藏");
                } else {
                    //设置为密文显示方式
                    etPwdRegist.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    show_psd.setText("显示");
                }
                // Moves the cursor back to the end of the password text after the display mode
                // changes.
                Selection.setSelection(etPwdRegist.getText(), etPwdRegist.getText().length());
                break;
        }
    }

    /**
     * Set in onCreate and cleared in onDestroy; it is the context for toasts and for hiding the
     * keyboard.
     */
    private Activity activity;
    @Override
    public void showToast(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void registeUsePhoneNum() {
        // Hands over the three input views themselves rather than their text, so the presenter
        // reads whatever they hold at that moment.
        presenter.getRegisteInfoPrestener(etphoneNumRegist, msg_confirm, etPwdRegist);
    }

    @Override
    public String getPhoneNum() {
        // Returns null only while the field is unset; otherwise it returns the text as a String,
        // which is empty when nothing was typed.
        return null != etphoneNumRegist ?
                String.valueOf(etphoneNumRegist.getText())
                : null;
    }

    @Override
    public void showSettingProfileRegist() { //注册成功，跳转到设置个人信息页面。
        ToggleAcitivyUtil.toSettingProfileActivity(this);
    }

    @Override
    public void getVerificationCode() {
        //设置立即获取文字变为禁止点击获取文字，倒计时
        presenter.setCountDownTimer(get_msg_confirm);
    }

    @Override
    public void sendVerificationCodeError() {
        // Restores the button's default label and stops the countdown that getVerificationCode
        // started, so the user can ask for a code again.
        get_msg_confirm.setText(ResourceUtils.getString(R.string.get_confirm_code));
        presenter.cancleTimer();
    }

    @Override
    public void hideSoftInputMethodFromWindow() {
        // Hides the keyboard for each of the three inputs, because focus may be in any of them.
        InputMethodUtil.hideSoftInput(etphoneNumRegist,activity);
        InputMethodUtil.hideSoftInput(msg_confirm,activity);
        InputMethodUtil.hideSoftInput(etPwdRegist, activity);
    }
}
