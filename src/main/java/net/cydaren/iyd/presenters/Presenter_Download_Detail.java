/*
 * Turns actions on the download-detail screen into HTTP requests and sends the parsed results back
 * to the View_DownLoad_Detail view. Each public method builds a query string or form body from its
 * arguments, usually adding the logged-in uid from LoginManager. It then queues a Volley request
 * through RESTClient and routes the success, error and lost-connection callbacks to view methods
 * such as showToast and hideProgressbar. The two pay methods create an order on the server, then
 * pass the reply to the WeChat SDK or the UnionPay plugin. fetchOrderPayStatus later checks an
 * order by its trade number.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.DownloadDetailManager;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ActivityAdBean;
import net.cydaren.iyd.response.model.DownLoadBean;
import net.cydaren.iyd.response.model.PrinceThanksBean;
import net.cydaren.iyd.response.model.RedirectUrlBean;
import net.cydaren.iyd.response.model.ThanksGivingBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_DownLoad_Detail;

import org.json.JSONObject;

/**
 * 下载详情页面业务逻辑层
 */
public class Presenter_Download_Detail implements IRequestPresenter {

    /**
     * Log tag used by the LogCus.d calls that take two arguments. It is built from the class's
     * simple name.
     */
    private static final String TAG = Presenter_Download_Detail.class.getSimpleName();

    /**
     * Reads server replies. Its isStatusOk gates most success paths, and it also pulls out the
     * download detail, the thanks totals and the WeChat pay info.
     */
    private DownloadDetailManager downloadDetailManager;
    /**
     * Receives every result and UI change. All callbacks below run through this one reference.
     */
    private View_DownLoad_Detail view;
    /**
     * Serves as the Context for toasts, dialogs, string lookups, SaveListToSP and the WeChat API
     * instance.
     */
    private Activity activity;
    //微信SDK
    private IWXAPI wxApi;

    /**
     * Cancels only the "tagGetDownloadDetailInfo" tag. fetchDownloadDetail, fetchThanksTotalFee,
     * fetchOriginImgUrl, fetchOrderPayStatus and fetchActivityAd share that tag. The pay,
     * statistic, price-check, thanksgiving and redirect requests are queued under other tags and
     * are not named here.
     */
    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetDownloadDetailInfo");
    }

    /**
     * Stores the collaborators and creates the WeChat API handle once. fetchWXPay registers the
     * app id on that handle again before each sendReq.
     */
    public Presenter_Download_Detail(Activity activity, View_DownLoad_Detail view) {
        this.activity = activity;
        this.view = view;
        downloadDetailManager = new DownloadDetailManager();
        //向微信注册
        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 请求图片下载详情
     * @param topicInfoId
     */
    public void fetchDownloadDetail(long topicInfoId) {
        // The query is appended to the base URL without encoding, since both values are numbers.
        // For example, topicInfoId 42 and a uid of 7 give "?topic_info_id=42&uid=7".
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        urlBuilder.append("topic_info_id").append("=").append(topicInfoId);
        urlBuilder.append("&");
        urlBuilder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid());
        String url = RestApi.URL.List.GetDownLoadDetail + urlBuilder;
        LogCus.d("获取下载详情的url>>>" + url);
        JsonObjectRequest downLoadReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            private void handleResponse(JSONObject response) {
                // The bean is parsed before the status is checked. When the status is OK, it is
                // shown only if it is non-null. An OK status with a null bean updates nothing and
                // shows no toast.
                DownLoadBean downLoadBean = downloadDetailManager.getDownLoadDetail(response);
                if (downloadDetailManager.isStatusOk(response)) {
                    if (downLoadBean != null) view.showDownloadDetail(downLoadBean);
                } else {
                    view.showToast(ResourceUtils.getString(activity, R.string.return_error));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The lost-connection callback shows the message RESTClient supplies, instead of the fixed
        // network string used by the error listener.
        RESTClient.addQueue(downLoadReq, "tagGetDownloadDetailInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String info) {
                        view.showToast(info);
                    }
                });
    }

    /**
     * 微信支付
     *
     */
    public void fetchWXPay(final long topicInfoId, long totalFee, final long activityId, int
            reward_type) {
        // Both pay methods post to the same wxrewardOne endpoint with the same fields. Only
        // pay_channel differs: 0 here for WeChat, 1 in fetchACPPay.
        String url = RestApi.URL.pay.wxrewardOne;
        // The progress bar shown here is hidden, and the pay button re-enabled, on all four exits:
        // status failure, handled reply, error listener and lost connection.
        view.showProgressbar();
        String uid = LoginManager.getUserThirdPartyUid() + "";

        int payType = 1;
        // The form body is concatenated without URL encoding. For example, totalFee 100, uid 7,
        // topic 42 and reward_type 2 give
        // "total_fee=100&...&uid=7&topic_info_id=42&way=1&reward_type=2&pay_channel=0".
        String params = "total_fee=" + totalFee + "&body=答谢摄影师(Android)&trade_type=APP&attach=答谢摄影师&uid=" + uid + "&topic_info_id=" + topicInfoId+"&way="+payType+"&reward_type="+reward_type+"&pay_channel="+0;
        LogCus.d("答谢摄影师微信支付任意金额url>>>" + url + "?" + params);
        StringObjectRequest getWxOrder = new StringObjectRequest(url, params, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                // Any non-OK status shows the lost-network string, the same toast as a transport
                // error, so the user cannot tell the two apart.
                if (downloadDetailManager == null || !downloadDetailManager.isStatusOk(response)) {
                    view.hideProgressbar();
                    view.enablePayButton();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                // An empty or missing out_trade_no skips the WeChat call entirely. The view still
                // gets setOutTradeNo("") and the UI is reset.
                String outTradeNo = response.optString("out_trade_no", "");
                if (!TextUtils.isEmpty(outTradeNo)) {
                    //设置话题详情的Id
                    SaveListToSP.saveTopicInfoId(activity, topicInfoId + "");
                    //设置活动Id
                    SaveListToSP.saveActivityId(activity, activityId+"");
                    //下单成功
                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                    // sendReq hands the request to WeChat and returns. The pay result does not
                    // come back to this listener, so the UI reset below runs at once.
                    // setOutTradeNo keeps the number that fetchOrderPayStatus takes.
                    wxApi.sendReq(WXPayUtils.weChatPay(downloadDetailManager.parseToWxPayInfoBean
                            (response), 1));
                }
                view.setOutTradeNo(outTradeNo);
                view.hideProgressbar();
                view.enablePayButton();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // An empty tag is used, so cancleRequest does not reach this order request.
        RESTClient.addQueue(getWxOrder, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String info) {
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, info);
            }
        });
    }

    /**
     * ACP支付
     *
     */
    public void fetchACPPay(final long topicInfoId, long totalFee, final long activityId, int
            rewardType) {
        // Identical to fetchWXPay up to the body, except that pay_channel is 1, which selects the
        // UnionPay path on this endpoint.
        String url = RestApi.URL.pay.wxrewardOne;
        view.showProgressbar();
        String uid = LoginManager.getUserThirdPartyUid() + "";
        int payType = 1;
        String params = "total_fee=" + totalFee + "&body=答谢摄影师(Android)&trade_type=APP&attach=答谢摄影师&uid=" + uid + "&topic_info_id=" + topicInfoId+"&way="+payType+"&reward_type="+rewardType+"&pay_channel="+1;
        LogCus.d("答谢摄影师微信支付任意金额url>>>" + url + "?" + params);
        StringObjectRequest getWxOrder = new StringObjectRequest(url, params, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleResponse(jsonObject);
            }

            private void handleResponse(JSONObject response) {
                if (downloadDetailManager == null || !downloadDetailManager.isStatusOk(response)) {
                    view.hideProgressbar();
                    view.enablePayButton();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                    return;
                }
                // The transaction number for the UnionPay plugin is read from the "mweb_url"
                // field, not from out_trade_no. The same string is later passed to setOutTradeNo.
                String outTradeNo = response.optString("mweb_url", "");
                if (!TextUtils.isEmpty(outTradeNo)) {
                    String tn = outTradeNo;
                    String serverMode = "00";
                    // startPay launches the UnionPay plugin with the activity and the tn. Its int
                    // return value is the only result checked here.
                    int ret = UPPayAssistEx.startPay(activity, null, null, tn, serverMode);
                    // Only return values -1 and 2 produce feedback. Any other return value falls
                    // through silently to the UI reset below.
                    if (ret == -1 || ret == 2) {
                        // 插件未安装或需要升级
                        LogCus.d(TAG, " plugin not found or need upgrade!!!");
                        // The dialog offers a single close button that only dismisses it. There is
                        // no retry and no install action.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle("提示");
                        builder.setMessage("您需要安装银联支付控件！");
                        builder.setPositiveButton("关闭",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        builder.create().show();
                    }
                }
                // This runs whether or not the plugin was started, so an empty mweb_url still
                // clears the progress bar and passes "" to the view.
                view.setOutTradeNo(outTradeNo);
                view.hideProgressbar();
                view.enablePayButton();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(getWxOrder, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String info) {
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, info);
            }
        });
    }

    /**
     * 图片下载/分享统计接口
     *
     * @param api
     * @param param
     * @param status
     */
    public void appCallback(final String api, final String param, final int status ,String tag) {
        // Fire-and-forget statistic report. On success the reply is only logged, and no view
        // method is called.
        String url = RestApi.URL.Statistic.AppCallback;
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("api").append("=").append(api);
            sb.append("&");
            // Only param is URL-encoded. For example, "a b&c" becomes "a+b%26c". api is appended
            // raw, and status is numeric.
            sb.append("param").append("=").append(URLEncoder.encode(param, "UTF-8"));
            sb.append("&");
            sb.append("status").append("=").append(status);
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the stack trace is printed and the request still goes out with
            // whatever had been appended so far.
            e.printStackTrace();
        }
        StringObjectRequest getAppCallBack = new StringObjectRequest(url, sb
                .toString(), Request.Method.POST, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }

                    private void handleResponse(JSONObject data) {
                        LogCus.json(data);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed statistic call still shows the lost-network toast to the user.
                ToastUtils.show(activity, ResourceUtils.getString(R.string
                        .network_losttouch));
                LogCus.d("网络访问error————————————————————————");
            }
        });
        // The tag comes from the caller, so callers decide whether this report can be cancelled
        // with other requests.
        RESTClient.addQueue(getAppCallBack,tag , new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String info) {
                ToastUtils.show(activity, info);
            }
        });
    }

    /**
     * 获取所有答谢详情对应的总金额和标准金额是否触达
     * @param topicInfoId
     */
    public void fetchThanksTotalFee(long topicInfoId) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        // Uses LoginManager.getUserUid, not the third-party uid that the other methods send, and
        // places uid before topic_info_id.
        urlBuilder.append("uid").append("=").append(LoginManager.getUserUid());
        urlBuilder.append("&");
        urlBuilder.append("topic_info_id").append("=").append(topicInfoId);
        String url = RestApi.URL.Activity.ThanksTotalFee + urlBuilder;
        LogCus.d(TAG, "获取累计答谢金额url>>>" + url);
        JsonObjectRequest downLoadReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            private void handleResponse(JSONObject response) {
                // On an OK status, the total comes back as a String, and the standard-reached flag
                // comes from getFirstStandardPersion. Both go together to showPriveInterval,
                // without further checks.
                if (downloadDetailManager.isStatusOk(response)) {
                    String totalFee = downloadDetailManager.getTotalFee(response);
                    boolean priveInterval = downloadDetailManager.getFirstStandardPersion(response);
                    view.showPriveInterval(totalFee, priveInterval);
                } else
                    view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(TAG, "网络访问error————————————————————————");
            }
        });
        RESTClient.addQueue(downLoadReq, "tagGetDownloadDetailInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String info) {
                        view.showToast(info);
                    }
                });
    }

    /**
     * 获取无水印链接分辨率
     * @param topicInfoId
     */
    public void fetchOriginImgUrl(long topicInfoId, final int priveInterval) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("?");
        // prive_interval is sent as given. The same int is echoed to showDownloadUrl with the
        // resulting link.
        urlBuilder.append("prive_interval").append("=").append(priveInterval);
        urlBuilder.append("&");
        urlBuilder.append("topic_info_id").append("=").append(topicInfoId);
        String url = RestApi.URL.Activity.GetOriginImgUrl + urlBuilder;
        JsonObjectRequest downLoadReq = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }
            private void handleResponse(JSONObject response) {
                // Each step falls through to the fetch_data_error toast: a null reply, a status
                // other than 0 (a missing status defaults to -1), a missing "result", or an empty
                // "url". For example, {"status":0,"result":{}} ends in the last toast.
                if (response == null) {
                    view.showToast(ResourceUtils.getString(R.string.fetch_data_error));
                    return;
                }
                int status = response.optInt("status", -1);
                if (status != 0) {
                    view.showToast(ResourceUtils.getString(R.string.fetch_data_error));
                    return;
                }
                JSONObject result = response.optJSONObject("result");
                if (result != null) {
                    String url = result.optString("url", "");
                    if (!TextUtils.isEmpty(url)) {
                        // The early return skips the error toast only when a non-empty url is
                        // shown.
                        view.showDownloadUrl(url, priveInterval);
                        return;
                    }
                }
                view.showToast(ResourceUtils.getString(R.string.fetch_data_error));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d(TAG, "网络访问error————————————————————————");
            }
        });
        RESTClient.addQueue(downLoadReq, "tagGetDownloadDetailInfo",
                new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String info) {
                        view.showToast(info);
                    }
                });
    }

    /**
     * 根据订单号和交易类型获取交易成功与否
     * @param outTradeNo
     */
    public void fetchOrderPayStatus(String outTradeNo) {
        // The body is "out_trade_no=<number>&trade_type=APP". The trade number is not encoded, and
        // trade_type matches the "APP" sent when the order was created.
        StringObjectRequest getAppCallBack = new StringObjectRequest(RestApi.URL.Order.GetOrderPayStatus,
                "out_trade_no=" + outTradeNo + "&trade_type=" + "APP",
                Request.Method.POST, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }
                    private void handleResponse(JSONObject data) {
                        // The view gets only two codes: 0 for an OK status and -1 for anything
                        // else. This path does not hide the progress bar, while the error and
                        // lost-connection paths do.
                        if (downloadDetailManager.isStatusOk(data)) {
                            view.showOrderPayStatus(0);
                        } else {
                            view.showOrderPayStatus(-1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string
                        .network_losttouch));
                view.hideProgressbar();
                LogCus.d(TAG, "网络访问error————————————————————————");
            }
        });
        RESTClient.addQueue(getAppCallBack, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String info) {
                view.showToast(info);
                view.hideProgressbar();
            }
        });
    }


    /**
     * 获取活动广告
     * @param activityId
     */
    public void fetchActivityAd(long activityId) {
        StringObjectRequest getAppCallBack = new StringObjectRequest(RestApi.URL.Activity.GetActivityAd,
                "activity_id=" + activityId,
                Request.Method.POST, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        handleResponse(jsonObject);
                    }
                    private void handleResponse(JSONObject data) {
                        // Gson maps the whole reply onto ActivityAdBean. The ad is shown only for
                        // status 0. Any other status, an error or a lost connection leaves the
                        // view untouched.
                        ActivityAdBean activityAdBean = new Gson().fromJson(data.toString(), ActivityAdBean.class);
                        if (activityAdBean.getStatus() == 0) {
                            view.showActivityAd(activityAdBean);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                LogCus.d(TAG, "网络访问error————————————————————————");
            }
        });
        // The empty callback keeps a lost connection silent for the ad request.
        RESTClient.addQueue(getAppCallBack, "tagGetDownloadDetailInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String info) {

            }
        });
    }


    /**
     * 判断是否是标准答谢摄影师，以及准备跳到对应的页面
     */
    public void showCheckPriceDifference(long topic_info_id,long activity_id,final int switch_value){
        // The progress bar is hidden on every exit: first in the reply handler, and also in the
        // error and lost-connection callbacks.
        view.showProgressbar();
        StringBuilder stringBuilder =new StringBuilder();
        // Builds "uid=<uid>&topic_info_id=<id>&activity_id=<id>". For example,
        // "uid=7&topic_info_id=42&activity_id=3".
        stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("topic_info_id")
                .append("=")
                .append(topic_info_id)
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activity_id);
        LogCus.d("获取用户答谢照片的状态以及无水印高清图或者原图链接Url>>>" + stringBuilder.toString());
        StringObjectRequest postRequestAccess =
                new StringObjectRequest(RestApi.URL.Activity.GetcheckPriceDifference,stringBuilder.toString(), Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                handlerLoginResponse(jsonObject);
                            }
                            private void handlerLoginResponse(JSONObject response) {
                                LogCus.json(response);
                                view.hideProgressbar();
                                // Status 0 passes the bean and the caller's switch_value unchanged
                                // to getTopicInfoRewardStatus. -103 calls refreshToken(0). Any
                                // other status shows the server's msg.
                                PrinceThanksBean printceThanksBean = new Gson().fromJson(response.toString(),PrinceThanksBean.class);
                                if(printceThanksBean.getStatus() ==0){//正常回调
                                view.getTopicInfoRewardStatus(printceThanksBean,switch_value);//返回答谢详情的数据
                                }else if(printceThanksBean.getStatus() == -103){
                                    view.refreshToken(0);
                                }else{
                                    view.showToast(printceThanksBean.getMsg());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                       view.hideProgressbar();
                       view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    }
                });
        // Has its own tag, which getRedirectUrl also uses.
        RESTClient.addQueue(postRequestAccess,"tagGetcheckPriceDifference", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(final String info) {
                view.hideProgressbar();
                view.showToast(info);
            }
        });
    }

    /**
     * 请求回调获取活动的图片
     * @param activity_id
     */
    public void getThanksGivingActivities(long activity_id){
        // Same request shape as showCheckPriceDifference, but without topic_info_id.
        view.showProgressbar();
        StringBuilder stringBuilder =new StringBuilder();
        stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("activity_id")
                .append("=")
                .append(activity_id);
        LogCus.d("获取答谢活动展示信息>>>" + stringBuilder.toString());
        StringObjectRequest postRequestAccess =
                new StringObjectRequest(RestApi.URL.Activity.getThanksGivingActivities,stringBuilder.toString(), Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                handlerLoginResponse(jsonObject);
                            }
                            private void handlerLoginResponse(JSONObject response) {
                                LogCus.json(response);
                                view.hideProgressbar();
                                ThanksGivingBean thanksGivingBean = new Gson().fromJson(response.toString(),ThanksGivingBean.class);
                                if(thanksGivingBean.getStatus() ==0){//正常回调
                                    view.getThanksGivingBean(thanksGivingBean);//返回答谢活动展示信息
                                }else if(thanksGivingBean.getStatus() == -103){//登录过期，不提示
                                }else{
                                    view.showToast(thanksGivingBean.getMsg());
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                    }
                });
        // Has its own tag, so cancleRequest does not reach this request.
        RESTClient.addQueue(postRequestAccess,"tagGetThanksGivingActivities", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(final String info) {
                view.hideProgressbar();
                view.showToast(info);
            }
        });
    }

    /**
     * 获取衍生品图片和跳转链接
     * @param topic_info_id
     */
    public void getRedirectUrl(long topic_info_id,long topActivity_id){
        view.showProgressbar();
        StringBuilder stringBuilder =new StringBuilder();
        // Adds way=1, the same way value the pay requests send, after uid, topic_info_id and
        // activity_id.
        stringBuilder.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid())
                .append("&")
                .append("topic_info_id")
                .append("=")
                .append(topic_info_id)
                .append("&")
                .append("activity_id")
                .append("=")
                .append(topActivity_id)
        .append("&")
        .append("way")
        .append("=")
        .append(1);
        LogCus.d("描述：获取衍生品图片和跳转链接>>>" + stringBuilder.toString());
        StringObjectRequest postRequestAccess =
                new StringObjectRequest(RestApi.URL.Activity.GetRedirectUrl,stringBuilder.toString(), Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                handlerLoginResponse(jsonObject);
                            }
                            private void handlerLoginResponse(JSONObject response) {
                                LogCus.json(response);
                                view.hideProgressbar();
                                RedirectUrlBean redirectUrlBean = new Gson().fromJson(response.toString(),RedirectUrlBean.class);
                                // No status is special-cased apart from 0. A -103 reply shows the
                                // server's msg, unlike in the two methods above.
                                if(redirectUrlBean.getStatus() ==0){//正常回调
                                    view.getRedirectUrl(redirectUrlBean);//返回衍生品图片和跳转链接
                                }else{
                                    view.showToast(redirectUrlBean.getMsg());
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Errors are dropped without a message. The lost-connection callback below
                    // only hides the progress bar too.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        view.hideProgressbar();
                    }
                });
        // Reuses "tagGetcheckPriceDifference", so this request shares a tag with
        // showCheckPriceDifference.
        RESTClient.addQueue(postRequestAccess,"tagGetcheckPriceDifference", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(final String info) {
                view.hideProgressbar();
            }
        });
    }


}
