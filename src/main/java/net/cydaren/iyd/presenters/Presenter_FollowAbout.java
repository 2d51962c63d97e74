/*
 * Loads the list of users that one person follows or is followed by, and hands the result to the
 * view. fetchData puts the user id and a type flag (SocialTypeFollow or SocialTypeFollower) into a
 * GET query. UserManager parses the response into users, which end up as a list, an empty state,
 * or a toast with the server's message. Network errors and a lost connection also end in a toast
 * through showToast.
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
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_FollowAbout;

import org.json.JSONObject;

/**
 * Description: 关注、被关注 P逻辑类
 */
public class Presenter_FollowAbout {

    /**
     * Values sent as the social_type query parameter.
     */
    public final static int SocialTypeFollow = 0;//关注
    public final static int SocialTypeFollower = 1;//被关注
    final View_FollowAbout view;
    private final Activity activity;


    public Presenter_FollowAbout(Activity activity, View_FollowAbout view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * 关注 和 被关注  列表抓取
     *
     * @param curUid      用户ID
     * @param social_type 类型 (0:关注  1：被关注)
     */
    public void fetchData(int curUid, int social_type) {
        // Example: curUid 12 with social_type 1 gives "?uid=12&social_type=1", appended to the
        // FollowAbout endpoint.
        StringBuilder sb = new StringBuilder();
        sb.append("?").append("uid").append("=").append(curUid)
            .append("&").append("social_type").append("=").append(social_type);
        String url = RestApi.URL.Mine.FollowAbout + sb;
        LogCus.d("fetchLikedUserList url >>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
            url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                UserManager mManager = new UserManager();
                List<User> list = mManager.parseFollowAboutList(response);
                // A null or empty list is split by status: an OK status means the user simply has
                // no entries, and anything else is treated as an error.
                if (list != null && list.size() != 0) {
                    if (Presenter_FollowAbout.this.view != null) {
                        Presenter_FollowAbout.this.view.showUserList(list);
                    }
                } else {
                    if (mManager.isStatusOk(response)) {
                        Presenter_FollowAbout.this.view.showNull();
                    } else {
                        LogCus.d("返回的数据 status is not ok ！！！ ");
                        String message = mManager.getMessage(response);
                        // Falls back to the no-network text when the server's message is blank.
                        showToast(StringUtils.isBlank(message) ? ResourceUtils.getString(R.string.str_request_no_net) : message);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                showToast(ResourceUtils.getString(R.string.str_request_no_net));
                // networkResponse is present only when a reply actually arrived, so the status
                // code is logged only then.
                if (error.networkResponse != null) {
                    LogCus.d("error statusCode-->>>>" + error.networkResponse.statusCode);
                }
            }
        });

        // When the network is lost, the text supplied by RESTClient is shown as it is.
        RESTClient.addQueue(request, "tagGetLikeMeUserList", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                showToast(msg); //Toast提示框
            }
        });
    }

    /**
     * Every toast from this presenter goes through this method.
     */
    void showToast(String msg) {
        view.showToast(msg);
    }

}
