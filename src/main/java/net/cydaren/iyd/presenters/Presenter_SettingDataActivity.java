/*
 * Reads and writes five status flags stored against the logged-in user's third-party uid.
 * getSettingData posts that uid and hands the parsed ModifyGrapherBean to the view. setSettingData
 * posts the same uid with five int flags and reports back only on failure. Both methods queue
 * under the same tag, tagGetNameAndIdentity, and neither shows a progress bar, so failures surface
 * only as toasts.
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
import net.cydaren.iyd.response.model.ModifyGrapherBean;
import net.cydaren.iyd.response.model.ResponseBean;
import net.cydaren.iyd.utils.LogCus;
import net.cydaren.iyd.utils.ResourceUtils;
import net.cydaren.iyd.views.iview.View_SettingDataActivity;

import org.json.JSONObject;

public class Presenter_SettingDataActivity implements IRequestPresenter {

    private View_SettingDataActivity view;
    private Activity activity;

    public Presenter_SettingDataActivity(View_SettingDataActivity view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * Each argument goes out under its own key, in this order: hdhs as activityCountStatus, xzrc
     * as downCountStatus, jptgs as rewardAmountStatus, jprs as rewordPeopleStatus and sczps as
     * uploadCountStatus. With every flag 1 and uid 9 the body is
     * uid=9&activityCountStatus=1&downCountStatus=1&rewardAmountStatus=1&rewordPeopleStatus=1&uploadCountStatus=1.
     */
    public void setSettingData(int hdhs, int xzrc, int jptgs, int jprs, int sczps) {

        final String uid_ = "uid";
        final String activity_ = "activityCountStatus";
        final String xzrc_ = "downCountStatus";
        final String jptgs_ = "rewardAmountStatus";
        final String jprs_ = "rewordPeopleStatus";
        final String uploadCountStatus = "uploadCountStatus";

        StringBuilder param = new StringBuilder();

        // The uid comes from LoginManager, not from a parameter, so these flags always apply to
        // the logged-in account.
        param.append(uid_).append("=").append(LoginManager.getUserThirdPartyUid()).append("&")
                .append(activity_).append("=").append(hdhs).append("&")
        .append(xzrc_).append("=").append(xzrc).append("&")
        .append(jptgs_).append("=").append(jptgs).append("&")
        .append(jprs_).append("=").append(jprs).append("&")
        .append(uploadCountStatus).append("=").append(sczps);

        LogCus.d("获取个人数据设置>>>" + param.toString());

        StringObjectRequest myRequest = new StringObjectRequest(RestApi.URL.Mine.SetmodifyGrapherInfoDisplayStatus
                , param.toString()
                , Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);

                ResponseBean beans = new Gson().fromJson(response.toString(), ResponseBean.class);
                // The view gets no callback on success. Any non-zero status, -103 included, just
                // shows the server msg as a toast.
                if (beans.getStatus() != 0) {
                    view.showToast(beans.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(myRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
            @Override
            public void lostTouch(String msg) {
                view.showToast(msg);
            }
        });

    }

    public void getSettingData() {

        final String uid_ = "uid";

        StringBuilder param = new StringBuilder();

        param.append(uid_).append("=").append(LoginManager.getUserThirdPartyUid());
        LogCus.d("获取个人数据设置>>>" + param.toString());

        StringObjectRequest myRequest = new StringObjectRequest(RestApi.URL.Mine.GetmodifyGrapherInfoDisplayStatus
                , param.toString()
                , Request.Method.POST, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                handleResponse(response);
            }

            public void handleResponse(JSONObject response) {
                LogCus.json(response);
                // getStatus is read into a long. Status 0 shows the stored flags, -103 calls
                // refreshToken(0), and anything else shows the server msg.
                ModifyGrapherBean beans = new Gson().fromJson(response.toString(), ModifyGrapherBean.class);
                long status = beans.getStatus();
                if (status == 0) {
                    view.showModifyGrapher(beans);
                } else if (status == -103) {
                    view.refreshToken(0);
                } else {
                    view.showToast(beans.getMsg());
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                view.showToast(ResourceUtils.getString(R.string.return_error));
            }
        });

        RESTClient.addQueue(myRequest, "tagGetNameAndIdentity", new RESTClient.OnNetworkLostTouch() {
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
