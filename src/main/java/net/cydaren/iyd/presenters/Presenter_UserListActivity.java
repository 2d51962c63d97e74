package net.cydaren.iyd.presenters;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import net.cydaren.iyd.network.RESTClient;
import net.cydaren.iyd.network.RestApi;
import net.cydaren.iyd.response.manager.AParser;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.views.iview.View_UserListActivity;

/**
 * Fetches the users who liked the given uid and reports the result to the view.
 */
public class Presenter_UserListActivity implements IRequestPresenter {
    Activity activity;
    View_UserListActivity view;
    AParser parser;

    public Presenter_UserListActivity(View_UserListActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void fetchLikedUserList(int mid) {
        StringBuilder params = new StringBuilder();
        // The query string is built by hand: a mid of 42 gives "?uid=42".
        params.append("?").append("uid").append("=").append(mid);
        String url = RestApi.URL.Mine.LikeMeUserList + params;
        LogCus.d("fetchLikedUserList url >>>" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET,
                url, null, new Presenter_UserListActivity$1(this), new Presenter_UserListActivity$2(this));
        // This tag must match the one cancelled in cancleRequest.
        RESTClient.addQueue(request, "tagGetLikeMeUserList", new Presenter_UserListActivity$3(this));
    }

    /**
     * When the view is null the message is dropped.
     */
    void showMessage(String msg) {
        if (null != view) {
            view.showToast(msg);
        }
    }

    @Override
    public void cancleRequest() {
        RESTClient.cancleRequest("tagGetLikeMeUserList");
    }
}
