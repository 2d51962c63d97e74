/*
 * Runs a screen that requests a numeric code, checks what the user typed and logs in with it
 * through Presenter_AccountSettingActivity. onCreate reads three Intent extras, attaches
 * listeners, then requests the first code, so photoNum must be set before any request is signed.
 * The presenter answers through the View_AccountSettingActivity callbacks here, which start or
 * cancel the resend countdown and toggle the loading view. A successful login stores the session
 * in preferences and fetches the avatar, then either enters the app or opens the binding screen.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.io.File;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AccountSettingActivity;
import net.cydaren.iyd.presenters.Presenter_Launcher;
import net.cydaren.iyd.response.manager.DownloadFileManager;
import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.FileTypeUtil;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;
import net.cydaren.iyd.views.numbercode.NumberCodeView;

/**
 * 验证码登录
 */
public class VerificationCodeActivity extends BaseActivity implements View_AccountSettingActivity {


    /**
     * Filled by the injector during ButterKnife.inject; null before that and after a reset.
     */
    @InjectView(R.id.number_code_view)
    NumberCodeView numberCodeView;
    @InjectView(R.id.verification_code_tv)
    TextView verificationCodeTv;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    @InjectView(R.id.verification_btn)
    TextView verificationBtn;

    //验证码登录的key值
    public static final String PHOTO_NUM = "photo_num";
    /**
     * The caller's Intent must carry all three extras; without PHOTO_NUM, photoNum is null and the
     * substring in requestVerificationCode throws.
     */
    public static final String PHOTO_UUID = "photo_uuid";
    public static final String PHOTO_VERFICATION = "photo_verification";

    //存储本页需要使用的数据
    private String photoNum, verification, photoUuid;
    //输入的数字验证码
    private String inputCode;

    /**
     * Created lazily in requestVerificationCode, which onCreate always calls, so the listeners
     * later find it set.
     */
    private Presenter_AccountSettingActivity presenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        // Must follow setContentView so the views exist, and precede setupListeners, which
        // dereferences them.
        ButterKnife.inject(this);

        readIntentExtras(getIntent());

        setupListeners();

        requestVerificationCode();

    }


    private void readIntentExtras(Intent intent) {

        //获取上一个页面点击验证码登录按钮之后，跳转过来所携带的值
        photoNum = intent.getStringExtra(PHOTO_NUM);
        verification = intent.getStringExtra(PHOTO_VERFICATION);
        photoUuid = intent.getStringExtra(PHOTO_UUID);
    }


    /**
     * 请求验证码
     */
    private void requestVerificationCode() {

        if (presenter == null) {
            presenter = new Presenter_AccountSettingActivity(VerificationCodeActivity.this, this);
        }

        // Drops the first three characters, e.g. "abcdefg" gives "defg"; photoNum needs at least
        // three characters.
        String mobileTail = photoNum.substring(3, photoNum.length());

        long ts = System.currentTimeMillis();
        // The sign is the uppercased MD5 of "iyd", the tail and ts, e.g. tail "defg" with ts 1000
        // hashes "iyddefg1000"; the same ts goes to getCode so the sign matches the time sent.
        String sign = MD5Encoder.encode("iyd" + mobileTail + ts).toUpperCase();


        presenter.getCode(photoNum, 8L, sign, verification, photoUuid, ts);

    }


    private void setupListeners() {

        numberCodeView.setOnNumberInputListener(new NumberCodeView.OnNumberInputListener() {

            @Override
            public void onInputFinish() {
                // Both callbacks copy the current entry, so inputCode follows partial input as
                // well as the finished code.
                inputCode = numberCodeView.getInputCode();

            }

            @Override
            public void onInputIng() {
                inputCode = numberCodeView.getInputCode();
            }
        });


        verificationCodeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {

                // Empty or too-short input stops here with a toast: "123" is rejected, "1234" goes
                // on to login.
                if (TextUtils.isEmpty(inputCode)) {
                    showToast(ResourceUtils.getString(R.string.input_verification_code));
                    return;
                }

                if (inputCode.length() < 4) {
                    showToast("请输入完整验证码");
                    return;
                }

                if (presenter != null) {
                    presenter.loginByCode(photoNum, inputCode, verification);
                }

            }
        });

        //重新获取验证码
        verificationBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // Re-signs with a fresh timestamp on each resend, using the presenter that
                // onCreate created.
                String mobileTail = photoNum.substring(3, photoNum.length());

                long ts = System.currentTimeMillis();
                String sign = MD5Encoder.encode("iyd" + mobileTail + ts).toUpperCase();

                presenter.getCode(photoNum, 8L, sign, verification, photoUuid, ts);
            }
        });

    }

    @OnClick(R.id.left_back_tv)
    public void onViewClicked() {
        finish();
    }


    @Override
    public void refreshToken(int flag) {

    }

    @Override
    public void showProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null)
            dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void sendVerificationCodeError(int status) {
        // Callbacks can arrive after the screen is torn down; mIsViewDestroyed from BaseActivity
        // makes them no-ops then.
        if (mIsViewDestroyed) {
            return;
        }

        // Status -32 closes the screen; for every status the button text is reset and the
        // presenter's timer cancelled.
        if (status == -32) {
            finish();
        }

        verificationBtn.setText(getResources().getString(R.string.verifying_code));
        presenter.cancleTimer();

    }

    @Override
    public void getVerificationCode() {
        // 发送验证码 初始化 开启 字符串倒计时
        if (mIsViewDestroyed) {
            return;
        }
        // The presenter runs the countdown on verificationBtn itself.
        presenter.setCountDownTimer(verificationBtn);
    }

    @Override
    public void showLoginByCode(LoginBean loginBean) {
        if (mIsViewDestroyed) {
            return;
        }
        // A null result ends the callback silently, with no toast.
        if (loginBean.getResult() != null) {
            showToast("登陆成功");
            LoginBean.ResultBean resultBean = loginBean.getResult();
            if (resultBean == null) {
                return;
            }

            // Tel_status 0 stores the session and enters the app; any other value opens the
            // binding screen with attention and uid.
            if (resultBean.getTel_status() == 0) {
                //用户已经绑定手机号
                //存储用户昵称
                PreferencesUtils.putString(this, "user_nick_name", resultBean.getName());
                //存储用户类型
                PreferencesUtils.putInt(this, "user_utype", resultBean.getUtype());
                //保存用户信息与AccessToken
                String userInfo = JsonUtil.toJsonObj(resultBean);
                PreferencesUtils.putString(this, "user_info_logined", userInfo);
                PreferencesUtils.putString(this, "key_access_token", loginBean.getAccess_token());
                PreferencesUtils.putString(this, "key_refresh_token", loginBean.getRefresh_token());

                //下载头像到本地（本地已有则跳过）
                if (!TextUtils.isEmpty(resultBean.getUser_img()) && resultBean.getUser_img().length() > 15) {
                    // The name runs from after the last "/" to the last "."; ".../a/pic.jpg" gives
                    // "pic". If the last dot is before the slash, as in ".../v1.2/pic", nameEnd
                    // becomes the length and the name is still "pic".
                    int nameStart = resultBean.getUser_img().lastIndexOf("/") + 1;
                    int nameEnd = resultBean.getUser_img().lastIndexOf(".");
                    if (nameEnd < nameStart) nameEnd = resultBean.getUser_img().length();
                    String imageName = resultBean.getUser_img().substring(nameStart, nameEnd);

                    if (!TextUtils.isEmpty(imageName)) {
                        // The suffix comes from FileTypeUtil rather than from the cut-off
                        // extension.
                        String fileName = imageName + FileTypeUtil.getSuffixFromUrl(resultBean.getUser_img());

                        // Stored under the app's private files directory; the name and URL saved
                        // below point to this file.
                        String path = IYDApp.getContext().getFilesDir().getAbsolutePath() + File.separator + fileName;

                        PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_file_name", fileName);
                        PreferencesUtils.putString(IYDApp.getContext(), "user_head_image_url", resultBean.getUser_img());

                        File file = new File(path);
                        // An existing file is never re-downloaded, so a new image under the same
                        // name is not fetched again.
                        if (!file.exists()) {
                            DownloadFileManager.download(resultBean.getUser_img(), path);
                        }
                    }
                }

                //进入应用
                enterAppAndFinish();


            } else {
                //用户没有绑定手机号
                //需要用户绑定
                openPhotoBinding(resultBean.getAttention(), resultBean.getUid());
            }

        }
    }

    @Override
    public void getchangeTel(ResponseBean bean) {
    }

    /**
     * 用户没有绑定手机号，需要用户绑定
     */
    private void openPhotoBinding(String attention, long uid) {
        ToggleAcitivyUtil.toPhotoBindingActivity(this, uid, attention, null, null, 0);
    }

    /**
     * 用户已经绑定了手机号，进入应用并关闭登录相关页面
     */
    private void enterAppAndFinish() {
        // The app is entered first; then this screen and any still-referenced earlier login
        // screens are finished so back does not return to them.
        Presenter_Launcher.enterApp(this);

        //关闭当前页面
        VerificationCodeActivity.this.finish();

        if (GraphicVerificationCodeActivity.codeActivity != null) {
            GraphicVerificationCodeActivity.codeActivity.finish();
        }

        if (LoginOptsActivity.loginOptsActivity != null) {
            LoginOptsActivity.loginOptsActivity.finish();
        }
    }

    @Override
    public void getPatchca(PrintAddrInfoBean printAddrInfoBean) {
    }

    @Override
    public void showButton() {

    }

    @Override
    public void showGetUserTel(AccountSettingBean accountSettingBean) {
    }

    @Override
    public void showToast(String message) {
        // Toasts are dropped once the screen is destroyed.
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, message);
    }

    @Override
    public void wxBidingSuccess(int status, String msg, String openId, String accessToken) {

    }
}
