/*
 * Loads and submits a user's real-name verification. One call fetches name and identity number,
 * one fetches the verification details, and one submits an identity image URL. Each sends a
 * form-encoded POST keyed by the third-party user id through RESTClient and parses the reply with
 * Gson into its own bean. On status 0 it passes the data to the view, on -103 it asks the view to
 * refresh the token, and otherwise it shows the server's msg.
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
import net.cydaren.iyd.response.model.NameAndIdentityBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.response.model.UserVerifyInfoBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_CertificationActivity;

import org.json.JSONObject;

public class Presenter_CertificationActivity implements IRequestPresenter {
    private Activity activity;
    private View_CertificationActivity view;

    public Presenter_CertificationActivity(Activity activity, View_CertificationActivity view) {
        this.activity = activity;
        this.view = view;
    }

    //获取用户姓名和身份证号
    public void getNameAndIdentity() {
        // The third-party uid is read when the method runs, so the request uses whoever is logged
        // in at that moment.
        long userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Mine.GetNameAndIdentity, "uid=" + userThirdPartyUid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleNameAndIdentityResponse(response);
            }

            public void handleNameAndIdentityResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                NameAndIdentityBean allCertifiedInfoBean = new Gson().fromJson(jsonObject.toString(), NameAndIdentityBean.class);
                // Only the inner result object goes to showIndentity; with Gson, a success reply
                // lacking that field hands the view null.
                if (allCertifiedInfoBean.getStatus() == 0) {
                    NameAndIdentityBean.ResultBean result = allCertifiedInfoBean.getResult();
                    view.showIndentity(result);
                } else if (allCertifiedInfoBean.getStatus() == -103) {
                    // Each method passes its own number to refreshToken, 0 here, 1 in showInfo and
                    // 2 in getUserVerify, so the view receives a distinct value per request.
                    view.refreshToken(0);
                } else {
                    view.showMsg(allCertifiedInfoBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors in these two fetches report network_losttouch, whereas
                // getUserVerify reports return_error.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(stringObjectRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    //获取用户实名认证详情
    public void showInfo() {
        long userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        // Same body shape as getNameAndIdentity, e.g. uid=7, but a different endpoint; here the
        // whole UserVerifyInfoBean, not only its result, goes to showInfor.
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Mine.GetShowInfo, "uid=" + userThirdPartyUid, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleNameAndIdentityResponse(response);
            }

            public void handleNameAndIdentityResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                UserVerifyInfoBean allCertifiedInfoBean = new Gson().fromJson(jsonObject.toString(), UserVerifyInfoBean.class);
                if (allCertifiedInfoBean.getStatus() == 0) {
                    view.showInfor(allCertifiedInfoBean);
                } else if (allCertifiedInfoBean.getStatus() == -103) {
                    view.refreshToken(1);
                } else {
                    view.showMsg(allCertifiedInfoBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(stringObjectRequest, "tagGetShowInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    //实名认证
    public void getUserVerify(String identityImageUrl) {
        // The body becomes uid=7&identity_image_url= followed by the URL exactly as passed in.
        StringBuilder sb = new StringBuilder();
        sb.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&");
        sb.append("identity_image_url").append("=").append(identityImageUrl);
        // Endpoint and body are logged joined into one string for tracing; the request still sends
        // the body separately as POST data.
        LogCus.d("进行实名认证的接口" + RestApi.URL.Mine.GetUserVerify + sb.toString());
        RESTClient.addQueue(new StringObjectRequest(RestApi.URL.Mine.GetUserVerify, sb.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleNameAndIdentityResponse(response);
            }

            public void handleNameAndIdentityResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                ResponseBean allCertifiedInfoBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);
                // On success only the server's msg is used, and it goes to showSuccess instead of
                // showMsg.
                if (allCertifiedInfoBean.getStatus() == 0) {
                    String msg = allCertifiedInfoBean.getMsg();
                    view.showSuccess(msg);
                } else if (allCertifiedInfoBean.getStatus() == -103) {
                    view.refreshToken(2);
                } else {
                    view.showMsg(allCertifiedInfoBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showMsg(ResourceUtils.getString(R.string.return_error));
            }
        }), "tagGetOverplusStorageSpace", new RESTClient.OnNetworkLostTouch() {

            @Override
            public void lostTouch(String msg) {
                view.showMsg(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {

    }
}
