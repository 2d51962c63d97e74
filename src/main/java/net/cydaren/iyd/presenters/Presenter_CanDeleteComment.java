/*
 * Asks the server to delete one comment with a form-encoded POST that carries the third-party user
 * id and the comment id. On status 0 it hands the parsed ResponseBean and the list position back
 * to the view; otherwise it toasts the server's message.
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
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_CanDeleteComment;

import org.json.JSONObject;

public class Presenter_CanDeleteComment implements IRequestPresenter {
    private Activity activity;
    private View_CanDeleteComment view;

    public Presenter_CanDeleteComment(Activity activity, View_CanDeleteComment view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * position is never sent to the server; it is final so the listener can return it to
     * view.deleteConnent, tying the reply to the row it concerns.
     */
    public void canDelete(long id, final int position) {
        long userThirdPartyUid = LoginManager.getUserThirdPartyUid();
        // The body is built by plain concatenation, e.g. uid=7&id=99 for user 7 and comment 99,
        // and uses getUserThirdPartyUid rather than getUserUid.
        StringObjectRequest stringObjectRequest = new StringObjectRequest(RestApi.URL.Account.delComment, "uid=" + userThirdPartyUid + "&id=" + id, Request.Method.POST, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                handleDeleteResponse(response);
            }

            public void handleDeleteResponse(JSONObject jsonObject) {
                LogCus.json(jsonObject);
                ResponseBean ResponseBean = new Gson().fromJson(jsonObject.toString(), ResponseBean.class);
                // There is no separate -103 branch here, so every non-zero status only shows the
                // server's msg.
                if (ResponseBean.getStatus() == 0) {
                    view.deleteConnent(ResponseBean, position);
                }else{
                    view.showToast(ResponseBean.getMsg());
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors show the network_losttouch string, not return_error as the bind
                // presenter does.
                view.showToast(ResourceUtils.getString(R.string.network_losttouch));
            }
        });

        RESTClient.addQueue(stringObjectRequest, "tagDelComment", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancleRequest() {

    }
}
