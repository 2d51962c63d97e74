/*
 * Shows a login screen with either phone-number-plus-SMS-code login or WeChat login, chosen by the
 * type passed to getInstance. onCreateView binds the views, builds the two presenters, requests a
 * captcha image tied to a fresh random uuid, and installs the button handlers. The same uuid goes
 * with every captcha refresh and SMS-code request. The presenters answer through the
 * View_AccountSettingActivity and View_LoginOptActivity methods: getPatchca shows the captcha,
 * getVerificationCode starts the resend countdown, showLoginByCode stores tokens and profile data,
 * and showWxRegister handles the WeChat result. Most callbacks return early once mIsViewDestroyed
 * is set, because onDestroyView nulls the bound fields.
 */
package net.cydaren.iyd.views.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AccountSettingActivity;
import net.cydaren.iyd.presenters.Presenter_Guide_V310;
import net.cydaren.iyd.response.manager.DownloadFileManager;
import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.RegisterBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.DateUtil;
import net.cydaren.iyd.utils.Dialogutils;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseFragment;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;
import net.cydaren.iyd.views.iview.View_LoginOptActivity;

public class LoginFragment extends BaseFragment implements View_AccountSettingActivity, View_LoginOptActivity {


    @InjectView(R.id.phonenum_et)
    EditText phonenumEt;
    @InjectView(R.id.phonenum_view)
    View phonenumView;
    @InjectView(R.id.verification_et)
    EditText verificationEt;
    @InjectView(R.id.verification_btn)
    Button verificationBtn;
    @InjectView(R.id.verification_view)
    View verificationView;
    @InjectView(R.id.check_aiyundong_agreement)
    CheckBox checkAiyundongAgreement;
    @InjectView(R.id.aiyundong_agreement_tv)
    TextView aiyundongAgreementTv;
    @InjectView(R.id.aiyundong_agreement_linear)
    LinearLayout aiyundongAgreementLinear;
    @InjectView(R.id.login_btn)
    Button login_btn;
    @InjectView(R.id.phone_login_rela)
    RelativeLayout phoneLoginRela;
    @InjectView(R.id.check_agreement)
    CheckBox checkAgreement;
    @InjectView(R.id.agreement_tv)
    TextView agreementTv;
    @InjectView(R.id.agreement_linear)
    LinearLayout agreementLinear;
    @InjectView(R.id.wechat_login_rl)
    RelativeLayout wechatLoginRl;
    @InjectView(R.id.weixin_login_rela)
    RelativeLayout weixinLoginRela;
    @InjectView(R.id.verification_code_et)
    EditText verificationCodeEt;
    @InjectView(R.id.verification_code_iv)
    ImageView verificationCodeIv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Built once in initPresenters; the null check keeps the same presenter when the view is
     * recreated.
     */
    private Presenter_AccountSettingActivity accountPresenter;


    /**
     * A value of 0 shows the phone-login block and any other value shows the WeChat block; it is
     * set only through getInstance.
     */
    private int loginType;


    /**
     * The type and the activity are stored as plain fields on the new instance; no arguments
     * Bundle is set.
     */
    public static LoginFragment getInstance(int type, Activity mActivity) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.loginType = type;
        loginFragment.activity = mActivity;
        return loginFragment;
    }

    /**
     * Set from the phone field on each login tap, before validation, so it holds whatever was
     * typed even when the checks fail.
     */
    private String phoneNum;
    private Presenter_Guide_V310 guidePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.inject(this, view);
        initPresenters();
        initViews();

        return view;
    }


    /**
     * Replaced by a new random value on every initPresenters call, so each created view starts its
     * own captcha session.
     */
    private String uuid;

    /**
     * The uuid is replaced before getPatchca so the requested image belongs to the new value. Each
     * presenter is built only while still null. accountPresenter gets getActivity(), while
     * guidePresenter gets the activity field.
     */
    private void initPresenters() {
        uuid = UUID.randomUUID().toString();
        if (accountPresenter == null) {
            accountPresenter = new Presenter_AccountSettingActivity(getActivity(), this);
        }
        accountPresenter.getPatchca(uuid);
        if (guidePresenter == null) {
            guidePresenter = new Presenter_Guide_V310(activity, this);
        }
    }

    /**
     * This is the activity passed to getInstance. It is used for toasts, dialogs, preferences,
     * Glide and navigation.
     */
    private Activity activity;

    /**
     * Picks which login block is visible and puts NoDoubleClickListener handlers on the SMS-code
     * button, the login button and the WeChat row.
     */
    private void initViews() {
        if (loginType == 0) {
            phoneLoginRela.setVisibility(View.VISIBLE);
            weixinLoginRela.setVisibility(View.GONE);
        } else {
            phoneLoginRela.setVisibility(View.GONE);
            weixinLoginRela.setVisibility(View.VISIBLE);
        }
        if (aiyundongAgreementTv != null) {
            aiyundongAgreementTv.setText(getResources().getString(R.string.aiyundong_agreement));
        }
        if (agreementTv != null) {
            agreementTv.setText(getResources().getString(R.string.aiyundong_agreement));
        }
        // The checks run in order: the phone is non-empty, the phone passes PhoneUtil.isMobileNum,
        // then the captcha text is non-empty. The first failure shows a hint dialog and no request
        // is sent.
        verificationBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String phoneNumber = phonenumEt.getText().toString().trim();
                String imgCode = verificationCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    showHintDialog(ResourceUtils.getString(activity, R.string.enter_phone_number));
                } else if (!PhoneUtil.isMobileNum(phoneNumber)) {
                    showHintDialog(ResourceUtils.getString(R.string.input_phone_num));
                } else if (TextUtils.isEmpty(imgCode)) {
                    showHintDialog("请输入图片验证码");
                } else {
                    long type = 8;
                    String key = "iyd";
                    int len = phoneNumber.length();
                    // The key is built from "iyd", then the phone number minus its first three
                    // characters, then the current date formatted with DateUtil.TIME_YEAR, and is
                    // then MD5-hashed and upper-cased. For example, 13800000000 gives
                    // "iyd00000000" plus the date text before hashing.
                    key = key + phoneNumber.substring(3, len);
                    String timeStr = DateUtil.format(new Date(), DateUtil.TIME_YEAR);
                    key = key + timeStr;
                    key = MD5Encoder.encode(key).toUpperCase();
                    accountPresenter.getCode(phoneNumber, type, key, imgCode, uuid);
                }

            }
        });
        login_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                phoneNum = phonenumEt.getText().toString().trim();
                String imgCode = verificationCodeEt.getText().toString().trim();

                // The checks run in order: phone, SMS code, then captcha text, each failing with a
                // toast. Only after that is the agreement checkbox required. The result of
                // loginByCode comes back in showLoginByCode.
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtils.show(activity, getResources().getString(R.string.enter_phone_number));
                } else if (!PhoneUtil.isMobileNum(phoneNum)) {
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.input_phone_num));
                } else if (TextUtils.isEmpty(verificationEt.getText().toString().trim())) {
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.input_verification_code));
                } else if (TextUtils.isEmpty(imgCode)) {
                    ToastUtils.show(activity, "请输入图片验证码");
                } else {
                    if (checkAiyundongAgreement.isChecked()) {
                        accountPresenter.loginByCode(phoneNum, verificationEt.getText().toString().trim(), imgCode);
                    } else {
                        ToastUtils.show(activity, "同意《爱云动服务协议》才能登录哦！");
                    }
                }
            }
        });
        // The WeChat path checks only checkAgreement, the checkbox in the WeChat block, and
        // ignores the phone block's checkbox.
        wechatLoginRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkAgreement.isChecked()) {
                    if (guidePresenter != null) {
                        guidePresenter.wechatLogin(activity);
                    }
                } else {
                    ToastUtils.show(activity, "同意《爱云动服务协议》才能登录哦！");
                }

            }
        });
    }

    /**
     * Shows a one-button dialog with the R.string.hint title and the R.string.ok button text.
     */
    private void showHintDialog(String msg) {
        Dialogutils.showOneStageDialog(activity,
                ResourceUtils.getString(activity, R.string.hint),
                msg,
                ResourceUtils.getString(activity, R.string.ok));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which nulls every bound view field.
        ButterKnife.reset(this);
    }


    /**
     * Reached through the injector's debounced listeners. Both agreement links open the same page,
     * whose address is built by joining two string resources, in the no-token web view.
     */
    @OnClick({R.id.verification_code_iv, R.id.aiyundong_agreement_tv, R.id.agreement_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_code_iv:
                // Keeps the current uuid, so a refreshed image stays in the same captcha session
                // as the SMS-code request.
                accountPresenter.getPatchca(uuid);
                break;
            case R.id.aiyundong_agreement_tv:
            case R.id.agreement_tv:
                ToggleAcitivyUtil.toWebviewNoTokenPageActivity(activity,
                        activity.getString(R.string.h5_test_connect) + activity.getString(R.string.aiyundong_xieyi),
                        "爱云动服务协议");
                break;
        }
    }

    /**
     * Only this pair toggles the dialogLoadingView overlay; the lower-case showProgressbar and
     * hideProgressbar below do nothing.
     */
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
    public void showProgressbar() {

    }

    @Override
    public void hideProgressbar() {

    }

    @Override
    public void showToast(String message) {
        if (mIsViewDestroyed) return;
        ToastUtils.show(activity, message);
    }

    @Override
    public void showButton() {

    }

    @Override
    public void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state) {

    }

    @Override
    public void refreshToken(int actionIndex) {

    }

    @Override
    public void showGetUserTel(AccountSettingBean bean) {

    }

    /**
     * For error code -32, a new captcha is fetched with the same uuid. In every case the button
     * text returns to R.string.verifying_code and the presenter's timer is cancelled.
     */
    @Override
    public void sendVerificationCodeError(int errCode) {
        if (mIsViewDestroyed) return;
        if (errCode == -32) {
            if (accountPresenter != null) {
                accountPresenter.getPatchca(uuid);
            }
        }
        verificationBtn.setText(getResources().getString(R.string.verifying_code));
        accountPresenter.cancleTimer();
    }

    @Override
    public void getVerificationCode() {
        if (mIsViewDestroyed) return;
        accountPresenter.setCountDownTimer(verificationBtn);
    }

    @Override
    public void getchangeTel(ResponseBean responseBean) {

    }

    public void getbindTel(ResponseBean bean) {

    }

    @Override
    public void wxBidingSuccess(int resultCode, String msg, String openId, String accessToken) {

    }

    // 微信登录后：保存登录类型；未绑定手机号时去绑定
    @Override
    public void showWxRegister(RegisterBean wxRegBean, String openId, String accessToken) {
        // Continues only when the view is alive and the response has status 0 and a non-null
        // result. It saves utype under "user_utype", and a non-zero tel_status opens the
        // phone-binding screen with the uid, attention flag, openId, accessToken and that status.
        if (mIsViewDestroyed || wxRegBean == null || wxRegBean.getStatus() != 0) {
            return;
        }
        RegisterBean.ResultBean result = wxRegBean.getResult();
        if (result == null) {
            return;
        }
        PreferencesUtils.putInt(activity, "user_utype", result.getUtype());
        if (result.getTel_status() != 0) {
            ToggleAcitivyUtil.toPhotoBindingActivity(activity, result.getUid(), result.getAttention(), openId, accessToken, result.getTel_status());
        }
    }

    @Override
    public void showLoginByCode(LoginBean loginBean) {
        // loginBean itself must be non-null, while a null result is ignored. The nickname, the
        // result as JSON, and the access and refresh tokens are stored in preferences.
        if (mIsViewDestroyed) return;
        if (loginBean.getResult() == null) {
            return;
        }
        LoginBean.ResultBean bean = loginBean.getResult();
        //登录信息保存到本地
        PreferencesUtils.putString(getContext(), "user_nick_name", bean.getName());
        PreferencesUtils.putString(getContext(),
                "user_info_logined", JsonUtil.toJsonObj(bean));
        PreferencesUtils.putString(activity, "key_access_token", loginBean.getAccess_token());
        PreferencesUtils.putString(activity, "key_refresh_token", loginBean.getRefresh_token());

        //download headImage
        if (!TextUtils.isEmpty(bean.getUser_img()) && bean.getUser_img().length() > 15) {
            // The name runs from after the last "/" to the last ".": "a/b/pic.png" gives indices 4
            // to 7, so "pic". When the dot comes before the slash, as in "x.y/face", nameEnd falls
            // below nameStart and the name runs to the end, giving "face". The suffix from
            // FileTypeUtil is then appended.
            int nameStart = bean.getUser_img().lastIndexOf("/") + 1;
            int nameEnd = bean.getUser_img().lastIndexOf(".");
            if (nameEnd < nameStart) nameEnd = bean.getUser_img().length();
            String fullName = bean.getUser_img().substring(nameStart, nameEnd);
            if (!TextUtils.isEmpty(fullName)) {
                String fileName = fullName + FileTypeUtil.getSuffixFromUrl(bean.getUser_img());
                String pathName = IYDApp.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName;
                PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_file_name", fileName);
                File file = new File(pathName);
                if (!file.exists()) {
                    DownloadFileManager.download(bean.getUser_img(), pathName);
                }
            }
        }

    }

    /**
     * Holds the captcha image URL from the most recent getPatchca response.
     */
    private String patchcaUrl;

    @Override
    public void getPatchca(PrintAddrInfoBean bean) {
        if (mIsViewDestroyed) return;
        if (bean.getResult() == null) {
            return;
        }
        patchcaUrl = bean.getResult().getUrl();
        Glide.with(activity)
                .load(patchcaUrl)
                .placeholder(R.drawable.background_white_button_shape)
                .into(verificationCodeIv);

    }
}
