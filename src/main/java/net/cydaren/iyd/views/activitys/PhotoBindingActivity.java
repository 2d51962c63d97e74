/*
 * Screen where a user binds a phone number. It reads the user uid, an optional notice text and the
 * WeChat open and access-token values from the launching Intent, fills in the fixed texts, and
 * creates a Presenter_MailboxBindingActivity that does the network work. Requesting a code checks
 * the number, builds a signed request and asks for confirmation before calling presenter.getCode.
 * The presenter reports back through the View_MailboxBindingActivity callbacks, which start or
 * cancel a countdown on the get-code label. Pressing bind sends the phone and code for
 * verification, and showSuccess either posts binding events and closes the screen or offers the
 * merge-information screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_MailboxBindingActivity;
import net.cydaren.iyd.presenters.Presenter_Token;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.BindingEmPhEveBus;
import net.cydaren.iyd.response.model.PublishVipEveBus;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_MailboxBindingActivity;

public class PhotoBindingActivity extends BaseActivity implements View_MailboxBindingActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.photo_et)
    EditText photoEt;
    @InjectView(R.id.v_code_et)
    EditText vCodeEt;
    @InjectView(R.id.get_v_code_tv)
    TextView getVCodeTv;
    @InjectView(R.id.photo_btn)
    TextView photoBtn;
    @InjectView(R.id.binding_iv)
    ImageView bindingIv;
    @InjectView(R.id.biding_infor_tv)
    TextView bidingInforTv;
    private Presenter_MailboxBindingActivity presenter;
    /**
     * Intent extra keys. The uid must be put under USER_UID as a long, because readIntentExtras
     * reads it with getLongExtra, and a missing or differently typed value yields 0.
     */
    public static final String ATTENTION = "attention";
    public static final String UID = "uid";
    private long userUid;
    private String attention;
    private String wxOpen;
    private String wxAccessToken;
    public static final String USER_UID = "user_uid";
    public static final String WX_OPEN = "wx_open";
    //wxAccesstoken
    public static final String WX_ACCESS_TOKEN = "wx_access_token";
    public static final String TEL_STATUS = "tel_status";
    /**
     * SMS type sent with both getCode and verifySmsVerificationCode; refreshToken re-requests a
     * code only when its type argument equals this same value, 3.
     */
    private int smsType = 3;
    @InjectView(R.id.aiyundong_agreement_tv)
    TextView aiyundongAgreementTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_binding);
        // Injection must follow setContentView so the lookups find the layout's views, and
        // initViews then relies on the injected fields.
        ButterKnife.inject(this);
        readIntentExtras(getIntent());
        initViews();
        initPresenter();
    }

    private void readIntentExtras(Intent intent) {
        // A missing uid becomes 0 and is still passed on to the presenter.
        userUid = intent.getLongExtra(USER_UID, 0);
        attention = intent.getStringExtra(ATTENTION);
        wxOpen = getIntent().getStringExtra(WX_OPEN);
        wxAccessToken = getIntent().getStringExtra(WX_ACCESS_TOKEN);
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new Presenter_MailboxBindingActivity(this, this);
        }
    }

    private void initViews() {
        tvTitle.setText("绑定手机号");
        bindingIv.setImageResource(R.drawable.binding_photo_icon);
        // An empty or absent attention extra falls back to the default notice text.
        if (TextUtils.isEmpty(attention)) {
            bidingInforTv.setText("应国家网信办实名制要求\n同时为了您的账户安全，请绑定手机号");
        } else {
            bidingInforTv.setText(attention);
        }
        photoBtn.setText("绑定");
        aiyundongAgreementTv.setVisibility(View.VISIBLE);
        // NoDoubleClickListener filters out repeated taps on the get-code label before any
        // validation runs.
        getVCodeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                final String phone = photoEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Dialogutils.showOneStageDialog(PhotoBindingActivity.this, "提示", "请输入手机号", "确认");
                } else if (!PhoneUtil.isMobileNum(phone)) {
                    Dialogutils.showOneStageDialog(PhotoBindingActivity.this, "提示", ResourceUtils.getString(R.string.input_phone_num), "确认");
                } else {
                    // Drops the first three characters. For an 11-digit number the tail is its
                    // last 8 digits, and the signed text becomes "iyd" + those 8 digits + the
                    // timestamp.
                    String phoneTail = phone.substring(3, phone.length());
                    // The same timestamp goes into the sign and into getCode, so it is captured
                    // once, before the dialog opens; the confirmed request therefore carries the
                    // time of the tap, not the time of confirmation.
                    final long currentTimeMillis = System.currentTimeMillis();
                    // Upper-cased MD5 of the concatenated text.
                    final String sign = MD5Encoder.encode("iyd" + phoneTail + currentTimeMillis).toUpperCase();
                    Dialogutils.showTwoBlueDialog(PhotoBindingActivity.this, "是否确认给手机号" + phone + "发送短信？", "取消", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求网络
                            if (presenter != null) {
                                presenter.getCode(phone, smsType, sign, userUid, currentTimeMillis);
                            }
                            // The dialog is hidden whether or not a presenter exists.
                            Dialogutils.hideAialog();
                        }
                    });

                }
            }
        });
    }

    /**
     * The progress and button callbacks do nothing on this screen.
     */
    @Override
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showButton() {

    }

    /**
     * On a send failure the label gets its original text back and the running countdown is
     * stopped.
     */
    @Override
    public void sendVerificationCodeError(int count) {
        if (mIsViewDestroyed) {
            return;
        }
        getVCodeTv.setText(R.string.verifying_code);
        presenter.cancleTimer();
    }

    @Override
    public void getVerificationCode() {
        if (mIsViewDestroyed) {
            return;
        }
        // A successful send hands the label to the presenter, which drives the countdown on it.
        presenter.setCountDownTimer(getVCodeTv);
    }


    @Override
    public void showSuccess(int statusCode, String message) {
        if (mIsViewDestroyed) {
            return;
        }
        // Status 0 counts as bound. Any other status shows the server message and, once confirmed,
        // opens the merge-information screen with the typed phone, the WeChat values and the uid.
        if (statusCode == 0) {
            //上传统计
            Map<String, String> paramMap = new HashMap<>();
            // Reports the completed bind, with bType 1, before the toast and the events.
            paramMap.put("uid", LoginManager.getUserThirdPartyUid() + "");
            paramMap.put("bType", "1");
            String selfparams = StatisticsUtils.getSelfparams(paramMap);
            String finalParams = StatisticsUtils.getFinalParams(PhotoBindingActivity.this, "or1113", "or111", selfparams, "0");
            StatisticsUtils.fetchDataStatistics(finalParams);
            showToast("绑定成功");
            // Both events go to the default EventBus before finish, so other screens are told of
            // the new binding while this one closes.
            EventBus.getDefault().post(new BindingEmPhEveBus());
            EventBus.getDefault().post(new PublishVipEveBus());
            finish();
        } else {
            Dialogutils.showOneDialog(this, "提示", message, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到选择合并信息
                    ToggleAcitivyUtil.toSelectMergeInformationActivity(PhotoBindingActivity.this, photoEt.getText().toString().trim(), wxOpen, wxAccessToken, userUid);
                    Dialogutils.hideAialog();
                }
            });
        }

    }

    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, message);
    }

    /**
     * The presenter calls this when the token needs refreshing. Presenter_Token.refreshToken
     * returns its result code directly, and the code request is repeated only when that code is 0
     * and type is 3.
     */
    @Override
    public void refreshToken(int type) {
        Presenter_Token presenter_Token = new Presenter_Token(this);
        int code = presenter_Token.refreshToken();
        if (code == 0){      // 刷新token成功
            if (type == 3){
                if (presenter != null ){
                    if (presenter != null ){
                        // Rebuilds the sign from the current field text with a fresh timestamp, so
                        // an edited number changes what is resent; no confirmation dialog is shown
                        // this time.
                        final String phone = photoEt.getText().toString().trim();
                        String phoneTail = phone.substring(3, phone.length());
                        long currentTimeMillis = System.currentTimeMillis();
                        final String sign = MD5Encoder.encode("iyd" + phoneTail + currentTimeMillis).toUpperCase();
                        presenter.getCode(phone, smsType,sign,userUid,currentTimeMillis);
                    }
                }
            }
        }
    }

    /**
     * Both left_tv and photo_btn arrive here, and the view id picks the branch.
     */
    @OnClick({R.id.left_tv, R.id.photo_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                finish();
                break;
            case R.id.photo_btn:
                // The bind tap is reported to statistics before any validation, so taps with empty
                // input are counted too.
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("uid", LoginManager.getUserThirdPartyUid() + "");
                String selfparams = StatisticsUtils.getSelfparams(paramMap);
                String finalParams = StatisticsUtils.getFinalParams(PhotoBindingActivity.this, "or1111", "or111", selfparams, "0");
                StatisticsUtils.fetchDataStatistics(finalParams);

                String phone = photoEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Dialogutils.showOneStageDialog(this, "提示", "请输入手机号", "确认");
                    return;
                }
                // The code is sent as typed, not trimmed as the phone is.
                String vCode = vCodeEt.getText().toString();
                if (TextUtils.isEmpty(vCode)) {
                    Dialogutils.showOneStageDialog(this, "提示", "请输入验证码", "确认");
                    return;
                }
                // The verification result comes back through showSuccess.
                if (presenter != null) {
                    presenter.verifySmsVerificationCode(phone, vCode, smsType, userUid);
                }
                break;
        }
    }
}
