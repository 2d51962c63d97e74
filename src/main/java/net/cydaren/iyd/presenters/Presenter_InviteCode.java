/*
 * Requests the invite code for an activity and passes the code and its failure time to
 * View_InviteCode. fetchInviteCode builds a GET URL and queues it with RESTClient under
 * "tagGetUsersConcernInfo". It reads the reply by hand with org.json rather than Gson.
 * cancelRequest cancels that same tag.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_InviteCode;

import org.json.JSONException;
import org.json.JSONObject;

public class Presenter_InviteCode implements IRequestPresenter {
    private Activity activity;
    private View_InviteCode view;

    public Presenter_InviteCode(Activity activity, View_InviteCode view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 获取邀请码
     */
    public void fetchInviteCode(long activityId) {
        // Query string for the GET; for example activityId 42 gives "?activity_id=42", which is
        // appended straight onto the endpoint URL.
        StringBuilder stringBuilder = new StringBuilder();

        //构建get请求参数

        stringBuilder.append("?")
                .append("activity_id")
                .append("=")
                .append(activityId);


        final String url = RestApi.URL.List.GetInviteCode + stringBuilder;
        LogCus.d("获取邀请码url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject object) {
                        handleInviteCodeResponse(object);
                    }

                    private void handleInviteCodeResponse(JSONObject object) {
                        // Empty strings are the defaults, so a missing invite_code or failure_time
                        // reaches the view as "" rather than null.
                        String inviteCode = "";
                        String inviteCodeFailureTime = "";
                        // Without a result object the view is not called at all and no toast is
                        // shown; the status field is never read here.
                        if (object.has("result")) {
                            try {
                                JSONObject result = object.getJSONObject("result");
                                if (result.has("invite_code")) {
                                    inviteCode = result.getString("invite_code");
                                }
                                if (result.has("failure_time")) {
                                    inviteCodeFailureTime = result.getString("failure_time");
                                }
                                // Called only after both optional keys are read; a JSONException
                                // from getJSONObject skips this call and is only printed.
                                view.showInviteCode(inviteCode, inviteCodeFailureTime);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        // Presenter_InvitePartner uses the same tag string for its requests.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String description) {
                view.showToast(description);
            }
        });
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
    }

}
