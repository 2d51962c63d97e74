/*
 * Loads the details of one print order for View_OrderDetailsActivity with a GET request whose
 * query string carries the uid and print number. The JSON reply is parsed with Gson into
 * OrderDetailsBean and passed to the view, while transport failures show the lost-connection text.
 * The same tag queues the request and, in cancleRequest, cancels it.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.OrderDetailsBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_OrderDetailsActivity;

import org.json.JSONObject;

public class Presenter_OrderDetailsActivity implements IRequestPresenter{

    private View_OrderDetailsActivity view;
    private Activity activity;
    private int pageSize = 20;

    public Presenter_OrderDetailsActivity(Activity activity, View_OrderDetailsActivity view) {
        this.activity=activity;
        this.view=view;
    }

    /**
     * Builds ?uid=<uid>&print_no=<printNo> and appends it to the detail URL; uid 42 and print
     * number P1 give ...?uid=42&print_no=P1.
     */
    public void savePrintTopicInfo(final String printNo){
        view.showProgressbar();
        StringBuilder sb;
        sb = new StringBuilder();
        sb.append("?");
        sb.append("uid");
        sb.append("=");
        sb.append(LoginManager.getUserThirdPartyUid());
        sb.append("&");
        sb.append("print_no");
        sb.append("=");
        sb.append(printNo);
        String mParams=sb.toString();
        String url=RestApi.URL.Activity.GetPrintOrderRecordDetail+mParams;
        // GET with a null body. The listener is raw-typed, so the reply is cast to JSONObject.
        JsonObjectRequest request= new JsonObjectRequest(Request.Method.GET,url, null, new Response.Listener() {
            @Override
            public void onResponse(Object obj) {
                handleResponse((JSONObject) obj);
            }
            private void handleResponse(JSONObject response) {
                view.hideProgressbar();
                Gson gson = new Gson();
                OrderDetailsBean bean = gson.fromJson(response.toString(), OrderDetailsBean.class);
                // No status field is checked: any reply that Gson maps to a bean reaches the view,
                // and only a null result shows the lost-connection message.
                if (bean != null) {
                    view.orderDetails(bean);
                }else{
                    view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.network_losttouch));
                LogCus.d("onErrorResponse");
                error.printStackTrace();
            }
        });

        RESTClient.addQueue(request, "tagGetPrintOrderRecordDetail", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                // This failure path only logs and shows the message; it does not call
                // hideProgressbar.
                LogCus.d("lostTouch>>"+msg);
                view.showMsg(msg);
            }

        });

    }

    @Override
    public void cancleRequest() {
        // The tag must match the one passed to addQueue in savePrintTopicInfo for the cancel to
        // reach that request.
        RESTClient.cancleRequest("tagGetPrintOrderRecordDetail");
    }
}
