/*
 * Serves the screen shown after a purchase. It fetches order details, the online print service
 * state, print coupon counts and print rule text, and starts downloading the purchased photos.
 * Each network method sends a form-encoded POST through StringObjectRequest, queues it in
 * RESTClient, reads the response's status field and reports to View_PurchaseSuccessActivity. The
 * three print-service requests share the tag "tagGetMainPageData", and the order request is tagged
 * with its own URL. Failures of the coupon and rule requests are silently dropped, and failures of
 * the print state request are only logged.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GoodModel;
import net.cydaren.iyd.response.model.MediaInfo;
import net.cydaren.iyd.response.model.OrderDetailInfoBean;
import net.cydaren.iyd.response.model.PrintCouponBean;
import net.cydaren.iyd.service.WorkerService;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_PurchaseSuccessActivity;

import org.json.JSONObject;

public class Presenter_PurchaseSuccessActivity extends APresenter_FetchList {

    private static final String TAG = "Presenter_PurchaseSuccessActivity";

    View_PurchaseSuccessActivity view;
    Activity activity;

    public Presenter_PurchaseSuccessActivity(View_PurchaseSuccessActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /***
     * 用户uid 订单流水号
     ************/
    public void fetchOrderDetailInfo(String orderId) {
        // Body example: uid 5 and orderId "A1" give "uid=5&outtracenos=A1".
        long uid = LoginManager.getUserUid();
        view.showProgressbar();
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Order.GetOrderDetailInfo,
                "uid=" + uid + "&outtracenos=" + orderId,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                view.hideProgressbar();
                OrderDetailInfoBean bean = new Gson().fromJson(jsonObject.toString(),
                        OrderDetailInfoBean.class);
                // A response without a result object shows the generic network_losttouch message
                // instead of details.
                OrderDetailInfoBean.ResultBean result = bean.getResult();
                if (result != null) {
                    view.showOrderDetail(result);
                } else {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The request URL itself serves as the queue tag.
        RESTClient.addQueue(stringObjectRequest, RestApi.URL.Order.GetOrderDetailInfo
                , new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                // Unlike the print requests, a lost network here also clears the progress bar.
                view.hideProgressbar();
                view.showToast(message);
            }
        });
    }


    /**
     * 在线打印服务状态：
     * status 为 0 且 result 为 "1" 时已开通
     */
    public void getPrintServerState() {
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerState,
                "", Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);

                // optInt defaults to -1, so a missing status counts as failure. Only status 0 goes
                // on, and then a result of exactly "1" means true while any other value or a
                // missing one means false. A non-zero status never calls the view.
                int status = jsonObject.optInt("status", -1);
                if (status == 0) {
                    String state = jsonObject.optString("result", "");
                    if ("1".equals(state)) {
                        view.isOnlinePrintService(true);
                    } else {
                        view.isOnlinePrintService(false);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is only logged, so the view keeps whatever print state it had.
                Log.d(TAG, ResourceUtils.getString(R.string.return_error));
            }
        });
        // Shares "tagGetMainPageData" with getPrintServerInfo and getPrintServerRule.
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                Log.d(TAG, message);
            }
        });

    }

    /**
     * 照片统计信息
     * CountPic 缺省为 0
     * ConNumber 缺省为 20
     */
    public void getPrintServerInfo() {
        long uid = LoginManager.getUserUid();
        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerInfo,
                "uid=" + uid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                int status = jsonObject.optInt("status", -1);
                if (status == 0) {
                    // optJSONObject returns null when result is missing or not an object, and
                    // nothing is shown in that case.
                    JSONObject result = jsonObject.optJSONObject("result");
                    if (result != null) {
                        String msg = result.optString("msg", "");
                        // Missing fields fall back to defaults; for example, result {"msg":"ok"}
                        // becomes PrintCouponBean("ok", 0, 20).
                        int countPic = result.optInt("CountPic", 0);
                        int conNumber = result.optInt("ConNumber", 20);
                        PrintCouponBean couponBean = new PrintCouponBean(msg, countPic, conNumber);
                        view.showPrintCouponInfo(couponBean);
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Errors and lost network are ignored here, so the view gets no callback on failure.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
            }
        });

    }

    /**
     * 打印服务--服务信息（相片整理规则）
     */
    public void getPrintServerRule() {

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Order.GetPrintServerRule,
                "", Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                int status = jsonObject.optInt("status", -1);
                if (status == 0) {
                    // optString gives "" when result is absent, and TextUtils.isEmpty then stops
                    // an empty rule from being shown.
                    String result = jsonObject.optString("result");
                    if (!TextUtils.isEmpty(result)) {
                        view.showPrintServiceRule(result);
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        RESTClient.addQueue(request, "tagGetMainPageData", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
            }
        });

    }


    /**
     * Converts each GoodModel to a MediaInfo in the same order and passes the list to
     * WorkerService, using the activity as context; an empty input still reaches
     * startActionDownload with an empty list.
     */
    public void downloadPhotos(List<GoodModel> photos) {
        ArrayList<MediaInfo> list = new ArrayList<>();
        // The size is read once into M before the loop.
        for (int i = 0, M = photos.size(); i < M; i++) {
            MediaInfo mediaInfo = photos.get(i).convertToMediaInfo();
            list.add(mediaInfo);
        }
        WorkerService.startActionDownload(activity, list);
    }


}
