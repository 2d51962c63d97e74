/*
 * Logs a user in either with a phone number and password or through Sina Weibo authorization, then
 * leaves the screen. The phone path runs btnLoginPhoneNumClicked, then the view reading its
 * fields, then getLoginInfoPresenter posting to the login URL. The Sina path runs btnClicked, then
 * sinaLogin's OAuth, then loginSina calling the register URL with the Sina uid and token; the SSO
 * reply only arrives if the activity forwards onActivityResult to onActivityResultPresenter. On
 * both paths UserManager's parse decides success, and success ends in loginSuccess.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PhoneUtil;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_LoginActivity_V310;

import org.json.JSONObject;

/**
 * 说明：手机号+密码登录页面(V3.1.0) Presenter。手机号密码登录、新浪微博授权登录；登录成功后
 * 保存用户与 token，若由其他页面跳来则返回原页面，否则进入应用。
 */
public class Presenter_LoginActivityV310 implements IRequestPresenter {

    private Activity activity;
    private View_LoginActivity_V310 view;

    /**
     * The social service is fetched by the descriptor string "com.umeng.login", the same string
     * the registration presenter uses.
     */
    UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.login");

    public Presenter_LoginActivityV310(Activity activity, View_LoginActivity_V310 view) {
        this.activity = activity;
        this.view = view;
        // Sina SSO answers through onActivityResult, see onActivityResultPresenter.
        socialService.getConfig().setSsoHandler(new SinaSsoHandler());
    }

    @Override
    public void cancleRequest() {
        // Cancels both the phone login and the Sina login request, which is queued under
        // tagAnonymitLogin.
        RESTClient.cancleRequest("tagLogin", "tagAnonymitLogin");
    }

    /**
     * 页面的点击事件。登录页只把新浪微博按钮交给这里处理。
     */
    public void btnClicked(View v) {
        if (v.getId() == R.id.btn_login_sina_weibo) {
            sinaLogin();
        }
    }

    /**
     * 点击登录按钮：由界面读取输入框后调用 getLoginInfoPresenter
     */
    public void btnLoginPhoneNumClicked() {
        view.loginUsePhoneNum();
    }

    /**
     * 新浪 SSO 授权的结果经 onActivityResult 传回
     */
    public void onActivityResultPresenter(int requestCode, int resultCode, Intent data) {
        // A request code with no registered handler gives null, and that result is dropped.
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 手机号+密码登录
     */
    public void getLoginInfoPresenter(EditText phoneNumEt, EditText pwdEt) {
        // Both fields are trimmed, so input of only spaces counts as empty, and leading or
        // trailing spaces in the password are not sent.
        String tel = String.valueOf(phoneNumEt.getText()).trim();
        String password = String.valueOf(pwdEt.getText()).trim();
        // Checks run in this order: empty number, number format, empty password. The first failure
        // shows its toast and nothing is sent.
        if (TextUtils.isEmpty(tel)) {
            view.showToast(ResourceUtils.getString(R.string.enter_phone_number));
            return;
        }
        if (!PhoneUtil.isMobileNum(tel)) {
            view.showToast(ResourceUtils.getString(R.string.input_phone_num));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.showToast("请输入密码");
            return;
        }
        // The statistics map stays empty. The calls below differ only in the last argument: "0"
        // after a successful parse, "3" for a rejected reply and "2" for a Volley error; the
        // lost-network callback reports nothing.
        final Map<String, String> statParams = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        sb.append("tel").append("=").append(tel).append("&");
        // the password is masked in the log output
        LogCus.d("手机号登录>>>" + sb.toString() + "password=***");
        // Only the password is URL-encoded; the number goes into the body as typed, after trimming
        // and the format check.
        sb.append("password").append("=").append(Uri.encode(password));
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Account.Login, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        // A reply that UserManager cannot parse as user info counts as a failure
                        // and shows the server's message from ParserImpl.
                        if (new UserManager().isInfoParseSuccessed(response)) {
                            view.dataStatistics("a3", "a", statParams, "0");
                            loginSuccess();
                        } else {
                            view.dataStatistics("a3", "a", statParams, "3");
                            view.showToast(new ParserImpl().getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.dataStatistics("a3", "a", statParams, "2");
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagLogin", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 新浪微博授权，成功后以 register_type=2 登录(注册)
     */
    private void sinaLogin() {
        // The empty map is only passed to statistics. The outcomes report "0" for a complete
        // bundle, "3" for missing keys or an error, and "1" for a cancel.
        final Map<String, String> statParams = new HashMap<>();
        socialService.doOauthVerify(activity, SHARE_MEDIA.SINA, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
                LogCus.d("开始新浪授权登录");
            }

            @Override
            public void onComplete(Bundle bundle, SHARE_MEDIA shareMedia) {
                // Both access_token and uid must be present; a null bundle or one missing either
                // key is treated as an authorization failure. The "0" statistic is sent as soon as
                // the register request is queued, before its reply arrives.
                if (bundle != null && bundle.containsKey("access_token") && bundle.containsKey("uid")) {
                    loginSina(String.valueOf(bundle.get("uid")), String.valueOf(bundle.get("access_token")));
                    view.dataStatistics("a2", "a", statParams, "0");
                } else {
                    view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
                    view.dataStatistics("a2", "a", statParams, "3");
                }
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA shareMedia) {
                view.showToast(ResourceUtils.getString(R.string.oauth_login_failed));
                view.dataStatistics("a2", "a", statParams, "3");
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
                view.showToast(ResourceUtils.getString(R.string.oauth_login_cancle));
                view.dataStatistics("a2", "a", statParams, "1");
            }
        });
    }

    /**
     * Logs in through the register endpoint with a GET query: sinaUid 123 and token abc give
     * ?register_type=2&sina_uid=123&sina_access_token=abc after the register URL.
     */
    private void loginSina(String sinaUid, String accessToken) {
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("register_type").append("=").append("2"); // 注册渠道：新浪
        builder.append("&").append("sina_uid").append("=").append(sinaUid);
        builder.append("&").append("sina_access_token").append("=").append(accessToken);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, RestApi.URL.Account.Register + builder, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.d("新浪登录>>>" + response);
                        if (new UserManager().isInfoParseSuccessed(response)) {
                            view.showToast("登陆成功");
                            loginSuccess();
                        } else {
                            view.showToast(new ParserImpl().getMessage(response));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagAnonymitLogin", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 由其他页面跳来的回到原页面，否则标记已进入应用
     */
    private void loginSuccess() {
        // Entering the app is marked only when this screen was opened directly. In both cases the
        // caller receives RESULT_OK and the activity closes, so a caller that started it for a
        // result can continue.
        if (!view.isFromOtherPage()) {
            Presenter_Launcher.enterApp(activity);
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
