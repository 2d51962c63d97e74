/*
 * Loads and saves the logged-in user's push notification switches for the message settings screen.
 * userpush sends a GET to the XgConfig endpoint with only the uid in the query string. It parses
 * the JSON reply into UserPushBean with Gson and gives it to the view on status 0, or shows the
 * server message otherwise. userupdatapush sends every switch as a query parameter to the update
 * endpoint and does not read the reply. Both hand their request to RESTClient.addQueue, whose
 * lost-connection callback passes its text to showMsg.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.UserPushBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_MessgeSettingActivity;

import org.json.JSONObject;

/**
 * Presenter
 */
public class Presenter_MessageSettingActivity {
    private Activity activity;
    /**
     * Receives every result and message from the response callbacks, which run after the request
     * finishes.
     */
    private View_MessgeSettingActivity view;

    public Presenter_MessageSettingActivity(Activity activity, View_MessgeSettingActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The URL is the endpoint followed by ?uid=<uid>, so uid 42 gives XgConfig?uid=42.
     */
    public void userpush(long uid) {
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("uid").append("=").append(uid);
        JsonObjectRequest request;
        String url= RestApi.URL.Mine.XgConfig+params;
        LogCus.d("获取 用户>推送情况>>" + url);
        request = new JsonObjectRequest(Request.Method.GET,url, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            private void handleResponse(final JSONObject response) {
                UserPushBean userPushBean = new Gson().fromJson(response.toString(), UserPushBean.class);
                // Status 0 is the only success; any other status shows the server's msg instead of
                // the bean.
                if (userPushBean.getStatus() == 0) {
                    view.showPush(userPushBean);
                } else {
                    view.showMsg(userPushBean.getMsg());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error is only printed here, and the view gets no message on this
                // path.
                error.printStackTrace();
                NetworkResponse response = error.networkResponse;
            }
        });
        RESTClient.addQueue(request,
                "XgConfig", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showMsg(content);
                    }
                });
    }

    /**
     * Each flag is appended after uid in a fixed order and joined by &. The longs are sent exactly
     * as given, so the caller decides what each value means.
     */
    public void userupdatapush(long uid,long xg_enable,long xg_like,long xg_discuss,long xg_follow,long xg_subscribe,long xg_thank,long xg_purchase) {
        StringBuilder params = new StringBuilder();
        params.append("?");
        params.append("uid").append("=").append(uid).append("&");
        params.append("xg_enable").append("=").append(xg_enable).append("&");
        params.append("xg_like").append("=").append(xg_like).append("&");
        params.append("xg_discuss").append("=").append(xg_discuss).append("&");
        params.append("xg_follow").append("=").append(xg_follow).append("&").append("&");
        params.append("xg_subscribe").append("=").append(xg_subscribe).append("&");
        params.append("xg_thank").append("=").append(xg_thank).append("&");
        params.append("xg_purchase").append("=").append(xg_purchase);
        JsonObjectRequest request;
        String url= RestApi.URL.Mine.updateXgConfig+params;
        LogCus.d("获取 用户修改推送情况>>" + url);
        request = new JsonObjectRequest(Request.Method.GET,url, null
                , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            // The reply body is not read, so a successful update leaves the view unchanged.
            private void handleResponse(final JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                NetworkResponse response = error.networkResponse;
                // Unlike userpush, a transport error here shows the network_losttouch string.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request,
                "UserPhotoListByType", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        view.showMsg(content);
                    }
                });
    }

}
