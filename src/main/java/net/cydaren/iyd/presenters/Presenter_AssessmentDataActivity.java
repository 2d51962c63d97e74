/*
 * Requests assessment data for the logged-in user and a given type with a POST StringObjectRequest
 * queued through RESTClient, and passes the result to IView_AssessmentDataActivity. The progress
 * bar shown at the start is hidden on every outcome: a reply, a Volley error or a lost connection.
 * The reply is mapped by Gson onto AssessmentDataBean and handled by its status: 0 shows the bean,
 * -103 calls refreshToken(0), and any other value shows the bean's msg as a toast.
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
import net.cydaren.iyd.response.model.AssessmentDataBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.IView_AssessmentDataActivity;

import org.json.JSONObject;

public class Presenter_AssessmentDataActivity {

    private Activity activity;
    private IView_AssessmentDataActivity view;

    public Presenter_AssessmentDataActivity(Activity activity, IView_AssessmentDataActivity view) {
        this.activity = activity;
        this.view = view;
    }
    public void showAssessmentdata(int type) {
        view.showProgressbar();

        StringBuilder stringBuilder = new StringBuilder();
        // Builds "uid=<third-party uid>&type=<type>" with no leading '?'; for type 3 the string
        // ends in "&type=3". It is passed as the second constructor argument, next to the URL.
        stringBuilder.append("uid").append("=").append(LoginManager.getUserThirdPartyUid()).append("&").append("type").append("=").append(type);

        // The log line joins the URL and the parameter string with no separator between them.
        LogCus.d(" 设置考核数据 url>>>   "+ RestApi.URL.Mine.Assessmentdata + stringBuilder.toString() );

        StringObjectRequest request = new StringObjectRequest(RestApi.URL.Mine.Assessmentdata,stringBuilder.toString(), Request.Method.POST , new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The listener is raw, so the reply arrives as Object and is cast to JSONObject;
                // any other reply type throws a ClassCastException here.
                handleAssessmentResponse((JSONObject) response);
            }

            private void handleAssessmentResponse(JSONObject response) {

                LogCus.json(response);

                view.hideProgressbar();

                AssessmentDataBean bean =new Gson().fromJson(response.toString(),AssessmentDataBean.class);
                if(bean.getStatus() == 0){
                    view.showAssessmentDataBean(bean);
                }else if(bean.getStatus() == -103){
                    view.refreshToken(0);
                }else{
                    view.showToast(bean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                // A Volley error shows the network_losttouch text, not the error text from the
                // server.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });
        RESTClient.addQueue(request, "Assessmentdata", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }
}
