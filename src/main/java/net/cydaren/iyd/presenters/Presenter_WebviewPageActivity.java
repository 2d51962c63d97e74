/*
 * Presenter behind a webview page that sends form-encoded POST requests through RESTClient for
 * sponsor payment, welfare-card purchase by WeChat or UnionPay, product redirect links and
 * access-token refresh, and reports each result to the view. The constructor registers the
 * instance on the default EventBus. A WxFreeCaEveBus event then starts a six-second timer that
 * polls the order status for the trade number saved by the last launched card payment. When the
 * server answers ok, the view is told and download and video events are posted. A failed token
 * refresh logs the user out, unregisters push and opens the login screen.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequestJsonObj;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.PayBySponsorBean;
import net.cydaren.iyd.response.model.RefreshTokenBean;
import net.cydaren.iyd.response.model.WxFreeCaDownloadEveBus;
import net.cydaren.iyd.response.model.WxFreeCaEveBus;
import net.cydaren.iyd.response.model.WxFreeCaVideoEveBus;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.activitys.LoginOptsActivity;
import net.cydaren.iyd.views.iview.View_WebviewPageActivity;

import org.json.JSONObject;

public class Presenter_WebviewPageActivity implements IRequestPresenter {

    /**
     * Context for toasts, preferences, the WeChat API, the UnionPay SDK and starting the login
     * activity.
     */
    private Activity activity;
    private View_WebviewPageActivity view;
    private IWXAPI wxApi;
    /**
     * Trade number of the most recently launched card payment, read by searchFreeCa when it polls;
     * it stays null until a payment response supplies one.
     */
    private String outTradeNo = null;
    /**
     * Created lazily on the first WxFreeCaEveBus event and reused afterwards, so later events
     * restart the same timer instead of adding another.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Created lazily by either card-purchase method, but only the WeChat path uses it to parse
     * payment info.
     */
    private WxPayInfoManager wxPayInfoManager = null;
    public Presenter_WebviewPageActivity(Activity activity, View_WebviewPageActivity view) {
        this.activity = activity;
        this.view = view;
        // The isRegistered check stops the same presenter from being registered on EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    /**
     * 用户购买
     */
    public void payBySponsor(long topicInfoId, long totalFee, long activityId) {
        String url = RestApi.URL.pay.payBySponsor;
        // totalFee is scaled by 100 before sending, so totalFee 12 goes out as total_fee=1200. All
        // values are concatenated into the body as they are.
        String parameter = "total_fee=" + totalFee * 100L + "&activity_id=" + activityId + "&uid=" + LoginManager.getUserThirdPartyUid()
                + "&topic_info_id=" + topicInfoId + "&way=1";
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(url, parameter, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {
                PayBySponsorBean payBySponsorBean = new Gson().fromJson(jsonObject.toString(), PayBySponsorBean.class);
                // Status 0 hands the whole bean to showSuccess; any other status only shows the
                // server's msg.
                if (payBySponsorBean.getStatus() == 0) {
                    view.showSuccess(payBySponsorBean);
                } else {
                    view.showToast(payBySponsorBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A transport error hides the progress bar and shows the generic lost-connection
                // text instead of any server message.
                view.hideProgressbar();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The lost-touch callback hides the progress bar and shows whatever message RESTClient
        // passes in.
        RESTClient.addQueue(jsonObjectRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * EventBus 2 calls methods named onEventMainThread on the main thread, which is where the
     * CountDownTimer gets created and ticks.
     */
    public void onEventMainThread(WxFreeCaEveBus wxFreeCaEveBus) {
        if (countDownTimer == null) {
            // 6s内每秒查询一次支付状态
            countDownTimer = new CountDownTimer(6000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    searchFreeCa();
                }

                @Override
                public void onFinish() {
                    //do noting
                }
            };
        }
        // start() on a running timer begins the countdown again, so a repeated event extends
        // polling rather than running two pollers.
        countDownTimer.start();
    }

    public void searchFreeCa() {
        String url = RestApi.URL.Order.GetFreeCaOrderPayStatus;
        StringBuilder parameter = new StringBuilder();
        // The body carries whatever getOutTradeNo returns; StringBuilder appends a null trade
        // number as the text "null".
        parameter.append("out_trade_no").append("=").append(getOutTradeNo()).append("&").append("trade_type").append("=").append("APP");
        StringObjectRequest jsonObjectRequest = new StringObjectRequest(url, parameter.toString(), Request.Method.POST, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {
                // optString returns an empty string for a missing msg, so the case-insensitive
                // "ok" test simply fails rather than throwing.
                if ("ok".equals(jsonObject.optString("msg").toLowerCase())) {
                    view.refreshToken(999);
                    // Cancelling stops the remaining ticks once payment is confirmed, so no
                    // further queries go out.
                    countDownTimer.cancel();
                    // Both events go out only on a confirmed payment, letting the download and
                    // video listeners react.
                    EventBus.getDefault().post(new WxFreeCaDownloadEveBus());
                    EventBus.getDefault().post(new WxFreeCaVideoEveBus());
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only printed; the next timer tick queries again.
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(jsonObjectRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 购买福利卡（微信支付）
     */
    public void payByFreeCa(final long servFee, long freeCaId) {
        ToastUtils.show(activity, ResourceUtils.getString(R.string.paying));
        String url = RestApi.URL.pay.wxbuyfreeca;
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder parameter = new StringBuilder();
        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }
        // Unlike payBySponsor, servFee is sent unscaled. pay_channel=0 is the only field that
        // differs from payByFreeCaACP, which sends 1 to the same URL.
        parameter.append("total_fee").append("=").append(servFee).append("&").append("uid").append("=")
                .append(uid).append("&").append("body").append("=").append("用户购买福利卡(Android)")
                .append("&").append("trade_type").append("=").append("APP").append("&")
                .append("way").append("=").append("1").append("&")
                .append("pay_channel").append("=").append(0).append("&")
                .append("freeca_id").append("=").append(freeCaId);

        StringObjectRequest jsonObjectRequest = new StringObjectRequest(url, parameter.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {

                ParserImpl parser = new ParserImpl();
                // Progress is hidden only on an ok status. The WeChat request is launched only
                // when out_trade_no is non-empty and servFee is above 0. A servFee of exactly 0
                // returns silently. Every other case, including a bad status, an empty trade
                // number or a negative fee, falls through to the purchase-suspended toast.
                if (parser.isStatusOk(jsonObject)) {
                    Log.d("haha", "response: " + jsonObject);
                    String outTradeNo = jsonObject.optString("out_trade_no", "");
                    view.hideProgressbar();
                    if (!TextUtils.isEmpty(outTradeNo)) {
                        if (servFee > 0) {
                            // The trade number is saved before WeChat opens, so a later
                            // WxFreeCaEveBus event makes searchFreeCa poll this order.
                            setOutTradeNo(outTradeNo);
                            // The WXAPI instance is created once and kept, but registerApp runs
                            // before every payment request.
                            if (wxApi == null) {
                                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                            }
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            // The payment request is built from the same JSON response that
                            // carried the trade number.
                            wxApi.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(jsonObject), 5));
                            return;
                        }
                        if (servFee == 0) {
                            return;
                        }
                    }
                }
                ToastUtils.show(activity, "本服务暂停购买！");
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                view.hideProgressbar();
                // Network errors on purchase show the purchase-suspended text instead of the
                // lost-connection string used elsewhere.
                ToastUtils.show(activity, "本服务暂停购买！");
            }
        });
        RESTClient.addQueue(jsonObjectRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 购买福利卡（银联支付）
     */
    public void payByFreeCaACP(final long servFee, long freeCaId) {
        ToastUtils.show(activity, ResourceUtils.getString(R.string.paying));
        String url = RestApi.URL.pay.wxbuyfreeca;
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder parameter = new StringBuilder();
        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }
        // Same body as the WeChat path except pay_channel=1.
        parameter.append("total_fee").append("=").append(servFee).append("&").append("uid").append("=")
                .append(uid).append("&").append("body").append("=").append("用户购买福利卡(Android)")
                .append("&").append("trade_type").append("=").append("APP").append("&")
                .append("way").append("=").append("1").append("&")
                .append("pay_channel").append("=").append(1).append("&")
                .append("freeca_id").append("=").append(freeCaId);

        StringObjectRequest jsonObjectRequest = new StringObjectRequest(url, parameter.toString(), Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {

                ParserImpl parser = new ParserImpl();
                // The gate here is a non-empty mweb_url, not the trade number, so an empty
                // out_trade_no can still be saved and polled.
                if (parser.isStatusOk(jsonObject)) {
                    Log.d("haha", "response: " + jsonObject);
                    String outTradeNo = jsonObject.optString("out_trade_no", "");
                    String mweb_url = jsonObject.optString("mweb_url", "");
                    view.hideProgressbar();
                    if (!TextUtils.isEmpty(mweb_url)) {
                        if (servFee > 0) {
                            setOutTradeNo(outTradeNo);
                            // The mweb_url from the response is passed to UnionPay as the order
                            // argument, with the two preceding arguments left null.
                            UPPayAssistEx.startPay(activity, null, null, mweb_url, "00");
                            return;
                        }
                        if (servFee == 0) {
                            return;
                        }
                    }
                }
                // Reached on a bad status, an empty mweb_url or a negative fee.
                ToastUtils.show(activity, "本服务暂停购买！");
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                error.printStackTrace();
                view.hideProgressbar();
                ToastUtils.show(activity, "本服务暂停购买！");
            }
        });
        RESTClient.addQueue(jsonObjectRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 刷新token:根据初始保存的refresh_token重新获取access_token
     */
    public void refreshToken() {
        // An empty stored refresh token skips the request and logs out at once.
        String refresh_token = PreferencesUtils.getString(activity, "key_refresh_token", "");
        if (TextUtils.isEmpty(refresh_token)) {
            logout(activity);
        } else {
            String tagRefreshToken = "tagRefreshToken";
            String url = RestApi.URL.Order.refreshToken;
            StringBuilder parameter = new StringBuilder();
            parameter.append("refresh_token").append("=").append(refresh_token);
            LogCus.d("重新获取token url>>>" + url);
            StringObjectRequest requestObject = new StringObjectRequest(url, parameter.toString(), Request.Method.POST, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    handleResponse((JSONObject) response);
                }

                public void handleResponse(JSONObject jsonObject) {
                    LogCus.d("重新获取token response>>> status=" + jsonObject.optInt("status"));
                    RefreshTokenBean refreshTokenBean = new Gson().fromJson(jsonObject.toString(), RefreshTokenBean.class);
                    // On status 0 the new access token is saved to preferences first and then
                    // handed to the view. Any other status logs out.
                    if (refreshTokenBean.getStatus() == 0) {
                        // A status-0 response with no result object would throw here, because
                        // getResult() is dereferenced without a check.
                        PreferencesUtils.putString(activity, "key_access_token", refreshTokenBean.getResult().getAccess_token());
                        view.showToken(refreshTokenBean.getResult().getAccess_token());
                    } else {
                        logout(activity);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // 异步网络请求失败，屏蔽提示
                    logout(activity);
                }
            });
            // Unlike the other requests, this one is queued under a named tag.
            RESTClient.addQueue(requestObject, tagRefreshToken, new RESTClient.OnNetworkLostTouch() {
                @Override
                public void lostTouch(String msg) {
                    // 异步网络请求丢包，屏蔽提示
                    logout(activity);
                }
            });
        }
    }

    private void logout(final Activity activity) {
        // The uid and push token are read before logoutThirdParty runs, and the push callback uses
        // these copies.
        final long userUid = LoginManager.getUserUid();
        final String xg_token = PreferencesUtils.getString(activity, "xg_token", StringUtils.empty());
        LoginManager.logoutThirdParty();
        // Push unregistration is asynchronous. The logout flag is set and the login screen opens
        // straight away, without waiting for the callback.
        XGPushManager.unregisterPush(activity, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                LogCus.d("TPush", "注销成功，设备token为：" + data);
                // The server-side unregister runs only after the local push unregister succeeds,
                // and only with a positive uid and a non-empty stored token.
                if (userUid > 0 && !TextUtils.isEmpty(xg_token)) {
                    unregistePush(activity, userUid, xg_token);
                }
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                LogCus.d("TPush", "注销失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });
        IYDApp.mIsLogout = true;
        startLoginActivity(activity);
    }

    private void startLoginActivity(Activity activity) {
        // A null activity is skipped, so no login screen opens in that case.
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginOptsActivity.class));
        }
    }

    /**
     * Sends the uid, device token and a fixed app code as a multipart request. A successful
     * response removes xg_token from preferences; errors are only logged and a lost connection is
     * ignored.
     */
    public void unregistePush(final Activity activity, final long userUid, String deviceToken) {
        LogCus.d("deviceToken>>> " + deviceToken);
        HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("user_u_key", String.valueOf(userUid));
        requestParams.put("device_token", deviceToken);
        requestParams.put("app", "3");
        String url = RestApi.URL.Message.Unregiste;
        LogCus.d(" 注册消息推送的Presenter_SettingFragment url>>>   " + url + requestParams.toString());
        MultipartRequestJsonObj jsonObjectRequest = new MultipartRequestJsonObj(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d("网络访问error——————————————————————————————");
            }
        }, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                LogCus.d("在服务器上反注册成功。。。");
                //删除app下的xg_token
                PreferencesUtils.clearSP(activity, "xg_token");
            }

        }, requestParams);
        RESTClient.addQueue(jsonObjectRequest, "tagUnregistePush", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
            }
        });
    }

    @Override
    public void cancleRequest() {

    }

    /**
     * 获取商品重定向链接
     */
    public void getProductRedirectUrl(long topicInfoId, String redirectUri, long activityId) {
        String url = RestApi.URL.pay.getProductRedirectUrl;
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder parameter = new StringBuilder();
        // Same fields as payBySponsor except total_fee, with redirect_uri added first; redirectUri
        // is inserted without encoding.
        parameter.append("redirect_uri").append("=").append(redirectUri).append("&")
                .append("activity_id").append("=").append(activityId).append("&")
                .append("uid").append("=").append(uid).append("&")
                .append("topic_info_id").append("=").append(topicInfoId).append("&")
                .append("way").append("=").append("1");
        String parameterStr = parameter.toString();
        LogCus.d("授权并返回重定向链接 url>>>" + parameter.toString());
        StringObjectRequest requestObject = new StringObjectRequest(url, parameterStr, Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject jsonObject) {
                // The response reuses PayBySponsorBean. Status 0 goes to showProductRedirectUrl;
                // otherwise the server msg is shown as a toast.
                PayBySponsorBean payBySponsorBean = new Gson().fromJson(jsonObject.toString(), PayBySponsorBean.class);
                if (payBySponsorBean.getStatus() == 0) {
                    view.showProductRedirectUrl(payBySponsorBean);
                } else {
                    view.showToast(payBySponsorBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                // Failure handling matches payBySponsor: hide the progress bar and show the
                // lost-connection text.
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(requestObject, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

}
