/*
 * Lets the user replace the account's phone number. First the user asks for an SMS code to be sent
 * to the new number, then enters the current number, the new number and the code, and submits.
 * onCreate injects the views, records the static instance, reads the "tel" extra, sets the labels
 * and button listeners, and then creates the presenter. The presenter replies through
 * View_AccountSettingActivity callbacks: getVerificationCode starts a countdown on the code
 * button, sendVerificationCodeError resets it, and getchangeTel handles the submit result. Several
 * other interface callbacks are empty on this screen.
 */
package net.cydaren.iyd.views.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;

/**
 * @description: 更换手机号
 */
public class PhoneNumberSettingActivity extends BaseActivity implements View_AccountSettingActivity {

    /**
     * Intent extra key for the number passed in by the caller; it is read once in loadTelExtra and
     * handed on only when a status -36 reply opens the merge screen.
     */
    public static final String TEL = "tel";
    @InjectView(R.id.left_tv)
    ImageView leftTv;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.old_photo_title_tv)
    TextView oldPhotoTitleTv;
    @InjectView(R.id.old_phonenum_et)
    EditText oldPhonenumEt;
    @InjectView(R.id.new_photo_title_tv)
    TextView newPhotoTitleTv;
    @InjectView(R.id.new_phonenum_et)
    EditText newPhonenumEt;
    @InjectView(R.id.verification_title_tv)
    TextView verificationTitleTv;
    @InjectView(R.id.verification_view)
    View verificationView;
    @InjectView(R.id.verification_et)
    EditText verificationEt;
    @InjectView(R.id.phone_btn)
    Button phoneBtn;
    @InjectView(R.id.verification_btn)
    Button verificationBtn;
    private String tel;
    private Presenter_AccountSettingActivity presenter;
    /**
     * Assigned the newest instance in onCreate, so it always refers to the most recently created
     * screen.
     */
    public static PhoneNumberSettingActivity instance = null;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;

    /**
     * Set from the input only when submit is tapped and its checks begin, so it is empty before
     * the first submit.
     */
    private String oldTel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_number_setting);
        ButterKnife.inject(this);
        instance     = this;
        loadTelExtra();
        initViews();
        // The presenter is created after initViews, but the listeners dereference it only when
        // tapped, and that cannot happen before onCreate returns.
        initPresenter();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_AccountSettingActivity(this, this);
        }
    }

    private void loadTelExtra() {
        tel = getIntent().getStringExtra(TEL);
    }

    private void initViews() {
        tvTitle.setText("更换手机号");
        newPhotoTitleTv.setText("新的手机号");
        newPhonenumEt.setHint("请输入新的手机号");
        verificationBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String phone = newPhonenumEt.getText().toString().trim();

                // An empty number or one rejected by PhoneUtil.isMobileNum stops here with a
                // dialog, and no request or confirmation follows.
                if (TextUtils.isEmpty(phone)) {
                    Dialogutils.showOneStageDialog(PhoneNumberSettingActivity.this, "提示", "请输入手机号", "确认");
                    return;
                }
                if (!PhoneUtil.isMobileNum(phone)) {
                    Dialogutils.showOneStageDialog(PhoneNumberSettingActivity.this, "提示", ResourceUtils.getString(R.string.input_phone_num), "确认");
                    return;
                }
                //生成验证码请求的签名
                String tel = newPhonenumEt.getText().toString().trim();
                // The signature drops the first three characters: for an 11-digit number the last
                // eight digits follow "iyd", then the millisecond timestamp, and the MD5 of that
                // string is uppercased. Token and timestamp are fixed at the tap, before the user
                // confirms.
                String phoneTail = tel.substring(3, tel.length());
                final long last_unixTime=System.currentTimeMillis();
                final String token = MD5Encoder.encode("iyd"+phoneTail+last_unixTime).toUpperCase();
                Dialogutils.showTwoBlueDialog(PhoneNumberSettingActivity.this, "是否确认给手机号" + tel + "发送短信？", "取消", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //发送验证码
                        presenter.getCode(phone, 6L, token, last_unixTime);
                        Dialogutils.hideAialog();
                    }
                });
            }
        });

        phoneBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both numbers are checked, but the verification code is not, so an empty code
                // still reaches changeTel.
                oldTel = oldPhonenumEt.getText().toString().trim();
                if (TextUtils.isEmpty(oldTel)) {
                    showToast("请输入当前手机号");
                    return;
                }
                if (!PhoneUtil.isMobileNum(oldTel)) {
                    showToast(ResourceUtils.getString(R.string.input_phone_num));
                    return;
                }

                String newTel = newPhonenumEt.getText().toString().trim();
                if (TextUtils.isEmpty(newTel)) {
                    showToast("请输入当新手机号");
                    return;
                }
                if (!PhoneUtil.isMobileNum(newTel)) {
                    showToast(ResourceUtils.getString(R.string.input_phone_num));
                    return;
                }
                // The old number is read from the field again rather than from oldTel, which holds
                // the same trimmed text at this point.
                presenter.changeTel(oldPhonenumEt.getText().toString().trim(),newTel,verificationEt.getText().toString().trim(),6);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    /**
     * One of several View_AccountSettingActivity callbacks that do nothing on this screen.
     */
    @Override
    public void showButton() {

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
        // mIsViewDestroyed lets late presenter replies be ignored once the activity is destroyed,
        // and a null message is skipped instead of being shown.
        if (mIsViewDestroyed || msg == null) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void showGetUserTel(AccountSettingBean msg) {

    }

    @Override
    public void sendVerificationCodeError(int error) {
        // The error code is not used; the button text is reset and the running countdown is
        // cancelled, so the user can request a code again.
        if (mIsViewDestroyed) {
            return;
        }

        verificationBtn.setText(R.string.verifying_code);
        presenter.cancleTimer();
    }

    @Override
    public void getVerificationCode() {
        if (mIsViewDestroyed) {
            return;
        }

        // The presenter runs the countdown on the button itself, which is how a new request is
        // held back until the countdown ends.
        presenter.setCountDownTimer(verificationBtn);

    }

    @Override
    public void getchangeTel(ResponseBean bean) {
        if (mIsViewDestroyed||bean==null) {
            return;
        }
            // Status 0 reports success and closes the screen. Status -36 shows the server's
            // message in a dialog whose button opens the merge screen with the caller's "tel"
            // extra and the stored third-party uid. Any other status shows the server's message as
            // a toast.
            int status = bean.getStatus();
        if (status == 0) {
            showToast("更换成功");
            finish();
        }else if(status==-36){
            Dialogutils.showOneDialog(this, "提示", bean.getMsg(), "好的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToggleAcitivyUtil.toSelectMergeInformationActivity(PhoneNumberSettingActivity.this, tel,null,null, LoginManager.getUserThirdPartyUid());
                    Dialogutils.hideAialog();
                }
            });
        }else {
            showToast(bean.getMsg());
        }
    }

    @Override
    public void refreshToken(int requestCode) {

    }

    @Override
    public void wxBidingSuccess(final int status, String msg, String openId, String accessToken) {

    }

    @Override
    public void showLoginByCode(LoginBean msg) {

    }

    @Override
    public void getPatchca(PrintAddrInfoBean msg) {

    }

    @OnClick(R.id.left_tv)
    public void onViewClicked(View view) {
        // Only left_tv is bound to this handler, so the switch has just the back case, which
        // closes the screen.
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
        }
    }
}
