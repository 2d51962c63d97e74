/*
 * Drives the account-cancellation screen: it fetches the user's cancellation conditions, sends and
 * checks SMS verification codes, and submits the cancellation with an ID card URL and remarks.
 * Each network method builds a form body of the form "key=value&key=value", posts it through a
 * StringObjectRequest queued with RESTClient.addQueue, parses the JSON reply with Gson and hands
 * it to the view interface. A status of 0 routes the parsed bean to the view; other statuses
 * usually surface the server message as a toast. The resend countdown must first be built with
 * setCountDownTimer; until then startTimer and cancleTimer do nothing, and getCode starts the
 * countdown only after the server accepts the request.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserCancelBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_AccountCancellationActivity;

import org.json.JSONObject;

public class PersonalAssessmentDataActivity {

    /**
     * Used only for resources (text colours) inside the countdown callbacks.
     */
    Activity activity;
    /**
     * Receives every parsed result and toast message; all callbacks below call into it.
     */
    IView_AccountCancellationActivity view;

    /**
     * Null until setCountDownTimer runs; startTimer and cancleTimer check for null so they are
     * no-ops before that.
     */
    private CountDownTimer countDownTimer;

    public PersonalAssessmentDataActivity(Activity activity, IView_AccountCancellationActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取用户注销条件
     */
    public void getUserCancel() {
        // The body carries only the user id, for example uid 42 gives "uid=42"; values are
        // appended without URL encoding.
        StringBuilder stringBuilder = new StringBuilder("uid").append("=")
                .append(LoginManager.getUserThirdPartyUid());
        LogCus.d(RestApi.URL.Search.getUserCancel + stringBuilder.toString());
        // The listener takes a plain Object and casts it to JSONObject, so it relies on
        // StringObjectRequest delivering a JSONObject.
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Search.getUserCancel,
                stringBuilder.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                UserCancelBean userCancelBean = new Gson().fromJson(response.toString(), UserCancelBean.class);
                // Status 0 passes the whole bean to the view; any other status only toasts the
                // server's msg.
                if (userCancelBean.getStatus() == 0) {
                    view.getUserCancel(userCancelBean);
                } else {
                    view.showToast(userCancelBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors are only printed, so the view gets no callback and the screen
                // keeps whatever state it had.
                error.printStackTrace();
            }

        });
        // The network-lost callback is empty, so a lost connection is silent for this call; the
        // same tag string is reused by setUserCancel.
        RESTClient.addQueue(stringObjectRequest, "tagGetProfileListByUid", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {

            }
        });
    }

    /**
     * 账号注销电话号码短息验证
     */
    public void accountCancellTel(String phone, String verification_code, int sms_verification_code_type) {
        // Example: phone 123, code 4567 and type 2 give
        // "uid=42&contact_information=123&sms_verification_code=4567&sms_verification_code_type=2",
        // sent to the verifySmsVerificationCode endpoint.
        StringBuilder stringBuilder = new StringBuilder("uid").append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("contact_information").append("=")
                .append(phone)
                .append("&")
                .append("sms_verification_code").append("=")
                .append(verification_code)
                .append("&")
                .append("sms_verification_code_type").append("=")
                .append(sms_verification_code_type);
        LogCus.d("changeTel url>>>" + stringBuilder.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Account.verifySmsVerificationCode, stringBuilder.toString(),
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                ResponseBean responseBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                // Both status 0 and status -36 count as a pass and reach getUserCancelBtn; every
                // other status toasts the server message instead.
                if (responseBean.getStatus() == 0 ||
                        responseBean.getStatus() == -36) {
                    view.getUserCancelBtn(responseBean);

                } else {
                    view.showToast(responseBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors show the generic return_error string rather than a server
                // message.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }

        });
        // A lost connection forwards RESTClient's error text straight to a toast.
        RESTClient.addQueue(stringObjectRequest, "tagChangTel", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.showToast(error);
            }
        });
    }


    //倒计时控件
    public void setCountDownTimer(final TextView tv_getCode) {
        // Runs 60000 ms with a tick every 1000 ms; each tick greys and disables the label and
        // shows the remaining whole seconds, e.g. 59400 ms left gives 59400 / 1000 = 59, so
        // "重新获取(59)".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_getCode.setTextColor(activity.getResources().getColor(R.color.text_french_grey));
                tv_getCode.setClickable(false);
                tv_getCode.setText(String.valueOf("重新获取(" + millisUntilFinished / 1000 + ")"));
            }

            @Override
            public void onFinish() {
                // At the end the label becomes clickable again with the yellow colour and the
                // resend string from resources.
                tv_getCode.setTextColor(activity.getResources().getColor(R.color.tv_yellow));
                tv_getCode.setClickable(true);
                tv_getCode.setText(ResourceUtils.getString(R.string.get_verification_code_again));
            }
        };
    }


    /**
     * 调取接口发送验证码
     *
     * @param telNumber
     * @param type
     * @param sign
     * @param timstamp
     */
    public void getCode(String telNumber, long type, String sign, long timstamp) {
        // The view is told before the request is sent, so it reacts even if the send later fails.
        view.getVerificationCode();
        StringBuilder builder = new StringBuilder();
        // Sign and timestamp come from the caller as given; this method does not compute or check
        // them. Example: tel 123, type 1, sign "ab", timestamp 1000 give
        // "tel=123&type=1&sign=ab&timestamp=1000".
        builder.append("tel")
                .append("=")
                .append(telNumber)
                .append("&")
                .append("type")
                .append("=")
                .append(type)
                .append("&")
                .append("sign")
                .append("=")
                .append(sign)
                .append("&")
                .append("timestamp")
                .append("=")
                .append(timstamp);

        LogCus.d("url>>>" + builder.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getCode,
                builder.toString(),
                Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    private void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        ResponseBean responseBean = new Gson().fromJson(response.toString(), ResponseBean.class);
                        // On status 0 the countdown starts only if setCountDownTimer was called
                        // earlier, because startTimer skips a null timer.
                        if (responseBean.getStatus() == 0) {
                            //启动定时器
                            startTimer();
                        } else {
                            // On failure the view gets both the message and the raw status code,
                            // so it can react to specific codes.
                            view.showToast(responseBean.getMsg());
                            //发送失败
                            view.sendVerificationCodeError(responseBean.getStatus());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        }

        );
        // A lost connection forwards the error text to a toast; the countdown is not started in
        // that case.
        RESTClient.addQueue(request, "tagLoginByCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {
                view.showToast(error);
            }
        });

    }


    public void startTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * CountDownTimer.cancel stops the ticks without calling onFinish, so the label keeps its last
     * greyed, unclickable state.
     */
    public void cancleTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public void setUserCancel(String id_card_url, String content) {
        // The body carries uid, id_card_url and cancel_remarks, and the remarks text is appended
        // exactly as given, with no encoding.
        StringBuilder stringBuilder = new StringBuilder("uid").append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("id_card_url").append("=")
                .append(id_card_url)
                .append("&")
                .append("cancel_remarks").append("=")
                .append(content);
        LogCus.d(RestApi.URL.Search.getUserCancel + stringBuilder.toString());
        // The request is posted to the setUserCancel endpoint; on status 0 the parsed bean goes to
        // view.setUserCancel, otherwise the msg is toasted.
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Search.setUserCancel,
                stringBuilder.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            private void handleResponse(JSONObject response) {
                LogCus.json(response);
                UserCancelBean userCancelBean = new Gson().fromJson(response.toString(), UserCancelBean.class);
                if (userCancelBean.getStatus() == 0) {
                    view.setUserCancel(userCancelBean);
                } else {
                    view.showToast(userCancelBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As in getUserCancel, errors are only printed and the view is not notified.
                error.printStackTrace();
            }

        });
        // This reuses the tag string from getUserCancel, and network loss is ignored here as well.
        RESTClient.addQueue(stringObjectRequest, "tagGetProfileListByUid", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String error) {

            }
        });
    }
}
