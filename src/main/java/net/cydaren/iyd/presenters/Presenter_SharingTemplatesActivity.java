/*
 * Fetches sharing templates for a topic and activity by posting a form-style body through the
 * shared RESTClient queue, then passes the result to the view. The response listener decodes the
 * JSON into a SharingTemplatesBean with Gson and branches on its status: 0 shows the templates,
 * -103 asks the view to refresh the token, and any other code shows the server message. Volley
 * errors and the queue's network-lost callback both end in a toast instead.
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
import net.cydaren.iyd.response.model.SharingTemplatesBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SharingTemplatesActivity;

import org.json.JSONObject;

public class Presenter_SharingTemplatesActivity implements IRequestPresenter {
    View_SharingTemplatesActivity view;
    Activity activity;


    public Presenter_SharingTemplatesActivity(View_SharingTemplatesActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;

    }

    @Override
    public void cancleRequest() {

    }


    /**
     * 获取分享模板
     */
    public void getSharingTemplates(long topic_info_id, long activity_id) {
        StringBuilder params = new StringBuilder();
        // The body is key=value pairs joined by '&'. For example, ids 5 and 9 give
        // topic_info_id=5&activity_id=9. Both values are longs, so they need no encoding.
        params.append("topic_info_id").append("=").append(topic_info_id).
                append("&").append("activity_id").append("=").append(activity_id);
        LogCus.d("描述： 获取分享模板>>>" + params.toString());
        StringObjectRequest stringObjectRequest = new StringObjectRequest(
                RestApi.URL.Mine.GetSharingTemplates,
                params.toString(), Request.Method.POST,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogCus.json(response);
                        // Gson maps the whole response text onto the bean, and the status and msg
                        // used below are read from it.
                        SharingTemplatesBean sharingTemplatesBean = new Gson().fromJson(response.toString(), SharingTemplatesBean.class);
                        int status = sharingTemplatesBean.getStatus();
                        if (status == 0) {
                            view.showSharingTemplates(sharingTemplatesBean);
                        } else if (status == -103) {// token 失效
                            view.refreshToken(0);
                        } else {
                            view.showToast(sharingTemplatesBean.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A Volley failure shows a generic string resource rather than any text from the
                // server.
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        }
        );
        // The tag labels this request inside RESTClient's queue. If the network is lost, the
        // message RESTClient supplies is shown to the user unchanged.
        RESTClient.addQueue(stringObjectRequest, "tagGetSharingTemplates", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String content) {
                view.showToast(content);
            }
        });
    }

}
