/*
 * Drives the membership screen. It fetches membership prices and privileges, creates a purchase,
 * upgrade or renewal order and launches WeChat Pay for it, then queries the payment result once
 * the app is back. Every request is a form-encoded POST queued through RESTClient under its own
 * tag, and cancleRequest cancels exactly those tags. Replies are parsed with Gson into beans
 * carrying a status; -103 asks the view to refresh its token, with 0 from getVIPInfo and 1 from
 * saveMembershipOrderInfo. The expected order is saveMembershipOrderInfo, which gives the view the
 * order id, then getPaymentStatus with that id.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.MemberBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.SaveMembershipOrderInfoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_MemberCenter;

import org.json.JSONObject;

/**
 * 说明： 会员中心的Presenter类
 */
public class Presenter_MemberCenter implements IRequestPresenter {

    private Activity activity;
    private View_MemberCenter view;
    /**
     * Created lazily on the first order request and reused afterwards to turn an order reply into
     * WeChat pay parameters.
     */
    private WxPayInfoManager wxPayInfoManager;
    /**
     * The WeChat API handle is created in the constructor; the payment path recreates it if it is
     * null.
     */
    private IWXAPI wxApi;

    public Presenter_MemberCenter(Activity context, View_MemberCenter view) {
        this.activity = context;
        this.view = view;
        //初始化微信id
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
    }



    /**
     * 说明 ：获取会员费用和特权信息
     */
    public void getVIPInfo() {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // Only the third-party uid is sent. The log line appends the body directly after the URL.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取会员费用和特权信息   访问的url>>>" + RestApi.URL.Mine.getMembershipInfo + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.getMembershipInfo, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        // The whole reply maps onto MemberBean, which is handed to the view as is
                        // when the status is 0.
                        MemberBean memberBean = gson.fromJson(object.toString(), MemberBean.class);
                        if (memberBean.getStatus() == 0) {
                            //请求到数据
                            view.getVIPInfo(memberBean);
                        } else if(memberBean.getStatus() == -103){
                            //刷新token
                            view.refreshToken(0);
                        } else {
                            //失败
                            view.showToast(memberBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Volley errors show the network_losttouch text, not a server message.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetMembershipInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }

    /**
     * 说明 ：生成购买、升级、续费会员订单
     * @param membershipId  会员等级
     * @param payWay   支付方式
     */
    public void saveMembershipOrderInfo(long membershipId, int payWay, String openId) {
        if(wxPayInfoManager == null){
            wxPayInfoManager = new WxPayInfoManager();
        }

        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        // Body fields are uid, membership_id, pay_way, way fixed at 1, trade_type fixed at APP,
        // and openid appended last as given.
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("membership_id").append("=").append(membershipId).append("&");
        sb.append("pay_way").append("=").append(payWay).append("&");
        sb.append("way").append("=").append(1).append("&");
        sb.append("trade_type").append("=").append("APP").append("&");
        sb.append("openid").append("=").append(openId);
        LogCus.d("描述：生成购买、升级、续费会员订单>>>" + RestApi.URL.Mine.SaveMembershipOrderInfo + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.SaveMembershipOrderInfo, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        // The spinner and pay button are restored before parsing, so the button is
                        // usable again whatever status comes back.
                        if(view != null) {
                            view.hideProgressbar();
                            view.enablePayButton();
                        }

                        Gson gson = new Gson();
                        SaveMembershipOrderInfoBean os = gson.fromJson(object.toString(), SaveMembershipOrderInfoBean.class);
                        if (os.getStatus() == 0) {
                            String orderId = os.getOrder_id();
                            //调起微信支付
                            if (!TextUtils.isEmpty(orderId)) {
                                if (wxApi == null) {
                                    wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                                }
                                // registerApp runs before each sendReq.
                                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                wxApi.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(object), 1));
                            }

                            // This runs for every status-0 reply, including one whose order id is
                            // empty and that started no payment.
                            view.setOutTradeNo(orderId);
                        } else if(os.getStatus() == -103){
                            //刷新token
                            view.refreshToken(1);
                        }else {
                            view.showToast(os.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // The error path also re-enables the pay button, as the success and
                // lost-connection paths do.
                view.enablePayButton();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagSaveMembershipOrderInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.enablePayButton();
                view.showToast(message);
            }
        });

    }

    /**
     * 说明：app支付完成，主动调用该接口，获取支付状态
     * @param orderId  order_id  订单ID
     */
    public void getPaymentStatus(String orderId) {
        view.showProgressbar();
        StringBuilder sb = new StringBuilder();
        sb.append("trade_type").append("=").append("APP").append("&");
        // Only trade_type and order_id are sent; no uid is included in this query.
        sb.append("order_id").append("=").append(orderId);
        LogCus.d(" 描述：app支付完成，主动调用该接口，获取支付状态"  + RestApi.URL.Mine.WxMembershipOrderQuery + sb.toString());
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.WxMembershipOrderQuery, sb.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleResponse(object);
                    }

                    public void handleResponse(JSONObject object) {
                        view.hideProgressbar();
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(object.toString(), ResponseBean.class);
                        // Only status 0 counts as paid. Every other status, including -103,
                        // becomes showOrderPayStatus(-1), with no token refresh and no message.
                        if(responseBean.getStatus() == 0){
                            //成功
                            view.showOrderPayStatus(0);
                        }else {
                            //失败
                            view.showOrderPayStatus(-1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagWxMembershipOrderQuery", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }


    /**
     * 取消所有请求
     */
    @Override
    public void cancleRequest() {
        // Cancels the three tags queued by getVIPInfo, saveMembershipOrderInfo and
        // getPaymentStatus.
        RESTClient.cancleRequest("tagWxMembershipOrderQuery","tagSaveMembershipOrderInfo", "tagGetMembershipInfo");
    }
}
