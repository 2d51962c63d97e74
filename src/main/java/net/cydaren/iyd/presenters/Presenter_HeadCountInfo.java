/*
 * Fetches header counts for a user's page: the follower count, the follow count, or the counts for
 * one activity's album. Each of the three fetch methods builds its own GET URL and parses the
 * reply with the shared ConcernAmongUsersManager into a HeadCountInfo for view.showCountData; they
 * differ only in endpoint and query. Errors and a lost network show a toast on the view. All three
 * queue under one tag, so cancleRequest cancels whichever of them is pending.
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
import net.cydaren.iyd.response.manager.ConcernAmongUsersManager;
import net.cydaren.iyd.response.model.HeadCountInfo;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_HeadCountInfo;

import org.json.JSONObject;

/**
 * 获取用户头部统计数据，与服务器交互
 */
public class Presenter_HeadCountInfo implements IRequestPresenter {

    private Activity activity;
    View_HeadCountInfo view;
    /**
     * Created once in the constructor and shared by the response handlers of all three fetch
     * methods.
     */
    ConcernAmongUsersManager mManager;

    public final static String LOG_TAG = "Presenter_HeadCountInfo";

    public Presenter_HeadCountInfo(Activity activity, View_HeadCountInfo view) {
        this.activity = activity;
        this.view = view;
        mManager = new ConcernAmongUsersManager();
    }

    /**
     * 获取 被关注
     */
    public void fetchHaveMeHeadData(int user_id) {
        // Example: user_id 7 gives "?uid=7" on the GetHaveMeCount endpoint.
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(user_id);
        String url = RestApi.URL.Mine.GetHaveMeCount + sb;
        LogCus.d("获取 活动列表的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                HeadCountInfo headInfo = mManager.getHeadInfo(response);
                // When parsing yields null, the view is left unchanged and no message is shown.
                if (headInfo != null) {
                    view.showCountData(headInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // Every Volley failure shows the no-network text; the HTTP status code is only
                // logged, and only when a reply arrived.
                view.showToast(ResourceUtils.getString(R.string.str_request_no_net));
                if (error.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });
        // Shares the tag "tagGetUsersConcernInfo" with the other two fetch methods.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //Toast提示框
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取 关注
     */
    public void fetchConcernHeadData(int user_id) {
        // Same query shape as fetchHaveMeHeadData, and only the endpoint differs: user_id 7 gives
        // "?uid=7" on GetConcernCount.
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(user_id);
        String url = RestApi.URL.Mine.GetConcernCount + sb;
        LogCus.d("获取 活动列表的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                HeadCountInfo headInfo = mManager.getHeadInfo(response);
                // Handled the same way as the follower count: the view is updated only when
                // parsing yields a result.
                if (headInfo != null) {
                    view.showCountData(headInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.str_request_no_net));
                if (error.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });

        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //Toast提示框
                view.showToast(msg);
            }
        });
    }

    /**
     * 获取 活动下的头部统计数据
     */
    public void fetchAlbumHeadData(int user_id, int activity_id) {
        // Example: user_id 7 and activity_id 3 give "?uid=7&activity_id=3" on
        // GetUserAlbumHeadCount.
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(user_id)
                .append("&").append("activity_id").append("=").append(activity_id);

        String url = RestApi.URL.Mine.GetUserAlbumHeadCount + sb;
        LogCus.d("获取 活动列表的url>>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                HeadCountInfo headInfo = mManager.getHeadInfo(response);
                // Parsed by the same manager method as the user-level counts, so the album counts
                // reach the view in the same HeadCountInfo shape.
                if (headInfo != null) {
                    view.showCountData(headInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                view.showToast(ResourceUtils.getString(R.string.str_request_no_net));
                if (error.networkResponse != null) {
                    LogCus.d(LOG_TAG, "error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });

        // Same shared tag, so cancelling this request also cancels a pending follower or follow
        // count request.
        RESTClient.addQueue(request, "tagGetUsersConcernInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                //Toast提示框
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {
        // Cancels every request queued under the shared tag, which covers all three fetch methods.
        RESTClient.cancleRequest("tagGetUsersConcernInfo");
    }

}
