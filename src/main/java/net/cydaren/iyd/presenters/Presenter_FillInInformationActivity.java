/*
 * Drives a print-order form. It loads prices and paper types and the saved recipient address,
 * fetches the freight for a chosen province and city, and saves the address. It also submits the
 * order, then either starts a WeChat payment or, for a zero-fee order, queries the order status
 * directly. Each method builds a Volley request, queues it through RESTClient under a tag, and
 * sends the parsed results or error strings back to the view. The payInfoManager field is shared
 * state: getFillInInformationinfor creates it, and the WeChat pay branch and getWxPrintOrderQuery
 * both use it, so an order must be submitted before the query runs.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.ParserImpl;
import net.cydaren.iyd.response.manager.WxPayInfoManager;
import net.cydaren.iyd.response.model.FreightBean;
import net.cydaren.iyd.response.model.PrintAddrInfoBean;
import net.cydaren.iyd.response.model.PrintPriceAndPrintTypeBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;
import net.cydaren.iyd.views.iview.View_FillInInformationActivity;

import org.json.JSONObject;

public class Presenter_FillInInformationActivity extends APresenter_FetchList {

    /**
     * Created lazily on the first order submission. The same instance parses the payment
     * parameters from the order response and checks the status of the later order query.
     */
    private WxPayInfoManager payInfoManager;
    private View_FillInInformationActivity view;
    /**
     * Created at construction and created again in the order handler if it is null, so the pay
     * branch always has an instance.
     */
    private IWXAPI wxApi;
    private Activity activity;

    public Presenter_FillInInformationActivity(Activity activity, View_FillInInformationActivity view) {
        this.activity = activity;
        this.view = view;
        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Submits the filled-in order as a form-encoded POST. On success the response decides whether
     * payment is needed; on failure the progress bar is hidden and a message is shown.
     */
    public void getFillInInformationinfor(String name, String mobile, String province, String city, String showPrivince_id, String showCity_id, String address, long count, long paperType, String fileUId, long fee, long pay, final String body, String trade_type) {
        // Only these five fields are required. province, city, fileUId and body are not checked,
        // and a null among them is concatenated into the body as the text "null".
        if (address == null || name == null || mobile == null || showPrivince_id == null || showCity_id == null) {
            view.showMsg(ResourceUtils.getString(R.string.data_error));
            return;
        }

        if (payInfoManager == null) {
            payInfoManager = new WxPayInfoManager();
        }
        // The progress bar is shown here, and every response, error and lost-connection path below
        // hides it again.
        view.showProgressbar();
        String url = RestApi.URL.Order.SavePrintOrderInfo;
        // Text fields go through Uri.encode, so a name "A B" becomes "name=A%20B". Ids, counts,
        // fee and way are numbers or ids appended as they are. The uid comes from the third-party
        // uid, not the plain user uid.
        String postBody = "uid=" + LoginManager.getUserThirdPartyUid() +
                "&name=" + Uri.encode(name) +
                "&tel=" + Uri.encode(mobile) +
                "&province=" + Uri.encode(province) +
                "&city=" + Uri.encode(city) +
                "&province_id=" + showPrivince_id +
                "&city_id=" + showCity_id +
                "&address=" + Uri.encode(address) +
                "&pic_size=" + count +
                "&pic_type=" + paperType +
                "&photoList=" + fileUId + "" +
                "&total_fee=" + fee +
                "&body=" + body +
                "&trade_type=" + trade_type +
                "&way=" + pay;
        StringObjectRequest request = new StringObjectRequest(url, postBody,
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                // The branch depends on the response. A status that is not OK falls through to the
                // generic toast. A status that is OK with a non-empty print_no branches on
                // total_fee: 500 goes to WeChat payment, 0 goes straight to the order query, and a
                // missing value defaults to -1 and also falls through to the toast.
                if (new ParserImpl().isStatusOk(response)) {
                    String printNo = response.optString("print_no", "");
                    int totalFee = response.optInt("total_fee", -1);
                    view.hideProgressbar();
                    view.enablePayButton();
                    if (!TextUtils.isEmpty(printNo)) {
                        if (totalFee > 0) {//需要微信支付

                            // The print number is stored on the view before payment starts, so it
                            // is available once the payment result comes back.
                            view.setOutTradeNo(printNo);
                            if (wxApi == null) {
                                wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                            }
                            // The app is registered with the WeChat API before sendReq. The pay
                            // request is built from the payment fields that payInfoManager parses
                            // out of this same response.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(WXPayUtils.weChatPay(payInfoManager.parseToWxPayInfoBean(response), 3));
                            return;

                        } else if (totalFee == 0) {//无需支付，直接查询订单
                            view.setOutTradeNo(printNo);
                            getWxPrintOrderQuery(printNo);
                            return;
                        }
                    }
                }
                // Reached when the status is not OK, print_no is empty, or total_fee is negative.
                // The pay button is re-enabled so the user can try again.
                view.hideProgressbar();
                view.enablePayButton();
                ToastUtils.show(activity, ResourceUtils.getString(R.string
                        .network_losttouch));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // Unlike the other methods, this request is tagged with its URL constant rather than a
        // "tag..." string.
        RESTClient.addQueue(request, RestApi.URL.Order.SavePrintOrderInfo, new RESTClient
                .OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                view.hideProgressbar();
                view.showMsg(strResId);
            }
        });

    }

    /**
     * Saves the recipient address as a GET request with every value URL-encoded in the query
     * string.
     */
    public void fetchAddrInfo(String name, String address, String tel, String city, String province) {//保存打印收货人信息接口
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(uid)
                .append("&").append("city").append("=").append(Uri.encode(city))
                .append("&").append("address").append("=").append(Uri.encode(address))
                .append("&").append("name").append("=").append(Uri.encode(name))
                .append("&").append("province").append("=").append(Uri.encode(province))
                .append("&").append("tel").append("=").append(Uri.encode(tel));
        String postUrl = RestApi.URL.List.SavePrintAddrInfo + sb.toString();
        LogCus.d("获取下载详情的url>>>" + postUrl);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, postUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                // The response body is not inspected: any successful HTTP reply shows the
                // return_ok toast.
                view.showSuccessToast(ResourceUtils.getString(activity, R.string.return_ok));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagSavePrintAddrInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                view.showMsg(strResId);
            }
        });

    }

    /**
     * Loads the saved recipient address for the third-party uid.
     */
    public void getprintAddrInfo() {//获取打印收货人信息接口
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(uid);
        String postUrl = RestApi.URL.List.GetPrintAddrInfo + sb.toString();
        LogCus.d("获取下载详情的url>>>" + postUrl);

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, postUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                PrintAddrInfoBean printAddrInfoBean = new Gson().fromJson(response.toString(), PrintAddrInfoBean.class);
                // Status 0 hands the bean to the view. Status -103 asks the view to refresh its
                // token with 1, where getPrintPriceAndPrintType passes 0. Any other status shows
                // the server's message.
                if (printAddrInfoBean.getStatus() == 0) {
                    view.printAddrInfo(printAddrInfoBean);
                } else if (printAddrInfoBean.getStatus() == -103) {
                    view.refreshToken(1);
                } else {
                    view.showMsg(printAddrInfoBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetPrintAddrInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                view.showMsg(strResId);
            }
        });

    }

    /**
     * Fetches the freight cost for the selected province and city ids through a GET query string.
     */
    public void getFreight(long provinceId, long cityId) {//运费获取接口
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("province_id").append("=").append(provinceId)//所在省id
                .append("&").append("city_id").append("=").append(cityId);//所在市id
        String postUrl = RestApi.URL.Order.GetFreight + sb.toString();
        LogCus.d("url>>>" + postUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, postUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        handleResponse(response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.d("onResponse");
                        FreightBean freightBean = new Gson().fromJson(response.toString(), FreightBean.class);
                        // The bean is passed to the view without checking any status field in the
                        // response.
                        if (freightBean != null) {
                            view.getFreight(freightBean);
                        } else {
                            view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });
        RESTClient.addQueue(request, "tagGetFreight", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                LogCus.d("lostTouch>>" + strResId);
                view.showMsg(strResId);
            }
        });
    }

    /**
     * Queries a print order by number with trade_type fixed to APP. The order handler calls it for
     * zero-fee orders, and it depends on payInfoManager having been created by
     * getFillInInformationinfor.
     */
    public void getWxPrintOrderQuery(String printno) {//微信支付订单查询接口
        StringBuilder sb = new StringBuilder();
        sb.append("trade_type=").append("APP")
                .append("&print_no=").append(printno);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.WxPrintOrderQuery, sb.toString(), Request.Method.POST,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        handleResponse((JSONObject) response);
                    }

                    public void handleResponse(JSONObject response) {
                        LogCus.json(response);
                        // An OK status reports pay status 0 to the view; anything else reports -1.
                        if (payInfoManager.isStatusOk(response)) {
                            view.showOrderPayStatus(0);
                        } else {
                            view.showOrderPayStatus(-1);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error and lost-connection paths hide the progress bar again, in case this
                // method was called while it was showing.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                view.hideProgressbar();
            }
        });
        RESTClient.addQueue(request, "tagWxPrintOrderQuery", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                view.showMsg(strResId);
                view.hideProgressbar();
            }
        });

    }

    /**
     * Requests the print prices and paper types with an empty POST body, showing progress until a
     * reply or error arrives.
     */
    public void getPrintPriceAndPrintType() {//获取打印价格费用及打印纸张规格
        view.showProgressbar();
        String printPriceAndPrintType = RestApi.URL.Order.GetPrintPriceAndPrintType;
        StringObjectRequest request = new StringObjectRequest(printPriceAndPrintType, "",
                Request.Method.POST, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handleResponse((JSONObject) response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // The progress bar is hidden before parsing, so it clears whatever the status
                // turns out to be.
                view.hideProgressbar();
                PrintPriceAndPrintTypeBean printPriceAndPrintTypeBean = new Gson()
                        .fromJson(response.toString(), PrintPriceAndPrintTypeBean.class);
                // Status 0 hands the bean to the view. Status -103 asks for a token refresh with
                // 0. Any other status shows the server's message.
                if (printPriceAndPrintTypeBean.getStatus() == 0) {
                    view.printPriceAndPrintType(printPriceAndPrintTypeBean);
                } else if (printPriceAndPrintTypeBean.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showMsg(printPriceAndPrintTypeBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "tagGetPrintPriceAndPrintType", new RESTClient
                .OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                view.hideProgressbar();
                view.showMsg(strResId);
            }
        });
    }

}
