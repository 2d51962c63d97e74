/*
 * Sends one form POST to RestApi.URL.Common.GetNoWaterPic through the RESTClient queue, carrying
 * the logged-in user's third-party uid and a share id. Success, errors and network loss are only
 * logged, and the caller gets nothing back.
 */
package net.cydaren.iyd.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringObjectRequest;

import org.json.JSONObject;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RESTClient.OnNetworkLostTouch;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;

public class MessageUtils {

    public static void fetchShareSuccessData(final int shareId, final int type){
        String url = RestApi.URL.Common.GetNoWaterPic;
        // The uid is read when the method is called, so it reflects whichever user is logged in at
        // that moment.
        long uid = LoginManager.getUserThirdPartyUid();
        StringBuilder params = new StringBuilder();
        try {
            // Builds a form body such as "type=1&uid=7&topic_info_id=42". Every value is a number,
            // so nothing needs URL-encoding.
            params.append("type").append("=").append(1 + "").append("&")
                    .append("uid").append("=").append(uid + "").append("&")
                    .append("topic_info_id").append("=").append(shareId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The body is sent as the string built above, and the response reaches the listener as a
        // JSONObject.
        StringObjectRequest request =
                new StringObjectRequest(url, params.toString(), Request.Method.POST,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The response content is not inspected; any reply the listener
                                // receives counts as success and is only logged.
                                onPushSuccess(response);
                            }

                            public void onPushSuccess(JSONObject response) {
                                LogCus.d("推送成功");
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        LogCus.d("Erro");
                    }
                });
        OnNetworkLostTouch networkLost = new OnNetworkLostTouch() {
            @Override
            public void lostTouch(String style) {
                LogCus.d("NetworkLost");
            }
        };
        // Queues the request under the tag "MessageUtils" and returns at once; the listeners run
        // later, when Volley delivers the result.
        RESTClient.addQueue(request,"MessageUtils",networkLost);
    }


}
