/*
 * Refreshes the access token for one pending request and, on success, queues that request again.
 * refreshToken posts the stored refresh token. A status of 0 with a non-empty access_token stores
 * the token and re-queues the pending request. A status of -3 unregisters push, logs out
 * third-party login, sets the app's logout flag and broadcasts action_login. unregistePush runs
 * only after the push SDK reports a successful unregister; it then asks the server to drop the
 * device token and clears the stored token once a response arrives.
 */
package net.cydaren.iyd.network;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.constants.SPApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;

import org.json.JSONObject;

public class RefreshTokenWork {
    private static final String TAG = "RefreshTokenWork";
    /**
     * The request to resend after a successful refresh; it may be null, in which case only the
     * token is stored.
     */
    JsonRequest request;

    public RefreshTokenWork(JsonRequest request) {
        this.request = request;
    }

    /**
     * When no refresh token is stored, nothing is sent and the pending request is never resent.
     */
    public void refreshToken() {
        String url = RestApi.URL.Order.refreshToken;
        String refreshToken = PreferencesUtils.getString(IYDApp.getContext(),
                SPApi.KEY_REFRESH_TOKEN, StringUtils.empty());
        if (!TextUtils.isEmpty(refreshToken)) {
            StringBuilder builder = new StringBuilder();
            // Builds the form body refresh_token=<token>; the token is appended as stored, without
            // URL encoding.
            builder.append("refresh_token")
                    .append("=")
                    .append(refreshToken);
            String params = builder.toString();
            LogCus.d(" 注册消息推送的 refreshToken url>>>   " + url + params);
            StringObjectRequest stringObjectRequest = new StringObjectRequest(url, params,
                    Request.Method.POST, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    parseResponse((JSONObject) response);
                }

                public void parseResponse(JSONObject json) {
                    // A missing status becomes -1, which matches neither branch, so the response
                    // is ignored and nothing is resent.
                    int status = json.optInt("status", -1);
                    if (0 == status) {
                        JSONObject jsonObject = json.optJSONObject("result");
                        if (null == jsonObject) {
                            return;
                        } else {
                            String accessToken = jsonObject.optString("access_token", "");
                            if (!TextUtils.isEmpty(accessToken)) {
                                PreferencesUtils.putString(IYDApp.getContext(),
                                        "key_access_token", accessToken);
                                // The request is resent with an empty tag, so addQueue only warns
                                // and the request cannot be cancelled by tag. With a null
                                // callback, nothing is reported if the device is offline. addQueue
                                // also replaces the request's retry policy.
                                if (request != null)
                                    RESTClient.addQueue(request, "", null);
                            }
                        }

                    } else if (-3 == status) {

                        // The server-side unregister waits for the push SDK's success callback; on
                        // failure only the error is logged and the stored device token stays.
                        XGPushManager.unregisterPush(IYDApp.getContext(), new XGIOperateCallback() {
                            @Override
                            public void onSuccess(Object data, int flag) {
                                LogCus.d("TPush", "注销成功，设备token为：" + data);
                                RefreshTokenWork.this.unregistePush();
                            }

                            @Override
                            public void onFail(Object data, int errCode, String msg) {
                                LogCus.d("TPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);

                            }
                        });
                        LoginManager.logoutThirdParty();
                        IYDApp.mIsLogout = true;//表示用户切换为别的账号
                        //发送广播之前首先退出第三方
                        Intent mIntent = new Intent("action_login");
                        IYDApp.getContext().sendBroadcast(mIntent);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed refresh is only printed; the pending request is not resent.
                    error.printStackTrace();
                }
            });

            // Queued under TAG, so RESTClient.cancleRequest(TAG) cancels an in-flight refresh.
            RESTClient.addQueue(stringObjectRequest, TAG, new RESTClient.OnNetworkLostTouch() {
                @Override
                public void lostTouch(String msg) {
                    LogCus.d("maidian", "lostTouch");
                }
            });
        }
    }

    /**************
     * 注销信鸽推送
     *****************/
    public void unregistePush() {

        long userId = LoginManager.getUserUid();
        String deviceToken = PreferencesUtils.getString(IYDApp.getContext(),
                "xg_token", StringUtils.empty());
        // Without a stored device token there is nothing to unregister, so no request is sent.
        if (StringUtils.isBlank(deviceToken)) {
            LogCus.d("deviceToken为空------，是有错吧？");
            return;
        }

        LogCus.d("deviceToken>>> " + deviceToken);
        // The push service's three fields, sent as multipart.
        HashMap<String, String> postParams = new HashMap<>();
        postParams.put("user_u_key", String.valueOf(userId));
        postParams.put("device_token", deviceToken);
        postParams.put("app", "3");

        String url = RestApi.URL.Message.Unregiste;
        LogCus.d(" 注册消息推送的" + "反注册消息推送unregistePush url>>>   " + url);

        // This constructor takes the error listener before the success listener, the reverse of
        // the StringObjectRequest above.
        MultipartRequestJsonObj request = new MultipartRequestJsonObj(url,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        LogCus.dWithTag(TAG, ResourceUtils.getString(R.string.network_losttouch));
                        LogCus.d("网络访问error————————————————————");
                    }
                },
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        parseResponse((JSONObject) response);
                    }

                    public void parseResponse(JSONObject json) {
                        LogCus.json(json);
                        LogCus.d("在服务器上反注册成功。。。");
                        // The stored device token is cleared on any successful response, whatever
                        // its status field says.
                        PreferencesUtils.clearSP(IYDApp.getContext(), "xg_token");
                    }
                },
                postParams);

        RESTClient.addQueue(request, "tagUnregistePush", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // When offline the message is only logged and the device token stays stored.
                LogCus.dWithTag(TAG, msg);
            }
        });
    }
}
