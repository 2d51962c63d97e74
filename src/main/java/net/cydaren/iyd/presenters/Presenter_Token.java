/*
 * Tries to renew the access token using the refresh token kept through PreferencesUtils under
 * key_refresh_token. With no stored refresh token, or when the request fails (a non-zero status, a
 * Volley error or a lost network), it sends the user to login through IYDApp.toLogin. On status 0
 * the new access token is written back under key_access_token for later requests. The request runs
 * asynchronously, so refreshToken returns tokenStatus as it stands when the method exits, and the
 * listener sets the field only once a successful reply arrives.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.model.RefreshTokenBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.PreferencesUtils;

import org.json.JSONObject;

public class Presenter_Token {
    private Activity activity;

    public Presenter_Token(Activity activity) {
        this.activity = activity;
    }

    /**
     * The field starts at 0 by Java default, and the success listener is the only place that
     * writes it, again to 0.
     */
    int tokenStatus;

    public int refreshToken() {
        // With a null activity nothing is sent and the method just returns tokenStatus. Both the
        // preferences and the login redirect need this activity.
        if (activity != null) {
            String refreshTocken = PreferencesUtils.getString(activity, "key_refresh_token", "");
            // A missing refresh token reads back as the "" default. In that case the user is sent
            // straight to login without any network call.
            if (TextUtils.isEmpty(refreshTocken)) {
                IYDApp.toLogin(activity);
            } else {
                StringBuilder params = new StringBuilder();
                params.append("refresh_token").append("=").append(refreshTocken);
                LogCus.d("重新获取token url>>>" + RestApi.URL.Order.refreshToken);
                StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Order.refreshToken,
                        params.toString(), Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                RefreshTokenBean refreshTokenBean = new Gson().fromJson(response.toString(), RefreshTokenBean.class);
                                LogCus.d("重新获取token response>>>" + refreshTokenBean.getStatus());
                                if (refreshTokenBean.getStatus() == 0) {
                                    // Only the access token is replaced, and the stored refresh
                                    // token is left as it was.
                                    PreferencesUtils.putString(activity, "key_access_token", refreshTokenBean.getResult().getAccess_token());
                                    tokenStatus = 0;
                                } else {
                                    IYDApp.toLogin(activity);
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        IYDApp.toLogin(activity);
                    }
                }
                );

                RESTClient.addQueue(stringObjectRequest, "tagRefreshToken", new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String content) {
                        IYDApp.toLogin(activity);
                    }
                });
            }
        }
        // The method reaches this line right after queueing the request, before any listener has
        // run for it.
        return tokenStatus;
    }
}
