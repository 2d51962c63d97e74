/*
 * Lists photos for a topic and activity, pays for selected photos through the WeChat SDK, and
 * records a like, all as Volley requests whose callbacks update a View_ForPurchaseListActivity.
 * fetchWXPay asks the server to create an order. A positive totalfee in the reply sends a signed
 * payment request to WeChat, while a zero totalfee skips payment and calls fetchOrderPayStatus
 * directly. The wxPayInfoManager field is created lazily inside fetchWXPay and is also read by
 * fetchOrderPayStatus, so a status check expects fetchWXPay to have run first on the same
 * presenter. The list and order requests hide the progress bar on failure and show either the
 * lost-connection string or the message passed by RESTClient.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Type;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.ForPayPhotoBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_ForPurchaseListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter for the photo purchase screen; each public method queues one request, and every result
 * goes back through the view field or a toast on the activity.
 */
public class Presenter_ForPurchaseListActivity extends APresenter_FetchList {

    View_ForPurchaseListActivity view;
    /**
     * Serves as the context for the WeChat API object, toasts and resource lookups; the presenter
     * keeps a strong reference for its whole life.
     */
    Activity activity;

    private IWXAPI wxApi; // 微信支付需要的实例

    /**
     * Stays null until the first fetchWXPay call and is then reused, both for parsing the order
     * reply and for judging the status reply in fetchOrderPayStatus.
     */
    private WxPayInfoManager wxPayInfoManager;
    private static final String TAG = Presenter_ForPurchaseListActivity.class.getSimpleName();

    public Presenter_ForPurchaseListActivity(View_ForPurchaseListActivity view,
            Activity context) {
        this.view = view;
        this.activity = context;

        // The API object is created once here; fetchWXPay recreates it only if the field is null,
        // and registers the app id just before each payment request.
        wxApi = WXAPIFactory.createWXAPI(activity, "your_wx_app_id");

    }

    /**
     * 获取分页数据
     */
    public void fetchPageList(String topicId, long activityId) {
        // Uses the app's own uid, whereas fetchWXPay sends the third-party uid instead.
        long uid = LoginManager.getUserUid();
        // The form body is joined by hand with no URL encoding, so topicId goes to the server
        // exactly as the caller formats it.
        StringObjectRequest rq =
                new StringObjectRequest(RestApi.URL.Activity.GetThanksManyList,
                        "uid=" + uid + "&" + "topic_info_ids" + "=" + topicId + "&" + "activity_id" + "=" + activityId, Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                view.hideProgressbar();
                                // A missing status field becomes -1, which matches neither 0 nor
                                // -103 and so ends in the generic lost-connection toast.
                                int status = jsonObject.optInt("status", -1);
                                if (status == 0) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("result");
                                    // Status 0 with no result array counts as the end of paging,
                                    // not as an error.
                                    if (jsonArray != null) {
                                        // The anonymous TypeToken subclass keeps the full
                                        // List<ForPayPhotoBean> type at runtime, which a plain
                                        // class literal cannot express.
                                        Type listType = new TypeToken<List<ForPayPhotoBean>>() {
                                        }.getType();
                                        List<ForPayPhotoBean> list = JsonUtil.jsonToList(String.valueOf(jsonArray), listType);
                                        view.showListData(list);
                                    } else {
                                        view.noMoreData();
                                    }
                                } else if (-103 == status) {
                                    // Status -103 is handled by asking the view to refresh the
                                    // login token instead of showing the list.
                                    view.refreshToken(0);
                                } else {
                                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                                }
                            }
                        }
                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        view.hideProgressbar();
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                    }
                });
        // Queued with an empty tag; the lostTouch callback shows the message RESTClient hands it,
        // after clearing the progress bar.
        RESTClient.addQueue(rq, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 保存赞赏的状态
     */
    public void saveLikeStatus(long favouriteId, long activityId) {
        // Builds a GET query string. For favouriteId 55 and activityId 9 the result is
        // ?favourite_id=55&favourite_type=2&uid=<uid>&status=1&activity_id=9; favourite_type and
        // status are fixed in every call.
        StringBuilder build = new StringBuilder();
        build.append("?");
        build.append("favourite_id");
        build.append("=");
        build.append(favouriteId);
        build.append("&");

        build.append("favourite_type");
        build.append("=");
        build.append(2);
        build.append("&");

        build.append("uid");
        build.append("=");
        build.append(LoginManager.getUserUid());
        build.append("&");

        build.append("status");
        build.append("=");
        build.append("1");
        build.append("&");

        build.append("activity_id");
        build.append("=");
        build.append(activityId);
        // The builder starts with "?", so the base URL constant must not carry a query of its own.
        String url = RestApi.URL.Activity.AddFavouriteActivityOrTopic + build.toString();
        LogCus.d(" 点赞 url>>>   " + url);
        JsonObjectRequest mJsonRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ParserImpl parser = new ParserImpl();
                        parser.isStatusOk(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                    }
                }
        );
        // Queued under its own tag string; the empty lostTouch gives the user no feedback when the
        // network is unavailable for this call.
        RESTClient.addQueue(mJsonRequest, "tagSingleMaterialData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
            }
        });
    }

    /**
     * 微信支付获取sign
     */
    public void fetchWXPay(long activityId, final String topicId, final int payMoney) {
        String wxrewardUrl = RestApi.URL.pay.wxOrderPayment;
        StringBuilder builder = new StringBuilder();

        // Created here on first use so that both this reply handler and a later
        // fetchOrderPayStatus share one instance.
        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }

        builder.append("activity_id").append("=").append(activityId).append("&");
        // payMoney is multiplied by 100 in int arithmetic, so 12 becomes total_fee=1200; values
        // above 21474836 would overflow.
        builder.append("total_fee").append("=").append(payMoney * 100).append("&");
        builder.append("body").append("=").append("照片购买(Android)").append("&");
        builder.append("trade_type").append("=").append("APP").append("&");
        builder.append("attach").append("=").append("照片购买(Android)").append("&");
        // Appending "" turns the third-party uid into a string; this form sends that uid rather
        // than getUserUid.
        builder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid() + "").append("&");
        builder.append("topic_info_ids").append("=").append(topicId).append("&");
        // The last pair has no trailing ampersand, unlike the pairs before it.
        builder.append("way").append("=").append("1");
        StringObjectRequest stringRequest = new StringObjectRequest(wxrewardUrl,
                builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();
                // Only a reply that passes isStatusOk, carries a non-empty out_trade_no and has
                // totalfee of 0 or more returns early; every other reply reaches the toast at the
                // end of this method.
                if (parser.isStatusOk(response)) {
                    Log.d("haha", "response: " + response);
                    String trade_no = response.optString("out_trade_no", "");
                    int totalfee = response.optInt("totalfee", -1);
                    view.hideProgressbar();
                    view.enablePayButton();
                    if (!TextUtils.isEmpty(trade_no)) {
                        // A missing totalfee defaults to -1 and so fails both this test and the
                        // zero test. A positive amount stores the trade number on the view before
                        // WeChat is opened.
                        if (totalfee > 0) {
                            view.setOutTradeNo(trade_no);
                            if (wxApi == null) {
                                wxApi = WXAPIFactory.createWXAPI(activity, "your_wx_app_id");
                            }
                            wxApi.registerApp("your_wx_app_id");
                            // parseToWxPayInfoBean reads the signing fields from this same reply;
                            // the return that follows skips the error toast below.
                            wxApi.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(response), 1));
                            return;
                        } else if (totalfee == 0) {
                            // 如果支付金额是0则不走支付流程，直接调用获取支付结果接口
                            view.setOutTradeNo(trade_no);
                            fetchOrderPayStatus(trade_no);
                            return;
                        }
                    }

                }
                // Reached when the status check fails, the trade number is empty or totalfee is
                // negative. Only the first of these leaves the progress bar and the pay button as
                // they were.
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("haha", "response: " + error.getMessage());
                error.printStackTrace();
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        }
        );

        RESTClient.addQueue(stringRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, message);
            }
        });
    }

    /**
     * 获取支付结果状态 0为成功，－1为失败
     */
    public void fetchOrderPayStatus(String tradeNumber) {
        // The body is fixed to out_trade_no and trade_type=APP. wxPayInfoManager must already
        // exist, which fetchWXPay ensures; the view receives 0 for a good status and -1 otherwise.
        StringObjectRequest rq =
                new StringObjectRequest(RestApi.URL.Order.GetOrderPayStatus,
                        "out_trade_no=" + tradeNumber
                                + "&"
                                + "trade_type=APP",
                        Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                // Any reply that fails isStatusOk, whatever the status code, is
                                // reported as -1.
                                if (wxPayInfoManager.isStatusOk(jsonObject)) {
                                    view.showOrderPayStatus(0);
                                } else {
                                    view.showOrderPayStatus(-1);
                                }
                            }
                        }
                        , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        view.showProgressbar();
                        LogCus.d(TAG, "网络访问error————————————————————");
                    }
                });
        RESTClient.addQueue(rq, "getOrderPayStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
                view.showProgressbar();
            }
        });
    }

}
