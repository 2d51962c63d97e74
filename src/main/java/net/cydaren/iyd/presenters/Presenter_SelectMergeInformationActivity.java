/*
 * Drives the account-merge screen in two steps. getMergeUserInfo posts the uid, phone, wx_openid
 * and access token and hands the parsed SelectMergeInformationBean to the view.
 * submitMergeUserInfo then posts the chosen record id with the uid to confirm the merge. Both
 * methods build a form-style parameter string, wrap it in a StringObjectRequest with POST and
 * queue it through RESTClient under a fixed tag. Every result reaches the screen only through
 * View_SelectMergeInformationActivity callbacks, from the success listener, the Volley error
 * listener or the lost-network callback.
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
import net.cydaren.iyd.response.model.SelectMergeInformationBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SelectMergeInformationActivity;

import org.json.JSONObject;

public class Presenter_SelectMergeInformationActivity implements IRequestPresenter {

    private View_SelectMergeInformationActivity view;
    private Activity activity;

    public Presenter_SelectMergeInformationActivity(Activity activity, View_SelectMergeInformationActivity view) {

        this.activity = activity;
        this.view = view;
    }

    /**
     * Shows the progress bar first, and each of the three outcome paths (success listener, error
     * listener, lost-network callback) hides it again. For uid 7 the body reads
     * uid=7&tel=<phone>&wx_openid=<openId>&wx_access_token=<token>, with the values appended
     * exactly as given.
     */
    public void getMergeUserInfo(String phone, String openId, String token, long uid) {
        view.showProgressbar();
        final String tel = "tel";
        StringBuilder param = new StringBuilder();
        final String wx_openid = "wx_openid";
        final String access_token = "wx_access_token";
        final String uid_ = "uid";
        param.append(uid_).append("=").append(uid)
                .append("&")
                .append(tel).append("=").append(phone).append("&")
                .append(wx_openid).append("=").append(openId)
                .append("&");
        // the access token is masked in the log output
        String paramForLog = param + access_token + "=***";
        // The token is appended only after paramForLog has been taken from the builder, so the
        // logged text ends at the masked placeholder. Moving this line above that snapshot would
        // put the real token into the log.
        param.append(access_token).append("=").append(token);
        LogCus.d("获取合并账号选择信息>>>" + paramForLog);

        StringObjectRequest myRequest = new StringObjectRequest(RestApi.URL.Account.getMergeUserInfo
                , param.toString()
                , Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                view.hideProgressbar();
                // The JSON object is serialised back to text and mapped by Gson. Status 0 shows
                // the merge choices, -103 asks the view to refresh the token with argument 0, and
                // any other status shows the server's msg as a toast.
                SelectMergeInformationBean beans = new Gson().
                        fromJson(response.toString(), SelectMergeInformationBean.class);
                if (beans.getStatus() == 0) {
                    view.showSelectMergeInformation(beans);
                } else if (beans.getStatus() == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(beans.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(myRequest, "tagGetMergeUserInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showToast(msg);
            }
        });
    }

    /**
     * Confirms the merge for the record id picked from the earlier lookup; for uid 7 and id 3 the
     * body is uid=7&id=3. Feedback goes through showMsg with a mode number: 0 for the in-progress
     * message here and 2 for every failure path below.
     */
    public void submitMergeUserInfo(long id, long uid) {
        view.showMsg("正在合并中，请稍后", 0);
        StringBuilder param = new StringBuilder();
        final String id_ = "id";
        final String uid_ = "uid";
        param.append(uid_).append("=").append(uid).
                append("&")
                .append(id_).append("=").append(id);

        LogCus.d("确认账号合并>>>" + param.toString());

        StringObjectRequest myRequest = new StringObjectRequest(RestApi.URL.Account.getSubmitMergeUserInfo
                , param.toString()
                , Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);

                ResponseBean beans = new Gson().
                        fromJson(response.toString(), ResponseBean.class);
                // Only status 0 counts as success. Unlike the lookup, -103 gets no token refresh
                // and is shown as a plain message.
                if (beans.getStatus() == 0) {
                    view.showsubmitMergeUserInfo(beans);
                } else {
                    view.showMsg(beans.getMsg(), 2);
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.hideProgressbar();
                view.showMsg(ResourceUtils.getString(R.string.return_error), 2);
            }
        });

        RESTClient.addQueue(myRequest, "tagSubmitMergeUserInfo", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.hideProgressbar();
                view.showMsg(msg, 2);
            }
        });
    }

    /**
     * Does nothing, so requests already queued by this presenter still deliver their callbacks to
     * the view.
     */
    @Override
    public void cancleRequest() {

    }
}
