/*
 * Drives a View_ForThankListActivity through Volley requests. It loads a priced photo list for a
 * topic and activity, loads the activity's price rule, creates a payment order for the chosen
 * goods through WeChat or UnionPay, checks an order's payment status, and hands chosen photos to
 * WorkerService for download. fetchWXPay and fetchACPPay post the same form to the same endpoint
 * and differ only in pay_channel (0 or 1) and in how they use the reply: WeChat gets a signed
 * request built from it, UnionPay gets its mweb_url value. Both create wxPayInfoManager lazily,
 * and fetchOrderPayStatus reads that field, so it expects one of them to have run first. List and
 * price replies are parsed by Gson into beans where status 0 means success.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.Photo;
import net.cydaren.iyd.response.model.PriceDefRuleBean;
import net.cydaren.iyd.response.model.PriceInfoManyBean;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_ForThankListActivity;

import org.json.JSONObject;

/**
 * Presenter for the thank-the-photographer screen; each public method either queues one request or
 * starts the download service, and reports back through the view field or a toast.
 */
public class Presenter_ForThankListActivity extends APresenter_FetchList {

    View_ForThankListActivity view;
    Activity activity;

    private IWXAPI wxApi; // 微信支付需要的实例
    private static final String TAG = Presenter_ForThankListActivity.class.getSimpleName();


    /**
     * Stays null until fetchWXPay or fetchACPPay runs; fetchOrderPayStatus relies on it.
     */
    private WxPayInfoManager wxPayInfoManager;

    public Presenter_ForThankListActivity(View_ForThankListActivity view,
            Activity context) {
        this.view = view;
        this.activity = context;

        // Created once here; both payment paths recreate it only if the field is null and register
        // the app id right before use.
        wxApi = WXAPIFactory.createWXAPI(activity, "your_wx_app_id");

    }

    /**
     * 获取分页数据
     */
    public void fetchPageList(String topicId, long activityId) {

        // For uid 7, topicId "5" and activityId 12 the body is
        // uid=7&topic_info_ids=5&activity_id=12; values are not URL-encoded.
        StringBuilder builder = new StringBuilder();
        builder.append("uid");
        builder.append("=");
        builder.append(LoginManager.getUserUid());
        builder.append("&");

        builder.append("topic_info_ids");
        builder.append("=");
        builder.append(topicId);
        builder.append("&");

        builder.append("activity_id");
        builder.append("=");
        builder.append(activityId);

        LogCus.d(TAG + " url>>>" + builder.toString());
        StringObjectRequest stringRequest =
                new StringObjectRequest(RestApi.URL.Activity.GetThanksManyList,
                        builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        view.hideProgressbar();

                        // The whole reply is turned back into text and parsed by Gson in one step,
                        // so status, msg and the list data all come from a single
                        // PriceInfoManyBean.
                        PriceInfoManyBean bean = new Gson().fromJson(response.toString(), PriceInfoManyBean.class);
                        // Status 0 shows the list, -103 asks the view to refresh the login token,
                        // and any other status shows the server's own msg.
                        if (0 == bean.getStatus()) {
                            view.showListData(bean);
                        } else if (-103 == bean.getStatus()) {
                            view.refreshToken(0);
                        } else {
                            view.showToast(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.printStackTrace();
                        view.hideProgressbar();
                        ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                    }
                });

        RESTClient.addQueue(stringRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 获取价格规则
     */
    public void getPriceDefRule(long activityId) {
        // The body carries only activity_id, for example activity_id=12.
        StringBuilder builder = new StringBuilder();
        builder.append("activity_id");
        builder.append("=");
        builder.append(activityId);

        LogCus.d("getPriceDefRule url>>>" + builder.toString());
        StringObjectRequest stringRequest =
                new StringObjectRequest(RestApi.URL.Account.getPriceDefRule,
                        builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Parsed the same way as the list reply; a non-zero status shows the
                        // server's msg instead of passing on the rule.
                        PriceDefRuleBean bean = new Gson().fromJson(response.toString(), PriceDefRuleBean.class);
                        if (0 == bean.getStatus()) {
                            view.getPriceDefRule(bean);
                        } else {
                            view.showToast(bean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // This request does not touch the progress bar; a failure only shows the
                        // return_error string.
                        view.showToast(ResourceUtils.getString(R.string.return_error));
                    }
                });
        RESTClient.addQueue(stringRequest, "tagGetPriceDefRule", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    /**
     * 微信支付获取sign
     */
    public void fetchWXPay(String goods, long fee, long activityId, final long settlementType) {
        // WeChat and UnionPay orders both post to this same endpoint; pay_channel at the end of
        // the form tells them apart.
        String wxrewardUrl = RestApi.URL.pay.wxrewardMany;
        StringBuilder builder = new StringBuilder();

        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }

        // The body and attach texts are fixed. fee is sent as given with no scaling, so the caller
        // must already supply the unit the server expects.
        builder.append("body").append("=").append("多图答谢摄影师(Android)").append("&");
        builder.append("trade_type").append("=").append("APP").append("&");
        builder.append("attach").append("=").append("答谢摄影师").append("&");
        builder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid() + "").append("&");
        builder.append("goods").append("=").append(goods).append("&");
        builder.append("way").append("=").append("1").append("&");
        builder.append("total_fee").append("=").append(fee).append("&");
        builder.append("activity_id").append("=").append(activityId).append("&");
        // settlementType is passed through untouched, so the caller chooses it.
        builder.append("settlement_type").append("=").append(settlementType).append("&");
        // Channel 0 marks a WeChat order; fetchACPPay sends 1 with an otherwise identical form.
        builder.append("pay_channel").append("=").append(0);

        LogCus.d(TAG + " url>>>" + builder.toString());
        StringObjectRequest stringRequest = new StringObjectRequest(wxrewardUrl,
                builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();
                // When the status is good, the progress bar and pay button are restored whether or
                // not WeChat is opened.
                if (parser.isStatusOk(response)) {
                    String trade_no = response.optString("out_trade_no", "");
                    // An empty out_trade_no skips the WeChat request, yet the empty value is still
                    // stored on the view below.
                    if (!TextUtils.isEmpty(trade_no)) {
                        if (wxApi == null) {
                            wxApi = WXAPIFactory.createWXAPI(activity, "your_wx_app_id");
                        }
                        wxApi.registerApp("your_wx_app_id");
                        // parseToWxPayInfoBean builds the signed pay request from this same reply,
                        // which is why the manager is created before the request is queued.
                        wxApi.sendReq(WXPayUtils.weChatPay(wxPayInfoManager.parseToWxPayInfoBean(response), 1));
                    }
                    // Set after WeChat is opened, so the view holds the number when the payment
                    // result comes back.
                    view.setOutTradeNo(trade_no);

                    view.hideProgressbar();
                    view.enablePayButton();

                } else {
                    view.hideProgressbar();
                    view.enablePayButton();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        }
        );

        RESTClient.addQueue(stringRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 银联支付获取sign
     */
    public void fetchACPPay(String goods, long fee, long activityId, final long settlementType) {
        String wxrewardUrl = RestApi.URL.pay.wxrewardMany;
        StringBuilder builder = new StringBuilder();

        if (wxPayInfoManager == null) {
            wxPayInfoManager = new WxPayInfoManager();
        }

        builder.append("body").append("=").append("多图答谢摄影师(Android)").append("&");
        builder.append("trade_type").append("=").append("APP").append("&");
        builder.append("attach").append("=").append("答谢摄影师").append("&");
        builder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid() + "").append("&");
        builder.append("goods").append("=").append(goods).append("&");
        builder.append("way").append("=").append("1").append("&");
        builder.append("total_fee").append("=").append(fee).append("&");
        builder.append("activity_id").append("=").append(activityId).append("&");
        builder.append("settlement_type").append("=").append(settlementType).append("&");
        // Channel 1 asks the server for a UnionPay order; the reply is read for mweb_url instead
        // of out_trade_no.
        builder.append("pay_channel").append("=").append(1);

        LogCus.d(TAG + " url>>>" + builder.toString());
        StringObjectRequest stringRequest = new StringObjectRequest(wxrewardUrl,
                builder.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ParserImpl parser = new ParserImpl();
                if (parser.isStatusOk(response)) {
                    // The mweb_url value is passed to UnionPay as its transaction number in mode
                    // "00".
                    String mweb_url = response.optString("mweb_url", "");
                    if (!TextUtils.isEmpty(mweb_url)) {
                        int ret = UPPayAssistEx.startPay(activity, null, null, mweb_url, "00");
                        // Only return values -1 and 2 lead to a dialog; any other value leaves the
                        // pay control to run.
                        if (ret == -1 || ret == 2) {
                            // 未安装银联支付控件或需要升级
                            LogCus.d(TAG, " plugin not found or need upgrade!!!");

                            // The dialog is built on the activity and offers only a close button,
                            // so the user must start the payment again after installing the
                            // control.
                            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                            dialog.setTitle("提示");
                            dialog.setMessage("您需要安装银联支付控件！");
                            dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.create().show();
                        }
                    }
                    // The view receives mweb_url through the same setter the WeChat path uses for
                    // out_trade_no, even when it is empty.
                    view.setOutTradeNo(mweb_url);

                    view.hideProgressbar();
                    view.enablePayButton();

                } else {
                    view.hideProgressbar();
                    view.enablePayButton();
                    ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string.network_losttouch));
            }
        }
        );

        RESTClient.addQueue(stringRequest, "", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, msg);
            }
        });
    }

    /**
     * 下载图片
     */
    public void downloadPhotos(List<Photo> list) {
        // Converts each Photo in list order, so the service gets MediaInfo objects in the same
        // order. An empty list still starts the service with an empty list, and a null list throws
        // at list.size().
        ArrayList<MediaInfo> mediaInfoList = new ArrayList<MediaInfo>();
        for (int i = 0; i < list.size(); i++) {
            mediaInfoList.add(list.get(i).convertToMediaInfo());
        }
        // 启动下载服务
        WorkerService.startActionDownload(activity, mediaInfoList);
    }

    /**
     * 获取支付结果状态 0为成功，－1为失败
     */
    public void fetchOrderPayStatus(String tradeNumber) {
        // The body is fixed to out_trade_no and trade_type=APP for both payment channels, so
        // tradeNumber is whatever value the view last stored.
        StringObjectRequest rq =
                new StringObjectRequest(RestApi.URL.Order.GetOrderPayStatus,
                        "out_trade_no=" + tradeNumber
                                + "&"
                                + "trade_type=APP",
                        Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject jsonObject) {
                                // wxPayInfoManager comes from one of the payment methods above;
                                // any reply that fails its check is reported to the view as -1.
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
