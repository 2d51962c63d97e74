/*
 * Fetches the user's order list page by page, along with three print-service values: whether the
 * service is online, the coupon numbers and the rule text. Each result is passed to
 * View_MyPurchaseListActivity. Every request is a StringObjectRequest given method code 1 and a
 * form-style parameter string, queued under the shared tag tagGetMainPageData. Only the order list
 * shows a progress bar and reports failures. The three print-service calls act only on status 0
 * and ignore errors and lost connection.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.OrderModel;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_MyPurchaseListActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class Presenter_MyPurchaseList extends APresenter_FetchList {
    private static final String logTag = "Presenter_MyPurchaseList";

    View_MyPurchaseListActivity view;
    Activity activity;

    public Presenter_MyPurchaseList(View_MyPurchaseListActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }


    /**
     * 获取订单列表数据
     *
     * @param pageIndex 页码索引
     * @param loadType  加载模式 refresh loadmore
     */
    public void fetchPageList(long pageIndex, int loadType) {
        // Only a refresh (0) shows the progress bar; every other loadType falls to default and
        // shows nothing.
        switch (loadType) {
            case 0:
                view.showProgressbar();
                break;
            default:
                break;
        }
        // Ten orders per page with a zero-based pageIndex; pageIndex 1 produces the string
        // uid=<uid>&index=10&size=10.
        long index = pageIndex * 10;
        // No leading '?': the string is handed to the request as a separate argument from the URL.
        StringBuilder sb = new StringBuilder();
        sb.append("uid");
        sb.append("=");
        // Uses getUserUid, not the third-party uid that the album and photo requests send.
        sb.append(LoginManager.getUserUid());
        sb.append("&");
        sb.append("index");
        sb.append("=");
        sb.append(index);
        sb.append("&");
        sb.append("size");
        sb.append("=");
        sb.append(10);
        LogCus.d("我的购买>>>" + sb.toString() + RestApi.URL.Order.GetOrderList);
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetOrderList, sb.toString(), 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The raw Listener delivers an Object; the handler relies on it being a
                // JSONObject.
                handleOrderListResponse((JSONObject) response);
            }


            public void handleOrderListResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // A missing status reads as -1, so it takes the default branch and toasts the
                // lost-connection text.
                int status = response.optInt("status", -1);
                switch (status) {
                    case 0:  //status=0 请求成功
                        JSONObject object = response.optJSONObject("result");
                        // A successful response with no result object or no order_list key calls
                        // noMoreData; an order_list that is present but empty still goes to
                        // showListData.
                        if (object != null && object.has("order_list")) {
                            JSONArray order_list = object.optJSONArray("order_list");
                            // The anonymous TypeToken subclass keeps the generic List<OrderModel>
                            // type available to Gson at run time, which List.class alone could not
                            // provide.
                            Type type = new TypeToken<List<OrderModel>>() {
                            }.getType();
                            // The array is turned back into text so JsonUtil can parse it against
                            // that type.
                            List<OrderModel> listData = JsonUtil.jsonToList(String.valueOf(
                                    order_list), type);

                            view.showListData(listData, loadType);

                        } else {
                            view.noMoreData();
                        }
                        break;
                    default:
                        view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a transport error the bar is hidden even for load-more, where it was never
                // shown.
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }


    /**
     * 从服务器获取打印服务状态
     */
    public void getPrintServerState() {

        // An empty parameter string is sent; this request carries no uid.
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerState, "", 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handlePrintServerStateResponse((JSONObject) response);
            }


            public void handlePrintServerStateResponse(JSONObject response) {
                LogCus.json(response);
                int status = response.optInt("status", -1);
                switch (status) {
                    case 0://请求成功
                        // Only the exact string "1" means online; a missing result defaults to ""
                        // and, like any other value, reports offline.
                        String state = response.optString("result", "");
                        if ("1".equals(state)) {
                            view.isOnlinePrintService(true);
                        } else {
                            view.isOnlinePrintService(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {

            // Errors are ignored, so the view's print-service state stays as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
            }
        });
    }


    /**
     * 获取打印服务配置信息
     */
    public void getPrintServerInfo() {
        // The only parameter is the user uid, sent as uid=<value>.
        long uid = LoginManager.getUserUid();
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerInfo, "uid=" + uid, 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handlePrintServerInfoResponse((JSONObject) response);
            }


            public void handlePrintServerInfoResponse(JSONObject response) {
                LogCus.json(response);
                int status = response.optInt("status", -1);
                switch (status) {
                    case 0://请求成功

                        JSONObject jsonObject = response.optJSONObject("result");
                        // If result is absent or not an object, no coupon info reaches the view.
                        if (jsonObject != null) {
                            String msg = jsonObject.optString("msg", "");
                            // CountPic defaults to 0 and ConNumber to 20 when the server omits
                            // them, and msg defaults to an empty string.
                            int countPic = jsonObject.optInt("CountPic", 0);
                            int ConNumber = jsonObject.optInt("ConNumber", 20);

                            PrintCouponBean printCouponBean = new PrintCouponBean(msg, countPic, ConNumber);
                            view.showPrintCouponInfo(printCouponBean);
                        }

                        break;
                    default:

                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {

            }
        });
    }


    /**
     * 获取打印服务规则
     */
    public void getPrintServerRule() {

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerRule, "", 1, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                handlePrintServerRuleResponse((JSONObject) response);
            }


            public void handlePrintServerRuleResponse(JSONObject response) {
                LogCus.json(response);
                int status = response.optInt("status", -1);
                switch (status) {
                    case 0://请求成功
                        // optString without a default gives an empty string when result is
                        // missing, so the isEmpty check skips the view call.
                        String rule = response.optString("result");
                        if (!TextUtils.isEmpty(rule)) {
                            view.showPrintServiceRule(rule);
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // Lost connection is ignored here, as in the other two print-service calls.
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {

            }
        });
    }

}
