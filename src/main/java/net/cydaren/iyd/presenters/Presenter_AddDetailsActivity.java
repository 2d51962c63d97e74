/*
 * Sends two POST requests for the logged-in user's bank card, both keyed only by the user's
 * third-party uid: one removes the bound card and one fetches the card details. Each method builds
 * a "uid=<value>" parameter string and wraps it in a StringObjectRequest with a success listener
 * and an error listener. It then queues the request on RESTClient under its own tag. Replies are
 * parsed with Gson into a bean and routed to View_AddDetailsActivity callbacks, and in both
 * methods a status of -103 leads to view.refreshToken instead of a result.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.GetBankInfoBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddDetailsActivity;

import org.json.JSONObject;

/**
 * p_增加详细信息
 */
public class Presenter_AddDetailsActivity extends APresenter_FetchList {

    private Activity activity;
    private View_AddDetailsActivity view;

    public Presenter_AddDetailsActivity(Activity activity, View_AddDetailsActivity view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 解除绑定银行卡 removeBank
     */
    public void Unbind() {
        // For uid 1001 the finished string is "uid=1001", which is the request's only parameter.
        final StringBuilder queryString = new StringBuilder();
        queryString.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid());
        LogCus.d("解除绑定银行卡>>>" + queryString.toString());
        // Removes the card through RestApi.URL.Mine.RemoveBank; the listener below receives the
        // server reply already as a JSONObject.
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.RemoveBank, queryString.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleUnbindResponse(jsonObject);
            }

            public void handleUnbindResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                ResponseBean responseBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);

                // Only -103 is filtered out here. Every other status, success or failure, reaches
                // showSuccess with the whole bean, so the view has to check the status and message
                // itself.
                if (responseBean.getStatus() == -103) {//token失效
                    // The refresh argument is 1 here and 0 in getBankCardInformation.
                    view.refreshToken(1);
                } else {
                    view.showSuccess(responseBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors show a generic string resource rather than any server message.
                view.showMsg(ResourceUtils.getString(R.string.return_error));

            }
        });

        // The tag labels this request in the RESTClient queue; the lost-touch callback hands its
        // message text straight to the view.
        RESTClient.addQueue(objectRequest, "tagRemoveBank", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        });
    }


    /**
     * 获取用户的银行卡信息
     */
    public void getBankCardInformation() {
        final StringBuilder queryString = new StringBuilder();
        queryString.append("uid")
                .append("=")
                .append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取用户的银行卡信息>>>" + queryString.toString());
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.GetBankInfo, queryString.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleBankInfoResponse(jsonObject);
            }

            public void handleBankInfoResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                GetBankInfoBean getBankInfoBean = new Gson().fromJson(jsonObject.toString(), GetBankInfoBean.class);

                // A status of 0 with a null result shows nothing at all: neither showGetBankInfo
                // nor any message is called.
                if (getBankInfoBean.getStatus() == 0L) {//成功
                    GetBankInfoBean.ResultBean result = getBankInfoBean.getResult();
                    if (result != null) {
                        view.showGetBankInfo(result);
                    }
                } else {
                    if (getBankInfoBean.getStatus() == -103) {//token失效
                        view.refreshToken(0);
                    } else {
                        // Any status other than 0 and -103 shows the server's own msg field.
                        view.showMsg(getBankInfoBean.getMsg());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));

            }
        });

        RESTClient.addQueue(objectRequest, "tagGetBankInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showMsg(s);
            }
        });
    }

}
