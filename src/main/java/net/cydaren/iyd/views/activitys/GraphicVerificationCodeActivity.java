/*
 * Shows a captcha image, collects the code the user types for it, then hands the photo numbers,
 * the code and the captcha token to the next screen. onCreate binds the views, records the
 * instance in a static field, reads the photo numbers from the intent, wires the input listeners
 * and creates the presenter along with a random captcha token. Each onResume and each tap on the
 * image asks the presenter for a captcha under that same token. The presenter answers through
 * getPatchca, which loads the returned URL into the image view. Most other view-interface
 * callbacks are left empty here.
 */
package net.cydaren.iyd.views.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import java.util.UUID;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_AccountSettingActivity;
import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.GlideUtils;
import net.cydaren.iyd.utils.NoDoubleClickListener;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;
import net.cydaren.iyd.views.baseview.BaseActivity;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;
import net.cydaren.iyd.views.numbercode.NumberCodeView;

/**
 * 给定的图形验证码
 */

public class GraphicVerificationCodeActivity extends BaseActivity implements View_AccountSettingActivity {
    /**
     * Intent extra key under which callers pass the photo numbers; if the extra is missing,
     * photoNum stays null.
     */
    public static final String PHOTO_NUM = "photo_num";
    @InjectView(R.id.left_back_tv)
    TextView leftBackTv;
    @InjectView(R.id.verification_code_iv)
    ImageView verificationCodeIv;
    @InjectView(R.id.verification_code_tv)
    TextView verificationCodeTv;
    @InjectView(R.id.number_code_view)
    NumberCodeView numberCodeView;
    @InjectView(R.id.dialog_loading_view)
    LinearLayout dialogLoadingView;
    /**
     * Holds the most recently created instance; each onCreate overwrites it.
     */
    public static GraphicVerificationCodeActivity codeActivity;

    private String photoNum;//用户输入的要查询的多个照片编号
    private String inputCode;//输入的code
    /**
     * Set once per instance in initData and used for every image request and for the submission,
     * so all of them go with one token.
     */
    private String captchaToken;//验证码标识
    private String captchaUrl; //验证码地址
    private Presenter_AccountSettingActivity presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphic_verification_code);
        // Views must be injected before setupListeners, which dereferences numberCodeView and
        // verificationCodeTv.
        ButterKnife.inject(this);
        codeActivity = this;
        readPhotoNum(getIntent());
        setupListeners();
        // initData runs here so the presenter exists by the time onResume first requests a
        // captcha.
        initData();
    }

    private void readPhotoNum(Intent intent) {
        this.photoNum = intent.getStringExtra(PHOTO_NUM);
    }

    private void initData() {
        // A fresh random UUID for each activity instance; it stays fixed for as long as this
        // activity lives.
        captchaToken = UUID.randomUUID().toString();
        if (presenter == null) {
            presenter = new Presenter_AccountSettingActivity(GraphicVerificationCodeActivity.this, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Runs on every resume, including the first, so coming back to this screen fetches the
            // captcha again under the same token.
            presenter.getPatchca(captchaToken);
        }
    }

    private void setupListeners() {
        numberCodeView.setOnNumberInputListener(new NumberCodeView.OnNumberInputListener() {
            @Override
            public void onInputFinish() {
                // Both callbacks copy the current text, so inputCode also holds partial input; the
                // submit check relies on this to report an incomplete code.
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
                // Checks run in order: null or empty asks for the code; fewer than four
                // characters, e.g. "12", asks for the complete code; four or more characters move
                // on to the code entry screen.
                if (TextUtils.isEmpty(inputCode)) {
                    showToast("请输入图形验证码");
                } else if (inputCode.length() < 4) {
                    showToast("请输入完整的图形验证码");
                } else {
                    ToggleAcitivyUtil.toVerificationCodeActivity(GraphicVerificationCodeActivity.this, photoNum, inputCode, captchaToken);//跳转到输入验证码页面
                }
            }
        });
    }

    @Override
    public void getPatchca(PrintAddrInfoBean printAddrInfoBean) {
        // Drops responses that arrive after the view is destroyed.
        if (mIsViewDestroyed) {
            return;
        }
        // With no result, the previous URL and image stay as they are.
        if (printAddrInfoBean.getResult() != null) {
            captchaUrl = printAddrInfoBean.getResult().getUrl();
        } else {
            return;
        }
        GlideUtils.noDiskCache(GraphicVerificationCodeActivity.this, captchaUrl, verificationCodeIv);
    }

    @Override
    public void showLoginByCode(LoginBean loginBean) {
        //该界面不需要
    }

    @Override
    public void showProgressbar() {
        // The null check guards calls made while the field is not bound.
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgressbar() {
        if (dialogLoadingView != null) dialogLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void sendVerificationCodeError(int errorCode) {
        //该界面不需要
    }

    @Override
    public void getchangeTel(ResponseBean responseBean) {
        //该界面不需要
    }

    @Override
    public void getVerificationCode() {
        //该界面不需要
    }

    @Override
    public void showButton() {
        //该界面不需要
    }

    @Override
    public void showToast(String msg) {
        if (mIsViewDestroyed) {
            return;
        }
        ToastUtils.show(this, msg);
    }

    @Override
    public void wxBidingSuccess(int status, String msg, String openId, String accessToken) {
        //该界面不需要
    }

    @Override
    public void refreshToken(int which) {
        //该界面不需要
    }

    @Override
    public void showGetUserTel(AccountSettingBean accountSettingBean) {
        //该界面不需要
    }

    @OnClick({R.id.left_back_tv, R.id.verification_code_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back_tv:
                // The back text closes this screen; tapping the image fetches another captcha with
                // the same token.
                finish();
                break;
            case R.id.verification_code_iv:
                if (presenter != null) {
                    presenter.getPatchca(captchaToken);
                }
                break;
        }
    }
}
