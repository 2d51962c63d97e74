/*
 * Fetches the list of users tied to a given uid with a Volley GET request and shows the result in
 * View_UserListActivity. The response listener parses the JSON with a UserManager. A non-empty
 * list is shown. An empty list shows the empty state when the status is ok, and otherwise shows a
 * toast with the server's message or a generic error. Error and network-lost callbacks also end in
 * showMessage, which does nothing once the view is null. The request is queued under the tag
 * tagGetLikeMeUserList, and cancleRequest cancels by that same tag.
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
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.response.manager.UserManager;
import net.cydaren.iyd.response.model.User;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.utils.StringUtils;
import net.cydaren.iyd.views.iview.View_UserListActivity;

import org.json.JSONObject;

public class Presenter_UserListActivity implements IRequestPresenter {
    Activity activity;
    View_UserListActivity view;
    /**
     * Null until the first response arrives. Each response replaces it with a new UserManager.
     */
    AParser parser;

    public Presenter_UserListActivity(View_UserListActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void fetchLikedUserList(int mid) {
        StringBuilder params = new StringBuilder();
        // For example, mid 42 appends "?uid=42" to the endpoint.
        params.append("?").append("uid").append("=").append(mid);
        String url = RestApi.URL.Mine.LikeMeUserList + params;
        LogCus.d("fetchLikedUserList url >>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new LikedUsersResponseListener(this), new LikedUsersErrorListener(this));
        RESTClient.addQueue(request, "tagGetLikeMeUserList", new LikedUsersNetworkLostListener(this));
    }

    void showMessage(String msg) {
        // Guards against toasts after the view has been detached or was never set.
        if (null != view) {
            view.showToast(msg);
        }
    }

    @Override
    public void cancleRequest() {
        // Must match the tag used in fetchLikedUserList, or the pending request would not be
        // cancelled.
        RESTClient.cancleRequest("tagGetLikeMeUserList");
    }

    static class LikedUsersResponseListener implements Response.Listener {

        LikedUsersResponseListener(Presenter_UserListActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResponse(Object response) {
            this.handleUserList((JSONObject) response);
        }

        public void handleUserList(JSONObject res) {
            LogCus.json(res);
            this.presenter.parser = new UserManager();
            List<User> userList = ((UserManager) this.presenter.parser).parseUserList(res);
            // A non-empty list is shown without checking the status field. The status is consulted
            // only when the list is null or empty.
            if ((userList != null) && (userList.size() != 0)) {
                if (this.presenter.view != null) {
                    this.presenter.view.showUserList(userList);
                }
            } else {
                if (!this.presenter.parser.isStatusOk(res)) {
                    LogCus.d("返回的数据 status is not ok ！！！ ");
                    String msg = this.presenter.parser.getMessage(res);
                    // A blank server message falls back to the generic remote-server-error string.
                    String shownMsg = StringUtils.isBlank(msg) ? ResourceUtils.getString(R.string.remote_server_error) : msg;

                    this.presenter.showMessage(shownMsg);
                } else {
                    this.presenter.view.showNull();
                }

            }
        }

        final Presenter_UserListActivity presenter;
    }

    static class LikedUsersErrorListener implements Response.ErrorListener {

        LikedUsersErrorListener(Presenter_UserListActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            // Every Volley error shows the same generic message. The status code is logged only
            // when a network response exists, which is not the case for a timeout, for example.
            this.presenter.showMessage(ResourceUtils.getString(R.string.remote_server_error));
            if (null != error.networkResponse) {
                LogCus.d("error statusCode-->>>>" + error.networkResponse.statusCode);
            }

        }

        final Presenter_UserListActivity presenter;

    }

    static class LikedUsersNetworkLostListener implements RESTClient.OnNetworkLostTouch {

        LikedUsersNetworkLostListener(Presenter_UserListActivity presenter) {
            this.presenter = presenter;
        }

        @Override
        public void lostTouch(String msg) {
            // The message comes from RESTClient and is shown through the same null-safe path as
            // the other toasts.
            this.presenter.showMessage(msg);
        }

        final Presenter_UserListActivity presenter;
    }
}
