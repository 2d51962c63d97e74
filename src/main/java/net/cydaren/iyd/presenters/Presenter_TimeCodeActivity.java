/*
 * Requests the registration URL for the logged-in user and hands the result to the view.
 * getRegisterURL posts the stored third-party uid through the RESTClient queue. The listener
 * parses the reply into a RegisterURLBean and, depending on status, shows it, asks for a token
 * refresh on -103, or shows the server message. Volley errors show a generic string resource and
 * network loss shows the queue's own text, both through showMsg.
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
import net.cydaren.iyd.response.model.RegisterURLBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_TimeCodeActivity;

import org.json.JSONObject;

public class Presenter_TimeCodeActivity implements IRequestPresenter {

    private Activity activity;
    private View_TimeCodeActivity view;

    public Presenter_TimeCodeActivity(Activity activity, View_TimeCodeActivity view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void cancleRequest() {

    }

    /**
     * 获取注册地址
     */
    public void getRegisterURL() {
        // The uid is read from LoginManager each time the method runs, so it reflects whoever is
        // logged in at that moment.
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder parems = new StringBuilder();
        // The body is a single pair, for example uid=42 for user 42.
        parems.append("uid").append("=").append(uid);
        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Mine.GetRegisterURL,
                parems.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        LogCus.json(response);
                        RegisterURLBean registerURLBean = new Gson().fromJson(response.toString(), RegisterURLBean.class);
                        if (registerURLBean.getStatus() == 0) {
                            // On status 0 the whole bean goes to the view, which takes what it
                            // needs from the result.
                            view.showRegister(registerURLBean);
                        } else if (registerURLBean.getStatus() == -103) {// token 失效
                            view.refreshToken(0);
                        } else {
                            view.showMsg(registerURLBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // All message output here goes through showMsg, unlike the other presenters, which
                // use showToast.
                view.showMsg(ResourceUtils.getString(R.string.return_error));

            }
        }
        );
        RESTClient.addQueue(stringObjectRequest, "tagGetRegisterURL", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                view.showMsg(content);
            }


        });
    }
}
