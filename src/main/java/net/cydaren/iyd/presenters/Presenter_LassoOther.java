/*
 * Loads the list of users the logged-in user follows and routes the outcome to a View_LassoOther.
 * fetchLassoOtherList builds a GET URL from the stored login uid and queues a Volley request
 * through RESTClient. Its listeners then choose between showing the list, an empty state or a
 * message. The view and activity are set once in the constructor and shared by every callback.
 */
package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import net.cydaren.iyd.R;
import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_LassoOther;

import org.json.JSONObject;

public class Presenter_LassoOther {
    View_LassoOther view;
    private Activity activity;


    public Presenter_LassoOther(Activity mActivity, View_LassoOther v) {
        this.activity = mActivity;
        this.view = v;
    }

    public void fetchRelatedTagList(String name) {

    }

    /**
     * 获取 我关注 的人
     */
    public void fetchLassoOtherList() {

        final long uid = LoginManager.getUserUid();

        // social_type is fixed at 0 for this query; with uid 42 the query string becomes
        // ?uid=42&social_type=0.
        final int social_type = 0;
        StringBuilder param = new StringBuilder();
        param.append("?").append("uid").append("=").append(uid)
                .append("&").append("social_type").append("=").append(social_type);

        final String url = RestApi.URL.Mine.FollowAbout + param;
        LogCus.d("获取我关注的人列表 url >>>" + url);
        // Tag under which the request is queued in RESTClient.
        final String tag = "tagGetLikeMeUserList";

        Response.Listener<JSONObject> response = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogCus.json(response);
                UserManager userManager = new UserManager();
                List<User> list = userManager.parseFollowAboutList(response);
                // A null or empty parse result is split by the status field: an ok status means
                // the user follows nobody, and anything else is a server failure.
                if (list == null || list.size() == 0) {
                    //判断status 是 ok
                    if (userManager.isStatusOk(response)) {
                        view.showNull();
                    } else {//status is not ok
                        LogCus.d("返回的数据 status is not ok ！！！ ");
                        String message = userManager.getMessage(response);
                        // Falls back to the generic server-error string when the server sends a
                        // blank message.
                        message = StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.content_error_500) : message;
                        view.showMsg(message);
                    }
                } else {
                    if (view != null) {
                        view.showLassoOtherList(list);
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley failure shows the same generic error text; the HTTP status code is
                // only logged, and only when a network response exists.
                view.showMsg(ResourceUtils.getString(R.string.content_error_500));

                if (error.networkResponse != null) {
                    int statusCode = error.networkResponse.statusCode;
                    LogCus.d("error statusCode-->>>>" + statusCode);
                }
            }
        };
        JsonObjectRequest requestLassoer = new JsonObjectRequest(Request.Method.GET, url, null, response, errorListener);
        RESTClient.addQueue(requestLassoer
                , tag
                , new RESTClient.OnNetworkLostTouch() {
                    @Override
                    public void lostTouch(String msg) {
                        view.showMsg(msg);
                    }
                });
    }


}
