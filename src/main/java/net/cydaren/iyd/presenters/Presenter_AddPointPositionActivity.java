/*
 * Sends one POST that changes the location of a point tied to an activity, then reports the
 * outcome to View_AddPointPositionActivit. The request body carries activity_id, location and
 * status. The successNumber argument is not sent; it is captured and handed back to showSuccess
 * when the server answers with status 0. Every message goes through the view's showToast, and
 * status -103 calls refreshToken(0).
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
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_AddPointPositionActivit;

import org.json.JSONObject;

/**
 * 增加点位
 */
public class Presenter_AddPointPositionActivity implements IRequestPresenter {

    private Activity activity;
    private View_AddPointPositionActivit view;

    public Presenter_AddPointPositionActivity(Activity activity, View_AddPointPositionActivit view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 修改点位
     */
    public void updateActivityGps(long activityId, final String Gps, int position, final int successNumber) {
        final StringBuilder queryString = new StringBuilder();
        // With activityId 5, Gps "30.1,120.2" and position 2 the string is
        // "activity_id=5&location=30.1,120.2&status=2". The position argument is sent under the
        // name status, and a null Gps becomes the text "null" through string concatenation.
        queryString.append("activity_id")
                .append("=")
                .append(activityId)
                .append("&")
                .append("location")
                .append("=")
                .append(Gps + "")
                .append("&")
                .append("status")
                .append("=")
                .append(position + "");

        LogCus.d("修改点位>>>" + queryString.toString());
        StringObjectRequest objectRequest = new StringObjectRequest(RestApi.URL.Mine.UpdateActivityGps, queryString.toString(), Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                onUpdateGpsResponse(jsonObject);
            }

            // The status is read once into a long so the three branches compare the same value: 0
            // is success, -103 an expired token, and anything else shows the server msg.
            public void onUpdateGpsResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                ResponseBean responseBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);

                long status = responseBean.getStatus();
                if (status == 0L) {//成功
                    view.showSuccess(successNumber);
                } else if (status == -103L) {//token失效
                    view.refreshToken(0);
                } else {
                    view.showToast(responseBean.getMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        // Queued under tagUpdateActivityGps; the network-loss text is shown as a toast, like every
        // other message in this class.
        RESTClient.addQueue(objectRequest, "tagUpdateActivityGps", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String s) {
                view.showToast(s);
            }
        });
    }

    @Override
    public void cancleRequest() {

    }
}
