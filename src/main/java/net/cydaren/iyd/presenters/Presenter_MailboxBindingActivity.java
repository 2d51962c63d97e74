/*
 * Backs the contact-binding screen. It requests a verification code, runs a 60-second resend
 * countdown on the code button, and submits the entered code for checking. Both network calls
 * follow the same path: build a form-encoded POST body, show the progress bar, queue the request
 * through RESTClient, then parse the reply into ResponseBean and branch on its status. Status -103
 * asks the view to refresh its token. setCountDownTimer has to run before getCode succeeds,
 * because startTimer does nothing while no timer exists.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_MailboxBindingActivity;

import org.json.JSONObject;


/**
 * 说明：邮箱绑定界面 Presenter
 */
public class Presenter_MailboxBindingActivity implements IRequestPresenter {

    private Activity activity;
    private View_MailboxBindingActivity view;
    /**
     * This is assigned only by setCountDownTimer and stays null until then, so startTimer and
     * cancleTimer are no-ops before that call.
     */
    private CountDownTimer countDownTimer;

    public Presenter_MailboxBindingActivity(Activity activity, View_MailboxBindingActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * This does nothing, so the tagLoginByCode requests this presenter queues are not cancelled
     * from here.
     */
    @Override
    public void cancleRequest() {

    }

    /**
     * 获取验证码
     */
    public void getCode(String cellPhone, long verificationCodeType, String sign, long uid, long currentTime){
        // The view is notified first, ahead of the progress bar and the network request.
        view.getVerificationCode();
        view.showProgressbar();
        // Builds the body as tel, type, sign, uid and timestamp joined by &, with no trailing &
        // after timestamp. Only the phone number goes through StringUtils.utf8Encode; the other
        // values are appended as given.
        StringBuilder sb = new StringBuilder();
        sb.append("tel").append("=").append(StringUtils.utf8Encode(cellPhone)).append("&");
        sb.append("type").append("=").append(verificationCodeType).append("&");
        sb.append("sign").append("=").append(sign).append("&");
        sb.append("uid").append("=").append(uid).append("&");
        sb.append("timestamp").append("=").append(currentTime);
        LogCus.d("获取验证码:"+ RestApi.URL.Account.getCode+"?"+sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        // Re-serialises the JSONObject so Gson can map it onto ResponseBean; only
                        // status and msg are read below.
                        ResponseBean responseBean = gson.fromJson(object.toString(), ResponseBean.class);
                        // Status 0 starts the resend countdown. -103 asks the view to refresh its
                        // token with argument 3. Any other status shows the server message and
                        // passes the status code to sendVerificationCodeError.
                        if(responseBean.getStatus() == 0){
                            //成功
                            startTimer();
                        }else if(responseBean.getStatus() == -103){
                            //刷新token
                            view.refreshToken(3);
                        }else {
                            //失败
                            view.showToast(responseBean.getMsg());
                            view.sendVerificationCodeError(responseBean.getStatus());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors only hide the spinner and show the generic return_error text; the
                // countdown is not started on this path.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // The lost-connection callback mirrors the error path but shows the message RESTClient
        // supplies.
        RESTClient.addQueue(request, "tagLoginByCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 开始倒计时
     */
    public void startTimer(){
        if(countDownTimer != null){
            countDownTimer.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void cancleTimer(){
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
    }

    /**
     * 设置倒计时器
     */
    public void setCountDownTimer(final TextView getVerificationCode) {
        // Sets the button's text colour up front; the countdown is created here but not started.
        getVerificationCode.setTextColor(activity.getResources().getColor(R.color.white_black));
        // Runs 60000 ms in 1000 ms ticks. Each tick disables the button and shows the whole
        // seconds left by integer division; for example, 59400 ms left shows 重新获取(59).
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //倒计时时间的操作
                getVerificationCode.setBackgroundResource(R.drawable.back_bdbd5_shape);
                getVerificationCode.setClickable(false);
                getVerificationCode.setText(String.valueOf("重新获取(" + millisUntilFinished / 1000 + ")"));
            }

            @Override
            public void onFinish() {
                // On finish the button is clickable again and shows the get-again label.
                getVerificationCode.setTextColor(activity.getResources().getColor(R.color.white_black));
                getVerificationCode.setClickable(true);
                getVerificationCode.setText(ResourceUtils.getString(R.string.get_verification_code_again));
            }
        };
    }

    /**
     * 验证手机号、邮箱
     * @param contactInformation  联系信息(手机或邮箱)
     * @param smsVerificationCode  验证码
     * @param smsVerificationCodeType  验证码类型
     */
    public void verifySmsVerificationCode(final String contactInformation, String smsVerificationCode, long smsVerificationCodeType, long uid){
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // Uses the same form-encoded layout as getCode: only the contact is encoded, and uid ends
        // the body with no trailing &.
        sb.append("contact_information").append("=").append(StringUtils.utf8Encode(contactInformation)).append("&");
        sb.append("sms_verification_code").append("=").append(smsVerificationCode).append("&");
        sb.append("sms_verification_code_type").append("=").append(smsVerificationCodeType).append("&");
        sb.append("uid").append("=").append(uid);
        LogCus.d("绑定手机号、邮箱>>>"+ RestApi.URL.Account.verifySmsVerificationCode+"?"+sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.verifySmsVerificationCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(object.toString(), ResponseBean.class);
                        // Both 0 and -36 go to showSuccess together with the status, so the view
                        // receives which of the two it was. -103 triggers a token refresh with 3,
                        // and anything else shows a toast.
                        if(responseBean.getStatus() == 0 || responseBean.getStatus() == -36){
                            //成功
                            view.showSuccess(responseBean.getStatus(), responseBean.getMsg());
                        }else if(responseBean.getStatus() == -103){
                            //刷新token
                            view.refreshToken(3);
                        }else {
                            //失败
                            view.showToast(responseBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // This shares the tagLoginByCode tag with the request queued in getCode.
        RESTClient.addQueue(request, "tagLoginByCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }
}
