/*
 * Drives three POST calls about changing the user's system type, all keyed by the third-party uid:
 * submit a change, query its status, and cancel it. Each call shows the progress bar first and
 * hides it on every outcome. Each call also sends either the result bean or a message string to
 * the view. cancleRequest cancels all three tags in one step.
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
import net.cydaren.iyd.response.model.ChangeStatusBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_ReplacementSystemActivity;

import org.json.JSONObject;

public class Presenter_ReplacementSystemActivity implements IRequestPresenter {
    private Activity activity;
    private View_ReplacementSystemActivity view;

    public Presenter_ReplacementSystemActivity(Activity activity, View_ReplacementSystemActivity view) {
        this.activity = activity;
        this.view = view;
    }

    //更换系统
    public void setReplacementSystem(final long sysType,long referrer_UID,String reason) {
        view.showProgressbar();
        //请求数据
        final long uid=LoginManager.getUserThirdPartyUid();
        // The body fields are uid, sys_type, referrer_uid and reason, in that order, with reason
        // concatenated exactly as the caller passed it.
        StringObjectRequest stringObjectRequest=new StringObjectRequest(
                RestApi.URL.Mine.ChangeSystem, "uid="+uid+"&sys_type="+sysType+"&referrer_uid="+referrer_UID+"&reason="+reason,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                ResponseBean responseBean= new Gson().fromJson(response.toString(),ResponseBean.class);
                // The whole bean goes to the view whatever its status, so showChangeSys has to
                // tell success from failure itself.
                view.showChangeSys(responseBean);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // Volley errors show the fixed "lost touch" string; lostTouch instead shows
                // RESTClient's own message.
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(stringObjectRequest, "tagChangeSystem", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showMsg(message);
            }
        });
    }
   //获取更换状态
    public void getReplacement(final long sysType) {
        view.showProgressbar();
        //请求数据
        final long uid =LoginManager.getUserThirdPartyUid();
        StringObjectRequest stringObjectRequest=new StringObjectRequest(
                RestApi.URL.Mine.GetChangeStatus, "uid="+uid+"&sys_type="+sysType,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                view.hideProgressbar();
                LogCus.json(response);
                ChangeStatusBean changeStatusBean= new Gson().fromJson(response.toString(),ChangeStatusBean.class);
                // Only status 0 passes the bean on; any other status shows just the server's msg.
                if(changeStatusBean.getStatus()==0) {
                    view.showChangeStatusBean(changeStatusBean);
                }else {
                    view.showMsg(changeStatusBean.getMsg());
                }
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(stringObjectRequest, "tagGetChangeStatus", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showMsg(message);
            }
        });
    }
   //取消更换系统
    public void setAnnul() {
        view.showProgressbar();
        //请求数据
        final long uid=LoginManager.getUserThirdPartyUid();
        // Cancelling sends only the uid, with no sys_type.
        StringObjectRequest stringObjectRequest=new StringObjectRequest(
                RestApi.URL.Mine.CancelChangeSystem, "uid="+uid,
                Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                ResponseBean responseBean= new Gson().fromJson(response.toString(),ResponseBean.class);
                // As with setReplacementSystem, the bean goes to the view without a status check
                // here.
                view.CancelChangeSystem(responseBean);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        // The cancel call is queued under "tagGetNameAndIdentity", the same string cancleRequest
        // passes to RESTClient for this request.
        RESTClient.addQueue(stringObjectRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String message) {
                view.hideProgressbar();
                view.showMsg(message);
            }
        });
}
    @Override
    public void cancleRequest() {
        // Cancels the cancel-change, status and submit requests in turn; each tag matches one
        // addQueue call above.
        RESTClient.cancleRequest("tagGetNameAndIdentity");
        RESTClient.cancleRequest("tagGetChangeStatus");
        RESTClient.cancleRequest("tagChangeSystem");


    }

}
