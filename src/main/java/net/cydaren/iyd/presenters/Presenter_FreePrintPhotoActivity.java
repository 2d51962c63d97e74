/*
 * Loads the user's default print-shipping address, and submits chosen topic ids together with an
 * address. Both calls are form-encoded POSTs sent with StringObjectRequest through RESTClient.
 * Each call shows the progress bar; its success, error and lost-touch callbacks all hide it before
 * reporting to the view. Both requests are queued under the same tag, the order-detail URL
 * constant, so they are cancelled together.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.PostAddressInfo;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_FreePrintPhotoActivity;

import org.json.JSONObject;


public class Presenter_FreePrintPhotoActivity extends APresenter_FetchList {

    View_FreePrintPhotoActivity view;
    Activity activity;

    private static final String TAG = Presenter_FreePrintPhotoActivity.class.getSimpleName();

    // 构造方法里初始化参数
    public Presenter_FreePrintPhotoActivity(View_FreePrintPhotoActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 获取打印默认地址
     */
    public void getPrintAddressInfo() {
        // The body is "uid=<id>" with no leading "?" because it travels in the POST body, not the
        // URL.
        StringBuilder params = new StringBuilder();
        params.append("uid").append("=").append(LoginManager.getUserUid());


        view.showProgressbar();

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleAddressResponse(response);
            }

            public void handleAddressResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // A response without "status" becomes -1 and is reported as lost contact.
                int status = response.optInt("status", -1);

                if (status == 0) {
                    // "result" is read as a string and then mapped to PostAddressInfo. If it is
                    // empty or maps to null, the view is left unchanged and no toast is shown.
                    String result = response.optString("result", "");
                    if (!TextUtils.isEmpty(result)) {
                        PostAddressInfo addressInfo = JsonUtil.jsonToObj(result, PostAddressInfo.class);
                        if (addressInfo != null) {
                            view.showPostAddressInfo(addressInfo);
                        }
                    }
                } else {
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        };

        // Sends the uid body as a POST to the print-address endpoint; the listener above receives
        // the JSON reply.
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Order.GetPrintAddrInfo, params.toString(), Request.Method.POST, listener, errorListener);

        // The tag is the order-detail URL constant, not the address URL, and savePrintTopicInfo
        // queues under the same tag.
        RESTClient.addQueue(objectRequest, RestApi.URL.Order.GetOrderDetailInfo, new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String tipMessage) {
                view.hideProgressbar();
                view.showToast(tipMessage);
            }
        });
    }

    /**
     *
     * 供打印页面提交信息
     */
    public void savePrintTopicInfo(PostAddressInfo info, String topicIds) {

        // A null address reports a data error and sends nothing, so the progress bar is never
        // shown.
        if (null == info) {
            view.showToast(ResourceUtils.getString(R.string.data_error));
        } else {
            // topicIds is appended exactly as given, without encoding, so the caller must pass it
            // in the form the server expects.
            StringBuilder params = new StringBuilder();
            // Address fields are form-encoded into the body; a null getter yields the text
            // "null".
            params.append("uid").append("=").append(LoginManager.getUserUid()).append("&").
                    append("topic_info_ids").append("=").append(topicIds).append("&").
                    append("name").append("=").append(StringUtils.utf8Encode(info.getName())).append("&").
                    append("tel").append("=").append(StringUtils.utf8Encode(info.getTel())).append("&").
                    append("city").append("=").append(StringUtils.utf8Encode(info.getCity())).append("&").
                    append("province").append("=").append(StringUtils.utf8Encode(info.getProvince())).append("&").
                    append("address").append("=").append(StringUtils.utf8Encode(info.getAddress()));

            // The progress bar appears only once the body is built and the request is about to be
            // queued.
            view.showProgressbar();

            Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    handleSaveResponse(response);
                }

                public void handleSaveResponse(JSONObject response) {
                    LogCus.json(response);
                    view.hideProgressbar();
                    int status = response.optInt("status", -1);

                    if (status == 0) {
                        // Only status 0 counts as success; the view's success handler receives no
                        // data.
                        view.submitPrintInfoSuccess();
                    } else {
                        // On failure the "result" field holds the server's message. If it is
                        // empty, the lost-touch string is shown instead.
                        String message = response.optString("result", "");

                        view.showToast(TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.network_losttouch) : message);
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    view.hideProgressbar();
                    view.showToast(ResourceUtils.getString(R.string.network_losttouch));
                }
            };

            StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Order.SavePrintTopic, params.toString(), Request.Method.POST, listener, errorListener);

            // Queued under the same tag as the address fetch.
            RESTClient.addQueue(objectRequest, RestApi.URL.Order.GetOrderDetailInfo, new RESTClient.OnNetworkLostTouch() {
                @Override
                public void lostTouch(String tipMessage) {
                    view.hideProgressbar();
                    view.showToast(tipMessage);
                }
            });
        }
    }
}
