/*
 * Login screen that takes a phone number and password and leaves the login work to a
 * Presenter_LoginActivityV310. onCreate reads whether the screen was opened from another page,
 * inflates the layout, binds the views through ButterKnife, sets this activity as their click
 * listener and creates the presenter, in that order. Each click goes first to the presenter and
 * then to a switch on the view id. The View_LoginActivity_V310 methods below show toasts, start
 * the phone login and report statistics. Pending presenter requests are cancelled in onStop and
 * onDestroy.
 */
package net.cydaren.iyd.views.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_LoginActivityV310;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_LoginActivity_V310;

public class LoginActivityV310 extends BaseActivity implements View_LoginActivity_V310, View.OnClickListener {

    /**
     * Intent extra key; a caller sets it to true to mark that the login was opened from another
     * page, and it defaults to false when absent.
     */
    public static final String ARG_FROM_OTHER_PAGE_BOOL = "LoginActivity_arg_from_other_page_bool";
    @InjectView(R.id.left_back_ib) TextView left_back_ib;
    @InjectView(R.id.et_login_phone_num) EditText etphoneNumLogin;
    @InjectView(R.id.et_login_phone_pwd) EditText etPwdLogin;
    @InjectView(R.id.tv_login_forget_password) TextView forget_password;
    @InjectView(R.id.tv_login_login_iv) TextView login_iv;
    @InjectView(R.id.btn_login_sina_weibo) ImageButton login_sina_weibo;
    /**
     * Set once in onCreate from the intent extra and read through isFromOtherPage.
     */
    private boolean fromOtherPage = false;
    /**
     * Holds this activity for showToast; it is set at the end of onCreate and nulled in onDestroy.
     */
    private Activity activity;

    Presenter_LoginActivityV310 presenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set so the flag is already known to anything that runs later
        // in onCreate.
        fromOtherPage = getIntent().getBooleanExtra(ARG_FROM_OTHER_PAGE_BOOL, false);
        setContentView(R.layout.activity_login_v310);
        // The @InjectView fields stay null until this call, so bindClickListeners must come after
        // it.
        ButterKnife.inject(this);
        bindClickListeners();
        // The check only creates a presenter when none exists, so a presenter set earlier is kept.
        if (presenter == null) {
            presenter = new Presenter_LoginActivityV310(this, this);
        }
        activity = this;
    }

    private void bindClickListeners() {
        left_back_ib.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        login_iv.setOnClickListener(this);
        login_sina_weibo.setOnClickListener(this);
    }


    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
        // Stopping the screen cancels pending presenter requests, so a request started before the
        // user left is not finished in the background.
        presenter.cancleRequest();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResultPresenter(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.cancleRequest();
        // After onDestroy the presenter reference is gone, so no other callback here may use it
        // afterwards.
        presenter = null;
        activity = null;
    }

    @Override public void onClick(View v)
    {
        // Every click, including the Sina Weibo button, which has no case below, reaches the
        // presenter first; the switch only adds actions for three ids.
        presenter.btnClicked(v);
        switch (v.getId()) {
            case R.id.tv_login_login_iv:
                presenter.btnLoginPhoneNumClicked();
                break;
            case R.id.left_back_ib:
                finish();
                break;
            case R.id.tv_login_forget_password:
                // The forgot-password screen is opened and this login screen is finished, so going
                // back from there does not return here.
                ToggleAcitivyUtil.toForgetPassWordActivity(this);
                finish();
                break;
        }
    }

    @Override public boolean isFromOtherPage()
    {
        return fromOtherPage;
    }

    @Override public void showToast(String msg)
    {
        // Uses the activity field, so this only works between onCreate and onDestroy.
        ToastUtils.show(activity, msg);
    }

    @Override public void loginUsePhoneNum()
    {
        // The EditText widgets themselves are passed, not their text, so the presenter reads the
        // current input.
        presenter.getLoginInfoPresenter(etphoneNumLogin, etPwdLogin);
    }

    @Override public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state)
    {
        // The caller's own parameters are first normalised by getSelfparams, then merged with the
        // event, parent and state into the map that fetchDataStatistics sends.
        Map finalParams = StatisticsUtils.getFinalParams(this, eventId, parentId, StatisticsUtils.getSelfparams(selfParams), state);
        StatisticsUtils.fetchDataStatistics(finalParams);
    }
}
