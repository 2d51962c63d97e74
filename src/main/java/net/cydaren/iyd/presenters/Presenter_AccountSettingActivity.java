/*
 * Drives the account-security screen. Each public method builds a hand-written form body and
 * queues it with RESTClient under a tag. The parsed Gson bean, or an error toast, goes back to
 * View_AccountSettingActivity. Every request except the captcha fetch shows the progress bar
 * first, and hides it on all three outcomes: response, Volley error and lost network. A -103
 * status asks the view to refresh its token with a code (0 bound info, 1 change number, 2 bind
 * WeChat), so the view can repeat the matching call. Code login expects getPatchca or the captcha
 * form of getCode to run first, because both store the uuid that loginByCode sends later. The SMS
 * countdown runs only after setCountDownTimer has built the timer.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.AccountSettingBean;
import net.cydaren.iyd.response.model.LoginBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AccountSettingActivity;

import org.json.JSONObject;

/**
 * 说明：账户安全设置 Presenter。手机号登录(图形验证码、短信验证码、验证码登录)、
 * 查询绑定的手机号/邮箱/微信、绑定微信、更换手机号，结果都交给 View_AccountSettingActivity。
 */
public class Presenter_AccountSettingActivity implements IRequestPresenter {

    private Activity activity;
    private View_AccountSettingActivity view;
    /**
     * Built by setCountDownTimer and replaced on each call. While it is still null, startTimer and
     * cancleTimer do nothing, so a successful SMS request before setup starts no countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Captcha uuid remembered by getPatchca and by the captcha form of getCode. loginByCode
     * appends it only when it is set. It is never cleared here, so a later login reuses the last
     * uuid seen.
     */
    private String patchcaUuid;

    /**
     * One social-SDK service per presenter, used by wechatLogin for the WeChat OAuth step.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    public Presenter_AccountSettingActivity(Activity activity, View_AccountSettingActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {
        // Cancels by tag every request this presenter can queue. The SMS code request and the code
        // login share tagLoginByCode, so cancelling drops both together.
        RESTClient.cancleRequest("tagGetUserTel", "tagGetPatchca", "tagLoginByCode", "tagBindWx", "tagChangTel");
    }

    /**
     * 获取用户绑定的手机号、邮箱和微信昵称
     */
    public void getUserTel() {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // The body is plain key=value text joined by &, with no encoding step. Here it is only the
        // current third-party uid, for example uid=42.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取用户绑定信息>>>" + RestApi.URL.Account.getUserTel + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getUserTel, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        // The JSONObject is turned back into a string so Gson can map it onto the
                        // bean.
                        AccountSettingBean bean = new Gson().fromJson(object.toString(), AccountSettingBean.class);
                        // -103 refreshes the token and repeats this request (code 0). Every other
                        // status goes to the view, which shows the unbound prompt itself.
                        if (bean.getStatus() == -103) {
                            view.refreshToken(0);
                        } else {
                            view.showGetUserTel(bean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // A Volley failure shows a fixed generic message, while the lost-network callback
                // below shows the message RESTClient passes in.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetUserTel", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 获取图片验证码
     *
     * @param uuid 验证码标识，之后发送短信验证码和登录时都带上它
     */
    public void getPatchca(String uuid) {
        // Stored before the request is sent, so even a failed captcha fetch makes this uuid the
        // one a later loginByCode sends.
        patchcaUuid = uuid;
        StringBuilder sb = new StringBuilder();
        sb.append("uuid").append("=").append(uuid);
        LogCus.d("获取图片验证码>>>" + RestApi.URL.Account.getPatchca + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getPatchca, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        // The captcha reply is read as a PrintAddrInfoBean. A non-zero status
                        // shows only the server message and never calls view.getPatchca.
                        PrintAddrInfoBean bean = new Gson().fromJson(object.toString(), PrintAddrInfoBean.class);
                        // result.url is the captcha image issued for this uuid.
                        if (bean.getStatus() == 0) {
                            view.getPatchca(bean);
                        } else {
                            view.showToast(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagGetPatchca", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.showToast(message);
            }
        });
    }

    /**
     * 获取短信验证码(更换手机号)
     */
    public void getCode(String tel, long type, String sign, long timestamp) {
        // Change-number form: patchca and uuid are null, so sendCode leaves both keys out of the
        // body and patchcaUuid keeps its previous value.
        sendCode(tel, type, sign, null, null, timestamp);
    }

    /**
     * 获取短信验证码(验证码登录)：须带上图形验证码及其标识
     *
     * @param patchca 用户输入的图形验证码
     * @param uuid    图形验证码标识
     */
    public void getCode(String tel, long type, String sign, String patchca, String uuid, long timestamp) {
        // Remembered so that loginByCode later sends the same uuid the SMS code was requested
        // with.
        patchcaUuid = uuid;
        sendCode(tel, type, sign, patchca, uuid, timestamp);
    }

    /**
     * 获取短信验证码(旧版登录页)：不带时间戳
     */
    public void getCode(String tel, long type, String sign, String patchca, String uuid) {
        // Passes a null timestamp, so the body gets no timestamp key. Unlike the six-argument
        // form, this one does not update patchcaUuid.
        sendCode(tel, type, sign, patchca, uuid, null);
    }

    /**
     * Shared by the three getCode overloads; each null argument drops its key. For example, the
     * change-number form produces tel=…&type=6&sign=…&uid=…&timestamp=… and nothing else.
     */
    private void sendCode(String tel, long type, String sign, String patchca, String uuid, Long timestamp) {
        // The view builds its countdown before the request is sent; it starts on status 0.
        view.getVerificationCode();
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("tel").append("=").append(tel).append("&");
        sb.append("type").append("=").append(type).append("&");
        sb.append("sign").append("=").append(sign).append("&");
        // uid is always sent, whichever overload called, and it comes from LoginManager at the
        // moment of the call.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        if (patchca != null) {
            sb.append("&").append("patchca").append("=").append(patchca);
        }
        if (uuid != null) {
            sb.append("&").append("uuid").append("=").append(uuid);
        }
        // timestamp is boxed so that null can mean absent; a value of 0 would still be appended.
        if (timestamp != null) {
            sb.append("&").append("timestamp").append("=").append(timestamp);
        }
        LogCus.d("获取验证码:" + RestApi.URL.Account.getCode + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.getCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        ResponseBean responseBean = new Gson().fromJson(object.toString(), ResponseBean.class);
                        // Status 0 starts the countdown that setCountDownTimer built. Any other
                        // status shows the server message and never starts it.
                        if (responseBean.getStatus() == 0) {
                            //成功
                            startTimer();
                        } else {
                            //失败，例如图形验证码错误(-32)
                            view.showToast(responseBean.getMsg());
                            // The raw status goes to the view after the toast, so the view can
                            // react to the specific failure code.
                            view.sendVerificationCodeError(responseBean.getStatus());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Shares its tag with loginByCode, so cancelling by tag stops both kinds of request.
        RESTClient.addQueue(request, "tagLoginByCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 验证码登录
     *
     * @param tel     手机号
     * @param code    短信验证码
     * @param patchca 图形验证码
     */
    public void loginByCode(String tel, String code, String patchca) {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("tel").append("=").append(tel).append("&");
        sb.append("code").append("=").append(code).append("&");
        sb.append("patchca").append("=").append(patchca);
        // The uuid comes from the last captcha fetch or captcha-form getCode. Without one, the
        // body is just tel, code and patchca.
        if (patchcaUuid != null) {
            sb.append("&").append("uuid").append("=").append(patchcaUuid);
        }
        LogCus.d("验证码登录>>>" + RestApi.URL.Account.loginByCode + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.loginByCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        LoginBean loginBean = new Gson().fromJson(object.toString(), LoginBean.class);
                        if (loginBean.getStatus() == 0) {
                            // The view stores the user and the tokens and enters the app.
                            view.showLoginByCode(loginBean);
                        } else {
                            // Here every non-zero status, -103 included, only shows the server
                            // message; this method asks for no token refresh.
                            view.showToast(loginBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagLoginByCode", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 更换手机号：用新手机号收到的验证码验证后换绑
     *
     * @param oldTel 当前绑定的手机号
     * @param newTel 新手机号
     * @param code   新手机号收到的验证码
     * @param type   验证码类型(更换手机号为 6)
     */
    public void changeTel(String oldTel, String newTel, String code, int type) {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // The old number goes in as old_contact_information and the new one as
        // contact_information. Code and type are the SMS code sent to the new number and its code
        // type.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("old_contact_information").append("=").append(oldTel).append("&");
        sb.append("contact_information").append("=").append(newTel).append("&");
        sb.append("sms_verification_code").append("=").append(code).append("&");
        sb.append("sms_verification_code_type").append("=").append(type);
        LogCus.d("changeTel url>>>" + RestApi.URL.Account.verifySmsVerificationCode + "?" + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.verifySmsVerificationCode, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        ResponseBean responseBean = new Gson().fromJson(object.toString(), ResponseBean.class);
                        // 0 changed, -36 the number belongs to another account (merge), others
                        // are shown by the view.
                        if (responseBean.getStatus() == -103) {
                            // Only -103 is handled here, with refresh code 1. Every other status,
                            // success included, goes to getchangeTel unfiltered, so the view must
                            // tell the outcomes apart.
                            view.refreshToken(1);
                        } else {
                            view.getchangeTel(responseBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        // Has its own tag, so it can be cancelled apart from the code requests.
        RESTClient.addQueue(request, "tagChangTel", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 绑定微信：先微信授权，再把 openid 和 access_token 绑定到当前账户
     */
    public void wechatLogin(Activity activity) {
        // WeChat must be registered with the social SDK before OAuth starts.
        UMWXHandler wxHandler = new UMWXHandler(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // The handler is created and registered on every call, always before doOauthVerify starts
        // the authorisation.
        wxHandler.addToSocialSDK();
        // The OAuth callbacks drive the progress bar: onStart shows it, and each of the three
        // endings hides it before reporting.
        socialService.doOauthVerify(activity, SHARE_MEDIA.WEIXIN, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                LogCus.d("开始微信授权");
                view.showProgressbar();
            }

            @Override
            public void onComplete(Bundle bundle, SHARE_MEDIA shareMedia) {
                view.hideProgressbar();
                // Both openid and access_token must be present. A null bundle, or one missing
                // either key, counts as a failed authorisation and nothing is bound.
                if (bundle != null && bundle.containsKey("access_token") && bundle.containsKey("openid")) {
                    // String.valueOf converts whatever type the SDK stored into text; a key
                    // present with a null value would become the string "null".
                    String openId = String.valueOf(bundle.get("openid"));
                    String accessToken = String.valueOf(bundle.get("access_token"));
                    bindWx(openId, accessToken);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
                }
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA shareMedia) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.oauth_login_cancle));
            }
        });
    }

    /**
     * 绑定微信。结果交给 wxBidingSuccess(status, msg, openid, access_token)：绑定失败(微信已属于
     * 另一个账户)时界面用 openid 和 access_token 打开账户合并页面。
     */
    private void bindWx(final String openId, final String accessToken) {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // The body carries the current uid plus the WeChat openid and token from the OAuth bundle.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("wx_openid").append("=").append(openId).append("&");
        // the access token is masked in the log output
        LogCus.d("绑定微信>>>" + sb.toString() + "wx_access_token=***");
        // Appending the token only after the log call keeps it out of the logged body; moving this
        // line above the log would print it.
        sb.append("wx_access_token").append("=").append(accessToken);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.bindWx, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        LogCus.json(object);
                        view.hideProgressbar();
                        ResponseBean responseBean = new Gson().fromJson(object.toString(), ResponseBean.class);
                        // -103 uses refresh code 2. Any other status, success or failure, reaches
                        // wxBidingSuccess together with the openid and token captured by this
                        // call.
                        if (responseBean.getStatus() == -103) {
                            view.refreshToken(2);
                        } else {
                            view.wxBidingSuccess(responseBean.getStatus(), responseBean.getMsg(), openId, accessToken);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });
        RESTClient.addQueue(request, "tagBindWx", new RESTClient.OnNetworkLostTouch() {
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
    public void startTimer() {
        // Does nothing until setCountDownTimer has built the timer.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void cancleTimer() {
        // Safe to call before any timer exists; setCountDownTimer relies on this to clear an old
        // countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 设置倒计时器：60 秒，每秒刷新按钮文字，期间按钮不可点击
     */
    public void setCountDownTimer(final TextView getVerificationCode) {
        // Stops the previous timer first, so two countdowns never write to the same button.
        cancleTimer();
        // 60000 ms total in 1000 ms steps. onTick shows whole seconds by integer division, for
        // example 59999 ms shows (59).
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Clickability is switched off on each tick rather than at start, so the button
                // stays clickable until the first tick arrives.
                getVerificationCode.setClickable(false);
                getVerificationCode.setText(String.valueOf("重新获取(" + millisUntilFinished / 1000 + ")"));
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button becomes clickable again and shows the
                // get-again text.
                getVerificationCode.setClickable(true);
                getVerificationCode.setText(ResourceUtils.getString(R.string.get_verification_code_again));
            }
        };
    }
}
