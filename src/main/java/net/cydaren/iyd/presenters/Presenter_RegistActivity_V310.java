/*
 * Drives both phone registration and password reset from one screen: it sends an SMS code, runs
 * the resend countdown and submits the number, code and password. The findPwd flag, set by
 * btnFindPwdClicked, picks the code type and the submit URL, so it must be set before the first
 * getCode or submit call; nothing here clears it. The view must call setCountDownTimer before a
 * code is requested, since startTimer does nothing while no timer exists. Registration success
 * enters the app and opens profile setup; reset success just closes the screen.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.MD5Encoder;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_RegistActivity_V310;

import org.json.JSONObject;

/**
 * 说明：手机号注册(V3.1.0)与找回密码共用的 Presenter。发送短信验证码、倒计时、提交注册或重置密码。
 * btnFindPwdClicked switches it to password reset; otherwise it registers.
 */
public class Presenter_RegistActivity_V310 implements IRequestPresenter {

    //短信验证码类型：注册
    public static final long CODE_TYPE_REGISTER = 1;
    //短信验证码类型：找回密码
    public static final long CODE_TYPE_FIND_PWD = 2;

    private Activity activity;
    private View_RegistActivity_V310 view;
    /**
     * Null until setCountDownTimer runs; startTimer and cancleTimer both do nothing while it is
     * null.
     */
    private CountDownTimer countDownTimer;
    //是否是找回密码
    private boolean findPwd = false;

    /**
     * onActivityResultPresenter forwards SSO results to whatever handler is registered on this
     * service for the request code; this class registers none itself.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    public Presenter_RegistActivity_V310(Activity activity, View_RegistActivity_V310 view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        // Only the code and submit requests are cancelled here; the countdown is stopped
        // separately by cancleTimer.
        RESTClient.cancleRequest("tagGetCode", "tagRegister");
    }

    /**
     * 找回密码页面调用：之后的验证码与提交都按找回密码处理
     */
    public void btnFindPwdClicked() {
        findPwd = true;
    }

    /**
     * 页面的点击事件，这里只处理获取验证码按钮
     */
    public void btnClicked(View v) {
        // The number comes from the view rather than an EditText; getCode trims it and treats null
        // as empty.
        if (v.getId() == R.id.get_msg_confirm) {
            getCode(view.getPhoneNum());
        }
    }

    /**
     * 点击注册：收起键盘，由界面读取输入框后调用 getRegisteInfoPrestener
     */
    public void btnRegistePhoneNumClicked() {
        view.hideSoftInputMethodFromWindow();
        view.registeUsePhoneNum();
    }

    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 发送短信验证码，签名为 MD5("iyd" + 手机号第4位起 + 时间戳) 的大写
     */
    private void getCode(String tel) {
        // Null becomes an empty string, so isMobileNum and substring never receive null.
        tel = tel == null ? "" : tel.trim();
        if (!PhoneUtil.isMobileNum(tel)) {
            view.showToast(ResourceUtils.getString(R.string.input_phone_num));
            return;
        }
        // The timestamp is in milliseconds and is sent along with the sign. For tel 13812345678
        // the hashed text is "iyd" + "12345678" + the timestamp, and the digest string is
        // upper-cased.
        long timestamp = System.currentTimeMillis();
        String sign = MD5Encoder.encode("iyd" + tel.substring(3) + timestamp).toUpperCase();
        // The view builds the countdown now; it starts when the server accepts the request.
        view.getVerificationCode();
        StringBuilder sb = new StringBuilder();
        sb.append("tel").append("=").append(tel).append("&");
        // Type 2 when findPwd is set, otherwise 1; the flag is read when the request is built.
        sb.append("type").append("=").append(findPwd ? CODE_TYPE_FIND_PWD : CODE_TYPE_REGISTER).append("&");
        sb.append("sign").append("=").append(sign).append("&");
        sb.append("timestamp").append("=").append(timestamp);
        LogCus.d("获取验证码:" + RestApi.URL.Account.getCode + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        ParserImpl parser = new ParserImpl();
                        // Only an accepted request starts the countdown. Every failure path calls
                        // sendVerificationCodeError so the view can restore its button.
                        if (parser.isStatusOk(response)) {
                            startTimer();
                        } else {
                            view.showToast(parser.getMessage(response));
                            view.sendVerificationCodeError();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
                view.sendVerificationCodeError();
            }
        });
        RESTClient.addQueue(request, "tagGetCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
                view.sendVerificationCodeError();
            }
        });
    }

    /**
     * 提交注册(或重置密码)：手机号、短信验证码、密码
     */
    public void getRegisteInfoPrestener(EditText phoneNumEt, EditText codeEt, EditText pwdEt) {
        String tel = String.valueOf(phoneNumEt.getText()).trim();
        String code = String.valueOf(codeEt.getText()).trim();
        String password = String.valueOf(pwdEt.getText()).trim();
        // Checks run in this order: number format, non-empty code, then at least 6 characters
        // after trimming. For example, " 12345 " trims to 5 characters and is rejected.
        if (!PhoneUtil.isMobileNum(tel)) {
            view.showToast(ResourceUtils.getString(R.string.input_phone_num));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToast(ResourceUtils.getString(R.string.input_verification_code));
            return;
        }
        if (password.length() < 6) {
            view.showToast("密码不能少于6位");
            return;
        }
        StringBuilder sb = new StringBuilder();
        String url;
        // A reset posts tel, code and password only. Registration puts register_type first, so its
        // body starts with register_type=1&tel=.
        if (findPwd) {
            url = RestApi.URL.Account.ResetPassword;
        } else {
            url = RestApi.URL.Account.Register;
            sb.append("register_type").append("=").append("1").append("&"); // 注册渠道：手机号
        }
        sb.append("tel").append("=").append(tel).append("&");
        sb.append("code").append("=").append(code).append("&");
        // the password is masked in the log output
        LogCus.d((findPwd ? "重置密码>>>" : "手机号注册>>>") + sb.toString() + "password=***");
        // Only the password is URL-encoded before it is joined to the body.
        sb.append("password").append("=").append(Uri.encode(password));
        StringObjectRequest request = new StringObjectRequest(url, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        ParserImpl parser = new ParserImpl();
                        if (!parser.isStatusOk(response)) {
                            view.showToast(parser.getMessage(response));
                            return;
                        }
                        // findPwd is read when the reply arrives, not when the request was sent.
                        if (findPwd) {
                            view.showToast("密码已重置，请重新登录");
                            activity.finish();
                        } else {
                            // The reply carries the new user and its tokens, stored as logged in.
                            new UserManager().isInfoParseSuccessed(response);
                            // Entry to the app is marked first, then profile setup opens, then
                            // this screen finishes so it is no longer in the back stack.
                            Presenter_Launcher.enterApp(activity);
                            view.showSettingProfileRegist();
                            activity.finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagRegister", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    public void cancleTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 设置倒计时器：60 秒内按钮不可点击
     */
    public void setCountDownTimer(final TextView getCodeTv) {
        // Any older timer is cancelled first, so two timers never write to the same TextView.
        cancleTimer();
        // 60000 ms in total with a 1000 ms tick: a tick at 59400 ms left shows "(59)", because
        // integer division drops the fraction.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setClickable(false);
                getCodeTv.setText(String.valueOf("重新获取(" + millisUntilFinished / 1000 + ")"));
            }

            @Override
            public void onFinish() {
                getCodeTv.setClickable(true);
                getCodeTv.setText(ResourceUtils.getString(R.string.get_verification_code_again));
            }
        };
    }
}
