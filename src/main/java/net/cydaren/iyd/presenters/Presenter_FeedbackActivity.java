/*
 * Sends a user's feedback text and contact details to the server as a multipart request, along
 * with the signed-in user's uid, and reports the outcome to the feedback view. The request is
 * queued under the tag "tagSendFeedback", which is the same tag cancleRequest uses to cancel a
 * pending send. Three failures are routed through showError: a Volley error, a non-zero status
 * from the server, and a lost connection reported by RESTClient.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.LinkedHashMap;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.MultipartRequest;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.OkStatus;
import net.cydaren.iyd.utils.JsonUtil;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_FeedbackActitivy;

/**
 * <p>描述：反馈</p>
 */
public class Presenter_FeedbackActivity implements IRequestPresenter {

    private View_FeedbackActitivy view;
    private Activity activity;

    public Presenter_FeedbackActivity(Activity activity, View_FeedbackActitivy view) {
        this.activity = activity;
        this.view = view;

    }


    /**
     * Builds the form fields in the order uid, content, contact; the LinkedHashMap keeps that
     * order when they are logged and sent. The concat argument is sent as the "contact" field.
     */
    public void sendFeedback(String content, String concat) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("uid", String.valueOf(LoginManager.getUserUid()));
        map.put("content", content);
        map.put("contact", concat);
        String sendFeedback = RestApi.URL.Common.SendFeedback;
        LogCus.d("发送反馈的链接为>>>  " + sendFeedback);

        LogCus.d("发送的信息为 >>>");
        LogCus.json(JsonUtil.toJsonObj(map));
        MultipartRequest request = new MultipartRequest(sendFeedback, new Response
                .ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
                showError(ResourceUtils.getString(R.string.network_losttouch));
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                LogCus.json(response);
                OkStatus status = JsonUtil.jsonToObj(response, OkStatus.class);
                // A status of 0 means success; any other value shows the return_error string
                // instead of the success tip.
                if (status.getStatus() == 0) {//成功
                    view.showSuccessTips(ResourceUtils.getString(R.string.feedback_success));
                } else {//后台返回码非0，失败
                    LogCus.d(ResourceUtils.getString(R.string.return_error));
                    showError(ResourceUtils.getString(R.string.return_error));
                }
            }
        }, map);
        // The tag must match the one in cancleRequest, or cancelling would leave this request
        // running.
        RESTClient.addQueue(request, "tagSendFeedback", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String strResId) {
                showError(strResId);
            }
        });
    }

    /**
     * Drops the message when no view is attached, so a late callback does not reach a null view.
     */
    void showError(String message) {
        if (view != null) {
            view.showToast(message);
        }
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagSendFeedback");
    }

}
